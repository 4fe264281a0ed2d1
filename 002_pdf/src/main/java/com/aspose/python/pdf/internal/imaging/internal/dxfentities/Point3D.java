package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;

/**
 * A point of a CAD object. A point made by create holds its X, Y and Z as DoubleProperty tags
 * under their group codes (for example 10, 20 and 30), which register adds to an owner's tags of
 * one subclass; a point made by a constructor holds plain coordinates until properties are set.
 */
public class Point3D {
    private DoubleProperty xProperty;
    private DoubleProperty yProperty;
    private DoubleProperty zProperty;
    private double x;
    private double y;
    private double z;

    public Point3D() {
    }

    public Point3D(double x, double y) {
        this(x, y, 0.0);
    }

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * A point whose coordinates are tags with the given group codes, all 0.0.
     */
    public static Point3D create(int xCode, int yCode, int zCode) {
        Point3D point = new Point3D();
        point.xProperty = new DoubleProperty(xCode);
        point.yProperty = new DoubleProperty(yCode);
        point.zProperty = new DoubleProperty(zCode);
        return point;
    }

    /**
     * The sum of two points as a new point without tags.
     */
    public static Point3D add(Point3D a, Point3D b) {
        return new Point3D(a.getX() + b.getX(), a.getY() + b.getY(), a.getZ() + b.getZ());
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

    public final double getZ() {
        return zProperty != null ? zProperty.getValue().doubleValue() : z;
    }

    public final void setZ(double value) {
        if (zProperty != null) {
            zProperty.setValue(value);
        } else {
            z = value;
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

    public final DoubleProperty zProperty() {
        return zProperty;
    }

    public final DoubleProperty getZTag() {
        return zProperty;
    }

    public final void setZProperty(DoubleProperty value) {
        zProperty = value;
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
        if (zProperty != null) {
            owner.addTag(subclassName, zProperty);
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
        if (zProperty != null) {
            owner.removeTag(subclassName, zProperty);
        }
    }
}
