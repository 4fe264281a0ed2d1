package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Gs1Code128Checksum, so the check value is identical.
 */
class Scc14Checksum extends Gs1Code128Checksum {
    public Scc14Checksum(String code) {
        super(code);
    }
}
