/*
 * Supplies a do-nothing base for a generic handler over the syntax tree: one method per concrete
 * node or token kind, each taking the node plus a Q value and returning an A. Each concrete case
 * method forwards to a default method for the broader type its node is passed as. Those defaults,
 * together with defaultToken, all end in defaultNode, which returns null. A subclass overrides
 * only the methods it needs, and the rest keep answering null. The Q value is handed down each
 * forwarding step unchanged, and no method inspects the node, so nothing here walks into child
 * nodes.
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
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.PAnnotation;
import dk.brics.java5.compiler.node.PAssignOp;
import dk.brics.java5.compiler.node.PBinop;
import dk.brics.java5.compiler.node.PBlock;
import dk.brics.java5.compiler.node.PBody;
import dk.brics.java5.compiler.node.PCatchClause;
import dk.brics.java5.compiler.node.PCompilationUnit;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PDim;
import dk.brics.java5.compiler.node.PEnumConstant;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PFinallyClause;
import dk.brics.java5.compiler.node.PGenericIdentifier;
import dk.brics.java5.compiler.node.PImportDecl;
import dk.brics.java5.compiler.node.PLiteral;
import dk.brics.java5.compiler.node.PLocalDecl;
import dk.brics.java5.compiler.node.PModifier;
import dk.brics.java5.compiler.node.PName;
import dk.brics.java5.compiler.node.POp;
import dk.brics.java5.compiler.node.PPackageDecl;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PProgram;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.PSwitchLabel;
import dk.brics.java5.compiler.node.PTryClause;
import dk.brics.java5.compiler.node.PType;
import dk.brics.java5.compiler.node.PTypeArgument;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.PTypeParameter;
import dk.brics.java5.compiler.node.PUnop;
import dk.brics.java5.compiler.node.PWildcard;
import dk.brics.java5.compiler.node.PXmlAttrValue;
import dk.brics.java5.compiler.node.PXmlAttribute;
import dk.brics.java5.compiler.node.PXmlContent;
import dk.brics.java5.compiler.node.PXmlElement;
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
import dk.brics.java5.compiler.node.Token;

/**
 * The class is not abstract, so it has a body for every abstract method of QuestionAnswer and can
 * be instantiated as is; a bare instance answers null for every node. It declares no fields, so it
 * holds no state between calls, and any state a traversal needs has to live in the Q value or in a
 * subclass. Overriding at any level of the forwarding chain changes the answer for every node kind
 * routed through that level, unless a more specific override on the same path answers first.
 */
public class QuestionAnswerAdapter<Q, A> implements QuestionAnswer<Q, A> {
    /**
     * Root of every forwarding chain, reached with the node typed only as Node. Returning null
     * here is the answer for any node kind no subclass has overridden, so code that calls these
     * methods must accept a null A. Overriding this one method gives a single catch-all. For
     * example, if it returns a fixed value, every unoverridden case, token or not, returns that
     * value. Case methods and per-type defaults overridden elsewhere still take precedence unless
     * they call up to this method.
     */
    public A defaultNode(Node node, Q q) {
        return null;
    }

    /**
     * Shared stop for token cases: each caseT method and caseEOF forward here before defaultNode,
     * which compiles only because Token is assignable to Node. Overriding this method handles all
     * tokens at once without touching non-token nodes, which still reach defaultNode through their
     * per-type defaults. The token arrives typed only as Token, so a subclass that needs the
     * concrete kind must test its class or override the specific case method instead.
     */
    public A defaultToken(Token n, Q q) {
        return defaultNode(n, q);
    }

