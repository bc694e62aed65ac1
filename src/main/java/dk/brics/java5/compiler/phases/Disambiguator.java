package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANamePrimary;
import dk.brics.java5.compiler.node.ASingleStaticImportDecl;
import dk.brics.java5.compiler.node.AStaticOnDemandImportDecl;
import dk.brics.java5.compiler.node.ATypePrimary;
import dk.brics.java5.compiler.node.IVarScope;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TDot;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.type.TypeDecl;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.SourceCodeLookup;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.util.Fields;
import dk.brics.java5.compiler.util.ASTCreator;

import java.util.LinkedList;

/**
 * Disambiguator is reponsible for resolving names.
 * 
 */
public class Disambiguator extends AbstractPhase {
	
	//////////////////////////////////////////////////////////////////////
	///////////////////////////// NAMES //////////////////////////////////
	//////////////////////////////////////////////////////////////////////
	
	@Override
	public void caseANamePrimary(ANamePrimary primary) {
		
		// Get the name on this primary
		AName name = primary.getName();
		
		// Disambiguate one of the possible typed of this production.
		PPrimary rep = disambiguateName(name);
		// The name primary is replaced in the tree by the resolved local, field or type primary.
		if (rep != null) {
			primary.replaceBy(rep);
		} else {
			
			// DEBUG: This is called again for breakpoint purposes only.
			disambiguateName(name);
			
			Errors.errorVariableOrTypeNotFound(name);
			
		}
		
	}
	
