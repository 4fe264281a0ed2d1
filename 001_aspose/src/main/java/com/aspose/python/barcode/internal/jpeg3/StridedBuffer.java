package com.aspose.python.barcode.internal.jpeg3;

/// <summary>
/// Provides row buffering for the rectangular image region.
/// </summary>
public class StridedBuffer implements RowBuffer {
    private final byte[] source;
    private final int pixelBytes;
    private final int rowStride;
    private int offset;

    /// <summary>
    /// Create new buffer which wraps array of bytes.
    /// </summary>
    /// <param name="offset"> Start offset in the source array. </param>
    /// <param name="pixelBytes"> Pixel length in bytes. </param>
    /// <param name="rowStride"> Stride in bytes. </param>
    public StridedBuffer(byte[] source, int offset, int pixelBytes, int rowStride) {
        this.source = source;
        this.offset = offset;
        this.pixelBytes = pixelBytes;
        this.rowStride = rowStride;
    }

    /// <summary>
    /// Fills data buffer with pixels.
    /// </summary>
    /// <param name="buffer"> The data buffer. </param>
    /// <param name="offset"> Start offset in the data buffer (array of pixels). </param>
    /// <param name="length"> Count of pixels to copy (pixels, not bytes). </param>
    @Override
    public final void putRows(byte[] buffer, int offset, int length, int lastByte) {
        System.arraycopy(this.source, this.offset, buffer, offset, length *
                        this.pixelBytes);

        this.offset += this.rowStride;
    }

    /// <summary>
    /// Fills border buffer.
    /// </summary>
    /// <param name="data"> The data buffer. </param>
    /// <param name="offset"> Start offset in the buffer. </param>
    /// <param name="length"> Length of the buffer (pixels, not bytes). </param>
    @Override
    public final void takeRows(byte[] data, int offset, int length, int lastByte) {
        System.arraycopy(data, offset, this.source, this.offset, length *
                        this.pixelBytes);

        this.offset += this.rowStride;
    }
}
