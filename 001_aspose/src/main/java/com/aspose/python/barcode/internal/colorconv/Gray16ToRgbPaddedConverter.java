package com.aspose.python.barcode.internal.colorconv;

public class Gray16ToRgbPaddedConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      int position = 0;

      // Reads every other byte of src. Each becomes a triple that ends in two 0x80 bytes.
      for(int y = 0; y < src.length; ++y) {
         dest[position] = src[y];
         dest[position + 1] = -128;
         dest[position + 2] = -128;
         position += 3;
         ++y;
      }

   }
}
