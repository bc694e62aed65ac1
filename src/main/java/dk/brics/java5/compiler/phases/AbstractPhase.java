/*
 * Base for compiler phases: entering a compilation unit reports phase progress and stores it in
 * Main.current_compilation_unit, leaving clears it, and every visited token is recorded in
 * Main.last_visited_token.
 */
package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.analysis.DepthFirstAdapter;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.Token;

/**
 * Abstract Phase offers a functionality that most phases have in common.
 * 
 */
public abstract class AbstractPhase extends DepthFirstAdapter {

	@Override
	public void inACompilationUnit(ACompilationUnit node) {
		Util.showPhaseProgress();
		Main.current_compilation_unit = node;
	}
	
	@Override
	public void outACompilationUnit(ACompilationUnit node) {
		// Cleared on exit so code running between units does not see the previous unit.
		Main.current_compilation_unit = null;
	}
	
	@Override
	public void defaultToken(Token token) {
		Main.last_visited_token = token;
	}

}
