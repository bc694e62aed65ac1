/**
 * Declares a class extending java.lang.String, which is final.
 */
class FinalSuper extends String {
}
