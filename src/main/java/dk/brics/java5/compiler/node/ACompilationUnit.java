/*
 * Represents one parsed source file as a tree node. Its children are an optional token, an
 * optional package declaration, and lists of import and type declarations. File name, File, a type
 * environment map and a synthetic flag are kept as plain attributes rather than children. Setters
 * keep parent links consistent by detaching a node from its previous parent before adopting it.
 * removeChild and replaceChild let a child's new parent drop or swap it by identity.
 * getDescendants and getChildren walk the children through a NodeFilter, and the apply overloads
 * dispatch to the matching caseACompilationUnit method of the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("nls")
public final class ACompilationUnit extends PCompilationUnit
{
    /**
     * The token and package declaration are single-child slots; both may be null, and no setter or
     * invariant check in this class rejects null for them.
     */
    private Token _token_;
    private APackageDecl _package_decl_;
    /**
     * Both lists are NodeLists created with this node as owner; getImports and getTypes return
     * these same live list objects, not copies.
     */
    private final NodeList<PImportDecl> _imports_ = new NodeList<PImportDecl>(this, "getImports()", true);
    private final NodeList<PTypeDecl> _types_ = new NodeList<PTypeDecl>(this, "getTypes()", true);
    /**
     * File name, File, type environment and synthetic flag are attributes, not children: they are
     * never reparented, traversed by getDescendants or deep-copied by clone.
     */
    private String _file_name_;
    private File _file_;
    private Map<String,TypeDeclaration> _type_env_;
    private boolean _synthetic_;

    /**
     * Every constructor ends by calling setTypeEnv, so a new unit always holds a non-null type
     * environment, an empty map unless one is passed in.
     */
    public ACompilationUnit()
    {
        setTypeEnv(null);
    }

    public ACompilationUnit(
        Token _token_,
        APackageDecl _package_decl_,
        List<? extends PImportDecl> _imports_,
        List<? extends PTypeDecl> _types_)
    {
        setToken(_token_);
        setPackageDecl(_package_decl_);
        setImports(_imports_);
        setTypes(_types_);
        setTypeEnv(null);
    }

    public ACompilationUnit(
        Token _token_,
        APackageDecl _package_decl_,
        List<? extends PImportDecl> _imports_,
        List<? extends PTypeDecl> _types_,
        String _file_name_,
        File _file_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setPackageDecl(_package_decl_);
        setImports(_imports_);
        setTypes(_types_);
        setFileName(_file_name_);
        setFile(_file_);
        setSynthetic(_synthetic_);
        setTypeEnv(null);
    }

    /**
     * Only this constructor takes a type environment; passing null still yields a fresh empty map
     * through setTypeEnv.
     */
    public ACompilationUnit(
        Token _token_,
        APackageDecl _package_decl_,
        List<? extends PImportDecl> _imports_,
        List<? extends PTypeDecl> _types_,
        String _file_name_,
        File _file_,
        Map<String,TypeDeclaration> _type_env_,
        boolean _synthetic_)
    {
        setToken(_token_);
        setPackageDecl(_package_decl_);
        setImports(_imports_);
        setTypes(_types_);
        setFileName(_file_name_);
        setFile(_file_);
        setTypeEnv(_type_env_);
        setSynthetic(_synthetic_);
    }

    /**
     * Deep-copies the token, package declaration and both lists, but passes file name, File and
     * synthetic flag by reference; the copy's type environment is a new empty map because the
     * seven-argument constructor calls setTypeEnv(null).
     */
    @Override
    public ACompilationUnit clone()
    {
        return new ACompilationUnit(
            cloneNode(_token_),
            cloneNode(_package_decl_),
            cloneList(_imports_),
            cloneList(_types_),
            _file_name_,
            _file_,
            _synthetic_);
    }

    /**
     * Same copy as clone(), and also records this node's original-to-copy pair in old_to_new once
     * its children have been cloned.
     */
    @Override
    public ACompilationUnit clone(Map<Node,Node> old_to_new)
    {
        ACompilationUnit clone = new ACompilationUnit(
            cloneNode(_token_, old_to_new),
            cloneNode(_package_decl_, old_to_new),
            cloneList(_imports_, old_to_new),
            cloneList(_types_, old_to_new),
            _file_name_,
            _file_,
            _synthetic_);
        old_to_new.put(this, clone);
        return clone;
    }

    @Override
    public String toString()
    {
        // Concatenates the children's text in tree order: token, package declaration, imports,
        // types; attributes such as the file name are left out.
        return ""
            + toString(_token_)
            + toString(_package_decl_)
            + toString(_imports_)
            + toString(_types_);
    }

    public Token getToken()
    {
        return _token_;
    }

    /**
     * Clears the old token's parent link, then takes the new token away from any current parent
     * before adopting it, so a node never sits under two parents; passing null just empties the
     * slot.
     */
    public void setToken(Token node)
    {
        if(_token_ != null)
        {
            _token_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // The previous parent's removeChild drops its own reference; without it that
                // parent would still point at a node whose parent is now this one.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _token_ = node;
    }

    public APackageDecl getPackageDecl()
    {
        return _package_decl_;
    }

    public void setPackageDecl(APackageDecl node)
    {
        if(_package_decl_ != null)
        {
            _package_decl_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _package_decl_ = node;
    }

    public LinkedList<PImportDecl> getImports()
    {
        return _imports_;
    }

    /**
     * Returns early when given this node's own list, so setImports(getImports()) leaves the
     * imports unchanged; setTypes does the same for the types list.
     */
    public void setImports(List<? extends PImportDecl> list)
    {
        if(list == _imports_)
        {
            return;
        }

        _imports_.setAll(list);
    }

    public LinkedList<PTypeDecl> getTypes()
    {
        return _types_;
    }

    public void setTypes(List<? extends PTypeDecl> list)
    {
        if(list == _types_)
        {
            return;
        }

        _types_.setAll(list);
    }

    public String getFileName()
    {
        return _file_name_;
    }

    public void setFileName(String file_name)
    {
        _file_name_ = file_name;
    }

    public File getFile()
    {
        return _file_;
    }

    public void setFile(File file)
    {
        _file_ = file;
    }

    public Map<String,TypeDeclaration> getTypeEnv()
    {
        return _type_env_;
    }

    /**
     * A passed map is kept by reference, so later changes made through it are seen here. A null
     * argument becomes an empty TreeMap, ordered by its string keys, so getTypeEnv never returns
     * null.
     */
    public void setTypeEnv(Map<String,TypeDeclaration> type_env)
    {
		// create new type env if type_env==null
		if (type_env == null)
			type_env = new TreeMap<String,TypeDeclaration>();
        _type_env_ = type_env;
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
     * Clears the token or package slot if it is the child by identity, otherwise tries the import
     * list and then the type list, and throws if the node is found in none of them.
     */
    void removeChild(Node child)
    {
        // Remove child
        if(_token_ == child)
        {
            _token_ = null;
            return;
        }

        if(_package_decl_ == child)
        {
            _package_decl_ = null;
            return;
        }

        if(_imports_.remove(child))
        {
            return;
        }

        if(_types_.remove(child))
        {
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Matches old_child by identity. A single slot is reassigned through its setter so parent
     * links are updated; in a list a non-null replacement is put at the same position and a null
     * one removes the entry. The casts throw ClassCastException if new_child has the wrong node
     * type.
     */
    void replaceChild(Node old_child, Node new_child)
    {
        // Replace child
        if(_token_ == old_child)
        {
            setToken((Token) new_child);
            return;
        }

        if(_package_decl_ == old_child)
        {
            setPackageDecl((APackageDecl) new_child);
            return;
        }

        for(ListIterator<PImportDecl> i = _imports_.listIterator(); i.hasNext();)
        {
            if(i.next() == old_child)
            {
                if(new_child != null)
                {
                    i.set((PImportDecl) new_child);
                    return;
                }

                i.remove();
                return;
            }
        }

        for(ListIterator<PTypeDecl> i = _types_.listIterator(); i.hasNext();)
        {
            if(i.next() == old_child)
            {
                if(new_child != null)
                {
                    i.set((PTypeDecl) new_child);
                    return;
                }

                i.remove();
                return;
            }
        }

        throw new RuntimeException("Not a child.");
    }

    /**
     * Pre-order walk: this node is added if accepted, then a true guard stops descent into the
     * children, though this node may already have been added. Children are visited token, package
     * declaration, imports, types.
     */
    public <T extends NodeInterface> void getDescendants(Collection<T> coll,
                                                         NodeFilter<T> filter)
    {
        if (filter.accept(this))
            coll.add((T)this);
        if (filter.guard(this))
            return;

        if(_token_ != null)
        {
            _token_.getDescendants(coll, filter);
        }

        if(_package_decl_ != null)
        {
            _package_decl_.getDescendants(coll, filter);
        }

        // Iterates over an ArrayList snapshot, so changes made to the live list while its subtrees
        // are visited cannot disturb this loop.
        for(PImportDecl temp : new ArrayList<PImportDecl>(_imports_))
        {
            temp.getDescendants(coll, filter);
        }

        for(PTypeDecl temp : new ArrayList<PTypeDecl>(_types_))
        {
            temp.getDescendants(coll, filter);
        }

    }

    /**
     * Collects only direct children that the filter accepts; unlike getDescendants it neither
     * tests this node nor consults guard.
     */
    public <T extends NodeInterface> void getChildren(Collection<T> coll,
                                                      NodeFilter<T> filter)
    {
        if(_token_ != null && filter.accept(_token_))
        {
            coll.add((T)_token_);
        }

        if(_package_decl_ != null && filter.accept(_package_decl_))
        {
            coll.add((T)_package_decl_);
        }

        for(PImportDecl temp : new ArrayList<PImportDecl>(_imports_))
        {
            if (filter.accept(temp))
                coll.add((T)temp);
        }

        for(PTypeDecl temp : new ArrayList<PTypeDecl>(_types_))
        {
            if (filter.accept(temp))
                coll.add((T)temp);
        }
    }

    /**
     * Copies this node's is_optional_invariant flag to each direct child through
     * setOptionalInvariant.
     */
    public void checkOptionalInvariant() {
		if (is_optional_invariant)
			{}
        
        if(_token_ != null)
        {
            _token_.setOptionalInvariant(is_optional_invariant);
        }

        if(_package_decl_ != null)
        {
            _package_decl_.setOptionalInvariant(is_optional_invariant);
        }

        for(PImportDecl temp : new ArrayList<PImportDecl>(_imports_))
        {
            temp.setOptionalInvariant(is_optional_invariant);
        }

        for(PTypeDecl temp : new ArrayList<PTypeDecl>(_types_))
        {
            temp.setOptionalInvariant(is_optional_invariant);
        }

    }

    /**
     * The Switch is cast to Analysis, so passing any other Switch implementation throws
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACompilationUnit(this);
    }

    /**
     * This and the two overloads below hand this node, plus the extra argument where one is given,
     * to the matching caseACompilationUnit method and return its result where there is one.
     */
    public <A> A apply(Answer<A> ans) {
        return ans.caseACompilationUnit(this);
    }
    
    public <Q> void apply(Question<Q> q, Q in) {
        q.caseACompilationUnit(this, in);
    }
    
    public <Q,A> A apply(QuestionAnswer<Q,A> qa, Q in) {
        return qa.caseACompilationUnit(this, in);
    }
}
