/*
 * Converts four-byte source pixels into four-byte output pixels using the first three source
 * bytes. Each of those bytes is inverted to 1 - v/255, and the smallest result becomes the fourth
 * output value. That value is taken out of the other three, which are then rescaled by 1/(1 - k).
 * The output order is reversed: the third source byte feeds the first output byte, and the first
 * source byte feeds the third.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class InvertedCmykConverter extends GroupCode {
   private static final int bytesPerPixel = 4;

   public InvertedCmykConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
    	
	   for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + this.sourceLineSize * y;
         int targetIndex = y * targetRowBytes + targetOffset;
         int sourceIndex = rowStart;

         for(int x = 0; x < width; ++x) {
            byte c = sourceBytes[sourceIndex++];
            byte m = sourceBytes[sourceIndex++];
            byte yv = sourceBytes[sourceIndex++];
            sourceIndex++; // skip the fourth byte

            // The byte is masked with 0xFF to read it as unsigned 0..255 before inverting. For
            // example, source byte 255 gives 0.0 and source byte 0 gives 1.0.
            double matched_k15 = 1.0 - (double)(yv & 0xFF) / 255.0;
            double matched_k14 = 1.0 - (double)(m & 0xFF) / 255.0;
            double matched_k13 = 1.0 - (double)(c & 0xFF) / 255.0;
            // The minimum starts from 1.0, so k never exceeds 1. For source bytes 255, 255, 0 the
            // three inverted values are 1, 0 and 0, so k is 0.
            double matched_k1 = MathUtils.min(1.0, matched_k15);
            matched_k1 = MathUtils.min(matched_k1, matched_k14);
            matched_k1 = MathUtils.min(matched_k1, matched_k13);

            double matched_c1;
            double matched_m1;
            double matched_y1;
            // When k is within 0.001 of 1, the divisor 1 - k would be near zero, so the three
            // values are forced to 0 instead. For example, source bytes 0, 0, 0 give k = 1 and
            // output bytes 0, 0, 0, 255.
            if (MathUtils.abs(matched_k1 - 1.0) < 0.001) {
               matched_c1 = 0.0;
               matched_m1 = 0.0;
               matched_y1 = 0.0;
            } else {
               // Subtracting k and dividing by 1 - k stretches the rest back to 0..1. For source
               // bytes 255, 255, 0 (k = 0) the outputs are 1, 0 and 0, written as bytes 255, 0, 0,
               // 0.
               matched_c1 = (matched_k15 - matched_k1) / (1.0 - matched_k1);
               matched_m1 = (matched_k14 - matched_k1) / (1.0 - matched_k1);
               matched_y1 = (matched_k13 - matched_k1) / (1.0 - matched_k1);
            }
            
            // Each value is clamped to 0..255 before the int cast truncates it. Values above 127
            // land in the byte as negatives, and they read back as 128..255 when masked.
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * matched_c1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * matched_m1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * matched_y1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * matched_k1));
         }
      }
   }
}
