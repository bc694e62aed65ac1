/*
 * Gives every node and token kind of the syntax tree a handler that does nothing and takes one
 * extra argument of type Q, so a subclass overrides only the kinds it needs. Handlers form a
 * funnel of three levels. Each concrete case method passes the node, with q unchanged, to the
 * default method for its production, and that default passes it to defaultNode. Token cases go
 * through defaultToken to defaultNode instead. defaultNode is empty, so with no overrides a call
 * returns without reading the node or q. No fields are kept and no children are visited, so a
 * subclass that must walk a subtree or produce a result does that itself, through q or its own
 * state.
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
 * Q is the type of the extra argument passed through every handler. The adapter only forwards it
 * and never reads it, so what it means, and whether null is allowed, is decided by the subclass
 * and its caller. Every handler returns void, so any answer a subclass builds must be left in q or
 * in its own fields. Overriding lower in the funnel catches more kinds. For example, overriding
 * defaultPStm alone makes a subclass react to all 22 statement kinds, while overriding caseAIfStm
 * reacts to if statements only.
 */
public class QuestionAdapter<Q> implements Question<Q> {

    /**
     * Every forwarding chain in the class ends here. The empty body is what makes a handler that
     * is not overridden do nothing. Trace: caseAIfStm(n, q) runs defaultPStm(n, q), then
     * defaultNode(n, q), and returns with nothing changed. Overriding this method gives one
     * catch-all for every node and token kind whose chain a subclass has not cut short, including
     * Start and EOF.
     */
    public void defaultNode(Node node, Q q) {}

    /**
     * All token kinds land here: whitespace and comments, keywords, separators, operators,
     * literals, XML pieces and EOF. The call below sends them on to defaultNode, so an override of
     * defaultNode also sees every token. A subclass that wants to treat tokens apart from
     * productions overrides this method. If that override does not call super, defaultNode never
     * receives tokens at all.
     */
    public void defaultToken(Token token, Q q) {
        defaultNode(token, q);
    }

    /**
     * Start skips any intermediate default and goes straight to defaultNode, so no
     * production-level override catches it. Nothing here looks below Start. A subclass that
     * overrides only caseACompilationUnit or caseAProgram is therefore not reached from this
     * method, unless its own caseStart override dispatches further.
     */
    public void caseStart(Start start, Q q) {
        defaultNode(start, q);
    }

        /**
         * Every case method that follows uses the same pattern. It widens the node to its
         * production type and hands it, with q untouched, to that production's default. An
         * override that does not call super cuts the chain there, so neither the production
         * default nor defaultNode runs for that kind.
         */
        @Override
        public void caseACompilationUnit(ACompilationUnit node, Q q) {
            // Trace: caseACompilationUnit(n, q) calls defaultPCompilationUnit(n, q), which calls
            // defaultNode(n, q). That is three calls and no effect unless one of them is
            // overridden.
            defaultPCompilationUnit(node, q);
        }

            /**
             * Only caseACompilationUnit reaches this default. Overriding it therefore has the same
             * effect as overriding that case. The two differ only in the static parameter type:
             * PCompilationUnit here, the concrete class in the case method.
             */
            public void defaultPCompilationUnit(PCompilationUnit node, Q q) {
                defaultNode(node, q);
            }

        /**
         * AProgram goes through its own production default, not through defaultPCompilationUnit.
         * Program-level and compilation-unit-level handling stay separate unless a subclass works
         * at the defaultNode level.
         */
        @Override
        public void caseAProgram(AProgram node, Q q) {
            defaultPProgram(node, q);
        }

            /**
             * Only caseAProgram reaches this default, so it sees exactly one concrete class.
             */
            public void defaultPProgram(PProgram node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAPackageDecl(APackageDecl node, Q q) {
            defaultPPackageDecl(node, q);
        }

            /**
             * The package declaration has a single concrete form, so this default sees only
             * APackageDecl nodes.
             */
            public void defaultPPackageDecl(PPackageDecl node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Four import forms share defaultPImportDecl: single-type, type-on-demand, single-static
         * and static-on-demand. Overriding the default handles all four. Overriding one case, such
         * as caseASingleStaticImportDecl, singles out that form while the other three still reach
         * the default.
         */
        @Override
        public void caseASingleTypeImportDecl(ASingleTypeImportDecl node, Q q) {
            defaultPImportDecl(node, q);
        }

        @Override
        public void caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node, Q q) {
            defaultPImportDecl(node, q);
        }

        @Override
        public void caseASingleStaticImportDecl(ASingleStaticImportDecl node, Q q) {
            defaultPImportDecl(node, q);
        }

        @Override
        public void caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node, Q q) {
            defaultPImportDecl(node, q);
        }

