/*
 * Expands each 2-byte sample into four bytes: its first byte three times, then 0xFF, with rows
 * lineSize apart in the source and stride apart in the destination.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbaConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;
         int sourcePos = start;

         for(int x = 0; x < width; ++x) {
            byte colorValue = src[sourcePos];
            dest[position++] = colorValue;
            dest[position++] = colorValue;
            dest[position++] = colorValue;
            // As a byte, -1 is 0xFF, so the fourth byte of every pixel is constant.
            dest[position++] = -1;
            sourcePos += 2;
         }
      }

   }
}
