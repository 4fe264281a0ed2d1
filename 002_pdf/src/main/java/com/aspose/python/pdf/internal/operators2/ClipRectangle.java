/*
 * Replaces the clip with a rectangle. apply converts the BoundingBox attribute into a rectangle in
 * the path builder's space, builds it as a fresh closed path, applies that path as the clip and
 * flags the sink's clip as updated. The optional ClipRegion attribute then picks the clip path's
 * fill rule. storeParam captures both attributes, and write emits them in ClipRegion, BoundingBox
 * order before the opcode.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.hpgl3.OpCodes;
import com.aspose.python.pdf.internal.hpgl3.PathOutput;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclCommandSink;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.awt.geom.Rectangle2D;
import java.io.DataOutput;
import java.io.IOException;

public class ClipRectangle extends PclOperator {
    public final static int OPCODE = 0x68;

    private Attribute2 clipRegion;

    private Attribute2 boundingBox;

    @Override
    public void apply(PclComposer composer) {
        final PclCommandSink sink = (PclCommandSink) composer;

        // Without a bounding box nothing happens, even when a ClipRegion was stored.
        if (this.boundingBox != null) {
            if (sink.getGraphicsState().getClipPath() == null)
                sink.getGraphicsState().createClipPath();
            final Rectangle2D.Float rect = toRectangle(getBox(this.boundingBox), composer.getPathBuilder());
            sink.getPathBuilder().newPath();
            ((PathOutput) composer.getPathBuilder()).addRectangle(rect, true);
            sink.getPathBuilder().closePath();
            // applyClip runs only after the rectangle path is closed, so the clip is taken from
            // the finished rectangle.
            sink.getGraphicsState().applyClip();
            sink.setClipUpdated(true);

            if (this.clipRegion != null) {
                int oddeven = getByteValue(clipRegion);
                sink.getGraphicsState().getClipPath().setUsedForClip(true);
                // A ClipRegion byte of 1 selects even-odd; any other value selects winding.
                if (oddeven == 1) {
                    sink.getGraphicsState().getClipPath().setFillRule(OpCodes.evenodd);
                } else {
                    sink.getGraphicsState().getClipPath().setFillRule(OpCodes.winding);
                }
            }
        }
    }

    @Override
    public String getOperatorName() {
        return nameOf(OPCODE);
    }

    @Override
    public void write(DataOutput stream) throws IOException {
        writeAttribute(this.clipRegion, stream);
        writeAttribute(this.boundingBox, stream);
        stream.writeByte(OPCODE);
    }

    @Override
    protected void storeParam(Attribute2 param) {
        // Each tag is tested on its own, and a repeated tag replaces the earlier attribute.
        if (param.getTag().equals(AttributeTag.ClipRegion))
            this.clipRegion = param;
        if (param.getTag().equals(AttributeTag.BoundingBox))
            this.boundingBox = param;
    }

    public Attribute2 getClipRegion() {
        return this.clipRegion;
    }

    public void setClipRegion(Attribute2 value) {
        this.clipRegion = value;
    }

    public Attribute2 getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(Attribute2 value) {
        this.boundingBox = value;
    }
}
