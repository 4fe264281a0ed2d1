/*
 * Represents a path operator that adds an arc defined by a bounding box, a start point and an end
 * point, each held as a tagged attribute. Attributes arrive through setAttribute or the public
 * setters. apply draws the arc onto the composer's output only once all three are set. write
 * serializes the attributes first and the operator byte last.
 */
package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.hpgl3.PathOutput;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.paths.PathSegment;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.DataOutput;
import java.io.IOException;

public class ArcSegment extends PathSegment {
    /**
     * Operator code shared by getName and by the trailing byte that write emits.
     */
    public static final int opCode = 0x96;

    private Attribute2 boundingBox;

    private Attribute2 startPoint;

    private Attribute2 endPoint;

    @Override
    public void apply(PclComposer composer) {
        if (this.boundingBox != null && this.startPoint != null && this.endPoint != null) {
            // The bounds are converted to a rectangle relative to the composer's output. The cast
            // below requires that output to be a PathOutput, otherwise a ClassCastException is
            // thrown.
            Rectangle2D.Float bBox = this.toRectangle(this.readBounds(this.boundingBox), composer.getOutput());
            float[] startPoint = this.readPoint(this.startPoint);
            float[] endPoint = this.readPoint(this.endPoint);

            ((PathOutput) composer.getOutput()).addArc(bBox, new Point2D.Float(startPoint[0], startPoint[1]), new Point2D.Float(endPoint[0], endPoint[1]), false);
        }
    }

    @Override
    public String getName() {
        return formatName(opCode);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        this.writeAttribute(this.boundingBox, output);
        this.writeAttribute(this.startPoint, output);
        this.writeAttribute(this.endPoint, output);

        // 0x96 - 256 is -106, whose low eight bits are 0x96, so writeByte emits the operator code.
        output.writeByte(0x96 - 256);
    }

    @Override
    protected void setAttribute(Attribute2 attr) {
        // Tags other than these three are ignored, and a repeated tag replaces the earlier
        // attribute.
        if (attr.getTag().equals(AttributeTag.BoundingBox)) {
            this.boundingBox = attr;
        } else if (attr.getTag().equals(AttributeTag.StartPoint)) {
            this.startPoint = attr;
        } else if (attr.getTag().equals(AttributeTag.EndPoint)) {
            this.endPoint = attr;
        }
    }

    public Attribute2 getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(Attribute2 value) {
        this.boundingBox = value;
    }

    public Attribute2 getStartPoint() {
        return this.startPoint;
    }

    public void setStartPoint(Attribute2 value) {
        this.startPoint = value;
    }

    public Attribute2 getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(Attribute2 value) {
        this.endPoint = value;
    }
}
