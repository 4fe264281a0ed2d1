/*
 * Adds no behavior: the calculation comes unchanged from Gs1Mod10Checksum.
 */
package com.aspose.python.barcode.internal.checksum;

class Code25Barcode extends Gs1Mod10Checksum {
    public Code25Barcode(String str) {
        super(str);
    }
}
