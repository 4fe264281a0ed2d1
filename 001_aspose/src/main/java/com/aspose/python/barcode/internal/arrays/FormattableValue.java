package com.aspose.python.barcode.internal.arrays;

/**
 * A value that formats itself with a format string and a provider, the .NET IFormattable.
 */
public interface FormattableValue {
    String formatWith(String format, CultureProvider provider);

    default String format(String format, CultureProvider provider) {
        return formatWith(format, provider);
    }
}
