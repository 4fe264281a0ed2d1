package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.util.Iterator;

/**
 * DXF drawing entity object.
 */
public abstract class CadEntity extends CadObject implements DxfEntity
{
    /**
     * Entities linked to this entity.
     */
    private ObjectList<DxfEntity> reactors;

    /**
     * Color index of the entity; 256 by default.
     */
    private ShortTag colorIndex;

    /**
     * Color of the entity given by name.
     */
    private StringTag colorName;

    /**
     * True color of the entity.
     */
    private IntTag trueColor;

    /**
     * Name of the layer where the entity is contained; by default entities are created
     * in the "0" layer.
     */
    private StringTag layerName;

    /**
     * Line type scale; default value is 1.0.
     */
    private DoubleProperty lineTypeScale;

    /**
     * Name of the line type of the entity.
     */
    private StringTag lineTypeName;

    /**
     * Line weight of the entity.
     */
    private ShortTag lineWeight;

    /// <summary>
    /// Handle of the material.
    /// </summary>
    private StringTag materialHandle;

    /// <summary>
    /// Handle of the plot style.
    /// </summary>
    private StringTag plotStyleHandle;

    /**
     * Size of the proxy entity data.
     */
    private IntTag proxyDataSize;

    /**
     * Proxy entity data.
     */
    private BinaryChunk proxyData;

    /// <summary>
    /// Shadow mode of the entity.
    /// </summary>
    private ShortTag shadowMode;

    /// <summary>
    /// Space mode for the entity
    /// </summary>
    private ShortTag spaceMode = new ShortTag (67, 1, (short)0);

    /**
     * Transparency of the entity.
     */
    private IntTag transparency;

    /// <summary>
    /// Visibility of the entity.
    /// </summary>
    private ShortTag visibility;

    /// <summary>
    /// Entity type of the <see cref="CadEntity"/>, an EntityType value.
    /// </summary>
    private int entityType;

    /// <summary>
    /// Name of the layout where the entity is contained.
    /// </summary>
    private final StringTag layoutName;

    /// <summary>
    /// Size of the embedded object data.
    /// </summary>
    private IntTag embeddedObjectSize;

    /// <summary>
    /// Object visual style handle.
    /// </summary>
    private StringTag visualStyleRef;
    /// <summary>
    /// Free text kept with the entity (its description); it belongs to no subclass, so it is not written.
    /// </summary>
    private final StringTag xRecord = new StringTag();

    /// <summary>
    /// Visual order of the entity.
    /// </summary>
    private byte drawOrder;


    /// <summary>
    /// Order of the entity in the selection set.
    /// </summary>
    private int sortOrder;

    /// <summary>
    /// Whether this entity has been hidden.
    /// </summary>
    private boolean hidden;

    /// <summary>
    /// Whether this entity has been locked.
    /// </summary>
    private boolean locked;

    /// <summary>
    /// Whether this entity will be plotted.
    /// </summary>
    private boolean plotting;

    /// <summary>
    /// Whether this entity will be printable.
    /// </summary>
    private boolean printable;

    private byte lineCapStyle;

