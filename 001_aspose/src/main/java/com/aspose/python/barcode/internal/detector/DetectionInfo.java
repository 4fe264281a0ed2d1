/*
 * Holds one detection candidate: a convex hull region, a list of pixel points, a pattern quad and
 * a module size, each set through a plain setter that stores the given reference as it is. Neither
 * constructor sets the pattern, so it stays null until setPattern is called. The two-argument
 * constructor leaves the module size at 0.0.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.List;

class DetectionInfo {
    private ConvexHull region;

    public ConvexHull getRegion() {
        return region;
    }

    public void setRegion(ConvexHull value) {
        region = value;
    }


    private List<IntPoint> points;

    public List<IntPoint> getPoints() {
        return points;
    }

    public void setPoints(List<IntPoint> value) {
        points = value;
    }


    private Quad pattern;

    public Quad getPattern() {
        return pattern;
    }

    public void setPattern(Quad value) {
        pattern = value;
    }


    private double moduleSize;

    public double getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(double value) {
        moduleSize = value;
    }


    public DetectionInfo(ConvexHull region, List<IntPoint> points) {
        setRegion(region);
        setPoints(points);
    }

    public DetectionInfo(ConvexHull region, List<IntPoint> points, double moduleSize) {
        setRegion(region);
        setPoints(points);
        setModuleSize(moduleSize);
    }

}
