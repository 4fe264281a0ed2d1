package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RgbToCmykConverter extends ColorConverter {
   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int stride) {
      for(int row = 0; row < height; ++row) {
         int offset1 = srcOffset + this.lineSize * row;
         int rgbOffset = row * stride + destOffset;

         for(int col = 0; col < width; ++col) {
            // All three channels come from this one byte, so k is one minus that byte scaled to 0..1 and c,
            // m and y work out to 0. For example, 200 gives C=M=Y=0 and K≈55.
            byte intRgb = src[col + offset1];
            double red = 1.0D - (double)((int)intRgb & 255) / 255.0D;
            double green = 1.0D - (double)((int)intRgb & 255) / 255.0D;
            double blue = 1.0D - (double)((int)intRgb & 255) / 255.0D;
            double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0D, red), green), blue);
            double c;
            double m;
            double y;
            // At k near 1, that is byte 0, dividing by 1 - k would blow up, so c, m and y are
            // set to 0 directly.
            if (MathHelper.abs(k - 1.0D) < 0.001D) {
               c = m = y = 0.0D;
            } else {
               c = (red - k) / (1.0D - k);
               m = (green - k) / (1.0D - k);
               y = (blue - k) / (1.0D - k);
            }

            // Each channel is clamped to 0..255 before the byte cast.
            dest[rgbOffset++] = NumberUtil.castToByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * c))), 14);
            dest[rgbOffset++] = NumberUtil.castToByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * m))), 14);
            dest[rgbOffset++] = NumberUtil.castToByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * y))), 14);
            dest[rgbOffset++] = NumberUtil.castToByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * k))), 14);
         }
      }

   }
}
