class BadOperator {
	String s = true - 1;
	void v() { }
	void m() { int x = v(); boolean b = 1 == "a"; }
}
