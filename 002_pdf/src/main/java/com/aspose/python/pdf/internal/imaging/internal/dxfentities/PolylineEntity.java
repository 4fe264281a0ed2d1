/*
 * Represents a 2D polyline as per-vertex lists plus scalar tags and writes it as an AcDbPolyline
 * subclass block. Color and line type are created through TagFactory with this entity. Vertex
 * count, flags, constant width, elevation, thickness and code 91 are created from their code alone
 * and then attached with addTag under the subclass name. Vertices, start widths, bulges and widths
 * are parallel lists that are matched by index only while writing. Nothing in the class keeps
 * those lists the same length or ties the vertex count tag to the vertex list.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class PolylineEntity extends DwgEntity {
    /**
     * The X and Y of each entry are written under codes 10 and 20; no per-vertex Z is written.
     */
    private ObjectList<Point2D2> m_vertices;

    public final ObjectList<Point2D2> getVertices() {
        return m_vertices;
    }

    public final void setVertices(ObjectList<Point2D2> value) {
        m_vertices = value;
    }

    private ShortTag m_color;

    public final ShortTag getColor() {
        return m_color;
    }

    public final void setColor(ShortTag value) {
        m_color = value;
    }

    private StringTag m_lineType;

    public final StringTag getLineType() {
        return m_lineType;
    }

    public final void setLineType(StringTag value) {
        m_lineType = value;
    }

    private final DoubleProperty m_elevation;

    /**
     * Unlike LineEntity.getThickness, the scalar getters in this class read the tag's value
     * without checking hasValue first.
     */
    public final double getElevation() {
        return m_elevation.getValue().doubleValue();
    }

    public final void setElevation(double value) {
        m_elevation.setValue(Double.valueOf(value));
    }

    private final DoubleProperty m_constantWidth;

    public final double getConstantWidth() {
        return m_constantWidth.getValue().doubleValue();
    }

    public final void setConstantWidth(double value) {
        m_constantWidth.setValue(Double.valueOf(value));
    }

    private ObjectList<DoubleProperty> m_bulges;

    public final ObjectList<DoubleProperty> getBulges() {
        return m_bulges;
    }

    public final void setBulges(ObjectList<DoubleProperty> value) {
        m_bulges = value;
    }

    private ObjectList<EntityItem> m_widths;

    public final ObjectList<EntityItem> getWidths() {
        return m_widths;
    }

    public final void setWidths(ObjectList<EntityItem> value) {
        m_widths = value;
    }

    private final ShortTag m_flags;

    public final short getFlags() {
        return m_flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        m_flags.setValue(Short.valueOf(value));
    }

    private ObjectList<DoubleProperty> m_startWidths;

    public final ObjectList<DoubleProperty> getStartWidths() {
        return m_startWidths;
    }

    public final void setStartWidths(ObjectList<DoubleProperty> value) {
        m_startWidths = value;
    }

    private final DoubleProperty m_thickness;

    public final double getThickness() {
        return m_thickness.getValue().doubleValue();
    }

    public final void setThickness(double value) {
        m_thickness.setValue(Double.valueOf(value));
    }

    private final EntityItem m_extraData;
    private final IntTag m_vertexCount;

    /**
     * The count is a stored tag value written under code 90 and is not computed from
     * getVertices().size().
     */
    public final int getVertexCount() {
        return m_vertexCount.getValue().intValue();
    }

    public final void setVertexCount(int value) {
        m_vertexCount.setValue(Integer.valueOf(value));
    }

    public PolylineEntity() {
        // Entity type 20 is separate from the value 77 that getDxfType returns.
        setEntityType(20);
        m_color = (ShortTag) TagFactory.create(62, this, "AcDbPolyline");
        m_lineType = (StringTag) TagFactory.create(6, this, "AcDbPolyline");
        getNormal().register("AcDbPolyline", this);
        // These six tags are attached by the addTag calls below. Their final fields keep the same
        // tag objects for the life of the entity, so the value setters change those tags in place.
        m_vertexCount = (IntTag) TagFactory.create(90);
        m_flags = (ShortTag) TagFactory.create(70);
        m_constantWidth = (DoubleProperty) TagFactory.create(43);
        m_elevation = (DoubleProperty) TagFactory.create(38);
        m_thickness = (DoubleProperty) TagFactory.create(39);
        m_extraData = TagFactory.create(91);
        addTag("AcDbPolyline", m_vertexCount);
        addTag("AcDbPolyline", m_flags);
        addTag("AcDbPolyline", m_constantWidth);
        addTag("AcDbPolyline", m_elevation);
        addTag("AcDbPolyline", m_thickness);
        addTag("AcDbPolyline", m_extraData);
        // The per-vertex lists start empty, so a new polyline writes its scalar fields and normal
        // but no vertex groups.
        m_vertices = new ObjectList<Point2D2>();
        m_startWidths = new ObjectList<DoubleProperty>();
        m_bulges = new ObjectList<DoubleProperty>();
        m_widths = new ObjectList<EntityItem>();
    }

    public int getDxfType() {
        return 77;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbPolyline");
        writer.writeProperty(stream, m_color);
        writer.writeProperty(stream, m_lineType);
        // The scalars go out in the order 90, 70, 43, 38, 39, before any vertex data.
        writer.writeIntField(propertiesBySubclass, stream, 90, getVertexCount(), "AcDbPolyline");
        writer.writeShortField(propertiesBySubclass, stream, 70, getFlags(), "AcDbPolyline");
        writer.writeDoubleField(propertiesBySubclass, stream, 43, getConstantWidth(), "AcDbPolyline");
        writer.writeDoubleField(propertiesBySubclass, stream, 38, getElevation(), "AcDbPolyline");
        writer.writeDoubleField(propertiesBySubclass, stream, 39, getThickness(), "AcDbPolyline");
        // Each vertex writes X and Y, then its start width, bulge and width, each only if the
        // matching list has an entry at that index. With three vertices and one bulge, the bulge
        // follows only the first vertex, and list entries past the vertex list's size are never
        // written.
        for (int i = 0; i < m_vertices.size(); i++) {
            writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getCurrentCulture()), m_vertices.get_Item(i).getX());
            writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getCurrentCulture()), m_vertices.get_Item(i).getY());
            if (i < m_startWidths.size()) {
                writer.writeProperty(stream, m_startWidths.get_Item(i));
            }

            if (i < m_bulges.size()) {
                writer.writeProperty(stream, m_bulges.get_Item(i));
            }

            if (i < m_widths.size()) {
                writer.writeProperty(stream, m_widths.get_Item(i));
            }
        }

        // The normal follows all the vertex data, and the application entries then close the
        // block.
        writer.writeDoubleField(propertiesBySubclass, stream, 210, getNormal().getX(), "AcDbPolyline");
        writer.writeDoubleField(propertiesBySubclass, stream, 220, getNormal().getY(), "AcDbPolyline");
        writer.writeDoubleField(propertiesBySubclass, stream, 230, getNormal().getZ(), "AcDbPolyline");
        writer.writeAppEntries(stream, getExtensionData());
    }
}
