/*
 * Builds curve segments for a path in one of two forms: a packed run of points in the segment's
 * raw data, or three separate point attributes. apply turns whichever form is complete into a flat
 * coordinate array and passes it to the output's curveTo. Attributes are gathered through
 * setAttribute or the setters before apply runs. write emits every attribute, then the operator
 * byte, then the raw data when present, in that order.
 */
package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.hpgl2.PclXlReader;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.attributes2.ScalarType;
import com.aspose.python.pdf.internal.paths.PathSegment;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.io.DataOutput;
import java.io.IOException;

public class BezierSegment extends PathSegment {

    public static final int opCode = 0x95;

    private Attribute2 controlPoint1;

    private Attribute2 controlPoint2;

    private Attribute2 endPoint;

    private Attribute2 numberOfPoints;

    private Attribute2 pointType;

    @Override
    public void apply(PclComposer composer) {
        // Stays null when neither form is usable, and in that case nothing is drawn.
        float[] points = null;
        // The packed form takes precedence whenever count, type and data are all set. Because of
        // the else-if, failing the size check below does not fall back to the control points.
        if (this.numberOfPoints != null && this.pointType != null && this.getData() != null) {
            int pointsCount = this.readInt(this.numberOfPoints);
            int pType = this.readInt(this.pointType);
            // Integer bytes per point must be 2 or 4. For example, 3 points in 12 bytes gives 4
            // and is accepted, while 3 points in 9 bytes gives 3 and the segment is skipped.
            if (this.getData().length / pointsCount == 2 || this.getData().length / pointsCount == 4) {
                // Each point contributes an x and a y, so pointsCount * 2 values are read. pType
                // indexes the ScalarType values to choose how each value is decoded.
                points = PclXlReader.toFloatArray(this.getData(), pointsCount * 2, ScalarType.copyValues()[pType]);
            }
        } else if (this.controlPoint1 != null && this.controlPoint2 != null && this.endPoint != null) {
            // Layout is x1, y1, x2, y2, x3, y3: first control point, then second control point,
            // then end point.
            points = new float[6];

            float[] temp = this.readPoint(this.controlPoint1);
            points[0] = temp[0];
            points[1] = temp[1];

            temp = this.readPoint(this.controlPoint2);
            points[2] = temp[0];
            points[3] = temp[1];

            temp = this.readPoint(this.endPoint);
            points[4] = temp[0];
            points[5] = temp[1];
        }

        if (points != null) {
            composer.getOutput().curveTo(points, true);
        }
    }

    @Override
    public String getName() {
        return formatName(opCode);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        this.writeAttribute(this.controlPoint1, output);
        this.writeAttribute(this.controlPoint2, output);
        this.writeAttribute(this.endPoint, output);
        this.writeAttribute(this.numberOfPoints, output);
        this.writeAttribute(this.pointType, output);

        output.writeByte(0x95 - 256);
        // The raw point data follows the operator byte, unlike the attributes, which precede it.
        if (this.getData() != null) {
            this.writeData(this.getData(), output);
        }
    }

    @Override
    protected void setAttribute(Attribute2 attr) {
        if (attr.getTag().equals(AttributeTag.ControlPoint1)) {
            this.controlPoint1 = attr;
        } else if (attr.getTag().equals(AttributeTag.ControlPoint2)) {
            controlPoint2 = attr;
        } else if (attr.getTag().equals(AttributeTag.EndPoint)) {
            endPoint = attr;
        } else if (attr.getTag().equals(AttributeTag.NumberOfPoints)) {
            numberOfPoints = attr;
        } else if (attr.getTag().equals(AttributeTag.PointType)) {
            pointType = attr;
        }
    }

    public Attribute2 getControlPoint1() {
        return controlPoint1;
    }

    public void setControlPoint1(Attribute2 value) {
        controlPoint1 = value;
    }

    public Attribute2 getControlPoint2() {
        return controlPoint2;
    }

    public void setControlPoint2(Attribute2 value) {
        controlPoint2 = value;
    }

    public Attribute2 getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Attribute2 value) {
        endPoint = value;
    }

    public Attribute2 getNumberOfPoints() {
        return numberOfPoints;
    }

    public void setNumberOfPoints(Attribute2 value) {
        numberOfPoints = value;
    }

    public Attribute2 getPointType() {
        return pointType;
    }

    public void setPointType(Attribute2 value) {
        pointType = value;
    }
}
