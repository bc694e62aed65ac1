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

/**
 * Syntax tree.
 *
 * A compilation unit.
 */
public final class ACompilationUnit extends PCompilationUnit {

	/**
	 * <i>Semantics:</i> start of compilation unit.
	 */
	private Token _token_;

	/**
	 * <i>Semantics:</i> the package declaration, null if none.
	 */
	private APackageDecl _package_decl_;

	/**
	 * <i>Semantics:</i> import declarations.
	 */
	private NodeList<PImportDecl> _imports_;

	/**
	 * <i>Semantics:</i> type declarations.
	 */
	private NodeList<PTypeDecl> _types_;

	/**
	 * <i>Semantics:</i> the file name.
	 */
	private String _file_name_;

	/**
	 * <i>Semantics:</i> the file of the compilation unit.
	 */
	private File _file_;

	/**
	 * <i>Semantics:</i> Map simple names to TypeDeclarations in scope.
	 */
	private Map<String, TypeDeclaration> _type_env_;

	/**
	 * <i>Semantics:</i> Is the compilation unit a synthetic compilation unit
	 */
	private boolean _is_synthetic_;

	/**
	 * The lists must exist before any setter runs, because the list setters fill them through
	 * setAll. Nothing here is required, so an empty unit is valid.
	 */
	public ACompilationUnit() {
		this._imports_ = new NodeList<PImportDecl>(this, "getImports()", true);
		this._types_ = new NodeList<PTypeDecl>(this, "getTypes()", true);
		this.setTypeEnv(null);
	}

	public ACompilationUnit(final Token _token_,
			final APackageDecl _package_decl_,
			final List<? extends PImportDecl> _imports_,
			final List<? extends PTypeDecl> _types_) {
		// The lists are created before the setters that fill them. Moving the setters above these
		// two lines would make setImports and setTypes act on null.
		this._imports_ = new NodeList<PImportDecl>(this, "getImports()", true);
		this._types_ = new NodeList<PTypeDecl>(this, "getTypes()", true);
		this.setToken(_token_);
		this.setPackageDecl(_package_decl_);
		this.setImports(_imports_);
		this.setTypes(_types_);
		this.setTypeEnv(null);
	}

	/**
	 * Without a scope map the unit starts with an empty one. clone() uses this constructor, so
	 * copies always begin with no names in scope.
	 */
	public ACompilationUnit(final Token _token_,
			final APackageDecl _package_decl_,
			final List<? extends PImportDecl> _imports_,
			final List<? extends PTypeDecl> _types_, final String _file_name_,
			final File _file_, final boolean _is_synthetic_) {
		this._imports_ = new NodeList<PImportDecl>(this, "getImports()", true);
		this._types_ = new NodeList<PTypeDecl>(this, "getTypes()", true);
		this.setToken(_token_);
		this.setPackageDecl(_package_decl_);
		this.setImports(_imports_);
		this.setTypes(_types_);
		this.setFileName(_file_name_);
		this.setFile(_file_);
		this.setSynthetic(_is_synthetic_);
		this.setTypeEnv(null);
	}

	/**
	 * The scope map given here is stored without copying. The unit and the caller share it.
	 */
	public ACompilationUnit(final Token _token_,
			final APackageDecl _package_decl_,
			final List<? extends PImportDecl> _imports_,
			final List<? extends PTypeDecl> _types_, final String _file_name_,
			final File _file_,
			final Map<String, TypeDeclaration> _type_env_,
			final boolean _is_synthetic_) {
		this._imports_ = new NodeList<PImportDecl>(this, "getImports()", true);
		this._types_ = new NodeList<PTypeDecl>(this, "getTypes()", true);
		this.setToken(_token_);
		this.setPackageDecl(_package_decl_);
		this.setImports(_imports_);
		this.setTypes(_types_);
		this.setFileName(_file_name_);
		this.setFile(_file_);
		this.setTypeEnv(_type_env_);
		this.setSynthetic(_is_synthetic_);
	}

	@Override
	public ACompilationUnit clone() {
		// Children are deep-cloned, while the file name and File are shared references. The scope
		// map is not carried over, so it starts empty.
		return new ACompilationUnit(this.cloneNode(this._token_),
				this.cloneNode(this._package_decl_),
				this.cloneList(this._imports_),
				this.cloneList(this._types_), this._file_name_, this._file_,
				this._is_synthetic_);
	}

