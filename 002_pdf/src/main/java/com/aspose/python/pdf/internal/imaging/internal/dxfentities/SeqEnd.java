package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;

/**
 * A SEQEND entity: the end of a POLYLINE's vertices; it has only the common entity data.
 */
public class SeqEnd extends CadEntity {
    public SeqEnd() {
        setEntityType(EntityType.SEQEND);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
