/*
 * Gives every parse-tree node kind and every token kind a handler that does nothing, plus two
 * tables of values attached to nodes, so an analysis can extend it and override only the handlers
 * it needs. Each caseX method passes its node to a default method for the node's category, such as
 * statements, expressions, primaries or tokens. Each category default passes it to defaultNode,
 * which is empty. A subclass can therefore override at three levels to catch one kind, one whole
 * category, or every node. No method here visits child nodes. The in and out tables are created on
 * first write and read back through getIn and getOut.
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

import java.util.Hashtable;

/**
 * Holds the two node tables as instance state, so one adapter object keeps its attached values
 * across every node it is handed. A value stays until it is replaced or cleared with null. The
 * case and default methods never read or write the tables; only the four accessors touch them.
 */
public class AnalysisAdapter implements Analysis
{
    /**
     * Values attached to nodes under the in key. It stays null until the first setIn, so every
     * reader must handle an absent table. Entries are found through the node's equals and
     * hashCode, as Hashtable does for any key.
     */
    private Hashtable<Node,Object> in;
    /**
     * A second table, independent of in. The same node can carry one value here and a different
     * one in the in table, and clearing one leaves the other unchanged.
     */
    private Hashtable<Node,Object> out;

    /**
     * Returns the value last stored for node by setIn. It returns null when nothing was stored,
     * when the value was cleared, or when no setIn has run yet on this adapter.
     */
    @Override
    public Object getIn(Node node)
    {
        // Checking the lazily created table first keeps reads that happen before any write from
        // throwing NullPointerException.
        if(this.in == null)
        {
            return null;
        }

        // Hashtable rejects a null key. Once the table exists, getIn(null) throws
        // NullPointerException, but while the table is still absent the same call returns null.
        return this.in.get(node);
    }

    /**
     * Stores o for node, or removes the entry when o is null. A later getIn then returns null in
     * both the never-set and the cleared case, and callers cannot tell these apart.
     */
    @Override
    public void setIn(Node node, Object o)
    {
        // The table is created on the first write with capacity 1, and Hashtable grows it as
        // entries are added. An adapter that attaches few values therefore spends little memory,
        // and one that never writes spends none.
        if(this.in == null)
        {
            this.in = new Hashtable<Node,Object>(1);
        }

        // Hashtable throws NullPointerException on a null value. A null o is therefore turned into
        // a removal instead of being passed to put.
        if(o != null)
        {
            // put replaces any earlier value for an equal node, so only the latest value per node
            // is kept.
            this.in.put(node, o);
        }
        else
        {
            // Removing a key that is not present changes nothing, so clearing a node that never
            // had a value is a no-op. Such a call still allocates the table above if it did not
            // exist yet.
            this.in.remove(node);
        }
    }

    /**
     * Same lookup as getIn, but on the out table. A value stored with setIn is never visible here,
     * and the reverse holds as well.
     */
    @Override
    public Object getOut(Node node)
    {
        // Reads before the first setOut return null here instead of failing on the absent table.
        if(this.out == null)
        {
            return null;
        }

        // A node without an out entry yields null. Nulls are never stored, so null always means
        // "no value".
        return this.out.get(node);
    }

    /**
     * Mirrors setIn on the out table. The table is made on the first call, a non-null o is stored
     * or replaces the old value, and a null o deletes the entry.
     */
    @Override
    public void setOut(Node node, Object o)
    {
        if(this.out == null)
        {
            // Even a clearing call with a null o reaches this line first, so setOut(n, null) on a
            // fresh adapter still allocates an empty table.
            this.out = new Hashtable<Node,Object>(1);
        }

        if(o != null)
        {
            // Example: setOut(n, a) followed by setOut(n, b) leaves only b, so getOut(n) returns
            // b.
            this.out.put(node, o);
        }
        else
        {
            // Deletion is used because Hashtable cannot hold a null value.
            this.out.remove(node);
        }
    }

    /**
     * The tree root skips every category default and goes straight to defaultNode. Overriding a
     * category default never sees Start; override caseStart or defaultNode instead.
     */
    @Override
    public void caseStart(Start node)
    {
        defaultNode(node);
    }

    /**
     * Compilation units have their own category default. Overriding either caseACompilationUnit or
     * defaultPCompilationUnit catches them without affecting any other kind.
     */
    @Override
    public void caseACompilationUnit(ACompilationUnit node)
    {
        defaultPCompilationUnit(node);
    }

    /**
     * AProgram routes to defaultPProgram, which is separate from the compilation-unit default. The
     * two are reached only through their own case methods.
     */
    @Override
    public void caseAProgram(AProgram node)
    {
        defaultPProgram(node);
    }

