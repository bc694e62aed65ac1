/*
 * Declares List<int>, which uses a primitive type argument.
 */
import java.util.List;
class PrimitiveArgument { List<int> l; }
