/*
 * Converts inverted-ink source pixels to 4-byte output that keeps the source channel order and
 * adds an opaque 0xFF fourth byte. Each output colour byte equals the source byte times the fourth
 * source byte over 255, so (100, 200, 50, 51) gives about 20, 40 and 10.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgbaPacked extends PixelConverter {
    public CmykToRgbaPacked(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int imageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, imageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceStart, int width, int height, byte[] imageData, int imageOffset, int imageInfo) {
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                // The step between source pixels comes from DirectCopyConverter.getStride() rather
                // than a fixed 4, while only four bytes are read at each step. Rows are still
                // sourceLineSize apart.
                int k = sourceOffset + i * this.sourceLineSize + j * DirectCopyConverter.getStride();
                double c = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double m = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double y = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double _k = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                // Output rows are imageInfo bytes apart with four bytes per pixel. Clamping keeps
                // the double-to-byte cast within 0..255.
                imageData[imageOffset + i * imageInfo + j * 4] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - _k)));
                imageData[imageOffset + i * imageInfo + j * 4 + 1] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - _k)));
                imageData[imageOffset + i * imageInfo + j * 4 + 2] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - _k)));
                imageData[imageOffset + i * imageInfo + j * 4 + 3] = -1;
            }
        }
    }
}
