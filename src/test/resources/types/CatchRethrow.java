/*
 * read() is called three ways: rethrown from a catch, called in a finally, and rethrown inside a
 * try whose outer catch handles IOException, so only the third rethrow is covered.
 */
import java.io.IOException;
class CatchRethrow {
	void read() throws IOException {}
	void rethrow() {
		try { read(); } catch (IOException e) { throw e; }
	}
	void inFinally() {
		try { read(); } catch (IOException e) { } finally { read(); }
	}
	void caughtOutside() {
		try { try { read(); } catch (IOException e) { throw e; } } catch (IOException e) { }
	}
}
