/*
 * Models an entity whose only subclass value is a short tag with code 70, plus a list of points
 * named reactors, and writes it out through a DwgObjectWriter. The constructor sets entity type 32
 * and creates the tag through TagFactory under the AcDbModelerGeometry subclass name.
 * writeSubclassData then writes the common entity data, the subclass marker, that tag and the
 * extension data.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ModelerGeometry extends CadEntity {
    private ShortTag acisData;
    public ObjectList<PointD> reactors;

    public ModelerGeometry() {
        // Starts empty, and writeSubclassData in this class never reads it.
        this.reactors = new ObjectList<>();
        this.setEntityType(32);
        this.acisData =
                (ShortTag) TagFactory.create(70, this, "AcDbModelerGeometry");
    }

    public final ShortTag getAcisData() {
        return this.acisData;
    }

    /**
     * Replaces the tag itself; writeSubclassData writes whatever tag is set here.
     */
    public final void setAcisData(ShortTag value) {
        this.acisData = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbModelerGeometry");
        // Order is subclass marker, tag 70, then extension data; the reactor entities follow
        // from writeDxf.
        writer.writeProperty(stream, this.acisData);

        writer.writeAppEntries(stream, getExtensionData());
    }
}
