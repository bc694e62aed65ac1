package dk.brics.java5.compiler.type;

/**
 * Something a type name can resolve to: a type declaration or a type variable.
 */
public interface TypeDecl {
}
