/*
 * Turns a PaintColor into an SVG color string for the requested SvgColorMode. The HSL modes go
 * through toHsl, which scales the RGB channels to 0..1 and combines hueOf, saturationOf and the
 * max/min midpoint into an integer hue and percent saturation and lightness. The RGB modes read
 * the channels directly.
 */
package com.aspose.python.barcode.internal.render;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.generation.HslColor;
import com.aspose.python.barcode.internal.drawing.PaintColor;
import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SvgColorFormatter {
   public static String toSvgColor(PaintColor color, SvgColorMode value) {
      String svgColor = "";
      // Any mode without a case leaves svgColor empty.
      switch (value) {
         case HSL: {
            // Get HSL for saturation, lightness and hue values
            HslColor hsl = toHsl(color.getColor().toColor());
            svgColor = StringHelper.concatObjects("hsl(", 
                  DigitFormat.format(hsl.hue), ", ", 
                  DigitFormat.format(hsl.saturation), "%, ", 
                  DigitFormat.format(hsl.lightness), "%" + ")");
            break;
         }
         case HSLA: {
            // Get HSL for saturation, lightness and hue values
            HslColor hsl = toHsl(color.getColor().toColor());
            svgColor = StringHelper.concatObjects("hsla(", 
                  DigitFormat.format(hsl.hue), ", ", 
                  DigitFormat.format(hsl.saturation), "%, ", 
                  DigitFormat.format(hsl.lightness), "%, ", 
                  color.getOpacity(), ")");
            break;
         }
         case RGB: {
            svgColor = color.toHexString();
            break;
         }
         case RGBA: {
            // Channels go through ByteHelper.toByteString while opacity is appended as is.
            svgColor = StringHelper.concatObjects("rgba(", 
                  ByteHelper.toByteString(color.getColor().getR()), ", " , 
                  ByteHelper.toByteString(color.getColor().getG()), ", ", 
                  ByteHelper.toByteString(color.getColor().getB()), ", ",
                  color.getOpacity(), ")");
            break;
         }
         default: {
            break;
         }
      }
      return svgColor;
   }

   private static HslColor toHsl(Color2 color) {
      // Masking with 0xff keeps each channel in 0..255 before scaling to 0..1.
      float r = (color.getR() & 0xff) / 255f;
      float g = (color.getG() & 0xff) / 255f;
      float b = (color.getB() & 0xff) / 255f;

      float max = MathHelper.max(MathHelper.max(r, g), b);
      float min = MathHelper.min(MathHelper.min(r, g), b);

      float hue = hueOf(r, g, b, max, min);
      float saturation = saturationOf(r, g, b, max, min);
      float lightness = (max + min) / 2.0f;

      // Round values
      int h = NumberUtil.castToInt(hue + 0.5, 14);
      int s = NumberUtil.castToInt(saturation * 100 + 0.5, 14);
      int l = NumberUtil.castToInt(lightness * 100 + 0.5, 14);
      float a = NumberUtil.castToInt((color.getA() & 0xff) / 255.0 * 100 + 0.5, 14) / 100f;

      return new HslColor(h, s, l, a);
   }

   /**
    * Picks the sector from the largest channel, checked r, g, b in that order on ties, then scales
    * by 60; e.g. pure blue gives 4 × 60 = 240, and magenta (1, 0, 1) gives -1 × 60 = -60, wrapped
    * to 300.
    */
   private static float hueOf(float r, float g, float b, float max, float min) {
      float h;
      // Grays have no hue, so 0 is returned.
      if (max == min) {
         h = 0;
      } else {
         h = 0;
         float d = max - min;
         if (r == max) {
            h = (g - b) / d;
         } else if (g == max) {
            h = 2 + (b - r) / d;
         } else if (b == max) {
            h = 4 + (r - g) / d;
         }
         h *= 60;
         if (h < 0) {
            h += 360;
         }
      }
      return h;
   }

   private static float saturationOf(float r, float g, float b, float max, float min) {
      float s = 0;
      float l = (max + min) / 2.0f;
      float d = max - min;

      if (max != min) {
         // Above mid lightness the divisor is 2 - max - min, otherwise max + min, keeping s in
         // 0..1; e.g. pure red has lightness 0.5, so s = 1 / 1 = 1.
         s = ((max + min) / 2.0f) > 0.5f ? d / (2 - max - min) : d / (max + min);
      }
      return s;
   }
}
