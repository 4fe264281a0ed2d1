/*
 * Describes a Java class as a ReflectedType and answers member lookups on it. of() hands out one
 * shared instance per class from a concurrent registry. The constructor derives runtimeType (the
 * wrapper for a primitive) and then the attribute flags, which are read from it. Each lookup goes
 * through a candidates method. That method asks the lazily built MemberCache for members by name
 * mode, then keeps those whose flags fit the binding flags and, for methods and constructors, the
 * signature. The find methods then either settle ambiguity themselves or pass several candidates
 * to a Binder, the default one when none is given.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.AmbiguousMatchException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ReflectedType of a Java class. Its members come from a MemberCache, each listed under
 * binding flags (computeFlags); a lookup keeps the members whose flags are all in the requested
 * ones. A primitive class is described by its wrapper class for flags and member lookup, while
 * getClassObject still returns the primitive itself.
 */
public class TypeInfo2 extends ReflectedType {
    /**
     * The registry is held apart from this class, because ReflectedType's own static fields ask
     * for types while this class is still being initialized.
     */
    private static final class Registry {
        /**
         * Keyed by the class passed to of(), so int and its wrapper get separate entries even
         * though both are described through the wrapper.
         */
        static final ConcurrentHashMap<Class<?>, TypeInfo2> TYPES = new ConcurrentHashMap<Class<?>, TypeInfo2>();
    }

    /**
     * The class as given, primitive or not; getClassObject, getName, getFullName and hashCode read
     * it.
     */
    private final Class sourceType;
    /**
     * Equals sourceType except for a primitive, where it is the wrapper class; flags, members,
     * module, base type, enclosing type and annotations are all read from it.
     */
    private final Class runtimeType;
    private final int flags;
    /**
     * Built on first use by getMemberCache and then kept for the life of this instance.
     */
    private MemberCache memberCache;

    public TypeInfo2(Class sourceType) {
        this.sourceType = sourceType;
        // runtimeType must be set before computeAttributeFlags runs, because that method reads
        // only runtimeType.
        this.runtimeType = sourceType.isPrimitive() ? TypeHelper.wrapperOf(sourceType) : sourceType;
        this.flags = computeAttributeFlags();
    }

    /**
     * The one TypeInfo2 of a class; the same instance is returned on every call.
     */
    public static TypeInfo2 of(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        TypeInfo2 type = Registry.TYPES.get(cls);
        // When two threads miss at once, both may build an instance, but putIfAbsent stores only
        // the first. The other thread gets the stored one back and drops its own, so every caller
        // sees one instance per class.
        if (type == null) {
            TypeInfo2 created = new TypeInfo2(cls);
            type = Registry.TYPES.putIfAbsent(cls, created);
            if (type == null) {
                type = created;
            }
        }
        return type;
    }

    /**
     * The flags a member is listed under: 16 public or 32 not, then for a member inherited from a
     * base class 2 plus 64|8 when static or 4 when not, otherwise 8 static or 4 instance.
     */
    public static int computeFlags(boolean isPublic, boolean isInherited, boolean isStatic) {
        // Example: a public static member inherited from a base class gives 16|2|64|8 = 90; a
        // non-public instance member declared here gives 32|4 = 36.
        int result = isPublic ? 16 : 32;
        if (isInherited) {
            result |= 2;
            result |= isStatic ? (64 | 8) : 4;
        } else {
            result |= isStatic ? 8 : 4;
        }
        return result;
    }

    /**
     * 0x20 interface, 0x80 abstract class, 0x100 final; the low bits are 1 for a public top-level
     * class and 2 to 5 for a nested public, private, protected or package-private class.
     */
    private int computeAttributeFlags() {
        int result = 0;
        int modifiers = runtimeType.getModifiers();
        if (runtimeType.isInterface()) {
            result |= 0x20;
        }
        // Java reports interfaces as abstract too, so the abstract bit is left off for them: an
        // interface gets 0x20, not 0x20|0x80.
        if (Modifier.isAbstract(modifiers) && !runtimeType.isInterface()) {
            result |= 0x80;
        }
        if (Modifier.isFinal(modifiers)) {
            result |= 0x100;
        }
        // A nested class takes one of 2 to 5 from its own access modifier, while a non-public
        // top-level class keeps low bits 0. Example: a public static final nested class yields
        // 0x100|2 = 0x102.
        if (runtimeType.getDeclaringClass() != null) {
            if (Modifier.isPublic(modifiers)) {
                result |= 2;
            } else if (Modifier.isPrivate(modifiers)) {
                result |= 3;
            } else if (Modifier.isProtected(modifiers)) {
                result |= 4;
            } else {
                result |= 5;
            }
        } else if (Modifier.isPublic(modifiers)) {
            result |= 1;
        }
        return result;
    }

