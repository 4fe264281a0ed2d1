/*
 * Mutable holder for one detection candidate: its corner quad, control points, module size and
 * convex-hull contour, which RegionDetector decodes and CornerFinder reads to build alternative
 * quads.
 */
package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.detect4.SymbolSpec;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Quad;

import java.util.List;

class DetectionCandidate {
    private ConvexHull contour;
    private Quad location;
    private List<SymbolSpec> points;
    private double moduleSize;

    public ConvexHull getContour() {
        return contour;
    }

    public void setContour(ConvexHull value) {
        contour = value;
    }

    public Quad getLocation() {
        return location;
    }

    public void setLocation(Quad value) {
        location = value;
    }

    public List<SymbolSpec> getPoints() {
        return points;
    }

    public void setPoints(List<SymbolSpec> value) {
        points = value;
    }

    public double getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(double value) {
        moduleSize = value;
    }


    /**
     * Stores the references as given, so RegionDetector's retry candidates share the points list
     * and contour with the original candidate.
     */
    public DetectionCandidate(Quad location, List<SymbolSpec> points, double moduleSize, ConvexHull contour) {
        setLocation(location);
        setPoints(points);
        setModuleSize(moduleSize);
        setContour(contour);
    }
}
