/*
 * Builds synthetic AST nodes for the compiler, such as field accesses, returns, constructor and
 * method declarations, super calls and assignments. Each instance copies the location of one
 * source token, and most tokens it creates carry that location and the instance's synthetic flag.
 * The small factories feed the bigger ones: identifiers become names, names become primaries, and
 * primaries are wrapped into expressions and statements. Modifier sets are turned into modifier
 * nodes and access kinds, and access kinds back into modifier sets. Declaration builders register
 * the formals in the local environment of the body block they create.
 */
package dk.brics.java5.compiler.util;

import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.node.AAbstractModifier;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.AAssignOp;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.ABody;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AExpStm;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AFinalModifier;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMethodInvocationPrimary;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANamePrimary;
import dk.brics.java5.compiler.node.ANativeModifier;
import dk.brics.java5.compiler.node.ANormalTypeClassPrimary;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.APrivateModifier;
import dk.brics.java5.compiler.node.AProtectedModifier;
import dk.brics.java5.compiler.node.APublicModifier;
import dk.brics.java5.compiler.node.AQualifiedThisPrimary;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReturnStm;
import dk.brics.java5.compiler.node.AStaticModifier;
import dk.brics.java5.compiler.node.AStrictfpModifier;
import dk.brics.java5.compiler.node.ASuperPrimary;
import dk.brics.java5.compiler.node.ASynchronizedModifier;
import dk.brics.java5.compiler.node.AThisPrimary;
import dk.brics.java5.compiler.node.ATransientModifier;
import dk.brics.java5.compiler.node.ATypePrimary;
import dk.brics.java5.compiler.node.AVolatileModifier;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PModifier;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeArgument;
import dk.brics.java5.compiler.node.TAbstract;
import dk.brics.java5.compiler.node.TAssign;
import dk.brics.java5.compiler.node.TClazz;
import dk.brics.java5.compiler.node.TDot;
import dk.brics.java5.compiler.node.TFinal;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.TLBrace;
import dk.brics.java5.compiler.node.TNative;
import dk.brics.java5.compiler.node.TPrivate;
import dk.brics.java5.compiler.node.TProtected;
import dk.brics.java5.compiler.node.TPublic;
import dk.brics.java5.compiler.node.TReturn;
import dk.brics.java5.compiler.node.TStatic;
import dk.brics.java5.compiler.node.TStrictfp;
import dk.brics.java5.compiler.node.TSuper;
import dk.brics.java5.compiler.node.TSynchronized;
import dk.brics.java5.compiler.node.TThis;
import dk.brics.java5.compiler.node.TTransient;
import dk.brics.java5.compiler.node.TVolatile;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.constant.NonConstant;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.util.AccessKind;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helper class to simplify the creation of AST constructs.
 * 
 */
public class ASTCreator {

	/**
	 * Kept whole only so that makeType can hand it to ClassEnvironment.makeType; all other nodes
	 * use the copied line and position.
	 */
	private final Token token;

	/**
	 * Line and column read once from the token in the constructor and stamped on most tokens this
	 * creator builds.
	 */
	private final int line, pos;

	/**
	 * Passed into nearly every token and node constructor here, so one creator builds nodes that
	 * are either all synthetic or all non-synthetic.
	 */
	private final boolean synthetic;

	public ASTCreator(Token token, boolean synthetic) {
		this.token = token;
		this.line = token.getLine();
		this.pos = token.getPos();
		this.synthetic = synthetic;
	}

	/**
	 * Builds `this.name`: a field access whose receiver is a fresh this primary. The resolved
	 * field, type and constant are left null for later analysis to fill in, and the result is
	 * wrapped as an expression.
	 */
	public APrimaryExp makeThisFieldPrimary(String name) {
		return makePrimaryExp(
				new AFieldAccessPrimary(new TDot(line, pos, synthetic), makeThisPrimary(), makeIdentifier(name), null, null, null, synthetic)
		);
	}

	public APrimaryExp makePrimaryExp(PPrimary primary) {
		return new APrimaryExp(primary, null, null, synthetic);
	}

	public AThisPrimary makeThisPrimary() {
		return new AThisPrimary(new TThis(line, pos, synthetic), null, null, synthetic);
	}

	/**
	 * The type's name goes through makeName, so a dotted name becomes several identifiers. The
	 * node is given the type's declaration and the type itself, and is marked as never constant.
	 */
	public AQualifiedThisPrimary makeQualifiedThisPrimary(ClassOrInterface type) {
		return new AQualifiedThisPrimary(
				new TThis(line, pos, synthetic), makeName(type.getName()), type.getTypeDeclaration(), type, NonConstant.INSTANCE, synthetic
		);
	}

