package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Gs1Barcode, so the check value is identical.
 */
class IssnChecksum extends Gs1Barcode {
    public IssnChecksum(String code) {
        super(code);
    }
}
