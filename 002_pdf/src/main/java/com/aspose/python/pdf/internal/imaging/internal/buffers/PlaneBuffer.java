package com.aspose.python.pdf.internal.imaging.internal.buffers;

/**
 * One plane of a decoded frame: its bytes, and the plane's offset in the frame's sample layout
 * (the planes one after another).
 */
public class PlaneBuffer extends ByteArrayBuffer
{
    private final int offset;

    public PlaneBuffer(int length, int offset)
    {
        super(new byte[length]);
        this.offset = offset;
    }

    public int getOffset()
    {
        return offset;
    }
}
