/*
 * Reads bitmap pixel data from an offset stream that is laid out as a BitmapHeader describes. It
 * can also hold an optional color palette, wrapped in a CachedPalette. getRowSpan turns a pixel
 * rectangle into byte addresses using the header's bit count, stride, width, height and data
 * offset. Subclasses reach the shared state through the protected getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class StreamBitmapReader extends DisposableBase {
    public static final int BITS_PER_BYTE = 8;

    private final BitmapHeader descriptor;

    private final OffsetStream streamContainer;

    private final ColorPalette3 stream;

    private CachedPalette cachedStream;

    protected StreamBitmapReader(BitmapHeader obj, OffsetStream container, ColorPalette3 stream) {
        // Only the container is checked. The header is not checked, and getRowSpan and isValid
        // need it to be non-null.
        if (container == null) {
            throw new ArgumentNullException("streamContainer");
        }
        this.descriptor = obj;
        this.streamContainer = container;
        this.stream = stream;
        // Without a palette, cachedStream stays null, so callers of getCachedStream must handle
        // null.
        if (stream != null) {
            this.cachedStream = new CachedPalette(stream);
        }
    }

    /**
     * Reports only whether the header marks the data as not RLE compressed.
     */
    public final boolean isValid() {
        return !this.descriptor.isRleCompressed();
    }

    protected ColorPalette3 getStream() {
        return this.stream;
    }

    protected ColorPalette3 getCachedStream() {
        return this.cachedStream;
    }

    protected BitmapHeader getDescriptor() {
        return this.descriptor;
    }

    protected OffsetStream getStreamContainer() {
        return this.streamContainer;
    }

    public RowSpan getRowSpan(Rectangle2 bounds) {
        RowSpan span = new RowSpan();
        // Worked example: bit count 4, left 3, right 10, width 20, stride 12, height 8, top 2,
        // data offset 100. Then leftBits is 12, giving byteOffset 1 and bitShift 4.
        int leftBits = bounds.getLeft() * this.descriptor.getBitCount();
        span.byteOffset = leftBits / BITS_PER_BYTE;
        span.bitShift = leftBits % BITS_PER_BYTE;
        int right = bounds.getRight();
        int rightBits = right * this.descriptor.getBitCount();
        // Rounds up to the byte just past the last pixel. In the example, rightBits is 40, so
        // byteEnd is 39/8+1 = 5 and firstByteSpan is 5-1 = 4.
        long byteEnd = (rightBits - 1) / BITS_PER_BYTE + 1;
        int stride = this.descriptor.getStride();

        span.firstByteSpan = (int) (byteEnd - span.byteOffset);
        // A rectangle that ends at the image width also takes in the row's padding bytes up to the
        // stride. In the example, right is 10, not 20, and 40 % 8 is 0, so endAligned is true and
        // byteSpan is 4.
        if (right == this.descriptor.getWidth()) {
            byteEnd = stride;
            span.endAligned = true;
        } else {
            span.endAligned = (rightBits % BITS_PER_BYTE) == 0;
        }
        span.byteSpan = (int) (byteEnd - span.byteOffset);
        span.byteOffset += this.descriptor.getDataOffset();
        // A non-negative height means rows are stored bottom-up
        if (this.descriptor.getHeight() >= 0) {
            // The top row of the rectangle lies (height-1-top) stored rows from the start. In the
            // example, byteOffset becomes 101 + 5*12 = 161 and stride is -12.
            span.byteOffset += (this.descriptor.getHeight() - 1 - bounds.getTop()) * (long) stride;
            span.stride = -stride;
        } else {
            // A negative height means rows are top-down, so the offset grows with top and the
            // stride stays positive.
            span.byteOffset += bounds.getTop() * (long) stride;
            span.stride = stride;
        }
        return span;
    }
}
