/*
 * Formats colours and fonts as CSS value strings.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.primitives.Font2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class CssFormatter {
  public static final int DEFAULT_FONT_SIZE = 16;

  public static String toCssColor(Color2 color) {
    if (color == null) {
      throw new ArgumentNullException("color");
    } else if (color.getAlpha() == 255) {
      return StringHelper.format("#{0:X2}{1:X2}{2:X2}", new Object[]{color.getRed(), color.getGreen(), color.getBlue()});
    } else {
      // Alpha is scaled to 0–1 and rounded to two places, so an alpha of 128 becomes 128/255 ≈
      // 0.502, which rounds to 0.5.
      double alpha = MathUtils.round((double)((float)color.getAlpha() / 255.0F), 2);
      return StringHelper.format("rgba({0}, {1}, {2}, {3})", new Object[]{color.getRed(), color.getGreen(), color.getBlue(), alpha});
    }
  }

  public static String toCssFont(Font2 font) {
    if (font == null) {
      throw new ArgumentNullException("font");
    } else {
      // Style and weight each carry their own trailing space, so an absent part leaves no double
      // gap in the result.
      String style = font.isItalic() ? "italic " : StringHelper.EMPTY;
      String weight = font.isBold() ? "bold " : StringHelper.EMPTY;
      // A zero size falls back to 16 pixels; negative sizes pass through unchanged.
      float size = font.getSize() == 0.0F ? 16.0F : font.getSize();
      return StringHelper.format("{0}{1}{2}px {3}", new Object[]{style, weight, size, font.getFamily()});
    }
  }

  private CssFormatter() {
  }
}