            /**
             * A handler here that must tell the four import forms apart has to test the concrete
             * class of node, because the parameter only gives the PImportDecl view.
             */
            public void defaultPImportDecl(PImportDecl node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Five kinds reach defaultPTypeDecl: class, anonymous, enum, interface and annotation-type
         * declarations. The member form ATypeDecl is not one of them; it is a PDecl and goes
         * through defaultPDecl.
         */
        @Override
        public void caseAClassTypeDecl(AClassTypeDecl node, Q q) {
            defaultPTypeDecl(node, q);
        }

        /**
         * Anonymous declarations share the default with the four named forms. An override of
         * defaultPTypeDecl receives them too, and overriding this case is the way to handle them
         * apart.
         */
        @Override
        public void caseAAnonymousTypeDecl(AAnonymousTypeDecl node, Q q) {
            defaultPTypeDecl(node, q);
        }

        /**
         * AEnumTypeDecl goes to defaultPTypeDecl, while each enum constant is a separate
         * AEnumConstant with its own default. A type-declaration handler therefore does not see
         * the constants.
         */
        @Override
        public void caseAEnumTypeDecl(AEnumTypeDecl node, Q q) {
            defaultPTypeDecl(node, q);
        }

        @Override
        public void caseAInterfaceTypeDecl(AInterfaceTypeDecl node, Q q) {
            defaultPTypeDecl(node, q);
        }

        /**
         * The annotation-type declaration is another type declaration here. The annotation
         * declaration AAnnotationDecl inside such a type, like other members, takes the
         * defaultPDecl route.
         */
        @Override
        public void caseAAnnotationTypeDecl(AAnnotationTypeDecl node, Q q) {
            defaultPTypeDecl(node, q);
        }

            /**
             * The five type declaration cases above are the only callers. Nothing here descends
             * into the declaration's members, so nested declarations reach a handler only if a
             * subclass dispatches them itself.
             */
            public void defaultPTypeDecl(PTypeDecl node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAEnumConstant(AEnumConstant node, Q q) {
            defaultPEnumConstant(node, q);
        }

            /**
             * Only caseAEnumConstant reaches this default, so it sees one class and is independent
             * of defaultPTypeDecl.
             */
            public void defaultPEnumConstant(PEnumConstant node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Seven declaration kinds share defaultPDecl: field, method, member type, constructor,
         * instance initializer, static initializer and annotation declaration. Overriding the
         * default catches all seven; overriding caseAFieldDecl alone leaves the other six on the
         * default route.
         */
        @Override
        public void caseAFieldDecl(AFieldDecl node, Q q) {
            defaultPDecl(node, q);
        }

        @Override
        public void caseAMethodDecl(AMethodDecl node, Q q) {
            defaultPDecl(node, q);
        }

        /**
         * ATypeDecl is routed as a declaration, not as a type declaration. caseATypeDecl(n, q)
         * runs defaultPDecl(n, q), so an override of defaultPTypeDecl never receives this node.
         */
        @Override
        public void caseATypeDecl(ATypeDecl node, Q q) {
            defaultPDecl(node, q);
        }

        /**
         * Constructors are separate from methods here. An override of caseAMethodDecl does not see
         * AConstructorDecl; only the shared defaultPDecl or defaultNode sees both.
         */
        @Override
        public void caseAConstructorDecl(AConstructorDecl node, Q q) {
            defaultPDecl(node, q);
        }

        /**
         * Instance and static initializers are two kinds that land in the same default. To tell
         * them apart, test the concrete class in defaultPDecl or override the two cases
         * separately.
         */
        @Override
        public void caseAInitDecl(AInitDecl node, Q q) {
            defaultPDecl(node, q);
        }

        @Override
        public void caseAStaticInitDecl(AStaticInitDecl node, Q q) {
            defaultPDecl(node, q);
        }

        @Override
        public void caseAAnnotationDecl(AAnnotationDecl node, Q q) {
            defaultPDecl(node, q);
        }

            /**
             * Callers are the seven declaration cases above. The parameter is the PDecl view, so
             * any per-kind logic here needs an instanceof test on node.
             */
            public void defaultPDecl(PDecl node, Q q) {
                defaultNode(node, q);
            }

        /**
         * ABody has its own production. Blocks, as ABlock, and block statements, as ABlockStm,
         * take other routes, so a body handler does not see them.
         */
        @Override
        public void caseABody(ABody node, Q q) {
            defaultPBody(node, q);
        }

            public void defaultPBody(PBody node, Q q) {
                defaultNode(node, q);
            }

        /**
         * ABlock goes to defaultPBlock, ABlockStm to defaultPStm and ABody to defaultPBody. These
         * three routes do not overlap, so handling block-like nodes in general needs overrides on
         * all three.
         */
        @Override
        public void caseABlock(ABlock node, Q q) {
            defaultPBlock(node, q);
        }

            /**
             * Only caseABlock reaches this default.
             */
            public void defaultPBlock(PBlock node, Q q) {
                defaultNode(node, q);
            }

        /**
         * ALocalDecl reaches defaultPLocalDecl, while the statement form ALocalDeclStm goes to
         * defaultPStm. Overriding only one of the two routes misses the other form.
         */
        @Override
        public void caseALocalDecl(ALocalDecl node, Q q) {
            defaultPLocalDecl(node, q);
        }

            /**
             * Only caseALocalDecl reaches this default, so it sees exactly one class.
             */
            public void defaultPLocalDecl(PLocalDecl node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Twenty-two statement kinds, from caseAEmptyStm through caseAConstructorInvocationStm,
         * all land in defaultPStm. An empty statement is routed exactly like the others, so a
         * defaultPStm override receives it as well.
         */
        @Override
        public void caseAEmptyStm(AEmptyStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * ATypeStm, a statement kind, goes to defaultPStm. Type declarations in general go to
         * defaultPTypeDecl, so a type-declaration handler is not called for this statement node.
         */
        @Override
        public void caseATypeStm(ATypeStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseABlockStm(ABlockStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseASynchronizedStm(ASynchronizedStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * Trace: with no overrides, caseAIfStm(n, q) calls defaultPStm(n, q), which calls
         * defaultNode(n, q), which returns. The condition and branches are never looked at, so a
         * subclass that overrides only expression handlers gets nothing from inside an if
         * statement unless other code dispatches those parts.
         */
        @Override
        public void caseAIfStm(AIfStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAWhileStm(AWhileStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * The plain for loop and the enhanced for loop are two separate kinds. Overriding
         * caseAForStm does not cover AEnhancedForStm; only defaultPStm or defaultNode sees both.
         */
        @Override
        public void caseAForStm(AForStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAEnhancedForStm(AEnhancedForStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseADoStm(ADoStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * ASwitchStm and ASwitchBlockStm are distinct statement kinds that both go to defaultPStm.
         * The case and default labels go through defaultPSwitchLabel instead.
         */
        @Override
        public void caseASwitchStm(ASwitchStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseASwitchBlockStm(ASwitchBlockStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * The try statement is a PStm, but its parts ATryClause, ACatchClause and AFinallyClause
         * each have their own production default. Handling a try statement through defaultPStm
         * does not run those clause handlers.
         */
        @Override
        public void caseATryStm(ATryStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAThrowStm(AThrowStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseABreakStm(ABreakStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAContinueStm(AContinueStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAReturnStm(AReturnStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseAAssertStm(AAssertStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * A labelled statement lands in defaultPStm like the rest. The break and continue
         * statements are separate kinds on the same route.
         */
        @Override
        public void caseALabelStm(ALabelStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * AExpStm lands in defaultPStm, not in defaultPExp. An expression used as a statement
         * reaches defaultPExp only if its inner expression node is dispatched separately.
         */
        @Override
        public void caseAExpStm(AExpStm node, Q q) {
            defaultPStm(node, q);
        }

        @Override
        public void caseALocalDeclStm(ALocalDeclStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * AListStm gets no special treatment here; it funnels into defaultPStm exactly as the
         * other statement kinds do.
         */
        @Override
        public void caseAListStm(AListStm node, Q q) {
            defaultPStm(node, q);
        }

        /**
         * An explicit constructor invocation is a statement kind. It is kept apart from
         * AMethodInvocationPrimary, which is a primary and goes to defaultPPrimary.
         */
        @Override
        public void caseAConstructorInvocationStm(AConstructorInvocationStm node, Q q) {
            defaultPStm(node, q);
        }

            /**
             * This is the catch-all for the 22 statement kinds above. Expressions, clauses and
             * tokens have their own defaults, so an override here runs once for each statement
             * node dispatched, not once per sub-expression or token.
             */
            public void defaultPStm(PStm node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseATryClause(ATryClause node, Q q) {
            defaultPTryClause(node, q);
        }

            /**
             * Each of the three try-statement clause productions has one concrete form. This
             * default and the catch and finally defaults below therefore each see exactly one
             * class.
             */
            public void defaultPTryClause(PTryClause node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseACatchClause(ACatchClause node, Q q) {
            defaultPCatchClause(node, q);
        }

            /**
             * Only caseACatchClause reaches this default. Each catch clause is a separate
             * dispatch, so a try with two catches would call this once per clause if every clause
             * is dispatched.
             */
            public void defaultPCatchClause(PCatchClause node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAFinallyClause(AFinallyClause node, Q q) {
            defaultPFinallyClause(node, q);
        }

            /**
             * Only caseAFinallyClause reaches this default.
             */
            public void defaultPFinallyClause(PFinallyClause node, Q q) {
                defaultNode(node, q);
            }

        /**
         * The two label forms, case and default, share defaultPSwitchLabel. Overriding
         * caseACaseSwitchLabel alone leaves default labels on the default route.
         */
        @Override
        public void caseACaseSwitchLabel(ACaseSwitchLabel node, Q q) {
            defaultPSwitchLabel(node, q);
        }

        @Override
        public void caseADefaultSwitchLabel(ADefaultSwitchLabel node, Q q) {
            defaultPSwitchLabel(node, q);
        }

            /**
             * Callers are the two switch label cases. The keyword tokens TCase and TDefault go to
             * defaultToken, not here.
             */
            public void defaultPSwitchLabel(PSwitchLabel node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Twelve expression kinds share defaultPExp. Besides operators, casts and assignments,
         * they include annotation, array-initializer and value-pair expressions, so a defaultPExp
         * override must allow for those three forms as well.
         */
        @Override
        public void caseAAnnotationExp(AAnnotationExp node, Q q) {
            defaultPExp(node, q);
        }

        @Override
        public void caseAArrayInitializerExp(AArrayInitializerExp node, Q q) {
            defaultPExp(node, q);
        }

        @Override
        public void caseAValuePairExp(AValuePairExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * APrimaryExp is the expression form of a primary and goes to defaultPExp. The primary
         * node inside it, if dispatched, goes to defaultPPrimary, so a subclass handling both
         * defaults sees the pair as two separate calls.
         */
        @Override
        public void caseAPrimaryExp(APrimaryExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * The assignment expression is handled here as a PExp. The operator node it uses, such as
         * AAddAssignOp, travels separately to defaultPAssignOp.
         */
        @Override
        public void caseAAssignExp(AAssignExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * Prefix and postfix forms are separate expression kinds with separate cases. The
         * increment or decrement operator node, ADecOp or AIncOp, goes to defaultPOp.
         */
        @Override
        public void caseAPreExp(APreExp node, Q q) {
            defaultPExp(node, q);
        }

        @Override
        public void caseAPostExp(APostExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * AUnaryExp lands in defaultPExp, while its operator node, one of the four in
         * defaultPUnop, takes its own route.
         */
        @Override
        public void caseAUnaryExp(AUnaryExp node, Q q) {
            defaultPExp(node, q);
        }

        @Override
        public void caseACastExp(ACastExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * ABinaryExp lands in defaultPExp. The operator it uses is a separate node, one of the 20
         * that go through defaultPBinop, so an override here that needs the operator must inspect
         * or dispatch that child itself.
         */
        @Override
        public void caseABinaryExp(ABinaryExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * The instanceof expression is a PExp. Its TInstanceof token goes to defaultToken, and any
         * type node it holds goes to defaultPType.
         */
        @Override
        public void caseAInstanceofExp(AInstanceofExp node, Q q) {
            defaultPExp(node, q);
        }

        /**
         * The conditional expression funnels into defaultPExp like the rest; its TQuestion and
         * TColon tokens have their own token cases.
         */
        @Override
        public void caseAConditionalExp(AConditionalExp node, Q q) {
            defaultPExp(node, q);
        }

            /**
             * This is the catch-all for the 12 expression kinds above. Primaries, operators and
             * literals each have their own default, so nested parts of an expression do not arrive
             * here as expressions.
             */
            public void defaultPExp(PExp node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Nineteen primary kinds share defaultPPrimary. They cover names, object and array
         * creation, literals, this and super forms, class literals, invocations, accesses, types
         * and XML.
         */
        @Override
        public void caseANamePrimary(ANamePrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseANewPrimary(ANewPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseANewArrayPrimary(ANewArrayPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * ALiteralPrimary reaches defaultPPrimary. The literal node it holds would go through
         * defaultPLiteral, and that literal's token through defaultToken, so one literal can be
         * met at three different levels.
         */
        @Override
        public void caseALiteralPrimary(ALiteralPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseAThisPrimary(AThisPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseASuperPrimary(ASuperPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * A parenthesised primary is a primary of its own, so a defaultPPrimary override sees the
         * parentheses as one extra node around the inner expression.
         */
        @Override
        public void caseAParenthesePrimary(AParenthesePrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * Qualified this and qualified super are kinds separate from plain AThisPrimary and
         * ASuperPrimary. Overriding only the plain cases misses the qualified forms.
         */
        @Override
        public void caseAQualifiedThisPrimary(AQualifiedThisPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * Three class-literal primaries are kept apart: primitive, normal and void.
         * AVoidTypeClassPrimary is a primary, unlike AVoidType, which goes to defaultPType.
         */
        @Override
        public void caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseANormalTypeClassPrimary(ANormalTypeClassPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * Method invocation is a primary here, distinct from the constructor invocation statement,
         * which goes to defaultPStm.
         */
        @Override
        public void caseAMethodInvocationPrimary(AMethodInvocationPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseAArrayAccessPrimary(AArrayAccessPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseAFieldAccessPrimary(AFieldAccessPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * AArrayLengthPrimary and AFieldAccessPrimary are distinct kinds, although both share
         * defaultPPrimary. Overriding only caseAFieldAccessPrimary misses array length accesses.
         */
        @Override
        public void caseAArrayLengthPrimary(AArrayLengthPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * ALocalAccessPrimary and ANamePrimary are separate kinds on the same route, so a handler
         * for one does not see the other.
         */
        @Override
        public void caseALocalAccessPrimary(ALocalAccessPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        @Override
        public void caseATypePrimary(ATypePrimary node, Q q) {
            defaultPPrimary(node, q);
        }

        /**
         * The XML primary is a PPrimary. The element it wraps would reach defaultPXmlElement on
         * its own route.
         */
        @Override
        public void caseAXmlPrimary(AXmlPrimary node, Q q) {
            defaultPPrimary(node, q);
        }

            /**
             * This is the catch-all for the 19 primary kinds above. Per-kind logic here needs an
             * instanceof test on node.
             */
            public void defaultPPrimary(PPrimary node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Twelve modifier kinds share defaultPModifier: one annotation modifier plus eleven
         * keyword modifiers from public to strictfp.
         */
        @Override
        public void caseAAnnotationModifier(AAnnotationModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAPublicModifier(APublicModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAProtectedModifier(AProtectedModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAPrivateModifier(APrivateModifier node, Q q) {
            defaultPModifier(node, q);
        }

        /**
         * Each keyword modifier has a matching token kind, such as TStatic for AStaticModifier.
         * The tokens go to defaultToken, not to defaultPModifier.
         */
        @Override
        public void caseAStaticModifier(AStaticModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAAbstractModifier(AAbstractModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAFinalModifier(AFinalModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseANativeModifier(ANativeModifier node, Q q) {
            defaultPModifier(node, q);
        }

        /**
         * ASynchronizedModifier is a modifier and goes to defaultPModifier, while ASynchronizedStm
         * is a statement and goes to defaultPStm. The shared keyword token TSynchronized goes to
         * defaultToken.
         */
        @Override
        public void caseASynchronizedModifier(ASynchronizedModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseATransientModifier(ATransientModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAVolatileModifier(AVolatileModifier node, Q q) {
            defaultPModifier(node, q);
        }

        @Override
        public void caseAStrictfpModifier(AStrictfpModifier node, Q q) {
            defaultPModifier(node, q);
        }

            /**
             * Callers are the 12 modifier cases above, so an override here runs once for each
             * modifier node dispatched.
             */
            public void defaultPModifier(PModifier node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Thirteen type kinds share defaultPType: reference and array types, eight primitive
         * types, void, null and AInferedType.
         */
        @Override
        public void caseAReferenceType(AReferenceType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAArrayType(AArrayType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAByteType(AByteType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAShortType(AShortType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAIntType(AIntType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseALongType(ALongType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseACharType(ACharType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAFloatType(AFloatType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseADoubleType(ADoubleType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseABooleanType(ABooleanType node, Q q) {
            defaultPType(node, q);
        }

        @Override
        public void caseAVoidType(AVoidType node, Q q) {
            defaultPType(node, q);
        }

        /**
         * ANullType is a type. It is separate from ANullLiteral, which goes to defaultPLiteral,
         * and from the TNullLiteral token, which goes to defaultToken.
         */
        @Override
        public void caseANullType(ANullType node, Q q) {
            defaultPType(node, q);
        }

        /**
         * AInferedType funnels into defaultPType like any written type, so a defaultPType override
         * receives it and must handle it.
         */
        @Override
        public void caseAInferedType(AInferedType node, Q q) {
            defaultPType(node, q);
        }

            /**
             * This is the catch-all for the 13 type kinds. Type arguments, wildcards and type
             * parameters have their own defaults and do not arrive here.
             */
            public void defaultPType(PType node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAName(AName node, Q q) {
            defaultPName(node, q);
        }

            /**
             * Only caseAName reaches this default. Identifier tokens go to defaultToken instead.
             */
            public void defaultPName(PName node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAGenericIdentifier(AGenericIdentifier node, Q q) {
            defaultPGenericIdentifier(node, q);
        }

            /**
             * Only caseAGenericIdentifier reaches this default, which is kept apart from
             * defaultPName.
             */
            public void defaultPGenericIdentifier(PGenericIdentifier node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseATypeParameter(ATypeParameter node, Q q) {
            defaultPTypeParameter(node, q);
        }

            /**
             * Only caseATypeParameter reaches this default, separate from the type-argument
             * default below it.
             */
            public void defaultPTypeParameter(PTypeParameter node, Q q) {
                defaultNode(node, q);
            }

        /**
         * There are two type-argument forms: a reference type argument and a wildcard argument.
         * The wildcard held by the latter has its own production with three forms.
         */
        @Override
        public void caseAReferenceTypeArgument(AReferenceTypeArgument node, Q q) {
            defaultPTypeArgument(node, q);
        }

        @Override
        public void caseAWildcardTypeArgument(AWildcardTypeArgument node, Q q) {
            defaultPTypeArgument(node, q);
        }

            public void defaultPTypeArgument(PTypeArgument node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Unbounded, extends and super wildcards share defaultPWildcard. The TQuestion, TExtends
         * and TSuper tokens go to defaultToken.
         */
        @Override
        public void caseAUnboundedWildcard(AUnboundedWildcard node, Q q) {
            defaultPWildcard(node, q);
        }

        @Override
        public void caseAExtendsWildcard(AExtendsWildcard node, Q q) {
            defaultPWildcard(node, q);
        }

        @Override
        public void caseASuperWildcard(ASuperWildcard node, Q q) {
            defaultPWildcard(node, q);
        }

            /**
             * Callers are the three wildcard cases. A handler that needs the bound must
             * distinguish AExtendsWildcard from ASuperWildcard by class.
             */
            public void defaultPWildcard(PWildcard node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAAnnotation(AAnnotation node, Q q) {
            defaultPAnnotation(node, q);
        }

            /**
             * Reached only by AAnnotation. Annotations also appear as AAnnotationExp (expression),
             * AAnnotationModifier (modifier), AAnnotationDecl (declaration) and
             * AAnnotationTypeDecl (type declaration). None of those pass through here, so
             * handling annotations everywhere means covering each of those routes too.
             */
            public void defaultPAnnotation(PAnnotation node, Q q) {
                defaultNode(node, q);
            }

        /**
         * ABracketDim and AEllipsisDim share defaultPDim. A defaultPDim override therefore treats
         * an ellipsis dimension like a bracket dimension unless it checks the class.
         */
        @Override
        public void caseABracketDim(ABracketDim node, Q q) {
            defaultPDim(node, q);
        }

        @Override
        public void caseAEllipsisDim(AEllipsisDim node, Q q) {
            defaultPDim(node, q);
        }

            public void defaultPDim(PDim node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Thirteen assignment operators share defaultPAssignOp: plain assignment, eleven compound
         * forms and APlugAssignOp.
         */
        @Override
        public void caseAAssignOp(AAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAMultAssignOp(AMultAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseADivAssignOp(ADivAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAModAssignOp(AModAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAAddAssignOp(AAddAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseASubAssignOp(ASubAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAShlAssignOp(AShlAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseASshrAssignOp(ASshrAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAUshrAssignOp(AUshrAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAAndAssignOp(AAndAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAXorAssignOp(AXorAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAOrAssignOp(AOrAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

        @Override
        public void caseAPlugAssignOp(APlugAssignOp node, Q q) {
            defaultPAssignOp(node, q);
        }

            /**
             * This is the catch-all for the 13 assignment operators. The enclosing AAssignExp goes
             * to defaultPExp, so the two arrive as separate calls.
             */
            public void defaultPAssignOp(PAssignOp node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Twenty binary operators share defaultPBinop. They cover arithmetic, shifts, bitwise and
         * logical operators, comparisons and APlugBinop.
         */
        @Override
        public void caseAMultBinop(AMultBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseADivBinop(ADivBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAModBinop(AModBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAAddBinop(AAddBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseASubBinop(ASubBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAShlBinop(AShlBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseASshrBinop(ASshrBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAUshrBinop(AUshrBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAAndBinop(AAndBinop node, Q q) {
            defaultPBinop(node, q);
        }

        /**
         * AAndAndBinop and AAndBinop are separate kinds, as are AOrOrBinop and AOrBinop. A
         * defaultPBinop override that treats them differently must check the concrete class.
         */
        @Override
        public void caseAAndAndBinop(AAndAndBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAXorBinop(AXorBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAOrBinop(AOrBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAOrOrBinop(AOrOrBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseALtBinop(ALtBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAGtBinop(AGtBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseALtEqBinop(ALtEqBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAGtEqBinop(AGtEqBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAEqBinop(AEqBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseANeqBinop(ANeqBinop node, Q q) {
            defaultPBinop(node, q);
        }

        @Override
        public void caseAPlugBinop(APlugBinop node, Q q) {
            defaultPBinop(node, q);
        }

            /**
             * This is the catch-all for the 20 binary operators. The operator tokens, such as
             * TPlus, go to defaultToken and not here.
             */
            public void defaultPBinop(PBinop node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Four unary operators share defaultPUnop. Increment and decrement are not among them;
         * ADecOp and AIncOp go through defaultPOp.
         */
        @Override
        public void caseAPlusUnop(APlusUnop node, Q q) {
            defaultPUnop(node, q);
        }

        @Override
        public void caseAMinusUnop(AMinusUnop node, Q q) {
            defaultPUnop(node, q);
        }

        @Override
        public void caseAComplementUnop(AComplementUnop node, Q q) {
            defaultPUnop(node, q);
        }

        @Override
        public void caseANotUnop(ANotUnop node, Q q) {
            defaultPUnop(node, q);
        }

            public void defaultPUnop(PUnop node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseADecOp(ADecOp node, Q q) {
            defaultPOp(node, q);
        }

        @Override
        public void caseAIncOp(AIncOp node, Q q) {
            defaultPOp(node, q);
        }

            /**
             * Only ADecOp and AIncOp reach this default, and they stay apart from the four
             * operators in defaultPUnop.
             */
            public void defaultPOp(POp node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Six literal kinds share defaultPLiteral: integer, floating-point, boolean, character,
         * string and null.
         */
        @Override
        public void caseAIntegerLiteral(AIntegerLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

        @Override
        public void caseAFloatingPointLiteral(AFloatingPointLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

        /**
         * ABooleanLiteral is a node and goes to defaultPLiteral, while TBooleanLiteral is its
         * token kind and goes to defaultToken.
         */
        @Override
        public void caseABooleanLiteral(ABooleanLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

        @Override
        public void caseACharacterLiteral(ACharacterLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

        @Override
        public void caseAStringLiteral(AStringLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

        @Override
        public void caseANullLiteral(ANullLiteral node, Q q) {
            defaultPLiteral(node, q);
        }

            /**
             * This is the catch-all for the six literal kinds. The enclosing ALiteralPrimary
             * reaches defaultPPrimary separately.
             */
            public void defaultPLiteral(PLiteral node, Q q) {
                defaultNode(node, q);
            }

        /**
         * The empty and non-empty element forms share defaultPXmlElement.
         */
        @Override
        public void caseAEmptyXmlElement(AEmptyXmlElement node, Q q) {
            defaultPXmlElement(node, q);
        }

        @Override
        public void caseANonEmptyXmlElement(ANonEmptyXmlElement node, Q q) {
            defaultPXmlElement(node, q);
        }

            public void defaultPXmlElement(PXmlElement node, Q q) {
                defaultNode(node, q);
            }

        @Override
        public void caseAXmlAttribute(AXmlAttribute node, Q q) {
            defaultPXmlAttribute(node, q);
        }

            /**
             * Only caseAXmlAttribute reaches this default. The attribute's value is a separate
             * node with its own default.
             */
            public void defaultPXmlAttribute(PXmlAttribute node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Attribute values come in three forms, a string value and two gap forms, anonymous and
         * named. All three reach defaultPXmlAttrValue.
         */
        @Override
        public void caseAStringXmlAttrValue(AStringXmlAttrValue node, Q q) {
            defaultPXmlAttrValue(node, q);
        }

        @Override
        public void caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node, Q q) {
            defaultPXmlAttrValue(node, q);
        }

        @Override
        public void caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node, Q q) {
            defaultPXmlAttrValue(node, q);
        }

            public void defaultPXmlAttrValue(PXmlAttrValue node, Q q) {
                defaultNode(node, q);
            }

        /**
         * Five content forms share defaultPXmlContent: data, anonymous gap, element, CDATA and
         * named gap.
         */
        @Override
        public void caseADataXmlContent(ADataXmlContent node, Q q) {
            defaultPXmlContent(node, q);
        }

        @Override
        public void caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node, Q q) {
            defaultPXmlContent(node, q);
        }

        /**
         * AElementXmlContent is content and is routed to defaultPXmlContent. The element it holds
         * would reach defaultPXmlElement separately.
         */
        @Override
        public void caseAElementXmlContent(AElementXmlContent node, Q q) {
            defaultPXmlContent(node, q);
        }

        @Override
        public void caseACdataXmlContent(ACdataXmlContent node, Q q) {
            defaultPXmlContent(node, q);
        }

        @Override
        public void caseANamedGapXmlContent(ANamedGapXmlContent node, Q q) {
            defaultPXmlContent(node, q);
        }

            /**
             * Callers are the five content cases. Gap forms appear both here and in
             * defaultPXmlAttrValue, so handling gaps everywhere needs both defaults.
             */
            public void defaultPXmlContent(PXmlContent node, Q q) {
                defaultNode(node, q);
            }

        /**
         * From here on each token kind goes straight to defaultToken and then defaultNode, with no
         * grouping by category. Keywords, separators, operators and literals all meet in the same
         * default, so a defaultToken override must test the class to tell, say, TPlus from TIf.
         */
        @Override
        public void caseTWhiteSpace(TWhiteSpace node, Q q) {
            defaultToken(node, q);
        }

        /**
         * The three comment token kinds and whitespace have handlers too. A defaultToken override
         * receives them whenever they are dispatched, so code that counts or prints tokens must
         * filter them if only the other tokens matter.
         */
        @Override
        public void caseTTraditionalComment(TTraditionalComment node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDocumentationComment(TDocumentationComment node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTEndOfLineComment(TEndOfLineComment node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAssert(TAssert node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAbstract(TAbstract node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTBoolean(TBoolean node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTBreak(TBreak node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTByte(TByte node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTCase(TCase node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTCatch(TCatch node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTChar(TChar node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTClazz(TClazz node, Q q) {
            defaultToken(node, q);
        }

        /**
         * TConst and TGoto get handlers like every other keyword token; nothing here treats them
         * differently.
         */
        @Override
        public void caseTConst(TConst node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTContinue(TContinue node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDefault(TDefault node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDo(TDo node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDouble(TDouble node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTElse(TElse node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTEnum(TEnum node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTExtends(TExtends node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTFinal(TFinal node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTFinally(TFinally node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTFloat(TFloat node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTFor(TFor node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTGoto(TGoto node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTIf(TIf node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTImplements(TImplements node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTImport(TImport node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTInstanceof(TInstanceof node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTInt(TInt node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTInterface(TInterface node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLong(TLong node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTNative(TNative node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTNew(TNew node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPackage(TPackage node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPrivate(TPrivate node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTProtected(TProtected node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPublic(TPublic node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTReturn(TReturn node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTShort(TShort node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTStatic(TStatic node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTStrictfp(TStrictfp node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSuper(TSuper node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSwitch(TSwitch node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSynchronized(TSynchronized node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTThis(TThis node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTThrow(TThrow node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTThrows(TThrows node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTTransient(TTransient node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTTry(TTry node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTVoid(TVoid node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTVolatile(TVolatile node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTWhile(TWhile node, Q q) {
            defaultToken(node, q);
        }

        /**
         * TBooleanLiteral and TNullLiteral are tokens. Their node counterparts, ABooleanLiteral
         * and ANullLiteral, go through defaultPLiteral.
         */
        @Override
        public void caseTBooleanLiteral(TBooleanLiteral node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTNullLiteral(TNullLiteral node, Q q) {
            defaultToken(node, q);
        }

        /**
         * The separator tokens from here on are routed one by one to defaultToken; an override of
         * a single case, such as caseTSemicolon, leaves the rest on the default route.
         */
        @Override
        public void caseTLParen(TLParen node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTRParen(TRParen node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLBrace(TLBrace node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTRBrace(TRBrace node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLBracket(TLBracket node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTRBracket(TRBracket node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSemicolon(TSemicolon node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTComma(TComma node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDot(TDot node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAssign(TAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLt(TLt node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTGt(TGt node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTNot(TNot node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTComplement(TComplement node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTQuestion(TQuestion node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTColon(TColon node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTEllipsis(TEllipsis node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAt(TAt node, Q q) {
            defaultToken(node, q);
        }

        /**
         * TEq and TAssign are distinct token kinds, as are TNeq and TNot. Each has its own case
         * method, so a handler for one never fires for the other.
         */
        @Override
        public void caseTEq(TEq node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLtEq(TLtEq node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTGtEq(TGtEq node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTNeq(TNeq node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAndAnd(TAndAnd node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTOrOr(TOrOr node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPlusPlus(TPlusPlus node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTMinusMinus(TMinusMinus node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPlus(TPlus node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTMinus(TMinus node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTStar(TStar node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDiv(TDiv node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAnd(TAnd node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTOr(TOr node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTXor(TXor node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTMod(TMod node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTShl(TShl node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSshr(TSshr node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTUshr(TUshr node, Q q) {
            defaultToken(node, q);
        }

        /**
         * TPlug and TPlugAssign share their names with the APlugBinop and APlugAssignOp operator
         * nodes. The tokens go to defaultToken, the nodes to defaultPBinop and defaultPAssignOp.
         */
        @Override
        public void caseTPlug(TPlug node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPlusAssign(TPlusAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTMinusAssign(TMinusAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTStarAssign(TStarAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTDivAssign(TDivAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTAndAssign(TAndAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTOrAssign(TOrAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTXorAssign(TXorAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTModAssign(TModAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTShlAssign(TShlAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSshrAssign(TSshrAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTUshrAssign(TUshrAssign node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTPlugAssign(TPlugAssign node, Q q) {
            defaultToken(node, q);
        }

        /**
         * TLlBracket, TRrBracket and TLtLBrace are separate token kinds, each with its own case
         * and no shared default below defaultToken.
         */
        @Override
        public void caseTLlBracket(TLlBracket node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTRrBracket(TRrBracket node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLtLBrace(TLtLBrace node, Q q) {
            defaultToken(node, q);
        }

        /**
         * Literal tokens arrive here separately from the literal nodes, such as AIntegerLiteral,
         * that go to defaultPLiteral.
         */
        @Override
        public void caseTFloatingPointLiteral(TFloatingPointLiteral node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTCharacterLiteral(TCharacterLiteral node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTStringLiteral(TStringLiteral node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTIntegerLiteral(TIntegerLiteral node, Q q) {
            defaultToken(node, q);
        }

        /**
         * Identifiers are tokens. The AName and AGenericIdentifier productions have their own
         * defaults, so if both are dispatched, an identifier can be seen once as a token and once
         * inside a name.
         */
        @Override
        public void caseTIdentifier(TIdentifier node, Q q) {
            defaultToken(node, q);
        }

        /**
         * The XML-related tokens that follow are routed like every other token. The XML nodes
         * built from them go to the element, attribute and content defaults above.
         */
        @Override
        public void caseTXmlName(TXmlName node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTXmlS(TXmlS node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTXmlString(TXmlString node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTBracketString(TBracketString node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLtBracketString(TLtBracketString node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTLtSlash(TLtSlash node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTSlashGt(TSlashGt node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTContentData(TContentData node, Q q) {
            defaultToken(node, q);
        }

        @Override
        public void caseTCdata(TCdata node, Q q) {
            defaultToken(node, q);
        }

    /**
     * EOF is routed like any other token, through defaultToken to defaultNode, so a defaultToken
     * override is also called for it when it is dispatched.
     */
    @Override
    public void caseEOF(EOF node, Q q) {
        defaultToken(node, q);
    }

}
