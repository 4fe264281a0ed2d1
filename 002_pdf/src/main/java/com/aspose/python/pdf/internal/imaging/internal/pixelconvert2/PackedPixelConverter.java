/*
 * Abstract base for converters that pack several small palette indices into each output byte. The
 * constructor derives the packing geometry from sourceComponentCount, which it treats as the bit
 * width of one index. convertRow works out the bit shift of the first index in the first byte and
 * passes it to convertRowPacked. Subclasses fill the bytes in convertRowPacked.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public abstract class PackedPixelConverter extends GroupCode {
   protected final int maxIndex;
   protected final Palette destinationPalette;
   protected final int overflowIndex;
   protected final int initialShift;
   protected final int samplesPerPixel;
   protected final int bytesPerPixel;
   protected final int pixelsPerByte;

   protected PackedPixelConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount, Palette destinationPalette, int overflowIndex) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
      // A palette is required only when indices are 8 bits or narrower. In that case a null
      // palette raises ArgumentNullException before any field is set.
      if (this.sourceComponentCount <= 8 && destinationPalette == null) {
         throw new ArgumentNullException("destinationPalette");
      } else {
         this.destinationPalette = destinationPalette;
         // maxIndex is the largest index that fits in the bit width. For example, 4-bit indices
         // give 2^4 - 1 = 15.
         this.maxIndex = (int)MathUtils.pow(2.0D, (double)this.sourceComponentCount) - 1;
         this.overflowIndex = overflowIndex;
         // Integer division gives how many indices share a byte. For example, 4 bits gives 2, 2
         // bits gives 4 and 1 bit gives 8.
         this.pixelsPerByte = 8 / this.sourceComponentCount;
         this.samplesPerPixel = this.targetComponentCount / this.sourceComponentCount;
         // This is the byte count of one pixel with targetComponentCount bits. For example, 32
         // bits gives 4 bytes per pixel.
         this.bytesPerPixel = this.targetComponentCount / 8;
         // This is the shift that places an index in the top bits of a byte. For example, 4-bit
         // indices start at shift 4.
         this.initialShift = 8 - this.sourceComponentCount;
      }
      
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
	   
      // The pixel position inside the packed byte comes from bitOffset / targetComponentCount, and
      // the leftover pixels set the shift. With 4-bit indices and 32 bits per pixel, bitOffset 0
      // gives (2 - 0 - 1) * 4 = 4, and bitOffset 32 gives (2 - 1 - 1) * 4 = 0.
      int startShift = (this.pixelsPerByte - bitOffset / this.targetComponentCount % this.pixelsPerByte - 1) * this.sourceComponentCount;
      convertRowPacked(sourceBytes, sourceOffset, bitOffset, width, height, targetBytes, targetOffset, targetRowBytes, startShift);
   }

   protected abstract void convertRowPacked(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes, int startShift);
}
