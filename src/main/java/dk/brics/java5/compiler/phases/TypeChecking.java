/*
 * Type-checks a parsed program by walking its syntax tree, giving each expression and primary a
 * static type and, where it can be folded, a constant, and reporting misuse through Errors.
 * inAProgram runs first and evaluates static final field initializers repeatedly, so that
 * constants read across fields are known before the main walk. After that, in-hooks push context
 * and out-hooks check nodes bottom-up, each reading the types already set on its children. Two
 * stacks carry the context: the checked exceptions allowed at the current point, and whether the
 * code is static. Each in-hook's push is undone by the matching out-hook. The flags
 * in_super_or_this and hasFieldAccess are also shared between hooks.
 */
package dk.brics.java5.compiler.phases;

import dk.brics.java5.compiler.ErrorType;
import dk.brics.java5.compiler.Errors;
import dk.brics.java5.compiler.Flags;
import dk.brics.java5.compiler.InternalCompilerError;
import dk.brics.java5.compiler.Main;
import dk.brics.java5.compiler.Util;
import dk.brics.java5.compiler.check.Debug;
import dk.brics.java5.compiler.node.AAnnotation;
import dk.brics.java5.compiler.node.AAnnotationDecl;
import dk.brics.java5.compiler.node.AArrayAccessPrimary;
import dk.brics.java5.compiler.node.AAnonymousTypeDecl;
import dk.brics.java5.compiler.node.AArrayInitializerExp;
import dk.brics.java5.compiler.node.AAssertStm;
import dk.brics.java5.compiler.node.AAssignExp;
import dk.brics.java5.compiler.node.ABinaryExp;
import dk.brics.java5.compiler.node.ABreakStm;
import dk.brics.java5.compiler.node.ACaseSwitchLabel;
import dk.brics.java5.compiler.node.ACastExp;
import dk.brics.java5.compiler.node.ACatchClause;
import dk.brics.java5.compiler.node.AClassTypeDecl;
import dk.brics.java5.compiler.node.ACompilationUnit;
import dk.brics.java5.compiler.node.AConditionalExp;
import dk.brics.java5.compiler.node.AConstructorDecl;
import dk.brics.java5.compiler.node.AConstructorInvocationStm;
import dk.brics.java5.compiler.node.AContinueStm;
import dk.brics.java5.compiler.node.ADoStm;
import dk.brics.java5.compiler.node.AEnhancedForStm;
import dk.brics.java5.compiler.node.AExpStm;
import dk.brics.java5.compiler.node.AFieldAccessPrimary;
import dk.brics.java5.compiler.node.AFieldDecl;
import dk.brics.java5.compiler.node.AForStm;
import dk.brics.java5.compiler.node.AIfStm;
import dk.brics.java5.compiler.node.AInitDecl;
import dk.brics.java5.compiler.node.AInstanceofExp;
import dk.brics.java5.compiler.node.ALabelStm;
import dk.brics.java5.compiler.node.ALiteralPrimary;
import dk.brics.java5.compiler.node.ALocalAccessPrimary;
import dk.brics.java5.compiler.node.ALocalDecl;
import dk.brics.java5.compiler.node.ALocalDeclStm;
import dk.brics.java5.compiler.node.AMethodDecl;
import dk.brics.java5.compiler.node.AMethodInvocationPrimary;
import dk.brics.java5.compiler.node.AName;
import dk.brics.java5.compiler.node.ANamePrimary;
import dk.brics.java5.compiler.node.ANewArrayPrimary;
import dk.brics.java5.compiler.node.ANewPrimary;
import dk.brics.java5.compiler.node.ANormalTypeClassPrimary;
import dk.brics.java5.compiler.node.AParenthesePrimary;
import dk.brics.java5.compiler.node.APostExp;
import dk.brics.java5.compiler.node.APreExp;
import dk.brics.java5.compiler.node.APrimaryExp;
import dk.brics.java5.compiler.node.APrimitiveTypeClassPrimary;
import dk.brics.java5.compiler.node.AProgram;
import dk.brics.java5.compiler.node.AQualifiedSuperPrimary;
import dk.brics.java5.compiler.node.AQualifiedThisPrimary;
import dk.brics.java5.compiler.node.AReturnStm;
import dk.brics.java5.compiler.node.AStaticInitDecl;
import dk.brics.java5.compiler.node.ASuperPrimary;
import dk.brics.java5.compiler.node.ASwitchBlockStm;
import dk.brics.java5.compiler.node.ASwitchStm;
import dk.brics.java5.compiler.node.ASynchronizedStm;
import dk.brics.java5.compiler.node.AThisPrimary;
import dk.brics.java5.compiler.node.AThrowStm;
import dk.brics.java5.compiler.node.ATryStm;
import dk.brics.java5.compiler.node.ATypePrimary;
import dk.brics.java5.compiler.node.AUnaryExp;
import dk.brics.java5.compiler.node.AVoidTypeClassPrimary;
import dk.brics.java5.compiler.node.AWhileStm;
import dk.brics.java5.compiler.node.AXmlPrimary;
import dk.brics.java5.compiler.node.EAssignOp;
import dk.brics.java5.compiler.node.EBinop;
import dk.brics.java5.compiler.node.EModifier;
import dk.brics.java5.compiler.node.EPrimary;
import dk.brics.java5.compiler.node.EUnop;
import dk.brics.java5.compiler.node.Node;
import dk.brics.java5.compiler.node.NodeFilter;
import dk.brics.java5.compiler.node.PCatchClause;
import dk.brics.java5.compiler.node.PDecl;
import dk.brics.java5.compiler.node.PExp;
import dk.brics.java5.compiler.node.PImportDecl;
import dk.brics.java5.compiler.node.PLiteral;
import dk.brics.java5.compiler.node.PBinop;
import dk.brics.java5.compiler.node.PPrimary;
import dk.brics.java5.compiler.node.PStm;
import dk.brics.java5.compiler.node.PSwitchLabel;
import dk.brics.java5.compiler.node.PTypeDecl;
import dk.brics.java5.compiler.node.TDot;
import dk.brics.java5.compiler.node.TIdentifier;
import dk.brics.java5.compiler.node.TThis;
import dk.brics.java5.compiler.node.Token;
import dk.brics.java5.compiler.type.ArrayType;
import dk.brics.java5.compiler.type.ClassOrInterface;
import dk.brics.java5.compiler.type.ObjectType;
import dk.brics.java5.compiler.type.PrimitiveType;
import dk.brics.java5.compiler.type.ReferenceType;
import dk.brics.java5.compiler.type.SpecialType;
import dk.brics.java5.compiler.type.Type;
import dk.brics.java5.compiler.type.TypeKind;
import dk.brics.java5.compiler.type.Types;
import dk.brics.java5.compiler.type.WildcardExtends;
import dk.brics.java5.compiler.type.constant.BooleanConstant;
import dk.brics.java5.compiler.type.constant.Constant;
import dk.brics.java5.compiler.type.constant.IntegerConstant;
import dk.brics.java5.compiler.type.environment.ClassEnvironment;
import dk.brics.java5.compiler.type.environment.Extensions;
import dk.brics.java5.compiler.type.environment.TypeDeclaration;
import dk.brics.java5.compiler.type.members.Constructor;
import dk.brics.java5.compiler.type.members.Field;
import dk.brics.java5.compiler.type.members.Method;
import dk.brics.java5.compiler.type.util.Access;
import dk.brics.java5.compiler.type.util.MethodContext;
import dk.brics.java5.compiler.type.util.Methods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

public class TypeChecking extends AbstractPhase {
    
    /**
     * Exception types that may be thrown in the current context
     */
    private Stack<Collection<? extends ObjectType>> current_throws = new Stack<Collection<? extends ObjectType>>();
    
    /**
     * Top entry tells whether the code being checked is static, so this, super and implicit-this
     * calls there are errors. It is pushed for the program pre-pass, methods, constructors,
     * initializers and non-constant field initializers, and popped by the matching out-hook.
     */
    private Stack<Boolean> in_static_context = new Stack<Boolean>();
    
    /**
     * True only while the children of an explicit this(...) or super(...) call are walked;
     * outAThisPrimary uses it to reject this in the call's arguments. inAMethodDecl clears it so a
     * method never starts with it set.
     */
    private boolean in_super_or_this;
    
    /**
     * Used to check if an initializer field has any field acesses
     * (n.a. constants)
     */
    private boolean hasFieldAccess = false;
    
    private static final PExp dummy_exp = new APrimaryExp();
    
