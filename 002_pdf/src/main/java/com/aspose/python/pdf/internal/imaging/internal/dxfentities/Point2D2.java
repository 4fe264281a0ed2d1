package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;

/**
 * A two-dimensional point of a CAD object; see Point3D. A point made by create holds X and Y as
 * DoubleProperty tags under their group codes (for example 10 and 20).
 */
public class Point2D2 {
    private DoubleProperty xProperty;
    private DoubleProperty yProperty;
    private double x;
    private double y;

    public Point2D2() {
    }

    public Point2D2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A point whose coordinates are tags with the given group codes, both 0.0.
     */
    public static Point2D2 create(int xCode, int yCode) {
        Point2D2 point = new Point2D2();
        point.xProperty = new DoubleProperty(xCode);
        point.yProperty = new DoubleProperty(yCode);
        return point;
    }

    public final double getX() {
        return xProperty != null ? xProperty.getValue().doubleValue() : x;
    }

    public final void setX(double value) {
        if (xProperty != null) {
            xProperty.setValue(value);
        } else {
            x = value;
        }
    }

    public final double getY() {
        return yProperty != null ? yProperty.getValue().doubleValue() : y;
    }

    public final void setY(double value) {
        if (yProperty != null) {
            yProperty.setValue(value);
        } else {
            y = value;
        }
    }

    public final DoubleProperty xProperty() {
        return xProperty;
    }

    public final DoubleProperty getXTag() {
        return xProperty;
    }

    public final void setXProperty(DoubleProperty value) {
        xProperty = value;
    }

    public final DoubleProperty yProperty() {
        return yProperty;
    }

    public final DoubleProperty getYTag() {
        return yProperty;
    }

    public final void setYProperty(DoubleProperty value) {
        yProperty = value;
    }

    /**
     * Adds the coordinate tags to the owner's tags of the subclass, so they are written with it.
     */
    public void register(String subclassName, CadObject owner) {
        if (xProperty != null) {
            owner.addTag(subclassName, xProperty);
        }
        if (yProperty != null) {
            owner.addTag(subclassName, yProperty);
        }
    }

    /**
     * Removes the coordinate tags from the owner's tags of the subclass.
     */
    public void unregister(String subclassName, CadObject owner) {
        if (xProperty != null) {
            owner.removeTag(subclassName, xProperty);
        }
        if (yProperty != null) {
            owner.removeTag(subclassName, yProperty);
        }
    }
}
