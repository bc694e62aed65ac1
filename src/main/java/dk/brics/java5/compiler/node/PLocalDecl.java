/*
 * Abstract syntax tree node for a local declaration, holding a name, a written PType, dimension
 * entries, modifiers in two forms, and settable Type, Constant and boolean defined slots. Concrete
 * subclasses supply storage for all of them.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PLocalDecl extends Node {
    @Override
    public abstract PLocalDecl clone();
    @Override
    public abstract PLocalDecl clone(Map<Node,Node> old2new);
    public abstract Constant getConstant();
    public abstract void setConstant(Constant c);
    public abstract boolean getDefined();
    public abstract void setDefined(boolean d);
    public abstract LinkedList<PDim> getDims();
    public abstract void setDims(List<? extends PDim> list);
    public abstract Token getToken();
    public abstract TIdentifier getName();
    public abstract void setName(TIdentifier n);
    /**
     * getLocalType returns the written PType node, while getType returns a separate Type value,
     * and each has its own setter.
     */
    public abstract PType getLocalType();
    public abstract void setLocalType(PType n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);
    /**
     * Modifiers are held twice: as PModifier nodes through getModifiers and as an EnumSet of
     * EModifier here, the same enum PModifier.kindPModifier returns. Each form has its own setter.
     * The EnumSet gives constant-time membership tests.
     */
    public abstract EnumSet<EModifier> getEModifiers();
    public abstract void setEModifiers(EnumSet<EModifier> es);
    public abstract Type getType();
    public abstract void setType(Type t);
    public abstract LinkedList<PModifier> getModifiers();
    public abstract void setModifiers(List<? extends PModifier> list);

    @Override
    public NodeEnum kindNode() {
        return NodeEnum._LOCALDECL;
    }
}
