/*
 * Parses one source file into the AST: parse reads and decodes the text, drops a leading byte
 * order mark, has the Lexer turn it into a token list, and walks that list by index p with one
 * method per grammar rule. Where the grammar is ambiguous, for example a declaration against an
 * expression statement, a cast against a parenthesized expression, or a classic against an
 * enhanced for, the parser saves its place with mark, tries one reading, and goes back with reset.
 * reset also restores any '>>' tokens that closeAngle split along the way. The fields ctorCallOK
 * and ctorCall let expressionStatement and primary agree on where an explicit constructor call may
 * stand. Any ParseError unwinds to parse, which reports it once and returns null.
 */
package dk.brics.java5.compiler.parser;

import static dk.brics.java5.compiler.parser.Lexer.Kind.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.node.*;
import dk.brics.java5.compiler.parser.Lexer.Kind;
import dk.brics.java5.compiler.parser.Lexer.Tok;

/**
 * Recursive-descent parser for Java 5 compilation units with XML constants, gaps and the plug
 * operator. It builds the AST the phases expect: every dotted name in an expression is an
 * ANamePrimary, each declarator gets its own ALocalDeclStm / AFieldDecl (with copied type and
 * modifiers), binary expressions are flat ABinaryExp with Java precedence, and ">>"/">>>" are split
 * when they close type arguments.
 */
public final class Parser {

	/**
	 * Reads the file as UTF-8 and parses one compilation unit. On a lexical or syntax error one
	 * WEEDING error is reported at the offending token and null is returned.
	 */
	public static Start parse(File file) {
		String text;
		try {
			// readAllBytes loads the whole file at once; new String with a Charset replaces
			// malformed UTF-8 sequences rather than throwing, so only I/O failures reach the
			// catch.
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Errors.error(ErrorType.WEEDING, file, 1, 1, "Cannot read source file: " + e.getMessage(), false);
			return null;
		}
		// A leading U+FEFF would otherwise reach the lexer as a character in front of the first
		// token.
		if (text.startsWith("\uFEFF"))
			text = text.substring(1);
		try {
			// The whole file is tokenized before parsing starts. closeAngle later calls set on
			// this list, so the list that tokenize returns must support set.
			return new Parser(new Lexer(text).tokenize()).compilationUnit();
		} catch (ParseError e) {
			// Parsing stops at the first ParseError, so at most one syntax error is reported per
			// file, at the line and column stored in the error.
			Errors.error(ErrorType.WEEDING, file, e.line, e.pos, e.getMessage(), false);
			return null;
		}
	}

	/**
	 * The parser relies on this list ending with an EOF token: kind(ahead) and peek(ahead) clamp
	 * to the last index, and next() does not advance past EOF, so lookahead near the end reads EOF
	 * instead of running off the list.
	 */
	private final List<Tok> toks;

	/**
	 * Index of the current token. It moves forward through next, accept and direct increments, and
	 * moves back only through reset.
	 */
	private int p;

	/**
	 * Undo log of split "&gt;&gt;" tokens: index and original token, so that backing up restores them.
	 */
	private final List<Integer> splitIndex = new ArrayList<Integer>();

	/**
	 * Runs parallel to splitIndex: entry i is the token that stood at splitIndex.get(i) before the
	 * split. The two lists always grow and shrink together.
	 */
	private final List<Tok> splitTok = new ArrayList<Tok>();

	/**
	 * True while the next primary starts an expression statement, the only place where a
	 * constructor call may stand.
	 */
	private boolean ctorCallOK;

	/**
	 * The constructor call just parsed; the expression statement picks it up.
	 */
	private AConstructorInvocationStm ctorCall;

	private Parser(List<Tok> toks) {
		this.toks = toks;
	}

	// ---------------------------------------------------------------- token helpers

	private Tok peek() {
		return toks.get(p);
	}

	private Kind kind() {
		return toks.get(p).kind;
	}

	private Kind kind(int ahead) {
		// Example: with ten tokens and p at 9, kind(1) clamps to index 9 and returns the EOF kind.
		return toks.get(Math.min(p + ahead, toks.size() - 1)).kind;
	}

	private boolean at(Kind k) {
		return kind() == k;
	}

	private Tok next() {
		Tok t = toks.get(p);
		// Because EOF does not advance, loops that keep calling next at the end keep seeing EOF
		// and fail in a later expect, rather than reading past the list.
		if (t.kind != EOF)
			p++;
		return t;
	}

	private boolean accept(Kind k) {
		if (kind() != k)
			return false;
		p++;
		return true;
	}

	private Tok expect(Kind k) {
		// The message names the expected kind through describe and the token actually found.
		if (kind() != k)
			throw expected(describe(k));
		return next();
	}

	private static String describe(Kind k) {
		switch (k) {
		case IDENTIFIER:
			return "an identifier";
		case XML_NAME:
			return "an XML name";
		default:
			// Kinds that have fixed text are shown quoted; others use their constant name,
			// lower-cased with underscores turned into spaces, so a kind named INTEGER_LITERAL
			// without text would read "integer literal".
			return k.text != null ? "'" + k.text + "'" : k.name().toLowerCase().replace('_', ' ');
		}
	}

	private ParseError expected(String what) {
		Tok t = peek();
		// The error is positioned at the current token and includes that token's string form.
		return new ParseError(t.line, t.pos, "Syntax error: expected " + what + " but found " + t);
	}

	private int[] mark() {
		// A mark holds both the position and the length of the split undo log. A '>>' split made
		// after the mark must be undone by reset, or a retried parse would see the altered token.
		return new int[] { p, splitIndex.size() };
	}

	private void reset(int[] m) {
		// Entries are undone newest first. If one index was split twice, e.g. '>>>' to '>>' and
		// then to '>', the '>>' is put back first and the original '>>>' last, so the first token
		// recorded ends up in the list.
		while (splitIndex.size() > m[1]) {
			int last = splitIndex.size() - 1;
			toks.set(splitIndex.remove(last), splitTok.remove(last));
		}
		// The position is restored only after the tokens, and may point at an index whose token
		// has just been restored.
		p = m[0];
	}

	/**
	 * Consumes one '&gt;' closing type arguments or parameters; a "&gt;&gt;" or "&gt;&gt;&gt;" token
	 * is split and its rest stays as the current token.
	 */
	private void closeAngle() {
		// Example: in List<List<String>> the inner typeArguments finds SSHR here, records it, and
		// replaces it with a GT token one column to the right; the outer typeArguments then meets
		// that GT and consumes it in the GT case.
		Tok t = peek();
		Kind rest;
		switch (t.kind) {
		case GT:
			p++;
			return;
		case SSHR:
			rest = GT;
			break;
		case USHR:
			rest = SSHR;
			break;
		case GTEQ:
			rest = ASSIGN;
			break;
		case SSHRASSIGN:
			rest = GTEQ;
			break;
		case USHRASSIGN:
			rest = SSHRASSIGN;
			break;
		default:
			throw expected("'>'");
		}
		// The split is logged before the list is modified, so a later reset to an earlier mark
		// restores the original token.
		splitIndex.add(p);
		splitTok.add(t);
		// p is not advanced: the rest of the token becomes the current token, and dropping its
		// first character counts as the one '>' consumed. The rest keeps the same line and moves
		// one column right.
		toks.set(p, new Tok(rest, t.text.substring(1), t.line, t.pos + 1));
	}

	private TIdentifier ident() {
		Tok t = expect(IDENTIFIER);
		return new TIdentifier(t.text, t.line, t.pos);
	}

	private AName qualifiedName() {
		List<TIdentifier> ids = new ArrayList<TIdentifier>();
		ids.add(ident());
		// The dot is taken only when an identifier follows, so "a.*" or "a.class" leaves the dot
		// for the caller.
		while (at(DOT) && kind(1) == IDENTIFIER) {
			p++;
			ids.add(ident());
		}
		return new AName(ids);
	}

	private static <T> List<T> none() {
		// Returns the shared immutable empty list, so a list obtained from none() must not be
		// added to.
		return Collections.<T>emptyList();
	}

	private static List<PModifier> copy(List<PModifier> mods) {
		// Each modifier node is cloned so that the declarations built from one declarator list do
		// not share modifier nodes in the tree.
		List<PModifier> c = new ArrayList<PModifier>();
		for (PModifier m : mods)
			c.add(m.clone());
		return c;
	}

	// ---------------------------------------------------------------- compilation unit

