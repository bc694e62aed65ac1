/*
 * Holds a type that is already determined, which callers read through getType. The token and the
 * Type are plain references, not tree children: no parent links are set on them, removeChild and
 * replaceChild always fail, and traversal reaches only this node itself.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;

import java.util.Collection;
import java.util.Map;

/**
 * Type node that carries an already determined {@link Type} and has no child nodes.
 */
public final class AInferedType extends PType {
    /**
     * Not a child node: setToken stores it without touching its parent link, so the same token may
     * also sit elsewhere in the tree.
     */
    private Token _token_;
    private Type _type_;
    private boolean _is_synthetic_;

    public AInferedType() {
    }

    public AInferedType(final Token _token_,
                        final Type _type_,
                        final boolean _is_synthetic_) {
        setToken(_token_);

        setType(_type_);

        setSynthetic(_is_synthetic_);

    }

    @Override
    public AInferedType clone() {
        // The token and the Type are passed as they are rather than through cloneNode, so the
        // clone shares both objects with this node.
        return new AInferedType(
                this._token_,
                this._type_,
                this._is_synthetic_);
    }

    @Override
    public AInferedType clone(Map<Node, Node> oldToNewMap) {
        AInferedType node =
                new AInferedType(
                        this._token_,
                        this._type_,
                        this._is_synthetic_);
        // Only this node enters the map; the shared token gets no entry of its own.
        oldToNewMap.put(this, node);
        return node;
    }

    @Override
    public String toString() {
        // Contributes no text when a parent node concatenates the toString results of its
        // children.
        return "";
    }

    @Override
    public EType kindPType() {
        return EType.INFERED;
    }

    @Override
    public Token getToken() {
        return this._token_;
    }

    public void setToken(final Token node) {
        this._token_ = node;
    }

    @Override
    public Type getType() {
        return this._type_;
    }

    public void setType(final Type node) {
        this._type_ = node;
    }

    @Override
    public boolean getSynthetic() {
        return this._is_synthetic_;
    }

    @Override
    public void setSynthetic(boolean value) {
        this._is_synthetic_ = value;
    }

    /**
     * With no children, every call throws.
     */
    @Override
    void removeChild(final Node child) {
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(final Node oldChild, final Node newChild) {
        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(final Collection<T> c, final NodeFilter<T> filter) {
        // Get descendants + self
        if (filter.accept(this)) {
            ((Collection) c).add(this);
        }
        // The guard result changes nothing, because there are no children to skip.
        if (filter.guard(this))
            return;
    }

    @Override
    public <T extends NodeInterface> void getChildren(final Collection<T> c, final NodeFilter<T> filter) {
    }

    /**
     * Nothing is checked and nothing is passed down, so enabling the invariant never throws here.
     */
    @Override
    public void checkOptionalInvariant() {
        if (is_optional_invariant) {
            // No invariant defined.
        }
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAInferedType(this);
    }

    @Override
    public <A> A apply(Answer<A> caller) {
        return caller.caseAInferedType(this);
    }

    @Override
    public <Q> void apply(Question<Q> caller, Q question) {
        caller.caseAInferedType(this, question);
    }

    @Override
    public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
        return caller.caseAInferedType(this, question);
    }
}
