/*
 * Models an explicit constructor call: an optional qualifying prefix, a required this or super
 * target, type arguments and arguments. The prefix and target setters keep parent links
 * consistent, detaching replaced children and taking new ones from their former parents. Type
 * checking stores the resolved Constructor. For a this(...) call, getThisConstructor then searches
 * the enclosing type declaration for the matching AConstructorDecl and caches it. Clones keep the
 * resolved constructor but drop that cache, so a copy searches its own enclosing type.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.members.Constructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Explicit constructor call "this(...)", "super(...)" or "prefix.super(...)". The target is an
 * AThisPrimary or ASuperPrimary; the statement has no token of its own.
 */
public final class AConstructorInvocationStm extends PStm implements IInvocation
{
    /**
     * Optional; no invariant check applies to it.
     */
    private PPrimary _prefix_;
    /**
     * Required under the invariant; getToken and getName read it without a null check.
     */
    private PPrimary _target_;
    private final NodeList<PTypeArgument> _type_arguments_ =
        new NodeList<PTypeArgument>(this, "getTypeArguments()", true);
    private final NodeList<PExp> _arguments_ = new NodeList<PExp>(this, "getArguments()", true);
    /**
     * Null until the call is resolved; while null, getThisConstructor finds nothing.
     */
    private Constructor _constructor_decl_;
    /**
     * Cache for getThisConstructor; once set, it is returned without being checked again.
     */
    private AConstructorDecl _this_constructor_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AConstructorInvocationStm()
    {
    }

    /**
     * Children only: the resolved constructor and the cache stay null, and synthetic stays false.
     */
    public AConstructorInvocationStm(
        @SuppressWarnings("hiding") PPrimary _prefix_,
        @SuppressWarnings("hiding") PPrimary _target_,
        @SuppressWarnings("hiding") List<? extends PTypeArgument> _type_arguments_,
        @SuppressWarnings("hiding") List<? extends PExp> _arguments_)
    {
        setPrefix(_prefix_);

        setTarget(_target_);

        setTypeArguments(_type_arguments_);

        setArguments(_arguments_);

    }

    public AConstructorInvocationStm(
        @SuppressWarnings("hiding") PPrimary _prefix_,
        @SuppressWarnings("hiding") PPrimary _target_,
        @SuppressWarnings("hiding") List<? extends PTypeArgument> _type_arguments_,
        @SuppressWarnings("hiding") List<? extends PExp> _arguments_,
        @SuppressWarnings("hiding") Constructor _constructor_decl_,
        @SuppressWarnings("hiding") AConstructorDecl _this_constructor_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setPrefix(_prefix_);

        setTarget(_target_);

        setTypeArguments(_type_arguments_);

        setArguments(_arguments_);

        setConstructorDecl(_constructor_decl_);

        setThisConstructor(_this_constructor_);

        setSynthetic(_synthetic_);
    }

    /**
     * With the cache cleared, the copy's getThisConstructor searches the copy's own enclosing
     * type, not the original's.
     */
    @Override
    public AConstructorInvocationStm clone()
    {
        // Children are cloned; the resolved constructor is shared, the cached declaration is not.
        return new AConstructorInvocationStm(
            cloneNode(this._prefix_),
            cloneNode(this._target_),
            cloneList(this._type_arguments_),
            cloneList(this._arguments_),
            this._constructor_decl_,
            null,
            this._synthetic_);
    }

    @Override
    public AConstructorInvocationStm clone(Map<Node, Node> map)
    {
        AConstructorInvocationStm node =
          new AConstructorInvocationStm(
            cloneNode(this._prefix_, map),
            cloneNode(this._target_, map),
            cloneList(this._type_arguments_, map),
            cloneList(this._arguments_, map),
            this._constructor_decl_,
            null,
            this._synthetic_);
        // Recorded after the children were cloned with the same map.
        map.put(this, node);
        return node;
    }

