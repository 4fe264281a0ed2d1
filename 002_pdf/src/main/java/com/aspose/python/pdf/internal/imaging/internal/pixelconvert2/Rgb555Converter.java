/*
 * Packs the first three bytes of each four-byte source pixel into a two-byte 5-5-5 value. Each
 * byte is scaled to 0..31 with rounding. The first byte fills bits 0..4, the second bits 5..9 and
 * the third bits 10..14, and bit 15 stays 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555Converter extends GroupCode {
   private static final int channelMask = 31;
   private static final int bytesPerPixel = 4;

   public Rgb555Converter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
      // 255 / 31: scales an 8-bit channel down to 5 bits
      double scale = 8.225806451612904;

      for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + this.sourceLineSize * y;
         int targetIndex = y * targetRowBytes + targetOffset;

         for(int x = 0; x < width; ++x) {
            int sourceIndex = x * 4 + rowStart;
            byte first = sourceBytes[sourceIndex++];
            byte second = sourceBytes[sourceIndex++];
            byte third = sourceBytes[sourceIndex];
            // Adding 0.5 before truncating rounds to the nearest step. For example, 255 gives 31
            // and 128 gives 15.56 + 0.5, which is 16. The & 31 mask keeps each channel inside its
            // 5 bits.
            int packed = (int)((double)(first & 255) / scale + 0.5) & 31 | ((int)((double)(second & 255) / scale + 0.5) & 31) << 5 | ((int)((double)(third & 255) / scale + 0.5) & 31) << 10;
            // The low byte is written first, so the output is little-endian. For example, bytes 0,
            // 0, 255 pack to 31 << 10 = 0x7C00 and are stored as 0x00, 0x7C.
            targetBytes[targetIndex++] = (byte)(packed & 255);
            targetBytes[targetIndex++] = (byte)((packed & '\uff00') >> 8);
         }
      }

   }
}
