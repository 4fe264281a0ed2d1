/*
 * Maps blue, green, red, alpha source pixels to palette indices and packs several indices per
 * output byte, highest bits first. Partial bytes build up in the pendingByte field. That field is
 * written out and cleared when the shift drops below zero or a row ends, so it carries no bits
 * between rows.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public class PaletteAlphaPackingConverter extends PackedPixelConverter {
   private byte pendingByte;

   public PaletteAlphaPackingConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount, Palette destinationPalette, int overflowIndex) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle, targetColorSpace, targetComponentCount, destinationPalette, overflowIndex);
   }

   @Override
   protected void convertRowPacked(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes, int initialShift) {
      int srcLineStride = this.sourceLineSize;

      for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + srcLineStride * y;
         int targetIndex = y * targetRowBytes + targetOffset;
         int shift = initialShift;

         for(int x = 0; x < width; ++x) {
            // The source position is recomputed for each pixel from bytesPerPixel, which is
            // targetComponentCount / 8. For example, 32 gives four bytes per pixel.
            int sourceIndex = x * this.bytesPerPixel + rowStart;
            byte blue = sourceBytes[sourceIndex++];
            byte green = sourceBytes[sourceIndex++];
            byte red = sourceBytes[sourceIndex++];
            byte alpha = sourceBytes[sourceIndex];
            // The bytes are read in blue, green, red, alpha order and rearranged into one ARGB
            // int, which is the form passed to findIndex.
            int argb = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
            int paletteIndex = this.destinationPalette.findIndex(argb);
            // Any index that does not fit in the bit width is replaced by overflowIndex, so it
            // cannot spill into the neighbouring index's bits.
            if (paletteIndex > this.maxIndex) {
               paletteIndex = this.overflowIndex;
            }

            // The masks keep the OR in the low 8 bits. Index bits shifted past the top of the byte
            // are dropped by the byte cast.
            this.pendingByte = (byte)(this.pendingByte & 255 | (byte)(paletteIndex << shift) & 255);
            shift -= this.sourceComponentCount;
            // With 4-bit indices the shift runs 4, 0, -4, so a byte is written after every two
            // pixels. With a width of 3, the third pixel is flushed alone with its low nibble left
            // at 0.
            if (shift < 0 || x + 1 == width) {
               // The reset uses the initialShift field (8 minus the bit width). The parameter of
               // the same name applies only to the first byte of each row.
               shift = this.initialShift;
               targetBytes[targetIndex++] = this.pendingByte;
               this.pendingByte = 0;
            }
         }
      }

   }
}
