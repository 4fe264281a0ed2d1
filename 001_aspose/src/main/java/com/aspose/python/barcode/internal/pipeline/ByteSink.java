/*
 * Extends BlockWriter with a no-argument flush and a single-byte write that takes the byte as an
 * int.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface ByteSink extends BlockWriter {
    void flush();
    void writeByte(int value);
}
