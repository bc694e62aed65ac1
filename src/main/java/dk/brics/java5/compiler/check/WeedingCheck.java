/*
 * Walks the tree and checks that each node carries what later steps read from it: a name on each
 * anonymous class, an inner declaration in each ATypeDecl, a token on the program, on compilation
 * units and on types, and a constant on literals. Most gaps go to the error reporter with the
 * node's token as position; where no usable token exists, the check throws InternalCompilerError
 * itself.
 */
package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.ATypeDecl;
import dk.brics.java5.compiler.node.PLiteral;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeDecl;

public class WeedingCheck extends DepthFirstAdapter {
       
    @Override
    public void inAAnonymousTypeDecl(AAnonymousTypeDecl node) {
        super.inAAnonymousTypeDecl(node);
        if (node.getName() == null) {
            Errors.internalCompilerError(node.getToken(), "Unset AAnonymousTypeDecl node.getName()");
        }
    }

    @Override
    public void inATypeDecl(ATypeDecl node) {
        if (node.getTypeDecl() == null) {
            // Without a PTypeDecl parent there is no token to report from, so the unexpected
            // parent class is thrown instead.
            if (!(node.parent() instanceof PTypeDecl)) {
                throw new InternalCompilerError("Parent of ATypeDecl: " + node.parent().getClass());
            }            
            Errors.internalCompilerError(((PTypeDecl)node.parent()).getToken(), "ATypeDecl.getTypeDecl() == null");
        }
    }

    @Override
    public void inACompilationUnit(ACompilationUnit node) {
        if (node.getToken() == null) {
            // A null token leaves no position to report with, so this throws and names the source
            // file instead.
            throw new InternalCompilerError("ACompilationUnit.getToken() == null in " + node.getFile());
        }
    }

    @Override
    public void inAProgram(AProgram node) {
        if (node.getToken() == null) {
            throw new InternalCompilerError("AProgram.getToken() == null");
        }
    }

    @Override
    public void defaultInPType(PType node) {
        if (node.getToken() == null) {
            Errors.internalCompilerError(node.getToken(), node.getClass().getName() + ".getToken() == null");
        }
    }

    @Override
    public void defaultInPLiteral(PLiteral node) {
        if (node.getConstant() == null) {
            Errors.internalCompilerError(node.getToken(), node.getClass().getName() + ".getConstant() == null");
        }
    }

}
