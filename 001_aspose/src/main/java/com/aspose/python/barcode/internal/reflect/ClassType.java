/*
 * Describes a Java Class as a RuntimeType and answers reflection-style queries about its members.
 * Each lookup follows the same path. normalizeNameFilter turns the caller's name into a filter and
 * a lookup mode. A lazily created MemberResolver2 cache returns candidates for that mode. The
 * collect and find methods then filter the candidates by bit tests on the caller's flags, by name
 * prefix, by visibility and by parameter list. Primitive classes are queried through their wrapper
 * class, while getHandle still gives the original class. Single-result finders either throw
 * AmbiguousMatchException when more than one candidate survives, or pass the survivors to a
 * Binder.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.Lazy;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.support.TypeMatcher;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

/**
 * Every field except the member cache is final and set once in the constructor.
 */
@Immutable
class ClassType extends RuntimeType {
    /**
     * The class passed to the constructor, which may be primitive; only getHandle and the name
     * queries built on it read this.
     */
    private final Class sourceClass;
    /**
     * Class used for member, modifier and hierarchy queries: the wrapper for a primitive,
     * otherwise the same as sourceClass.
     */
    private final Class runtimeClass;
    /**
     * Returned by getType; for a primitive it is the type of the wrapper class, otherwise this
     * object itself.
     */
    private final RuntimeType wrapperType;
    /**
     * Type of the enclosing class, or null for a top-level class.
     */
    private final RuntimeType declaringType;
    /**
     * Attribute bits from computeModifiers, fixed at construction and returned by
     * computeAttributes.
     */
    private final int modifierFlags;

    /**
     * Built on first use by getCache and reused by every later lookup on this type.
     */
    @Lazy
    private MemberResolver2 cache;

    /**
     * Example: int.class gives runtimeClass Integer.class and wrapperType the type of Integer,
     * while getFullName still reports int.
     */
    public ClassType(Class type) {
        this.sourceClass = type;
        boolean primitive = type.isPrimitive();
        this.runtimeClass = primitive ? TypeMatcher.toWrapper(type) : type;
        this.wrapperType = primitive ? NumberUtil.typeOf(runtimeClass) : this;
        // Must run after runtimeClass is assigned, because computeModifiers reads that field.
        this.modifierFlags = computeModifiers();
        this.declaringType = type.getDeclaringClass() != null ? NumberUtil.typeOf(type.getDeclaringClass()) : null;
    }

    @Override
    public RuntimeType getBaseType() {
        // Uses the wrapper class, so a primitive reports its wrapper's superclass; interfaces and
        // Object have no superclass and give null.
        if (this.runtimeClass.getSuperclass() != null) {
            return NumberUtil.typeOf(this.runtimeClass.getSuperclass());
        }

        return null;
    }

    @Override
    protected boolean computeHasElementType() {
        // True for Java arrays and for any subclass of SystemArray.
        return this.runtimeClass.isArray() || SystemArray.class.isAssignableFrom(this.runtimeClass);
    }

    @Override
    public boolean isGenericType() {
        // Generic here means the class declares at least one type variable; array classes declare
        // none.
        return this.runtimeClass.getTypeParameters().length > 0;
    }

    @Override
    public RuntimeType[] getInterfaces() {
        return super.getInterfaces();
    }

    @Override
    public RuntimeType getElementType() {
        // Only Java arrays give a component type; every other class, including SystemArray
        // subclasses, returns null.
        if (this.runtimeClass.isArray()) {
            return NumberUtil.typeOf(runtimeClass.getComponentType());
        } else {
            return null;
        }
    }

    @Override
    public int getGenericArgumentCount() {
        // For arrays the result is the number of dimensions, found by stepping through component
        // types: int[][] gives 2. Any other class throws ArgumentException.
        if (this.runtimeClass.isArray()) {
            int count = 0;
            Class current = this.runtimeClass;

            while (current.isArray()) {
                count++;
                current = current.getComponentType();
            }
            return count;
        } else {
            throw new ArgumentException();
        }
    }

    @Override
    protected int computeAttributes() {
        return this.modifierFlags;
    }

    @Override
    public Object[] getCustomAttributes(boolean hierarchy) {
        return AnnotationUtil.collectAttributes(this, NumberUtil.typeOf(Object.class), hierarchy);
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean includeInherited) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // getType on the argument must yield a ClassType; any other RuntimeType kind is rejected
        // with ArgumentException rather than giving an empty result.
        ClassType attributeClass = NumberUtil.safeCast(attributeType.getType(), ClassType.class);

        if (attributeClass == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return AnnotationUtil.collectAttributes(this, attributeClass, includeInherited);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Read from the wrapper class when the type is primitive.
        return this.runtimeClass.getAnnotations();
    }

    @Override
    protected boolean computeUnmanagedValue() {
        return TypeMatcher.toPrimitive(this.runtimeClass) != null;
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean includeInherited) {

        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // Same check as in getCustomAttributes, reported with a different message.
        ClassType attributeClass = NumberUtil.safeCast(attributeType.getType(), ClassType.class);

        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AnnotationUtil.hasAttributes(this, attributeClass, includeInherited);
    }

