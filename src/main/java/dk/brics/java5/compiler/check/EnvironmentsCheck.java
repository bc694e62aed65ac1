/*
 * Walks the syntax tree and reports an internal compiler error for each node still missing data: a
 * type declaration with no type declaration object, a type parameter with no type variable, or a
 * class or enum with no extends value. The hooks only read and report, so the tree is left
 * unchanged.
 */
package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.AAnnotationTypeDecl;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.ATypeParameter;
import dk.brics.java5.compiler.node.PTypeDecl;

public class EnvironmentsCheck extends DepthFirstAdapter {
    
    @Override
    public void defaultInPTypeDecl(PTypeDecl node) {
        if (node.getTypeDeclaration() == null) {
            Errors.internalCompilerError(node.getToken(), "PTypeDecl with no assigned generic type: " + node.getName());
        }
    }

    @Override
    public void inATypeParameter(ATypeParameter node) {
        if (node.getTypeVariable() == null) {
            Errors.internalCompilerError(node.getToken(), 
                "ATypeParameter with no assigned type variable: " + node.getName());
        }
    }

    @Override
    public void inAClassTypeDecl(AClassTypeDecl node) {
        super.inAClassTypeDecl(node);
        // super runs first so any inherited handling for this node happens before the extra check.
        if (node.getExtends() == null) {
            Errors.internalCompilerError(node.getToken(), "Unset extends on class " + node.getName());
        }
    }

    @Override
    public void inAEnumTypeDecl(AEnumTypeDecl node) {
        super.inAEnumTypeDecl(node);
        if (node.getExtends() == null) {
            Errors.internalCompilerError(node.getToken(), "Unset extends on enum " + node.getName());
        }
    }

    @Override
    public void inAAnnotationTypeDecl(AAnnotationTypeDecl node) {
        // Annotation types get no extends check, unlike classes and enums; only the inherited
        // handling runs.
        super.inAAnnotationTypeDecl(node);
    }

}
