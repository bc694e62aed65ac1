/*
 * Walks a parsed syntax tree depth first and gives a subclass hooks on the way down and on the way
 * up at each node. For each node kind, caseX calls inX, then hands each child to this same adapter
 * through apply(this) in a fixed order, then calls outX. The result is a pre-order in-hook and a
 * post-order out-hook for every visited node. Each in/out hook delegates first to a hook for the
 * node's category (defaultInPStm, defaultOutPExp and so on) and then to the generic
 * defaultIn/defaultOut. A subclass can therefore react to one node kind, one category, or every
 * node by overriding at one of the three levels. No state is kept between calls, so any state
 * lives in the subclass.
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
import dk.brics.java5.compiler.node.AAnnotationTypeTypeDecl;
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
import java.util.Iterator;

/**
 * Overrides the case methods inherited from AnalysisAdapter so that visiting a node also visits
 * its children. A subclass normally overrides only the in/out hooks it needs. Overriding a caseX
 * method replaces the child walk for that node kind, so an override that still wants the subtree
 * visited must apply the children itself or call super.caseX.
 */
public class DepthFirstAdapter
    extends AnalysisAdapter
{
    /**
     * Start has no category hook, so unlike the other in-hooks this goes straight to defaultIn.
     */
    public void inStart(final Start node)
    {
        defaultIn(node);
    }

    /**
     * In a walk begun at the root this is the last hook to run, after the end-of-file token has
     * been visited, so it is where work that needs the whole tree seen can be finished.
     */
    public void outStart(final Start node)
    {
        defaultOut(node);
    }

    /**
     * Bottom of every in-hook chain in this class: inX calls defaultInPCategory, which calls this.
     * Overriding it therefore sees each visited node on the way down, unless a subclass overrides
     * a higher hook without delegating to it. It is empty here, so by default nothing happens.
     */
    public void defaultIn(final Node node)
    {
    }

    /**
     * Bottom of every out-hook chain, mirroring defaultIn. It runs after all of the node's
     * children have been visited, so a subclass that builds a value bottom-up can collect the
     * children's results here.
     */
    public void defaultOut(final Node node)
    {
    }

    /**
     * Root entry point. Unlike the other case methods there are no null checks: a Start whose
     * compilation unit or end-of-file token is missing would throw a NullPointerException here
     * instead of being skipped.
     */
    public void caseStart(final Start node)
    {
        inStart(node);
        // A full walk begins at the compilation unit, and every hook below it fires between
        // inStart and outStart.
        node.getCompilationUnit().apply(this);
        // The end-of-file token is visited after the whole unit, so a token-level hook sees it
        // last.
        node.getEOF().apply(this);
        outStart(node);
    }

    public void inACompilationUnit(final ACompilationUnit node)
    {
        defaultInPCompilationUnit(node);
    }

    public void outACompilationUnit(final ACompilationUnit node)
    {
        defaultOutPCompilationUnit(node);
    }

    /**
     * Child order is token, package declaration, imports, then type declarations. For example, a
     * file with a package line, two imports and one class gives inACompilationUnit, the package
     * subtree, the first import's subtree, the second import's subtree, the class subtree, and
     * finally outACompilationUnit.
     */
    public void caseACompilationUnit(final ACompilationUnit node)
    {
        inACompilationUnit(node);
        // Optional children are tested for null, and an absent child simply fires no hooks. This
        // is how the walk handles optional syntax such as a missing package line.
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        // The package declaration is optional. Without it, the walk moves straight on to the
        // imports.
        if(node.getPackageDecl() != null)
        {
            node.getPackageDecl().apply(this);
        }
        {
            // The loop walks a fresh ArrayList copy rather than the node's own list. If a hook
            // edits the list during the visit, for example to replace or remove an import, this
            // loop is not disturbed: it still visits the children that were present when it
            // started, so a removed child is visited anyway and an added child is not.
            final ArrayList copy = new ArrayList(node.getImports());
            // Each element of the raw copied list is cast on the way out, so the list must hold
            // only PImportDecl nodes. Any other element would throw a ClassCastException partway
            // through the visit. An empty list visits nothing, and the out-hook still runs.
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PImportDecl) i.next()).apply(this);
            }
        }
        {
            // Type declarations are visited in list order. Nested and local types are reached
            // through ATypeDecl and ATypeStm further down, not from this list.
            final ArrayList copy = new ArrayList(node.getTypes());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeDecl) i.next()).apply(this);
            }
        }
        // At this point every import and top-level type has been fully visited, including its own
        // out-hook.
        outACompilationUnit(node);
    }

    public void inAProgram(final AProgram node)
    {
        defaultInPProgram(node);
    }

    public void outAProgram(final AProgram node)
    {
        defaultOutPProgram(node);
    }

    /**
     * A program groups several compilation units. Its in-hook fires before any unit is entered and
     * its out-hook fires after the last one, which brackets work that spans many files.
     */
    public void caseAProgram(final AProgram node)
    {
        inAProgram(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // Units are visited one after another, each fully, in list order. Because the list is
            // copied first, adding or removing units from a hook does not change which units this
            // walk visits.
            final ArrayList copy = new ArrayList(node.getCompilationUnits());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PCompilationUnit) i.next()).apply(this);
            }
        }
        outAProgram(node);
    }

    public void inAPackageDecl(final APackageDecl node)
    {
        defaultInPPackageDecl(node);
    }

    public void outAPackageDecl(final APackageDecl node)
    {
        defaultOutPPackageDecl(node);
    }

    /**
     * Modifiers are visited before the package name, so hooks on modifier nodes run before the
     * name is seen. A subclass that needs the name while handling the modifiers must read it from
     * the node directly.
     */
    public void caseAPackageDecl(final APackageDecl node)
    {
        inAPackageDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // The modifier list is read through getModifier, singular, unlike the getModifiers
            // used by type and member declarations.
            final ArrayList copy = new ArrayList(node.getModifier());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAPackageDecl(node);
    }

    /**
     * All four import kinds share the defaultInPImportDecl category hook. A subclass that must
     * tell them apart overrides the specific inA...ImportDecl hook instead of the category hook.
     */
    public void inASingleTypeImportDecl(final ASingleTypeImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outASingleTypeImportDecl(final ASingleTypeImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    /**
     * The token is visited before the imported name. The import has no other children here, so the
     * name is the last thing seen before the out-hook.
     */
    public void caseASingleTypeImportDecl(final ASingleTypeImportDecl node)
    {
        inASingleTypeImportDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outASingleTypeImportDecl(node);
    }

    /**
     * On-demand imports have the same child shape as single-type imports, so the two differ only
     * in which hook pair fires.
     */
    public void inATypeOnDemandImportDecl(final ATypeOnDemandImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outATypeOnDemandImportDecl(final ATypeOnDemandImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    public void caseATypeOnDemandImportDecl(final ATypeOnDemandImportDecl node)
    {
        inATypeOnDemandImportDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outATypeOnDemandImportDecl(node);
    }

    /**
     * Static single imports follow the same token-then-name walk as the other import kinds.
     */
    public void inASingleStaticImportDecl(final ASingleStaticImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outASingleStaticImportDecl(final ASingleStaticImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    public void caseASingleStaticImportDecl(final ASingleStaticImportDecl node)
    {
        inASingleStaticImportDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outASingleStaticImportDecl(node);
    }

    /**
     * Static on-demand imports use the shared import category hook like the other three kinds.
     */
    public void inAStaticOnDemandImportDecl(final AStaticOnDemandImportDecl node)
    {
        defaultInPImportDecl(node);
    }

    public void outAStaticOnDemandImportDecl(final AStaticOnDemandImportDecl node)
    {
        defaultOutPImportDecl(node);
    }

    public void caseAStaticOnDemandImportDecl(final AStaticOnDemandImportDecl node)
    {
        inAStaticOnDemandImportDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAStaticOnDemandImportDecl(node);
    }

    /**
     * Shared by all five type-declaration kinds through defaultInPTypeDecl, so a category override
     * sees classes, anonymous bodies, enums, interfaces and annotation types alike.
     */
    public void inAClassTypeDecl(final AClassTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAClassTypeDecl(final AClassTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Order is token, modifiers, name, type parameters, superclass, interfaces, members. For the
     * source public class A<T> extends B implements C, D { int f; }, the hooks run for the public
     * modifier, the name, T, B, C, D, then the field declaration, and outAClassTypeDecl comes
     * last.
     */
    public void caseAClassTypeDecl(final AClassTypeDecl node)
    {
        inAClassTypeDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // A modifier can itself be an annotation (AAnnotationModifier), so this loop can reach
            // whole annotation subtrees, argument expressions included.
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeParameter) i.next()).apply(this);
            }
        }
        // The superclass is a single optional child. With no extends clause it is null and is
        // skipped.
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getImplements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        {
            // Members are PDecl nodes such as fields, methods, constructors, initializers and
            // nested types. A nested type arrives wrapped in ATypeDecl, so both the wrapper's
            // hooks and the inner declaration's hooks fire.
            final ArrayList copy = new ArrayList(node.getMembers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDecl) i.next()).apply(this);
            }
        }
        // The out-hook runs after every member, including nested types, has been fully visited.
        outAClassTypeDecl(node);
    }

    public void inAAnonymousTypeDecl(final AAnonymousTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAAnonymousTypeDecl(final AAnonymousTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Unlike the named declarations, members here are visited before the supertype and interfaces.
     * A hook that must know the supertype before handling the members has to read
     * node.getExtends() in inAAnonymousTypeDecl, because its own visit comes only after every
     * member has been visited.
     */
    public void caseAAnonymousTypeDecl(final AAnonymousTypeDecl node)
    {
        inAAnonymousTypeDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // The member bodies of an anonymous class are walked first, in list order.
            final ArrayList copy = new ArrayList(node.getMembers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDecl) i.next()).apply(this);
            }
        }
        // The supertype is visited only after all members, which is the reverse of
        // caseAClassTypeDecl.
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        {
            // Elements are cast to the concrete AReferenceType rather than the PType used by the
            // other declarations. An implements entry of any other PType subclass would throw a
            // ClassCastException here.
            final ArrayList copy = new ArrayList(node.getImplements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((AReferenceType) i.next()).apply(this);
            }
        }
        // The out-hook follows the implements list, so by now the members, the supertype and the
        // interfaces have all been visited.
        outAAnonymousTypeDecl(node);
    }

    public void inAEnumTypeDecl(final AEnumTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAEnumTypeDecl(final AEnumTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Order is token, modifiers, name, extends, implements, constants, then the remaining members.
     * Enum constants are therefore visited before any field or method, whatever their position in
     * the member list.
     */
    public void caseAEnumTypeDecl(final AEnumTypeDecl node)
    {
        inAEnumTypeDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getExtends() != null)
        {
            node.getExtends().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getImplements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        {
            // Each constant is walked by caseAEnumConstant, which visits its annotations, name,
            // arguments and optional body.
            final ArrayList copy = new ArrayList(node.getConstants());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PEnumConstant) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getMembers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDecl) i.next()).apply(this);
            }
        }
        outAEnumTypeDecl(node);
    }

    public void inAInterfaceTypeDecl(final AInterfaceTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAInterfaceTypeDecl(final AInterfaceTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Here extends is a list of types walked as a loop, unlike the single optional superclass of a
     * class declaration. An interface declares no implements list in this walk.
     */
    public void caseAInterfaceTypeDecl(final AInterfaceTypeDecl node)
    {
        inAInterfaceTypeDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeParameter) i.next()).apply(this);
            }
        }
        {
            // Super-interfaces are visited in declared order, after the type parameters and before
            // the members.
            final ArrayList copy = new ArrayList(node.getExtends());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getMembers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDecl) i.next()).apply(this);
            }
        }
        outAInterfaceTypeDecl(node);
    }

    public void inAAnnotationTypeTypeDecl(final AAnnotationTypeTypeDecl node)
    {
        defaultInPTypeDecl(node);
    }

    public void outAAnnotationTypeTypeDecl(final AAnnotationTypeTypeDecl node)
    {
        defaultOutPTypeDecl(node);
    }

    /**
     * Annotation types have no type parameters or supertypes in this walk: only token, modifiers,
     * name and members. The members are typically AAnnotationDecl elements.
     */
    public void caseAAnnotationTypeTypeDecl(final AAnnotationTypeTypeDecl node)
    {
        inAAnnotationTypeTypeDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getMembers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDecl) i.next()).apply(this);
            }
        }
        outAAnnotationTypeTypeDecl(node);
    }

    public void inAEnumConstant(final AEnumConstant node)
    {
        defaultInPEnumConstant(node);
    }

    public void outAEnumConstant(final AEnumConstant node)
    {
        defaultOutPEnumConstant(node);
    }

    /**
     * Order is annotations, name, arguments, then the optional class body. For the constant RED(1)
     * { ... }, the argument expression is visited before the anonymous body, and the body arrives
     * as a type declaration.
     */
    public void caseAEnumConstant(final AEnumConstant node)
    {
        inAEnumConstant(node);
        {
            final ArrayList copy = new ArrayList(node.getAnnotation());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PAnnotation) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // Constructor arguments are expressions visited left to right, and a constant without
            // arguments has an empty list.
            final ArrayList copy = new ArrayList(node.getArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        // The body is null for a constant without braces. When present it is a type declaration,
        // so the type-declaration hooks fire inside the constant's in/out pair.
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outAEnumConstant(node);
    }

    public void inAFieldDecl(final AFieldDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAFieldDecl(final AFieldDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Order is modifiers, type, name, array dimensions, initializer. For private int a[] = {1};
     * the walk fires for APrivateModifier, AIntType, the name, one ABracketDim, then the
     * AArrayInitializerExp and its value.
     */
    public void caseAFieldDecl(final AFieldDecl node)
    {
        inAFieldDecl(node);
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getFieldType() != null)
        {
            node.getFieldType().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // These are the dimensions written after the field name. Dimensions written on the
            // type itself belong to the type subtree, which was visited just above.
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        // A field without an initializer has a null init, which is skipped.
        if(node.getInit() != null)
        {
            node.getInit().apply(this);
        }
        outAFieldDecl(node);
    }

    public void inAMethodDecl(final AMethodDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAMethodDecl(final AMethodDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Order is modifiers, type parameters, return type, dimensions, name, parameters, throws,
     * body. The dimensions come before the name here, whereas a field visits them after its name.
     */
    public void caseAMethodDecl(final AMethodDecl node)
    {
        inAMethodDecl(node);
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeParameter) i.next()).apply(this);
            }
        }
        if(node.getReturnType() != null)
        {
            node.getReturnType().apply(this);
        }
        {
            // The method's own dimension list, read through getDim, singular, is visited between
            // the return type and the name.
            final ArrayList copy = new ArrayList(node.getDim());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            // Parameters are PLocalDecl nodes, so each runs through caseALocalDecl and fires the
            // local-declaration hooks. A varargs parameter can show up there as an AEllipsisDim.
            final ArrayList copy = new ArrayList(node.getParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PLocalDecl) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getThrows());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        // The body is optional, and a method without one fires no body hooks. When present, it is
        // an ABody wrapping a block, so the ABody hooks fire before the ABlock hooks.
        if(node.getBody() != null)
        {
            node.getBody().apply(this);
        }
        outAMethodDecl(node);
    }

    public void inATypeDecl(final ATypeDecl node)
    {
        defaultInPDecl(node);
    }

    public void outATypeDecl(final ATypeDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Wraps a nested type so that it can sit in a member list. Hooks fire for the wrapper first
     * and then for the inner declaration, and both out-hooks run in reverse order.
     */
    public void caseATypeDecl(final ATypeDecl node)
    {
        inATypeDecl(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outATypeDecl(node);
    }

    public void inAConstructorDecl(final AConstructorDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAConstructorDecl(final AConstructorDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Same walk as a method declaration, minus the return type and dimensions: modifiers, type
     * parameters, name, parameters, throws, body.
     */
    public void caseAConstructorDecl(final AConstructorDecl node)
    {
        inAConstructorDecl(node);
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeParameter) i.next()).apply(this);
            }
        }
        // The constructor's name is visited after its type parameters and before its parameters.
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getParameters());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PLocalDecl) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getThrows());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        if(node.getBody() != null)
        {
            node.getBody().apply(this);
        }
        outAConstructorDecl(node);
    }

    public void inAInitDecl(final AInitDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAInitDecl(final AInitDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * An instance initializer is just a block; the statements inside it are reached through
     * caseABlock.
     */
    public void caseAInitDecl(final AInitDecl node)
    {
        inAInitDecl(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outAInitDecl(node);
    }

    public void inAStaticInitDecl(final AStaticInitDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAStaticInitDecl(final AStaticInitDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * A static initializer has the same shape as an instance initializer. Only the hook pair
     * differs, so that is how a subclass tells them apart.
     */
    public void caseAStaticInitDecl(final AStaticInitDecl node)
    {
        inAStaticInitDecl(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outAStaticInitDecl(node);
    }

    public void inAAnnotationDecl(final AAnnotationDecl node)
    {
        defaultInPDecl(node);
    }

    public void outAAnnotationDecl(final AAnnotationDecl node)
    {
        defaultOutPDecl(node);
    }

    /**
     * Order is token, modifiers, element type, name, default value. This is an annotation-type
     * element, not an annotation use, which is handled by AAnnotation.
     */
    public void caseAAnnotationDecl(final AAnnotationDecl node)
    {
        inAAnnotationDecl(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        // The default-value expression is optional. With no default clause it is null and skipped.
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAAnnotationDecl(node);
    }

    public void inABody(final ABody node)
    {
        defaultInPBody(node);
    }

    public void outABody(final ABody node)
    {
        defaultOutPBody(node);
    }

    /**
     * A body only wraps a block. Keeping this level lets a subclass tell a method or constructor
     * body apart from other blocks.
     */
    public void caseABody(final ABody node)
    {
        inABody(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outABody(node);
    }

    public void inABlock(final ABlock node)
    {
        defaultInPBlock(node);
    }

    public void outABlock(final ABlock node)
    {
        defaultOutPBlock(node);
    }

    /**
     * Statements are visited in order after the token. Nested blocks appear as ABlockStm
     * statements, so each level of braces produces both an ABlockStm and an ABlock hook pair.
     */
    public void caseABlock(final ABlock node)
    {
        inABlock(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // Because this walks a snapshot, a hook that inserts or deletes statements in this
            // block during the visit does not change which statements are visited in this pass.
            final ArrayList copy = new ArrayList(node.getStatements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PStm) i.next()).apply(this);
            }
        }
        outABlock(node);
    }

    public void inALocalDecl(final ALocalDecl node)
    {
        defaultInPLocalDecl(node);
    }

    public void outALocalDecl(final ALocalDecl node)
    {
        defaultOutPLocalDecl(node);
    }

    /**
     * Order is modifiers, type, dimensions, name. The dimensions come before the name here, unlike
     * a field declaration, so for final int a[] the walk is AFinalModifier, AIntType, ABracketDim,
     * then the name. No initializer is held here: ALocalDeclStm carries it.
     */
    public void caseALocalDecl(final ALocalDecl node)
    {
        inALocalDecl(node);
        {
            final ArrayList copy = new ArrayList(node.getModifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PModifier) i.next()).apply(this);
            }
        }
        if(node.getLocalType() != null)
        {
            node.getLocalType().apply(this);
        }
        {
            // For parameters this list can include an ellipsis dimension as well as bracket
            // dimensions.
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outALocalDecl(node);
    }

    public void inAEmptyStm(final AEmptyStm node)
    {
        defaultInPStm(node);
    }

    public void outAEmptyStm(final AEmptyStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Even a lone semicolon statement produces a full hook pair and a token visit.
     */
    public void caseAEmptyStm(final AEmptyStm node)
    {
        inAEmptyStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEmptyStm(node);
    }

    public void inATypeStm(final ATypeStm node)
    {
        defaultInPStm(node);
    }

    public void outATypeStm(final ATypeStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * A local class declaration inside a block. Its type declaration is walked like any other,
     * between this statement's hooks.
     */
    public void caseATypeStm(final ATypeStm node)
    {
        inATypeStm(node);
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outATypeStm(node);
    }

    public void inABlockStm(final ABlockStm node)
    {
        defaultInPStm(node);
    }

    public void outABlockStm(final ABlockStm node)
    {
        defaultOutPStm(node);
    }

    public void caseABlockStm(final ABlockStm node)
    {
        inABlockStm(node);
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outABlockStm(node);
    }

    public void inASynchronizedStm(final ASynchronizedStm node)
    {
        defaultInPStm(node);
    }

    public void outASynchronizedStm(final ASynchronizedStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The monitor expression is visited before the guarded block, matching source order.
     */
    public void caseASynchronizedStm(final ASynchronizedStm node)
    {
        inASynchronizedStm(node);
        if(node.getMonitor() != null)
        {
            node.getMonitor().apply(this);
        }
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outASynchronizedStm(node);
    }

    public void inAIfStm(final AIfStm node)
    {
        defaultInPStm(node);
    }

    public void outAIfStm(final AIfStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is token, condition, then-branch, else-branch. For if (c) s; with no else, outAIfStm
     * follows the then-branch directly, because the null else is skipped.
     */
    public void caseAIfStm(final AIfStm node)
    {
        inAIfStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getIfStm() != null)
        {
            node.getIfStm().apply(this);
        }
        // An else-if chain arrives as an AIfStm nested in this else branch, so a chain of three
        // conditions nests three AIfStm hook pairs.
        if(node.getElseStm() != null)
        {
            node.getElseStm().apply(this);
        }
        outAIfStm(node);
    }

    public void inAWhileStm(final AWhileStm node)
    {
        defaultInPStm(node);
    }

    public void outAWhileStm(final AWhileStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The condition is visited before the loop body.
     */
    public void caseAWhileStm(final AWhileStm node)
    {
        inAWhileStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        outAWhileStm(node);
    }

    public void inAForStm(final AForStm node)
    {
        defaultInPStm(node);
    }

    public void outAForStm(final AForStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is token, init statements, condition, update, body. The update is visited before the
     * body even though it runs after the body at run time, so a walk that tracks execution order
     * must not rely on visit order here.
     */
    public void caseAForStm(final AForStm node)
    {
        inAForStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            // Initializers are PStm nodes, so for (int i = 0, j = 0; ...) yields statements here,
            // and each declaration goes through the statement hooks.
            final ArrayList copy = new ArrayList(node.getInit());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PStm) i.next()).apply(this);
            }
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        // The update is a single optional child here, not a list.
        if(node.getUpdate() != null)
        {
            node.getUpdate().apply(this);
        }
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        outAForStm(node);
    }

    public void inAEnhancedForStm(final AEnhancedForStm node)
    {
        defaultInPStm(node);
    }

    public void outAEnhancedForStm(final AEnhancedForStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is token, loop variable, collection expression, body. The variable's declaration hooks
     * fire before the collection expression is visited.
     */
    public void caseAEnhancedForStm(final AEnhancedForStm node)
    {
        inAEnhancedForStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getVar() != null)
        {
            node.getVar().apply(this);
        }
        if(node.getCollection() != null)
        {
            node.getCollection().apply(this);
        }
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        outAEnhancedForStm(node);
    }

    public void inADoStm(final ADoStm node)
    {
        defaultInPStm(node);
    }

    public void outADoStm(final ADoStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The body is visited before the condition, which is both source order and run order for a do
     * loop.
     */
    public void caseADoStm(final ADoStm node)
    {
        inADoStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBodyStm() != null)
        {
            node.getBodyStm().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        outADoStm(node);
    }

    public void inASwitchStm(final ASwitchStm node)
    {
        defaultInPStm(node);
    }

    public void outASwitchStm(final ASwitchStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The selector expression is visited first, then each switch group in order. Each group is an
     * ASwitchBlockStm carrying its labels and statements.
     */
    public void caseASwitchStm(final ASwitchStm node)
    {
        inASwitchStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getStatements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PStm) i.next()).apply(this);
            }
        }
        outASwitchStm(node);
    }

    public void inASwitchBlockStm(final ASwitchBlockStm node)
    {
        defaultInPStm(node);
    }

    public void outASwitchBlockStm(final ASwitchBlockStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * All labels of a group come before its statements, so case 1: case 2: x(); visits both
     * ACaseSwitchLabel nodes, then the call. A group with no statements, as in fall-through,
     * visits only labels.
     */
    public void caseASwitchBlockStm(final ASwitchBlockStm node)
    {
        inASwitchBlockStm(node);
        {
            final ArrayList copy = new ArrayList(node.getLabels());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PSwitchLabel) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getStatements());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PStm) i.next()).apply(this);
            }
        }
        outASwitchBlockStm(node);
    }

    public void inATryStm(final ATryStm node)
    {
        defaultInPStm(node);
    }

    public void outATryStm(final ATryStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is try block, catch clauses in order, optional finally. A try with no catch has an
     * empty catch list, and one with no finally has a null finally, which is skipped.
     */
    public void caseATryStm(final ATryStm node)
    {
        inATryStm(node);
        if(node.getTryClause() != null)
        {
            node.getTryClause().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getCatchClause());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PCatchClause) i.next()).apply(this);
            }
        }
        // The finally clause is visited last, after every catch clause.
        if(node.getFinallyClause() != null)
        {
            node.getFinallyClause().apply(this);
        }
        outATryStm(node);
    }

    public void inAThrowStm(final AThrowStm node)
    {
        defaultInPStm(node);
    }

    public void outAThrowStm(final AThrowStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The thrown expression is visited after the token.
     */
    public void caseAThrowStm(final AThrowStm node)
    {
        inAThrowStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAThrowStm(node);
    }

    public void inABreakStm(final ABreakStm node)
    {
        defaultInPStm(node);
    }

    public void outABreakStm(final ABreakStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The target label is optional: a plain break has a null identifier, and no hook fires for it.
     */
    public void caseABreakStm(final ABreakStm node)
    {
        inABreakStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        // The label identifier is a token, not an AName, so no name hooks fire for it.
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outABreakStm(node);
    }

    public void inAContinueStm(final AContinueStm node)
    {
        defaultInPStm(node);
    }

    public void outAContinueStm(final AContinueStm node)
    {
        defaultOutPStm(node);
    }

    public void caseAContinueStm(final AContinueStm node)
    {
        inAContinueStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAContinueStm(node);
    }

    public void inAReturnStm(final AReturnStm node)
    {
        defaultInPStm(node);
    }

    public void outAReturnStm(final AReturnStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The returned expression is optional, and a bare return visits only its token.
     */
    public void caseAReturnStm(final AReturnStm node)
    {
        inAReturnStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        // When a value is returned, its whole expression subtree is visited here, before
        // outAReturnStm.
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAReturnStm(node);
    }

    public void inAAssertStm(final AAssertStm node)
    {
        defaultInPStm(node);
    }

    public void outAAssertStm(final AAssertStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The condition is visited first, then the optional message expression.
     */
    public void caseAAssertStm(final AAssertStm node)
    {
        inAAssertStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getFirst() != null)
        {
            node.getFirst().apply(this);
        }
        // Second is null for an assert with no message part and is skipped.
        if(node.getSecond() != null)
        {
            node.getSecond().apply(this);
        }
        outAAssertStm(node);
    }

    public void inALabelStm(final ALabelStm node)
    {
        defaultInPStm(node);
    }

    public void outALabelStm(final ALabelStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Order is token, label identifier, then the labeled statement. The statement's entire subtree
     * is visited inside this label's hook pair.
     */
    public void caseALabelStm(final ALabelStm node)
    {
        inALabelStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getStm() != null)
        {
            node.getStm().apply(this);
        }
        outALabelStm(node);
    }

    public void inAExpStm(final AExpStm node)
    {
        defaultInPStm(node);
    }

    public void outAExpStm(final AExpStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Wraps an expression used as a statement. Both the statement hooks and the expression hooks
     * fire.
     */
    public void caseAExpStm(final AExpStm node)
    {
        inAExpStm(node);
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAExpStm(node);
    }

    public void inALocalDeclStm(final ALocalDeclStm node)
    {
        defaultInPStm(node);
    }

    public void outALocalDeclStm(final ALocalDeclStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * The declaration is visited before its initializer. For int x = y; the hooks for int and x
     * run first, then the expression y, which means a hook that records x in a scope will have
     * done so before y is seen.
     */
    public void caseALocalDeclStm(final ALocalDeclStm node)
    {
        inALocalDeclStm(node);
        if(node.getLocalDecl() != null)
        {
            node.getLocalDecl().apply(this);
        }
        // A declaration with no initializer has a null init and is skipped.
        if(node.getInit() != null)
        {
            node.getInit().apply(this);
        }
        outALocalDeclStm(node);
    }

    public void inAListStm(final AListStm node)
    {
        defaultInPStm(node);
    }

    public void outAListStm(final AListStm node)
    {
        defaultOutPStm(node);
    }

    /**
     * Holds several expressions in one statement, visited left to right after the token.
     */
    public void caseAListStm(final AListStm node)
    {
        inAListStm(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getExps());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        outAListStm(node);
    }

    public void inAConstructorInvocationStm(final AConstructorInvocationStm node)
    {
        defaultInPStm(node);
    }

    public void outAConstructorInvocationStm(final AConstructorInvocationStm node)
    {
        defaultOutPStm(node);
    }

    public void caseAConstructorInvocationStm(final AConstructorInvocationStm node)
    {
        inAConstructorInvocationStm(node);
        // The prefix is optional and visited first, before the target and any type arguments.
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        if(node.getTarget() != null)
        {
            node.getTarget().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeArgument) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        outAConstructorInvocationStm(node);
    }

    public void inATryClause(final ATryClause node)
    {
        defaultInPTryClause(node);
    }

    public void outATryClause(final ATryClause node)
    {
        defaultOutPTryClause(node);
    }

    /**
     * Token then block: the try part of a try statement.
     */
    public void caseATryClause(final ATryClause node)
    {
        inATryClause(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outATryClause(node);
    }

    public void inACatchClause(final ACatchClause node)
    {
        defaultInPCatchClause(node);
    }

    public void outACatchClause(final ACatchClause node)
    {
        defaultOutPCatchClause(node);
    }

    /**
     * Order is token, caught parameter, handler block. The parameter is visited before the block,
     * so a hook can bind it before the handler body is walked.
     */
    public void caseACatchClause(final ACatchClause node)
    {
        inACatchClause(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getParameter() != null)
        {
            node.getParameter().apply(this);
        }
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outACatchClause(node);
    }

    public void inAFinallyClause(final AFinallyClause node)
    {
        defaultInPFinallyClause(node);
    }

    public void outAFinallyClause(final AFinallyClause node)
    {
        defaultOutPFinallyClause(node);
    }

    /**
     * Token then block. It is reached only when the enclosing try has a finally clause.
     */
    public void caseAFinallyClause(final AFinallyClause node)
    {
        inAFinallyClause(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBlock() != null)
        {
            node.getBlock().apply(this);
        }
        outAFinallyClause(node);
    }

    public void inACaseSwitchLabel(final ACaseSwitchLabel node)
    {
        defaultInPSwitchLabel(node);
    }

    public void outACaseSwitchLabel(final ACaseSwitchLabel node)
    {
        defaultOutPSwitchLabel(node);
    }

    /**
     * The case constant is an expression visited after the token.
     */
    public void caseACaseSwitchLabel(final ACaseSwitchLabel node)
    {
        inACaseSwitchLabel(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getConstant() != null)
        {
            node.getConstant().apply(this);
        }
        outACaseSwitchLabel(node);
    }

    public void inADefaultSwitchLabel(final ADefaultSwitchLabel node)
    {
        defaultInPSwitchLabel(node);
    }

    public void outADefaultSwitchLabel(final ADefaultSwitchLabel node)
    {
        defaultOutPSwitchLabel(node);
    }

    /**
     * A default label has only its token.
     */
    public void caseADefaultSwitchLabel(final ADefaultSwitchLabel node)
    {
        inADefaultSwitchLabel(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADefaultSwitchLabel(node);
    }

    public void inAAnnotationExp(final AAnnotationExp node)
    {
        defaultInPExp(node);
    }

    public void outAAnnotationExp(final AAnnotationExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * An annotation used where an expression is expected, for example as an annotation argument
     * value. It fires both the expression hooks and the AAnnotation hooks.
     */
    public void caseAAnnotationExp(final AAnnotationExp node)
    {
        inAAnnotationExp(node);
        if(node.getAnnotation() != null)
        {
            node.getAnnotation().apply(this);
        }
        outAAnnotationExp(node);
    }

    public void inAArrayInitializerExp(final AArrayInitializerExp node)
    {
        defaultInPExp(node);
    }

    public void outAArrayInitializerExp(final AArrayInitializerExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Values are visited left to right. Nested braces appear as nested AArrayInitializerExp nodes,
     * so {{1},{2}} fires three initializer hook pairs.
     */
    public void caseAArrayInitializerExp(final AArrayInitializerExp node)
    {
        inAArrayInitializerExp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getValues());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        outAArrayInitializerExp(node);
    }

    public void inAValuePairExp(final AValuePairExp node)
    {
        defaultInPExp(node);
    }

    public void outAValuePairExp(final AValuePairExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Identifier then value: a name=value pair inside an annotation's arguments.
     */
    public void caseAValuePairExp(final AValuePairExp node)
    {
        inAValuePairExp(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAValuePairExp(node);
    }

    /**
     * Every primary reached from an expression passes through this wrapper, so a defaultInPExp
     * override sees the wrapper and defaultInPPrimary sees the inner primary. A plain defaultIn
     * override sees both.
     */
    public void inAPrimaryExp(final APrimaryExp node)
    {
        defaultInPExp(node);
    }

    public void outAPrimaryExp(final APrimaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Only wraps one primary. For the expression x, the hooks fire for APrimaryExp, then for the
     * ANamePrimary inside it, then for the AName.
     */
    public void caseAPrimaryExp(final APrimaryExp node)
    {
        inAPrimaryExp(node);
        if(node.getPrimary() != null)
        {
            node.getPrimary().apply(this);
        }
        outAPrimaryExp(node);
    }

    public void inAAssignExp(final AAssignExp node)
    {
        defaultInPExp(node);
    }

    public void outAAssignExp(final AAssignExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Order is left side, operator, right side. For a += b the walk is the left primary, the
     * AAddAssignOp, then the right side, so the target's hooks run before the value's.
     */
    public void caseAAssignExp(final AAssignExp node)
    {
        inAAssignExp(node);
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getRhs() != null)
        {
            node.getRhs().apply(this);
        }
        outAAssignExp(node);
    }

    public void inAPreExp(final APreExp node)
    {
        defaultInPExp(node);
    }

    public void outAPreExp(final APreExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * The operator is visited before the operand, matching source order for ++x.
     */
    public void caseAPreExp(final APreExp node)
    {
        inAPreExp(node);
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAPreExp(node);
    }

    public void inAPostExp(final APostExp node)
    {
        defaultInPExp(node);
    }

    public void outAPostExp(final APostExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * The operator is visited before the operand, even though it follows the operand in source.
     * For x++ the sequence is inAPostExp, the AIncOp pair, the x subtree, then outAPostExp.
     */
    public void caseAPostExp(final APostExp node)
    {
        inAPostExp(node);
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAPostExp(node);
    }

    public void inAUnaryExp(final AUnaryExp node)
    {
        defaultInPExp(node);
    }

    public void outAUnaryExp(final AUnaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Operator then operand, for example the AMinusUnop before the operand in -x.
     */
    public void caseAUnaryExp(final AUnaryExp node)
    {
        inAUnaryExp(node);
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAUnaryExp(node);
    }

    public void inACastExp(final ACastExp node)
    {
        defaultInPExp(node);
    }

    public void outACastExp(final ACastExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Order is token, target type, operand. The cast type's subtree is finished before the operand
     * is entered.
     */
    public void caseACastExp(final ACastExp node)
    {
        inACastExp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getCastType() != null)
        {
            node.getCastType().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outACastExp(node);
    }

    public void inABinaryExp(final ABinaryExp node)
    {
        defaultInPExp(node);
    }

    public void outABinaryExp(final ABinaryExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * The operator is visited before both operands, not between them. For a * b the sequence is
     * inABinaryExp, the AMultBinop pair, the a subtree, the b subtree, outABinaryExp.
     */
    public void caseABinaryExp(final ABinaryExp node)
    {
        inABinaryExp(node);
        // Because the operator comes first, an in-hook on the operator runs before either operand
        // has been seen.
        if(node.getOp() != null)
        {
            node.getOp().apply(this);
        }
        if(node.getA() != null)
        {
            node.getA().apply(this);
        }
        if(node.getB() != null)
        {
            node.getB().apply(this);
        }
        outABinaryExp(node);
    }

    public void inAInstanceofExp(final AInstanceofExp node)
    {
        defaultInPExp(node);
    }

    public void outAInstanceofExp(final AInstanceofExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Order is token, tested expression, then the reference type.
     */
    public void caseAInstanceofExp(final AInstanceofExp node)
    {
        inAInstanceofExp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getInstance() != null)
        {
            node.getInstance().apply(this);
        }
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        outAInstanceofExp(node);
    }

    public void inAConditionalExp(final AConditionalExp node)
    {
        defaultInPExp(node);
    }

    public void outAConditionalExp(final AConditionalExp node)
    {
        defaultOutPExp(node);
    }

    /**
     * Order is token, condition, true branch, false branch, so for c ? a : b, c is visited first,
     * then a, then b.
     */
    public void caseAConditionalExp(final AConditionalExp node)
    {
        inAConditionalExp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getCond() != null)
        {
            node.getCond().apply(this);
        }
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outAConditionalExp(node);
    }

    public void inANamePrimary(final ANamePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANamePrimary(final ANamePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Only wraps a name, whose identifiers are visited by caseAName.
     */
    public void caseANamePrimary(final ANamePrimary node)
    {
        inANamePrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outANamePrimary(node);
    }

    public void inANewPrimary(final ANewPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANewPrimary(final ANewPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is token, outer prefix, type arguments, class type, constructor arguments, optional
     * anonymous body. For outer.new Inner(1) { }, that is outer, Inner, 1, then the anonymous type
     * declaration.
     */
    public void caseANewPrimary(final ANewPrimary node)
    {
        inANewPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        // The prefix is present only for a qualified creation and is null otherwise.
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeArgument) i.next()).apply(this);
            }
        }
        if(node.getClassType() != null)
        {
            node.getClassType().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        // An anonymous class body arrives as a type declaration, so caseAAnonymousTypeDecl walks
        // it inside this node's hook pair.
        if(node.getTypeDecl() != null)
        {
            node.getTypeDecl().apply(this);
        }
        outANewPrimary(node);
    }

    public void inANewArrayPrimary(final ANewArrayPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANewArrayPrimary(final ANewArrayPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is token, base type, sized dimensions, unsized dimensions, initializer. For new
     * int[3][] the walk is AIntType, the expression 3, then one ABracketDim.
     */
    public void caseANewArrayPrimary(final ANewArrayPrimary node)
    {
        inANewArrayPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        {
            // Sized dimensions are PExp nodes, while the unsized trailing brackets come next as
            // PDim nodes.
            final ArrayList copy = new ArrayList(node.getDefinedDim());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        if(node.getInitializer() != null)
        {
            node.getInitializer().apply(this);
        }
        outANewArrayPrimary(node);
    }

    public void inALiteralPrimary(final ALiteralPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outALiteralPrimary(final ALiteralPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Wraps one literal, so the hooks fire for this primary and then for the specific literal
     * kind.
     */
    public void caseALiteralPrimary(final ALiteralPrimary node)
    {
        inALiteralPrimary(node);
        if(node.getLiteral() != null)
        {
            node.getLiteral().apply(this);
        }
        outALiteralPrimary(node);
    }

    public void inAThisPrimary(final AThisPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAThisPrimary(final AThisPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Bare this has only its token. The qualified form is AQualifiedThisPrimary.
     */
    public void caseAThisPrimary(final AThisPrimary node)
    {
        inAThisPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAThisPrimary(node);
    }

    public void inASuperPrimary(final ASuperPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outASuperPrimary(final ASuperPrimary node)
    {
        defaultOutPPrimary(node);
    }

    public void caseASuperPrimary(final ASuperPrimary node)
    {
        inASuperPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASuperPrimary(node);
    }

    public void inAParenthesePrimary(final AParenthesePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAParenthesePrimary(final AParenthesePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Token then the inner expression, so parentheses add a primary hook pair and an expression
     * hook pair around their contents.
     */
    public void caseAParenthesePrimary(final AParenthesePrimary node)
    {
        inAParenthesePrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAParenthesePrimary(node);
    }

    public void inAQualifiedThisPrimary(final AQualifiedThisPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAQualifiedThisPrimary(final AQualifiedThisPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Token then the qualifying name, for the Outer.this form.
     */
    public void caseAQualifiedThisPrimary(final AQualifiedThisPrimary node)
    {
        inAQualifiedThisPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAQualifiedThisPrimary(node);
    }

    public void inAQualifiedSuperPrimary(final AQualifiedSuperPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAQualifiedSuperPrimary(final AQualifiedSuperPrimary node)
    {
        defaultOutPPrimary(node);
    }

    public void caseAQualifiedSuperPrimary(final AQualifiedSuperPrimary node)
    {
        inAQualifiedSuperPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAQualifiedSuperPrimary(node);
    }

    public void inAPrimitiveTypeClassPrimary(final APrimitiveTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAPrimitiveTypeClassPrimary(final APrimitiveTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is token, base type, dimensions, for class literals of primitive or primitive-array
     * types; int[].class visits AIntType and then one ABracketDim.
     */
    public void caseAPrimitiveTypeClassPrimary(final APrimitiveTypeClassPrimary node)
    {
        inAPrimitiveTypeClassPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        outAPrimitiveTypeClassPrimary(node);
    }

    public void inANormalTypeClassPrimary(final ANormalTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outANormalTypeClassPrimary(final ANormalTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Same shape as the primitive case, except that the base is a name instead of a type node.
     */
    public void caseANormalTypeClassPrimary(final ANormalTypeClassPrimary node)
    {
        inANormalTypeClassPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        outANormalTypeClassPrimary(node);
    }

    public void inAVoidTypeClassPrimary(final AVoidTypeClassPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAVoidTypeClassPrimary(final AVoidTypeClassPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * void.class has only its token.
     */
    public void caseAVoidTypeClassPrimary(final AVoidTypeClassPrimary node)
    {
        inAVoidTypeClassPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVoidTypeClassPrimary(node);
    }

    public void inAMethodInvocationPrimary(final AMethodInvocationPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAMethodInvocationPrimary(final AMethodInvocationPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is optional prefix, type arguments, method name, arguments. For a.<T>m(x, y) the walk
     * is a, T, m, then x and y from left to right.
     */
    public void caseAMethodInvocationPrimary(final AMethodInvocationPrimary node)
    {
        inAMethodInvocationPrimary(node);
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeArgument) i.next()).apply(this);
            }
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        outAMethodInvocationPrimary(node);
    }

    public void inAArrayAccessPrimary(final AArrayAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAArrayAccessPrimary(final AArrayAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is token, array expression, index expression.
     */
    public void caseAArrayAccessPrimary(final AArrayAccessPrimary node)
    {
        inAArrayAccessPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getBase() != null)
        {
            node.getBase().apply(this);
        }
        if(node.getIndex() != null)
        {
            node.getIndex().apply(this);
        }
        outAArrayAccessPrimary(node);
    }

    public void inAFieldAccessPrimary(final AFieldAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAFieldAccessPrimary(final AFieldAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Order is token, prefix expression, field name.
     */
    public void caseAFieldAccessPrimary(final AFieldAccessPrimary node)
    {
        inAFieldAccessPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outAFieldAccessPrimary(node);
    }

    public void inAArrayLengthPrimary(final AArrayLengthPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAArrayLengthPrimary(final AArrayLengthPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Only the array expression is visited, after the token.
     */
    public void caseAArrayLengthPrimary(final AArrayLengthPrimary node)
    {
        inAArrayLengthPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getPrefix() != null)
        {
            node.getPrefix().apply(this);
        }
        outAArrayLengthPrimary(node);
    }

    public void inALocalAccessPrimary(final ALocalAccessPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outALocalAccessPrimary(final ALocalAccessPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Holds just a name, and it is walked like other name primaries.
     */
    public void caseALocalAccessPrimary(final ALocalAccessPrimary node)
    {
        inALocalAccessPrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outALocalAccessPrimary(node);
    }

    public void inATypePrimary(final ATypePrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outATypePrimary(final ATypePrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * Also holds just a name. Which of these name primaries appears is decided before the walk,
     * not here.
     */
    public void caseATypePrimary(final ATypePrimary node)
    {
        inATypePrimary(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        outATypePrimary(node);
    }

    public void inAXmlPrimary(final AXmlPrimary node)
    {
        defaultInPPrimary(node);
    }

    public void outAXmlPrimary(final AXmlPrimary node)
    {
        defaultOutPPrimary(node);
    }

    /**
     * The token comes before the content items, which are visited in order. Element content nests
     * further elements, so an XML literal can produce a deep walk inside this primary's hook pair.
     */
    public void caseAXmlPrimary(final AXmlPrimary node)
    {
        inAXmlPrimary(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getContent());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PXmlContent) i.next()).apply(this);
            }
        }
        outAXmlPrimary(node);
    }

    /**
     * Every modifier kind, annotation modifiers included, also fires defaultInPModifier, so a
     * category override sees all of them.
     */
    public void inAAnnotationModifier(final AAnnotationModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAAnnotationModifier(final AAnnotationModifier node)
    {
        defaultOutPModifier(node);
    }

    /**
     * The annotation's full subtree, name and argument expressions, is visited inside this
     * modifier's hook pair.
     */
    public void caseAAnnotationModifier(final AAnnotationModifier node)
    {
        inAAnnotationModifier(node);
        if(node.getAnnotation() != null)
        {
            node.getAnnotation().apply(this);
        }
        outAAnnotationModifier(node);
    }

    public void inAPublicModifier(final APublicModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAPublicModifier(final APublicModifier node)
    {
        defaultOutPModifier(node);
    }

    /**
     * Keyword modifiers have only a token child. The only way to tell them apart in the walk is by
     * which in/out hook fires.
     */
    public void caseAPublicModifier(final APublicModifier node)
    {
        inAPublicModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPublicModifier(node);
    }

    public void inAProtectedModifier(final AProtectedModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAProtectedModifier(final AProtectedModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAProtectedModifier(final AProtectedModifier node)
    {
        inAProtectedModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAProtectedModifier(node);
    }

    public void inAPrivateModifier(final APrivateModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAPrivateModifier(final APrivateModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAPrivateModifier(final APrivateModifier node)
    {
        inAPrivateModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPrivateModifier(node);
    }

    public void inAStaticModifier(final AStaticModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAStaticModifier(final AStaticModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAStaticModifier(final AStaticModifier node)
    {
        inAStaticModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAStaticModifier(node);
    }

    public void inAAbstractModifier(final AAbstractModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAAbstractModifier(final AAbstractModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAAbstractModifier(final AAbstractModifier node)
    {
        inAAbstractModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAbstractModifier(node);
    }

    public void inAFinalModifier(final AFinalModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAFinalModifier(final AFinalModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAFinalModifier(final AFinalModifier node)
    {
        inAFinalModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFinalModifier(node);
    }

    public void inANativeModifier(final ANativeModifier node)
    {
        defaultInPModifier(node);
    }

    public void outANativeModifier(final ANativeModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseANativeModifier(final ANativeModifier node)
    {
        inANativeModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANativeModifier(node);
    }

    public void inASynchronizedModifier(final ASynchronizedModifier node)
    {
        defaultInPModifier(node);
    }

    public void outASynchronizedModifier(final ASynchronizedModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseASynchronizedModifier(final ASynchronizedModifier node)
    {
        inASynchronizedModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASynchronizedModifier(node);
    }

    public void inATransientModifier(final ATransientModifier node)
    {
        defaultInPModifier(node);
    }

    public void outATransientModifier(final ATransientModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseATransientModifier(final ATransientModifier node)
    {
        inATransientModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outATransientModifier(node);
    }

    public void inAVolatileModifier(final AVolatileModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAVolatileModifier(final AVolatileModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAVolatileModifier(final AVolatileModifier node)
    {
        inAVolatileModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVolatileModifier(node);
    }

    public void inAStrictfpModifier(final AStrictfpModifier node)
    {
        defaultInPModifier(node);
    }

    public void outAStrictfpModifier(final AStrictfpModifier node)
    {
        defaultOutPModifier(node);
    }

    public void caseAStrictfpModifier(final AStrictfpModifier node)
    {
        inAStrictfpModifier(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAStrictfpModifier(node);
    }

    /**
     * Every type kind, reference, array, primitive, void and null, passes through defaultInPType.
     */
    public void inAReferenceType(final AReferenceType node)
    {
        defaultInPType(node);
    }

    public void outAReferenceType(final AReferenceType node)
    {
        defaultOutPType(node);
    }

    /**
     * A reference type is a list of generic identifiers visited in order, each with its own type
     * arguments. A qualified name with type arguments on several parts therefore fires a
     * caseAGenericIdentifier walk per part.
     */
    public void caseAReferenceType(final AReferenceType node)
    {
        inAReferenceType(node);
        {
            final ArrayList copy = new ArrayList(node.getIdentifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PGenericIdentifier) i.next()).apply(this);
            }
        }
        outAReferenceType(node);
    }

    public void inAArrayType(final AArrayType node)
    {
        defaultInPType(node);
    }

    public void outAArrayType(final AArrayType node)
    {
        defaultOutPType(node);
    }

    /**
     * The base type comes before the dimensions, so for String[][] the base's subtree is visited
     * and then two ABracketDim nodes.
     */
    public void caseAArrayType(final AArrayType node)
    {
        inAArrayType(node);
        if(node.getBaseType() != null)
        {
            node.getBaseType().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getDims());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PDim) i.next()).apply(this);
            }
        }
        outAArrayType(node);
    }

    /**
     * The primitive type nodes from here to AVoidType each have only a token child.
     */
    public void inAByteType(final AByteType node)
    {
        defaultInPType(node);
    }

    public void outAByteType(final AByteType node)
    {
        defaultOutPType(node);
    }

    /**
     * Like the other primitive types, this visits only the keyword token between its hooks.
     */
    public void caseAByteType(final AByteType node)
    {
        inAByteType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAByteType(node);
    }

    public void inAShortType(final AShortType node)
    {
        defaultInPType(node);
    }

    public void outAShortType(final AShortType node)
    {
        defaultOutPType(node);
    }

    public void caseAShortType(final AShortType node)
    {
        inAShortType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShortType(node);
    }

    public void inAIntType(final AIntType node)
    {
        defaultInPType(node);
    }

    public void outAIntType(final AIntType node)
    {
        defaultOutPType(node);
    }

    public void caseAIntType(final AIntType node)
    {
        inAIntType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAIntType(node);
    }

    public void inALongType(final ALongType node)
    {
        defaultInPType(node);
    }

    public void outALongType(final ALongType node)
    {
        defaultOutPType(node);
    }

    public void caseALongType(final ALongType node)
    {
        inALongType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALongType(node);
    }

    public void inACharType(final ACharType node)
    {
        defaultInPType(node);
    }

    public void outACharType(final ACharType node)
    {
        defaultOutPType(node);
    }

    public void caseACharType(final ACharType node)
    {
        inACharType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outACharType(node);
    }

    public void inAFloatType(final AFloatType node)
    {
        defaultInPType(node);
    }

    public void outAFloatType(final AFloatType node)
    {
        defaultOutPType(node);
    }

    public void caseAFloatType(final AFloatType node)
    {
        inAFloatType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAFloatType(node);
    }

    public void inADoubleType(final ADoubleType node)
    {
        defaultInPType(node);
    }

    public void outADoubleType(final ADoubleType node)
    {
        defaultOutPType(node);
    }

    public void caseADoubleType(final ADoubleType node)
    {
        inADoubleType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADoubleType(node);
    }

    public void inABooleanType(final ABooleanType node)
    {
        defaultInPType(node);
    }

    public void outABooleanType(final ABooleanType node)
    {
        defaultOutPType(node);
    }

    public void caseABooleanType(final ABooleanType node)
    {
        inABooleanType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABooleanType(node);
    }

    public void inAVoidType(final AVoidType node)
    {
        defaultInPType(node);
    }

    public void outAVoidType(final AVoidType node)
    {
        defaultOutPType(node);
    }

    public void caseAVoidType(final AVoidType node)
    {
        inAVoidType(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAVoidType(node);
    }

    /**
     * This node kind has no children at all.
     */
    public void inANullType(final ANullType node)
    {
        defaultInPType(node);
    }

    public void outANullType(final ANullType node)
    {
        defaultOutPType(node);
    }

    /**
     * No child is visited, only the in and out hooks, so the two fire back to back.
     */
    public void caseANullType(final ANullType node)
    {
        inANullType(node);
        outANullType(node);
    }

    public void inAName(final AName node)
    {
        defaultInPName(node);
    }

    public void outAName(final AName node)
    {
        defaultOutPName(node);
    }

    /**
     * The identifiers are raw tokens. No per-part name hook fires, so a hook wanting each segment
     * of a.b.c reads them here or in outAName.
     */
    public void caseAName(final AName node)
    {
        inAName(node);
        {
            final ArrayList copy = new ArrayList(node.getIdentifiers());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((TIdentifier) i.next()).apply(this);
            }
        }
        outAName(node);
    }

    public void inAGenericIdentifier(final AGenericIdentifier node)
    {
        defaultInPGenericIdentifier(node);
    }

    public void outAGenericIdentifier(final AGenericIdentifier node)
    {
        defaultOutPGenericIdentifier(node);
    }

    /**
     * The name comes first, then its type arguments, so for List<String> the List token is visited
     * before the String argument.
     */
    public void caseAGenericIdentifier(final AGenericIdentifier node)
    {
        inAGenericIdentifier(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getTypeArguments());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PTypeArgument) i.next()).apply(this);
            }
        }
        outAGenericIdentifier(node);
    }

    public void inATypeParameter(final ATypeParameter node)
    {
        defaultInPTypeParameter(node);
    }

    public void outATypeParameter(final ATypeParameter node)
    {
        defaultOutPTypeParameter(node);
    }

    /**
     * The name is visited before its bounds. For T extends A & B, the walk is T, then A, then B.
     */
    public void caseATypeParameter(final ATypeParameter node)
    {
        inATypeParameter(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getBounds());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PType) i.next()).apply(this);
            }
        }
        outATypeParameter(node);
    }

    public void inAReferenceTypeArgument(final AReferenceTypeArgument node)
    {
        defaultInPTypeArgument(node);
    }

    public void outAReferenceTypeArgument(final AReferenceTypeArgument node)
    {
        defaultOutPTypeArgument(node);
    }

    /**
     * A type argument that is a plain reference type; the inner type's hooks fire inside this
     * pair.
     */
    public void caseAReferenceTypeArgument(final AReferenceTypeArgument node)
    {
        inAReferenceTypeArgument(node);
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        outAReferenceTypeArgument(node);
    }

    public void inAWildcardTypeArgument(final AWildcardTypeArgument node)
    {
        defaultInPTypeArgument(node);
    }

    public void outAWildcardTypeArgument(final AWildcardTypeArgument node)
    {
        defaultOutPTypeArgument(node);
    }

    /**
     * Wraps one wildcard, visited by one of the three wildcard cases below.
     */
    public void caseAWildcardTypeArgument(final AWildcardTypeArgument node)
    {
        inAWildcardTypeArgument(node);
        if(node.getWildcard() != null)
        {
            node.getWildcard().apply(this);
        }
        outAWildcardTypeArgument(node);
    }

    /**
     * All three wildcard kinds share defaultInPWildcard.
     */
    public void inAUnboundedWildcard(final AUnboundedWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outAUnboundedWildcard(final AUnboundedWildcard node)
    {
        defaultOutPWildcard(node);
    }

    public void caseAUnboundedWildcard(final AUnboundedWildcard node)
    {
        inAUnboundedWildcard(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUnboundedWildcard(node);
    }

    public void inAExtendsWildcard(final AExtendsWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outAExtendsWildcard(final AExtendsWildcard node)
    {
        defaultOutPWildcard(node);
    }

    /**
     * Token then bound, for the ? extends T form. The super form below has the same shape.
     */
    public void caseAExtendsWildcard(final AExtendsWildcard node)
    {
        inAExtendsWildcard(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        outAExtendsWildcard(node);
    }

    public void inASuperWildcard(final ASuperWildcard node)
    {
        defaultInPWildcard(node);
    }

    public void outASuperWildcard(final ASuperWildcard node)
    {
        defaultOutPWildcard(node);
    }

    public void caseASuperWildcard(final ASuperWildcard node)
    {
        inASuperWildcard(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getReferenceType() != null)
        {
            node.getReferenceType().apply(this);
        }
        outASuperWildcard(node);
    }

    public void inAAnnotation(final AAnnotation node)
    {
        defaultInPAnnotation(node);
    }

    public void outAAnnotation(final AAnnotation node)
    {
        defaultOutPAnnotation(node);
    }

    /**
     * Order is token, name, argument expressions. A marker annotation has an empty argument list,
     * so only the token and the name are visited.
     */
    public void caseAAnnotation(final AAnnotation node)
    {
        inAAnnotation(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getExp());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PExp) i.next()).apply(this);
            }
        }
        outAAnnotation(node);
    }

    public void inABracketDim(final ABracketDim node)
    {
        defaultInPDim(node);
    }

    public void outABracketDim(final ABracketDim node)
    {
        defaultOutPDim(node);
    }

    /**
     * Only a token. One of these is visited for each [] in a dimension list.
     */
    public void caseABracketDim(final ABracketDim node)
    {
        inABracketDim(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outABracketDim(node);
    }

    public void inAEllipsisDim(final AEllipsisDim node)
    {
        defaultInPDim(node);
    }

    public void outAEllipsisDim(final AEllipsisDim node)
    {
        defaultOutPDim(node);
    }

    /**
     * Only a token. This dimension kind marks a varargs parameter and appears in a parameter's
     * dimension list.
     */
    public void caseAEllipsisDim(final AEllipsisDim node)
    {
        inAEllipsisDim(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEllipsisDim(node);
    }

    /**
     * All assignment operators share defaultInPAssignOp. A subclass reads the kind from which
     * specific hook fires.
     */
    public void inAAssignOp(final AAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAssignOp(final AAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    /**
     * Plain assignment, like every operator node here, visits only its token.
     */
    public void caseAAssignOp(final AAssignOp node)
    {
        inAAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAssignOp(node);
    }

    public void inAMultAssignOp(final AMultAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAMultAssignOp(final AMultAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAMultAssignOp(final AMultAssignOp node)
    {
        inAMultAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMultAssignOp(node);
    }

    public void inADivAssignOp(final ADivAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outADivAssignOp(final ADivAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseADivAssignOp(final ADivAssignOp node)
    {
        inADivAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADivAssignOp(node);
    }

    public void inAModAssignOp(final AModAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAModAssignOp(final AModAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAModAssignOp(final AModAssignOp node)
    {
        inAModAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAModAssignOp(node);
    }

    public void inAAddAssignOp(final AAddAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAddAssignOp(final AAddAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAAddAssignOp(final AAddAssignOp node)
    {
        inAAddAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAddAssignOp(node);
    }

    public void inASubAssignOp(final ASubAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outASubAssignOp(final ASubAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseASubAssignOp(final ASubAssignOp node)
    {
        inASubAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASubAssignOp(node);
    }

    public void inAShlAssignOp(final AShlAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAShlAssignOp(final AShlAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAShlAssignOp(final AShlAssignOp node)
    {
        inAShlAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShlAssignOp(node);
    }

    public void inASshrAssignOp(final ASshrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outASshrAssignOp(final ASshrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseASshrAssignOp(final ASshrAssignOp node)
    {
        inASshrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASshrAssignOp(node);
    }

    public void inAUshrAssignOp(final AUshrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAUshrAssignOp(final AUshrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAUshrAssignOp(final AUshrAssignOp node)
    {
        inAUshrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUshrAssignOp(node);
    }

    public void inAAndAssignOp(final AAndAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAAndAssignOp(final AAndAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAAndAssignOp(final AAndAssignOp node)
    {
        inAAndAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndAssignOp(node);
    }

    public void inAXorAssignOp(final AXorAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAXorAssignOp(final AXorAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAXorAssignOp(final AXorAssignOp node)
    {
        inAXorAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAXorAssignOp(node);
    }

    public void inAOrAssignOp(final AOrAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAOrAssignOp(final AOrAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAOrAssignOp(final AOrAssignOp node)
    {
        inAOrAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrAssignOp(node);
    }

    /**
     * APlugAssignOp has the same token-only shape as the other assignment operators and shares
     * their category hook.
     */
    public void inAPlugAssignOp(final APlugAssignOp node)
    {
        defaultInPAssignOp(node);
    }

    public void outAPlugAssignOp(final APlugAssignOp node)
    {
        defaultOutPAssignOp(node);
    }

    public void caseAPlugAssignOp(final APlugAssignOp node)
    {
        inAPlugAssignOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlugAssignOp(node);
    }

    /**
     * All binary operators share defaultInPBinop, and each is visited by caseABinaryExp before the
     * two operands.
     */
    public void inAMultBinop(final AMultBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAMultBinop(final AMultBinop node)
    {
        defaultOutPBinop(node);
    }

    /**
     * Operator nodes carry no operands themselves; caseABinaryExp holds those, so this visit sees
     * just the token.
     */
    public void caseAMultBinop(final AMultBinop node)
    {
        inAMultBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMultBinop(node);
    }

    public void inADivBinop(final ADivBinop node)
    {
        defaultInPBinop(node);
    }

    public void outADivBinop(final ADivBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseADivBinop(final ADivBinop node)
    {
        inADivBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADivBinop(node);
    }

    public void inAModBinop(final AModBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAModBinop(final AModBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAModBinop(final AModBinop node)
    {
        inAModBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAModBinop(node);
    }

    public void inAAddBinop(final AAddBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAddBinop(final AAddBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAddBinop(final AAddBinop node)
    {
        inAAddBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAddBinop(node);
    }

    public void inASubBinop(final ASubBinop node)
    {
        defaultInPBinop(node);
    }

    public void outASubBinop(final ASubBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseASubBinop(final ASubBinop node)
    {
        inASubBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASubBinop(node);
    }

    public void inAShlBinop(final AShlBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAShlBinop(final AShlBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAShlBinop(final AShlBinop node)
    {
        inAShlBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAShlBinop(node);
    }

    public void inASshrBinop(final ASshrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outASshrBinop(final ASshrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseASshrBinop(final ASshrBinop node)
    {
        inASshrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outASshrBinop(node);
    }

    public void inAUshrBinop(final AUshrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAUshrBinop(final AUshrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAUshrBinop(final AUshrBinop node)
    {
        inAUshrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAUshrBinop(node);
    }

    public void inAAndBinop(final AAndBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAndBinop(final AAndBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAndBinop(final AAndBinop node)
    {
        inAAndBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndBinop(node);
    }

    public void inAAndAndBinop(final AAndAndBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAAndAndBinop(final AAndAndBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAAndAndBinop(final AAndAndBinop node)
    {
        inAAndAndBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAAndAndBinop(node);
    }

    public void inAXorBinop(final AXorBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAXorBinop(final AXorBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAXorBinop(final AXorBinop node)
    {
        inAXorBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAXorBinop(node);
    }

    public void inAOrBinop(final AOrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAOrBinop(final AOrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAOrBinop(final AOrBinop node)
    {
        inAOrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrBinop(node);
    }

    public void inAOrOrBinop(final AOrOrBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAOrOrBinop(final AOrOrBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAOrOrBinop(final AOrOrBinop node)
    {
        inAOrOrBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAOrOrBinop(node);
    }

    public void inALtBinop(final ALtBinop node)
    {
        defaultInPBinop(node);
    }

    public void outALtBinop(final ALtBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseALtBinop(final ALtBinop node)
    {
        inALtBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALtBinop(node);
    }

    public void inAGtBinop(final AGtBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAGtBinop(final AGtBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAGtBinop(final AGtBinop node)
    {
        inAGtBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAGtBinop(node);
    }

    public void inALtEqBinop(final ALtEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outALtEqBinop(final ALtEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseALtEqBinop(final ALtEqBinop node)
    {
        inALtEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outALtEqBinop(node);
    }

    public void inAGtEqBinop(final AGtEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAGtEqBinop(final AGtEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAGtEqBinop(final AGtEqBinop node)
    {
        inAGtEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAGtEqBinop(node);
    }

    public void inAEqBinop(final AEqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAEqBinop(final AEqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAEqBinop(final AEqBinop node)
    {
        inAEqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAEqBinop(node);
    }

    public void inANeqBinop(final ANeqBinop node)
    {
        defaultInPBinop(node);
    }

    public void outANeqBinop(final ANeqBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseANeqBinop(final ANeqBinop node)
    {
        inANeqBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANeqBinop(node);
    }

    /**
     * APlugBinop is a binary operator like the rest, with one token and the shared PBinop category
     * hooks.
     */
    public void inAPlugBinop(final APlugBinop node)
    {
        defaultInPBinop(node);
    }

    public void outAPlugBinop(final APlugBinop node)
    {
        defaultOutPBinop(node);
    }

    public void caseAPlugBinop(final APlugBinop node)
    {
        inAPlugBinop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlugBinop(node);
    }

    /**
     * Unary operators share defaultInPUnop. They are reached from caseAUnaryExp before the
     * operand.
     */
    public void inAPlusUnop(final APlusUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAPlusUnop(final APlusUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAPlusUnop(final APlusUnop node)
    {
        inAPlusUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAPlusUnop(node);
    }

    public void inAMinusUnop(final AMinusUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAMinusUnop(final AMinusUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAMinusUnop(final AMinusUnop node)
    {
        inAMinusUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAMinusUnop(node);
    }

    public void inAComplementUnop(final AComplementUnop node)
    {
        defaultInPUnop(node);
    }

    public void outAComplementUnop(final AComplementUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseAComplementUnop(final AComplementUnop node)
    {
        inAComplementUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAComplementUnop(node);
    }

    public void inANotUnop(final ANotUnop node)
    {
        defaultInPUnop(node);
    }

    public void outANotUnop(final ANotUnop node)
    {
        defaultOutPUnop(node);
    }

    public void caseANotUnop(final ANotUnop node)
    {
        inANotUnop(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outANotUnop(node);
    }

    /**
     * Increment and decrement share defaultInPOp and are reached from both APreExp and APostExp. A
     * hook here cannot tell prefix from postfix without looking at the parent.
     */
    public void inADecOp(final ADecOp node)
    {
        defaultInPOp(node);
    }

    public void outADecOp(final ADecOp node)
    {
        defaultOutPOp(node);
    }

    public void caseADecOp(final ADecOp node)
    {
        inADecOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outADecOp(node);
    }

    public void inAIncOp(final AIncOp node)
    {
        defaultInPOp(node);
    }

    public void outAIncOp(final AIncOp node)
    {
        defaultOutPOp(node);
    }

    public void caseAIncOp(final AIncOp node)
    {
        inAIncOp(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        outAIncOp(node);
    }

    /**
     * All literal kinds share defaultInPLiteral, and each holds a single token.
     */
    public void inAIntegerLiteral(final AIntegerLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAIntegerLiteral(final AIntegerLiteral node)
    {
        defaultOutPLiteral(node);
    }

    /**
     * The literal's token is the only child, and it is skipped if null.
     */
    public void caseAIntegerLiteral(final AIntegerLiteral node)
    {
        inAIntegerLiteral(node);
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        outAIntegerLiteral(node);
    }

    public void inAFloatingPointLiteral(final AFloatingPointLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAFloatingPointLiteral(final AFloatingPointLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseAFloatingPointLiteral(final AFloatingPointLiteral node)
    {
        inAFloatingPointLiteral(node);
        if(node.getFloatingPointLiteral() != null)
        {
            node.getFloatingPointLiteral().apply(this);
        }
        outAFloatingPointLiteral(node);
    }

    public void inABooleanLiteral(final ABooleanLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outABooleanLiteral(final ABooleanLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseABooleanLiteral(final ABooleanLiteral node)
    {
        inABooleanLiteral(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        outABooleanLiteral(node);
    }

    public void inACharacterLiteral(final ACharacterLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outACharacterLiteral(final ACharacterLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseACharacterLiteral(final ACharacterLiteral node)
    {
        inACharacterLiteral(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        outACharacterLiteral(node);
    }

    public void inAStringLiteral(final AStringLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outAStringLiteral(final AStringLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseAStringLiteral(final AStringLiteral node)
    {
        inAStringLiteral(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAStringLiteral(node);
    }

    public void inANullLiteral(final ANullLiteral node)
    {
        defaultInPLiteral(node);
    }

    public void outANullLiteral(final ANullLiteral node)
    {
        defaultOutPLiteral(node);
    }

    public void caseANullLiteral(final ANullLiteral node)
    {
        inANullLiteral(node);
        if(node.getNullLiteral() != null)
        {
            node.getNullLiteral().apply(this);
        }
        outANullLiteral(node);
    }

    /**
     * Both XML element forms share defaultInPXmlElement.
     */
    public void inAEmptyXmlElement(final AEmptyXmlElement node)
    {
        defaultInPXmlElement(node);
    }

    public void outAEmptyXmlElement(final AEmptyXmlElement node)
    {
        defaultOutPXmlElement(node);
    }

    /**
     * Name then attributes. The element has no content or end name.
     */
    public void caseAEmptyXmlElement(final AEmptyXmlElement node)
    {
        inAEmptyXmlElement(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getAttributes());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PXmlAttribute) i.next()).apply(this);
            }
        }
        outAEmptyXmlElement(node);
    }

    public void inANonEmptyXmlElement(final ANonEmptyXmlElement node)
    {
        defaultInPXmlElement(node);
    }

    public void outANonEmptyXmlElement(final ANonEmptyXmlElement node)
    {
        defaultOutPXmlElement(node);
    }

    /**
     * Order is start name, attributes, content, end name. Content items come before the closing
     * name, so nested elements are visited in full before the end name is.
     */
    public void caseANonEmptyXmlElement(final ANonEmptyXmlElement node)
    {
        inANonEmptyXmlElement(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        {
            final ArrayList copy = new ArrayList(node.getAttributes());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PXmlAttribute) i.next()).apply(this);
            }
        }
        {
            final ArrayList copy = new ArrayList(node.getContent());
            for(final Iterator i = copy.iterator(); i.hasNext();)
            {
                ((PXmlContent) i.next()).apply(this);
            }
        }
        // The end name is visited last and separately from the start name. The walk does not
        // compare the two.
        if(node.getEndName() != null)
        {
            node.getEndName().apply(this);
        }
        outANonEmptyXmlElement(node);
    }

    public void inAXmlAttribute(final AXmlAttribute node)
    {
        defaultInPXmlAttribute(node);
    }

    public void outAXmlAttribute(final AXmlAttribute node)
    {
        defaultOutPXmlAttribute(node);
    }

    /**
     * Attribute name then value, with the value being one of the three attribute-value kinds
     * below.
     */
    public void caseAXmlAttribute(final AXmlAttribute node)
    {
        inAXmlAttribute(node);
        if(node.getName() != null)
        {
            node.getName().apply(this);
        }
        if(node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAXmlAttribute(node);
    }

    public void inAStringXmlAttrValue(final AStringXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outAStringXmlAttrValue(final AStringXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * A literal attribute value: only its string token is visited.
     */
    public void caseAStringXmlAttrValue(final AStringXmlAttrValue node)
    {
        inAStringXmlAttrValue(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outAStringXmlAttrValue(node);
    }

    public void inAAnonymousGapXmlAttrValue(final AAnonymousGapXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outAAnonymousGapXmlAttrValue(final AAnonymousGapXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * Token then embedded expression, so a full expression subtree can be walked inside an
     * attribute value.
     */
    public void caseAAnonymousGapXmlAttrValue(final AAnonymousGapXmlAttrValue node)
    {
        inAAnonymousGapXmlAttrValue(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAAnonymousGapXmlAttrValue(node);
    }

    public void inANamedGapXmlAttrValue(final ANamedGapXmlAttrValue node)
    {
        defaultInPXmlAttrValue(node);
    }

    public void outANamedGapXmlAttrValue(final ANamedGapXmlAttrValue node)
    {
        defaultOutPXmlAttrValue(node);
    }

    /**
     * Only a string child is visited; unlike the anonymous form, no expression is walked.
     */
    public void caseANamedGapXmlAttrValue(final ANamedGapXmlAttrValue node)
    {
        inANamedGapXmlAttrValue(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outANamedGapXmlAttrValue(node);
    }

    public void inADataXmlContent(final ADataXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outADataXmlContent(final ADataXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Character data content: only its data child is visited.
     */
    public void caseADataXmlContent(final ADataXmlContent node)
    {
        inADataXmlContent(node);
        if(node.getData() != null)
        {
            node.getData().apply(this);
        }
        outADataXmlContent(node);
    }

    public void inAAnonymousGapXmlContent(final AAnonymousGapXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outAAnonymousGapXmlContent(final AAnonymousGapXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Token then embedded expression. It has the same shape as the anonymous attribute value, but
     * it fires the content hooks.
     */
    public void caseAAnonymousGapXmlContent(final AAnonymousGapXmlContent node)
    {
        inAAnonymousGapXmlContent(node);
        if(node.getToken() != null)
        {
            node.getToken().apply(this);
        }
        if(node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        outAAnonymousGapXmlContent(node);
    }

    public void inAElementXmlContent(final AElementXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outAElementXmlContent(final AElementXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Wraps a nested element, so the walk recurses into caseAEmptyXmlElement or
     * caseANonEmptyXmlElement from here.
     */
    public void caseAElementXmlContent(final AElementXmlContent node)
    {
        inAElementXmlContent(node);
        if(node.getElement() != null)
        {
            node.getElement().apply(this);
        }
        outAElementXmlContent(node);
    }

    public void inACdataXmlContent(final ACdataXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outACdataXmlContent(final ACdataXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Only the cdata child is visited.
     */
    public void caseACdataXmlContent(final ACdataXmlContent node)
    {
        inACdataXmlContent(node);
        if(node.getCdata() != null)
        {
            node.getCdata().apply(this);
        }
        outACdataXmlContent(node);
    }

    public void inANamedGapXmlContent(final ANamedGapXmlContent node)
    {
        defaultInPXmlContent(node);
    }

    public void outANamedGapXmlContent(final ANamedGapXmlContent node)
    {
        defaultOutPXmlContent(node);
    }

    /**
     * Like the named attribute value, only a string child is visited; no expression is walked.
     */
    public void caseANamedGapXmlContent(final ANamedGapXmlContent node)
    {
        inANamedGapXmlContent(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outANamedGapXmlContent(node);
    }

    /**
     * Category in-hooks like this one sit between the node-specific inX hooks and defaultIn.
     * Overriding one reacts to a whole category without listing its node kinds, and forwarding to
     * defaultIn keeps generic hooks working.
     */
    public void defaultInPCompilationUnit(final PCompilationUnit node)
    {
        defaultIn(node);
    }

    /**
     * Declared final with an empty body, so subclasses cannot override it. Category behaviour
     * during the walk belongs in defaultInPCompilationUnit and defaultOutPCompilationUnit instead.
     */
    public final void defaultPCompilationUnit(final PCompilationUnit node)
    {
        // Do nothing
    }

    /**
     * Category out-hook: it runs after the node's children and before defaultOut, mirroring the
     * in-hook chain.
     */
    public void defaultOutPCompilationUnit(final PCompilationUnit node)
    {
        defaultOut(node);
    }

    public void defaultInPProgram(final PProgram node)
    {
        defaultIn(node);
    }

    public final void defaultPProgram(final PProgram node)
    {
        // Do nothing
    }

    public void defaultOutPProgram(final PProgram node)
    {
        defaultOut(node);
    }

    public void defaultInPPackageDecl(final PPackageDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPPackageDecl(final PPackageDecl node)
    {
        // Do nothing
    }

    public void defaultOutPPackageDecl(final PPackageDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPImportDecl(final PImportDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPImportDecl(final PImportDecl node)
    {
        // Do nothing
    }

    public void defaultOutPImportDecl(final PImportDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPTypeDecl(final PTypeDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeDecl(final PTypeDecl node)
    {
        // Do nothing
    }

    public void defaultOutPTypeDecl(final PTypeDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPEnumConstant(final PEnumConstant node)
    {
        defaultIn(node);
    }

    public final void defaultPEnumConstant(final PEnumConstant node)
    {
        // Do nothing
    }

    public void defaultOutPEnumConstant(final PEnumConstant node)
    {
        defaultOut(node);
    }

    public void defaultInPDecl(final PDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPDecl(final PDecl node)
    {
        // Do nothing
    }

    public void defaultOutPDecl(final PDecl node)
    {
        defaultOut(node);
    }

    public void defaultInPBody(final PBody node)
    {
        defaultIn(node);
    }

    public final void defaultPBody(final PBody node)
    {
        // Do nothing
    }

    public void defaultOutPBody(final PBody node)
    {
        defaultOut(node);
    }

    public void defaultInPBlock(final PBlock node)
    {
        defaultIn(node);
    }

    public final void defaultPBlock(final PBlock node)
    {
        // Do nothing
    }

    public void defaultOutPBlock(final PBlock node)
    {
        defaultOut(node);
    }

    public void defaultInPLocalDecl(final PLocalDecl node)
    {
        defaultIn(node);
    }

    public final void defaultPLocalDecl(final PLocalDecl node)
    {
        // Do nothing
    }

    public void defaultOutPLocalDecl(final PLocalDecl node)
    {
        defaultOut(node);
    }

    /**
     * Every statement kind's in-hook calls this, so overriding it sees each statement on entry,
     * nested statements included, before any of its children.
     */
    public void defaultInPStm(final PStm node)
    {
        defaultIn(node);
    }

    public final void defaultPStm(final PStm node)
    {
        // Do nothing
    }

    public void defaultOutPStm(final PStm node)
    {
        defaultOut(node);
    }

    public void defaultInPTryClause(final PTryClause node)
    {
        defaultIn(node);
    }

    public final void defaultPTryClause(final PTryClause node)
    {
        // Do nothing
    }

    public void defaultOutPTryClause(final PTryClause node)
    {
        defaultOut(node);
    }

    public void defaultInPCatchClause(final PCatchClause node)
    {
        defaultIn(node);
    }

    public final void defaultPCatchClause(final PCatchClause node)
    {
        // Do nothing
    }

    public void defaultOutPCatchClause(final PCatchClause node)
    {
        defaultOut(node);
    }

    public void defaultInPFinallyClause(final PFinallyClause node)
    {
        defaultIn(node);
    }

    public final void defaultPFinallyClause(final PFinallyClause node)
    {
        // Do nothing
    }

    public void defaultOutPFinallyClause(final PFinallyClause node)
    {
        defaultOut(node);
    }

    public void defaultInPSwitchLabel(final PSwitchLabel node)
    {
        defaultIn(node);
    }

    public final void defaultPSwitchLabel(final PSwitchLabel node)
    {
        // Do nothing
    }

    public void defaultOutPSwitchLabel(final PSwitchLabel node)
    {
        defaultOut(node);
    }

    /**
     * Every expression wrapper's in-hook calls this. The primary inside an APrimaryExp is reported
     * separately, through defaultInPPrimary.
     */
    public void defaultInPExp(final PExp node)
    {
        defaultIn(node);
    }

    public final void defaultPExp(final PExp node)
    {
        // Do nothing
    }

    public void defaultOutPExp(final PExp node)
    {
        defaultOut(node);
    }

    /**
     * Reached from each primary kind's in-hook. Since primaries sit inside APrimaryExp, a single
     * name x fires defaultInPExp first and then this.
     */
    public void defaultInPPrimary(final PPrimary node)
    {
        defaultIn(node);
    }

    public final void defaultPPrimary(final PPrimary node)
    {
        // Do nothing
    }

    public void defaultOutPPrimary(final PPrimary node)
    {
        defaultOut(node);
    }

    public void defaultInPModifier(final PModifier node)
    {
        defaultIn(node);
    }

    public final void defaultPModifier(final PModifier node)
    {
        // Do nothing
    }

    public void defaultOutPModifier(final PModifier node)
    {
        defaultOut(node);
    }

    /**
     * Reached for every type node, including those nested inside array types, type arguments,
     * bounds and casts.
     */
    public void defaultInPType(final PType node)
    {
        defaultIn(node);
    }

    public final void defaultPType(final PType node)
    {
        // Do nothing
    }

    public void defaultOutPType(final PType node)
    {
        defaultOut(node);
    }

    public void defaultInPName(final PName node)
    {
        defaultIn(node);
    }

    public final void defaultPName(final PName node)
    {
        // Do nothing
    }

    public void defaultOutPName(final PName node)
    {
        defaultOut(node);
    }

    public void defaultInPGenericIdentifier(final PGenericIdentifier node)
    {
        defaultIn(node);
    }

    public final void defaultPGenericIdentifier(final PGenericIdentifier node)
    {
        // Do nothing
    }

    public void defaultOutPGenericIdentifier(final PGenericIdentifier node)
    {
        defaultOut(node);
    }

    public void defaultInPTypeParameter(final PTypeParameter node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeParameter(final PTypeParameter node)
    {
        // Do nothing
    }

    public void defaultOutPTypeParameter(final PTypeParameter node)
    {
        defaultOut(node);
    }

    public void defaultInPTypeArgument(final PTypeArgument node)
    {
        defaultIn(node);
    }

    public final void defaultPTypeArgument(final PTypeArgument node)
    {
        // Do nothing
    }

    public void defaultOutPTypeArgument(final PTypeArgument node)
    {
        defaultOut(node);
    }

    public void defaultInPWildcard(final PWildcard node)
    {
        defaultIn(node);
    }

    public final void defaultPWildcard(final PWildcard node)
    {
        // Do nothing
    }

    public void defaultOutPWildcard(final PWildcard node)
    {
        defaultOut(node);
    }

    public void defaultInPAnnotation(final PAnnotation node)
    {
        defaultIn(node);
    }

    public final void defaultPAnnotation(final PAnnotation node)
    {
        // Do nothing
    }

    public void defaultOutPAnnotation(final PAnnotation node)
    {
        defaultOut(node);
    }

    public void defaultInPDim(final PDim node)
    {
        defaultIn(node);
    }

    public final void defaultPDim(final PDim node)
    {
        // Do nothing
    }

    public void defaultOutPDim(final PDim node)
    {
        defaultOut(node);
    }

    public void defaultInPAssignOp(final PAssignOp node)
    {
        defaultIn(node);
    }

    public final void defaultPAssignOp(final PAssignOp node)
    {
        // Do nothing
    }

    public void defaultOutPAssignOp(final PAssignOp node)
    {
        defaultOut(node);
    }

    /**
     * Fires for operator nodes only, not for the ABinaryExp that contains them; the expression
     * itself goes through defaultInPExp.
     */
    public void defaultInPBinop(final PBinop node)
    {
        defaultIn(node);
    }

    public final void defaultPBinop(final PBinop node)
    {
        // Do nothing
    }

    public void defaultOutPBinop(final PBinop node)
    {
        defaultOut(node);
    }

    public void defaultInPUnop(final PUnop node)
    {
        defaultIn(node);
    }

    public final void defaultPUnop(final PUnop node)
    {
        // Do nothing
    }

    public void defaultOutPUnop(final PUnop node)
    {
        defaultOut(node);
    }

    /**
     * Shared by increment and decrement, whether reached from a prefix or postfix expression.
     */
    public void defaultInPOp(final POp node)
    {
        defaultIn(node);
    }

    public final void defaultPOp(final POp node)
    {
        // Do nothing
    }

    public void defaultOutPOp(final POp node)
    {
        defaultOut(node);
    }

    public void defaultInPLiteral(final PLiteral node)
    {
        defaultIn(node);
    }

    public final void defaultPLiteral(final PLiteral node)
    {
        // Do nothing
    }

    public void defaultOutPLiteral(final PLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Fires for both element forms, including elements nested through AElementXmlContent.
     */
    public void defaultInPXmlElement(final PXmlElement node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlElement(final PXmlElement node)
    {
        // Do nothing
    }

    public void defaultOutPXmlElement(final PXmlElement node)
    {
        defaultOut(node);
    }

    public void defaultInPXmlAttribute(final PXmlAttribute node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlAttribute(final PXmlAttribute node)
    {
        // Do nothing
    }

    public void defaultOutPXmlAttribute(final PXmlAttribute node)
    {
        defaultOut(node);
    }

    public void defaultInPXmlAttrValue(final PXmlAttrValue node)
    {
        defaultIn(node);
    }

    public final void defaultPXmlAttrValue(final PXmlAttrValue node)
    {
        // Do nothing
    }

    public void defaultOutPXmlAttrValue(final PXmlAttrValue node)
    {
        defaultOut(node);
    }

    /**
     * Every XML content kind, whether data, gaps, nested elements or cdata, reaches defaultIn
     * through this hook.
     */
    public void defaultInPXmlContent(final PXmlContent node)
    {
        defaultIn(node);
    }

    /**
     * Final and empty like the other defaultP methods, so XML content behaviour goes in the in/out
     * category hooks.
     */
    public final void defaultPXmlContent(final PXmlContent node)
    {
        // Do nothing
    }

    /**
     * Last category out-hook. Like the others, it runs after the content node's children and
     * before defaultOut.
     */
    public void defaultOutPXmlContent(final PXmlContent node)
    {
        defaultOut(node);
    }
}
