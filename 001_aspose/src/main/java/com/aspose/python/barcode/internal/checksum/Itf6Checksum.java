/*
 * Adds nothing to Standard2Of5Checksum, so the check digit is identical.
 */
package com.aspose.python.barcode.internal.checksum;

class Itf6Checksum extends Standard2Of5Checksum {
    public Itf6Checksum(String code) {
        super(code);
    }
}
