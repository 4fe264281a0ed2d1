/*
 * A solid-body drawing entity. It hands itself to a visitor's visit method and, when written,
 * writes only the subclass data it holds, through writeHeldSubclasses.
 */
package com.aspose.python.pdf.internal.imaging.internal.acis;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

/**
 * An ACIS solid body of a drawing (3DSOLID, BODY, REGION data).
 */
public class AcisBody extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // No fields declared in this class are written here.
        writeHeldSubclasses(writer, stream);
    }
}
