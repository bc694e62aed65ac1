/*
 * Walks a syntax tree depth first, starting from a Start node and descending through compilation
 * units, declarations, statements, expressions, types and embedded XML element, attribute and gap
 * nodes. Each caseX method calls inX, then applies this visitor to the node's children in a fixed
 * order, and finally calls outX. Single children that are null are skipped, and each child list is
 * walked over a fresh ArrayList copy. Every inX and outX hook forwards to a per-category
 * defaultInP or defaultOutP method, which forwards to the empty defaultIn or defaultOut, so a
 * subclass can react to one node kind, to a whole category, or to every node. The class holds no
 * fields, so any state gathered during a walk lives in a subclass.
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
import java.util.List;

/**
 * For any node X the call order is inX, then the children in the order its caseX lists them, then
 * outX. Nothing here catches exceptions, so a hook or child that throws ends the walk before outX
 * runs. A subclass that overrides a caseX method without calling super replaces the descent for
 * that kind, and the children of X are then not visited at all.
 */
public class DepthFirstAdapter extends AnalysisAdapter {
  /**
   * Goes straight to defaultIn because Start has no category-level default method, unlike every
   * other node kind walked here.
   */
  public void inStart(Start node) {
    defaultIn(node);
  }

  /**
   * Mirrors inStart: the last hook of a whole walk, run after the EOF token has been applied.
   */
  public void outStart(Start node) {
    defaultOut(node);
  }

  /**
   * Empty base hook. Every in-hook in this class funnels into it, directly or through a category
   * method, so overriding it observes each node on entry, in pre-order: a parent before any of its
   * children.
   */
  public void defaultIn(Node node) {
  }

  /**
   * Empty base hook reached by every out-hook, so overriding it observes nodes in post-order: all
   * children of a node have been left before the node itself is.
   */
  public void defaultOut(Node node) {
  }

  /**
   * Entry point of a walk. The compilation unit and the EOF token are applied without null checks,
   * so a Start lacking either throws a NullPointerException. The EOF token is applied only after
   * the whole unit, just before outStart.
   */
  public void caseStart(Start node) {
    inStart(node);
    node.getCompilationUnit().apply(this);
    node.getEOF().apply(this);
    outStart(node);
  }

  /**
   * Overriding this without calling super stops defaultInPCompilationUnit, and through it
   * defaultIn, from firing for compilation units; the same holds for every specific in-hook and
   * out-hook and its category method.
   */
  public void inACompilationUnit(ACompilationUnit node) {
    defaultInPCompilationUnit(node);
  }

  public void outACompilationUnit(ACompilationUnit node) {
    defaultOutPCompilationUnit(node);
  }

  /**
   * Order: leading token, optional package declaration, imports, then type declarations. Because
   * this in-hook runs before any child is read, an inACompilationUnit that swaps in a new package
   * declaration makes the walk descend into the replacement rather than the old one.
   */
  public void caseACompilationUnit(ACompilationUnit node) {
    inACompilationUnit(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getPackageDecl() != null) {
      node.getPackageDecl().apply(this);
    }
    {
      // Looping over a copy keeps the walk stable when a hook edits the node's own list. An import
      // removed during the walk is still visited, and one added is not, while the loop cannot fail
      // with a concurrent modification error.
      List<PImportDecl> copy = new ArrayList<PImportDecl>(node.getImports());
      for(PImportDecl e : copy) {
        e.apply(this);
      }
    }
    {
      // Type declarations are walked only after all imports, so a subclass that records imported
      // names has the full set before it meets any type body in this unit.
      List<PTypeDecl> copy = new ArrayList<PTypeDecl>(node.getTypes());
      for(PTypeDecl e : copy) {
        e.apply(this);
      }
    }
    outACompilationUnit(node);
  }

  public void inAProgram(AProgram node) {
    defaultInPProgram(node);
  }

  public void outAProgram(AProgram node) {
    defaultOutPProgram(node);
  }

  /**
   * Groups several compilation units under one token. Units are walked in list order, each
   * bracketed by its own in/out pair, so per-unit state can be reset in inACompilationUnit and
   * settled in outACompilationUnit.
   */
  public void caseAProgram(AProgram node) {
    inAProgram(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<ACompilationUnit> copy = new ArrayList<ACompilationUnit>(node.getCompilationUnits());
      for(ACompilationUnit e : copy) {
        e.apply(this);
      }
    }
    outAProgram(node);
  }

  public void inAPackageDecl(APackageDecl node) {
    defaultInPPackageDecl(node);
  }

  public void outAPackageDecl(APackageDecl node) {
    defaultOutPPackageDecl(node);
  }

