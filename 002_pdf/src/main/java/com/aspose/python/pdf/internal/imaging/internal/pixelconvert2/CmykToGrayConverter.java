/*
 * Reduces a block of four-byte pixel rows to one grey byte per pixel. Each grey byte is a weighted
 * sum of three intermediate channels, each being source byte n times the fourth byte rescaled to
 * 0..255. Rows start at their offset plus the row index times the source or target stride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToGrayConverter extends GroupCode {

    public CmykToGrayConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
    }

	@Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer,int targetOffset, int targetLineSize){
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
        	
            int alignedSourceOffset = sourceOffset + (lineOffset * this.sourceLineSize);
            int alignedTargetOffset = targetOffset + (lineOffset * targetLineSize);
            
            // Both cursors restart for each row and move 4 source bytes and 1 target byte per
            // pixel, so a row of width 8 reads 32 bytes and writes 8.
            for (int columnOffset = 0, sourceIndex = alignedSourceOffset, targetIndex = alignedTargetOffset; columnOffset < sourceWidthInPixels; columnOffset++) {
                // Convert this pixel:
                double c = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double m = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double y = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));
                double k = (1 - ((double)(sourceBuffer[sourceIndex++] & 0xFF) / 255));

                // Because the three weights add up to 1, the grey value cannot leave 0..255.
                // Source bytes (0, 255, 0, 255) give g = 255 and a grey value of 0.7152 * 255 =
                // 182.4, stored as 182.
                double r = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
                double g = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                double b = MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));

                // Store the result:
                targetBuffer[targetIndex++] = (byte)(int)(0.2126d * r + 0.7152d * g + 0.0722d * b);
            }
        }
    }
}
