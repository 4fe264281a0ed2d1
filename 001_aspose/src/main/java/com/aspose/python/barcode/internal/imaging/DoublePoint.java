/*
 * Mutable pair of double coordinates with plain getters and setters.
 */
package com.aspose.python.barcode.internal.imaging;

public class DoublePoint
{
    private double x;
    private double y;

    /**
     * Leaves both coordinates at 0.0.
     */
    public DoublePoint()
    {
    }

    public DoublePoint(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public final double getX()
    {
        return x;
    }

    public final void setX(double value)
    {
        x = value;
    }

    public final double getY()
    {
        return y;
    }

    public final void setY(double value)
    {
        y = value;
    }

}
