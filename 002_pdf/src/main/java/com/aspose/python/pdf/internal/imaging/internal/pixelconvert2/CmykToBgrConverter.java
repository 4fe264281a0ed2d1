/*
 * Converts a block of four-byte pixel rows into three-byte pixels, where each output byte is one
 * of the first three source bytes multiplied by the fourth and rescaled to 0..255. The source
 * cursor steps by the inherited sourceLineSize once per row, while each target row starts at
 * targetOffset plus the row index times the caller's targetLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykToBgrConverter extends GroupCode {

    public CmykToBgrConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);

    }

    @Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetLineSize) {
        int sourceIndex = sourceOffset;
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++)
        {
            int alignedSourceOffset = sourceIndex;
            int alignedTargetOffset = targetOffset + (lineOffset * targetLineSize);
            for (int columnOffset = 0, i = alignedSourceOffset, j = alignedTargetOffset; columnOffset < sourceWidthInPixels; columnOffset++) {

                // Each byte becomes 1 - byte/255, so the later (1 - y) * (1 - k) is simply
                // byteY/255 * byteK/255. For example, bytes 200 and 128 give 255 * 0.784 * 0.502 =
                // 100.4, which is truncated to 100.
                double c = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double m = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double y = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));
                double k = (1 - ((double)(sourceBuffer[i++] & 0xFF) / 255));

                // The third source byte is written first and the first source byte last. Values
                // are clamped to 0..255 and truncated by the int cast, and results above 127 keep
                // their bit pattern as negative Java bytes.
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - y) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - m) * (1 - k)));
                targetBuffer[j++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255 * (1 - c) * (1 - k)));
            }
            // Advancing by the stride instead of by width * 4 skips any padding at the end of a
            // source row.
            sourceIndex += sourceLineSize;
        }
    }
}