	/**
	 * Attempts to find the best provided interpretation of the given name.
	 * @param name The name to disambiguate.
	 * @return The primary replacing the name, or null if it could not be resolved.
	 */
	private PPrimary disambiguateName(AName name) {

		name.setOptionalInvariant(false);
		if (name.getToken().getLine() == 175) Debug.BREAKPOINT();
		if (name.getToken().getLine() == 747) Debug.BREAKPOINT();
		
		// Copy the identifiers so we can keep consuming them here.
		LinkedList<TIdentifier> ids = new LinkedList<TIdentifier>(name.getIdentifiers());
		
		// The first identifier is the important one for the scoping rule, 
		// as all the other identifiers are resolved from it in a sequential dependency.
		TIdentifier first_id = ids.getFirst();
		
		// Used to create the replacement AST nodes.
		ASTCreator fieldCreator = new ASTCreator(first_id, false);
		
		// Get the enclosing block that is allowed to contain the declarations,
		// and find the enclosing type declaration.
		IVarScope enclosing_block = first_id.getAncestor(IVarScope.class, PTypeDecl.class);
		// At each type level, locals are tried before fields. A local therefore shadows a field of
		// the same name, and an inner level shadows an outer one.
		for (PTypeDecl enclosing_type = first_id.getAncestor(PTypeDecl.class);
				enclosing_type != null;
				enclosing_type = enclosing_type.parent().getAncestor(PTypeDecl.class)) {
			
			// Link local variables. 
			ALocalDecl locald = linkLocal(enclosing_block, first_id);
			if (locald != null) {
				ALocalAccessPrimary local =
						new ALocalAccessPrimary(
									ids.removeFirst(), 
									locald, null, null, 
									false);
				// The first identifier becomes the local; any remaining identifiers become field
				// accesses on it.
				return fixupLvalue(local, ids);
			}
			
			// Link fields. As we increase the scope outwards, then we get to the field
			// of enclosing class'es. These must be qualified with access.
			Field fieldd = Fields.lookupField(enclosing_type, first_id);
			if (fieldd != null) {
				checkFieldReference(name, fieldd, enclosing_type);
				
				// Get the enclosing expression
				PExp enclosing_exp = name.getAncestor(PExp.class);
				PPrimary prefix = null;

				// If it is static then we must use a type primary, otherwise
				// a qualified this primary will have to do.
				if (fieldd.isStatic()) {
					prefix = fieldCreator.makeTypePrimary(fieldd);
				} else {
					// A non-static field is reached through Outer.this for the type level where it
					// was found, so fields of enclosing classes resolve from inner classes.
					prefix = fieldCreator.makeQualifiedThisPrimary(enclosing_type.getTypeDeclaration().getSelfType());
				}
				prefix.setSynthetic(true);
				AFieldAccessPrimary field = fieldCreator.makeFieldAccessPrimary(prefix, ids.removeFirst());
				return fixupLvalue(field, ids);
			}
			
			// Nothing here, move outwards.
			enclosing_block = enclosing_type.parent().getAncestor(ABlock.class, PTypeDecl.class);
		}

		// In this case look for an import declaration that has the same ending of that
		// of the first identifier.
		ACompilationUnit cu = name.getAncestor(ACompilationUnit.class);
		if (cu != null) {
			
			// Check all the single static import declarations.
			for (ASingleStaticImportDecl importDecl : cu.getChildren(ASingleStaticImportDecl.class)) {
				
				// Only imports whose last identifier matches the first identifier.
				AName importName = importDecl.getName();
				// Only the last identifier of the import is compared; for example, import static
				// p.C.x matches a name starting with x.
				if (importName.getIdentifiers().getLast().getText().equals(first_id.getText())) {
					
					// This is then a potential field access, so look it up on the type of the import declaration.
					Field fieldd = Fields.lookupField(importDecl.getTypeDeclaration().getSelfType(), first_id);
					if (fieldd != null) {
						PPrimary prefix = fieldCreator.makeTypePrimary(fieldd);
						AFieldAccessPrimary field = fieldCreator.makeFieldAccessPrimary(prefix, ids.removeFirst());
						return fixupLvalue(field, ids);
						
					}		
				}
			}
			
			// Check all the on demand static import declarations.
			for (AStaticOnDemandImportDecl importDecl : cu.getChildren(AStaticOnDemandImportDecl.class)) {
				
				// Basically the same thing as the single static import declaration.
				Field fieldd = Fields.lookupField(importDecl.getTypeDeclaration().getSelfType(), first_id);
				// On-demand static imports are tried only after every single static import, so a
				// matching single import takes precedence.
				if (fieldd != null) {
					PPrimary prefix = fieldCreator.makeTypePrimary(fieldd);
					AFieldAccessPrimary field = fieldCreator.makeFieldAccessPrimary(prefix, ids.removeFirst());
					return fixupLvalue(field, ids);
					
				}
				
			}
		}
		
		// See if a prefix of the name resolves to a type.
		LinkedList<TIdentifier> idsPrefix = new LinkedList<TIdentifier>(ids);
		TypeDeclaration typeDecl = lookupType(ids);
		
		// Now remove ids from idsPrefix so that only the prefix ids are left.
		for (TIdentifier identifier : ids) {
			// One identifier is dropped from the end for each identifier left over. For a.b.C.f,
			// where C resolves and f is a field, idsPrefix becomes a.b.C.
			idsPrefix.removeLast();
		}
		
		// If not null then we found one, so we make a type primary pointing.
		if (typeDecl != null) {
			ATypePrimary typePrimary = fieldCreator.makeTypePrimary(idsPrefix, typeDecl.getSelfType());
			return fixupLvalue(typePrimary, ids);			
		}
		
		// Neither a local, a field nor a type was found; the caller reports the error.
		return null;
		
	}
	
	/**
	 * Called when the first identifier of a name resolves to a field found on the given type
	 * level. Disambiguation checks forward references here; this class tracks no initializers.
	 */
	protected void checkFieldReference(AName name, Field field, PTypeDecl level) {
	}
	
