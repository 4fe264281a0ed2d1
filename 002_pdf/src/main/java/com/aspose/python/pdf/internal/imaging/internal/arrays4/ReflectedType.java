/*
 * Gives an abstract reflection view of a type. Subclasses supply the Java class object, names,
 * attribute flags and the find* lookups. This base class derives the visibility, string-format,
 * kind and semantics predicates from masks over getAttributes(), and wraps each find* call in get*
 * overloads that check arguments and fill in fixed flag and convention values. Type identity is
 * the underlying Java class, which equals, equalsType and the base-chain walks all compare. Static
 * helpers turn a name into a reflected type through Class.forName and a name-mapping fallback, map
 * classes to numeric type codes, and getMembersFiltered merges several member kinds into one
 * array.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;


import com.aspose.python.pdf.internal.ms.System.StringHelper;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.TypeLoadException;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.reflection.Binder;
import com.aspose.python.pdf.internal.imaging.internal.reflection.EnclosingMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.EventMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.FieldMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ConstructorMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.IReflectable;
import com.aspose.python.pdf.internal.imaging.internal.reflection.MemberFilter;
import com.aspose.python.pdf.internal.imaging.internal.reflection.MemberInfo;
import com.aspose.python.pdf.internal.imaging.internal.reflection.MethodMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ModuleInfo;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ParameterModifier;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ReflectedMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.DefaultBinder;
import com.aspose.python.pdf.internal.imaging.internal.reflection.TypeFilter;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.UInt64;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.ValueType;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Holds no instance state of its own: every query either masks the value from getAttributeFlags()
 * or calls an abstract method that a subclass implements.
 */
@MarkerAnnotation
public abstract class ReflectedType extends MemberInfo implements IReflectable {
    protected ReflectedType() {
    }

    public static Object cachedObject;

    public static char namespaceSeparator = '.';

    /**
     * Zero-length array that can be shared by every caller; getConstructorInfo() passes it as the
     * parameter list to ask for a constructor with no parameters.
     */
    public static ReflectedType[] emptyTypes = new ReflectedType[0];

    /**
     * Reflected form of Object, built during class initialization; isRootOrAnnotated() compares
     * against it through equals, which accepts it because the stored value is a ReflectedType.
     */
    public static final Object objectType = TypeChecks.toReflectedType(Object.class);

    public static final Object classType = TypeChecks.toReflectedType(Class.class);


    /**
     * The Java class behind this type; equalsType(), getTypeCodeValue() and checkPrimitive() all
     * compare it, and equalsType calls equals on it, so it must not be null.
     */
    public abstract Class getClassObject();

    public abstract ModuleInfo getModule();

    /**
     * Short name used by toString(), toDisplayString(), and the nested-type name checks in
     * isInstance() and isAssignableTo().
     */
    public abstract String getName();

    public abstract String getFullName();

    /**
     * Every flag predicate below masks this value, so a subclass controls all of them by
     * overriding getAttributeFlags() alone.
     */
    public int getAttributes() {
        return this.getAttributeFlags();
    }

    protected abstract int getAttributeFlags();

    /**
     * Fixed at 32 for every type unless a subclass overrides it.
     */
    @Override
    public int getBitSize() {
        return 32;
    }

    /**
     * Returns the receiver itself, so by default hasSuperclass() is true and the loop in
     * isStructLike() stops after one step.
     */
    @Override
    public ReflectedType getSuperclass() {
        return this;
    }

    public EnclosingMember getDeclaringMember() {
        return null;
    }

    /**
     * By default a type is its own underlying type.
     */
    @Override
    public ReflectedType getUnderlyingType() {
        return this;
    }

    /**
     * Joins the short name and the module's fully qualified name with a comma and space; a type
     * named "Foo" in a module "Lib" gives "Foo, Lib". getModule() must not return null here.
     */
    public String toDisplayString() {
        return StringHelper.format("{0}, {1}", new Object[]
                                           {
                                               this.getName(),
                                               this.getModule().getFullyQualifiedName()
                                           });
    }

    /**
     * Parent used by isAssignableFrom() and isInstance(); their walks stop only on null, so every
     * chain must end in null.
     */
    public abstract ReflectedType getBaseType();

    /**
     * Goes through the calling-convention overload, which null-checks the empty list and then
     * calls findConstructor with a fixed flag value of 56 and convention 3.
     */
    public MethodMember getConstructorInfo() {
        return this.getConstructorWithCallingConvention(56,
                                                        null,
                                                        3,
                                                        emptyTypes, null);
    }

    public boolean hasSuperclass() {
        return this.getSuperclass() != null;
    }

    public int getGenericArgumentCount() {
        throw new NotImplementedException();
    }

