/*
 * Builds one byte buffer of raw, format-packed pixels covering fixed bounds from areas delivered
 * one at a time, with getLineSize bytes per bounds row. An area equal to the bounds is kept as is.
 * Otherwise the buffer is allocated once and the overlapping rows are copied into it. Whole lines
 * are copied when the left and right edges match the bounds. Otherwise byte spans are copied, with
 * masking of shared boundary bytes for pixel formats smaller than a byte. The overload that takes
 * load options ignores them.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

public class RawDataLoader implements RawPixelProcessor {
    
    /**
     * The data.
     */
    private byte[] data;
    /**
     * Gets the bounds.
     */
    private final Rectangle2 bounds = new Rectangle2();
    private final RawDataSettings rawDataSettings;

    public RawDataLoader(Rectangle2 bounds, RawDataSettings rawDataSettings) {
        // The settings are required because the line size and the pixel format drive every offset
        // computed below.
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        bounds.CloneTo(this.bounds);
        this.rawDataSettings = rawDataSettings;
    }

    public final Rectangle2 bounds() {
        return this.bounds;
    }

    public byte[] data() {
        return this.data;
    }

    @Override
    public void process(Rectangle2 area, byte[] scanlineData, Point2 position, Point2 imageSize) {
        // If we can we will copy only the interesting subpart, otherwise we
        // allocate a big bitmap,
        Rectangle2 bounds = this.bounds;

        if (area.equals(bounds)) {
            this.data = scanlineData;

        } else {
            Rectangle2 intersection = Rectangle2.intersect(bounds, area);

            int height = intersection.getHeight();
            int width = intersection.getWidth();
            // Areas that do not overlap are ignored, and data stays null if nothing has overlapped
            // yet.
            if (width <= 0 || height <= 0) {
                return;
            }

            if (this.data == null) {
                // A byte count above Integer.MAX_VALUE cannot fit an int. E.g. lineSize 70000
                // * height 70000 is about 4.9e9, so it is rejected before allocating.
                if ((long) this.rawDataSettings.getLineSize() * bounds.getHeight() > Integer.MAX_VALUE) {
                    throw new ImageException("Cannot allocate so many bytes. Use loadPartialRawData instead.");
                }

                try {
                    this.data = new byte[this.rawDataSettings.getLineSize() * bounds.getHeight()];
                } catch (OutOfMemoryError oome) {
                    throw new ImageException("Cannot allocate so many bytes. Use loadPartialRawData instead.");
                }
            }

            if (area.getLeft() == bounds.getLeft() && area.getRight() == bounds.getRight()) {
                int srcOffset = 0;
                int dstOffset = (area.getTop() - bounds.getTop()) * this.rawDataSettings.getLineSize();

                // An area starting above the bounds gives a negative offset, and the copy instead
                // skips those bytes of the source. For example, area top 5, bounds top 8 and line
                // size 100 give dstOffset -300, which becomes srcOffset 300.
                if (dstOffset < 0) {
                    srcOffset = dstOffset * (-1);
                    dstOffset = 0;
                }

                System.arraycopy(scanlineData, srcOffset, this.data, dstOffset, this.rawDataSettings.getLineSize() * height);
            } else {
                int bitsPerPixel = this.rawDataSettings.getPixelDataFormat().getBitsPerPixel();
                // Bit positions are rounded down to whole bytes. For example, at 4 bits per pixel,
                // left 3 is bit 12, which is byte 1. Then right 9 ends at bit 35, which is byte 4,
                // so an area line spans 4 bytes.
                int srcOffset = (area.getLeft() * bitsPerPixel) / 8;
                int srcAreaLineLength = ((area.getRight() * bitsPerPixel - 1) / 8 - srcOffset) + 1;
                int destOffset = (bounds.getLeft() * bitsPerPixel) / 8;
                int destAreaLineLength = ((intersection.getRight() * bitsPerPixel - 1) / 8 - intersection.getLeft() * bitsPerPixel / 8) + 1;

                int srcLineOffset = 0;
                int destLineOffset = area.getTop() - bounds.getTop();

                if (destLineOffset < 0) {
                    srcLineOffset = (bounds.getTop() - area.getTop()) * srcAreaLineLength;
                    destLineOffset = 0;
                }

                // destOffset becomes the byte where the area line starts within a buffer line. A
                // negative value, meaning the area extends left of the bounds, is turned into a
                // skip in the source.
                destOffset = srcOffset - destOffset;

                if (destOffset < 0) {
                    srcLineOffset += destOffset * (-1);
                    destOffset = 0;
                }

                // The bits of the first and last byte that lie outside the area inside the bounds
                // belong to a neighbouring area and are kept.
                int leftBits = (area.getLeft() * bitsPerPixel) % 8;
                int rightBits = (area.getRight() * bitsPerPixel) % 8;
                // For example, at 4 bits per pixel, left 3 gives leftBits 4 and mask 0x0f, so the
                // high nibble of the old byte is kept. Likewise, right 9 gives rightBits 4 and
                // lastByteMask 0xf0.
                int firstByteMask = area.getLeft() > bounds.getLeft() ? 0xff >> leftBits : 0xff;
                int lastByteMask = area.getRight() < bounds.getRight() && rightBits != 0 ? (0xff << (8 - rightBits)) & 0xff : 0xff;

                for (int i = 0; i < height; i++) {
                    int srcPos = srcLineOffset + i * srcAreaLineLength;
                    int dstPos = destOffset + (destLineOffset++) * this.rawDataSettings.getLineSize();
                    int lastPos = dstPos + destAreaLineLength - 1;
                    // The boundary bytes are read before the copy so that their bits outside the
                    // area can be merged back afterwards.
                    int firstOld = this.data[dstPos];
                    int lastOld = this.data[lastPos];
                    System.arraycopy(scanlineData, srcPos, this.data, dstPos, destAreaLineLength);
                    this.data[dstPos] = (byte) ((firstOld & ~firstByteMask) | (this.data[dstPos] & firstByteMask));
                    this.data[lastPos] = (byte) ((lastOld & ~lastByteMask) | (this.data[lastPos] & lastByteMask));
                }
            }
        }
    }

    @Override
    public void process(Rectangle2 area, byte[] scanlineData, Point2 position, Point2 imageSize, ImageLoadOptions loadOptions) {
        process(area, scanlineData, position, imageSize);
    }
}
