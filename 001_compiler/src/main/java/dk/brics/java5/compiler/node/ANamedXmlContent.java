/*
 * Represents one tree node that holds a single TLtBracketString child in the name field, plus a
 * synthetic flag. The child is only ever assigned through setName, which keeps parent links
 * consistent. It unlinks the old child, takes the new one out of any previous parent through that
 * parent's removeChild, and then points the new one at this node. removeChild and replaceChild are
 * the hooks other nodes use during that handover. getChildren and getDescendants offer the child
 * to filtered walks, and the apply overloads pass the node to the matching case method of a
 * visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class ANamedXmlContent extends PXmlContent
{
    /**
     * The only child node; it may be null only while is_optional_invariant is off.
     */
    private TLtBracketString _name_;
    /**
     * Copied unchanged by both clone methods; nothing in this class reads it.
     */
    private boolean _synthetic_;

    /**
     * Leaves the name null, which checkOptionalInvariant rejects whenever is_optional_invariant is
     * set.
     */
    public ANamedXmlContent()
    {
        // Constructor
    }

    /**
     * Goes through setName, so the given token is detached from any earlier parent and linked to
     * this node.
     */
    public ANamedXmlContent(
        @SuppressWarnings("hiding") TLtBracketString _name_)
    {
        // Constructor
        setName(_name_);

    }

    public ANamedXmlContent(
        @SuppressWarnings("hiding") TLtBracketString _name_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        // Constructor
        setName(_name_);

        setSynthetic(_synthetic_);

    }

    @Override
    public ANamedXmlContent clone()
    {
        // The child goes through cloneNode rather than being shared, and the copy's constructor
        // links it to the copy via setName.
        return new ANamedXmlContent(
            cloneNode(this._name_),
            this._synthetic_);
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ANamedXmlContent clone(Map<Node,Node> _map_)
    {
        ANamedXmlContent _cloned_ = new ANamedXmlContent(
            cloneNode(this._name_, _map_),
            this._synthetic_);
        // The child is cloned with the same map before this node's own entry is added.
        _map_.put(this, _cloned_);
        return _cloned_;
    }


    @Override
    public String toString()
    {
        return ""+toString(this._name_);
    }


    @Override
    public EXmlContent kindPXmlContent()
    {
        return EXmlContent.NAMED;
    }

    public TLtBracketString getName()
    {
        return this._name_;
    }

    public void setName(TLtBracketString _name_)
    {
      // Detach the old child node
        if(this._name_ != null) {
            // Clearing the old child's parent first means the replaced token no longer points at
            // this node.
            this._name_.parent(null);
        }

      // Attach the new child node
        if(_name_ != null) {
            // Setting the name to the token it already holds is harmless: its parent was just
            // cleared above, so this branch is skipped and the token is linked back here.
            if(_name_.parent() != null) {
                _name_.parent().removeChild(_name_);
            }

            _name_.parent(this);
        } else {
            // Under the invariant a null name is refused, and the field keeps its old value
            // because the assignment below is not reached.
            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getName() is null");
            }
        }

        this._name_ = _name_;
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean _synthetic_)
    {
        this._synthetic_ = _synthetic_;
    }

    /**
     * Exposes the name as the node's token; it is the same object getName returns.
     */
    public Token getToken()
    {
        return getName();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void removeChild(Node _child_)
    {
        // Reached when a new parent's setter takes this token away; only the field is cleared,
        // because that setter sets the token's parent itself.
        if(this._name_ == _child_) {
            this._name_ = null;

            if(this.is_optional_invariant) {
                throw new TreeInvariantException(this, ".getName() is null");
            }

        } else {
            // Any other node is rejected, so a mismatch between a parent link and this field
            // surfaces as an error.
            throw new RuntimeException("Not a child.");
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void replaceChild(Node _oldChild_, Node _newChild_)
    {
        if(this._name_ == _oldChild_) {
            // Delegating to setName detaches the replacement from its previous parent and applies
            // the invariant; a node of another type fails at the cast.
            setName((TLtBracketString)_newChild_);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends NodeInterface> void getDescendants(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        // Pre-order walk: this node is offered to the filter before its child.
        if(_filter_.accept(this)) {
            ((Collection<NodeInterface>)_collection_).add(this);
        }

        // A guarded node may already have been collected above, but its child is not visited.
        if(_filter_.guard(this)) return;


        if(this._name_ != null) {
            this._name_.getDescendants(_collection_, _filter_);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T extends NodeInterface> void getChildren(Collection<T> _collection_, NodeFilter<T> _filter_)
    {
        // Only the direct child is tested; unlike getDescendants there is no recursion.
        if(this._name_ != null && _filter_.accept(this._name_)) {
            ((Collection<NodeInterface>)_collection_).add(this._name_);
        }
    }

    @Override
    public void checkOptionalInvariant()
    {
        if(this.is_optional_invariant && this._name_ == null) {
            throw new TreeInvariantException(this, ".getName() is null");
        }

        if(this._name_ != null) {
            // Pushes this node's flag down so the child follows the same rule.
            this._name_.setOptionalInvariant(this.is_optional_invariant);
        }

    }


    /**
     * Every apply overload hands the node to the visitor's ANamedXmlContent case; this one casts
     * the Switch to Analysis, so any other Switch fails.
     */
    @Override
    public void apply(Switch _sw)
    {
        ((Analysis) _sw).caseANamedXmlContent(this);
    }

    @Override
    public <A> A apply(Answer<A> _answer)
    {
        return (A) _answer.caseANamedXmlContent(this);
    }

    @Override
    public <Q> void apply(Question<Q> _question, Q _q)
    {
        _question.caseANamedXmlContent(this, _q);
    }

    @Override
    public <Q,A> A apply(QuestionAnswer<Q,A> _question_answer, Q _q)
    {
        return (A) _question_answer.caseANamedXmlContent(this, _q);
    }
}
