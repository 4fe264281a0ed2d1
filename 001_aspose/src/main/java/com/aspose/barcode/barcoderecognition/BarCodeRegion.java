package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Represents the information about the region
 * which contains recognized barcode.
 */
public final class BarCodeRegion
{
    /**
     * A quadrangle that contains barcode.
     */
    private Quadrilateral quadrangle = new Quadrilateral();


    public Quadrilateral getQuadrangle()
    {
        return this.quadrangle;
    }

    /**
     * Angle of the barcode's rotation in the bitmap.
     */
    private double angle;

    public double getAngle()
    {
        return this.angle;
    }



    /**
     * Points that define the border of the barcode.
     */
    private Point[] points;

    public Point[] getPoints()
    {
        return this.points;
    }


    /**
     * A bounding box of the barcode's region.
     */
    private Rectangle boundingBox = new Rectangle();


    public Rectangle getBoundingBox()
    {
        return this.boundingBox;
    }

    /**
     * Returns a value indicating whether this instance is equal to a
     * specified object.
     * @param obj An object to compare with this instance.
     * @return true if obj is an instance of BarCodeRegion and equals the value
     * of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        BarCodeRegion other = obj instanceof BarCodeRegion ? (BarCodeRegion)obj : null;
        if (other == null)
            return false;

        // Only angle and points are compared. The quadrangle and bounding box come from the same
        // points, and an angle of NaN never compares equal.
        if (this.getAngle() != other.getAngle())
            return false;

        if (this.points.length != other.points.length)
            return false;

        for (int i = 0; i < this.points.length; i++)
        {
            if (IntPoint.notEqualPoints(IntPoint.wrapAwt(this.points[i]), IntPoint.wrapAwt(other.points[i])))
                return false;
        }

        return true;
    }

    /**
     * Returns the hash code for this instance.
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode()
    {
        // XOR over the point hashes does not depend on point order. Angle is left out, which still
        // keeps equal regions hashing equally.
        int result = 31;
        for (int i = 0; i < this.points.length; i++)
            result ^= this.points[i].hashCode();

        return result;
    }

    @Override
    public String toString()
    {
        return StringHelper.format("Angle = {0}, Quadrangle = {{{1}}}",
                new Object[]{com.aspose.python.barcode.internal.util3.NumberUtil.box(this.angle), this.quadrangle.toString()});
    }


    /**
     * Fills out barcode region info from the decode result.
     */
    BarCodeRegion(DecodeResult result)
    {
        // Points
        this.points =
                new Point[]{
                        IntPoint.toAwt(result.location.topLeft),
                        IntPoint.toAwt(result.location.topRight),
                        IntPoint.toAwt(result.location.bottomRight),
                        IntPoint.toAwt(result.location.bottomLeft)};

        this.angle = result.score;

        // Bounding Box and Quadrangle
        this.quadrangle = new Quadrilateral(
                IntPoint.toAwt(result.location.topLeft),
                IntPoint.toAwt(result.location.topRight),
                IntPoint.toAwt(result.location.bottomRight),
                IntPoint.toAwt(result.location.bottomLeft));
        // Derived from the quadrangle, so the box always encloses the same four points.
        this.boundingBox = this.quadrangle.getBounds();
    }

    /**
     * Copy constructor.
     */
    BarCodeRegion(BarCodeRegion region)
    {
        this.quadrangle = region.quadrangle.copy();
        this.angle = region.angle;
        this.boundingBox = new Rectangle(region.boundingBox);
        // The toArray generator returns a clone of the source array, which already has the needed
        // length. toArray then overwrites each slot with a new Point, so the copy shares neither
        // the array nor its points with the source.
        this.points = Arrays.stream(region.points).map(e->new Point(e.x, e.y)).toArray(size->region.points.clone());
    }

}
