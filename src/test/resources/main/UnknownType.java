/**
 * Declares a field of type Strin, which no import or declaration supplies.
 */
class UnknownType {
	Strin s;
}