    private MemberCache getMemberCache() {
        if (memberCache == null) {
            // Members are collected from runtimeType, so a primitive lists the members of its
            // wrapper class.
            memberCache = new MemberCache(runtimeType);
        }
        return memberCache;
    }

    // ---------------------------------------------------------------- identity

    @Override
    public Class getClassObject() {
        return sourceType;
    }

    @Override
    public ModuleInfo getModule() {
        // For a primitive this reports the module of the wrapper class.
        return new ModuleInfo(runtimeType);
    }

    @Override
    public String getName() {
        // Taken from the class as given, so a primitive keeps its own name, such as int.
        return sourceType.getSimpleName();
    }

    @Override
    public String getFullName() {
        return sourceType.getName();
    }

    @Override
    protected int getAttributeFlags() {
        return flags;
    }

    @Override
    public ReflectedType getBaseType() {
        // Null when runtimeType has no superclass, as for Object and for interfaces; a primitive
        // reports its wrapper's superclass.
        return runtimeType.getSuperclass() == null ? null : of(runtimeType.getSuperclass());
    }

    /**
     * The enclosing class of a nested class, null for a top-level one.
     */
    @Override
    public ReflectedType getSuperclass() {
        return runtimeType.getDeclaringClass() == null ? null : of(runtimeType.getDeclaringClass());
    }

    @Override
    public ReflectedType getDeclaringType() {
        // This and getReflectedType both give the enclosing class, null for a top-level class.
        return getSuperclass();
    }

    @Override
    public ReflectedType getReflectedType() {
        return getSuperclass();
    }

    /**
     * The wrapper's type for a primitive, this type otherwise.
     */
    @Override
    public ReflectedType getRootElementType() {
        // Example: for int this returns the shared TypeInfo2 of the wrapper class, so comparisons
        // treat int like its wrapper.
        return sourceType.isPrimitive() ? of(runtimeType) : this;
    }

    @Override
    protected boolean checkGenericType() {
        // True only when the class declares type parameters of its own.
        return runtimeType.getTypeParameters().length > 0;
    }

    /**
     * Primitives and the value-like classes (those deriving from ObjectBase) are structures.
     */
    @Override
    protected boolean checkStructure() {
        return sourceType.isPrimitive() || ObjectBase.class.isAssignableFrom(runtimeType);
    }

    @Override
    protected boolean checkEnumeration() {
        // EnumBase itself is excluded; only classes deriving from it count as enumerations.
        return EnumBase.class.isAssignableFrom(runtimeType) && runtimeType != EnumBase.class;
    }

    /**
     * For an array, the type of its elements one level down; null otherwise.
     */
    @Override
    public ReflectedType getGenericTypeDefinition() {
        // Only one level is removed: for int[][] this gives the type of int[], not of int.
        return runtimeType.isArray() ? of(runtimeType.getComponentType()) : null;
    }

    @Override
    public ReflectedType getElementType() {
        return runtimeType.isArray() ? of(runtimeType.getComponentType()) : null;
    }

    // ---------------------------------------------------------------- attributes