    @Override
    protected boolean computeContainsGenericParameters() {
        if (super.isPointerOrArray() || super.isCollectible()) {
            return true;
        }
        return super.isReferenceType();
    }

    @Override
    public MemberInfo[] getMembers(int flags) {
        // Mask 3 and null parameter types turn off arity and signature filtering, and the null
        // name lets every cached candidate through.
        MethodInfo[] methods = collectMethods(null, flags, 3, null, false);
        ConstructorMethod[] constructors = collectConstructors(null, flags, 3, null, false);
        MethodBase3[] properties = collectProperties(null, flags, null, false);
        AccessorMember[] methodBindings = collectMethodBindings(null, flags, false);
        FieldInfo[] fields = collectFields(null, flags, false);
        RuntimeType[] nestedTypes = collectNestedTypes(null, flags, false);
        int index = 0;
        // The result keeps a fixed order: methods, constructors, properties, bindings from
        // collectMethodBindings, fields, then nested types.
        MemberInfo[] members = new MemberInfo[methods.length + constructors.length + properties.length + methodBindings.length + fields.length + nestedTypes.length];
        System.arraycopy(methods, 0, members, index, methods.length);
        index += methods.length;
        System.arraycopy(constructors, 0, members, index, constructors.length);
        index += constructors.length;
        System.arraycopy(properties, 0, members, index, properties.length);
        index += properties.length;
        System.arraycopy(methodBindings, 0, members, index, methodBindings.length);
        index += methodBindings.length;
        System.arraycopy(fields, 0, members, index, fields.length);
        index += fields.length;
        System.arraycopy(nestedTypes, 0, members, index, nestedTypes.length);
        index += nestedTypes.length;
        return members;
    }

    @Override
    public MemberInfo[] findMembers(String name, int flags, int bindingFlags) {
        // Unlike getMembers, a name is required and searchWithName is true, so a trailing '*'
        // requests a prefix match.
        if (name == null) {
            throw new ArgumentNullException();
        } else {
            // Each kind starts as an empty array, so a kind not selected by flags adds nothing to
            // the result.
            MethodInfo[] methods = new MethodInfo[0];
            ConstructorMethod[] constructors = new ConstructorMethod[0];
            MethodBase3[] properties = new MethodBase3[0];
            AccessorMember[] methodBindings = new AccessorMember[0];
            FieldInfo[] fields = new FieldInfo[0];
            RuntimeType[] nestedTypes = new RuntimeType[0];
            // Each bit of flags selects one kind: 8 for methods, 1 for constructors, 16 for
            // collectProperties, 2 for collectMethodBindings, 4 for fields, and either 128 or 32
            // for nested types. bindingFlags, not flags, drives the filtering inside each
            // collector.
            if ((flags & 8) != 0) {
                methods = collectMethods(name, bindingFlags, 3, null, true);
            }

            if ((flags & 1) != 0) {
                constructors = collectConstructors(name, bindingFlags, 3, null, true);
            }

            if ((flags & 16) != 0) {
                properties = collectProperties(name, bindingFlags, null, true);
            }

            if ((flags & 2) != 0) {
                methodBindings = collectMethodBindings(name, bindingFlags, true);
            }

            if ((flags & 4) != 0) {
                fields = collectFields(name, bindingFlags, true);
            }

            if ((flags & 128 + 32) != 0) {
                nestedTypes = collectNestedTypes(name, bindingFlags, true);
            }

            // A flags value with exactly one kind bit returns that kind's array directly, and 9
            // (methods plus constructors) returns a MethodBase2 array with the methods first. Any
            // other value, for example 12 for methods plus fields, reaches the default branch and
            // returns a MemberInfo array in the same order as getMembers.
            switch (flags) {
                case 1: {
                    return constructors;
                }
                case 32: {
                    return nestedTypes;
                }
                case 2: {
                    return methodBindings;
                }
                case 4: {
                    return fields;
                }
                case 8: {
                    return methods;
                }
                case 9: {
                    MethodBase2[] bases = new MethodBase2[methods.length + constructors.length];
                    System.arraycopy(methods, 0, bases, 0, methods.length);
                    System.arraycopy(constructors, 0, bases, methods.length, constructors.length);
                    return bases;
                }
                case 16: {
                    return properties;
                }
                case 128: {
                    return nestedTypes;
                }

                default: {
                    MemberInfo[] members = new MemberInfo[methods.length + constructors.length + properties.length + methodBindings.length + fields.length + nestedTypes.length];
                    int index = 0;
                    if (methods.length > 0) {
                        System.arraycopy(methods, 0, members, index, methods.length);
                    }
                    index += methods.length;
                    if (constructors.length > 0) {
                        System.arraycopy(constructors, 0, members, index, constructors.length);
                    }
                    index += constructors.length;
                    if (properties.length > 0) {
                        System.arraycopy(properties, 0, members, index, properties.length);
                    }
                    index += properties.length;
                    if (methodBindings.length > 0) {
                        System.arraycopy(methodBindings, 0, members, index, methodBindings.length);
                    }
                    index += methodBindings.length;
                    if (fields.length > 0) {
                        System.arraycopy(fields, 0, members, index, fields.length);
                    }
                    index += fields.length;
                    if (nestedTypes.length > 0) {
                        System.arraycopy(nestedTypes, 0, members, index, nestedTypes.length);
                    }
                    index += nestedTypes.length;
                    return members;
                }
            }

        }
    }

