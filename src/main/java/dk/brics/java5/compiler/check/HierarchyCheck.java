/*
 * Walks the tree and reports an internal compiler error for a method or constructor declaration
 * with no attached method or constructor object, and for a non-interface type declaration with no
 * extends value.
 */
package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

public class HierarchyCheck extends DepthFirstAdapter {
        
    @Override
    public void inAMethodDecl(AMethodDecl node) {
        if (node.getMethod() == null) {
            Errors.internalCompilerError(node.getToken(), "AMethodDecl with no attached method: " + node.getName());
        }
    }
    
    @Override
    public void inAConstructorDecl(AConstructorDecl node) {
        if (node.getConstructor() == null) {
            Errors.internalCompilerError(node.getToken(), "AConstructorDecl with no attached constructor: " + node.getName());
        }
    }
    
    @Override
    public void defaultInPTypeDecl(PTypeDecl node) {
        TypeDeclaration d = node.getTypeDeclaration();
        // Interfaces are exempt because they have no superclass; every other kind of declaration
        // reaching this hook must have one.
        if (!d.isInterface() && d.getExtends() == null) { 
            Errors.internalCompilerError(node.getToken(), "PTypeDecl.getGenericType() with no extends: " + d);
        }
    }

}
