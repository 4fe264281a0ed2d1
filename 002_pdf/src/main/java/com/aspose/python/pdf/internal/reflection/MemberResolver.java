/*
 * Answers reflection-style queries for one Java class: fields, constructors, methods, derived
 * properties, nested classes and interfaces. On construction, MemberSnapshot walks the class and
 * its superclasses once and keeps their fields, the class's declared constructors, and non-bridge
 * methods, with a supertype method replaced when a subclass redeclares it. Each public find method
 * filters that snapshot with a NameFilter built from the name and bindingFlags, wraps each hit in
 * an entry object with access flags, and stores the list in a per-kind KeyedCache. Properties are
 * built from method entries: getters and setters are reduced to one per signature, paired by name
 * and signature, then reduced to one per name.
 */
package com.aspose.python.pdf.internal.reflection;


import com.aspose.python.pdf.internal.signatures.SignatureMatcher;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ItemPredicate;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Each instance serves one class for its whole life, and every result list is built once and then
 * handed out by reference from the caches, so a caller that changes a returned list changes what
 * later calls with that name receive.
 */
class MemberResolver {
    
    private java.lang.Class targetType;
    private MemberSnapshot members = new MemberSnapshot();
    /**
     * Holds the MethodEntry lists that findConstructors builds from the class's Constructor
     * objects; created on first use.
     */
    private KeyedCache<MethodEntry> constructorCache;
    /**
     * Holds the ConstructorEntry lists that findMethods builds from Method objects; its null-name
     * entry is also the source list for collectProperties.
     */
    private KeyedCache<ConstructorEntry> methodCache;
    private KeyedCache<FieldEntry> fieldCache;
    private KeyedCache<PropertyEntry> propertyCache;
    private KeyedCache<RuntimeType> interfaceCache;
    private KeyedCache<RuntimeType> nestedClassCache;

    public MemberResolver(java.lang.Class target) {
        this.targetType = target;
        // load() must run after targetType is assigned, because MemberSnapshot reads targetType;
        // the field initializer runs earlier and only creates the empty snapshot.
        this.members.load();
    }
    
    /**
     * Returns the cached list for name when there is one, otherwise builds and caches it. The
     * cache key is the name alone, so bindingFlags shape only the list built on the first lookup
     * of that name, while that entry stays cached.
     */
    public GenericList<FieldEntry> findFields(int bindingFlags, String name) {

        if (this.fieldCache == null)
            this.fieldCache = new KeyedCache();
        
        GenericList<FieldEntry> fields =
                this.fieldCache.get(name);
        if (fields == null) {
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter = 
                new NameFilter(hasNoMemberName ? null : name,
                               bindingFlags);
            fields = this.collectFields(nameFilter);
            // A null name goes to the cache's single null slot and an empty name to the key "";
            // both build the same list, because each gets a NameFilter with a null pattern.
            this.fieldCache.put(name, fields);
        }
        return fields;
    }

    /**
     * Constructor.getName returns the binary name of the declaring class, so a named lookup finds
     * constructors only when that full class name passes the filter.
     */
    public GenericList<MethodEntry> findConstructors(int bindingFlags, String name) {

        if (this.constructorCache == null)
            this.constructorCache = new KeyedCache();
        GenericList<MethodEntry> ctors =
                this.constructorCache.get(name);
        if (ctors == null) {
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter =
                    new NameFilter(hasNoMemberName ? null : name, bindingFlags);
            ctors = this.collectConstructors(nameFilter);
            this.constructorCache.put(name, ctors);
        }
        return ctors;
    }

    /**
     * Called with a null name by collectProperties, so the null entry of methodCache holds every
     * snapshot method that the filter accepts.
     */
    public GenericList<ConstructorEntry> findMethods(int bindingFlags, String name) {

        if (this.methodCache == null)
            this.methodCache = new KeyedCache();
        GenericList<ConstructorEntry> methodList =
                this.methodCache.get(name);
        if (methodList == null) {
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter =
                    new NameFilter(hasNoMemberName ? null : name, bindingFlags);
            methodList = this.collectMethods(nameFilter);
            this.methodCache.put(name, methodList);
        }
        return methodList;
    }

