/*
 * Widens each 1-byte sample to 2 bytes, the sample followed by 0xFF (-1), reading rows lineSize
 * apart and writing them stride apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Gray8ToGrayAlphaConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;

         for(int x = 0; x < width; ++x) {
            dest[position] = src[start + x];
            dest[position + 1] = -1;
            position += 2;
         }
      }

   }
}
