/*
 * Converts a block of rows whose pixels are spaced by the source format's channel count into
 * packed four-byte pixels. The first three output bytes are source bytes one to three in order,
 * each multiplied by the fourth and rescaled to 0..255, and the last output byte is 0xFF.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToBgraStridedConverter extends GroupCode {

    /**
    * Converts CMYK pixels read with the source colour space's channel stride
    * into densely packed four-byte pixels.
    */
    public CmykToBgraStridedConverter(int sourceLineSize, int sourceComponentCount,int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRect, PixelFormat targetColorSpace, int targetStride) {
        // Only the rectangle's bits-per-line value is passed to the base class.
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRect.getBitsPerLine(), targetColorSpace, targetStride);
    }

    @Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetStride) {
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            int alignedSourceOffset = sourceOffset + (lineOffset * this.sourceLineSize);
            int alignedTargetOffset = targetOffset + (lineOffset * targetStride);

            for(int columnOffset = 0, j = alignedTargetOffset; columnOffset < sourceWidthInPixels; columnOffset++) {
                // The pixel start is recomputed from the channel count rather than stepped by 4.
                // With 5 channels, column 2 starts 10 bytes into the row and each pixel's fifth
                // byte is never read; with fewer than 4 channels, the four bytes read run into the
                // next pixel.
                int i = columnOffset * sourceColorSpace.getChannelCount() + alignedSourceOffset;
                double c = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double m = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double y = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double k = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));

                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));
                // The target cursor j always steps by 4, whatever the source spacing.
                targetBuffer[j++] = -1;
            }
        }
    }
}
