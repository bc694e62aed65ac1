/*
 * Adds, beneath the tree node for each scope in the AST, child nodes that list what that scope's
 * environments hold. Type declarations get their binary name and type environment. Classes,
 * interfaces, methods and constructors get their type-parameter environment, so a class or
 * interface shows both. Blocks show locals and types, while switch statements show only locals.
 * Each override calls super first, because addChildNode attaches under whatever node is on top of
 * the parents stack.
 */
package dk.brics.java5.compiler.display;

import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.ASwitchStm;
import dk.brics.java5.compiler.node.ITypeParamScope;
import dk.brics.java5.compiler.node.ITypeScope;
import dk.brics.java5.compiler.node.IVarScope;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

public class EnvironmentsDisplay extends ASTDisplay {
	public EnvironmentsDisplay() {
		super("Environments");
	}

    @Override
    public void defaultInPTypeDecl(PTypeDecl node) {
		super.defaultInPTypeDecl(node);
        // The binary name is added before the TypeEnv entry, so it appears first among this type's
        // children.
        addChildNode("BinaryName=" + node.getTypeDeclaration().getBinaryName());
        addTypeEnv(node);
    }

	@Override
	public void inAClassTypeDecl(AClassTypeDecl node) {
		super.inAClassTypeDecl(node);
        addTypeParamEnv(node);
	}
	@Override
	public void inAInterfaceTypeDecl(AInterfaceTypeDecl node) {
		super.inAInterfaceTypeDecl(node);
        addTypeParamEnv(node);
	}

	@Override
	public void inAMethodDecl(AMethodDecl node) {
		super.inAMethodDecl(node);
        addTypeParamEnv(node);
	}

	@Override
	public void inAConstructorDecl(AConstructorDecl node) {
		super.inAConstructorDecl(node);
        addTypeParamEnv(node);
	}

	@Override
	public void inABlock(ABlock node) {
		super.inABlock(node);
        addLocalEnv(node);
        addTypeEnv(node);
	}

	@Override
	public void inASwitchStm(ASwitchStm node) {
		super.inASwitchStm(node);
        addLocalEnv(node);
	}

    /**
     * Each local appears as "type name", for example "int x", grouped under one LocalEnv node.
     */
    private void addLocalEnv(IVarScope varScope) {
        DefaultMutableTreeNode childNode = addChildNode("LocalEnv");
        for (Map.Entry<String, ALocalDecl> entry : varScope.getLocalEnv().entrySet()) {
            addChildNode(childNode, Util.getTypeName(entry.getValue().getLocalType()) + " " + entry.getKey());
        }
    }

    /**
     * Each entry reads "simpleName=binaryName". This shows which declaration every visible type
     * name resolves to.
     */
    private void addTypeEnv(ITypeScope typeScope) {
        DefaultMutableTreeNode childNode = addChildNode("TypeEnv");
        for (Map.Entry<String, TypeDeclaration> entry : typeScope.getTypeEnv().entrySet()) {
            addChildNode(childNode, entry.getKey() + "=" + entry.getValue().getBinaryName());
        }
    }

    /**
     * A type variable has no printed name here, so its hashCode appears in hex instead, for
     * example "T=1b6d3586".
     */
    private void addTypeParamEnv(ITypeParamScope typeParamScope) {
        DefaultMutableTreeNode childNode = addChildNode("TypeParamEnv");
        for (Map.Entry<String, TypeVariable> entry : typeParamScope.getTypeParamEnv().entrySet()) {
            addChildNode(childNode, entry.getKey() + "=" + Integer.toHexString(entry.getValue().hashCode()));
        }
    }
}
