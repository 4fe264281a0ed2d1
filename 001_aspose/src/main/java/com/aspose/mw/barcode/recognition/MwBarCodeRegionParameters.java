package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarCodeRegion;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Represents the region of a recognized barcode: its quadrangle, angle, border points and
 * bounding rectangle. The quadrangle wrapper is built once in init.
 */
public class MwBarCodeRegionParameters extends MwJavaWrapper<BarCodeRegion>
{
    private MwQuadrangle quadrangle;

    public MwBarCodeRegionParameters(BarCodeRegion nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException
    {
        this.quadrangle = new MwQuadrangle(getNativeObject().getQuadrangle());
    }

    public MwQuadrangle getQuadrangle()
    {
        return quadrangle;
    }

    public double getAngle()
    {
        return getNativeObject().getAngle();
    }

    /**
     * @return the border points as {x, y} pairs
     */
    public int[][] getPoints()
    {
        Point[] points = getNativeObject().getPoints();
        int[][] result = new int[points.length][];
        for (int i = 0; i < points.length; i++)
        {
            result[i] = new int[] { points[i].x, points[i].y };
        }
        return result;
    }

    /**
     * @return {x, y, width, height} of the bounding box
     */
    public int[] getRectangle()
    {
        Rectangle box = getNativeObject().getBoundingBox();
        return new int[] { box.x, box.y, box.width, box.height };
    }

    public boolean equals(MwBarCodeRegionParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
