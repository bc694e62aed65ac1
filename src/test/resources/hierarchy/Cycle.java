/**
 * Cycle and Other each name the other as superclass.
 */
class Cycle extends Other { }
class Other extends Cycle { }
