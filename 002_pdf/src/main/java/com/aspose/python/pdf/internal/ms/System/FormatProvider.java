package com.aspose.python.pdf.internal.ms.System;

/**
 * Supplies the object that controls formatting (a NumberFormatInfo or DateTimeFormatInfo) for the
 * requested type, or null when it has none of that type.
 */
public interface FormatProvider {
    Object getFormat(SystemType formatType);
}
