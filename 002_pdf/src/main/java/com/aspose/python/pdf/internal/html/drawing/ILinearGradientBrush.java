package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.drawing2.RectF;
import com.aspose.python.pdf.internal.drawing2.PointF;
import com.aspose.python.pdf.internal.drawing2.Color2;

/**
 * A linear gradient is described by its rectangle, end colors, end points and angle.
 */
public interface ILinearGradientBrush extends IGradientBrush {
    RectF getRect();

    Color2 getStartColor();

    Color2 getEndColor();

    PointF getStartPoint();

    PointF getEndPoint();

    float getAngle();
}
