/*
 * Converts a block of rows of four-byte pixels into three-byte pixels by overriding the base
 * class's convertRow. Each row is located through the stored source stride and the caller's target
 * stride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
* Converts 4-byte pixel data into 3-byte pixel data,
* reversing the first three bytes and dropping the fourth.
*/
public class ChannelReorderConverter extends GroupCode {
	private static final int bytesPerPixel=4;

	public ChannelReorderConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize)
	{
		// Only the rectangle's bits-per-line value reaches the base constructor; the rectangle
		// object itself is not stored here.
		super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);
	}

	@Override
	protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels,byte[] targetBuffer, int targetOffset, int targetLineSize)
	{		
        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
        	
            // Each row restarts at its own stride, so any bytes past the last pixel are skipped.
            // Inside a row the source advances 4 bytes and the target 3 bytes per pixel, so a
            // width of 10 reads 40 bytes and writes 30.
            int sourceIndex = sourceOffset + (lineOffset * this.sourceLineSize);
            int targetIndex = targetOffset + (lineOffset * targetLineSize);
            
            for (int columnOffset = 0; columnOffset < sourceWidthInPixels; columnOffset++) {
                // Reorder channels
            	
                byte r = sourceBuffer[sourceIndex++];
                byte g = sourceBuffer[sourceIndex++];
                byte b = sourceBuffer[sourceIndex++];
                sourceIndex++;// Fourth byte is skipped

                targetBuffer[targetIndex++] = b;
                targetBuffer[targetIndex++] = g;
                targetBuffer[targetIndex++] = r;
            }
        }
	}
}
