package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;

/**
 * An INSERT entity: a reference to a block.
 */
public class InsertEntity extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        // Reached directly, not through the block that holds it, so the insert is not nested.
        visitor.visit(this, false);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
