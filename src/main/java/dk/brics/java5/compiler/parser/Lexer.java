package dk.brics.java5.compiler.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a source text into tokens. White space and the three comment kinds are skipped. Lines and
 * columns are 1-based; a tab counts as one column.
 *
 * The lexer is modal. In Java mode it reads Java tokens; "[[" starts an XML constant, which is read
 * in content mode (character data, CDATA sections, named gaps "&lt;[name]&gt;", code gaps
 * "&lt;{ exp }&gt;", tags) until "]]". Inside a tag it is in tag mode (names, "=", quoted values,
 * named gaps "[name]", code gaps "{ exp }", "&gt;" and "/&gt;"). A code gap is lexed in Java mode
 * until the brace that closes it. In Java mode "]]" stays two "]".
 */
public final class Lexer {

	/**
	 * Token kinds. Fixed-text kinds carry their text.
	 */
	public enum Kind {
		/**
		 * Kinds given null take their text from the input.
		 */
		IDENTIFIER(null), INTEGER_LITERAL(null), FLOATING_POINT_LITERAL(null), CHARACTER_LITERAL(null),
		STRING_LITERAL(null), BOOLEAN_LITERAL(null), NULL_LITERAL("null"),

		ABSTRACT("abstract"), ASSERT("assert"), BOOLEAN("boolean"), BREAK("break"), BYTE("byte"),
		CASE("case"), CATCH("catch"), CHAR("char"), CLASS("class"), CONST("const"), CONTINUE("continue"),
		DEFAULT("default"), DO("do"), DOUBLE("double"), ELSE("else"), ENUM("enum"), EXTENDS("extends"),
		FINAL("final"), FINALLY("finally"), FLOAT("float"), FOR("for"), GOTO("goto"), IF("if"),
		IMPLEMENTS("implements"), IMPORT("import"), INSTANCEOF("instanceof"), INT("int"),
		INTERFACE("interface"), LONG("long"), NATIVE("native"), NEW("new"), PACKAGE("package"),
		PRIVATE("private"), PROTECTED("protected"), PUBLIC("public"), RETURN("return"), SHORT("short"),
		STATIC("static"), STRICTFP("strictfp"), SUPER("super"), SWITCH("switch"),
		SYNCHRONIZED("synchronized"), THIS("this"), THROW("throw"), THROWS("throws"),
		TRANSIENT("transient"), TRY("try"), VOID("void"), VOLATILE("volatile"), WHILE("while"),

		LPAREN("("), RPAREN(")"), LBRACE("{"), RBRACE("}"), LBRACKET("["), RBRACKET("]"),
		SEMICOLON(";"), COMMA(","), DOT("."), ELLIPSIS("..."), AT("@"),

		ASSIGN("="), GT(">"), LT("<"), NOT("!"), COMPLEMENT("~"), QUESTION("?"), COLON(":"),
		EQ("=="), LTEQ("<="), GTEQ(">="), NEQ("!="), ANDAND("&&"), OROR("||"), PLUSPLUS("++"),
		MINUSMINUS("--"), PLUS("+"), MINUS("-"), STAR("*"), DIV("/"), AND("&"), OR("|"), XOR("^"),
		MOD("%"), SHL("<<"), SSHR(">>"), USHR(">>>"), PLUG("<+"), PLUSASSIGN("+="), MINUSASSIGN("-="),
		STARASSIGN("*="), DIVASSIGN("/="), ANDASSIGN("&="), ORASSIGN("|="), XORASSIGN("^="),
		MODASSIGN("%="), SHLASSIGN("<<="), SSHRASSIGN(">>="), USHRASSIGN(">>>="), PLUGASSIGN("<+="),

		LLBRACKET("[["), RRBRACKET("]]"), LTLBRACE("<{"), LTSLASH("</"), SLASHGT("/>"),
		XML_NAME(null), XML_STRING(null), BRACKET_STRING(null), LT_BRACKET_STRING(null),
		CONTENT_DATA(null), CDATA(null),

		EOF(null);

