/*
 * Records one decoded hit along a single scan line: its decode type, start index, confidence, row
 * and column indices, start and end pixel points, angle, center and a reversed flag. The center is
 * the position reported through Locatable. The copy constructor, which copy() calls, takes each
 * point through IntPoint.copy() instead of assigning the source's references.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

public class ScanResult implements Locatable
{
    public SingleDecodeType decodeType;
    public int startIndex;
    public float confidence;
    public int rowIndex;
    public int columnIndex;
    public IntPoint startPoint;
    public IntPoint endPoint;
    public float angle;
    public IntPoint center;
    public boolean reversed;


    public ScanResult()
    {
        this.decodeType = DecodeType.NONE;
        this.startIndex = 0;
        this.confidence = 0;
        this.rowIndex = 0;
        this.columnIndex = 0;
        this.startPoint = IntPoint.origin.copy();
        this.endPoint = IntPoint.origin.copy();
        this.angle = 0;
        this.center = IntPoint.origin.copy();
        this.reversed = false;
    }

    /**
     * Every field gets the defaults first; only decodeType is then taken from the argument.
     */
    public ScanResult(SingleDecodeType dt)
    {
        this.decodeType = DecodeType.NONE;
        this.startIndex = 0;
        this.confidence = 0;
        this.rowIndex = 0;
        this.columnIndex = 0;
        this.startPoint = IntPoint.origin.copy();
        this.endPoint = IntPoint.origin.copy();
        this.angle = 0;
        this.center = IntPoint.origin.copy();
        this.reversed = false;
        this.decodeType = dt;
    }

    public ScanResult(ScanResult other)
    {
        this.decodeType = DecodeType.NONE;
        this.startIndex = 0;
        this.confidence = 0;
        this.rowIndex = 0;
        this.columnIndex = 0;
        this.startPoint = IntPoint.origin.copy();
        this.endPoint = IntPoint.origin.copy();
        this.angle = 0;
        this.center = IntPoint.origin.copy();
        this.reversed = false;
        this.decodeType = other.decodeType;
        this.startIndex = other.startIndex;
        this.confidence = other.confidence;
        this.rowIndex = other.rowIndex;
        this.columnIndex = other.columnIndex;
        // Points go through copy() while the primitive fields and the decode type are assigned
        // directly.
        this.startPoint = other.startPoint.copy();
        this.endPoint = other.endPoint.copy();
        this.angle = other.angle;
        this.center = other.center.copy();
        this.reversed = other.reversed;
    }

    @Override
    public IntPoint getLocation()
    {
        // Spatial lookups through Locatable use the center, not the start or end point.
        return this.center;
    }

    public ScanResult copy()
    {
        return new ScanResult(this);
    }


}