    /**
     * Uses two cache levels: the null slot holds every derived property, built once by
     * collectProperties, and each name key holds that list filtered by a NameFilter.
     */
    public GenericList<PropertyEntry> findProperties(int bindingFlags, String name) {

        if (this.propertyCache == null)
            this.propertyCache = new KeyedCache();
        GenericList<PropertyEntry> properties =
                this.propertyCache.get(name);
        if (properties == null) {
            GenericList<PropertyEntry> all =
                    this.propertyCache.get(null);
            if (all == null) {
                // Only the bindingFlags of the first call that gets here reach collectProperties;
                // later calls reuse this list whatever flags they pass.
                all = this.collectProperties(bindingFlags);
                this.propertyCache.put(null, all);
            }
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter =
                    new NameFilter(hasNoMemberName ? null : name,
                            bindingFlags);
            properties = this.filterProperties(nameFilter, all);
            // For a null name this replaces the full list in the null slot with its filtered copy,
            // because put always overwrites that slot.
            this.propertyCache.put(name, properties);
        }
        return properties;
    }

    /**
     * Ignores both arguments and returns a fresh empty list on every call; nothing is cached.
     */
    public GenericList<EventEntry> findEvents(int bindingFlags, String name) {
        // events are not supported
        return new GenericList();
    }

    /**
     * Candidates come only from the method snapshot: entries for which isPropertyAccessor() holds,
     * split by their isGetter and isSetter flags. Each group is reduced to one entry per name and
     * parameter list before pairProperties matches getters with setters.
     */
    private GenericList<PropertyEntry> collectProperties(int bindingFlags) {
        GenericList<ConstructorEntry> all =
                this.findMethods(bindingFlags, null);
        GenericList<ConstructorEntry> getters =
                this.filterMethods(all, new ItemPredicate<ConstructorEntry>() {
                    public boolean test(ConstructorEntry ctor) {
                        return ctor.isPropertyAccessor()
                                && ctor.isGetter;
                    }
                });
        GenericList<ConstructorEntry> setters =
                this.filterMethods(all, new ItemPredicate<ConstructorEntry>() {
                    public boolean test(ConstructorEntry ctor) {
                        return ctor.isPropertyAccessor()
                                && ctor.isSetter;
                    }
                });
        getters = this.removeOverriddenMethods(getters);
        setters = this.removeOverriddenMethods(setters);
        return this.pairProperties(getters, setters);
    }

    /**
     * Visits every ordered pair (a, b). When the two share a name and parameters, the one whose
     * declaring type isAssignableFrom the other's is passed to addMethod; otherwise b alone is
     * passed. A list with no such duplicates comes back with the same entries in the same order.
     * Cost grows with the square of the list size.
     */
    private GenericList<ConstructorEntry>
    removeOverriddenMethods(GenericList<ConstructorEntry> ctors) {
        GenericList<ConstructorEntry> filtered =
                new GenericList<ConstructorEntry>();
        for (ConstructorEntry a : ctors) {
            for (ConstructorEntry b : ctors) {
                if (this.overridesMethod(a, b)) {
                    boolean isSuper =
                            a.getDeclaringType().isAssignableFrom(b.getDeclaringType());
                    ConstructorEntry finalMethod = isSuper ? a : b;
                    this.addMethod(filtered, finalMethod);
                } else {
                    this.addMethod(filtered, b);
                }
            }
        }
        return filtered;
    }

