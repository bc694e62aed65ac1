/**
 * A top-level class declared both abstract and final.
 */
abstract final class AbstractFinal {
}