    /**
     * A nested-public type qualifies only if every type up its getSuperclass() chain is public or
     * nested public. The loop ends when that chain yields null or a type that is its own
     * superclass. Any other type qualifies exactly when it is public.
     */
    public boolean isStructLike() {
        if (this.isNestedPublic()) {
            final boolean result = true;
            ReflectedType current = this.getSuperclass();
            while (current != null) {
                if (!current.isPublic() && !current.isNestedPublic()) {
                    return false;
                }
                final ReflectedType next = current.getSuperclass();
                if (next == current) {
                    break;
                }
                current = next;
            }
            return result;
        } else {
            return this.isPublic();
        }
    }

    /**
     * The low three bits (mask 7) hold one value from 0 to 7, so exactly one of these eight
     * predicates is true for any attribute set; attributes 0x102 give 0x102 & 7 = 2, so only
     * isNestedPublic() holds.
     */
    public boolean isNotPublic() {
        return ((this.getAttributes() & 7) == 0);
    }

    public boolean isPublic() {
        return ((this.getAttributes() & 7) == 1);
    }

    public boolean isNestedPublic() {
        return ((this.getAttributes() & 7) == 2);
    }

    public boolean isNestedPrivate() {
        return ((this.getAttributes() & 7) == 3);
    }

    public boolean isNestedFamily() {
        return ((this.getAttributes() & 7) == 4);
    }

    public boolean isNestedAssembly() {
        return ((this.getAttributes() & 7) == 5);
    }

    public boolean isNestedFamilyAndAssembly() {
        return ((this.getAttributes() & 7) == 6);
    }

    public boolean isNestedFamilyOrAssembly() {
        return ((this.getAttributes() & 7) == 7);
    }

    /**
     * Bits 3 and 4 (mask 0x18) form a two-bit field; 0, 8 and 16 are tested, and the value 24
     * matches none of the three predicates.
     */
    public boolean isAnsiStringFormat() {
        return ((this.getAttributes() & 0x18) == 0);
    }

    public boolean isUnicodeStringFormat() {
        return ((this.getAttributes() & 0x18) == 8);
    }

    public boolean isAutoStringFormat() {
        return ((this.getAttributes() & 0x18) == 16);
    }

    /**
     * A clear 0x20 bit means class unless isPrimitive() says otherwise; isInterface() tests the
     * same bit set, so an interface is never a class.
     */
    public boolean isClass() {
        return ((this.getAttributes() & 0x20) == 0 && !this.isPrimitive());
    }

    public boolean isInterface() {
        return ((this.getAttributes() & 0x20) == 32);
    }

    public boolean isPrimitive() {
        return checkPrimitive();
    }

    /**
     * A type other than the two roots counts as primitive when either root appears on its own base
     * chain (through isAssignableFrom()). Otherwise the result falls to isStructure(). The roots
     * are static finals set during class initialization, so they exist before any instance call.
     */
    protected boolean checkPrimitive() {
        ReflectedType type = this;{
            final Object clazz = type.getClassObject();

            // Reference comparison, so the two root types skip the chain test and go straight to
            // isStructure().
            if (type != classRootType && type != objectRootType) {
                if (type.isAssignableFrom(classRootType) ||
                            type.isAssignableFrom(objectRootType)) {
                    return true;
                }
            }
            return isStructure();
        }
    }

    /**
     * Unlike the masked fields above, 0x80, 0x100, 0x400 and 0x1000 are single independent bits;
     * any non-zero result means set.
     */
    public boolean isAbstract() {
        return ((this.getAttributes() & 0x80) != 0);
    }

    public boolean isSealed() {
        return ((this.getAttributes() & 0x100) != 0);
    }

    /**
     * True only when a type on this type's getBaseType() chain has the same Java class as the
     * EnumBase root; the Object fallback in isAssignableFrom() cannot match here.
     */
    public boolean isSubclassOfObject() {
        return this.isAssignableFrom(objectRootType);
    }

    public boolean isContextful() {
        throw new NotImplementedException();
    }

    public boolean isSpecialName() {
        return ((this.getAttributes() & 0x400) != 0);
    }

    public boolean isImport() {
        return ((this.getAttributes() & 0x1000) != 0);
    }

    /**
     * True for the Object type itself, or for any type where getCustomAttributes, asked for
     * MarkerAnnotation with false as its second argument, returns a non-empty array.
     */
    public boolean isRootOrAnnotated() {
        return equals(objectType) || getCustomAttributes(
                                                TypeChecks.toReflectedType(MarkerAnnotation.class),
                                                false).length != 0;
    }

