/**
 * A concrete class extends an abstract class without implementing run.
 */
abstract class Base { abstract void run(); }
class MissingAbstract extends Base {
}
