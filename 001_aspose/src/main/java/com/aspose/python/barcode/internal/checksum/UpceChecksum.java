package com.aspose.python.barcode.internal.checksum;

/**
 * Inherits Gs1Mod10Checksum: mod 10 with weights 3,1 from the right.
 */
class UpceChecksum extends Gs1Mod10Checksum {
    public UpceChecksum(String code) {
        super(code);
    }
}
