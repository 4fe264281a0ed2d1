package com.aspose.python.barcode.internal.support;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.reflect.MethodInfo;
import com.aspose.python.barcode.internal.reflect.ParameterInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that check whether argument types or values fit the
 * parameters of methods and constructors.
 */
public final class TypeMatcher {
    /**
     * Returns true if every type in {@code sourceTypes} is assignable to the
     * parameter type at the same position, as decided by
     * {@link #isAssignable(Class, Class)}. Returns false if arity differs.
     *
     * @param method       method whose parameter types are checked
     * @param sourceTypes  types of the arguments
     */
    public static boolean matchesMethodTypes(Method method, Class<?>... sourceTypes) {
        Class<?>[] targetTypes = method.getParameterTypes();
        // An arity mismatch fails at once. A varargs parameter is treated as a plain array
        // parameter.
        if (sourceTypes.length != targetTypes.length) return false;

        for (int i = 0; i < sourceTypes.length; i++) {
            if (!isAssignable(sourceTypes[i], targetTypes[i])) return false;
        }

        return true;
    }
    /**
     * Like matchesMethodTypes but takes argument values. Each non-null value is checked by its
     * run-time class, so an Integer argument fits an int parameter.
     */
    public static boolean matchesMethodArgs(Method method, Object... args) {
        Class<?>[] targetTypes = method.getParameterTypes();
        if (args.length != targetTypes.length) return false;

        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                // null matches any non-primitive parameter
                if (targetTypes[i].isPrimitive()) return false;
                continue;
            }

