/*
 * Lets a node visitor reach this entity through the visit overload for its own type, and writes
 * its subclass data solely by delegating to the inherited writeHeldSubclasses with the same writer
 * and stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.xrefs;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

/**
 * An entity of an external reference.
 */
public class XrefEntity extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
