/*
 * Streams the pixels of a requested rectangle as rows of bytes, in top-to-bottom order. Any part
 * of the rectangle outside the image is filled with the image's background colour, or left as zero
 * bytes. Pixels are loaded as packed RGB ints, split into bytes, and passed to the subclass's
 * writePixel, which packs them at componentCount bytes each. Every buffer written is sized by
 * allocateRow.
 */
package com.aspose.python.pdf.internal.imaging.internal.scanline;

import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.imageutils.PaddingUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public abstract class ScanlineWriter extends ImageEncoder {
    protected ScanlineWriter(ByteStream stream, RasterImage image, ImageOptions imageOptions) {
        super(stream, image, imageOptions);
    }

    /// <summary>
    /// Gets the number of components.
    /// </summary>
    /// <returns>The components count.</returns>
    protected abstract int componentCount();

    @Override
    public void writeImageData(Rectangle2 rect) {
        Rectangle2 imageBounds = this.getImage().getBounds();

        // A rectangle wholly outside the image is written entirely as fill, width times height
        // pixels.
        if (!rect.intersectsWith(imageBounds)) {
            int totalPixels = rect.getWidth() * rect.getHeight();
            this.writeFill(totalPixels);
            return;
        }

        // A rectangle wholly inside the image goes out as one buffer holding all its rows.
        if (imageBounds.containsRect(rect)) {
            int[] pixels = this.loadPixels(rect);
            this.writeIntRow(pixels, 0, pixels.length);
            return;
        }

        // Partial overlap: only the shared part is loaded, and writeClippedRegion pads around it.
        Rectangle2 clipped = Rectangle2.intersect(imageBounds, rect);
        int[] pixels = this.loadPixels(clipped);
        this.writeClippedRegion(rect, clipped, pixels);
    }

    protected abstract void writePixel(int index, byte b, byte b1, byte b2, byte[] data);

    private void writeClippedRegion(Rectangle2 rect, Rectangle2 clipped, int[] buffer) {
        // Whole rows above the loaded part come first, e.g. width 10 with tops 2 and 5 gives 30
        // fill pixels.
        this.writeFill(rect.getWidth() * (clipped.getTop() - rect.getTop()));

        // When the widths match, the loaded rows are contiguous full rows and can go out as one
        // buffer.
        if (rect.getWidth() == clipped.getWidth()) {
            this.writeIntRow(buffer, 0, buffer.length);
        } else {
            int bufferPos = 0;

            for (int y = 0; y < clipped.getHeight(); ++y) {
                // Each loaded row is framed by left and right fill, so the output keeps the full
                // rectangle width.
                this.writeFill(clipped.getLeft() - rect.getLeft());
                this.writeIntRow(buffer, bufferPos, clipped.getWidth());
                bufferPos += clipped.getWidth();
                this.writeFill(rect.getRight() - clipped.getRight());
            }
        }

        this.writeFill(rect.getWidth() * (rect.getBottom() - clipped.getBottom()));
    }

    /**
     * Reads bits 16-23, 8-15 and 0-7 as red, green and blue and ignores the top byte, so
     * 0x80FF8040 gives FF, 80 and 40; x is the pixel's index within this buffer.
     */
    private void writeIntRow(int[] pixels, int sourceIndex, int length) {
        byte[] row = this.allocateRow(length);

        for (int x = 0; x < length; ++x) {
            int rgb = pixels[sourceIndex + x];
            byte r = (byte) (rgb >> 16 & 0xFF);
            byte g = (byte) (rgb >> 8 & 0xFF);
            byte b = (byte) (rgb & 0xFF);
            this.writePixel(x, r, g, b, row);
        }

        this.getStream().write(row, 0, row.length);
    }

    private byte[] allocateRow(int pixelCount) {
        // The byte length is the pixel count times componentCount, passed through alignToEven, so
        // a buffer can be longer than its pixel bytes.
        return new byte[PaddingUtils.alignToEven(pixelCount * this.componentCount())];
    }

    private void writeFill(int count) {
        // A zero count writes nothing, which happens when the loaded part touches a rectangle
        // edge.
        if (count == 0) {
            return;
        }

        byte[] buffer = this.allocateRow(count);

        if (this.getImage().hasBackgroundColor()) {
            Color2 back = this.getImage().getBackgroundColor();

            // A black background is skipped, since the buffer from allocateRow starts as all zero
            // bytes.
            if ((back.getR() & 0xFF) > 0 || (back.getG() & 0xFF) > 0 || (back.getB() & 0xFF) > 0) {
                for (int y = 0; y < count; ++y) {
                    this.writePixel(y, back.getR(), back.getG(), back.getB(), buffer);
                }
            }
        }

        this.getStream().write(buffer, 0, buffer.length);
    }
}
