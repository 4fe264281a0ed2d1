/*
 * Rounds both dimensions of a size to whole numbers and returns them as a new SizeF.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;

public final class PointRoundHelper {
  public static SizeF roundPoint(SizeF point) {
    // A null size throws NullPointerException; the input object is not modified.
    return new SizeF(roundValue(point.getWidth()), roundValue(point.getHeight()));
  }

  private static float roundValue(float value) {
    // The float is widened to double for rounding and then narrowed back to float.
    return (float)MathUtils.round(NumberUtils.toDouble(value));
  }

  private PointRoundHelper() {
  }
}