	private Start compilationUnit() {
		APackageDecl pkg = null;
		List<PModifier> pkgMods = new ArrayList<PModifier>();
		// Leading annotations may belong to either a package declaration or the first type
		// declaration. The position is marked so that, if no 'package' follows, they can be parsed
		// again as modifiers of that type.
		int[] m = mark();
		// An '@' followed by 'interface' starts an annotation type declaration, not an annotation,
		// so the loop stops there.
		while (at(AT) && kind(1) != INTERFACE)
			pkgMods.add(new AAnnotationModifier(annotation()));
		if (at(PACKAGE)) {
			Tok t = next();
			AName name = qualifiedName();
			expect(SEMICOLON);
			pkg = new APackageDecl(new TPackage(t.line, t.pos), pkgMods, name);
		} else {
			// The annotations parsed above are discarded, and modifiers() reads them again for the
			// type declaration.
			reset(m);
		}
		List<PImportDecl> imports = new ArrayList<PImportDecl>();
		while (at(IMPORT))
			imports.add(importDecl());
		List<PTypeDecl> types = new ArrayList<PTypeDecl>();
		while (!at(EOF)) {
			// Stray semicolons between type declarations are skipped.
			if (accept(SEMICOLON))
				continue;
			types.add(typeDecl(modifiers()));
		}
		Tok eof = peek();
		ACompilationUnit cu = new ACompilationUnit(null, pkg, imports, types);
		// The EOF node takes the position of the final token, which is EOF when the loop above
		// ends.
		return new Start(cu, new EOF(eof.line, eof.pos));
	}

	private PImportDecl importDecl() {
		Tok t = expect(IMPORT);
		TImport token = new TImport(t.line, t.pos);
		boolean isStatic = accept(STATIC);
		List<TIdentifier> ids = new ArrayList<TIdentifier>();
		ids.add(ident());
		boolean onDemand = false;
		// An identifier must follow every dot except the one before '*', so "import a.*;" sets
		// onDemand and leaves the loop, while "import a.;" fails in ident.
		while (accept(DOT)) {
			if (accept(STAR)) {
				onDemand = true;
				break;
			}
			ids.add(ident());
		}
		expect(SEMICOLON);
		AName name = new AName(ids);
		// The two flags give four import forms, e.g. "import static a.B.*;" is a static on-demand
		// import of a.B.
		if (isStatic)
			return onDemand ? new AStaticOnDemandImportDecl(token, name) : new ASingleStaticImportDecl(token, name);
		return onDemand ? new ATypeOnDemandImportDecl(token, name) : new ASingleTypeImportDecl(token, name);
	}

	// ---------------------------------------------------------------- modifiers and annotations

	/**
	 * Keyword modifiers and annotations in one flat list; legality is checked by Weeding.
	 */
	private List<PModifier> modifiers() {
		List<PModifier> mods = new ArrayList<PModifier>();
		while (true) {
			// Keyword cases break out of the switch and reach the shared p++ below; the annotation
			// case uses continue because annotation() has already consumed its own tokens.
			Tok t = peek();
			switch (t.kind) {
			case PUBLIC:
				mods.add(new APublicModifier(new TPublic(t.line, t.pos)));
				break;
			case PROTECTED:
				mods.add(new AProtectedModifier(new TProtected(t.line, t.pos)));
				break;
			case PRIVATE:
				mods.add(new APrivateModifier(new TPrivate(t.line, t.pos)));
				break;
			case STATIC:
				mods.add(new AStaticModifier(new TStatic(t.line, t.pos)));
				break;
			case ABSTRACT:
				mods.add(new AAbstractModifier(new TAbstract(t.line, t.pos)));
				break;
			case FINAL:
				mods.add(new AFinalModifier(new TFinal(t.line, t.pos)));
				break;
			case NATIVE:
				mods.add(new ANativeModifier(new TNative(t.line, t.pos)));
				break;
			case SYNCHRONIZED:
				mods.add(new ASynchronizedModifier(new TSynchronized(t.line, t.pos)));
				break;
			case TRANSIENT:
				mods.add(new ATransientModifier(new TTransient(t.line, t.pos)));
				break;
			case VOLATILE:
				mods.add(new AVolatileModifier(new TVolatile(t.line, t.pos)));
				break;
			case STRICTFP:
				mods.add(new AStrictfpModifier(new TStrictfp(t.line, t.pos)));
				break;
			case AT:
				// "@interface" is left for typeDecl, which builds an annotation type declaration
				// from it with the modifiers collected so far.
				if (kind(1) == INTERFACE)
					return mods;
				mods.add(new AAnnotationModifier(annotation()));
				continue;
			default:
				return mods;
			}
			p++;
		}
	}

	/**
	 * "@Name", "@Name(value)" or "@Name(n = v, ...)"; the values become the exp list.
	 */
	private AAnnotation annotation() {
		Tok t = expect(AT);
		AName name = qualifiedName();
		List<PExp> values = new ArrayList<PExp>();
		if (accept(LPAREN)) {
			if (!at(RPAREN)) {
				// Two tokens of lookahead tell @A(x = 1), a list of name-value pairs, from @A(x),
				// a single value that happens to start with an identifier.
				if (at(IDENTIFIER) && kind(1) == ASSIGN) {
					do {
						TIdentifier id = ident();
						expect(ASSIGN);
						values.add(new AValuePairExp(id, elementValue()));
					} while (accept(COMMA));
				} else {
					// A single unnamed value. A mixed form such as @A(1, b = 2) stops after the 1
					// and fails in expect(RPAREN).
					values.add(elementValue());
				}
			}
			expect(RPAREN);
		}
		return new AAnnotation(new TAt(t.line, t.pos), name, values);
	}

	private PExp elementValue() {
		if (at(AT))
			return new AAnnotationExp(annotation());
		// A braced element value is an array of element values, and each element may itself be an
		// annotation or a nested array.
		if (at(LBRACE)) {
			Tok t = next();
			List<PExp> values = new ArrayList<PExp>();
			while (!at(RBRACE)) {
				values.add(elementValue());
				// After a comma the loop tests for '}' again, so a trailing comma as in {a, b,} is
				// accepted, and {} gives an empty list.
				if (!accept(COMMA))
					break;
			}
			expect(RBRACE);
			return new AArrayInitializerExp(new TLBrace(t.line, t.pos), values);
		}
		// conditional rather than expression, so an assignment cannot form an element value; the
		// "n =" part of a pair has already been consumed by annotation().
		return conditional();
	}

	// ---------------------------------------------------------------- type declarations

	private PTypeDecl typeDecl(List<PModifier> mods) {
		switch (kind()) {
		case CLASS:
			return classDecl(mods);
		case INTERFACE:
			return interfaceDecl(mods);
		case ENUM:
			return enumDecl(mods);
		case AT:
			// An '@' that does not start "@interface" falls through to the same error as any other
			// token.
			if (kind(1) == INTERFACE)
				return annotationTypeDecl(mods);
			// fall through
		default:
			throw expected("'class', 'interface', 'enum' or '@interface'");
		}
	}

	private boolean atTypeDecl() {
		// The same test typeDecl uses, so callers can check for a nested or local type declaration
		// before calling it.
		return at(CLASS) || at(INTERFACE) || at(ENUM) || (at(AT) && kind(1) == INTERFACE);
	}

	private AClassTypeDecl classDecl(List<PModifier> mods) {
		Tok t = expect(CLASS);
		TIdentifier name = ident();
		// none() lists are immutable; the node is given them when no type parameters or interfaces
		// are present.
		List<ATypeParameter> params = at(LT) ? typeParameters() : none();
		AReferenceType ext = accept(EXTENDS) ? classType() : null;
		List<AReferenceType> impls = accept(IMPLEMENTS) ? classTypeList() : none();
		List<PDecl> members = classBody(false);
		return new AClassTypeDecl(new TClazz(t.line, t.pos), mods, name, params, ext, impls, members);
	}

	private AInterfaceTypeDecl interfaceDecl(List<PModifier> mods) {
		Tok t = expect(INTERFACE);
		TIdentifier name = ident();
		List<ATypeParameter> params = at(LT) ? typeParameters() : none();
		List<AReferenceType> ext = accept(EXTENDS) ? classTypeList() : none();
		List<PDecl> members = classBody(false);
		return new AInterfaceTypeDecl(new TInterface(t.line, t.pos), mods, name, params, ext, members);
	}