  /**
   * Modifiers, which include annotation modifiers, are visited before the package name. An
   * annotation hook on a package therefore runs before any name hook of that package declaration.
   */
  public void caseAPackageDecl(APackageDecl node) {
    inAPackageDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      // The package modifier list is read through getModifier, singular, unlike the getModifiers
      // used by type and member declarations.
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifier());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outAPackageDecl(node);
  }

  public void inASingleTypeImportDecl(ASingleTypeImportDecl node) {
    defaultInPImportDecl(node);
  }

  public void outASingleTypeImportDecl(ASingleTypeImportDecl node) {
    defaultOutPImportDecl(node);
  }

  /**
   * Token, then name: the same shape for all four import kinds. Their in/out hooks all reach
   * defaultInPImportDecl and defaultOutPImportDecl, so a category-level hook must check the node's
   * class to tell the kinds apart.
   */
  public void caseASingleTypeImportDecl(ASingleTypeImportDecl node) {
    inASingleTypeImportDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outASingleTypeImportDecl(node);
  }

  public void inATypeOnDemandImportDecl(ATypeOnDemandImportDecl node) {
    defaultInPImportDecl(node);
  }

  public void outATypeOnDemandImportDecl(ATypeOnDemandImportDecl node) {
    defaultOutPImportDecl(node);
  }

  /**
   * Walks the same two children in the same order as the single-type import; only the node class
   * differs.
   */
  public void caseATypeOnDemandImportDecl(ATypeOnDemandImportDecl node) {
    inATypeOnDemandImportDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outATypeOnDemandImportDecl(node);
  }

  public void inASingleStaticImportDecl(ASingleStaticImportDecl node) {
    defaultInPImportDecl(node);
  }

  public void outASingleStaticImportDecl(ASingleStaticImportDecl node) {
    defaultOutPImportDecl(node);
  }

  /**
   * Token then name again. A subclass that treats static imports apart from type imports has to
   * override this kind's specific hooks.
   */
  public void caseASingleStaticImportDecl(ASingleStaticImportDecl node) {
    inASingleStaticImportDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outASingleStaticImportDecl(node);
  }

  public void inAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node) {
    defaultInPImportDecl(node);
  }

  public void outAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node) {
    defaultOutPImportDecl(node);
  }

  /**
   * The last import kind: token then name, with the same category hooks as the other three.
   */
  public void caseAStaticOnDemandImportDecl(AStaticOnDemandImportDecl node) {
    inAStaticOnDemandImportDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outAStaticOnDemandImportDecl(node);
  }

  public void inAClassTypeDecl(AClassTypeDecl node) {
    defaultInPTypeDecl(node);
  }

  public void outAClassTypeDecl(AClassTypeDecl node) {
    defaultOutPTypeDecl(node);
  }

  /**
   * Order: token, modifiers, name, type parameters, optional superclass, implemented interfaces,
   * then members. Type parameters come before the supertypes, so a hook that records them in
   * inATypeParameter has them before it meets a supertype that refers to them.
   */
  public void caseAClassTypeDecl(AClassTypeDecl node) {
    inAClassTypeDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
      for(ATypeParameter e : copy) {
        e.apply(this);
      }
    }
    // The superclass is a single optional child; when it is null the walk goes straight to the
    // implements list.
    if(node.getExtends() != null) {
      node.getExtends().apply(this);
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    {
      // Members are walked last, each through its own declaration case, so hooks for the class
      // header have all run before any member hook.
      List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
      for(PDecl e : copy) {
        e.apply(this);
      }
    }
    outAClassTypeDecl(node);
  }

  public void inAAnonymousTypeDecl(AAnonymousTypeDecl node) {
    defaultInPTypeDecl(node);
  }

  public void outAAnonymousTypeDecl(AAnonymousTypeDecl node) {
    defaultOutPTypeDecl(node);
  }

  /**
   * Unlike the named class case, members are walked before the extends type and the implements
   * list, so member hooks run before supertype hooks. Code that needs the supertype while handling
   * members must read it from the node rather than wait for its visit. No modifiers, name or type
   * parameters are walked.
   */
  public void caseAAnonymousTypeDecl(AAnonymousTypeDecl node) {
    inAAnonymousTypeDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
      for(PDecl e : copy) {
        e.apply(this);
      }
    }
    if(node.getExtends() != null) {
      node.getExtends().apply(this);
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    outAAnonymousTypeDecl(node);
  }

  public void inAEnumTypeDecl(AEnumTypeDecl node) {
    defaultInPTypeDecl(node);
  }

  public void outAEnumTypeDecl(AEnumTypeDecl node) {
    defaultOutPTypeDecl(node);
  }

  /**
   * Walks modifiers, name, optional extends and implements, then every constant before any other
   * member, each constant through caseAEnumConstant. No type parameters are visited for an enum.
   */
  public void caseAEnumTypeDecl(AEnumTypeDecl node) {
    inAEnumTypeDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    if(node.getExtends() != null) {
      node.getExtends().apply(this);
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getImplements());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    {
      List<AEnumConstant> copy = new ArrayList<AEnumConstant>(node.getConstants());
      for(AEnumConstant e : copy) {
        e.apply(this);
      }
    }
    {
      List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
      for(PDecl e : copy) {
        e.apply(this);
      }
    }
    outAEnumTypeDecl(node);
  }

  public void inAInterfaceTypeDecl(AInterfaceTypeDecl node) {
    defaultInPTypeDecl(node);
  }

  public void outAInterfaceTypeDecl(AInterfaceTypeDecl node) {
    defaultOutPTypeDecl(node);
  }

  /**
   * Supertypes are an extends list here rather than a single optional child, so each extended type
   * is walked in list order after the type parameters and before the members.
   */
  public void caseAInterfaceTypeDecl(AInterfaceTypeDecl node) {
    inAInterfaceTypeDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
      for(ATypeParameter e : copy) {
        e.apply(this);
      }
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getExtends());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    {
      List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
      for(PDecl e : copy) {
        e.apply(this);
      }
    }
    outAInterfaceTypeDecl(node);
  }

  public void inAAnnotationTypeDecl(AAnnotationTypeDecl node) {
    defaultInPTypeDecl(node);
  }

  public void outAAnnotationTypeDecl(AAnnotationTypeDecl node) {
    defaultOutPTypeDecl(node);
  }

  /**
   * No type parameters are walked for an annotation type. Extends is still a list, walked in order
   * before the members.
   */
  public void caseAAnnotationTypeDecl(AAnnotationTypeDecl node) {
    inAAnnotationTypeDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getExtends());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    {
      List<PDecl> copy = new ArrayList<PDecl>(node.getMembers());
      for(PDecl e : copy) {
        e.apply(this);
      }
    }
    outAAnnotationTypeDecl(node);
  }

  public void inAEnumConstant(AEnumConstant node) {
    defaultInPEnumConstant(node);
  }

  public void outAEnumConstant(AEnumConstant node) {
    defaultOutPEnumConstant(node);
  }

  /**
   * Annotations first, then name, argument expressions, and last the optional type declaration.
   * When typeDecl is null only annotations, name and arguments are walked. The hooks reach
   * defaultInPEnumConstant, not defaultInPDecl.
   */
  public void caseAEnumConstant(AEnumConstant node) {
    inAEnumConstant(node);
    {
      List<AAnnotation> copy = new ArrayList<AAnnotation>(node.getAnnotation());
      for(AAnnotation e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getArguments());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    if(node.getTypeDecl() != null) {
      node.getTypeDecl().apply(this);
    }
    outAEnumConstant(node);
  }

  public void inAFieldDecl(AFieldDecl node) {
    defaultInPDecl(node);
  }

  public void outAFieldDecl(AFieldDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Modifiers, field type, name, then the bracket dims written after the name, then the optional
   * initializer. The initializer is seen only after the full declared type, so a hook can know the
   * field's type before it handles the value.
   */
  public void caseAFieldDecl(AFieldDecl node) {
    inAFieldDecl(node);
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getFieldType() != null) {
      node.getFieldType().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    if(node.getInit() != null) {
      node.getInit().apply(this);
    }
    outAFieldDecl(node);
  }

  public void inAMethodDecl(AMethodDecl node) {
    defaultInPDecl(node);
  }

  public void outAMethodDecl(AMethodDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Dims are visited after the return type but before the name, whereas a field's dims follow its
   * name. The body is null-checked like the other single children, so when it is null the walk
   * moves from the throws list straight to outAMethodDecl.
   */
  public void caseAMethodDecl(AMethodDecl node) {
    inAMethodDecl(node);
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    {
      List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
      for(ATypeParameter e : copy) {
        e.apply(this);
      }
    }
    if(node.getReturnType() != null) {
      node.getReturnType().apply(this);
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      // Parameters are ALocalDecl nodes, the same kind used for declarations inside blocks, so a
      // hook on inALocalDecl fires for method and constructor parameters too.
      List<ALocalDecl> copy = new ArrayList<ALocalDecl>(node.getParameters());
      for(ALocalDecl e : copy) {
        e.apply(this);
      }
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getThrows());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    if(node.getBody() != null) {
      node.getBody().apply(this);
    }
    outAMethodDecl(node);
  }

  public void inATypeDecl(ATypeDecl node) {
    defaultInPDecl(node);
  }

  public void outATypeDecl(ATypeDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Wraps a nested type declaration as a member. The wrapper's hooks bracket the inner type's own
   * hooks: inATypeDecl, then the class, interface or other type hooks, then outATypeDecl.
   */
  public void caseATypeDecl(ATypeDecl node) {
    inATypeDecl(node);
    if(node.getTypeDecl() != null) {
      node.getTypeDecl().apply(this);
    }
    outATypeDecl(node);
  }

  public void inAConstructorDecl(AConstructorDecl node) {
    defaultInPDecl(node);
  }

  public void outAConstructorDecl(AConstructorDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Same order as a method minus return type and dims: modifiers, type parameters, name,
   * parameters, throws, then the optional body.
   */
  public void caseAConstructorDecl(AConstructorDecl node) {
    inAConstructorDecl(node);
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    {
      List<ATypeParameter> copy = new ArrayList<ATypeParameter>(node.getTypeParameters());
      for(ATypeParameter e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<ALocalDecl> copy = new ArrayList<ALocalDecl>(node.getParameters());
      for(ALocalDecl e : copy) {
        e.apply(this);
      }
    }
    {
      List<AReferenceType> copy = new ArrayList<AReferenceType>(node.getThrows());
      for(AReferenceType e : copy) {
        e.apply(this);
      }
    }
    if(node.getBody() != null) {
      node.getBody().apply(this);
    }
    outAConstructorDecl(node);
  }

  public void inAInitDecl(AInitDecl node) {
    defaultInPDecl(node);
  }

  public void outAInitDecl(AInitDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Only the block is a child. Its hooks reach defaultInPDecl, shared with fields, methods,
   * constructors and static initializers, so that category hook cannot tell them apart without
   * checking the node class.
   */
  public void caseAInitDecl(AInitDecl node) {
    inAInitDecl(node);
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outAInitDecl(node);
  }

  public void inAStaticInitDecl(AStaticInitDecl node) {
    defaultInPDecl(node);
  }

  public void outAStaticInitDecl(AStaticInitDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Differs from caseAInitDecl only in node class. A subclass that must treat static initializer
   * code apart has to override this kind's specific in-hook or out-hook.
   */
  public void caseAStaticInitDecl(AStaticInitDecl node) {
    inAStaticInitDecl(node);
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outAStaticInitDecl(node);
  }

  public void inAAnnotationDecl(AAnnotationDecl node) {
    defaultInPDecl(node);
  }

  public void outAAnnotationDecl(AAnnotationDecl node) {
    defaultOutPDecl(node);
  }

  /**
   * Token, modifiers, element type, name, then the optional expression. The expression is walked
   * last and only when present.
   */
  public void caseAAnnotationDecl(AAnnotationDecl node) {
    inAAnnotationDecl(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getType() != null) {
      node.getType().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAAnnotationDecl(node);
  }

  public void inABody(ABody node) {
    defaultInPBody(node);
  }

  public void outABody(ABody node) {
    defaultOutPBody(node);
  }

  /**
   * A body holds at most one block. When the block is null, only the inABody and outABody pair
   * runs.
   */
  public void caseABody(ABody node) {
    inABody(node);
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outABody(node);
  }

  public void inABlock(ABlock node) {
    defaultInPBlock(node);
  }

  public void outABlock(ABlock node) {
    defaultOutPBlock(node);
  }

  /**
   * Opening token first, then statements in list order. A hook that inserts statements into this
   * block while it is being walked will not see them visited, since the loop runs over a copy.
   */
  public void caseABlock(ABlock node) {
    inABlock(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PStm> copy = new ArrayList<PStm>(node.getStatements());
      for(PStm e : copy) {
        e.apply(this);
      }
    }
    outABlock(node);
  }

  public void inALocalDecl(ALocalDecl node) {
    defaultInPLocalDecl(node);
  }

  public void outALocalDecl(ALocalDecl node) {
    defaultOutPLocalDecl(node);
  }

  /**
   * Modifiers, type, dims, then name, with no initializer child: the initializer of a local
   * statement belongs to ALocalDeclStm. Its dims list is typed PDim, the only dims list walked
   * here that can hold an AEllipsisDim as well as bracket dims.
   */
  public void caseALocalDecl(ALocalDecl node) {
    inALocalDecl(node);
    {
      List<PModifier> copy = new ArrayList<PModifier>(node.getModifiers());
      for(PModifier e : copy) {
        e.apply(this);
      }
    }
    if(node.getLocalType() != null) {
      node.getLocalType().apply(this);
    }
    {
      List<PDim> copy = new ArrayList<PDim>(node.getDims());
      for(PDim e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outALocalDecl(node);
  }

  public void inAEmptyStm(AEmptyStm node) {
    defaultInPStm(node);
  }

  public void outAEmptyStm(AEmptyStm node) {
    defaultOutPStm(node);
  }

  /**
   * Only the token; nothing else to walk.
   */
  public void caseAEmptyStm(AEmptyStm node) {
    inAEmptyStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAEmptyStm(node);
  }

  public void inATypeStm(ATypeStm node) {
    defaultInPStm(node);
  }

  public void outATypeStm(ATypeStm node) {
    defaultOutPStm(node);
  }

  /**
   * A type declaration used as a statement. The inner declaration is walked between this
   * statement's hooks, so it reaches both defaultInPStm and defaultInPTypeDecl.
   */
  public void caseATypeStm(ATypeStm node) {
    inATypeStm(node);
    if(node.getTypeDecl() != null) {
      node.getTypeDecl().apply(this);
    }
    outATypeStm(node);
  }

  public void inABlockStm(ABlockStm node) {
    defaultInPStm(node);
  }

  public void outABlockStm(ABlockStm node) {
    defaultOutPStm(node);
  }

  /**
   * Wraps a block as a statement, so a nested block yields two hook pairs: this statement's outer
   * pair and the block's inner pair.
   */
  public void caseABlockStm(ABlockStm node) {
    inABlockStm(node);
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outABlockStm(node);
  }

  public void inASynchronizedStm(ASynchronizedStm node) {
    defaultInPStm(node);
  }

  public void outASynchronizedStm(ASynchronizedStm node) {
    defaultOutPStm(node);
  }

  /**
   * The monitor expression is visited before the guarded block. No token is walked for this
   * statement.
   */
  public void caseASynchronizedStm(ASynchronizedStm node) {
    inASynchronizedStm(node);
    if(node.getMonitor() != null) {
      node.getMonitor().apply(this);
    }
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outASynchronizedStm(node);
  }

  public void inAIfStm(AIfStm node) {
    defaultInPStm(node);
  }

  public void outAIfStm(AIfStm node) {
    defaultOutPStm(node);
  }

  /**
   * Token, condition, then-branch, then optional else-branch. A missing else is null and skipped,
   * so outAIfStm follows the then-branch directly; an else-if arrives as another if statement
   * inside the else slot.
   */
  public void caseAIfStm(AIfStm node) {
    inAIfStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getCondition() != null) {
      node.getCondition().apply(this);
    }
    if(node.getIfStm() != null) {
      node.getIfStm().apply(this);
    }
    if(node.getElseStm() != null) {
      node.getElseStm().apply(this);
    }
    outAIfStm(node);
  }

  public void inAWhileStm(AWhileStm node) {
    defaultInPStm(node);
  }

  public void outAWhileStm(AWhileStm node) {
    defaultOutPStm(node);
  }

  /**
   * The condition is visited once, before the body, in tree order. The walk follows the tree shape
   * only and does not model repeated evaluation.
   */
  public void caseAWhileStm(AWhileStm node) {
    inAWhileStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getCondition() != null) {
      node.getCondition().apply(this);
    }
    if(node.getBodyStm() != null) {
      node.getBodyStm().apply(this);
    }
    outAWhileStm(node);
  }

  public void inAForStm(AForStm node) {
    defaultInPStm(node);
  }

  public void outAForStm(AForStm node) {
    defaultOutPStm(node);
  }

  /**
   * Init is a list of statements while update is a single child, and both condition and update are
   * optional. When both are null, only the token, any init statements and the body are walked.
   */
  public void caseAForStm(AForStm node) {
    inAForStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PStm> copy = new ArrayList<PStm>(node.getInit());
      for(PStm e : copy) {
        e.apply(this);
      }
    }
    if(node.getCondition() != null) {
      node.getCondition().apply(this);
    }
    if(node.getUpdate() != null) {
      node.getUpdate().apply(this);
    }
    if(node.getBodyStm() != null) {
      node.getBodyStm().apply(this);
    }
    outAForStm(node);
  }

  public void inAEnhancedForStm(AEnhancedForStm node) {
    defaultInPStm(node);
  }

  public void outAEnhancedForStm(AEnhancedForStm node) {
    defaultOutPStm(node);
  }

  /**
   * The loop variable is visited before the collection expression, then the body. A hook that
   * records declared names therefore has the variable when the body is walked.
   */
  public void caseAEnhancedForStm(AEnhancedForStm node) {
    inAEnhancedForStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getVar() != null) {
      node.getVar().apply(this);
    }
    if(node.getCollection() != null) {
      node.getCollection().apply(this);
    }
    if(node.getBodyStm() != null) {
      node.getBodyStm().apply(this);
    }
    outAEnhancedForStm(node);
  }

  public void inADoStm(ADoStm node) {
    defaultInPStm(node);
  }

  public void outADoStm(ADoStm node) {
    defaultOutPStm(node);
  }

  /**
   * The body precedes the condition here, following the statement's written order, the reverse of
   * the while case.
   */
  public void caseADoStm(ADoStm node) {
    inADoStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBodyStm() != null) {
      node.getBodyStm().apply(this);
    }
    if(node.getCondition() != null) {
      node.getCondition().apply(this);
    }
    outADoStm(node);
  }

  public void inASwitchStm(ASwitchStm node) {
    defaultInPStm(node);
  }

  public void outASwitchStm(ASwitchStm node) {
    defaultOutPStm(node);
  }

  /**
   * Selector expression first, then each switch block group in order. The labels of each group are
   * visited inside caseASwitchBlockStm, not here.
   */
  public void caseASwitchStm(ASwitchStm node) {
    inASwitchStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    {
      List<ASwitchBlockStm> copy = new ArrayList<ASwitchBlockStm>(node.getStatements());
      for(ASwitchBlockStm e : copy) {
        e.apply(this);
      }
    }
    outASwitchStm(node);
  }

  public void inASwitchBlockStm(ASwitchBlockStm node) {
    defaultInPStm(node);
  }

  public void outASwitchBlockStm(ASwitchBlockStm node) {
    defaultOutPStm(node);
  }

  /**
   * All labels of a group are visited before any of its statements. For a group written case 1:
   * case 2: f(); both label hooks fire before the statement's hooks.
   */
  public void caseASwitchBlockStm(ASwitchBlockStm node) {
    inASwitchBlockStm(node);
    {
      List<PSwitchLabel> copy = new ArrayList<PSwitchLabel>(node.getLabels());
      for(PSwitchLabel e : copy) {
        e.apply(this);
      }
    }
    {
      List<PStm> copy = new ArrayList<PStm>(node.getStatements());
      for(PStm e : copy) {
        e.apply(this);
      }
    }
    outASwitchBlockStm(node);
  }

  public void inATryStm(ATryStm node) {
    defaultInPStm(node);
  }

  public void outATryStm(ATryStm node) {
    defaultOutPStm(node);
  }

  /**
   * Try clause, then catch clauses in list order, then the optional finally clause. The try
   * statement itself has no token child; each clause carries its own.
   */
  public void caseATryStm(ATryStm node) {
    inATryStm(node);
    if(node.getTryClause() != null) {
      node.getTryClause().apply(this);
    }
    {
      List<ACatchClause> copy = new ArrayList<ACatchClause>(node.getCatchClause());
      for(ACatchClause e : copy) {
        e.apply(this);
      }
    }
    if(node.getFinallyClause() != null) {
      node.getFinallyClause().apply(this);
    }
    outATryStm(node);
  }

  public void inAThrowStm(AThrowStm node) {
    defaultInPStm(node);
  }

  public void outAThrowStm(AThrowStm node) {
    defaultOutPStm(node);
  }

  /**
   * Token, then the thrown expression when present.
   */
  public void caseAThrowStm(AThrowStm node) {
    inAThrowStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAThrowStm(node);
  }

  public void inABreakStm(ABreakStm node) {
    defaultInPStm(node);
  }

  public void outABreakStm(ABreakStm node) {
    defaultOutPStm(node);
  }

  /**
   * The label identifier is optional; a break without one walks only its token.
   */
  public void caseABreakStm(ABreakStm node) {
    inABreakStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    outABreakStm(node);
  }

  public void inAContinueStm(AContinueStm node) {
    defaultInPStm(node);
  }

  public void outAContinueStm(AContinueStm node) {
    defaultOutPStm(node);
  }

  /**
   * Same shape as break: token, then an optional label identifier.
   */
  public void caseAContinueStm(AContinueStm node) {
    inAContinueStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    outAContinueStm(node);
  }

  public void inAReturnStm(AReturnStm node) {
    defaultInPStm(node);
  }

  public void outAReturnStm(AReturnStm node) {
    defaultOutPStm(node);
  }

  /**
   * The returned expression is optional; a return without one walks only its token.
   */
  public void caseAReturnStm(AReturnStm node) {
    inAReturnStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAReturnStm(node);
  }

  public void inAAssertStm(AAssertStm node) {
    defaultInPStm(node);
  }

  public void outAAssertStm(AAssertStm node) {
    defaultOutPStm(node);
  }

  /**
   * First and second expressions in that order; second is null-checked like the rest and skipped
   * when absent.
   */
  public void caseAAssertStm(AAssertStm node) {
    inAAssertStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getFirst() != null) {
      node.getFirst().apply(this);
    }
    if(node.getSecond() != null) {
      node.getSecond().apply(this);
    }
    outAAssertStm(node);
  }

  public void inALabelStm(ALabelStm node) {
    defaultInPStm(node);
  }

  public void outALabelStm(ALabelStm node) {
    defaultOutPStm(node);
  }

  /**
   * Token, label identifier, then the labeled statement. The label is thus seen before any break
   * or continue inside that statement is visited.
   */
  public void caseALabelStm(ALabelStm node) {
    inALabelStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    if(node.getStm() != null) {
      node.getStm().apply(this);
    }
    outALabelStm(node);
  }

  public void inAExpStm(AExpStm node) {
    defaultInPStm(node);
  }

  public void outAExpStm(AExpStm node) {
    defaultOutPStm(node);
  }

  /**
   * A single expression child between the statement hooks; its value is not used by the walk.
   */
  public void caseAExpStm(AExpStm node) {
    inAExpStm(node);
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAExpStm(node);
  }

  public void inALocalDeclStm(ALocalDeclStm node) {
    defaultInPStm(node);
  }

  public void outALocalDeclStm(ALocalDeclStm node) {
    defaultOutPStm(node);
  }

  /**
   * The declaration is walked before its initializer. A hook that records declared names sees the
   * name before any expression of the initializer, including one that mentions the name itself.
   */
  public void caseALocalDeclStm(ALocalDeclStm node) {
    inALocalDeclStm(node);
    if(node.getLocalDecl() != null) {
      node.getLocalDecl().apply(this);
    }
    if(node.getInit() != null) {
      node.getInit().apply(this);
    }
    outALocalDeclStm(node);
  }

  public void inAListStm(AListStm node) {
    defaultInPStm(node);
  }

  public void outAListStm(AListStm node) {
    defaultOutPStm(node);
  }

  /**
   * Token, then each expression of the list in order.
   */
  public void caseAListStm(AListStm node) {
    inAListStm(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getExps());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    outAListStm(node);
  }

  public void inAConstructorInvocationStm(AConstructorInvocationStm node) {
    defaultInPStm(node);
  }

  public void outAConstructorInvocationStm(AConstructorInvocationStm node) {
    defaultOutPStm(node);
  }

  /**
   * Optional prefix, then target, explicit type arguments, and finally the argument expressions,
   * each in list order.
   */
  public void caseAConstructorInvocationStm(AConstructorInvocationStm node) {
    inAConstructorInvocationStm(node);
    if(node.getPrefix() != null) {
      node.getPrefix().apply(this);
    }
    if(node.getTarget() != null) {
      node.getTarget().apply(this);
    }
    {
      List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
      for(PTypeArgument e : copy) {
        e.apply(this);
      }
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getArguments());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    outAConstructorInvocationStm(node);
  }

  public void inATryClause(ATryClause node) {
    defaultInPTryClause(node);
  }

  public void outATryClause(ATryClause node) {
    defaultOutPTryClause(node);
  }

  /**
   * Token and block only.
   */
  public void caseATryClause(ATryClause node) {
    inATryClause(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outATryClause(node);
  }

  public void inACatchClause(ACatchClause node) {
    defaultInPCatchClause(node);
  }

  public void outACatchClause(ACatchClause node) {
    defaultOutPCatchClause(node);
  }

  /**
   * Token, caught parameter, then handler block, so the parameter is seen before any use of it
   * inside the block.
   */
  public void caseACatchClause(ACatchClause node) {
    inACatchClause(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getParameter() != null) {
      node.getParameter().apply(this);
    }
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outACatchClause(node);
  }

  public void inAFinallyClause(AFinallyClause node) {
    defaultInPFinallyClause(node);
  }

  public void outAFinallyClause(AFinallyClause node) {
    defaultOutPFinallyClause(node);
  }

  /**
   * Token and block, walked after every catch clause by caseATryStm.
   */
  public void caseAFinallyClause(AFinallyClause node) {
    inAFinallyClause(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBlock() != null) {
      node.getBlock().apply(this);
    }
    outAFinallyClause(node);
  }

  public void inACaseSwitchLabel(ACaseSwitchLabel node) {
    defaultInPSwitchLabel(node);
  }

  public void outACaseSwitchLabel(ACaseSwitchLabel node) {
    defaultOutPSwitchLabel(node);
  }

  /**
   * Token, then the constant expression of the label.
   */
  public void caseACaseSwitchLabel(ACaseSwitchLabel node) {
    inACaseSwitchLabel(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getConstant() != null) {
      node.getConstant().apply(this);
    }
    outACaseSwitchLabel(node);
  }

  public void inADefaultSwitchLabel(ADefaultSwitchLabel node) {
    defaultInPSwitchLabel(node);
  }

  public void outADefaultSwitchLabel(ADefaultSwitchLabel node) {
    defaultOutPSwitchLabel(node);
  }

  /**
   * Only the token; a default label has no expression.
   */
  public void caseADefaultSwitchLabel(ADefaultSwitchLabel node) {
    inADefaultSwitchLabel(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outADefaultSwitchLabel(node);
  }

  public void inAAnnotationExp(AAnnotationExp node) {
    defaultInPExp(node);
  }

  public void outAAnnotationExp(AAnnotationExp node) {
    defaultOutPExp(node);
  }

  /**
   * Wraps an annotation as an expression. An annotation nested inside an annotation value is
   * walked through this wrapper's hooks and then the annotation's own case.
   */
  public void caseAAnnotationExp(AAnnotationExp node) {
    inAAnnotationExp(node);
    if(node.getAnnotation() != null) {
      node.getAnnotation().apply(this);
    }
    outAAnnotationExp(node);
  }

  public void inAArrayInitializerExp(AArrayInitializerExp node) {
    defaultInPExp(node);
  }

  public void outAArrayInitializerExp(AArrayInitializerExp node) {
    defaultOutPExp(node);
  }

  /**
   * Values are walked left to right. A nested initializer is itself an expression in the list and
   * recurses, so {{1,2},{3}} visits 1, 2, then 3.
   */
  public void caseAArrayInitializerExp(AArrayInitializerExp node) {
    inAArrayInitializerExp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getValues());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    outAArrayInitializerExp(node);
  }

  public void inAValuePairExp(AValuePairExp node) {
    defaultInPExp(node);
  }

  public void outAValuePairExp(AValuePairExp node) {
    defaultOutPExp(node);
  }

  /**
   * Identifier before value, so a hook can note the element name before walking the value
   * expression.
   */
  public void caseAValuePairExp(AValuePairExp node) {
    inAValuePairExp(node);
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    if(node.getValue() != null) {
      node.getValue().apply(this);
    }
    outAValuePairExp(node);
  }

  public void inAPrimaryExp(APrimaryExp node) {
    defaultInPExp(node);
  }

  public void outAPrimaryExp(APrimaryExp node) {
    defaultOutPExp(node);
  }

  /**
   * Wraps a primary in expression position. The expression-level hooks run before and after the
   * primary's own hooks, giving two hook pairs for each such primary.
   */
  public void caseAPrimaryExp(APrimaryExp node) {
    inAPrimaryExp(node);
    if(node.getPrimary() != null) {
      node.getPrimary().apply(this);
    }
    outAPrimaryExp(node);
  }

  public void inAAssignExp(AAssignExp node) {
    defaultInPExp(node);
  }

  public void outAAssignExp(AAssignExp node) {
    defaultOutPExp(node);
  }

  /**
   * Left side, operator, right side, which is source order, unlike binary expressions. For x += 1
   * the hooks run: inAAssignExp, x's subtree, the AAddAssignOp pair, 1's subtree, outAAssignExp.
   */
  public void caseAAssignExp(AAssignExp node) {
    inAAssignExp(node);
    if(node.getLhs() != null) {
      node.getLhs().apply(this);
    }
    if(node.getOp() != null) {
      node.getOp().apply(this);
    }
    if(node.getRhs() != null) {
      node.getRhs().apply(this);
    }
    outAAssignExp(node);
  }

  public void inAPreExp(APreExp node) {
    defaultInPExp(node);
  }

  public void outAPreExp(APreExp node) {
    defaultOutPExp(node);
  }

  /**
   * Operator then operand: for --i the ADecOp hooks fire before those of i.
   */
  public void caseAPreExp(APreExp node) {
    inAPreExp(node);
    if(node.getOp() != null) {
      node.getOp().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAPreExp(node);
  }

  public void inAPostExp(APostExp node) {
    defaultInPExp(node);
  }

  public void outAPostExp(APostExp node) {
    defaultOutPExp(node);
  }

  /**
   * The operator is visited before the operand even though it follows it in source, so for i++ the
   * AIncOp hooks fire before those of i.
   */
  public void caseAPostExp(APostExp node) {
    inAPostExp(node);
    if(node.getOp() != null) {
      node.getOp().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAPostExp(node);
  }

  public void inAUnaryExp(AUnaryExp node) {
    defaultInPExp(node);
  }

  public void outAUnaryExp(AUnaryExp node) {
    defaultOutPExp(node);
  }

  /**
   * Operator then operand, the same order as the prefix increment case.
   */
  public void caseAUnaryExp(AUnaryExp node) {
    inAUnaryExp(node);
    if(node.getOp() != null) {
      node.getOp().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAUnaryExp(node);
  }

  public void inACastExp(ACastExp node) {
    defaultInPExp(node);
  }

  public void outACastExp(ACastExp node) {
    defaultOutPExp(node);
  }

  /**
   * Token, target type, then the operand expression.
   */
  public void caseACastExp(ACastExp node) {
    inACastExp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getCastType() != null) {
      node.getCastType().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outACastExp(node);
  }

  public void inABinaryExp(ABinaryExp node) {
    defaultInPExp(node);
  }

  public void outABinaryExp(ABinaryExp node) {
    defaultOutPExp(node);
  }

  /**
   * The operator comes before both operands, not between them. For a + b the order is
   * inABinaryExp, the AAddBinop pair, a's subtree, b's subtree, outABinaryExp. A subclass that
   * emits infix text must read the operator from the node rather than rely on visit order.
   */
  public void caseABinaryExp(ABinaryExp node) {
    inABinaryExp(node);
    if(node.getOp() != null) {
      node.getOp().apply(this);
    }
    if(node.getA() != null) {
      node.getA().apply(this);
    }
    if(node.getB() != null) {
      node.getB().apply(this);
    }
    outABinaryExp(node);
  }

  public void inAInstanceofExp(AInstanceofExp node) {
    defaultInPExp(node);
  }

  public void outAInstanceofExp(AInstanceofExp node) {
    defaultOutPExp(node);
  }

  /**
   * Token, the tested expression, then the reference type.
   */
  public void caseAInstanceofExp(AInstanceofExp node) {
    inAInstanceofExp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getInstance() != null) {
      node.getInstance().apply(this);
    }
    if(node.getReferenceType() != null) {
      node.getReferenceType().apply(this);
    }
    outAInstanceofExp(node);
  }

  public void inAConditionalExp(AConditionalExp node) {
    defaultInPExp(node);
  }

  public void outAConditionalExp(AConditionalExp node) {
    defaultOutPExp(node);
  }

  /**
   * Condition, true branch, false branch; both branches are always walked, whatever the condition
   * would evaluate to.
   */
  public void caseAConditionalExp(AConditionalExp node) {
    inAConditionalExp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getCond() != null) {
      node.getCond().apply(this);
    }
    if(node.getTrue() != null) {
      node.getTrue().apply(this);
    }
    if(node.getFalse() != null) {
      node.getFalse().apply(this);
    }
    outAConditionalExp(node);
  }

  public void inANamePrimary(ANamePrimary node) {
    defaultInPPrimary(node);
  }

  public void outANamePrimary(ANamePrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * A single name child, walked through caseAName.
   */
  public void caseANamePrimary(ANamePrimary node) {
    inANamePrimary(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outANamePrimary(node);
  }

  public void inANewPrimary(ANewPrimary node) {
    defaultInPPrimary(node);
  }

  public void outANewPrimary(ANewPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, optional prefix, explicit type arguments, class type, argument expressions, then the
   * optional type declaration. The declaration is walked after the arguments, so an anonymous
   * body's member hooks run after every argument hook.
   */
  public void caseANewPrimary(ANewPrimary node) {
    inANewPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getPrefix() != null) {
      node.getPrefix().apply(this);
    }
    {
      List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
      for(PTypeArgument e : copy) {
        e.apply(this);
      }
    }
    if(node.getClassType() != null) {
      node.getClassType().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getArguments());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    if(node.getTypeDecl() != null) {
      node.getTypeDecl().apply(this);
    }
    outANewPrimary(node);
  }

  public void inANewArrayPrimary(ANewArrayPrimary node) {
    defaultInPPrimary(node);
  }

  public void outANewArrayPrimary(ANewArrayPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Base type, then each expression in definedDim, then the bracket-only dims, then the optional
   * initializer. The expression dimensions are thus all seen before any empty bracket dimension.
   */
  public void caseANewArrayPrimary(ANewArrayPrimary node) {
    inANewArrayPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBaseType() != null) {
      node.getBaseType().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getDefinedDim());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    if(node.getInitializer() != null) {
      node.getInitializer().apply(this);
    }
    outANewArrayPrimary(node);
  }

  public void inALiteralPrimary(ALiteralPrimary node) {
    defaultInPPrimary(node);
  }

  public void outALiteralPrimary(ALiteralPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * A single literal child, dispatched to the matching literal case.
   */
  public void caseALiteralPrimary(ALiteralPrimary node) {
    inALiteralPrimary(node);
    if(node.getLiteral() != null) {
      node.getLiteral().apply(this);
    }
    outALiteralPrimary(node);
  }

  public void inAThisPrimary(AThisPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAThisPrimary(AThisPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Only the token.
   */
  public void caseAThisPrimary(AThisPrimary node) {
    inAThisPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAThisPrimary(node);
  }

  public void inASuperPrimary(ASuperPrimary node) {
    defaultInPPrimary(node);
  }

  public void outASuperPrimary(ASuperPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Only the token, as for this.
   */
  public void caseASuperPrimary(ASuperPrimary node) {
    inASuperPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASuperPrimary(node);
  }

  public void inAParenthesePrimary(AParenthesePrimary node) {
    defaultInPPrimary(node);
  }

  public void outAParenthesePrimary(AParenthesePrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token then inner expression. Parentheses keep their own hook pair, so a subclass can detect
   * explicit grouping.
   */
  public void caseAParenthesePrimary(AParenthesePrimary node) {
    inAParenthesePrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAParenthesePrimary(node);
  }

  public void inAQualifiedThisPrimary(AQualifiedThisPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAQualifiedThisPrimary(AQualifiedThisPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token then the qualifying name.
   */
  public void caseAQualifiedThisPrimary(AQualifiedThisPrimary node) {
    inAQualifiedThisPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outAQualifiedThisPrimary(node);
  }

  public void inAQualifiedSuperPrimary(AQualifiedSuperPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAQualifiedSuperPrimary(AQualifiedSuperPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token then the qualifying name, as for a qualified this.
   */
  public void caseAQualifiedSuperPrimary(AQualifiedSuperPrimary node) {
    inAQualifiedSuperPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outAQualifiedSuperPrimary(node);
  }

  public void inAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, base type, then bracket dims. For a class literal over a primitive array type, the base
   * type's hooks run before each dimension's.
   */
  public void caseAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node) {
    inAPrimitiveTypeClassPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBaseType() != null) {
      node.getBaseType().apply(this);
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    outAPrimitiveTypeClassPrimary(node);
  }

  public void inANormalTypeClassPrimary(ANormalTypeClassPrimary node) {
    defaultInPPrimary(node);
  }

  public void outANormalTypeClassPrimary(ANormalTypeClassPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, name, then bracket dims, the same order as the primitive case with a name in place of
   * the base type.
   */
  public void caseANormalTypeClassPrimary(ANormalTypeClassPrimary node) {
    inANormalTypeClassPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    outANormalTypeClassPrimary(node);
  }

  public void inAVoidTypeClassPrimary(AVoidTypeClassPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAVoidTypeClassPrimary(AVoidTypeClassPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Only the token.
   */
  public void caseAVoidTypeClassPrimary(AVoidTypeClassPrimary node) {
    inAVoidTypeClassPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAVoidTypeClassPrimary(node);
  }

  public void inAMethodInvocationPrimary(AMethodInvocationPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAMethodInvocationPrimary(AMethodInvocationPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Optional prefix, explicit type arguments, method name, then argument expressions. The name is
   * visited after the prefix and type arguments but before the arguments.
   */
  public void caseAMethodInvocationPrimary(AMethodInvocationPrimary node) {
    inAMethodInvocationPrimary(node);
    if(node.getPrefix() != null) {
      node.getPrefix().apply(this);
    }
    {
      List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
      for(PTypeArgument e : copy) {
        e.apply(this);
      }
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getArguments());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    outAMethodInvocationPrimary(node);
  }

  public void inAArrayAccessPrimary(AArrayAccessPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAArrayAccessPrimary(AArrayAccessPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, base, then the index expression.
   */
  public void caseAArrayAccessPrimary(AArrayAccessPrimary node) {
    inAArrayAccessPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getBase() != null) {
      node.getBase().apply(this);
    }
    if(node.getIndex() != null) {
      node.getIndex().apply(this);
    }
    outAArrayAccessPrimary(node);
  }

  public void inAFieldAccessPrimary(AFieldAccessPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAFieldAccessPrimary(AFieldAccessPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, optional prefix, then the field name.
   */
  public void caseAFieldAccessPrimary(AFieldAccessPrimary node) {
    inAFieldAccessPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getPrefix() != null) {
      node.getPrefix().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outAFieldAccessPrimary(node);
  }

  public void inAArrayLengthPrimary(AArrayLengthPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAArrayLengthPrimary(AArrayLengthPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, then the prefix; there is no name child.
   */
  public void caseAArrayLengthPrimary(AArrayLengthPrimary node) {
    inAArrayLengthPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getPrefix() != null) {
      node.getPrefix().apply(this);
    }
    outAArrayLengthPrimary(node);
  }

  public void inALocalAccessPrimary(ALocalAccessPrimary node) {
    defaultInPPrimary(node);
  }

  public void outALocalAccessPrimary(ALocalAccessPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * A single name child.
   */
  public void caseALocalAccessPrimary(ALocalAccessPrimary node) {
    inALocalAccessPrimary(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outALocalAccessPrimary(node);
  }

  public void inATypePrimary(ATypePrimary node) {
    defaultInPPrimary(node);
  }

  public void outATypePrimary(ATypePrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * A single name child, the same shape as a local access.
   */
  public void caseATypePrimary(ATypePrimary node) {
    inATypePrimary(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    outATypePrimary(node);
  }

  public void inAXmlPrimary(AXmlPrimary node) {
    defaultInPPrimary(node);
  }

  public void outAXmlPrimary(AXmlPrimary node) {
    defaultOutPPrimary(node);
  }

  /**
   * Token, then each XML content item in order. Items may be data, anonymous or named gaps, CDATA
   * or nested elements, each walked through its own content case.
   */
  public void caseAXmlPrimary(AXmlPrimary node) {
    inAXmlPrimary(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    {
      List<PXmlContent> copy = new ArrayList<PXmlContent>(node.getContent());
      for(PXmlContent e : copy) {
        e.apply(this);
      }
    }
    outAXmlPrimary(node);
  }

  public void inAAnnotationModifier(AAnnotationModifier node) {
    defaultInPModifier(node);
  }

  public void outAAnnotationModifier(AAnnotationModifier node) {
    defaultOutPModifier(node);
  }

  /**
   * Delegates to the annotation child. Each other modifier case walks just its keyword token.
   */
  public void caseAAnnotationModifier(AAnnotationModifier node) {
    inAAnnotationModifier(node);
    if(node.getAnnotation() != null) {
      node.getAnnotation().apply(this);
    }
    outAAnnotationModifier(node);
  }

  public void inAPublicModifier(APublicModifier node) {
    defaultInPModifier(node);
  }

  public void outAPublicModifier(APublicModifier node) {
    defaultOutPModifier(node);
  }

  /**
   * Only the keyword token. Like every modifier kind, its hooks reach defaultInPModifier, so a
   * category-level hook sees all modifiers in the order the owning declaration lists them.
   */
  public void caseAPublicModifier(APublicModifier node) {
    inAPublicModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAPublicModifier(node);
  }

  public void inAProtectedModifier(AProtectedModifier node) {
    defaultInPModifier(node);
  }

  public void outAProtectedModifier(AProtectedModifier node) {
    defaultOutPModifier(node);
  }

  public void caseAProtectedModifier(AProtectedModifier node) {
    inAProtectedModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAProtectedModifier(node);
  }

  public void inAPrivateModifier(APrivateModifier node) {
    defaultInPModifier(node);
  }

  public void outAPrivateModifier(APrivateModifier node) {
    defaultOutPModifier(node);
  }

  public void caseAPrivateModifier(APrivateModifier node) {
    inAPrivateModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAPrivateModifier(node);
  }

  public void inAStaticModifier(AStaticModifier node) {
    defaultInPModifier(node);
  }

  public void outAStaticModifier(AStaticModifier node) {
    defaultOutPModifier(node);
  }

  /**
   * Only the token. A subclass that looks for static among modifiers can override this specific
   * hook instead of checking the node class in defaultInPModifier.
   */
  public void caseAStaticModifier(AStaticModifier node) {
    inAStaticModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAStaticModifier(node);
  }

  public void inAAbstractModifier(AAbstractModifier node) {
    defaultInPModifier(node);
  }

  public void outAAbstractModifier(AAbstractModifier node) {
    defaultOutPModifier(node);
  }

  public void caseAAbstractModifier(AAbstractModifier node) {
    inAAbstractModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAbstractModifier(node);
  }

  public void inAFinalModifier(AFinalModifier node) {
    defaultInPModifier(node);
  }

  public void outAFinalModifier(AFinalModifier node) {
    defaultOutPModifier(node);
  }

  /**
   * Only the token, like every keyword modifier case.
   */
  public void caseAFinalModifier(AFinalModifier node) {
    inAFinalModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAFinalModifier(node);
  }

  public void inANativeModifier(ANativeModifier node) {
    defaultInPModifier(node);
  }

  public void outANativeModifier(ANativeModifier node) {
    defaultOutPModifier(node);
  }

  public void caseANativeModifier(ANativeModifier node) {
    inANativeModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outANativeModifier(node);
  }

  public void inASynchronizedModifier(ASynchronizedModifier node) {
    defaultInPModifier(node);
  }

  public void outASynchronizedModifier(ASynchronizedModifier node) {
    defaultOutPModifier(node);
  }

  public void caseASynchronizedModifier(ASynchronizedModifier node) {
    inASynchronizedModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASynchronizedModifier(node);
  }

  public void inATransientModifier(ATransientModifier node) {
    defaultInPModifier(node);
  }

  public void outATransientModifier(ATransientModifier node) {
    defaultOutPModifier(node);
  }

  public void caseATransientModifier(ATransientModifier node) {
    inATransientModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outATransientModifier(node);
  }

  public void inAVolatileModifier(AVolatileModifier node) {
    defaultInPModifier(node);
  }

  public void outAVolatileModifier(AVolatileModifier node) {
    defaultOutPModifier(node);
  }

  public void caseAVolatileModifier(AVolatileModifier node) {
    inAVolatileModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAVolatileModifier(node);
  }

  public void inAStrictfpModifier(AStrictfpModifier node) {
    defaultInPModifier(node);
  }

  public void outAStrictfpModifier(AStrictfpModifier node) {
    defaultOutPModifier(node);
  }

  public void caseAStrictfpModifier(AStrictfpModifier node) {
    inAStrictfpModifier(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAStrictfpModifier(node);
  }

  public void inAReferenceType(AReferenceType node) {
    defaultInPType(node);
  }

  public void outAReferenceType(AReferenceType node) {
    defaultOutPType(node);
  }

  /**
   * A list of generic identifiers walked left to right, each followed by its own type arguments.
   * For Outer<A>.Inner<B>, Outer and A are visited before Inner and B.
   */
  public void caseAReferenceType(AReferenceType node) {
    inAReferenceType(node);
    {
      List<AGenericIdentifier> copy = new ArrayList<AGenericIdentifier>(node.getIdentifiers());
      for(AGenericIdentifier e : copy) {
        e.apply(this);
      }
    }
    outAReferenceType(node);
  }

  public void inAArrayType(AArrayType node) {
    defaultInPType(node);
  }

  public void outAArrayType(AArrayType node) {
    defaultOutPType(node);
  }

  /**
   * Base type, then one ABracketDim per dimension, so int[][] visits the int type and then two
   * dims.
   */
  public void caseAArrayType(AArrayType node) {
    inAArrayType(node);
    if(node.getBaseType() != null) {
      node.getBaseType().apply(this);
    }
    {
      List<ABracketDim> copy = new ArrayList<ABracketDim>(node.getDims());
      for(ABracketDim e : copy) {
        e.apply(this);
      }
    }
    outAArrayType(node);
  }

  public void inAByteType(AByteType node) {
    defaultInPType(node);
  }

  public void outAByteType(AByteType node) {
    defaultOutPType(node);
  }

  /**
   * Each primitive type case walks only its keyword token between the PType hooks.
   */
  public void caseAByteType(AByteType node) {
    inAByteType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAByteType(node);
  }

  public void inAShortType(AShortType node) {
    defaultInPType(node);
  }

  public void outAShortType(AShortType node) {
    defaultOutPType(node);
  }

  public void caseAShortType(AShortType node) {
    inAShortType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAShortType(node);
  }

  public void inAIntType(AIntType node) {
    defaultInPType(node);
  }

  public void outAIntType(AIntType node) {
    defaultOutPType(node);
  }

  public void caseAIntType(AIntType node) {
    inAIntType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAIntType(node);
  }

  public void inALongType(ALongType node) {
    defaultInPType(node);
  }

  public void outALongType(ALongType node) {
    defaultOutPType(node);
  }

  public void caseALongType(ALongType node) {
    inALongType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outALongType(node);
  }

  public void inACharType(ACharType node) {
    defaultInPType(node);
  }

  public void outACharType(ACharType node) {
    defaultOutPType(node);
  }

  public void caseACharType(ACharType node) {
    inACharType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outACharType(node);
  }

  public void inAFloatType(AFloatType node) {
    defaultInPType(node);
  }

  public void outAFloatType(AFloatType node) {
    defaultOutPType(node);
  }

  public void caseAFloatType(AFloatType node) {
    inAFloatType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAFloatType(node);
  }

  public void inADoubleType(ADoubleType node) {
    defaultInPType(node);
  }

  public void outADoubleType(ADoubleType node) {
    defaultOutPType(node);
  }

  public void caseADoubleType(ADoubleType node) {
    inADoubleType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outADoubleType(node);
  }

  public void inABooleanType(ABooleanType node) {
    defaultInPType(node);
  }

  public void outABooleanType(ABooleanType node) {
    defaultOutPType(node);
  }

  public void caseABooleanType(ABooleanType node) {
    inABooleanType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outABooleanType(node);
  }

  public void inAVoidType(AVoidType node) {
    defaultInPType(node);
  }

  public void outAVoidType(AVoidType node) {
    defaultOutPType(node);
  }

  /**
   * Only the token; void reaches the same defaultInPType as the other type kinds.
   */
  public void caseAVoidType(AVoidType node) {
    inAVoidType(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAVoidType(node);
  }

  public void inANullType(ANullType node) {
    defaultInPType(node);
  }

  public void outANullType(ANullType node) {
    defaultOutPType(node);
  }

  /**
   * No children at all; only the hook pair runs.
   */
  public void caseANullType(ANullType node) {
    inANullType(node);
    outANullType(node);
  }

  public void inAInferedType(AInferedType node) {
    defaultInPType(node);
  }

  public void outAInferedType(AInferedType node) {
    defaultOutPType(node);
  }

  /**
   * No children either; like the null type, it reaches defaultInPType with nothing to walk beneath
   * it.
   */
  public void caseAInferedType(AInferedType node) {
    inAInferedType(node);
    outAInferedType(node);
  }

  public void inAName(AName node) {
    defaultInPName(node);
  }

  public void outAName(AName node) {
    defaultOutPName(node);
  }

  /**
   * Identifiers are tokens walked in list order. For a.b.c the three identifier tokens are applied
   * left to right between the AName hooks.
   */
  public void caseAName(AName node) {
    inAName(node);
    {
      List<TIdentifier> copy = new ArrayList<TIdentifier>(node.getIdentifiers());
      for(TIdentifier e : copy) {
        e.apply(this);
      }
    }
    outAName(node);
  }

  public void inAGenericIdentifier(AGenericIdentifier node) {
    defaultInPGenericIdentifier(node);
  }

  public void outAGenericIdentifier(AGenericIdentifier node) {
    defaultOutPGenericIdentifier(node);
  }

  /**
   * Name first, then that identifier's own type arguments in order.
   */
  public void caseAGenericIdentifier(AGenericIdentifier node) {
    inAGenericIdentifier(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<PTypeArgument> copy = new ArrayList<PTypeArgument>(node.getTypeArguments());
      for(PTypeArgument e : copy) {
        e.apply(this);
      }
    }
    outAGenericIdentifier(node);
  }

  public void inATypeParameter(ATypeParameter node) {
    defaultInPTypeParameter(node);
  }

  public void outATypeParameter(ATypeParameter node) {
    defaultOutPTypeParameter(node);
  }

  /**
   * Name before bounds. Each bound is a PType walked in list order.
   */
  public void caseATypeParameter(ATypeParameter node) {
    inATypeParameter(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<PType> copy = new ArrayList<PType>(node.getBounds());
      for(PType e : copy) {
        e.apply(this);
      }
    }
    outATypeParameter(node);
  }

  public void inAReferenceTypeArgument(AReferenceTypeArgument node) {
    defaultInPTypeArgument(node);
  }

  public void outAReferenceTypeArgument(AReferenceTypeArgument node) {
    defaultOutPTypeArgument(node);
  }

  /**
   * A single reference type child.
   */
  public void caseAReferenceTypeArgument(AReferenceTypeArgument node) {
    inAReferenceTypeArgument(node);
    if(node.getReferenceType() != null) {
      node.getReferenceType().apply(this);
    }
    outAReferenceTypeArgument(node);
  }

  public void inAWildcardTypeArgument(AWildcardTypeArgument node) {
    defaultInPTypeArgument(node);
  }

  public void outAWildcardTypeArgument(AWildcardTypeArgument node) {
    defaultOutPTypeArgument(node);
  }

  /**
   * A single wildcard child, dispatched to one of the three wildcard cases.
   */
  public void caseAWildcardTypeArgument(AWildcardTypeArgument node) {
    inAWildcardTypeArgument(node);
    if(node.getWildcard() != null) {
      node.getWildcard().apply(this);
    }
    outAWildcardTypeArgument(node);
  }

  public void inAUnboundedWildcard(AUnboundedWildcard node) {
    defaultInPWildcard(node);
  }

  public void outAUnboundedWildcard(AUnboundedWildcard node) {
    defaultOutPWildcard(node);
  }

  /**
   * Only the token; an unbounded wildcard has no type.
   */
  public void caseAUnboundedWildcard(AUnboundedWildcard node) {
    inAUnboundedWildcard(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAUnboundedWildcard(node);
  }

  public void inAExtendsWildcard(AExtendsWildcard node) {
    defaultInPWildcard(node);
  }

  public void outAExtendsWildcard(AExtendsWildcard node) {
    defaultOutPWildcard(node);
  }

  /**
   * Token, then the bounding reference type.
   */
  public void caseAExtendsWildcard(AExtendsWildcard node) {
    inAExtendsWildcard(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getReferenceType() != null) {
      node.getReferenceType().apply(this);
    }
    outAExtendsWildcard(node);
  }

  public void inASuperWildcard(ASuperWildcard node) {
    defaultInPWildcard(node);
  }

  public void outASuperWildcard(ASuperWildcard node) {
    defaultOutPWildcard(node);
  }

  /**
   * Token, then the bounding reference type, the same shape as the extends wildcard.
   */
  public void caseASuperWildcard(ASuperWildcard node) {
    inASuperWildcard(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getReferenceType() != null) {
      node.getReferenceType().apply(this);
    }
    outASuperWildcard(node);
  }

  public void inAAnnotation(AAnnotation node) {
    defaultInPAnnotation(node);
  }

  public void outAAnnotation(AAnnotation node) {
    defaultOutPAnnotation(node);
  }

  /**
   * Token, name, then each element expression. Value pairs and plain values both arrive as PExp
   * items, so one loop covers both forms.
   */
  public void caseAAnnotation(AAnnotation node) {
    inAAnnotation(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<PExp> copy = new ArrayList<PExp>(node.getExp());
      for(PExp e : copy) {
        e.apply(this);
      }
    }
    outAAnnotation(node);
  }

  public void inABracketDim(ABracketDim node) {
    defaultInPDim(node);
  }

  public void outABracketDim(ABracketDim node) {
    defaultOutPDim(node);
  }

  /**
   * Only the token; one node per dimension.
   */
  public void caseABracketDim(ABracketDim node) {
    inABracketDim(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outABracketDim(node);
  }

  public void inAEllipsisDim(AEllipsisDim node) {
    defaultInPDim(node);
  }

  public void outAEllipsisDim(AEllipsisDim node) {
    defaultOutPDim(node);
  }

  /**
   * Only the token. Its hooks reach defaultInPDim just as bracket dims do, so a category-level
   * hook must check the class to tell them apart.
   */
  public void caseAEllipsisDim(AEllipsisDim node) {
    inAEllipsisDim(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAEllipsisDim(node);
  }

  public void inAAssignOp(AAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAAssignOp(AAssignOp node) {
    defaultOutPAssignOp(node);
  }

  /**
   * Only the token. Each assignment operator kind walks just its token, while the operands belong
   * to the enclosing AAssignExp.
   */
  public void caseAAssignOp(AAssignOp node) {
    inAAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAssignOp(node);
  }

  public void inAMultAssignOp(AMultAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAMultAssignOp(AMultAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAMultAssignOp(AMultAssignOp node) {
    inAMultAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAMultAssignOp(node);
  }

  public void inADivAssignOp(ADivAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outADivAssignOp(ADivAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseADivAssignOp(ADivAssignOp node) {
    inADivAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outADivAssignOp(node);
  }

  public void inAModAssignOp(AModAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAModAssignOp(AModAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAModAssignOp(AModAssignOp node) {
    inAModAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAModAssignOp(node);
  }

  public void inAAddAssignOp(AAddAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAAddAssignOp(AAddAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAAddAssignOp(AAddAssignOp node) {
    inAAddAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAddAssignOp(node);
  }

  public void inASubAssignOp(ASubAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outASubAssignOp(ASubAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseASubAssignOp(ASubAssignOp node) {
    inASubAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASubAssignOp(node);
  }

  public void inAShlAssignOp(AShlAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAShlAssignOp(AShlAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAShlAssignOp(AShlAssignOp node) {
    inAShlAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAShlAssignOp(node);
  }

  public void inASshrAssignOp(ASshrAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outASshrAssignOp(ASshrAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseASshrAssignOp(ASshrAssignOp node) {
    inASshrAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASshrAssignOp(node);
  }

  public void inAUshrAssignOp(AUshrAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAUshrAssignOp(AUshrAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAUshrAssignOp(AUshrAssignOp node) {
    inAUshrAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAUshrAssignOp(node);
  }

  public void inAAndAssignOp(AAndAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAAndAssignOp(AAndAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAAndAssignOp(AAndAssignOp node) {
    inAAndAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAndAssignOp(node);
  }

  public void inAXorAssignOp(AXorAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAXorAssignOp(AXorAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAXorAssignOp(AXorAssignOp node) {
    inAXorAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAXorAssignOp(node);
  }

  public void inAOrAssignOp(AOrAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAOrAssignOp(AOrAssignOp node) {
    defaultOutPAssignOp(node);
  }

  public void caseAOrAssignOp(AOrAssignOp node) {
    inAOrAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAOrAssignOp(node);
  }

  public void inAPlugAssignOp(APlugAssignOp node) {
    defaultInPAssignOp(node);
  }

  public void outAPlugAssignOp(APlugAssignOp node) {
    defaultOutPAssignOp(node);
  }

  /**
   * Only the token. Its hooks reach defaultInPAssignOp like the arithmetic and bitwise compound
   * operators.
   */
  public void caseAPlugAssignOp(APlugAssignOp node) {
    inAPlugAssignOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAPlugAssignOp(node);
  }

  public void inAMultBinop(AMultBinop node) {
    defaultInPBinop(node);
  }

  public void outAMultBinop(AMultBinop node) {
    defaultOutPBinop(node);
  }

  /**
   * Only the token. Each binary operator kind walks only its token; the operands are walked by
   * caseABinaryExp after this operator.
   */
  public void caseAMultBinop(AMultBinop node) {
    inAMultBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAMultBinop(node);
  }

  public void inADivBinop(ADivBinop node) {
    defaultInPBinop(node);
  }

  public void outADivBinop(ADivBinop node) {
    defaultOutPBinop(node);
  }

  public void caseADivBinop(ADivBinop node) {
    inADivBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outADivBinop(node);
  }

  public void inAModBinop(AModBinop node) {
    defaultInPBinop(node);
  }

  public void outAModBinop(AModBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAModBinop(AModBinop node) {
    inAModBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAModBinop(node);
  }

  public void inAAddBinop(AAddBinop node) {
    defaultInPBinop(node);
  }

  public void outAAddBinop(AAddBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAAddBinop(AAddBinop node) {
    inAAddBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAddBinop(node);
  }

  public void inASubBinop(ASubBinop node) {
    defaultInPBinop(node);
  }

  public void outASubBinop(ASubBinop node) {
    defaultOutPBinop(node);
  }

  public void caseASubBinop(ASubBinop node) {
    inASubBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASubBinop(node);
  }

  public void inAShlBinop(AShlBinop node) {
    defaultInPBinop(node);
  }

  public void outAShlBinop(AShlBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAShlBinop(AShlBinop node) {
    inAShlBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAShlBinop(node);
  }

  public void inASshrBinop(ASshrBinop node) {
    defaultInPBinop(node);
  }

  public void outASshrBinop(ASshrBinop node) {
    defaultOutPBinop(node);
  }

  public void caseASshrBinop(ASshrBinop node) {
    inASshrBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outASshrBinop(node);
  }

  public void inAUshrBinop(AUshrBinop node) {
    defaultInPBinop(node);
  }

  public void outAUshrBinop(AUshrBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAUshrBinop(AUshrBinop node) {
    inAUshrBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAUshrBinop(node);
  }

  public void inAAndBinop(AAndBinop node) {
    defaultInPBinop(node);
  }

  public void outAAndBinop(AAndBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAAndBinop(AAndBinop node) {
    inAAndBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAndBinop(node);
  }

  public void inAAndAndBinop(AAndAndBinop node) {
    defaultInPBinop(node);
  }

  public void outAAndAndBinop(AAndAndBinop node) {
    defaultOutPBinop(node);
  }

  /**
   * Only the token. The short-circuit and and the plain bitwise and are separate node kinds, so
   * each can be given its own hook.
   */
  public void caseAAndAndBinop(AAndAndBinop node) {
    inAAndAndBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAAndAndBinop(node);
  }

  public void inAXorBinop(AXorBinop node) {
    defaultInPBinop(node);
  }

  public void outAXorBinop(AXorBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAXorBinop(AXorBinop node) {
    inAXorBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAXorBinop(node);
  }

  public void inAOrBinop(AOrBinop node) {
    defaultInPBinop(node);
  }

  public void outAOrBinop(AOrBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAOrBinop(AOrBinop node) {
    inAOrBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAOrBinop(node);
  }

  public void inAOrOrBinop(AOrOrBinop node) {
    defaultInPBinop(node);
  }

  public void outAOrOrBinop(AOrOrBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAOrOrBinop(AOrOrBinop node) {
    inAOrOrBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAOrOrBinop(node);
  }

  public void inALtBinop(ALtBinop node) {
    defaultInPBinop(node);
  }

  public void outALtBinop(ALtBinop node) {
    defaultOutPBinop(node);
  }

  public void caseALtBinop(ALtBinop node) {
    inALtBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outALtBinop(node);
  }

  public void inAGtBinop(AGtBinop node) {
    defaultInPBinop(node);
  }

  public void outAGtBinop(AGtBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAGtBinop(AGtBinop node) {
    inAGtBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAGtBinop(node);
  }

  public void inALtEqBinop(ALtEqBinop node) {
    defaultInPBinop(node);
  }

  public void outALtEqBinop(ALtEqBinop node) {
    defaultOutPBinop(node);
  }

  public void caseALtEqBinop(ALtEqBinop node) {
    inALtEqBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outALtEqBinop(node);
  }

  public void inAGtEqBinop(AGtEqBinop node) {
    defaultInPBinop(node);
  }

  public void outAGtEqBinop(AGtEqBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAGtEqBinop(AGtEqBinop node) {
    inAGtEqBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAGtEqBinop(node);
  }

  public void inAEqBinop(AEqBinop node) {
    defaultInPBinop(node);
  }

  public void outAEqBinop(AEqBinop node) {
    defaultOutPBinop(node);
  }

  public void caseAEqBinop(AEqBinop node) {
    inAEqBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAEqBinop(node);
  }

  public void inANeqBinop(ANeqBinop node) {
    defaultInPBinop(node);
  }

  public void outANeqBinop(ANeqBinop node) {
    defaultOutPBinop(node);
  }

  public void caseANeqBinop(ANeqBinop node) {
    inANeqBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outANeqBinop(node);
  }

  public void inAPlugBinop(APlugBinop node) {
    defaultInPBinop(node);
  }

  public void outAPlugBinop(APlugBinop node) {
    defaultOutPBinop(node);
  }

  /**
   * Only the token. Its hooks reach defaultInPBinop like the arithmetic operators.
   */
  public void caseAPlugBinop(APlugBinop node) {
    inAPlugBinop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAPlugBinop(node);
  }

  public void inAPlusUnop(APlusUnop node) {
    defaultInPUnop(node);
  }

  public void outAPlusUnop(APlusUnop node) {
    defaultOutPUnop(node);
  }

  /**
   * Only the token. Unary operators reach defaultInPUnop, a different category from the increment
   * and decrement operators.
   */
  public void caseAPlusUnop(APlusUnop node) {
    inAPlusUnop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAPlusUnop(node);
  }

  public void inAMinusUnop(AMinusUnop node) {
    defaultInPUnop(node);
  }

  public void outAMinusUnop(AMinusUnop node) {
    defaultOutPUnop(node);
  }

  public void caseAMinusUnop(AMinusUnop node) {
    inAMinusUnop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAMinusUnop(node);
  }

  public void inAComplementUnop(AComplementUnop node) {
    defaultInPUnop(node);
  }

  public void outAComplementUnop(AComplementUnop node) {
    defaultOutPUnop(node);
  }

  public void caseAComplementUnop(AComplementUnop node) {
    inAComplementUnop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAComplementUnop(node);
  }

  public void inANotUnop(ANotUnop node) {
    defaultInPUnop(node);
  }

  public void outANotUnop(ANotUnop node) {
    defaultOutPUnop(node);
  }

  public void caseANotUnop(ANotUnop node) {
    inANotUnop(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outANotUnop(node);
  }

  public void inADecOp(ADecOp node) {
    defaultInPOp(node);
  }

  public void outADecOp(ADecOp node) {
    defaultOutPOp(node);
  }

  /**
   * Only the token. Increment and decrement reach defaultInPOp rather than defaultInPUnop, so
   * increment hooks and unary hooks can be overridden independently.
   */
  public void caseADecOp(ADecOp node) {
    inADecOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outADecOp(node);
  }

  public void inAIncOp(AIncOp node) {
    defaultInPOp(node);
  }

  public void outAIncOp(AIncOp node) {
    defaultOutPOp(node);
  }

  public void caseAIncOp(AIncOp node) {
    inAIncOp(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    outAIncOp(node);
  }

  public void inAIntegerLiteral(AIntegerLiteral node) {
    defaultInPLiteral(node);
  }

  public void outAIntegerLiteral(AIntegerLiteral node) {
    defaultOutPLiteral(node);
  }

  /**
   * Walks the single literal token; each literal kind has the same shape.
   */
  public void caseAIntegerLiteral(AIntegerLiteral node) {
    inAIntegerLiteral(node);
    if(node.getIntegerLiteral() != null) {
      node.getIntegerLiteral().apply(this);
    }
    outAIntegerLiteral(node);
  }

  public void inAFloatingPointLiteral(AFloatingPointLiteral node) {
    defaultInPLiteral(node);
  }

  public void outAFloatingPointLiteral(AFloatingPointLiteral node) {
    defaultOutPLiteral(node);
  }

  public void caseAFloatingPointLiteral(AFloatingPointLiteral node) {
    inAFloatingPointLiteral(node);
    if(node.getFloatingPointLiteral() != null) {
      node.getFloatingPointLiteral().apply(this);
    }
    outAFloatingPointLiteral(node);
  }

  public void inABooleanLiteral(ABooleanLiteral node) {
    defaultInPLiteral(node);
  }

  public void outABooleanLiteral(ABooleanLiteral node) {
    defaultOutPLiteral(node);
  }

  public void caseABooleanLiteral(ABooleanLiteral node) {
    inABooleanLiteral(node);
    if(node.getBooleanLiteral() != null) {
      node.getBooleanLiteral().apply(this);
    }
    outABooleanLiteral(node);
  }

  public void inACharacterLiteral(ACharacterLiteral node) {
    defaultInPLiteral(node);
  }

  public void outACharacterLiteral(ACharacterLiteral node) {
    defaultOutPLiteral(node);
  }

  public void caseACharacterLiteral(ACharacterLiteral node) {
    inACharacterLiteral(node);
    if(node.getCharacterLiteral() != null) {
      node.getCharacterLiteral().apply(this);
    }
    outACharacterLiteral(node);
  }

  public void inAStringLiteral(AStringLiteral node) {
    defaultInPLiteral(node);
  }

  public void outAStringLiteral(AStringLiteral node) {
    defaultOutPLiteral(node);
  }

  public void caseAStringLiteral(AStringLiteral node) {
    inAStringLiteral(node);
    if(node.getStringLiteral() != null) {
      node.getStringLiteral().apply(this);
    }
    outAStringLiteral(node);
  }

  public void inANullLiteral(ANullLiteral node) {
    defaultInPLiteral(node);
  }

  public void outANullLiteral(ANullLiteral node) {
    defaultOutPLiteral(node);
  }

  /**
   * Walks the single null literal token, like the other literal kinds.
   */
  public void caseANullLiteral(ANullLiteral node) {
    inANullLiteral(node);
    if(node.getNullLiteral() != null) {
      node.getNullLiteral().apply(this);
    }
    outANullLiteral(node);
  }

  public void inAEmptyXmlElement(AEmptyXmlElement node) {
    defaultInPXmlElement(node);
  }

  public void outAEmptyXmlElement(AEmptyXmlElement node) {
    defaultOutPXmlElement(node);
  }

  /**
   * Name then attributes; there is no content list and no end name.
   */
  public void caseAEmptyXmlElement(AEmptyXmlElement node) {
    inAEmptyXmlElement(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<AXmlAttribute> copy = new ArrayList<AXmlAttribute>(node.getAttributes());
      for(AXmlAttribute e : copy) {
        e.apply(this);
      }
    }
    outAEmptyXmlElement(node);
  }

  public void inANonEmptyXmlElement(ANonEmptyXmlElement node) {
    defaultInPXmlElement(node);
  }

  public void outANonEmptyXmlElement(ANonEmptyXmlElement node) {
    defaultOutPXmlElement(node);
  }

  /**
   * Name, attributes, content in order, then the end name. Because the end name is its own child,
   * walked after all content, a subclass can compare it with the start name in
   * outANonEmptyXmlElement.
   */
  public void caseANonEmptyXmlElement(ANonEmptyXmlElement node) {
    inANonEmptyXmlElement(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    {
      List<AXmlAttribute> copy = new ArrayList<AXmlAttribute>(node.getAttributes());
      for(AXmlAttribute e : copy) {
        e.apply(this);
      }
    }
    {
      List<PXmlContent> copy = new ArrayList<PXmlContent>(node.getContent());
      for(PXmlContent e : copy) {
        e.apply(this);
      }
    }
    if(node.getEndName() != null) {
      node.getEndName().apply(this);
    }
    outANonEmptyXmlElement(node);
  }

  public void inAXmlAttribute(AXmlAttribute node) {
    defaultInPXmlAttribute(node);
  }

  public void outAXmlAttribute(AXmlAttribute node) {
    defaultOutPXmlAttribute(node);
  }

  /**
   * Name before value, so the attribute's name is known when its value, possibly a gap, is walked.
   */
  public void caseAXmlAttribute(AXmlAttribute node) {
    inAXmlAttribute(node);
    if(node.getName() != null) {
      node.getName().apply(this);
    }
    if(node.getValue() != null) {
      node.getValue().apply(this);
    }
    outAXmlAttribute(node);
  }

  public void inAStringXmlAttrValue(AStringXmlAttrValue node) {
    defaultInPXmlAttrValue(node);
  }

  public void outAStringXmlAttrValue(AStringXmlAttrValue node) {
    defaultOutPXmlAttrValue(node);
  }

  /**
   * A single string child.
   */
  public void caseAStringXmlAttrValue(AStringXmlAttrValue node) {
    inAStringXmlAttrValue(node);
    if(node.getString() != null) {
      node.getString().apply(this);
    }
    outAStringXmlAttrValue(node);
  }

  public void inAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node) {
    defaultInPXmlAttrValue(node);
  }

  public void outAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node) {
    defaultOutPXmlAttrValue(node);
  }

  /**
   * Token, then the embedded expression, the same shape as an anonymous gap in content.
   */
  public void caseAAnonymousGapXmlAttrValue(AAnonymousGapXmlAttrValue node) {
    inAAnonymousGapXmlAttrValue(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAAnonymousGapXmlAttrValue(node);
  }

  public void inANamedGapXmlAttrValue(ANamedGapXmlAttrValue node) {
    defaultInPXmlAttrValue(node);
  }

  public void outANamedGapXmlAttrValue(ANamedGapXmlAttrValue node) {
    defaultOutPXmlAttrValue(node);
  }

  /**
   * A single string child and no expression, unlike the anonymous gap.
   */
  public void caseANamedGapXmlAttrValue(ANamedGapXmlAttrValue node) {
    inANamedGapXmlAttrValue(node);
    if(node.getString() != null) {
      node.getString().apply(this);
    }
    outANamedGapXmlAttrValue(node);
  }

  public void inADataXmlContent(ADataXmlContent node) {
    defaultInPXmlContent(node);
  }

  public void outADataXmlContent(ADataXmlContent node) {
    defaultOutPXmlContent(node);
  }

  /**
   * A single data child.
   */
  public void caseADataXmlContent(ADataXmlContent node) {
    inADataXmlContent(node);
    if(node.getData() != null) {
      node.getData().apply(this);
    }
    outADataXmlContent(node);
  }

  public void inAAnonymousGapXmlContent(AAnonymousGapXmlContent node) {
    defaultInPXmlContent(node);
  }

  public void outAAnonymousGapXmlContent(AAnonymousGapXmlContent node) {
    defaultOutPXmlContent(node);
  }

  /**
   * Token, then the embedded expression.
   */
  public void caseAAnonymousGapXmlContent(AAnonymousGapXmlContent node) {
    inAAnonymousGapXmlContent(node);
    if(node.getToken() != null) {
      node.getToken().apply(this);
    }
    if(node.getExp() != null) {
      node.getExp().apply(this);
    }
    outAAnonymousGapXmlContent(node);
  }

  public void inAElementXmlContent(AElementXmlContent node) {
    defaultInPXmlContent(node);
  }

  public void outAElementXmlContent(AElementXmlContent node) {
    defaultOutPXmlContent(node);
  }

  /**
   * Recurses into a nested element, so XML nesting depth maps directly onto recursion depth in the
   * walk.
   */
  public void caseAElementXmlContent(AElementXmlContent node) {
    inAElementXmlContent(node);
    if(node.getElement() != null) {
      node.getElement().apply(this);
    }
    outAElementXmlContent(node);
  }

  public void inACdataXmlContent(ACdataXmlContent node) {
    defaultInPXmlContent(node);
  }

  public void outACdataXmlContent(ACdataXmlContent node) {
    defaultOutPXmlContent(node);
  }

  /**
   * A single cdata child.
   */
  public void caseACdataXmlContent(ACdataXmlContent node) {
    inACdataXmlContent(node);
    if(node.getCdata() != null) {
      node.getCdata().apply(this);
    }
    outACdataXmlContent(node);
  }

  public void inANamedGapXmlContent(ANamedGapXmlContent node) {
    defaultInPXmlContent(node);
  }

  public void outANamedGapXmlContent(ANamedGapXmlContent node) {
    defaultOutPXmlContent(node);
  }

  /**
   * A single string child, matching the named gap in attribute values.
   */
  public void caseANamedGapXmlContent(ANamedGapXmlContent node) {
    inANamedGapXmlContent(node);
    if(node.getString() != null) {
      node.getString().apply(this);
    }
    outANamedGapXmlContent(node);
  }

  /**
   * Reached only from inACompilationUnit; forwards to defaultIn.
   */
  public void defaultInPCompilationUnit(PCompilationUnit node) {
    defaultIn(node);
  }

  public final void defaultPCompilationUnit(PCompilationUnit node) {
  }

  public void defaultOutPCompilationUnit(PCompilationUnit node) {
    defaultOut(node);
  }

  /**
   * Reached only from inAProgram; forwards to defaultIn.
   */
  public void defaultInPProgram(PProgram node) {
    defaultIn(node);
  }

  public final void defaultPProgram(PProgram node) {
  }

  public void defaultOutPProgram(PProgram node) {
    defaultOut(node);
  }

  /**
   * Reached only from inAPackageDecl.
   */
  public void defaultInPPackageDecl(PPackageDecl node) {
    defaultIn(node);
  }

  public final void defaultPPackageDecl(PPackageDecl node) {
  }

  public void defaultOutPPackageDecl(PPackageDecl node) {
    defaultOut(node);
  }

  /**
   * Shared by the in-hooks of all four import kinds.
   */
  public void defaultInPImportDecl(PImportDecl node) {
    defaultIn(node);
  }

  public final void defaultPImportDecl(PImportDecl node) {
  }

  public void defaultOutPImportDecl(PImportDecl node) {
    defaultOut(node);
  }

  /**
   * Shared by class, anonymous, enum, interface and annotation type declarations.
   */
  public void defaultInPTypeDecl(PTypeDecl node) {
    defaultIn(node);
  }

  public final void defaultPTypeDecl(PTypeDecl node) {
  }

  public void defaultOutPTypeDecl(PTypeDecl node) {
    defaultOut(node);
  }

  public void defaultInPEnumConstant(PEnumConstant node) {
    defaultIn(node);
  }

  public final void defaultPEnumConstant(PEnumConstant node) {
  }

  public void defaultOutPEnumConstant(PEnumConstant node) {
    defaultOut(node);
  }

  /**
   * Shared by fields, methods, nested type wrappers, constructors, instance and static
   * initializers, and annotation elements.
   */
  public void defaultInPDecl(PDecl node) {
    defaultIn(node);
  }

  public final void defaultPDecl(PDecl node) {
  }

  public void defaultOutPDecl(PDecl node) {
    defaultOut(node);
  }

  public void defaultInPBody(PBody node) {
    defaultIn(node);
  }

  public final void defaultPBody(PBody node) {
  }

  public void defaultOutPBody(PBody node) {
    defaultOut(node);
  }

  public void defaultInPBlock(PBlock node) {
    defaultIn(node);
  }

  public final void defaultPBlock(PBlock node) {
  }

  public void defaultOutPBlock(PBlock node) {
    defaultOut(node);
  }

  /**
   * Reached from inALocalDecl, so it fires for block locals and for method and constructor
   * parameters alike.
   */
  public void defaultInPLocalDecl(PLocalDecl node) {
    defaultIn(node);
  }

  public final void defaultPLocalDecl(PLocalDecl node) {
  }

  public void defaultOutPLocalDecl(PLocalDecl node) {
    defaultOut(node);
  }

  /**
   * Shared by the in-hooks of every statement kind here, including the switch block group, so a
   * subclass counting statements here also counts each switch group.
   */
  public void defaultInPStm(PStm node) {
    defaultIn(node);
  }

  public final void defaultPStm(PStm node) {
  }

  /**
   * Runs at the end of a statement's out-hook; a statement-specific out-hook overridden without
   * super skips it.
   */
  public void defaultOutPStm(PStm node) {
    defaultOut(node);
  }

  public void defaultInPTryClause(PTryClause node) {
    defaultIn(node);
  }

  public final void defaultPTryClause(PTryClause node) {
  }

  public void defaultOutPTryClause(PTryClause node) {
    defaultOut(node);
  }

  public void defaultInPCatchClause(PCatchClause node) {
    defaultIn(node);
  }

  public final void defaultPCatchClause(PCatchClause node) {
  }

  public void defaultOutPCatchClause(PCatchClause node) {
    defaultOut(node);
  }

  public void defaultInPFinallyClause(PFinallyClause node) {
    defaultIn(node);
  }

  public final void defaultPFinallyClause(PFinallyClause node) {
  }

  public void defaultOutPFinallyClause(PFinallyClause node) {
    defaultOut(node);
  }

  public void defaultInPSwitchLabel(PSwitchLabel node) {
    defaultIn(node);
  }

  public final void defaultPSwitchLabel(PSwitchLabel node) {
  }

  public void defaultOutPSwitchLabel(PSwitchLabel node) {
    defaultOut(node);
  }

  /**
   * Shared by annotation, array initializer, value pair, primary, assignment, prefix, postfix,
   * unary, cast, binary, instanceof and conditional expressions.
   */
  public void defaultInPExp(PExp node) {
    defaultIn(node);
  }

  public final void defaultPExp(PExp node) {
  }

  public void defaultOutPExp(PExp node) {
    defaultOut(node);
  }

  /**
   * Shared by every primary kind. A primary walked through APrimaryExp reaches defaultInPExp first
   * and then this hook.
   */
  public void defaultInPPrimary(PPrimary node) {
    defaultIn(node);
  }

  public final void defaultPPrimary(PPrimary node) {
  }

  public void defaultOutPPrimary(PPrimary node) {
    defaultOut(node);
  }

  public void defaultInPModifier(PModifier node) {
    defaultIn(node);
  }

  public final void defaultPModifier(PModifier node) {
  }

  public void defaultOutPModifier(PModifier node) {
    defaultOut(node);
  }

  /**
   * Shared by reference, array, primitive, void, null and inferred types, so it also fires for
   * each bound of a type parameter.
   */
  public void defaultInPType(PType node) {
    defaultIn(node);
  }

  public final void defaultPType(PType node) {
  }

  public void defaultOutPType(PType node) {
    defaultOut(node);
  }

  public void defaultInPName(PName node) {
    defaultIn(node);
  }

  public final void defaultPName(PName node) {
  }

  public void defaultOutPName(PName node) {
    defaultOut(node);
  }

  public void defaultInPGenericIdentifier(PGenericIdentifier node) {
    defaultIn(node);
  }

  public final void defaultPGenericIdentifier(PGenericIdentifier node) {
  }

  public void defaultOutPGenericIdentifier(PGenericIdentifier node) {
    defaultOut(node);
  }

  public void defaultInPTypeParameter(PTypeParameter node) {
    defaultIn(node);
  }

  public final void defaultPTypeParameter(PTypeParameter node) {
  }

  public void defaultOutPTypeParameter(PTypeParameter node) {
    defaultOut(node);
  }

  public void defaultInPTypeArgument(PTypeArgument node) {
    defaultIn(node);
  }

  public final void defaultPTypeArgument(PTypeArgument node) {
  }

  public void defaultOutPTypeArgument(PTypeArgument node) {
    defaultOut(node);
  }

  public void defaultInPWildcard(PWildcard node) {
    defaultIn(node);
  }

  public final void defaultPWildcard(PWildcard node) {
  }

  public void defaultOutPWildcard(PWildcard node) {
    defaultOut(node);
  }

  public void defaultInPAnnotation(PAnnotation node) {
    defaultIn(node);
  }

  public final void defaultPAnnotation(PAnnotation node) {
  }

  public void defaultOutPAnnotation(PAnnotation node) {
    defaultOut(node);
  }

  public void defaultInPDim(PDim node) {
    defaultIn(node);
  }

  public final void defaultPDim(PDim node) {
  }

  public void defaultOutPDim(PDim node) {
    defaultOut(node);
  }

  /**
   * Shared by the plain and compound assignment operators, including the plug form.
   */
  public void defaultInPAssignOp(PAssignOp node) {
    defaultIn(node);
  }

  public final void defaultPAssignOp(PAssignOp node) {
  }

  public void defaultOutPAssignOp(PAssignOp node) {
    defaultOut(node);
  }

  /**
   * Shared by all binary operator kinds, including the plug operator.
   */
  public void defaultInPBinop(PBinop node) {
    defaultIn(node);
  }

  public final void defaultPBinop(PBinop node) {
  }

  public void defaultOutPBinop(PBinop node) {
    defaultOut(node);
  }

  /**
   * Shared by the plus, minus, complement and not operators only.
   */
  public void defaultInPUnop(PUnop node) {
    defaultIn(node);
  }

  public final void defaultPUnop(PUnop node) {
  }

  public void defaultOutPUnop(PUnop node) {
    defaultOut(node);
  }

  /**
   * Shared by increment and decrement only.
   */
  public void defaultInPOp(POp node) {
    defaultIn(node);
  }

  public final void defaultPOp(POp node) {
  }

  public void defaultOutPOp(POp node) {
    defaultOut(node);
  }

  /**
   * Shared by the integer, floating point, boolean, character, string and null literal kinds.
   */
  public void defaultInPLiteral(PLiteral node) {
    defaultIn(node);
  }

  public final void defaultPLiteral(PLiteral node) {
  }

  public void defaultOutPLiteral(PLiteral node) {
    defaultOut(node);
  }

  /**
   * Shared by empty and non-empty XML elements.
   */
  public void defaultInPXmlElement(PXmlElement node) {
    defaultIn(node);
  }

  public final void defaultPXmlElement(PXmlElement node) {
  }

  public void defaultOutPXmlElement(PXmlElement node) {
    defaultOut(node);
  }

  public void defaultInPXmlAttribute(PXmlAttribute node) {
    defaultIn(node);
  }

  public final void defaultPXmlAttribute(PXmlAttribute node) {
  }

  public void defaultOutPXmlAttribute(PXmlAttribute node) {
    defaultOut(node);
  }

  /**
   * Shared by string, anonymous gap and named gap attribute values.
   */
  public void defaultInPXmlAttrValue(PXmlAttrValue node) {
    defaultIn(node);
  }

  public final void defaultPXmlAttrValue(PXmlAttrValue node) {
  }

  public void defaultOutPXmlAttrValue(PXmlAttrValue node) {
    defaultOut(node);
  }

  /**
   * Shared by data, anonymous gap, element, cdata and named gap content items.
   */
  public void defaultInPXmlContent(PXmlContent node) {
    defaultIn(node);
  }

  public final void defaultPXmlContent(PXmlContent node) {
  }

  /**
   * The last category hook; like the others it forwards to defaultOut.
   */
  public void defaultOutPXmlContent(PXmlContent node) {
    defaultOut(node);
  }
}
