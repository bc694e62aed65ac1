/**
 * Type variables A and B are each bounded by the other, a cycle.
 */
class CyclicBound<A extends B, B extends A> {
}
