package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * A value that formats itself by a format string and a provider.
 */
public interface IFormattable {
    String format(String format, FormatProvider provider);
}
