/*
 * Assigns asList(1, 2.0), whose element type covers Integer and Double, to List<Integer>.
 */
import java.util.*;

class InferenceWrong {
	List<Integer> nums = Arrays.asList(1, 2.0);
}
