package com.aspose.python.pdf.internal.classes;

import java.lang.reflect.TypeVariable;

/**
 * Generic-type facts about a class.
 */
public final class ClassHelper {
    private ClassHelper() {
    }

    /**
     * The type parameters a class declares, or null when it declares none.
     */
    public static TypeVariable<?>[] getGenericInfo(Class<?> cls) {
        TypeVariable<?>[] parameters = cls.getTypeParameters();
        return parameters.length == 0 ? null : parameters;
    }
}
