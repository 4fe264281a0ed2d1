/*
 * Adds nothing to TransformedFigure: the rectangle is its box, and all its geometry is inherited.
 */
package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A rectangle part of a figure.
 */
public class RectangleFigure extends TransformedFigure {
    public RectangleFigure(PointF location, float width, float height) {
        super(location, width, height);
    }
}
