/*
 * Imports package hidden and names its package-private class Secret.
 */
import hidden.*;
class Peek { Secret s; }