	@Override
	public ACompilationUnit clone(final Map<Node, Node> oldToNewMap) {
		final ACompilationUnit node = new ACompilationUnit(this.cloneNode(
				this._token_, oldToNewMap), this.cloneNode(this._package_decl_,
				oldToNewMap), this.cloneList(this._imports_, oldToNewMap),
				this.cloneList(this._types_, oldToNewMap), this._file_name_,
				this._file_, this._is_synthetic_);
		// Put in the map after the children were cloned and recorded.
		oldToNewMap.put(this, node);
		return node;
	}

	@Override
	public String toString() {
		// The parts are joined in source order. The file, file name, synthetic flag and scope map
		// are left out.
		return "" + this.toString(this._token_)
				+ this.toString(this._package_decl_)
				+ this.toString(this._imports_) + this.toString(this._types_);
	}

	/**
	 * @return start of compilation unit.
	 */
	@Override
	public Token getToken() {
		return this._token_;
	}

	/**
	 * Change the value of start of compilation unit.
	 * 
	 * @param value
	 *            The new value for queries of start of compilation unit.
	 */
	@Override
	public void setToken(final Token value) {
		// The token here is optional. Null is accepted in every mode because this unit checks no
		// invariant.
		if (this._token_ != null) {
			this._token_.parent(null);
		}

		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}

