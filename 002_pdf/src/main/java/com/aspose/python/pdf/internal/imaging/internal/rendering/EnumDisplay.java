package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.annotations.DisplayName;

/**
 * Resolves display names of enum values.
 */
public final class EnumDisplay {
    private EnumDisplay() {
    }

    /**
     * @param value an enum value
     * @return the {@link DisplayName}'s value or name (if DisplayName is not exist).
     */
    public static String getDisplayName(Enum<?> value) {
        // The annotation is read from the constant's field, falling back to the value's class.
        DisplayName attribute;
        try {
            attribute = value.getDeclaringClass().getField(value.name()).getAnnotation(DisplayName.class);
        } catch (NoSuchFieldException e) {
            attribute = null;
        }
        if (attribute == null) {
            attribute = value.getClass().getAnnotation(DisplayName.class);
        }
        if (attribute != null) {
            return attribute.value();
        }
        // Without the annotation, the constant's declared name is returned. That name is never
        // null.
        return value.name();
    }

    /**
     * @param value an enum value
     * @return the {@link DisplayName}'s value or a name returned by the {@link Object#toString} method or name (if toString returns the null).
     */
    public static String getDisplayNameOrDefault(Enum<?> value) {
        String result = getDisplayName(value);
        if (result == null)
            result = value.toString();
        return result;
    }
}
