/*
 * Static Object helpers for the imaging code: identity, equality and deep equality forward to the
 * shared ObjectHelper, hashing treats null as 0, and getType maps a runtime class to a
 * ReflectedType through TypeChecks.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * The imaging code's static Object members; equality comes from the shared ObjectHelper, while
 * getType answers with the imaging side's ReflectedType.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        // Identity only; two equal but distinct objects give false.
        return a == b;
    }

    public static boolean equals(Object a, Object b) {
        return com.aspose.python.pdf.internal.ms.System.ObjectHelper.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equals(a, b);
    }

    public static boolean deepEquals(Object a, Object b) {
        return com.aspose.python.pdf.internal.ms.System.ObjectHelper.deepEquals(a, b);
    }

    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static <T> T box(T value) {
        return value;
    }

    public static ReflectedType getType(Object value) {
        // value must not be null, since getClass() on null throws NullPointerException; typeName
        // inherits the same rule.
        return TypeChecks.toReflectedType(value.getClass());
    }

    public static String typeName(Object value) {
        return getType(value).getName();
    }
}
