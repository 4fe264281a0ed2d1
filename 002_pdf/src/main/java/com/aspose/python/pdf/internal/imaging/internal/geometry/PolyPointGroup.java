package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The point runs of one poly-polyline or poly-polygon record: each run is drawn as its own
 * figure of the same path.
 */
public class PolyPointGroup {

    private final PointF[][] groups;

    public PolyPointGroup(PointF[][] groups) {
        this.groups = groups;
    }

    public int getCount() {
        return this.groups.length;
    }

    public PointF[] getPoints(int index) {
        return this.groups[index];
    }
}
