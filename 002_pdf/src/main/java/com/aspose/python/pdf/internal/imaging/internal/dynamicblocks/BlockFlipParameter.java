/*
 * Models the flip parameter as six separate EntityItem slots on top of the two-point data from
 * BlockElementBase. The slots are plain references that start null and are set one at a time;
 * nothing here checks which are filled or ties them together. Unlike most types in this package,
 * the constructor sets no entity type code, and the class keeps no tag list of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The flip parameter of a dynamic block: its state, name, description and value tags, the
 * extended-data group at index 2, then its offset and label tags.
 */
public class BlockFlipParameter extends BlockElementBase {
    /**
     * Null until setFlipState is called; each of the six slots starts null the same way.
     */
    private EntityItem flipState;

    public final EntityItem getFlipState() {
        return flipState;
    }

    /**
     * Stores the given reference as is, so the caller and this parameter share one item object.
     */
    public final void setFlipState(EntityItem item) {
        flipState = item;
    }

    private EntityItem flipName;

    public final EntityItem getFlipName() {
        return flipName;
    }

    public final void setFlipName(EntityItem item) {
        flipName = item;
    }

    private EntityItem flipDescription;

    public final EntityItem getFlipDescription() {
        return flipDescription;
    }

    public final void setFlipDescription(EntityItem item) {
        flipDescription = item;
    }

    private EntityItem flipValue;

    public final EntityItem getFlipValue() {
        return flipValue;
    }

    public final void setFlipValue(EntityItem item) {
        flipValue = item;
    }

    private EntityItem flipOffset;

    public final EntityItem getFlipOffset() {
        return flipOffset;
    }

    public final void setFlipOffset(EntityItem item) {
        flipOffset = item;
    }

    private EntityItem flipLabel;

    public final EntityItem getFlipLabel() {
        return flipLabel;
    }

    public final void setFlipLabel(EntityItem item) {
        flipLabel = item;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
