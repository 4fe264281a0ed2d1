/*
 * Builds a 256-entry table that expands every possible packed byte into the colours of the pixels
 * it holds. Each entry holds outputBytesPerPixel * pixelsPerByte bytes, and four bytes are written
 * per pixel in blue, green, red, alpha order. The table is filled from the colors array and the
 * inherited packing values.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public class PaletteLookupBuilder2 extends PaletteLookupConverter {
   public PaletteLookupBuilder2(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount, Palette palette) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle, targetColorSpace, targetComponentCount, palette);
   }

   @Override
   protected byte[][] buildLookupTable(int[] colors) {
      byte[][] table = new byte[256][];
      int entrySize = this.outputBytesPerPixel * this.pixelsPerByte;

      for(int packedByte = 0; packedByte < 256; ++packedByte) {
         table[packedByte] = new byte[entrySize];
         int position = 0;

         for(int pixel = 0; pixel < this.pixelsPerByte; ++pixel) {
            // The shift binds looser than the minus and tighter than the mask, so this reads as
            // (packedByte >> (8 - (pixel + 1) * targetComponentCount)) & maxSampleValue. For
            // example, with 4 bits and a mask of 15, byte 0x3A gives index 3 for pixel 0 and index
            // 10 for pixel 1.
            int color = colors[packedByte >> 8 - (pixel + 1) * this.targetComponentCount & this.maxSampleValue];
            // The alpha byte is not masked because the byte cast already keeps only bits 24..31 of
            // the colour.
            byte alpha = (byte) (color >> 24);
            byte red = (byte) (color >> 16 & 255);
            byte green = (byte) (color >> 8 & 255);
            byte blue = (byte) (color & 255);
            table[packedByte][position++] = blue;
            table[packedByte][position++] = green;
            table[packedByte][position++] = red;
            table[packedByte][position++] = alpha;
         }
      }

      return table;
   }
}
