package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.analysis.QuestionAnswerAdapter;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AAssertStm;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.AAssignOp;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.ABlockStm;
import dk.brics.java5.compiler.node.ABreakStm;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AContinueStm;
import dk.brics.java5.compiler.node.ADoStm;
import dk.brics.java5.compiler.node.AEmptyStm;
import dk.brics.java5.compiler.node.AEnhancedForStm;
import dk.brics.java5.compiler.node.AExpStm;
import dk.brics.java5.compiler.node.AFinallyClause;
import dk.brics.java5.compiler.node.AForStm;
import dk.brics.java5.compiler.node.AIfStm;
import dk.brics.java5.compiler.node.ALabelStm;
import dk.brics.java5.compiler.node.AListStm;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.ALocalDeclStm;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.AReturnStm;
import dk.brics.java5.compiler.node.ASwitchBlockStm;
import dk.brics.java5.compiler.node.ASwitchStm;
import dk.brics.java5.compiler.node.ASynchronizedStm;
import dk.brics.java5.compiler.node.AThrowStm;
import dk.brics.java5.compiler.node.ATryClause;
import dk.brics.java5.compiler.node.ATryStm;
import dk.brics.java5.compiler.node.ATypeStm;
import dk.brics.java5.compiler.node.AWhileStm;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PStm;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This class implements definite assignment of variables. Every
 * local variable declaration is assigned unassigned or assigned. (This
 * is also done for parameters.) And when assigned in a sub-block, the
 * assignment has a "when-true" and a "when-false" state.
 * 
 */
public class DefiniteAssignment extends AbstractPhase {
	
	/**
	 * This class is used to represent analysis values in this phase.
	 * It consists of two sets of local variable declarations. 
	 * 
	 * When a local variable declaration is in the 'definite assigned'
	 * set then it is known to be definitely assigned.
	 * 
	 * When a local variable declaration is in the 'definite unassigned'
	 * set then it is known to be definitely unassigned.
	 * 
	 */
	private static final class Assignments {
		
		/**
		 * LinkedHashSet keeps insertion order, so iterating the sets follows the order in which
		 * locals were added.
		 */
		private Set<ALocalDecl> definitelyAssigned = new LinkedHashSet<ALocalDecl>();
		private Set<ALocalDecl> definitelyUnassigned = new LinkedHashSet<ALocalDecl>();
				
		/**
		 * Creates a new empty Assignments object.
		 */
		public Assignments() {}
		
		/**
		 * Creates a new Assignments where both internal sets contain the variables in the given
		 * set.
		 * @param locals The set of local variables to be added to both lists.
		 */
		public Assignments(Set<ALocalDecl> locals) {
			// Both sets hold every given local; this is the top value returned by break, continue,
			// return and throw.
			definitelyAssigned.addAll(locals);
			definitelyUnassigned.addAll(locals);
		}
		
		/**
		 * Adds a local variable to the definitely assigned list.
		 * @param local The local variable to be added.
		 */
		public void addDefinitelyAssigned(ALocalDecl local) {
			definitelyAssigned.add(local);
		}
		
		public void addDefinitelyAssigned(ALocalDecl local, boolean when) {
			definitelyAssigned.add(local);
		}
		
		/**
		 * Adds a local variable to the definitely un-assigned list. 
		 * @param local The local variable to be added.
		 */
		public void addDefinitelyUnassigned(ALocalDecl local) {
			definitelyUnassigned.add(local);
		}
		
		public void addDefinitelyUnassigned(ALocalDecl local, boolean when) {
		    definitelyUnassigned.add(local);
		}			
		
		public Assignments getWhen(boolean when) {
			// The sets keep no separate when-true and when-false parts, so either is a copy of
			// the state itself.
			return clone();
		}
		
		public Assignments intersect(Assignments assignments) {
			// Only what holds on both paths holds where they join.
			Assignments result = clone();
			result.definitelyAssigned.retainAll(assignments.definitelyAssigned);
			result.definitelyUnassigned.retainAll(assignments.definitelyUnassigned);
			return result;
		}
		
		@Override
		public Assignments clone() {
			// The clone gets fresh sets, so later additions to it leave this object unchanged.
			Assignments clone = new Assignments();
			clone.definitelyAssigned.addAll(definitelyAssigned);
			clone.definitelyUnassigned.addAll(definitelyUnassigned);
			return clone;
		}
	}

	/**
	 * Threads an Assignments value through each statement and returns the value after it; a
	 * statement that ends the path returns top, built from declaredSet.
	 */
	private static class Evaluator extends QuestionAnswerAdapter<Assignments, Assignments> {
		
		/**
		 * The set of variables declared in the current scope for which the access
		 * we analyze is legal.
		 */
		private Set<ALocalDecl> declaredSet = new LinkedHashSet<ALocalDecl>();
		