    /**
     * Static final fields with an initializer are evaluated here, before the normal traversal,
     * repeating until a pass yields no new constant. This lets one initializer use another field's
     * constant whatever their declaration order. For example, in class C with "static final int A =
     * C.B + 1; static final int B = 2;" the first pass leaves A non-constant and makes B constant 2.
     * The second pass folds A to 3. The third pass finds nothing left and stops.
     */
    @Override
    public void inAProgram(AProgram node) {
        // Initializers that depend on other fields must be applied before those
        // that depend on the first.
        // So we do this by looping until no more can be moved...
        // Ugly but w/e
        Collection<AFieldDecl> fields = node.getDescendants(new NodeFilter<AFieldDecl>() {
            // Selects only static final fields that have an initializer; every other field is
            // checked later by caseAFieldDecl during the normal walk.
            @Override
            public boolean accept(Node node) {
                if (node instanceof AFieldDecl) {
                    AFieldDecl afd = (AFieldDecl) node;
                    Field f = afd.getField();
                    return afd.getInit() != null && f.isStatic() && f.isFinal();
                }
                return false;
            }
            
            @Override
            public boolean guard(Node node) { return false; }
        });
        // The pre-pass treats initializers as static code whose throws set is empty, so any
        // checked exception an initializer may throw is reported.
        current_throws.push(new LinkedList<ObjectType>());
        in_static_context.push(true);
        // Counts initializer evaluations across all passes; it is printed only with the statistics
        // flag.
        long num = 0;
        if (Main.flags.contains(Flags.SHOW_STATS)) {
            System.out.println("#fields-init: " + fields.size());
        }
        boolean changed = false;
        // The loop always ends: changed is set only when a field is also removed, so each repeated
        // pass runs on a strictly shorter list.
        do {
            changed = false;
            for (Iterator<AFieldDecl> it = fields.iterator(); it.hasNext();) {
                AFieldDecl decl = it.next();
                boolean removeIt = false;
                // Reset before each evaluation because outAFieldAccessPrimary sets it on any field
                // read inside this initializer.
                hasFieldAccess = false;
                
                // An array initializer must have its type before it is applied, since
                // inAArrayInitializerExp stops with an internal error otherwise; it is never
                // folded, so one evaluation is enough.
                if (decl.getInit() instanceof AArrayInitializerExp) {
                    setType(decl.getInit(), decl.getType());
                    removeIt = true;
                }
                // Snapshot of the error count, so errors raised by this one initializer can be
                // detected right after applying it.
                int errors = Errors.count();
                decl.getInit().apply(this);
                num++;
                // An initializer that reads no field cannot change on a later pass, so it is
                // dropped after one evaluation even if it is not constant. One that reported an
                // error is dropped too, so that a later pass does not report it again.
                removeIt |= !hasFieldAccess || Errors.count() > errors;
                
                // Storing the value on the Field is what lets a later read of this field fold:
                // outAFieldAccessPrimary copies f.getValue() when it is constant and the field is
                // static final.
                if (decl.getInit().getConstant().isConstant()) {
                    decl.getField().setValue(decl.getInit().getConstant());
                    removeIt = true;
                    changed = true;
                }
                // Removal goes through the iterator so the list can shrink while the same pass
                // walks it.
                if (removeIt) {
                    it.remove();
                }
            }
        } while (changed);
        
        if (Main.flags.contains(Flags.SHOW_STATS)) {
            System.out.println("#fields-init-apply: " + num);
        }
        // Popped in reverse order of the pushes above, leaving both stacks as they were before the
        // program.
        in_static_context.pop();
        current_throws.pop();
    }
    
    private static PBinop addressCompare(PBinop node) {
        switch (node.kindPBinop()) {
        case LT:
            break;
        case GT:
            break;
        case LT_EQ:
            break;
        case GT_EQ:
            break;
        }
        return node;
    }
    
    /**
     * Shorthand that gives Types.isAssignable no integer constant, so only the two types are
     * compared.
     */
    public static boolean assignable(Type target, Type source) {
        return Types.isAssignable(target, source, null);
    }
    
    public static boolean assignable(Type target, Type source, Integer constant) {
        return Types.isAssignable(target, source, constant);
    }
    
    /**
     * Reports at the given token when source may not be assigned to target; the integer constant,
     * when known, is handed to Types.isAssignable with the types.
     */
    private void checkAssignable(Token where, Type target, Type source, Integer constant) {
        if (!assignable(target, source, constant)) {
            assignable(target, source, constant);
            Errors.errorAssignType(where, target, source);
        }
    }
    
    /**
     * A failed operator was reported where it stands and has VOID only as a stand-in type, so it
     * is not reported again here. A void method call used as a value is still reported.
     */
    private void checkAssignable(Token where, Type target, PExp source) {
        if (!((source instanceof ABinaryExp || source instanceof AUnaryExp) && source.getType() == SpecialType.VOID)) {
            // getIntegerConstant yields null unless the source folded to an integer constant.
            checkAssignable(where, target, source.getType(), getIntegerConstant(source));
        }
    }
    
    /**
     * Order of checks: a type that is not a Throwable is ignored here, Error and RuntimeException
     * subtypes need no declaration, and any other type must be a subtype of some entry in the top
     * throws set. For example, throwing FileNotFoundException in a method declaring throws
     * IOException passes.
     */
    private void checkThrow(Token where, ObjectType t) {
        if (!t.isSubtypeOf(ClassEnvironment.getJavaLangThrowable())) {
            return;
        }
        if (t.isSubtypeOf(ClassEnvironment.getJavaLangError()) || t.isSubtypeOf(ClassEnvironment.getJavaLangRuntimeException())) {
            return;
        }
        for (ObjectType ot : current_throws.peek()) {
            if (t.isSubtypeOf(ot)) {
                return;
            }
        }
        Errors.errorIllegalThrows(where, t);
    }
    
    /**
     * The exceptions a resolved call or instance creation may throw are checked like thrown ones.
     */
    private void checkThrows(Token where, MethodContext<?> mc) {
        for (ObjectType t : mc.getThrows()) {
            checkThrow(where, t);
        }
    }
    
    /**
     * Each type declaration starts with an empty throws set, so a method body of a nested or local
     * class does not inherit the exceptions allowed in the enclosing code.
     */
    @Override
    public void defaultInPTypeDecl(PTypeDecl node) {
        current_throws.push(new LinkedList<ObjectType>());
    }
    
    @Override
    public void defaultOutPTypeDecl(PTypeDecl node) {
        current_throws.pop();
    }
    
