/*
 * Gives the Answer interface a base implementation in which every case method returns a value of
 * type A by passing the node to a broader fallback, so a subclass overrides only the node kinds it
 * cares about. Each A-prefixed node class forwards to one category default named after its
 * P-prefixed abstract kind. Each token class, EOF included, forwards to defaultToken. Every
 * category default and defaultToken forward to defaultNode, which returns null, and Start goes
 * there directly. The class keeps no fields and never visits child nodes, so each call answers for
 * the given node alone, and one instance can serve any number of calls in any order.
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
 * A is whatever a subclass computes per node; nothing here constrains it, and the path left
 * unoverridden yields null for every A. Dispatch has three tiers, from most to least specific: a
 * case method for one concrete class, a default for a category, and defaultNode for everything.
 * Overriding a tier changes the answer for every case routed through it, unless a more specific
 * override intercepts first.
 */
public class AnswerAdapter<A> implements Answer<A> {

    /**
     * Final fallback of the whole chain: every category default and defaultToken end here, and
     * Start reaches it directly, so overriding this one method changes the answer for any node
     * that no more specific override handles. The body returns null without inspecting the node.
     * Even a null argument passes down the chain untouched and comes back as null, since no method
     * in this class dereferences it.
     */
    public A defaultNode(Node node) {
        return null;
    }