    /**
     * Initializes a generic entity.
     */
    public CadEntity()
    {
        // Each tag is created before it is registered below, because addTag receives the object
        // reference. spaceMode needs no line here: its field initializer runs before this
        // constructor body, with a default of 0.
        this.layerName = new StringTag(8, 0, "0");
        this.lineTypeName = new StringTag(6, 1, DxfStrings.byLayer());
        this.materialHandle = new StringTag(347, 1, DxfStrings.byLayer());
        this.colorIndex = new ShortTag(62, 1, (short)256);
        this.lineWeight = new ShortTag(370);
        this.lineTypeScale = new DoubleProperty(48, 1, 1.0);
        this.visibility = new ShortTag(60, 1, (short)0);
        this.proxyDataSize = new IntTag(92, 1);
        // proxyData is never passed to addTag; writeEntityBody writes it directly. The empty array
        // keeps the length check there from failing until setProxyData is called.
        this.proxyData = new BinaryChunk(310, 1);
        this.proxyData.setBytes(new byte[0]);
        this.layoutName = new StringTag(410, 1);
        this.trueColor = new IntTag(420, 1);

        this.colorName = new StringTag(430, 1);
        this.transparency = new IntTag(440, 1);
        this.plotStyleHandle = new StringTag(390, 1);
        this.shadowMode = new ShortTag(284, 1);
        this.embeddedObjectSize = new IntTag(160, 1);

        this.visualStyleRef = new StringTag(348, 1);
        // All of these tags are registered under the "AcDbEntity" subclass key that
        // writeEntityBody passes to the writer.
        this.addTag("AcDbEntity", visualStyleRef);
        this.addTag("AcDbEntity", embeddedObjectSize);
        this.addTag("AcDbEntity", spaceMode);
        this.addTag("AcDbEntity", layerName);
        this.addTag("AcDbEntity", lineTypeName);
        this.addTag("AcDbEntity", materialHandle);
        this.addTag("AcDbEntity", colorIndex);
        this.addTag("AcDbEntity", lineWeight);
        this.addTag("AcDbEntity", lineTypeScale);
        this.addTag("AcDbEntity", visibility);
        this.addTag("AcDbEntity", proxyDataSize);
        this.addTag("AcDbEntity", layoutName);
        this.addTag("AcDbEntity", trueColor);

        this.addTag("AcDbEntity", colorName);
        this.addTag("AcDbEntity", transparency);
        this.addTag("AcDbEntity", plotStyleHandle);
        this.addTag("AcDbEntity", shadowMode);

        this.reactors = new ObjectList<DxfEntity>();
        // Type 0 is registered with the document just like any later type.
        this.setEntityType(0);
    }

    /**
     * Gets the visual style object handle.

     @return The visual style ref.
     */
    public final StringTag getVisualStyleRef()
    {
        return this.visualStyleRef ;
    }
    /**
     * Sets the visual style object handle.

     @param value The value.
     */
    public final void setVisualStyleRef(StringTag  value)
    {
        this.visualStyleRef = value;
    }


    /**
     * Gets the embedded object size.

     @return The embedded object size.
     */
    public final IntTag getEmbeddedObjectSize()
    {
        return this.embeddedObjectSize ;
    }
    /**
     * Sets the embedded object size.

     @param value The value.
     */
    public final void setEmbeddedObjectSize(IntTag  value)
    {
        this.embeddedObjectSize = value;
    }

    @Override
    public final int getEntityType()
    {
        return this.entityType;
    }

    public final void setEntityType(final int value)
    {
        // The type's EntityType name becomes the object's type name; writeEntityBody writes the
        // same name for group 0 when no name is given.
        this.objectType.setName(EnumBase.getName(EntityType.class,value));
        this.entityType = value;
    }


    /**
     * Gets the list of entities linked to this entity.

     @return Reactors.
     */
    @Override
    public final ObjectList<DxfEntity> getReactors()
    {
        return this.reactors;
    }

    @Override
    public final void setReactors(ObjectList<DxfEntity> value)
    {
        this.reactors = value;
    }


    @Override
    public final int getColorIndex()
    {
        // When the tag holds a non-default value its raw value is returned; otherwise the value
        // from getValue is returned.
        if (this.colorIndex.isOverridden())
            return this.colorIndex.getRawValue();
        return this.colorIndex.getValue();
    }

    @Override
    public final void setColorIndex(final int value)
    {
        // The int is narrowed to short, so values outside the short range wrap: 70000 is stored as
        // 4464 (70000 - 65536).
        this.colorIndex.setValue((short)value);
    }

    /**
     * The result of this method alone decides whether group 62 is written in writeEntityBody.
     */
    public final boolean hasColorIndex()
    {
        return this.colorIndex.isOverridden();
    }

    /**
     * Gets layout name where the entity resides.

     @return The layout name.
     */
    public final java.lang.String getLayoutName()
    {
        return this.layoutName.getValue();
    }
    /**
     * Sets the name of the layout where the entity is contained.

     @param value The value.
     */
    public final void setLayoutName(String value)
    {
        this.layoutName.setValue(value);
    }

    /// <summary>
    /// Gets and sets the color name of the entity.
    /// </summary>
    public final String getColorName()
    {
        return this.colorName.getValue();
    }
    public final void setColorName(String value)
    {
        this.colorName.setValue(value);
    }

