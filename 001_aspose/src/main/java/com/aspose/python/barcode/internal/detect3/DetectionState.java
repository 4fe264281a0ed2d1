/*
 * Holds one detection attempt's state: a point region, a grid transform with a center and two
 * optional axes, a scale and an inversion flag. The copy constructor rebuilds the grid field by
 * field rather than sharing the source's Grid.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.detector2.PatternFinder;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.PointBounds;

public class DetectionState {
    public PointBounds matrix = null;
    public PatternFinder.Grid transform = new PatternFinder.Grid();
    public double scale = 1;
    public boolean inverted = false;

    public DetectionState() { }
    public DetectionState(DetectionState source) {
        matrix = new PointBounds(source.matrix);
        transform = new PatternFinder.Grid();
        transform.width = source.transform.width;
        transform.height = source.transform.height;
        transform.center = source.transform.center.copy();
        // Either axis may be unset in the source, so each is copied only when present; otherwise
        // the new Grid keeps its default.
        if (null != source.transform.axisA)
            transform.axisA = new Direction(source.transform.axisA);
        if (null != source.transform.axisB)
            transform.axisB = new Direction(source.transform.axisB);
        scale = source.scale;
        inverted = source.inverted;
    }
}
