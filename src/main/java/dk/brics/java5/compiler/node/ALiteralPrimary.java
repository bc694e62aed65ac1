/*
 * Expression node wrapping one literal child, together with three attributes that are stored but
 * are not tree nodes: a value type, a constant and a synthetic flag. Only the literal is parented,
 * deep-copied, printed and traversed; the type and constant objects are carried by reference into
 * clones. Every constructor goes through setConstant, which turns null into NonConstant.INSTANCE,
 * so getConstant never yields null. The literal is required while is_optional_invariant is set,
 * and getToken reaches through it to the literal's own token.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;

import java.util.Collection;
import java.util.Map;

public final class ALiteralPrimary
    extends PPrimary
{
    private PLiteral _literal_;
    /**
     * Plain attribute: it gets no parent link, is shared rather than copied by clone, and is not
     * visited by traversal.
     */
    private Type _type_;
    /**
     * Never null after construction, because setConstant replaces null with NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    public ALiteralPrimary()
    {
        // Constructor
        setConstant(null);

    }

    public ALiteralPrimary(
        @SuppressWarnings("hiding") PLiteral _literal_)
    {
        // Constructor
        setLiteral(_literal_);

        setConstant(null);

    }

    public ALiteralPrimary(
        @SuppressWarnings("hiding") PLiteral _literal_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setLiteral(_literal_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ALiteralPrimary clone()
    {
        // The literal is deep-copied, but the type and constant objects are shared between the
        // original and the copy.
        return new ALiteralPrimary(
            cloneNode(this._literal_),
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public ALiteralPrimary clone(
            Map<Node, Node> map)
    {
        final ALiteralPrimary node =
            new ALiteralPrimary(
                cloneNode(this._literal_, map),
                this._type_,
                this._constant_,
                this._synthetic_);

        // Records the original-to-copy pairing so a caller can map this node to its copy later.
        map.put(this, node);

        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._literal_);
    }

    @Override
    public EPrimary kindPPrimary() {
        return EPrimary.LITERAL;
    }

    public PLiteral getLiteral()
    {
        return this._literal_;
    }

    public void setLiteral(PLiteral node)
    {
        // Unlink the current literal before replacing it so it no longer names this node as its
        // parent.
        if(this._literal_ != null)
        {
            this._literal_.parent(null);
        }

        if(node != null)
        {
            // The incoming literal is first removed from its current parent, so one literal is
            // never under two nodes.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this,".getLiteral() is null");
        }

        this._literal_ = node;
    }

    @Override
    public Token getToken() {
        // Delegates to the literal, so the literal must be set; with none, this throws
        // NullPointerException.
        return getLiteral().getToken();
    }

    /** Returns the expression value type.
     *  @return the expression value type
     */
    @Override
    public Type getType()
    {
        return this._type_;
    }

    /** Sets the expression value type.
     *  @param type the expression value type
     */
    @Override
    public void setType(
            Type type)
    {
        this._type_ = type;
    }

    /** Returns the expression constant value.
     *
     *  @return the expression constant value
     */
    @Override
    public Constant getConstant()
    {
        return this._constant_;
    }

    /** Sets the expression constant value.
     *
     *  @param value the expression constant value
     */
    @Override
    public void setConstant(
            Constant value)
    {
        // Null stands for "not a constant" and is turned into the shared NonConstant.INSTANCE, so
        // callers can test the result without a null check.
        if (value == null) {
            value = NonConstant.INSTANCE;
        }
        this._constant_ = value;
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *
     *  @return true if the node is synthetic
     */
    @Override
    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    /** Marks whether node is synthetic and thus not present in the original source.
     *  @param synthetic true if the node is synthetic
     */
    @Override
    public void setSynthetic(
            boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(
            Node child)
    {
        // Remove child
        if(this._literal_ == child)
        {
            // The field is cleared before the invariant check, so the literal is gone even when
            // the exception is thrown.
            this._literal_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this,".getLiteral() is null");
            }
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(
            Node oldChild,
            Node newChild)
    {
        // Replace child
        if(this._literal_ == oldChild)
        {
            // setLiteral handles the parent links and rejects a null replacement under the
            // invariant.
            setLiteral((PLiteral) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            result.add((T)this);
        }
        // A guarded node may still have been collected above; only its literal is skipped.
        if (filter.guard(this)) {
            return;
        }

        // Get descendants
        if (this._literal_ != null) {
            this._literal_.getDescendants(result,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter) {
        // The literal is the only candidate child, and it is added only if the filter accepts it.
        if (this._literal_ != null && filter.accept(this._literal_)) {
            result.add((T)this._literal_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Fails when the invariant requires a literal that is absent, then passes the flag value
        // down to the literal.
        if (is_optional_invariant && this._literal_ == null) {
            throw new TreeInvariantException(this,".getLiteral() is null");
        }
        if (this._literal_ != null) {
            this._literal_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis)sw).caseALiteralPrimary(this);
    }

    @Override
    public <A> A apply(Answer<A> an) {
        return an.caseALiteralPrimary(this);
    }

    @Override
    public <Q> void apply(Question<Q> question, Q in) {
        question.caseALiteralPrimary(this, in);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseALiteralPrimary(this, in);
    }
}
