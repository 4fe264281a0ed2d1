/*
 * Writes the first byte of each 2-byte sample three times, reading rows lineSize apart and writing
 * them stride apart from destOffset.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbDuplicateConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;
         int sourcePos = start;

         for(int x = 0; x < width; ++x) {
            byte colorValue = src[sourcePos++];
            // Skips the second byte of the pair without reading it.
            ++sourcePos;
            dest[position++] = colorValue;
            dest[position++] = colorValue;
            dest[position++] = colorValue;
         }
      }

   }
}
