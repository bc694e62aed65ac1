/**
 * A field initializer puts # between two int literals.
 */
class IllegalCharacter {
	int x = 3 # 4;
}