	/**
	 * Helper method for resolving a qualified name to a type.
	 * Takes a list of identifiers already parsed, which can change if a type 
	 * cannot be found. Here we make sure that the first identifier is resolved
	 * to a type, then we see if the next name is a member of the resolved identifier and 
	 * so on.
	 * @param ids <b>This parameter is changed so that only the identifiers following
	 * the resolved type are left.</b>
	 * @return The resolved class/interface/enum type, or null if none was found.
	 */
	protected TypeDeclaration lookupType(LinkedList<TIdentifier> ids) {
		
		
		// ids must be non-empty, because removeFirst throws on an empty list.
		TIdentifier id = ids.removeFirst();
		TypeDecl typeDecl = TypeLinking.linkTypeFromIdentifier(id);
		if (typeDecl == null) {
			
			// The first name could not resolve to a type, so try to see if we 
			// can resolve to some partial name of it.
			StringBuilder sb = new StringBuilder();
			sb.append(id.getText());
			// Tries progressively longer slash-separated binary names, such as java, then
			// java/util, then java/util/List, and stops at the first that resolves.
			while (typeDecl == null && !ids.isEmpty()) {
				
				id = ids.removeFirst();				
				sb.append("/");
				sb.append(id.getText());
				
				typeDecl = ClassEnvironment.lookupBinaryName(new SourceCodeLookup(sb.toString(), id));				
				
			}

		}
		
		// A resolved type that is not a type declaration is reported as unresolved.
		if (typeDecl != null && !(typeDecl instanceof TypeDeclaration)) {
	        Errors.error(ErrorType.DISAMBIGUATION,
	                ids.isEmpty() ? id : ids.getFirst(),
		            "Unresolved type " + (ids.isEmpty() ? id.getText() : Util.getIdsText(ids)),
		            false);
	        return null;
		}
		
		// Iterate through names to try to find the last identifier that 
		// can be resolved to a member type on the current resolved type.
		TypeDeclaration type = (TypeDeclaration) typeDecl;
		while (type != null && !ids.isEmpty()) {
			
			// First see if the type is not a field.
			// Note that this is not entirely accurate if
			// partially the same name is used on a different level.
			// Fx. if we have:
			//	class C {
			//		int x;
			//		class Y { 
			//		   class x {}
			//		}
			//	}
			//	If we on C.Y resolve x, then we get a field.
			Field field = Fields.lookupField(type, ids.getFirst()); 
			// A field with this name ends the chain. The type found so far is returned, and the
			// identifier stays in ids to become a field access.
			if (field != null) {
				return type;
			}

			// No field, but then see if it is a type...
			type = type.getMemberMap().get(ids.getFirst().getText());
			
			// Continue to the next identifier.
			ids.removeFirst();
			
		}
		
		// The last type found on the chain, or null if no type was found.
		return type;
		
	}
	
	//////////////////////////////////////////////////////////////////////
	/////////////// COMPLICATED LHS PRIMARY FOR ASSIGNMENTS //////////////
	//////////////////////////////////////////////////////////////////////	
	
	
	/**
	 * Wraps the primary in a field access for each remaining identifier.
	 * @param primary The primary the remaining identifiers are accessed on.
	 * @param ids The remaining identifiers; consumed by this method.
	 * @return The resulting primary.
	 */
	private PPrimary fixupLvalue(PPrimary primary, LinkedList<TIdentifier> ids) {
		// Go through the left over identifiers, and create field access primaries.
		while (!ids.isEmpty()) {
			TIdentifier id = ids.removeFirst();			
			// Each leftover identifier wraps the previous primary, so x.f.g becomes ((x).f).g. The
			// dot takes the identifier's position, and the synthetic flag is copied from the
			// wrapped primary.
			primary = new AFieldAccessPrimary(
					new TDot(id.getLine(), id.getPos()),	// Create a dot with same position as var id. 
					primary, 
					id, 
					null, null, null, 
					primary.getSynthetic());	
		}					
		return primary;
	}
	
	
	/**
	 * Attempts to link a local variable.
	 * @param block The enclosing block (variable scope where declared).
	 * @param id The identifier of the local variable.
	 * @return The declared variable.
	 */
	private static ALocalDecl linkLocal(IVarScope block, TIdentifier id) {
		
		// Init
		String key = id.getText(); 
		ALocalDecl locald = null;
		
		// Get variable if it has been declared
		while (block != null && locald == null) {

			// Get the local variable within this scope.
			locald = block.getLocalEnv().get(key);
			
			// Local variable must be declared before it is used.
			if (locald != null && !locald.getDefined()) locald = null;
			
			// Get parent block if everything in this block was rejected.
			if (locald == null) {
				// Moves outward to the next enclosing variable scope; a null block ends the search
				// with nothing found.
				block = block.parent().getAncestor(IVarScope.class, PTypeDecl.class);
			}
			
		}
		
		// This is null when no defined local with this name exists in any searched scope.
		return locald;
		
	}
	
}
