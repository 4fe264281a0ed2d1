/*
 * Declares a single method taking a byte array plus an int length; ByteSink extends it.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface BlockWriter {
    void writeBlock(byte[] data, int length);
}
