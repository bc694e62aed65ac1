/*
 * Holds a single static import as two required children, the import token and the qualified name,
 * plus two values that are not children: the TypeDeclaration chosen for the import and a synthetic
 * flag. Setters keep parent links consistent by detaching the old child and taking the new one
 * from any former parent; replaceChild goes through them and removeChild empties the slot. Walks,
 * getChildren and checkOptionalInvariant cover only the two children and never the
 * TypeDeclaration. The apply overloads hand the node to the matching visitor case.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.util.Collection;
import java.util.Map;

/**
 * Static import declaration "import static a.B.m;". The name includes the member.
 */
public final class ASingleStaticImportDecl extends PImportDecl
{
    /**
     * Required child: with the invariant flag on, null is refused here by the setter, removeChild
     * and checkOptionalInvariant.
     */
    private TImport _token_;
    /**
     * Also required under the invariant, checked in the same places as the token.
     */
    private AName _name_;
    /**
     * Not a child: it has no parent link, is not walked or printed, and the two-argument
     * constructor leaves it null.
     */
    private TypeDeclaration _type_declaration_;
    /**
     * Defaults to false; like the type declaration it sits outside the tree.
     */
    private boolean _synthetic_;

    /**
     * Leaves every child unset; the parser and ASTCreator use the other constructors.
     */
    public ASingleStaticImportDecl()
    {
    }

    public ASingleStaticImportDecl(
        @SuppressWarnings("hiding") TImport _token_,
        @SuppressWarnings("hiding") AName _name_)
    {
        setToken(_token_);

        setName(_name_);

    }

    public ASingleStaticImportDecl(
        @SuppressWarnings("hiding") TImport _token_,
        @SuppressWarnings("hiding") AName _name_,
        @SuppressWarnings("hiding") TypeDeclaration _type_declaration_,
        @SuppressWarnings("hiding") boolean _synthetic_)
    {
        setToken(_token_);

        setName(_name_);

        setTypeDeclaration(_type_declaration_);

        setSynthetic(_synthetic_);
    }

    @Override
    public ASingleStaticImportDecl clone()
    {
        // Children are cloned as subtrees; the other fields are copied by value.
        return new ASingleStaticImportDecl(
            cloneNode(this._token_),
            cloneNode(this._name_),
            this._type_declaration_,
            this._synthetic_);
    }

    @Override
    public ASingleStaticImportDecl clone(Map<Node, Node> map)
    {
        // Because the declaration reference is passed straight to the setter, the copy points at
        // the same TypeDeclaration object as the original; the map gets this node's entry after
        // both children are cloned.
        ASingleStaticImportDecl node =
          new ASingleStaticImportDecl(
            cloneNode(this._token_, map),
            cloneNode(this._name_, map),
            this._type_declaration_,
            this._synthetic_);
        map.put(this, node);
        return node;
    }

    public String toString()
    {
        return ""
            + toString(this._token_)
            + toString(this._name_);
    }

    /**
     * Fixed constant that lets import handling switch on the declaration kind.
     */
    public EImportDecl kindPImportDecl()
    {
        return EImportDecl.SINGLE_STATIC;
    }

    public TImport getToken()
    {
        return this._token_;
    }

    public void setToken(TImport node)
    {
        if(this._token_ != null)
        {
            // The old token's parent link is cut before the replacement is attached.
            this._token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Removing the incoming node from its previous parent first keeps it from having
                // two parents.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }
        else if(is_optional_invariant)
        {
            // Under the invariant, a null token throws before the field is assigned.
            throw new TreeInvariantException(this,".getToken() is null");
        }

        this._token_ = node;
    }

    public AName getName()
    {
        return this._name_;
    }

    public void setName(AName node)
    {
        if(this._name_ != null)
        {
            // Same detach-then-adopt steps as setToken, applied to the name.
            this._name_.parent(null);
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
            // A null name is rejected here when the invariant is on.
            throw new TreeInvariantException(this,".getName() is null");
        }

        this._name_ = node;
    }

    public TypeDeclaration getTypeDeclaration()
    {
        return this._type_declaration_;
    }

    /**
     * Set by type linking to the imported type, or null if it was not found.
     */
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
        // Children are matched by identity, not by equals.
        if(this._token_ == child)
        {
            this._token_ = null;
            // The field is already cleared when this throws.
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }
            return;
        }

        if(this._name_ == child)
        {
            // The name is required too, so its removal gets the same check as the token's.
            this._name_ = null;
            if(is_optional_invariant)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
            return;
        }

        // Any node that is neither child is an error.
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._token_ == oldChild)
        {
            // Delegating to the setters reuses their parent bookkeeping and null checks; a node of
            // the wrong class fails the cast with ClassCastException.
            setToken((TImport) newChild);
            return;
        }

        if(this._name_ == oldChild)
        {
            setName((AName) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> f)
    {
        if(f.accept(this))
        {
            // Pre-order walk: with an accept-all filter, c receives this node, the token's
            // subtree, and then the name's.
            c.add((T) this);
        }

        // Guarding prevents the descent into both children but keeps this node if it was accepted.
        if(f.guard(this)) return;

        // Children in source order; lists are walked over a copy.
        if(this._token_ != null)
        {
            this._token_.getDescendants(c, f);
        }

        if(this._name_ != null)
        {
            this._name_.getDescendants(c, f);
        }
    }

    public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> f)
    {
        // Only direct children are tested; the type declaration is never collected because it is
        // not a node child.
        if(this._token_ != null && f.accept(this._token_))
        {
            c.add((T) this._token_);
        }

        if(this._name_ != null && f.accept(this._name_))
        {
            c.add((T) this._name_);
        }
    }

    public void checkOptionalInvariant()
    {
        // Both children are required, so either one missing throws, the token being checked first.
        if(is_optional_invariant)
        {
            if(this._token_ == null)
            {
                throw new TreeInvariantException(this,".getToken() is null");
            }

            if(this._name_ == null)
            {
                throw new TreeInvariantException(this,".getName() is null");
            }
        }

        // Pushes the flag to every present child.
        if(this._token_ != null)
            this._token_.setOptionalInvariant(is_optional_invariant);

        if(this._name_ != null)
            this._name_.setOptionalInvariant(is_optional_invariant);
    }

    /**
     * The switch must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseASingleStaticImportDecl(this);
    }

    public <A> A apply(Answer<A> ans)
    {
        return ans.caseASingleStaticImportDecl(this);
    }

    public <Q> void apply(Question<Q> q, Q in)
    {
        q.caseASingleStaticImportDecl(this, in);
    }

    public <Q, A> A apply(QuestionAnswer<Q, A> qa, Q in)
    {
        return qa.caseASingleStaticImportDecl(this, in);
    }
}
