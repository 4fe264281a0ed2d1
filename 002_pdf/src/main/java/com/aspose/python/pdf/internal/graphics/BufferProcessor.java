/*
 * Callback interface that receives a byte buffer together with a read count.
 */
package com.aspose.python.pdf.internal.graphics;

public interface BufferProcessor {

    void processBuffer(byte[] buffer, int read);

}
