/**
 * Declares a top-level class with the static modifier.
 */
static class StaticTop {
}