		/**
		 * The fixed text, or null for kinds whose text varies.
		 */
		public final String text;

		Kind(String text) {
			this.text = text;
		}
	}

	/**
	 * A token: kind, text as written, and the line and column of its first character.
	 */
	public static final class Tok {
		public final Kind kind;
		public final String text;
		public final int line;
		public final int pos;

		public Tok(Kind kind, String text, int line, int pos) {
			this.kind = kind;
			this.text = text;
			this.line = line;
			this.pos = pos;
		}

		@Override
		public String toString() {
			return kind == Kind.EOF ? "end of file" : "'" + text + "'";
		}
	}

	private static final Map<String, Kind> KEYWORDS = new HashMap<String, Kind>();

	private static final Map<String, Kind> OPERATORS = new HashMap<String, Kind>();

	static {
		for (Kind k : Kind.values()) {
			if (k.text == null)
				continue;
			// Kinds whose text starts with a letter, "null" among them, become keywords.
			// RRBRACKET, LTLBRACE, LTSLASH and SLASHGT stay out of OPERATORS, so in Java mode "]]"
			// lexes as two "]" and "<{" as "<" then "{". Those four come only from the XML modes.
			if (Character.isLetter(k.text.charAt(0)))
				KEYWORDS.put(k.text, k);
			else if (k != Kind.RRBRACKET && k != Kind.LTLBRACE && k != Kind.LTSLASH && k != Kind.SLASHGT)
				OPERATORS.put(k.text, k);
		}
		// "true" and "false" share one kind; the token text tells them apart.
		KEYWORDS.put("true", Kind.BOOLEAN_LITERAL);
		KEYWORDS.put("false", Kind.BOOLEAN_LITERAL);
	}

	private static final int JAVA = 0, CONTENT = 1, TAG = 2;

	/**
	 * One level of the mode stack. A Java frame counts its open braces; gap tells whether it is the
	 * outermost Java text (0), a content code gap closed by "}&gt;" (1) or an attribute code gap closed
	 * by "}" (2).
	 */
	private static final class Frame {
		int mode;
		/**
		 * Braces opened inside this frame. A code gap's closing "}" is recognised only at depth 0.
		 */
		int depth;
		final int gap;

		Frame(int mode, int gap) {
			this.mode = mode;
			this.gap = gap;
		}
	}

	private final String in;

	private int i;

	private int line = 1;

	private int col = 1;

	private final List<Tok> out = new ArrayList<Tok>();

	private final Deque<Frame> frames = new ArrayDeque<Frame>();

	public Lexer(String in) {
		this.in = in;
	}

	/**
	 * Lexes the whole text. The list ends with an EOF token.
	 *
	 * @throws ParseError on a lexical error
	 */
	public List<Tok> tokenize() {
		// The outermost frame has gap 0, so the gap-closing branch in java never pops it.
		frames.push(new Frame(JAVA, 0));
		// End of input stops lexing in any mode, so an XML constant or code gap still open ends in
		// EOF with no error here.
		while (true) {
			Frame f = frames.peek();
			if (f.mode == JAVA) {
				skipJavaSpace();
				if (i >= in.length())
					break;
				java(f);
			} else if (f.mode == CONTENT) {
				// Content mode skips nothing; white space there is character data.
				if (i >= in.length())
					break;
				content(f);
			} else {
				skipXmlSpace();
				if (i >= in.length())
					break;
				tag(f);
			}
		}
		// EOF has empty text and the position just past the last character.
		out.add(new Tok(Kind.EOF, "", line, col));
		return out;
	}

	private char at(int k) {
		// Past the end this gives '\0', so lookahead needs no bounds checks.
		return k < in.length() ? in.charAt(k) : '\0';
	}

	private boolean startsWith(String s) {
		return in.startsWith(s, i);
	}

	/**
	 * Moves n characters ahead, counting lines and columns.
	 */
	private void advance(int n) {
		for (int k = 0; k < n && i < in.length(); k++) {
			char c = in.charAt(i++);
			// "\n", a lone "\r" and "\r\n" each count as one line break; the '\r' of "\r\n" only
			// moves the column.
			if (c == '\n' || (c == '\r' && at(i) != '\n')) {
				line++;
				col = 1;
			} else {
				col++;
			}
		}
	}

