package dk.brics.java5.compiler.node;

import java.util.Collection;
import java.util.Map;

/**
 * A leaf of the tree: the text of one lexeme with its 1-based line and column.
 */
@SuppressWarnings("nls")
public abstract class Token extends Node
{
    /**
     * Null until a subclass sets it; toString then gives "null ".
     */
    private String _text_;
    private int _line_;
    private int _pos_;

    @Override
    public abstract Token clone();

    @Override
    public abstract Token clone(Map<Node,Node> oldToNew);

    /**
     * The kind of token, one constant per token class.
     */
    public abstract TokenEnum kindToken();

    @Override
    public NodeEnum kindNode()
    {
        return NodeEnum.TOKEN;
    }

    public String getText()
    {
        return _text_;
    }

    public void setText(String text)
    {
        this._text_ = text;
    }

    /**
     * Line of the first character, counted from 1.
     */
    public int getLine()
    {
        return _line_;
    }

    /**
     * No check is made: zero or negative values are stored as given.
     */
    public void setLine(int line)
    {
        this._line_ = line;
    }

    /**
     * Column of the first character, counted from 1.
     */
    public int getPos()
    {
        return _pos_;
    }

    public void setPos(int pos)
    {
        this._pos_ = pos;
    }

    /**
     * A token stands for itself.
     */
    @Override
    public Token getToken()
    {
        return this;
    }

    /**
     * Always ends in one space: a token with text "while" prints as "while ".
     */
    @Override
    public String toString()
    {
        return _text_ + " ";
    }

    /**
     * A token has no children, so every removal or replacement request throws.
     */
    @Override
    void removeChild(Node child)
    {
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        throw new RuntimeException("Not a child.");
    }

    /**
     * Only this token itself can be collected. The cast is unchecked, so filter must accept only
     * objects that are a T.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends NodeInterface> void getDescendants(Collection<T> descendants, NodeFilter<T> filter)
    {
        if (filter.accept(this))
            descendants.add((T) this);
    }

    @Override
    public <T extends NodeInterface> void getChildren(Collection<T> children, NodeFilter<T> filter)
    {
        // A token has no children.
    }

    @Override
    public void checkOptionalInvariant()
    {
        // A token has no children to check.
    }
}
