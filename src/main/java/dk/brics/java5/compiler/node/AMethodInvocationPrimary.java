/*
 * Represents a method call written after a primary expression. It holds four child slots (prefix,
 * type arguments, name, argument expressions) and four analysis results that are not children: the
 * resolved Method, the result Type, a Constant and a synthetic flag. The setters keep parent links
 * consistent in both directions, and removeChild and replaceChild let a child be detached or
 * swapped. Traversal, cloning and invariant checks all visit the children in source order: prefix,
 * type arguments, name, arguments. Visitors reach the node through the four apply overloads, each
 * dispatching to caseAMethodInvocationPrimary.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.members.Method;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AMethodInvocationPrimary extends PPrimary
    implements IInvocation
{
  /**
   * Optional receiver expression; it may be null, and nothing in this class rejects null for it.
   */
  private PPrimary _prefix_;
  /**
   * Each child list is created with this node as its owner and is refilled through setAll rather
   * than reassigned, so the same list object stays in place for the life of the node.
   */
  private NodeList<PTypeArgument> _type_arguments_ =
    new NodeList<PTypeArgument>(this, "getTypeArguments()", true);
  private TIdentifier _name_;
  private NodeList<PExp> _arguments_ =
    new NodeList<PExp>(this, "getArguments()", true);
  /**
   * The fields from here down are analysis results, not tree children: they get no parent link,
   * traversal does not visit them, and clones share them by reference.
   */
  private Method _method_decl_;
  private Type _type_;
  private Constant _constant_;
  private boolean _is_synthetic_;

  /**
   * Even the empty constructor goes through setConstant, so the constant starts as
   * NonConstant.INSTANCE instead of null.
   */
  public AMethodInvocationPrimary() {
    setConstant(null);
  }

  public AMethodInvocationPrimary(
    PPrimary _prefix_,
    List<? extends PTypeArgument> _type_arguments_,
    TIdentifier _name_,
    List<? extends PExp> _arguments_)
  {
    setPrefix(_prefix_);
    setTypeArguments(_type_arguments_);
    setName(_name_);
    setArguments(_arguments_);
    setConstant(null);
  }

  public AMethodInvocationPrimary(
    PPrimary _prefix_,
    List<? extends PTypeArgument> _type_arguments_,
    TIdentifier _name_,
    List<? extends PExp> _arguments_,
    Method _method_decl_,
    Type _type_,
    Constant _constant_,
    boolean _is_synthetic_)
  {
    setPrefix(_prefix_);
    setTypeArguments(_type_arguments_);
    setName(_name_);
    setArguments(_arguments_);
    setMethodDecl(_method_decl_);
    setType(_type_);
    setConstant(_constant_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * Children are deep-copied, while the method, type and constant objects are handed to the copy
   * as the same references.
   */
  public AMethodInvocationPrimary clone() {
    return new AMethodInvocationPrimary(
      cloneNode(_prefix_),
      cloneList(_type_arguments_),
      cloneNode(_name_),
      cloneList(_arguments_),
      _method_decl_,
      _type_,
      _constant_,
      _is_synthetic_);
  }

  public AMethodInvocationPrimary clone(Map<Node, Node> oldToNewMap) {
    AMethodInvocationPrimary node =
      new AMethodInvocationPrimary(
        cloneNode(_prefix_, oldToNewMap),
        cloneList(_type_arguments_, oldToNewMap),
        cloneNode(_name_, oldToNewMap),
        cloneList(_arguments_, oldToNewMap),
        _method_decl_,
        _type_,
        _constant_,
        _is_synthetic_);
    // The pair for this node is recorded only after its children have been cloned with the same
    // map.
    oldToNewMap.put(this, node);
    return node;
  }

  public String toString() {
    return
    "" +
    toString(_prefix_) +
    toString(_type_arguments_) +
    toString(_name_) +
    toString(_arguments_);
  }

  public EPrimary kindPPrimary() {
    return EPrimary.METHOD_INVOCATION;
  }

  public PPrimary getPrefix() {
    return _prefix_;
  }

  /**
   * The steps run in a fixed order. The old prefix is unlinked first, then the new one is pulled
   * out of any former parent through removeChild, and only then is it given this node as parent,
   * so one node is never held by two parents.
   */
  public void setPrefix(PPrimary value) {
    if(_prefix_ != null) {
      _prefix_.parent(null);
    }
    if(value != null) {
      if(value.parent() != null) {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }
    _prefix_ = value;
  }

  public LinkedList<PTypeArgument> getTypeArguments() {
    return _type_arguments_;
  }

  public void setTypeArguments(List<? extends PTypeArgument> value) {
    // Passing the node's own list back does nothing; without this check setAll would be given the
    // very list it is about to rewrite.
    if(value == _type_arguments_) return;
    _type_arguments_.setAll(value);
  }

  public TIdentifier getName() {
    return _name_;
  }

  /**
   * Unlike the prefix, the name is mandatory while is_optional_invariant is set, and a null value
   * then raises TreeInvariantException.
   */
  public void setName(TIdentifier value) {
    if(_name_ != null) {
      _name_.parent(null);
    }
    if(value != null) {
      if(value.parent() != null) {
        value.parent().removeChild(value);
      }
    value.parent(this);
    }
    else if(is_optional_invariant) {
      throw new TreeInvariantException(this, ".getName() is null");
    }
    _name_ = value;
  }

  public LinkedList<PExp> getArguments() {
    return _arguments_;
  }

  public void setArguments(List<? extends PExp> value) {
    if(value == _arguments_) return;
    _arguments_.setAll(value);
  }

  /**
   * The name identifier is reported as this node's token.
   */
  public Token getToken() {
    return getName();
  }

  public Method getMethodDecl() {
    return _method_decl_;
  }

  public void setMethodDecl(Method value) {
    _method_decl_ = value;
  }

  public Type getType() {
    return _type_;
  }

  public void setType(Type value) {
    _type_ = value;
  }

  public Constant getConstant() {
    return _constant_;
  }

  /**
   * Null is turned into NonConstant.INSTANCE, and every constructor calls this method, so
   * getConstant never returns null.
   */
  public void setConstant(Constant value) {
    if(value == null) value = NonConstant.INSTANCE;
    _constant_ = value;
  }

  public boolean getSynthetic() {
    return _is_synthetic_;
  }

  public void setSynthetic(boolean value) {
    _is_synthetic_ = value;
  }

  /**
   * Checks the slots in source order and stops at the first match by identity. The list slots rely
   * on remove reporting whether the child was present, and a node found in no slot raises
   * RuntimeException.
   */
  void removeChild(Node child) {
    if(_prefix_ == child) {
      _prefix_ = null;
      return;
    }
    if(_type_arguments_.remove(child)) {
      return;
    }
    if(_name_ == child) {
      // The field is cleared before the invariant check, so when the exception is thrown the name
      // slot is already empty.
      _name_ = null;
      if(is_optional_invariant) {
        throw new TreeInvariantException(this, ".getName() is null");
      }
      return;
    }
    if(_arguments_.remove(child)) {
      return;
    }
    throw new RuntimeException("Not a child.");
  }

  /**
   * Single slots go through their setters, so parent links are updated and a null name can still
   * trip the invariant. In the list slots, a null newChild removes the element instead of storing
   * null.
   */
  void replaceChild(Node oldChild, Node newChild) {
    if(_prefix_ == oldChild) {
      setPrefix((PPrimary) newChild);
      return;
    }
    {
      ListIterator<PTypeArgument> i = _type_arguments_.listIterator();
      while(i.hasNext()) {
        if(i.next() == oldChild) {
          if(newChild != null) {
            i.set((PTypeArgument) newChild);
            return;
          }
          i.remove();
          return;
        }
      }
    }
    if(_name_ == oldChild) {
      setName((TIdentifier) newChild);
      return;
    }
    {
      ListIterator<PExp> i = _arguments_.listIterator();
      while(i.hasNext()) {
        if(i.next() == oldChild) {
          if(newChild != null) {
            i.set((PExp) newChild);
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
   * Adds this node when the filter accepts it; a true guard then stops descent into the children
   * but does not undo that add.
   */
  public <T extends NodeInterface>
  void getDescendants(Collection<T> collection, NodeFilter<T> filter) {
    if(filter.accept(this)) {
      collection.add((T) this);
    }
    if(filter.guard(this)) {
      return;
    }
    if(_prefix_ != null) {
    _prefix_.getDescendants(collection, filter);
    }
    // Loops over a copy of the list, so a filter or callee that edits the list during the walk
    // does not disturb the loop.
    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_)) {
      e.getDescendants(collection, filter);
    }
    if(_name_ != null) {
    _name_.getDescendants(collection, filter);
    }
    for(PExp e : new ArrayList<PExp>(_arguments_)) {
      e.getDescendants(collection, filter);
    }
  }

  public <T extends NodeInterface>
  void getChildren(Collection<T> collection, NodeFilter<T> filter) {
    // Looks only at direct children; unlike getDescendants, it neither tests this node nor
    // consults guard.
    if(_prefix_ != null && filter.accept(_prefix_)) {
      collection.add((T) _prefix_);
    }
    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_)) {
      if(filter.accept(e)) {
        collection.add((T) e);
      }
    }
    if(_name_ != null && filter.accept(_name_)) {
      collection.add((T) _name_);
    }
    for(PExp e : new ArrayList<PExp>(_arguments_)) {
      if(filter.accept(e)) {
        collection.add((T) e);
      }
    }
  }

  /**
   * Enforces the name requirement first, then pushes this node's is_optional_invariant setting
   * down to every child that is present.
   */
  public void checkOptionalInvariant() {
    if(is_optional_invariant) {
      if(_name_ == null) {
        throw new TreeInvariantException(this, ".getName() is null");
      }
    }
    if(_prefix_ != null) {
      _prefix_.setOptionalInvariant(is_optional_invariant);
    }
    for(PTypeArgument e : new ArrayList<PTypeArgument>(_type_arguments_)) {
      e.setOptionalInvariant(is_optional_invariant);
    }
    if(_name_ != null) {
      _name_.setOptionalInvariant(is_optional_invariant);
    }
    for(PExp e : new ArrayList<PExp>(_arguments_)) {
      e.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * The Switch is cast to Analysis, so any other Switch implementation fails with
   * ClassCastException.
   */
  public void apply(Switch sw) {
    ((Analysis) sw).caseAMethodInvocationPrimary(this);
  }

  public <A> A apply(Answer<A> caller) {
    return caller.caseAMethodInvocationPrimary(this);
  }

  public <Q> void apply(Question<Q> caller, Q question) {
    caller.caseAMethodInvocationPrimary(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question) {
    return caller.caseAMethodInvocationPrimary(this, question);
  }
}