	private AEnumTypeDecl enumDecl(List<PModifier> mods) {
		Tok t = expect(ENUM);
		TIdentifier name = ident();
		List<AReferenceType> impls = accept(IMPLEMENTS) ? classTypeList() : none();
		expect(LBRACE);
		List<AEnumConstant> constants = new ArrayList<AEnumConstant>();
		// An enum constant may start with annotations, hence the AT test.
		while (at(IDENTIFIER) || at(AT)) {
			constants.add(enumConstant());
			// After a comma the loop tests again, so a trailing comma as in "A, B, ;" is accepted.
			if (!accept(COMMA))
				break;
		}
		List<PDecl> members = new ArrayList<PDecl>();
		// Body declarations are parsed only after a ';'. Without it the token after the constants
		// must be '}'.
		if (accept(SEMICOLON)) {
			while (!at(RBRACE) && !at(EOF))
				memberDecl(members, false);
		}
		expect(RBRACE);
		return new AEnumTypeDecl(new TEnum(t.line, t.pos), mods, name, null, impls, constants, members);
	}

	private AEnumConstant enumConstant() {
		List<AAnnotation> annotations = new ArrayList<AAnnotation>();
		while (at(AT))
			annotations.add(annotation());
		TIdentifier name = ident();
		// Arguments and a class body are both optional, e.g. "A", "A(1)" and "A { ... }".
		List<PExp> args = at(LPAREN) ? arguments() : none();
		AAnonymousTypeDecl body = at(LBRACE) ? anonymousBody() : null;
		return new AEnumConstant(annotations, name, args, body);
	}

	private AAnnotationTypeDecl annotationTypeDecl(List<PModifier> mods) {
		Tok t = expect(AT);
		expect(INTERFACE);
		TIdentifier name = ident();
		// Passing true lets memberDecl read "T name();" and "T name() default v;" as annotation
		// elements.
		List<PDecl> members = classBody(true);
		return new AAnnotationTypeDecl(new TAt(t.line, t.pos), mods, name, none(), members);
	}

	private AAnonymousTypeDecl anonymousBody() {
		// The '{' token is captured before classBody consumes it, so the anonymous declaration is
		// positioned at the brace.
		Tok t = peek();
		List<PDecl> members = classBody(false);
		return new AAnonymousTypeDecl(new TLBrace(t.line, t.pos), members, null, none());
	}

	private List<AReferenceType> classTypeList() {
		List<AReferenceType> list = new ArrayList<AReferenceType>();
		do {
			list.add(classType());
		} while (accept(COMMA));
		return list;
	}

	private List<PDecl> classBody(boolean annotationType) {
		expect(LBRACE);
		List<PDecl> members = new ArrayList<PDecl>();
		// The EOF test ends the loop at end of input, so the expect below reports the missing '}'
		// instead of looping on EOF.
		while (!at(RBRACE) && !at(EOF))
			memberDecl(members, annotationType);
		expect(RBRACE);
		return members;
	}

	/**
	 * One member declaration; a field declaration adds one AFieldDecl per declarator.
	 */
	private void memberDecl(List<PDecl> members, boolean annotationType) {
		// A lone ';' among members is skipped.
		if (accept(SEMICOLON))
			return;
		if (at(LBRACE)) {
			members.add(new AInitDecl(block()));
			return;
		}
		// 'static' is also a modifier, so two tokens are checked; "static {" is a static
		// initializer, "static int x;" is not.
		if (at(STATIC) && kind(1) == LBRACE) {
			p++;
			members.add(new AStaticInitDecl(block()));
			return;
		}
		List<PModifier> mods = modifiers();
		// Modifiers followed by class, interface, enum or @interface make a nested type, which
		// receives those modifiers.
		if (atTypeDecl()) {
			members.add(new ATypeDecl(typeDecl(mods)));
			return;
		}
		// Type parameters of a generic method or constructor come before the return type or the
		// name.
		List<ATypeParameter> params = at(LT) ? typeParameters() : none();
		// An identifier directly followed by '(' is read as a constructor, since a method has a
		// return type before its name.
		if (at(IDENTIFIER) && kind(1) == LPAREN) {
			TIdentifier name = ident();
			List<ALocalDecl> formals = formalParameters();
			List<AReferenceType> exceptions = throwsClause();
			// A missing body is reported by Weeding.
			ABody body = accept(SEMICOLON) ? null : new ABody(block());
			members.add(new AConstructorDecl(mods, params, name, formals, exceptions, body));
			return;
		}
		PType type;
		if (at(VOID)) {
			Tok v = next();
			type = new AVoidType(new TVoid(v.line, v.pos));
		} else {
			type = type();
		}
		TIdentifier name = ident();
		if (at(LPAREN)) {
			// In an annotation type, a member with no type parameters and "()" is an element, e.g.
			// "String value() default "x";".
			if (annotationType && params.isEmpty() && kind(1) == RPAREN) {
				Tok lp = next();
				// Skips the ')' after the '(' that next() consumed.
				p++;
				PExp value = accept(DEFAULT) ? elementValue() : null;
				expect(SEMICOLON);
				members.add(new AAnnotationDecl(new TLParen(lp.line, lp.pos), mods, type, name, value));
				return;
			}
			List<ALocalDecl> formals = formalParameters();
			// Dimensions after the parameter list cover the old form "int f()[]", where the result
			// is an int array.
			List<ABracketDim> dims = bracketDims();
			List<AReferenceType> exceptions = throwsClause();
			ABody body = accept(SEMICOLON) ? null : new ABody(block());
			members.add(new AMethodDecl(mods, params, type, dims, name, formals, exceptions, body));
			return;
		}
		// A field cannot be void or have type parameters; both errors are reported at the token
		// where '(' was needed.
		if (!params.isEmpty() || type instanceof AVoidType)
			throw expected("'('");
		boolean first = true;
		while (true) {
			List<ABracketDim> dims = bracketDims();
			PExp init = accept(ASSIGN) ? variableInitializer() : null;
			// Example: "int a, b[] = {1};" gives two AFieldDecl nodes: a, with the original
			// modifiers and type, and b, with cloned modifiers and type, its own one-dimension
			// list and the array initializer.
			members.add(new AFieldDecl(first ? mods : copy(mods), first ? type : type.clone(), name, dims, init));
			first = false;
			if (!accept(COMMA))
				break;
			// A comma is followed by the next declarator's name.
			name = ident();
		}
		expect(SEMICOLON);
	}

	private List<ALocalDecl> formalParameters() {
		expect(LPAREN);
		List<ALocalDecl> formals = new ArrayList<ALocalDecl>();
		if (!at(RPAREN)) {
			do {
				List<PModifier> mods = modifiers();
				PType type = type();
				List<PDim> dims = new ArrayList<PDim>();
				// For varargs, "String... a" stores an ellipsis dimension first; any brackets
				// after the name, as in "int... a[]", are appended after it.
				if (at(ELLIPSIS)) {
					Tok e = next();
					dims.add(new AEllipsisDim(new TEllipsis(e.line, e.pos)));
				}
				TIdentifier name = ident();
				dims.addAll(bracketDims());
				formals.add(new ALocalDecl(mods, type, dims, name));
			} while (accept(COMMA));
		}
		expect(RPAREN);
		return formals;
	}

	private List<AReferenceType> throwsClause() {
		return accept(THROWS) ? classTypeList() : none();
	}

	// ---------------------------------------------------------------- types

	private static boolean isPrimitive(Kind k) {
		switch (k) {
		case BOOLEAN:
		case BYTE:
		case SHORT:
		case INT:
		case LONG:
		case CHAR:
		case FLOAT:
		case DOUBLE:
			return true;
		default:
			return false;
		}
	}

	private PType type() {
		// Anything other than an identifier goes to primitiveType, which rejects other tokens with
		// "expected a type".
		PType base = at(IDENTIFIER) ? classType() : primitiveType();
		List<ABracketDim> dims = bracketDims();
		// The base type is wrapped in an AArrayType only when brackets follow.
		return dims.isEmpty() ? base : new AArrayType(base, dims);
	}

	private PType primitiveType() {
		Tok t = peek();
		PType type;
		switch (t.kind) {
		case BOOLEAN:
			type = new ABooleanType(new TBoolean(t.line, t.pos));
			break;
		case BYTE:
			type = new AByteType(new TByte(t.line, t.pos));
			break;
		case SHORT:
			type = new AShortType(new TShort(t.line, t.pos));
			break;
		case INT:
			type = new AIntType(new TInt(t.line, t.pos));
			break;
		case LONG:
			type = new ALongType(new TLong(t.line, t.pos));
			break;
		case CHAR:
			type = new ACharType(new TChar(t.line, t.pos));
			break;
		case FLOAT:
			type = new AFloatType(new TFloat(t.line, t.pos));
			break;
		case DOUBLE:
			type = new ADoubleType(new TDouble(t.line, t.pos));
			break;
		default:
			throw expected("a type");
		}
		// The token is consumed only after a node has been built, so the error case leaves p
		// unchanged.
		p++;
		return type;
	}

