/*
 * Describes a type for reflection-style lookup on top of MemberInfo. Subclasses supply the runtime
 * Java class, an integer attribute word and the core lookup hooks. The public overloads check
 * their arguments, fill in default binding flags, binder and call convention, and then forward to
 * those hooks. The attribute word is decoded by bit masks into kind, layout and flag queries, and
 * assignability is worked out by walking superclass chains and comparing runtime classes. Static
 * helpers turn type names into Java classes, map classes to numeric type codes and hand out a
 * shared binder that is created on first use.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.TypeLoadException;

import com.aspose.python.pdf.internal.reflection.MethodResolver;
import com.aspose.python.pdf.internal.reflection.Size2;
import com.aspose.python.pdf.internal.reflection.FieldInfo;
import com.aspose.python.pdf.internal.reflection.PropertyInfo;
import com.aspose.python.pdf.internal.reflection.ParameterModifier;
import com.aspose.python.pdf.internal.reflection.Binder;
import com.aspose.python.pdf.internal.reflection.ConstructorInfo;
import com.aspose.python.pdf.internal.reflection.EventInfo;
import com.aspose.python.pdf.internal.reflection.MemberFilter;
import com.aspose.python.pdf.internal.reflection.MemberInfo;
import com.aspose.python.pdf.internal.reflection.MethodBase;
import com.aspose.python.pdf.internal.reflection.MethodInfo;
import com.aspose.python.pdf.internal.reflection.TypeCategory;
import com.aspose.python.pdf.internal.reflection.TypeFilter;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Base class for type descriptions with reflection-style member lookups.
 */
@Serializable2
public abstract class SystemType extends MemberInfo implements Size2 {
    public static Object sharedObject;

    /**
     * Root used by computeIsReferenceType; that method compares this type against it by identity
     * and tests it as an ancestor, and does the same with enumRoot below.
     */
    private static final SystemType valueTypeRoot = TypeHelper.typeOf(ValueType.class);

    /**
     * Ancestor root for isEnum, and the second root in computeIsReferenceType.
     */
    private static final SystemType enumRoot = TypeHelper.typeOf(EnumBase.class);

    public static char nameSeparator = '.';

    protected SystemType() {
    }

    /**
     * Shared zero-length array; getDefaultConstructor passes it so the constructor lookup asks for
     * an empty parameter list.
     */
    public static SystemType[] emptyTypeArray = new SystemType[0];

    public abstract Class getRuntimeClass();

    /**
     * Calls computeAttributes each time with no caching, so every isKind, isLayout and flag test
     * below recomputes the attribute word once.
     */
    public int getAttributes() {
        return computeAttributes();
    }

    protected abstract int computeAttributes();

    public abstract TypeCategory getAssembly();

    public abstract String getFullName();

    public abstract String getNamespace();

    @Override
    public int getMemberType() {
        return 32;
    }

    @Override
    public SystemType getReflectedType() {
        return this;
    }

    public MethodBase getDeclaringMethod() {
        return null;
    }

    public SystemType getRuntimeType() {
        return this;
    }

    /**
     * Example: full name "A.B" with an assembly named "Lib" gives "A.B, Lib".
     */
    public String getQualifiedName() {
        return StringHelper.format("{0}, {1}", new Object[]{getFullName(), this.getAssembly().getName()});
    }

    public abstract SystemType getSuperclass();

    public MethodInfo getDefaultConstructor() {
        // The empty types array passes the null checks in findConstructor trivially, so the result
        // comes straight from getConstructorCore with the fixed flags and call convention shown.
        return this.findConstructor(56, null, 3, emptyTypeArray, null);
    }

    public boolean hasBaseType() {
        return this.getSuperclass() != null;
    }

    public static final Object objectType = TypeHelper.typeOf(Object.class);

    public static final Object classType = TypeHelper.typeOf(Class.class);

    public int getGenericArgumentCount() {
        throw new NotSupportedException3();
    }

    /**
     * For an array kind this follows getReflectedType from this type until it returns null, and
     * answers true only if every type visited is primitive or array; a type that is not an array
     * just reports isKindPrimitive.
     */
    public boolean isValueTypeHierarchy() {
        if (this.isKindArray()) {
            for (SystemType type = this.getReflectedType(); type != null; type = type.getReflectedType()) {
                if (!type.isKindPrimitive() && !type.isKindArray()) {
                    return false;
                }
            }
            return true;
        }
        return this.isKindPrimitive();
    }

