package dk.brics.java5.compiler.type.members;

/**
 * A constructor of a class.
 */
public interface Constructor extends MethodOrConstructor<Constructor> {

}