    /**
     * Follows the chain of this(...) calls depth-first, marking each constructor on the current
     * chain as visited and unmarking it on return. Reaching a constructor already marked reports a
     * cycle. For A() { this(1); } and A(int x) { this(); }, starting at A() marks A(), moves to
     * A(int), marks it, returns to A() and finds it marked. A super(...) call, or a this call
     * whose target is unknown, ends the chain.
     */
    private void checkConstructorCircularity(AConstructorDecl constructor) {
        if (constructor.getVisited()) {
            Errors.errorCircularConstructorInvocation(constructor, false);
        } else {
            try {
                // Every constructor body is expected to start with an explicit this or super call,
                // so an empty body is treated as an internal error rather than a user error.
                PStm first_stm = constructor.getBody().getBlock().getStatements().get(0);
                if (first_stm instanceof AConstructorInvocationStm) {
                    AConstructorInvocationStm cis = (AConstructorInvocationStm) first_stm;
                    if (cis.getTarget().kindPPrimary() == EPrimary.THIS) {
                        AConstructorDecl target = cis.getThisConstructor();
                        if (target != null) {
                            constructor.setVisited(true);
                            checkConstructorCircularity(target);
                            constructor.setVisited(false);
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                throw new InternalCompilerError("Empty constructor body (no super or this call)");
            }
        }
    }
    
    /**
     * A null type is reported, yet still stored on the node.
     */
    private void setType(PExp exp, Type type) {
        if (type == null) {
            Errors.error(ErrorType.TYPE_CHECKING, exp.getToken(), "Type is null on " + exp.getClass().getSimpleName(), false);
        }
        exp.setType(type);
    }
    
    private void setType(PPrimary exp, Type type) {
        if (type == null) {
            Errors.error(ErrorType.TYPE_CHECKING, exp.getToken(), "Type is null on " + exp.getClass().getSimpleName(), false);
        }
        exp.setType(type);
    }
    
    /**
     * A null constant only gives a warning and is stored on the node as is.
     */
    private void setConstant(PExp exp, Constant c) {
        if (c == null) {
            Errors.warning(ErrorType.TYPE_CHECKING, exp.getToken(), "Constant is null on " + exp.getClass().getSimpleName());
        }
        exp.setConstant(c);
    }
    
    private void setConstant(PPrimary exp, Constant c) {
        if (c == null) {
            Errors.warning(ErrorType.TYPE_CHECKING, exp.getToken(), "Constant is null on " + exp.getClass().getSimpleName());
        }
        exp.setConstant(c);
    }
    
    @Override
    public void outAClassTypeDecl(AClassTypeDecl node) {
        // Circularity is checked after the whole class is walked, when every this(...) call has
        // had its target constructor recorded by outAConstructorInvocationStm.
        for (PDecl pm : node.getMembers()) {
            if (pm instanceof AConstructorDecl) {
                checkConstructorCircularity((AConstructorDecl) pm);
            }
        }
        // Overriding the class-specific out hook replaces the default one, so it calls
        // defaultOutPTypeDecl itself to pop the throws set pushed on entry.
        defaultOutPTypeDecl(node);
    }
    
    @Override
    public void inAMethodDecl(AMethodDecl node) {
        Method m = node.getMethod();
        // The method's declared throws become the allowed set for its body, and static methods
        // make a static context; both are popped in outAMethodDecl.
        current_throws.push(m.getThrows());
        in_static_context.push(m.isStatic());
        in_super_or_this = false;
        // Each declared exception type must be a Throwable; others are reported at the method.
        for (ObjectType te : current_throws.peek()) {
            if (!te.isSubtypeOf(ClassEnvironment.getJavaLangThrowable())) {
                Errors.errorNonThrowableInThrows(node.getToken(), te);
            }
        }
    }
    
    @Override
    public void outAMethodDecl(AMethodDecl node) {
        in_static_context.pop();
        current_throws.pop();
    }
    
    @Override
    public void inAConstructorDecl(AConstructorDecl node) {
        Constructor c = node.getConstructor();
        // A constructor body is never a static context and may throw what its throws clause
        // declares; it is checked for non-Throwable entries like a method's.
        current_throws.push(c.getThrows());
        in_static_context.push(false);
        for (ObjectType te : current_throws.peek()) {
            if (!te.isSubtypeOf(ClassEnvironment.getJavaLangThrowable())) {
                Errors.errorNonThrowableInThrows(node.getToken(), te);
            }
        }
    }
    
    @Override
    public void outAConstructorDecl(AConstructorDecl node) {
        in_static_context.pop();
        current_throws.pop();
    }
    
    /**
     * An instance initializer is not a static context; a static initializer is. One in an
     * anonymous class may throw what its creation expression may throw, which is the throws set
     * below the one pushed for the anonymous declaration.
     */
    @Override
    public void inAInitDecl(AInitDecl node) {
        in_static_context.push(false);
        // For an initializer directly inside an anonymous class, get(size - 2) reaches past the
        // empty set that defaultInPTypeDecl pushed for the anonymous body.
        current_throws.push(node.parent() instanceof AAnonymousTypeDecl
                ? current_throws.get(current_throws.size() - 2) : current_throws.peek());
    }
    
    @Override
    public void outAInitDecl(AInitDecl node) {
        // Pops in reverse order of inAInitDecl's pushes.
        current_throws.pop();
        in_static_context.pop();
    }
    
    @Override
    public void inAStaticInitDecl(AStaticInitDecl node) {
        // No throws set is pushed, so a static initializer keeps the set of its enclosing type
        // declaration.
        in_static_context.push(true);
    }
    
    @Override
    public void outAStaticInitDecl(AStaticInitDecl node) {
        in_static_context.pop();
    }
    
    /**
     * Static final fields with an initializer only have the assignment checked, because inAProgram
     * has already evaluated them. Other initializers get an empty throws set and a static context
     * taken from the modifiers. The value is stored even when it is not constant.
     */
    @Override
    public void caseAFieldDecl(AFieldDecl decl) {
        Field f = decl.getField();
        PExp init = decl.getInit();
        if (init != null && f.isStatic() && f.isFinal()) {
            // inAProgram has evaluated this already; only the assignment is checked here.
            checkAssignable(decl.getName(), decl.getType(), init);
            return;
        }
        // A non-constant field initializer gets an empty throws set, so any checked exception it
        // may throw is reported; the static flag comes from the written modifiers.
        current_throws.push(new LinkedList<ObjectType>());
        in_static_context.push(decl.getEModifiers().contains(EModifier.STATIC));
        if (init != null) {
            if (init instanceof AArrayInitializerExp) {
                // As in inAProgram, the array initializer needs its type before being applied.
                setType(init, decl.getType());
            }
            init.apply(this);
            
            checkAssignable(decl.getName(), decl.getType(), init);
            // Stores the initializer's constant even when it is not constant, so the Field always
            // has a value set after this.
            decl.getField().setValue(init.getConstant());
        }
        in_static_context.pop();
        current_throws.pop();
    }
    
    /**
     * Overriding the case method keeps the walk out of the name and skips its out hooks, so a name
     * primary receives no type here.
     */
    @Override
    public void caseANamePrimary(ANamePrimary node) {
        System.out.print("");
        // DO NOT call defaultOut*
    }
    
    /**
     * Returns the int value of an integer constant, or null for a null expression, a non-constant,
     * or a constant of another kind, which the failing cast turns into null. Callers pass the
     * result to assignability checks and to narrowing in conditionals.
     */
    public static Integer getIntegerConstant(PExp exp) {
        if (exp != null) {
            if (exp.getConstant().isConstant()) {
                try {
                    return ((IntegerConstant) exp.getConstant()).intValue();
                } catch (ClassCastException e) {
                    return null;
                }
            }
        }
        return null;
    }
    
    /**
     * Only primitive and String expressions can be folded to constants, so switch labels and casts
     * use this before relying on a constant.
     */
    private static boolean isConstantType(Type t) {
        return t instanceof PrimitiveType || Types.isJavaLangString(t);
    }
    
    /**
     * Annotations and their contents are not type-checked, nor are the default values of
     * annotation type elements, which are element values too.
     */
    @Override
    public void caseAAnnotation(AAnnotation node) {
        return;
    }

    @Override
    public void caseAAnnotationDecl(AAnnotationDecl node) {
    }
    
    @Override
    public void inAConstructorInvocationStm(AConstructorInvocationStm node) {
        // Set on entry so every this met among the call's children is seen as used before the
        // call.
        in_super_or_this = true;
    }
    
    @Override
    public void outAConstructorInvocationStm(AConstructorInvocationStm node) {
        in_super_or_this = false;
        // The constructor is resolved against the innermost enclosing type declaration.
        ClassOrInterface selfType = node.getAncestor(PTypeDecl.class).getTypeDeclaration().getSelfType();
        // A super(...) call resolves a constructor of the direct supertype; a missing supertype is
        // reported before resolution is tried.
        if (node.getTarget().kindPPrimary() == EPrimary.SUPER) {
            if (selfType.getExtends() == null) {
                Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "No supertype in super-call from type " + selfType, true);
            }
            MethodContext resolveConstructor = Methods.resolveConstructor(node, selfType.getExtends(), null);
            if (resolveConstructor != null) {
                node.setConstructorDecl((Constructor) resolveConstructor.getContextMethod());
                // The exceptions of the chosen constructor are checked against the calling
                // constructor's throws set, which is the one on top at this point.
                checkThrows(node.getToken(), resolveConstructor);
            }
        } else if (selfType.isClass()) {
            MethodContext resolveConstructor = Methods.resolveConstructor(node, selfType, null);
            if (resolveConstructor != null) {
                node.setConstructorDecl((Constructor) resolveConstructor.getContextMethod());
                checkThrows(node.getToken(), resolveConstructor);
            }
        } else {
            Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "Illegal this/super-call type " + selfType, true);
        }
    }
    
    /**
     * Set expected types for sub-AArrayInitializerExp
     */
    @Override
    public void inAArrayInitializerExp(AArrayInitializerExp exp) {
        // The enclosing node must have set this initializer's type before it is entered: a field
        // or local declaration, inANewArrayPrimary, or an outer initializer.
        if (exp.getType() == null) {
            throw new InternalCompilerError("Unset static type of array-initializer with parent node " + exp.parent().getClass());
        }
        // Each nested initializer gets the element type. For int[][] x = {{1}, {2}}, the outer one
        // has int[][] and each inner one is given int[].
        Type expected = exp.getType();
        if (expected instanceof ArrayType) {
            expected = ((ArrayType) expected).getBaseType();
        } else {
            // After this error the non-array type itself is passed down to any nested
            // initializers.
            Errors.error(ErrorType.TYPE_CHECKING, exp.getToken(), "Non-array type with array initializer : " + expected, false);
        }
        for (PExp e : exp.getValues()) {
            if (e instanceof AArrayInitializerExp) {
                setType(e, expected);
            }
        }
    }
    
    @Override
    public void outAArrayInitializerExp(AArrayInitializerExp exp) {
        // Runs after the elements are typed, checking each against the element type; integer
        // constants take part, so byte[] b = {1, 2} can pass.
        Type t = exp.getType();
        if (t instanceof ArrayType) {
            Type at = ((ArrayType) t).getBaseType();
            for (PExp e : exp.getValues()) {
                checkAssignable(e.getToken(), at, e);
            }
        }
    }
    
    @Override
    public void inALocalDeclStm(ALocalDeclStm stm) {
        // Gives an array initializer its declared type before the walk enters it, as
        // inAArrayInitializerExp requires.
        if (stm.getInit() instanceof AArrayInitializerExp) {
            setType(stm.getInit(), stm.getLocalDecl().getType());
        }
    }
    
    @Override
    public void outALocalDeclStm(ALocalDeclStm stm) {
        if (stm.getInit() != null) {
            if (stm.getToken().getLine() == 61) { Debug.BREAKPOINT(); }
            ALocalDecl decl = stm.getLocalDecl();
            checkAssignable(decl.getName(), decl.getType(), stm.getInit());
            // Only a final local records its initializer's constant, which outALocalAccessPrimary
            // copies to each read. With final int n = 3, the expression n + 1 then folds to 4.
            if (decl.getEModifiers().contains(EModifier.FINAL)) {
                decl.setConstant(stm.getInit().getConstant());
            }
        }
    }
    
    @Override
    public void outALabelStm(ALabelStm stm) {
    }
    
    @Override
    public void outAExpStm(AExpStm stm) {
    }
    
    @Override
    public void outAIfStm(AIfStm stm) {
        // The condition's type was set by the out hooks of its children before this runs.
        if (!Types.isBoolean(stm.getCondition().getType())) {
            Errors.errorNonBooleanCondition(stm.getToken());
        }
    }
    
    @Override
    public void outAAssertStm(AAssertStm stm) {
        if (!Types.isBoolean(stm.getFirst().getType())) {
            Errors.errorNonBooleanCondition(stm.getToken());
        }
        if (stm.getSecond() != null) {
            // The message of assert cond : message may have any type except void.
            if (stm.getSecond().getType().kindType() == TypeKind.VOID) {
                Errors.errorVoidAssertExpression(stm);
            }
        }
    }
    
    /**
     * Walks the switch by hand so the selector is typed before any label is checked against it,
     * and so enum labels can be rewritten before they are applied.
     */
    @Override
    public void caseASwitchStm(ASwitchStm stm) {
        stm.getExp().apply(this);
        Type expType = stm.getExp().getType();
        boolean isEnum = Types.isEnumType(expType);
        // The selector must be char, byte, short, int or an enum type, as Types classifies them.
        if (!Types.isCharacter(expType) && !Types.isByte(expType) && !Types.isShort(expType)
                && !Types.isInteger(expType) && !isEnum) {
            Errors.errorInvalidSwitchExpression(stm, expType);
        }
        boolean hasDefault = false;
        for (ASwitchBlockStm block : stm.getStatements()) {
            // A copy of the label list is walked, so a change to the list while a label is checked
            // cannot disturb the iteration.
            for (PSwitchLabel label : new LinkedList<PSwitchLabel>(block.getLabels())) {
                switch (label.kindPSwitchLabel()) {
                case CASE: {
                    PExp exp = ((ACaseSwitchLabel) label).getConstant();
                    // With an enum selector, a label written as a bare name is looked up as a
                    // field of the enum type. For switch (color) with case RED, RED is found in
                    // the enum and the label's primary becomes a field access qualified by that
                    // type.
                    if (isEnum && exp instanceof APrimaryExp
                            && ((APrimaryExp) exp).getPrimary() instanceof ANamePrimary) {
                        ANamePrimary np = (ANamePrimary) ((APrimaryExp) exp).getPrimary();
                        ClassOrInterface coi = (ClassOrInterface) expType;
                        TIdentifier f = np.getName().getIdentifiers().getFirst();
                        Field field = lookupField(coi, f);
                        if (field == null) {
                            Errors.errorFieldNotFound(coi, f, false);
                            // A missing enum constant is reported and the label skipped; continue
                            // moves on to the next label.
                            continue;
                        }
                        setType(exp, field.getType());
                        ((APrimaryExp) exp).setPrimary(new AFieldAccessPrimary(new TDot(f.getLine(), f.getPos()),
                                Util.makeTypePrimary(field), f, field, field.getType(), null, false));
                        continue;
                    }
                    
                    // Other labels are resolved by the Disambiguator first, then typed here, since
                    // the walk never reached them.
                    exp.apply(new Disambiguator());
                    exp.apply(this);
                    // A label must be a folded primitive or String constant assignable to the
                    // selector type; its integer value takes part, so case 10 can match a byte
                    // selector.
                    if (isConstantType(exp.getType()) && exp.getConstant().isConstant()) {
                        checkAssignable(exp.getToken(), expType, exp.getType(), getIntegerConstant(exp));
                    } else {
                        Errors.errorNonConstantSwitchCaseLabel(exp);
                    }
                    break;
                }
                case DEFAULT: {
                    // hasDefault spans every block of the switch, so a second default anywhere is
                    // reported.
                    if (hasDefault)
                        Errors.errorDuplicateDefaultLabel(label);
                    hasDefault = true;
                    break;
                }
                }
            }
            // Body statements are walked after all labels of their block.
            for (PStm bodyStm : block.getStatements()) {
                bodyStm.apply(this);
            }
        }
    }
    
    @Override
    public void outAWhileStm(AWhileStm stm) {
        if (!Types.isBoolean(stm.getCondition().getType())) {
            Errors.errorNonBooleanCondition(stm.getToken());
        }
    }
    
    @Override
    public void outADoStm(ADoStm stm) {
        if (!Types.isBoolean(stm.getCondition().getType())) {
            Errors.errorNonBooleanCondition(stm.getToken());
        }
    }
    
    @Override
    public void outAForStm(AForStm stm) {
        if (stm.getCondition() != null) {
            if (!Types.isBoolean(stm.getCondition().getType())) {
                Errors.errorNonBooleanCondition(stm.getCondition().getToken());
            }
        }
    }
    
    @Override
    public void outAEnhancedForStm(AEnhancedForStm stm) {
        Type var = stm.getVar().getType();
        Type rhs = stm.getCollection().getType();
        
        // For an array, the element type must be assignable to the loop variable.
        if (rhs instanceof ArrayType) {
            rhs = ((ArrayType) rhs).getBaseType();
            
            checkAssignable(stm.getToken(), var, rhs, null);
        } else {
            // Otherwise the collection must be assignable to Iterable<? extends R>, with R the
            // variable type, boxed if primitive. For int i over a List<Integer>, R is Integer, and
            // List<Integer> is checked against Iterable<? extends Integer>.
            ReferenceType rt = null;
            if (var instanceof ReferenceType) {
                rt = (ReferenceType) var;
            } else if (var instanceof PrimitiveType) {
                // Box
                rt = Types.getBoxingType((PrimitiveType) var);
            }
            if (rt != null) {
                checkAssignable(stm.getToken(),
                        ClassEnvironment.getJavaLangIterable(new WildcardExtends(rt)), rhs, null);
            } else {
                // A variable type that is neither reference nor primitive leaves nothing to check
                // against.
                Errors.errorInvalidEnhancedForExpType(stm, rhs);
            }
        }
    }
    
    @Override
    public void outABreakStm(ABreakStm stm) {
        checkJump(stm, stm.getIdentifier());
    }
    
    @Override
    public void outAContinueStm(AContinueStm stm) {
        checkJump(stm, stm.getIdentifier());
    }
    
    /**
     * Reports a break or continue with no target among the enclosing statements. The search stops
     * at the enclosing member or type declaration, since a jump cannot leave a method or class body.
     */
    private static void checkJump(PStm stm, TIdentifier label) {
        boolean isContinue = stm instanceof AContinueStm;
        Token token = stm.getToken();
        // Without a label, a break stops at the nearest loop or switch and a continue at the
        // nearest loop. With a label, the search looks for a label statement whose name matches.
        // For outer: for (...) { switch (x) { case 1: continue outer; } }, the walk passes the
        // switch, finds outer and accepts it because its statement is a for loop.
        for (Node n = stm.parent(); n != null && !(n instanceof PDecl || n instanceof PTypeDecl); n = n.parent()) {
            if (label == null ? isLoop(n) || (!isContinue && n instanceof ASwitchStm)
                    : n instanceof ALabelStm && ((ALabelStm) n).getIdentifier().getText().equals(label.getText())) {
                if (label != null && isContinue && !isLoop(((ALabelStm) n).getStm())) {
                    Errors.error(ErrorType.TYPE_CHECKING, token, "Not a loop label: " + label.getText(), false);
                }
                return;
            }
        }
        Errors.error(ErrorType.TYPE_CHECKING, token, label != null ? "Undefined label: " + label.getText()
                : isContinue ? "Continue outside of loop" : "Break outside switch or loop", false);
    }
    
    private static boolean isLoop(Node n) {
        return n instanceof AWhileStm || n instanceof ADoStm || n instanceof AForStm || n instanceof AEnhancedForStm;
    }
    
    /**
     * Falls back to VOID when the lookup finds no method declaration, which is what a return in a
     * constructor or initializer is checked against.
     */
    private static Type getCurrentReturnType(Node node) {
        Type t = SpecialType.VOID;
        AMethodDecl md = node.getAncestor(AMethodDecl.class, PTypeDecl.class);
        if (md != null) {
            t = md.getMethod().getReturnType();
        }
        return t;
    }
    
    @Override
    public void outAReturnStm(AReturnStm node) {
        Type currentRT = getCurrentReturnType(node);
        // A bare return is allowed only when the return type is void; a returned value must be
        // assignable to it, integer constant included.
        if (node.getExp() == null) {
            if (currentRT.kindType() != TypeKind.VOID) {
                Errors.errorVoidReturnInNonVoidMethod(node);
            }
        } else {
            checkAssignable(node.getToken(), currentRT, node.getExp());
        }
    }
    
    /**
     * Throwing null is allowed and throws nothing checked.
     */
    @Override
    public void outAThrowStm(AThrowStm stm) {
        Type te = stm.getExp().getType();
        // A thrown expression must be assignable to Throwable. Only class or interface types go on
        // to the checked-exception test, so throwing null passes with nothing checked.
        if (!assignable(ClassEnvironment.getJavaLangThrowable(), te)) {
            Errors.errorNonThrowableInThrows(stm.getToken(), te);
        } else if (te instanceof ObjectType) {
            checkThrow(stm.getToken(), (ObjectType) te);
        }
    }
    
    @Override
    public void outASynchronizedStm(ASynchronizedStm stm) {
    }
    
    @Override
    public void inATryStm(ATryStm stm) {
        // The try block's allowed set is the enclosing set plus each valid catch type, so an
        // exception caught here needs no throws clause. With an empty enclosing set and catch
        // (IOException e), the block may throw IOException or any subtype.
        LinkedList<? extends PCatchClause> catch_clause = stm.getCatchClause();
        
        LinkedList<ObjectType> add = new LinkedList<ObjectType>(current_throws.peek());
        
        for (PCatchClause pc : catch_clause) {
            if (pc instanceof ACatchClause) {
                Type t = ((ACatchClause) pc).getParameter().getType();
                // A catch type that is not a Throwable is reported and left out of the set.
                if (!t.isSubtypeOf(ClassEnvironment.getJavaLangThrowable())) {
                    Errors.errorNonThrowableInThrows(stm.getToken(), t);
                } else {
                    add.add((ObjectType) t);
                }
            }
        }
        current_throws.push(add);
    }
    
    @Override
    public void outATryStm(ATryStm stm) {
        current_throws.pop();
    }
    
    /**
     * The catch types guard only the try block, so a catch block gets the set of the enclosing
     * context. After the last catch clause, the finally block gets that set as well.
     */
    @Override
    public void inACatchClause(ACatchClause node) {
        // Stack at this point is [..., enclosing, try set], so get(size - 2) is the enclosing set
        // and becomes the catch block's set.
        current_throws.push(current_throws.get(current_throws.size() - 2));
    }
    
    @Override
    public void outACatchClause(ACatchClause node) {
        // Popping the catch block's set leaves the try set on top again, ready for the next catch
        // clause.
        current_throws.pop();
        // After the last catch clause the try set is replaced by a second copy of the enclosing
        // set, which the finally block then sees; outATryStm pops that copy.
        if (((ATryStm) node.parent()).getCatchClause().getLast() == node) {
            current_throws.pop();
            current_throws.push(current_throws.peek());
        }
    }
    
    /**
     * A read uses the capture of the declared type. A write uses the declared type itself, and
     * writing a final local is an error, except a blank final (declared without initializer). The
     * declaration's own initializer is not an access, so it is not caught by this.
     */
    @Override
    public void outALocalAccessPrimary(ALocalAccessPrimary node) {
        if (node.getToken().getLine() == 48 && node.toString().contains("a42")) {
            Debug.BREAKPOINT();
        }
        if (node.getToken().getLine() == 61 && node.toString().contains("j1")) {
            Debug.BREAKPOINT();
        }
        if (node.getToken().getLine() == 83 && node.toString().contains("testSuperA")) {
            Debug.BREAKPOINT();
        }
        // The declaration was linked to this access before this phase.
        ALocalDecl decl = node.getLocalDecl();
        
        // Lets figure out if we need to capture
        if (!Util.isLeftHandSide(node)) {
            setType(node, decl.getType().getCapture());
        } else {
            setType(node, decl.getType());
            // A blank final, declared without initializer, may be assigned here.
            if (decl.getEModifiers().contains(EModifier.FINAL)
                    && !(decl.parent() instanceof ALocalDeclStm && ((ALocalDeclStm) decl.parent()).getInit() == null)) {
                Errors.errorAssignToFinalLocal(node);
            }
        }
        // Reads of a final local that outALocalDeclStm recorded carry its constant on to the
        // enclosing expression.
        setConstant(node, decl.getConstant());
    }
    
    @Override
    public void outAPrimaryExp(APrimaryExp exp) {
        // Every primary reaches the expression tree through this wrapper, so copying type and
        // constant up is what lets enclosing operators read them.
        setType(exp, exp.getPrimary().getType());
        setConstant(exp, exp.getPrimary().getConstant());
    }
    
    @Override
    public void outALiteralPrimary(ALiteralPrimary lp) {
        PLiteral l = lp.getLiteral();
        // A literal's type comes from its constant, so a literal always folds.
        setConstant(lp, l.getConstant());
        setType(lp, l.getConstant().getType());
    }
    
    @Override
    public void outANormalTypeClassPrimary(ANormalTypeClassPrimary node) {
        // X.class gets type Class<X> with X taken unparameterized and wrapped once per dimension.
        // For List[].class the type is Class<List[]>.
        Type baseType = node.getBaseType().getUnparameterizedType();
        for (Node n : node.getDims()) {
            baseType = ArrayType.makeArrayType(baseType);
        }
        setType(node, ClassEnvironment.makeParameterizedType(node.getToken(), ClassEnvironment.getJavaLangClass().getTypeDeclaration(), Collections
                .singletonList(baseType), true));
    }
    
    @Override
    public void outAPrimitiveTypeClassPrimary(APrimitiveTypeClassPrimary node) {
        Type baseType = null;
        
        // A primitive with dimensions stays primitive inside the array, as in int[].class giving
        // Class<int[]>; a bare primitive is boxed, so int.class gives Class<Integer>.
        if (node.getDims().size() > 0) {
            baseType = node.getBaseType().getType();
            
            // Construct array-type
            for (Node n : node.getDims()) {
                baseType = ArrayType.makeArrayType(baseType);
            }
        } else {
            baseType = Types.getBoxingType((PrimitiveType) node.getBaseType().getType());
        }
        setType(node, ClassEnvironment.makeParameterizedType(node.getToken(), ClassEnvironment.getJavaLangClass().getTypeDeclaration(), Collections
                .singletonList(baseType), true));
        Class c = int[].class;
    }
    
    @Override
    public void outAVoidTypeClassPrimary(AVoidTypeClassPrimary node) {
        // void.class gets type Class<Void>.
        setType(node, ClassEnvironment.makeParameterizedType(node.getToken(), ClassEnvironment.getJavaLangClass().getTypeDeclaration(), Collections
                .singletonList(ClassEnvironment.makeParameterizedType(node.getToken(), ClassEnvironment.getJavaLangVoid().getTypeDeclaration(), null,
                        true)), true));
    }
    
    @Override
    public void outAThisPrimary(AThisPrimary node) {
        if (in_static_context.peek()) {
            Errors.errorThisInStaticContext(node);
        }
        // this is accepted while in_super_or_this is set only as the target of the call itself,
        // whose parent is the invocation statement.
        if (in_super_or_this && !(node.parent() instanceof AConstructorInvocationStm)) {
            Errors.errorThisBeforeSuperCall(node);
        }
        
        // The type is the self type of the innermost enclosing type declaration, so this in an
        // anonymous class has the anonymous type.
        setType(node, node.getAncestor(PTypeDecl.class).getTypeDeclaration().getSelfType());
    }
    
    @Override
    public void outAQualifiedThisPrimary(AQualifiedThisPrimary node) {
        if (in_static_context.peek()) {
            Errors.errorThisInStaticContext(node);
        }
        // Outer.this takes the self type of the named type; only the static context is checked.
        setType(node, node.getBaseType().getSelfType());
    }
    
    @Override
    public void outAParenthesePrimary(AParenthesePrimary node) {
        setType(node, node.getExp().getType());
        setConstant(node, node.getExp().getConstant());
    }
    
    @Override
    public void outANewPrimary(ANewPrimary node) {
        ObjectType t = node.getClassType().getObjectType();
        // For an anonymous class body, the created type is the anonymous declaration's own type,
        // so its constructor is resolved there.
        if (node.getTypeDecl() != null) {
            t = node.getTypeDecl().getTypeDeclaration().getUnparameterizedType();
        }
        setType(node, t);
        
        // An interface is reported and no constructor is looked up; an abstract class is reported
        // but its constructor is still resolved.
        if (t.isInterface()) {
            Errors.errorInstantiateInterface(node.getClassType());
            return;
        }
        
        if (t.isAbstract()) {
            Errors.errorInstantiateAbstractClass(node.getClassType());
        }
        
        if (t.isClass()) {
            MethodContext mc = Methods.resolveConstructor(node, t, null);
            if (mc != null) {
                node.setConstructorDecl((Constructor) mc.getContextMethod());
                // Constructor access is checked, then its exceptions against the current throws
                // set.
                Access.checkAccess(node.getToken(), mc.getContextMethod(), null, true);
                checkThrows(node.getToken(), mc);
            }
        } else {
            Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "Illegal new primary type " + t, true);
        }
    }
    