    /**
     * The low three attribute bits hold a kind code from 0 to 7, and each isKind method compares
     * only those bits, so exactly one of them is true for a given attribute word. Example: an
     * attribute word of 0x10A gives 0x10A & 7 = 2, so isKindArray is true.
     */
    public boolean isKindDefault() {
        return (this.getAttributes() & 7) == 0;
    }

    public boolean isKindPrimitive() {
        return (this.getAttributes() & 7) == 1;
    }

    public boolean isKindArray() {
        return (this.getAttributes() & 7) == 2;
    }

    public boolean isKindPointer() {
        return (this.getAttributes() & 7) == 3;
    }

    public boolean isKindByRef() {
        return (this.getAttributes() & 7) == 4;
    }

    public boolean isKindInterface() {
        return (this.getAttributes() & 7) == 5;
    }

    public boolean isKindGenericParameter() {
        return (this.getAttributes() & 7) == 6;
    }

    public boolean isKindOther() {
        return (this.getAttributes() & 7) == 7;
    }

    /**
     * Bits 0x18 hold the layout: 0 is auto, 8 is sequential and 16 is explicit, and 24 matches
     * none of the three. With 0x10A, 0x10A & 0x18 = 8, so isLayoutSequential is true.
     */
    public boolean isLayoutAuto() {
        return (this.getAttributes() & 0x18) == 0;
    }

    public boolean isLayoutSequential() {
        return (this.getAttributes() & 0x18) == 8;
    }

    public boolean isLayoutExplicit() {
        return (this.getAttributes() & 0x18) == 16;
    }

    /**
     * True only when bit 0x20 is clear and computeIsReferenceType returns false, so the call also
     * costs a superclass walk.
     */
    public boolean isNonSpecialType() {
        return (this.getAttributes() & 0x20) == 0
                && !this.isReferenceType();
    }

    /**
     * Bit 0x20 also switches isInstanceOfType and isAssignableTo over to their name-based checks.
     */
    public boolean isNestedFlag() {
        return (this.getAttributes() & 0x20) == 32;
    }

    public boolean isReferenceType() {
        return this.computeIsReferenceType();
    }

    /**
     * True for a type that has ValueType or EnumBase as a strict ancestor, as found by
     * isAssignableFrom walking this type's superclasses, but not for the two roots themselves. It
     * is also true for any type with generic parameters. isValueType and isNonSpecialType both
     * depend on this result.
     */
    protected boolean computeIsReferenceType() {
        SystemType runtimeType = this;
        runtimeType.getRuntimeClass();
        return runtimeType != valueTypeRoot && runtimeType != enumRoot
                && (runtimeType.isAssignableFrom(valueTypeRoot)
                        || runtimeType.isAssignableFrom(enumRoot))
                || runtimeType.containsGenericParameters();
    }

    /**
     * Bits 0x80, 0x100, 0x400 and 0x1000 are independent single-bit flags, each tested for being
     * non-zero.
     */
    public boolean isSpecialName() {
        return (this.getAttributes() & 0x80) != 0;
    }

    public boolean isRtSpecialName() {
        return (this.getAttributes() & 0x100) != 0;
    }

    /**
     * Because isAssignableFrom starts its walk at the superclass, this is true when EnumBase is an
     * ancestor, and the EnumBase root itself gives false.
     */
    public boolean isEnum() {
        return isAssignableFrom(enumRoot);
    }

    public boolean isComObject() {
        throw new NotSupportedException3();
    }

    public boolean isImportType() {
        return (this.getAttributes() & 0x400) != 0;
    }

    public boolean hasSecurity() {
        return (this.getAttributes() & 0x1000) != 0;
    }

    /**
     * The Object type counts as serializable without any attribute check. Any other type needs at
     * least one Serializable2 attribute returned by getCustomAttributes, which is called with
     * false.
     */
    public boolean isSerializable() {
        if (equals(objectType)) {
            return true;
        }

        return this.getCustomAttributes(TypeHelper.typeOf(Serializable2.class), false).length != 0;
    }

