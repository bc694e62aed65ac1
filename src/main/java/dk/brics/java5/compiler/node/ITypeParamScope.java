package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.TypeVariable;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A declaration that may declare type parameters (class, interface, method, constructor): its
 * type parameter environment maps the parameter names to their type variables.
 */
public interface ITypeParamScope extends NodeInterface
{
    /**
     * These are the type parameters declared by this scope itself, in source order.
     */
    LinkedList<ATypeParameter> getTypeParameters();

    void setTypeParameters(List<? extends ATypeParameter> typeParameters);

    /**
     * Keys are parameter names as written; the map covers only this declaration's own parameters.
     */
    Map<String,TypeVariable> getTypeParamEnv();

    void setTypeParamEnv(Map<String,TypeVariable> typeParamEnv);

    LinkedList<PModifier> getModifiers();

    void setModifiers(List<? extends PModifier> modifiers);

    /**
     * Modifiers as a set of constants, read alongside the PModifier nodes from getModifiers().
     */
    EnumSet<EModifier> getEModifiers();

    void setEModifiers(EnumSet<EModifier> modifiers);

    AccessKind getAccess();

    void setAccess(AccessKind access);
}