	/**
	 * A class or interface type; one AGenericIdentifier per group of names closed by type
	 * arguments: Outer&lt;X&gt;.Inner&lt;Y&gt; has two parts, a.b.C one.
	 */
	private AReferenceType classType() {
		List<AGenericIdentifier> parts = new ArrayList<AGenericIdentifier>();
		// ids collects names until a type argument list closes a group; each '<' starts a new
		// group after it.
		List<TIdentifier> ids = new ArrayList<TIdentifier>();
		ids.add(ident());
		while (true) {
			// Trace for Outer<X>.Inner<Y>: ident Outer, '<' closes part one with [X]; dot and
			// Inner; '<' closes part two with [Y]; ids is then empty, so no third part is added.
			if (at(LT)) {
				List<PTypeArgument> args = typeArguments();
				parts.add(new AGenericIdentifier(new AName(ids), args));
				ids = new ArrayList<TIdentifier>();
			}
			if (at(DOT) && kind(1) == IDENTIFIER) {
				p++;
				ids.add(ident());
			} else {
				break;
			}
		}
		// For a.b.C no '<' was seen, so the whole name becomes the one part, with no type
		// arguments.
		if (!ids.isEmpty())
			parts.add(new AGenericIdentifier(new AName(ids), none()));
		return new AReferenceType(parts);
	}

	/**
	 * Used by cast: a type with type arguments or brackets cannot be read as an expression, so
	 * "(List<T>) x" or "(T[]) x" is a cast whatever follows.
	 */
	private static boolean hasTypeArgumentsOrDims(PType type) {
		if (type instanceof AArrayType)
			return true;
		if (type instanceof AReferenceType)
			for (AGenericIdentifier g : ((AReferenceType) type).getIdentifiers())
				if (!g.getTypeArguments().isEmpty())
					return true;
		return false;
	}

	private List<PTypeArgument> typeArguments() {
		expect(LT);
		List<PTypeArgument> args = new ArrayList<PTypeArgument>();
		do {
			// A wildcard is '?' alone, '? extends T' or '? super T'.
			if (at(QUESTION)) {
				Tok q = next();
				TQuestion token = new TQuestion(q.line, q.pos);
				PWildcard w;
				if (accept(EXTENDS))
					w = new AExtendsWildcard(token, type());
				else if (accept(SUPER))
					w = new ASuperWildcard(token, type());
				else
					w = new AUnboundedWildcard(token);
				args.add(new AWildcardTypeArgument(w));
			} else {
				args.add(new AReferenceTypeArgument(type()));
			}
		} while (accept(COMMA));
		// closeAngle rather than expect(GT), so a '>>' or '>>>' closing nested arguments is split.
		closeAngle();
		return args;
	}

	private List<ATypeParameter> typeParameters() {
		expect(LT);
		List<ATypeParameter> params = new ArrayList<ATypeParameter>();
		do {
			TIdentifier name = ident();
			List<PType> bounds = new ArrayList<PType>();
			if (accept(EXTENDS)) {
				// Multiple bounds are joined by '&', the AND token, as in "T extends A & B".
				do {
					bounds.add(type());
				} while (accept(AND));
			}
			params.add(new ATypeParameter(name, bounds));
		} while (accept(COMMA));
		closeAngle();
		return params;
	}

	private List<ABracketDim> bracketDims() {
		List<ABracketDim> dims = new ArrayList<ABracketDim>();
		// Only an adjacent '[' ']' pair is a dimension, so in "a[i]" the '[' is left for an array
		// access or sized creation.
		while (at(LBRACKET) && kind(1) == RBRACKET) {
			Tok t = next();
			// Skips the ']' after the '[' that next() consumed.
			p++;
			dims.add(new ABracketDim(new TLBracket(t.line, t.pos)));
		}
		return dims;
	}

	// ---------------------------------------------------------------- statements

	private ABlock block() {
		Tok t = expect(LBRACE);
		List<PStm> stms = new ArrayList<PStm>();
		// The EOF test ends the loop at end of input so expect(RBRACE) reports the missing brace.
		while (!at(RBRACE) && !at(EOF))
			blockStatement(stms);
		expect(RBRACE);
		return new ABlock(new TLBrace(t.line, t.pos), stms);
	}

	/**
	 * A statement, local class or local variable declaration (one ALocalDeclStm per declarator).
	 */
	private void blockStatement(List<PStm> stms) {
		switch (kind()) {
		case CLASS:
		case INTERFACE:
		case ENUM:
			// A local class or interface with no modifiers.
			stms.add(new ATypeStm(typeDecl(new ArrayList<PModifier>())));
			return;
		case FINAL:
		case ABSTRACT:
		case STRICTFP:
		// These tokens can only start a local declaration: a local type, or a variable whose type
		// must follow.
		case AT: {
			List<PModifier> mods = modifiers();
			if (atTypeDecl()) {
				stms.add(new ATypeStm(typeDecl(mods)));
			} else {
				localDeclarators(stms, mods, type());
				expect(SEMICOLON);
			}
			return;
		}
		case IDENTIFIER:
			// "name:" is a labelled statement, left for statement().
			if (kind(1) == COLON)
				break;
			// fall through
		case BOOLEAN:
		case BYTE:
		case SHORT:
		case INT:
		case LONG:
		case CHAR:
		case FLOAT:
		case DOUBLE: {
			// A declaration if a type is followed by a name, otherwise an expression statement. A
			// primitive type not followed by '.' (int.class) is a declaration whatever follows.
			int[] m = mark();
			boolean primitive = isPrimitive(kind());
			PType type = null;
			try {
				// type() may throw where the tokens are an expression, e.g. "a < b;" fails in
				// closeAngle at ';'; the error is dropped and the statement is parsed again as an
				// expression.
				type = type();
			} catch (ParseError e) {
				// not a type
			}
			// Examples: "List<String> x;" and "int x;" are declarations; "a = b;" reads type a,
			// then sees '=', and is an expression; "int.class" is primitive but followed by '.',
			// so it is an expression.
			if (type != null && (at(IDENTIFIER) || (primitive && !at(DOT)))) {
				localDeclarators(stms, new ArrayList<PModifier>(), type);
				expect(SEMICOLON);
				return;
			}
			// reset also restores split tokens. In "a < b >> c;" the type attempt split '>>' and
			// stopped on the remaining '>'; without restoring it, the expression would be read as
			// '>' followed by c.
			reset(m);
			break;
		}
		default:
			break;
		}
		stms.add(statement());
	}

	private void localDeclarators(List<? super ALocalDeclStm> stms, List<PModifier> mods, PType type) {
		boolean first = true;
		do {
			TIdentifier name = ident();
			// The bracket dimensions are copied into a PDim list, the element type ALocalDecl
			// takes.
			List<PDim> dims = new ArrayList<PDim>(bracketDims());
			PExp init = accept(ASSIGN) ? variableInitializer() : null;
			// Example: "int a = 1, b;" adds two ALocalDeclStm nodes: a with the original modifiers
			// and type and initializer 1, and b with clones and no initializer.
			ALocalDecl decl = new ALocalDecl(first ? mods : copy(mods), first ? type : type.clone(), dims, name);
			stms.add(new ALocalDeclStm(decl, init));
			first = false;
		} while (accept(COMMA));
	}

	private PExp variableInitializer() {
		// A '{' can only start an array initializer here; otherwise the value is an ordinary
		// expression.
		return at(LBRACE) ? arrayInitializer() : expression();
	}

	private AArrayInitializerExp arrayInitializer() {
		Tok t = expect(LBRACE);
		List<PExp> values = new ArrayList<PExp>();
		while (!at(RBRACE)) {
			values.add(variableInitializer());
			// A trailing comma, as in {1, 2,}, is accepted because the loop tests for '}' again.
			if (!accept(COMMA))
				break;
		}
		expect(RBRACE);
		return new AArrayInitializerExp(new TLBrace(t.line, t.pos), values);
	}

	private PExp parExpression() {
		expect(LPAREN);
		PExp e = expression();
		expect(RPAREN);
		return e;
	}

