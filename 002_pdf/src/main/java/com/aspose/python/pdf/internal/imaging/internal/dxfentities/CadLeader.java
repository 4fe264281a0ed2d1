/*
 * Writes a leader entity's own DXF data: the vertex list, an optional end point and text point,
 * then the attached items, all between a 304 "LEADER_LINE{" opener and a 305 "}" closer. The
 * vertex count (group 90) and attached count (group 91) are separate tags written exactly as held;
 * nothing here derives them from the list sizes, so whoever fills the lists must set the counts to
 * match. Callers reach this data through writeDxf, which runs writeSubclassData and then writes
 * each reactor entity.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class CadLeader extends CadEntity
{
    private ObjectList<Point3D> vertices;

    private Point3D endPoint;
    private IntTag vertexCount;

    private IntTag attachedCount;
    private Point3D textPoint;

    public CadLeader()
    {
        this.vertices = new ObjectList<Point3D>();
        this.vertexCount = (IntTag)TagFactory.create(90, 1);
        this.attachedCount = (IntTag)TagFactory.create(91, 1);
        // The attached item list is created here although its field is declared below; that
        // declaration has no initializer, so this list is the one kept.
        this.attachedItems = new ObjectList<EntityItem>();
    }
    private ObjectList<EntityItem> attachedItems;

    public final ObjectList<EntityItem> getAttachedItems()
    {
        return this.attachedItems;
    }
    public final void setAttachedItems(ObjectList<EntityItem> value)
    {
        this.attachedItems = value;
    }


    public final Point3D getEndPoint()
    {
        return this.endPoint;
    }

    public final void setEndPoint(Point3D value)
    {

        this.endPoint = value;
    }


    public final IntTag getVertexCount()
    {
        return this.vertexCount;
    }
    public final void setVertexCount(IntTag value)
    {
        this.vertexCount = value;
    }

    public final Point3D getTextPoint()
    {
        return this.textPoint;
    }
    public final void setTextPoint(Point3D value)
    {
        this.textPoint = value;
    }

    public final IntTag getAttachedCount()
    {
        return this.attachedCount;
    }
    public final void setAttachedCount(IntTag value)
    {
        this.attachedCount = value;
    }

    public final ObjectList<Point3D> getVertices()
    {
        return this.vertices;
    }
    public final void setVertices(ObjectList<Point3D> value)
    {
        this.vertices = value;
    }


    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
    {
        // Group codes are formatted with the invariant culture, so the written code digits do not
        // depend on the current locale.
        writer.writeNamedString(stream, IntFormatter.format(304, Culture.getInvariant()), "LEADER_LINE{");

        // vertices start
        Iterator iterator = this.vertices.iterator();
        // The finally block disposes the iterator when it is Disposable, so this happens even if a
        // write throws.
        try
        {
            while (iterator.hasNext())
            {
                // Each vertex becomes three groups, X under 10, Y under 20 and Z under 30; for two
                // vertices that makes six groups before the count.
                Point3D vertex = (Point3D) iterator.next();
                writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getInvariant()), vertex.getX());
                writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getInvariant()), vertex.getY());
                writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getInvariant()), vertex.getZ());
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        // vertices end
        writer.writeProperty(stream, this.vertexCount);
        // A null end point leaves groups 11, 21 and 31 out entirely rather than writing zeros.
        if (this.endPoint != null)
        {
            writer.writeNamedDouble(stream, IntFormatter.format(11, Culture.getInvariant()), this.endPoint.getX());
            writer.writeNamedDouble(stream, IntFormatter.format(21, Culture.getInvariant()), this.endPoint.getY());
            writer.writeNamedDouble(stream, IntFormatter.format(31, Culture.getInvariant()), this.endPoint.getZ());
        }
        // A null text point likewise omits groups 12, 22 and 32.
        if (this.textPoint != null)
        {
            writer.writeNamedDouble(stream, IntFormatter.format(12, Culture.getInvariant()), this.textPoint.getX());
            writer.writeNamedDouble(stream, IntFormatter.format(22, Culture.getInvariant()), this.textPoint.getY());
            writer.writeNamedDouble(stream, IntFormatter.format(32, Culture.getInvariant()), this.textPoint.getZ());
        }
        // attached items start

       writer.writeProperty(stream, this.attachedCount);
        Iterator itemIterator = this.attachedItems.iterator();
        try
        {
            while (itemIterator.hasNext())
            {
                EntityItem item = (EntityItem) itemIterator.next();
                // Each attached item is written under its own group code, so the list can mix
                // codes; the item supplies both the code and the value.
                writer.writeNamedValue(stream, IntFormatter.format(item.getCode(), Culture.getInvariant()), item);
            }
        }
        finally
        {
            if (TypeChecks.is(itemIterator, Disposable.class))
                ((Disposable) itemIterator).dispose();
        }
        // attached items end
        writer.writeNamedString(stream, IntFormatter.format(305, Culture.getInvariant()), "}");
    }
}
