/*
 * Creates an instance of a ReflectedType by scanning its declared constructors and calling the
 * first one whose parameter count and types accept the arguments. Boxed arguments fit primitive
 * parameters of the matching wrapper type, and no widening is done. Exceptions from reflection are
 * rethrown as TargetInvocationException, and a type with no matching constructor raises
 * MissingMethodException.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.MissingMethodException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes an instance of a reflected type through the first of its constructors whose parameters
 * take the given arguments (a null argument fits any reference parameter).
 */
public final class Activator {
    private Activator() {
    }

    public static Object createInstance(ReflectedType type, Object[] args) {
        Class<?> cls = type.getClassObject();
        // getDeclaredConstructors returns constructors in no particular order, so when several
        // constructors accept the same arguments, which one runs is not fixed.
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                try {
                    // Allows non-public constructors to be called as well.
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (InvocationTargetException e) {
                    // Rethrows with the exception the constructor itself raised, not the
                    // reflection wrapper.
                    throw new TargetInvocationException(e.getCause());
                } catch (InstantiationException e) {
                    throw new TargetInvocationException(e.getMessage(), e);
                } catch (IllegalAccessException e) {
                    throw new TargetInvocationException(e.getMessage(), e);
                }
            }
        }
        throw new MissingMethodException(cls.getName(), ".ctor");
    }

    /**
     * Checks that the counts match and that each argument fits its parameter. For example, a
     * constructor (int, String) accepts {5, null}, because Integer fits int and null fits String,
     * but (long) does not accept {5}, because an Integer is not a Long.
     */
    private static boolean accepts(Class<?>[] parameters, Object[] args) {
        if (parameters.length != args.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            Class<?> parameter = boxed(parameters[i]);
            // A null argument fails only a primitive parameter; any other argument must be an
            // instance of the parameter's boxed type.
            if (args[i] == null ? parameters[i].isPrimitive() : !parameter.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        // Double is the only primitive type left once the checks above have passed.
        return Double.class;
    }
}
