package dk.brics.java5.compiler.check;

import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.ACaseSwitchLabel;
import dk.brics.java5.compiler.node.ANamePrimary;

/**
 * After disambiguation a name may stay a primary only within a case label constant (type checking
 * resolves those). Any other ANamePrimary is reported as an internal error.
 */
public class DisambiguationCheck extends DepthFirstAdapter {
    
    @Override
    public void inANamePrimary(ANamePrimary node) {
        if (node.getAncestor(ACaseSwitchLabel.class) == null) {
            Errors.internalCompilerError(node.getToken(), "ANamePrimary " + Util.getNameText(node.getName()) + " not a case constant.");
        }
    }
}
