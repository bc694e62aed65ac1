/*
 * Calls List.contains and Map.containsKey with an Object, a String and an Integer map value.
 */
import java.util.List;
import java.util.Map;

public class Related {
	boolean use(List<String> names, Map<String, Integer> ages, Object o) {
		return names.contains(o) && ages.containsKey("x") && names.contains(ages.get("x"));
	}
}
