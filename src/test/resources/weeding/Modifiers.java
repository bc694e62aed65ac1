/**
 * Abstract class with conflicting access modifiers, a bodied abstract method, a bodiless concrete
 * method, native strictfp and abstract private.
 */
abstract class Modifiers {
	private public int a;
	abstract void m() {
	}
	void n();
	native strictfp void k();
	abstract private void p();
}
