package com.aspose.python.pdf.internal.raster;

import com.aspose.python.pdf.internal.foundation.drawing.PatternBrush;
import com.aspose.python.pdf.internal.gdi.GdiBrush;
import com.aspose.python.pdf.internal.gdi.GdiMatrix;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Converts scene brushes to raster brushes.
 */
public final class BrushConverter {
    private BrushConverter() {
    }

    /** The raster brush of a pattern: its cell's content under its transform. */
    public static Object convert(PatternBrush brush) {
        Matrix2 m = brush.getTransform() != null ? brush.getTransform() : new Matrix2();
        return new GdiBrush(brush.getContent(), new GdiMatrix(m.getA(), m.getB(), m.getC(), m.getD(), m.getE(), m.getF()));
    }
}
