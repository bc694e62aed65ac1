/*
 * Builds a Swing tree that mirrors the shape of an AST walk, using a stack of tree nodes.
 * defaultIn pushes a node labelled with the AST node's class and hash. defaultOut pops that node
 * and attaches it to the node beneath it on the stack. Tokens become leaf children holding their
 * text. After a walk, popRoot hands back the finished root; LazyASTDisplay's JTreeLink.show calls
 * it right after applying this walker.
 */
package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.node.EOF;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.Token;

import java.util.Stack;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * Takes a Java5 AST and creates a tree structure that can be displayed graphically.
 *
 */
public abstract class ASTDisplay extends LazyASTDisplay {
    protected Stack<DefaultMutableTreeNode> parents = new Stack<DefaultMutableTreeNode>();

	public ASTDisplay(String name) {
		super(name);
	}

	public void defaultIn(Node node) {
		DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(nodeName(node));
		parents.push(thisNode);
	}

    public DefaultMutableTreeNode popRoot() {
        return parents.pop();
    }

	/**
	 * With one entry left, the node stays on the stack, so the outermost node survives the walk
	 * for popRoot to retrieve.
	 */
	public void defaultOut(Node node) {
		if (parents.size() > 1) {
			DefaultMutableTreeNode thisNode = (DefaultMutableTreeNode) parents.pop();
			((DefaultMutableTreeNode) parents.peek()).add(thisNode);
		}
	}

	public void defaultToken(Token token) {
		DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(token.getText());
		((DefaultMutableTreeNode) parents.peek()).add(thisNode);
	}

    /**
     * Left empty so that the end-of-file token adds no leaf to the tree.
     */
    @Override
    public void caseEOF(EOF node) {
    }    

    @Override
    public ASTDisplay getASTDisplay() {
        return this;
    }

    protected DefaultMutableTreeNode addChildNode(String label) {
        DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(label);
        parents.peek().add(thisNode);
        return thisNode;
    }

    protected DefaultMutableTreeNode addChildNode(DefaultMutableTreeNode parentNode, String label) {
        DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(label);
        parentNode.add(thisNode);
        return thisNode;
    }

	protected String nodeName(Object node) {
		String name = node.getClass().getSimpleName();
		// %8X pads the hash to eight uppercase hex digits, so a hash of 0x1A2B3C gives "ABlock [
		// 1A2B3C]". This tells apart separate nodes of the same class.
		return name + String.format(" [%8X]", node.hashCode());
	}
}