	private ParseError error(String message) {
		return new ParseError(line, col, message);
	}

	/**
	 * Emits a token for the text from the current position up to end, and moves past it.
	 */
	private void emit(Kind kind, int end) {
		// Line and column are taken before advancing, so they mark the first character.
		out.add(new Tok(kind, in.substring(i, end), line, col));
		advance(end - i);
	}

	private void skipJavaSpace() {
		while (i < in.length()) {
			char c = in.charAt(i);
			if (c == ' ' || c == '\t' || c == '\f' || c == '\n' || c == '\r') {
				advance(1);
			} else if (c == '/' && at(i + 1) == '/') {
				// Stops before the line break, which the next round skips as space.
				while (i < in.length() && in.charAt(i) != '\n' && in.charAt(i) != '\r')
					advance(1);
			} else if (c == '/' && at(i + 1) == '*') {
				int end = in.indexOf("*/", i + 2);
				if (end < 0)
					throw error("Syntax error: unterminated comment");
				advance(end + 2 - i);
			} else {
				break;
			}
		}
	}

	private void skipXmlSpace() {
		while (i < in.length() && isXmlSpace(in.charAt(i)))
			advance(1);
	}

	private static boolean isXmlSpace(char c) {
		// Unlike Java space, '\f' is not included.
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}

	private static boolean isXmlNameStart(char c) {
		return Character.isLetter(c) || c == '_' || c == ':';
	}

	private static boolean isXmlNamePart(char c) {
		return isXmlNameStart(c) || Character.isDigit(c) || c == '.' || c == '-';
	}

	// ---------------------------------------------------------------- Java mode