	private PStm statement() {
		Tok t = peek();
		switch (t.kind) {
		case LBRACE:
			return new ABlockStm(block());
		case SEMICOLON:
			p++;
			return new AEmptyStm(new TSemicolon(t.line, t.pos));
		case IF: {
			p++;
			PExp cond = parExpression();
			// The inner statement takes an 'else' if it is itself an if, so a dangling else
			// belongs to the nearest if.
			PStm then = statement();
			PStm other = accept(ELSE) ? statement() : null;
			return new AIfStm(new TIf(t.line, t.pos), cond, then, other);
		}
		case WHILE: {
			p++;
			PExp cond = parExpression();
			return new AWhileStm(new TWhile(t.line, t.pos), cond, statement());
		}
		case DO: {
			p++;
			PStm body = statement();
			expect(WHILE);
			PExp cond = parExpression();
			expect(SEMICOLON);
			return new ADoStm(new TDo(t.line, t.pos), body, cond);
		}
		case FOR:
			return forStatement();
		case SWITCH:
			return switchStatement();
		case TRY:
			return tryStatement();
		case THROW: {
			p++;
			PExp e = expression();
			expect(SEMICOLON);
			return new AThrowStm(new TThrow(t.line, t.pos), e);
		}
		case RETURN: {
			p++;
			// "return;" has a null expression.
			PExp e = at(SEMICOLON) ? null : expression();
			expect(SEMICOLON);
			return new AReturnStm(new TReturn(t.line, t.pos), e);
		}
		case BREAK: {
			p++;
			// An identifier after break or continue is its label.
			TIdentifier label = at(IDENTIFIER) ? ident() : null;
			expect(SEMICOLON);
			return new ABreakStm(new TBreak(t.line, t.pos), label);
		}
		case CONTINUE: {
			p++;
			TIdentifier label = at(IDENTIFIER) ? ident() : null;
			expect(SEMICOLON);
			return new AContinueStm(new TContinue(t.line, t.pos), label);
		}
		case SYNCHRONIZED: {
			p++;
			PExp monitor = parExpression();
			return new ASynchronizedStm(monitor, block());
		}
		case ASSERT: {
			p++;
			PExp first = expression();
			// The optional message of "assert c : m;".
			PExp second = accept(COLON) ? expression() : null;
			expect(SEMICOLON);
			return new AAssertStm(new TAssert(t.line, t.pos), first, second);
		}
		case IDENTIFIER:
			// A label is an identifier followed directly by ':'; the labelled statement follows.
			if (kind(1) == COLON) {
				TIdentifier label = ident();
				Tok c = next();
				return new ALabelStm(new TColon(c.line, c.pos), label, statement());
			}
			break;
		default:
			break;
		}
		// Any other token starts an expression statement, or a constructor call, which is parsed
		// like one.
		return expressionStatement();
	}

	/**
	 * An expression statement, or a constructor call this(...), super(...), o.super(...).
	 */
	private PStm expressionStatement() {
		ctorCall = null;
		// Only the first primary of this expression may be a constructor call; unary, cast and
		// primary clear the flag once something is parsed.
		ctorCallOK = true;
		PExp e = expression();
		// Cleared again in case the expression never reached primary with the flag still set.
		ctorCallOK = false;
		// primary recorded an explicit constructor call, and the statement node is that call
		// rather than the expression.
		if (ctorCall != null) {
			AConstructorInvocationStm stm = ctorCall;
			// Cleared so a later statement does not see this call.
			ctorCall = null;
			expect(SEMICOLON);
			return stm;
		}
		expect(SEMICOLON);
		return new AExpStm(e);
	}

	/**
	 * Classic or enhanced for. The init list of a classic for is never empty: "for (;" gives an
	 * empty AListStm, an expression list one AListStm, a declaration one ALocalDeclStm per declarator.
	 */
	private PStm forStatement() {
		Tok t = expect(FOR);
		TFor token = new TFor(t.line, t.pos);
		expect(LPAREN);
		List<PStm> init = new ArrayList<PStm>();
		// Marked so that an identifier that does not begin a declaration can be read again as an
		// expression.
		int[] m = mark();
		List<PModifier> mods = modifiers();
		PType type = null;
		// Modifiers or a primitive type mean the init part must be a declaration, so errors from
		// type() are not caught here.
		if (!mods.isEmpty() || isPrimitive(kind())) {
			type = type();
		} else if (at(IDENTIFIER)) {
			try {
				type = type();
			} catch (ParseError e) {
				type = null;
			}
			if (type == null || !at(IDENTIFIER)) {
				type = null;
				reset(m);
			}
		}
		if (type != null) {
			// A declared variable followed by ':' makes an enhanced for, e.g. "for (String s :
			// list)".
			if (at(IDENTIFIER) && kind(1) == COLON) {
				TIdentifier name = ident();
				p++;
				PExp collection = expression();
				expect(RPAREN);
				PStm body = statement();
				// The enhanced-for variable gets an empty dimension list; brackets after its name
				// are not accepted here.
				ALocalDecl var = new ALocalDecl(mods, type, new ArrayList<PDim>(), name);
				return new AEnhancedForStm(token, var, collection, body);
			}
			localDeclarators(init, mods, type);
			expect(SEMICOLON);
		} else {
			List<PExp> exps = at(SEMICOLON) ? new ArrayList<PExp>() : expressionList();
			Tok semi = expect(SEMICOLON);
			// The expression list is wrapped in one AListStm positioned at the first ';'.
			init.add(new AListStm(new TSemicolon(semi.line, semi.pos), exps));
		}
		PExp cond = at(SEMICOLON) ? null : expression();
		Tok semi = expect(SEMICOLON);
		// The update expressions go in an AListStm positioned at the second ';', which is empty
		// for "for (...; ...; )".
		List<PExp> update = at(RPAREN) ? new ArrayList<PExp>() : expressionList();
		expect(RPAREN);
		PStm body = statement();
		return new AForStm(token, init, cond, new AListStm(new TSemicolon(semi.line, semi.pos), update), body);
	}

	private List<PExp> expressionList() {
		List<PExp> exps = new ArrayList<PExp>();
		do {
			exps.add(expression());
		} while (accept(COMMA));
		return exps;
	}

	private PStm switchStatement() {
		Tok t = expect(SWITCH);
		PExp exp = parExpression();
		expect(LBRACE);
		List<ASwitchBlockStm> groups = new ArrayList<ASwitchBlockStm>();
		// At EOF no label is found and the error below is thrown, so this loop also ends at end of
		// input.
		while (!at(RBRACE)) {
			List<PSwitchLabel> labels = new ArrayList<PSwitchLabel>();
			// Several labels may share one group, e.g. "case 1: case 2: stms".
			while (at(CASE) || at(DEFAULT)) {
				Tok l = next();
				if (l.kind == CASE) {
					PExp constant = expression();
					expect(COLON);
					labels.add(new ACaseSwitchLabel(new TCase(l.line, l.pos), constant));
				} else {
					expect(COLON);
					labels.add(new ADefaultSwitchLabel(new TDefault(l.line, l.pos)));
				}
			}
			if (labels.isEmpty())
				throw expected("'case', 'default' or '}'");
			List<PStm> stms = new ArrayList<PStm>();
			// A group's statements run until the next label or the closing brace.
			while (!at(CASE) && !at(DEFAULT) && !at(RBRACE) && !at(EOF))
				blockStatement(stms);
			groups.add(new ASwitchBlockStm(labels, stms));
		}
		expect(RBRACE);
		return new ASwitchStm(new TSwitch(t.line, t.pos), exp, groups);
	}

	private PStm tryStatement() {
		Tok t = expect(TRY);
		ATryClause tryClause = new ATryClause(new TTry(t.line, t.pos), block());
		List<ACatchClause> catches = new ArrayList<ACatchClause>();
		while (at(CATCH)) {
			Tok c = next();
			expect(LPAREN);
			List<PModifier> mods = modifiers();
			PType type = type();
			TIdentifier name = ident();
			// Brackets after the catch parameter name are kept as its dimensions.
			List<PDim> dims = new ArrayList<PDim>(bracketDims());
			expect(RPAREN);
			ALocalDecl param = new ALocalDecl(mods, type, dims, name);
			catches.add(new ACatchClause(new TCatch(c.line, c.pos), param, block()));
		}
		AFinallyClause finallyClause = null;
		if (at(FINALLY)) {
			Tok f = next();
			finallyClause = new AFinallyClause(new TFinally(f.line, f.pos), block());
		}
		// A try with neither catch nor finally is a syntax error, reported at the token after the
		// try block.
		if (catches.isEmpty() && finallyClause == null)
			throw expected("'catch' or 'finally'");
		return new ATryStm(tryClause, catches, finallyClause);
	}

	// ---------------------------------------------------------------- expressions

	private PExp expression() {
		PExp lhs = conditional();
		PAssignOp op = assignOp();
		if (op == null)
			return lhs;
		// The right side is parsed by expression itself, so assignment is right-associative: "a =
		// b = c" is a = (b = c).
		return new AAssignExp(lhs, op, expression());
	}

