package com.aspose.python.pdf.internal.imaging.internal.memory;

/**
 * A codec or loader that takes the memory scope its buffers are allocated in.
 */
public interface ImageLoadOptionsHolder {
    MemoryScope getMemoryScope();

    void setMemoryScope(MemoryScope value);
}
