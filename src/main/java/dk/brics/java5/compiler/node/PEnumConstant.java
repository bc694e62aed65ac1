/*
 * Abstract syntax tree node for an enum constant, holding its identifier, annotations, argument
 * expressions and an AAnonymousTypeDecl slot. Concrete subclasses provide storage for every
 * accessor.
 */
package dk.brics.java5.compiler.node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("nls")
public abstract class PEnumConstant extends Node {
    @Override
    public abstract PEnumConstant clone();
    @Override
    public abstract PEnumConstant clone(Map<Node,Node> old2new);
    /**
     * Lists come back as LinkedList, while setters take a List of any AAnnotation subtype.
     */
    public abstract LinkedList<AAnnotation> getAnnotation();
    public abstract void setAnnotation(List<? extends AAnnotation> list);
    /**
     * Arguments are PExp nodes, so each one carries the Type and Constant slots that PExp
     * declares.
     */
    public abstract LinkedList<PExp> getArguments();
    public abstract void setArguments(List<? extends PExp> list);
    public abstract Token getToken();
    public abstract TIdentifier getName();
    public abstract void setName(TIdentifier n);
    public abstract AAnonymousTypeDecl getTypeDecl();
    public abstract void setTypeDecl(AAnonymousTypeDecl n);
    @Override
    public abstract boolean getSynthetic();
    @Override
    public abstract void setSynthetic(boolean s);

    /**
     * Returns the enum-constant tag for category dispatch.
     */
    @Override
    public NodeEnum kindNode() {
        return NodeEnum._ENUMCONSTANT;
    }
}
