package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Turns a scene-graph pen into the GDI+ layer's pen.
 */
public final class PenConverter {
    private PenConverter() {
    }

    /**
     * The pen with its brush, width, caps, join, miter limit, dashes, alignment and compound
     * lines. A zero width (the thinnest line) becomes one device pixel when the transform to the
     * device is given; without one it stays as it is. Null gives null.
     */
    public static Pen convert(DrPen pen, Matrix2 transform) {
        if (pen == null) {
            return null;
        }
        float width = pen.getWidth();
        if (width == 0 && transform != null) {
            float[] m = transform.getElements();
            double scale = Math.sqrt(Math.abs(m[0] * m[3] - m[1] * m[2]));
            if (scale > 0) {
                width = (float) (1.0 / scale);
            }
        }
        Pen result = new Pen(NodeConverter.convert(pen.getBrush()), width);
        result.setStartCap(pen.getStartCap());
        result.setEndCap(pen.getEndCap());
        result.setDashCap(pen.getLineCap());
        result.setLineJoin(pen.getLineJoin());
        result.setMiterLimit(pen.getMiterLimit());
        result.setAlignment(pen.getAlignment());
        float[] dashes = pen.getDashPattern();
        if (dashes != null && dashes.length > 0) {
            result.setDashPattern(dashes);
        } else {
            result.setDashStyle(pen.getDashStyle());
        }
        if (pen.isCompoundEnabled() && pen.getCompoundArray() != null) {
            result.setCompoundArray(pen.getCompoundArray());
        }
        return result;
    }
}
