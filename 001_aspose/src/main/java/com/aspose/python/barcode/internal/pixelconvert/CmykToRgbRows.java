/*
 * Converts rows of 4-byte inverted-ink pixels to 3-byte pixels but stores the channels in reverse:
 * the third source byte feeds the first output byte and the first source byte feeds the third.
 * Each output byte works out to the source byte times the fourth byte divided by 255.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgbRows extends PixelConverter {
    public CmykToRgbRows(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int imageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, imageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceAddress, int sourceOffset, int width, int height, byte[] imageData, int imageOffset, int imageInfo) {
        // sourceIndex marks the start of the current source row and advances by sourceLineSize per
        // row. sourceLineOffset walks four bytes per pixel inside the row, so pixels within a row
        // must be packed without gaps.
        int sourceIndex = sourceAddress;
        for (int i = 0; i < height; ++i) {
            int sourceLineOffset = sourceIndex;
            sourceIndex += this.sourceLineSize;
            for (int j = 0; j < width; ++j) {
                double c = 1.0 - (double)(sourcePixels[sourceLineOffset++] & 255) / 255.0;
                double m = 1.0 - (double)(sourcePixels[sourceLineOffset++] & 255) / 255.0;
                double y = 1.0 - (double)(sourcePixels[sourceLineOffset++] & 255) / 255.0;
                double k = 1.0 - (double)(sourcePixels[sourceLineOffset++] & 255) / 255.0;
                // Output rows are imageInfo bytes apart. Example: source (10, 20, 30, 255) writes
                // roughly 30, 20, 10.
                imageData[imageOffset + i * imageInfo + j * 3] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                imageData[imageOffset + i * imageInfo + j * 3 + 1] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                imageData[imageOffset + i * imageInfo + j * 3 + 2] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
            }
        }
    }
}