    /**
     * Bits 16 and 17 (mask 0x30000) form another two-bit field; 0, 0x10000 and 0x20000 are tested,
     * and 0x30000 matches none.
     */
    public boolean isClassSemanticsClass() {
        return ((this.getAttributes() & 0x30000) == 0);
    }

    public boolean isClassSemanticsInterface() {
        return ((this.getAttributes() & 0x30000) == 65536);
    }

    public boolean isClassSemanticsValueType() {
        return ((this.getAttributes() & 0x30000) == 131072);
    }

    public boolean isGenericType() {
        return checkGenericType();
    }

    /**
     * Read by isAssignableTo(), which compares generic definitions only when this and the target
     * both report true.
     */
    protected abstract boolean checkGenericType();

    /**
     * Defaults to false; isByRefLike() follows whatever this returns.
     */
    public boolean isByRef() {
        return false;
    }

    public boolean isPointer() {
        return false;
    }

    public boolean isGenericParameter() {
        return false;
    }

    public int getGenericParameterPosition() {
        throw new NotImplementedException();
    }

    public boolean isByRefLike() {
        return isByRef();
    }

    public boolean isNotPrimitive() {
        return !isPrimitive();
    }

    public boolean isComObject() {
        return false;
    }

    public boolean isStructure() {
        return checkStructure();
    }

    /**
     * Also the fallback result of checkPrimitive() for types that do not descend from either root.
     */
    protected abstract boolean checkStructure();

    public boolean isSecurityCritical() {
        return false;
    }

    public boolean isEnumeration() {
        return checkEnumeration();
    }

    protected abstract boolean checkEnumeration();

    public boolean isGenericInstance() {
        throw new NotImplementedException();
    }

    public boolean isUnresolvedGeneric() {
        throw new NotImplementedException();
    }

    /**
     * hashCode() delegates to this result whenever it differs from the receiver, so it must not
     * return null.
     */
    @Override
    public abstract ReflectedType getRootElementType();

    /**
     * These type-construction helpers throw NotSupportedException unless a subclass overrides
     * them.
     */
    public ReflectedType getElementType() {
        throw new NotSupportedException();
    }

    public ReflectedType getArrayType() {
        throw new NotSupportedException();
    }

    public ReflectedType getPointerType() {
        throw new NotSupportedException();
    }

    public ReflectedType makeArrayTypeOfRank(int rank) {
        throw new NotSupportedException();
    }

    /**
     * isAssignableTo() compares this key on its generic branch, so any subclass with generic types
     * must override it or that branch throws.
     */
    public int getTypeKey() {
        throw new InvalidOperationException("Derived classes must provide an implementation.");
    }

    /**
     * Fixed flag value 20 with no binder or modifiers; the same null checks on types apply through
     * getConstructorWithBinder.
     */
    public MethodMember getConstructor(ReflectedType[] types) {
        return this.getConstructorWithBinder(20, null,
                                             types,
                                             null);
    }

    public MethodMember getConstructorWithBinder(int bindingAttr,
                                                        Binder binder, ReflectedType[] types,
                                                        ParameterModifier[] modifiers) {
        // A null array and any single null element both throw ArgumentNullException named "types",
        // so findConstructor never sees either.
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        // This overload always passes calling convention 3; only
        // getConstructorWithCallingConvention forwards a caller-chosen convention.
        return this.findConstructor(bindingAttr, binder,
                                    3,
                                    types, modifiers);
    }

    public MethodMember getConstructorWithCallingConvention(int bindingAttr,
                                                                   Binder binder, int callConvention,
                                                                   ReflectedType[] types,
                                                                   ParameterModifier[]
                                                                                        modifiers) {
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int j = 0; j < types.length; j++) {
            if (types[j] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.findConstructor(bindingAttr, binder,
                                    callConvention, types,
                                    modifiers);
    }

    /**
     * Every public caller here has already checked that types is non-null with no null elements.
     */
    protected abstract MethodMember findConstructor(
            int bindingAttr, Binder binder, int callConvention,
            ReflectedType[] types,
            ParameterModifier[] modifiers);

    /**
     * Uses the same fixed flag value 20 as getConstructor().
     */
    public MethodMember[] getConstructors() {
        return this.findConstructors(20);
    }

    public abstract MethodMember[] findConstructors(
            int bindingAttr);

    /**
     * Passes null for both types and modifiers, unlike the typed overloads, which always pass a
     * checked array.
     */
    public ConstructorMember getMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return this.findMethod(name, 28, null,
                               3, null, null);
    }

    @Override
    public ConstructorMember getMethodWithFlags(String name,
                                                         int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return this.findMethod(name, bindingAttr, null,
                               3, null, null);
    }

    public ConstructorMember getMethodWithTypes(String name, ReflectedType[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        // Each element is checked as well as the array, so one null entry rejects the whole lookup
        // before findMethod runs.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.findMethod(name, 28, null,
                               3, types, null);
    }