    /**
     * Skips an entry that is already present. Otherwise, if a kept entry has the same name and
     * parameters, the new entry replaces it only when the new entry's declaring type
     * isAssignableFrom the kept one's; if no kept entry matches, the new one is appended.
     */
    private void addMethod(GenericList<ConstructorEntry> filtered,
                           ConstructorEntry ctor) {
        if (!filtered.containsItem(ctor)) {
            ConstructorEntry parent = null;
            for (ConstructorEntry tested : filtered) {
                if (this.overridesMethod(tested, ctor)) {
                    parent = tested;
                    break;
                }
            }
            if (parent != null) {
                boolean isSuper =
                        ctor.getDeclaringType().isAssignableFrom(parent.getDeclaringType());
                if (isSuper) {
                    filtered.removeItem(parent);
                    filtered.addItem(ctor);
                }
            } else {
                filtered.addItem(ctor);
            }
        }
    }

    /**
     * Return types are not compared, and the a != b identity test stops an entry from matching
     * itself.
     */
    private boolean overridesMethod(ConstructorEntry a, ConstructorEntry b) {
        return StringHelper.equals(a.getName(), b.getName())
                && SignatureMatcher.sameParameters(a.method,
                b.method.getParameterTypes()) && a != b;
    }

    /**
     * Searches only classes declared directly by targetType, of any access level, because
     * getDeclaredClasses leaves out inherited member classes. Matching uses getSimpleName, so the
     * filter sees the bare nested name.
     */
    public GenericList<RuntimeType>
    findNestedClasses(int bindingFlags, String name) {
        if (this.nestedClassCache == null)
            this.nestedClassCache = new KeyedCache();
        GenericList<RuntimeType> nestedClasses =
                this.nestedClassCache.get(name);
        if (nestedClasses == null) {
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter =
                    new NameFilter(hasNoMemberName ? null : name,
                            bindingFlags);
            nestedClasses = new GenericList<RuntimeType>();
            this.addDeclaredClasses(nameFilter, this.targetType,
                    nestedClasses);
            this.nestedClassCache.put(name, nestedClasses);
        }
        return nestedClasses;
    }

    /**
     * Collects targetType's interfaces together with their superinterfaces and those of every
     * superclass, in the order that addInterfaces visits them.
     */
    public GenericList<RuntimeType>
    findInterfaces(int bindingFlags, String name) {

        if (this.interfaceCache == null)
            this.interfaceCache = new KeyedCache();
        GenericList<RuntimeType> interfaceList =
                this.interfaceCache.get(name);
        if (interfaceList == null) {
            boolean hasNoMemberName = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter =
                    new NameFilter(hasNoMemberName ? null : name,
                            bindingFlags);
            interfaceList = new GenericList<RuntimeType>();
            this.addInterfaces(nameFilter, this.targetType, interfaceList);
            this.interfaceCache.put(name, interfaceList);
        }
        return interfaceList;
    }

    /**
     * The snapshot holds every field of targetType plus the non-private fields of its superclasses
     * below Object; a field counts as inherited when any class other than targetType declares it.
     * Same-named fields in a class and its superclass are both kept.
     */
    private GenericList<FieldEntry>
    collectFields(MemberResolver.NameFilter nameFilter) {
        GenericList<FieldEntry> list = new GenericList<FieldEntry>();
        for (java.lang.reflect.Field field : this.members.getFields()) {
            if (nameFilter.accepts(field.getName())) {
                int modifiers = field.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                boolean isInherited =
                        !field.getDeclaringClass().equals(this.targetType); 
                int accessFlags =
                        RuntimeType.buildAccessFlags(isPublic, isInherited, isStatic);
                FieldEntry entry = new FieldEntry(field, accessFlags);
                list.addItem(entry);
            }
        }
        return list;
    }

