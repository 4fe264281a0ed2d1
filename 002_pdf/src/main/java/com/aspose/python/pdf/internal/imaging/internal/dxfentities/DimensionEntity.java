package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * The object that the object registry makes for code 85 and the writer writes as an XRECORD; the
 * writer's entity values also read a dimension's flags (70) from it.
 */
public class DimensionEntity extends CadEntity2 {
    public DimensionEntity() {
        setEntityType(85);
    }

    private final IntTag flags = new IntTag(70);
    private final EntityItem flag = TagFactory.create(280, this, "AcDbXrecord");
    private final XRecordData data = new XRecordData();
    private final ObjectList<DwgEntity> tagsList = new ObjectList<DwgEntity>();
    private final ObjectList<DwgEntity> values = new ObjectList<DwgEntity>();
    private final TagArray handles = new TagArray();
    private final TagArray entities = new TagArray();
    private EntityItem owner;
    private EntityItem name;

    /**
     * The record's cloning flag (280, AcDbXrecord).
     */
    public final EntityItem getFlag() {
        return flag;
    }

    public final XRecordData getData() {
        return data;
    }

    /**
     * Pairs written from their text, before the values.
     */
    public final ObjectList<DwgEntity> getTagsList() {
        return tagsList;
    }

    /**
     * The record's value pairs; a pair without text carries binary data.
     */
    public final ObjectList<DwgEntity> getValues() {
        return values;
    }

    /**
     * The handles written under 311.
     */
    public final TagArray getHandles() {
        return handles;
    }

    /**
     * Items written under their own codes after the handles.
     */
    public final TagArray getEntities() {
        return entities;
    }

    /**
     * The owner item (under its own code), written after the values; null when there is none.
     */
    public final EntityItem getOwner() {
        return owner;
    }

    public final void setOwner(EntityItem value) {
        owner = value;
    }

    /**
     * The name item (under its own code), written after the owner; null when there is none.
     */
    public final EntityItem getName() {
        return name;
    }

    public final void setName(EntityItem value) {
        name = value;
    }

    /**
     * The dimension's flags (70), which the writer puts out in place of a stored 70 item.
     */
    public final IntTag getFlags() {
        return flags;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
