package com.aspose.python.barcode.internal.widening;

import com.aspose.python.barcode.internal.geometry.NativePath;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Replaces a path by the outline the pen would paint along it.
 */
public final class PathWidener {
    private PathWidener() {
    }

    /**
     * The path is first transformed by matrix (when given), then stroked with pen; the stroke's
     * outline, flattened to flatness, becomes the path.
     */
    public static void widen(GraphicsPath path, CacheEntry pen, Matrix matrix, float flatness) {
        NativePath store = path.getNativePath();
        Path2D.Float source = new Path2D.Float(store);
        if (matrix != null) {
            source.transform(matrix.getTransform());
        }
        Shape stroked = pen.createStrokedShape(source);
        store.clearPath();
        store.setFillRule(Path2D.WIND_NON_ZERO);
        store.appendIterator(stroked.getPathIterator(null, flatness), false);
    }
}
