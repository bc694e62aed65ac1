/*
 * The subclass m takes List<String> and Base's m takes List<Integer>; both erase to m(List).
 */
import java.util.List;
class Base { void m(List<Integer> l) { } }
class InheritedClash extends Base { void m(List<String> l) { } }
