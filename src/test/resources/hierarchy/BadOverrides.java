/**
 * BadOverrides redeclares each Base method with a changed return type, an added throws clause, a
 * static/instance switch, or over a final method.
 */
class Base {
	int value() { return 0; }
	void run() { }
	static void util() { }
	void inst() { }
	final void fixed() { }
}
class BadOverrides extends Base {
	String value() { return ""; }
	void run() throws Exception { }
	void util() { }
	static void inst() { }
	void fixed() { }
}
