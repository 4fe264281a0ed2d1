/*
 * Packs palette indices for three-byte source pixels, several per output byte. Each pixel is
 * assembled as an ARGB int with alpha forced to 0xFF, then looked up with findIndex. The first
 * source byte lands in bits 16..23, the second in 8..15 and the third in 0..7. Indices above
 * maxIndex become overflowIndex. Indices build up in the pendingByte field, which is written out
 * when the shift goes negative or the row ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

class PalettePackingConverter extends PackedPixelConverter {
   private byte pendingByte;

   public PalettePackingConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount, Palette destinationPalette, int overflowIndex) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle, targetColorSpace, targetComponentCount, destinationPalette, overflowIndex);
   }

   @Override
   protected void convertRowPacked(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes, int initialShift) {
	      int srcLineStride = this.sourceLineSize;

	      for(int y = 0; y < height; ++y) {
	         int rowStart = sourceOffset + srcLineStride * y;
	         int targetIndex = y * targetRowBytes + targetOffset;
	         int shift = initialShift;
	         // The source pointer moves forward three bytes per pixel and is reset at each row
	         // start from sourceLineSize.
	         int sourceIndex = rowStart;

	         for(int x = 0; x < width; ++x) {
	            // -16777216 is 0xFF000000, so the alpha byte is fixed at its maximum and only the
	            // three read bytes vary.
	            int argb = -16777216 | (sourceBytes[sourceIndex++] & 255) << 16 | (sourceBytes[sourceIndex++] & 255) << 8 | sourceBytes[sourceIndex++] & 255;
	            int paletteIndex = this.destinationPalette.findIndex(argb);
	            if (paletteIndex > this.maxIndex) {
	               paletteIndex = this.overflowIndex;
	            }

	            // Each index is ORed into its bit slot. The byte cast discards bits pushed above
	            // bit 7.
	            this.pendingByte = (byte)(this.pendingByte & 255 | (byte)(paletteIndex << shift) & 255);
	            shift -= this.sourceComponentCount;
	            // For example, 2-bit indices use shifts 6, 4, 2 and 0, so a byte is flushed every
	            // four pixels. It is also flushed at the last pixel of a row, leaving the unused
	            // low bits at 0.
	            if (shift < 0 || x + 1 == width) {
	               // The reset uses the field (8 minus the bit width), so later bytes in a row
	               // always start at the top bits.
	               shift = this.initialShift;
	               targetBytes[targetIndex++] = this.pendingByte;
	               this.pendingByte = 0;
	            }
	         }
	      }

	   }
}
