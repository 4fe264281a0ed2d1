package com.aspose.python.pdf.internal.imaging.internal.memory;

/**
 * Base of the codecs and pixel loaders that allocate their buffers in a memory scope; whoever
 * creates one sets the scope before use.
 */
public abstract class ImageCodecBase implements ImageLoadOptionsHolder {
    private MemoryScope memoryScope;

    @Override
    public MemoryScope getMemoryScope() {
        return this.memoryScope;
    }

    @Override
    public void setMemoryScope(MemoryScope value) {
        this.memoryScope = value;
    }
}
