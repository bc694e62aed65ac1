/**
 * Five misplaced jumps: a bare break, continue in a switch, an unknown label, continue to a block
 * label, and break across an anonymous class.
 */
class Jumps {
	void a() { break; }
	void b(int i) { switch (i) { case 1: continue; } }
	void c() { while (true) { break M; } }
	void d() { L: { for (;;) { continue L; } } }
	void e() { O: for (;;) { new Runnable() { public void run() { break O; } }; } }
}
