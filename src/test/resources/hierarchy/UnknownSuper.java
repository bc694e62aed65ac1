/**
 * Extends a class named Unknown that nothing in the file declares.
 */
class UnknownSuper extends Unknown { }