	public APrimaryExp makeLocalExp(String name) {
		return makePrimaryExp(makeLocalPrimary(name));
	}

	public APrimaryExp makeLocalExp(TIdentifier id) {
		return makePrimaryExp(makeLocalPrimary(id));
	}

	public ANamePrimary makeLocalPrimary(String name) {
		return new ANamePrimary(makeName(name), null, null, synthetic);
	}

	public ANamePrimary makeLocalPrimary(TIdentifier id) {
		return new ANamePrimary(makeName(id), null, null, synthetic);
	}

	public TIdentifier makeIdentifier(String text) {
		return new TIdentifier(text, line, pos, synthetic);
	}

	/**
	 * Only the identifier's text is reused; the new identifiers get this creator's location, not
	 * the location of id.
	 */
	public AName makeName(TIdentifier id) {
		return makeName(id.getText());
	}

	/**
	 * Splits on dots, so "java.lang.Object" gives the three identifiers java, lang and Object, all
	 * at the same location. StringTokenizer drops empty tokens, so "a..b" gives two identifiers,
	 * and a string with no dots gives exactly one.
	 */
	public AName makeName(String name) {
		List<TIdentifier> ids = new LinkedList<>();
		StringTokenizer tokenizer = new StringTokenizer(name, ".");
		while (tokenizer.hasMoreElements()) {
			ids.add(makeIdentifier(tokenizer.nextToken()));
		}

		return new AName(ids, synthetic);
	}

	/**
	 * A null expression marks the return as having no value.
	 */
	public AReturnStm makeVoidReturnStm() {
		return makeValueReturnStm(null);
	}

	public AReturnStm makeValueReturnStm(PExp exp) {
		return new AReturnStm(new TReturn(line, pos, synthetic), exp, synthetic);
	}

	/**
	 * Builds the same node as makeLocalPrimary(String); the name may be dotted.
	 */
	public ANamePrimary makeNamePrimary(String name) {
		return new ANamePrimary(makeName(name), null, null, synthetic);
	}

	/**
	 * With no formals, the body's local environment stays empty.
	 */
	public AConstructorDecl makeConstructorDecl(AccessKind accessKind, String name, List<? extends PStm> statements) {
		return makeConstructorDecl(accessKind, name, Collections.<ALocalDecl>emptyList(), statements);
	}

	/**
	 * The access kind is turned into a modifier set, which is passed both as modifier nodes and as
	 * the set itself, so the two forms cannot disagree. Each formal appears in the parameter list
	 * and is also registered in the body block's local environment.
	 */
	public AConstructorDecl makeConstructorDecl(AccessKind accessKind, String name, List<? extends ALocalDecl> formals, List<? extends PStm> statements) {
		EnumSet<EModifier> modifiers = makeEModifiers(accessKind);
		return new AConstructorDecl(
				makeModifiers(modifiers), Collections.emptyList(), makeIdentifier(name), formals, Collections.emptyList(), makeBody(statements, formals), modifiers, accessKind, null, false, synthetic
		);
	}

	public ASuperPrimary makeSuperPrimary() {
		return new ASuperPrimary(new TSuper(line, pos, synthetic), null, null, synthetic);
	}

	/**
	 * Builds `super();` with no type arguments and no arguments.
	 */
	public AConstructorInvocationStm makeSuperStm() {
		return makeSuperStm(Collections.<PExp>emptyList());
	}

	public AConstructorInvocationStm makeSuperStm(List<? extends PExp> arguments) {
		return makeSuperStm(Collections.<PTypeArgument>emptyList(), arguments);
	}

	/**
	 * The first argument is null, so the call has no qualifying expression; the target is a fresh
	 * super primary.
	 */
	public AConstructorInvocationStm makeSuperStm(List<? extends PTypeArgument> typeArguments, List<? extends PExp> arguments) {
		return new AConstructorInvocationStm(null, makeSuperPrimary(), typeArguments, arguments, null, null, synthetic);
	}

	/**
	 * Builds the class literal `name.class`; the name may be dotted and no type arguments are
	 * attached.
	 */
	public APrimaryExp makeClassConstant(String name) {
		return makePrimaryExp(new ANormalTypeClassPrimary(new TClazz(line, pos, synthetic), makeName(name), Collections.emptyList(), null, null, null, synthetic));
	}