    /**
     * Package declarations have a one-kind category, so overriding this case or
     * defaultPPackageDecl has the same effect, unless another kind shares that default later.
     */
    @Override
    public void caseAPackageDecl(APackageDecl node)
    {
        defaultPPackageDecl(node);
    }

    /**
     * The four import forms share defaultPImportDecl: single type, on demand, single static and
     * static on demand. One override there sees every import, while overriding a single case
     * method narrows it to one form.
     */
    @Override
    public void caseASingleTypeImportDecl(ASingleTypeImportDecl node)
    {
        defaultPImportDecl(node);
    }

    @Override
    public void caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node)
    {
        defaultPImportDecl(node);
    }

    @Override
    public void caseASingleStaticImportDecl(ASingleStaticImportDecl node)
    {
        defaultPImportDecl(node);
    }

    @Override
    public void caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node)
    {
        defaultPImportDecl(node);
    }

    /**
     * Five type declaration kinds share defaultPTypeDecl: class, anonymous, enum, interface and
     * annotation type. A subclass that handles all type declarations alike can override only that
     * default.
     */
    @Override
    public void caseAClassTypeDecl(AClassTypeDecl node)
    {
        defaultPTypeDecl(node);
    }

    @Override
    public void caseAAnonymousTypeDecl(AAnonymousTypeDecl node)
    {
        defaultPTypeDecl(node);
    }

    @Override
    public void caseAEnumTypeDecl(AEnumTypeDecl node)
    {
        defaultPTypeDecl(node);
    }

    @Override
    public void caseAInterfaceTypeDecl(AInterfaceTypeDecl node)
    {
        defaultPTypeDecl(node);
    }

    @Override
    public void caseAAnnotationTypeDecl(AAnnotationTypeDecl node)
    {
        defaultPTypeDecl(node);
    }

    /**
     * Enum constants route to their own default, not to defaultPDecl or defaultPTypeDecl, so a
     * declaration-level override does not see them.
     */
    @Override
    public void caseAEnumConstant(AEnumConstant node)
    {
        defaultPEnumConstant(node);
    }

    /**
     * Seven member-level kinds route to defaultPDecl: fields, methods, ATypeDecl, constructors,
     * instance initializers, static initializers and annotation members.
     */
    @Override
    public void caseAFieldDecl(AFieldDecl node)
    {
        defaultPDecl(node);
    }

    @Override
    public void caseAMethodDecl(AMethodDecl node)
    {
        defaultPDecl(node);
    }

    /**
     * ATypeDecl goes to defaultPDecl, not defaultPTypeDecl. An analysis that overrides only
     * defaultPTypeDecl does not see it, though it does see the class or other type declaration
     * kinds routed above.
     */
    @Override
    public void caseATypeDecl(ATypeDecl node)
    {
        defaultPDecl(node);
    }

    @Override
    public void caseAConstructorDecl(AConstructorDecl node)
    {
        defaultPDecl(node);
    }

    /**
     * Instance and static initializer blocks are declarations here and reach defaultPDecl. The
     * blocks inside them, when handed to caseABlock, reach defaultPBlock instead.
     */
    @Override
    public void caseAInitDecl(AInitDecl node)
    {
        defaultPDecl(node);
    }

    @Override
    public void caseAStaticInitDecl(AStaticInitDecl node)
    {
        defaultPDecl(node);
    }

    /**
     * AAnnotationDecl is routed as a PDecl, while the enclosing AAnnotationTypeDecl went to
     * defaultPTypeDecl. Handling annotations at both levels needs both overrides.
     */
    @Override
    public void caseAAnnotationDecl(AAnnotationDecl node)
    {
        defaultPDecl(node);
    }

    /**
     * Bodies have a category of their own and do not reach defaultPBlock or defaultPDecl.
     */
    @Override
    public void caseABody(ABody node)
    {
        defaultPBody(node);
    }

    /**
     * ABlock routes to defaultPBlock, while ABlockStm routes to defaultPStm. A block node and a
     * block statement node therefore reach different defaults, and an override of one does not
     * cover the other.
     */
    @Override
    public void caseABlock(ABlock node)
    {
        defaultPBlock(node);
    }

    /**
     * ALocalDecl reaches defaultPLocalDecl. ALocalDeclStm, the statement kind, reaches defaultPStm
     * instead.
     */
    @Override
    public void caseALocalDecl(ALocalDecl node)
    {
        defaultPLocalDecl(node);
    }

    /**
     * Each of the 22 statement kinds, from here down to caseAConstructorInvocationStm, routes to
     * defaultPStm. For example, an AIfStm passed to caseAIfStm goes to defaultPStm and then to
     * defaultNode, and nothing happens unless a subclass overrides one of those three methods.
     */
    @Override
    public void caseAEmptyStm(AEmptyStm node)
    {
        defaultPStm(node);
    }

    /**
     * A type statement is still a PStm here and goes to defaultPStm, not to defaultPTypeDecl.
     */
    @Override
    public void caseATypeStm(ATypeStm node)
    {
        defaultPStm(node);
    }

    /**
     * Unlike caseABlock, this statement wrapper goes to defaultPStm.
     */
    @Override
    public void caseABlockStm(ABlockStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseASynchronizedStm(ASynchronizedStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAIfStm(AIfStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAWhileStm(AWhileStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAForStm(AForStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAEnhancedForStm(AEnhancedForStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseADoStm(ADoStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseASwitchStm(ASwitchStm node)
    {
        defaultPStm(node);
    }

    /**
     * The switch block statement is routed like the switch statement itself. The case and default
     * labels have their own default further down.
     */
    @Override
    public void caseASwitchBlockStm(ASwitchBlockStm node)
    {
        defaultPStm(node);
    }

    /**
     * The try statement reaches defaultPStm. Its try, catch and finally clauses have three
     * separate defaults, so a statement-level override does not see them.
     */
    @Override
    public void caseATryStm(ATryStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAThrowStm(AThrowStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseABreakStm(ABreakStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAContinueStm(AContinueStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAReturnStm(AReturnStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAAssertStm(AAssertStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseALabelStm(ALabelStm node)
    {
        defaultPStm(node);
    }

    @Override
    public void caseAExpStm(AExpStm node)
    {
        defaultPStm(node);
    }

    /**
     * This is the statement form of a local declaration and counts as a statement; ALocalDecl
     * above is routed elsewhere.
     */
    @Override
    public void caseALocalDeclStm(ALocalDeclStm node)
    {
        defaultPStm(node);
    }

    /**
     * AListStm is handled like any other statement. No method here looks inside it.
     */
    @Override
    public void caseAListStm(AListStm node)
    {
        defaultPStm(node);
    }

    /**
     * Constructor invocation statements end the statement group and also go to defaultPStm.
     */
    @Override
    public void caseAConstructorInvocationStm(AConstructorInvocationStm node)
    {
        defaultPStm(node);
    }

    /**
     * The try, catch and finally clauses each have their own category default. This makes all
     * three non-statements from this class's point of view.
     */
    @Override
    public void caseATryClause(ATryClause node)
    {
        defaultPTryClause(node);
    }

    @Override
    public void caseACatchClause(ACatchClause node)
    {
        defaultPCatchClause(node);
    }

    @Override
    public void caseAFinallyClause(AFinallyClause node)
    {
        defaultPFinallyClause(node);
    }

    /**
     * The case and default labels share defaultPSwitchLabel, which is separate from defaultPStm.
     * An override of defaultPStm does not run for labels.
     */
    @Override
    public void caseACaseSwitchLabel(ACaseSwitchLabel node)
    {
        defaultPSwitchLabel(node);
    }

    @Override
    public void caseADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        defaultPSwitchLabel(node);
    }

    /**
     * Twelve expression kinds share defaultPExp. Besides the usual assignment, increment, unary,
     * cast, binary, instanceof and conditional forms, they include the annotation-related
     * AAnnotationExp and AValuePairExp and the array initializer.
     */
    @Override
    public void caseAAnnotationExp(AAnnotationExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseAArrayInitializerExp(AArrayInitializerExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseAValuePairExp(AValuePairExp node)
    {
        defaultPExp(node);
    }

    /**
     * APrimaryExp is routed as an expression, while the nineteen primary kinds below reach
     * defaultPPrimary. An expression-level override sees this wrapper but none of the primaries.
     */
    @Override
    public void caseAPrimaryExp(APrimaryExp node)
    {
        defaultPExp(node);
    }

    /**
     * The assignment expression and its operator are separate kinds. AAssignExp reaches
     * defaultPExp, and operator nodes such as AAddAssignOp reach defaultPAssignOp.
     */
    @Override
    public void caseAAssignExp(AAssignExp node)
    {
        defaultPExp(node);
    }

    /**
     * The pre and post forms reach defaultPExp, while ADecOp and AIncOp reach defaultPOp.
     */
    @Override
    public void caseAPreExp(APreExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseAPostExp(APostExp node)
    {
        defaultPExp(node);
    }

    /**
     * AUnaryExp reaches defaultPExp, while its operator kinds, such as AMinusUnop, reach
     * defaultPUnop.
     */
    @Override
    public void caseAUnaryExp(AUnaryExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseACastExp(ACastExp node)
    {
        defaultPExp(node);
    }

    /**
     * ABinaryExp reaches defaultPExp, while the twenty binary operator kinds reach defaultPBinop.
     */
    @Override
    public void caseABinaryExp(ABinaryExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseAInstanceofExp(AInstanceofExp node)
    {
        defaultPExp(node);
    }

    @Override
    public void caseAConditionalExp(AConditionalExp node)
    {
        defaultPExp(node);
    }

    /**
     * Nineteen primary kinds share defaultPPrimary: names, new and new-array forms, literals, this
     * and super forms, class literals, method invocations, array, field, length and local
     * accesses, type primaries and XML.
     */
    @Override
    public void caseANamePrimary(ANamePrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseANewPrimary(ANewPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseANewArrayPrimary(ANewArrayPrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * ALiteralPrimary is a primary, but the literal kinds such as AIntegerLiteral route to
     * defaultPLiteral. The two levels need separate overrides.
     */
    @Override
    public void caseALiteralPrimary(ALiteralPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAThisPrimary(AThisPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseASuperPrimary(ASuperPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAParenthesePrimary(AParenthesePrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAQualifiedThisPrimary(AQualifiedThisPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * The primitive, normal and void class primaries differ only in their case method. All three
     * reach defaultPPrimary, not defaultPType.
     */
    @Override
    public void caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseANormalTypeClassPrimary(ANormalTypeClassPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * Method invocations are primaries here, not expressions, and only a primary-level or
     * defaultNode override sees them.
     */
    @Override
    public void caseAMethodInvocationPrimary(AMethodInvocationPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAArrayAccessPrimary(AArrayAccessPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAFieldAccessPrimary(AFieldAccessPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseAArrayLengthPrimary(AArrayLengthPrimary node)
    {
        defaultPPrimary(node);
    }

    @Override
    public void caseALocalAccessPrimary(ALocalAccessPrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * ATypePrimary counts as a primary and reaches defaultPPrimary. The type kinds proper reach
     * defaultPType.
     */
    @Override
    public void caseATypePrimary(ATypePrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * The XML primary counts as a primary. The XML element, attribute, attribute value and content
     * kinds further down use four defaults of their own.
     */
    @Override
    public void caseAXmlPrimary(AXmlPrimary node)
    {
        defaultPPrimary(node);
    }

    /**
     * Twelve modifier kinds share defaultPModifier. The annotation modifier is one of them, so
     * defaultPAnnotation does not see it, while AAnnotation itself does reach defaultPAnnotation.
     */
    @Override
    public void caseAAnnotationModifier(AAnnotationModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAPublicModifier(APublicModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAProtectedModifier(AProtectedModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAPrivateModifier(APrivateModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAStaticModifier(AStaticModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAAbstractModifier(AAbstractModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAFinalModifier(AFinalModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseANativeModifier(ANativeModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseASynchronizedModifier(ASynchronizedModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseATransientModifier(ATransientModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAVolatileModifier(AVolatileModifier node)
    {
        defaultPModifier(node);
    }

    @Override
    public void caseAStrictfpModifier(AStrictfpModifier node)
    {
        defaultPModifier(node);
    }

    /**
     * Thirteen type kinds share defaultPType: reference and array types, the eight primitive
     * types, void, null and AInferedType.
     */
    @Override
    public void caseAReferenceType(AReferenceType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAArrayType(AArrayType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAByteType(AByteType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAShortType(AShortType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAIntType(AIntType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseALongType(ALongType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseACharType(ACharType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAFloatType(AFloatType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseADoubleType(ADoubleType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseABooleanType(ABooleanType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAVoidType(AVoidType node)
    {
        defaultPType(node);
    }

    /**
     * Null and void types are routed like primitive types. An override of defaultPType runs for
     * them as well.
     */
    @Override
    public void caseANullType(ANullType node)
    {
        defaultPType(node);
    }

    @Override
    public void caseAInferedType(AInferedType node)
    {
        defaultPType(node);
    }

    /**
     * Names have their own default. A type-level override does not see names that appear inside a
     * type.
     */
    @Override
    public void caseAName(AName node)
    {
        defaultPName(node);
    }

    /**
     * Generic identifiers and type parameters each use their own category default, separate from
     * names and types.
     */
    @Override
    public void caseAGenericIdentifier(AGenericIdentifier node)
    {
        defaultPGenericIdentifier(node);
    }

    @Override
    public void caseATypeParameter(ATypeParameter node)
    {
        defaultPTypeParameter(node);
    }

    /**
     * The reference type argument and the wildcard type argument share defaultPTypeArgument.
     */
    @Override
    public void caseAReferenceTypeArgument(AReferenceTypeArgument node)
    {
        defaultPTypeArgument(node);
    }

    @Override
    public void caseAWildcardTypeArgument(AWildcardTypeArgument node)
    {
        defaultPTypeArgument(node);
    }

    /**
     * Unbounded, extends and super wildcards share defaultPWildcard. That default calls
     * defaultNode directly, not defaultPTypeArgument, so overriding defaultPTypeArgument does not
     * cover the wildcard nodes themselves.
     */
    @Override
    public void caseAUnboundedWildcard(AUnboundedWildcard node)
    {
        defaultPWildcard(node);
    }

    @Override
    public void caseAExtendsWildcard(AExtendsWildcard node)
    {
        defaultPWildcard(node);
    }

    @Override
    public void caseASuperWildcard(ASuperWildcard node)
    {
        defaultPWildcard(node);
    }

    /**
     * AAnnotation reaches defaultPAnnotation. AAnnotationExp and AAnnotationModifier above reach
     * the expression and modifier defaults instead.
     */
    @Override
    public void caseAAnnotation(AAnnotation node)
    {
        defaultPAnnotation(node);
    }

    /**
     * Bracket and ellipsis dimensions share defaultPDim, so a varargs marker and an array bracket
     * reach the same hook.
     */
    @Override
    public void caseABracketDim(ABracketDim node)
    {
        defaultPDim(node);
    }

    @Override
    public void caseAEllipsisDim(AEllipsisDim node)
    {
        defaultPDim(node);
    }

    /**
     * Thirteen assignment operators share defaultPAssignOp, with plain assignment first and
     * APlugAssignOp last.
     */
    @Override
    public void caseAAssignOp(AAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAMultAssignOp(AMultAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseADivAssignOp(ADivAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAModAssignOp(AModAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAAddAssignOp(AAddAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseASubAssignOp(ASubAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAShlAssignOp(AShlAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseASshrAssignOp(ASshrAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAUshrAssignOp(AUshrAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAAndAssignOp(AAndAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAXorAssignOp(AXorAssignOp node)
    {
        defaultPAssignOp(node);
    }

    @Override
    public void caseAOrAssignOp(AOrAssignOp node)
    {
        defaultPAssignOp(node);
    }

    /**
     * APlugAssignOp is routed the same way as the compound arithmetic, shift and bitwise
     * operators.
     */
    @Override
    public void caseAPlugAssignOp(APlugAssignOp node)
    {
        defaultPAssignOp(node);
    }

    /**
     * Twenty binary operators share defaultPBinop. They cover arithmetic, shift, bitwise and
     * short-circuit logic, comparison, equality, and APlugBinop.
     */
    @Override
    public void caseAMultBinop(AMultBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseADivBinop(ADivBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAModBinop(AModBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAAddBinop(AAddBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseASubBinop(ASubBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAShlBinop(AShlBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseASshrBinop(ASshrBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAUshrBinop(AUshrBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAAndBinop(AAndBinop node)
    {
        defaultPBinop(node);
    }

    /**
     * The short-circuit operator has no separate category. A subclass that must treat it apart
     * from the bitwise one has to override caseAAndAndBinop, and likewise caseAOrOrBinop.
     */
    @Override
    public void caseAAndAndBinop(AAndAndBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAXorBinop(AXorBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAOrBinop(AOrBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAOrOrBinop(AOrOrBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseALtBinop(ALtBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAGtBinop(AGtBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseALtEqBinop(ALtEqBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAGtEqBinop(AGtEqBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseAEqBinop(AEqBinop node)
    {
        defaultPBinop(node);
    }

    @Override
    public void caseANeqBinop(ANeqBinop node)
    {
        defaultPBinop(node);
    }

    /**
     * APlugBinop ends the binary group and reaches defaultPBinop like the others.
     */
    @Override
    public void caseAPlugBinop(APlugBinop node)
    {
        defaultPBinop(node);
    }

    /**
     * The four prefix operators plus, minus, complement and not share defaultPUnop. Increment and
     * decrement are not among them.
     */
    @Override
    public void caseAPlusUnop(APlusUnop node)
    {
        defaultPUnop(node);
    }

    @Override
    public void caseAMinusUnop(AMinusUnop node)
    {
        defaultPUnop(node);
    }

    @Override
    public void caseAComplementUnop(AComplementUnop node)
    {
        defaultPUnop(node);
    }

    @Override
    public void caseANotUnop(ANotUnop node)
    {
        defaultPUnop(node);
    }

    /**
     * ADecOp and AIncOp share defaultPOp, which is separate from defaultPUnop. Handling every
     * unary operator needs both overrides.
     */
    @Override
    public void caseADecOp(ADecOp node)
    {
        defaultPOp(node);
    }

    @Override
    public void caseAIncOp(AIncOp node)
    {
        defaultPOp(node);
    }

    /**
     * Six literal kinds share defaultPLiteral. These are tree nodes; matching tokens such as
     * TIntegerLiteral go to defaultToken instead.
     */
    @Override
    public void caseAIntegerLiteral(AIntegerLiteral node)
    {
        defaultPLiteral(node);
    }

    @Override
    public void caseAFloatingPointLiteral(AFloatingPointLiteral node)
    {
        defaultPLiteral(node);
    }

    @Override
    public void caseABooleanLiteral(ABooleanLiteral node)
    {
        defaultPLiteral(node);
    }

    @Override
    public void caseACharacterLiteral(ACharacterLiteral node)
    {
        defaultPLiteral(node);
    }

    @Override
    public void caseAStringLiteral(AStringLiteral node)
    {
        defaultPLiteral(node);
    }

    @Override
    public void caseANullLiteral(ANullLiteral node)
    {
        defaultPLiteral(node);
    }

    /**
     * Empty and non-empty XML elements share defaultPXmlElement.
     */
    @Override
    public void caseAEmptyXmlElement(AEmptyXmlElement node)
    {
        defaultPXmlElement(node);
    }

    @Override
    public void caseANonEmptyXmlElement(ANonEmptyXmlElement node)
    {
        defaultPXmlElement(node);
    }

    /**
     * XML attributes reach their own default, and their values go to defaultPXmlAttrValue.
     */
    @Override
    public void caseAXmlAttribute(AXmlAttribute node)
    {
        defaultPXmlAttribute(node);
    }

    /**
     * Three attribute value kinds share defaultPXmlAttrValue: the string value and the anonymous
     * and named gaps.
     */
    @Override
    public void caseAStringXmlAttrValue(AStringXmlAttrValue node)
    {
        defaultPXmlAttrValue(node);
    }

    @Override
    public void caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node)
    {
        defaultPXmlAttrValue(node);
    }

    @Override
    public void caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node)
    {
        defaultPXmlAttrValue(node);
    }

    /**
     * Five XML content kinds share defaultPXmlContent: data, anonymous gap, nested element, CDATA
     * and named gap. The element content case does not reach defaultPXmlElement.
     */
    @Override
    public void caseADataXmlContent(ADataXmlContent node)
    {
        defaultPXmlContent(node);
    }

    @Override
    public void caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node)
    {
        defaultPXmlContent(node);
    }

    @Override
    public void caseAElementXmlContent(AElementXmlContent node)
    {
        defaultPXmlContent(node);
    }

    @Override
    public void caseACdataXmlContent(ACdataXmlContent node)
    {
        defaultPXmlContent(node);
    }

    @Override
    public void caseANamedGapXmlContent(ANamedGapXmlContent node)
    {
        defaultPXmlContent(node);
    }

    /**
     * Every category default from here to defaultPXmlContent passes straight to defaultNode, and
     * none calls another category default. Each route from a case method is therefore at most
     * case, category default, defaultNode.
     */
    public void defaultPCompilationUnit(PCompilationUnit node)
    {
        defaultNode(node);
    }

    public void defaultPProgram(PProgram node)
    {
        defaultNode(node);
    }

    public void defaultPPackageDecl(PPackageDecl node)
    {
        defaultNode(node);
    }

    public void defaultPImportDecl(PImportDecl node)
    {
        defaultNode(node);
    }

    public void defaultPTypeDecl(PTypeDecl node)
    {
        defaultNode(node);
    }

    public void defaultPEnumConstant(PEnumConstant node)
    {
        defaultNode(node);
    }

    /**
     * Overriding this default catches all seven declaration cases above, ATypeDecl and
     * AAnnotationDecl included.
     */
    public void defaultPDecl(PDecl node)
    {
        defaultNode(node);
    }

    public void defaultPBody(PBody node)
    {
        defaultNode(node);
    }

    public void defaultPBlock(PBlock node)
    {
        defaultNode(node);
    }

    public void defaultPLocalDecl(PLocalDecl node)
    {
        defaultNode(node);
    }

    /**
     * Override point for all 22 statement kinds. Code placed here runs for the statement node
     * alone, because nothing in this class descends into child nodes.
     */
    public void defaultPStm(PStm node)
    {
        defaultNode(node);
    }

    public void defaultPTryClause(PTryClause node)
    {
        defaultNode(node);
    }

    public void defaultPCatchClause(PCatchClause node)
    {
        defaultNode(node);
    }

    public void defaultPFinallyClause(PFinallyClause node)
    {
        defaultNode(node);
    }

    public void defaultPSwitchLabel(PSwitchLabel node)
    {
        defaultNode(node);
    }

    /**
     * Catches the twelve expression kinds, but not primaries, operators or literals, which have
     * their own defaults.
     */
    public void defaultPExp(PExp node)
    {
        defaultNode(node);
    }

    /**
     * Catches the nineteen primary kinds, including method invocations and the XML primary.
     */
    public void defaultPPrimary(PPrimary node)
    {
        defaultNode(node);
    }

    public void defaultPModifier(PModifier node)
    {
        defaultNode(node);
    }

    /**
     * Catches the thirteen type kinds. Names, type arguments and wildcards go elsewhere.
     */
    public void defaultPType(PType node)
    {
        defaultNode(node);
    }

    public void defaultPName(PName node)
    {
        defaultNode(node);
    }

    public void defaultPGenericIdentifier(PGenericIdentifier node)
    {
        defaultNode(node);
    }

    public void defaultPTypeParameter(PTypeParameter node)
    {
        defaultNode(node);
    }

    public void defaultPTypeArgument(PTypeArgument node)
    {
        defaultNode(node);
    }

    public void defaultPWildcard(PWildcard node)
    {
        defaultNode(node);
    }

    public void defaultPAnnotation(PAnnotation node)
    {
        defaultNode(node);
    }

    public void defaultPDim(PDim node)
    {
        defaultNode(node);
    }

    /**
     * Catches all thirteen assignment operators. The assignment expression that holds one is
     * routed to defaultPExp.
     */
    public void defaultPAssignOp(PAssignOp node)
    {
        defaultNode(node);
    }

    /**
     * Catches all twenty binary operators. Overriding this and defaultPUnop still misses increment
     * and decrement, which reach defaultPOp.
     */
    public void defaultPBinop(PBinop node)
    {
        defaultNode(node);
    }

    public void defaultPUnop(PUnop node)
    {
        defaultNode(node);
    }

    /**
     * Reached only from caseADecOp and caseAIncOp.
     */
    public void defaultPOp(POp node)
    {
        defaultNode(node);
    }

    /**
     * Catches the six literal tree kinds. Literal tokens never arrive here.
     */
    public void defaultPLiteral(PLiteral node)
    {
        defaultNode(node);
    }

    /**
     * The four XML defaults from here down are independent. None of them reaches another, so each
     * XML level needs its own override.
     */
    public void defaultPXmlElement(PXmlElement node)
    {
        defaultNode(node);
    }

    public void defaultPXmlAttribute(PXmlAttribute node)
    {
        defaultNode(node);
    }

    public void defaultPXmlAttrValue(PXmlAttrValue node)
    {
        defaultNode(node);
    }

    public void defaultPXmlContent(PXmlContent node)
    {
        defaultNode(node);
    }

    /**
     * The token cases start here. Whitespace and the three comment kinds are tokens too and reach
     * defaultToken like keywords, so a token-level override also sees layout and comments.
     */
    @Override
    public void caseTWhiteSpace(TWhiteSpace node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTTraditionalComment(TTraditionalComment node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDocumentationComment(TDocumentationComment node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTEndOfLineComment(TEndOfLineComment node)
    {
        defaultToken(node);
    }

    /**
     * Keyword tokens each have a case method that only forwards to defaultToken. Overriding one of
     * them singles out that keyword.
     */
    @Override
    public void caseTAssert(TAssert node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTAbstract(TAbstract node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTBoolean(TBoolean node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTBreak(TBreak node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTByte(TByte node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTCase(TCase node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTCatch(TCatch node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTChar(TChar node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTClazz(TClazz node)
    {
        defaultToken(node);
    }

    /**
     * TConst and TGoto have case methods like any other keyword and route to defaultToken.
     */
    @Override
    public void caseTConst(TConst node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTContinue(TContinue node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDefault(TDefault node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDo(TDo node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDouble(TDouble node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTElse(TElse node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTEnum(TEnum node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTExtends(TExtends node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTFinal(TFinal node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTFinally(TFinally node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTFloat(TFloat node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTFor(TFor node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTGoto(TGoto node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTIf(TIf node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTImplements(TImplements node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTImport(TImport node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTInstanceof(TInstanceof node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTInt(TInt node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTInterface(TInterface node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLong(TLong node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTNative(TNative node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTNew(TNew node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTPackage(TPackage node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTPrivate(TPrivate node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTProtected(TProtected node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTPublic(TPublic node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTReturn(TReturn node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTShort(TShort node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTStatic(TStatic node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTStrictfp(TStrictfp node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSuper(TSuper node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSwitch(TSwitch node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSynchronized(TSynchronized node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTThis(TThis node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTThrow(TThrow node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTThrows(TThrows node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTTransient(TTransient node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTTry(TTry node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTVoid(TVoid node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTVolatile(TVolatile node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTWhile(TWhile node)
    {
        defaultToken(node);
    }

    /**
     * The boolean and null literal tokens sit among the keyword cases. Like them they go to
     * defaultToken, not defaultPLiteral.
     */
    @Override
    public void caseTBooleanLiteral(TBooleanLiteral node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTNullLiteral(TNullLiteral node)
    {
        defaultToken(node);
    }

    /**
     * Bracket, separator and punctuation tokens follow, each forwarding to defaultToken with no
     * extra step.
     */
    @Override
    public void caseTLParen(TLParen node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTRParen(TRParen node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLBrace(TLBrace node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTRBrace(TRBrace node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLBracket(TLBracket node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTRBracket(TRBracket node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSemicolon(TSemicolon node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTComma(TComma node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDot(TDot node)
    {
        defaultToken(node);
    }

    /**
     * Operator tokens are distinct from operator tree nodes. TPlus reaches defaultToken, while
     * AAddBinop reaches defaultPBinop.
     */
    @Override
    public void caseTAssign(TAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLt(TLt node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTGt(TGt node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTNot(TNot node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTComplement(TComplement node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTQuestion(TQuestion node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTColon(TColon node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTEllipsis(TEllipsis node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTAt(TAt node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTEq(TEq node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLtEq(TLtEq node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTGtEq(TGtEq node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTNeq(TNeq node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTAndAnd(TAndAnd node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTOrOr(TOrOr node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTPlusPlus(TPlusPlus node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTMinusMinus(TMinusMinus node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTPlus(TPlus node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTMinus(TMinus node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTStar(TStar node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDiv(TDiv node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTAnd(TAnd node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTOr(TOr node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTXor(TXor node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTMod(TMod node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTShl(TShl node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSshr(TSshr node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTUshr(TUshr node)
    {
        defaultToken(node);
    }

    /**
     * TPlug is the token counterpart of APlugBinop, and it is routed to defaultToken.
     */
    @Override
    public void caseTPlug(TPlug node)
    {
        defaultToken(node);
    }

    /**
     * The compound assignment tokens follow. Each reaches defaultToken, separate from
     * defaultPAssignOp.
     */
    @Override
    public void caseTPlusAssign(TPlusAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTMinusAssign(TMinusAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTStarAssign(TStarAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTDivAssign(TDivAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTAndAssign(TAndAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTOrAssign(TOrAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTXorAssign(TXorAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTModAssign(TModAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTShlAssign(TShlAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSshrAssign(TSshrAssign node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTUshrAssign(TUshrAssign node)
    {
        defaultToken(node);
    }

    /**
     * TPlugAssign is routed like the other compound assignment tokens.
     */
    @Override
    public void caseTPlugAssign(TPlugAssign node)
    {
        defaultToken(node);
    }

    /**
     * TLlBracket, TRrBracket and TLtLBrace have their own case methods and otherwise behave like
     * any token.
     */
    @Override
    public void caseTLlBracket(TLlBracket node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTRrBracket(TRrBracket node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLtLBrace(TLtLBrace node)
    {
        defaultToken(node);
    }

    /**
     * Literal tokens reach defaultToken. The literal tree kinds reach defaultPLiteral, so one
     * analysis can tell the two apart by which default it overrides.
     */
    @Override
    public void caseTFloatingPointLiteral(TFloatingPointLiteral node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTCharacterLiteral(TCharacterLiteral node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTStringLiteral(TStringLiteral node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTIntegerLiteral(TIntegerLiteral node)
    {
        defaultToken(node);
    }

    /**
     * Identifiers are plain tokens here; any name structure comes from the AName and generic
     * identifier kinds.
     */
    @Override
    public void caseTIdentifier(TIdentifier node)
    {
        defaultToken(node);
    }

    /**
     * The XML tokens, from TXmlName down to TCdata, each forward to defaultToken and never reach
     * an XML tree default.
     */
    @Override
    public void caseTXmlName(TXmlName node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTXmlS(TXmlS node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTXmlString(TXmlString node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTBracketString(TBracketString node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLtBracketString(TLtBracketString node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTLtSlash(TLtSlash node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTSlashGt(TSlashGt node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTContentData(TContentData node)
    {
        defaultToken(node);
    }

    @Override
    public void caseTCdata(TCdata node)
    {
        defaultToken(node);
    }

    /**
     * End of input is a token as well and goes through defaultToken, so a token override also runs
     * once for it.
     */
    @Override
    public void caseEOF(EOF node)
    {
        defaultToken(node);
    }

    /**
     * Shared step for every token case. Only token cases route here, so overriding it catches all
     * tokens without touching tree nodes.
     */
    public void defaultToken(Token node)
    {
        defaultNode(node);
    }

    /**
     * Final step of every route in this class. It is empty, so an adapter with nothing overridden
     * does nothing for any node. Overriding it gives one hook that every case method reaches,
     * unless a subclass overrides a more specific step and does not call on to this one.
     */
    public void defaultNode(Node node)
    {
        // do nothing
    }
}