    /// <summary>
    /// Gets or sets the true color of the entity; empty when not set.
    /// </summary>
    @Override
    public final Nullable<Integer> getTrueColor()
    {
        if (this.trueColor.isOverridden())
            return new Nullable<Integer>(this.trueColor.getValue());
        else
            return new Nullable<Integer>();
    }

    @Override
    public final void setTrueColor(Nullable<Integer> value)
    {
        // An empty list leaves the stored true color unchanged, so this setter cannot clear a
        // color once set.
        if (value.hasValue())
            this.trueColor.setValue(value.getValue());
    }

    @Override
    public final String getLayerName()
    {
        if (this.layerName.isOverridden())
            return this.layerName.getRawValue();
        return this.layerName.getValue();
    }

    @Override
    public final void setLayerName(String value)
    {
        this.layerName.setValue(value);
    }


    @Override
    public final double getLineTypeScale()
    {
        return this.lineTypeScale.getValue();
    }

    @Override
    public final void setLineTypeScale(double value)
    {
        this.lineTypeScale.setValue(value);
    }

    @Override
    public final String getLineTypeName()
    {
        return this.lineTypeName.getValue();
    }
    @Override
    public final void setLineTypeName(String value)
    {
        this.lineTypeName.setValue(value);
    }


    @Override
    public final short getLineWeight()
    {
        return this.lineWeight.getValue();
    }
    @Override
    public final void setLineWeight(short value)
    {
        this.lineWeight.setValue(value);
    }

    /// <summary>
    /// Gets or sets the handle of the material.
    /// </summary>
    public final String getMaterialHandle()
    {
        return this.materialHandle.getValue();
    }
    public final void setMaterialHandle(String value)
    {
        this.materialHandle.setValue(value);
    }

    /// <summary>
    /// Gets or sets the handle of the plot style.
    /// </summary>
    public final String getPlotStyleHandle()
    {
        return this.plotStyleHandle.getValue();
    }
    public final void setPlotStyleHandle(String value)
    {
        this.plotStyleHandle.setValue(value);
    }

    @Override
    public final int getProxyDataSize()
    {
        return this.proxyDataSize.getValue();
    }

    @Override
    public final void setProxyDataSize(final int value)
    {
        this.proxyDataSize.setValue(value);
    }

    @Override
    public final byte[] getProxyData()
    {
        return this.proxyData.getBytes();
    }
    @Override
    public final void setProxyData(byte[] value)
    {
        this.proxyData.setBytes(value);
    }


    @Override
    public final short getShadowMode()
    {
        return this.shadowMode.getValue();
    }

    @Override
    public final void setShadowMode(short value)
    {
        this.shadowMode.setValue(value);
    }


    @Override
    public final int getSpaceMode()
    {
        return (int)this.spaceMode.getValue();
    }

    @Override
    public final void setSpaceMode(final int value)
    {
        // Only 0 and 1 are accepted. Any other value throws ExportException and leaves the
        // previous mode in place.
        switch (value)
        {
            case 0:
                this.spaceMode.setValue((short)0);
                return;
            case 1:
                this.spaceMode.setValue((short)1);
                return;
            default:
                throw new ExportException("Space mode is not valid");
        }
    }

    public final int getTransparency()
    {
        return this.transparency.getValue();
    }
    public final void setTransparency(final int value)
    {
        this.transparency.setValue(value);
    }


    @Override
    public short getVisibility() {
        return this.visibility.getValue();
    }
    @Override
    public void setVisibility(short value) {
        this.visibility.setValue(value);
    }

    public final StringTag getXRecord()
    {
        return this.xRecord;
    }

    @Override
    public final String getDescription()
    {
        return this.getXRecord().getValue();
    }

    @Override
    public final void setDescription(String value)
    {
        this.getXRecord().setValue(value);
    }

    @Override
    public final byte getDrawOrder()
    {
        return this.drawOrder;
    }

    @Override
    public final void setDrawOrder(byte value)
    {
        this.drawOrder = value;
    }


    @Override
    public final int getSortOrder()
    {
        return this.sortOrder;
    }

    @Override
    public final void setSortOrder(final int value)
    {
        this.sortOrder = value;
    }

    @Override
    public final boolean isHidden()
    {
        return this.hidden;
    }

