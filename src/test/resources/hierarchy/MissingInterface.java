/**
 * A class implements Task without declaring run.
 */
interface Task { void run(); }
class MissingInterface implements Task {
	void other() { }
}
