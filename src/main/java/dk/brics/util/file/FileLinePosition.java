package dk.brics.util.file;

import java.io.File;

/**
 * Builds the location line that starts a message about a place in a source file.
 */
public class FileLinePosition {

	/**
	 * Gives "path:line:pos:" and a newline, for example "src/A.java:3:9:\n". A null file is shown
	 * as "<unknown file>".
	 */
	public static String generateFileLine(File file, int line, int pos) {
		String name = file == null ? "<unknown file>" : file.getPath();
		// The newline puts the message on its own line; Compilation.assertError looks for
		// position, "\n", then message.
		return name + ":" + line + ":" + pos + ":\n";
	}
}