    @Override
    public final void setHidden(boolean value)
    {
        this.hidden = value;
    }

    @Override
    public final boolean isLocked()
    {
        return this.locked;
    }

    @Override
    public final void setLocked(boolean value)
    {
        this.locked = value;
    }

    @Override
    public final boolean isPlotting()
    {
        return this.plotting;
    }

    @Override
    public final void setPlotting(boolean value)
    {
        this.plotting = value;
    }

    @Override
    public final boolean isPrintable()
    {
        return this.printable;
    }

    @Override
    public final void setPrintable(boolean value)
    {
        this.printable = value;
    }



    @Override
    public final byte getLineCapStyle()
    {
        return this.lineCapStyle;
    }

    @Override
    public final void setLineCapStyle(byte value)
    {
        this.lineCapStyle = value;
    }

    protected final void writeEntity(DwgObjectWriter writer, OffsetStream stream)
    {
        this.writeEntityBody(writer, stream, "", false);
    }

    protected final void writeEntityNamed(DwgObjectWriter writer, OffsetStream stream, String name)
    {
        this.writeEntityBody(writer, stream, name, false);
    }

    public final void writeEntityBody (DwgObjectWriter writer, OffsetStream stream, String name, boolean  omitProxy)
    {
        // Group 0 opens the entity record. A null or empty name falls back to the EntityType name
        // of the entity type, which is what writeEntity does by passing "".
        writer.writeNamedString(stream, "0", StringHelper.isNullOrEmpty(name)? (EnumBase.getName(EntityType.class, this.getEntityType())) : name);
        // Group 5 carries the handle string and must follow group 0 directly.
        writer.writeNamedString(stream, IntFormatter.format(5), this.getHandle());
        writer.writeDictionary(getExtensionDictionary(), "", stream);
        writer.writeOwnerHandle(stream, this.getOwnerHandle());
        // Subclass marker 100 must come before any AcDbEntity group codes that follow.
        writer.writeNamedString(stream, "100", "AcDbEntity", 3);
        writer.writeIntField (propertiesBySubclass, stream, 67, this.getSpaceMode (), "AcDbEntity");
        writer.writeStringField (propertiesBySubclass, stream, 410, this.getLayoutName (), "AcDbEntity");
        writer.writeNamedString(stream, IntFormatter.format(8), this.getLayerName());
        // The line type is written only when it differs from ByLayer, the value set in the
        // constructor.
        if (!StringHelper.areEqual (this.getLineTypeName(), DxfStrings.byLayer()))
            writer.writeProperty(stream, propertiesBySubclass.get_Item("AcDbEntity").get(6));
        writer.writeIntField  (propertiesBySubclass, stream, 160, this.embeddedObjectSize.getValue (), "AcDbEntity");
        writer.writeStringField (propertiesBySubclass, stream, 347, this.getMaterialHandle (), "AcDbEntity");
        if (this.hasColorIndex())
            writer.writeNamedShort(stream,IntFormatter.format(62),(short) this.getColorIndex());
        // With omitProxy set, neither the size (92) nor the proxy bytes are written. Without it,
        // the bytes are written only when the array is non-empty.
        if (!omitProxy)
        {
            writer.writeIntField (propertiesBySubclass, stream, 92, this.getProxyDataSize (), "AcDbEntity");
            if (this.getProxyData ().length > 0)
                writer.writeBytes(this.getProxyData (),stream);
        }
        // When getTrueColor returns an empty list, the getOrDefault(0) argument is written as
        // group 420.
        writer.writeIntField  (propertiesBySubclass, stream, 420, this.getTrueColor ().getValueOrDefault(0), "AcDbEntity");
        writer.writeIntField  (propertiesBySubclass, stream, 440, this.getTransparency (), "AcDbEntity");
        writer.writeShortField (propertiesBySubclass, stream, 60, this.getVisibility (), "AcDbEntity");
        writer.writeStringField (propertiesBySubclass, stream, 430, this.getColorName (), "AcDbEntity");
        writer.writeDoubleField (propertiesBySubclass, stream, 48, this.getLineTypeScale (), "AcDbEntity");
        writer.writeStringField (propertiesBySubclass, stream, 348, this.visualStyleRef.getValue (), "AcDbEntity");
        writer.writeShortField (propertiesBySubclass, stream, 370, this.getLineWeight (), "AcDbEntity");
        writer.writeStringField (propertiesBySubclass, stream, 390, this.getPlotStyleHandle (), "AcDbEntity");
        writer.writeShortField (propertiesBySubclass, stream, 284, this.getShadowMode (), "AcDbEntity");
    }