	private PAssignOp assignOp() {
		Tok t = peek();
		PAssignOp op;
		switch (t.kind) {
		case ASSIGN:
			op = new AAssignOp(new TAssign(t.line, t.pos));
			break;
		case STARASSIGN:
			op = new AMultAssignOp(new TStarAssign(t.line, t.pos));
			break;
		case DIVASSIGN:
			op = new ADivAssignOp(new TDivAssign(t.line, t.pos));
			break;
		case MODASSIGN:
			op = new AModAssignOp(new TModAssign(t.line, t.pos));
			break;
		case PLUSASSIGN:
			op = new AAddAssignOp(new TPlusAssign(t.line, t.pos));
			break;
		case MINUSASSIGN:
			op = new ASubAssignOp(new TMinusAssign(t.line, t.pos));
			break;
		case SHLASSIGN:
			op = new AShlAssignOp(new TShlAssign(t.line, t.pos));
			break;
		case SSHRASSIGN:
			op = new ASshrAssignOp(new TSshrAssign(t.line, t.pos));
			break;
		case USHRASSIGN:
			op = new AUshrAssignOp(new TUshrAssign(t.line, t.pos));
			break;
		case ANDASSIGN:
			op = new AAndAssignOp(new TAndAssign(t.line, t.pos));
			break;
		case XORASSIGN:
			op = new AXorAssignOp(new TXorAssign(t.line, t.pos));
			break;
		case ORASSIGN:
			op = new AOrAssignOp(new TOrAssign(t.line, t.pos));
			break;
		case PLUGASSIGN:
			op = new APlugAssignOp(new TPlugAssign(t.line, t.pos));
			break;
		default:
			return null;
		}
		p++;
		return op;
	}

	private PExp conditional() {
		PExp cond = binary(1);
		if (!at(QUESTION))
			return cond;
		Tok q = next();
		// The middle operand is a full expression, which allows an assignment there.
		PExp yes = expression();
		expect(COLON);
		// The false branch is another conditional, making the operator right-associative: "a ? b :
		// c ? d : e" is a ? b : (c ? d : e).
		PExp no = conditional();
		return new AConditionalExp(new TQuestion(q.line, q.pos), cond, yes, no);
	}

	/**
	 * Binary precedence, loosest first; 0 for tokens that are no binary operator. The plug
	 * operator binds like the shifts.
	 */
	private static int precedence(Kind k) {
		// Higher numbers bind tighter; binary uses the numbers only to compare operators.
		switch (k) {
		case OROR:
			return 1;
		case ANDAND:
			return 2;
		case OR:
			return 3;
		case XOR:
			return 4;
		case AND:
			return 5;
		case EQ:
		case NEQ:
			return 6;
		case LT:
		case GT:
		case LTEQ:
		case GTEQ:
		case INSTANCEOF:
			return 7;
		case SHL:
		case SSHR:
		case USHR:
		// With the plug at the same rank as the shifts, an addition on either side of a plug is
		// grouped first.
		case PLUG:
			return 8;
		case PLUS:
		case MINUS:
			return 9;
		case STAR:
		case DIV:
		case MOD:
			return 10;
		default:
			return 0;
		}
	}

	/**
	 * Left-associative binary expressions whose operators bind at least as tight as min.
	 */
	private PExp binary(int min) {
		PExp left = unary();
		while (true) {
			// Precedence climbing. Trace for "a - b - c * d" with min 1: left a; '-' (9) parses
			// binary(10), which returns b at the second '-' (9 < 10), giving a - b; the second '-'
			// parses binary(10), which takes c * d (10 ≥ 10); result (a - b) - (c * d).
			int prec = precedence(kind());
			// Tokens with precedence 0, such as ')', ';', '?', ':' or an assignment operator, end
			// the chain and are left for the caller.
			if (prec == 0 || prec < min)
				return left;
			Tok t = next();
			if (t.kind == INSTANCEOF) {
				// The right side of instanceof is a type, not an operand, and the loop continues,
				// so "x instanceof T == y" reads as (x instanceof T) == y.
				left = new AInstanceofExp(new TInstanceof(t.line, t.pos), left, type());
				continue;
			}
			PBinop op = binop(t);
			// The right operand takes only operators binding tighter than this one, which makes
			// equal-precedence operators left-associative.
			left = new ABinaryExp(op, left, binary(prec + 1));
		}
	}

	private static PBinop binop(Tok t) {
		switch (t.kind) {
		case STAR:
			return new AMultBinop(new TStar(t.line, t.pos));
		case DIV:
			return new ADivBinop(new TDiv(t.line, t.pos));
		case MOD:
			return new AModBinop(new TMod(t.line, t.pos));
		case PLUS:
			return new AAddBinop(new TPlus(t.line, t.pos));
		case MINUS:
			return new ASubBinop(new TMinus(t.line, t.pos));
		case SHL:
			return new AShlBinop(new TShl(t.line, t.pos));
		case SSHR:
			return new ASshrBinop(new TSshr(t.line, t.pos));
		case USHR:
			return new AUshrBinop(new TUshr(t.line, t.pos));
		case PLUG:
			return new APlugBinop(new TPlug(t.line, t.pos));
		case LT:
			return new ALtBinop(new TLt(t.line, t.pos));
		case GT:
			return new AGtBinop(new TGt(t.line, t.pos));
		case LTEQ:
			return new ALtEqBinop(new TLtEq(t.line, t.pos));
		case GTEQ:
			return new AGtEqBinop(new TGtEq(t.line, t.pos));
		case EQ:
			return new AEqBinop(new TEq(t.line, t.pos));
		case NEQ:
			return new ANeqBinop(new TNeq(t.line, t.pos));
		case AND:
			return new AAndBinop(new TAnd(t.line, t.pos));
		case XOR:
			return new AXorBinop(new TXor(t.line, t.pos));
		case OR:
			return new AOrBinop(new TOr(t.line, t.pos));
		case ANDAND:
			return new AAndAndBinop(new TAndAnd(t.line, t.pos));
		case OROR:
			return new AOrOrBinop(new TOrOr(t.line, t.pos));
		default:
			// Reached only for a kind with nonzero precedence other than INSTANCEOF; each such
			// kind has a case above.
			throw new IllegalArgumentException(t.kind.name());
		}
	}

	private PExp unary() {
		Tok t = peek();
		switch (t.kind) {
		case PLUSPLUS:
		case MINUSMINUS:
			p++;
			// Once a prefix operator is seen, the operand can no longer be a constructor call.
			ctorCallOK = false;
			return new APreExp(incDec(t), unary());
		case PLUS:
		case MINUS:
		case COMPLEMENT:
		case NOT:
			p++;
			ctorCallOK = false;
			PUnop op = t.kind == PLUS ? new APlusUnop(new TPlus(t.line, t.pos))
					: t.kind == MINUS ? new AMinusUnop(new TMinus(t.line, t.pos))
					: t.kind == COMPLEMENT ? new AComplementUnop(new TComplement(t.line, t.pos)) : new ANotUnop(new TNot(t.line, t.pos));
			return new AUnaryExp(op, unary());
		case LPAREN: {
			// cast returns null without moving when the parentheses are not a cast; primary then
			// parses them as a parenthesized expression.
			PExp cast = cast();
			if (cast != null)
				return cast;
			break;
		}
		default:
			break;
		}
		PExp e = new APrimaryExp(primary());
		// Postfix operators apply to the primary, and the loop accepts several, as in "a++--".
		while (at(PLUSPLUS) || at(MINUSMINUS))
			e = new APostExp(incDec(next()), e);
		return e;
	}

	private static POp incDec(Tok t) {
		return t.kind == PLUSPLUS ? new AIncOp(new TPlusPlus(t.line, t.pos)) : new ADecOp(new TMinusMinus(t.line, t.pos));
	}

