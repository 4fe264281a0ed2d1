package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Rectangle2;

/**
 * Reads four-byte pixels as R, G, B plus a skipped byte and writes four bytes: C, M, Y, K.
 */
public class RgbToCmykConverter extends GroupCode {
   public RgbToCmykConverter(int width, int height, int sourceComponentCount, PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int targetComponentCount) {
      super(width, height, sourceComponentCount, sourceColorSpace, rectangle.getBitsPerLine(), targetColorSpace, targetComponentCount);
   }

   @Override
   protected void convertRow(byte[] sourceBytes, int sourceOffset, int bitOffset, int width, int height, byte[] targetBytes, int targetOffset, int targetRowBytes) {
      this.targetColorSpace.getChannelCount();

      for(int y = 0; y < height; ++y) {
         int rowStart = sourceOffset + this.sourceLineSize * y;
         int targetIndex = y * targetRowBytes + targetOffset;
         int sourceIndex = rowStart;

         for(int x = 0; x < width; ++x) {
            byte sr = sourceBytes[sourceIndex++];
            byte sg = sourceBytes[sourceIndex++];
            byte sb = sourceBytes[sourceIndex++];
            sourceIndex++;

            // Each channel is inverted into 0..1, so 255 becomes 0.0.
            double r = 1.0 - (double)(sr & 255) / 255.0;
            double g = 1.0 - (double)(sg & 255) / 255.0;
            double b = 1.0 - (double)(sb & 255) / 255.0;
            // K is the smallest inverted channel, the part shared by all three.
            double k1 = MathUtils.min(1.0, r);
            k1 = MathUtils.min(k1, g);
            k1 = MathUtils.min(k1, b);

            double c1;
            double m1;
            double y1;
            // If K is within 0.001 of 1.0, the divisor is near zero, so C, M and Y are set to 0.
            // Example: RGB 0, 0, 0 gives 0, 0, 0, 255.
            if (MathUtils.abs(k1 - 1.0) < 0.001) {
               c1 = 0.0;
               m1 = 0.0;
               y1 = 0.0;
            } else {
               // Example: RGB 255, 0, 0 gives r 0, g 1, b 1 and K 0, so C 0, M 1, Y 1, written as
               // 0, 255, 255, 0.
               c1 = (r - k1) / (1.0 - k1);
               m1 = (g - k1) / (1.0 - k1);
               y1 = (b - k1) / (1.0 - k1);
            }

            // Clamped to 0..255 and truncated rather than rounded.
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * c1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * m1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * y1));
            targetBytes[targetIndex++] = (byte)(int)MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * k1));
         }
      }

   }
}
