/*
 * Adds a full ellipse to the path, defined only by a bounding-box attribute. apply hands the
 * converted rectangle to the output's addEllipse. write emits the box attribute followed by the
 * operator byte.
 */
package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.hpgl3.PathOutput;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.paths.PathSegment;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.awt.geom.Rectangle2D;
import java.io.DataOutput;
import java.io.IOException;

public class EllipseSegment extends PathSegment {

    public static final int opCode = 0x98;

    private Attribute2 boundingBox;

    @Override
    public void apply(PclComposer composer) {
        // Without a bounding box the segment draws nothing.
        if (this.boundingBox != null) {
            // readBounds and toRectangle turn the attribute into a rectangle relative to the
            // composer's output. The PathOutput cast below throws ClassCastException for any other
            // output type.
            Rectangle2D.Float bbox = this.toRectangle(this.readBounds(this.boundingBox), composer.getOutput());
            ((PathOutput) composer.getOutput()).addEllipse(bbox, false);
        }
    }

    @Override
    public String getName() {
        return formatName(opCode);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        this.writeAttribute(this.boundingBox, output);
        output.writeByte(0x98 - 256);
    }

    @Override
    protected void setAttribute(Attribute2 attr) {
        if (attr.getTag().equals(AttributeTag.BoundingBox)) {
            this.boundingBox = attr;
        }
    }

    public Attribute2 getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(Attribute2 value) {
        this.boundingBox = value;
    }
}
