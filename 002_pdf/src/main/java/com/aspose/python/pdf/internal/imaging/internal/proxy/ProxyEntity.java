/*
 * Represents a CAD entity kept as a proxy: visitors reach it through the visit overload for this
 * type, and writing it emits only the subclass data the entity holds.
 */
package com.aspose.python.pdf.internal.imaging.internal.proxy;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

/**
 * An ACAD_PROXY_ENTITY: an entity of an application the drawing's reader does not know.
 */
public class ProxyEntity extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
