package com.aspose.python.barcode.internal.checksum;

/**
 * Inherits Gs1Mod10Checksum: mod 10 with weights 3,1 from the right.
 */
class UpcaChecksum extends Gs1Mod10Checksum {
    public UpcaChecksum(String code) {
        super(code);
    }
}
