package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A shape of the imaging path model (a figure's part, or a whole GraphicsPath): it has bounds,
 * with or without a transform and a pen, and can be transformed in place.
 */
public abstract class Shape2 {
    public abstract RectangleF getBounds();

    /**
     * The bounds of the shape after the matrix is applied to it.
     */
    public abstract RectangleF getBounds(Matrix2 matrix);

    /**
     * As getBounds(Matrix2), with the pen's outline counted.
     */
    public abstract RectangleF getBounds(Matrix2 matrix, Pen pen);

    public abstract void transform(Matrix2 matrix);
}
