/*
 * Models the body of an anonymous class. Its children are the opening brace, the member
 * declarations, an optional supertype and a list of implemented interfaces, and it also keeps
 * bookkeeping that is not part of the tree. The two child lists are final NodeList objects bound
 * to this node, so their setters replace the contents rather than the lists. Name, counter, type
 * environment and type declaration are plain fields that are never reparented, and clones share
 * them, except that each clone starts with a new empty type environment. Only the brace token is
 * enforced by the optional invariant; the supertype may be null and both lists may be empty.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Body of an anonymous class, after "new T(...)" or an enum constant. The parser fills in
 * the opening brace and the members; the supertype is set by type linking, and the name and
 * the other fields by later phases.
 */
public final class AAnonymousTypeDecl extends PTypeDecl
{
    private TLBrace _token_;
    /**
     * Final, so the list that getMembers returns stays this node's live member list for the node's
     * whole lifetime.
     */
    private final NodeList<PDecl> _members_ = new NodeList<PDecl>(this, "getMembers()", true);
    private AReferenceType _extends_;
    private final NodeList<AReferenceType> _implements_ =
        new NodeList<AReferenceType>(this, "getImplements()", true);
    private TIdentifier _name_;
    /**
     * Zero unless the eight-argument constructor or setAnonymousClassCounter supplies a value.
     */
    private int _anonymous_class_counter_;
    /**
     * Never null after construction: every constructor ends with setTypeEnv(null), which installs
     * an empty TreeMap whose keys are kept in String order.
     */
    private Map<String,TypeDeclaration> _type_env_;
    private TypeDeclaration _type_declaration_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AAnonymousTypeDecl()
    {
        // Only the type environment is initialized. Every single child is null, and both lists
        // start out empty.
        setTypeEnv(null);
    }

    /**
     * Name and type declaration stay null, the counter stays zero and synthetic is false.
     */
    public AAnonymousTypeDecl(
        @SuppressWarnings("hiding") TLBrace _token_,
        @SuppressWarnings("hiding") List<? extends PDecl> _members_,
        @SuppressWarnings("hiding") AReferenceType _extends_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _implements_)
    {
        setToken(_token_);

        setMembers(_members_);

        setExtends(_extends_);

        setImplements(_implements_);

        setTypeEnv(null);
    }

    /**
     * The type environment is not taken here and starts empty.
     */
    public AAnonymousTypeDecl(
        @SuppressWarnings("hiding") TLBrace _token_,
        @SuppressWarnings("hiding") List<? extends PDecl> _members_,
        @SuppressWarnings("hiding") AReferenceType _extends_,
        @SuppressWarnings("hiding") List<? extends AReferenceType> _implements_,
        @SuppressWarnings("hiding") TIdentifier _name_,
        @SuppressWarnings("hiding") int _anonymous_class_counter_,
        @SuppressWarnings("hiding") TypeDeclaration _type_declaration_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setMembers(_members_);

        setExtends(_extends_);

        setImplements(_implements_);

        setName(_name_);

        setAnonymousClassCounter(_anonymous_class_counter_);

        setTypeDeclaration(_type_declaration_);

        setSynthetic(_synthetic_);
        setTypeEnv(null);
    }

    /**
     * The constructor used here does not take a type environment, so the copy starts with an empty
     * one rather than the original's.
     */
    @Override
    public AAnonymousTypeDecl clone()
    {
        // Children are cloned; name, counter and type declaration are shared with the copy.
        return new AAnonymousTypeDecl(
            cloneNode(this._token_),
            cloneList(this._members_),
            cloneNode(this._extends_),
            cloneList(this._implements_),
            this._name_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._synthetic_);
    }

