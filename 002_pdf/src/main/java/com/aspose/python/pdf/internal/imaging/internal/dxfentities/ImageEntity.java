/*
 * Holds an image entity with no typed fields. Visitors reach it through accept, and writing passes
 * to the inherited held-subclass writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;

/**
 * An IMAGE entity of a drawing.
 */
public class ImageEntity extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Adds no data of its own, so the output is only what the base class holds.
     */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
