/*
 * Declares one method taking a byte array and a length.
 */
package com.aspose.python.barcode.internal.codecs;

public interface RowWriter {

    public void writeBytes(byte[] bytes, int length);

}
