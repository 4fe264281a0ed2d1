/*
 * Copies 4-byte pixels directly from the image's byte buffer when no conversion is needed,
 * rotating each pixel so its first byte moves to the end. A whole-image region is copied in one
 * pass over width times height pixels. A sub-region is copied row by row: the source advances by
 * the full image width, and the target advances by the row bytes plus rowGap. The inherited cell
 * action is replaced by one that throws, so the cursor-based path cannot run here.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.DataBufferByte;

public class SwappedArgbLocker extends ArgbLocker {
    public SwappedArgbLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    @Override
    protected void copyPixels(byte[] target) {
        byte[] source = ((DataBufferByte) this.getDataBuffer()).getData();
        // Any nonzero offset, or any width or height different from the image, selects the
        // row-by-row path.
        if (this.regionX != 0 || this.regionY != 0 || this.regionWidth != this.getBufferedImage().getWidth() || this.regionHeight != this.getBufferedImage().getHeight()) {
            int sourceStride = this.getBufferedImage().getWidth() * 4;
            int rowBytes = this.regionWidth * 4;
            // The source stride is the image width times 4. For a region at x 3, y 2 in a
            // 10-pixel-wide image, the start is 3*4 + 2*40 = 92.
            int sourceOffset = this.regionX * 4 + this.regionY * sourceStride;
            int targetOffset = 0;
            int row = 0;

            while (row < this.regionHeight) {
                this.swizzleCopy(source, target, sourceOffset, targetOffset, this.regionWidth);
                sourceOffset += sourceStride;
                // Target rows are rowBytes plus rowGap apart, while source rows are a full image
                // width apart.
                targetOffset += this.rowGap + rowBytes;
                ++row;
            }

        } else {
            this.swizzleCopy(source, target, 0, 0, this.regionWidth * this.regionHeight);
        }
    }

    // Copies 4-byte pixels, moving the first byte of each pixel to its end.
    private void swizzleCopy(byte[] source, byte[] target, int sourceOffset, int targetOffset, int pixelCount) {
        int pixel = 0;

        while (pixel < pixelCount) {
            // Source bytes A, B, C, D become B, C, D, A in the target.
            target[targetOffset] = source[sourceOffset + 1];
            target[targetOffset + 1] = source[sourceOffset + 2];
            target[targetOffset + 2] = source[sourceOffset + 3];
            target[targetOffset + 3] = source[sourceOffset];
            sourceOffset += 4;
            targetOffset += 4;
            ++pixel;
        }

    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
