/*
 * Represents a for statement as a tree node that owns a keyword token, a list of initialiser
 * statements, an optional condition, an update list and a body statement. Each setter keeps parent
 * links consistent: it detaches the old child and pulls the new one out of whatever parent held
 * it. removeChild and replaceChild are the hooks other nodes call back into during that handover.
 * The traversal helpers and checkOptionalInvariant visit children in the fixed order token, init,
 * condition, update, body. A name-to-declaration map of locals rides along and is never null after
 * construction.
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
import java.util.TreeMap;

@SuppressWarnings("nls")
public final class AForStm extends PStm implements IVarScope
{
  private TFor _token_;
  /**
   * Init statements sit in a NodeList bound to this node under the label getInit(); the field is
   * final, so setInit refills it rather than replacing it.
   */
  private final NodeList<PStm> _init_ = new NodeList<PStm>(this, "getInit()", false);
  private PExp _condition_;
  private AListStm _update_;
  private PStm _body_stm_;
  /**
   * Local declarations keyed by name; when built from null it is a TreeMap, so iteration follows
   * sorted name order.
   */
  private Map<String,ALocalDecl> _local_env_;
  private boolean _is_synthetic_;

  public AForStm()
  {
    setLocalEnv(null);
  }

  public AForStm(
    TFor _token_,
    List<? extends PStm> _init_,
    PExp _condition_,
    AListStm _update_,
    PStm _body_stm_)
  {
    setToken(_token_);
    setInit(_init_);
    setCondition(_condition_);
    setUpdate(_update_);
    setBodyStm(_body_stm_);
    setLocalEnv(null);
  }

  public AForStm(
    TFor _token_,
    List<? extends PStm> _init_,
    PExp _condition_,
    AListStm _update_,
    PStm _body_stm_,
    boolean _is_synthetic_)
  {
    setToken(_token_);
    setInit(_init_);
    setCondition(_condition_);
    setUpdate(_update_);
    setBodyStm(_body_stm_);
    setSynthetic(_is_synthetic_);
    setLocalEnv(null);
  }

  public AForStm(
    TFor _token_,
    List<? extends PStm> _init_,
    PExp _condition_,
    AListStm _update_,
    PStm _body_stm_,
    Map<String,ALocalDecl> _local_env_,
    boolean _is_synthetic_)
  {
    setToken(_token_);
    setInit(_init_);
    setCondition(_condition_);
    setUpdate(_update_);
    setBodyStm(_body_stm_);
    setLocalEnv(_local_env_);
    setSynthetic(_is_synthetic_);
  }

  /**
   * The copy keeps the synthetic flag but not the local environment: the six-argument constructor
   * calls setLocalEnv(null), so the clone starts with an empty map.
   */
  public AForStm clone()
  {
    return new AForStm(
      cloneNode(_token_),
      cloneList(_init_),
      cloneNode(_condition_),
      cloneNode(_update_),
      cloneNode(_body_stm_),
      _is_synthetic_);
  }

  public AForStm clone(Map<Node,Node> oldToNewMap)
  {
    AForStm node =
      new AForStm(
        cloneNode(_token_, oldToNewMap),
        cloneList(_init_, oldToNewMap),
        cloneNode(_condition_, oldToNewMap),
        cloneNode(_update_, oldToNewMap),
        cloneNode(_body_stm_, oldToNewMap),
        _is_synthetic_);
    // Registering this node after building the copy lets the caller find the new counterpart of
    // this for-statement in oldToNewMap.
    oldToNewMap.put(this, node);
    return node;
  }

  public String toString()
  {
    return ""
      + toString(_token_)
      + toString(_init_)
      + toString(_condition_)
      + toString(_update_)
      + toString(_body_stm_);
  }

  public EStm kindPStm()
  {
    return EStm.FOR;
  }

  public TFor getToken()
  {
    return _token_;
  }

  public void setToken(TFor value)
  {
    // Detaching the current token and then removing the new one from its previous parent keeps a
    // token from having two parents; null is refused only when is_optional_invariant is set.
    if(_token_ != null)
    {
      _token_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if(is_optional_invariant)
      throw new TreeInvariantException(this, ".getToken() is null");

    _token_ = value;
  }

  public LinkedList<PStm> getInit()
  {
    return _init_;
  }

  public void setInit(List<? extends PStm> value)
  {
    // Handing back the live list from getInit() returns early and leaves the contents unchanged,
    // instead of calling setAll on the list itself.
    if(value == _init_)
    {
      return;
    }
    _init_.setAll(value);
  }

  public PExp getCondition()
  {
    return _condition_;
  }

  public void setCondition(PExp value)
  {
    // Unlike the other single children, the condition accepts null here regardless of
    // is_optional_invariant.
    if(_condition_ != null)
    {
      _condition_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        value.parent().removeChild(value);
      }

      value.parent(this);
    }

    _condition_ = value;
  }

  public AListStm getUpdate()
  {
    return _update_;
  }

  public void setUpdate(AListStm value)
  {
    if(_update_ != null)
    {
      _update_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if(is_optional_invariant)
      throw new TreeInvariantException(this, ".getUpdate() is null");

    _update_ = value;
  }

  public PStm getBodyStm()
  {
    return _body_stm_;
  }

  public void setBodyStm(PStm value)
  {
    if(_body_stm_ != null)
    {
      _body_stm_.parent(null);
    }

    if(value != null)
    {
      if(value.parent() != null)
      {
        value.parent().removeChild(value);
      }

      value.parent(this);
    }
    else if(is_optional_invariant)
      throw new TreeInvariantException(this, ".getBodyStm() is null");

    _body_stm_ = value;
  }

  public Map<String,ALocalDecl> getLocalEnv()
  {
    return _local_env_;
  }

  public void setLocalEnv(Map<String,ALocalDecl> value)
  {
    // Null is swapped for an empty TreeMap; every constructor calls this, so getLocalEnv never
    // returns null.
    if(value == null)
      value = new TreeMap<String,ALocalDecl>();
    _local_env_ = value;
  }

  public boolean getSynthetic()
  {
    return _is_synthetic_;
  }
  
  public void setSynthetic(boolean value)
  {
    _is_synthetic_ = value;
  }

  /**
   * Matches child by identity against each slot in declaration order; required slots are cleared
   * before the invariant check runs, and an unmatched node raises Not a child.
   */
  void removeChild(Node child)
  {
    // Remove child
    if(_token_ == child)
    {
      _token_ = null;

      if(is_optional_invariant)
        throw new TreeInvariantException(this, ".getToken() is null");

      return;
    }

    if(_init_.remove(child))
    {
      return;
    }

    if(_condition_ == child)
    {
      _condition_ = null;
      return;
    }

    if(_update_ == child)
    {
      _update_ = null;

      if(is_optional_invariant)
        throw new TreeInvariantException(this, ".getUpdate() is null");

      return;
    }

    if(_body_stm_ == child)
    {
      _body_stm_ = null;

      if(is_optional_invariant)
        throw new TreeInvariantException(this, ".getBodyStm() is null");

      return;
    }

    throw new RuntimeException("Not a child.");
  }

  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(_token_ == oldChild)
    {
      setToken((TFor) newChild);
      return;
    }

    // A ListIterator lets the entry be swapped in place; a null newChild deletes it, so replacing
    // b in [a, b, c] with null leaves [a, c].
    for(ListIterator<PStm> i = _init_.listIterator(); i.hasNext();)
    {
      if(i.next() == oldChild)
      {
        if(newChild != null)
        {
          i.set((PStm) newChild);
          return;
        }

        i.remove();
        return;
      }
    }

    if(_condition_ == oldChild)
    {
      setCondition((PExp) newChild);
      return;
    }

    if(_update_ == oldChild)
    {
      setUpdate((AListStm) newChild);
      return;
    }

    if(_body_stm_ == oldChild)
    {
      setBodyStm((PStm) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  /**
   * Pre-order collection: this node is tested first, and a true guard stops the descent while
   * keeping this node if it was accepted.
   */
  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    if(filter.accept((T) this))
      collection.add((T) this);

    if(filter.guard((T) this))
      return;

    if(_token_ != null)
    {
      _token_.getDescendants(collection, filter);
    }

    // Iterating a copy means a filter callback that edits the init list cannot disturb this loop.
    for(PStm e : new ArrayList<PStm>(_init_))
    {
      e.getDescendants(collection, filter);
    }

    if(_condition_ != null)
    {
      _condition_.getDescendants(collection, filter);
    }

    if(_update_ != null)
    {
      _update_.getDescendants(collection, filter);
    }

    if(_body_stm_ != null)
    {
      _body_stm_.getDescendants(collection, filter);
    }

  }

  /**
   * Looks one level down only: this node is never tested and the guard is not consulted.
   */
  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(
      Collection<T> collection,
      NodeFilter<T> filter)
  {
    if(_token_ != null
        && filter.accept((T) _token_))
    {
      collection.add((T) _token_);
    }

    for(PStm e : new ArrayList<PStm>(_init_))
    {
      if(filter.accept((T) e))
        collection.add((T) e);
    }

    if(_condition_ != null
        && filter.accept((T) _condition_))
    {
      collection.add((T) _condition_);
    }

    if(_update_ != null
        && filter.accept((T) _update_))
    {
      collection.add((T) _update_);
    }

    if(_body_stm_ != null
        && filter.accept((T) _body_stm_))
    {
      collection.add((T) _body_stm_);
    }

  }

  /**
   * Under is_optional_invariant, token, update and body must be present and init must hold at
   * least one statement, while the condition is exempt; the flag is then pushed to each present
   * child either way.
   */
  public void checkOptionalInvariant()
  {
    if(is_optional_invariant)
    {
      if(_token_ == null)
        throw new TreeInvariantException(this, ".getToken() is null");

      if(_init_.isEmpty())
        throw new TreeInvariantException(this, ".getInit() is empty");

      if(_update_ == null)
        throw new TreeInvariantException(this, ".getUpdate() is null");

      if(_body_stm_ == null)
        throw new TreeInvariantException(this, ".getBodyStm() is null");

    }

    if(_token_ != null)
    {
      _token_.setOptionalInvariant(is_optional_invariant);
    }

    for(PStm e : new ArrayList<PStm>(_init_))
    {
      e.setOptionalInvariant(is_optional_invariant);
    }

    if(_condition_ != null)
    {
      _condition_.setOptionalInvariant(is_optional_invariant);
    }

    if(_update_ != null)
    {
      _update_.setOptionalInvariant(is_optional_invariant);
    }

    if(_body_stm_ != null)
    {
      _body_stm_.setOptionalInvariant(is_optional_invariant);
    }

  }

  /**
   * A Switch that is not an Analysis fails this cast with ClassCastException.
   */
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAForStm(this);
  }

  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAForStm(this);
  }

  public <Q> void apply(Question<Q> caller, Q question)
  {
    caller.caseAForStm(this, question);
  }

  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q question)
  {
    return caller.caseAForStm(this, question);
  }

}