            if (!isAssignable(args[i].getClass(), targetTypes[i])) return false;
        }

        return true;
    }

    /**
     * Constructor counterpart of matchesMethodTypes, with the same rules.
     */
    public static boolean matchesConstructorTypes(Constructor constructor, Class<?>... sourceTypes) {
        Class<?>[] targetTypes = constructor.getParameterTypes();
        if (sourceTypes.length != targetTypes.length) return false;

        for (int i = 0; i < sourceTypes.length; i++) {
            if (!isAssignable(sourceTypes[i], targetTypes[i])) return false;
        }

        return true;
    }
    /**
     * Constructor counterpart of matchesMethodArgs, with the same rules.
     */
    public static boolean matchesConstructorArgs(Constructor constructor, Object... args) {
        Class<?>[] targetTypes = constructor.getParameterTypes();
        if (args.length != targetTypes.length) return false;

        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                // null matches any non-primitive parameter
                if (targetTypes[i].isPrimitive()) return false;
                continue;
            }

            if (!isAssignable(args[i].getClass(), targetTypes[i])) return false;
        }

        return true;
    }
    /** Checks whether each {@link RuntimeType} in {@code argumentTypes} is the
     * same class as the type of the corresponding {@link ParameterInfo} of the
     * given {@link MethodInfo}, using {@link #isAssignableClass(Class, Class)}.
     *
     * @return {@code true} if arity matches and every source type equals
     *         the corresponding target parameter type.
     */
    public static boolean matchesSignature(MethodInfo methodInfo, RuntimeType... argumentTypes) {
        ParameterInfo[] targetArgs = methodInfo.getParameters();

        if (argumentTypes.length != targetArgs.length)
            return false;

        for (int i = 0; i < argumentTypes.length; i++) {
            Class<?> sourceType = argumentTypes[i].getJavaClass();
            Class<?> targetType = targetArgs[i].getParameterType().getJavaClass();
            if (!isAssignableClass(sourceType, targetType)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Exact-type variant of {@link #matchesMethodTypes}: returns true if each
     * source class is the same class (via {@link #isAssignableClass}) as the
     * target parameter class.
     *
     * @param method      target method
     * @param sourceTypes source parameter types
     * @return true if every source type matches the corresponding target
     *         parameter type exactly, false otherwise (or on arity mismatch)
     */
    public static boolean matchesMethodTypesExact(Method method, Class<?>... sourceTypes) {
        Class<?>[] targetTypes = method.getParameterTypes();
        if (sourceTypes.length != targetTypes.length) return false;

        for (int i = 0; i < sourceTypes.length; i++) {
            Class<?> sourceType = sourceTypes[i];
            Class<?> targetType = targetTypes[i];
            if (!isAssignableClass(sourceType, targetType)) {
                return false;
            }
        }

        return true;
    }
    // === Primitive widening table ====================================================
    // Indexed by [source kind][target kind] using the codes of primitiveCode.
    private static final boolean[][] WIDENING_TABLE = new boolean[][] {
        //             char   byte   short   int   long   double   float
        /*   char */ { true,  false, false, true, true,  true,   true  },
        /*   byte */ { false, true,  true,  true, true,  true,   true  },
        /*  short */ { false, false, true,  true, true,  true,   true  },
        /*    int */ { false, false, false, true, true,  true,   true  },
        /*   long */ { false, false, false, false,true, true,   true  },
        /* double */ { false, false, false, false,false,true,   false },
        /*  float */ { false, false, false, false,false,true,   true  }
    };

    // === Primitive ↔ wrapper translation =============================================

    private static final HashMap<Class, Class> PRIMITIVE_TO_WRAPPER = new HashMap<>();
    /**
     * Filled from PRIMITIVE_TO_WRAPPER in the static block, so both maps hold the same pairs, void
     * included. Both maps are only read after class initialization.
     */
    private static final HashMap<Class, Class> WRAPPER_TO_PRIMITIVE = new HashMap<>();

    static {
        PRIMITIVE_TO_WRAPPER.put(byte.class,    Byte.class);
        PRIMITIVE_TO_WRAPPER.put(short.class,   Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class,     Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class,    Long.class);
        PRIMITIVE_TO_WRAPPER.put(float.class,   Float.class);
        PRIMITIVE_TO_WRAPPER.put(double.class,  Double.class);
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(char.class,    Character.class);
        PRIMITIVE_TO_WRAPPER.put(void.class,    Void.class);
        for (Map.Entry<Class, Class> e : PRIMITIVE_TO_WRAPPER.entrySet()) {
            WRAPPER_TO_PRIMITIVE.put(e.getValue(), e.getKey());
        }
    }

    /**
     * Clauses run in this order: subtype, then boxing the source (int to Number), then a wrapper
     * into a primitive target (Integer to int), then SystemArray against a native array in either
     * direction, then primitive widening, which also unboxes wrapper sources (Integer to long).
     */
    public static boolean isAssignable(Class<?> source, Class<?> target) {
        return target.isAssignableFrom(source)
            || source.isPrimitive() && target.isAssignableFrom(toWrapper(source))
            || target.isPrimitive() && isAssignableToWrapper(source, target)
            // SystemArray ↔ native array support
            || (target.isArray() && SystemArray.class.isAssignableFrom(source))
            || (source.isArray() && SystemArray.class.isAssignableFrom(target))
            || isPrimitiveConvertible(source, target);
    }

    /**
     * The codes give the row and column order of WIDENING_TABLE, and double comes before float.
     * boolean, void and non-primitives get -1 and never widen.
     */
    private static byte primitiveCode(Class<?> primitive) {
        if (primitive.equals(char.class))    return 0;
        if (primitive.equals(byte.class))    return 1;
        if (primitive.equals(short.class))   return 2;
        if (primitive.equals(int.class))     return 3;
        if (primitive.equals(long.class))    return 4;
        if (primitive.equals(double.class))  return 5;
        if (primitive.equals(float.class))   return 6;
        return -1;
    }

    /**
     * A non-primitive target needs exactly the same class. Example: byte to long reads
     * WIDENING_TABLE[1][4], which is true; double to float reads [5][6], which is false.
     */
    public static boolean isPrimitiveConvertible(Class<?> v, Class<?> t) {
        if (!t.isPrimitive()) {
            return t.equals(v);
        }

        // Wrappers are unboxed first. A class with no primitive counterpart gives null and fails.
        if (!v.isPrimitive()) {
            v = toPrimitive(v);
        }

        if (v == null) {
            return false;
        }

        byte tc = primitiveCode(t);
        byte vc = primitiveCode(v);

        if (tc == -1 || vc == -1) {
            return false;
        }

        return WIDENING_TABLE[vc][tc];
    }

    /**
     * Exact match only: a subclass does not match its superclass.
     */
    public static boolean isAssignableClass(Class<?> v, Class<?> t) {
        return TypeHelper.equalsOrSame(v, t);
    }

    public static Class toWrapper(Class<?> primitive) {
        return PRIMITIVE_TO_WRAPPER.get(primitive);
    }

    public static Class toPrimitive(Class<?> wrapper) {
        return WRAPPER_TO_PRIMITIVE.get(wrapper);
    }

    public static boolean isAssignableToWrapper(Class<?> v, Class<?> t) {
        // Example: Integer against int is true, since the wrapper of int is Integer.
        return TypeHelper.equalsOrSame(v, toWrapper(t));
    }

    public static boolean isAssignableToPrimitive(Class<?> v, Class<?> t) {
        // Inverse of isAssignableToWrapper: here t is the wrapper and v the primitive.
        return TypeHelper.equalsOrSame(v, toPrimitive(t));
    }


}
