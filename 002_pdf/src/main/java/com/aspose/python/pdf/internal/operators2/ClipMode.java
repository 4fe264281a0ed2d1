/*
 * Turns the path gathered in the graphics state into the clip path, choosing its fill rule from
 * the ClipRegion attribute. apply first makes sure a clip path object exists. It then either
 * clears clipping when nothing has been drawn, or applies the current path as the clip, closes
 * open subpaths and gives the clip path even-odd or winding fill. The attribute is read in by
 * storeParam and serialized by write before the opcode.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.hpgl3.OpCodes;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclCommandSink;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.PclPath;

import java.io.DataOutput;
import java.io.IOException;

public class ClipMode extends PclOperator {
    public final static int OPCODE = 0x67;

    private Attribute2 clipRegion;

    @Override
    public void apply(PclComposer composer) {
        final PclCommandSink sink = (PclCommandSink) composer;

        if (this.clipRegion != null) {
            // The clip path is created before the emptiness test, so when the path and the
            // subpaths are both empty it is created and then at once replaced by null, leaving no
            // clip.
            if (sink.getGraphicsState().getClipPath() == null)
                sink.getGraphicsState().createClipPath();
            if (sink.getGraphicsState().isPathEmpty() && sink.getGraphicsState().getSubpaths().size() == 0) {
                sink.getGraphicsState().setClipPath((PclPath) null);
            } else {
                sink.getGraphicsState().applyClip();
                if (sink.getGraphicsState().getSubpaths().size() > 0)
                    sink.getGraphicsState().closeSubpaths();

                // a clip region value of 1 selects the even-odd rule
                int oddeven = getByteValue(clipRegion);
                sink.getGraphicsState().getClipPath().setUsedForClip(true);
                // Only the value 1 gives even-odd; 0 or any other byte falls back to winding.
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
        stream.writeByte(OPCODE);
    }

    @Override
    protected void storeParam(Attribute2 param) {
        if (param.getTag().equals(AttributeTag.ClipRegion))
            this.clipRegion = param;
    }

    public Attribute2 getClipRegion() {
        return this.clipRegion;
    }

    public void setClipRegion(Attribute2 value) {
        this.clipRegion = value;
    }
}
