/*
 * Contract for class and interface types: declared supertypes, type arguments, enclosing type and
 * rawness, with replacement, capture and erasure returning types narrowed to this family.
 */
package dk.brics.java5.compiler.type;

import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.List;
import java.util.Set;

public interface ClassOrInterface extends ObjectType {

	public boolean isInner();

	public boolean hasNonstaticAccessToEnclosingClass();

	public ClassOrInterface getExtends();

	public Set<? extends ClassOrInterface> getImplements();

	public ClassOrInterface getReplacement(TypeArgumentContext context);

	public ClassOrInterface getCapture();

	public RawType getErasure();

	TypeDeclaration getTypeDeclaration();

	public boolean isRaw();

	public ClassOrInterface getEnclosingType();

	List<ReferenceType> getTypeArguments();
}
