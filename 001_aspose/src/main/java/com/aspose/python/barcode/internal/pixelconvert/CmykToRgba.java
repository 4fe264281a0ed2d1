/*
 * Converts 4-byte inverted-ink pixels to 4-byte pixels, with the first three channels in reverse
 * order and a fixed opaque fourth byte. Each colour byte equals the matching source byte scaled by
 * the fourth source byte over 255, so a fourth byte of 0 yields black.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgba extends PixelConverter {
    public CmykToRgba(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetimageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetimageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceStart, int width, int height, byte[] imageData, int imageOffset, int imageInfo) {
        DirectCopyConverter.getStride();
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                // The source address is recomputed per pixel from the row start and a fixed 4-byte
                // step. The output uses imageInfo as its row stride, with 4 bytes per pixel.
                int k = sourceOffset + i * this.sourceLineSize + j * 4;
                double c = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double m = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double y = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double _k = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                // Example: source (255, 0, 128, 255) gives roughly 128, 0, 255.
                imageData[imageOffset + i * imageInfo + j * 4] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - _k)));
                imageData[imageOffset + i * imageInfo + j * 4 + 1] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - _k)));
                imageData[imageOffset + i * imageInfo + j * 4 + 2] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - _k)));
                // -1 stores 0xFF, a fully opaque alpha for every pixel.
                imageData[imageOffset + i * imageInfo + j * 4 + 3] = -1;
            }
        }
    }
}