    @Override
    public void inANewArrayPrimary(ANewArrayPrimary node) {
        // The type is built on entry so an initializer child sees it, as inAArrayInitializerExp
        // requires. For new int[3][], base int gets one wrap for the written size and one for the
        // empty dimension, giving int[][].
        Type t = node.getBaseType().getType();
        for (Node n : node.getDims()) {
            t = ArrayType.makeArrayType(t);
        }
        for (Node n : node.getDefinedDim()) {
            t = ArrayType.makeArrayType(t);
        }
        // An array type whose element is not reifiable, as in new List<String>[2], is reported.
        if (!t.isReifiable()) {
            Errors.errorNonReifiableArrayType(node);
        }
        setType(node, t);
        if (node.getInitializer() != null) {
            setType(node.getInitializer(), t);
        }
    }
    
    @Override
    public void outANewArrayPrimary(ANewArrayPrimary node) {
        // Each size must promote to int; a long size promotes to LONG and is reported.
        for (PExp e : node.getDefinedDim()) {
            if (Types.getUnaryNumericPromotion(e.getType()) != PrimitiveType.INT) {
                Errors.errorNonNumericArraySize(node);
            }
        }
    }
    
    @Override
    public void outAFieldAccessPrimary(AFieldAccessPrimary node) {
        Type t = node.getPrefix().getType();
        switch (t.kindType()) {
        case REFERENCE:
            // Any field read on a reference tells inAProgram that this initializer may change on a
            // later pass.
            hasFieldAccess = true;
            ReferenceType rt = (ReferenceType) t;
            TIdentifier name = node.getName();
            
            // When no field has the name but a member type does, the node is replaced by a type
            // primary and checked instead; this covers Outer.Inner written where a field could
            // stand.
            Field f = lookupField(rt, name);
            if (f == null) {
                TypeDeclaration decl = rt.getMemberMap().get(name.getText());
                if (decl != null) {
                    ATypePrimary tp = new ATypePrimary(new AName(Collections.singletonList(name)), decl,
                            decl.getSelfType(), null, false);
                    node.replaceBy(tp);
                    tp.apply(this);
                    return;
                }
                Errors.errorFieldNotFound(rt, name, true);
            }
            node.setFieldDecl(f);
            // A read uses the capture of the declared type.
            setType(node, f.getType().getCapture());
            Access.checkAccess(name, f, rt, false);
            
            // Only static final fields with a constant value fold; this is how a constant found by
            // inAProgram reaches readers. With static final int B = 2, C.B folds to 2.
            if (f.getValue().isConstant() && f.isStatic() && f.isFinal()) {
                setConstant(node, f.getValue());
            }
            
            // A type prefix needs a static field.
            if (node.getPrefix() instanceof ATypePrimary && !f.isStatic()) {
                Errors.errorNonstaticFieldLinkedAsStatic(node);
            }
            // Writing a final field is an error except the array length, reported as such, and a
            // blank final assigned where isAssignableBlankFinal allows.
            if (Util.isLeftHandSide(node)) {
                if (f.isFinal()) {
                    if (rt instanceof ArrayType) {
                        Errors.errorAssignToArrayLength(node, false);
                    } else if (!isAssignableBlankFinal(node, f)) {
                        Errors.errorAssignToFinalField(node);
                    }
                }
            }
            break;
        default:
            Errors.errorFieldOnNonReference(node, true);
        }
    }
    
