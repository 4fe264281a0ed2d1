/*
 * Declares a getter and setter pair for a Buffer; CompositeHandler extends it.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface BufferHolder {
    Buffer getBuffer();
    void setBuffer(Buffer buffer);
}
