package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANormalTypeClassPrimary;
import dk.brics.java5.compiler.node.AQualifiedSuperPrimary;
import dk.brics.java5.compiler.node.AQualifiedThisPrimary;
import dk.brics.java5.compiler.node.ASwitchBlockStm;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;

import java.util.LinkedList;
import java.util.List;

/**
 * Disambiguation resolves names to locals, fields and types.
 * <p>
 * For names in primaries, see {@link Disambiguator#caseANamePrimary}.
 * <p>
 * In addition to general name resolution, the following is done:
 * <ul>
 * <li>Resolves the base types of class literals and qualified this/super primaries.
 * <li>Sets the defined flag in local declarations.
 * </ul>
 */
public class Disambiguation extends Disambiguator {
	
	/**
	 * Is initialization of a field (static initialization counts)
	 */
	private boolean in_initializer;
	
	/**
	 * Is in a field initializer in a static context.
	 */
	private boolean in_static_context;
	
	@Override
	public void defaultInPTypeDecl(PTypeDecl node) {
		// Entering any type declaration clears the flag, so a type nested inside a field
		// initializer does not count as being in one.
		in_initializer = false;
	}
		
	@Override
	public void inALocalDecl(ALocalDecl locald) {
		// linkLocal in Disambiguator ignores locals whose defined flag is not set. Because the
		// traversal sets the flag on reaching the declaration, a name resolves only to locals
		// declared before it.
		locald.setDefined(true);
	}

	@Override
	public void inAFieldDecl(AFieldDecl fieldd) {
		in_initializer = true;
		// This is only updated on entering a field and is not reset on exit; it has meaning only
		// while in_initializer is true.
		in_static_context = fieldd.getEModifiers().contains(EModifier.STATIC);
	}

	@Override
	public void outAFieldDecl(AFieldDecl fieldd) {
		in_initializer = false;
	}

	/**
	 * A field of this class used by simple name in an initializer of the same kind, other than as
	 * the variable assigned, must be declared before that initializer's field (JLS 8.3.2.3).
	 */
	@Override
	protected void checkFieldReference(AName name, Field field, PTypeDecl level) {
		if (!in_initializer || field.isStatic() != in_static_context || name.getAncestor(PTypeDecl.class) != level
				|| field.getDeclarer() != level.getTypeDeclaration()
				|| name.getIdentifiers().size() == 1 && Util.isLeftHandSide((PPrimary) name.parent())) {
			return;
		}
		List<PDecl> members = level.getMembers();
		for (PDecl d : members.subList(members.indexOf(name.getAncestor(AFieldDecl.class)), members.size())) {
			if (d instanceof AFieldDecl && ((AFieldDecl) d).getName().getText().equals(field.getName())) {
				if (field.isStatic()) {
					Errors.errorIllegalForwardStaticFieldReference((AFieldDecl) d);
				} else {
					Errors.errorIllegalForwardFieldReference((AFieldDecl) d);
				}
			}
		}
	}

    @Override
	public void caseASwitchBlockStm(ASwitchBlockStm blockStm) {
		// Only the statements are visited. The other children of the switch block are not
		// traversed, and the in/out hooks for this node are not called.
		for (PStm stm : blockStm.getStatements()) {
			stm.apply(this);
		}
	}
	
    
    /**
     * Attempts to resolve the given name as a type.
     * @param name The qualified name to resolve the type of.
     * @return The resolved TypeDeclaration.
     */
    private TypeDeclaration lookupType(AName name) {
		if (name.getToken().getLine() == 747) Debug.BREAKPOINT();
    	// A copy is taken because lookupType consumes the list it is given.
    	LinkedList<TIdentifier> ids = new LinkedList<TIdentifier>(name.getIdentifiers());
    	TypeDeclaration typeDecl = lookupType(ids);
		if (typeDecl == null) {
	        Errors.error(ErrorType.DISAMBIGUATION,
	                name.getToken(),
		            "Unresolved type " + Util.getNameText(name), false);
		}
    	// Identifiers left after the lookup were not consumed as member types. Both errors can be
    	// reported for one name.
    	if (!ids.isEmpty()) {
            Errors.error(ErrorType.DISAMBIGUATION,
                    name.getToken(),
                    "Unresolved member type " + ids.getFirst().getText() + " on " + typeDecl, 
                    false);
    	}
		return typeDecl;
    }

	/** 
	 * Resolves the normal type class primary.
	 */
    @Override
	public void outANormalTypeClassPrimary(ANormalTypeClassPrimary node) {
    	// Class literals, qualified super and qualified this resolve their base type on the way
    	// out, after their children are visited.
    	node.setBaseType(lookupType(node.getName()));
	}

    /**
     * Resolves the qualified super class primary.
     */
    @Override
	public void outAQualifiedSuperPrimary(AQualifiedSuperPrimary node) {
    	node.setBaseType(lookupType(node.getName()));
	}

    /**
     * Resolves the qualified this class primary.
     */
    @Override
	public void outAQualifiedThisPrimary(AQualifiedThisPrimary node) {
    	node.setBaseType(lookupType(node.getName()));
	}
}
