package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Gs1128Barcode, so the check value is identical.
 */
class Sscc18Checksum extends Gs1128Barcode {
    public Sscc18Checksum(String code) {
        super(code);
    }
}
