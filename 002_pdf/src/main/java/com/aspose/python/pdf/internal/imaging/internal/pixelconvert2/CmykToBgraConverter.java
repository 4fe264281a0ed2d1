/*
 * Expands a block of four-byte pixel rows into four-byte output pixels. The first three output
 * bytes are the source's third, second and first bytes, each multiplied by the fourth byte and
 * rescaled to 0..255, and the last output byte is always 0xFF (written as -1). Rows are located
 * from the source and target strides.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToBgraConverter extends GroupCode {

    public CmykToBgraConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
    }

    @Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetLineSize) {
        sourceColorSpace.getChannelCount();

        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            // Source and target both advance 4 bytes per pixel, so each target row needs at least
            // width * 4 bytes from its start.
            int alignedSourceOffset = sourceOffset + (lineOffset * this.sourceLineSize);
            int alignedTargetOffset = targetOffset + (lineOffset * targetLineSize);
            for (int columnOffset = 0, i = alignedSourceOffset, j = alignedTargetOffset; columnOffset < sourceWidthInPixels; columnOffset++) {
                double c = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double m = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double y = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double k = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));

                // With source bytes (10, 20, 200, 128) this writes 200 * 128 / 255 = 100.4 as 100
                // first, then 20 * 128 / 255 as 10, then 10 * 128 / 255 as 5, then 0xFF.
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
                targetBuffer[j++] = -1;
            }
        }
    }
}
