package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;

/**
 * The entity that the entity registry makes for code 37, also a helix's extra data.
 */
public class ExtendedDataList extends CadEntity {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }

    /**
     * Writes the held subclass data alone, as part of the entity that holds this list (a helix's
     * spline data), whose common part is already written.
     */
    public final void write(DwgObjectWriter writer, OffsetStream stream) {
        for (String subclassName : propertiesBySubclass.getKeys()) {
            if (subclassName.length() == 0 || "AcDbEntity".equals(subclassName))
                continue;
            writeHeldSubclass(writer, stream, subclassName);
        }
    }
}
