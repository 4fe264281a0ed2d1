/*
 * Resolves and caches reflective lookups for one class: fields, constructors, methods,
 * getter/setter property pairs, nested types and inherited interfaces. The constructor loads a
 * MemberCache snapshot of the class hierarchy once. Each find method then filters that snapshot by
 * name through a MemberFilter and wraps the matches in runtime member objects. Every find method
 * keeps its own lazily created Cache keyed by member name, so a repeated lookup returns the same
 * list object while its entry stays cached. Property overloads are built from the special-name
 * getters and setters that findMethods returns, paired by name and signature, and reduced so the
 * most derived declaration of each name wins.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException;
import com.aspose.python.barcode.internal.support.TypeMatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberResolver2 {
    /**
     * Created with the instance and filled by the constructor's call to load; every collect method
     * reads its members from here.
     */
    private MemberCache members = new MemberCache();
    private Class type;

    /**
     * Each cache below is created on the first call of its find method and keyed by member name
     * only; bindingFlags take no part in the key.
     */
    private Cache<RuntimeConstructor> constructorCache;

    private Cache<RuntimeMethodInfo> methodCache;

    private Cache<RuntimeField> fieldCache;

    /**
     * Under the null key this holds the full list produced by buildOverloads; under each name it
     * holds the filtered subset.
     */
    private Cache<PropertyInfoWrapper> overloadCache;

    private Cache<ClassType> inheritedTypeCache;

    private Cache<ClassType> declaredTypeCache;

    /**
     * Holds the hierarchy-wide fields and methods gathered by load, plus the class's own declared
     * constructors.
     */
    private class MemberCache {
        Constructor[] constructors;

        Method[] methods;

        Field[] fields;

        void load() {
            GenericList2<Field> fieldList = new GenericList2<Field>();
            GenericList2<Method> methodList = new GenericList2<Method>();

            // Superclasses are walked first, so subclass members are added last and can replace
            // the inherited ones.
            collect(type, fieldList, methodList);

            fields = fieldList.toArray(new Field[0]);

            // All privates are stored in [Class].Declared*, nested also
            constructors = type.getDeclaredConstructors();

            methods = methodList.toArray(new Method[0]);
        }

        /**
         * Recurses up to but not including Object, then adds this level's members, so each list
         * runs from the topmost superclass down to the target class.
         */
        private void collect(Class type, GenericList2<Field> fieldList, GenericList2<Method> methodList) {
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collect(type.getSuperclass(), fieldList, methodList);
            }

            for (Field field : type.getDeclaredFields()) {
                // Private fields are kept only when the target class itself declares them; private
                // fields of superclasses are skipped.
                if (type.equals(MemberResolver2.this.type)) {
                    fieldList.addItem(field);
                } else {
                    if (!Modifier.isPrivate(field.getModifiers())) {
                        fieldList.addItem(field);
                    }
                }
            }

            for (Method method : type.getDeclaredMethods()) {
                // The same privacy rule applies to methods, and bridge methods are never added.
                if (!Modifier.isPrivate(method.getModifiers()) || type.equals(MemberResolver2.this.type)) {
                    if (!method.isBridge()) {
                        // replace the overridden superclass method by the overriding one
                        Method[] overridden = new Method[1];
                        // An inherited method with the same name and exact parameter types that is
                        // already listed is removed before the subclass method is added; if that
                        // removal fails, an IllegalStateException is thrown.
                        if (findOverridden(method, methodList, overridden) && !methodList.remove2(overridden[0])) {
                            throw new IllegalStateException();
                        }

                        methodList.addItem(method);
                    }
                }
            }
        }

        /**
         * Returns the first candidate with the same name and parameter types, handing it out
         * through the one-element result array.
         */
        private boolean findOverridden(Method method, GenericList2<Method> candidates, Method[] result) {
            Iterator<Method> iterator = candidates.getEnumerator();
            while (iterator.hasNext()) {
                Method candidate = iterator.next();
                if (overrides(candidate, method)) {
                    result[0] = candidate;
                    return true;
                }
            }

            return false;
        }

        /**
         * Called with the listed candidate first and the new method second; the cheap name check
         * runs before TypeMatcher's exact parameter match.
         */
        private boolean overrides(Method method, Method candidate) {
            // Same name and same parameter types

            if (!method.getName().equals(candidate.getName())) {
                return false;
            }

            return TypeMatcher.matchesMethodTypesExact(method, candidate.getParameterTypes());
        }


        /**
         * This getter and the two below fall back to the class's public members only when load has
         * left the array null.
         */
        Field[] getFields() {
            if (fields == null) {
                fields = type.getFields();
            }

            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = type.getConstructors();
            }

            return constructors;
        }

        Method[] getMethods() {
            if (methods == null) {
                methods = type.getMethods();
            }

            return methods;
        }
    }


    /**
     * Name-keyed store of result lists guarded by one lock. The null key uses a separate slot that
     * is never evicted. At most ten named keys are kept, evicted in insertion order.
     */
    private class Cache<T> {
        private final Object lock = new Object();
        private final HashDictionary<String, GenericList2<T>> map;
        private GenericList2<T> nullKeyValue;
        private final GenericList2<String> keyOrder;

        public Cache() {
            map = new HashDictionary<String, GenericList2<T>>();
            nullKeyValue = null;
            keyOrder = new GenericList2<String>();
        }

        void put(String key, GenericList2<T> value) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
            } else {
                synchronized (lock) {
                    // If two callers compute the same key, the first stored list stays; the later
                    // list is returned to its caller but never cached.
                    if (!map.containsKey(key)) { // don't overwrite
                        map.add(key, value); // thread safe
                        keyOrder.addItem(key);
                        // Example: storing an eleventh distinct name removes the first name
                        // inserted from both the map and the order list, so a later lookup of that
                        // name recomputes it.
                        if (keyOrder.size() > 10) {
                            String oldestKey = keyOrder.getAt(0);
                            map.removeKey(oldestKey);
                            keyOrder.removeAt(0);
                        }
                    }
                }
            }
        }

        GenericList2<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyValue;
                }
            } else {
                synchronized (lock) {
                    // tryGetValue writes into the one-element array, which stays null when the key
                    // is absent; the find methods treat that null as a miss.
                    GenericList2<T>[] results = new GenericList2[]{null};
                    map.tryGetValue(key, results);
                    return results[0];
                }
            }
        }
    }


    /**
     * Name test whose mode is the bindingFlags value passed to the find methods.
     */
    private static class MemberFilter {
        private int mode;

        private String nameFilter;

        public MemberFilter(String nameFilter, int mode) {
            this.mode = mode;
            this.nameFilter = nameFilter;
        }

        public boolean matches(String name) {
            // Any mode other than 1 or 2 accepts every name, null included, so findFields(0, "x")
            // returns all fields regardless of the name.
            if (mode == 1) {
                // exact match; no filter accepts every named member
                return (nameFilter == null && name != null) || StringHelper.equalsString(nameFilter, name);
            } else if (mode == 2) {
                // Same null-filter rule as mode 1, but the comparison is delegated to
                // StringHelper.equalsComparison with option 3.
                return (nameFilter == null && name != null) || StringHelper.equalsComparison(nameFilter, name, (short) 3);
            } else {
                return true;
            }
        }
    }


    public MemberResolver2(Class type) {
        this.type = type;

        // type must be assigned before load runs, because MemberCache reads it from the enclosing
        // instance.
        members.load();
    }


    /**
     * A null or empty name builds a filter that accepts all named fields. The result is computed
     * on a miss and stored under the name as given, so null and "" are cached separately.
     */
    public GenericList2<RuntimeField> findFields(int bindingFlags, String memberName) {
        if (fieldCache == null) {
            fieldCache = new Cache<RuntimeField>();
        }

        GenericList2<RuntimeField> result = fieldCache.get(memberName);
        if (result == null) {
            boolean all = StringHelper.isNullOrEmpty(memberName);
            result = collectFields(new MemberFilter(all ? null : memberName, bindingFlags));
            fieldCache.put(memberName, result);
        }
        return result;
    }

    /**
     * Same miss-compute-store pattern as findFields, applied to the class's own declared
     * constructors.
     */
    public GenericList2<RuntimeConstructor> findConstructors(int bindingFlags, String memberName) {
        if (constructorCache == null) {
            constructorCache = new Cache<RuntimeConstructor>();
        }

        GenericList2<RuntimeConstructor> result = constructorCache.get(memberName);
        if (result == null) {
            boolean all = StringHelper.isNullOrEmpty(memberName);
            result = collectConstructors(new MemberFilter(all ? null : memberName, bindingFlags));
            constructorCache.put(memberName, result);
        }
        return result;
    }

    /**
     * Same pattern applied to the merged method list; buildOverloads calls this with a null name
     * to get every method.
     */
    public GenericList2<RuntimeMethodInfo> findMethods(int bindingFlags, String memberName) {
        if (methodCache == null) {
            methodCache = new Cache<RuntimeMethodInfo>();
        }

        GenericList2<RuntimeMethodInfo> result = methodCache.get(memberName);
        if (result == null) {
            boolean all = StringHelper.isNullOrEmpty(memberName);
            result = collectMethods(new MemberFilter(all ? null : memberName, bindingFlags));
            methodCache.put(memberName, result);
        }
        return result;
    }

    public GenericList2<PropertyInfoWrapper> findOverloads(int bindingFlags, String memberName) {
        if (overloadCache == null) {
            overloadCache = new Cache<PropertyInfoWrapper>();
        }

        GenericList2<PropertyInfoWrapper> result = overloadCache.get(memberName);
        if (result == null) {

            // The unfiltered overload list is built once per resolver, kept under the null key and
            // reused to answer every name.
            GenericList2<PropertyInfoWrapper> overloads = overloadCache.get(null);
            if (overloads == null) {

                // Built with the bindingFlags of the first call that misses; later calls with
                // other flags reuse that list.
                overloads = buildOverloads(bindingFlags);

                overloadCache.put(null, overloads); // preserve in cache
            }

            boolean all = StringHelper.isNullOrEmpty(memberName);
            result = filterOverloadsByName(new MemberFilter(all ? null : memberName, bindingFlags), overloads);
            // With a null name, this replaces the full list under the null key with its
            // name-filtered copy.
            overloadCache.put(memberName, result); // preserve in cache
        }

        return result;
    }

    /**
     * Returns a new empty list on every call, whatever the arguments.
     */
    public GenericList2<RuntimeProperty> findProperties(int bindingFlags, String memberName) {
        return new GenericList2<RuntimeProperty>();
    }

    public GenericList2<ClassType> findDeclaredTypes(int bindingFlags, String memberName) {
        if (declaredTypeCache == null) {
            declaredTypeCache = new Cache<ClassType>();
        }

        GenericList2<ClassType> result = declaredTypeCache.get(memberName);
        if (result == null) {
            boolean all = StringHelper.isNullOrEmpty(memberName);
            MemberFilter traits = new MemberFilter(all ? null : memberName, bindingFlags);
            result = new GenericList2<ClassType>();
            // Only classes declared directly in type are searched, not those of its superclasses.
            collectDeclaredTypes(traits, type, result);
            declaredTypeCache.put(memberName, result);
        }
        return result;
    }

    public GenericList2<ClassType> findInheritedTypes(int bindingFlags, String memberName) {
        if (inheritedTypeCache == null) {
            inheritedTypeCache = new Cache<ClassType>();
        }

        GenericList2<ClassType> result = inheritedTypeCache.get(memberName);
        if (result == null) {
            boolean all = StringHelper.isNullOrEmpty(memberName);
            MemberFilter traits = new MemberFilter(all ? null : memberName, bindingFlags);
            result = new GenericList2<ClassType>();
            // The walk starts from type itself, so type is included when it is an interface.
            collectInheritedTypes(traits, type, result);
            inheritedTypeCache.put(memberName, result);
        }
        return result;
    }

    private GenericList2<RuntimeField> collectFields(MemberFilter traits) {
        GenericList2<RuntimeField> result = new GenericList2<RuntimeField>();
        for (Field field : members.getFields()) {
            if (traits.matches(field.getName())) {
                int modifiers = field.getModifiers();
                boolean _public = Modifier.isPublic(modifiers);
                boolean _static = Modifier.isStatic(modifiers);
                // A field is flagged as inherited when its declaring class is not type.
                boolean _inherited = !field.getDeclaringClass().equals(type);
                int accessFlag = ClassType.computeFlags(_public, _inherited, _static);
                result.addItem(new RuntimeField(field, accessFlag));
            }
        }
        return result;
    }

    private GenericList2<RuntimeConstructor> collectConstructors(MemberFilter traits) {
        GenericList2<RuntimeConstructor> result = new GenericList2<RuntimeConstructor>();
        for (Constructor constructor : members.getConstructors()) {
            if (traits.matches(constructor.getName())) {
                int modifiers = constructor.getModifiers();
                int accessFlags = ClassType.computeFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
                result.addItem(new RuntimeConstructor(constructor, accessFlags));
            }
        }
        return result;
    }

    private GenericList2<RuntimeMethodInfo> collectMethods(MemberFilter traits) {
        GenericList2<RuntimeMethodInfo> result = new GenericList2<RuntimeMethodInfo>();
        for (Method method : members.getMethods()) {
            if (traits.matches(method.getName())) {
                int modifiers = method.getModifiers();
                // Unlike fields, methods are flagged as not inherited even when a superclass
                // declares them.
                int accessFlags = ClassType.computeFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
                result.addItem(new RuntimeMethodInfo(method, accessFlags));
            }
        }

        return result;
    }


    // ======================
    // Properties
    // ======================
    private GenericList2<PropertyInfoWrapper> buildOverloads(int bindingFlags) {
        // Uses the cached full method list stored under the null name, then keeps the special-name
        // getters and setters in two separate lists.
        GenericList2<RuntimeMethodInfo> methods = findMethods(bindingFlags, null);

        GenericList2<RuntimeMethodInfo> getters = filter(methods, new AsyncPredicate<RuntimeMethodInfo>() {
            @Override
            public boolean evaluate(RuntimeMethodInfo o) {
                return o.isSpecialName() && o.isGetter;
            }
        });

        GenericList2<RuntimeMethodInfo> setters = filter(methods, new AsyncPredicate<RuntimeMethodInfo>() {
            @Override
            public boolean evaluate(RuntimeMethodInfo o) {
                return o.isSpecialName() && o.isSetter;
            }
        });

        // Each side is reduced to one method per signature before getters and setters are paired.
        return matchOverloads(removeRedundant(getters), removeRedundant(setters));
    }

    private GenericList2<RuntimeMethodInfo> filter(GenericList2<RuntimeMethodInfo> source, AsyncPredicate<RuntimeMethodInfo> filter) {
        GenericList2<RuntimeMethodInfo> result = new GenericList2<RuntimeMethodInfo>();
        Iterator<RuntimeMethodInfo> iterator = source.getEnumerator();
        while (iterator.hasNext()) {
            RuntimeMethodInfo e = iterator.next();
            if (filter.evaluate(e)) {
                result.addItem(e);
            }
        }
        return result;
    }

    /**
     * Compares every pair. It offers addMethod the more derived of two same-signature methods, or
     * the inner method otherwise. Because sameSignature never pairs a method with itself, each
     * method is offered at least once, and addMethod keeps one per signature. Cost grows with the
     * cube of the method count.
     */
    private GenericList2<RuntimeMethodInfo> removeRedundant(GenericList2<RuntimeMethodInfo> methods) {
        GenericList2<RuntimeMethodInfo> result = new GenericList2<RuntimeMethodInfo>();

        Iterator<RuntimeMethodInfo> outer = methods.getEnumerator();
        while (outer.hasNext()) {
            RuntimeMethodInfo m1 = outer.next();
            Iterator<RuntimeMethodInfo> inner = methods.getEnumerator();
            while (inner.hasNext()) {
                RuntimeMethodInfo m2 = inner.next();
                if (sameSignature(m1, m2)) {
                    // always add derived
                    if (m1.getDeclaringType().isSubclassOf(m2.getDeclaringType())) {
                        addMethod(result, m1);
                    } else {
                        addMethod(result, m2);
                    }
                } else {
                    addMethod(result, m2);
                }
            }
        }

        return result;
    }

    /**
     * Skips a method that is already present. Otherwise it replaces a same-signature entry only
     * when the new method's declaring type is a subclass of the entry's; if not, the new method is
     * dropped, so with unrelated declarers the first one added stays.
     */
    private void addMethod(GenericList2<RuntimeMethodInfo> methods, RuntimeMethodInfo method) {
        if (methods.contains2(method)) {
            return;
        }

        // find an already added method with the same signature
        RuntimeMethodInfo previous = null;
        Iterator<RuntimeMethodInfo> iterator = methods.getEnumerator();
        while (iterator.hasNext()) {
            RuntimeMethodInfo data = iterator.next();
            if (sameSignature(data, method)) {
                previous = data;
                break;
            }
        }

        if (previous != null) {
            if (method.getDeclaringType().isSubclassOf(previous.getDeclaringType())) {// choose derived
                methods.remove2(previous);

                methods.addItem(method);
            }
        } else {
            methods.addItem(method);
        }
    }

    /**
     * Same rule as addMethod, but keyed by property name. Each wrapper's declaring type comes from
     * its getter, or from its setter when there is no getter.
     */
    private void addOverload(GenericList2<PropertyInfoWrapper> overloads, PropertyInfoWrapper overload) {
        if (overloads.contains2(overload)) {
            return;
        }

        // find an already added overload with the same name
        PropertyInfoWrapper previous = null;
        Iterator<PropertyInfoWrapper> iterator = overloads.getEnumerator();
        while (iterator.hasNext()) {
            PropertyInfoWrapper data = iterator.next();
            if (data.getName3().equals(overload.getName3())) {
                previous = data;
                break;
            }
        }

        if (previous != null) {
            RuntimeType previousType = previous.getGetter() != null
                    ? previous.getGetter().getDeclaringType()
                    : previous.getSetter().getDeclaringType();

            RuntimeType overloadType = overload.getGetter() != null
                    ? overload.getGetter().getDeclaringType()
                    : overload.getSetter().getDeclaringType();

            if (overloadType.isSubclassOf(previousType)) {// choose derived
                overloads.remove2(previous);

                overloads.addItem(overload);
            }
        } else {
            overloads.addItem(overload);
        }
    }

    /**
     * Compares name, exact parameter types and object identity; return types are not compared.
     */
    private boolean sameSignature(RuntimeMethodInfo m1, RuntimeMethodInfo m2) {
        return StringHelper.equalsString(m1.getName3(), m2.getName3())
                && TypeMatcher.matchesMethodTypesExact(m1.method, m2.method.getParameterTypes())
                && m1 != m2; // object identity
    }

    private GenericList2<PropertyInfoWrapper> matchOverloads(GenericList2<RuntimeMethodInfo> getters, GenericList2<RuntimeMethodInfo> setters) {
        GenericList2<PropertyInfoWrapper> overloads = new GenericList2<PropertyInfoWrapper>();

        Iterator<RuntimeMethodInfo> getterIterator = getters.getEnumerator();
        while (getterIterator.hasNext()) {
            RuntimeMethodInfo getter = getterIterator.next();
            GenericList2<RuntimeMethodInfo> _methods = filterCompatible(getter, setters);
            // A getter with two or more compatible setters raises AmbiguousMatchException. With
            // exactly one, that setter is removed from setters, so it is neither paired again nor
            // emitted alone.
            if (_methods.size() > 1) {
                throw new AmbiguousMatchException();
            }

            RuntimeMethodInfo setter = _methods.size() == 1 ? _methods.getAt(0) : null;
            if (setter != null) {
                setters.remove2(setter);
            }

            int slot = getter.getSlot();
            overloads.addItem(new PropertyInfoWrapper(getter, setter, slot));
        }

        // Setters left unpaired become setter-only wrappers with a null getter.
        Iterator<RuntimeMethodInfo> setterIterator = setters.getEnumerator();
        while (setterIterator.hasNext()) {
            RuntimeMethodInfo setter = setterIterator.next();
            int slot = setter.getSlot();
            overloads.addItem(new PropertyInfoWrapper(null, setter, slot));
        }

        // Wrappers that share a name are collapsed afterwards, keeping the most derived one.
        return removeDuplicateOverloads(overloads);
    }

    private GenericList2<RuntimeMethodInfo> filterCompatible(RuntimeMethodInfo getter, GenericList2<RuntimeMethodInfo> setters) {
        GenericList2<RuntimeMethodInfo> res = new GenericList2<RuntimeMethodInfo>();

        Iterator<RuntimeMethodInfo> iterator = setters.getEnumerator();
        while (iterator.hasNext()) {
            RuntimeMethodInfo setter = iterator.next();
            if (isCompatible(getter, setter)) {
                res.addItem(setter);
            }
        }

        return res;
    }

    private boolean isCompatible(RuntimeMethodInfo m1, RuntimeMethodInfo m2) {
        String n1 = m1.getName3();
        String n2 = m2.getName3();

        // Names must agree after their first three characters; for example, getWidth and setWidth
        // both leave Width.
        if (!StringHelper.equalsString(StringHelper.substringFromIndex(n1, 3), StringHelper.substringFromIndex(n2, 3))) {
            return false;
        }

        // Declaring types are compared by reference, so both methods must report the same type
        // object.
        if (m1.getDeclaringType() != m2.getDeclaringType()) {
            return false;
        }

        ParameterInfo returnType = m1.getReturnParameter();
        ParameterInfo[] parameters = m1.getParameters();

        // The setter is checked against the getter's parameter types followed by its return type;
        // a getter taking a String and returning int gives [String, int].
        GenericList2<RuntimeType> signature = new GenericList2<RuntimeType>();

        for (ParameterInfo param : parameters) {
            signature.addItem(param.getParameterType());
        }

        signature.addItem(returnType.getParameterType());

        return TypeMatcher.matchesSignature(m2, signature.toArray(new RuntimeType[0]));
    }

    /**
     * Leaves at most one wrapper per name, chosen by addOverload.
     */
    private GenericList2<PropertyInfoWrapper> removeDuplicateOverloads(GenericList2<PropertyInfoWrapper> overloads) {
        GenericList2<PropertyInfoWrapper> result = new GenericList2<PropertyInfoWrapper>();
        Iterator<PropertyInfoWrapper> iterator = overloads.getEnumerator();
        while (iterator.hasNext()) {
            PropertyInfoWrapper overload = iterator.next();
            if (result.contains2(overload)) {
                continue;
            }
            addOverload(result, overload);
        }

        return result;
    }


    /**
     * Applies the request's name filter to the cached full list without modifying it.
     */
    private GenericList2<PropertyInfoWrapper> filterOverloadsByName(MemberFilter traits, GenericList2<PropertyInfoWrapper> all) {
        GenericList2<PropertyInfoWrapper> result = new GenericList2<PropertyInfoWrapper>();
        Iterator<PropertyInfoWrapper> iterator = all.getEnumerator();
        while (iterator.hasNext()) {
            PropertyInfoWrapper overload = iterator.next();
            if (traits.matches(overload.getName3())) {
                result.addItem(overload);
            }
        }

        return result;
    }

    private void collectDeclaredTypes(MemberFilter filter, Class type, GenericList2<ClassType> result) {
        for (Class _type : type.getDeclaredClasses()) {
            if (filter.matches(_type.getSimpleName())) {
                ClassType classType = new ClassType(_type);
                // Duplicates are skipped according to ClassType equality, via contains2.
                if (!result.contains2(classType)) {
                    result.addItem(classType);
                }
            }
        }
    }

    /**
     * Visits the superclass chain first, then the type itself, then its direct interfaces
     * recursively. Only interfaces are added, and an interface reached along several paths is
     * added once.
     */
    private void collectInheritedTypes(MemberFilter filter, Class type, GenericList2<ClassType> result) {
        if (type.getSuperclass() != null) {
            collectInheritedTypes(filter, type.getSuperclass(), result);
        }

        if (type.isInterface()) {
            if (filter.matches(type.getSimpleName())) {
                ClassType classType = new ClassType(type);
                if (!result.contains2(classType)) {
                    result.addItem(classType);
                }
            }
        }

        for (Class _type : type.getInterfaces()) {
            collectInheritedTypes(filter, _type, result);
        }
    }
}
