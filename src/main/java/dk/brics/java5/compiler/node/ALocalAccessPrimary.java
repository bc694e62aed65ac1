/*
 * Expression node for a use of a local variable by name: its one child is the identifier token,
 * while the declaration it refers to, its type and its constant are stored as plain references.
 * Because the declaration is not a child, it is not parented, deep-copied, printed or traversed,
 * and removeChild and replaceChild never look at it. A clone therefore points at the same
 * declaration object as the original. As in the other expression nodes, a null constant is turned
 * into NonConstant.INSTANCE, and the name is required while is_optional_invariant is set.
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

public final class ALocalAccessPrimary
    extends PPrimary
{
    private TIdentifier _name_;
    /**
     * Reference to a declaration that lives elsewhere in the tree; this node does not own it and
     * sets no parent link on it.
     */
    private ALocalDecl _local_decl_;
    private Type _type_;
    private Constant _constant_;
    private boolean _synthetic_;

    public ALocalAccessPrimary()
    {
        // Constructor
        setConstant(null);

    }

    public ALocalAccessPrimary(
        @SuppressWarnings("hiding") TIdentifier _name_)
    {
        // Constructor
        setName(_name_);

        setConstant(null);

    }

    public ALocalAccessPrimary(
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") ALocalDecl _local_decl_,
        @SuppressWarnings("hiding") Type _type_,
        @SuppressWarnings("hiding") Constant _constant_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setName(_name_);

        setLocalDecl(_local_decl_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ALocalAccessPrimary clone()
    {
        // Only the name is copied; the declaration, type and constant references are shared, so a
        // cloned access still refers to the original declaration and not to any copy of it.
        return new ALocalAccessPrimary(
            cloneNode(this._name_),
            this._local_decl_,
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    @Override
    public ALocalAccessPrimary clone(
            Map<Node, Node> map)
    {
        final ALocalAccessPrimary node =
            new ALocalAccessPrimary(
                cloneNode(this._name_, map),
                this._local_decl_,
                this._type_,
                this._constant_,
                this._synthetic_);

        // The declaration reference is not looked up in the map here; the recorded pairing lets a
        // caller do such lookups afterwards.
        map.put(this, node);

        return node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._name_);
    }

    @Override
    public EPrimary kindPPrimary() {
        return EPrimary.LOCAL_ACCESS;
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    public void setName(TIdentifier node)
    {
        // Unlink the current name first so it no longer names this node as its parent.
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }

        if(node != null)
        {
            // The incoming identifier is taken out of its current parent before being adopted, so
            // it never has two parents.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if (is_optional_invariant) {
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    @Override
    public Token getToken() {
        // The name identifier itself serves as this node's token.
        return this.getName();
    }

    /** Returns the accessed local variable declaration.
     *
     *  @return accessed local variable declaration
     */
    public ALocalDecl getLocalDecl()
    {
        return this._local_decl_;
    }

    /** Sets the accessed local variable declaration.
     *
     *  @param decl accessed local variable declaration, or <code>null</code>
     */
    public void setLocalDecl(
            ALocalDecl decl)
    {
        // Stored without any parent handling, and null is accepted, since the declaration is not a
        // child.
        this._local_decl_ = decl;
    }

    @Override
    public Type getType()
    {
        return this._type_;
    }

    @Override
    public void setType(
            Type type)
    {
        this._type_ = type;
    }

    @Override
    public Constant getConstant()
    {
        return this._constant_;
    }

    @Override
    public void setConstant(
            Constant value)
    {
        // Null is turned into the shared NonConstant.INSTANCE, so getConstant never yields null.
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
        if(this._name_ == child)
        {
            // The field is cleared before the invariant check, so the name is gone even when the
            // exception is thrown.
            this._name_ = null;
            if (is_optional_invariant) {
                throw new TreeInvariantException(this,".getName() is null");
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
        if(this._name_ == oldChild)
        {
            // setName handles the parent links and applies the invariant check to a null
            // replacement.
            setName((TIdentifier) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    public <T extends NodeInterface> void getDescendants(Collection<T> result, NodeFilter<T> filter) {
        if (filter.accept(this)) {
            result.add((T)this);
        }
        // A guarded node may still have been collected above; only its name is skipped.
        if (filter.guard(this)) {
            return;
        }

        // Get descendants
        if (this._name_ != null) {
            this._name_.getDescendants(result,filter);
        }
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> result, NodeFilter<T> filter) {
        // The declaration reference is never offered to the filter; only the name can be a child.
        if (this._name_ != null && filter.accept(this._name_)) {
            result.add((T)this._name_);
        }
    }

    @Override
    public void checkOptionalInvariant() {
        // Fails when the invariant requires a name that is absent, then passes the flag value down
        // to the name.
        if (is_optional_invariant && this._name_ == null) {
            throw new TreeInvariantException(this,".getName() is null");
        }
        if (this._name_ != null) {
            this._name_.setOptionalInvariant(is_optional_invariant);
        }
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis)sw).caseALocalAccessPrimary(this);
    }

    @Override
    public <A> A apply(Answer<A> an) {
        return an.caseALocalAccessPrimary(this);
    }

    @Override
    public <Q> void apply(Question<Q> question, Q in) {
        question.caseALocalAccessPrimary(this, in);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseALocalAccessPrimary(this, in);
    }
}
