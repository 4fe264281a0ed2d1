package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;

/**
 * Copies pixel bytes unchanged, either as one block when source and destination rows line up or
 * row by row otherwise.
 */
public final class DirectCopyConverter extends ColorConverter {
   private boolean aligned;

   @Override
   protected void setup() {
      this.aligned = this.destLineSize == this.lineSize;
   }

   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int delta) {
      // Example: bitOffset 4, width 3 and 8 bits per pixel give first byte 0 and last byte
      // (4+24-1)/8 = 3, so 4 bytes per row.
      int lastSourceByte = (bitOffset + width * this.sourceBitsPerPixel - 1) / 8;
      int firstSourceByte = bitOffset / 8;
      // A single copy of delta*height bytes is used only for several rows that start at byte 0,
      // have equal line sizes and end on the destination's last byte.
      boolean useFastCopy = this.aligned && height > 1 && firstSourceByte == 0 && lastSourceByte == this.lastDestByte;
      if (useFastCopy) {
         int totalLength = delta * height;
         ArrayCopier.copyBytes(src, srcOffset, dest, destOffset, totalLength);
      } else {
         int bytesToCopyPerRow = lastSourceByte - firstSourceByte + 1;

         int currentDestOffset;
         for(int i = 0; i < height; ++i) {
            currentDestOffset = destOffset + i * delta;
            ArrayCopier.copyBytes(src, srcOffset, dest, currentDestOffset, bytesToCopyPerRow);
            srcOffset += this.lineSize;
         }
      }

   }
}