    /**
     * The snapshot holds only targetType's own declared constructors, of any access level. A Java
     * constructor can never carry the static modifier, so isStatic is false for every entry.
     */
    private GenericList<MethodEntry>
    collectConstructors(MemberResolver.NameFilter nameFilter) {
        GenericList<MethodEntry> constructors = new GenericList<MethodEntry>();
        for (java.lang.reflect.Constructor ctor : this.members.getConstructors()) {
            if (nameFilter.accepts(ctor.getName())) {
                int modifiers = ctor.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                boolean isInherited = false; // constructors are never inherited
                int accessFlags =
                        RuntimeType.buildAccessFlags(isPublic, isInherited, isStatic);
                MethodEntry entry = new MethodEntry(ctor, accessFlags);
                constructors.addItem(entry);
            }
        }
        return constructors;
    }

    /**
     * In the snapshot, a superclass method redeclared lower in the chain has already been replaced
     * and bridge methods are absent. Methods declared only in interfaces never appear, because
     * only superclasses are walked.
     */
    private GenericList<ConstructorEntry>
    collectMethods(MemberResolver.NameFilter nameFilter) {
        GenericList<ConstructorEntry> methodList =
                new GenericList<ConstructorEntry>();
        for (java.lang.reflect.Method method : this.members.getMethods()) {
            if (nameFilter.accepts(method.getName())) {
                int modifiers = method.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                // A method counts as inherited when a superclass of targetType declares it.
                boolean isInherited =
                        !method.getDeclaringClass().equals(this.targetType);
                int accessFlags =
                        RuntimeType.buildAccessFlags(isPublic, isInherited, isStatic);
                ConstructorEntry entry =
                        new ConstructorEntry(method, accessFlags);
                methodList.addItem(entry);
            }
        }
        return methodList;
    }

    /**
     * Each getter takes the one setter that isAccessorPair accepts; two or more matches throw
     * AmbiguousMatchException2, and no match leaves a getter-only property. A matched setter is
     * removed from the setters list it was given, so it cannot pair twice. Every setter still left
     * afterwards becomes a setter-only property.
     */
    private GenericList<PropertyEntry> pairProperties(
            GenericList<ConstructorEntry> getters,
            GenericList<ConstructorEntry> setters) {
        GenericList<PropertyEntry> properties =
                new GenericList<PropertyEntry>();
        for (ConstructorEntry getter : getters) {
            GenericList<ConstructorEntry> candidates =
                    this.matchingMethods(getter, setters);
            if (candidates.size() > 1)
                throw new AmbiguousMatchException2();
            ConstructorEntry setter =
                    candidates.size() == 1 ? candidates.get_Item(0) : null;
            if (setter != null)
                setters.removeItem(setter);
            // Access flags come from the getter's modifiers alone, even when a setter is paired.
            int accessFlags = getter.getModifiers();
            PropertyEntry pi =
                    new PropertyEntry(getter, setter, accessFlags);
            properties.addItem(pi);
        }
        for (ConstructorEntry setter : setters) {
            int accessFlags = setter.getModifiers();
            PropertyEntry pi =
                    new PropertyEntry(null, setter, accessFlags);
            properties.addItem(pi);
        }
        properties = this.dedupeProperties(properties);
        return properties;
    }

    /**
     * Passes each property through addProperty, which keeps one property per name.
     */
    private GenericList<PropertyEntry>
    dedupeProperties(GenericList<PropertyEntry> properties) {
        GenericList<PropertyEntry> filtered =
            new GenericList<PropertyEntry>();
        for (PropertyEntry pi : properties) {
            if (!filtered.containsItem(pi)) {
                this.addProperty(filtered, pi);
            }
        }
        return filtered;
    }

