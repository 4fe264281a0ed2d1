package com.aspose.python.pdf.internal.imaging.internal.defaults;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

/**
 * The .NET default(T) of a type: zero or false for a primitive, a new instance of a value-like
 * class, null for any other class.
 */
public final class DefaultValue {
    private DefaultValue() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T forType(Class<?> type) {
        return (T) TypeHelper.defaultValue(type);
    }

    /**
     * Whether value equals the default of type (null for a reference type).
     */
    public static boolean isDefault(Object value, Class<?> type) {
        Object defaultValue = forType(type);
        return value == null ? defaultValue == null : value.equals(defaultValue);
    }

    /**
     * Whether type is baseType or derives from it.
     */
    public static boolean isAssignable(ReflectedType type, ReflectedType baseType) {
        return type != null && baseType.getClassObject().isAssignableFrom(type.getClassObject());
    }
}
