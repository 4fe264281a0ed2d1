/*
 * Turns a block of four-byte pixel rows into two-byte pixels: one grey byte followed by 0xFF. Each
 * pixel first yields three intermediate channels, source byte n times the fourth byte rescaled to
 * 0..255, which are then mixed with fixed weights.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToGrayAlphaConverter extends GroupCode {

    public CmykToGrayAlphaConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
    }

	@Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetLineSize) {
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            // Row starts come from the strides; within a row the source moves 4 bytes and the
            // target 2 bytes per pixel.
            int sourceIndex = sourceOffset + (lineOffset * this.sourceLineSize);
            int targetIndex = targetOffset + (lineOffset * targetLineSize);
            for (int columnOffset = 0; columnOffset < sourceWidthInPixels; columnOffset++) {
                // Convert this pixel:
                double c = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double m = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double y = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double k = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));

                // r, g and b stay as unrounded doubles, so the weighted sum is truncated only
                // once, when it is stored.
                double r = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
                double g = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                // The weights 0.2126, 0.7152 and 0.0722 add up to 1, so the grey value stays
                // within 0..255. Source bytes (255, 0, 0, 255) give 0.2126 * 255 = 54.2, stored as
                // 54.
                double b = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));

                // Store the result:
                targetBuffer[targetIndex++] = (byte)(int)(0.2126d * r + 0.7152d * g + 0.0722d * b);
                targetBuffer[targetIndex++] = -1;
            }
        }
    }
}
