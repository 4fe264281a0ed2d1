package com.aspose.python.pdf.internal.imaging.internal.palette3;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Field-by-field copies of objects. A deep clone copies every object the source reaches, keeping
 * shared references shared and cycles closed; strings, boxed values, enums and classes are kept as
 * they are, since they cannot change.
 */
public final class ObjectCloner {
    private ObjectCloner() {
    }

    public static Object deepClone(Object source) {
        return copy(source, new IdentityHashMap<Object, Object>());
    }

    public static Object deepCopy(Object source) {
        return deepClone(source);
    }

    /**
     * Copies the instance fields of source into target (a memberwise copy: referenced objects are
     * shared). target must be of source's class or a subclass of it.
     */
    public static void copyFields(Object source, Object target) {
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy field " + field.getName(), e);
                }
            }
        }
    }

    private static Object copy(Object source, Map<Object, Object> copies) {
        if (source == null || isImmutable(source.getClass())) {
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return done;
        }
        Class<?> type = source.getClass();
        if (type.isArray()) {
            int length = Array.getLength(source);
            Object result = Array.newInstance(type.getComponentType(), length);
            copies.put(source, result);
            if (type.getComponentType().isPrimitive()) {
                System.arraycopy(source, 0, result, 0, length);
            } else {
                for (int i = 0; i < length; i++) {
                    Array.set(result, i, copy(Array.get(source, i), copies));
                }
            }
            return result;
        }
        if (isPlatformClass(type)) {
            return copyPlatformObject(source, copies);
        }
        Object result = newInstance(type);
        copies.put(source, result);
        for (Class<?> level = type; level != null && level != Object.class; level = level.getSuperclass()) {
            for (Field field : level.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(source);
                    field.set(result, field.getType().isPrimitive() ? value : copy(value, copies));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy field " + field.getName(), e);
                }
            }
        }
        return result;
    }

    /**
     * JDK objects are not opened to reflection: collections and maps are rebuilt element by
     * element, other objects are cloned when they offer a public clone, else shared.
     */
    @SuppressWarnings("unchecked")
    private static Object copyPlatformObject(Object source, Map<Object, Object> copies) {
        try {
            if (source instanceof Collection) {
                Collection<Object> result = (Collection<Object>) source.getClass().getConstructor().newInstance();
                copies.put(source, result);
                for (Object item : (Collection<Object>) source) {
                    result.add(copy(item, copies));
                }
                return result;
            }
            if (source instanceof Map) {
                Map<Object, Object> result = (Map<Object, Object>) source.getClass().getConstructor().newInstance();
                copies.put(source, result);
                for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) source).entrySet()) {
                    result.put(copy(entry.getKey(), copies), copy(entry.getValue(), copies));
                }
                return result;
            }
            if (source instanceof Cloneable) {
                Method clone = source.getClass().getMethod("clone");
                Object result = clone.invoke(source);
                copies.put(source, result);
                return result;
            }
        } catch (ReflectiveOperationException e) {
            // No public constructor or clone: the object is shared, as an immutable one would be.
        }
        copies.put(source, source);
        return source;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // No usable parameterless constructor: allocate without running one, as
            // deserialization does; every field is then set from the source.
            try {
                Constructor<?> allocator = sun.reflect.ReflectionFactory.getReflectionFactory()
                        .newConstructorForSerialization(type, Object.class.getDeclaredConstructor());
                return allocator.newInstance();
            } catch (ReflectiveOperationException inner) {
                throw new IllegalStateException("Cannot create a copy of " + type.getName(), inner);
            }
        }
    }

    private static boolean isImmutable(Class<?> type) {
        return type == String.class || type == Class.class || type.isEnum() || Number.class.isAssignableFrom(type)
                && type.getName().startsWith("java.lang.") || type == Boolean.class || type == Character.class;
    }

    private static boolean isPlatformClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.") || name.startsWith("jdk.");
    }
}