    @Override
    public AAnonymousTypeDecl clone(Map<Node, Node> map)
    {
        // The lists are cloned with the same map as the single children, and this node's own pair
        // is added last.
        AAnonymousTypeDecl node =
          new AAnonymousTypeDecl(
            cloneNode(this._token_, map),
            cloneList(this._members_, map),
            cloneNode(this._extends_, map),
            cloneList(this._implements_, map),
            this._name_,
            this._anonymous_class_counter_,
            this._type_declaration_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        // Concatenates brace, members, supertype and interfaces in that order. Name and counter
        // never appear in the text.
        return ""
            + toString(this._token_)
            + toString(this._members_)
            + toString(this._extends_)
            + toString(this._implements_);
    }

    public ETypeDecl kindPTypeDecl()
    {
        return ETypeDecl.ANONYMOUS;
    }

    public TLBrace getToken()
    {
        return this._token_;
    }

    public void setToken(TLBrace node)
    {
        if(this._token_ != null)
        {
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public LinkedList<PDecl> getMembers()
    {
        return this._members_;
    }

    /**
     * The list object is kept and only its contents are replaced through setAll, so references
     * obtained earlier from getMembers see the new members.
     */
    public void setMembers(List<? extends PDecl> list)
    {
        // Passing back the list from getMembers is a no-op.
        if(list == this._members_)
        {
            return;
        }

        this._members_.setAll(list);
    }

    public AReferenceType getExtends()
    {
        return this._extends_;
    }

    /**
     * Null until type linking sets the supertype.
     */
    public void setExtends(AReferenceType node)
    {
        if(this._extends_ != null)
        {
            this._extends_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._extends_ = node;
    }

    public LinkedList<AReferenceType> getImplements()
    {
        return this._implements_;
    }

    /**
     * Same contract as setMembers, applied to the list of interfaces.
     */
    public void setImplements(List<? extends AReferenceType> list)
    {
        // Passing back the list from getImplements is a no-op.
        if(list == this._implements_)
        {
            return;
        }

        this._implements_.setAll(list);
    }

    public TIdentifier getName()
    {
        return this._name_;
    }

    /**
     * The name is not a child of this node: weeding gives it an empty name, and the
     * binary name is made from the enclosing type and a counter.
     */
    public void setName(TIdentifier value)
    {
        this._name_ = value;
    }

    public int getAnonymousClassCounter()
    {
        return this._anonymous_class_counter_;
    }

    public void setAnonymousClassCounter(int value)
    {
        this._anonymous_class_counter_ = value;
    }

    public Map<String,TypeDeclaration> getTypeEnv()
    {
        return this._type_env_;
    }

    /**
     * The given map is stored as it is, not copied, so later changes the caller makes to it show
     * through getTypeEnv.
     */
    public void setTypeEnv(Map<String,TypeDeclaration> value)
    {
        // Null becomes a fresh empty map, so the getter never returns null.
        if(value == null)
        {
            value = new TreeMap<String,TypeDeclaration>();
        }

        this._type_env_ = value;
    }

    public TypeDeclaration getTypeDeclaration()
    {
        return this._type_declaration_;
    }

    public void setTypeDeclaration(TypeDeclaration value)
    {
        this._type_declaration_ = value;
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
        // Slots are tried in the order token, members, supertype, interfaces, and the first match
        // wins. The supertype is cleared without an invariant check because it is optional.
        if(this._token_ == child)
        {
            this._token_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._members_.remove(child))
        {
            return;
        }

        if(this._extends_ == child)
        {
            this._extends_ = null;
            return;
        }

        if(this._implements_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            setToken((TLBrace) newChild);
            return;
        }

        // Compares by identity over the live list and uses a ListIterator so that set or remove
        // acts at the matched position. For example, replacing the second of three members with
        // null leaves two members, in their original order.
        for(ListIterator<PDecl> i = this._members_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((PDecl) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        // setExtends accepts null, so replacing the supertype with null simply clears it.
        if(this._extends_ == oldChild)
        {
            setExtends((AReferenceType) newChild);
            return;
        }

        for(ListIterator<AReferenceType> i = this._implements_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((AReferenceType) newChild);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        // The unchecked cast relies on the filter accepting only T nodes. The guard prunes every
        // child and list element but not this node.
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        for(PDecl e : new ArrayList<PDecl>(this._members_))
        {
            e.getDescendants(c, f);
        }

        if(this._extends_ != null)
        {
            this._extends_.getDescendants(c, f);
        }

        for(AReferenceType e : new ArrayList<AReferenceType>(this._implements_))
        {
            e.getDescendants(c, f);
        }
    }

    /**
     * Collects direct children in the same order as getDescendants, without descending and without
     * consulting the guard.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        for(PDecl e : new ArrayList<PDecl>(this._members_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }

        if(this._extends_ != null && f.accept(this._extends_))
        {
            c.add((T) this._extends_);
        }

        for(AReferenceType e : new ArrayList<AReferenceType>(this._implements_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }
    }

    public void checkOptionalInvariant()
    {
        // Only the brace token is required. The supertype and both lists are not checked; they are
        // only given the flag.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        for(PDecl e : new ArrayList<PDecl>(this._members_))
            e.setOptionalInvariant(is_optional_invariant);

        if(this._extends_ != null)
            this._extends_.setOptionalInvariant(is_optional_invariant);

        for(AReferenceType e : new ArrayList<AReferenceType>(this._implements_))
            e.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAAnonymousTypeDecl(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAAnonymousTypeDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAAnonymousTypeDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAAnonymousTypeDecl(this, in);
    }
}
