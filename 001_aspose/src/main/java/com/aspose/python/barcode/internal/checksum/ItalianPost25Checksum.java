/*
 * Adds nothing through Interleaved2Of5Checksum, so results match Standard2Of5Checksum exactly.
 */
package com.aspose.python.barcode.internal.checksum;

class ItalianPost25Checksum extends Interleaved2Of5Checksum {
    public ItalianPost25Checksum(String code) {
        super(code);
    }
}