    /**
     * Bits 0x30000 hold the string format: 0 is ansi, 0x10000 (65536) is unicode and 0x20000
     * (131072) is auto, while 0x30000 matches none of them.
     */
    public boolean isAnsiClass() {
        return (this.getAttributes() & 0x30000) == 0;
    }

    public boolean isUnicodeClass() {
        return (this.getAttributes()
                & 0x30000) == 65536;
    }

    public boolean isAutoClass() {
        return (this.getAttributes() & 0x30000) == 131072;
    }

    /**
     * This query, containsGenericParameters and isPointerLike all forward to protected abstract
     * hooks that each subclass must implement.
     */
    public boolean isGeneric() {
        return this.computeIsGeneric();
    }

    protected abstract boolean computeIsGeneric();

    public boolean isUnmanaged() {
        return false;
    }

    public boolean isImportedFromTypeLib() {
        return false;
    }

    public boolean isGenericParameter() {
        return false;
    }

    public int getGenericParameterCount() {
        throw new NotSupportedException3();
    }

    public boolean isUnmanagedType() {
        return isUnmanaged();
    }

    /**
     * Defined as the plain negation, so any change to computeIsReferenceType flips this result
     * too.
     */
    public boolean isValueType() {
        return !isReferenceType();
    }

    public boolean isByRefType() {
        return false;
    }

    public boolean containsGenericParameters() {
        return this.computeContainsGenericParameters();
    }

    protected abstract boolean computeContainsGenericParameters();

    public boolean isFunctionPointer() {
        return false;
    }

    public boolean isPointerLike() {
        return this.computePointerLike();
    }

    protected abstract boolean computePointerLike();

    public boolean getGenericParameterAttributes() {
        throw new NotSupportedException3();
    }

    public boolean isInstantiatedType() {
        throw new NotSupportedException3();
    }

    @Override
    public abstract SystemType getUnderlyingSystemType();

    public SystemType makePointerType() {
        throw new NotSupportedException3();
    }

    public SystemType makeByRefType() {
        throw new NotSupportedException3();
    }

    public SystemType makeArrayType() {
        throw new NotSupportedException3();
    }

    public SystemType makeArrayOfRank(int rank) {
        throw new NotSupportedException3();
    }

    public int getGenericParameterPosition() {
        throw new CharacterException("Derived classes must provide an implementation.");
    }

    /**
     * Forwards with flags 20, which getConstructors also uses; the overload it calls fixes the
     * call convention at 3.
     */
    public MethodInfo getConstructor(SystemType[] types) {
        return getConstructor(20, null, types, null);
    }

