package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A class, interface or type variable type. There is one AGenericIdentifier per type
 * argument group: java.util.Map.Entry<K,V> has one part, Outer<X>.Inner<Y> has two.
 */
public final class AReferenceType extends PType
{
    /**
     * The list is final. setIdentifiers replaces its contents, so getIdentifiers always hands out
     * this same live list.
     */
    private final NodeList<AGenericIdentifier> _identifiers_ =
        new NodeList<AGenericIdentifier>(this, "getIdentifiers()", false);
    private ObjectType _object_type_;
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public AReferenceType()
    {
    }

    public AReferenceType(
        @SuppressWarnings("hiding") List<? extends AGenericIdentifier> _identifiers_)
    {
        setIdentifiers(_identifiers_);

    }

    public AReferenceType(
        @SuppressWarnings("hiding") List<? extends AGenericIdentifier> _identifiers_,
        @SuppressWarnings("hiding") ObjectType _object_type_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setIdentifiers(_identifiers_);

        setObjectType(_object_type_);

        setSynthetic(_synthetic_);
    }

    @Override
    public AReferenceType clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new AReferenceType(
            cloneList(this._identifiers_),
            this._object_type_,
            this._synthetic_);
    }

    @Override
    public AReferenceType clone(Map<Node, Node> map)
    {
        // The parts are cloned first, so they are in the map before this node.
        AReferenceType node =
          new AReferenceType(
            cloneList(this._identifiers_, map),
            this._object_type_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._identifiers_);
    }

    public EType kindPType()
    {
        return EType.REFERENCE;
    }

    public LinkedList<AGenericIdentifier> getIdentifiers()
    {
        return this._identifiers_;
    }

    public void setIdentifiers(List<? extends AGenericIdentifier> list)
    {
        // Passing back the list from getIdentifiers is a no-op.
        if(list == this._identifiers_)
        {
            return;
        }

        this._identifiers_.setAll(list);
    }

    /**
     * The first part gives the position; the list must not be empty.
     */
    public Token getToken()
    {
        // For Outer<X>.Inner<Y> this is the token of the Outer part. On an empty list, getFirst
        // throws a NoSuchElementException.
        return getIdentifiers().getFirst().getToken();
    }

    public ObjectType getObjectType()
    {
        return this._object_type_;
    }

    /**
     * Set by type linking to the class, interface or type variable the name resolves to.
     */
    public void setObjectType(ObjectType value)
    {
        this._object_type_ = value;
    }

    /**
     * The linked type as a reference type; null before type linking.
     */
    public ReferenceType getReferenceType()
    {
        // This reads the same field as getObjectType, seen through its supertype.
        return this._object_type_;
    }

    public Type getType()
    {
        return getReferenceType();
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
        // The list may become empty here; checkOptionalInvariant reports that.
        if(this._identifiers_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // The list iterator puts the replacement at the old child's position, so source order is
        // kept.
        for(ListIterator<AGenericIdentifier> i = this._identifiers_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // A null replacement removes the element instead of storing null.
                if(newChild != null)
                {
                    i.set((AGenericIdentifier) newChild);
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
        if(f.accept(this))
        {
            c.add((T) this);
        }

        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        for(AGenericIdentifier e : new ArrayList<AGenericIdentifier>(this._identifiers_))
        {
            e.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Because the loop runs over a copy, a filter that changes the list does not cause a
        // ConcurrentModificationException.
        for(AGenericIdentifier e : new ArrayList<AGenericIdentifier>(this._identifiers_))
        {
            if(f.accept(e))
            {
                c.add((T) e);
            }
        }
    }

    public void checkOptionalInvariant()
    {
        if(is_optional_invariant)
        {
            // Only emptiness is checked here; an empty list would also make getToken throw.
            if(this._identifiers_.isEmpty())
            {
                throw new TreeInvariantException(this,".getIdentifiers() is empty");
            }
        }

        // Pushes the flag to every present child.
        for(AGenericIdentifier e : new ArrayList<AGenericIdentifier>(this._identifiers_))
            e.setOptionalInvariant(is_optional_invariant);
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAReferenceType(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseAReferenceType(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseAReferenceType(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseAReferenceType(this, in);
    }
}
