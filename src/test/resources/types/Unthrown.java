import java.io.IOException;

class Unthrown {
	void f() { throw new IOException("x"); }
}