    /**
     * Rejects a null array and any null element, both reported with the parameter name "types",
     * before getConstructorCore sees them. The call convention is fixed at 3, whereas
     * findConstructor lets the caller choose it.
     */
    public MethodInfo getConstructor(int bindingFlags, Binder binder, SystemType[] types,
            ParameterModifier[] modifiers) {
        if (types == null) {
            throw new ArgumentNullException2("types");
        }
        for (int i = 0; i < types.length; i++) {

            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }

        }
        return getConstructorCore(bindingFlags, binder, 3, types,
                modifiers);
    }

    /**
     * Makes the same checks as getConstructor but passes the caller's call convention through
     * unchanged.
     */
    public MethodInfo findConstructor(int bindingFlags, Binder binder, int callConvention,
            SystemType[] types, ParameterModifier[] modifiers) {
        if (types == null) {
            throw new ArgumentNullException2("types");
        }
        for (int i = 0; i < types.length; i++) {

            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }

        }
        return getConstructorCore(bindingFlags, binder, callConvention, types, modifiers);
    }

    protected abstract MethodInfo getConstructorCore(int bindingFlags, Binder binder,
            int callConvention, SystemType[] types, ParameterModifier[] modifiers);

    public MethodInfo[] getConstructors() {
        return getConstructorsFiltered(20);
    }

    public abstract MethodInfo[] getConstructorsFiltered(int bindingFlags);

    /**
     * Only the name is checked; types and modifiers go to getPropertyCore as null, together with
     * flags 28 and call convention 3.
     */
    public ConstructorInfo getProperty(String name) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        return getPropertyCore(name, 28,
                null,
                3, null,
                null);
    }

    @Override
    public ConstructorInfo getConstructor(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        return getPropertyCore(name, bindingFlags,
                null, 3, null,
                null);
    }

    /**
     * Every element of types is checked as well, so a signature with null gaps is rejected before
     * the lookup.
     */
    public ConstructorInfo getProperty(String name, SystemType[] types) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }
        for (int i = 0; i < types.length; i++) {

            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }
        }
        return getPropertyCore(name, 28, null, 3, types,
                null);
    }

    /**
     * Makes the same checks as the two-argument form; modifiers are passed through unchecked and
     * may be null.
     */
    public ConstructorInfo getProperty(String name, SystemType[] types,
            ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }
        }

        return getPropertyCore(name, 28, null, 3, types,
                modifiers);
    }

    @Override
    public ConstructorInfo getConstructor(String name, int bindingFlags, Binder binder,
            SystemType[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }
        if (types == null) {
            throw new ArgumentNullException2("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }
        }
        return getPropertyCore(name, bindingFlags, binder, 3,
                types, modifiers);
    }

    /**
     * The only property-style lookup in this class that lets the caller choose the call
     * convention.
     */
    public ConstructorInfo findProperty(String name, int bindingFlags, Binder binder,
            int callConvention, SystemType[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException2("types");
            }
        }

        return getPropertyCore(name, bindingFlags, binder, callConvention, types, modifiers);
    }

    protected abstract ConstructorInfo getPropertyCore(String name, int bindingFlags, Binder binder,
            int callConvention, SystemType[] types, ParameterModifier[] modifiers);

    /**
     * Flag value 28 is the default for every lookup here that takes no flags, except
     * getConstructors, which uses 20.
     */
    public ConstructorInfo[] getProperties() {
        return getDeclaredConstructors(28);
    }

    @Override
    public abstract ConstructorInfo[] getDeclaredConstructors(int bindingFlags);

    @Override
    public abstract FieldInfo getField(String name, int bindingFlags);

    public FieldInfo getField(String name) {
        return getField(name, 28);
    }

    public FieldInfo[] getFields() {
        return getDeclaredFields(28);
    }

    @Override
    public abstract FieldInfo[] getDeclaredFields(int bindingFlags);

    /**
     * Searches through findType with false as its second argument; isInstanceOfType and
     * isAssignableTo call this for types with the nested flag.
     */
    public SystemType getType(String fullName) {
        return findType(fullName, false);
    }

    public abstract SystemType findType(String fullName, boolean publicOnly);

    public abstract SystemType[] getDeclaredTypes();

    public EventInfo getEvent(String name) {
        return findEvent(name, 28);
    }

    public abstract EventInfo findEvent(String name, int bindingFlags);

    public EventInfo[] getEvents() {
        return getEventsFiltered(28);
    }

    public abstract EventInfo[] getEventsFiltered(int bindingAttr);

    /**
     * Passes null for the return type, types and modifiers, so only the name constrains the
     * search.
     */
    public PropertyInfo getMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        return findMethod(name, 28, null,
                null, null, null);
    }

    @Override
    public PropertyInfo getProperty(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        return findMethod(name, bindingFlags, null, null, null, null);
    }

    /**
     * returnType is required here, but the overloads that also take types pass it through even
     * when it is null.
     */
    public PropertyInfo getMethod(String name, SystemType returnType) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (returnType == null) {
            throw new ArgumentNullException2("returnType");
        }

        return findMethod(name, 28, null, returnType, null,
                null);
    }

    /**
     * Only the types array itself is checked, not its elements, so null entries reach findMethod;
     * the return type goes as null.
     */
    public PropertyInfo getMethod(String name, SystemType[] types) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        return findMethod(name, 28, null, null, types, null);
    }

    /**
     * returnType is not checked and may be null.
     */
    public PropertyInfo getMethod(String name, SystemType returnType, SystemType[] types) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        return findMethod(name, 28, null, returnType, types,
                null);
    }

    public PropertyInfo getMethod(String name, SystemType returnType, SystemType[] types,
            ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        return findMethod(name, 28, null, returnType, types, modifiers);
    }

    @Override
    public PropertyInfo getMethod(String name, int bindingFlags, Binder binder, SystemType returnType,
            SystemType[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }
        if (types == null) {
            throw new ArgumentNullException2("types");
        }

        return findMethod(name, bindingFlags, binder, returnType, types, modifiers);
    }

    protected abstract PropertyInfo findMethod(String name, int bindingFlags, Binder binder,
            SystemType returnType, SystemType[] types, ParameterModifier[] modifiers);

    @Override
    public abstract PropertyInfo[] getDeclaredProperties(int bindingFlags);

    public PropertyInfo[] getMethods() {
        return getDeclaredProperties(28);
    }

    public SystemType[] getNestedTypes() {
        return getNestedTypesFiltered(28);
    }

    public abstract SystemType[] getNestedTypesFiltered(int bindingAttr);

    public SystemType getNestedType(String name) {
        return findNestedType(name, 28);
    }

    public abstract SystemType findNestedType(String name, int bindingAttr);

    /**
     * Routes to findMembers with member mask 191. In this class findMembers throws
     * NotSupportedException3, so both getMembersNamed overloads work only where a subclass
     * overrides it.
     */
    public MemberInfo[] getMembersNamed(String name) {
        return getMembersNamed(name, 28);
    }

    @Override
    public MemberInfo[] getMembersNamed(String name, int bindingFlags) {
        return findMembers(name, 191, bindingFlags);
    }

    public MemberInfo[] findMembers(String name, int memberType, int bindingFlags) {
        throw new NotSupportedException3("Derived classes must provide an implementation.");
    }

    public MemberInfo[] getMembers() {
        return getMembersByFlags(28);
    }

    @Override
    public abstract MemberInfo[] getMembersByFlags(int bindingFlags);

    /**
     * The shorter invokeMember overloads pass null for modifiers and named parameters, and null
     * for culture unless one is given.
     */
    public Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args) {
        return invokeMember(name, bindingFlags, binder, target, args, null, null, null);
    }

    public Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args,
            CultureInfo culture) {
        return invokeMember(name, bindingFlags, binder, target, args, null, culture, null);
    }

    @Override
    public abstract Object invokeMember(String name, int bindingFlags, Binder binder, Object target,
            Object[] args, ParameterModifier[] modifiers, CultureInfo culture, String[] namedParameters);

    public MemberInfo[] getDeclaredMembers() {
        throw new NotSupportedException3();
    }

    /**
     * Always throws CharacterException. The explanatory message is used only when
     * isGenericParameter is false, and this class returns false there unless a subclass overrides
     * it.
     */
    public SystemType[] getGenericParameterConstraints() {
        if (!isGenericParameter()) {
            throw new CharacterException(
                    "Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new CharacterException();
    }

    public SystemType makeGenericType(SystemType[] genericConstraintsInstance) {
        throw new NotSupportedException3(
                "Derived classes must provide an implementation.");
    }

    public abstract SystemType getGenericTypeDefinition();

    public SystemType[] getGenericArguments() {
        throw new NotSupportedException3(
                "Derived classes must provide an implementation.");
    }

    public SystemType getDeclaringType() {
        throw new NotSupportedException3(
                "Derived classes must provide an implementation.");
    }

    /**
     * Walks this type's superclass chain, starting at the direct superclass, and returns true at
     * the first ancestor with the same runtime class as from, so it asks whether from is an
     * ancestor of this type. If no ancestor matches, the result is true only when from is Object
     * and this type is not. Example: with C extends B extends A, C.isAssignableFrom(A) is true,
     * while A.isAssignableFrom(C) and A.isAssignableFrom(A) are false.
     */
    public boolean isAssignableFrom(SystemType from) {
        if (from == null) {
            throw new ArgumentNullException2("type");
        }
        SystemType parent = getSuperclass();
        while (parent != null) {
            if (parent.isSameType(from)) {
                return true;
            }
            parent = parent.getSuperclass();
        }
        SystemType from1 = TypeHelper.typeOf(Object.class);
        return from.isSameType(from1) && !from.isSameType(this);
    }

    /**
     * o must not be null, because getClass is called on it. For a non-special type this climbs o's
     * class chain, starting at o's own class, looking for this type's runtime class. For a type
     * with the nested flag it asks o's type for a type with this name, and any other type gives
     * false.
     */
    public boolean isInstanceOfType(Object o) {
        SystemType from = TypeHelper.typeOf(o.getClass());
        if (isNonSpecialType()) {
            for (SystemType parent = from; parent != null; parent = parent.getSuperclass()) {
                if (parent.isSameType(this)) {
                    return true;
                }
            }
        } else if (isNestedFlag()) {
            return from.getType(getName()) != null;
        }
        return false;
    }

    /**
     * A null target gives false instead of throwing. The checks run in order: same runtime class,
     * then targetType.isAssignableFrom(this), which holds when this type is an ancestor of the
     * target, then the nested-flag name lookup, then matching generic definitions.
     */
    public boolean isAssignableTo(SystemType targetType) {
        if (targetType == null) {
            return false;
        }
        if (targetType.isSameType(this)) {
            return true;
        }
        if (targetType.isAssignableFrom(this)) {
            return true;
        }
        if (isNestedFlag() && targetType.getType(getName()) != null) {
            return true;
        }
        // Both types must be generic, share a generic definition and report the same
        // getGenericParameterPosition; that method throws CharacterException in this class, so
        // this check relies on subclasses overriding it.
        if (targetType.isGeneric() && isGeneric() && targetType.getGenericTypeDefinition().isSameType(getGenericTypeDefinition())
                && (targetType.getGenericParameterPosition() == getGenericParameterPosition())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringHelper.format("Name = {0}, FullName = {1}", new Object[]{getName(), getFullName()});
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares runtime classes only, so two distinct SystemType objects for the same
        // Java class are equal. isSameType needs a non-null argument, because it calls
        // getRuntimeClass on it.
        return other instanceof SystemType && isSameType((SystemType) other);
    }

    public boolean isSameType(SystemType other) {
        return getRuntimeClass().equals(other.getRuntimeClass());
    }

    @Override
    public int hashCode() {
        // Delegates to the underlying system type when that differs from this one, and otherwise
        // uses the inherited hash.
        SystemType type = getUnderlyingSystemType();
        if (type != this)
            return type.hashCode();
        return super.hashCode();
    }

    public static SystemType resolveTypeName(String typeName, boolean throwOnError,
            boolean fileIO) {
        throw new NotSupportedException3();
    }

    /**
     * Tries the name exactly as given first. Only if that fails does it strip the assembly part,
     * so "System.Int32, mscorlib" becomes "System.Int32", which maps to "java.lang.Integer". A
     * name that fails both lookups returns null, or throws TypeLoadException when throwOnError
     * is true.
     */
    public static SystemType resolveType(String name, boolean throwOnError) {
        try {
            return TypeHelper.typeOf(Class.forName(name));
        } catch (ClassNotFoundException e) {
            try {
                // Only the text before the first comma is mapped, which drops the assembly part;
                // nothing is trimmed, so leading spaces stay in the name.
                String mappedName = mapSystemTypeName(StringHelper.split(name, ',')[0]);
                Ref<Class> typeRef = new Ref<Class>(null);
                Class type;
                // Names ending in "[]" try the fixed array table first. One that the table does
                // not match still goes to Class.forName, and any lookup failure lands in the catch
                // below.
                if (StringHelper.endsWith(mappedName, "[]")) {
                    if (!tryResolveArrayType(mappedName, typeRef)) {
                        type = Class.forName(mappedName);
                    } else {
                        type = typeRef.value;
                    }
                } else {
                    type = Class.forName(mappedName);
                }
                return TypeHelper.typeOf(type);
            } catch (ClassNotFoundException e2) {
                // The message reports the name exactly as passed in, not the mapped name.
                if (throwOnError) {
                    throw new TypeLoadException(StringHelper.format("Type '{0}' is not found", new Object[]{name}));
                }
                return null;
            }
        }
    }

    /**
     * Matching is case-insensitive, except that a boxed name such as "Byte[]" gives the boxed
     * array class. Returns false without touching result when no entry matches.
     */
    private static boolean tryResolveArrayType(String typeName, Ref<Class> result) {
        // Each primitive entry whose boxed name differs only by case excludes that exact boxed
        // spelling, so "BYTE[]" gives byte[] while "Byte[]" gives Byte[]. The char[] and int[]
        // entries need no exclusion, because "Character[]" and "Integer[]" differ from them by
        // more than case.
        if (StringHelper.equalsIgnoreCase(typeName, "byte[]") && !typeName.equals("Byte[]")) {
            result.value = byte[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Byte[]")) {
            result.value = Byte[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "boolean[]") && !typeName.equals("Boolean[]")) {
            result.value = boolean[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Boolean[]")) {
            result.value = Boolean[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "char[]")) {
            result.value = char[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Character[]")) {
            result.value = Character[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "short[]") && !typeName.equals("Short[]")) {
            result.value = short[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Short[]")) {
            result.value = Short[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "int[]")) {
            result.value = int[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Integer[]")) {
            result.value = Integer[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "long[]") && !typeName.equals("Long[]")) {
            result.value = long[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Long[]")) {
            result.value = Long[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "float[]") && !typeName.equals("Float[]")) {
            result.value = float[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Float[]")) {
            result.value = Float[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "double[]") && !typeName.equals("Double[]")) {
            result.value = double[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Double[]")) {
            result.value = java.lang.Double[].class;
        } else if (StringHelper.equalsIgnoreCase(typeName, "Object[]")) {
            result.value = Object[].class;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Matching is exact and case-sensitive, and both "System.Byte" and "System.SByte" map to
     * java.lang.Byte. Any other name starting with "System." gets this package root in front, so
     * "System.Guid" becomes "com.aspose.python.pdf.internal.ms.System.Guid". Names without that
     * prefix pass through unchanged.
     */
    private static String mapSystemTypeName(String typeName) {
        if (typeName.equals("System.String")) {
            return "java.lang.String";
        } else if (typeName.equals("System.Boolean")) {
            return "java.lang.Boolean";
        } else if (typeName.equals("System.Byte") || typeName.equals("System.SByte")) {
            return "java.lang.Byte";
        } else if (typeName.equals("System.Char")) {
            return "java.lang.Character";
        } else if (typeName.equals("System.Double")) {
            return "java.lang.Double";
        } else if (typeName.equals("System.Single")) {
            return "java.lang.Float";
        } else if (typeName.equals("System.Int32")) {
            return "java.lang.Integer";
        } else if (typeName.equals("System.Int64")) {
            return "java.lang.Long";
        } else if (typeName.equals("System.Int16")) {
            return "java.lang.Short";
        } else if (typeName.equals("System.Object")) {
            return "java.lang.Object";
        } else if (typeName.startsWith("System.")) {
            return "com.aspose.python.pdf.internal.ms." + typeName;
        } else {
            return typeName;
        }
    }

    /**
     * A lenient lookup: an unknown name gives null rather than a TypeLoadException.
     */
    public static SystemType getTypeByName(String name) {
        return resolveType(name, false);
    }

    public static SystemType resolveTypeFlags(String typeName, boolean throwOnError,
            boolean fileIO) {
        throw new NotSupportedException3();
    }

    public static SystemType parseTypeName(String typeName) {
        throw new NotSupportedException3();
    }

    public static SystemType parseTypeName(String typeName, boolean throwOnError) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromAssembly(String assemblyName, String typeName) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromAssembly(String assemblyName, String typeName,
            boolean throwOnError) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromHandle(Guid handle) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromHandle(Guid handle, boolean ignoreCase) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromHandle(Guid handle, String culture) {
        throw new NotSupportedException3();
    }

    public static SystemType getTypeFromHandle(Guid handle, String culture, boolean ignoreCase) {
        throw new NotSupportedException3();
    }

    /**
     * A null type gives code 0 without calling computeTypeCode.
     */
    public static int getTypeCode(SystemType sut) {
        return sut == null ? 0 : sut.computeTypeCode();
    }

    // Maps the runtime class to its numeric type code.
    int computeTypeCode() {
        // Boxed and primitive classes share a code, so Integer and int both give 9. UInt64 has its
        // own code, 12, apart from Long's 11, and any unmatched class, such as Object, gives 1.
        Class rtClass = getRuntimeClass();
        if (rtClass.equals(Boolean.class) || rtClass.equals(boolean.class)) {
            return 3;
        } else if (rtClass.equals(Character.class) || rtClass.equals(char.class)) {
            return 4;
        } else if (rtClass.equals(Byte.class) || rtClass.equals(byte.class)) {
            return 6;
        } else if (rtClass.equals(Short.class) || rtClass.equals(short.class)) {
            return 7;
        } else if (rtClass.equals(Integer.class) || rtClass.equals(int.class)) {
            return 9;
        } else if (rtClass.equals(UInt64.class)) {
            return 12;
        } else if (rtClass.equals(Long.class) || rtClass.equals(long.class)) {
            return 11;
        } else if (rtClass.equals(Decimal.class)) {
            return 15;
        } else if (rtClass.equals(java.lang.Double.class) || rtClass.equals(double.class)) {
            return 14;
        } else if (rtClass.equals(Float.class) || rtClass.equals(float.class)) {
            return 13;
        } else if (rtClass.equals(DateTime.class)) {
            return 16;
        } else if (rtClass.equals(String.class)) {
            return 18;
        } else {
            return 1;
        }
    }

    /**
     * Elements are checked as the result is filled: a null element throws with no parameter name,
     * and an empty args array gives an empty result.
     */
    public static SystemType[] getTypesOf(Object[] args) {
        if (args == null) {
            throw new ArgumentNullException2("args");
        }
        SystemType[] types = new SystemType[args.length];
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                throw new ArgumentNullException2();
            }
            types[i] = ObjectHelper.getType(args[i]);
        }
        return types;
    }

    public void setDeclaringType(SystemType value) {
        throw new NotSupportedException3(
                "Derived classes must provide an implementation.");
    }

    /**
     * Holds the default binder singleton.
     */
    private static Binder defaultBinder;

    /**
     * Created on the first call and returned again on later calls.
     */
    public static Binder getDefaultBinder() {
        if (defaultBinder == null) {
            defaultBinder = new MethodResolver();
        }
        return defaultBinder;
    }

    /**
     * Matching types are packed into a scratch array of full length and then copied into one of
     * exact size. When every type matches, including the empty case, the array from
     * getDeclaredTypes is returned itself rather than a copy. Example: five declared types with
     * three matches give a new three-element array in declared order.
     */
    public SystemType[] filterDeclaredTypes(TypeFilter filter, Object filterCriteria) {
        if (filter == null) {
            throw new ArgumentNullException2("filter");
        }

        SystemType[] declared = getDeclaredTypes();
        SystemType[] cur = new SystemType[declared.length];
        int it = 0;
        for (int n = 0; n < declared.length; n++) {
            if (filter.matches(declared[n], filterCriteria)) {
                cur[it++] = declared[n];
            }
        }

        if (it == declared.length) {
            return declared;
        }
        SystemType[] filtered = new SystemType[it];
        System.arraycopy(cur, 0, filtered, 0, it);
        return filtered;
    }

    /**
     * Collects members one group at a time from the memberType bits, in this order: 8
     * getDeclaredConstructors, 1 getConstructorsFiltered, 4 fields, 0x10 getDeclaredProperties, 2
     * events and 0x80 nested types. A null filter accepts every member. Example: memberType 0x14
     * returns the fields followed by the properties, and 0 returns an empty array.
     */
    public MemberInfo[] getMembersFiltered(int memberType, int bindingFlags,
            MemberFilter filter, Object filterCriteria) {
        GenericList<MemberInfo> v = new GenericList<MemberInfo>();
        if ((memberType & 8) != 0) {
            ConstructorInfo[] m = getDeclaredConstructors(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }
        if ((memberType & 1) != 0) {
            MethodInfo[] m = getConstructorsFiltered(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }
        if ((memberType & 4) != 0) {
            FieldInfo[] m = getDeclaredFields(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }
        if ((memberType & 0x10) != 0) {
            PropertyInfo[] m = getDeclaredProperties(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }
        if ((memberType & 2) != 0) {
            EventInfo[] m = getEventsFiltered(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }
        if ((memberType & 0x80) != 0) {
            SystemType[] m = getNestedTypesFiltered(bindingFlags);
            for (int n = 0; n < m.length; n++) {
                if (filter == null
                        || filter.matches(m[n], filterCriteria))
                    v.addItem(m[n]);
            }
        }

        // Passing a zero-length array lets toArray size the result to the number of collected
        // members.
        return v.toArray(new MemberInfo[0]);
    }
}
