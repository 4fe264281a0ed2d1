/*
 * Linear gradient brush that exposes a bounding rectangle, start and end colors, start and end
 * points, and an angle, on top of the gradient blend settings.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;

public interface ILinearGradientBrush extends IGradientBrush {
    RectangleF getRect();

    Color2 getStartColor();

    Color2 getEndColor();

    PointF getStartPoint();

    PointF getEndPoint();

    float getAngle();
}