    @Override
    public boolean isDefined(ReflectedType attributeType, boolean inherit) {
        // A null attributeType is refused here, before CustomAttributeHelper is asked.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        return CustomAttributeHelper.isDefined(this, attributeType, inherit);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passes Object's type as the attribute type filter.
        return CustomAttributeHelper.getCustomAttributes(this, of(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        return CustomAttributeHelper.getCustomAttributes(this, attributeType, inherit);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Read from runtimeType, so a primitive reports its wrapper's annotations.
        return runtimeType.getAnnotations();
    }

    // ---------------------------------------------------------------- name filters

    /**
     * Sets mode[0] to 1 (exact name), 2 (case-insensitive, with flag 1; the name is lower-cased)
     * or 0 (no name); with prefix allowed, a trailing '*' makes the rest a prefix (mode 0,
     * prefix[0] true).
     */
    private static String parseName(String name, int bindingAttr, boolean prefixAllowed, int[] mode, boolean[] prefix) {
        // Both out-parameters are written on every path, so a caller never reads a value left over
        // from before.
        prefix[0] = false;
        if (name == null) {
            mode[0] = 0;
            return null;
        }
        if ((bindingAttr & 1) != 0) {
            mode[0] = 2;
            // The key is lower-cased once here, and matchesPrefix lower-cases member names the
            // same way, so both sides compare in one case.
            name = StringHelper.toLowerInvariant(name);
        } else {
            mode[0] = 1;
        }
        // Example: "get*" with a prefix allowed becomes key "get", with mode 0 and prefix[0] true.
        // The caller then checks each member name with matchesPrefix.
        if (prefixAllowed && name.endsWith("*")) {
            name = name.substring(0, name.length() - 1);
            prefix[0] = true;
            mode[0] = 0;
        }
        return name;
    }

    private static boolean matchesPrefix(String memberName, String prefix, int bindingAttr) {
        if ((bindingAttr & 1) != 0) {
            return StringHelper.toLowerInvariant(memberName).startsWith(prefix);
        }
        return memberName.startsWith(prefix);
    }

    /**
     * Flag 2 (declared only) is inverted before the test, so members listed as inherited pass
     * only when the caller did not ask for declared members only; every flag a member carries
     * must be among the requested ones.
     */
    private static boolean flagsMatch(int bindingAttr, int memberFlags) {
        // Example: bindingAttr 16|4|8 = 28 becomes 30. A declared public instance member (20)
        // passes, since 30&20 = 20, and an inherited one (22) passes too. With flag 2 requested,
        // 30 becomes 28, 28&22 = 20 ≠ 22, and the inherited member is dropped.
        int requested = bindingAttr ^ 2;
        return (requested & memberFlags) == memberFlags;
    }

    /**
     * Checks the calling convention and, when types is given, the parameter count and, with flag
     * 0x10000 (exact binding), the exact parameter types.
     */
    private static boolean matchesSignature(EnclosingMember member, int bindingAttr, int callConvention,
            ReflectedType[] types) {
        // A call convention with both low bits set skips this test; otherwise each low bit that is
        // set must also be set in the member's flags.
        if ((callConvention & 3) != 3) {
            if ((callConvention & 2) != 0 && (member.getFlags() & 2) == 0) {
                return false;
            }
            if ((callConvention & 1) != 0 && (member.getFlags() & 1) == 0) {
                return false;
            }
        }
        // Null types skips all parameter checks; a non-null array must match the parameter count
        // exactly, even when it is empty.
        if (types != null) {
            ParameterInfo[] parameters = member.parameterList();
            if (types.length != parameters.length) {
                return false;
            }
            // Exact type comparison applies only with 0x10000 and without 0x100, and a null entry
            // in types matches any parameter type.
            if ((bindingAttr & 0x10000) != 0 && (bindingAttr & 0x100) == 0) {
                for (int i = 0; i < parameters.length; i++) {
                    if (types[i] != null && !parameters[i].getParameterType().equalsType(types[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- candidates

    private ConstructorMember[] methodCandidates(String name, int bindingAttr, int callConvention,
            ReflectedType[] types, boolean prefixAllowed) {
        int[] mode = new int[1];
        boolean[] prefix = new boolean[1];
        String key = parseName(name, bindingAttr, prefixAllowed, mode, prefix);
        ObjectList<ConstructorMember> list = new ObjectList<ConstructorMember>();
        // The cache narrows by name mode and key; binding flags, signature and any prefix are
        // filtered here.
        ObjectList<ReflectedMethod> all = getMemberCache().getMethods(mode[0], key);
        for (int i = 0; i < all.size(); i++) {
            ReflectedMethod m = all.get_Item(i);
            // Methods are tested with their slot value as the member flags, the same way
            // constructors and fields are.
            if (flagsMatch(bindingAttr, m.getSlot()) && matchesSignature(m, bindingAttr, callConvention, types)
                    && (!prefix[0] || matchesPrefix(m.getName(), key, bindingAttr))) {
                list.addItem(m);
            }
        }
        return list.toArray(new ConstructorMember[0]);
    }

    private MethodMember[] constructorCandidates(int bindingAttr, int callConvention, ReflectedType[] types) {
        ObjectList<MethodMember> list = new ObjectList<MethodMember>();
        // Constructors are fetched without a name, so every constructor the cache holds is tested.
        ObjectList<ReflectedConstructor> all = getMemberCache().getConstructors(0, null);
        for (int i = 0; i < all.size(); i++) {
            ReflectedConstructor c = all.get_Item(i);
            if (flagsMatch(bindingAttr, c.getSlot()) && matchesSignature(c, bindingAttr, callConvention, types)) {
                list.addItem(c);
            }
        }
        return list.toArray(new MethodMember[0]);
    }

    private FieldMember[] fieldCandidates(String name, int bindingAttr, boolean prefixAllowed) {
        int[] mode = new int[1];
        boolean[] prefix = new boolean[1];
        String key = parseName(name, bindingAttr, prefixAllowed, mode, prefix);
        ObjectList<FieldMember> list = new ObjectList<FieldMember>();
        ObjectList<ReflectedField> all = getMemberCache().getFields(mode[0], key);
        for (int i = 0; i < all.size(); i++) {
            ReflectedField f = all.get_Item(i);
            if (flagsMatch(bindingAttr, f.getSlot()) && (!prefix[0] || matchesPrefix(f.getName(), key, bindingAttr))) {
                list.addItem(f);
            }
        }
        return list.toArray(new FieldMember[0]);
    }

    private ReflectedMember[] propertyCandidates(String name, int bindingAttr, ReflectedType[] types,
            boolean prefixAllowed) {
        int[] mode = new int[1];
        boolean[] prefix = new boolean[1];
        String key = parseName(name, bindingAttr, prefixAllowed, mode, prefix);
        ObjectList<ReflectedMember> list = new ObjectList<ReflectedMember>();
        ObjectList<PropertyInfo> all = getMemberCache().getProperties(mode[0], key);
        for (int i = 0; i < all.size(); i++) {
            PropertyInfo p = all.get_Item(i);
            if (!flagsMatch(bindingAttr, p.getFlags()) || (prefix[0] && !matchesPrefix(p.getName(), key, bindingAttr))) {
                continue;
            }
            // An empty types array keeps only properties without index parameters; null skips the
            // check.
            if (types != null && p.getParameters().length != types.length) {
                continue;
            }
            list.addItem(p);
        }
        return list.toArray(new ReflectedMember[0]);
    }

    private EventMember[] eventCandidates(String name, int bindingAttr) {
        int[] mode = new int[1];
        String key = parseName(name, bindingAttr, false, mode, new boolean[1]);
        // Events are not filtered by binding flags; bindingAttr only decides, through flag 1,
        // whether the name is matched without regard to case.
        ObjectList<SyntheticMember> all = getMemberCache().getEvents(mode[0], key);
        return all.toArray(new EventMember[0]);
    }

    private ReflectedType[] nestedCandidates(String name, int bindingAttr) {
        int[] mode = new int[1];
        String key = parseName(name, bindingAttr, false, mode, new boolean[1]);
        ObjectList<TypeInfo2> all = getMemberCache().getNestedTypes(mode[0], key);
        ObjectList<ReflectedType> list = new ObjectList<ReflectedType>();
        for (int i = 0; i < all.size(); i++) {
            TypeInfo2 t = all.get_Item(i);
            // Nested types are kept by access alone: 0x10 in bindingAttr admits public ones and
            // 0x20 the others, while the static, instance and declared-only flags play no part.
            boolean isPublic = t.isPublic() || t.isNestedPublic();
            if ((bindingAttr & (isPublic ? 0x10 : 0x20)) != 0) {
                list.addItem(t);
            }
        }
        return list.toArray(new ReflectedType[0]);
    }

    // ---------------------------------------------------------------- lookups

    @Override
    protected MethodMember findConstructor(int bindingAttr, Binder binder, int callConvention, ReflectedType[] types,
            ParameterModifier[] modifiers) {
        MethodMember[] candidates = constructorCandidates(bindingAttr, callConvention, types);
        if (candidates.length == 0) {
            return null;
        }
        // Shortcut: an empty types array and a single parameterless candidate return that
        // constructor without a binder.
        if (types.length == 0 && candidates.length == 1 && candidates[0].parameterList().length == 0) {
            return candidates[0];
        }
        if (binder == null) {
            binder = getDefaultBinder();
        }
        // Several candidates, or a single one that takes parameters, go to the binder, whose
        // choice is cast to MethodMember.
        return (MethodMember) binder.selectMethod(bindingAttr, candidates, types, modifiers);
    }

    @Override
    public MethodMember[] findConstructors(int bindingAttr) {
        return constructorCandidates(bindingAttr, 3, null);
    }

    /**
     * With no types, several same-named methods are accepted only when they share one signature
     * (the most derived one is returned); otherwise the binder chooses by the types.
     */
    @Override
    protected ConstructorMember findMethod(String name, int bindingAttr, Binder binder, int callConvention,
            ReflectedType[] types, ParameterModifier[] modifiers) {
        ConstructorMember[] candidates = methodCandidates(name, bindingAttr, callConvention, types, false);
        if (candidates.length == 0) {
            return null;
        }
        // A single candidate is returned at once when no types narrow the search. An empty types
        // array with several candidates goes on to the binder.
        if (types == null || types.length == 0) {
            if (candidates.length == 1) {
                return candidates[0];
            }
            if (types == null) {
                // With null types, every candidate must share the first one's signature, otherwise
                // the lookup fails as ambiguous.
                for (int i = 1; i < candidates.length; i++) {
                    if (!DefaultBinder.haveSameSignature(candidates[i], candidates[0])) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }
                // All candidates share one signature here, so the most derived of them is
                // returned.
                return (ConstructorMember) DefaultBinder.findMostDerived(candidates, candidates.length);
            }
        }
        if (binder == null) {
            binder = getDefaultBinder();
        }
        return (ConstructorMember) binder.selectMethod(bindingAttr, candidates, types, modifiers);
    }

    @Override
    public ConstructorMember[] findMethods(int bindingAttr) {
        return methodCandidates(null, bindingAttr, 3, null, false);
    }

    /**
     * A field declared in a subclass hides one of the same name in a base class; two of the same
     * name declared by one class are ambiguous.
     */
    @Override
    public FieldMember findField(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        FieldMember selected = null;
        for (FieldMember match : fieldCandidates(name, bindingAttr, false)) {
            // Each match is compared only with the field kept so far. One declared by the same
            // type is ambiguous; otherwise the later match replaces the kept field when the kept
            // field's declaring type isAssignableTo the match's declaring type.
            if (selected != null && match.getDeclaringType().equalsType(selected.getDeclaringType())) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            if (selected == null || selected.getDeclaringType().isAssignableTo(match.getDeclaringType())) {
                selected = match;
            }
        }
        return selected;
    }

    @Override
    public FieldMember[] findFields(int bindingAttr) {
        return fieldCandidates(null, bindingAttr, false);
    }

    @Override
    protected ReflectedMember findProperty(String name, int bindingAttr, Binder binder, ReflectedType returnType,
            ReflectedType[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // Lookup by a single name never treats a trailing '*' as a prefix.
        ReflectedMember[] candidates = propertyCandidates(name, bindingAttr, types, false);
        if (candidates.length == 0) {
            return null;
        }
        if (types == null || types.length == 0) {
            if (candidates.length == 1) {
                if (returnType != null && !returnType.equalsType(candidates[0].getDeclaringType())) {
                    return null;
                }
                return candidates[0];
            }
            // Several candidates with no index types and no return type leave nothing to choose
            // by.
            if (returnType == null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
        }
        if (binder == null) {
            binder = getDefaultBinder();
        }
        // The binder always gets an array: a null types becomes an empty one.
        return binder.selectProperty(bindingAttr, candidates, returnType, types == null ? new ReflectedType[0] : types,
                modifiers);
    }

    @Override
    public ReflectedMember[] findProperties(int bindingAttr) {
        return propertyCandidates(null, bindingAttr, null, false);
    }

    @Override
    public EventMember findEvent(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        EventMember[] events = eventCandidates(name, bindingAttr);
        // More than one event of that name is ambiguous; none gives null.
        if (events.length > 1) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return events.length == 0 ? null : events[0];
    }

    @Override
    public EventMember[] findEvents(int bindingAttr) {
        return eventCandidates(null, bindingAttr);
    }

    @Override
    public ReflectedType findNestedType(String name, boolean ignoreCase) {
        // Both the 0x10 and 0x20 access bits are set, so public and non-public nested types are
        // searched; ignoreCase adds flag 1.
        return findNestedTypeByName(name, ignoreCase ? (0x10 | 0x20 | 1) : (0x10 | 0x20));
    }

    @Override
    public ReflectedType[] getNestedTypes() {
        // Only public nested types are listed, since 0x20 is left out.
        return nestedCandidates(null, 0x10);
    }

    /**
     * The nested type of that simple name; a name with dots is matched by its last part. Two
     * matches are ambiguous.
     */
    @Override
    public ReflectedType findNestedTypeByName(String fullName, int bindingAttr) {
        if (fullName == null) {
            throw new ArgumentNullException("fullName");
        }
        int dot = fullName.lastIndexOf('.');
        // Example: "Outer.Inner" is looked up as "Inner"; a name without a dot is used whole.
        String name = dot < 0 ? fullName : fullName.substring(dot + 1);
        ReflectedType[] matches = nestedCandidates(name, bindingAttr);
        if (matches.length > 1) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return matches.length == 0 ? null : matches[0];
    }

    /**
     * The interfaces this type implements, from its base classes first.
     */
    @Override
    public ReflectedType[] findInterfaces(int bindingAttr) {
        // bindingAttr does not narrow this list; every interface the cache gathers is returned.
        ObjectList<TypeInfo2> all = getMemberCache().getInheritedInterfaces(0, null);
        return all.toArray(new ReflectedType[0]);
    }

    /**
     * Constructors, methods, properties, events, fields and nested types, in that order.
     */
    @Override
    public MemberInfo[] findAllMembers(int bindingAttr) {
        ObjectList<MemberInfo> all = new ObjectList<MemberInfo>();
        // Call convention 3 turns off the convention test and null types the parameter checks, so
        // every member that passes the binding flags is listed.
        for (MemberInfo m : constructorCandidates(bindingAttr, 3, null)) {
            all.addItem(m);
        }
        for (MemberInfo m : methodCandidates(null, bindingAttr, 3, null, false)) {
            all.addItem(m);
        }
        for (MemberInfo m : propertyCandidates(null, bindingAttr, null, false)) {
            all.addItem(m);
        }
        for (MemberInfo m : eventCandidates(null, bindingAttr)) {
            all.addItem(m);
        }
        for (MemberInfo m : fieldCandidates(null, bindingAttr, false)) {
            all.addItem(m);
        }
        // Nested types come last, kept by their access bits only, as in nestedCandidates.
        for (MemberInfo m : nestedCandidates(null, bindingAttr)) {
            all.addItem(m);
        }
        return all.toArray(new MemberInfo[0]);
    }

    @Override
    public MemberInfo[] findMembers(String name, int memberType, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        ObjectList<MemberInfo> all = new ObjectList<MemberInfo>();
        // Constructors are added only when name equals the constructor name. The other kinds are
        // chosen by the memberType bits: 8 method, 0x10 property, 2 event, 4 field, and 0x20 or
        // 0x80 nested type.
        if ((memberType & 1) != 0 && StringHelper.equals(name, MethodMember.name)) {
            for (MemberInfo m : constructorCandidates(bindingAttr, 3, null)) {
                all.addItem(m);
            }
        }
        if ((memberType & 8) != 0) {
            // Methods, properties and fields accept a trailing '*' as a prefix here; events and
            // nested types do not.
            for (MemberInfo m : methodCandidates(name, bindingAttr, 3, null, true)) {
                all.addItem(m);
            }
        }
        if ((memberType & 0x10) != 0) {
            for (MemberInfo m : propertyCandidates(name, bindingAttr, null, true)) {
                all.addItem(m);
            }
        }
        if ((memberType & 2) != 0) {
            for (MemberInfo m : eventCandidates(name, bindingAttr)) {
                all.addItem(m);
            }
        }
        if ((memberType & 4) != 0) {
            for (MemberInfo m : fieldCandidates(name, bindingAttr, true)) {
                all.addItem(m);
            }
        }
        if ((memberType & (0x20 | 0x80)) != 0) {
            for (MemberInfo m : nestedCandidates(name, bindingAttr)) {
                all.addItem(m);
            }
        }
        return all.toArray(new MemberInfo[0]);
    }

    /**
     * Invocation by name is not supported on this type.
     */
    @Override
    public Object invokeMemberAbstract(String name, int invokeAttr, Binder binder, Object target, Object[] args,
            ParameterModifier[] modifiers, Culture culture, String[] namedParameters) {
        // Thrown on every call, whatever the arguments.
        throw new NotSupportedException();
    }

    @Override
    public int hashCode() {
        // Follows sourceType, so int and its wrapper hash differently even though they share
        // member data.
        return sourceType.hashCode();
    }
}
