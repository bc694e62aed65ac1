/*
 * Holds a primary expression node made of a class token, a name and a list of bracket dimensions.
 * It also holds analysis results that are not tree children: a base type declaration, a resolved
 * type, a constant and a synthetic flag. The token and name setters keep parent links two-way, and
 * removeChild and replaceChild are the hooks other parents call back through when a child moves.
 * Traversal runs through getDescendants and getChildren, visitors enter through the apply
 * overloads, and checkOptionalInvariant requires token and name when the inherited
 * is_optional_invariant flag is set.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class ANormalTypeClassPrimary extends PPrimary
{
    private TClazz _token_;
    private AName _name_;
    /**
     * Created with this node as owner and declared final, so it stays the node's one list for its
     * lifetime; setDims hands new contents to it rather than replacing the field.
     */
    private final NodeList<ABracketDim> _dims_ = new NodeList<ABracketDim>(this, "getDims()", true);
    private TypeDeclaration _base_type_;
    private Type _type_;
    /**
     * Never null once constructed, because every constructor goes through setConstant, which turns
     * null into NonConstant.INSTANCE.
     */
    private Constant _constant_;
    private boolean _synthetic_;

    /**
     * Leaves token, name, base type and type null; only the constant gets a value, the
     * non-constant marker.
     */
    public ANormalTypeClassPrimary()
    {
        setConstant(null);
    }

    /**
     * Each child is attached through its setter so it gets this node as parent; the constant
     * defaults to NonConstant.INSTANCE and synthetic stays false.
     */
    public ANormalTypeClassPrimary(
        final TClazz _token_,
        final AName _name_,
        final List<? extends ABracketDim> _dims_)
    {
        setToken(_token_);

        setName(_name_);

        setDims(_dims_);

        setConstant(null);
    }

    /**
     * The attribute fields are stored as given, except that a null constant becomes
     * NonConstant.INSTANCE.
     */
    public ANormalTypeClassPrimary(
        final TClazz _token_,
        final AName _name_,
        final List<? extends ABracketDim> _dims_,
        final TypeDeclaration _base_type_,
        final Type _type_,
        final Constant _constant_,
        final boolean _synthetic_)
    {
        setToken(_token_);

        setName(_name_);

        setDims(_dims_);

        setBaseType(_base_type_);

        setType(_type_);

        setConstant(_constant_);

        setSynthetic(_synthetic_);

    }

    /**
     * Children go through cloneNode and cloneList, but base type, type and constant are handed to
     * the copy as the same references, so original and copy share these analysis results.
     */
    public ANormalTypeClassPrimary clone()
    {
        return new ANormalTypeClassPrimary(
            cloneNode(this._token_),
            cloneNode(this._name_),
            cloneList(this._dims_),
            this._base_type_,
            this._type_,
            this._constant_,
            this._synthetic_);
    }

    /**
     * Works like clone() but threads the map through child cloning, and records this node against
     * its copy once the copy is built so callers can relate originals to copies.
     */
    public ANormalTypeClassPrimary clone(final Map<Node, Node> map)
    {
        final ANormalTypeClassPrimary clone = new ANormalTypeClassPrimary(
            cloneNode(this._token_, map),
            cloneNode(this._name_, map),
            cloneList(this._dims_, map),
            this._base_type_,
            this._type_,
            this._constant_,
            this._synthetic_);

        map.put(this, clone);

        return clone;
    }

    /**
     * Joins the text of token, name and dims in that order, adding no separators itself.
     */
    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._name_)
            + toString(this._dims_);
    }

    @Override
    public EPrimary kindPPrimary()
    {
        return EPrimary.NORMAL_TYPE_CLASS;
    }

    public TClazz getToken()
    {
        return this._token_;
    }

    /**
     * Order matters here. The old token loses its parent first. The new one is then taken from any
     * former parent so it is never attached to two nodes, and only after that is it parented here
     * and stored. When is_optional_invariant is set, a null token throws TreeInvariantException
     * before the field changes.
     */
    public void setToken(final TClazz _token_)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(_token_ != null)
        {
            if(_token_.parent() != null)
            {
                _token_.parent().removeChild(_token_);
            }

            _token_.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        this._token_ = _token_;
    }

    public AName getName()
    {
        return this._name_;
    }

    /**
     * Follows the same detach-then-attach steps as setToken; a null name throws when the invariant
     * flag is set.
     */
    public void setName(final AName _name_)
    {
        if(this._name_ != null)
        {
            this._name_.parent(null);
        }

        if(_name_ != null)
        {
            if(_name_.parent() != null)
            {
                _name_.parent().removeChild(_name_);
            }

            _name_.parent(this);
        }
        else if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getName() is null");
        }

        this._name_ = _name_;
    }

    /**
     * Returns the node's own list, not a copy, so changes made through it alter the tree.
     */
    public LinkedList<ABracketDim> getDims()
    {
        return this._dims_;
    }

    /**
     * Passing the very list that getDims returns ends here at once, so the list is never asked to
     * take its contents from itself.
     */
    public void setDims(final List<? extends ABracketDim> list)
    {
        if (list==this._dims_)
        {
            return;
        }

        this._dims_.setAll(list);
    }

    public TypeDeclaration getBaseType() {
      return this._base_type_;
    }

    /**
     * An analysis attribute only: it gets no parent link, is not visited by traversal, and clone
     * shares it by reference.
     */
    public void setBaseType(final TypeDeclaration _base_type_) {
      this._base_type_ = _base_type_;
    }

    public Type getType() {
      return this._type_;
    }

    public void setType(final Type _type_) {
      this._type_ = _type_;
    }

    public Constant getConstant() {
      return this._constant_;
    }

    /**
     * Null is mapped to NonConstant.INSTANCE so readers of getConstant need no null check.
     * Example: new ANormalTypeClassPrimary(t, n, dims) gives getConstant() ==
     * NonConstant.INSTANCE.
     */
    public void setConstant(final Constant _constant_) {
      if (_constant_ == null)
        this._constant_ = NonConstant.INSTANCE;
      else
        this._constant_ = _constant_;
    }

    public boolean getSynthetic() {
      return this._synthetic_;
    }

    public void setSynthetic(final boolean _synthetic_) {
      this._synthetic_ = _synthetic_;
    }

    /**
     * A child's new parent calls this when the child moves. The matching field is cleared before
     * the invariant check, so with the flag set the slot is already null when
     * TreeInvariantException is thrown. A node that is neither token, name nor an entry in dims
     * gives RuntimeException.
     */
    void removeChild(final Node child)
    {
        // Remove child
        if(this._token_ == child)
        {
            this._token_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            return;
        }

        if(this._name_ == child)
        {
            this._name_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }

            return;
        }

        // remove returns true only if the child was in the list, which ends the search.
        if(this._dims_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Token and name go through their setters, so parent links are updated. For dims, a non-null
     * newChild overwrites the matching entry in place and a null newChild deletes it. Example:
     * with dims [d0, d1, d2], replacing d1 with x gives [d0, x, d2], and replacing it with null
     * gives [d0, d2].
     */
    void replaceChild(final Node oldChild, final Node newChild)
    {
        // Replace child
        if(this._token_ == oldChild)
        {
            setToken((TClazz) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((AName) newChild);
            return;
        }

        // Entries are matched by identity (==), not by equals.
        for(final ListIterator i = this._dims_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set((ABracketDim) newChild);
                    return;
                }
                
                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Walks the tree in pre-order: the filter tests this node before its children. If the guard
     * returns true the subtree below is skipped, although this node may already have been added.
     * Children are visited token first, then name, then dims in list order.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        if(filter.accept((T) this))
        {
            collection.add((T) this);
        }

        if (filter.guard( (T) this))
        {
            return;
        }

        if(this._token_ != null)
        {
            this._token_.getDescendants(collection, filter);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(collection, filter);
        }

        // Iterates a snapshot copy of dims, so changes made to the list during the walk do not
        // disturb this loop.
        for (ABracketDim node : new ArrayList<ABracketDim>(this._dims_))
        {
            node.getDescendants(collection, filter);
        }
    }

    /**
     * Only direct children are tested and added; there is no recursion and no guard check.
     */
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if ((this._token_ != null) && filter.accept((T)this._token_))
        {
            collection.add((T)this._token_);
        }

        if ((this._name_ != null) && filter.accept((T)this._name_))
        {
            collection.add((T)this._name_);
        }

        for (ABracketDim node : new ArrayList<ABracketDim>(this._dims_))
        {
            if (filter.accept((T)node))
            {
                collection.add((T)node);
            }
        }
    }

    /**
     * With the flag set, a missing token or name throws. In either case the flag is then passed to
     * every present child, each dimension included.
     */
    @Override
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (this._token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            if (this._name_ == null)
            {
                throw new TreeInvariantException(this, ".getName() is null");
            }

        }
        if (this._token_ != null)
        {
            this._token_.setOptionalInvariant(this.is_optional_invariant);
        }

        if (this._name_ != null)
        {
            this._name_.setOptionalInvariant(this.is_optional_invariant);
        }

        for (ABracketDim node : new ArrayList<ABracketDim>(this._dims_))
        {
            node.setOptionalInvariant(this.is_optional_invariant);
        }
    }

    /**
     * The Switch is cast to Analysis, so any other Switch fails with ClassCastException.
     */
    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseANormalTypeClassPrimary(this);
    }

    /**
     * Each apply overload calls the visitor's method for this node type and returns the visitor's
     * answer where it has one.
     */
    @Override
    public <A> A apply(final Answer<A> answer)
    {
        return answer.caseANormalTypeClassPrimary(this);
    }

    public <Q> void apply(final Question<Q> question, final Q q)
    {
        question.caseANormalTypeClassPrimary(this, q);
    }

    public <Q, A> A apply(final QuestionAnswer<Q, A> answer, final Q q)
    {
        return answer.caseANormalTypeClassPrimary(this, q);
    }
}
