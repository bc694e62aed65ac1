class StaticCall {
	void inst() { }
	static void f() { inst(); }
}
