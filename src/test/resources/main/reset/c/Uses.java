/**
 * Uses declares a field of type Twice without declaring Twice itself.
 */
class Uses {
	Twice t;
}
