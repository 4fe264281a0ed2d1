package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.features.ControlPoint;
import com.aspose.python.barcode.internal.geometry.Contour;
import com.aspose.python.barcode.internal.geometry.Quadrangle;

import java.util.List;

/**
 * A mutable detection record holding the location quadrangle, the control points, the module size
 * in pixels and the contour.
 */
class DetectionCandidate {
    private Contour contour;
    private Quadrangle location;
    private List<ControlPoint> points;
    private double moduleSize;

    public Contour getContour() {
        return contour;
    }

    public void setContour(Contour value) {
        contour = value;
    }

    public Quadrangle getLocation() {
        return location;
    }

    public void setLocation(Quadrangle value) {
        location = value;
    }

    public List<ControlPoint> getPoints() {
        return points;
    }

    public void setPoints(List<ControlPoint> value) {
        points = value;
    }

    public double getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(double value) {
        moduleSize = value;
    }


    /**
     * The given list and contour references are stored as passed, so candidates built from another
     * one share them.
     */
    public DetectionCandidate(Quadrangle location, List<ControlPoint> points, double moduleSize, Contour contour) {
        setLocation(location);
        setPoints(points);
        setModuleSize(moduleSize);
        setContour(contour);
    }
}
