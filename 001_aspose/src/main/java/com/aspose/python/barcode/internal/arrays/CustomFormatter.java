package com.aspose.python.barcode.internal.arrays;

/**
 * Formats any argument of a composite format for a provider that supplies it, the .NET
 * ICustomFormatter.
 */
public interface CustomFormatter {
    String format(String format, Object arg, CultureProvider provider);
}
