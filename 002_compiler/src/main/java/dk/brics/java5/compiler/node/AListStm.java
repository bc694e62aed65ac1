/*
 * Models a statement made of a semicolon token and an ordered list of expression children, and
 * keeps parent links consistent as children are set, removed or replaced. Setters detach an
 * incoming child from its previous parent before adopting it, and the optional-invariant flag
 * turns a missing token into a TreeInvariantException. Traversal visits the token first and then
 * the expressions in list order, and the apply overloads pass the node to the visitor's
 * caseAListStm method.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AListStm extends PStm
{
  /**
   * Required when the optional invariant is on; otherwise it may be null, and the traversal
   * methods below test for that.
   */
  private TSemicolon _token_;
  private NodeList<PExp> _exps_ = new NodeList<PExp>(this, "getExps()", true);
  private boolean _is_synthetic_;

  public AListStm()
  {
  }

  public AListStm(
    @SuppressWarnings("hiding") TSemicolon _token_,
    @SuppressWarnings("hiding") List<? extends PExp> _exps_)
  {
    setToken(_token_);
    setExps(_exps_);
  }

  public AListStm(
    @SuppressWarnings("hiding") TSemicolon _token_,
    @SuppressWarnings("hiding") List<? extends PExp> _exps_,
    @SuppressWarnings("hiding") boolean _is_synthetic_)
  {
    setToken(_token_);
    setExps(_exps_);
    setSynthetic(_is_synthetic_);
  }

  @Override
  public AListStm clone()
  {
    // Child nodes are deep-copied through cloneNode and cloneList; the synthetic flag is copied as
    // a plain value.
    return new AListStm(cloneNode(_token_), cloneList(_exps_), _is_synthetic_);
  }

  @Override
  public AListStm clone(Map<Node, Node> oldToNewMap)
  {
    // The old-to-new pair for this node is recorded after its children are cloned, so a lookup of
    // the original returns this copy.
    AListStm node = new AListStm(cloneNode(_token_, oldToNewMap), cloneList(_exps_, oldToNewMap), _is_synthetic_);
    oldToNewMap.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    return "" + toString(_token_) + toString(_exps_);
  }

  @SuppressWarnings("deprecation")
  @Override
  public EStm kindPStm()
  {
    return EStm.LIST;
  }

  @Override
  public TSemicolon getToken()
  {
    return _token_;
  }

  /**
   * Clears the old token's parent link, then pulls the new token out of the node that held it, so
   * a token never has two parents. With the invariant on, a null value throws after the old token
   * is detached but before the field is assigned.
   */
  public void setToken(TSemicolon value)
  {
    if (_token_ != null)
    {
      _token_.parent(null);
    }

    if (value != null)
    {
      if (value.parent() != null)
      {
        value.parent().removeChild(value);
      }
      value.parent(this);
    }
    else if (is_optional_invariant)
    {
      throw new TreeInvariantException(this, ".getToken() is null");
    }

    _token_ = value;
  }

  public LinkedList<PExp> getExps()
  {
    return _exps_;
  }

  public void setExps(List<? extends PExp> value)
  {
    // Handing back this node's own list returns at once, so setAll never runs with the list as its
    // own source.
    if (value == _exps_)
    {
      return;
    }

    _exps_.setAll(value);
  }

  @Override
  public boolean isSynthetic()
  {
    return _is_synthetic_;
  }

  @Override
  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  @Override
  @SuppressWarnings("deprecation")
  void removeChild(Node child)
  {
    // The field is cleared before the invariant test, so a throw here still leaves the node
    // without a token.
    if (_token_ == child)
    {
      _token_ = null;
      if (is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    if (_exps_.remove(child))
    {
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("deprecation")
  void replaceChild(Node oldChild, Node newChild)
  {
    if (_token_ == oldChild)
    {
      setToken((TSemicolon) newChild);
      return;
    }

    {
      // A null replacement removes the matching expression instead of storing null; for example,
      // replacing b in [a, b, c] with null leaves [a, c].
      ListIterator<PExp> i = _exps_.listIterator();
      while (i.hasNext())
      {
        if (i.next() == oldChild)
        {
          if (newChild != null)
          {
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

  @Override
  public <T extends NodeInterface> void getDescendants(Collection<T> collection, NodeFilter<T> filter)
  {
    // This node is collected before the guard test, so a guarded node is itself included but its
    // subtree is skipped.
    if (filter.accept(this))
      collection.add((T) this);

    if (filter.guard(this))
      return;

    if (_token_ != null)
      _token_.getDescendants(collection, filter);
    // Loops over a snapshot copy, so changes to the expression list made during the walk leave
    // this loop unaffected.
    for (PExp e : new ArrayList<PExp>(_exps_))
      e.getDescendants(collection, filter);

  }

  @Override
  public <T extends NodeInterface> void getChildren(Collection<T> collection, NodeFilter<T> filter)
  {
    // Collects only the direct children that the filter accepts, without recursing into them.
    if (_token_ != null && filter.accept(_token_))
      collection.add((T) _token_);
    for (PExp e : new ArrayList<PExp>(_exps_))
      if (filter.accept(e))
        collection.add((T) e);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Checks this node's required token, then pushes the flag down to each direct child.
    if (is_optional_invariant && _token_ == null)
      throw new TreeInvariantException(this, ".getToken() is null");

    if (_token_ != null)
      _token_.setOptionalInvariant(is_optional_invariant);
    for (PExp e : new ArrayList<PExp>(_exps_))
      e.setOptionalInvariant(is_optional_invariant);
  }

  @Override
  public void apply(Analysis caller)
  {
    // Double dispatch: the visitor's case method for this node type does the work.
    caller.caseAListStm(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAListStm(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseAListStm(this, question);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseAListStm(this, question);
  }

}
