/**
 * Declares one class as both abstract and final.
 */
abstract final class AbstractFinal {
}
