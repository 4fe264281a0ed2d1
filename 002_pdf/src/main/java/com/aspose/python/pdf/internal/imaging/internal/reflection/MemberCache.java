/*
 * Builds and caches reflection views of one Java class: fields, constructors, methods,
 * getter/setter properties, interfaces and nested types, each looked up by name. A MemberSnapshot
 * gathers the raw fields, constructors and methods once, during construction. Each public get*
 * method then filters that snapshot with a NameFilter and stores the result in its own NameCache,
 * created on first use and keyed by the requested name. Properties are derived from the cached
 * method list: accessor methods are split into getters and setters, same-signature duplicates are
 * reduced to one, getters are paired with setters, and same-named properties are collapsed.
 * Interfaces and nested types are read straight from the Class object rather than from the
 * snapshot.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.AmbiguousMatchException;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.signatures.SignatureMatcher;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberCache {
    /**
     * Filled by load() in the constructor; every collect* method reads its members from here.
     */
    private MemberSnapshot snapshot = new MemberSnapshot();
    private Class type;
    /**
     * Each cache is created on first use by its getter. The key is the requested name only, so
     * memberType takes no part in lookups: a second call with the same name and another memberType
     * returns the list built for the first call.
     */
    private NameCache<ReflectedConstructor> constructorCache;
    private NameCache<ReflectedMethod> methodCache;
    private NameCache<ReflectedField> fieldCache;
    private NameCache<PropertyInfo> propertyCache;
    private NameCache<TypeInfo2> interfaceCache;
    private NameCache<TypeInfo2> nestedTypeCache;

    public MemberCache(Class type) {
        this.type = type;
        // Must run after type is assigned, because load() reads MemberCache.this.type; the
        // snapshot object already exists from its field initializer but stays empty until this
        // call.
        this.snapshot.load();
    }

    public ObjectList<ReflectedField> getFields(int memberType, String name) {
        ObjectList<ReflectedField> res;
        if (this.fieldCache == null) {
            this.fieldCache = new NameCache<>();
        }
        ObjectList<ReflectedField> res2 = this.fieldCache.get(name);
        if (res2 == null) {
            // A wildcard name becomes a null pattern, which in NameFilter modes 1 and 2 accepts
            // every non-null name; the result is still stored under the original name.
            boolean wildcard = StringHelper.isWildcard(name);
            ObjectList<ReflectedField> newList = collectFields(new NameFilter(wildcard ? null : name, memberType));
            res = newList;
            // Even an empty list is stored, so a name that matches nothing is not collected again
            // unless NameCache has evicted it.
            this.fieldCache.put(name, newList);
        } else {
            res = res2;
        }
        return res;
    }

    public ObjectList<ReflectedConstructor> getConstructors(int memberType, String name) {
        ObjectList<ReflectedConstructor> res;
        if (this.constructorCache == null) {
            this.constructorCache = new NameCache<>();
        }
        ObjectList<ReflectedConstructor> res2 = this.constructorCache.get(name);
        if (res2 == null) {
            boolean wildcard = StringHelper.isWildcard(name);
            // Constructor.getName() returns the declaring class's name, so a named lookup matches
            // only when name equals the class name under NameFilter's rules.
            ObjectList<ReflectedConstructor> newList = collectConstructors(new NameFilter(wildcard ? null : name, memberType));
            res = newList;
            this.constructorCache.put(name, newList);
        } else {
            res = res2;
        }
        return res;
    }

    public ObjectList<ReflectedMethod> getMethods(int memberType, String name) {
        ObjectList<ReflectedMethod> res;
        if (this.methodCache == null) {
            this.methodCache = new NameCache<>();
        }
        ObjectList<ReflectedMethod> res2 = this.methodCache.get(name);
        if (res2 == null) {
            boolean wildcard = StringHelper.isWildcard(name);
            // The entry built for a null name is also the input that collectProperties uses for
            // every property lookup.
            ObjectList<ReflectedMethod> newList = collectMethods(new NameFilter(wildcard ? null : name, memberType));
            res = newList;
            this.methodCache.put(name, newList);
        } else {
            res = res2;
        }
        return res;
    }

    public ObjectList<PropertyInfo> getProperties(int memberType, String name) {
        ObjectList<PropertyInfo> res;
        if (this.propertyCache == null) {
            this.propertyCache = new NameCache<>();
        }
        ObjectList<PropertyInfo> res2 = this.propertyCache.get(name);
        if (res2 == null) {
            // The full property list is kept under the null key and filtered per name.
            ObjectList<PropertyInfo> allProperties = this.propertyCache.get(null);
            if (allProperties == null) {
                // collectProperties reads getMethods(memberType, null), so building properties
                // also fills the method cache's null slot.
                allProperties = collectProperties(memberType);
                this.propertyCache.put(null, allProperties);
            }
            boolean wildcard = StringHelper.isWildcard(name);
            ObjectList<PropertyInfo> list = filterProperties(new NameFilter(wildcard ? null : name, memberType), allProperties);
            res = list;
            // When name is null, this replaces the unfiltered list stored just above in the same
            // null slot with the filtered one.
            this.propertyCache.put(name, list);
        } else {
            res = res2;
        }
        return res;
    }

    /**
     * Returns a new empty list on every call; no events are collected or cached.
     */
    public ObjectList<SyntheticMember> getEvents(int memberType, String name) {
        return new ObjectList<>();
    }

    /**
     * Works from the unfiltered method list for memberType: accessors flagged isGetter become
     * getters and those flagged isSetter become setters, each group has same-signature duplicates
     * removed, and the two groups are then paired into properties. A method flagged both ways
     * lands in both groups.
     */
    private ObjectList<PropertyInfo> collectProperties(int memberType) {
        ObjectList<ReflectedMethod> methods = getMethods(memberType, null);
        ObjectList<ReflectedMethod> obtainMethods = filterMethods(methods, new Predicate<ReflectedMethod>() {
            @Override
            public boolean test(ReflectedMethod m) {
                return m.isAccessor() && m.isGetter;
            }
        });
        ObjectList<ReflectedMethod> setMethods = filterMethods(methods, new Predicate<ReflectedMethod>() {
            @Override
            public boolean test(ReflectedMethod m) {
                return m.isAccessor() && m.isSetter;
            }
        });
        ObjectList<ReflectedMethod> obtainMethods2 = removeHiddenMethods(obtainMethods);
        ObjectList<ReflectedMethod> setMethods2 = removeHiddenMethods(setMethods);
        return pairGettersAndSetters(obtainMethods2, setMethods2);
    }

    /**
     * Compares every ordered pair, so the work grows with the square of the list size. For a
     * same-signature pair, whichever method's declaring type isAssignableFrom the other's is
     * offered; otherwise right is offered. Example: with a and b sharing a signature, and a's
     * declaring type assignable from b's but not the reverse, every pairing offers a or is
     * rejected by addMethodIfNotHidden, so the result is [a].
     */
    private ObjectList<ReflectedMethod> removeHiddenMethods(ObjectList<ReflectedMethod> items) {
        ObjectList<ReflectedMethod> res = new ObjectList<>();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ReflectedMethod left = (ReflectedMethod) it.next();
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                ReflectedMethod right = (ReflectedMethod) it2.next();
                if (isSameSignatureOverride(left, right)) {
                    ReflectedMethod selected = left.getDeclaringType().isAssignableFrom(right.getDeclaringType()) ? left : right;
                    addMethodIfNotHidden(res, selected);
                } else {
                    addMethodIfNotHidden(res, right);
                }
            }
        }
        return res;
    }

    /**
     * Skips a method already present. If an entry with the same name and parameters exists, method
     * replaces it only when method's declaring type isAssignableFrom that entry's declaring type;
     * otherwise method is dropped. Only the first such entry is checked, which holds while the
     * list keeps at most one per signature.
     */
    private void addMethodIfNotHidden(ObjectList<ReflectedMethod> col, ReflectedMethod method) {
        if (!col.containsItem(method)) {
            ReflectedMethod other = null;
            Iterator it = col.iterator();
            while (true) {
                if (it.hasNext()) {
                    ReflectedMethod member = (ReflectedMethod) it.next();
                    if (isSameSignatureOverride(member, method)) {
                        other = member;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (other != null) {
                if (method.getDeclaringType().isAssignableFrom(other.getDeclaringType())) {
                    col.removeItem(other);
                    col.addItem(method);
                    return;
                }
                return;
            }
            col.addItem(method);
        }
    }

    /**
     * The left != right test stops a method from matching itself, which removeHiddenMethods
     * compares on every pass.
     */
    private boolean isSameSignatureOverride(ReflectedMethod left, ReflectedMethod right) {
        return StringHelper.equalsName(left.getName(), right.getName()) && SignatureMatcher.sameParameters(left.method, right.method.getParameterTypes()) && left != right;
    }

    /**
     * Each getter takes at most one setter, and a matched setter is removed from setters so it
     * cannot pair again or come back as write-only. This changes the setters list passed in, which
     * collectProperties builds just for this call. Flags come from the accessor's getSlot().
     */
    private ObjectList<PropertyInfo> pairGettersAndSetters(ObjectList<ReflectedMethod> getters, ObjectList<ReflectedMethod> setters) {
        ObjectList<PropertyInfo> res = new ObjectList<>();
        Iterator it = getters.iterator();
        while (it.hasNext()) {
            ReflectedMethod getter = (ReflectedMethod) it.next();
            ObjectList<ReflectedMethod> matches = findMatchingMethods(getter, setters);
            // When two setters both match one getter there is no way to choose, so the whole
            // property lookup fails.
            if (matches.size() > 1) {
                throw new AmbiguousMatchException();
            }
            ReflectedMethod setter = matches.size() == 1 ? matches.get_Item(0) : null;
            if (setter != null) {
                setters.removeItem(setter);
            }
            int flags = getter.getSlot();
            PropertyInfo info = new PropertyInfo(getter, setter, flags);
            res.addItem(info);
        }
        // Setters left without a matching getter become write-only properties.
        Iterator it2 = setters.iterator();
        while (it2.hasNext()) {
            ReflectedMethod setter2 = (ReflectedMethod) it2.next();
            int flags2 = setter2.getSlot();
            PropertyInfo info2 = new PropertyInfo(null, setter2, flags2);
            res.addItem(info2);
        }
        return removeDuplicateProperties(res);
    }

    /**
     * Leaves one property per name, in first-seen order, except where a later property replaces an
     * earlier one.
     */
    private ObjectList<PropertyInfo> removeDuplicateProperties(ObjectList<PropertyInfo> properties) {
        ObjectList<PropertyInfo> res = new ObjectList<>();
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            PropertyInfo p = (PropertyInfo) it.next();
            if (!res.containsItem(p)) {
                addPropertyIfNotShadowed(res, p);
            }
        }
        return res;
    }

    /**
     * Same rule as addMethodIfNotHidden, but matched by exact name: the type compared is the
     * declaring type of getMethod(), or of getReturnMember() when getMethod() is null, and the
     * incoming property replaces the existing one only if its type isAssignableFrom the existing
     * one's.
     */
    private void addPropertyIfNotShadowed(ObjectList<PropertyInfo> col, PropertyInfo property) {
        if (!col.containsItem(property)) {
            PropertyInfo other = null;
            Iterator it = col.iterator();
            while (true) {
                if (it.hasNext()) {
                    PropertyInfo member = (PropertyInfo) it.next();
                    if (member.getName().equals(property.getName())) {
                        other = member;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (other != null) {
                ReflectedType otherType;
                if (other.getMethod() != null) {
                    otherType = other.getMethod().getDeclaringType();
                } else {
                    otherType = other.getReturnMember().getDeclaringType();
                }
                ReflectedType propertyDeclaringType;
                if (property.getMethod() != null) {
                    propertyDeclaringType = property.getMethod().getDeclaringType();
                } else {
                    propertyDeclaringType = property.getReturnMember().getDeclaringType();
                }
                if (propertyDeclaringType.isAssignableFrom(otherType)) {
                    col.removeItem(other);
                    col.addItem(property);
                    return;
                }
                return;
            }
            col.addItem(property);
        }
    }

    /**
     * Passes method as the first argument to matchesSignature, so in pairGettersAndSetters the
     * getter fills the parameter named setter and each candidate setter fills the one named
     * getter.
     */
    private ObjectList<ReflectedMethod> findMatchingMethods(ReflectedMethod method, ObjectList<ReflectedMethod> methods) {
        ObjectList<ReflectedMethod> res = new ObjectList<>();
        Iterator it = methods.iterator();
        while (it.hasNext()) {
            ReflectedMethod amethod = (ReflectedMethod) it.next();
            if (matchesSignature(method, amethod)) {
                res.addItem(amethod);
            }
        }
        return res;
    }

    /**
     * Matches when both names, qualified by accessorKind, are equal, both declaring types are the
     * same reference, and the second method's parameters equal the first's parameters followed by
     * its return type. Example: a first method int get(String key) yields [String, int], which
     * matches a second method void set(String key, int value).
     */
    private boolean matchesSignature(ReflectedMethod setter, ReflectedMethod getter) {
        String setterName = setter.getName();
        String getterName = getter.getName();
        if (StringHelper.equalsName(StringHelper.qualifiedName(setterName, setter.accessorKind), StringHelper.qualifiedName(getterName, getter.accessorKind))) {
            ReflectedType declaringType = setter.getDeclaringType();
            ReflectedType checkType = getter.getDeclaringType();
            // This is a reference comparison, so accessors declared in different classes of the
            // hierarchy never pair, even when their names match.
            if (declaringType != checkType) {
                return false;
            }
            ParameterInfo setterRet = setter.getReturnParameter();
            ParameterInfo getterRet = getter.getReturnParameter();
            // The first method must return a value and the second must return void.
            if (TypeChecks.toReflectedType(Void.TYPE).equalsType(setterRet.getParameterType()) || !TypeChecks.toReflectedType(Void.TYPE).equalsType(getterRet.getParameterType())) {
                return false;
            }
            ParameterInfo[] setterPars = setter.getParameters();
            ObjectList<ReflectedType> setterParTypes = new ObjectList<>();
            for (ParameterInfo par : setterPars) {
                setterParTypes.addItem(par.getParameterType());
            }
            // The value type goes last, after any index parameter types, the same order in which
            // setValue builds its arguments.
            setterParTypes.addItem(setterRet.getParameterType());
            return SignatureMatcher.matchesSignature(getter, setterParTypes.toArray(new ReflectedType[0]));
        }
        return false;
    }

    private ObjectList<PropertyInfo> filterProperties(NameFilter filter, ObjectList<PropertyInfo> properties) {
        ObjectList<PropertyInfo> res = new ObjectList<>();
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            PropertyInfo p = (PropertyInfo) it.next();
            if (filter.matches(p.getName())) {
                res.addItem(p);
            }
        }
        return res;
    }

    /**
     * Despite the helper's name, this walks the superclass chain and every implemented interface,
     * collecting interface types whose simple name passes the filter; results are cached per name
     * like the other lookups.
     */
    public ObjectList<TypeInfo2> getInheritedInterfaces(int memberType, String name) {
        ObjectList<TypeInfo2> res;
        if (this.interfaceCache == null) {
            this.interfaceCache = new NameCache<>();
        }
        ObjectList<TypeInfo2> res2 = this.interfaceCache.get(name);
        if (res2 == null) {
            boolean wildcard = StringHelper.isWildcard(name);
            res2 = new ObjectList<>();
            collectInheritedNestedTypes(new NameFilter(wildcard ? null : name, memberType), this.type, res2);
            res = res2;
            this.interfaceCache.put(name, res2);
        } else {
            res = res2;
        }
        return res;
    }

    public ObjectList<TypeInfo2> getNestedTypes(int memberType, String name) {
        ObjectList<TypeInfo2> res;
        if (this.nestedTypeCache == null) {
            this.nestedTypeCache = new NameCache<>();
        }
        ObjectList<TypeInfo2> res2 = this.nestedTypeCache.get(name);
        if (res2 == null) {
            boolean wildcard = StringHelper.isWildcard(name);
            res2 = new ObjectList<>();
            // Only classes declared directly in type are listed; nested types of superclasses are
            // not walked.
            collectDeclaredNestedTypes(new NameFilter(wildcard ? null : name, memberType), this.type, res2);
            res = res2;
            this.nestedTypeCache.put(name, res2);
        } else {
            res = res2;
        }
        return res;
    }

    private ObjectList<ReflectedMethod> filterMethods(ObjectList<ReflectedMethod> methods, Predicate<ReflectedMethod> predicate) {
        ObjectList<ReflectedMethod> res = new ObjectList<>();
        Iterator it = methods.iterator();
        while (it.hasNext()) {
            ReflectedMethod m = (ReflectedMethod) it.next();
            if (predicate.test(m)) {
                res.addItem(m);
            }
        }
        return res;
    }

    private ObjectList<ReflectedField> collectFields(NameFilter filter) {
        ObjectList<ReflectedField> items = new ObjectList<>();
        for (Field f : this.snapshot.getFields()) {
            if (filter.matches(f.getName())) {
                int modifiers = f.getModifiers();
                // The inherited flag is set for fields whose declaring class is not type itself,
                // which covers the non-private superclass fields the snapshot includes.
                int flags = TypeInfo2.computeFlags(Modifier.isPublic(modifiers), !f.getDeclaringClass().equals(this.type), Modifier.isStatic(modifiers));
                items.addItem(new ReflectedField(f, flags));
            }
        }
        return items;
    }

    private ObjectList<ReflectedConstructor> collectConstructors(NameFilter filter) {
        ObjectList<ReflectedConstructor> items = new ObjectList<>();
        for (Constructor m : this.snapshot.getConstructors()) {
            if (filter.matches(m.getName())) {
                int modefiers = m.getModifiers();
                int flags = TypeInfo2.computeFlags(Modifier.isPublic(modefiers), false, Modifier.isStatic(modefiers));
                items.addItem(new ReflectedConstructor(m, flags));
            }
        }
        return items;
    }

    private ObjectList<ReflectedMethod> collectMethods(NameFilter filter) {
        ObjectList<ReflectedMethod> items = new ObjectList<>();
        for (Method m : this.snapshot.getMethods()) {
            if (filter.matches(m.getName())) {
                int modefiers = m.getModifiers();
                // The inherited argument is always false here, even for methods the snapshot took
                // from a superclass.
                int flags = TypeInfo2.computeFlags(Modifier.isPublic(modefiers), false, Modifier.isStatic(modefiers));
                items.addItem(new ReflectedMethod(m, flags));
            }
        }
        return items;
    }

    private void collectDeclaredNestedTypes(NameFilter filter, Class cls, ObjectList<TypeInfo2> res) {
        for (Class nestedType : cls.getDeclaredClasses()) {
            if (filter.matches(nestedType.getSimpleName())) {
                TypeInfo2 ti = new TypeInfo2(nestedType);
                if (!res.containsItem(ti)) {
                    res.addItem(ti);
                }
            }
        }
    }

    /**
     * Recurses into the superclass first, so interfaces of base classes come before those of
     * subclasses. cls itself is added when it is an interface, which includes type when type is an
     * interface; an interface reached by several paths is added once because of the containsItem
     * check.
     */
    private void collectInheritedNestedTypes(NameFilter filter, Class cls, ObjectList<TypeInfo2> res) {
        if (cls.getSuperclass() != null) {
            collectInheritedNestedTypes(filter, cls.getSuperclass(), res);
        }
        if (cls.isInterface() && filter.matches(cls.getSimpleName())) {
            TypeInfo2 ti = new TypeInfo2(cls);
            if (!res.containsItem(ti)) {
                res.addItem(ti);
            }
        }
        for (Class nestedType : cls.getInterfaces()) {
            collectInheritedNestedTypes(filter, nestedType, res);
        }
    }

    /**
     * Holds the raw reflection arrays for type, filled once by load().
     */
    private class MemberSnapshot {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        /**
         * Constructors are those declared by type itself, of any visibility; fields and methods
         * come from collectHierarchy across the superclass chain.
         */
        void load() {
            ObjectList<Field> declaredFields = new ObjectList<>();
            ObjectList<Method> methods = new ObjectList<>();
            collectHierarchy(MemberCache.this.type, declaredFields, methods);
            this.fields = declaredFields.toArray(new Field[0]);
            this.constructors = MemberCache.this.type.getDeclaredConstructors();
            this.methods = methods.toArray(new Method[0]);
        }

        // Walks from the topmost superclass down, so methods of subclasses replace the ones they override.
        private void collectHierarchy(Class current, ObjectList<Field> declaredFields, ObjectList<Method> methods) {
            // Stops below Object, so Object's members are never collected, and at a null
            // superclass, as with interfaces; interfaces of type are not walked here.
            if (current.getSuperclass() != null && current.getSuperclass() != Object.class) {
                collectHierarchy(current.getSuperclass(), declaredFields, methods);
            }
            for (Field f : current.getDeclaredFields()) {
                // Every field declared by type is kept, private ones included, but superclasses
                // contribute only non-private fields. A subclass field with the same name as a
                // superclass field does not remove it, so both stay.
                if (current.equals(MemberCache.this.type)) {
                    declaredFields.addItem(f);
                } else if (!Modifier.isPrivate(f.getModifiers())) {
                    declaredFields.addItem(f);
                }
            }
            for (Method m : current.getDeclaredMethods()) {
                // Private methods count only when type itself declares them, and bridge methods
                // are skipped. A method whose name and parameter types equal one already collected
                // from a superclass replaces it, so the most derived version is kept.
                if ((!Modifier.isPrivate(m.getModifiers()) || current.equals(MemberCache.this.type)) && !m.isBridge()) {
                    Method[] overridenMethod = new Method[1];
                    // removeItem returning false would mean the match just found is not in the
                    // list; the exception guards that invariant.
                    if (findOverriddenMethod(m, methods, overridenMethod) && !methods.removeItem(overridenMethod[0])) {
                        throw new IllegalStateException();
                    }
                    methods.addItem(m);
                }
            }
        }

        /**
         * Hands back the first entry with the same name and parameter types through the
         * one-element overridenMethod array.
         */
        private boolean findOverriddenMethod(Method m, ObjectList<Method> methods, Method[] overridenMethod) {
            Iterator it = methods.iterator();
            while (it.hasNext()) {
                Method m1 = (Method) it.next();
                if (isSameMethod(m1, m)) {
                    overridenMethod[0] = m1;
                    return true;
                }
            }
            return false;
        }

        private boolean isSameMethod(Method a, Method b) {
            if (!a.getName().equals(b.getName())) {
                return false;
            }
            return SignatureMatcher.sameParameters(a, b.getParameterTypes());
        }

        /**
         * Falls back to type's public fields if load() has not filled the array; the two getters
         * below do the same for public constructors and methods.
         */
        Field[] getFields() {
            if (this.fields == null) {
                this.fields = MemberCache.this.type.getFields();
            }
            return this.fields;
        }

        Constructor[] getConstructors() {
            if (this.constructors == null) {
                this.constructors = MemberCache.this.type.getConstructors();
            }
            return this.constructors;
        }

        Method[] getMethods() {
            if (this.methods == null) {
                this.methods = MemberCache.this.type.getMethods();
            }
            return this.methods;
        }
    }

    // Caches member lists by name; the null name has its own slot and at most 10 named entries are kept, oldest evicted first.
    private class NameCache<T> {
        /**
         * Every get and put takes this lock, which guards the dictionary, the key order list and
         * the null slot together.
         */
        private final Object lock = new Object();
        private final Dictionary<String, ObjectList<T>> entries = new Dictionary<>();
        private ObjectList<T> unnamedEntry = null;
        private final ObjectList<String> recentKeys = new ObjectList<>();

        /**
         * A null name overwrites the single unnamed slot. A named entry is stored only if the name
         * is new, so a later put for a present name is ignored and the first list stays. Names are
         * kept in insertion order, and adding an eleventh name removes the oldest: after names n1
         * to n11, a lookup for n1 misses.
         */
        void put(String name, ObjectList<T> items) {
            if (name == null) {
                synchronized (this.lock) {
                    this.unnamedEntry = items;
                }
                return;
            }
            synchronized (this.lock) {
                if (!this.entries.containsKey(name)) {
                    this.entries.addItem(name, items);
                    this.recentKeys.addItem(name);
                    if (this.recentKeys.size() > 10) {
                        String item = this.recentKeys.get_Item(0);
                        this.entries.removeItemByKey(item);
                        this.recentKeys.removeAt(0);
                    }
                }
            }
        }

        /**
         * Returns null for a name never stored or already evicted, which tells callers to rebuild
         * and store the list.
         */
        ObjectList<T> get(String name) {
            if (name == null) {
                synchronized (this.lock) {
                    return this.unnamedEntry;
                }
            }
            synchronized (this.lock) {
                Object[] objArr = {null};
                this.entries.tryGetValue(name, objArr);
                return (ObjectList) objArr[0];
            }
        }
    }

    private static class NameFilter {
        private int mode;
        private String pattern;

        public NameFilter(String pattern, int mode) {
            this.mode = mode;
            this.pattern = pattern;
        }

        /**
         * Mode 1 compares with equalsName and mode 2 with matchesPattern; in either mode a null
         * pattern accepts any non-null name. Every other mode accepts all names, null included.
         */
        public boolean matches(String name) {
            if (this.mode == 1) {
                return (this.pattern == null && name != null) || StringHelper.equalsName(this.pattern, name);
            }
            if (this.mode == 2) {
                return (this.pattern == null && name != null) || StringHelper.matchesPattern(this.pattern, name, (short) 3);
            }
            return true;
        }
    }
}
