/*
 * Narrows rows of 2-byte samples to 1-byte samples, reading rows lineSize apart and writing them
 * stride apart from destOffset.
 */
package com.aspose.python.barcode.internal.colorconv;

public class ExtractLowByteConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;

         for(int x = 0; x < width; ++x) {
            // Keeps the first byte of each 2-byte sample.
            dest[position++] = src[start + x * 2];
         }
      }

   }
}
