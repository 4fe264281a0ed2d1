package com.aspose.python.barcode.internal.colorconv;

public class ExtractLowByteConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      int position = 0;

      for(int y = 0; y < src.length; ++y) {
         dest[position++] = src[y];
         // Together with the loop increment, this steps two bytes, keeping the even-indexed bytes
         // of src.
         ++y;
      }

   }
}