	/**
	 * A cast at '(' or null (position unchanged) for a parenthesized expression. Like javac: a
	 * primitive type in parentheses is a cast; a reference type with type arguments or dimensions
	 * is a cast; a plain name in parentheses is a cast only if the next token can start an operand
	 * other than by '+' or '-', so (a) - b is a subtraction.
	 */
	private PExp cast() {
		Tok lp = peek();
		Kind first = kind(1);
		// Only a primitive keyword or an identifier after '(' can begin a cast's type.
		if (!isPrimitive(first) && first != IDENTIFIER)
			return null;
		int[] m = mark();
		p++;
		PType type;
		try {
			// type() may throw, e.g. for "(a < b)", where the '>' it needs is missing; that means
			// the parentheses hold an expression.
			type = type();
		} catch (ParseError e) {
			reset(m);
			return null;
		}
		// "(a + b)" parses type a but stops at '+', so it is no cast.
		if (!at(RPAREN)) {
			reset(m);
			return null;
		}
		// The token after ')' is at offset 1, since the current token is ')'. Examples: "(String)
		// s" is a cast; "(a) - b" is not, since '-' does not start an operand here; "(a);" is a
		// parenthesized expression.
		if (!isPrimitive(first) && !hasTypeArgumentsOrDims(type) && !startsOperand(kind(1))) {
			reset(m);
			return null;
		}
		p++;
		ctorCallOK = false;
		// The operand is a unary expression, so a cast binds tighter than any binary operator:
		// "(int) a + b" is ((int) a) + b.
		return new ACastExp(new TLParen(lp.line, lp.pos), type, unary());
	}

	private static boolean startsOperand(Kind k) {
		switch (k) {
		case IDENTIFIER:
		case INTEGER_LITERAL:
		case FLOATING_POINT_LITERAL:
		case CHARACTER_LITERAL:
		case STRING_LITERAL:
		case BOOLEAN_LITERAL:
		case NULL_LITERAL:
		case THIS:
		case SUPER:
		case NEW:
		case LPAREN:
		case NOT:
		case COMPLEMENT:
		case VOID:
		// LLBRACKET begins an XML constant, which is an operand.
		case LLBRACKET:
			return true;
		// PLUS, MINUS, PLUSPLUS and MINUSMINUS are absent from this list, so a parenthesized name
		// followed by them is not read as a cast.
		default:
			return isPrimitive(k);
		}
	}

	private List<PExp> arguments() {
		expect(LPAREN);
		// "()" gives an empty, modifiable list.
		List<PExp> args = at(RPAREN) ? new ArrayList<PExp>() : expressionList();
		expect(RPAREN);
		return args;
	}

	private PPrimary primary() {
		// The flag is read and cleared at once, so only the first primary of an expression
		// statement may be a constructor call. In "x = this(1);" the primary x takes the flag, and
		// this(1) then fails with the "statement of its own" error.
		boolean ok = ctorCallOK;
		ctorCallOK = false;
		Tok t = peek();
		PPrimary prim;
		switch (t.kind) {
		case INTEGER_LITERAL:
			p++;
			prim = new ALiteralPrimary(new AIntegerLiteral(new TIntegerLiteral(t.text, t.line, t.pos)));
			break;
		case FLOATING_POINT_LITERAL:
			p++;
			prim = new ALiteralPrimary(new AFloatingPointLiteral(new TFloatingPointLiteral(t.text, t.line, t.pos)));
			break;
		case CHARACTER_LITERAL:
			p++;
			prim = new ALiteralPrimary(new ACharacterLiteral(new TCharacterLiteral(t.text, t.line, t.pos)));
			break;
		case STRING_LITERAL:
			p++;
			prim = new ALiteralPrimary(new AStringLiteral(new TStringLiteral(t.text, t.line, t.pos)));
			break;
		case BOOLEAN_LITERAL:
			p++;
			prim = new ALiteralPrimary(new ABooleanLiteral(new TBooleanLiteral(t.text, t.line, t.pos)));
			break;
		case NULL_LITERAL:
			p++;
			prim = new ALiteralPrimary(new ANullLiteral(new TNullLiteral(t.line, t.pos)));
			break;
		case LPAREN: {
			p++;
			PExp e = expression();
			expect(RPAREN);
			prim = new AParenthesePrimary(new TLParen(t.line, t.pos), e);
			break;
		}
		case THIS:
			p++;
			// "this(" begins a constructor call on this class.
			if (at(LPAREN))
				return constructorCall(ok, t, null, new AThisPrimary(new TThis(t.line, t.pos)), new ArrayList<PTypeArgument>());
			prim = new AThisPrimary(new TThis(t.line, t.pos));
			break;
		case SUPER:
			p++;
			if (at(LPAREN))
				return constructorCall(ok, t, null, new ASuperPrimary(new TSuper(t.line, t.pos)), new ArrayList<PTypeArgument>());
			// A bare 'super' must be followed by '(' or '.', e.g. "super.f()".
			if (!at(DOT))
				throw expected("'.' or '('");
			prim = new ASuperPrimary(new TSuper(t.line, t.pos));
			break;
		case LT: {
			// <T>this(...) or <T>super(...)
			if (!ok)
				throw expected("an expression");
			List<PTypeArgument> targs = typeArguments();
			Tok k = peek();
			PPrimary target;
			if (k.kind == THIS)
				target = new AThisPrimary(new TThis(k.line, k.pos));
			else if (k.kind == SUPER)
				target = new ASuperPrimary(new TSuper(k.line, k.pos));
			else
				throw expected("'this' or 'super'");
			p++;
			// true is passed because ok was checked above.
			return constructorCall(true, k, null, target, targs);
		}
		case NEW:
			// An unqualified creation has no outer instance, so the prefix is null.
			prim = creator(null);
			break;
		case LLBRACKET:
			prim = xml();
			break;
		case VOID: {
			// "void.class" is the only form starting with void in an expression.
			p++;
			expect(DOT);
			Tok c = expect(CLASS);
			prim = new AVoidTypeClassPrimary(new TClazz(c.line, c.pos));
			break;
		}
		case BOOLEAN:
		case BYTE:
		case SHORT:
		case INT:
		case LONG:
		case CHAR:
		case FLOAT:
		case DOUBLE: {
			// A primitive type in an expression must be a class literal, possibly with dimensions,
			// as in "int[].class".
			PType base = primitiveType();
			List<ABracketDim> dims = bracketDims();
			expect(DOT);
			Tok c = expect(CLASS);
			prim = new APrimitiveTypeClassPrimary(new TClazz(c.line, c.pos), base, dims);
			break;
		}
		case IDENTIFIER:
			prim = namePrimary(ok);
			// When namePrimary has just recorded a qualified "a.super(...)" constructor call, the
			// selectors are skipped, since that call must be followed by ';'.
			if (ctorCall != null)
				return prim;
			break;
		default:
			throw expected("an expression");
		}
		// Any field accesses, calls and indexes that follow are attached to the primary built
		// above.
		return selectors(prim, ok);
	}

	/**
	 * A primary starting with a dotted name: the name itself (ANamePrimary), a method call on it,
	 * a class literal, a qualified this/super, or a qualified super constructor call.
	 */
	private PPrimary namePrimary(boolean ok) {
		List<TIdentifier> ids = new ArrayList<TIdentifier>();
		ids.add(ident());
		// All dotted identifiers are taken greedily, so "a.b.c" is one ANamePrimary whatever the
		// parts denote.
		while (at(DOT) && kind(1) == IDENTIFIER) {
			p++;
			ids.add(ident());
		}
		if (at(LPAREN)) {
			// Before '(' the last identifier is the method name and the rest is its qualifier:
			// "a.b.m(x)" has prefix a.b and name m, and "m()" has a null prefix.
			TIdentifier name = ids.remove(ids.size() - 1);
			PPrimary prefix = ids.isEmpty() ? null : new ANamePrimary(new AName(ids));
			return new AMethodInvocationPrimary(prefix, new ArrayList<PTypeArgument>(), name, arguments());
		}
		// A name followed by "[]" can only be a class literal, e.g. "T[].class".
		if (at(LBRACKET) && kind(1) == RBRACKET) {
			List<ABracketDim> dims = bracketDims();
			expect(DOT);
			Tok c = expect(CLASS);
			return new ANormalTypeClassPrimary(new TClazz(c.line, c.pos), new AName(ids), dims);
		}
		if (at(DOT)) {
			// Two tokens ahead: the dot and the keyword after it.
			Tok k = peek(1);
			switch (k.kind) {
			case CLASS:
				p += 2;
				return new ANormalTypeClassPrimary(new TClazz(k.line, k.pos), new AName(ids), new ArrayList<ABracketDim>());
			case THIS:
				p += 2;
				return new AQualifiedThisPrimary(new TThis(k.line, k.pos), new AName(ids));
			case SUPER:
				p += 2;
				// "outer.super(...)" is a constructor call whose outer instance is the name.
				if (at(LPAREN))
					return constructorCall(ok, k, new ANamePrimary(new AName(ids)), new ASuperPrimary(new TSuper(k.line, k.pos)), new ArrayList<PTypeArgument>());
				// "Outer.super" is a qualified super, followed by a selector such as ".m()".
				return new AQualifiedSuperPrimary(new TSuper(k.line, k.pos), new AName(ids));
			default:
				break;
			}
		}
		return new ANamePrimary(new AName(ids));
	}

