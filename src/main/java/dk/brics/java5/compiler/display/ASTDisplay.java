package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.node.EOF;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.Token;

import java.util.Stack;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds a Swing tree view of the abstract syntax tree of a compilation unit.
 */
public abstract class ASTDisplay extends LazyASTDisplay {
    /**
     * Tree nodes for AST nodes entered but not yet left. The bottom entry becomes the root that
     * popRoot returns.
     */
    protected Stack<DefaultMutableTreeNode> parents = new Stack<DefaultMutableTreeNode>();

    public ASTDisplay(String name) {
        super(name);
    }
    
    @Override    
    public void defaultIn(Node node) {
        // Create a tree node for every AST node we find 
        DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(nodeName(node));
        parents.push(newChild);
    }
    
    public DefaultMutableTreeNode popRoot() {
        return parents.pop();
    }
    
    @Override        
    public void defaultOut(Node node) {
        // The outermost node is kept on the stack so popRoot can return it once the walk ends.
        if (parents.size() > 1) {
            DefaultMutableTreeNode child = parents.pop();
            parents.peek().add(child);
        }
    }
    
    @Override    
    public void defaultToken(Token token) {
        // Tokens are added as leaves
        DefaultMutableTreeNode childWithNoChildren = new DefaultMutableTreeNode(token.getText());
        // Tokens have no in/out pair, so each is attached directly to the node on top of the
        // stack.
        parents.peek().add(childWithNoChildren);
    }
    
    @Override    
    public void caseEOF(EOF eof) {
        // Ignore
    }
    
    @Override
    public ASTDisplay getASTDisplay() {
        return this;
    }
    
    protected DefaultMutableTreeNode addChildNode(String string) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(string);
        parents.peek().add(node);
        return node;
    }

    protected DefaultMutableTreeNode addChildNode(DefaultMutableTreeNode parent, String string) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(string);
        parent.add(node);
        return node;
    }
    
    protected String nodeName(Object o) {
        // Derive a readable name from the object that includes its hashCode
        String name = o.getClass().getSimpleName();
        // Hash code 0x1A2B gives " [    1A2B]", padded to eight characters. The same object
        // therefore shows the same label wherever it appears.
        return name + String.format(" [%8X]", o.hashCode());
    }
}