    /**
     * A property whose name is already kept replaces the kept one only when its declaring type
     * isAssignableFrom the kept one's. Each side's declaring type comes from its getter, or from
     * its setter when there is no getter. Matching is by getName() alone, so a getter-only and a
     * setter-only property that report the same name also compete here.
     */
    private void addProperty(GenericList<PropertyEntry> filtered,
                             PropertyEntry pi) {
        if (!filtered.containsItem(pi)) {
            PropertyEntry parent = null;
            for (PropertyEntry tested : filtered) {
                if (tested.getName().equals(pi.getName())) {
                    parent = tested;
                    break;
                }
            }
            if (parent != null) {
                SystemType lType =
                        parent.getGetter() != null ?
                                parent.getGetter().getDeclaringType() :
                                parent.getSetter().getDeclaringType();
                SystemType rType =
                        pi.getGetter() != null ?
                                pi.getGetter().getDeclaringType() :
                                pi.getSetter().getDeclaringType();
                boolean isSuper = rType.isAssignableFrom(lType);
                if (isSuper) {
                    filtered.removeItem(parent);
                    filtered.addItem(pi);
                }
            } else {
                filtered.addItem(pi);
            }
        }
    }

    /**
     * Returns every entry that isAccessorPair accepts for this getter; pairProperties uses the
     * count to detect ambiguity.
     */
    private GenericList<ConstructorEntry>
    matchingMethods(ConstructorEntry getter,
                    GenericList<ConstructorEntry> methodList) {
        GenericList<ConstructorEntry> candidates =
                new GenericList<ConstructorEntry>();
        for (ConstructorEntry element : methodList) {
            if (this.isAccessorPair(getter, element)) {
                candidates.addItem(element);
            }
        }
        return candidates;
    }

    /**
     * The names match when StringHelper.substringFrom(name, 4) gives equal results for both; on a
     * mismatch the pair is rejected before any type check.
     */
    private boolean isAccessorPair(ConstructorEntry getter,
                                   ConstructorEntry setter) {
        String getterName = getter.getName();
        String setterName = setter.getName();
        String getterDomain =
                StringHelper.substringFrom(getterName, 4);
        String setterDomain =
                StringHelper.substringFrom(setterName, 4);
        boolean pair = StringHelper.equals(getterDomain, setterDomain);
        if (!pair)
            return pair;
        // Reference comparison: both accessors must report the very same declaring-type object.
        if (getter.getDeclaringType() != setter.getDeclaringType())
            return false;
        ParameterInfo getterReturn = getter.getReturnParameter();
        ParameterInfo setterReturn = setter.getReturnParameter();
        // These throws happen only for a pair whose names match and whose declaring types are the
        // same. They abort the whole property build instead of skipping the pair.
        if (TypeHelper.getSystemType(Void.TYPE).isSameType(getterReturn.getParameterType()))
            throw new NotSupportedException3("bad getter signature");
        if (!TypeHelper.getSystemType(Void.TYPE).isSameType(setterReturn.getParameterType()))
            throw new NotSupportedException3("bad setter signature");
        ParameterInfo[] getterParameters = getter.getParameters();
        GenericList<SystemType>
            getterSignature = new GenericList<SystemType>();
        for (ParameterInfo info : getterParameters)
            getterSignature.addItem(info.getParameterType());
        // The getter's parameter types followed by its return type form the array the setter is
        // checked against; a getter with no parameters that returns int gives [int].
        getterSignature.addItem(getterReturn.getParameterType());
        return SignatureMatcher.matchesSignature(setter,
                        getterSignature.toArray(new SystemType[0]));
    }

    /**
     * Keeps input order and leaves the input list unchanged.
     */
    private GenericList<PropertyEntry>
    filterProperties(MemberResolver.NameFilter nameFilter,
                     GenericList<PropertyEntry> properties) {
        GenericList<PropertyEntry> filteredProperties = new GenericList<PropertyEntry>();
        for (PropertyEntry property : properties) {
            if (nameFilter.accepts(property.getName())) {
                filteredProperties.addItem(property);
            }
        }
        return filteredProperties;
    }

    private void
    addDeclaredClasses(MemberResolver.NameFilter nameFilter,
                       java.lang.Class t,
                       GenericList<RuntimeType> nestedClasses) {
        for (java.lang.Class c : t.getDeclaredClasses()) {
            if (nameFilter.accepts(c.getSimpleName())) {
                RuntimeType element = new RuntimeType(c);
                if (!nestedClasses.containsItem(element)) {
                    nestedClasses.addItem(element);
                }
            }
        }
    }

