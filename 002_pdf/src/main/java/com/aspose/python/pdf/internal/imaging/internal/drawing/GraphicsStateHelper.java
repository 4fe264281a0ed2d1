package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

public final class GraphicsStateHelper {
  /**
   * Readies the graphics for drawing text. A text hint still at the default (0) follows the
   * smoothing of the shapes: smoothing 2 or 4 draws the text anti-aliased (4), any other draws it
   * one bit per pixel (1). A hint the caller chose is kept.
   */
  public static void prepare(GraphicsContext graphics) {
    if (graphics == null) {
      throw new ArgumentNullException("graphics");
    } else if (graphics.getCompositeMode() == 0) {
      int smoothing = graphics.getTextMode();
      graphics.setCompositeMode(smoothing == 4 || smoothing == 2 ? 4 : 1);
    }
  }
}