    public ConstructorMember getMethodWithTypesAndModifiers(String name, ReflectedType[] types,
                                                                     ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.findMethod(name, 28, null,
                               3, types,
                               modifiers);
    }

    @Override
    public ConstructorMember getMethodWithBinder(String name,
                                                         int bindingAttr, Binder binder,
                                                         ReflectedType[] types,
                                                         ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int j = 0; j < types.length; j++) {
            if (types[j] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.findMethod(name, bindingAttr, binder,
                               3, types,
                               modifiers);
    }

    public ConstructorMember getMethodWithCallingConvention(String name,
                                                                     int bindingAttr, Binder binder,
                                                                     int callConvention,
                                                                     ReflectedType[] types,
                                                                     ParameterModifier[]
                                                                                          modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int j = 0; j < types.length; j++) {
            if (types[j] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return this.findMethod(name, bindingAttr, binder,
                               callConvention, types, modifiers);
    }

    /**
     * Reached from six wrappers: name is never null, types is null only from getMethod and
     * getMethodWithFlags, and callConvention is 3 except through getMethodWithCallingConvention.
     */
    protected abstract ConstructorMember findMethod(String name,
                                                             int bindingAttr,
                                                             Binder binder,
                                                             int callConvention,
                                                             ReflectedType[] types,
                                                             ParameterModifier[] modifiers);

    /**
     * Flag value 28 is the default shared by the no-flag getters for methods, fields, events,
     * properties, interfaces, nested types and members.
     */
    public ConstructorMember[] getMethods() {
        return this.findMethods(28);
    }

    @Override
    public abstract ConstructorMember[] findMethods(
            int bindingAttr);

    @Override
    public abstract FieldMember findField(String name, int bindingAttr);

    /**
     * Unlike the method and property getters, this does not check the name; a null name goes to
     * findField as is.
     */
    public FieldMember getField(String name) {
        return this.findField(name,
                              28);
    }

    public FieldMember[] getFields() {
        return this.findFields(28);
    }

    @Override
    public abstract FieldMember[] findFields(int bindingAttr);

    /**
     * Passes false for ignoreCase; isInstance() and isAssignableTo() both rely on this name
     * lookup.
     */
    public ReflectedType getNestedType(String name) {
        return this.findNestedType(name, false);
    }

    public abstract ReflectedType findNestedType(String name, boolean ignoreCase);

    /**
     * filterTypes() reads this array's length at once, so it must not be null.
     */
    public abstract ReflectedType[] getNestedTypes();

    public EventMember getEvent(String name) {
        return this.findEvent(name,
                              28);
    }

    public abstract EventMember findEvent(String name, int bindingAttr);

    public EventMember[] getEvents() {
        return this.findEvents(28);
    }

    public abstract EventMember[] findEvents(
            int bindingAttr);

    /**
     * Passes null for binder, return type, types and modifiers, leaving findProperty to handle
     * each of those as absent.
     */
    public ReflectedMember getProperty(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return this.findProperty(name, 28, null, null, null,
                                 null);
    }

    @Override
    public ReflectedMember getPropertyWithFlags(String name,
                                                        int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return this.findProperty(name, bindingAttr, null, null, null, null);
    }

    /**
     * Only this overload rejects a null returnType; getPropertyWithReturnAndTypes and
     * getPropertyWithModifiers pass a null return type through.
     */
    public ReflectedMember getPropertyWithReturnType(String name, ReflectedType returnType) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (returnType == null) {
            throw new ArgumentNullException("returnType");
        }
        return this.findProperty(name, 28, null,
                                 returnType, null, null);
    }

    /**
     * Checks only the array itself; unlike the method overloads, null elements inside types are
     * passed on.
     */
    public ReflectedMember getPropertyWithTypes(String name, ReflectedType[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return this.findProperty(name, 28, null, null,
                                 types, null);
    }

    public ReflectedMember getPropertyWithReturnAndTypes(String name,
                                                                 ReflectedType returnType,
                                                                 ReflectedType[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return this.findProperty(name, 28, null,
                                 returnType, types, null);
    }

    public ReflectedMember getPropertyWithModifiers(String name, ReflectedType returnType,
                                                            ReflectedType[] types,
                                                            ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return this.findProperty(name, 28, null,
                                 returnType, types, modifiers);
    }

    @Override
    public ReflectedMember getPropertyWithBinder(String name,
                                                         int bindingAttr, Binder binder,
                                                         ReflectedType returnType,
                                                         ReflectedType[] types,
                                                         ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return this.findProperty(name, bindingAttr, binder,
                                 returnType, types, modifiers);
    }

    /**
     * name is never null when called from here; types is null from getProperty,
     * getPropertyWithFlags and getPropertyWithReturnType.
     */
    protected abstract ReflectedMember
            findProperty(String name, int bindingAttr, Binder binder,
                         ReflectedType returnType,
                         ReflectedType[] types, ParameterModifier[] modifiers);

    @Override
    public abstract ReflectedMember[] findProperties(
            int bindingAttr);

    public ReflectedMember[] getProperties() {
        return this.findProperties(28);
    }

    public ReflectedType[] getInterfaces() {
        return this.findInterfaces(28);
    }

    public abstract ReflectedType[] findInterfaces(
            int bindingAttr);

    public ReflectedType getNestedTypeByName(String fullName) {
        return this.findNestedTypeByName(fullName,
                                         28);
    }

    public abstract ReflectedType findNestedTypeByName(String fullName, int bindingAttr);

    /**
     * Passes through getMembersWithFlags to findMembers with memberType 191; since findMembers
     * throws NotSupportedException here, both getters throw unless a subclass overrides
     * findMembers.
     */
    public MemberInfo[] getMembersByName(
            String name) {
        return this.getMembersWithFlags(name,
                                        28);
    }

    @Override
    public MemberInfo[] getMembersWithFlags(String name,
                                                                                    int bindingAttr) {
        return this.findMembers(name, 191, bindingAttr);
    }

    public MemberInfo[] findMembers(String name,
                                                                                      int memberType,
                                                                                      int bindingAttr) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public MemberInfo[] getAllMembers() {
        return this.findAllMembers(28);
    }

    @Override
    public abstract MemberInfo[] findAllMembers(int bindingAttr);

    /**
     * Fills modifiers, culture and named parameters with null; invokeMemberWithCulture differs
     * only in forwarding the culture.
     */
    public Object invokeMember(String name, int invokeAttr, Binder binder,
                                         Object target,
                                         Object[] args) {
        return this.invokeMemberAbstract(name, invokeAttr, binder, target,
                                         args, null,
                                         null, null);
    }

    public Object invokeMemberWithCulture(String name, int invokeAttr, Binder binder,
                                                    Object target, Object[] args,
                                                    Culture culture) {
        return this.invokeMemberAbstract(name, invokeAttr, binder, target,
                                         args, null, culture,
                                         null);
    }

    @Override
    public abstract Object invokeMemberAbstract(String name, int invokeAttr, Binder
                                                                                           binder,
                                                      Object target, Object[] args,
                                                      ParameterModifier[]
                                                                           modifiers,
                                                      Culture culture,
                                                      String[] namedParameters);

    public MemberInfo[] getGenericParameters() {
        throw new NotImplementedException();
    }

    /**
     * Every path throws: when isGenericParameter() is false (the default) the message states the
     * precondition, otherwise an InvalidOperationException without a message.
     */
    public ReflectedType[] getGenericParameterConstraints() {
        if (!isGenericParameter()) {
            throw new InvalidOperationException(
                    "Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new InvalidOperationException();
    }

    public ReflectedType makeGenericType(ReflectedType[] typeArguments) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * isAssignableTo() calls this on both types only after both report isGenericType().
     */
    public abstract ReflectedType getGenericTypeDefinition();

    public ReflectedType[] getGenericArguments() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public ReflectedType getEnclosingType() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * A null argument throws ArgumentNullException named "type". The walk starts at this type's
     * base, not at this type, and compares each ancestor's Java class with other; with the chain
     * this, then B, then C and other = C, it returns true at the second step. The other type's own
     * chain is never read.
     */
    public boolean isAssignableFrom(ReflectedType other) {
        if (other == null) {
            throw new ArgumentNullException("type");
        } {
            ReflectedType currentType = this.getBaseType();
            while (currentType != null) {
                if (currentType.equalsType(other)) {
                    return true;
                }
                currentType = currentType.getBaseType();
            }
            // Fallback when no ancestor matched: true only when other is Object and this type is
            // not Object itself.
            return other.equalsType(TypeChecks.toReflectedType(Object.class)) &&
                           !other.equalsType(this);
        }
    }

    /**
     * value must be non-null, since value.getClass() is called first. For a class, walks the
     * value's type and its bases, comparing each with this; for an interface, asks whether the
     * value's type has a nested type with this type's name; any other kind gives false.
     */
    public boolean isInstance(Object value) {
        final ReflectedType objectType = TypeChecks.toReflectedType(value.getClass());
        if (isClass()) {
            ReflectedType currentType = objectType;
            while (currentType != null) {
                if (currentType.equalsType(this)) {
                    return true;
                }
                currentType = currentType.getBaseType();
            }
        } else if (isInterface()) {
            return objectType.getNestedType(this.getName()) != null;
        }
        return false;
    }

    /**
     * A null target gives false instead of throwing; the later steps then call methods on
     * targetType safely.
     */
    public boolean isAssignableTo(ReflectedType targetType) {
        if (targetType == null) {
            return false;
        }
        if (targetType.equalsType(this)) {
            return true;
        }

        // Note the direction: this asks whether this type appears on targetType's own base chain,
        // or whether this is Object and the target is not.
        if (targetType.isAssignableFrom(this)) {
            return true;
        }

        if (isInterface() &&
                    targetType.getNestedType(this.getName()) != null) {
            return true;
        }

        // Each operand is checked in order, so getTypeKey() runs only when both types are generic
        // and their definitions match; its default implementation throws.
        if (targetType.isGenericType() && isGenericType() &&
                    targetType.getGenericTypeDefinition()
                                    .equalsType(this.getGenericTypeDefinition()) &&
                    targetType.getTypeKey() == this.getTypeKey()) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * instanceof filters out null and non-type objects before the cast, so only equalsType()
     * decides between two types.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ReflectedType && this.equalsType((ReflectedType) o);
    }

    /**
     * Identity is the Java class: two distinct wrapper objects for the same class are equal. A
     * null other throws NullPointerException when its class object is read.
     */
    public boolean equalsType(ReflectedType other) {
        final java.lang.Class class0 = this.getClassObject();
        return class0.equals(other.getClassObject());
    }

    public static boolean isNotSameType(ReflectedType type1, ReflectedType type2) {
        return !isEqualOrSubtype(type1, type2);
    }

    /**
     * True for the same reference (both null included) or two non-null types with the same Java
     * class; one null and one non-null gives false. Only class equality is tested; no base chain
     * is walked.
     */
    public static boolean isEqualOrSubtype(ReflectedType type1, ReflectedType type2) {
        if (type1 == type2) {
            return true;
        }

        if (type1 != null && type2 != null && type1.equalsType(type2)) {
            return true;
        }

        return false;
    }

    /**
     * When getRootElementType() returns another type, the hash comes from that type; otherwise it
     * uses the hashCode inherited from MemberInfo.
     */
    @Override
    public int hashCode() {
        final ReflectedType underlying = this.getRootElementType();
        if (underlying != this) {
            return underlying.hashCode();
        }
        return super.hashCode();
    }

    public static ReflectedType resolveTypeWithFlags(String name, boolean throwOnError,
                                                           boolean ignoreCase) {
        throw new NotImplementedException();
    }

    /**
     * First tries the name exactly as given. On ClassNotFoundException, keeps only the text before
     * the first comma, maps it with toJavaTypeName, and loads that. For example, "System.Int32,
     * Lib" fails the first attempt, becomes "System.Int32", maps to "java.lang.Integer", and
     * loads.
     */
    public static ReflectedType resolveTypeByName(String name, boolean throwIfNotFound) {
        try {
            return TypeChecks.toReflectedType(java.lang.Class.forName(name));
        } catch (ClassNotFoundException e1) {
            try {
                // split(...)[0] is the whole name when it holds no comma.
                String javaName = toJavaTypeName(StringHelper.split(name, ',')[0]);
                Ref<Class> typeHolder = new Ref<Class>(null);
                java.lang.Class clazz;
                // Class.forName does not accept source-style names such as "int[]", so names
                // ending in "[]" try the fixed table first; a name the table lacks still goes to
                // forName.
                if (StringHelper.endsWith(javaName, "[]")) {
                    if (!tryGetArrayType(javaName, typeHolder)) {
                        clazz = java.lang.Class.forName(javaName);
                    } else {
                        clazz = typeHolder.value;
                    }
                } else {
                    clazz = java.lang.Class.forName(javaName);
                }
                return TypeChecks.toReflectedType(clazz);
            } catch (ClassNotFoundException e2) {
                // Only a second ClassNotFoundException lands here: throwIfNotFound turns it into a
                // TypeLoadException that quotes the original, unmapped name, and otherwise null is
                // returned.
                if (throwIfNotFound) {
                    throw new TypeLoadException(StringHelper.format("Type '{0}' is not found", new Object[]
                                                                                                       {
                                                                                                               name
                                                                                                       }));
                }
                return null;
            }
        }
    }

    /**
     * Matches exactly 17 source-form names: arrays of the eight primitive types, of their eight
     * boxed types, and Object[]. A match sets the holder and returns true; any other name leaves
     * the holder untouched and returns false.
     */
    private static boolean tryGetArrayType(String name, Ref<java.lang.Class> arrayType) {
        if (StringHelper.equals(name, "byte[]")) {
            arrayType.value = byte[].class;
        } else if (StringHelper.equals(name, "Byte[]")) {
            arrayType.value = Byte[].class;
        } else if (StringHelper.equals(name, "boolean[]")) {
            arrayType.value = boolean[].class;
        } else if (StringHelper.equals(name, "Boolean[]")) {
            arrayType.value = Boolean[].class;
        } else if (StringHelper.equals(name, "char[]")) {
            arrayType.value = char[].class;
        } else if (StringHelper.equals(name, "Character[]")) {
            arrayType.value = Character[].class;
        } else if (StringHelper.equals(name, "short[]")) {
            arrayType.value = short[].class;
        } else if (StringHelper.equals(name, "Short[]")) {
            arrayType.value = Short[].class;
        } else if (StringHelper.equals(name, "int[]")) {
            arrayType.value = int[].class;
        } else if (StringHelper.equals(name, "Integer[]")) {
            arrayType.value = Integer[].class;
        } else if (StringHelper.equals(name, "long[]")) {
            arrayType.value = long[].class;
        } else if (StringHelper.equals(name, "Long[]")) {
            arrayType.value = Long[].class;
        } else if (StringHelper.equals(name, "float[]")) {
            arrayType.value = float[].class;
        } else if (StringHelper.equals(name, "Float[]")) {
            arrayType.value = Float[].class;
        } else if (StringHelper.equals(name, "double[]")) {
            arrayType.value = double[].class;
        } else if (StringHelper.equals(name, "Double[]")) {
            arrayType.value = Double[].class;
        } else if (StringHelper.equals(name, "Object[]")) {
            arrayType.value = Object[].class;
        } else {
            return false;
        }
        return true;
    }

    // Maps .NET "System.*" type names to the matching Java class names.
    private static String toJavaTypeName(String name) {
        // Each check uses String.equals, so matches are exact and case-sensitive; System.Byte and
        // System.SByte both map to Byte. Other names that start with "System." get a fixed package
        // prefix in front of the whole name, and any remaining name is returned unchanged.
        if (name.equals("System.String")) {
            return "java.lang.String";
        }
        if (name.equals("System.Boolean")) {
            return "java.lang.Boolean";
        }
        if (name.equals("System.Byte") || name.equals("System.SByte")) {
            return "java.lang.Byte";
        }
        if (name.equals("System.Char")) {
            return "java.lang.Character";
        }
        if (name.equals("System.Double")) {
            return "java.lang.Double";
        }
        if (name.equals("System.Single")) {
            return "java.lang.Float";
        }
        if (name.equals("System.Int32")) {
            return "java.lang.Integer";
        }
        if (name.equals("System.Int64")) {
            return "java.lang.Long";
        }
        if (name.equals("System.Int16")) {
            return "java.lang.Short";
        }
        if (name.equals("System.Object")) {
            return "java.lang.Object";
        }
        if (name.startsWith("System.")) {
            return "com.aspose.tmp.ms." + name;
        }
        return name;
    }

    /**
     * Never throws for an unknown name; it returns null through resolveTypeByName with
     * throwIfNotFound false.
     */
    public static ReflectedType getType(String typeName) {
        return ReflectedType.resolveTypeByName(typeName, false);
    }

    /**
     * Roots used by checkPrimitive(): this one is the reflected ValueType, the next the reflected
     * EnumBase.
     */
    private final static ReflectedType classRootType = TypeChecks.toReflectedType(ValueType.class);

    private final static ReflectedType objectRootType = TypeChecks.toReflectedType(EnumBase.class);

    /**
     * This and each loadType and getType* lookup below throw NotImplementedException;
     * resolveTypeByName and getType are the name lookups that work.
     */
    public static ReflectedType resolveType(String name, boolean throwError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    public static ReflectedType loadType(String assemblyQualifiedTypeName) {
        throw new NotImplementedException();
    }

    public static ReflectedType loadTypeChecked(String assemblyQualifiedTypeName,
                                                      boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeNamed(String name, String assemblyName) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeNamedIgnoreCaseChecked(String path, String name,
                                                                    boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeFromHandle(Guid handle) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeFromHandleChecked(Guid handle, boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeFromHandleNamed(Guid handle, String path) {
        throw new NotImplementedException();
    }

    public static ReflectedType getTypeFromHandleNamedChecked(Guid handle, String path,
                                                                    boolean throwOnError) {
        throw new NotImplementedException();
    }

    /**
     * A null type gives 0; any non-null type gets its code from getTypeCodeValue().
     */
    public static int getTypeCode(ReflectedType type) {
        return type == null ? 0 : type.getTypeCodeValue();
    }

    /**
     * The boxed and primitive classes of one kind share a code, so int.class and Integer.class
     * both give 9. UInt64, Decimal and DateTime match only their own classes, and any class not
     * listed gives 1.
     */
    int getTypeCodeValue() {
        final Class c = this.getClassObject();
        if (c.equals(Boolean.class) || c.equals(boolean.class)) {
            return 3;
        } else if (c.equals(Character.class) || c.equals(char.class)) {
            return 4;
        } else if (c.equals(Byte.class) || c.equals(byte.class)) {
            return 6;
        } else if (c.equals(Short.class) || c.equals(short.class)) {
            return 7;
        } else if (c.equals(Integer.class) || c.equals(int.class)) {
            return 9;
        } else if (c.equals(UInt64.class)) {
            return 12;
        } else if (c.equals(Long.class) || c.equals(long.class)) {
            return 11;
        } else if (c.equals(Decimal.class)) {
            return 15;
        } else if (c.equals(Double.class) || c.equals(double.class)) {
            return 14;
        } else if (c.equals(Float.class) || c.equals(float.class)) {
            return 13;
        } else if (c.equals(DateTime.class)) {
            return 16;
        } else if (c.equals(String.class)) {
            return 18;
        }

        return 1;
    }

    /**
     * Returns one type per argument, in order. A null array throws ArgumentNullException named
     * "args"; a null element throws one with no parameter name, so no partial result is returned.
     */
    public static ReflectedType[] getTypes(Object[] args) {
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        final ReflectedType[] argsType = new ReflectedType[args.length];
        for (int cnt = 0; cnt < argsType.length; cnt++) {
            if (args[cnt] == null) {
                throw new ArgumentNullException();
            } else {
                argsType[cnt] = ObjectHelper.getType(args[cnt]);
            }
        }
        return argsType;
    }

    public void setBaseType(ReflectedType baseType) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Created on the first getDefaultBinder() call and then reused by every later caller.
     */
    private static Binder defaultBinder;

    public static Binder getDefaultBinder() {
        if (defaultBinder == null) {
            defaultBinder = new DefaultBinder();
        }
        return defaultBinder;
    }

    /**
     * Runs the filter over getNestedTypes() with the given criteria, keeping order; a null filter
     * throws.
     */
    public ReflectedType[] filterTypes(TypeFilter filter, Object filterCriteria) {
        if (filter == null) {
            throw new ArgumentNullException("filter");
        }
        final ReflectedType[] types = this.getNestedTypes();
        int count = 0;
        final ReflectedType[] buffer = new ReflectedType[types.length];
        for (int cnt = 0; cnt < types.length; cnt++) {
            if (filter.matches(types[cnt], filterCriteria)) {
                buffer[count++] = types[cnt];
            }
        }

        // When every type matches, the array from getNestedTypes() itself is returned; otherwise a
        // trimmed copy, so 5 types with 3 matches copy buffer[0..2] into a new array of length 3.
        if (count == types.length) {
            return types;
        } else {
            final ReflectedType[] result = new ReflectedType[count];
            System.arraycopy(buffer, 0, result, 0, count);
            return result;
        }

    }

    /**
     * Each mask bit selects one source, queried in this fixed order: 8 findMethods, 1
     * findConstructors, 4 findFields, 0x10 findProperties, 2 findEvents, 0x80 findInterfaces.
     * Results come out grouped in that order, and a null filter keeps everything. Mask 0x0C, for
     * example, gives the matching methods followed by the matching fields; mask 0 gives an empty
     * array.
     */
    public MemberInfo[] getMembersFiltered(int memberTypeMask, int bindingAttr, MemberFilter filter,
                                                      Object filterCriteria) {
        int count = 0;
        final ObjectList members = new ObjectList();
        if ((memberTypeMask & 8) != 0) {
            final ConstructorMember[] all = this.findMethods(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        if ((memberTypeMask & 1) != 0) {
            final MethodMember[] all = this.findConstructors(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        if ((memberTypeMask & 4) != 0) {
            final FieldMember[] all = this.findFields(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        if ((memberTypeMask & 0x10) != 0) {
            final ReflectedMember[] all = this.findProperties(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        if ((memberTypeMask & 2) != 0) {
            // Events come from findEvents(bindingAttr), like every other member kind.
            final EventMember[] all = this.findEvents(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        if ((memberTypeMask & 0x80) != 0) {
            final ReflectedType[] all = this.findInterfaces(bindingAttr);
            for (int cnt = 0; cnt < all.length; cnt++) {
                if (filter == null || filter.matches(all[cnt], filterCriteria)) {
                    members.addItem(all[cnt]);
                }
            }
        }

        return (MemberInfo[]) members.toArray(new MemberInfo[0]);
    }

}
