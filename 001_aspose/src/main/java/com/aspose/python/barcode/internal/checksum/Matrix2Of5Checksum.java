/*
 * Adds nothing to Standard2Of5Checksum, so the check digit is identical.
 */
package com.aspose.python.barcode.internal.checksum;

class Matrix2Of5Checksum extends Standard2Of5Checksum {
    public Matrix2Of5Checksum(String code) {
        super(code);
    }
}