    /**
     * Writes the common entity part, then the tags held for each further subclass under its 100
     * marker. An entity that has no typed fields of its own writes its subclass data this way, so
     * what was read for it is written back.
     */
    protected final void writeHeldSubclasses(DwgObjectWriter writer, OffsetStream stream)
    {
        this.writeEntity(writer, stream);
        for (String subclassName : propertiesBySubclass.getKeys())
        {
            if (subclassName.length() == 0 || "AcDbEntity".equals(subclassName))
                continue;
            writeHeldSubclass(writer, stream, subclassName);
        }
    }

    /**
     * Writes the 100 marker and the held tags of one subclass; nothing when none are held.
     */
    protected final void writeHeldSubclass(DwgObjectWriter writer, OffsetStream stream, String subclassName)
    {
        if (!propertiesBySubclass.containsKey(subclassName))
            return;
        writer.writeNamedString(stream, "100", subclassName);
        for (DictionaryObject.Entry<EntityItem> entry : propertiesBySubclass.get_Item(subclassName))
            writer.writeProperty(stream, entry.getValue());
    }

    /**
     * Writes the modeler data of a body or surface entity (AcDbModelerGeometry, AcDbSurface): the
     * surface classes type only their own subclass, so these parts are written as held.
     */
    protected final void writeObjectData(DwgObjectWriter writer, OffsetStream stream)
    {
        writeHeldSubclass(writer, stream, "AcDbModelerGeometry");
        writeHeldSubclass(writer, stream, "AcDbSurface");
    }

    public abstract void writeSubclassData (DwgObjectWriter writer, OffsetStream stream);

    @Override
    public void copyFrom(CadObject context)
    {
        super.copyFrom(context);
        // The copy runs only when context is a CadEntity; otherwise only the base copy runs.
        CadEntity  dxfEntity = TypeChecks.as(context, CadEntity.class);
        if (dxfEntity != null)
        {

            // Tag objects are shared, not copied, so after this call a setter on either entity
            // changes both. layoutName is final and is not taken over. Reactors, draw and sort
            // order, the flags and lineCapStyle also keep their own values.
            this.spaceMode = dxfEntity.spaceMode;
            this.layerName = dxfEntity.layerName;
            this.lineTypeName = dxfEntity.lineTypeName;
            this.materialHandle = dxfEntity.materialHandle;
            this.colorIndex = dxfEntity.colorIndex;
            this.lineWeight = dxfEntity.lineWeight;
            this.lineTypeScale = dxfEntity.lineTypeScale;
            this.visibility = dxfEntity.visibility;
            this.proxyDataSize = dxfEntity.proxyDataSize;
            this.proxyData = dxfEntity.proxyData;
            this.trueColor = dxfEntity.trueColor;
            this.colorName = dxfEntity.colorName;

            this.transparency = dxfEntity.transparency;
            this.plotStyleHandle = dxfEntity.plotStyleHandle;
            this.shadowMode = dxfEntity.shadowMode;

            // The entity type is taken over directly, without setEntityType, so the document is
            // not notified again.
            this.entityType = dxfEntity.entityType;
            this.embeddedObjectSize = dxfEntity.embeddedObjectSize;
            this.visualStyleRef = dxfEntity.visualStyleRef;
        }
    }

    @Override
    public final void writeDxf(DwgObjectWriter writer, OffsetStream stream)
    {
        // Subclass data is written before the reactors, and each reactor then writes its own data
        // recursively. The reactors must therefore not refer back to this entity, and the list
        // must not be null.
        this.writeSubclassData (writer, stream);
        Iterator iterator = this.reactors.iterator();
        try
        {
            while (iterator.hasNext())
                ((DxfEntity) iterator.next()).writeDxf (writer, stream);
        }
        finally
        {
            // The iterator is disposed even when a reactor throws. It is only disposed when it
            // implements Disposable.
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
