import java.io.IOException;

class Unthrown {
	void f() { throw new IOException("x"); }
	Unthrown() throws IOException { }
	void g() throws IOException { }
	void h() { g(); new Unthrown() { }; }
}
