package dk.brics.xact;

/**
 * Stand-in for the XML library class dk.brics.xact.XML, which is not part of this project. It
 * holds only what the compiler needs of it: the class itself, as the type of XML literals and of
 * the plug operator, which the type checker reads from its class file.
 */
public class XML {
}
