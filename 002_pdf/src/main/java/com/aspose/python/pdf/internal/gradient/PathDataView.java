package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.paths.PathInfo;

/**
 * The points and point types of a GraphicsPath at the time the view was taken.
 */
public final class PathDataView {
    private final PointF[] points;
    private final byte[] types;

    public PathDataView(PathInfo path) {
        this.points = path.getPoints();
        this.types = path.getTypes();
    }

    public PointF[] getPoints() {
        return points;
    }

    public byte[] getTypes() {
        return types;
    }
}
