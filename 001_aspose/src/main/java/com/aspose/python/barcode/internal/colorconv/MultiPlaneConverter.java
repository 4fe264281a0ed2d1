/*
 * Interleaves planar data into packed pixels: for each pixel inside rect it writes one byte from
 * each plane, in plane order.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class MultiPlaneConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int destStride) {
   }

   @Override
   protected void convertPlanarRows(IntRect rect, byte[][] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int destStride, int srcStride) {
      int destIdx = 0;
      // The plane count comes from the source palette's channel count; with 3 planes, pixel x
      // writes src[0], src[1] and src[2] at x in turn. Source rows are indexed by absolute y times
      // srcStride, while destination rows count from the rect's top at destOffset.
      int planeCount = this.sourcePalette.getChannelCount();

      for(int y = rect.getTop(); y < rect.getBottom(); ++y) {
         int start = y * srcStride;
         destIdx = destOffset + (y - rect.getTop()) * destStride;

         for(int x = rect.getLeft(); x < rect.getRight(); ++x) {
            int planeIdx = 0;

            while(planeIdx < planeCount) {
               dest[destIdx++] = src[planeIdx][start + x];
               ++planeIdx;
            }
         }
      }

   }
}
