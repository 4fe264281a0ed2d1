/*
 * A scan task that, when written, builds an encoder on the output stream from the frame and its
 * LSE table. It wraps one component's bytes as a row source and encodes the whole component as a
 * single tile.
 */
package com.aspose.python.barcode.internal.jpeg3;

/// <summary>
/// Writes an entire scan of a single component directly from the component data.
/// </summary>
public class ScanTaskAt extends JpegCodec
{
    private final byte[] data;
    private final int offset;
    private final FrameParameters frame;
    private final int componentIndex;

    public ScanTaskAt(int componentIndex, byte[] data, int offset, FrameParameters frame)
    {
        this.componentIndex = componentIndex;
        this.data = data;
        this.offset = offset;
        this.frame = frame;
    }

    @Override
    public void writeSegment(JpegOutputStream stream)
    {
        BaseImageEncoder encoder = createDecoder(stream, this.frame, this.frame.getTable());
        // Rows are read from the given offset, with a width taken from the frame's index array for
        // this component.
        RowBuffer rowBuffer = createSource(
                this.componentIndex,
                this.data,
                this.offset,
                this.frame,
                this.frame.getIndexA()[this.componentIndex]);
        encoder.encodeTile(this.componentIndex, rowBuffer);
    }
}
