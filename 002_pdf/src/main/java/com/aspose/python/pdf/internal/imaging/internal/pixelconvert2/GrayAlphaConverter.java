/*
 * Converts rows of four-byte source pixels into two-byte pixels. The first three source bytes are
 * mixed into one gray byte with weights 0.0722, 0.7152 and 0.2126. The fourth source byte is
 * copied unchanged as the second output byte. Each source row starts at sourceOffset plus the
 * inherited sourceLineSize times the row number. Each target row starts at targetRowBytes times
 * the row number plus targetOffset.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayAlphaConverter extends GroupCode {
   public GrayAlphaConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
	      int srcLineStride = this.sourceLineSize;

	      for(int y = 0; y < height; ++y) {
	         int rowStart = sourceOffset + srcLineStride * y;
	         int targetIndex = y * targetRowBytes + targetOffset;
	         int sourceIndex = rowStart;

	         for(int x = 0; x < width; ++x) {
	            byte c = sourceBytes[sourceIndex++];
	            byte m = sourceBytes[sourceIndex++];
	            byte yv = sourceBytes[sourceIndex++];
	            byte k = sourceBytes[sourceIndex++];

	            // The weights sum to 1, so the gray value stays within 0..255. The cast truncates
	            // the fraction, and a result above 127 is stored as a negative byte.
	            targetBytes[targetIndex++] = (byte)(0.2126 * (double)(yv & 255) + 0.7152 * (double)(m & 255) + 0.0722 * (double)(c & 255));	            
	            targetBytes[targetIndex++] = (byte)k;
	         }
	      }
	   }
}
