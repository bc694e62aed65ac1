/*
 * Represents a `new` primary expression as a tree node. Its syntactic children are the `new`
 * token, an optional prefix primary, type arguments, the class type, argument expressions and an
 * optional anonymous type declaration. The resolved constructor, type, constant and synthetic flag
 * are held as plain attributes and are never reparented. Setters move an incoming node out of its
 * previous parent (via that parent's `removeChild`) before adopting it, so a node has at most one
 * parent. `getDescendants` and `getChildren` visit children in field order, and each `apply`
 * overload hands the node to the matching `caseANewPrimary` of a visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@SuppressWarnings("all") 
public final class ANewPrimary extends PPrimary implements IInvocation
{
    /**
     * Required child: whenever `is_optional_invariant` is set, `setToken`, `removeChild` and
     * `checkOptionalInvariant` all throw if it is null.
     */
    private TNew _token_;
    /**
     * Optional child: null is accepted by `setPrefix` and `removeChild` without any invariant
     * check.
     */
    private PPrimary _prefix_;
    /**
     * This list object is never reassigned; `setTypeArguments` replaces its contents in place
     * through `setAll`.
     */
    private NodeList<PTypeArgument> _type_arguments_ = new NodeList<PTypeArgument>(this, "getTypeArguments()", true);
    private AReferenceType _class_type_;
    private NodeList<PExp> _arguments_ = new NodeList<PExp>(this, "getArguments()", true);
    private AAnonymousTypeDecl _type_decl_;

    // Extra attributes...
    private dk.brics.java5.compiler.type.members.Constructor _constructor_decl_;
    private dk.brics.java5.compiler.type.Type _type_;
    /**
     * Kept non-null: every constructor routes through `setConstant`, which substitutes
     * `NonConstant.INSTANCE` for null.
     */
    private dk.brics.java5.compiler.type.constant.Constant _constant_;
    private boolean _synthetic_;


    /**
     * Leaves every child null and both lists empty, but still calls `setConstant(null)` so that
     * `getConstant` yields `NonConstant.INSTANCE` rather than null.
     */
    public ANewPrimary()
    {
        this.setConstant(null);
    }

    /**
     * Each setter reparents its argument in turn. The resolved constructor and type stay null and
     * `synthetic` stays false until set later.
     */
    public ANewPrimary(TNew token, PPrimary prefix, List<? extends PTypeArgument> type_arguments, AReferenceType class_type, List<? extends PExp> arguments, AAnonymousTypeDecl type_decl)
    {
        this.setToken(token);
        this.setPrefix(prefix);
        this.setTypeArguments(type_arguments);
        this.setClassType(class_type);
        this.setArguments(arguments);
        this.setTypeDecl(type_decl);
        this.setConstant(null);
    }

    public ANewPrimary(TNew token, PPrimary prefix, List<? extends PTypeArgument> type_arguments, AReferenceType class_type, List<? extends PExp> arguments, AAnonymousTypeDecl type_decl, dk.brics.java5.compiler.type.members.Constructor constructor_decl, dk.brics.java5.compiler.type.Type type, dk.brics.java5.compiler.type.constant.Constant constant, boolean synthetic)
    {
        this.setToken(token);
        this.setPrefix(prefix);
        this.setTypeArguments(type_arguments);
        this.setClassType(class_type);
        this.setArguments(arguments);
        this.setTypeDecl(type_decl);
        this.setConstructorDecl(constructor_decl);
        this.setType(type);
        this.setConstant(constant);
        this.setSynthetic(synthetic);
    }

    /**
     * Children are copied through `cloneNode`/`cloneList`, while the constructor declaration,
     * type, constant and synthetic flag are handed to the copy as the same references.
     */
    public ANewPrimary clone()
    {
        return new ANewPrimary(cloneNode(_token_), cloneNode(_prefix_), cloneList(_type_arguments_), cloneNode(_class_type_), cloneList(_arguments_), cloneNode(_type_decl_), _constructor_decl_, _type_, _constant_, _synthetic_);
    }

    public ANewPrimary clone(Map<Node, Node> map)
    {
        // The constructor arguments, and therefore all child clones, are evaluated before this
        // node's own original-to-copy entry is put into the map.
        ANewPrimary clone = new ANewPrimary(cloneNode(_token_, map), cloneNode(_prefix_, map), cloneList(_type_arguments_, map), cloneNode(_class_type_, map), cloneList(_arguments_, map), cloneNode(_type_decl_, map), _constructor_decl_, _type_, _constant_, _synthetic_);
        map.put(this, clone);
        return clone;
    }

    public String toString()
    {
        // Concatenates the children's text in field order; the semantic attributes are not part of
        // the result.
        return "" + toString(_token_) + toString(_prefix_) + toString(_type_arguments_) + toString(_class_type_) + toString(_arguments_) + toString(_type_decl_);
    }

    public EPrimary kindPPrimary()
    {
        return EPrimary.NEW;
    }

    public TNew getToken()
    {
        return _token_;
    }

    /**
     * Clears the old token's parent link first. Passing the current token again therefore finds
     * `node.parent()` already null, skips `removeChild`, and simply reattaches it.
     */
    public void setToken(TNew node)
    {
        if (_token_ != null)
        {
            _token_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                // Detaching from the former parent keeps a node from being listed as a child of
                // two parents at once.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getToken() is null");
        }

        _token_ = node;
    }

    public PPrimary getPrefix()
    {
        return _prefix_;
    }

    public void setPrefix(PPrimary node)
    {
        if (_prefix_ != null)
        {
            _prefix_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _prefix_ = node;
    }

    public LinkedList<PTypeArgument> getTypeArguments()
    {
        return _type_arguments_;
    }

    /**
     * The identity check means passing the list returned by `getTypeArguments` back in does not
     * feed the list into its own `setAll`.
     */
    public void setTypeArguments(List<? extends PTypeArgument> list)
    {
        // Do nothing if the list is the same as the current list.
        if (list == _type_arguments_)
        {
            return;
        }

        _type_arguments_.setAll(list);
    }

    public AReferenceType getClassType()
    {
        return _class_type_;
    }

    public void setClassType(AReferenceType node)
    {
        if (_class_type_ != null)
        {
            _class_type_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else
        if (is_optional_invariant)
        {
            throw new TreeInvariantException(this, ".getClassType() is null");
        }

        _class_type_ = node;
    }

    public LinkedList<PExp> getArguments()
    {
        return _arguments_;
    }

    public void setArguments(List<? extends PExp> list)
    {
        // Do nothing if the list is the same as the current list.
        if (list == _arguments_)
        {
            return;
        }

        _arguments_.setAll(list);
    }

    public AAnonymousTypeDecl getTypeDecl()
    {
        return _type_decl_;
    }

    public void setTypeDecl(AAnonymousTypeDecl node)
    {
        if (_type_decl_ != null)
        {
            _type_decl_.parent(null);
        }

        if (node != null)
        {
            if (node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _type_decl_ = node;
    }

    public dk.brics.java5.compiler.type.members.Constructor getConstructorDecl()
    {
        return _constructor_decl_;
    }

    public void setConstructorDecl(dk.brics.java5.compiler.type.members.Constructor constructor_decl)
    {
        _constructor_decl_ = constructor_decl;
    }

    /**
     * Builds a fresh `TIdentifier` from `Util.getTypeName` of the class type on every call. The
     * result is not a child of this node, so each call yields a new object.
     */
    public TIdentifier getName()
    {
        return new TIdentifier(Util.getTypeName(this.getClassType()));
    }

    public dk.brics.java5.compiler.type.Type getType()
    {
        return _type_;
    }

    public void setType(dk.brics.java5.compiler.type.Type type)
    {
        _type_ = type;
    }

    public dk.brics.java5.compiler.type.constant.Constant getConstant()
    {
        return _constant_;
    }

    /**
     * Maps null to `NonConstant.INSTANCE`, so callers can test the constant without a null check.
     */
    public void setConstant(dk.brics.java5.compiler.type.constant.Constant constant)
    {
        if (constant == null)
        {
            constant = dk.brics.java5.compiler.type.constant.NonConstant.INSTANCE;
        }

        _constant_ = constant;
    }

    public boolean getSynthetic()
    {
        return _synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        _synthetic_ = synthetic;
    }

    /**
     * Called when a child is taken away, for example by another parent's setter. Single fields are
     * matched by identity in field order. List children are removed through `NodeList.remove`,
     * whose boolean result decides whether to keep searching. Required fields are cleared before
     * the invariant exception is thrown.
     */
    void removeChild(Node child)
    {
        // Remove the child.
        if (_token_ == child)
        {
            _token_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            return;
        }

        if (_prefix_ == child)
        {
            _prefix_ = null;

            return;
        }

        if (_type_arguments_.remove(child))
        {
            return;
        }

        if (_class_type_ == child)
        {
            _class_type_ = null;

            if (is_optional_invariant)
            {
                throw new TreeInvariantException(this, ".getClassType() is null");
            }

            return;
        }

        if (_arguments_.remove(child))
        {
            return;
        }

        if (_type_decl_ == child)
        {
            _type_decl_ = null;

            return;
        }

        // Reached only when the node is in no field and in neither list.
        throw new RuntimeException("Not a child.");
    }

    /**
     * Single fields go through their setters, so reparenting and the null checks apply. A list
     * entry is overwritten at its position: with arguments [a, b, c], `replaceChild(b, d)` gives
     * [a, d, c], while `replaceChild(b, null)` removes the entry, giving [a, c].
     */
    void replaceChild(Node old_child, Node new_child)
    {
        if (_token_ == old_child)
        {
            this.setToken((TNew) new_child);
            return;
        }

        if (_prefix_ == old_child)
        {
            this.setPrefix((PPrimary) new_child);
            return;
        }

        for (ListIterator<PTypeArgument> i = _type_arguments_.listIterator(); i.hasNext();)
        {
            if (i.next() == old_child)
            {
                if (new_child != null)
                {
                    i.set((PTypeArgument) new_child);
                    return;
                }

                i.remove();

                return;
            }
        }

        if (_class_type_ == old_child)
        {
            this.setClassType((AReferenceType) new_child);
            return;
        }

        for (ListIterator<PExp> i = _arguments_.listIterator(); i.hasNext();)
        {
            if (i.next() == old_child)
            {
                if (new_child != null)
                {
                    i.set((PExp) new_child);
                    return;
                }

                i.remove();

                return;
            }
        }

        if (_type_decl_ == old_child)
        {
            this.setTypeDecl((AAnonymousTypeDecl) new_child);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk. The filter's `accept` decides whether this node is collected, and its
     * `guard` then decides whether to stop before the children, so a guarded node can still be
     * collected itself.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
    {
        // Add this node to the collection if it passes the filter and return
        // without calculating any descendants if the guard holds.
        if (filter.accept(this))
        {
            collection.add((T) this);
        }

        if (filter.guard(this))
        {
            return;
        }

        // Get the descendants of each of the children.
        if (_token_ != null)
        {
            _token_.getDescendants(collection, filter);
        }

        if (_prefix_ != null)
        {
            _prefix_.getDescendants(collection, filter);
        }

        // Iterates over an `ArrayList` snapshot, so changes to the live list made during the visit
        // do not disturb this loop.
        for (Iterator<PTypeArgument> i = new ArrayList<PTypeArgument>(_type_arguments_).iterator(); i.hasNext();)
        {
            PTypeArgument n = i.next();
            n.getDescendants(collection, filter);
        }

        if (_class_type_ != null)
        {
            _class_type_.getDescendants(collection, filter);
        }

        for (Iterator<PExp> i = new ArrayList<PExp>(_arguments_).iterator(); i.hasNext();)
        {
            PExp n = i.next();
            n.getDescendants(collection, filter);
        }

        if (_type_decl_ != null)
        {
            _type_decl_.getDescendants(collection, filter);
        }
    }

    /**
     * Collects only direct children that pass `accept`. It does not recurse and does not consult
     * `guard`.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
    {
        if ((_token_ != null) && filter.accept(_token_))
        {
            collection.add((T) _token_);
        }

        if ((_prefix_ != null) && filter.accept(_prefix_))
        {
            collection.add((T) _prefix_);
        }

        for (PTypeArgument n : new ArrayList<PTypeArgument>(_type_arguments_))
        {
            if (filter.accept(n))
            {
                collection.add((T) n);
            }
        }

        if ((_class_type_ != null) && filter.accept(_class_type_))
        {
            collection.add((T) _class_type_);
        }

        for (PExp n : new ArrayList<PExp>(_arguments_))
        {
            if (filter.accept(n))
            {
                collection.add((T) n);
            }
        }

        if ((_type_decl_ != null) && filter.accept(_type_decl_))
        {
            collection.add((T) _type_decl_);
        }
    }

    /**
     * Checks the required token and class type only while the flag is set, then pushes the current
     * flag value, true or false, to every present child and list entry.
     */
    public void checkOptionalInvariant()
    {
        if (is_optional_invariant)
        {
            if (_token_ == null)
            {
                throw new TreeInvariantException(this, ".getToken() is null");
            }

            if (_class_type_ == null)
            {
                throw new TreeInvariantException(this, ".getClassType() is null");
            }
        }

        // Set children to optional invariant.
        if (_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }

        if (_prefix_ != null)
        {
            _prefix_.setOptionalInvariant(is_optional_invariant);
        }

        for (Iterator<PTypeArgument> i = new ArrayList<PTypeArgument>(_type_arguments_).iterator(); i.hasNext();)
        {
            PTypeArgument n = i.next();
            n.setOptionalInvariant(is_optional_invariant);
        }

        if (_class_type_ != null)
        {
            _class_type_.setOptionalInvariant(is_optional_invariant);
        }

        for (Iterator<PExp> i = new ArrayList<PExp>(_arguments_).iterator(); i.hasNext();)
        {
            PExp n = i.next();
            n.setOptionalInvariant(is_optional_invariant);
        }

        if (_type_decl_ != null)
        {
            _type_decl_.setOptionalInvariant(is_optional_invariant);
        }
    }

    /**
     * Casts the switch to `Analysis`; any other `Switch` implementation causes a
     * `ClassCastException`.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseANewPrimary(this);
    }

    /**
     * Returns whatever the visitor's `caseANewPrimary` computes for this node.
     */
    public <A> A apply(Answer<A> caseTarget)
    {
        return caseTarget.caseANewPrimary(this);
    }

    public <Q> void apply(Question<Q> caseTarget, Q question)
    {
        caseTarget.caseANewPrimary(this, question);
    }

    /**
     * Passes the caller's question through unchanged and returns the visitor's answer.
     */
    public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q question)
    {
        return caseTarget.caseANewPrimary(this, question);
    }
}
