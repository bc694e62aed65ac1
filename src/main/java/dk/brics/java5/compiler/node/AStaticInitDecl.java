/*
 * Represents a static initializer declaration whose single required child is its body block, with
 * a synthetic flag kept as data. The node has no token of its own: getToken borrows the block's
 * token, so any caller that asks for a token gets the one from the body. setBlock keeps the block
 * under one parent, and removeChild and replaceChild support that reparenting. The tree queries
 * descend only into the block, and the apply overloads dispatch to the AStaticInitDecl case of a
 * visitor.
 */
package dk.brics.java5.compiler.node;

import dk.brics.java5.compiler.analysis.Analysis;
import dk.brics.java5.compiler.analysis.Answer;
import dk.brics.java5.compiler.analysis.Question;
import dk.brics.java5.compiler.analysis.QuestionAnswer;

import java.util.Collection;
import java.util.Map;

@SuppressWarnings("javadoc")
public final class AStaticInitDecl extends PDecl
{
  private ABlock _block_;
  private boolean _synthetic_;

  public AStaticInitDecl()
  {
  }

  public AStaticInitDecl(
    @SuppressWarnings("hiding") ABlock _block_)
  {
    setBlock(_block_);

  }

  @SuppressWarnings("hiding")
public AStaticInitDecl(
    ABlock _block_,
    boolean _synthetic_)
  {
    setBlock(_block_);

    setSynthetic(_synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public AStaticInitDecl clone()
  {
    // Deep-copies the block and keeps the synthetic flag.
    return new AStaticInitDecl(
      cloneNode(this._block_),
      this._synthetic_);
  }

  @Override
  @SuppressWarnings("cast")
  public AStaticInitDecl clone(Map<Node, Node> m)
  {
    AStaticInitDecl node = new AStaticInitDecl(
      cloneNode(this._block_, m),
      this._synthetic_);
    // Records the original-to-copy pair in the caller's map.
    m.put(this, node);
    return node;
  }

  @Override
  public String toString()
  {
    // The text is entirely the block's text.
    return ""
      + this.toString(this._block_);
  }

  @Override
  public final EDecl kindPDecl()
  {
    return EDecl.STATIC_INIT;
  }

  public ABlock getBlock()
  {
    return this._block_;
  }

  public void setBlock(ABlock node)
  {
    // Detach the current block so that it no longer points back here.
    if(this._block_ != null)
    {
      this._block_.parent(null);
    }

    if(node != null)
    {
      // A block still attached to another node is removed there first, so that it ends up with
      // only this node as its parent.
      if(node.parent() != null)
      {
        node.parent().removeChild(node);
      }

      node.parent(this);
    }
    else
    if(is_optional_invariant)
    {
      // With the invariant flag on, a node may not be left without a block; the throw comes before
      // the field is assigned.
      throw new TreeInvariantException(this, ".getBlock() is null");
    }

    this._block_ = node;
  }

  @Override
  public Token getToken()
  {
    // Needs a block to be present; with none, this call throws NullPointerException.
    return this.getBlock().getToken();

  }

  @Override
  public boolean getSynthetic()
  {
    return this._synthetic_;
  }

  @Override
  public void setSynthetic(boolean _synthetic_)
  {
    this._synthetic_ = _synthetic_;
  }

  @Override
  void removeChild(@SuppressWarnings("unused") Node child)
  {
// Remove the child
    if(this._block_ == child)
    {
      // Cleared before the invariant check, so a throw still leaves the node without its block.
      this._block_ = null;
      if(is_optional_invariant)
      {
        throw new TreeInvariantException(this, ".getBlock() is null");
      }
      return;
    }

    // The block is the only child; anything else is refused.
    throw new RuntimeException("Not a child.");
  }

  @Override
  void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
  {
// Replace the child
    if(this._block_ == oldChild)
    {
      // A replacement that is not an ABlock fails the cast; any other one is reparented by
      // setBlock.
      setBlock((ABlock) newChild);
      return;
    }

    throw new RuntimeException("Not a child.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getDescendants(Collection<T> c, NodeFilter<T> cond)
  {
    // After this node is tested, a true guard skips the whole block subtree.
    if (cond.accept((T) this)) c.add((T) this);
    if (cond.guard((T) this)) return;
    if(this._block_ != null)
    {
      this._block_.getDescendants(c, cond);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends NodeInterface> void getChildren(Collection<T> c, NodeFilter<T> cond)
  {
    // The block is the only direct child that can be collected.
    if (this._block_ != null && cond.accept((T) this._block_)) c.add((T) this._block_);
  }

  @Override
  public void checkOptionalInvariant()
  {
    // Enforces the required block only while the flag is on, then passes the flag down to the
    // block.
    if (is_optional_invariant)
    {
      if(this._block_ == null)
      {
          throw new TreeInvariantException(this, ".getBlock() is null");
      }
    }
    if(this._block_ != null)
    {
      this._block_.setOptionalInvariant(is_optional_invariant);
    }
  }

  /**
   * The cast limits this method to Switch objects that are an Analysis.
   */
  @Override
  public void apply(@SuppressWarnings("rawtypes") Switch sw)
  {
    ((Analysis) sw).caseAStaticInitDecl(this);
  }

  @Override
  public <A> A apply(Answer<A> caller)
  {
    return caller.caseAStaticInitDecl(this);
  }

  @Override
  public <Q> void apply(Question<Q> caller, Q arg)
  {
    caller.caseAStaticInitDecl(this, arg);
  }

  @Override
  public <Q, A> A apply(QuestionAnswer<Q, A> caller, Q arg)
  {
    return caller.caseAStaticInitDecl(this, arg);
  }
}