		/**
		 * Nodes without a case of their own (expressions, loops, switch, try) pass the state
		 * through their children in order.
		 */
		@Override
		public Assignments defaultNode(Node node, Assignments assignments) {
			for (Node child : node.getChildren(Node.class)) {
				assignments = child.apply(this, assignments);
			}
			return assignments;
		}

		/**
		 * A read of a local of this body must come where it is definitely assigned.
		 */
		@Override
		public Assignments caseALocalAccessPrimary(ALocalAccessPrimary node, Assignments assignments) {
			if (declaredSet.contains(node.getLocalDecl()) && !assignments.definitelyAssigned.contains(node.getLocalDecl())) {
				Errors.error(ErrorType.DEFINITE_ASSIGNMENT, node.getToken(),
						"Variable " + node.getName().getText() + " might not have been assigned", false);
			}
			return assignments;
		}

		/**
		 * An assignment to a local assigns it after the right-hand side; a compound one reads it
		 * first.
		 */
		@Override
		public Assignments caseAAssignExp(AAssignExp node, Assignments assignments) {
			PExp lhs = node.getLhs();
			if (lhs instanceof APrimaryExp && ((APrimaryExp) lhs).getPrimary() instanceof ALocalAccessPrimary) {
				if (!(node.getOp() instanceof AAssignOp)) {
					assignments = lhs.apply(this, assignments);
				}
				assignments = node.getRhs().apply(this, assignments);
				assignments.definitelyAssigned.add(((ALocalAccessPrimary) ((APrimaryExp) lhs).getPrimary()).getLocalDecl());
				return assignments;
			}
			return defaultNode(node, assignments);
		}

		/**
		 * The methods of an anonymous class are checked on their own, as every method is.
		 */
		@Override
		public Assignments caseAAnonymousTypeDecl(AAnonymousTypeDecl node, Assignments assignments) {
			return assignments;
		}
		
		@Override
		public Assignments caseAEmptyStm(AEmptyStm node, Assignments assignments) {
			return assignments;
		}
		
		/**
		 * Looks through each statement in this block and calls them in turn
		 * passing the result of statement1 to statement2 etc.
		 */
		@Override
		public Assignments caseABlock(ABlock node, Assignments assignments) {
			
			// Go through each statement and check if the variable is assigned.
			for (PStm stm : node.getStatements()) {
				// Each statement receives the result of the one before it, so statement order
				// matters.
				assignments = stm.apply(this, assignments);
			}						
			
			return assignments;
			
		}
		
		@Override
		public Assignments caseABlockStm(ABlockStm node, Assignments assignments) {
			return node.getBlock().apply(this, assignments);
		}
		
		@Override
		public Assignments caseATypeStm(ATypeStm node, Assignments assignments) {			
			return assignments;
		}
		
		@Override
		public Assignments caseALocalDeclStm(ALocalDeclStm node, Assignments assignments) {
			
			declaredSet.add(node.getLocalDecl());
			
			// If there is an initializer on this local declaration then evaluate that, and 
			// mark the local as definitely assigned.
			if (node.getInit() != null) {
				assignments = node.getInit().apply(this, assignments);
				// The local is added only after its initializer is evaluated, so the initializer
				// sees it as not yet assigned. This changes the object the initializer returned
				// rather than a copy.
				assignments.definitelyAssigned.add(node.getLocalDecl());				
			}
			
			return assignments;
			
		}
		
		@Override
		public Assignments caseALabelStm(ALabelStm node, Assignments assignments) {
			return node.getStm().apply(this, assignments);
		}

		
		@Override
		public Assignments caseAExpStm(AExpStm node, Assignments assignments) {
			return node.getExp().apply(this, assignments);
		}
		
	
		@Override
		public Assignments caseAIfStm(AIfStm node, Assignments assignments) {
            
		    // The condition is evaluated first; its when-true state feeds the then-branch and its
		    // when-false state feeds the else-branch.
		    Assignments condResult = node.getCondition().apply(this, assignments);
		    
		    if (node.getElseStm() != null) {
		    	
		    	// There is an else statement, so check them both.
		        Assignments whenTrue = node.getIfStm().apply(this, condResult.getWhen(true)); 
		        Assignments whenFalse = node.getElseStm().apply(this, condResult.getWhen(false));
		        // After an if-else, only what holds at the end of both branches holds afterwards.
		        condResult = whenTrue.intersect(whenFalse);
		        
		    } else {
		    	
		    	// There was no else statement so we cannot be sure the 
		    	// variable is assigned, unless it was definitely assigned after the condition too.
		    	Assignments whenTrue = node.getIfStm().apply(this, condResult.getWhen(true));
		    	// Without an else, the false path skips the body, so its state is intersected with
		    	// the state after the body.
		    	condResult = condResult.getWhen(false).intersect(whenTrue);
		    	
		    }
		        
			return condResult;
		}
				
