package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * An entity that runs straight from a start point to an end point, with a thickness.
 */
public interface ILinearEntity {
    Point3D getStartPoint();

    void setStartPoint(Point3D value);

    Point3D getEndPoint();

    void setEndPoint(Point3D value);

    double getThickness();

    void setThickness(double value);
}
