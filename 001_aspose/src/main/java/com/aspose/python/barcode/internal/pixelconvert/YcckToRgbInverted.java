/*
 * Converts 4-byte YCbCr-plus-K pixels into 4-byte pixels holding inverted red, green and blue,
 * followed by the unchanged fourth byte. The chroma centring at 128 is folded into constants:
 * 179.456 is 1.402*128, 135.45984 is (0.34414 + 0.71414)*128, and 226.816 is 1.772*128. Each
 * channel is then subtracted from 255 and clamped.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YcckToRgbInverted extends PixelConverter {
    public YcckToRgbInverted(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetimageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetimageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceLength, int width, int height, byte[] imageData, int targetimageInfo, int imageInfo) {
        DirectCopyConverter.getStride();
        // Source rows are sourceLineSize bytes apart. Target rows start at targetimageInfo and are
        // imageInfo bytes apart. Both use four bytes per pixel.
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                byte y = sourcePixels[sourceOffset + i * this.sourceLineSize + j * 4];
                byte cb = sourcePixels[sourceOffset + i * this.sourceLineSize + j * 4 + 1];
                byte cr = sourcePixels[sourceOffset + i * this.sourceLineSize + j * 4 + 2];
                byte k = sourcePixels[sourceOffset + i * this.sourceLineSize + j * 4 + 3];
                // Example: y 255 with cb and cr at 128 gives red 255 - 255 = 0, so bright luma
                // becomes dark output.
                double r = 255.0 - ((double)(y & 255) + (double)(cr & 255) * 1.402 - 179.456);
                double g = 255.0 - ((double)(y & 255) - 0.34414 * (double)(cb & 255) - 0.71414 * (double)(cr & 255) + 135.45984);
                double b = 255.0 - ((double)(y & 255) + 1.772 * (double)(cb & 255) - 226.816);
                imageData[targetimageInfo + i * imageInfo + j * 4] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, r));
                imageData[targetimageInfo + i * imageInfo + j * 4 + 1] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, g));
                imageData[targetimageInfo + i * imageInfo + j * 4 + 2] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, b));
                // The fourth source byte is copied without inversion or scaling.
                imageData[targetimageInfo + i * imageInfo + j * 4 + 3] = k;
            }
        }
    }
}
