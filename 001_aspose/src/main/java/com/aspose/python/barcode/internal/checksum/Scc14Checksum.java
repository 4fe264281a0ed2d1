package com.aspose.python.barcode.internal.checksum;

/**
 * Adds nothing to Code128Barcode, so the check value is identical.
 */
class Scc14Checksum extends Code128Barcode {
    public Scc14Checksum(String code) {
        super(code);
    }
}
