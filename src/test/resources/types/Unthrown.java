/*
 * IOException is thrown, declared and propagated through methods, a constructor and anonymous
 * class initializers, both with and without an enclosing throws clause.
 */
import java.io.IOException;

class Unthrown {
	void f() { throw new IOException("x"); }
	Unthrown() throws IOException { }
	void g() throws IOException { }
	void h() { g(); new Unthrown() { }; }
	void i() throws IOException { new Object() { { g(); } }; throw null; }
	void j() { new Object() { { g(); } }; }
}