	/**
	 * Each primary is wrapped as an expression before the plain `=` assignment is built.
	 */
	public AAssignExp makeAssignment(PPrimary lhs, PPrimary rhs) {
		return makeAssignment(makePrimaryExp(lhs), makePrimaryExp(rhs));
	}

	/**
	 * Uses the simple `=` operator; the result type and value slots are left null.
	 */
	public AAssignExp makeAssignment(PExp lhs, PExp rhs) {
		return new AAssignExp(lhs, new AAssignOp(new TAssign(line, pos, synthetic), synthetic), rhs, null, null, synthetic);
	}

	public AExpStm makeExpStm(PExp exp) {
		return new AExpStm(exp, synthetic);
	}

	/**
	 * The reference type is built from the binary name at the stored token's location, then the
	 * already resolved type is attached, so it does not need to be looked up again.
	 */
	public AReferenceType makeType(ClassOrInterface type) {
		AReferenceType referenceType = ClassEnvironment.makeType(type.getBinaryName(), false, token);
		referenceType.setObjectType(type);
		return referenceType;
	}

	/**
	 * The declaration has no modifiers and no annotations; the name becomes an identifier at this
	 * creator's location.
	 */
	public ALocalDecl makeLocalDecl(PType type, String name) {
		return new ALocalDecl(Collections.emptyList(), type, Collections.emptyList(), makeIdentifier(name), EnumSet.noneOf(EModifier.class), false, null, null, synthetic);
	}

	/**
	 * The access kind is derived from the same modifier set, so a set holding PUBLIC yields a
	 * public field. No initializer is given.
	 */
	public AFieldDecl makeFieldDecl(EnumSet<EModifier> modifiers, PType type, String name) {
		return new AFieldDecl(makeModifiers(modifiers), type, makeIdentifier(name), Collections.emptyList(), null, modifiers, makeAccess(modifiers), null, null, synthetic);
	}

	/**
	 * As in makeConstructorDecl, the formals are also put into the body block's local environment.
	 */
	public AMethodDecl makeMethodDecl(EnumSet<EModifier> modifiers, PType returnType, List<? extends ALocalDecl> formals, String name, List<? extends PStm> statements) {
		return new AMethodDecl(makeModifiers(modifiers), Collections.emptyList(), returnType, Collections.emptyList(), makeIdentifier(name), formals, Collections.emptyList(), makeBody(statements, formals), modifiers, makeAccess(modifiers), null, synthetic);
	}

	public ABody makeBody(List<? extends PStm> statements, List<? extends ALocalDecl> localDecls) {
		return new ABody(makeBlock(statements, localDecls));
	}

	/**
	 * Each declaration is put into the block's local environment under the text of its identifier.
	 */
	public ABlock makeBlock(List<? extends PStm> statements, List<? extends ALocalDecl> localDecls) {
		ABlock block = new ABlock(new TLBrace(line, pos, synthetic), statements, synthetic);
		for (ALocalDecl localDecl : localDecls) {
			block.getLocalEnv().put(localDecl.getName().getText(), localDecl);
		}
		return block;
	}

	/**
	 * Uses the declarer's simple name as a one-part name, with the declarer's self type as the
	 * resolved type.
	 */
	public ATypePrimary makeTypePrimary(Field field) {
		return new ATypePrimary(new AName(Collections.singletonList(makeIdentifier(field.getDeclarer().getName()))), field.getDeclarer(), field.getDeclarer().getSelfType(), null, synthetic);
	}

	public ATypePrimary makeTypePrimary(ClassOrInterface type) {
		return new ATypePrimary(new AName(Collections.singletonList(makeIdentifier(type.getName()))), type.getTypeDeclaration(), type, null, synthetic);
	}

	/**
	 * The caller supplies the identifiers, for example the parts of a qualified name, while the
	 * type information comes from type.
	 */
	public ATypePrimary makeTypePrimary(List<TIdentifier> ids, ClassOrInterface type) {
		return new ATypePrimary(new AName(ids), type.getTypeDeclaration(), type, null, synthetic);
	}

	/**
	 * Builds `Receiver.name(args)` with a type primary as receiver, the form used for a static
	 * call; no type arguments are given.
	 */
	public AMethodInvocationPrimary makeStaticMethodInvocationPrimary(ClassOrInterface receiverType, String name, List<? extends PExp> arguments) {
		return new AMethodInvocationPrimary(makeTypePrimary(receiverType), Collections.emptyList(), makeIdentifier(name), arguments, null, null, null, synthetic);
	}

