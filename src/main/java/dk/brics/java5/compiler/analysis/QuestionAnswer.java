/*
 * Declares a generic two-way visitor over the compiler's syntax-tree node classes. It has one
 * method for each node class it names, and each method takes that node plus a caller-chosen value
 * of type Q and returns a value of type A. Production nodes (the A-prefixed classes), token nodes
 * (the T-prefixed classes), Start and EOF all share this same shape. An implementation can
 * therefore thread its own input through a walk and build its own kind of result per node. The
 * interface holds no state and chooses no method itself: the caller decides which case to invoke
 * for a node and whether or in what order its children are visited.
 */
package dk.brics.java5.compiler.analysis;

import dk.brics.java5.compiler.node.AAbstractModifier;
import dk.brics.java5.compiler.node.AAddAssignOp;
import dk.brics.java5.compiler.node.AAddBinop;
import dk.brics.java5.compiler.node.AAndAndBinop;
import dk.brics.java5.compiler.node.AAndAssignOp;
import dk.brics.java5.compiler.node.AAndBinop;
import dk.brics.java5.compiler.node.AAnnotation;
import dk.brics.java5.compiler.node.AAnnotationDecl;
import dk.brics.java5.compiler.node.AAnnotationExp;
import dk.brics.java5.compiler.node.AAnnotationModifier;
import dk.brics.java5.compiler.node.AAnnotationTypeDecl;
import dk.brics.java5.compiler.node.AAnonymousGapXmlAttrValue;
import dk.brics.java5.compiler.node.AAnonymousGapXmlContent;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AArrayAccessPrimary;
import dk.brics.java5.compiler.node.AArrayInitializerExp;
import dk.brics.java5.compiler.node.AArrayLengthPrimary;
import dk.brics.java5.compiler.node.AArrayType;
import dk.brics.java5.compiler.node.AAssertStm;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.AAssignOp;
import dk.brics.java5.compiler.node.ABinaryExp;
import dk.brics.java5.compiler.node.ABlock;
import dk.brics.java5.compiler.node.ABlockStm;
import dk.brics.java5.compiler.node.ABody;
import dk.brics.java5.compiler.node.ABooleanLiteral;
import dk.brics.java5.compiler.node.ABooleanType;
import dk.brics.java5.compiler.node.ABracketDim;
import dk.brics.java5.compiler.node.ABreakStm;
import dk.brics.java5.compiler.node.AByteType;
import dk.brics.java5.compiler.node.ACaseSwitchLabel;
import dk.brics.java5.compiler.node.ACastExp;
import dk.brics.java5.compiler.node.ACatchClause;
import dk.brics.java5.compiler.node.ACdataXmlContent;
import dk.brics.java5.compiler.node.ACharType;
import dk.brics.java5.compiler.node.ACharacterLiteral;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AComplementUnop;
import dk.brics.java5.compiler.node.AConditionalExp;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AContinueStm;
import dk.brics.java5.compiler.node.ADataXmlContent;
import dk.brics.java5.compiler.node.ADecOp;
import dk.brics.java5.compiler.node.ADefaultSwitchLabel;
import dk.brics.java5.compiler.node.ADivAssignOp;
import dk.brics.java5.compiler.node.ADivBinop;
import dk.brics.java5.compiler.node.ADoStm;
import dk.brics.java5.compiler.node.ADoubleType;
import dk.brics.java5.compiler.node.AElementXmlContent;
import dk.brics.java5.compiler.node.AEllipsisDim;
import dk.brics.java5.compiler.node.AEmptyStm;
import dk.brics.java5.compiler.node.AEmptyXmlElement;
import dk.brics.java5.compiler.node.AEnhancedForStm;
import dk.brics.java5.compiler.node.AEnumConstant;
import dk.brics.java5.compiler.node.AEnumTypeDecl;
import dk.brics.java5.compiler.node.AEqBinop;
import dk.brics.java5.compiler.node.AExpStm;
import dk.brics.java5.compiler.node.AExtendsWildcard;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AFinalModifier;
import dk.brics.java5.compiler.node.AFinallyClause;
import dk.brics.java5.compiler.node.AFloatType;
import dk.brics.java5.compiler.node.AFloatingPointLiteral;
import dk.brics.java5.compiler.node.AForStm;
import dk.brics.java5.compiler.node.AGenericIdentifier;
import dk.brics.java5.compiler.node.AGtBinop;
import dk.brics.java5.compiler.node.AGtEqBinop;
import dk.brics.java5.compiler.node.AIfStm;
import dk.brics.java5.compiler.node.AIncOp;
import dk.brics.java5.compiler.node.AInferedType;
import dk.brics.java5.compiler.node.AInitDecl;
import dk.brics.java5.compiler.node.AInstanceofExp;
import dk.brics.java5.compiler.node.AIntType;
import dk.brics.java5.compiler.node.AIntegerLiteral;
import dk.brics.java5.compiler.node.AInterfaceTypeDecl;
import dk.brics.java5.compiler.node.ALabelStm;
import dk.brics.java5.compiler.node.AListStm;
import dk.brics.java5.compiler.node.ALiteralPrimary;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.ALocalDeclStm;
import dk.brics.java5.compiler.node.ALongType;
import dk.brics.java5.compiler.node.ALtBinop;
import dk.brics.java5.compiler.node.ALtEqBinop;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMethodInvocationPrimary;
import dk.brics.java5.compiler.node.AMinusUnop;
import dk.brics.java5.compiler.node.AModAssignOp;
import dk.brics.java5.compiler.node.AModBinop;
import dk.brics.java5.compiler.node.AMultAssignOp;
import dk.brics.java5.compiler.node.AMultBinop;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANamePrimary;
import dk.brics.java5.compiler.node.ANamedGapXmlAttrValue;
import dk.brics.java5.compiler.node.ANamedGapXmlContent;
import dk.brics.java5.compiler.node.ANativeModifier;
import dk.brics.java5.compiler.node.ANeqBinop;
import dk.brics.java5.compiler.node.ANewArrayPrimary;
import dk.brics.java5.compiler.node.ANewPrimary;
import dk.brics.java5.compiler.node.ANonEmptyXmlElement;
import dk.brics.java5.compiler.node.ANormalTypeClassPrimary;
import dk.brics.java5.compiler.node.ANotUnop;
import dk.brics.java5.compiler.node.ANullLiteral;
import dk.brics.java5.compiler.node.ANullType;
import dk.brics.java5.compiler.node.AOrAssignOp;
import dk.brics.java5.compiler.node.AOrBinop;
import dk.brics.java5.compiler.node.AOrOrBinop;
import dk.brics.java5.compiler.node.APackageDecl;
import dk.brics.java5.compiler.node.AParenthesePrimary;
import dk.brics.java5.compiler.node.APlugAssignOp;
import dk.brics.java5.compiler.node.APlugBinop;
import dk.brics.java5.compiler.node.APlusUnop;
import dk.brics.java5.compiler.node.APostExp;
import dk.brics.java5.compiler.node.APreExp;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.APrimitiveTypeClassPrimary;
import dk.brics.java5.compiler.node.APrivateModifier;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.AProtectedModifier;
import dk.brics.java5.compiler.node.APublicModifier;
import dk.brics.java5.compiler.node.AQualifiedSuperPrimary;
import dk.brics.java5.compiler.node.AQualifiedThisPrimary;
import dk.brics.java5.compiler.node.AReferenceType;
import dk.brics.java5.compiler.node.AReferenceTypeArgument;
import dk.brics.java5.compiler.node.AReturnStm;
import dk.brics.java5.compiler.node.AShlAssignOp;
import dk.brics.java5.compiler.node.AShlBinop;
import dk.brics.java5.compiler.node.AShortType;
import dk.brics.java5.compiler.node.ASingleStaticImportDecl;
import dk.brics.java5.compiler.node.ASingleTypeImportDecl;
import dk.brics.java5.compiler.node.ASshrAssignOp;
import dk.brics.java5.compiler.node.ASshrBinop;
import dk.brics.java5.compiler.node.AStaticInitDecl;
import dk.brics.java5.compiler.node.AStaticModifier;
import dk.brics.java5.compiler.node.AStaticOnDemandImportDecl;
import dk.brics.java5.compiler.node.AStrictfpModifier;
import dk.brics.java5.compiler.node.AStringLiteral;
import dk.brics.java5.compiler.node.AStringXmlAttrValue;
import dk.brics.java5.compiler.node.ASubAssignOp;
import dk.brics.java5.compiler.node.ASubBinop;
import dk.brics.java5.compiler.node.ASuperPrimary;
import dk.brics.java5.compiler.node.ASuperWildcard;
import dk.brics.java5.compiler.node.ASwitchBlockStm;
import dk.brics.java5.compiler.node.ASwitchStm;
import dk.brics.java5.compiler.node.ASynchronizedModifier;
import dk.brics.java5.compiler.node.ASynchronizedStm;
import dk.brics.java5.compiler.node.AThisPrimary;
import dk.brics.java5.compiler.node.AThrowStm;
import dk.brics.java5.compiler.node.ATransientModifier;
import dk.brics.java5.compiler.node.ATryClause;
import dk.brics.java5.compiler.node.ATryStm;
import dk.brics.java5.compiler.node.ATypeDecl;
import dk.brics.java5.compiler.node.ATypeOnDemandImportDecl;
import dk.brics.java5.compiler.node.ATypeParameter;
import dk.brics.java5.compiler.node.ATypePrimary;
import dk.brics.java5.compiler.node.ATypeStm;
import dk.brics.java5.compiler.node.AUnaryExp;
import dk.brics.java5.compiler.node.AUnboundedWildcard;
import dk.brics.java5.compiler.node.AUshrAssignOp;
import dk.brics.java5.compiler.node.AUshrBinop;
import dk.brics.java5.compiler.node.AValuePairExp;
import dk.brics.java5.compiler.node.AVoidType;
import dk.brics.java5.compiler.node.AVoidTypeClassPrimary;
import dk.brics.java5.compiler.node.AVolatileModifier;
import dk.brics.java5.compiler.node.AWhileStm;
import dk.brics.java5.compiler.node.AWildcardTypeArgument;
import dk.brics.java5.compiler.node.AXmlAttribute;
import dk.brics.java5.compiler.node.AXmlPrimary;
import dk.brics.java5.compiler.node.AXorAssignOp;
import dk.brics.java5.compiler.node.AXorBinop;
import dk.brics.java5.compiler.node.EOF;
import dk.brics.java5.compiler.node.Start;
import dk.brics.java5.compiler.node.TAbstract;
import dk.brics.java5.compiler.node.TAnd;
import dk.brics.java5.compiler.node.TAndAnd;
import dk.brics.java5.compiler.node.TAndAssign;
import dk.brics.java5.compiler.node.TAssert;
import dk.brics.java5.compiler.node.TAssign;
import dk.brics.java5.compiler.node.TAt;
import dk.brics.java5.compiler.node.TBoolean;
import dk.brics.java5.compiler.node.TBooleanLiteral;
import dk.brics.java5.compiler.node.TBracketString;
import dk.brics.java5.compiler.node.TBreak;
import dk.brics.java5.compiler.node.TByte;
import dk.brics.java5.compiler.node.TCase;
import dk.brics.java5.compiler.node.TCatch;
import dk.brics.java5.compiler.node.TCdata;
import dk.brics.java5.compiler.node.TChar;
import dk.brics.java5.compiler.node.TCharacterLiteral;
import dk.brics.java5.compiler.node.TClazz;
import dk.brics.java5.compiler.node.TColon;
import dk.brics.java5.compiler.node.TComma;
import dk.brics.java5.compiler.node.TComplement;
import dk.brics.java5.compiler.node.TConst;
import dk.brics.java5.compiler.node.TContentData;
import dk.brics.java5.compiler.node.TContinue;
import dk.brics.java5.compiler.node.TDefault;
import dk.brics.java5.compiler.node.TDiv;
import dk.brics.java5.compiler.node.TDivAssign;
import dk.brics.java5.compiler.node.TDo;
import dk.brics.java5.compiler.node.TDocumentationComment;
import dk.brics.java5.compiler.node.TDot;
import dk.brics.java5.compiler.node.TDouble;
import dk.brics.java5.compiler.node.TEllipsis;
import dk.brics.java5.compiler.node.TElse;
import dk.brics.java5.compiler.node.TEndOfLineComment;
import dk.brics.java5.compiler.node.TEnum;
import dk.brics.java5.compiler.node.TEq;
import dk.brics.java5.compiler.node.TExtends;
import dk.brics.java5.compiler.node.TFinal;
import dk.brics.java5.compiler.node.TFinally;
import dk.brics.java5.compiler.node.TFloat;
import dk.brics.java5.compiler.node.TFloatingPointLiteral;
import dk.brics.java5.compiler.node.TFor;
import dk.brics.java5.compiler.node.TGoto;
import dk.brics.java5.compiler.node.TGt;
import dk.brics.java5.compiler.node.TGtEq;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.TIf;
import dk.brics.java5.compiler.node.TImplements;
import dk.brics.java5.compiler.node.TImport;
import dk.brics.java5.compiler.node.TInstanceof;
import dk.brics.java5.compiler.node.TInt;
import dk.brics.java5.compiler.node.TIntegerLiteral;
import dk.brics.java5.compiler.node.TInterface;
import dk.brics.java5.compiler.node.TLBrace;
import dk.brics.java5.compiler.node.TLBracket;
import dk.brics.java5.compiler.node.TLParen;
import dk.brics.java5.compiler.node.TLlBracket;
import dk.brics.java5.compiler.node.TLong;
import dk.brics.java5.compiler.node.TLt;
import dk.brics.java5.compiler.node.TLtBracketString;
import dk.brics.java5.compiler.node.TLtEq;
import dk.brics.java5.compiler.node.TLtLBrace;
import dk.brics.java5.compiler.node.TLtSlash;
import dk.brics.java5.compiler.node.TMinus;
import dk.brics.java5.compiler.node.TMinusAssign;
import dk.brics.java5.compiler.node.TMinusMinus;
import dk.brics.java5.compiler.node.TMod;
import dk.brics.java5.compiler.node.TModAssign;
import dk.brics.java5.compiler.node.TNative;
import dk.brics.java5.compiler.node.TNeq;
import dk.brics.java5.compiler.node.TNew;
import dk.brics.java5.compiler.node.TNot;
import dk.brics.java5.compiler.node.TNullLiteral;
import dk.brics.java5.compiler.node.TOr;
import dk.brics.java5.compiler.node.TOrAssign;
import dk.brics.java5.compiler.node.TOrOr;
import dk.brics.java5.compiler.node.TPackage;
import dk.brics.java5.compiler.node.TPlug;
import dk.brics.java5.compiler.node.TPlugAssign;
import dk.brics.java5.compiler.node.TPlus;
import dk.brics.java5.compiler.node.TPlusAssign;
import dk.brics.java5.compiler.node.TPlusPlus;
import dk.brics.java5.compiler.node.TPrivate;
import dk.brics.java5.compiler.node.TProtected;
import dk.brics.java5.compiler.node.TPublic;
import dk.brics.java5.compiler.node.TQuestion;
import dk.brics.java5.compiler.node.TRBrace;
import dk.brics.java5.compiler.node.TRBracket;
import dk.brics.java5.compiler.node.TRParen;
import dk.brics.java5.compiler.node.TReturn;
import dk.brics.java5.compiler.node.TRrBracket;
import dk.brics.java5.compiler.node.TSemicolon;
import dk.brics.java5.compiler.node.TShl;
import dk.brics.java5.compiler.node.TShlAssign;
import dk.brics.java5.compiler.node.TShort;
import dk.brics.java5.compiler.node.TSlashGt;
import dk.brics.java5.compiler.node.TSshr;
import dk.brics.java5.compiler.node.TSshrAssign;
import dk.brics.java5.compiler.node.TStar;
import dk.brics.java5.compiler.node.TStarAssign;
import dk.brics.java5.compiler.node.TStatic;
import dk.brics.java5.compiler.node.TStrictfp;
import dk.brics.java5.compiler.node.TStringLiteral;
import dk.brics.java5.compiler.node.TSuper;
import dk.brics.java5.compiler.node.TSwitch;
import dk.brics.java5.compiler.node.TSynchronized;
import dk.brics.java5.compiler.node.TThis;
import dk.brics.java5.compiler.node.TThrow;
import dk.brics.java5.compiler.node.TThrows;
import dk.brics.java5.compiler.node.TTraditionalComment;
import dk.brics.java5.compiler.node.TTransient;
import dk.brics.java5.compiler.node.TTry;
import dk.brics.java5.compiler.node.TUshr;
import dk.brics.java5.compiler.node.TUshrAssign;
import dk.brics.java5.compiler.node.TVoid;
import dk.brics.java5.compiler.node.TVolatile;
import dk.brics.java5.compiler.node.TWhile;
import dk.brics.java5.compiler.node.TWhiteSpace;
import dk.brics.java5.compiler.node.TXmlName;
import dk.brics.java5.compiler.node.TXmlS;
import dk.brics.java5.compiler.node.TXmlString;
import dk.brics.java5.compiler.node.TXor;
import dk.brics.java5.compiler.node.TXorAssign;