    /**
     * Start skips any intermediate default and goes straight to defaultNode, so there is no
     * per-type hook for it. Overriding this method or defaultNode is the only way to give a Start
     * node a non-null answer.
     */
    public A caseStart(Start node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * The compilation-unit, program and package-declaration cases each forward to a default that
     * no other case uses. Overriding defaultPCompilationUnit, defaultPProgram or
     * defaultPPackageDecl therefore affects just that one node kind.
     */
    public A caseACompilationUnit(ACompilationUnit node, Q q) {
        return defaultPCompilationUnit(node, q);
    }

    public A caseAProgram(AProgram node, Q q) {
        return defaultPProgram(node, q);
    }

    public A caseAPackageDecl(APackageDecl node, Q q) {
        return defaultPPackageDecl(node, q);
    }

    /**
     * The single-type, on-demand, single-static and static-on-demand import cases all share
     * defaultPImportDecl. Overriding that default handles them together. Overriding one of these
     * case methods singles out one form and bypasses the default for it.
     */
    public A caseASingleTypeImportDecl(ASingleTypeImportDecl node, Q q) {
        return defaultPImportDecl(node, q);
    }

    public A caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node, Q q) {
        return defaultPImportDecl(node, q);
    }

    public A caseASingleStaticImportDecl(ASingleStaticImportDecl node, Q q) {
        return defaultPImportDecl(node, q);
    }