	private void java(Frame f) {
		char c = in.charAt(i);
		if (Character.isJavaIdentifierStart(unicodeChar(i))) {
			// The token text is the name with unicode escapes decoded, so \u0061b is the name ab.
			StringBuilder name = new StringBuilder();
			int e = i;
			// The first character already passed the start test, so it is taken without the part
			// test.
			while (e < in.length() && (e == i || Character.isJavaIdentifierPart(unicodeChar(e)))) {
				name.append(unicodeChar(e));
				int u = unicodeEscapeEnd(e);
				e = u > 0 ? u : e + 1;
			}
			// Lookup uses the decoded name, so an escaped keyword is still a keyword.
			Kind k = KEYWORDS.get(name.toString());
			out.add(new Tok(k == null ? Kind.IDENTIFIER : k, name.toString(), line, col));
			advance(e - i);
		} else if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(i + 1)))) {
			number();
		} else if (c == '\'') {
			quoted('\'', Kind.CHARACTER_LITERAL, "character literal");
		} else if (c == '"') {
			quoted('"', Kind.STRING_LITERAL, "string literal");
		} else if (c == '}' && f.depth == 0 && f.gap != 0) {
			// The brace closing a code gap.
			emit(Kind.RBRACE, i + 1);
			frames.pop();
			// A content gap must end in "}>", emitted as RBRACE then GT. An attribute gap ends at
			// "}" alone.
			if (f.gap == 1) {
				if (at(i) != '>')
					throw error("Syntax error: expected '>' after the '}' closing a code gap");
				emit(Kind.GT, i + 1);
			}
		} else {
			// Longest match first.
			Kind k = null;
			// ">>>=" is the longest operator, at 4 characters. Example: ">>=x" tries ">>=x", then
			// matches ">>=".
			int len = Math.min(4, in.length() - i);
			for (; len > 0; len--) {
				k = OPERATORS.get(in.substring(i, i + len));
				if (k != null)
					break;
			}
			if (k == null)
				throw error("Syntax error: illegal character '" + c + "'");
			emit(k, i + len);
			if (k == Kind.LBRACE) {
				f.depth++;
			} else if (k == Kind.RBRACE) {
				// In the outermost frame an unmatched "}" leaves depth at 0 instead of going
				// negative.
				if (f.depth > 0)
					f.depth--;
			} else if (k == Kind.LLBRACKET) {
				frames.push(new Frame(CONTENT, 0));
			}
		}
	}

	/**
	 * The end of the unicode escape (a backslash, one or more 'u', four hex digits) at k, or -1
	 * when there is none.
	 */
	private int unicodeEscapeEnd(int k) {
		if (at(k) != '\\' || at(k + 1) != 'u')
			return -1;
		int e = k + 1;
		while (at(e) == 'u')
			e++;
		for (int d = 0; d < 4; d++)
			if (!isHex(at(e + d)))
				return -1;
		return e + 4;
	}

	/**
	 * The character at k, with a unicode escape there decoded.
	 */
	private char unicodeChar(int k) {
		int u = unicodeEscapeEnd(k);
		return u > 0 ? (char) Integer.parseInt(in.substring(u - 4, u), 16) : at(k);
	}

	/**
	 * Integer and floating-point literals, decimal, octal and hexadecimal; the text is kept as
	 * written and checked later.
	 */
	private void number() {
		int e = i;
		boolean fp = false;
		// In hex, 'f' and 'd' are digits and get consumed here, so a suffix is checked only once
		// the literal is floating-point.
		if (at(e) == '0' && (at(e + 1) == 'x' || at(e + 1) == 'X')) {
			e += 2;
			while (isHex(at(e)))
				e++;
			if (at(e) == '.') {
				fp = true;
				e++;
				while (isHex(at(e)))
					e++;
			}
			if (at(e) == 'p' || at(e) == 'P') {
				fp = true;
				e = exponent(e);
			}
		} else {
			while (Character.isDigit(at(e)))
				e++;
			// "1..." lexes as "1" and "...", not "1." and "..".
			if (at(e) == '.' && at(e + 1) != '.') {
				fp = true;
				e++;
				while (Character.isDigit(at(e)))
					e++;
			}
			// An exponent needs a digit, or a sign then a digit. "1e" lexes as "1" and then the
			// identifier "e".
			if ((at(e) == 'e' || at(e) == 'E')
					&& (Character.isDigit(at(e + 1)) || ((at(e + 1) == '+' || at(e + 1) == '-') && Character.isDigit(at(e + 2))))) {
				fp = true;
				e = exponent(e);
			}
			// A suffix alone makes a float: "1f" and "5d" are floating-point literals.
			if ("fFdD".indexOf(at(e)) >= 0 && at(e) != '\0') {
				fp = true;
				e++;
				emit(Kind.FLOATING_POINT_LITERAL, e);
				return;
			}
		}
		if (fp) {
			if ("fFdD".indexOf(at(e)) >= 0 && at(e) != '\0')
				e++;
			emit(Kind.FLOATING_POINT_LITERAL, e);
		} else {
			if (at(e) == 'l' || at(e) == 'L')
				e++;
			emit(Kind.INTEGER_LITERAL, e);
		}
	}

	private int exponent(int e) {
		e++;
		if (at(e) == '+' || at(e) == '-')
			e++;
		if (!Character.isDigit(at(e))) {
			// Advancing first puts the error's line and column at the bad exponent character.
			advance(e - i);
			throw error("Syntax error: malformed exponent in floating-point literal");
		}
		while (Character.isDigit(at(e)))
			e++;
		return e;
	}

	private static boolean isHex(char c) {
		// c < 128 turns away non-ASCII digits that Character.digit accepts.
		return Character.digit(c, 16) >= 0 && c < 128;
	}

	/**
	 * A character or string literal; escapes are skipped over, not decoded.
	 */
	private void quoted(char q, Kind kind, String what) {
		int e = i + 1;
		while (true) {
			char c = at(e);
			// A line break inside the literal is an error, as is end of input.
			if (e >= in.length() || c == '\n' || c == '\r') {
				throw error("Syntax error: unterminated " + what);
			} else if (c == '\\') {
				// The escaped character is skipped, so \" and \\ do not end the literal. A
				// backslash at the very end runs past the input and ends in the unterminated
				// error.
				e += 2;
			} else if (c == q) {
				e++;
				break;
			} else {
				e++;
			}
		}
		emit(kind, e);
	}

	// ---------------------------------------------------------------- XML content mode

	private void content(Frame f) {
		// Checked first, so "]]" ends the constant wherever it appears in content.
		if (startsWith("]]")) {
			emit(Kind.RRBRACKET, i + 2);
			frames.pop();
		} else if (startsWith("<![CDATA[")) {
			// The token text includes "<![CDATA[" and "]]>".
			int end = in.indexOf("]]>", i);
			if (end < 0)
				throw error("Syntax error: unterminated CDATA section");
			emit(Kind.CDATA, end + 3);
		} else if (startsWith("<!--")) {
			int end = in.indexOf("-->", i + 4);
			if (end < 0)
				throw error("Syntax error: unterminated XML comment");
			// XML comments produce no token.
			advance(end + 3 - i);
		} else if (startsWith("<[")) {
			int e = i + 2;
			// The name must not be empty: "<[x1]>" gives one token with that whole text, while
			// "<[]>" is an error.
			while (e < in.length() && Character.isJavaIdentifierPart(in.charAt(e)))
				e++;
			if (e == i + 2 || !in.startsWith("]>", e))
				throw error("Syntax error: malformed gap, expected '<[name]>'");
			emit(Kind.LT_BRACKET_STRING, e + 2);
		} else if (startsWith("<{")) {
			emit(Kind.LTLBRACE, i + 2);
			frames.push(new Frame(JAVA, 1));
		} else if (startsWith("</")) {
			emit(Kind.LTSLASH, i + 2);
			// Content and tag modes share one frame and switch its mode in place; element nesting
			// is not tracked here.
			f.mode = TAG;
		} else if (at(i) == '<') {
			// A '<' must start a name, so "a < b" in content is an error.
			if (!isXmlNameStart(at(i + 1)))
				throw error("Syntax error: illegal character '<' in XML content");
			emit(Kind.LT, i + 1);
			f.mode = TAG;
		} else {
			int e = i;
			// Data runs up to the next '<' or "]]" and is kept as written; entities such as
			// "&amp;" are not decoded.
			while (e < in.length() && in.charAt(e) != '<' && !in.startsWith("]]", e))
				e++;
			emit(Kind.CONTENT_DATA, e);
		}
	}

	// ---------------------------------------------------------------- XML tag mode

	private void tag(Frame f) {
		char c = in.charAt(i);
		if (isXmlNameStart(c)) {
			int e = i + 1;
			while (e < in.length() && isXmlNamePart(in.charAt(e)))
				e++;
			emit(Kind.XML_NAME, e);
		} else if (c == '=') {
			emit(Kind.ASSIGN, i + 1);
		} else if (c == '"' || c == '\'') {
			// The value ends at the next quote of the same kind, with no escapes, and may span
			// lines. The text includes both quotes.
			int end = in.indexOf(c, i + 1);
			if (end < 0)
				throw error("Syntax error: unterminated attribute value");
			emit(Kind.XML_STRING, end + 1);
		} else if (c == '[') {
			int e = i + 1;
			while (e < in.length() && Character.isJavaIdentifierPart(in.charAt(e)))
				e++;
			if (e == i + 1 || at(e) != ']')
				throw error("Syntax error: malformed gap, expected '[name]'");
			emit(Kind.BRACKET_STRING, e + 1);
		} else if (c == '{') {
			emit(Kind.LBRACE, i + 1);
			// The closing "}" of this gap is matched in java when depth is 0.
			frames.push(new Frame(JAVA, 2));
		} else if (c == '>') {
			emit(Kind.GT, i + 1);
			f.mode = CONTENT;
		} else if (c == '/' && at(i + 1) == '>') {
			emit(Kind.SLASHGT, i + 2);
			f.mode = CONTENT;
		} else {
			throw error("Syntax error: illegal character '" + c + "' in XML tag");
		}
	}
}
