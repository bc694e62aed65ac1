/*
 * Walks a syntax tree depth first, taking every node's children from last to first. Each caseX
 * method calls inX, then visits the node's children through apply(this), then calls outX. List
 * children are copied into a fresh ArrayList and reversed, so the node's own list keeps its order,
 * and optional single children are skipped when null. Each inX and outX forwards to a per-category
 * defaultInP or defaultOutP method, which forwards to defaultIn or defaultOut; both are empty
 * here. A subclass can therefore hook one node kind, one whole category, or every node by
 * overriding at the matching level, and it holds whatever state the walk accumulates, since this
 * class keeps none.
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
import dk.brics.java5.compiler.node.TIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * To use this class, subclass it and override hooks. Calling caseStart, or applying a Start node
 * to the subclass, walks a whole tree; applying any inner node walks only that node's subtree.
 * Child order within every case method is fixed here, so overriding a hook never changes which
 * nodes are visited, only what happens at them. A subclass that overrides a caseX method takes
 * over the walk below that node and must visit the children itself if it still wants them reached.
 */
public class ReversedDepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Runs before either child of the root is visited. It reaches defaultIn, so a subclass that
     * only overrides defaultIn still sees the root before every other node in the tree.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * Fires last in the whole walk, after the end-of-file token and the entire compilation unit
     * subtree have finished, which makes it the place to finalize results gathered by the other
     * hooks.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Fallback pre-visit hook that every defaultInP category method reaches. It is empty, so
     * entering a node has no effect unless a subclass overrides it. Overriding it observes every
     * node kind that has a case method here, parents before children, but with siblings in
     * reverse.
     */
    public void defaultIn(Node node)
    {
    }

    /**
     * Fallback post-visit hook that every defaultOutP category method reaches. For any node it
     * runs only after all of that node's children have been completely walked, so values a
     * subclass computed for the children are ready when the parent's out hook fires.
     */
    public void defaultOut(Node node)
    {
    }

    /**
     * Entry point for a full tree. Unlike every other case method here, it tests neither child for
     * null, so a Start node must carry both its end-of-file token and its compilation unit, or
     * this method throws a NullPointerException.
     */
    public void caseStart(Start node)
    {
        inStart(node);
        // The end-of-file token is visited before the compilation unit, keeping the last-to-first
        // rule at the root: everything reached through the compilation unit is seen after the end
        // marker.
        node.getEOF().apply(this);
        node.getCompilationUnit().apply(this);
        outStart(node);
    }

    /**
     * Routes to defaultInPCompilationUnit rather than straight to defaultIn, so overriding that
     * category hook is enough to intercept compilation units without touching this method.
     */
    public void inACompilationUnit(ACompilationUnit node)
    {
        defaultInPCompilationUnit(node);
    }

    /**
     * Fires after the unit's types, imports, package declaration and token have all been walked,
     * so a subclass sees the package declaration before this hook, even though it was visited
     * late.
     */
    public void outACompilationUnit(ACompilationUnit node)
    {
        defaultOutPCompilationUnit(node);
    }

    /**
     * Visits type declarations, then imports, then the optional package declaration, then the
     * token. A hook on the package declaration therefore runs after every type in the unit has
     * been walked, and a subclass that needs the package while handling types must read it from
     * the node.
     */
    public void caseACompilationUnit(ACompilationUnit node)
    {
        inACompilationUnit(node);
        {
            // The list is copied before reversing so that Collections.reverse reorders only the
            // copy; reversing getTypes() directly would permanently flip the declaration order
            // stored in the tree. Example: types [A, B, C] give the copy [C, B, A], so C is
            // visited first and A last.
            List<PTypeDecl> copy = new ArrayList<PTypeDecl>(node.getTypes());
            Collections.reverse(copy);
            // Iteration runs over the snapshot, so a hook that adds or removes type declarations
            // on this node during the walk does not change which elements this loop visits; a
            // removed element is still visited.
            for(PTypeDecl e : copy)
            {
                e.apply(this);
            }
        }
        {
            // Imports follow all the type declarations and are also reversed, so with imports [i1,
            // i2] the walk reaches i2 and then i1 once the types are done.
            List<PImportDecl> copy = new ArrayList<PImportDecl>(node.getImports());
            Collections.reverse(copy);
            for(PImportDecl e : copy)
            {
                e.apply(this);
            }
        }
        // The package declaration is optional; when it is null it is skipped and the walk moves
        // straight on to the token.
        if(node.getPackageDecl() != null)
        {
            node.getPackageDecl().apply(this);
        }
        // The token is the last child visited; a null token is skipped rather than treated as an
        // error, and outACompilationUnit still runs.
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACompilationUnit(node);
    }

    public void inAProgram(AProgram node)
    {
        defaultInPProgram(node);
    }

    public void outAProgram(AProgram node)
    {
        defaultOutPProgram(node);
    }

    /**
     * Visits every compilation unit of the program in reverse list order, then the program token,
     * with inAProgram before and outAProgram after. With units [u1, u2, u3] the callbacks are
     * inAProgram, the whole subtree of u3, then u2, then u1, the token, and finally outAProgram.
     */
    public void caseAProgram(AProgram node)
    {
        inAProgram(node);
        {
            // The list holds ACompilationUnit elements; each is visited with apply(this), so one
            // unit's types and imports are completely walked before the next earlier unit starts.
            // An empty list simply runs the loop zero times.
            List<ACompilationUnit> copy = new ArrayList<ACompilationUnit>(node.getCompilationUnits());
            Collections.reverse(copy);
            for(ACompilationUnit e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAProgram(node);
    }

    public void inAPackageDecl(APackageDecl node)
    {
        defaultInPPackageDecl(node);
    }

    public void outAPackageDecl(APackageDecl node)
    {
        defaultOutPPackageDecl(node);
    }

    /**
     * Visits the package name first, then the modifiers from last to first, then the token. An
     * empty modifier list makes the middle loop run zero times, and a null name is skipped.
     */
    public void caseAPackageDecl(APackageDecl node)
    {
        inAPackageDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // This node exposes its modifiers through getModifier; the list is copied and reversed
            // exactly like every other list child, so the node's stored order stays intact.
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifier());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPackageDecl(node);
    }

    /**
     * All four import declaration kinds forward to defaultInPImportDecl, so one override there
     * sees every import regardless of kind.
     */
    public void inASingleTypeImportDecl(ASingleTypeImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outASingleTypeImportDecl(ASingleTypeImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    /**
     * A single-type import has just a name and a token; the name is visited before the token, and
     * either one is skipped when null.
     */
    public void caseASingleTypeImportDecl(ASingleTypeImportDecl node)
    {
        inASingleTypeImportDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASingleTypeImportDecl(node);
    }

    /**
     * Shares the import category hook with the other import kinds; to tell this kind apart, a
     * subclass must override this method itself rather than defaultInPImportDecl.
     */
    public void inATypeOnDemandImportDecl(ATypeOnDemandImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outATypeOnDemandImportDecl(ATypeOnDemandImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    /**
     * Handled exactly like the single-type form: name, then token, each only when non-null.
     */
    public void caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node)
    {
        inATypeOnDemandImportDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outATypeOnDemandImportDecl(node);
    }

    public void inASingleStaticImportDecl(ASingleStaticImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outASingleStaticImportDecl(ASingleStaticImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    /**
     * Static single imports use the same name-then-token order; only the in and out hook names
     * differ, and both of those forward to the shared import category hooks.
     */
    public void caseASingleStaticImportDecl(ASingleStaticImportDecl node)
    {
        inASingleStaticImportDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASingleStaticImportDecl(node);
    }

    public void inAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    /**
     * Static on-demand imports also visit name then token, so all four import kinds produce the
     * same callback shape and differ only in which specific hooks fire.
     */
    public void caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node)
    {
        inAStaticOnDemandImportDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAStaticOnDemandImportDecl(node);
    }

    /**
     * Class, anonymous, enum, interface and annotation type declarations all reach
     * defaultInPTypeDecl, so one override there sees all five kinds.
     */
    public void inAClassTypeDecl(AClassTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAClassTypeDecl(AClassTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Visits a class in the order members, implemented types, superclass, type parameters, name,
     * modifiers, token, with each list reversed. When a hook fires for the class name, every
     * member body has already been walked, and modifiers are seen after the name.
     */
    public void caseAClassTypeDecl(AClassTypeDecl node)
    {
        inAClassTypeDecl(node);
        {
            // Members come first; for members [field f, method m] the method m is walked
            // completely, body included, before the field f.
            List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
            Collections.reverse(copy);
            for(PDecl e : copy)
            {
                e.apply(this);
            }
        }
        {
            // Implemented types are AReferenceType nodes visited last to first after all members;
            // a class without implemented types yields an empty loop here.
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        // The superclass is a single optional child; a class declaration with null here visits
        // nothing for it and moves on to the type parameters.
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        {
            // Type parameters come after the superclass and before the name; with parameters [T,
            // U], U is visited before T.
            List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
            Collections.reverse(copy);
            for(ATypeParameter e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAClassTypeDecl(node);
    }

    public void inAAnonymousTypeDecl(AAnonymousTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAAnonymousTypeDecl(AAnonymousTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * The anonymous form visits implemented types and the superclass before its members, the
     * opposite of caseAClassTypeDecl, where members come first. A subclass that relies on one
     * ordering cannot assume it for both kinds. There is no name, type parameter list or modifier
     * list to visit here.
     */
    public void caseAAnonymousTypeDecl(AAnonymousTypeDecl node)
    {
        inAAnonymousTypeDecl(node);
        {
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        {
            List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
            Collections.reverse(copy);
            for(PDecl e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnonymousTypeDecl(node);
    }

    public void inAEnumTypeDecl(AEnumTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAEnumTypeDecl(AEnumTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Enum declarations visit members, then constants, then implemented types, the optional
     * superclass, the name, modifiers and token. Constants therefore come after every other member
     * and in reverse, so for constants [RED, GREEN] the constant GREEN, with its arguments and
     * body, is walked before RED.
     */
    public void caseAEnumTypeDecl(AEnumTypeDecl node)
    {
        inAEnumTypeDecl(node);
        {
            List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
            Collections.reverse(copy);
            for(PDecl e : copy)
            {
                e.apply(this);
            }
        }
        {
            // Constants are typed as AEnumConstant, so each one is walked by caseAEnumConstant,
            // which handles its optional body and its argument list.
            List<AEnumConstant> copy = new ArrayList<AEnumConstant>(node.getConstants());
            Collections.reverse(copy);
            for(AEnumConstant e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        // The optional superclass is visited between the implemented types and the name, as for
        // classes; when null it is skipped.
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEnumTypeDecl(node);
    }

    public void inAInterfaceTypeDecl(AInterfaceTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAInterfaceTypeDecl(AInterfaceTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Interfaces visit members, then the getExtends list, then type parameters, name, modifiers
     * and token. Here extends is a list of reference types, not the single optional child that
     * class declarations use, so an interface with no supertypes just runs an empty loop.
     */
    public void caseAInterfaceTypeDecl(AInterfaceTypeDecl node)
    {
        inAInterfaceTypeDecl(node);
        {
            List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
            Collections.reverse(copy);
            for(PDecl e : copy)
            {
                e.apply(this);
            }
        }
        {
            // Each extended type is visited last to first; with extends [I1, I2] the walk reaches
            // I2 before I1.
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getExtends());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
            Collections.reverse(copy);
            for(ATypeParameter e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAInterfaceTypeDecl(node);
    }

    public void inAAnnotationTypeDecl(AAnnotationTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAAnnotationTypeDecl(AAnnotationTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Annotation type declarations follow the interface pattern without type parameters: members,
     * extends list, name, modifiers, token, each list reversed.
     */
    public void caseAAnnotationTypeDecl(AAnnotationTypeDecl node)
    {
        inAAnnotationTypeDecl(node);
        {
            List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
            Collections.reverse(copy);
            for(PDecl e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getExtends());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnnotationTypeDecl(node);
    }

    public void inAEnumConstant(AEnumConstant node)
    {
        defaultInPEnumConstant(node);
    }

    public void outAEnumConstant(AEnumConstant node)
    {
        defaultOutPEnumConstant(node);
    }

    /**
     * Walks the optional type declaration first, then the arguments in reverse, the name, and the
     * annotations in reverse. A constant with empty argument and annotation lists produces
     * callbacks only for the name and, when non-null, its type declaration.
     */
    public void caseAEnumConstant(AEnumConstant node)
    {
        inAEnumConstant(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        {
            // Arguments are PExp nodes; with arguments [a1, a2] the expression a2 is walked
            // completely before a1.
            List<PExp> copy = new ArrayList<PExp>(node.getArguments());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // Annotations come from getAnnotation and are visited after the name, so with
            // annotations [@A, @B] the order is name, @B, @A.
            List<AAnnotation> copy = new ArrayList<AAnnotation>(node.getAnnotation());
            Collections.reverse(copy);
            for(AAnnotation e : copy)
            {
                e.apply(this);
            }
        }
        outAEnumConstant(node);
    }

    /**
     * Field, method, nested type, constructor, instance initializer, static initializer and
     * annotation member declarations all reach defaultInPDecl.
     */
    public void inAFieldDecl(AFieldDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAFieldDecl(AFieldDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Field declarations visit the optional initializer first, then bracket dims in reverse, the
     * name, the field type and the modifiers. Hooks on the initializer expression therefore run
     * before the field's name or type is visited; a subclass that needs the type while handling
     * the initializer must read it from the node.
     */
    public void caseAFieldDecl(AFieldDecl node)
    {
        inAFieldDecl(node);
        if(node.getInit() != null)
        {
            node.getInit().apply(this);
        }
        {
            // Dims holds ABracketDim nodes only; a field with no brackets has an empty list here
            // and no dim callbacks fire.
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getFieldType() != null)
        {
            node.getFieldType().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        outAFieldDecl(node);
    }

    public void inAMethodDecl(AMethodDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAMethodDecl(AMethodDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Walks a method from its body backwards: body, thrown types, parameters, name, dims, return
     * type, type parameters, modifiers. The body is optional; when it is null the walk starts at
     * the throws list.
     */
    public void caseAMethodDecl(AMethodDecl node)
    {
        inAMethodDecl(node);
        if(node.getBody() != null)
        {
            node.getBody().apply(this);
        }
        {
            // Thrown types are visited last to first; an empty throws list skips directly to the
            // parameters.
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getThrows());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        {
            // Parameters are ALocalDecl nodes visited last to first, so for parameters [a, b] the
            // declaration of b is walked before a, each through caseALocalDecl.
            List<ALocalDecl> copy = new ArrayList<ALocalDecl>(node.getParameters());
            Collections.reverse(copy);
            for(ALocalDecl e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // These dims come after the name and before the return type in the walk; an empty list
            // produces no callbacks.
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getReturnType() != null)
        {
            node.getReturnType().apply(this);
        }
        {
            // Method type parameters are reached near the end, after the return type; with [T, U]
            // the order is U then T.
            List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
            Collections.reverse(copy);
            for(ATypeParameter e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        outAMethodDecl(node);
    }

    public void inATypeDecl(ATypeDecl node)
    {
        defaultInPDecl(node);
    }

    public void outATypeDecl(ATypeDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Wraps a nested type declaration as a member and only forwards to the inner declaration, so a
     * nested class fires the PDecl category hooks here and the PTypeDecl category hooks on the
     * inner node.
     */
    public void caseATypeDecl(ATypeDecl node)
    {
        inATypeDecl(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outATypeDecl(node);
    }

    public void inAConstructorDecl(AConstructorDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAConstructorDecl(AConstructorDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Mirrors caseAMethodDecl without return type or dims: body, throws, parameters, name, type
     * parameters, modifiers, each list reversed and the body skipped when null.
     */
    public void caseAConstructorDecl(AConstructorDecl node)
    {
        inAConstructorDecl(node);
        if(node.getBody() != null)
        {
            node.getBody().apply(this);
        }
        {
            List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getThrows());
            Collections.reverse(copy);
            for(AReferenceType e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<ALocalDecl> copy = new ArrayList<ALocalDecl>(node.getParameters());
            Collections.reverse(copy);
            for(ALocalDecl e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
            Collections.reverse(copy);
            for(ATypeParameter e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        outAConstructorDecl(node);
    }

    public void inAInitDecl(AInitDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAInitDecl(AInitDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * An instance initializer has only a block; a null block leaves the in and out hooks with
     * nothing between them.
     */
    public void caseAInitDecl(AInitDecl node)
    {
        inAInitDecl(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outAInitDecl(node);
    }

    public void inAStaticInitDecl(AStaticInitDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAStaticInitDecl(AStaticInitDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Same shape as caseAInitDecl, but it fires the AStaticInitDecl hooks; both kinds share
     * defaultInPDecl, so only the specific hooks tell static from instance initializers.
     */
    public void caseAStaticInitDecl(AStaticInitDecl node)
    {
        inAStaticInitDecl(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outAStaticInitDecl(node);
    }

    public void inAAnnotationDecl(AAnnotationDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAAnnotationDecl(AAnnotationDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Annotation members visit the optional expression first, then name, type, modifiers in
     * reverse, and the token.
     */
    public void caseAAnnotationDecl(AAnnotationDecl node)
    {
        inAAnnotationDecl(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnnotationDecl(node);
    }

    public void inABody(ABody node)
    {
        defaultInPBody(node);
    }

    public void outABody(ABody node)
    {
        defaultOutPBody(node);
    }

    /**
     * A body only forwards to its block, putting the PBody category hooks around the block's own
     * callbacks.
     */
    public void caseABody(ABody node)
    {
        inABody(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outABody(node);
    }

    public void inABlock(ABlock node)
    {
        defaultInPBlock(node);
    }

    public void outABlock(ABlock node)
    {
        defaultOutPBlock(node);
    }

    /**
     * Statements are visited last to first, then the block token. With statements [s1, s2, s3] the
     * callbacks are inABlock, s3, s2, s1, token, outABlock, so any state a subclass threads
     * through the statements flows from the last statement toward the first.
     */
    public void caseABlock(ABlock node)
    {
        inABlock(node);
        {
            List<PStm> copy = new ArrayList<PStm>(node.getStatements());
            Collections.reverse(copy);
            for(PStm e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABlock(node);
    }

    public void inALocalDecl(ALocalDecl node)
    {
        defaultInPLocalDecl(node);
    }

    public void outALocalDecl(ALocalDecl node)
    {
        defaultOutPLocalDecl(node);
    }

    /**
     * Name first, then dims in reverse, then the type and modifiers. Dims here are PDim, so both
     * bracket and ellipsis forms can appear, unlike the ABracketDim-only lists of fields and
     * methods.
     */
    public void caseALocalDecl(ALocalDecl node)
    {
        inALocalDecl(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PDim> copy = new ArrayList<PDim>(node.getDims());
            Collections.reverse(copy);
            for(PDim e : copy)
            {
                e.apply(this);
            }
        }
        // The declared type is optional and skipped when null; it is visited after the name, so a
        // hook on the name cannot rely on the type having been seen.
        if(node.getLocalType() != null)
        {
            node.getLocalType().apply(this);
        }
        {
            List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
            Collections.reverse(copy);
            for(PModifier e : copy)
            {
                e.apply(this);
            }
        }
        outALocalDecl(node);
    }

    /**
     * Every statement kind, including ASwitchBlockStm, reaches defaultInPStm, so one override
     * there sees each statement node.
     */
    public void inAEmptyStm(AEmptyStm node)
    {
        defaultInPStm(node);
    }

    public void outAEmptyStm(AEmptyStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * An empty statement carries only its token; a null token leaves a bare in/out pair.
     */
    public void caseAEmptyStm(AEmptyStm node)
    {
        inAEmptyStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEmptyStm(node);
    }

    public void inATypeStm(ATypeStm node)
    {
        defaultInPStm(node);
    }

    public void outATypeStm(ATypeStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Forwards to a local type declaration, so a local class fires the PStm category hooks here
     * and the PTypeDecl hooks on the inner node.
     */
    public void caseATypeStm(ATypeStm node)
    {
        inATypeStm(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outATypeStm(node);
    }

    public void inABlockStm(ABlockStm node)
    {
        defaultInPStm(node);
    }

    public void outABlockStm(ABlockStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * A nested block statement forwards to its block, so the block's statements are walked in
     * reverse inside the PStm hooks.
     */
    public void caseABlockStm(ABlockStm node)
    {
        inABlockStm(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outABlockStm(node);
    }

    public void inASynchronizedStm(ASynchronizedStm node)
    {
        defaultInPStm(node);
    }

    public void outASynchronizedStm(ASynchronizedStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The guarded block is visited before the monitor expression, so hooks on the lock expression
     * fire after every statement inside the block.
     */
    public void caseASynchronizedStm(ASynchronizedStm node)
    {
        inASynchronizedStm(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        if(node.getMonitor() != null)
        {
            node.getMonitor().apply(this);
        }
        outASynchronizedStm(node);
    }

    public void inAIfStm(AIfStm node)
    {
        defaultInPStm(node);
    }

    public void outAIfStm(AIfStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is else branch, then branch, condition, token. The else branch is optional; when
     * getElseStm is null the walk begins at the then branch. With both present, a subclass
     * collecting results from branches sees the else result first.
     */
    public void caseAIfStm(AIfStm node)
    {
        inAIfStm(node);
        if(node.getElseStm() != null)
        {
            node.getElseStm().apply(this);
        }
        if(node.getIfStm() != null)
        {
            node.getIfStm().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAIfStm(node);
    }

    public void inAWhileStm(AWhileStm node)
    {
        defaultInPStm(node);
    }

    public void outAWhileStm(AWhileStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Body before condition, then token; a null body or condition is skipped.
     */
    public void caseAWhileStm(AWhileStm node)
    {
        inAWhileStm(node);
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAWhileStm(node);
    }

    public void inAForStm(AForStm node)
    {
        defaultInPStm(node);
    }

    public void outAForStm(AForStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Visits body, update, condition, then the init statements in reverse, then the token. Update
     * and condition are each optional and skipped when null, and an empty init list runs no
     * iterations.
     */
    public void caseAForStm(AForStm node)
    {
        inAForStm(node);
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        if(node.getUpdate() != null)
        {
            node.getUpdate().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        {
            // Init is a list of PStm, so several initializers come back in reverse: [i1, i2]
            // visits i2 then i1.
            List<PStm> copy = new ArrayList<PStm>(node.getInit());
            Collections.reverse(copy);
            for(PStm e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAForStm(node);
    }

    public void inAEnhancedForStm(AEnhancedForStm node)
    {
        defaultInPStm(node);
    }

    public void outAEnhancedForStm(AEnhancedForStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Body, then the collection expression, then the loop variable, then the token; the variable
     * is the last child seen before the token.
     */
    public void caseAEnhancedForStm(AEnhancedForStm node)
    {
        inAEnhancedForStm(node);
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        if(node.getCollection() != null)
        {
            node.getCollection().apply(this);
        }
        if(node.getVar() != null)
        {
            node.getVar().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEnhancedForStm(node);
    }

    public void inADoStm(ADoStm node)
    {
        defaultInPStm(node);
    }

    public void outADoStm(ADoStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Condition first, then body, then token. This is the reverse of caseAWhileStm, which visits
     * its body first, so code shared between the two loop kinds sees their parts in different
     * orders.
     */
    public void caseADoStm(ADoStm node)
    {
        inADoStm(node);
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADoStm(node);
    }

    public void inASwitchStm(ASwitchStm node)
    {
        defaultInPStm(node);
    }

    public void outASwitchStm(ASwitchStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Switch blocks are visited last to first, and only then the selector expression, so every
     * case body is walked before the value being switched on.
     */
    public void caseASwitchStm(ASwitchStm node)
    {
        inASwitchStm(node);
        {
            List<ASwitchBlockStm> copy = new ArrayList<ASwitchBlockStm>(node.getStatements());
            Collections.reverse(copy);
            for(ASwitchBlockStm e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASwitchStm(node);
    }

    public void inASwitchBlockStm(ASwitchBlockStm node)
    {
        defaultInPStm(node);
    }

    public void outASwitchBlockStm(ASwitchBlockStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Statements in reverse, then labels in reverse. A block with labels [L1, L2] and statements
     * [a, b] yields b, a, L2, L1.
     */
    public void caseASwitchBlockStm(ASwitchBlockStm node)
    {
        inASwitchBlockStm(node);
        {
            List<PStm> copy = new ArrayList<PStm>(node.getStatements());
            Collections.reverse(copy);
            for(PStm e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<PSwitchLabel> copy = new ArrayList<PSwitchLabel>(node.getLabels());
            Collections.reverse(copy);
            for(PSwitchLabel e : copy)
            {
                e.apply(this);
            }
        }
        outASwitchBlockStm(node);
    }

    public void inATryStm(ATryStm node)
    {
        defaultInPStm(node);
    }

    public void outATryStm(ATryStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Finally clause first, then catch clauses from last to first, then the try clause. ATryStm
     * has no token child of its own here, so the try clause is the last child visited.
     */
    public void caseATryStm(ATryStm node)
    {
        inATryStm(node);
        if(node.getFinallyClause() != null)
        {
            node.getFinallyClause().apply(this);
        }
        {
            // With catches [c1, c2] the order is finally, c2, c1, try; an empty catch list skips
            // straight to the try clause.
            List<ACatchClause> copy = new ArrayList<ACatchClause>(node.getCatchClause());
            Collections.reverse(copy);
            for(ACatchClause e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getTryClause() != null)
        {
            node.getTryClause().apply(this);
        }
        outATryStm(node);
    }

    public void inAThrowStm(AThrowStm node)
    {
        defaultInPStm(node);
    }

    public void outAThrowStm(AThrowStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Expression, then token; either is skipped when null.
     */
    public void caseAThrowStm(AThrowStm node)
    {
        inAThrowStm(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAThrowStm(node);
    }

    public void inABreakStm(ABreakStm node)
    {
        defaultInPStm(node);
    }

    public void outABreakStm(ABreakStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The label identifier is optional; when it is null only the token is visited.
     */
    public void caseABreakStm(ABreakStm node)
    {
        inABreakStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABreakStm(node);
    }

    public void inAContinueStm(AContinueStm node)
    {
        defaultInPStm(node);
    }

    public void outAContinueStm(AContinueStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Same rule as break: a null identifier is skipped, leaving only the token.
     */
    public void caseAContinueStm(AContinueStm node)
    {
        inAContinueStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAContinueStm(node);
    }

    public void inAReturnStm(AReturnStm node)
    {
        defaultInPStm(node);
    }

    public void outAReturnStm(AReturnStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The expression is optional and skipped when null, so a return with no value visits just its
     * token.
     */
    public void caseAReturnStm(AReturnStm node)
    {
        inAReturnStm(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAReturnStm(node);
    }

    public void inAAssertStm(AAssertStm node)
    {
        defaultInPStm(node);
    }

    public void outAAssertStm(AAssertStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Second expression first, then first, then token. The second part is optional and skipped
     * when null.
     */
    public void caseAAssertStm(AAssertStm node)
    {
        inAAssertStm(node);
        if(node.getSecond() != null)
        {
            node.getSecond().apply(this);
        }
        if(node.getFirst() != null)
        {
            node.getFirst().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAssertStm(node);
    }

    public void inALabelStm(ALabelStm node)
    {
        defaultInPStm(node);
    }

    public void outALabelStm(ALabelStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The labeled statement is walked before its identifier, so a hook on the label name fires
     * only after the whole statement under it.
     */
    public void caseALabelStm(ALabelStm node)
    {
        inALabelStm(node);
        if(node.getStm() != null)
        {
            node.getStm().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALabelStm(node);
    }

    public void inAExpStm(AExpStm node)
    {
        defaultInPStm(node);
    }

    public void outAExpStm(AExpStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Forwards to the single expression, wrapping its callbacks in the PStm hooks.
     */
    public void caseAExpStm(AExpStm node)
    {
        inAExpStm(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAExpStm(node);
    }

    public void inALocalDeclStm(ALocalDeclStm node)
    {
        defaultInPStm(node);
    }

    public void outALocalDeclStm(ALocalDeclStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Initializer first, then the declaration, so hooks on the initializer expression run before
     * the name and type of the variable it initializes; a null initializer is skipped.
     */
    public void caseALocalDeclStm(ALocalDeclStm node)
    {
        inALocalDeclStm(node);
        if(node.getInit() != null)
        {
            node.getInit().apply(this);
        }
        if(node.getLocalDecl() != null)
        {
            node.getLocalDecl().apply(this);
        }
        outALocalDeclStm(node);
    }

    public void inAListStm(AListStm node)
    {
        defaultInPStm(node);
    }

    public void outAListStm(AListStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Expressions are visited in reverse, then the token; with exps [e1, e2] the order is e2, e1,
     * token.
     */
    public void caseAListStm(AListStm node)
    {
        inAListStm(node);
        {
            List<PExp> copy = new ArrayList<PExp>(node.getExps());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAListStm(node);
    }

    public void inAConstructorInvocationStm(AConstructorInvocationStm node)
    {
        defaultInPStm(node);
    }

    public void outAConstructorInvocationStm(AConstructorInvocationStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Arguments in reverse, type arguments in reverse, then target and prefix, both optional.
     * There is no token child, so the prefix is the last thing visited when it is present.
     */
    public void caseAConstructorInvocationStm(AConstructorInvocationStm node)
    {
        inAConstructorInvocationStm(node);
        {
            List<PExp> copy = new ArrayList<PExp>(node.getArguments());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
            Collections.reverse(copy);
            for(PTypeArgument e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getTarget() != null)
        {
            node.getTarget().apply(this);
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        outAConstructorInvocationStm(node);
    }

    public void inATryClause(ATryClause node)
    {
        defaultInPTryClause(node);
    }

    public void outATryClause(ATryClause node)
    {
        defaultOutPTryClause(node);
    }

    /**
     * Block, then token.
     */
    public void caseATryClause(ATryClause node)
    {
        inATryClause(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outATryClause(node);
    }

    public void inACatchClause(ACatchClause node)
    {
        defaultInPCatchClause(node);
    }

    public void outACatchClause(ACatchClause node)
    {
        defaultOutPCatchClause(node);
    }

    /**
     * Block, then the parameter declaration, then the token; the caught parameter is seen after
     * the handler body.
     */
    public void caseACatchClause(ACatchClause node)
    {
        inACatchClause(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        if(node.getParameter() != null)
        {
            node.getParameter().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACatchClause(node);
    }

    public void inAFinallyClause(AFinallyClause node)
    {
        defaultInPFinallyClause(node);
    }

    public void outAFinallyClause(AFinallyClause node)
    {
        defaultOutPFinallyClause(node);
    }

    /**
     * Block, then token, each skipped when null.
     */
    public void caseAFinallyClause(AFinallyClause node)
    {
        inAFinallyClause(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFinallyClause(node);
    }

    public void inACaseSwitchLabel(ACaseSwitchLabel node)
    {
        defaultInPSwitchLabel(node);
    }

    public void outACaseSwitchLabel(ACaseSwitchLabel node)
    {
        defaultOutPSwitchLabel(node);
    }

    /**
     * Constant expression before the token.
     */
    public void caseACaseSwitchLabel(ACaseSwitchLabel node)
    {
        inACaseSwitchLabel(node);
        if(node.getConstant() != null)
        {
            node.getConstant().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACaseSwitchLabel(node);
    }

    public void inADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        defaultInPSwitchLabel(node);
    }

    public void outADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        defaultOutPSwitchLabel(node);
    }

    /**
     * A default label has only its token, so it fires the PSwitchLabel hooks around at most one
     * token visit.
     */
    public void caseADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        inADefaultSwitchLabel(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADefaultSwitchLabel(node);
    }

    public void inAAnnotationExp(AAnnotationExp node)
    {
        defaultInPExp(node);
    }

    public void outAAnnotationExp(AAnnotationExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Wraps an annotation used as a value and forwards to it, so the annotation's hooks fire
     * inside the PExp category hooks.
     */
    public void caseAAnnotationExp(AAnnotationExp node)
    {
        inAAnnotationExp(node);
        if(node.getAnnotation() != null)
        {
            node.getAnnotation().apply(this);
        }
        outAAnnotationExp(node);
    }

    public void inAArrayInitializerExp(AArrayInitializerExp node)
    {
        defaultInPExp(node);
    }

    public void outAArrayInitializerExp(AArrayInitializerExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Values in reverse, then token: values [v1, v2, v3] are visited v3, v2, v1.
     */
    public void caseAArrayInitializerExp(AArrayInitializerExp node)
    {
        inAArrayInitializerExp(node);
        {
            List<PExp> copy = new ArrayList<PExp>(node.getValues());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAArrayInitializerExp(node);
    }

    public void inAValuePairExp(AValuePairExp node)
    {
        defaultInPExp(node);
    }

    public void outAValuePairExp(AValuePairExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Value before identifier, so the name of the pair is seen after its value expression.
     */
    public void caseAValuePairExp(AValuePairExp node)
    {
        inAValuePairExp(node);
        if(node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAValuePairExp(node);
    }

    public void inAPrimaryExp(APrimaryExp node)
    {
        defaultInPExp(node);
    }

    public void outAPrimaryExp(APrimaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Bridges the PExp and PPrimary categories: both category hook pairs fire for every primary
     * used as an expression, the expression hooks outside the primary hooks.
     */
    public void caseAPrimaryExp(APrimaryExp node)
    {
        inAPrimaryExp(node);
        if(node.getPrimary() != null)
        {
            node.getPrimary().apply(this);
        }
        outAPrimaryExp(node);
    }

    public void inAAssignExp(AAssignExp node)
    {
        defaultInPExp(node);
    }

    public void outAAssignExp(AAssignExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Right-hand side, then operator, then left-hand side. For an assignment with an add-assign
     * operator, the callbacks reach the right side first, then the AAddAssignOp node, then the
     * target, so the value is handled before the place it is stored into.
     */
    public void caseAAssignExp(AAssignExp node)
    {
        inAAssignExp(node);
        if(node.getRhs() != null)
        {
            node.getRhs().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        outAAssignExp(node);
    }

    public void inAPreExp(APreExp node)
    {
        defaultInPExp(node);
    }

    public void outAPreExp(APreExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Operand before operator; caseAPostExp uses the same order, so prefix and postfix forms can
     * be told apart only by which specific hooks fire.
     */
    public void caseAPreExp(APreExp node)
    {
        inAPreExp(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        outAPreExp(node);
    }

    public void inAPostExp(APostExp node)
    {
        defaultInPExp(node);
    }

    public void outAPostExp(APostExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Same operand-then-operator order as the prefix form, with the APostExp hooks around it.
     */
    public void caseAPostExp(APostExp node)
    {
        inAPostExp(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        outAPostExp(node);
    }

    public void inAUnaryExp(AUnaryExp node)
    {
        defaultInPExp(node);
    }

    public void outAUnaryExp(AUnaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Operand, then the PUnop operator node.
     */
    public void caseAUnaryExp(AUnaryExp node)
    {
        inAUnaryExp(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        outAUnaryExp(node);
    }

    public void inACastExp(ACastExp node)
    {
        defaultInPExp(node);
    }

    public void outACastExp(ACastExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Expression, cast type, token; the type being cast to is seen after the expression being
     * cast.
     */
    public void caseACastExp(ACastExp node)
    {
        inACastExp(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getCastType() != null)
        {
            node.getCastType().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACastExp(node);
    }

    public void inABinaryExp(ABinaryExp node)
    {
        defaultInPExp(node);
    }

    public void outABinaryExp(ABinaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Right operand B, then left operand A, then the operator, unlike assignment, where the
     * operator sits between the two sides. For a node with A = x and B = y the order is y, x, op,
     * so both operands are fully walked before the operator.
     */
    public void caseABinaryExp(ABinaryExp node)
    {
        inABinaryExp(node);
        if(node.getB() != null)
        {
            node.getB().apply(this);
        }
        if(node.getA() != null)
        {
            node.getA().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        outABinaryExp(node);
    }

    public void inAInstanceofExp(AInstanceofExp node)
    {
        defaultInPExp(node);
    }

    public void outAInstanceofExp(AInstanceofExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Reference type before the tested expression, then token.
     */
    public void caseAInstanceofExp(AInstanceofExp node)
    {
        inAInstanceofExp(node);
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        if(node.getInstance() != null)
        {
            node.getInstance().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAInstanceofExp(node);
    }

    public void inAConditionalExp(AConditionalExp node)
    {
        defaultInPExp(node);
    }

    public void outAConditionalExp(AConditionalExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * False branch, true branch, condition, token: for a node with cond c, true t and false f the
     * order is f, t, c.
     */
    public void caseAConditionalExp(AConditionalExp node)
    {
        inAConditionalExp(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        if(node.getCond() != null)
        {
            node.getCond().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAConditionalExp(node);
    }

    public void inANamePrimary(ANamePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANamePrimary(ANamePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Forwards to the name, whose identifiers are visited last to first by caseAName.
     */
    public void caseANamePrimary(ANamePrimary node)
    {
        inANamePrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outANamePrimary(node);
    }

    public void inANewPrimary(ANewPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANewPrimary(ANewPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Optional type declaration first, then arguments in reverse, class type, type arguments in
     * reverse, optional prefix, token. When getTypeDecl is null the walk starts at the arguments.
     */
    public void caseANewPrimary(ANewPrimary node)
    {
        inANewPrimary(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        {
            List<PExp> copy = new ArrayList<PExp>(node.getArguments());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getClassType() != null)
        {
            node.getClassType().apply(this);
        }
        {
            List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
            Collections.reverse(copy);
            for(PTypeArgument e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANewPrimary(node);
    }

    public void inANewArrayPrimary(ANewArrayPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANewArrayPrimary(ANewArrayPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Initializer, bracket dims reversed, defined-dim expressions reversed, base type, token.
     * DefinedDim is a list of expressions while Dims is a list of bracket nodes, so the two kinds
     * arrive in separate runs, brackets before expressions.
     */
    public void caseANewArrayPrimary(ANewArrayPrimary node)
    {
        inANewArrayPrimary(node);
        if(node.getInitializer() != null)
        {
            node.getInitializer().apply(this);
        }
        {
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<PExp> copy = new ArrayList<PExp>(node.getDefinedDim());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANewArrayPrimary(node);
    }

    public void inALiteralPrimary(ALiteralPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outALiteralPrimary(ALiteralPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Forwards to the literal, so the PPrimary hooks surround the PLiteral hooks.
     */
    public void caseALiteralPrimary(ALiteralPrimary node)
    {
        inALiteralPrimary(node);
        if(node.getLiteral() != null)
        {
            node.getLiteral().apply(this);
        }
        outALiteralPrimary(node);
    }

    public void inAThisPrimary(AThisPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAThisPrimary(AThisPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Token only.
     */
    public void caseAThisPrimary(AThisPrimary node)
    {
        inAThisPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAThisPrimary(node);
    }

    public void inASuperPrimary(ASuperPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outASuperPrimary(ASuperPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Token only, like caseAThisPrimary; only the hook names differ.
     */
    public void caseASuperPrimary(ASuperPrimary node)
    {
        inASuperPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASuperPrimary(node);
    }

    public void inAParenthesePrimary(AParenthesePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAParenthesePrimary(AParenthesePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Inner expression, then token.
     */
    public void caseAParenthesePrimary(AParenthesePrimary node)
    {
        inAParenthesePrimary(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAParenthesePrimary(node);
    }

    public void inAQualifiedThisPrimary(AQualifiedThisPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAQualifiedThisPrimary(AQualifiedThisPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Qualifying name, then token.
     */
    public void caseAQualifiedThisPrimary(AQualifiedThisPrimary node)
    {
        inAQualifiedThisPrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAQualifiedThisPrimary(node);
    }

    public void inAQualifiedSuperPrimary(AQualifiedSuperPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAQualifiedSuperPrimary(AQualifiedSuperPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Qualifying name, then token, mirroring the qualified this form.
     */
    public void caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node)
    {
        inAQualifiedSuperPrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAQualifiedSuperPrimary(node);
    }

    public void inAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Dims in reverse, then the base type, then token.
     */
    public void caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node)
    {
        inAPrimitiveTypeClassPrimary(node);
        {
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPrimitiveTypeClassPrimary(node);
    }

    public void inANormalTypeClassPrimary(ANormalTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANormalTypeClassPrimary(ANormalTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Dims in reverse, then the name, then token.
     */
    public void caseANormalTypeClassPrimary(ANormalTypeClassPrimary node)
    {
        inANormalTypeClassPrimary(node);
        {
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANormalTypeClassPrimary(node);
    }

    public void inAVoidTypeClassPrimary(AVoidTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAVoidTypeClassPrimary(AVoidTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Token only.
     */
    public void caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node)
    {
        inAVoidTypeClassPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVoidTypeClassPrimary(node);
    }

    public void inAMethodInvocationPrimary(AMethodInvocationPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAMethodInvocationPrimary(AMethodInvocationPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Arguments reversed, then the method name, type arguments reversed, and the optional prefix.
     * With arguments [x, y], type arguments [T] and prefix p, the order is y, x, name, T, p; there
     * is no token child.
     */
    public void caseAMethodInvocationPrimary(AMethodInvocationPrimary node)
    {
        inAMethodInvocationPrimary(node);
        {
            List<PExp> copy = new ArrayList<PExp>(node.getArguments());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
            Collections.reverse(copy);
            for(PTypeArgument e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        outAMethodInvocationPrimary(node);
    }

    public void inAArrayAccessPrimary(AArrayAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAArrayAccessPrimary(AArrayAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Index, then base, then token; the array expression is walked after the index expression.
     */
    public void caseAArrayAccessPrimary(AArrayAccessPrimary node)
    {
        inAArrayAccessPrimary(node);
        if(node.getIndex() != null)
        {
            node.getIndex().apply(this);
        }
        if(node.getBase() != null)
        {
            node.getBase().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAArrayAccessPrimary(node);
    }

    public void inAFieldAccessPrimary(AFieldAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAFieldAccessPrimary(AFieldAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Name, prefix, token: the field name is seen before the expression it is read from.
     */
    public void caseAFieldAccessPrimary(AFieldAccessPrimary node)
    {
        inAFieldAccessPrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFieldAccessPrimary(node);
    }

    public void inAArrayLengthPrimary(AArrayLengthPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAArrayLengthPrimary(AArrayLengthPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Prefix, then token.
     */
    public void caseAArrayLengthPrimary(AArrayLengthPrimary node)
    {
        inAArrayLengthPrimary(node);
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAArrayLengthPrimary(node);
    }

    public void inALocalAccessPrimary(ALocalAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outALocalAccessPrimary(ALocalAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Forwards to the name only.
     */
    public void caseALocalAccessPrimary(ALocalAccessPrimary node)
    {
        inALocalAccessPrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outALocalAccessPrimary(node);
    }

    public void inATypePrimary(ATypePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outATypePrimary(ATypePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Forwards to the name only, under the PPrimary hooks.
     */
    public void caseATypePrimary(ATypePrimary node)
    {
        inATypePrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outATypePrimary(node);
    }

    public void inAXmlPrimary(AXmlPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAXmlPrimary(AXmlPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * XML content items reversed, then token.
     */
    public void caseAXmlPrimary(AXmlPrimary node)
    {
        inAXmlPrimary(node);
        {
            List<PXmlContent> copy = new ArrayList<PXmlContent>(node.getContent());
            Collections.reverse(copy);
            for(PXmlContent e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAXmlPrimary(node);
    }

    /**
     * Annotation modifiers and keyword modifiers all reach defaultInPModifier.
     */
    public void inAAnnotationModifier(AAnnotationModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAAnnotationModifier(AAnnotationModifier node)
    {
        defaultOutPModifier(node);
    }

    /**
     * The only modifier kind with a child node other than a token: it forwards to the annotation.
     */
    public void caseAAnnotationModifier(AAnnotationModifier node)
    {
        inAAnnotationModifier(node);
        if(node.getAnnotation() != null)
        {
            node.getAnnotation().apply(this);
        }
        outAAnnotationModifier(node);
    }

    public void inAPublicModifier(APublicModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAPublicModifier(APublicModifier node)
    {
        defaultOutPModifier(node);
    }

    /**
     * Keyword modifiers carry just a token; this and the other keyword modifier cases differ only
     * in which specific hooks fire.
     */
    public void caseAPublicModifier(APublicModifier node)
    {
        inAPublicModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPublicModifier(node);
    }

    public void inAProtectedModifier(AProtectedModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAProtectedModifier(AProtectedModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAProtectedModifier(AProtectedModifier node)
    {
        inAProtectedModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAProtectedModifier(node);
    }

    public void inAPrivateModifier(APrivateModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAPrivateModifier(APrivateModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAPrivateModifier(APrivateModifier node)
    {
        inAPrivateModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPrivateModifier(node);
    }

    public void inAStaticModifier(AStaticModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAStaticModifier(AStaticModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAStaticModifier(AStaticModifier node)
    {
        inAStaticModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAStaticModifier(node);
    }

    public void inAAbstractModifier(AAbstractModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAAbstractModifier(AAbstractModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAAbstractModifier(AAbstractModifier node)
    {
        inAAbstractModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAbstractModifier(node);
    }

    public void inAFinalModifier(AFinalModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAFinalModifier(AFinalModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAFinalModifier(AFinalModifier node)
    {
        inAFinalModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFinalModifier(node);
    }

    public void inANativeModifier(ANativeModifier node)
    {
        defaultInPModifier(node);
    }

    public void outANativeModifier(ANativeModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseANativeModifier(ANativeModifier node)
    {
        inANativeModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANativeModifier(node);
    }

    public void inASynchronizedModifier(ASynchronizedModifier node)
    {
        defaultInPModifier(node);
    }

    public void outASynchronizedModifier(ASynchronizedModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseASynchronizedModifier(ASynchronizedModifier node)
    {
        inASynchronizedModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASynchronizedModifier(node);
    }

    public void inATransientModifier(ATransientModifier node)
    {
        defaultInPModifier(node);
    }

    public void outATransientModifier(ATransientModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseATransientModifier(ATransientModifier node)
    {
        inATransientModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outATransientModifier(node);
    }

    public void inAVolatileModifier(AVolatileModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAVolatileModifier(AVolatileModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAVolatileModifier(AVolatileModifier node)
    {
        inAVolatileModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVolatileModifier(node);
    }

    public void inAStrictfpModifier(AStrictfpModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAStrictfpModifier(AStrictfpModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAStrictfpModifier(AStrictfpModifier node)
    {
        inAStrictfpModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAStrictfpModifier(node);
    }

    public void inAReferenceType(AReferenceType node)
    {
        defaultInPType(node);
    }

    public void outAReferenceType(AReferenceType node)
    {
        defaultOutPType(node);
    }

    /**
     * Generic identifiers reversed; for a reference type with identifiers [a, b, C], C is visited
     * first, with its type arguments, and a last.
     */
    public void caseAReferenceType(AReferenceType node)
    {
        inAReferenceType(node);
        {
            List<AGenericIdentifier> copy = new ArrayList<AGenericIdentifier>(node.getIdentifiers());
            Collections.reverse(copy);
            for(AGenericIdentifier e : copy)
            {
                e.apply(this);
            }
        }
        outAReferenceType(node);
    }

    public void inAArrayType(AArrayType node)
    {
        defaultInPType(node);
    }

    public void outAArrayType(AArrayType node)
    {
        defaultOutPType(node);
    }

    /**
     * Dims reversed, then the base type.
     */
    public void caseAArrayType(AArrayType node)
    {
        inAArrayType(node);
        {
            List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
            Collections.reverse(copy);
            for(ABracketDim e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        outAArrayType(node);
    }

    /**
     * Primitive and void types each carry only a token and reach the shared PType category hooks.
     */
    public void inAByteType(AByteType node)
    {
        defaultInPType(node);
    }

    public void outAByteType(AByteType node)
    {
        defaultOutPType(node);
    }

    public void caseAByteType(AByteType node)
    {
        inAByteType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAByteType(node);
    }

    public void inAShortType(AShortType node)
    {
        defaultInPType(node);
    }

    public void outAShortType(AShortType node)
    {
        defaultOutPType(node);
    }

    public void caseAShortType(AShortType node)
    {
        inAShortType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShortType(node);
    }

    public void inAIntType(AIntType node)
    {
        defaultInPType(node);
    }

    public void outAIntType(AIntType node)
    {
        defaultOutPType(node);
    }

    public void caseAIntType(AIntType node)
    {
        inAIntType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAIntType(node);
    }

    public void inALongType(ALongType node)
    {
        defaultInPType(node);
    }

    public void outALongType(ALongType node)
    {
        defaultOutPType(node);
    }

    public void caseALongType(ALongType node)
    {
        inALongType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALongType(node);
    }

    public void inACharType(ACharType node)
    {
        defaultInPType(node);
    }

    public void outACharType(ACharType node)
    {
        defaultOutPType(node);
    }

    public void caseACharType(ACharType node)
    {
        inACharType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACharType(node);
    }

    public void inAFloatType(AFloatType node)
    {
        defaultInPType(node);
    }

    public void outAFloatType(AFloatType node)
    {
        defaultOutPType(node);
    }

    public void caseAFloatType(AFloatType node)
    {
        inAFloatType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFloatType(node);
    }

    public void inADoubleType(ADoubleType node)
    {
        defaultInPType(node);
    }

    public void outADoubleType(ADoubleType node)
    {
        defaultOutPType(node);
    }

    public void caseADoubleType(ADoubleType node)
    {
        inADoubleType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADoubleType(node);
    }

    public void inABooleanType(ABooleanType node)
    {
        defaultInPType(node);
    }

    public void outABooleanType(ABooleanType node)
    {
        defaultOutPType(node);
    }

    public void caseABooleanType(ABooleanType node)
    {
        inABooleanType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABooleanType(node);
    }

    public void inAVoidType(AVoidType node)
    {
        defaultInPType(node);
    }

    public void outAVoidType(AVoidType node)
    {
        defaultOutPType(node);
    }

    public void caseAVoidType(AVoidType node)
    {
        inAVoidType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVoidType(node);
    }

    public void inANullType(ANullType node)
    {
        defaultInPType(node);
    }

    public void outANullType(ANullType node)
    {
        defaultOutPType(node);
    }

    /**
     * No children, so only the two hooks run, back to back.
     */
    public void caseANullType(ANullType node)
    {
        inANullType(node);
        outANullType(node);
    }

    public void inAInferedType(AInferedType node)
    {
        defaultInPType(node);
    }

    public void outAInferedType(AInferedType node)
    {
        defaultOutPType(node);
    }

    /**
     * Also childless: in and out hooks fire with nothing between them.
     */
    public void caseAInferedType(AInferedType node)
    {
        inAInferedType(node);
        outAInferedType(node);
    }

    public void inAName(AName node)
    {
        defaultInPName(node);
    }

    public void outAName(AName node)
    {
        defaultOutPName(node);
    }

    /**
     * Identifiers are TIdentifier tokens visited from last to first; for identifiers [a, b, c] the
     * token c is visited first.
     */
    public void caseAName(AName node)
    {
        inAName(node);
        {
            List<TIdentifier> copy = new ArrayList<TIdentifier>(node.getIdentifiers());
            Collections.reverse(copy);
            for(TIdentifier e : copy)
            {
                e.apply(this);
            }
        }
        outAName(node);
    }

    public void inAGenericIdentifier(AGenericIdentifier node)
    {
        defaultInPGenericIdentifier(node);
    }

    public void outAGenericIdentifier(AGenericIdentifier node)
    {
        defaultOutPGenericIdentifier(node);
    }

    /**
     * Type arguments reversed, then the name.
     */
    public void caseAGenericIdentifier(AGenericIdentifier node)
    {
        inAGenericIdentifier(node);
        {
            List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
            Collections.reverse(copy);
            for(PTypeArgument e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAGenericIdentifier(node);
    }

    public void inATypeParameter(ATypeParameter node)
    {
        defaultInPTypeParameter(node);
    }

    public void outATypeParameter(ATypeParameter node)
    {
        defaultOutPTypeParameter(node);
    }

    /**
     * Bounds reversed, then the name; with bounds [B1, B2], B2 is visited first.
     */
    public void caseATypeParameter(ATypeParameter node)
    {
        inATypeParameter(node);
        {
            List<PType> copy = new ArrayList<PType>(node.getBounds());
            Collections.reverse(copy);
            for(PType e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outATypeParameter(node);
    }

    public void inAReferenceTypeArgument(AReferenceTypeArgument node)
    {
        defaultInPTypeArgument(node);
    }

    public void outAReferenceTypeArgument(AReferenceTypeArgument node)
    {
        defaultOutPTypeArgument(node);
    }

    /**
     * Forwards to the reference type.
     */
    public void caseAReferenceTypeArgument(AReferenceTypeArgument node)
    {
        inAReferenceTypeArgument(node);
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        outAReferenceTypeArgument(node);
    }

    public void inAWildcardTypeArgument(AWildcardTypeArgument node)
    {
        defaultInPTypeArgument(node);
    }

    public void outAWildcardTypeArgument(AWildcardTypeArgument node)
    {
        defaultOutPTypeArgument(node);
    }

    /**
     * Forwards to the wildcard.
     */
    public void caseAWildcardTypeArgument(AWildcardTypeArgument node)
    {
        inAWildcardTypeArgument(node);
        if(node.getWildcard() != null)
        {
            node.getWildcard().apply(this);
        }
        outAWildcardTypeArgument(node);
    }

    public void inAUnboundedWildcard(AUnboundedWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outAUnboundedWildcard(AUnboundedWildcard node)
    {
        defaultOutPWildcard(node);
    }

    /**
     * Token only.
     */
    public void caseAUnboundedWildcard(AUnboundedWildcard node)
    {
        inAUnboundedWildcard(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUnboundedWildcard(node);
    }

    public void inAExtendsWildcard(AExtendsWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outAExtendsWildcard(AExtendsWildcard node)
    {
        defaultOutPWildcard(node);
    }

    /**
     * Bound type, then token.
     */
    public void caseAExtendsWildcard(AExtendsWildcard node)
    {
        inAExtendsWildcard(node);
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAExtendsWildcard(node);
    }

    public void inASuperWildcard(ASuperWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outASuperWildcard(ASuperWildcard node)
    {
        defaultOutPWildcard(node);
    }

    /**
     * Bound type, then token, like the extends form.
     */
    public void caseASuperWildcard(ASuperWildcard node)
    {
        inASuperWildcard(node);
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASuperWildcard(node);
    }

    public void inAAnnotation(AAnnotation node)
    {
        defaultInPAnnotation(node);
    }

    public void outAAnnotation(AAnnotation node)
    {
        defaultOutPAnnotation(node);
    }

    /**
     * Element expressions from getExp reversed, then name, then token.
     */
    public void caseAAnnotation(AAnnotation node)
    {
        inAAnnotation(node);
        {
            List<PExp> copy = new ArrayList<PExp>(node.getExp());
            Collections.reverse(copy);
            for(PExp e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnnotation(node);
    }

    public void inABracketDim(ABracketDim node)
    {
        defaultInPDim(node);
    }

    public void outABracketDim(ABracketDim node)
    {
        defaultOutPDim(node);
    }

    /**
     * Both PDim kinds carry only a token; bracket and ellipsis dims differ only in which specific
     * hooks fire.
     */
    public void caseABracketDim(ABracketDim node)
    {
        inABracketDim(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABracketDim(node);
    }

    public void inAEllipsisDim(AEllipsisDim node)
    {
        defaultInPDim(node);
    }

    public void outAEllipsisDim(AEllipsisDim node)
    {
        defaultOutPDim(node);
    }

    public void caseAEllipsisDim(AEllipsisDim node)
    {
        inAEllipsisDim(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEllipsisDim(node);
    }

    /**
     * Every assignment operator kind reaches defaultInPAssignOp.
     */
    public void inAAssignOp(AAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAssignOp(AAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    /**
     * Assignment operators carry only a token; each kind below follows this same pattern.
     */
    public void caseAAssignOp(AAssignOp node)
    {
        inAAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAssignOp(node);
    }

    public void inAMultAssignOp(AMultAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAMultAssignOp(AMultAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAMultAssignOp(AMultAssignOp node)
    {
        inAMultAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMultAssignOp(node);
    }

    public void inADivAssignOp(ADivAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outADivAssignOp(ADivAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseADivAssignOp(ADivAssignOp node)
    {
        inADivAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADivAssignOp(node);
    }

    public void inAModAssignOp(AModAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAModAssignOp(AModAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAModAssignOp(AModAssignOp node)
    {
        inAModAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAModAssignOp(node);
    }

    public void inAAddAssignOp(AAddAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAddAssignOp(AAddAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAAddAssignOp(AAddAssignOp node)
    {
        inAAddAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAddAssignOp(node);
    }

    public void inASubAssignOp(ASubAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outASubAssignOp(ASubAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseASubAssignOp(ASubAssignOp node)
    {
        inASubAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASubAssignOp(node);
    }

    public void inAShlAssignOp(AShlAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAShlAssignOp(AShlAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAShlAssignOp(AShlAssignOp node)
    {
        inAShlAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShlAssignOp(node);
    }

    public void inASshrAssignOp(ASshrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outASshrAssignOp(ASshrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseASshrAssignOp(ASshrAssignOp node)
    {
        inASshrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASshrAssignOp(node);
    }

    public void inAUshrAssignOp(AUshrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAUshrAssignOp(AUshrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAUshrAssignOp(AUshrAssignOp node)
    {
        inAUshrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUshrAssignOp(node);
    }

    public void inAAndAssignOp(AAndAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAndAssignOp(AAndAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAAndAssignOp(AAndAssignOp node)
    {
        inAAndAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndAssignOp(node);
    }

    public void inAXorAssignOp(AXorAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAXorAssignOp(AXorAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAXorAssignOp(AXorAssignOp node)
    {
        inAXorAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAXorAssignOp(node);
    }

    public void inAOrAssignOp(AOrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAOrAssignOp(AOrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAOrAssignOp(AOrAssignOp node)
    {
        inAOrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrAssignOp(node);
    }

    public void inAPlugAssignOp(APlugAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAPlugAssignOp(APlugAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    /**
     * Handled like the other assignment operators: token only.
     */
    public void caseAPlugAssignOp(APlugAssignOp node)
    {
        inAPlugAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlugAssignOp(node);
    }

    /**
     * Every binary operator kind reaches defaultInPBinop.
     */
    public void inAMultBinop(AMultBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAMultBinop(AMultBinop node)
    {
        defaultOutPBinop(node);
    }

    /**
     * Binary operators carry only a token; each kind below repeats this pattern.
     */
    public void caseAMultBinop(AMultBinop node)
    {
        inAMultBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMultBinop(node);
    }

    public void inADivBinop(ADivBinop node)
    {
        defaultInPBinop(node);
    }

    public void outADivBinop(ADivBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseADivBinop(ADivBinop node)
    {
        inADivBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADivBinop(node);
    }

    public void inAModBinop(AModBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAModBinop(AModBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAModBinop(AModBinop node)
    {
        inAModBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAModBinop(node);
    }

    public void inAAddBinop(AAddBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAddBinop(AAddBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAddBinop(AAddBinop node)
    {
        inAAddBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAddBinop(node);
    }

    public void inASubBinop(ASubBinop node)
    {
        defaultInPBinop(node);
    }

    public void outASubBinop(ASubBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseASubBinop(ASubBinop node)
    {
        inASubBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASubBinop(node);
    }

    public void inAShlBinop(AShlBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAShlBinop(AShlBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAShlBinop(AShlBinop node)
    {
        inAShlBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShlBinop(node);
    }

    public void inASshrBinop(ASshrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outASshrBinop(ASshrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseASshrBinop(ASshrBinop node)
    {
        inASshrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASshrBinop(node);
    }

    public void inAUshrBinop(AUshrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAUshrBinop(AUshrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAUshrBinop(AUshrBinop node)
    {
        inAUshrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUshrBinop(node);
    }

    public void inAAndBinop(AAndBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAndBinop(AAndBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAndBinop(AAndBinop node)
    {
        inAAndBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndBinop(node);
    }

    public void inAAndAndBinop(AAndAndBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAndAndBinop(AAndAndBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAndAndBinop(AAndAndBinop node)
    {
        inAAndAndBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndAndBinop(node);
    }

    public void inAXorBinop(AXorBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAXorBinop(AXorBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAXorBinop(AXorBinop node)
    {
        inAXorBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAXorBinop(node);
    }

    public void inAOrBinop(AOrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAOrBinop(AOrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAOrBinop(AOrBinop node)
    {
        inAOrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrBinop(node);
    }

    public void inAOrOrBinop(AOrOrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAOrOrBinop(AOrOrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAOrOrBinop(AOrOrBinop node)
    {
        inAOrOrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrOrBinop(node);
    }

    public void inALtBinop(ALtBinop node)
    {
        defaultInPBinop(node);
    }

    public void outALtBinop(ALtBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseALtBinop(ALtBinop node)
    {
        inALtBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALtBinop(node);
    }

    public void inAGtBinop(AGtBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAGtBinop(AGtBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAGtBinop(AGtBinop node)
    {
        inAGtBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAGtBinop(node);
    }

    public void inALtEqBinop(ALtEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outALtEqBinop(ALtEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseALtEqBinop(ALtEqBinop node)
    {
        inALtEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALtEqBinop(node);
    }

    public void inAGtEqBinop(AGtEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAGtEqBinop(AGtEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAGtEqBinop(AGtEqBinop node)
    {
        inAGtEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAGtEqBinop(node);
    }

    public void inAEqBinop(AEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAEqBinop(AEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAEqBinop(AEqBinop node)
    {
        inAEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEqBinop(node);
    }

    public void inANeqBinop(ANeqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outANeqBinop(ANeqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseANeqBinop(ANeqBinop node)
    {
        inANeqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANeqBinop(node);
    }

    public void inAPlugBinop(APlugBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAPlugBinop(APlugBinop node)
    {
        defaultOutPBinop(node);
    }

    /**
     * Same token-only pattern as the other binary operators.
     */
    public void caseAPlugBinop(APlugBinop node)
    {
        inAPlugBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlugBinop(node);
    }

    /**
     * The plus, minus, complement and not operators share defaultInPUnop.
     */
    public void inAPlusUnop(APlusUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAPlusUnop(APlusUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAPlusUnop(APlusUnop node)
    {
        inAPlusUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlusUnop(node);
    }

    public void inAMinusUnop(AMinusUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAMinusUnop(AMinusUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAMinusUnop(AMinusUnop node)
    {
        inAMinusUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMinusUnop(node);
    }

    public void inAComplementUnop(AComplementUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAComplementUnop(AComplementUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAComplementUnop(AComplementUnop node)
    {
        inAComplementUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAComplementUnop(node);
    }

    public void inANotUnop(ANotUnop node)
    {
        defaultInPUnop(node);
    }

    public void outANotUnop(ANotUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseANotUnop(ANotUnop node)
    {
        inANotUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANotUnop(node);
    }

    /**
     * ADecOp and AIncOp reach defaultInPOp, not defaultInPUnop, so overriding defaultInPUnop does
     * not see increments or decrements.
     */
    public void inADecOp(ADecOp node)
    {
        defaultInPOp(node);
    }

    public void outADecOp(ADecOp node)
    {
        defaultOutPOp(node);
    }

    public void caseADecOp(ADecOp node)
    {
        inADecOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADecOp(node);
    }

    public void inAIncOp(AIncOp node)
    {
        defaultInPOp(node);
    }

    public void outAIncOp(AIncOp node)
    {
        defaultOutPOp(node);
    }

    public void caseAIncOp(AIncOp node)
    {
        inAIncOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAIncOp(node);
    }

    public void inAIntegerLiteral(AIntegerLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAIntegerLiteral(AIntegerLiteral node)
    {
        defaultOutPLiteral(node);
    }

    /**
     * Each literal kind forwards to its single token through a kind-specific getter and is skipped
     * when that token is null.
     */
    public void caseAIntegerLiteral(AIntegerLiteral node)
    {
        inAIntegerLiteral(node);
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        outAIntegerLiteral(node);
    }

    public void inAFloatingPointLiteral(AFloatingPointLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAFloatingPointLiteral(AFloatingPointLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseAFloatingPointLiteral(AFloatingPointLiteral node)
    {
        inAFloatingPointLiteral(node);
        if(node.getFloatingPointLiteral() != null)
        {
            node.getFloatingPointLiteral().apply(this);
        }
        outAFloatingPointLiteral(node);
    }

    public void inABooleanLiteral(ABooleanLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outABooleanLiteral(ABooleanLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseABooleanLiteral(ABooleanLiteral node)
    {
        inABooleanLiteral(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        outABooleanLiteral(node);
    }

    public void inACharacterLiteral(ACharacterLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outACharacterLiteral(ACharacterLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseACharacterLiteral(ACharacterLiteral node)
    {
        inACharacterLiteral(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        outACharacterLiteral(node);
    }

    public void inAStringLiteral(AStringLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAStringLiteral(AStringLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseAStringLiteral(AStringLiteral node)
    {
        inAStringLiteral(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAStringLiteral(node);
    }

    public void inANullLiteral(ANullLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outANullLiteral(ANullLiteral node)
    {
        defaultOutPLiteral(node);
    }

    /**
     * Null literals have a token like the other literal kinds.
     */
    public void caseANullLiteral(ANullLiteral node)
    {
        inANullLiteral(node);
        if(node.getNullLiteral() != null)
        {
            node.getNullLiteral().apply(this);
        }
        outANullLiteral(node);
    }

    public void inAEmptyXmlElement(AEmptyXmlElement node)
    {
        defaultInPXmlElement(node);
    }

    public void outAEmptyXmlElement(AEmptyXmlElement node)
    {
        defaultOutPXmlElement(node);
    }

    /**
     * Attributes reversed, then name.
     */
    public void caseAEmptyXmlElement(AEmptyXmlElement node)
    {
        inAEmptyXmlElement(node);
        {
            List<AXmlAttribute> copy = new ArrayList<AXmlAttribute>(node.getAttributes());
            Collections.reverse(copy);
            for(AXmlAttribute e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAEmptyXmlElement(node);
    }

    public void inANonEmptyXmlElement(ANonEmptyXmlElement node)
    {
        defaultInPXmlElement(node);
    }

    public void outANonEmptyXmlElement(ANonEmptyXmlElement node)
    {
        defaultOutPXmlElement(node);
    }

    /**
     * End name first, then content reversed, attributes reversed, then start name. The closing
     * name is seen before anything inside the element, and the opening name last.
     */
    public void caseANonEmptyXmlElement(ANonEmptyXmlElement node)
    {
        inANonEmptyXmlElement(node);
        if(node.getEndName() != null)
        {
            node.getEndName().apply(this);
        }
        {
            List<PXmlContent> copy = new ArrayList<PXmlContent>(node.getContent());
            Collections.reverse(copy);
            for(PXmlContent e : copy)
            {
                e.apply(this);
            }
        }
        {
            List<AXmlAttribute> copy = new ArrayList<AXmlAttribute>(node.getAttributes());
            Collections.reverse(copy);
            for(AXmlAttribute e : copy)
            {
                e.apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outANonEmptyXmlElement(node);
    }

    public void inAXmlAttribute(AXmlAttribute node)
    {
        defaultInPXmlAttribute(node);
    }

    public void outAXmlAttribute(AXmlAttribute node)
    {
        defaultOutPXmlAttribute(node);
    }

    /**
     * Value, then name.
     */
    public void caseAXmlAttribute(AXmlAttribute node)
    {
        inAXmlAttribute(node);
        if(node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAXmlAttribute(node);
    }

    public void inAStringXmlAttrValue(AStringXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outAStringXmlAttrValue(AStringXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * Forwards to the string token.
     */
    public void caseAStringXmlAttrValue(AStringXmlAttrValue node)
    {
        inAStringXmlAttrValue(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outAStringXmlAttrValue(node);
    }

    public void inAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * Expression, then token.
     */
    public void caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node)
    {
        inAAnonymousGapXmlAttrValue(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnonymousGapXmlAttrValue(node);
    }

    public void inANamedGapXmlAttrValue(ANamedGapXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outANamedGapXmlAttrValue(ANamedGapXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * Forwards to the string token.
     */
    public void caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node)
    {
        inANamedGapXmlAttrValue(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outANamedGapXmlAttrValue(node);
    }

    public void inADataXmlContent(ADataXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outADataXmlContent(ADataXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Forwards to the data token.
     */
    public void caseADataXmlContent(ADataXmlContent node)
    {
        inADataXmlContent(node);
        if(node.getData() != null)
        {
            node.getData().apply(this);
        }
        outADataXmlContent(node);
    }

    public void inAAnonymousGapXmlContent(AAnonymousGapXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outAAnonymousGapXmlContent(AAnonymousGapXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Expression, then token.
     */
    public void caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node)
    {
        inAAnonymousGapXmlContent(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAnonymousGapXmlContent(node);
    }

    public void inAElementXmlContent(AElementXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outAElementXmlContent(AElementXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Nested elements recurse through this node, so at every depth of XML, closing names are
     * visited before contents.
     */
    public void caseAElementXmlContent(AElementXmlContent node)
    {
        inAElementXmlContent(node);
        if(node.getElement() != null)
        {
            node.getElement().apply(this);
        }
        outAElementXmlContent(node);
    }

    public void inACdataXmlContent(ACdataXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outACdataXmlContent(ACdataXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Forwards to the CDATA token.
     */
    public void caseACdataXmlContent(ACdataXmlContent node)
    {
        inACdataXmlContent(node);
        if(node.getCdata() != null)
        {
            node.getCdata().apply(this);
        }
        outACdataXmlContent(node);
    }

    public void inANamedGapXmlContent(ANamedGapXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outANamedGapXmlContent(ANamedGapXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Forwards to the string token.
     */
    public void caseANamedGapXmlContent(ANamedGapXmlContent node)
    {
        inANamedGapXmlContent(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outANamedGapXmlContent(node);
    }

    /**
     * Category-level in hook; overriding it acts on compilation units while defaultIn keeps
     * serving all other node kinds.
     */
    public void defaultInPCompilationUnit(PCompilationUnit node)
    {
        defaultIn(node);
    }

    public final void defaultPCompilationUnit(PCompilationUnit node)
    {
    }

    /**
     * Category-level out hook for compilation units; runs after the whole unit has been walked.
     */
    public void defaultOutPCompilationUnit(PCompilationUnit node)
    {
        defaultOut(node);
    }

    public void defaultInPProgram(PProgram node)
    {
        defaultIn(node);
    }

    public final void defaultPProgram(PProgram node)
    {
    }

    public void defaultOutPProgram(PProgram node)
    {
        defaultOut(node);
    }

    public void defaultInPPackageDecl(PPackageDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPPackageDecl(PPackageDecl node)
    {
    }

    public void defaultOutPPackageDecl(PPackageDecl node)
    {
        defaultOut(node);
    }

    /**
     * Shared by all four import declaration kinds.
     */
    public void defaultInPImportDecl(PImportDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPImportDecl(PImportDecl node)
    {
    }

    public void defaultOutPImportDecl(PImportDecl node)
    {
        defaultOut(node);
    }

    /**
     * Reached from class, anonymous, enum, interface and annotation type declarations.
     */
    public void defaultInPTypeDecl(PTypeDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeDecl(PTypeDecl node)
    {
    }

    public void defaultOutPTypeDecl(PTypeDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPEnumConstant(PEnumConstant node)
    {
        defaultIn(node);
    }

    public final void defaultPEnumConstant(PEnumConstant node)
    {
    }

    public void defaultOutPEnumConstant(PEnumConstant node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every member declaration kind.
     */
    public void defaultInPDecl(PDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPDecl(PDecl node)
    {
    }

    public void defaultOutPDecl(PDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPBody(PBody node)
    {
        defaultIn(node);
    }

    public final void defaultPBody(PBody node)
    {
    }

    public void defaultOutPBody(PBody node)
    {
        defaultOut(node);
    }

    public void defaultInPBlock(PBlock node)
    {
        defaultIn(node);
    }

    public final void defaultPBlock(PBlock node)
    {
    }

    public void defaultOutPBlock(PBlock node)
    {
        defaultOut(node);
    }

    public void defaultInPLocalDecl(PLocalDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPLocalDecl(PLocalDecl node)
    {
    }

    public void defaultOutPLocalDecl(PLocalDecl node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every statement kind, ASwitchBlockStm included.
     */
    public void defaultInPStm(PStm node)
    {
        defaultIn(node);
    }

    public final void defaultPStm(PStm node)
    {
    }

    public void defaultOutPStm(PStm node)
    {
        defaultOut(node);
    }

    public void defaultInPTryClause(PTryClause node)
    {
        defaultIn(node);
    }

    public final void defaultPTryClause(PTryClause node)
    {
    }

    public void defaultOutPTryClause(PTryClause node)
    {
        defaultOut(node);
    }

    public void defaultInPCatchClause(PCatchClause node)
    {
        defaultIn(node);
    }

    public final void defaultPCatchClause(PCatchClause node)
    {
    }

    public void defaultOutPCatchClause(PCatchClause node)
    {
        defaultOut(node);
    }

    public void defaultInPFinallyClause(PFinallyClause node)
    {
        defaultIn(node);
    }

    public final void defaultPFinallyClause(PFinallyClause node)
    {
    }

    public void defaultOutPFinallyClause(PFinallyClause node)
    {
        defaultOut(node);
    }

    public void defaultInPSwitchLabel(PSwitchLabel node)
    {
        defaultIn(node);
    }

    public final void defaultPSwitchLabel(PSwitchLabel node)
    {
    }

    public void defaultOutPSwitchLabel(PSwitchLabel node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every expression kind; an APrimaryExp fires this before the PPrimary hooks.
     */
    public void defaultInPExp(PExp node)
    {
        defaultIn(node);
    }

    public final void defaultPExp(PExp node)
    {
    }

    public void defaultOutPExp(PExp node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every primary kind.
     */
    public void defaultInPPrimary(PPrimary node)
    {
        defaultIn(node);
    }

    public final void defaultPPrimary(PPrimary node)
    {
    }

    public void defaultOutPPrimary(PPrimary node)
    {
        defaultOut(node);
    }

    public void defaultInPModifier(PModifier node)
    {
        defaultIn(node);
    }

    public final void defaultPModifier(PModifier node)
    {
    }

    public void defaultOutPModifier(PModifier node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every type kind, including ANullType and AInferedType, which have no children.
     */
    public void defaultInPType(PType node)
    {
        defaultIn(node);
    }

    public final void defaultPType(PType node)
    {
    }

    public void defaultOutPType(PType node)
    {
        defaultOut(node);
    }

    public void defaultInPName(PName node)
    {
        defaultIn(node);
    }

    public final void defaultPName(PName node)
    {
    }

    public void defaultOutPName(PName node)
    {
        defaultOut(node);
    }

    public void defaultInPGenericIdentifier(PGenericIdentifier node)
    {
        defaultIn(node);
    }

    public final void defaultPGenericIdentifier(PGenericIdentifier node)
    {
    }

    public void defaultOutPGenericIdentifier(PGenericIdentifier node)
    {
        defaultOut(node);
    }

    public void defaultInPTypeParameter(PTypeParameter node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeParameter(PTypeParameter node)
    {
    }

    public void defaultOutPTypeParameter(PTypeParameter node)
    {
        defaultOut(node);
    }

    public void defaultInPTypeArgument(PTypeArgument node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeArgument(PTypeArgument node)
    {
    }

    public void defaultOutPTypeArgument(PTypeArgument node)
    {
        defaultOut(node);
    }

    public void defaultInPWildcard(PWildcard node)
    {
        defaultIn(node);
    }

    public final void defaultPWildcard(PWildcard node)
    {
    }

    public void defaultOutPWildcard(PWildcard node)
    {
        defaultOut(node);
    }

    public void defaultInPAnnotation(PAnnotation node)
    {
        defaultIn(node);
    }

    public final void defaultPAnnotation(PAnnotation node)
    {
    }

    public void defaultOutPAnnotation(PAnnotation node)
    {
        defaultOut(node);
    }

    public void defaultInPDim(PDim node)
    {
        defaultIn(node);
    }

    public final void defaultPDim(PDim node)
    {
    }

    public void defaultOutPDim(PDim node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every assignment operator kind.
     */
    public void defaultInPAssignOp(PAssignOp node)
    {
        defaultIn(node);
    }

    public final void defaultPAssignOp(PAssignOp node)
    {
    }

    public void defaultOutPAssignOp(PAssignOp node)
    {
        defaultOut(node);
    }

    /**
     * Reached from every binary operator kind.
     */
    public void defaultInPBinop(PBinop node)
    {
        defaultIn(node);
    }

    public final void defaultPBinop(PBinop node)
    {
    }

    public void defaultOutPBinop(PBinop node)
    {
        defaultOut(node);
    }

    public void defaultInPUnop(PUnop node)
    {
        defaultIn(node);
    }

    public final void defaultPUnop(PUnop node)
    {
    }

    public void defaultOutPUnop(PUnop node)
    {
        defaultOut(node);
    }

    /**
     * Only ADecOp and AIncOp reach this hook in this class.
     */
    public void defaultInPOp(POp node)
    {
        defaultIn(node);
    }

    public final void defaultPOp(POp node)
    {
    }

    public void defaultOutPOp(POp node)
    {
        defaultOut(node);
    }

    public void defaultInPLiteral(PLiteral node)
    {
        defaultIn(node);
    }

    public final void defaultPLiteral(PLiteral node)
    {
    }

    public void defaultOutPLiteral(PLiteral node)
    {
        defaultOut(node);
    }

    public void defaultInPXmlElement(PXmlElement node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlElement(PXmlElement node)
    {
    }

    public void defaultOutPXmlElement(PXmlElement node)
    {
        defaultOut(node);
    }

    public void defaultInPXmlAttribute(PXmlAttribute node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlAttribute(PXmlAttribute node)
    {
    }

    public void defaultOutPXmlAttribute(PXmlAttribute node)
    {
        defaultOut(node);
    }

    public void defaultInPXmlAttrValue(PXmlAttrValue node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlAttrValue(PXmlAttrValue node)
    {
    }

    public void defaultOutPXmlAttrValue(PXmlAttrValue node)
    {
        defaultOut(node);
    }

    /**
     * Reached from data, gap, element and CDATA content items.
     */
    public void defaultInPXmlContent(PXmlContent node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlContent(PXmlContent node)
    {
    }

    public void defaultOutPXmlContent(PXmlContent node)
    {
        defaultOut(node);
    }
}
