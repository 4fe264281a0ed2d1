/*
 * Inherits Code39Barcode unchanged; the constructor only forwards the text.
 */
package com.aspose.python.barcode.internal.checksum;

class Code39ExtendedBarcode extends Code39Barcode {
    public Code39ExtendedBarcode(String str) {
        super(str);
    }
}
