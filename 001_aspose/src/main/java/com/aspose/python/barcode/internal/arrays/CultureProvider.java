package com.aspose.python.barcode.internal.arrays;

/**
 * Supplies formatting objects by type, the .NET IFormatProvider. getFormat returns the object of
 * the requested type, or null when the provider has none; getService is the same lookup.
 */
public interface CultureProvider {
    Object getFormat(RuntimeType type);

    default Object getService(RuntimeType type) {
        return getFormat(type);
    }
}
