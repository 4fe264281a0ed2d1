package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbPaddedConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;

         // Reads the first byte of each 2-byte sample. Each becomes a triple that ends in two 0x80
         // bytes.
         for(int x = 0; x < width; ++x) {
            dest[position] = src[start + x * 2];
            dest[position + 1] = -128;
            dest[position + 2] = -128;
            position += 3;
         }
      }

   }
}
