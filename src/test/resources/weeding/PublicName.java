/**
 * Declares an empty public class named Other inside a file named PublicName.
 */
public class Other {
}
