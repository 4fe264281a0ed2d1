/*
 * Supplies a format code; the creator, exporter and loader factories extend it.
 */
package com.aspose.python.pdf.internal.graphics;

public interface FormatProvider {
    long getSupportedFormat();
}
