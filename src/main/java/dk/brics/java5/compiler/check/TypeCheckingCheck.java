/*
 * Walks the tree and reports an internal compiler error for any primary or expression left without
 * a type, skipping annotation subtrees entirely.
 */
package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.AAnnotation;
import dk.brics.java5.compiler.node.AAnnotationDecl;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PPrimary;

public class TypeCheckingCheck extends DepthFirstAdapter {
        
    // We don't check annotations, so they're exempt from the following check:
    @Override
    public void caseAAnnotation(AAnnotation node) {
    }

    // nor the default values of annotation type elements
    @Override
    public void caseAAnnotationDecl(AAnnotationDecl node) {
    }
    
    @Override
    public void defaultOutPPrimary(PPrimary node) {
        // Checked on exit, after all children were visited; the message carries the node class to
        // show which kind of primary lacked a type.
        if (node.getType() == null) {
            Errors.internalCompilerError(node.getToken(), "Primary with no type : " + node.getClass());
        }
    }

    @Override
    public void defaultOutPExp(PExp node) {
        if (node.getType() == null) {
            Errors.internalCompilerError(node.getToken(), "Expression with no type : " + node.getClass());
        }        
    }
}
