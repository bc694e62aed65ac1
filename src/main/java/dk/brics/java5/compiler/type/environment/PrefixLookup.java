package dk.brics.java5.compiler.type.environment;

/**
 * Lookup of a prefix of the binary name of another lookup.
 */
public class PrefixLookup extends AbstractLookup
{
  /**
   * Underlying lookup.
   */
  protected Lookup lookup;

  /**
   * Construct a new prefix lookup.
   * <br>
   * <b>Precondition:</b>
   * {@code binaryName} is the binary name for which a type shall be looked up.
   * @param binaryName a binary name
   * @param lookup the underlying lookup
   */
  public PrefixLookup(String binaryName, Lookup lookup)
  {
    super(binaryName);
    this.lookup = lookup;
  }

  /**
   * The same underlying lookup is shared, not copied.
   */
  public Lookup clone(String binaryName)
  {
    return new PrefixLookup(binaryName, lookup);
  }

  /**
   * This is the only lookup shown here that is not lazy.
   */
  public boolean isLazy()
  {
    return false;
  }

  /**
   * Returns a textual description of the {@code PrefixLookup}.
   */
  public String toString()
  {
    // Names the binary name of the underlying lookup, not its own description.
    return binaryName + " (from prefix of " + lookup.getBinaryName() + ")";
  }

}