    /**
     * A blank final field may be assigned through its simple name or this.name, in a constructor
     * or initializer of its declaring class: an instance field in an instance one, a static field
     * in a static one.
     */
    private static boolean isAssignableBlankFinal(AFieldAccessPrimary node, Field f) {
        // Walks up to the member declared directly in the type declaration that holds the access.
        Node member = node;
        while (member.parent() != null && !(member.parent() instanceof PTypeDecl)) {
            member = member.parent();
        }
        // The token of a source field is the name in its declaration.
        Node decl = f.getToken() == null ? null : f.getToken().parent();
        // The field must be a source field without initializer, declared in that same type
        // declaration, and reached through a synthetic prefix, as for a simple name, or through
        // this.
        if (!(decl instanceof AFieldDecl) || ((AFieldDecl) decl).getInit() != null || decl.parent() != member.parent()
                || !(node.getPrefix().getSynthetic() || node.getPrefix() instanceof AThisPrimary)) {
            return false;
        }
        if (member instanceof AFieldDecl) {
            // Inside a field initializer, only a field of the same static kind may be assigned.
            return ((AFieldDecl) member).getField().isStatic() == f.isStatic();
        }
        return f.isStatic() ? member instanceof AStaticInitDecl
                : member instanceof AConstructorDecl || member instanceof AInitDecl;
    }
    