    /**
     * Builds a bit set from three inputs: 16 when public or 32 otherwise, 2 for assembly members,
     * 8 for static or 4 for instance, and 64 only when both assembly and static hold. Example:
     * public, assembly and static gives 16|2|8|64 = 90; non-public instance without assembly gives
     * 32|4 = 36.
     */
    static int computeFlags(boolean isPublic,
                                    boolean isAssembly, boolean isStatic) {
        int flags = isPublic ? 16 : 32;

        if (isAssembly) {
            flags |= 2;
            if (isStatic) {
                flags |= 8;
                flags |= 64;
            } else {
                flags |= 4;
            }
        } else {
            if (isStatic) {
                flags |= 8;
            } else {
                flags |= 4;
            }
        }
        return flags;
    }

    @Override
    public ConstructorMethod[] getConstructorsByFlags(int flags) {
        // Same unfiltered settings as getMembers: mask 3 and no parameter types.
        return collectConstructors(null, flags, 3, null, false);
    }

    @Override
    protected ConstructorMethod findConstructorCore(int flags, Binder binder, int callConv,
                                                    RuntimeType[] types, FlagSet[] modifiers) {
        // Passing types lets matchesParameters drop constructors whose parameter count cannot fit
        // the requested list.
        ConstructorMethod[] constructors = collectConstructors(null, flags, 3, types, false);
        // A null binder falls back to the shared default binder.
        binder = (binder != null) ? binder : RuntimeType.getDefaultBinder();

        if (constructors.length == 0) {
            return null;
        }

        // With an empty type list and a single candidate, that candidate is returned directly if
        // it takes no parameters; otherwise it still goes through the matching below.
        if (types.length == 0 && constructors.length == 1) {
            ParameterInfo[] parameters = constructors[0].getParameters();

            if (parameters == null || parameters.length == 0) {
                return constructors[0];
            }
        }

        // When bit 0x10000 is set, MethodMatcher.filterApplicable chooses instead of the binder;
        // safeCast gives null if the result is not a ConstructorMethod.
        if ((flags & 0x10000) != 0) {
            return NumberUtil.safeCast(MethodMatcher.filterApplicable(constructors, types, modifiers),
                    ConstructorMethod.class);
        }

        return NumberUtil.safeCast(binder.bindSignature(flags, constructors, types, modifiers),
                ConstructorMethod.class);
    }

    @Override
    protected MethodInfo findMethodCore(String name, int flags, Binder binder, int callConv,
                                        RuntimeType[] types, FlagSet[] modifiers) {
        // Unlike the constructor path, callConv is passed on as the arity mask for
        // matchesParameters.
        MethodInfo[] methods = collectMethods(name, flags, callConv, types, false);

        if (methods.length == 0) {
            return null;
        }

        // A null types array and an empty one differ once several methods match: null means no
        // signature was given, while an empty array goes on to the binder as a request for no
        // parameters.
        if (types == null || types.length == 0) {
            if (methods.length == 1) {
                return methods[0];
            }
            // With no signature, several candidates are accepted only if each has the same
            // signature as the first, and pickDeepestMatch then chooses among them; any differing
            // overload throws AmbiguousMatchException.
            if (types == null) {
                for (int i = 1; i < methods.length; i++) {
                    if (!MethodMatcher.sameSignature(methods[i], methods[0])) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }
                return NumberUtil.safeCast(MethodMatcher.pickDeepestMatch(methods, methods.length), MethodInfo.class);
            }
        }
        // The binder is resolved only here, after the shortcuts that do not need it.
        binder = (binder != null) ? binder : RuntimeType.getDefaultBinder();
        return NumberUtil.safeCast(binder.bindSignature(flags, methods, types, modifiers), MethodInfo.class);
    }

    @Override
    public MethodInfo[] getMethods(int flags) {
        // Returns every method the flags allow, with no name, arity or signature filter.
        return collectMethods(null, flags, 3, null, false);
    }

