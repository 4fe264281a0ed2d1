/*
 * Converts rows of four-byte source pixels into one gray byte per pixel. The third byte is
 * weighted 0.2126, the second 0.7152 and the first 0.0722, and the fourth byte is ignored. Rows
 * are found through the inherited sourceLineSize, and output rows are targetRowBytes apart from
 * targetOffset.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayConverter extends GroupCode {
   private static final int bytesPerPixel = 4;

   public GrayConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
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
            byte sb = sourceBytes[sourceIndex++];
            byte sg = sourceBytes[sourceIndex++];
            byte sr = sourceBytes[sourceIndex++];
            // The unused fourth byte still has to be stepped over, so sourceIndex advances four
            // per pixel and stays on the next pixel's first byte.
            sourceIndex++;

            targetBytes[targetIndex++] = (byte)(0.2126 * (double)(sr & 255) + 0.7152 * (double)(sg & 255) + 0.0722 * (double)(sb & 255));
         }
      }
   }
}
