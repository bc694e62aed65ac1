package dk.brics.java5.compiler.type.environment;

import dk.brics.java5.compiler.node.Token;

/**
 * Lookup from a name written in the source code.
 */
public class SourceCodeLookup extends AbstractLookup {

    /**
     * The token the name was read at.
     */
    protected Token origin;

    /**
     * Construct a new source code lookup.
     * <br>
     * <b>Precondition:</b>
     * {@code binaryName} is the name for which a type shall be looked up.
     * @param binaryName a binary (or canonical) name
     * @param origin the token the name comes from
     */
    public SourceCodeLookup(String binaryName, Token origin) {
        super(binaryName);
        this.origin = origin;
    }

    /**
     * The origin token is kept, so derived lookups point at the same place in the source.
     */
    public Lookup clone(String binaryName) {
        return new SourceCodeLookup(binaryName, origin);
    }

    /**
     * Lazy, like the other lookups except PrefixLookup.
     */
    public boolean isLazy() {
        return true;
    }

    /**
     * Returns a textual description of the {@code SourceCodeLookup}.
     * @return description of the source code lookup
     */
    public String toString() {
        // The origin may be null. The description then carries no line or position, while clones
        // keep the null.
        if (origin == null)
            return binaryName + " (from source)";
        return binaryName + " (from source at " + origin.getLine() + ":" + origin.getPos() + ")";
    }

}