    @Override
    public FieldInfo getFieldInfo(String name, int flags) {

        if (name == null) {
            throw new ArgumentNullException();
        }

        // Single-element arrays let normalizeNameFilter return the rewritten name and lookup mode.
        // The four-argument overload turns off prefix search, so a trailing '*' is treated as part
        // of the name.
        String[] filterHolder = {name};
        boolean[] ignoreCaseHolder = {false};
        int[] lookupHolder = {0};
        normalizeNameFilter(flags, filterHolder, ignoreCaseHolder, lookupHolder);

        String filter = filterHolder[0];
        int lookup = lookupHolder[0];
        GenericList2 candidates = getCache().findFields(lookup, filter);
        FieldInfo found = null;
        boolean conflict = false;
        // Flipping bit 2 before the subset test means a field whose position bits include 2 passes
        // only when the caller left bit 2 clear; fields without bit 2 are unaffected.
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            RuntimeField field = (RuntimeField) candidates.getAt(idx);

            // A field matches when all of its position bits are also set in flags.
            if ((flags & field.getPosition()) == field.getPosition()) {
                // Two matches from the same declaring type are ambiguous at once. Two matches from
                // interfaces only set conflict, which matters only if the final choice is still
                // declared on an interface.
                if (found != null) {
                    if (field.getDeclaringType() == found.getDeclaringType()) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }

                    if (found.getDeclaringType().isInterface() && field.getDeclaringType().isInterface()) {
                        conflict = true;
                    }
                }
                // A new match replaces the current one when its declaring type is a subclass of
                // the current one's, or when the current one is declared on an interface. So class
                // fields win over interface fields, and the more derived class wins in either
                // visiting order.
                if (found == null || field.getDeclaringType().isSubclassOf(found.getDeclaringType())
                        || found.getDeclaringType().isInterface()) {
                    found = field;
                }
            }
        }

        // conflict can only become true after a first match, so found is non-null here.
        if (conflict && found.getDeclaringType().isInterface()) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return found;
    }

    @Override
    public FieldInfo[] getFields(int flags) {
        return collectFields(null, flags, false);
    }

    @Override
    protected MethodBase3 findPropertyCore(String name, int flags, Binder binder, RuntimeType returnType,
                                           RuntimeType[] types, FlagSet[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        // When types is given, only properties with exactly that many parameters remain.
        MethodBase3[] properties = collectProperties(name, flags, types, false);
        binder = (binder != null) ? binder : RuntimeType.getDefaultBinder();

        if (properties.length == 0) {
            return null;
        }

        // Without a parameter list, a single candidate is returned only if returnType is null or
        // is the identical RuntimeType instance. Several candidates with no returnType are
        // ambiguous, while several with a returnType go on to the matching below.
        if (types == null || types.length == 0) {
            if (properties.length == 1) {
                return (returnType == null || returnType == properties[0].getReturnType()) ? properties[0] : null;
            }

            if (returnType == null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
        }

        // As in constructor lookup, bit 0x10000 selects MethodMatcher.selectUniqueProperty over
        // the binder.
        if ((flags & 0x10000) != 0) {
            return MethodMatcher.selectUniqueProperty(properties, returnType, types, modifiers);
        }
        return binder.bindProperty(flags, properties, returnType, types, modifiers);
    }

    @Override
    public MethodBase3[] getProperties(int flags) {
        return collectProperties(null, flags, null, false);
    }

    @Override
    public Class getHandle() {
        // The original class, so a primitive stays primitive here even though queries use its
        // wrapper.
        return this.sourceClass;
    }

    @Override
    public ResourceProvider getAssembly() {
        return ResourceProvider.getInstance();
    }

    @Override
    public String getFullName() {
        // Class.getName is used, so a nested class reports a binary name such as Outer$Inner, and
        // arrays report JVM descriptors such as [I.
        return getHandle().getName();
    }

    @Override
    public String getNamespaceName() {
        // A null package, as for a primitive class, yields an empty string.
        Package pkg = getHandle().getPackage();
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public TypeMetadata getDeclaringTypeInfo() {
        return null;
    }

    @Override
    public String getName3() {
        // Simple name of the original class; matchesName compares prefixes against this value.
        return getHandle().getSimpleName();
    }

    @Override
    public RuntimeType getMemberType() {
        // For a ClassType this returns the same object as getDeclaringType, so matchesMember never
        // counts a ClassType as declared elsewhere.
        return getDeclaringType();
    }

    @Override
    public RuntimeType getDeclaringType() {
        return this.declaringType;
    }

    @Override
    public RuntimeType getType() {
        return this.wrapperType;
    }

    @Override
    public RuntimeType[] getNestedTypesByFlags(int flags) {
        return collectNestedTypes(null, flags, false);
    }

    @Override
    public RuntimeType findNestedType(String name, int flags) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] typeName = {""};
        String[] namespace = {""};
        boolean[] ignoreCaseHolder = {false};
        int[] lookupHolder = {0};
        // Bit 8 is cleared so that it plays no part in the type match.
        flags &= ~8;
        // A dotted name restricts matches to that namespace, while a plain name leaves the
        // namespace null and accepts any namespace. Example: pkg.Inner looks for Inner in
        // namespace pkg.
        splitQualifiedName(name, typeName, namespace);
        String targetNamespace = namespace[0];
        // Prefix search is off here, so '*' is matched literally.
        normalizeNameFilter(flags, typeName, ignoreCaseHolder, lookupHolder);
        int lookup = lookupHolder[0];
        String filter = typeName[0];

        // Only the declared-type list is searched, unlike findType, which uses the inherited-type
        // list.
        GenericList2 candidates = getCache().findDeclaredTypes(lookup, filter);
        ClassType found = null;

        for (int idx = 0; idx < candidates.size(); idx++) {
            ClassType type = (ClassType) candidates.getAt(idx);

            if (matchesType(type, flags, filter, false, targetNamespace)) {
                // Any second match throws; no candidate is preferred over another.
                if (found != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                found = type;
            }
        }
        return found;
    }

    @Override
    public AccessorMember findField(String name, int flags) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] filterHolder = {name};
        boolean[] ignoreCaseHolder = {false};
        int[] lookupHolder = {0};
        normalizeNameFilter(flags, filterHolder, ignoreCaseHolder, lookupHolder);

        String expectedName = filterHolder[0];
        int lookup = lookupHolder[0];

        GenericList2 matchedProperties = getCache().findProperties(lookup, expectedName);
        RuntimeProperty found = null;
        // Same bit-2 flip as in getFieldInfo, here applied against each property's modifier bits.
        flags ^= 2;

        for (int idx = 0; idx < matchedProperties.size(); idx++) {
            RuntimeProperty property = (RuntimeProperty) matchedProperties.getAt(idx);

            if ((flags & property.getModifiers()) == property.getModifiers()) {
                // Unlike getFieldInfo, any second match throws, whatever its declaring type.
                if (found != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                found = property;
            }
        }
        return found;
    }

    @Override
    public AccessorMember[] getFieldsByFlags(int flags) {
        // Returns the same entries findField searches, with no name filter.
        return collectMethodBindings(null, flags, false);
    }

    @Override
    public RuntimeType findType(String name, boolean ignoreCase) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        // Bits 16 and 32 admit both public and non-public types. Bit 1 adds case-insensitive
        // matching, which makes normalizeNameFilter lower-case the name.
        int flags = 16 + 32;
        flags &= ~8;

        if (ignoreCase) {
            flags |= 1;
        }

        String[] typeName = {""};
        String[] namespace = {""};
        splitQualifiedName(name, typeName, namespace);
        String targetNamespace = namespace[0];
        int[] lookupHolder = {0};
        boolean[] ignoreCaseHolder = {ignoreCase};
        normalizeNameFilter(flags, typeName, ignoreCaseHolder, lookupHolder);
        String filter = typeName[0];
        int lookup = lookupHolder[0];

        // Uses the cache's inherited-type list rather than the declared-type list that
        // findNestedType uses.
        GenericList2 candidates = getCache().findInheritedTypes(lookup, filter);
        ClassType found = null;

        for (int idx = 0; idx < candidates.size(); idx++) {
            ClassType type = (ClassType) candidates.getAt(idx);

            if (matchesType(type, flags, filter, false, targetNamespace)) {
                if (found != null) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                } else {
                    found = type;
                }
            }
        }
        return found;
    }

    @Override
    public RuntimeType[] getAllNestedTypes() {
        // Mode 0 with a null filter takes every entry of the inherited-type list, with no
        // visibility or name filter applied.
        GenericList2 types = getCache().findInheritedTypes(0, null);
        RuntimeType[] result = new RuntimeType[types.size()];


        for (int idx = 0; idx < result.length; idx++)
            result[idx] = (RuntimeType) types.getAt(idx);

        return result;
    }

    @Override
    public Object invokeMember(String name, int flags, Binder binder, Object target, Object[] args,
                               FlagSet[] modifiers, Culture culture, String[] namedParameters) {
        throw new NotImplementedException();
    }

    /**
     * Bits 0x20, 0x80 and 0x100 mark interface, non-interface abstract and final classes. The low
     * three bits hold one visibility code rather than separate flags: 2, 3, 4 or 5 for a public,
     * private, protected or package-private nested class, 1 for a public top-level class and 0
     * otherwise. Example: a public final nested class gives 0x100|0x2 = 0x102.
     */
    private int computeModifiers() {
        int flags = 0;
        int modifiers = this.runtimeClass.getModifiers();

        if (this.runtimeClass.isInterface()) {
            flags |= 0x20;
        }

        // Java marks interfaces abstract in their modifiers, so the interface test keeps 0x80 off
        // them.
        if (Modifier.isAbstract(modifiers) && !this.runtimeClass.isInterface()) {
            flags |= 0x80;
        }

        if (Modifier.isFinal(modifiers)) {
            flags |= 0x100;
        }

        // Only one branch of each chain runs, so exactly one visibility code is set in the low
        // bits.
        if (this.runtimeClass.getDeclaringClass() != null) {
            if (Modifier.isPublic(modifiers)) {
                flags |= 0x2;
            } else if (Modifier.isPrivate(modifiers)) {
                flags |= 0x3;
            } else if (Modifier.isProtected(modifiers)) {
                flags |= 0x4;
            } else {
                flags |= 0x5;
            }
        } else {
            if (Modifier.isPublic(modifiers)) {
                flags |= 0x1;
            }
        }
        return flags;
    }

    // Splits "namespace.Type" at the last dot; without a dot the whole text is the type name.
    private static void splitQualifiedName(String fullName, String[] typeName,
                                           String[] namespace) {
        // Both outputs start as null, so a null fullName leaves the namespace null, which
        // matchesType treats as accepting any namespace.
        typeName[0] = null;
        namespace[0] = null;
        if (fullName != null) {
            int dot = StringHelper.lastIndexOfComparison(fullName, ".", (short) 4);
            if (dot != -1) {
                namespace[0] = StringHelper.substringRange(fullName, 0, dot);
                // nameLength counts the characters after the dot and is passed as the length of
                // the type name. Example: a.b.C gives dot 3, namespace a.b, nameLength 1 and
                // typeName C; pkg. gives an empty type name.
                int nameLength = fullName.length() - namespace[0].length() - 1;
                if (nameLength != 0) {
                    typeName[0] = StringHelper.substringRange(fullName, dot + 1, nameLength);
                } else {
                    typeName[0] = "";
                }
            } else {
                typeName[0] = fullName;
            }
        }
    }

    /**
     * Lists nested types that pass the flags and, when a name is given, the name. Bit 8 is cleared
     * first, and any namespace split from the name must equal each type's namespace.
     */
    private RuntimeType[] collectNestedTypes(String name, int flags,
                                             boolean searchWithName) {

        String[] typeName = {""};
        String[] namespace = {""};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};

        flags &= ~8;
        splitQualifiedName(name, typeName, namespace);
        String qualifiedNamespace = namespace[0];
        normalizeNameFilter(flags, typeName, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        int mode = modeHolder[0];
        String filter = typeName[0];
        boolean prefixLookup = prefixHolder[0];

        GenericList2 types = new GenericList2<>();
        // The cache narrows candidates by mode and filter; matchesType then applies the
        // visibility, prefix and namespace tests.
        GenericList2 candidates = getCache().findDeclaredTypes(mode, filter);

        for (int idx = 0; idx < candidates.size(); idx++) {
            ClassType type = (ClassType) candidates.getAt(idx);
            if (matchesType(type, flags, filter, prefixLookup, qualifiedNamespace)) {
                types.add3(type);
            }
        }

        return (RuntimeType[]) types.toArray(new RuntimeType[0]);
    }

    /**
     * Each cached candidate must have every slot bit present in flags after the bit-2 flip, must
     * fit the arity mask and parameter list through matchesParameters, and in prefix mode must
     * start with the filter.
     */
    private MethodInfo[] collectMethods(String name, int flags,
                                        int mask, RuntimeType[] types,
                                        boolean searchWithName) {

        String[] filterHolder = {name};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};
        normalizeNameFilter(flags, filterHolder, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        String filter = filterHolder[0];
        boolean prefixLookup = prefixHolder[0];
        boolean ignoreCase = ignoreCaseHolder[0];
        int mode = modeHolder[0];

        GenericList2 methods = new GenericList2<>();
        GenericList2 candidates = getCache().findMethods(mode, filter);
        // The flip happens after normalizeNameFilter has read bit 1, and before the slot test and
        // matchesParameters, which therefore receive the flipped value.
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            RuntimeMethodInfo method = (RuntimeMethodInfo) candidates.getAt(idx);

            if ((flags & method.getSlot()) == method.getSlot() &&
                    matchesParameters(method, flags, mask, types)) {
                if (prefixLookup) {
                    if (matchesName(method, filter, ignoreCase)) {
                        methods.add3(method);
                    }
                } else {
                    methods.add3(method);
                }
            }
        }

        return (MethodInfo[]) methods.toArray(new MethodInfo[0]);
    }

    /**
     * Applies the same filtering as collectMethods, using each constructor's position bits and the
     * cache's constructor list.
     */
    private ConstructorMethod[] collectConstructors(String name, int flags,
                                                    int mask, RuntimeType[] types,
                                                    boolean searchWithName) {

        String[] filterHolder = {name};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};
        normalizeNameFilter(flags, filterHolder, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        String filter = filterHolder[0];
        boolean prefixLookup = prefixHolder[0];
        boolean ignoreCase = ignoreCaseHolder[0];
        int mode = modeHolder[0];

        GenericList2 constructors = new GenericList2<>();
        GenericList2 candidates = getCache().findConstructors(mode, filter);
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            RuntimeConstructor constructor = (RuntimeConstructor) candidates.getAt(idx);

            if ((flags & constructor.getPosition()) == constructor.getPosition() &&
                    matchesParameters(constructor, flags, mask, types)) {
                if (prefixLookup) {
                    if (matchesName(constructor, filter, ignoreCase)) {
                        constructors.add3(constructor);
                    }
                } else {
                    constructors.add3(constructor);
                }
            }
        }

        return (ConstructorMethod[]) constructors.toArray(new ConstructorMethod[0]);
    }

    // Lower-cases the name for case-insensitive lookup (flag 1) and, when allowed,
    // turns a trailing '*' into a prefix search.
    private static void normalizeNameFilter(int flags,
                                            String[] in, boolean allowPrefix, boolean[] prefixLookup,
                                            boolean[] ignoreCase, int[] mode) {
        // The two boolean outputs are reset first, while mode is always written by one of the
        // branches below.
        prefixLookup[0] = false;
        ignoreCase[0] = false;

        // Example: Get* with bit 1 set and prefix allowed becomes get, with ignoreCase true,
        // prefixLookup true and mode 0. Without bit 1 and without '*', Get keeps its case and gets
        // mode 1. A null name gives mode 0.
        if (in[0] != null) {
            if ((flags & 1) != 0) {
                in[0] = StringHelper.toLowerCulture(in[0], Culture.getInvariantCulture());
                ignoreCase[0] = true;
                mode[0] = 2;
            } else {
                mode[0] = 1;
            }
            // Lower-casing happens before the '*' is removed. Prefix mode overrides mode 2, but
            // ignoreCase stays true, so matchesName also lower-cases the member names.
            if (allowPrefix && StringHelper.endsWithComparison(in[0], "*", (short) 4)) {
                in[0] = StringHelper.substringRange(in[0], 0, in[0].length() - 1);
                prefixLookup[0] = true;
                mode[0] = 0;
            }
        } else {
            mode[0] = 0;
        }
    }

    private static void normalizeNameFilter(int flags,
                                            String[] in, boolean[] ignoreCase,
                                            int[] mode) {
        // A throwaway holder takes the prefix result, which is always false here because prefix
        // search is turned off.
        normalizeNameFilter(flags, in, false, new boolean[]{false}, ignoreCase, mode);
    }

    private static boolean matchesType(RuntimeType type, int flags,
                                       String nameFilter, boolean prefixLookup, String namespace) {
        // A type counts as public when it is nested-public or public, as internal when it is
        // nested-assembly, and never as static. The prefix test uses the same filter as the name
        // lookup.
        if (!matchesMember(type, flags, type.isNestedPublic() || type.isPublic(),
                type.isNestedAssembly(), false, nameFilter, prefixLookup)) {
            return false;
        }

        // A null namespace accepts every type; otherwise the names must be equal exactly, with no
        // case folding even when bit 1 is set.
        return namespace == null || type.getNamespaceName().equals(namespace);
    }

    /**
     * Tests one member against the flags in a fixed order: visibility bit, declared-elsewhere bit,
     * static or instance bits, name prefix, then a final rule for inherited internal instance
     * members. The first failed test returns false.
     */
    private static boolean matchesMember(MemberInfo member, int flags,
                                         boolean isPublic, boolean isInternal,
                                         boolean isStatic, String name, boolean prefixLookup) {

        // Public members need bit 16; all others need bit 32.
        if (isPublic) {
            if ((flags & 16) == 0) {
                return false;
            }
        } else {
            if ((flags & 32) == 0) {
                return false;
            }
        }

        // A member counts as declared elsewhere when its declaring type differs from the type
        // getMemberType reports, and bit 2 then excludes it.
        boolean isDeclaredElsewhere = member.getDeclaringType() != member.getMemberType();

        if ((flags & 2) != 0 && isDeclaredElsewhere) {
            return false;
        }

        // Member kinds 32 and 128 skip the static and instance checks. A static member needs bit
        // 8, and a static member declared elsewhere also needs bit 64; an instance member needs
        // bit 4.
        if (member.getMemberKind() != 32 &&
                member.getMemberKind() != 128) {
            if (isStatic) {
                if ((flags & 64) == 0 && isDeclaredElsewhere) {
                    return false;
                }

                if ((flags & 8) == 0) {
                    return false;
                }
            } else {
                if ((flags & 4) == 0) {
                    return false;
                }
            }
        }

        // Bit 1 makes the prefix comparison case-insensitive.
        if (prefixLookup && !matchesName(member, name, (flags & 1) != 0)) {
            return false;
        }

        // When bit 2 is clear, bits 32 and 4 are set, and the member is an inherited internal
        // instance member, it is kept only if it is a MethodInfo that is virtual or abstract.
        if ((flags & 2) == 0 && isDeclaredElsewhere && isInternal &&
                (flags & 32) != 0 && !isStatic &&
                (flags & 4) != 0) {
            MethodInfo method = NumberUtil.safeCast(member, MethodInfo.class);

            if (method == null) {
                return false;
            }

            if (!method.isVirtual() && !method.isAbstract()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a method against an arity mask and an optional list of parameter types; a null types
     * array skips the second part.
     */
    private static boolean matchesParameters(MethodBase2 method,
                                             int flags, int mask, RuntimeType[] types) {
        // Mask 3 accepts any arity. Otherwise mask bit 2 requires arity bit 2, and mask bit 1
        // requires arity bit 1. Example: mask 1 against a method with arity 2 fails.
        if ((mask & 3) != 3) {
            if ((mask & 2) != 0 && (method.getArity() & 2) == 0) {
                return false;
            }
            if ((mask & 1) != 0 && (method.getArity() & 1) == 0) {
                return false;
            }
        }

        if (types != null) {
            ParameterInfo[] parameters = method.getParameters();

            // A count mismatch is allowed only if flags carry at least one bit of 13056. Then more
            // types than parameters also needs arity bit 2, and fewer types needs bit 262144 plus
            // an optional parameter at the first position not supplied; in every other case the
            // method is rejected.
            if (types.length != parameters.length) {
                if ((flags & 13056) == 0) {
                    return false;
                }

                boolean mismatch = false;
                if (types.length > parameters.length) {
                    if ((method.getArity() & 2) == 0) {
                        mismatch = true;
                    }
                } else if ((flags & 262144) == 0) {
                    mismatch = true;
                } else if (!parameters[types.length].isOptional()) {
                    mismatch = true;
                }

                if (mismatch) {
                    if (parameters.length != 0) {
                        if (types.length < parameters.length - 1) {
                            return false;
                        }
                        if (!parameters[parameters.length - 1].getParameterType().isPointerOrArray()) {
                            return false;
                        }
                    }
                    return false;
                }
            } else if ((flags & 0x10000) != 0 && (flags & 256) == 0) {
                for (int idx = 0; idx < parameters.length; idx++) {
                    if (types[idx] != null && !(parameters[idx].getParameterType() == types[idx])) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private static boolean matchesName(MemberInfo member,
                                       String name, boolean ignoreCase) {
        // normalizeNameFilter has already lower-cased the filter when ignoreCase is true, so only
        // the member name is lowered here.
        if (ignoreCase) {
            if (!StringHelper.startsWithComparison(StringHelper.toLowerCulture(member.getName3(), Culture.getInvariantCulture()), name, (short) 4)) {
                return false;
            }
        } else {
            if (!StringHelper.startsWithComparison(member.getName3(), name, (short) 4)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Created on the first call from runtimeClass and then kept, so all later lookups on this
     * object share one cache.
     */
    private MemberResolver2 getCache() {
        if (this.cache == null) {
            this.cache = new MemberResolver2(this.runtimeClass);
        }
        return this.cache;
    }

    /**
     * Filters the cache's overload list. A candidate needs all its slot bits in flags after the
     * bit-2 flip, a name prefix match in prefix mode, and, when types is given, exactly
     * types.length parameters.
     */
    private MethodBase3[] collectProperties(String name, int flags,
                                            RuntimeType[] types,
                                            boolean searchWithName) {
        String[] filterHolder = {name};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};
        normalizeNameFilter(flags, filterHolder, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        String filter = filterHolder[0];
        boolean prefixLookup = prefixHolder[0];
        boolean ignoreCase = ignoreCaseHolder[0];
        int mode = modeHolder[0];

        GenericList2 properties = new GenericList2<>();
        GenericList2 candidates = getCache().findOverloads(mode, filter);
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            PropertyInfoWrapper candidate = (PropertyInfoWrapper) candidates.getAt(idx);

            if ((flags & candidate.getSlot()) == candidate.getSlot()
                    && (!prefixLookup || matchesName(candidate, filter, ignoreCase))
                    && (types == null || candidate.getParameters().length == types.length)) {
                properties.add3(candidate);
            }
        }
        return (MethodBase3[]) properties.toArray(new MethodBase3[0]);
    }

    /**
     * Follows the collectMethods pattern without parameter checks, testing each field's position
     * bits.
     */
    private FieldInfo[] collectFields(String name, int flags,
                                      boolean searchWithName) {

        String[] filterHolder = {name};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};
        normalizeNameFilter(flags, filterHolder, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        String filter = filterHolder[0];
        boolean prefixLookup = prefixHolder[0];
        boolean ignoreCase = ignoreCaseHolder[0];
        int mode = modeHolder[0];

        GenericList2 fields = new GenericList2<>();
        GenericList2 candidates = getCache().findFields(mode, filter);
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            RuntimeField field = (RuntimeField) candidates.getAt(idx);

            if ((flags & field.getPosition()) == field.getPosition()) {
                if (prefixLookup) {
                    if (matchesName(field, filter, ignoreCase)) {
                        fields.add3(field);
                    }
                } else {
                    fields.add3(field);
                }
            }
        }

        return (FieldInfo[]) fields.toArray(new FieldInfo[0]);
    }

    /**
     * Follows the same pattern over the cache's property entries, testing their modifier bits;
     * findField and getFieldsByFlags read these same entries.
     */
    private AccessorMember[] collectMethodBindings(String name,
                                               int flags, boolean searchWithName) {
        String[] filterHolder = {name};
        boolean[] prefixHolder = {false};
        boolean[] ignoreCaseHolder = {false};
        int[] modeHolder = {0};
        normalizeNameFilter(flags, filterHolder, searchWithName, prefixHolder, ignoreCaseHolder, modeHolder);
        String filter = filterHolder[0];
        boolean prefixLookup = prefixHolder[0];
        boolean ignoreCase = ignoreCaseHolder[0];
        int mode = modeHolder[0];

        GenericList2 entries = new GenericList2<>();
        GenericList2 candidates = getCache().findProperties(mode, filter);
        flags ^= 2;

        for (int idx = 0; idx < candidates.size(); idx++) {
            RuntimeProperty property = (RuntimeProperty) candidates.getAt(idx);

            if ((flags & property.getModifiers()) == property.getModifiers()) {
                if (prefixLookup) {
                    if (matchesName(property, filter, ignoreCase)) {
                        entries.add3(property);
                    }
                } else {
                    entries.add3(property);
                }
            }
        }

        return (AccessorMember[]) entries.toArray(new AccessorMember[0]);
    }

    @Override
    public RuntimeType getDeclaringType2() {
        // Types from the java and sun packages are not resolved further
        String name = getFullName();
        // startsWith is a plain prefix test, so names such as javax.swing.JButton also return
        // null.
        if (name.startsWith("java") || name.startsWith("sun"))
            return null;
        return super.getDeclaringType2();
    }
}