		@Override
		public Assignments caseAAssertStm(AAssertStm node, Assignments assignments) {
		           
		    assignments = node.getFirst().apply(this, assignments);
		    
		    if (node.getSecond() != null) {
		        // The message expression is only reached when the first expression is false; its
		        // result is discarded.
		        node.getSecond().apply(this, assignments.getWhen(false));        
		    }
		    
			// Execution continues past the assert only in the state where the condition held.
			return assignments.getWhen(true);
		}
		
		@Override
		public Assignments caseASwitchStm(ASwitchStm node, Assignments assignments) {
			return super.caseASwitchStm(node, assignments);
		}
		
		@Override
		public Assignments caseASwitchBlockStm(ASwitchBlockStm node, Assignments assignments) {
			return super.caseASwitchBlockStm(node, assignments);
		}

		@Override
		public Assignments caseAWhileStm(AWhileStm node, Assignments assignments) {
			return super.caseAWhileStm(node, assignments);
		}

		@Override
		public Assignments caseADoStm(ADoStm node, Assignments assignments) {
			return super.caseADoStm(node, assignments);
		}

		@Override
		public Assignments caseAEnhancedForStm(AEnhancedForStm node, Assignments assignments) {
			return super.caseAEnhancedForStm(node, assignments);
		}

		/**
		 * The update runs after the body, so it is passed the state after the body.
		 */
		@Override
		public Assignments caseAForStm(AForStm node, Assignments assignments) {
			for (PStm stm : node.getInit()) {
				assignments = stm.apply(this, assignments);
			}
			if (node.getCondition() != null) {
				assignments = node.getCondition().apply(this, assignments);
			}
			assignments = node.getBodyStm().apply(this, assignments);
			return node.getUpdate().apply(this, assignments);
		}

		@Override
		public Assignments caseABreakStm(ABreakStm node, Assignments assignments) {
			
			// In this case the current path is stopped, and therefore
			// it returns top.
			return new Assignments(declaredSet);
			
		}

		@Override
		public Assignments caseAContinueStm(AContinueStm node, Assignments assignments) {
			
			// The current path is stopped here, so it returns top.
			return new Assignments(declaredSet);
			
		}


		@Override
		public Assignments caseAReturnStm(AReturnStm node, Assignments assignments) {
			
			// Evaluate the expression, if any. The current path is stopped, and
			// therefore it returns top.
			if (node.getExp() != null) {
				// The result is discarded because the path ends here; evaluating the expression
				// still visits any assignments inside it.
				node.getExp().apply(this, assignments);
			}			
			
			return new Assignments(declaredSet);
			
		}
		
		@Override
		public Assignments caseAThrowStm(AThrowStm node, Assignments assignments) {
			
			// Evaluate the expression. The current path is stopped, and 
			// top is therefore returned.			
			node.getExp().apply(this, assignments);
			
			return new Assignments(declaredSet);
			
		}
		

		@Override
		public Assignments caseASynchronizedStm(ASynchronizedStm node, Assignments assignments) {
		    
		    // The monitor expression is evaluated before the block, and its result flows into the
		    // block.
		    assignments = node.getMonitor().apply(this, assignments);
		    
            return node.getBlock().apply(this, assignments);
			
		}
		
		@Override
		public Assignments caseATryStm(ATryStm node, Assignments assignments) {
			return super.caseATryStm(node, assignments);
		}

		@Override
		public Assignments caseATryClause(ATryClause node, Assignments assignments) {
			return super.caseATryClause(node, assignments);
		}
		
		@Override
		public Assignments caseAFinallyClause(AFinallyClause node, Assignments assignments) {
			return super.caseAFinallyClause(node, assignments);
		}
		
		@Override
		public Assignments caseAConstructorInvocationStm(AConstructorInvocationStm node, Assignments assignments) {
			return super.caseAConstructorInvocationStm(node, assignments);
		}
		
		@Override
		public Assignments caseAListStm(AListStm node, Assignments assignments) {
			return super.caseAListStm(node, assignments);
		}
		
		
	}

	
	/**
	 * This method checks all method bodies for local variables being accessed before
	 * they have been assigned, and reports each such access.
	 */
	@Override
	public void inAMethodDecl(AMethodDecl decl) {
	
		// If there is no body then don't bother to evaluate further.
		if (decl.getBody() == null) return;
		
		// Parameters are definitely assigned on entry.
		Assignments assignments = new Assignments();
		// Parameters go into definitelyAssigned only; definitelyUnassigned starts empty.
		for (ALocalDecl localDecl : decl.getParameters()) {
			assignments.definitelyAssigned.add(localDecl);
		}
		
		// Then try and evaluate the body of this method.
		Evaluator evaluator = new Evaluator();
		for (ALocalDecl localDecl : decl.getParameters()) {
			evaluator.declaredSet.add(localDecl);
		}
		// The state after the body is not used further.
		decl.getBody().getBlock().apply(evaluator, assignments);
		
	}

}
