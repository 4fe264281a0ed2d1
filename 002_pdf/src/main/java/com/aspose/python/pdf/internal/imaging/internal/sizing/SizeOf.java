package com.aspose.python.pdf.internal.imaging.internal.sizing;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The size in bytes of a value of a type, as the buffers store it: a primitive (or its box) its
 * own size, a value-like class the sum of its instance fields, laid out one after another.
 */
public final class SizeOf {
    private SizeOf() {
    }

    public static int sizeOf(Class<?> type) {
        if (type == byte.class || type == Byte.class || type == boolean.class || type == Boolean.class) {
            return 1;
        }
        if (type == short.class || type == Short.class || type == char.class || type == Character.class) {
            return 2;
        }
        if (type == int.class || type == Integer.class || type == float.class || type == Float.class) {
            return 4;
        }
        if (type == long.class || type == Long.class || type == double.class || type == Double.class) {
            return 8;
        }
        int size = 0;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    size += sizeOf(field.getType());
                }
            }
        }
        return size;
    }
}
