/**
 * Classes and an interface put a final class or an interface in the wrong extends or implements
 * clause.
 */
final class Sealed { }
interface I { }
class ExtendsFinal extends Sealed { }
class ExtendsInterface extends I { }
class ImplementsClass implements Sealed { }
interface ExtendsClass extends Sealed { }
