package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;

/**
 * An ARC entity of a drawing: a circle with start and end angles (the writer writes a hatch edge arc
 * through writeCircle).
 */
public class ArcEntity extends CircleEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