    public A caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node, Q q) {
        return defaultPImportDecl(node, q);
    }

    /**
     * Class, anonymous, enum, interface and annotation type declarations all forward to
     * defaultPTypeDecl. ATypeDecl is not among them: its case sits with the member declarations
     * and forwards to defaultPDecl, so an override of defaultPTypeDecl alone never sees an
     * ATypeDecl.
     */
    public A caseAClassTypeDecl(AClassTypeDecl node, Q q) {
        return defaultPTypeDecl(node, q);
    }

    /**
     * AAnonymousTypeDecl is answered by the same default as named class declarations. A handler
     * that must tell anonymous declarations apart has to override this case or test the node's
     * class inside defaultPTypeDecl.
     */
    public A caseAAnonymousTypeDecl(AAnonymousTypeDecl node, Q q) {
        return defaultPTypeDecl(node, q);
    }

    public A caseAEnumTypeDecl(AEnumTypeDecl node, Q q) {
        return defaultPTypeDecl(node, q);
    }

    public A caseAInterfaceTypeDecl(AInterfaceTypeDecl node, Q q) {
        return defaultPTypeDecl(node, q);
    }

    public A caseAAnnotationTypeDecl(AAnnotationTypeDecl node, Q q) {
        return defaultPTypeDecl(node, q);
    }

    /**
     * AEnumConstant forwards to its own default, separate from both defaultPTypeDecl and
     * defaultPDecl. A handler written for enum declarations or for member declarations therefore
     * does not receive enum constants unless defaultPEnumConstant or this case is also overridden.
     */
    public A caseAEnumConstant(AEnumConstant node, Q q) {
        return defaultPEnumConstant(node, q);
    }

    /**
     * The AFieldDecl, AMethodDecl, ATypeDecl, AConstructorDecl, AInitDecl, AStaticInitDecl and
     * AAnnotationDecl cases all share defaultPDecl. For example, a subclass overriding only
     * defaultPDecl to return a count of one gets one for an AFieldDecl and an AConstructorDecl
     * alike. It still gets null for an AClassTypeDecl, which goes to defaultPTypeDecl instead.
     */
    public A caseAFieldDecl(AFieldDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    public A caseAMethodDecl(AMethodDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    /**
     * Routed to defaultPDecl with the other member declarations, not to defaultPTypeDecl. Keep
     * this in mind when moving a handler between the two defaults.
     */
    public A caseATypeDecl(ATypeDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    public A caseAConstructorDecl(AConstructorDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    public A caseAInitDecl(AInitDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    public A caseAStaticInitDecl(AStaticInitDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    /**
     * AAnnotationDecl also lands in defaultPDecl. Annotation-related nodes are spread across
     * defaultPDecl, defaultPTypeDecl, defaultPExp, defaultPModifier and defaultPAnnotation, so
     * handling all of them means overriding each of those defaults or the specific cases.
     */
    public A caseAAnnotationDecl(AAnnotationDecl node, Q q) {
        return defaultPDecl(node, q);
    }

    /**
     * ABody and ABlock each have a default of their own. An ABlock reached here is a different
     * node kind from ABlockStm, which goes to defaultPStm, so a handler for blocks may need both
     * routes.
     */
    public A caseABody(ABody node, Q q) {
        return defaultPBody(node, q);
    }

    public A caseABlock(ABlock node, Q q) {
        return defaultPBlock(node, q);
    }

    /**
     * ALocalDecl forwards to defaultPLocalDecl, while ALocalDeclStm goes to defaultPStm.
     * Overriding one does not cover the other.
     */
    public A caseALocalDecl(ALocalDecl node, Q q) {
        return defaultPLocalDecl(node, q);
    }

    /**
     * Every statement case from here through the constructor-invocation statement forwards to
     * defaultPStm with the node unchanged. For example, take a subclass that overrides defaultPStm
     * and caseAIfStm. It answers an AIfStm from its own caseAIfStm, and both an AWhileStm and an
     * AExpStm from defaultPStm. None of these reach defaultNode unless that override calls super.
     */
    public A caseAEmptyStm(AEmptyStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * ATypeStm is routed as a statement. ATypePrimary goes to defaultPPrimary and the type nodes
     * such as AIntType go to defaultPType, so these three similarly named kinds never share a
     * default below defaultNode.
     */
    public A caseATypeStm(ATypeStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseABlockStm(ABlockStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseASynchronizedStm(ASynchronizedStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAIfStm(AIfStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAWhileStm(AWhileStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAForStm(AForStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAEnhancedForStm(AEnhancedForStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseADoStm(ADoStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseASwitchStm(ASwitchStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * ASwitchBlockStm and ASwitchStm both fall to defaultPStm. The switch labels inside a switch
     * have a separate default, defaultPSwitchLabel.
     */
    public A caseASwitchBlockStm(ASwitchBlockStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * ATryStm is a statement, but the try, catch and finally clause nodes each get a separate
     * default further down, so an override of defaultPStm does not see them.
     */
    public A caseATryStm(ATryStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAThrowStm(AThrowStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseABreakStm(ABreakStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAContinueStm(AContinueStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAReturnStm(AReturnStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAAssertStm(AAssertStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseALabelStm(ALabelStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseAExpStm(AExpStm node, Q q) {
        return defaultPStm(node, q);
    }

    public A caseALocalDeclStm(ALocalDeclStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * AListStm also shares defaultPStm. Nothing in this class distinguishes it from other
     * statements, so a handler that must treat it differently has to override this case.
     */
    public A caseAListStm(AListStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * AConstructorInvocationStm is routed as a statement, while AConstructorDecl goes to
     * defaultPDecl. The two constructor-related kinds meet only at defaultNode.
     */
    public A caseAConstructorInvocationStm(AConstructorInvocationStm node, Q q) {
        return defaultPStm(node, q);
    }

    /**
     * The try, catch and finally clause cases each forward to a default reached from that case
     * alone. Overriding either the case or its default has the same effect, unless a subclass
     * overrides both and one calls the other.
     */
    public A caseATryClause(ATryClause node, Q q) {
        return defaultPTryClause(node, q);
    }

    public A caseACatchClause(ACatchClause node, Q q) {
        return defaultPCatchClause(node, q);
    }

    public A caseAFinallyClause(AFinallyClause node, Q q) {
        return defaultPFinallyClause(node, q);
    }

    /**
     * Case and default labels share defaultPSwitchLabel. A handler that must treat the default
     * label differently has to override caseADefaultSwitchLabel.
     */
    public A caseACaseSwitchLabel(ACaseSwitchLabel node, Q q) {
        return defaultPSwitchLabel(node, q);
    }

    public A caseADefaultSwitchLabel(ADefaultSwitchLabel node, Q q) {
        return defaultPSwitchLabel(node, q);
    }

    /**
     * AAnnotationExp is routed as an expression to defaultPExp, not to defaultPAnnotation.
     * AAnnotation is the only case that reaches defaultPAnnotation.
     */
    public A caseAAnnotationExp(AAnnotationExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * AArrayInitializerExp and AValuePairExp are also answered by defaultPExp. A handler
     * overriding that default receives them alongside arithmetic and assignment expressions and
     * must check the concrete class if they need other treatment.
     */
    public A caseAArrayInitializerExp(AArrayInitializerExp node, Q q) {
        return defaultPExp(node, q);
    }

    public A caseAValuePairExp(AValuePairExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * APrimaryExp is an expression case, separate from the A...Primary cases below, which use
     * defaultPPrimary. Overriding defaultPExp does not reach any A...Primary node.
     */
    public A caseAPrimaryExp(APrimaryExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * AAssignExp reaches defaultPExp, whereas AAssignOp and the other ...AssignOp nodes reach
     * defaultPAssignOp. An override meant for assignments may need both.
     */
    public A caseAAssignExp(AAssignExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * APreExp and APostExp go to defaultPExp. The ADecOp and AIncOp nodes go to defaultPOp, a
     * separate default, so the expression and its operator are answered independently.
     */
    public A caseAPreExp(APreExp node, Q q) {
        return defaultPExp(node, q);
    }

    public A caseAPostExp(APostExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * AUnaryExp goes to defaultPExp. The APlusUnop, AMinusUnop, AComplementUnop and ANotUnop nodes
     * go to defaultPUnop instead.
     */
    public A caseAUnaryExp(AUnaryExp node, Q q) {
        return defaultPExp(node, q);
    }

    public A caseACastExp(ACastExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * ABinaryExp goes to defaultPExp. The ...Binop operator nodes have their own default,
     * defaultPBinop.
     */
    public A caseABinaryExp(ABinaryExp node, Q q) {
        return defaultPExp(node, q);
    }

    public A caseAInstanceofExp(AInstanceofExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * AConditionalExp and AInstanceofExp, like ACastExp above, have no default narrower than
     * defaultPExp. Telling them apart in a shared handler needs a class test or separate case
     * overrides.
     */
    public A caseAConditionalExp(AConditionalExp node, Q q) {
        return defaultPExp(node, q);
    }

    /**
     * Every primary case from here to AXmlPrimary forwards to defaultPPrimary. ANamePrimary is a
     * different kind from AName, which reaches defaultPName. ALiteralPrimary is likewise distinct
     * from the literal nodes, which reach defaultPLiteral.
     */
    public A caseANamePrimary(ANamePrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseANewPrimary(ANewPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseANewArrayPrimary(ANewArrayPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseALiteralPrimary(ALiteralPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAThisPrimary(AThisPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseASuperPrimary(ASuperPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAParenthesePrimary(AParenthesePrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAQualifiedThisPrimary(AQualifiedThisPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    /**
     * APrimitiveTypeClassPrimary, ANormalTypeClassPrimary and AVoidTypeClassPrimary share
     * defaultPPrimary with no distinction. AVoidType, by contrast, goes to defaultPType.
     */
    public A caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseANormalTypeClassPrimary(ANormalTypeClassPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    /**
     * The method-invocation, array-access, field-access, array-length and local-access primaries
     * all reach defaultPPrimary typed only as PPrimary. A handler at that level must test the
     * concrete class, or override these cases, to tell them apart.
     */
    public A caseAMethodInvocationPrimary(AMethodInvocationPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAArrayAccessPrimary(AArrayAccessPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAFieldAccessPrimary(AFieldAccessPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseAArrayLengthPrimary(AArrayLengthPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseALocalAccessPrimary(ALocalAccessPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    public A caseATypePrimary(ATypePrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    /**
     * AXmlPrimary is the only XML-named case routed to defaultPPrimary. XML elements, attributes,
     * attribute values and content each reach their own defaults.
     */
    public A caseAXmlPrimary(AXmlPrimary node, Q q) {
        return defaultPPrimary(node, q);
    }

    /**
     * All modifier cases, the keyword modifiers and AAnnotationModifier alike, forward to
     * defaultPModifier. A subclass collecting modifiers can override that one default.
     */
    public A caseAAnnotationModifier(AAnnotationModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAPublicModifier(APublicModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAProtectedModifier(AProtectedModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAPrivateModifier(APrivateModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAStaticModifier(AStaticModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAAbstractModifier(AAbstractModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAFinalModifier(AFinalModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseANativeModifier(ANativeModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseASynchronizedModifier(ASynchronizedModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseATransientModifier(ATransientModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAVolatileModifier(AVolatileModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    public A caseAStrictfpModifier(AStrictfpModifier node, Q q) {
        return defaultPModifier(node, q);
    }

    /**
     * Reference, array, primitive, void, null and inferred types all forward to defaultPType. For
     * example, overriding caseAIntType alone changes the answer for AIntType only, while
     * defaultPType still answers null for AArrayType and AReferenceType.
     */
    public A caseAReferenceType(AReferenceType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAArrayType(AArrayType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAByteType(AByteType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAShortType(AShortType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAIntType(AIntType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseALongType(ALongType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseACharType(ACharType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAFloatType(AFloatType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseADoubleType(ADoubleType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseABooleanType(ABooleanType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAVoidType(AVoidType node, Q q) {
        return defaultPType(node, q);
    }

    /**
     * ANullType and the inferred type also go to defaultPType. A type handler that cannot return
     * null must therefore cope with them alongside types written in the source.
     */
    public A caseANullType(ANullType node, Q q) {
        return defaultPType(node, q);
    }

    public A caseAInferedType(AInferedType node, Q q) {
        return defaultPType(node, q);
    }

    /**
     * AName forwards to defaultPName and AGenericIdentifier forwards to defaultPGenericIdentifier.
     * Each of these defaults has a single caller, so overriding the case or its default makes no
     * difference unless a subclass overrides both.
     */
    public A caseAName(AName node, Q q) {
        return defaultPName(node, q);
    }

    public A caseAGenericIdentifier(AGenericIdentifier node, Q q) {
        return defaultPGenericIdentifier(node, q);
    }

    /**
     * ATypeParameter alone reaches defaultPTypeParameter. Type arguments have their own, separate
     * default.
     */
    public A caseATypeParameter(ATypeParameter node, Q q) {
        return defaultPTypeParameter(node, q);
    }

    /**
     * AReferenceTypeArgument and AWildcardTypeArgument reach defaultPTypeArgument. The
     * AUnboundedWildcard, AExtendsWildcard and ASuperWildcard nodes reach defaultPWildcard, so the
     * argument level and the wildcard level can be answered independently.
     */
    public A caseAReferenceTypeArgument(AReferenceTypeArgument node, Q q) {
        return defaultPTypeArgument(node, q);
    }

    public A caseAWildcardTypeArgument(AWildcardTypeArgument node, Q q) {
        return defaultPTypeArgument(node, q);
    }

    public A caseAUnboundedWildcard(AUnboundedWildcard node, Q q) {
        return defaultPWildcard(node, q);
    }

    public A caseAExtendsWildcard(AExtendsWildcard node, Q q) {
        return defaultPWildcard(node, q);
    }

    public A caseASuperWildcard(ASuperWildcard node, Q q) {
        return defaultPWildcard(node, q);
    }

    public A caseAAnnotation(AAnnotation node, Q q) {
        return defaultPAnnotation(node, q);
    }

    /**
     * ABracketDim and AEllipsisDim share defaultPDim. To treat the ellipsis form differently,
     * override caseAEllipsisDim.
     */
    public A caseABracketDim(ABracketDim node, Q q) {
        return defaultPDim(node, q);
    }

    public A caseAEllipsisDim(AEllipsisDim node, Q q) {
        return defaultPDim(node, q);
    }

    /**
     * The plain and compound assignment operators, including APlugAssignOp, all forward to
     * defaultPAssignOp. The similarly named tokens, such as TPlusAssign, go to defaultToken
     * instead, so overriding defaultPAssignOp leaves those tokens answering null.
     */
    public A caseAAssignOp(AAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAMultAssignOp(AMultAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseADivAssignOp(ADivAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAModAssignOp(AModAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAAddAssignOp(AAddAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseASubAssignOp(ASubAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAShlAssignOp(AShlAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseASshrAssignOp(ASshrAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAUshrAssignOp(AUshrAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAAndAssignOp(AAndAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAXorAssignOp(AXorAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAOrAssignOp(AOrAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    public A caseAPlugAssignOp(APlugAssignOp node, Q q) {
        return defaultPAssignOp(node, q);
    }

    /**
     * Every ...Binop case, from AMultBinop through APlugBinop, forwards to defaultPBinop.
     * AAndAndBinop and AOrOrBinop share that default with AAndBinop and AOrBinop, so any
     * distinction between them must come from a case override or a class test.
     */
    public A caseAMultBinop(AMultBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseADivBinop(ADivBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAModBinop(AModBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAAddBinop(AAddBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseASubBinop(ASubBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAShlBinop(AShlBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseASshrBinop(ASshrBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAUshrBinop(AUshrBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAAndBinop(AAndBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAAndAndBinop(AAndAndBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAXorBinop(AXorBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAOrBinop(AOrBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAOrOrBinop(AOrOrBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseALtBinop(ALtBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAGtBinop(AGtBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseALtEqBinop(ALtEqBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAGtEqBinop(AGtEqBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAEqBinop(AEqBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseANeqBinop(ANeqBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    public A caseAPlugBinop(APlugBinop node, Q q) {
        return defaultPBinop(node, q);
    }

    /**
     * The four unary operators share defaultPUnop, which is separate from defaultPOp.
     */
    public A caseAPlusUnop(APlusUnop node, Q q) {
        return defaultPUnop(node, q);
    }

    public A caseAMinusUnop(AMinusUnop node, Q q) {
        return defaultPUnop(node, q);
    }

    public A caseAComplementUnop(AComplementUnop node, Q q) {
        return defaultPUnop(node, q);
    }

    public A caseANotUnop(ANotUnop node, Q q) {
        return defaultPUnop(node, q);
    }

    /**
     * ADecOp and AIncOp use their own default, defaultPOp, rather than defaultPUnop. Overriding
     * defaultPUnop does not reach them.
     */
    public A caseADecOp(ADecOp node, Q q) {
        return defaultPOp(node, q);
    }

    public A caseAIncOp(AIncOp node, Q q) {
        return defaultPOp(node, q);
    }

    /**
     * All literal kinds, including ANullLiteral, reach defaultPLiteral. Their tokens, such as
     * TIntegerLiteral, go to defaultToken, so a handler for the literal node and one for its token
     * are independent.
     */
    public A caseAIntegerLiteral(AIntegerLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    public A caseAFloatingPointLiteral(AFloatingPointLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    public A caseABooleanLiteral(ABooleanLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    public A caseACharacterLiteral(ACharacterLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    public A caseAStringLiteral(AStringLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    public A caseANullLiteral(ANullLiteral node, Q q) {
        return defaultPLiteral(node, q);
    }

    /**
     * Empty and non-empty XML elements share defaultPXmlElement. AElementXmlContent goes to
     * defaultPXmlContent, not here.
     */
    public A caseAEmptyXmlElement(AEmptyXmlElement node, Q q) {
        return defaultPXmlElement(node, q);
    }

    public A caseANonEmptyXmlElement(ANonEmptyXmlElement node, Q q) {
        return defaultPXmlElement(node, q);
    }

    /**
     * AXmlAttribute alone reaches defaultPXmlAttribute. Its value nodes go to
     * defaultPXmlAttrValue.
     */
    public A caseAXmlAttribute(AXmlAttribute node, Q q) {
        return defaultPXmlAttribute(node, q);
    }

    /**
     * String, anonymous-gap and named-gap attribute values share defaultPXmlAttrValue. Override a
     * case to treat one form apart.
     */
    public A caseAStringXmlAttrValue(AStringXmlAttrValue node, Q q) {
        return defaultPXmlAttrValue(node, q);
    }

    public A caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node, Q q) {
        return defaultPXmlAttrValue(node, q);
    }

    public A caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node, Q q) {
        return defaultPXmlAttrValue(node, q);
    }

    /**
     * Data, anonymous-gap, element, CDATA and named-gap content all share defaultPXmlContent.
     */
    public A caseADataXmlContent(ADataXmlContent node, Q q) {
        return defaultPXmlContent(node, q);
    }

    public A caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node, Q q) {
        return defaultPXmlContent(node, q);
    }

    public A caseAElementXmlContent(AElementXmlContent node, Q q) {
        return defaultPXmlContent(node, q);
    }

    public A caseACdataXmlContent(ACdataXmlContent node, Q q) {
        return defaultPXmlContent(node, q);
    }

    public A caseANamedGapXmlContent(ANamedGapXmlContent node, Q q) {
        return defaultPXmlContent(node, q);
    }

    /**
     * Token cases from here on forward to defaultToken, starting with whitespace and the three
     * comment kinds. A subclass that overrides defaultToken also receives these, so it must be
     * ready for whitespace and comment tokens, not only for tokens that carry syntax.
     */
    public A caseTWhiteSpace(TWhiteSpace node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTTraditionalComment(TTraditionalComment node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDocumentationComment(TDocumentationComment node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTEndOfLineComment(TEndOfLineComment node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * Each keyword token, TConst and TGoto included, gets its own case, and every one ends at
     * defaultToken with no grouping by keyword.
     */
    public A caseTAssert(TAssert node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAbstract(TAbstract node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTBoolean(TBoolean node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTBreak(TBreak node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTByte(TByte node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTCase(TCase node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTCatch(TCatch node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTChar(TChar node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTClazz(TClazz node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTConst(TConst node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTContinue(TContinue node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDefault(TDefault node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDo(TDo node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDouble(TDouble node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTElse(TElse node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTEnum(TEnum node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTExtends(TExtends node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTFinal(TFinal node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTFinally(TFinally node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTFloat(TFloat node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTFor(TFor node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTGoto(TGoto node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTIf(TIf node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTImplements(TImplements node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTImport(TImport node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTInstanceof(TInstanceof node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTInt(TInt node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTInterface(TInterface node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLong(TLong node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTNative(TNative node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTNew(TNew node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPackage(TPackage node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPrivate(TPrivate node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTProtected(TProtected node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPublic(TPublic node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTReturn(TReturn node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTShort(TShort node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTStatic(TStatic node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTStrictfp(TStrictfp node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSuper(TSuper node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSwitch(TSwitch node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSynchronized(TSynchronized node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTThis(TThis node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTThrow(TThrow node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTThrows(TThrows node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTTransient(TTransient node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTTry(TTry node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTVoid(TVoid node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTVolatile(TVolatile node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTWhile(TWhile node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * TBooleanLiteral and TNullLiteral are tokens. The nodes ABooleanLiteral and ANullLiteral
     * reach defaultPLiteral instead.
     */
    public A caseTBooleanLiteral(TBooleanLiteral node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTNullLiteral(TNullLiteral node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * Each punctuation and operator token case forwards to defaultToken with no grouping by kind.
     * Treating, say, all brackets alike means overriding each bracket case or testing the token's
     * class inside defaultToken.
     */
    public A caseTLParen(TLParen node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTRParen(TRParen node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLBrace(TLBrace node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTRBrace(TRBrace node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLBracket(TLBracket node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTRBracket(TRBracket node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSemicolon(TSemicolon node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTComma(TComma node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDot(TDot node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAssign(TAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLt(TLt node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTGt(TGt node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTNot(TNot node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTComplement(TComplement node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTQuestion(TQuestion node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTColon(TColon node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTEllipsis(TEllipsis node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAt(TAt node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTEq(TEq node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLtEq(TLtEq node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTGtEq(TGtEq node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTNeq(TNeq node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAndAnd(TAndAnd node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTOrOr(TOrOr node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPlusPlus(TPlusPlus node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTMinusMinus(TMinusMinus node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPlus(TPlus node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTMinus(TMinus node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTStar(TStar node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDiv(TDiv node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAnd(TAnd node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTOr(TOr node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTXor(TXor node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTMod(TMod node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTShl(TShl node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSshr(TSshr node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTUshr(TUshr node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPlug(TPlug node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * The compound-assignment tokens, TPlugAssign included, are distinct from the ...AssignOp
     * nodes above. They reach defaultToken, not defaultPAssignOp.
     */
    public A caseTPlusAssign(TPlusAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTMinusAssign(TMinusAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTStarAssign(TStarAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTDivAssign(TDivAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTAndAssign(TAndAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTOrAssign(TOrAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTXorAssign(TXorAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTModAssign(TModAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTShlAssign(TShlAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSshrAssign(TSshrAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTUshrAssign(TUshrAssign node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTPlugAssign(TPlugAssign node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * TLlBracket, TRrBracket and TLtLBrace are handled as plain tokens. Nothing here relates an
     * opening token to a closing one.
     */
    public A caseTLlBracket(TLlBracket node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTRrBracket(TRrBracket node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLtLBrace(TLtLBrace node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * Literal and identifier tokens also end at defaultToken. Any text they hold is not read here,
     * so a subclass that needs it must override these cases or defaultToken.
     */
    public A caseTFloatingPointLiteral(TFloatingPointLiteral node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTCharacterLiteral(TCharacterLiteral node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTStringLiteral(TStringLiteral node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTIntegerLiteral(TIntegerLiteral node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTIdentifier(TIdentifier node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * The XML tokens reach defaultToken, separately from the XML node defaults. Overriding
     * defaultPXmlContent or defaultPXmlElement does not cover them.
     */
    public A caseTXmlName(TXmlName node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTXmlS(TXmlS node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTXmlString(TXmlString node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTBracketString(TBracketString node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLtBracketString(TLtBracketString node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTLtSlash(TLtSlash node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTSlashGt(TSlashGt node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTContentData(TContentData node, Q q) {
        return defaultToken(node, q);
    }

    public A caseTCdata(TCdata node, Q q) {
        return defaultToken(node, q);
    }

    /**
     * Each per-type default forwards to defaultNode, with the node widened to Node. Overriding one
     * handles every case routed to it. A subclass that wants the fallback for nodes it does not
     * handle can call super and still get null.
     */
    public A defaultPCompilationUnit(PCompilationUnit node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPProgram(PProgram node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPPackageDecl(PPackageDecl node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPImportDecl(PImportDecl node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Overriding this default does not reach ATypeDecl, whose case uses defaultPDecl.
     */
    public A defaultPTypeDecl(PTypeDecl node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPEnumConstant(PEnumConstant node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Member declarations arrive typed as PDecl, and nothing besides the node and Q is passed.
     * Telling a field from a method here therefore requires testing the concrete class.
     */
    public A defaultPDecl(PDecl node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPBody(PBody node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPBlock(PBlock node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPLocalDecl(PLocalDecl node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Twenty-two statement cases forward here, more than to any other per-type default, so an
     * override here is the broadest single hook for statements.
     */
    public A defaultPStm(PStm node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPTryClause(PTryClause node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPCatchClause(PCatchClause node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPFinallyClause(PFinallyClause node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPSwitchLabel(PSwitchLabel node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Twelve expression cases arrive here, including AAnnotationExp and AValuePairExp, but no
     * A...Primary node.
     */
    public A defaultPExp(PExp node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Nineteen primary cases arrive here, ANamePrimary through AXmlPrimary.
     */
    public A defaultPPrimary(PPrimary node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPModifier(PModifier node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPType(PType node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPName(PName node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPGenericIdentifier(PGenericIdentifier node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPTypeParameter(PTypeParameter node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPTypeArgument(PTypeArgument node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPWildcard(PWildcard node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPAnnotation(PAnnotation node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPDim(PDim node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Only the thirteen ...AssignOp cases reach this default; assignment tokens do not.
     */
    public A defaultPAssignOp(PAssignOp node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Twenty ...Binop cases reach this default, including APlugBinop.
     */
    public A defaultPBinop(PBinop node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPUnop(PUnop node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * Only ADecOp and AIncOp reach this default.
     */
    public A defaultPOp(POp node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * The six literal cases reach this default, but literal tokens do not.
     */
    public A defaultPLiteral(PLiteral node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPXmlElement(PXmlElement node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPXmlAttribute(PXmlAttribute node, Q q) {
        return defaultNode(node, q);
    }

    public A defaultPXmlAttrValue(PXmlAttrValue node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * The five XML content cases reach this default, AElementXmlContent among them.
     */
    public A defaultPXmlContent(PXmlContent node, Q q) {
        return defaultNode(node, q);
    }

    /**
     * caseEOF goes through defaultToken, so an override of defaultToken also receives the EOF
     * token. A handler that counts tokens will count it unless it tests for EOF or overrides this
     * case.
     */
    public A caseEOF(EOF node, Q q) {
        return defaultToken(node, q);
    }
}
