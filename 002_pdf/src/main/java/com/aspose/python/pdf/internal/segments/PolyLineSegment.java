/*
 * Extends the current path with straight lines, taking the points either from a packed run in the
 * segment's raw data or from a single end-point attribute. apply picks the packed form when count,
 * type and data are all present, and otherwise uses the end point. It then sends the flat x/y
 * array to the output's polyLineTo, which requires the output to be a PathOutput. write emits the
 * attributes, then the operator byte, then any raw data.
 */
package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.hpgl2.PclXlReader;
import com.aspose.python.pdf.internal.hpgl3.PathOutput;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.attributes2.ScalarType;
import com.aspose.python.pdf.internal.paths.PathSegment;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.io.DataOutput;
import java.io.IOException;

public class PolyLineSegment extends PathSegment {
    public static final int opCode = 0x9D;

    private Attribute2 endPoint;

    private Attribute2 numberOfPoints;

    private Attribute2 pointType;

    @Override
    public void apply(PclComposer composer) {
        // Remains null when the packed form fails its size check. Because of the else-if, the end
        // point is not tried in that case, so nothing is drawn.
        float[] points = null;
        if (this.numberOfPoints != null && this.pointType != null && this.getData() != null) {
            int pointsCount = this.readInt(this.numberOfPoints);
            int pType = this.readInt(this.pointType);
            // Bytes per point must come out as 2 or 4 under integer division. For example, 2
            // points in 8 bytes gives 4 and 2 points in 4 bytes gives 2, both accepted, while 2
            // points in 6 bytes gives 3 and is rejected.
            if (this.getData().length / pointsCount == 2 || this.getData().length / pointsCount == 4) {
                points = PclXlReader.toFloatArray(this.getData(), pointsCount * 2, ScalarType.copyValues()[pType]);
            }
        } else if (this.endPoint != null) {
            // Single-point fallback: the end point's x and y form a two-value array, drawing one
            // line.
            points = this.readPoint(this.endPoint);
        }

        if (points != null) {
            ((PathOutput) composer.getOutput()).polyLineTo(points, true);
        }
    }

    @Override
    public String getName() {
        return formatName(opCode);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        this.writeAttribute(this.endPoint, output);
        this.writeAttribute(this.numberOfPoints, output);
        this.writeAttribute(this.pointType, output);

        output.writeByte(0x9D - 256);
        // Raw point data is appended after the operator byte, mirroring BezierSegment.
        if (this.getData() != null) {
            this.writeData(this.getData(), output);
        }
    }

    @Override
    protected void setAttribute(Attribute2 attr) {
        // Unrecognised tags are silently ignored, and a later attribute with the same tag replaces
        // the stored one.
        if (attr.getTag().equals(AttributeTag.EndPoint)) {
            this.endPoint = attr;
        } else if (attr.getTag().equals(AttributeTag.NumberOfPoints)) {
            this.numberOfPoints = attr;
        } else if (attr.getTag().equals(AttributeTag.PointType)) {
            this.pointType = attr;
        }
    }

    public Attribute2 getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(Attribute2 value) {
        this.endPoint = value;
    }

    public Attribute2 getNumberOfPoints() {
        return this.numberOfPoints;
    }

    public void setNumberOfPoints(Attribute2 value) {
        this.numberOfPoints = value;
    }

    public Attribute2 getPointType() {
        return this.pointType;
    }

    public void setPointType(Attribute2 value) {
        this.pointType = value;
    }
}
