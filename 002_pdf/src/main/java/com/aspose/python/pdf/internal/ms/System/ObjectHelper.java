package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Objects;

/**
 * The static members of .NET's Object: value equality that treats two nulls as equal, reference
 * equality and the runtime type of a value.
 */
public class ObjectHelper {
    protected ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * True when both are null, the same reference, or a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && b != null && a.equals(b));
    }

    public static boolean areEqual(Object a, Object b) {
        return equals(a, b);
    }

    /**
     * Element-wise equality of two arrays (nested arrays compared the same way).
     */
    public static boolean deepEquals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /**
     * 0 for null.
     */
    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static <T> T box(T value) {
        return value;
    }

    public static SystemType getType(Object value) {
        return TypeHelper.typeOf(value.getClass());
    }

    public static String toString(Object value) {
        return value == null ? StringHelper.EMPTY : value.toString();
    }

    /**
     * Whether two arrays are of the same array class, so one can be copied into the other
     * element for element.
     */
    public static boolean isCompatible(Object a, Object b) {
        return a != null && b != null && a.getClass() == b.getClass();
    }
}