/**
 * Visitor over the syntax tree with one {@code case} method per node type; each method
 * receives a question of type {@code Q} and returns an answer of type {@code A}.
 */
public interface QuestionAnswer<Q, A> {
    /**
     * No method here has a body, so any concrete implementer must define this method and every one
     * that follows. Adding a case to this list therefore stops each implementing class from
     * compiling until it gets a matching method. Start gets the same node-plus-question signature
     * as the other cases, so whatever begins a walk on it must supply a Q and will receive an A.
     */
    A caseStart(Start node, Q question);
    /**
     * ACompilationUnit and AProgram are separate node types with separate cases. Nothing in this
     * declaration relates them, so an implementation that wants to treat both alike has to forward
     * from one method to the other itself.
     */
    A caseACompilationUnit(ACompilationUnit node, Q question);
    A caseAProgram(AProgram node, Q question);
    /**
     * The package declaration and each of the four import forms have their own method: single
     * type, type on demand, single static and static on demand. Code that only cares about imports
     * in general must still answer each form separately, for example by calling one private helper
     * from all four.
     */
    A caseAPackageDecl(APackageDecl node, Q question);
    A caseASingleTypeImportDecl(ASingleTypeImportDecl node, Q question);
    A caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node, Q question);
    A caseASingleStaticImportDecl(ASingleStaticImportDecl node, Q question);
    A caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node, Q question);
    /**
     * Class, anonymous, enum, interface and annotation type declarations are answered separately.
     * ATypeDecl, further down among the member cases, is yet another distinct node type. A visitor
     * that needs uniform handling of type declarations has to route all of these cases to shared
     * code on its own, since the interface offers no common entry point.
     */
    A caseAClassTypeDecl(AClassTypeDecl node, Q question);
    A caseAAnonymousTypeDecl(AAnonymousTypeDecl node, Q question);
    A caseAEnumTypeDecl(AEnumTypeDecl node, Q question);
    A caseAInterfaceTypeDecl(AInterfaceTypeDecl node, Q question);
    A caseAAnnotationTypeDecl(AAnnotationTypeDecl node, Q question);
    /**
     * Enum constants, fields, methods, nested type declarations, constructors, instance and static
     * initialisers, and annotation members each have a case. The only inputs to any of them are
     * the node and the question, so context such as the enclosing type must travel in Q or in the
     * implementer's own fields.
     */
    A caseAEnumConstant(AEnumConstant node, Q question);
    A caseAFieldDecl(AFieldDecl node, Q question);
    A caseAMethodDecl(AMethodDecl node, Q question);
    A caseATypeDecl(ATypeDecl node, Q question);
    A caseAConstructorDecl(AConstructorDecl node, Q question);
    A caseAInitDecl(AInitDecl node, Q question);
    A caseAStaticInitDecl(AStaticInitDecl node, Q question);
    A caseAAnnotationDecl(AAnnotationDecl node, Q question);
    /**
     * ABody, ABlock and ALocalDecl are distinct from the statement kinds that follow. ABlockStm
     * and ALocalDeclStm are separate node types from ABlock and ALocalDecl. A visitor must answer
     * the statement node and the block or declaration node as two cases if it reaches both.
     */
    A caseABody(ABody node, Q question);
    A caseABlock(ABlock node, Q question);
    A caseALocalDecl(ALocalDecl node, Q question);
    /**
     * The statement kinds start here and run through the constructor-invocation case. Each returns
     * one A for its own node, and nothing here combines answers. A visitor that collects facts
     * about nested statements, such as loop bodies or branches, must merge the answers it gets
     * from inner cases into the outer result itself.
     */
    A caseAEmptyStm(AEmptyStm node, Q question);
    A caseATypeStm(ATypeStm node, Q question);
    A caseABlockStm(ABlockStm node, Q question);
    A caseASynchronizedStm(ASynchronizedStm node, Q question);
    A caseAIfStm(AIfStm node, Q question);
    A caseAWhileStm(AWhileStm node, Q question);
    A caseAForStm(AForStm node, Q question);
    A caseAEnhancedForStm(AEnhancedForStm node, Q question);
    A caseADoStm(ADoStm node, Q question);
    A caseASwitchStm(ASwitchStm node, Q question);
    A caseASwitchBlockStm(ASwitchBlockStm node, Q question);
    A caseATryStm(ATryStm node, Q question);
    A caseAThrowStm(AThrowStm node, Q question);
    A caseABreakStm(ABreakStm node, Q question);
    A caseAContinueStm(AContinueStm node, Q question);
    A caseAReturnStm(AReturnStm node, Q question);
    A caseAAssertStm(AAssertStm node, Q question);
    A caseALabelStm(ALabelStm node, Q question);
    /**
     * AExpStm, ALocalDeclStm, AListStm and AConstructorInvocationStm are statement cases like the
     * ones above. The expression inside an expression statement has its own case among the
     * expression kinds below. This means the statement wrapper and the expression it holds are
     * answered by different methods.
     */
    A caseAExpStm(AExpStm node, Q question);
    A caseALocalDeclStm(ALocalDeclStm node, Q question);
    A caseAListStm(AListStm node, Q question);
    A caseAConstructorInvocationStm(AConstructorInvocationStm node, Q question);
    /**
     * Try, catch and finally clauses have cases apart from ATryStm. Likewise, case and default
     * labels have cases apart from ASwitchStm and ASwitchBlockStm. These parts can therefore be
     * answered one at a time, each with whatever question the caller passes at that point.
     */
    A caseATryClause(ATryClause node, Q question);
    A caseACatchClause(ACatchClause node, Q question);
    A caseAFinallyClause(AFinallyClause node, Q question);
    A caseACaseSwitchLabel(ACaseSwitchLabel node, Q question);
    A caseADefaultSwitchLabel(ADefaultSwitchLabel node, Q question);
    /**
     * The expression kinds begin here. Annotation expressions, array initialisers and value pairs
     * sit beside assignments, pre and post forms, unary, cast, binary, instanceof and conditional
     * expressions. APrimaryExp is a case of its own, separate from the primary kinds listed below.
     * Reaching a primary through an expression can therefore involve two different methods.
     */
    A caseAAnnotationExp(AAnnotationExp node, Q question);
    A caseAArrayInitializerExp(AArrayInitializerExp node, Q question);
    A caseAValuePairExp(AValuePairExp node, Q question);
    A caseAPrimaryExp(APrimaryExp node, Q question);
    /**
     * Assignment, pre, post, unary and binary expressions have cases separate from the operator
     * node types further down, such as AAddAssignOp, AIncOp or AMultBinop. The operator is
     * modelled as its own node type. A visitor that needs to know which operator is used can take
     * it from an operator case instead of branching inside these expression cases.
     */
    A caseAAssignExp(AAssignExp node, Q question);
    A caseAPreExp(APreExp node, Q question);
    A caseAPostExp(APostExp node, Q question);
    A caseAUnaryExp(AUnaryExp node, Q question);
    A caseACastExp(ACastExp node, Q question);
    A caseABinaryExp(ABinaryExp node, Q question);
    A caseAInstanceofExp(AInstanceofExp node, Q question);
    A caseAConditionalExp(AConditionalExp node, Q question);
    /**
     * The primary kinds begin here. Names, object and array creation, literals, this and super
     * (plain and qualified), parenthesised expressions, class literals for primitive, normal and
     * void types, method calls, array access, field access, array length, local access, type
     * primaries and AXmlPrimary each have a method.
     */
    A caseANamePrimary(ANamePrimary node, Q question);
    A caseANewPrimary(ANewPrimary node, Q question);
    A caseANewArrayPrimary(ANewArrayPrimary node, Q question);
    A caseALiteralPrimary(ALiteralPrimary node, Q question);
    A caseAThisPrimary(AThisPrimary node, Q question);
    A caseASuperPrimary(ASuperPrimary node, Q question);
    A caseAParenthesePrimary(AParenthesePrimary node, Q question);
    A caseAQualifiedThisPrimary(AQualifiedThisPrimary node, Q question);
    A caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node, Q question);
    /**
     * The three class-literal forms are split by the kind of type they name: primitive, normal or
     * void. An implementation that gives them a common answer has to join the three cases itself.
     */
    A caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node, Q question);
    A caseANormalTypeClassPrimary(ANormalTypeClassPrimary node, Q question);
    A caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node, Q question);
    /**
     * Method invocation, array access, field access, array length and local access are separate
     * primary cases. ALocalAccessPrimary and ANamePrimary are distinct node types, so an access to
     * a name may be answered by either method, depending on which node class sits in the tree.
     */
    A caseAMethodInvocationPrimary(AMethodInvocationPrimary node, Q question);
    A caseAArrayAccessPrimary(AArrayAccessPrimary node, Q question);
    A caseAFieldAccessPrimary(AFieldAccessPrimary node, Q question);
    A caseAArrayLengthPrimary(AArrayLengthPrimary node, Q question);
    A caseALocalAccessPrimary(ALocalAccessPrimary node, Q question);
    A caseATypePrimary(ATypePrimary node, Q question);
    A caseAXmlPrimary(AXmlPrimary node, Q question);
    /**
     * There is one case for each modifier keyword node, plus AAnnotationModifier. None of these
     * methods receives the answers already produced for sibling modifiers. A visitor that builds
     * something up across a declaration's modifiers must carry the partial result in Q or in its
     * own state.
     */
    A caseAAnnotationModifier(AAnnotationModifier node, Q question);
    A caseAPublicModifier(APublicModifier node, Q question);
    A caseAProtectedModifier(AProtectedModifier node, Q question);
    A caseAPrivateModifier(APrivateModifier node, Q question);
    A caseAStaticModifier(AStaticModifier node, Q question);
    A caseAAbstractModifier(AAbstractModifier node, Q question);
    A caseAFinalModifier(AFinalModifier node, Q question);
    A caseANativeModifier(ANativeModifier node, Q question);
    A caseASynchronizedModifier(ASynchronizedModifier node, Q question);
    A caseATransientModifier(ATransientModifier node, Q question);
    A caseAVolatileModifier(AVolatileModifier node, Q question);
    A caseAStrictfpModifier(AStrictfpModifier node, Q question);
    /**
     * Reference and array types come first. Then each primitive type, void, ANullType and
     * AInferedType has its own case, using the node names as they stand. A visitor that maps a
     * type node to some A value must supply every one of them, even those it treats the same way.
     */
    A caseAReferenceType(AReferenceType node, Q question);
    A caseAArrayType(AArrayType node, Q question);
    A caseAByteType(AByteType node, Q question);
    A caseAShortType(AShortType node, Q question);
    A caseAIntType(AIntType node, Q question);
    A caseALongType(ALongType node, Q question);
    A caseACharType(ACharType node, Q question);
    A caseAFloatType(AFloatType node, Q question);
    A caseADoubleType(ADoubleType node, Q question);
    A caseABooleanType(ABooleanType node, Q question);
    A caseAVoidType(AVoidType node, Q question);
    A caseANullType(ANullType node, Q question);
    A caseAInferedType(AInferedType node, Q question);
    /**
     * Names, generic identifiers, type parameters, the two type-argument forms and the three
     * wildcard forms are answered separately. This lets a visitor tell apart the unbounded,
     * extends and super wildcards without inspecting the node's contents.
     */
    A caseAName(AName node, Q question);
    A caseAGenericIdentifier(AGenericIdentifier node, Q question);
    A caseATypeParameter(ATypeParameter node, Q question);
    A caseAReferenceTypeArgument(AReferenceTypeArgument node, Q question);
    A caseAWildcardTypeArgument(AWildcardTypeArgument node, Q question);
    A caseAUnboundedWildcard(AUnboundedWildcard node, Q question);
    A caseAExtendsWildcard(AExtendsWildcard node, Q question);
    A caseASuperWildcard(ASuperWildcard node, Q question);
    /**
     * AAnnotation is a separate node type from the annotation expression and the annotation
     * modifier cases above. ABracketDim and AEllipsisDim are the two dimension forms and are
     * answered by different methods.
     */
    A caseAAnnotation(AAnnotation node, Q question);
    A caseABracketDim(ABracketDim node, Q question);
    A caseAEllipsisDim(AEllipsisDim node, Q question);
    /**
     * Each compound-assignment operator, plain assignment and APlugAssignOp is its own node type
     * with its own case. To get different answers for, say, the add and subtract forms, an
     * implementation only has to return different values from the two methods, since the node type
     * alone distinguishes them.
     */
    A caseAAssignOp(AAssignOp node, Q question);
    A caseAMultAssignOp(AMultAssignOp node, Q question);
    A caseADivAssignOp(ADivAssignOp node, Q question);
    A caseAModAssignOp(AModAssignOp node, Q question);
    A caseAAddAssignOp(AAddAssignOp node, Q question);
    A caseASubAssignOp(ASubAssignOp node, Q question);
    A caseAShlAssignOp(AShlAssignOp node, Q question);
    A caseASshrAssignOp(ASshrAssignOp node, Q question);
    A caseAUshrAssignOp(AUshrAssignOp node, Q question);
    A caseAAndAssignOp(AAndAssignOp node, Q question);
    A caseAXorAssignOp(AXorAssignOp node, Q question);
    A caseAOrAssignOp(AOrAssignOp node, Q question);
    A caseAPlugAssignOp(APlugAssignOp node, Q question);
    /**
     * Binary operator node cases. The logical forms AAndAndBinop and AOrOrBinop are separate from
     * the bitwise AAndBinop and AOrBinop, and the three shift forms are also separate. Comparisons
     * and APlugBinop complete the list. Each case gets only the operator node and the question;
     * the operands are not parameters here.
     */
    A caseAMultBinop(AMultBinop node, Q question);
    A caseADivBinop(ADivBinop node, Q question);
    A caseAModBinop(AModBinop node, Q question);
    A caseAAddBinop(AAddBinop node, Q question);
    A caseASubBinop(ASubBinop node, Q question);
    A caseAShlBinop(AShlBinop node, Q question);
    A caseASshrBinop(ASshrBinop node, Q question);
    A caseAUshrBinop(AUshrBinop node, Q question);
    A caseAAndBinop(AAndBinop node, Q question);
    A caseAAndAndBinop(AAndAndBinop node, Q question);
    A caseAXorBinop(AXorBinop node, Q question);
    A caseAOrBinop(AOrBinop node, Q question);
    A caseAOrOrBinop(AOrOrBinop node, Q question);
    A caseALtBinop(ALtBinop node, Q question);
    A caseAGtBinop(AGtBinop node, Q question);
    A caseALtEqBinop(ALtEqBinop node, Q question);
    A caseAGtEqBinop(AGtEqBinop node, Q question);
    A caseAEqBinop(AEqBinop node, Q question);
    A caseANeqBinop(ANeqBinop node, Q question);
    A caseAPlugBinop(APlugBinop node, Q question);
    /**
     * Unary operator cases, followed by the decrement and increment operator nodes. ADecOp and
     * AIncOp have no pre or post variant of their own. Whether the operator came before or after
     * its operand is told by which of the APreExp and APostExp cases above wraps it.
     */
    A caseAPlusUnop(APlusUnop node, Q question);
    A caseAMinusUnop(AMinusUnop node, Q question);
    A caseAComplementUnop(AComplementUnop node, Q question);
    A caseANotUnop(ANotUnop node, Q question);
    A caseADecOp(ADecOp node, Q question);
    A caseAIncOp(AIncOp node, Q question);
    /**
     * Literal node cases, one per literal kind: integer, floating point, boolean, character,
     * string and null. These are distinct from the literal token cases further down, such as
     * TIntegerLiteral. A visitor may therefore meet a literal both as an A-prefixed node and as a
     * T-prefixed token.
     */
    A caseAIntegerLiteral(AIntegerLiteral node, Q question);
    A caseAFloatingPointLiteral(AFloatingPointLiteral node, Q question);
    A caseABooleanLiteral(ABooleanLiteral node, Q question);
    A caseACharacterLiteral(ACharacterLiteral node, Q question);
    A caseAStringLiteral(AStringLiteral node, Q question);
    A caseANullLiteral(ANullLiteral node, Q question);
    /**
     * Cases for the XML-named node types: empty and non-empty elements, attributes, the three
     * attribute-value forms and the five content forms. The anonymous-gap and named-gap variants
     * are separate cases for attribute values and for content alike, so an implementation answers
     * each pairing on its own.
     */
    A caseAEmptyXmlElement(AEmptyXmlElement node, Q question);
    A caseANonEmptyXmlElement(ANonEmptyXmlElement node, Q question);
    A caseAXmlAttribute(AXmlAttribute node, Q question);
    A caseAStringXmlAttrValue(AStringXmlAttrValue node, Q question);
    A caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node, Q question);
    A caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node, Q question);
    A caseADataXmlContent(ADataXmlContent node, Q question);
    A caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node, Q question);
    A caseAElementXmlContent(AElementXmlContent node, Q question);
    A caseACdataXmlContent(ACdataXmlContent node, Q question);
    A caseANamedGapXmlContent(ANamedGapXmlContent node, Q question);
    /**
     * Token cases start here. Whitespace and all three comment token kinds have methods too. An
     * implementer must still define them even if its walk never hands it such a token.
     */
    A caseTWhiteSpace(TWhiteSpace node, Q question);
    A caseTTraditionalComment(TTraditionalComment node, Q question);
    A caseTDocumentationComment(TDocumentationComment node, Q question);
    A caseTEndOfLineComment(TEndOfLineComment node, Q question);
    /**
     * Keyword token cases. TConst and TGoto are included like the others and need implementations
     * as well. Each keyword token is a separate type from any modifier or statement node built
     * from it, so for example TStatic and AStaticModifier are answered by different methods.
     */
    A caseTAssert(TAssert node, Q question);
    A caseTAbstract(TAbstract node, Q question);
    A caseTBoolean(TBoolean node, Q question);
    A caseTBreak(TBreak node, Q question);
    A caseTByte(TByte node, Q question);
    A caseTCase(TCase node, Q question);
    A caseTCatch(TCatch node, Q question);
    A caseTChar(TChar node, Q question);
    A caseTClazz(TClazz node, Q question);
    A caseTConst(TConst node, Q question);
    A caseTContinue(TContinue node, Q question);
    A caseTDefault(TDefault node, Q question);
    A caseTDo(TDo node, Q question);
    A caseTDouble(TDouble node, Q question);
    A caseTElse(TElse node, Q question);
    A caseTEnum(TEnum node, Q question);
    A caseTExtends(TExtends node, Q question);
    A caseTFinal(TFinal node, Q question);
    A caseTFinally(TFinally node, Q question);
    A caseTFloat(TFloat node, Q question);
    A caseTFor(TFor node, Q question);
    A caseTGoto(TGoto node, Q question);
    A caseTIf(TIf node, Q question);
    A caseTImplements(TImplements node, Q question);
    A caseTImport(TImport node, Q question);
    A caseTInstanceof(TInstanceof node, Q question);
    A caseTInt(TInt node, Q question);
    A caseTInterface(TInterface node, Q question);
    A caseTLong(TLong node, Q question);
    A caseTNative(TNative node, Q question);
    A caseTNew(TNew node, Q question);
    A caseTPackage(TPackage node, Q question);
    A caseTPrivate(TPrivate node, Q question);
    A caseTProtected(TProtected node, Q question);
    A caseTPublic(TPublic node, Q question);
    A caseTReturn(TReturn node, Q question);
    A caseTShort(TShort node, Q question);
    A caseTStatic(TStatic node, Q question);
    A caseTStrictfp(TStrictfp node, Q question);
    A caseTSuper(TSuper node, Q question);
    A caseTSwitch(TSwitch node, Q question);
    A caseTSynchronized(TSynchronized node, Q question);
    A caseTThis(TThis node, Q question);
    A caseTThrow(TThrow node, Q question);
    A caseTThrows(TThrows node, Q question);
    A caseTTransient(TTransient node, Q question);
    A caseTTry(TTry node, Q question);
    A caseTVoid(TVoid node, Q question);
    A caseTVolatile(TVolatile node, Q question);
    A caseTWhile(TWhile node, Q question);
    /**
     * Tokens for the boolean and null literals. They are distinct from ABooleanLiteral and
     * ANullLiteral above, so the node and its token have separate cases.
     */
    A caseTBooleanLiteral(TBooleanLiteral node, Q question);
    A caseTNullLiteral(TNullLiteral node, Q question);
    /**
     * Bracket, separator and punctuation token cases. TLBrace, TLBracket and TLParen differ from
     * TLlBracket and TLtLBrace further down, which are their own token types with their own
     * methods.
     */
    A caseTLParen(TLParen node, Q question);
    A caseTRParen(TRParen node, Q question);
    A caseTLBrace(TLBrace node, Q question);
    A caseTRBrace(TRBrace node, Q question);
    A caseTLBracket(TLBracket node, Q question);
    A caseTRBracket(TRBracket node, Q question);
    A caseTSemicolon(TSemicolon node, Q question);
    A caseTComma(TComma node, Q question);
    A caseTDot(TDot node, Q question);
    A caseTAssign(TAssign node, Q question);
    A caseTLt(TLt node, Q question);
    A caseTGt(TGt node, Q question);
    A caseTNot(TNot node, Q question);
    A caseTComplement(TComplement node, Q question);
    A caseTQuestion(TQuestion node, Q question);
    A caseTColon(TColon node, Q question);
    A caseTEllipsis(TEllipsis node, Q question);
    A caseTAt(TAt node, Q question);
    /**
     * Comparison and logical operator tokens. These are separate from the comparison binop nodes
     * such as AEqBinop, so a visitor that only implements the node cases still has to provide
     * these token methods.
     */
    A caseTEq(TEq node, Q question);
    A caseTLtEq(TLtEq node, Q question);
    A caseTGtEq(TGtEq node, Q question);
    A caseTNeq(TNeq node, Q question);
    A caseTAndAnd(TAndAnd node, Q question);
    A caseTOrOr(TOrOr node, Q question);
    /**
     * Arithmetic, bitwise, shift, increment and decrement operator tokens, including TPlug. Each
     * has a node counterpart above, such as TPlus with AAddBinop or APlusUnop. Which of the two
     * gets called depends on whether the walk reaches the operator node or its token.
     */
    A caseTPlusPlus(TPlusPlus node, Q question);
    A caseTMinusMinus(TMinusMinus node, Q question);
    A caseTPlus(TPlus node, Q question);
    A caseTMinus(TMinus node, Q question);
    A caseTStar(TStar node, Q question);
    A caseTDiv(TDiv node, Q question);
    A caseTAnd(TAnd node, Q question);
    A caseTOr(TOr node, Q question);
    A caseTXor(TXor node, Q question);
    A caseTMod(TMod node, Q question);
    A caseTShl(TShl node, Q question);
    A caseTSshr(TSshr node, Q question);
    A caseTUshr(TUshr node, Q question);
    A caseTPlug(TPlug node, Q question);
    /**
     * Compound-assignment tokens, one per assignment operator node above, including TPlugAssign.
     * The plain assignment token TAssign has its own case among the punctuation above.
     */
    A caseTPlusAssign(TPlusAssign node, Q question);
    A caseTMinusAssign(TMinusAssign node, Q question);
    A caseTStarAssign(TStarAssign node, Q question);
    A caseTDivAssign(TDivAssign node, Q question);
    A caseTAndAssign(TAndAssign node, Q question);
    A caseTOrAssign(TOrAssign node, Q question);
    A caseTXorAssign(TXorAssign node, Q question);
    A caseTModAssign(TModAssign node, Q question);
    A caseTShlAssign(TShlAssign node, Q question);
    A caseTSshrAssign(TSshrAssign node, Q question);
    A caseTUshrAssign(TUshrAssign node, Q question);
    A caseTPlugAssign(TPlugAssign node, Q question);
    /**
     * TLlBracket, TRrBracket and TLtLBrace are token types kept under their names as they stand.
     * Like every other token they take the node and the question and return an A.
     */
    A caseTLlBracket(TLlBracket node, Q question);
    A caseTRrBracket(TRrBracket node, Q question);
    A caseTLtLBrace(TLtLBrace node, Q question);
    /**
     * Tokens carrying literal or identifier text. Any text these tokens hold is reached through
     * the node argument, since the interface passes nothing else about the token.
     */
    A caseTFloatingPointLiteral(TFloatingPointLiteral node, Q question);
    A caseTCharacterLiteral(TCharacterLiteral node, Q question);
    A caseTStringLiteral(TStringLiteral node, Q question);
    A caseTIntegerLiteral(TIntegerLiteral node, Q question);
    A caseTIdentifier(TIdentifier node, Q question);
    /**
     * Tokens with XML-style names, covering names, strings, bracket strings, the slash forms,
     * content data and CDATA. They pair with the XML-named node cases above but are separate
     * types, so the node and token layers are answered by different methods.
     */
    A caseTXmlName(TXmlName node, Q question);
    A caseTXmlS(TXmlS node, Q question);
    A caseTXmlString(TXmlString node, Q question);
    A caseTBracketString(TBracketString node, Q question);
    A caseTLtBracketString(TLtBracketString node, Q question);
    A caseTLtSlash(TLtSlash node, Q question);
    A caseTSlashGt(TSlashGt node, Q question);
    A caseTContentData(TContentData node, Q question);
    A caseTCdata(TCdata node, Q question);
    /**
     * EOF is a node type with its own case and the same signature as the rest. A walk that reaches
     * it must therefore supply a question and accept an A back, even if the implementation has
     * nothing to compute for it.
     */
    A caseEOF(EOF node, Q question);
}
