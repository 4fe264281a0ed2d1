package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * Supplies the object that controls formatting (a NumberFormatInfo) for the requested type, or
 * null when it has none of that type.
 */
public interface FormatProvider {
    Object getFormat(ReflectedType formatType);
}