			value.parent(this);
		}

		this._token_ = value;
	}

	/**
	 * @return the package declaration, null if none.
	 */
	@Override
	public APackageDecl getPackageDecl() {
		return this._package_decl_;
	}

	/**
	 * Change the value of the package declaration, null if none.
	 * 
	 * @param value
	 *            The new value for queries of the package declaration, null if
	 *            none.
	 */
	@Override
	public void setPackageDecl(final APackageDecl value) {
		// Null means no package declaration. A new declaration is taken out of its previous parent
		// first.
		if (this._package_decl_ != null) {
			this._package_decl_.parent(null);
		}

		if (value != null) {
			if (value.parent() != null) {
				value.parent().removeChild(value);
			}

			value.parent(this);
		}

		this._package_decl_ = value;
	}

	/**
	 * @return import declarations.
	 */
	@Override
	public LinkedList<PImportDecl> getImports() {
		return this._imports_;
	}

	/**
	 * Replace the list of import declarations.
	 * 
	 * @param value
	 *            The new value for the list of import declarations.
	 */
	@Override
	public void setImports(final List<? extends PImportDecl> value) {
		// The unit's own list is ignored rather than passed into setAll with itself.
		if (value == this._imports_) // no need to do anything
		{
			return;
		}

		this._imports_.setAll(value);
	}

	/**
	 * @return type declarations.
	 */
	@Override
	public LinkedList<PTypeDecl> getTypes() {
		return this._types_;
	}

	/**
	 * Replace the list of type declarations.
	 * 
	 * @param value
	 *            The new value for the list of type declarations.
	 */
	@Override
	public void setTypes(final List<? extends PTypeDecl> value) {
		if (value == this._types_) // no need to do anything
		{
			return;
		}

		this._types_.setAll(value);
	}

	/**
	 * @return the file name.
	 */
	@Override
	public String getFileName() {
		return this._file_name_;
	}

	/**
	 * Change the value of the file name.
	 * 
	 * @param value
	 *            The new value for queries of the file name.
	 */
	@Override
	public void setFileName(final String value) {
		this._file_name_ = value;
	}

	/**
	 * @return the file of the compilation unit.
	 */
	@Override
	public File getFile() {
		return this._file_;
	}

	/**
	 * Change the value of the file of the compilation unit.
	 * 
	 * @param value
	 *            The new value for queries of the file of the compilation unit.
	 */
	@Override
	public void setFile(final File value) {
		this._file_ = value;
	}

	/**
	 * @return Map simple names to TypeDeclarations in scope.
	 */
	@Override
	public Map<String, TypeDeclaration> getTypeEnv() {
		return this._type_env_;
	}

	/**
	 * Change the value of Map simple names to TypeDeclarations in scope.
	 * 
	 * @param value
	 *            The new value for queries of Map simple names to
	 *            TypeDeclarations in scope.
	 */
	@Override
	public void setTypeEnv(Map<String, TypeDeclaration> value) {
		// Null becomes an empty sorted map, so a simple-name lookup never finds a null
		// environment.
		if (value == null) {
			value = new TreeMap<String, TypeDeclaration>();
		}

		this._type_env_ = value;
	}

	/**
	 * @return Is the compilation unit a synthetic compilation unit
	 */
	@Override
	public boolean isSynthetic() {
		return this._is_synthetic_;
	}

	/**
	 * Change the value of Is the compilation unit a synthetic compilation unit
	 * 
	 * @param value
	 *            The new value for queries of Is the compilation unit a
	 *            synthetic compilation unit
	 */
	@Override
	public void setSynthetic(final boolean value) {
		this._is_synthetic_ = value;
	}

	/**
	 * Every field is optional here, so clearing the token or package declaration never throws.
	 */
	@Override
	void removeChild(final Node child) {
		// Remove child
		if (this._token_ == child) {
			this._token_ = null;

			return;
		}

		if (this._package_decl_ == child) {
			this._package_decl_ = null;

			return;
		}

		if (this._imports_.remove(child)) {
			return;
		}

		if (this._types_.remove(child)) {
			return;
		}

		throw new RuntimeException("Not a child.");
	}

	@Override
	void replaceChild(final Node oldChild, final Node newChild) {
		// Replace child
		if (this._token_ == oldChild) {
			this.setToken((Token) newChild);

			return;
		}

		if (this._package_decl_ == oldChild) {
			this.setPackageDecl((APackageDecl) newChild);

			return;
		}

		{
			final ListIterator<PImportDecl> i = this._imports_.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					// A non-null replacement keeps the import's position. Null removes it from the
					// list.
					if (newChild != null) {
						i.set((PImportDecl) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		{
			final ListIterator<PTypeDecl> i = this._types_.listIterator();

			while (i.hasNext()) {
				if (i.next() == oldChild) {
					// The same rule for type declarations, which keeps their order in the file.
					if (newChild != null) {
						i.set((PTypeDecl) newChild);

						return;
					}

					i.remove();

					return;
				}
			}
		}

		throw new RuntimeException("Not a child.");
	}

	/**
	 * Visits this node, then token, package, imports and types. A guard that matches stops the
	 * descent but keeps this node in the result.
	 */
	@Override
	public <T extends NodeInterface> void getDescendants(
			final Collection<T> collection, final NodeFilter<T> filter) {
		if (filter.accept(this)) {
			((Collection) collection).add(this);
		}

		if (filter.guard(this)) {
			return;
		}

		if (this._token_ != null) {
			this._token_.getDescendants(collection, filter);
		}

		if (this._package_decl_ != null) {
			this._package_decl_.getDescendants(collection, filter);
		}

		// Loops run over snapshots, so changes made to the tree during the walk do not disturb the
		// iteration.
		for (final PImportDecl e : new ArrayList<PImportDecl>(this._imports_)) {
			e.getDescendants(collection, filter);
		}

		for (final PTypeDecl e : new ArrayList<PTypeDecl>(this._types_)) {
			e.getDescendants(collection, filter);
		}
	}

	@Override
	public <T extends NodeInterface> void getChildren(
			final Collection<T> collection, final NodeFilter<T> filter) {
		if ((this._token_ != null) && filter.accept(this._token_)) {
			((Collection) collection).add(this._token_);
		}

		if ((this._package_decl_ != null) && filter.accept(this._package_decl_)) {
			((Collection) collection).add(this._package_decl_);
		}

		for (final PImportDecl e : new ArrayList<PImportDecl>(this._imports_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}

		for (final PTypeDecl e : new ArrayList<PTypeDecl>(this._types_)) {
			if (filter.accept(e)) {
				((Collection) collection).add(e);
			}
		}
	}

	/**
	 * The unit has no required fields, so the invariant block checks nothing. The method only
	 * pushes the flag down to each present child.
	 */
	@Override
	public void checkOptionalInvariant() {
		// Removing optional invariant is allowed
		if (is_optional_invariant) {

		}

		// Recurse and check optional invariant
		if (this._token_ != null) {
			this._token_.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		if (this._package_decl_ != null) {
			this._package_decl_.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final PImportDecl e : new ArrayList<PImportDecl>(this._imports_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}

		// Recurse and check optional invariant
		for (final PTypeDecl e : new ArrayList<PTypeDecl>(this._types_)) {
			e.setOptionalInvariant(is_optional_invariant);
		}
	}

	@Override
	public void apply(final Analysis caller) {
		caller.caseACompilationUnit(this);
	}

	@Override
	public <A> A apply(final Answer<A> caller) {
		return caller.caseACompilationUnit(this);
	}

	@Override
	public <Q> void apply(final Question<Q> caller, final Q question) {
		caller.caseACompilationUnit(this, question);
	}

	@Override
	public <Q, A> A apply(final QuestionAnswer<Q, A> caller, final Q question) {
		return caller.caseACompilationUnit(this, question);
	}
}
