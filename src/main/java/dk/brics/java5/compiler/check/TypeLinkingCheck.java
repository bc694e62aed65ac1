/*
 * Walks the tree and reports an internal compiler error for a reference type not linked to an
 * object type, or for an anonymous class with no extends value.
 */
package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AReferenceType;

public class TypeLinkingCheck extends DepthFirstAdapter {
    
    @Override
    public void inAReferenceType(AReferenceType node) {
        if (node.getObjectType() == null) {
            Errors.internalCompilerError(node.getToken(), "Unlinked type " + Util.getTypeName(node));
        }
    }
    
    @Override
    public void outAAnonymousTypeDecl(AAnonymousTypeDecl node) {
        // Checked on exit, after the anonymous class body has been walked.
        if (node.getExtends() == null) {
            Errors.internalCompilerError(node.getToken(), "AAnonymousTypeDecl with no extends " + node.getName().getText());
        }
    }
       
}
