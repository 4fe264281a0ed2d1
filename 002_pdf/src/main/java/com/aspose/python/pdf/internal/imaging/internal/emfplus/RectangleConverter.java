/*
 * Converts rectangles between float and integer forms, optionally through a matrix.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class RectangleConverter {
    private RectangleConverter() {
    }

    public static Rectangle2 toRectangle(RectangleF rect) {
        // Each edge is converted separately with TypeChecks.toInt, so the width comes from the
        // converted edges rather than from the float width.
        return Rectangle2.fromLeftTopRightBottom(TypeChecks.toInt(rect.getX()), TypeChecks.toInt(rect.getY()), TypeChecks.toInt(rect.getRight()), TypeChecks.toInt(rect.getBottom()));
    }

    public static RectangleF toTransformedRect(Rectangle2 rect, Matrix2 transform) {
        // Only the top-left and bottom-right corners are transformed, so under rotation the result
        // is the box spanned by those two points, not the bounds of all four corners.
        FloatPoint[] floatPoints = {new FloatPoint(rect.getX(), rect.getY()), new FloatPoint(rect.getRight(), rect.getBottom())};
        transform.transform(floatPoints);
        return RectangleF.fromLTRB(floatPoints[0].getX(), floatPoints[0].getY(), floatPoints[1].getX(), floatPoints[1].getY());
    }
}
