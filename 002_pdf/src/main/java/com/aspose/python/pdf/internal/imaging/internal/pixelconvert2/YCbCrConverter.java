/*
 * Converts the first three bytes of each four-byte source pixel to three output bytes using the
 * JFIF RGB-to-YCbCr coefficients. The third source byte takes the 0.299 red weight and the first
 * takes the 0.114 blue weight. The constructor precomputes every coefficient-times-byte product in
 * 16.16 fixed point. Each output byte is then the sum of three table entries shifted right 16, so
 * no floating point runs per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class YCbCrConverter extends GroupCode {
   private static final int fixedPointBits = 16;
   private static final int crRedOffset = 1280;
   private static final int crBlueOffset = 1792;
   private static final int yBlueOffset = 512;
   /**
    * chromaBias is 128 * 65536, which adds 128 to both chroma outputs after the shift.
    */
   private static final int chromaBias = 8388608;
   private static final int cbGreenOffset = 1024;
   private static final int crGreenOffset = 1536;
   private static final int yGreenOffset = 256;
   /**
    * roundingHalf is 0.5 in 16.16 fixed point, so the final >> 16 rounds instead of truncating.
    */
   private static final int roundingHalf = 32768;
   private static final int cbRedOffset = 768;
   private static final int crRedBaseOffset = 1280;
   private static final int yRedOffset = 0;
   private static final int lookupSize = 2048;
   /**
    * The table has eight 256-entry sections at bases 0, 256, 512, 768, 1024, 1280, 1536 and 1792,
    * one per coefficient.
    */
   private final int[] lookupTable = new int[2048];

   public YCbCrConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);

      for(int value = 0; value <= 255; ++value) {
         this.lookupTable[value + 0] = toFixed(0.299) * value;
         this.lookupTable[value + 256] = toFixed(0.587) * value;
         this.lookupTable[value + 512] = toFixed(0.114) * value + roundingHalf;
         this.lookupTable[value + 768] = -toFixed(0.16874) * value;
         this.lookupTable[value + 1024] = -toFixed(0.33126) * value;
         // The -1 keeps the largest sum below 256. A byte of 255 here gives 8355840 + 8388608 +
         // 32767 = 16777215, which shifts to 255; 16777216 would shift to 256 and wrap to 0.
         this.lookupTable[value + 1280] = toFixed(0.5) * value + chromaBias + roundingHalf - 1;
         this.lookupTable[value + 1536] = -toFixed(0.41869) * value;
         this.lookupTable[value + 1792] = -toFixed(0.08131) * value;
      }

   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
      int lineStride = this.sourceLineSize;

      for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + lineStride * y;
         int targetIndex = y * targetRowBytes + targetOffset;
         int sourceIndex = rowStart;

         for(int x = 0; x < width; ++x) {
            byte c = sourceBytes[sourceIndex++];
            byte m = sourceBytes[sourceIndex++];
            byte yv = sourceBytes[sourceIndex++];
            sourceIndex++; // skip the fourth byte

            // Luma sum: for 255, 255, 255 the weights 19595 + 38470 + 7471 total 65536. Times 255
            // plus 32768 that is 16744448, which shifts to 255.
            targetBytes[targetIndex++] = (byte)(this.lookupTable[(yv & 255) + 0] + this.lookupTable[(m & 255) + 256] + this.lookupTable[(c & 255) + 512] >> 16);
            targetBytes[targetIndex++] = (byte)(this.lookupTable[(yv & 255) + 768] + this.lookupTable[(m & 255) + 1024] + this.lookupTable[(c & 255) + 1280] >> 16);
            // The 0.5 section at base 1280 is reused here for the third source byte, with the
            // 0.41869 and 0.08131 sections for the other two.
            targetBytes[targetIndex++] = (byte)(this.lookupTable[(yv & 255) + 1280] + this.lookupTable[(m & 255) + 1536] + this.lookupTable[(c & 255) + 1792] >> 16);
         }
      }

   }

   private static int toFixed(double value) {
      // The value is scaled by 2^16 and rounded. For example, 0.299 gives 19595.264 + 0.5, which
      // truncates to 19595.
      return (int)(value * 65536.0 + 0.5);
   }
}
