/*
 * Inherits Code128Barcode unchanged; the constructor only forwards the text.
 */
package com.aspose.python.barcode.internal.checksum;

class Gs1128Barcode extends Code128Barcode {
    public Gs1128Barcode(String str) {
        super(str);
    }
}