	private Tok peek(int ahead) {
		// Same clamping as kind(ahead), so the token after the last one reads as the final token.
		return toks.get(Math.min(p + ahead, toks.size() - 1));
	}

	/**
	 * Field accesses, method calls, qualified instance creations and array accesses after a primary.
	 */
	private PPrimary selectors(PPrimary prim, boolean ok) {
		while (true) {
			if (at(DOT)) {
				Tok dot = next();
				Tok k = peek();
				if (k.kind == IDENTIFIER) {
					TIdentifier name = ident();
					// After an identifier, '(' makes a method call and anything else a field
					// access.
					if (at(LPAREN))
						prim = new AMethodInvocationPrimary(prim, new ArrayList<PTypeArgument>(), name, arguments());
					else
						prim = new AFieldAccessPrimary(new TDot(dot.line, dot.pos), prim, name);
				} else if (k.kind == LT) {
					List<PTypeArgument> targs = typeArguments();
					if (at(SUPER)) {
						Tok s = next();
						return constructorCall(ok, s, prim, new ASuperPrimary(new TSuper(s.line, s.pos)), targs);
					}
					TIdentifier name = ident();
					prim = new AMethodInvocationPrimary(prim, targs, name, arguments());
				} else if (k.kind == NEW) {
					// "o.new Inner()" is a creation whose outer instance is the primary built so
					// far.
					prim = creator(prim);
				} else if (k.kind == SUPER && kind(1) == LPAREN) {
					p++;
					return constructorCall(ok, k, prim, new ASuperPrimary(new TSuper(k.line, k.pos)), new ArrayList<PTypeArgument>());
				} else {
					// Any other token after a dot is reported as a missing identifier.
					throw expected("an identifier");
				}
			} else if (at(LBRACKET)) {
				// Here '[' always starts an index, so "a[i][j]" builds two nested accesses.
				Tok lb = next();
				PExp index = expression();
				expect(RBRACKET);
				prim = new AArrayAccessPrimary(new TLBracket(lb.line, lb.pos), prim, index);
			} else {
				return prim;
			}
		}
	}

	/**
	 * Parses the arguments of an explicit constructor call and keeps the call for the enclosing
	 * expression statement. The returned primary is a stand-in that is thrown away.
	 */
	private PPrimary constructorCall(boolean ok, Tok where, PPrimary prefix, PPrimary target, List<PTypeArgument> targs) {
		// The call is not the first primary of a statement, or stands inside a larger expression.
		if (!ok)
			throw new ParseError(where.line, where.pos, "Syntax error: a constructor call must be a statement of its own");
		List<PExp> args = arguments();
		// The call must be followed directly by ';', so "this(1).x;" is rejected here.
		if (!at(SEMICOLON))
			throw expected("';'");
		ctorCall = new AConstructorInvocationStm(prefix, target, targs, args);
		return new AThisPrimary(new TThis(where.line, where.pos));
	}

	/**
	 * Instance or array creation after "new"; prefix is the outer instance of o.new I().
	 */
	private PPrimary creator(PPrimary prefix) {
		Tok n = expect(NEW);
		TNew token = new TNew(n.line, n.pos);
		// Type arguments for the constructor, as in "new <T>Foo()".
		List<PTypeArgument> targs = at(LT) ? typeArguments() : new ArrayList<PTypeArgument>();
		// A primitive type after new can only start an array creation.
		if (isPrimitive(kind()))
			return arrayCreator(token, primitiveType());
		AReferenceType type = classType();
		// "new String[3]" and similar go to arrayCreator; otherwise an argument list must follow.
		if (at(LBRACKET))
			return arrayCreator(token, type);
		List<PExp> args = arguments();
		// A '{' after the arguments starts the body of an anonymous class.
		AAnonymousTypeDecl body = at(LBRACE) ? anonymousBody() : null;
		return new ANewPrimary(token, prefix, targs, type, args, body);
	}

	private PPrimary arrayCreator(TNew token, PType base) {
		List<PExp> defined = new ArrayList<PExp>();
		// Sized dimensions come first: "new int[2][]" gives one size expression, 2, and one empty
		// dimension.
		while (at(LBRACKET) && kind(1) != RBRACKET) {
			p++;
			defined.add(expression());
			expect(RBRACKET);
		}
		List<ABracketDim> dims = bracketDims();
		// A creation needs at least one dimension, so "new int;" is rejected at the token after
		// the type.
		if (defined.isEmpty() && dims.isEmpty())
			throw expected("'['");
		// Sizes together with an initializer, or neither, are reported by Weeding.
		AArrayInitializerExp init = at(LBRACE) ? arrayInitializer() : null;
		return new ANewArrayPrimary(token, base, defined, dims, init);
	}

	// ---------------------------------------------------------------- XML

	private AXmlPrimary xml() {
		Tok t = expect(LLBRACKET);
		// The content runs until a token xmlContent does not handle; it must then be the closing
		// "]]".
		List<PXmlContent> content = xmlContent();
		expect(RRBRACKET);
		return new AXmlPrimary(new TLlBracket(t.line, t.pos), content);
	}

	/**
	 * Character data (white space included, as written), CDATA sections, gaps and elements, up to
	 * "]]" or an end tag.
	 */
	private List<PXmlContent> xmlContent() {
		List<PXmlContent> content = new ArrayList<PXmlContent>();
		while (true) {
			Tok t = peek();
			switch (t.kind) {
			// Character data, white space included, is kept as one content node per token.
			case CONTENT_DATA:
				p++;
				content.add(new ADataXmlContent(new TContentData(t.text, t.line, t.pos)));
				break;
			case CDATA:
				p++;
				content.add(new ACdataXmlContent(new TCdata(t.text, t.line, t.pos)));
				break;
			case LT_BRACKET_STRING:
				p++;
				content.add(new ANamedGapXmlContent(new TLtBracketString(t.text, t.line, t.pos)));
				break;
			// An anonymous gap holds a Java expression, which must be followed by '}' and '>'.
			case LTLBRACE: {
				p++;
				PExp e = expression();
				expect(RBRACE);
				expect(GT);
				content.add(new AAnonymousGapXmlContent(new TLtLBrace(t.line, t.pos), e));
				break;
			}
			case LT:
				// A nested element is parsed recursively by xmlElement, which calls back into
				// xmlContent for its own content.
				content.add(new AElementXmlContent(xmlElement()));
				break;
			default:
				// An end tag, "]]" or any other token ends the content and is left for the caller
				// to expect.
				return content;
			}
		}
	}

	private PXmlElement xmlElement() {
		expect(LT);
		Tok name = expect(XML_NAME);
		List<AXmlAttribute> attributes = new ArrayList<AXmlAttribute>();
		// Each attribute is a name, '=' and a value: a string, a named gap, or a braced
		// expression.
		while (at(XML_NAME)) {
			Tok a = next();
			expect(ASSIGN);
			Tok v = peek();
			PXmlAttrValue value;
			switch (v.kind) {
			case XML_STRING:
				p++;
				value = new AStringXmlAttrValue(new TXmlString(v.text, v.line, v.pos));
				break;
			case BRACKET_STRING:
				p++;
				value = new ANamedGapXmlAttrValue(new TBracketString(v.text, v.line, v.pos));
				break;
			case LBRACE: {
				p++;
				PExp e = expression();
				expect(RBRACE);
				value = new AAnonymousGapXmlAttrValue(new TLBrace(v.line, v.pos), e);
				break;
			}
			default:
				throw expected("an attribute value");
			}
			attributes.add(new AXmlAttribute(new TXmlName(a.text, a.line, a.pos), value));
		}
		// A "/>" ends an element with no content and no end tag.
		if (accept(SLASHGT))
			return new AEmptyXmlElement(new TXmlName(name.text, name.line, name.pos), attributes);
		expect(GT);
		List<PXmlContent> content = xmlContent();
		expect(LTSLASH);
		Tok end = expect(XML_NAME);
		// Start and end names must match exactly; "<a>...</b>" fails at the position of b in the
		// end tag.
		if (!end.text.equals(name.text))
			throw new ParseError(end.line, end.pos, "Syntax error: end tag </" + end.text + "> does not match start tag <" + name.text + ">");
		expect(GT);
		return new ANonEmptyXmlElement(new TXmlName(name.text, name.line, name.pos), attributes, content,
				new TXmlName(end.text, end.line, end.pos));
	}
}
