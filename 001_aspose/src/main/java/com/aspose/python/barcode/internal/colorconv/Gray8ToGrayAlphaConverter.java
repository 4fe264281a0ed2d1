package com.aspose.python.barcode.internal.colorconv;

public class Gray8ToGrayAlphaConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      int position = 0;

      // Each source byte becomes a pair: the gray value, then 0xFF (-1).
      for(int y = 0; y < src.length; ++y) {
         dest[position] = src[y];
         dest[position + 1] = -1;
         position += 2;
      }

   }
}
