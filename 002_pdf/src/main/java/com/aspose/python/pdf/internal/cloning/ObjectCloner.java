/*
 * Walks the source's class chain up to, but not including, Object and assigns each non-static
 * field's value to the target, so private fields of superclasses come over too.
 */
package com.aspose.python.pdf.internal.cloning;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the instance fields of an object into another of the same class (a memberwise clone).
 */
public final class ObjectCloner {
    private ObjectCloner() {
    }

    public static void copyFields(Object source, Object target) {
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                try {
                    field.setAccessible(true);
                    // Values are assigned rather than copied, so objects they reference are
                    // shared; the target must be an instance of every class walked.
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    // A reflective access failure surfaces as an unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
