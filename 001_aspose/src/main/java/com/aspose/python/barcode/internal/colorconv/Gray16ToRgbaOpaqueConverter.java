/*
 * Expands each 2-byte sample into four bytes: the first byte of the pair three times, then 0xFF,
 * reading rows lineSize apart and writing them stride apart from destOffset.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbaOpaqueConverter extends ColorConverter {
   private static final int BYTES_PER_PIXEL = 2;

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
            // The fourth byte is 0xFF (-1) for every pixel, and the byte at sourcePos+1 is never
            // read.
            dest[position++] = -1;
            sourcePos += 2;
         }
      }

   }
}
