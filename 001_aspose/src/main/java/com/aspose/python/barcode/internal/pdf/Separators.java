/*
 * Holds one shared newline constant for this package's PDF text.
 */
package com.aspose.python.barcode.internal.pdf;

class Separators {
    static final String newline = "\n";
}
