/*
 * Turns each 2-byte sample into three equal bytes taken from the first byte of the pair, reading
 * rows lineSize apart and writing them stride apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbConverter extends ColorConverter {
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
            // Steps over the second byte of the pair, which is never read.
            sourcePos += 2;
         }
      }

   }
}
