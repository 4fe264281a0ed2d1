package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Ean14Checksum, so the check value is identical.
 */
class Sscc18Checksum extends Ean14Checksum {
    public Sscc18Checksum(String code) {
        super(code);
    }
}
