/*
 * Drops the fourth byte of each four-byte source pixel and copies the first three bytes unchanged,
 * in the same order, into three-byte output pixels. Source rows advance by sourceLineSize, and
 * target rows by targetRowBytes from targetOffset.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24Converter extends GroupCode {
   private static final int bytesPerPixel = 4;

   public Rgb24Converter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
      int srcLineStride = this.sourceLineSize;

      for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + srcLineStride * y;
         int targetIndex = y * targetRowBytes + targetOffset;

         for(int x = 0; x < width; ++x) {
            // The source index is rebuilt for each pixel as x * 4 from the row start, so the
            // stride stays at four bytes even though only three are read.
            int sourceIndex = x * 4 + rowStart;
            byte sb = sourceBytes[sourceIndex++];
            byte sg = sourceBytes[sourceIndex++];
            byte sr = sourceBytes[sourceIndex];
            
            targetBytes[targetIndex++] = sb;
            targetBytes[targetIndex++] = sg;
            targetBytes[targetIndex++] = sr;
         }
      }
   }
}