    /**
     * Source-order concatenation of the children's string forms; the resolved constructor is not
     * shown.
     */
    public String toString()
    {
        return ""
            + toString(this._prefix_)
            + toString(this._target_)
            + toString(this._type_arguments_)
            + toString(this._arguments_);
    }

    public EStm kindPStm()
    {
        return EStm.CONSTRUCTOR_INVOCATION;
    }

    public PPrimary getPrefix()
    {
        return this._prefix_;
    }

    /**
     * The prefix is optional: only a qualified call such as o.super() has one.
     */
    public void setPrefix(PPrimary node)
    {
        // Same detach-then-attach steps as for the target, but null is always accepted.
        if(this._prefix_ != null)
        {
            this._prefix_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._prefix_ = node;
    }

    public PPrimary getTarget()
    {
        return this._target_;
    }

    public void setTarget(PPrimary node)
    {
        if(this._target_ != null)
        {
            this._target_.parent(null);
        }

        if(node != null)
        {
            // Taking the node out of its old parent first keeps it from belonging to two trees.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getTarget() is null");
        }

        this._target_ = node;
    }

    public LinkedList<PTypeArgument> getTypeArguments()
    {
        return this._type_arguments_;
    }

    public void setTypeArguments(List<? extends PTypeArgument> list)
    {
        // Passing back the list from getTypeArguments is a no-op.
        if(list == this._type_arguments_)
        {
            return;
        }

        this._type_arguments_.setAll(list);
    }

    public LinkedList<PExp> getArguments()
    {
        return this._arguments_;
    }

    public void setArguments(List<? extends PExp> list)
    {
        // Passing back the list from getArguments is a no-op.
        if(list == this._arguments_)
        {
            return;
        }

        this._arguments_.setAll(list);
    }

    /**
     * The "this" or "super" keyword of the target gives the position.
     */
    public Token getToken()
    {
        // Throws NullPointerException while the target is unset.
        return getTarget().getToken();
    }

    public Constructor getConstructorDecl()
    {
        return this._constructor_decl_;
    }

    /**
     * Set by type checking to the constructor the call resolves to.
     */
    public void setConstructorDecl(Constructor value)
    {
        this._constructor_decl_ = value;
    }

    /**
     * Normally left unset; getThisConstructor then finds the declaration itself.
     */
    public void setThisConstructor(AConstructorDecl value)
    {
        this._this_constructor_ = value;
    }

    /**
     * The name shown in overload resolution messages: the target keyword, as a token that is not
     * attached to this node.
     */
    public TIdentifier getName()
    {
        // Each call builds a new token copying the target token's text, line, position and
        // synthetic flag.
        Token token = getTarget().getToken();
        return new TIdentifier(token.getText(), token.getLine(), token.getPos(),
            token.getSynthetic());
    }

    /**
     * For a this(...) call, the constructor declaration of the same class that the call resolved
     * to. It is looked up among the members of the enclosing type declaration by the resolved
     * constructor and remembered. Null for a super(...) call or while the call is unresolved.
     */
    public AConstructorDecl getThisConstructor()
    {
        // All three conditions must hold: nothing cached yet, a resolved constructor, and a this
        // target. A super target skips the search and returns null unless a value was set
        // directly.
        if(this._this_constructor_ == null && this._constructor_decl_ != null
            && getTarget() != null && getTarget().kindPPrimary() == EPrimary.THIS)
        {
            // Null when the statement sits outside any type declaration, in which case nothing is
            // cached.
            PTypeDecl typeDecl = getAncestor(PTypeDecl.class);
            if(typeDecl != null)
            {
                // Only direct members are scanned, and the first match wins. If none matches, the
                // cache stays null and the search repeats on the next call.
                for(PDecl member : typeDecl.getMembers())
                {
                    if(member instanceof AConstructorDecl
                        && declares((AConstructorDecl) member, this._constructor_decl_))
                    {
                        this._this_constructor_ = (AConstructorDecl) member;
                        break;
                    }
                }
            }
        }

        return this._this_constructor_;
    }

    /**
     * The resolved constructor may be an instance of the declared one (for a generic class), so the
     * erasures are compared as well.
     */
    private static boolean declares(AConstructorDecl decl, Constructor resolved)
    {
        // A declaration whose Constructor has not been built yet can never match.
        Constructor declared = decl.getConstructor();
        if(declared == null)
        {
            return false;
        }

        // Three tests are tried in turn with short-circuit: the two are equal, the declared one
        // equals the resolved one's erasure, or their erasures are equal. resolved is non-null
        // here because the only caller checks it first.
        return declared.equals(resolved)
            || declared.equals(resolved.getErasure())
            || declared.getErasure().equals(resolved.getErasure());
    }

    public boolean getSynthetic()
    {
        return this._synthetic_;
    }

    public void setSynthetic(boolean synthetic)
    {
        this._synthetic_ = synthetic;
    }

    @Override
    void removeChild(Node child)
    {
        // The prefix is optional, so clearing it needs no invariant check.
        if(this._prefix_ == child)
        {
            this._prefix_ = null;
            return;
        }

        if(this._target_ == child)
        {
            // Cleared before the check, so the target is gone even when the exception is thrown.
            this._target_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getTarget() is null");
            }
            return;
        }

        if(this._type_arguments_.remove(child))
        {
            return;
        }

        if(this._arguments_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // The setters handle detaching the old child and attaching the new one, and for the target
        // they reject null under the invariant.
        if(this._prefix_ == oldChild)
        {
            setPrefix((PPrimary) newChild);
            return;
        }

        if(this._target_ == oldChild)
        {
            setTarget((PPrimary) newChild);
            return;
        }

        // List elements are compared by identity, and the first match ends the search.
        for(ListIterator<PTypeArgument> i = this._type_arguments_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PTypeArgument) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<PExp> i = this._arguments_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PExp) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Adds this node if accepted, then descends unless guard stops it; a guarded node can still be
     * collected itself.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._prefix_ != null)
        {
            this._prefix_.getDescendants(c, f);
        }

