/*
 * Adds nothing to Code128Checksum; forEncodeType returns it for AUSTRALIAN_POSTE_PARCEL.
 */
package com.aspose.python.barcode.internal.checksum;

class AustralianPostParcelChecksum extends Code128Checksum {
    public AustralianPostParcelChecksum(String code) {
        super(code);
    }
}
