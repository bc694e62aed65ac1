/*
 * Extends the AST tree view with the scope tables attached to nodes. Each type declaration gains
 * its binary name and type environment; classes, interfaces, methods and constructors gain their
 * type parameter environment; blocks gain their local and type environments; and switch statements
 * gain their local environment. Each table becomes one labelled tree node whose children are its
 * entries, attached under the node on top of ASTDisplay's parents stack.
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

/** @see ASTDisplay */
public class EnvironmentsDisplay extends ASTDisplay {

    public EnvironmentsDisplay() {
        super("Environments");
    }
    
    @Override
    public void defaultInPTypeDecl(PTypeDecl node) {
        super.defaultInPTypeDecl(node);
        // addChildNode attaches to the top of the parents stack, so calling super before it
        // decides which tree node these entries land under.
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
        
        // A block has both local variables and local types, so it shows two tables, LocalEnv
        // before TypeEnv.
        addLocalEnv(node);
        addTypeEnv(node);
    }
    
    @Override
    public void inASwitchStm(ASwitchStm node) {
        super.inASwitchStm(node);
        
        addLocalEnv(node);
    }
    
    private void addLocalEnv(IVarScope node) {
        DefaultMutableTreeNode parent = addChildNode("LocalEnv");
        
        for (Map.Entry<String, ALocalDecl> entry : node.getLocalEnv().entrySet()) {
            // Each entry reads as the declared type name, then the variable name; for example, a
            // local x of type int gives "int x".
            addChildNode(parent, Util.getTypeName(entry.getValue().getLocalType()) + " " + entry.getKey());
        }
    }
    
    private void addTypeEnv(ITypeScope node) {
        DefaultMutableTreeNode parent = addChildNode("TypeEnv");
        
        for (Map.Entry<String, TypeDeclaration> entry : node.getTypeEnv().entrySet()) {
            // Each entry reads as the key, an equals sign, then the declaration's binary name.
            addChildNode(parent, entry.getKey() + "=" + entry.getValue().getBinaryName());
        }
    }
    
    private void addTypeParamEnv(ITypeParamScope node) {
        DefaultMutableTreeNode parent = addChildNode("TypeParamEnv");
        
        for (Map.Entry<String, TypeVariable> entry : node.getTypeParamEnv().entrySet()) {
            // Type variables are shown by their hash code in hex, so two entries with the same
            // name in different scopes can be told apart when their codes differ.
            addChildNode(parent, entry.getKey() + "=" + Integer.toHexString(entry.getValue().hashCode()));
        }
    }
}
