package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Ean13Checksum, so the check value is identical.
 */
class IssnChecksum extends Ean13Checksum {
    public IssnChecksum(String code) {
        super(code);
    }
}
