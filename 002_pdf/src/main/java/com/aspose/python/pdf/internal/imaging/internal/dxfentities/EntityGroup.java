package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * The object that the object registry makes for code 73 (subclass AcDbSortentsTable): the draw
 * order of a block's entities. Each entity handle (331) is paired by index with the handle it sorts
 * by (5); the block whose entities it orders is referred to by group 330.
 */
public class EntityGroup extends CadEntity2 {
    private String owner;
    private final ObjectList<StringTag> keys = new ObjectList<StringTag>();
    private final ObjectList<StringTag> values = new ObjectList<StringTag>();

    public EntityGroup() {
        setEntityType(73);
    }

    /**
     * The handle of the block whose entities this table orders.
     */
    public final String getOwner() {
        return owner;
    }

    public final void setOwner(String value) {
        owner = value;
    }

    /**
     * The entity handles (group 331).
     */
    public final ObjectList<StringTag> getKeys() {
        return keys;
    }

    /**
     * The sort handles (group 5), at the index of their entity handles.
     */
    public final ObjectList<StringTag> getValues() {
        return values;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
