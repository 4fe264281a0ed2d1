/*
 * Decode result that also carries point lists for its left and right edges. Built from a plain
 * result, each list starts with that side's top and bottom boundary corners. Built from another
 * CornerResult, both lists are deep-copied point by point.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

class CornerResult extends DecodeResult
{
    public List<IntPoint> leftCorners = new ArrayList<IntPoint>();
    public List<IntPoint> rightCorners = new ArrayList<IntPoint>();

    /**
     * Copies each point, so the clone shares no IntPoint with the source.
     */
    protected List<IntPoint> clonePoints(List<IntPoint> points)
    {
        List<IntPoint> clone = new ArrayList<IntPoint>();
        for (int i = 0; i < points.size(); i++)
        {
            clone.add(points.get(i).copy());
        }
        return clone;
    }

    public CornerResult()
    {
    	super();
    }

    public CornerResult(SingleDecodeType codec, int reference)
    {
        super(codec, reference);
    }

    /**
     * Overloads are chosen by static type, so a CornerResult passed as a DecodeResult lands here
     * and its lists are reseeded from its boundary instead of being kept.
     */
    public CornerResult(DecodeResult source)
    {
        super(source);
        leftCorners = new ArrayList<IntPoint>();
        leftCorners.add(source.boundary.topLeft.copy());
        leftCorners.add(source.boundary.bottomLeft.copy());
        rightCorners = new ArrayList<IntPoint>();
        rightCorners.add(source.boundary.topRight.copy());
        rightCorners.add(source.boundary.bottomRight.copy());
    }

    public CornerResult(CornerResult source)
    {
        super(source);
        leftCorners = clonePoints(source.leftCorners);
        rightCorners = clonePoints(source.rightCorners);
    }
}
