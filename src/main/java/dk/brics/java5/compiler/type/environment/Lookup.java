package dk.brics.java5.compiler.type.environment;

/**
 * A request to find a type by its binary name, together with where the request came from.
 * The origin is only used to describe the lookup in messages.
 */
public interface Lookup
{
    /**
     * Returns the binary name to look up, such as "java/util/Map$Entry".
     */
    public String getBinaryName();

    /**
     * Returns a lookup of the same origin for another binary name.
     */
    public Lookup clone(String binaryName);

    /**
     * Whether the found class file may be read later, on first use of the type.
     * A lookup that is not lazy reads the class header at once.
     */
    public boolean isLazy();

    /**
     * Describes the binary name together with the origin of the request, so that a failed lookup
     * can be reported in a message.
     */
    public String toString();
}
