/**
 * Extends a nested class and names member types that are declared further down, reached through
 * inheritance from Base or nested in an annotation.
 */
public class MembersDeclaredLater extends Holder.Inner {
	Kind kind;
	Tag.Level level;
}
class Holder {
	static class Inner extends Base {}
}
class Base {
	static class Kind {}
}
@interface Tag {
	enum Level { LOW, HIGH }
}
