/*
 * Inherits Standard2Of5Checksum's calculation; the constructor only forwards the text.
 */
package com.aspose.python.barcode.internal.checksum;

class HibcLicBarcode extends Standard2Of5Checksum {
    public HibcLicBarcode(String s) {
        super(s);
    }
}