	public AFieldAccessPrimary makeFieldAccess(PPrimary receiver, String name) {
		return makeFieldAccessPrimary(receiver, makeIdentifier(name));
	}

	public AFieldAccessPrimary makeFieldAccessPrimary(PPrimary receiver, TIdentifier id) {
		return makeFieldAccessPrimary(receiver, id, null);
	}

	/**
	 * The dot token takes its location from id rather than from this creator. With a null field,
	 * both the field and its type stay null.
	 */
	public AFieldAccessPrimary makeFieldAccessPrimary(PPrimary receiver, TIdentifier id, Field field) {
		return new AFieldAccessPrimary(new TDot(id.getLine(), id.getPos(), synthetic), receiver, id, field, field != null ? field.getType() : null, NonConstant.INSTANCE, synthetic);
	}

	/**
	 * EnumSet iterates in the order the constants are declared, so the modifier nodes always come
	 * out in that order, whatever order the caller had in mind.
	 */
	public List<PModifier> makeModifiers(EnumSet<EModifier> modifiers) {
		List<PModifier> mods = new LinkedList<>();
		for (EModifier modifier : modifiers) {
			mods.add(makeModifier(modifier));
		}
		return mods;
	}

	/**
	 * One modifier node per kind, each wrapping a fresh keyword token at this creator's location.
	 */
	public PModifier makeModifier(EModifier modifier) {
		switch (modifier) {
			case ABSTRACT: {
				return new AAbstractModifier(new TAbstract(line, pos, synthetic));
			}
			case ANNOTATION: {
				// A modifier kind alone lacks what an annotation node needs, so this case always
				// throws.
				throw new InternalCompilerError("Annotations can not be created from their type");
			}
			case FINAL: {
				return new AFinalModifier(new TFinal(line, pos, synthetic));
			}
			case NATIVE: {
				return new ANativeModifier(new TNative(line, pos, synthetic));
			}
			case PRIVATE: {
				return new APrivateModifier(new TPrivate(line, pos, synthetic));
			}
			case PROTECTED: {
				return new AProtectedModifier(new TProtected(line, pos, synthetic));
			}
			case PUBLIC: {
				return new APublicModifier(new TPublic(line, pos, synthetic));
			}
			case STATIC: {
				return new AStaticModifier(new TStatic(line, pos, synthetic));
			}
			case STRICTFP: {
				return new AStrictfpModifier(new TStrictfp(line, pos, synthetic));
			}
			case SYNCHRONIZED: {
				return new ASynchronizedModifier(new TSynchronized(line, pos, synthetic));
			}
			case TRANSIENT: {
				return new ATransientModifier(new TTransient(line, pos, synthetic));
			}
			case VOLATILE: {
				return new AVolatileModifier(new TVolatile(line, pos, synthetic));
			}
			default: {
				throw new InternalCompilerError("Unexpected modifier kind " + modifier);
			}
		}
	}

	/**
	 * Checks in the order public, protected, private; the first match wins. For example, {PRIVATE,
	 * STATIC} gives PRIVATE, and {STATIC, FINAL} has none of the three, so it gives PACKAGE.
	 */
	public static AccessKind makeAccess(EnumSet<EModifier> modifiers) {
		if (modifiers.contains(EModifier.PUBLIC)) {
			return AccessKind.PUBLIC;
		} else if (modifiers.contains(EModifier.PROTECTED)) {
			return AccessKind.PROTECTED;
		} else if (modifiers.contains(EModifier.PRIVATE)) {
			return AccessKind.PRIVATE;
		} else {
			return AccessKind.PACKAGE;
		}
	}

	/**
	 * Reverses makeAccess. Any kind other than the three named ones, such as PACKAGE, gives an
	 * empty set, so makeAccess(makeEModifiers(k)) returns k for PRIVATE, PROTECTED, PUBLIC and
	 * PACKAGE.
	 */
	public static EnumSet<EModifier> makeEModifiers(AccessKind accessKind) {
		switch (accessKind) {
			case PRIVATE: {
				return EnumSet.of(EModifier.PRIVATE);
			}
			case PROTECTED: {
				return EnumSet.of(EModifier.PROTECTED);
			}
			case PUBLIC: {
				return EnumSet.of(EModifier.PUBLIC);
			}
			default: {
				return EnumSet.noneOf(EModifier.class);
			}
		}
	}


}
