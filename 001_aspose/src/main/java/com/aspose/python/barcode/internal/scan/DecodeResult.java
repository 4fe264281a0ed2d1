/*
 * Holds one decoded symbol candidate: its decode type and symbol index, a score, the per-line
 * ScanResult hits that make it up, and its size, angle, boundary quad and location. It exposes the
 * boundary and location through the Candidate and Locatable interfaces. It also derives an
 * axis-aligned bounding rectangle from the endpoints of its hits. The copy constructor duplicates
 * each hit through ScanResult.copy and builds a new Quad from the source boundary.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.Locatable;

public class DecodeResult implements Candidate, Locatable
{
    public SingleDecodeType decodeType;
    public int symbolIndex;
    public float score;
    public java.util.List<ScanResult> results;
    public float width;
    public float height;
    public double angle;
    public Quad boundary;
    public IntPoint location;
    /**
     * Starts false in every constructor here; nothing in this class sets it to true.
     */
    public boolean valid;

    public DecodeResult()
    {
        this.decodeType = DecodeType.NONE;
        this.symbolIndex = 0;
        this.score = 0;
        this.results = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>());
        this.width = 0;
        this.height = 0;
        this.angle = 0;
        this.boundary = (Quad)null;
        this.location = new IntPoint(0, 0);
        this.valid = false;
    }

    /**
     * Fields are first reset to the same defaults as the no-argument constructor, then the given
     * type and index replace the defaults.
     */
    public DecodeResult(SingleDecodeType dt, int idx)
    {
        this.decodeType = DecodeType.NONE;
        this.symbolIndex = 0;
        this.score = 0;
        this.results = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>());
        this.width = 0;
        this.height = 0;
        this.angle = 0;
        this.boundary = (Quad)null;
        this.location = new IntPoint(0, 0);
        this.valid = false;
        this.decodeType = dt;
        this.symbolIndex = idx;
    }

    public DecodeResult(DecodeResult other)
    {
        this.decodeType = DecodeType.NONE;
        this.symbolIndex = 0;
        this.score = 0;
        this.results = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>());
        this.width = 0;
        this.height = 0;
        this.angle = 0;
        this.boundary = (Quad)null;
        this.location = new IntPoint(0, 0);
        this.valid = false;
        this.decodeType = other.decodeType;
        this.symbolIndex = other.symbolIndex;
        this.score = other.score;
        // Builds a new list of copied hits, so adding or removing hits on either object leaves the
        // other's list unchanged.
        this.results = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(other.results.size()));
        for (int i = 0; i < other.results.size(); i++)
        {
            this.results.add(other.results.get(i).copy());
        }
        this.width = other.width;
        this.height = other.height;
        this.angle = other.angle;
        this.boundary = new Quad(other.boundary);
        // Assigned by reference, so the copy and the source share this IntPoint instance.
        this.location = other.location;
        this.valid = other.valid;
    }

    @Override
    public Quad getPoint()
    {
        return this.boundary;
    }

    @Override
    public IntPoint getLocation()
    {
        return this.location;
    }

    /**
     * Collects two points per hit, its start and end, and lets PointBounds reduce them to a
     * rectangle; the boundary quad is not consulted.
     */
    public IntRect getBounds()
    {
        java.util.List<IntPoint> points = (java.util.List<IntPoint>)(new java.util.ArrayList<IntPoint>());
        for (ScanResult each : this.results)
        {
            points.add(each.startPoint);
            points.add(each.endPoint);
        }
        return new PointBounds(points).toRect();
    }


}
