/*
 * Holds a mutable point with three coordinates and plain getters and setters; getTrivial builds a
 * fresh origin on each call, so callers may change it freely.
 */
package com.aspose.python.pdf;

public final class Point3D {
    public double getX() {
        return this.x;
    }

    public void setX(double value) {
        this.x = value;
    }

    private double x;

    public double getY() {
        return this.y;
    }

    public void setY(double value) {
        this.y = value;
    }

    private double y;

    public double getZ() {
        return this.z;
    }

    public void setZ(double value) {
        this.z = value;
    }

    private double z;

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Point3D getTrivial() {
        return new Point3D(0, 0, 0);
    }

    @Override
    public String toString() {
        // Uses the invariant culture so number formatting does not follow the system locale; the
        // doubled braces give literal braces around the X, Y, Z list.
        return com.aspose.python.pdf.internal.ms.System.StringHelper.format(com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), "{{X={0},Y={1},Z={2}}}", new Object[]{this.x, this.y, this.z});
    }
}
