/*
 * Triples each 1-byte sample into three equal bytes, either from interleaved rows lineSize apart
 * or from the first plane of planar data.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class Gray8ToRgbConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;

         for(int x = 0; x < width; ++x) {
            byte intValue = src[x + start];
            dest[position++] = intValue;
            dest[position++] = intValue;
            dest[position++] = intValue;
         }
      }

   }

   /**
    * Reads only src[0]. Columns run from the rect's left edge to just before its right edge,
    * offset from srcOffset, and each row advances srcStride in the source and destStride in the
    * destination. Rows count from 0 to height, so the rect's top is not used, and srcOffset has to
    * point at the first row already.
    */
   @Override
   protected void convertPlanarRows(IntRect rect, byte[][] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int destStride, int srcStride) {
      int planeIdxStart = srcOffset;
      int destIdxStart = destOffset;

      for(int y = 0; y < height; ++y) {
         int destIdx = destIdxStart;

         for(int x = rect.getLeft(); x < rect.getRight(); ++x) {
            byte colorValue = src[0][planeIdxStart + x];
            dest[destIdx++] = colorValue;
            dest[destIdx++] = colorValue;
            dest[destIdx++] = colorValue;
         }

         planeIdxStart += srcStride;
         destIdxStart += destStride;
      }

   }
}
