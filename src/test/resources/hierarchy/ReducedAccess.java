/**
 * The subclass redeclares the public run with package access.
 */
class Base { public void run() { } }
class ReducedAccess extends Base {
	void run() { }
}