        if(this._target_ != null)
        {
            this._target_.getDescendants(c, f);
        }

        for(PTypeArgument e : new ArrayList<PTypeArgument>(this._type_arguments_))
        {
            e.getDescendants(c, f);
        }

        for(PExp e : new ArrayList<PExp>(this._arguments_))
        {
            e.getDescendants(c, f);
        }
    }

    /**
     * Direct children only, in source order; guard is not consulted and this node is never added.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._prefix_ != null && f.accept(this._prefix_))
        {
            c.add((T) this._prefix_);
        }

        if(this._target_ != null && f.accept(this._target_))
        {
            c.add((T) this._target_);
        }

        for(PTypeArgument e : new ArrayList<PTypeArgument>(this._type_arguments_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        for(PExp e : new ArrayList<PExp>(this._arguments_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }
    }

    /**
     * Only the target is required, and only while the flag is set.
     */
    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            if(this._target_ == null)
            {
                throw new TreeInvariantException(this,".getTarget() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._prefix_ != null)
            this._prefix_.setOptionalInvariant(is_optional_invariant);

        if(this._target_ != null)
            this._target_.setOptionalInvariant(is_optional_invariant);

        for(PTypeArgument e : new ArrayList<PTypeArgument>(this._type_arguments_))
            e.setOptionalInvariant(is_optional_invariant);

        for(PExp e : new ArrayList<PExp>(this._arguments_))
            e.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The Switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAConstructorInvocationStm(this);
    }

    /**
     * Each overload calls the matching case of its visitor kind, passing the input where there is
     * one and returning the visitor's result.
     */
    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAConstructorInvocationStm(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAConstructorInvocationStm(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAConstructorInvocationStm(this, in);
    }
}