    private Field lookupField(ReferenceType rt, TIdentifier fieldName) {
        // One field with the name is returned; several are reported as ambiguous and give null, as
        // does none.
        Collection<Field> fields = rt.getFieldMap().get(fieldName.getText());
        if (fields != null) {
            if (fields.size() == 1) {
                return fields.iterator().next();
            }
            Errors.error(ErrorType.TYPE_CHECKING, fieldName, "Ambiguous field access " + fieldName.getText(), false);
        }
        return null;
    }
    
    @Override
    public void outASuperPrimary(ASuperPrimary node) {
        // super in a static context is reported with the same error as this.
        if (in_static_context.peek()) {
            Errors.errorThisInStaticContext(node);
        }
        TypeDeclaration decl = node.getAncestor(PTypeDecl.class).getTypeDeclaration();
        // The type is the direct supertype of the innermost enclosing type declaration.
        ClassOrInterface coi = decl.getExtends();
        if (coi == null) {
            Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "Missing extends in type " + decl, true);
        }
        setType(node, coi);
    }
    
    @Override
    public void outAQualifiedSuperPrimary(AQualifiedSuperPrimary node) {
        // Outer.super takes the direct supertype of the named type.
        TypeDeclaration decl = node.getBaseType();
        ClassOrInterface coi = decl.getExtends();
        if (coi == null) {
            Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "Missing extends in type " + decl, true);
        }
        setType(node, coi);
    }
    
    /**
     * Gives the type the value is expected to have: the left side when it is the right side of an
     * assignment, the declared type for a local or field initializer, or the method's return type
     * when returned. Anything else gives null. The call passes it to Methods.resolveMethod.
     */
    private static Type getAssignType(PPrimary p) {
        Type assignType = null;
        if (p.parent() instanceof APrimaryExp) {
            if (p.parent().parent() instanceof AAssignExp) {
                AAssignExp assign = (AAssignExp) p.parent().parent();
                if (assign.getRhs() == p.parent()) {
                    assignType = assign.getLhs().getType();
                }
            } else if (p.parent().parent() instanceof ALocalDeclStm) {
                ALocalDeclStm lds = ((ALocalDeclStm) p.parent().parent());
                assignType = lds.getLocalDecl().getType();
            } else if (p.parent().parent() instanceof AFieldDecl) {
                assignType = ((AFieldDecl) p.parent().parent()).getType();
            } else if (p.parent().parent() instanceof AReturnStm) {
                assignType = getCurrentReturnType(p.parent().parent());
            }
        }
        return assignType;
    }
    
    @Override
    public void outAMethodInvocationPrimary(AMethodInvocationPrimary node) {
        TIdentifier name = node.getName();
        String text = name.getText();
        if (text.equals("values"))
            Debug.BREAKPOINT();
        if (node.getToken().getLine() == 61 && text.equals("m"))
            Debug.BREAKPOINT();
        ReferenceType rt = null;
        PPrimary p = node.getPrefix();
        Collection<Method> methods = null;
        Type t;
        // Without a prefix, enclosing types are searched from the innermost outward, and the first
        // with any method of that name is used even if no candidate fits the arguments.
        if (p == null) {
            boolean ok = false;
            PTypeDecl decl = node.getAncestor(PTypeDecl.class);
            do {
                rt = decl.getTypeDeclaration().getSelfType();
                methods = rt.getMethodMap().get(text);
                if (methods != null) {
                    if (!methods.isEmpty()) {
                        ok = true;
                        break;
                    }
                }
            } while ((decl = decl.parent().getAncestor(PTypeDecl.class)) != null);
            // Only when no enclosing type has the name are static imports tried: a single-static
            // import must end with the method's name, an on-demand import offers all its static
            // methods of that name, and duplicates are skipped.
            if (!ok) {
                methods = new ArrayList<Method>();
                // Step two, scan static imports for matches
                ACompilationUnit acp = node.getAncestor(ACompilationUnit.class);
                for (PImportDecl id : acp.getImports()) {
                    TypeDeclaration td = id.getTypeDeclaration();
                    switch (id.kindPImportDecl()) {
                    case SINGLE_STATIC:
                        if (!id.getName().getIdentifiers().getLast().getText().equals(text)) {
                            td = null;
                        }
                        break;
                    case STATIC_ON_DEMAND:
                        break;
                    default:
                        td = null;
                    }
                    if (td != null) {
                        Collection<Method> col = td.getMethodMap().get(text);
                        if (col != null) {
                            for (Method m : col) {
                                if (m.isStatic() && !methods.contains(m)) {
                                    methods.add(m);
                                }
                            }
                        }
                    }
                }
            }
            // rt is left as the last type examined by the enclosing-type search.
            t = rt;
        } else {
            t = p.getType();
            // With a prefix, its type must be a reference type; methods come from that type's
            // method map.
            if (!(t instanceof ReferenceType)) {
                Errors.errorNonReferenceReceiver(node, true);
            } else {
                rt = (ReferenceType) t;
                methods = rt.getMethodMap().get(text);
            }
        }
        
        Type assignType = getAssignType(node);
        MethodContext mc = Methods.resolveMethod(node, methods, rt, assignType);
        if (mc == null) {
            Errors.errorNoMatchingMethodFound(node, rt, methods, true);
        }
        
        // The missing receiver is synthesised: a type primary for a static method, otherwise an
        // implicit this typed as the found type.
        if (p == null) {
            if (((Method) mc.getContextMethod()).isStatic()) {
                p = new ATypePrimary(new AName(Collections.singletonList(new TIdentifier(rt.getName()))), null, t,
                        null, true);
            } else {
                p = new AThisPrimary(new TThis(name.getLine(), name.getPos()), t, null, true);
            }
        }
        
        // A written this is reported where it stands; the synthesised one is not in the tree, so
        // the call is reported.
        if (p instanceof AThisPrimary && p != node.getPrefix() && in_static_context.peek()) {
            Errors.errorThisInStaticContext(node);
        }
        
        // A type prefix needs a static method.
        if (p instanceof ATypePrimary && !((Method) mc.getContextMethod()).isStatic()) {
            Errors.errorNonstaticMethodLinkedAsStatic(node);
        }
        node.setMethodDecl((Method) mc.getContextMethod());
        // The result type comes from Extensions.getReturnType for the receiver and the resolved
        // method; the call's exceptions are then checked against the current throws set.
        setType(node, Extensions.getReturnType(rt, mc));
        Access.checkAccess(name, mc.getContextMethod(), rt, false);
        checkThrows(name, mc);
    }
    
    @Override
    public void outAArrayAccessPrimary(AArrayAccessPrimary node) {
        Type t = node.getBase().getType();
        if (t instanceof ArrayType) {
            // The element type is captured, as for other reads.
            setType(node, ((ArrayType) t).getBaseType().getCapture());
        } else {
            Errors.errorNonArrayTypeArrayBase(node, true);
        }
        // The index must promote to int, so a long index is reported.
        if (Types.getUnaryNumericPromotion(node.getIndex().getType()) != PrimitiveType.INT) {
            Errors.errorNonNumericArrayIndex(node);
        }
    }
    
    @Override
    public void outAPostExp(APostExp node) {
        Type t = node.getExp().getType();
        // The operand must be a variable and numeric; the result keeps the operand's own type, so
        // b++ with byte b is byte, not int.
        if (!Util.isVariable(node.getExp())) {
            Errors.errorNonVariableIncDec(node);
        }
        if (!Types.isNumericConvertible(t)) {
            Errors.errorNonNumericIncDec(node);
        }
        setType(node, t);
    }
    
    @Override
    public void outAPreExp(APreExp node) {
        Type t = node.getExp().getType();
        if (!Util.isVariable(node.getExp())) {
            Errors.errorNonVariableIncDec(node);
        }
        if (!Types.isNumericConvertible(t)) {
            Errors.errorNonNumericIncDec(node);
        }
        setType(node, t);
    }
    
    @Override
    public void outAUnaryExp(AUnaryExp node) {
        Type t = node.getExp().getType();
        EUnop op = node.getOp().kindPUnop();
        switch (op) {
        // ~ needs an integral operand; - and + need a numeric one. All three promote, so -b with
        // byte b is int.
        case COMPLEMENT:
            if (!Types.isIntegralConvertible(t)) {
                Errors.errorUnopType(node);
            }
            t = Types.getUnaryNumericPromotion(t);
            break;
        case MINUS:
            // FALLTHROUGH
        case PLUS:
            if (!Types.isNumericConvertible(t)) {
                Errors.errorUnopType(node);
            }
            t = Types.getUnaryNumericPromotion(t);
            break;
        // ! needs a boolean and always yields boolean.
        case NOT:
            if (!Types.isBoolean(t)) {
                Errors.errorUnopType(node);
            }
            t = PrimitiveType.BOOLEAN;
            break;
        default:
            throw new InternalCompilerError("Unexpected operator in unary exp " + node.getOp().kindPUnop());
        }
        // A non-numeric operand was reported above; VOID stands in as for a failed binary operator.
        setType(node, t == null ? SpecialType.VOID : t);
        
        // The constant folds through applyUnop on the operand's constant.
        setConstant(node, node.getExp().getConstant().applyUnop(op));
    }
    
    @Override
    public void outACastExp(ACastExp node) {
        Type lhs = node.getCastType().getType();
        Type rhs = node.getExp().getType();
        
        // The cast expression's type is the capture of the cast type, whatever the operand's type.
        setType(node, lhs.getCapture());
        if (!Types.isCastingConvertible(lhs, rhs)) {
            Errors.errorInvalidCast(node);
            Types.isCastingConvertible(lhs, rhs);
        }
        // Only a cast to a primitive or String can keep a folded constant.
        if (isConstantType(lhs)) {
            setConstant(node, node.getExp().getConstant().applyCast(lhs));
        }
        
        // Since the node is replaced by its operand, the operand's own type, not the cast type, is
        // what the enclosing expression sees.
        if (lhs.kindType() == TypeKind.BOOLEAN) {
            // Casting to booleans are 'invisible'
            node.replaceBy(node.getExp());
        }
    }
    
    /**
     * Returns the result type of a binary operator for the given operand types, or null when they
     * do not fit; the callers report the null.
     */
    private Type checkBinary(Token where, EBinop op, Type lhs, Type rhs) {
        Type t = null;
        switch (op) {
        case ADD:
            // + with a String on either side is concatenation, as in "a" + 1.
            if (Types.isJavaLangString(lhs) || Types.isJavaLangString(rhs)) {
                t = ClassEnvironment.getJavaLangString();
                break;
            }
            // FALLTHROUGH
        case DIV:
            // FALLTHROUGH
        case MOD:
            // FALLTHROUGH
        case MULT:
            // FALLTHROUGH
        case SUB:
            // Arithmetic operators take the binary numeric promotion of the operands.
            t = Types.getBinaryNumericPromotion(lhs, rhs);
            break;
        case AND:
            // & on two booleans is logical; otherwise it is bitwise and uses numeric promotion. |
            // and ^ below work the same way.
            if (Types.isBoolean(lhs) && Types.isBoolean(rhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            t = Types.getBinaryNumericPromotion(lhs, rhs);
            break;
        case AND_AND:
            // && and || accept only booleans.
            if (Types.isBoolean(lhs) && Types.isBoolean(rhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            break;
        case EQ:
            // FALLTHROUGH
        case NEQ:
            // either numeric type?
            if (Types.isNumeric(lhs) && Types.isNumericConvertible(rhs) || Types.isNumericConvertible(lhs)
                    && Types.isNumeric(rhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            // Both boolean?
            if (lhs == PrimitiveType.BOOLEAN && Types.isBoolean(rhs) || Types.isBoolean(lhs)
                    && rhs == PrimitiveType.BOOLEAN) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            
            if (Types.isCastingConvertible(lhs, rhs) || Types.isCastingConvertible(rhs, lhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            break;
        case GT:
            // FALLTHROUGH
        case GT_EQ:
            // FALLTHROUGH
        case LT:
            // FALLTHROUGH
        case LT_EQ:
            // Comparisons accept any pair that numeric promotion can join.
            if (Types.getBinaryNumericPromotion(lhs, rhs) != null) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            break;
        case OR:
            // FALLTHROUGH
        case XOR:
            if (Types.isBoolean(lhs) && Types.isBoolean(rhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            t = Types.getBinaryNumericPromotion(lhs, rhs);
            break;
        case SHL:
            // FALLTHROUGH
        case SSHR:
            // FALLTHROUGH
        case USHR:
            // Each shift operand is promoted on its own, and the result is the promoted left type.
            // For byte << long, the left becomes int and the right long, so the result is int.
            lhs = Types.getUnaryNumericPromotion(lhs);
            rhs = Types.getUnaryNumericPromotion(rhs);
            if (lhs == PrimitiveType.INT || lhs == PrimitiveType.LONG) {
                if (rhs == PrimitiveType.INT || rhs == PrimitiveType.LONG) {
                    t = lhs;
                    break;
                }
            }
            break;
        case OR_OR:
            if (Types.isBoolean(lhs) && Types.isBoolean(rhs)) {
                t = PrimitiveType.BOOLEAN;
                break;
            }
            break;
        case PLUG:
            // Without -xact the plug is reported and keeps the left type, so no second error follows.
            if (!Main.flags.contains(Flags.XACT)) {
                Errors.errorXmlNotSupportedAtThisLanguageLevel(where);
                t = lhs;
            } else if (isXML(lhs)) {
                t = ClassEnvironment.getDkBricsXactXML();
            }
            break;
        default:
            throw new InternalCompilerError("Unexpected binary operator " + op);
        }
        return t;
    }
    
    @Override
    public void outABinaryExp(ABinaryExp node) {
        PExp lhs = node.getA();
        PExp rhs = node.getB();
        
        Type t1 = lhs.getType();
        Type t2 = rhs.getType();
        EBinop op = node.getOp().kindPBinop();
        Type t = checkBinary(node.getToken(), op, t1, t2);
        if (t == null) {
            Errors.errorBinopType(node);
            t = SpecialType.VOID;
        }
        setType(node, t);
        // The constant folds through applyBinop on both operand constants.
        setConstant(node, lhs.getConstant().applyBinop(op, rhs.getConstant()));
    }
    
    @Override
    public void outAInstanceofExp(AInstanceofExp node) {
        Type t1 = node.getReferenceType().getType();
        Type t2 = node.getInstance().getType();
        
        // Each of the three checks can report on its own; the result is boolean in every case.
        if (!Types.isReference(t2) && t2 != SpecialType.NULL) {
            Errors.errorInvalidInstanceof(node);
        }
        // Must be reifiable type
        if (!Types.isReference(t1) || !t1.isReifiable()) {
            Errors.errorInvalidInstanceof(node);
        }
        
        // If it's a legal cast (castconv), instanceof is legalcc
        if (!Types.isCastingConvertible(t1, t2)) {
            Errors.errorInvalidInstanceof(node);
        }
        
        setType(node, PrimitiveType.BOOLEAN);
    }
    
    /**
     * The result type is chosen by the first rule that matches. Equal types keep that type. A
     * boolean on either side gives boolean. Null paired with a reference gives the reference type,
     * and paired with a primitive its box. Byte paired with short gives short. Byte, short or char
     * paired with an int constant that fits gives the narrower type; for example, with byte b,
     * "c ? b : 10" is byte. Any other numeric pair gets binary numeric promotion; any other pair is
     * boxed and joined by their least upper bound.
     */
    @Override
    public void outAConditionalExp(AConditionalExp node) {
        if (!Types.isBoolean(node.getCond().getType())) {
            Errors.errorNonBooleanCondition(node.getToken());
        }
        Type t = null;
        Type lt = node.getTrue().getType();
        Type rt = node.getFalse().getType();
        Integer left = getIntegerConstant(node.getTrue());
        Integer right = getIntegerConstant(node.getFalse());
        if (lt.equals(rt)) {
            t = lt;
        } else if (Types.isBoolean(lt) || Types.isBoolean(rt)) {
            t = PrimitiveType.BOOLEAN;
        } else if (lt.kindType() == TypeKind.NULL && Types.isReference(rt)) {
            // T is the type of the expression S or T, depending on which is a reference type
            t = rt;
        } else if (rt.kindType() == TypeKind.NULL && Types.isReference(lt)) {
            // T is the type of the expression S or T, depending on which is a reference type
            t = lt;
        } else if (Types.isNumericConvertible(lt) && Types.isNumericConvertible(rt)) {
            if (Types.isByte(lt) && Types.isShort(rt) || Types.isByte(rt) && Types.isShort(lt)) {
                t = PrimitiveType.SHORT;
            } else if (Types.isByte(lt) && Types.isByteConstant(right) || Types.isByte(rt)
                    && Types.isByteConstant(left)) {
                t = PrimitiveType.BYTE;
            } else if (Types.isShort(lt) && Types.isShortConstant(right) || Types.isShort(rt)
                    && Types.isShortConstant(left)) {
                t = PrimitiveType.SHORT;
            } else if (Types.isCharacter(lt) && Types.isCharConstant(right) || Types.isCharacter(rt)
                    && Types.isCharConstant(left)) {
                t = PrimitiveType.CHAR;
            } else {
                t = Types.getBinaryNumericPromotion(lt, rt);
            }
        } else {
            // Convert to reference types
            if (lt instanceof PrimitiveType) {
                lt = Types.getBoxingType((PrimitiveType) lt);
            }
            if (rt instanceof PrimitiveType) {
                rt = Types.getBoxingType((PrimitiveType) rt);
            }
            if (lt.kindType() == TypeKind.NULL || rt.kindType() == TypeKind.NULL) {
                // Null paired with a primitive gives the boxed type
                t = lt.kindType() == TypeKind.NULL ? rt : lt;
            } else if (lt instanceof ReferenceType && rt instanceof ReferenceType) {
                t = Methods.leastUpperBound(node.getToken(), (ReferenceType) lt, (ReferenceType) rt).getCapture();
            } else {
                throw new InternalCompilerError("Unexpected types in conditional " + lt + ", " + rt);
            }
        }
        
        if (t.kindType() == TypeKind.VOID) {
            Errors.error(ErrorType.TYPE_CHECKING, node.getToken(), "Type is void in comparison expression", false);
        }
        setType(node, t);
        // A constant condition picks one branch's constant, so true ? 1 : 2 folds to 1; otherwise
        // the node keeps whatever constant it already has.
        Constant c = node.getCond().getConstant();
        if (c.isConstant()) {
            setConstant(node, ((BooleanConstant) c).booleanValue() ? node.getTrue().getConstant() : node.getFalse()
                    .getConstant());
        }
    }
    
    @Override
    public void outAAssignExp(AAssignExp node) {
        // The target must be a local, field or array access.
        if (node.getLhs() instanceof APrimaryExp) {
            APrimaryExp ape = (APrimaryExp) node.getLhs();
            switch (ape.getPrimary().kindPPrimary()) {
            case LOCAL_ACCESS:
            case FIELD_ACCESS:
            case ARRAY_ACCESS:
                break;
            default:
                Errors.errorIllegalLeftHandSide(node, ape.getPrimary());
            // There should be a syntax error if an expression is entered
            }
        } else {
            Errors.errorIllegalLeftHandSide(node, node.getLhs());
        }
        Type lhs = node.getLhs().getType();
        Type rhs = node.getRhs().getType();
        // Plain = checks the right side for assignability, its integer constant included.
        if (node.getOp().kindPAssignOp() == EAssignOp._unnamed_) {
            checkAssignable(node.getToken(), lhs, node.getRhs());
        } else {
            // A compound operator maps to its binary operator, and the result only has to cast
            // back to the left type. For byte b, b += 1000 passes: byte + int gives int, which
            // casts to byte.
            EBinop op = null;
            switch (node.getOp().kindPAssignOp()) {
            case ADD:
                op = EBinop.ADD;
                break;
            case AND:
                op = EBinop.AND;
                break;
            case DIV:
                op = EBinop.DIV;
                break;
            case MOD:
                op = EBinop.MOD;
                break;
            case MULT:
                op = EBinop.MULT;
                break;
            case OR:
                op = EBinop.OR;
                break;
            case SHL:
                op = EBinop.SHL;
                break;
            case SSHR:
                op = EBinop.SSHR;
                break;
            case SUB:
                op = EBinop.SUB;
                break;
            case USHR:
                op = EBinop.USHR;
                break;
            case XOR:
                op = EBinop.XOR;
                break;
            case PLUG:
                op = EBinop.PLUG;
                break;
            default:
                throw new InternalCompilerError("Unexpected operand type in assignment "
                        + node.getOp().kindPAssignOp());
            }
            Type t = checkBinary(node.getToken(), op, lhs, rhs);
            
            if (t == null || !Types.isCastingConvertible(lhs, t)) {
                Errors.errorAssignOpType(node);
            }
        }
        // The whole assignment has the captured type of its left side.
        setType(node, lhs.getCapture());
    }
    
    @Override
    public void outAXmlPrimary(AXmlPrimary xml) {
        // Without -xact the literal is reported and checking stops, as no type fits it then.
        if (!Main.flags.contains(Flags.XACT)) {
            Errors.errorXmlNotSupportedAtThisLanguageLevel(xml.getToken());
            Errors.check();
        }
        setType(xml, ClassEnvironment.getDkBricsXactXML());
    }
    
    /**
     * A type counts as XML when it may be assigned to the XML class type; checkBinary uses this
     * for plug.
     */
    public static boolean isXML(Type t) {
        return assignable(ClassEnvironment.getDkBricsXactXML(), t);
    }
}
