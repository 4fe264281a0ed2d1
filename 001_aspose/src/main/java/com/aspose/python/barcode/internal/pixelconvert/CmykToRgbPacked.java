/*
 * Turns rows of 4-byte pixels into 3-byte pixels. Each of the four source bytes is first inverted
 * into an ink fraction c = 1 - b/255, and each output channel becomes 255*(1-ink)*(1-k). Because
 * 1-ink equals b/255 again, an output byte is the source byte times the fourth byte over 255.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgbPacked extends PixelConverter {
    public CmykToRgbPacked(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetimageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetimageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceLength, int width, int height, byte[] imageData, int targetOffset, int targetimageInfo) {
        DirectCopyConverter.getStride();
        // Source rows are sourceLineSize bytes apart with four bytes per pixel. Output rows are
        // targetimageInfo bytes apart with three bytes per pixel.
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                int k = sourceOffset + i * this.sourceLineSize + j * 4;
                double c = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double m = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double y = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                double _k = 1.0 - (double)(sourcePixels[k++] & 255) / 255.0;
                // Clamping to 0..255 keeps the double-to-byte cast in range, and 255 is stored as
                // 0xFF. Example: bytes (200, 100, 0, 128) give about 100, 50 and 0.
                imageData[targetOffset + i * targetimageInfo + j * 3] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - _k)));
                imageData[targetOffset + i * targetimageInfo + j * 3 + 1] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - _k)));
                imageData[targetOffset + i * targetimageInfo + j * 3 + 2] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - _k)));
            }
        }
    }
}
