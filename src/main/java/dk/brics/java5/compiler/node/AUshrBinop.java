/*
 * Holds a binary-operator node with a single TUshr token child and a synthetic flag, reported by
 * kindPBinop as EBinop.USHR. setToken maintains the token's parent link, cloning passes the token
 * through cloneNode, and the apply overloads send the node to caseAUshrBinop on the given visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("nls")
public final class AUshrBinop extends PBinop
{
  private TUshr _token_;
  private boolean _synthetic_;

  /**
   * The token is left null; checkOptionalInvariant throws for that when the flag is set.
   */
  public AUshrBinop()
  {
    // Constructor
  }

  public AUshrBinop(
      @SuppressWarnings("hiding") TUshr _token_)
  {
    // Constructor
    setToken(_token_);

  }

  public AUshrBinop(
      @SuppressWarnings("hiding") TUshr _token_,
      @SuppressWarnings("hiding") boolean _synthetic_)
  {
    // Constructor
    setToken(_token_);

    setSynthetic(_synthetic_);

  }

  @Override
  public AUshrBinop clone()
  {
    // cloneNode handles the token; the synthetic flag carries over unchanged.
    return new AUshrBinop(
      cloneNode(this._token_),
      this._synthetic_);
  }

  @Override
  public AUshrBinop clone(Map<Node,Node> map)
  {
    AUshrBinop result = 
      new AUshrBinop(
      cloneNode(this._token_, map),
      this._synthetic_);
    
    // The map entry for this node is added after its token has been copied.
    map.put(this, result);
    return result;
  }

  @Override
  public String toString()
  {
    return ""
      + toString(this._token_);
  }

  @Override
  public EBinop kindPBinop()
  {
    return EBinop.USHR;
  }

  @Override
  public TUshr getToken()
  {
    return this._token_;
  }

  /**
   * Detaches the old token, takes the new one away from any earlier parent via removeChild, and
   * only then stores it; null under the invariant flag throws before the store.
   */
  public void setToken(TUshr node)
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
      throw new TreeInvariantException(this, ".getToken() is null");
    }

    this._token_ = node;
  }

  @Override
  public boolean getSynthetic()
  {
    return this._synthetic_;
  }

  @Override
  public void setSynthetic(boolean synthetic)
  {
    this._synthetic_ = synthetic;
  }

  @Override
  void removeChild(Node child)
  {
    // Remove child
    if(this._token_ == child)
    {
      // The slot is found by identity and cleared before the invariant check.
      this._token_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(Node oldChild, Node newChild)
  {
    // Replace child
    if(this._token_ == oldChild)
    {
      // Delegating to setToken keeps parent links in step; a non-TUshr replacement throws
      // ClassCastException at the cast.
      setToken((TUshr) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  public <T extends NodeInterface> void getDescendants(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // Collects this node before descending; guard is checked after accept, so it can stop the walk
    // at a node that was still collected.
    if(filter.accept(this))
    {
      ((Collection) col).add(this);
    }
    if(filter.guard(this))
    {
      return;
    }

    if(this._token_ != null)
    {
      this._token_.getDescendants(col, filter);
    }
  }

  @Override
  public <T extends NodeInterface> void getChildren(java.util.Collection<T> col, NodeFilter<T> filter)
  {
    // No recursion: only the token itself is tested.
    if(this._token_ != null && filter.accept(this._token_))
    {
      ((Collection) col).add(this._token_);
    }
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Invariant checker
    if(is_optional_invariant)
    {
      if(this._token_ == null)
      {
        throw new TreeInvariantException(this, ".getToken() is null");
      }
    }
    // The token receives this node's flag value whichever way it is set.
    if(this._token_ != null)
    {
      this._token_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * The cast to Analysis rejects any other Switch with ClassCastException.
   */
  @Override
  public void apply(Switch sw)
  {
    ((Analysis) sw).caseAUshrBinop(this);
  }

  @Override
  public <A> A apply(Answer<A> caseTarget)
  {
    return caseTarget.caseAUshrBinop(this);
  }

  @Override
  public <Q> void apply(Question<Q> caseTarget, Q q)
  {
    caseTarget.caseAUshrBinop(this, q);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caseTarget, Q q)
  {
    return caseTarget.caseAUshrBinop(this, q);
  }
}