    /**
     * Walks depth-first: the superclass chain first, then t itself if it is an interface, then
     * each interface of t in turn. For class C extends B implements I, where B implements J, J is
     * reached through B before I, giving [J, I]. The isInterface test also applies to the starting
     * type, so an interface target appears in its own result when its name passes the filter. An
     * interface reached twice is added only once.
     */
    private void
    addInterfaces(MemberResolver.NameFilter nameFilter,
                  java.lang.Class t,
                  GenericList<RuntimeType> interfaces) {
        if (t.getSuperclass() != null) {
            this.addInterfaces(nameFilter, t.getSuperclass(), interfaces);
        }
        if (t.isInterface() && nameFilter.accepts(t.getSimpleName())) {
            RuntimeType interfaceClass = new RuntimeType(t);
            if (!interfaces.containsItem(interfaceClass)) {
                interfaces.addItem(interfaceClass);
            }
        }
        for (java.lang.Class i : t.getInterfaces()) {
            this.addInterfaces(nameFilter, i, interfaces);
        }
    }

    /**
     * Returns a new list, in input order, of the entries that the predicate accepts.
     */
    private GenericList<ConstructorEntry>
    filterMethods(GenericList<ConstructorEntry> methodList,
                  ItemPredicate<ConstructorEntry> predicate) {
        GenericList<ConstructorEntry> filteredList = new GenericList();
        for (ConstructorEntry entry : methodList) {
            if (predicate.test(entry))
                filteredList.addItem(entry);
        }
        return filteredList;
    }
    
    /**
     * mode receives the caller's whole bindingFlags value and is compared with ==, so only the
     * exact values 1 and 2 turn on name matching.
     */
    private static class NameFilter {
        private int mode;
        private String pattern;
        
        public NameFilter(String pattern, int mode) {
            this.mode = mode;
            this.pattern = pattern;
        }
        
        // mode 1: exact name; mode 2: comparison with option 3 (in both, a null pattern accepts
        // any non-null name); any other mode accepts everything
        public boolean accepts(String name) {
            if (mode == 1) {
                return (this.pattern == null && name != null) ||
                        StringHelper.equals(this.pattern, name);
            } else if (mode == 2) {
                return (this.pattern == null && name != null) ||
                        StringHelper.matchesPattern(this.pattern, name, (short) 3);
            }
            return true;
        }
                        
    }
    
    /**
     * Non-static inner class, so it reads the outer targetType; load fills the arrays once, and
     * every query reuses them.
     */
    private class MemberSnapshot {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;
        
        /**
         * Fields and methods come from targetType and its superclasses below Object through
         * collectMembers. Constructors come from targetType alone, because getDeclaredConstructors
         * returns only that class's constructors.
         */
        void load() {
            GenericList<Field> fieldList = new GenericList();
            GenericList<Method> methodList = new GenericList();
            collectMembers(targetType, fieldList, methodList);

            fields = fieldList.toArray(new Field[0]);
            constructors = targetType.getDeclaredConstructors();
            methods = methodList.toArray(new Method[0]);
        }

