/*
 * Packs the first byte of each 2-byte sample into a 16-bit value that repeats the same 5-bit level
 * in three fields, written low byte first.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgb565Converter extends ColorConverter {
   private static final int MASK_5_BITS = 31;
   private static final int BYTES_PER_PIXEL = 2;

   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int y = 0; y < height; ++y) {
         int start = srcOffset + this.lineSize * y;
         int position = y * stride + destOffset;

         for(int x = 0; x < width; ++x) {
            byte colorValue = src[x * 2 + start];
            // Example: byte 82 gives 82 / 8.2258 + 0.5 ≈ 10.47, rounded to 10; then 10 | 10<<5 |
            // 10<<10 = 10570 = 0x294A, written as 0x4A then 0x29.
            int rgb565 = (31 & NumberUtil.round((double)(colorValue & 255) / 8.225806451612904D + 0.5D, 14)) | (31 & NumberUtil.round((double)(colorValue & 255) / 8.225806451612904D + 0.5D, 14)) << 5 | (31 & NumberUtil.round((double)(colorValue & 255) / 8.225806451612904D + 0.5D, 14)) << 10;
            dest[position++] = (byte)(rgb565 & 255);
            dest[position++] = (byte)((rgb565 & 0xFF00) >> 8);
         }
      }

   }
}