    /**
     * Collects all tokens before they reach defaultNode. The parameter is typed Token rather than
     * Node, so an override can use Token members without a cast. Overriding only this method
     * splits the answers: with A as Boolean and defaultToken returning TRUE, caseTIf yields TRUE
     * while caseAIfStm still yields null.
     */
    public A defaultToken(Token token) {
        // Passing the token on lets a single override of defaultNode cover tokens too. A subclass
        // that overrides defaultToken without calling this version cuts that link, and defaultNode
        // then no longer sees tokens.
        return defaultNode(token);
    }

    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseStart(Start node) {
        // Start is the only case that skips both defaultToken and every category default, so
        // overriding defaultPCompilationUnit or defaultPProgram does not change the answer for it;
        // only caseStart or defaultNode does. To answer for a whole tree, an override here has to
        // descend on its own, since nothing in this class visits children.
        return defaultNode(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACompilationUnit(ACompilationUnit node){
        // ACompilationUnit and AProgram each have their own default, distinct from each other and
        // from the direct route Start takes, so the three root-level kinds can be answered
        // separately. All three return null until one of them is overridden.
        return defaultPCompilationUnit(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAProgram(AProgram node){
        // Because AProgram goes through defaultPProgram rather than defaultPCompilationUnit, an
        // override of one default leaves the other at null. A subclass that wants the same answer
        // for both overrides both defaults or defaultNode.
        return defaultPProgram(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPackageDecl(APackageDecl node){
        // Package declarations have a category of their own, separate from imports, so an override
        // of defaultPImportDecl does not catch APackageDecl. The TPackage keyword token goes
        // through defaultToken instead.
        return defaultPPackageDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASingleTypeImportDecl(ASingleTypeImportDecl node){
        // All the import alternatives in this class share defaultPImportDecl. The node arrives
        // typed as PImportDecl, so an override that must tell the single-type, on-demand and
        // static forms apart uses instanceof tests or overrides the individual case methods.
        return defaultPImportDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node){
        // Trace with A as String and defaultPImportDecl returning "import":
        // caseATypeOnDemandImportDecl returns "import". caseTImport, the keyword token, still goes
        // through defaultToken and returns null.
        return defaultPImportDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASingleStaticImportDecl(ASingleStaticImportDecl node){
        // Static imports are not split from non-static ones at the category level. Only this case
        // method and caseAStaticOnDemandImportDecl single them out, so a subclass handling static
        // imports alone overrides these two.
        return defaultPImportDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node){
        // The on-demand static form ends in the same default as the other import forms. Its answer
        // differs from theirs only if this method itself is overridden.
        return defaultPImportDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAClassTypeDecl(AClassTypeDecl node){
        // Trace with A as Integer, defaultNode returning 0 and defaultPTypeDecl returning 1:
        // caseAClassTypeDecl gives 1. caseATypeDecl gives 0, because it goes through defaultPDecl.
        // caseTClazz gives 0 through defaultToken.
        return defaultPTypeDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnonymousTypeDecl(AAnonymousTypeDecl node){
        // AAnonymousTypeDecl is answered together with the named type declarations. ANewPrimary
        // goes to defaultPPrimary instead, so an override of defaultPTypeDecl sees
        // AAnonymousTypeDecl nodes but never ANewPrimary nodes.
        return defaultPTypeDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEnumTypeDecl(AEnumTypeDecl node){
        // Enum declarations reach defaultPTypeDecl, but AEnumConstant reaches
        // defaultPEnumConstant. Overriding the type-declaration default therefore leaves enum
        // constants at null, and TEnum tokens go through defaultToken.
        return defaultPTypeDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAInterfaceTypeDecl(AInterfaceTypeDecl node){
        // AInterfaceTypeDecl shares its category with AClassTypeDecl, and nothing in the routing
        // separates them. Telling them apart needs this case method or an instanceof test in
        // defaultPTypeDecl.
        return defaultPTypeDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnnotationTypeDecl(AAnnotationTypeDecl node){
        // AAnnotationTypeDecl reaches defaultPTypeDecl, unlike AAnnotationDecl, which goes to
        // defaultPDecl.
        return defaultPTypeDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEnumConstant(AEnumConstant node){
        // AEnumConstant is the only alternative routed to defaultPEnumConstant in this class.
        // Overriding this case or that default therefore has the same effect, unless a subclass
        // also calls defaultPEnumConstant itself.
        return defaultPEnumConstant(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFieldDecl(AFieldDecl node){
        // AFieldDecl, AMethodDecl, ATypeDecl, AConstructorDecl, AInitDecl, AStaticInitDecl and
        // AAnnotationDecl all reach defaultPDecl. One override of that default therefore answers
        // for each of them, and the node arrives typed only as PDecl.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAMethodDecl(AMethodDecl node){
        // Methods and constructors are not separated at the category level. An override of
        // defaultPDecl that treats them differently has to test the concrete class.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATypeDecl(ATypeDecl node){
        // An answer that defaultPDecl gives for ATypeDecl does not cover AClassTypeDecl,
        // AEnumTypeDecl or AInterfaceTypeDecl nodes, because those arrive through their own case
        // methods and defaultPTypeDecl.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAConstructorDecl(AConstructorDecl node){
        // AConstructorDecl and AConstructorInvocationStm share only part of their names: the
        // declaration reaches defaultPDecl and the invocation statement reaches defaultPStm.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAInitDecl(AInitDecl node){
        // Instance and static initializers share defaultPDecl with fields and methods. ABlock
        // nodes, answered separately, go to defaultPBlock, so an override of defaultPDecl never
        // receives a block.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStaticInitDecl(AStaticInitDecl node){
        // Static and instance initializers differ only at this case level; below it, both arrive
        // as PDecl.
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnnotationDecl(AAnnotationDecl node){
        return defaultPDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABody(ABody node){
        // ABody, ABlock and ABlockStm take three separate routes: ABody to defaultPBody, ABlock to
        // defaultPBlock, ABlockStm to defaultPStm. An override meant for all three must cover each
        // default or defaultNode.
        return defaultPBody(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABlock(ABlock node){
        // caseABlock is the only caller of defaultPBlock here, just as caseABody is the only
        // caller of defaultPBody. Overriding either the case or the default gives the same result.
        return defaultPBlock(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALocalDecl(ALocalDecl node){
        // ALocalDecl has its own default, while ALocalDeclStm joins the statements. A subclass
        // tracking locals through defaultPLocalDecl does not see the statement node, and one
        // overriding defaultPStm does not see the declaration node.
        return defaultPLocalDecl(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEmptyStm(AEmptyStm node){
        // Even AEmptyStm reaches defaultPStm, so an override of that default answers for it as
        // well, and that override cannot skip it without testing the class.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATypeStm(ATypeStm node){
        // ATypeStm is routed as a statement, so it reaches defaultPStm; neither defaultPTypeDecl
        // nor defaultPDecl sees it.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABlockStm(ABlockStm node){
        // Trace with A as String, defaultPStm returning "stm" and defaultPBlock returning "block":
        // caseABlockStm gives "stm", while caseABlock gives "block".
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASynchronizedStm(ASynchronizedStm node){
        // ASynchronizedStm and ASynchronizedModifier share a keyword but not a route. The
        // statement reaches defaultPStm, the modifier reaches defaultPModifier, and the
        // TSynchronized token reaches defaultToken.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAIfStm(AIfStm node){
        // AIfStm reaches defaultPStm, while AConditionalExp reaches defaultPExp, so
        // statement-level and expression-level conditionals never meet in one default below
        // defaultNode.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAWhileStm(AWhileStm node){
        // AWhileStm, AForStm, AEnhancedForStm and ADoStm all reach defaultPStm with no loop
        // category of their own. A subclass that answers for loops alike overrides these four case
        // methods or tests the class inside defaultPStm.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAForStm(AForStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEnhancedForStm(AEnhancedForStm node){
        // AEnhancedForStm is answered apart from AForStm only at this level; in defaultPStm the
        // two differ only by class.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADoStm(ADoStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASwitchStm(ASwitchStm node){
        // ASwitchStm and ASwitchBlockStm both reach defaultPStm, while ACaseSwitchLabel and
        // ADefaultSwitchLabel reach defaultPSwitchLabel. An override of defaultPStm therefore sees
        // neither label kind.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASwitchBlockStm(ASwitchBlockStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATryStm(ATryStm node){
        // ATryStm reaches defaultPStm, while ATryClause, ACatchClause and AFinallyClause each have
        // a default of their own, which makes four defaults for the try-related node classes. The
        // TTry, TCatch and TFinally tokens add a fifth route through defaultToken.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAThrowStm(AThrowStm node){
        // AThrowStm is a statement, while the TThrow and TThrows tokens both reach defaultToken,
        // so an override of defaultPStm sees neither token.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABreakStm(ABreakStm node){
        // ABreakStm and AContinueStm have no category of their own; both land in defaultPStm with
        // the other statements.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAContinueStm(AContinueStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAReturnStm(AReturnStm node){
        // AReturnStm is answered like every other statement unless this method is overridden. The
        // TReturn keyword token takes the token route.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAssertStm(AAssertStm node){
        // AAssertStm and the TAssert token reach different defaults, defaultPStm and defaultToken,
        // which both end at defaultNode.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALabelStm(ALabelStm node){
        // ALabelStm reaches defaultPStm like any other statement; the TColon token it shares with
        // switch labels goes to defaultToken.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAExpStm(AExpStm node){
        // AExpStm reaches defaultPStm, while expression nodes reach defaultPExp. Since this
        // adapter does not descend, an answer computed for one never covers the other.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALocalDeclStm(ALocalDeclStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAListStm(AListStm node){
        // AListStm falls in with the rest of the statements. No other node is answered as part of
        // this call.
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAConstructorInvocationStm(AConstructorInvocationStm node){
        return defaultPStm(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATryClause(ATryClause node){
        // defaultPTryClause, defaultPCatchClause and defaultPFinallyClause each have one caller in
        // this class: this method and the next two. Overriding the case or the default is
        // equivalent, provided the subclass does not call the defaults directly.
        return defaultPTryClause(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACatchClause(ACatchClause node){
        return defaultPCatchClause(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFinallyClause(AFinallyClause node){
        return defaultPFinallyClause(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACaseSwitchLabel(ACaseSwitchLabel node){
        // ACaseSwitchLabel and ADefaultSwitchLabel share defaultPSwitchLabel, while the TCase and
        // TDefault keyword tokens go to defaultToken.
        return defaultPSwitchLabel(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADefaultSwitchLabel(ADefaultSwitchLabel node){
        // ADefaultSwitchLabel is a switch label, not a fallback of this adapter. Despite the name,
        // it links to defaultNode only through the usual chain via defaultPSwitchLabel.
        return defaultPSwitchLabel(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnnotationExp(AAnnotationExp node){
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAArrayInitializerExp(AArrayInitializerExp node){
        // AArrayInitializerExp is an expression here, so defaultPExp answers for it, while
        // ANewArrayPrimary reaches defaultPPrimary.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAValuePairExp(AValuePairExp node){
        // AValuePairExp is routed with the other expressions, so only this case method separates
        // it from them.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPrimaryExp(APrimaryExp node){
        // APrimaryExp and the primary nodes take separate routes: this expression reaches
        // defaultPExp, while ANamePrimary, AMethodInvocationPrimary and the other primaries reach
        // defaultPPrimary. Trace with A as String and only defaultPExp returning "exp":
        // caseAPrimaryExp gives "exp", and caseAMethodInvocationPrimary gives null.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAssignExp(AAssignExp node){
        // AAssignExp reaches defaultPExp, while AAssignOp and the compound assignment operators
        // reach defaultPAssignOp, so an override of one default never answers for the other's
        // nodes.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPreExp(APreExp node){
        // APreExp and APostExp reach defaultPExp, while the operator nodes AIncOp and ADecOp reach
        // defaultPOp, a category that no other operator kind shares.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPostExp(APostExp node){
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAUnaryExp(AUnaryExp node){
        // AUnaryExp reaches defaultPExp, while APlusUnop, AMinusUnop, AComplementUnop and ANotUnop
        // reach defaultPUnop.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACastExp(ACastExp node){
        // ACastExp shares defaultPExp with the other expressions; type nodes are answered only
        // through defaultPType.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABinaryExp(ABinaryExp node){
        // ABinaryExp and the binary operator nodes are split the same way as assignments: the
        // expression goes to defaultPExp and the operator to defaultPBinop.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAInstanceofExp(AInstanceofExp node){
        // AInstanceofExp is an expression here, not a binary operator, so defaultPBinop never sees
        // it.
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAConditionalExp(AConditionalExp node){
        return defaultPExp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANamePrimary(ANamePrimary node){
        // ANamePrimary reaches defaultPPrimary, while AName reaches defaultPName. The two
        // name-related classes therefore hit different defaults.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANewPrimary(ANewPrimary node){
        // ANewPrimary and ANewArrayPrimary share defaultPPrimary, while the TNew token goes to
        // defaultToken.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANewArrayPrimary(ANewArrayPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALiteralPrimary(ALiteralPrimary node){
        // Literals take three routes. ALiteralPrimary reaches defaultPPrimary. AIntegerLiteral and
        // the other literal nodes reach defaultPLiteral. TIntegerLiteral and the other literal
        // tokens reach defaultToken. With only defaultPLiteral overridden, caseALiteralPrimary and
        // caseTIntegerLiteral both still return null.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAThisPrimary(AThisPrimary node){
        // AThisPrimary and AQualifiedThisPrimary are separate case methods that meet in
        // defaultPPrimary; so do ASuperPrimary and AQualifiedSuperPrimary.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASuperPrimary(ASuperPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAParenthesePrimary(AParenthesePrimary node){
        // AParenthesePrimary reaches defaultPPrimary, not defaultPExp, so an override of the
        // expression default does not see it.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAQualifiedThisPrimary(AQualifiedThisPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node){
        // APrimitiveTypeClassPrimary, ANormalTypeClassPrimary and AVoidTypeClassPrimary share
        // defaultPPrimary. AVoidTypeClassPrimary is kept apart from AVoidType, which reaches
        // defaultPType.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANormalTypeClassPrimary(ANormalTypeClassPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAMethodInvocationPrimary(AMethodInvocationPrimary node){
        // AMethodInvocationPrimary is a primary, so an override of defaultPExp alone never sees
        // it. Answering for it needs defaultPPrimary or this case method.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAArrayAccessPrimary(AArrayAccessPrimary node){
        // AArrayAccessPrimary, AFieldAccessPrimary and AArrayLengthPrimary each have a case method
        // of their own but reach the same primary default.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFieldAccessPrimary(AFieldAccessPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAArrayLengthPrimary(AArrayLengthPrimary node){
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALocalAccessPrimary(ALocalAccessPrimary node){
        // ALocalAccessPrimary, a primary, is kept apart from ALocalDecl and ALocalDeclStm, which
        // reach defaultPLocalDecl and defaultPStm.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATypePrimary(ATypePrimary node){
        // ATypePrimary reaches defaultPPrimary; neither defaultPType nor defaultPTypeDecl sees it.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAXmlPrimary(AXmlPrimary node){
        // AXmlPrimary reaches defaultPPrimary, while AEmptyXmlElement and ANonEmptyXmlElement
        // reach defaultPXmlElement. XML handling split between the primary and element defaults
        // therefore needs both overridden.
        return defaultPPrimary(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnnotationModifier(AAnnotationModifier node){
        // Modifiers come in two forms. The nodes are routed to defaultPModifier, and keyword
        // tokens such as TPublic or TStatic are routed to defaultToken. AAnnotationModifier
        // belongs with the nodes.
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPublicModifier(APublicModifier node){
        // An override of defaultPModifier receives this node typed only as PModifier, so it can
        // tell public from protected or private only by the class.
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAProtectedModifier(AProtectedModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPrivateModifier(APrivateModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStaticModifier(AStaticModifier node){
        // Static appears in several node kinds: AStaticModifier here, AStaticInitDecl in
        // defaultPDecl, the static import nodes in defaultPImportDecl, and the TStatic token in
        // defaultToken.
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAbstractModifier(AAbstractModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFinalModifier(AFinalModifier node){
        // AFinalModifier is answered like any other modifier. It is unrelated to AFinallyClause,
        // which reaches defaultPFinallyClause.
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANativeModifier(ANativeModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASynchronizedModifier(ASynchronizedModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATransientModifier(ATransientModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAVolatileModifier(AVolatileModifier node){
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStrictfpModifier(AStrictfpModifier node){
        // AStrictfpModifier is the last modifier alternative here. Every modifier node ends at
        // defaultPModifier and then defaultNode.
        return defaultPModifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAReferenceType(AReferenceType node){
        // AReferenceType and AArrayType share defaultPType with the primitive types. A subclass
        // telling reference types from primitive ones tests the concrete class or overrides these
        // case methods.
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAArrayType(AArrayType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAByteType(AByteType node){
        // Each primitive type has its own case method, while the matching keyword token, such as
        // TByte, reaches defaultToken instead.
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAShortType(AShortType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAIntType(AIntType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALongType(ALongType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACharType(ACharType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFloatType(AFloatType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADoubleType(ADoubleType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABooleanType(ABooleanType node){
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAVoidType(AVoidType node){
        // AVoidType reaches defaultPType, so an override of that default receives void alongside
        // the value types.
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANullType(ANullType node){
        // ANullType also reaches defaultPType. It is separate from ANullLiteral, which reaches
        // defaultPLiteral, and from TNullLiteral, which reaches defaultToken.
        return defaultPType(node);
    }

    @Override
    public A caseAInferedType(AInferedType node){
        // AInferedType joins the other type nodes in defaultPType, so an override of that default
        // must handle it alongside AReferenceType and the primitive types.
        return defaultPType(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAName(AName node){
        // AName is the only route to defaultPName, and AGenericIdentifier is the only route to
        // defaultPGenericIdentifier.
        return defaultPName(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAGenericIdentifier(AGenericIdentifier node){
        return defaultPGenericIdentifier(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseATypeParameter(ATypeParameter node){
        // ATypeParameter reaches defaultPTypeParameter, a category apart from the type-argument
        // and wildcard defaults.
        return defaultPTypeParameter(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAReferenceTypeArgument(AReferenceTypeArgument node){
        // Type arguments come in reference and wildcard forms, both reaching defaultPTypeArgument.
        // AUnboundedWildcard, AExtendsWildcard and ASuperWildcard reach defaultPWildcard instead.
        return defaultPTypeArgument(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAWildcardTypeArgument(AWildcardTypeArgument node){
        // Trace with A as String and defaultPTypeArgument returning "arg":
        // caseAWildcardTypeArgument gives "arg", while caseAExtendsWildcard gives null, because
        // the wildcard node follows its own route.
        return defaultPTypeArgument(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAUnboundedWildcard(AUnboundedWildcard node){
        return defaultPWildcard(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAExtendsWildcard(AExtendsWildcard node){
        return defaultPWildcard(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASuperWildcard(ASuperWildcard node){
        // The super-related classes split four ways: ASuperWildcard to defaultPWildcard,
        // ASuperPrimary and AQualifiedSuperPrimary to defaultPPrimary, and TSuper to defaultToken.
        return defaultPWildcard(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnnotation(AAnnotation node){
        // AAnnotation is answered apart from the TAt token, which reaches defaultToken.
        return defaultPAnnotation(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABracketDim(ABracketDim node){
        // ABracketDim and AEllipsisDim share defaultPDim, while the TEllipsis token reaches
        // defaultToken.
        return defaultPDim(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEllipsisDim(AEllipsisDim node){
        return defaultPDim(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAssignOp(AAssignOp node){
        // AAssignOp shares defaultPAssignOp with every compound form, so that default alone cannot
        // tell AAssignOp from AAddAssignOp without checking the class.
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAMultAssignOp(AMultAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADivAssignOp(ADivAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAModAssignOp(AModAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAddAssignOp(AAddAssignOp node){
        // Each compound assignment node is distinct from both its binary counterpart and its
        // token. AAddAssignOp goes to defaultPAssignOp, AAddBinop to defaultPBinop, and
        // TPlusAssign to defaultToken.
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASubAssignOp(ASubAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAShlAssignOp(AShlAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASshrAssignOp(ASshrAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAUshrAssignOp(AUshrAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAndAssignOp(AAndAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAXorAssignOp(AXorAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAOrAssignOp(AOrAssignOp node){
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPlugAssignOp(APlugAssignOp node){
        // APlugAssignOp reaches defaultPAssignOp like the other assignment operators, while
        // TPlugAssign goes through defaultToken.
        return defaultPAssignOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAMultBinop(AMultBinop node){
        // Every binary operator node in this class, from AMultBinop through APlugBinop, meets in
        // defaultPBinop. An override there receives each of them typed only as PBinop.
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADivBinop(ADivBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAModBinop(AModBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAddBinop(AAddBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASubBinop(ASubBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAShlBinop(AShlBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseASshrBinop(ASshrBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAUshrBinop(AUshrBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAndBinop(AAndBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAndAndBinop(AAndAndBinop node){
        // AAndAndBinop and AAndBinop are separate case methods, but defaultPBinop sees both as
        // PBinop. An override must check the class to tell them apart, and the same holds for
        // AOrOrBinop and AOrBinop.
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAXorBinop(AXorBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAOrBinop(AOrBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAOrOrBinop(AOrOrBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALtBinop(ALtBinop node){
        // ALtBinop, AGtBinop, ALtEqBinop and AGtEqBinop share the binary-operator default, while
        // the TLt, TGt, TLtEq and TGtEq tokens reach defaultToken.
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAGtBinop(AGtBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseALtEqBinop(ALtEqBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAGtEqBinop(AGtEqBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEqBinop(AEqBinop node){
        // AEqBinop and ANeqBinop are operator nodes, while TEq and TNeq are their token
        // counterparts on the token route.
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANeqBinop(ANeqBinop node){
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPlugBinop(APlugBinop node){
        // APlugBinop is routed as a binary operator and TPlug as a token.
        return defaultPBinop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAPlusUnop(APlusUnop node){
        // APlusUnop reaches defaultPUnop while AAddBinop reaches defaultPBinop, so unary and
        // binary plus never meet in one category default.
        return defaultPUnop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAMinusUnop(AMinusUnop node){
        return defaultPUnop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAComplementUnop(AComplementUnop node){
        return defaultPUnop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANotUnop(ANotUnop node){
        // ANotUnop and AComplementUnop are separate nodes in the same unary default, while TNot
        // and TComplement reach defaultToken.
        return defaultPUnop(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADecOp(ADecOp node){
        // ADecOp and AIncOp are the only routes to defaultPOp. They are not unary operators in
        // this routing, so defaultPUnop never sees them.
        return defaultPOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAIncOp(AIncOp node){
        return defaultPOp(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAIntegerLiteral(AIntegerLiteral node){
        // Trace with A as Integer and only defaultPLiteral returning 1: caseAIntegerLiteral gives
        // 1, caseALiteralPrimary gives null through defaultPPrimary, and caseTIntegerLiteral gives
        // null through defaultToken.
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAFloatingPointLiteral(AFloatingPointLiteral node){
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseABooleanLiteral(ABooleanLiteral node){
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACharacterLiteral(ACharacterLiteral node){
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStringLiteral(AStringLiteral node){
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANullLiteral(ANullLiteral node){
        // ANullLiteral is the literal-node member of the null-related routes. ANullType goes to
        // defaultPType and TNullLiteral to defaultToken.
        return defaultPLiteral(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAEmptyXmlElement(AEmptyXmlElement node){
        // AEmptyXmlElement and ANonEmptyXmlElement are the only routes to defaultPXmlElement.
        return defaultPXmlElement(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANonEmptyXmlElement(ANonEmptyXmlElement node){
        return defaultPXmlElement(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAXmlAttribute(AXmlAttribute node){
        // AXmlAttribute is the only route to defaultPXmlAttribute. AStringXmlAttrValue and the two
        // gap value forms are routed to defaultPXmlAttrValue instead.
        return defaultPXmlAttribute(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAStringXmlAttrValue(AStringXmlAttrValue node){
        return defaultPXmlAttrValue(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node){
        // Anonymous and named gaps appear both as attribute values and as content. The attribute
        // forms reach defaultPXmlAttrValue and the content forms reach defaultPXmlContent, so a
        // subclass handling all gaps overrides both defaults or all four case methods.
        return defaultPXmlAttrValue(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node){
        return defaultPXmlAttrValue(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseADataXmlContent(ADataXmlContent node){
        return defaultPXmlContent(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node){
        return defaultPXmlContent(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseAElementXmlContent(AElementXmlContent node){
        // AElementXmlContent reaches defaultPXmlContent, not defaultPXmlElement, so an override of
        // the element default does not see it.
        return defaultPXmlContent(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseACdataXmlContent(ACdataXmlContent node){
        // ACdataXmlContent is content, while TCdata is a token routed to defaultToken.
        return defaultPXmlContent(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseANamedGapXmlContent(ANamedGapXmlContent node){
        return defaultPXmlContent(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTWhiteSpace(TWhiteSpace node){
        // Whitespace and the three comment kinds are tokens here, all routed through defaultToken.
        // An override of defaultToken meant for other tokens must filter these out by class.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTTraditionalComment(TTraditionalComment node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDocumentationComment(TDocumentationComment node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTEndOfLineComment(TEndOfLineComment node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAssert(TAssert node){
        // Each keyword token reaches defaultToken, so the answer for a keyword never depends on
        // the construct around it. A subclass that needs the construct answers in the matching
        // A-prefixed case instead.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAbstract(TAbstract node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTBoolean(TBoolean node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTBreak(TBreak node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTByte(TByte node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTCase(TCase node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTCatch(TCatch node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTChar(TChar node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTClazz(TClazz node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTConst(TConst node){
        // TConst and TGoto are routed like every other keyword token, through defaultToken.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTContinue(TContinue node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDefault(TDefault node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDo(TDo node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDouble(TDouble node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTElse(TElse node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTEnum(TEnum node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTExtends(TExtends node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTFinal(TFinal node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTFinally(TFinally node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTFloat(TFloat node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTFor(TFor node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTGoto(TGoto node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTIf(TIf node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTImplements(TImplements node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTImport(TImport node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTInstanceof(TInstanceof node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTInt(TInt node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTInterface(TInterface node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLong(TLong node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTNative(TNative node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTNew(TNew node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPackage(TPackage node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPrivate(TPrivate node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTProtected(TProtected node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPublic(TPublic node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTReturn(TReturn node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTShort(TShort node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTStatic(TStatic node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTStrictfp(TStrictfp node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSuper(TSuper node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSwitch(TSwitch node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSynchronized(TSynchronized node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTThis(TThis node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTThrow(TThrow node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTThrows(TThrows node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTTransient(TTransient node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTTry(TTry node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTVoid(TVoid node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTVolatile(TVolatile node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTWhile(TWhile node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTBooleanLiteral(TBooleanLiteral node){
        // TBooleanLiteral and TNullLiteral are tokens, answered apart from ABooleanLiteral and
        // ANullLiteral, which reach defaultPLiteral.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTNullLiteral(TNullLiteral node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLParen(TLParen node){
        // The parenthesis, brace, bracket, semicolon, comma and dot tokens all reach defaultToken.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTRParen(TRParen node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLBrace(TLBrace node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTRBrace(TRBrace node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLBracket(TLBracket node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTRBracket(TRBracket node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSemicolon(TSemicolon node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTComma(TComma node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDot(TDot node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAssign(TAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLt(TLt node){
        // TLt and TGt are tokens, while ALtBinop and AGtBinop are the operator nodes in
        // defaultPBinop.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTGt(TGt node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTNot(TNot node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTComplement(TComplement node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTQuestion(TQuestion node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTColon(TColon node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTEllipsis(TEllipsis node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAt(TAt node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTEq(TEq node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLtEq(TLtEq node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTGtEq(TGtEq node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTNeq(TNeq node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAndAnd(TAndAnd node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTOrOr(TOrOr node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPlusPlus(TPlusPlus node){
        // TPlusPlus and TMinusMinus are tokens, while AIncOp and ADecOp are the operator nodes in
        // defaultPOp.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTMinusMinus(TMinusMinus node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPlus(TPlus node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTMinus(TMinus node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTStar(TStar node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDiv(TDiv node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAnd(TAnd node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTOr(TOr node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTXor(TXor node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTMod(TMod node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTShl(TShl node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSshr(TSshr node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTUshr(TUshr node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPlug(TPlug node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPlusAssign(TPlusAssign node){
        // The compound assignment tokens all reach defaultToken. For instance, TStarAssign is a
        // token, while AMultAssignOp is a node in defaultPAssignOp.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTMinusAssign(TMinusAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTStarAssign(TStarAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTDivAssign(TDivAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTAndAssign(TAndAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTOrAssign(TOrAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTXorAssign(TXorAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTModAssign(TModAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTShlAssign(TShlAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSshrAssign(TSshrAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTUshrAssign(TUshrAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTPlugAssign(TPlugAssign node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLlBracket(TLlBracket node){
        // TLlBracket, TRrBracket and TLtLBrace reach defaultToken like the other punctuation
        // tokens.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTRrBracket(TRrBracket node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLtLBrace(TLtLBrace node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTFloatingPointLiteral(TFloatingPointLiteral node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTCharacterLiteral(TCharacterLiteral node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTStringLiteral(TStringLiteral node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTIntegerLiteral(TIntegerLiteral node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTIdentifier(TIdentifier node){
        // TIdentifier reaches defaultToken, so an override of defaultToken that answers for
        // identifiers sees every other token too. Overriding this case method isolates
        // identifiers.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTXmlName(TXmlName node){
        // TXmlName, TXmlS, TXmlString, TBracketString, TLtBracketString, TLtSlash, TSlashGt,
        // TContentData and TCdata all reach defaultToken, apart from the XML nodes handled by the
        // PXml defaults.
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTXmlS(TXmlS node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTXmlString(TXmlString node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTBracketString(TBracketString node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLtBracketString(TLtBracketString node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTLtSlash(TLtSlash node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTSlashGt(TSlashGt node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTContentData(TContentData node){
        return defaultToken(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseTCdata(TCdata node){
        return defaultToken(node);
    }
    
    /**
     * The category defaults below sit between the case methods and defaultNode. Each takes the
     * P-prefixed abstract type, so an override receives every alternative of its category as that
     * type. Each one only forwards, so overriding defaultNode alone still reaches every category.
     */
    public A defaultPCompilationUnit(PCompilationUnit node){
        return defaultNode(node);
    }
    public A defaultPProgram(PProgram node){
        return defaultNode(node);
    }
    public A defaultPPackageDecl(PPackageDecl node){
        return defaultNode(node);
    }
    public A defaultPImportDecl(PImportDecl node){
        return defaultNode(node);
    }
    /**
     * Reached from AClassTypeDecl, AAnonymousTypeDecl, AEnumTypeDecl, AInterfaceTypeDecl and
     * AAnnotationTypeDecl only. ATypeDecl does not come here; it goes to defaultPDecl. The
     * node is typed as PTypeDecl, so an override that must tell the five apart needs instanceof
     * checks or the separate case methods.
     */
    public A defaultPTypeDecl(PTypeDecl node){
        return defaultNode(node);
    }
    public A defaultPEnumConstant(PEnumConstant node){
        return defaultNode(node);
    }
    /**
     * Callers are caseAFieldDecl, caseAMethodDecl, caseATypeDecl, caseAConstructorDecl,
     * caseAInitDecl, caseAStaticInitDecl and caseAAnnotationDecl.
     */
    public A defaultPDecl(PDecl node){
        return defaultNode(node);
    }
    public A defaultPBody(PBody node){
        return defaultNode(node);
    }
    public A defaultPBlock(PBlock node){
        return defaultNode(node);
    }
    public A defaultPLocalDecl(PLocalDecl node){
        return defaultNode(node);
    }
    /**
     * Of the P-prefixed defaults, this one has the most callers, one for each statement class, so
     * an override of it applies to all of them at once.
     */
    public A defaultPStm(PStm node){
        return defaultNode(node);
    }
    public A defaultPTryClause(PTryClause node){
        return defaultNode(node);
    }
    public A defaultPCatchClause(PCatchClause node){
        return defaultNode(node);
    }
    public A defaultPFinallyClause(PFinallyClause node){
        return defaultNode(node);
    }
    public A defaultPSwitchLabel(PSwitchLabel node){
        return defaultNode(node);
    }
    /**
     * Only expression nodes arrive here. Primaries, literals and operators each have a default of
     * their own.
     */
    public A defaultPExp(PExp node){
        return defaultNode(node);
    }
    public A defaultPPrimary(PPrimary node){
        return defaultNode(node);
    }
    public A defaultPModifier(PModifier node){
        return defaultNode(node);
    }
    /**
     * Besides the reference, array and primitive types, the callers include AInferedType,
     * AVoidType and ANullType.
     */
    public A defaultPType(PType node){
        return defaultNode(node);
    }
    public A defaultPName(PName node){
        return defaultNode(node);
    }
    public A defaultPGenericIdentifier(PGenericIdentifier node){
        return defaultNode(node);
    }
    public A defaultPTypeParameter(PTypeParameter node){
        return defaultNode(node);
    }
    public A defaultPTypeArgument(PTypeArgument node){
        return defaultNode(node);
    }
    public A defaultPWildcard(PWildcard node){
        return defaultNode(node);
    }
    /**
     * Reached only from AAnnotation. AAnnotationExp, AAnnotationModifier, AAnnotationDecl and
     * AAnnotationTypeDecl each fall to a different default: expression, modifier, member
     * declaration and type declaration.
     */
    public A defaultPAnnotation(PAnnotation node){
        return defaultNode(node);
    }
    public A defaultPDim(PDim node){
        return defaultNode(node);
    }
    public A defaultPAssignOp(PAssignOp node){
        return defaultNode(node);
    }
    public A defaultPBinop(PBinop node){
        return defaultNode(node);
    }
    public A defaultPUnop(PUnop node){
        return defaultNode(node);
    }
    /**
     * Reached only from ADecOp and AIncOp.
     */
    public A defaultPOp(POp node){
        return defaultNode(node);
    }
    public A defaultPLiteral(PLiteral node){
        return defaultNode(node);
    }
    public A defaultPXmlElement(PXmlElement node){
        return defaultNode(node);
    }
    public A defaultPXmlAttribute(PXmlAttribute node){
        return defaultNode(node);
    }
    public A defaultPXmlAttrValue(PXmlAttrValue node){
        return defaultNode(node);
    }
    /**
     * Reached from the data, CDATA, element and both gap forms of XML content.
     */
    public A defaultPXmlContent(PXmlContent node){
        return defaultNode(node);
    }
    
    /**
     * {@inheritDoc}
     * @param node {@inheritDoc}
     */
    @Override
    public A caseEOF(EOF node){
        // EOF reaches defaultToken like the lexical tokens, so an override of defaultToken
        // receives it as well and must allow for it. Only caseEOF singles it out.
        return defaultToken(node);
    }


}