        /**
         * Recurses into the superclass before reading the current type, so supertype members are
         * listed first and a subclass method can replace the one it redeclares. Object itself is
         * never visited. targetType contributes all of its fields and methods, while each
         * superclass contributes only its non-private ones.
         */
        private void collectMembers(java.lang.Class<?> type, 
                                    GenericList<Field> fieldList,
                                    GenericList<Method> methodList) {
                if (type.getSuperclass() != null &&
                        type.getSuperclass() != Object.class) {
                    collectMembers(type.getSuperclass(), 
                                    fieldList, methodList);
                }
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    if (type.equals(targetType))
                        fieldList.addItem(field);
                    else if (!Modifier.isPrivate(field.getModifiers()))
                        fieldList.addItem(field);
                }
                for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                    if ((!Modifier.isPrivate(method.getModifiers())) ||
                        type.equals(targetType)) {
                        // Skipping bridge methods leaves a covariant or generic override listed
                        // only as the method actually declared.
                        if (!method.isBridge()) {
                            java.lang.reflect.Method[] oref =
                                    new java.lang.reflect.Method[1];
                            // A listed method with the same name and parameters is replaced by
                            // this one, so when A.foo(int) is overridden by B.foo(int) only B.foo
                            // remains. oref[0] was just found in this list, so removeItem
                            // returning false throws IllegalStateException.
                            if (findOverridden(method, methodList, oref)) {
                                if (!methodList.removeItem(oref[0]))
                                  throw new IllegalStateException();
                            }
                            methodList.addItem(method);
                        }
                    }
                }
        }
        
        /**
         * Returns the first listed method with the same name and parameter types through oref[0],
         * a one-element array used as an out parameter; return types are not compared.
         */
        private boolean findOverridden(Method method,
                                       GenericList<Method> methodList, 
                                       Method[] oref) {

            for (Method omethod : methodList) {
                if (sameSignature(omethod, method)) {
                    oref[0] = omethod;
                    return true;
                }
            }
            return false;
        }

        private boolean sameSignature(java.lang.reflect.Method omethod,
                                      java.lang.reflect.Method method) {
            if (omethod.getName().equals(method.getName())) {
                return SignatureMatcher.sameParameters(omethod,
                                                       method.getParameterTypes());
            }
            return false;
        }
        
        /**
         * Returns the array that load filled. Only while the array is still null do this getter
         * and the two below fall back to targetType's public members, which include inherited
         * ones, and cache them.
         */
        Field[] getFields() {
            return fields == null ?
                (fields = targetType.getFields()) : fields;
        }
        
        Constructor[] getConstructors() {
            return constructors == null ? 
                (constructors = targetType.getConstructors()) : constructors;
        }
        
        Method[] getMethods() {
            return methods == null ? 
                (methods = targetType.getMethods()) : methods;
        }
    }

    /**
     * Name-keyed store of result lists guarded by one lock. A non-null key keeps its first value,
     * and at most 10 such keys are held; the null key has its own slot, which every put overwrites
     * and which is never evicted.
     */
    private class KeyedCache<T> {
        private final Object lock = new Object();
        private final HashDictionary<String, GenericList<T>> entries =
            new HashDictionary<String, GenericList<T>>();
        private GenericList<T> nullKeyValue = null;
        /**
         * Holds the non-null keys in insertion order; reads do not reorder it, so eviction is
         * first in, first out.
         */
        private final GenericList<String> recentKeys = new GenericList();

        void put(String key, GenericList<T> value) {

            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
                return;
            }
            synchronized (lock) {
                // A key already present keeps its first list; when two callers build the same
                // name, each returns its own list but only the first is stored.
                if (!entries.containsKey(key)) {
                    entries.addItem(key, value);
                    recentKeys.addItem(key);
                    // With keys k1 to k10 held, putting k11 removes k1 and leaves k2 to k11.
                    if (recentKeys.size() > 10) {
                        String rkey = recentKeys.get_Item(0);
                        entries.removeItemByKey(rkey);
                        recentKeys.removeAt(0);
                    }
                }
            }
        }
        
        /**
         * A null result counts as a miss to the find methods, which then build a list and put it.
         */
        GenericList<T> get(String key) {
            
            if (key == null)
                synchronized(lock) {
                    return this.nullKeyValue;
                }
            GenericList<T> entry;
            synchronized(lock) {
                Object[] found = {null};
                entries.tryGetValue(key, found);
                entry = (GenericList<T>) found[0];
            }
            return entry;
        }
        
    }
}
