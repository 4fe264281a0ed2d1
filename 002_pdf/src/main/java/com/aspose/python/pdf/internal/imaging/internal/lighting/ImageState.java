/*
 * Holds nine tag objects for an entity of type 64. The constructor creates each tag with a fixed
 * number, paired getters and setters read or swap them, and accept passes the entity to a visitor.
 * Getters return the stored objects, not copies. Setters store any reference, null included,
 * without checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.lighting;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

public class ImageState extends CadEntity2 {
    private IntTag title;
    private IntTag caption;
    private IntTag label;
    private BoolTag table;
    private StringTag flag;
    private IntTag tag;
    private IntTag alias;
    private BoolTag ranges;
    private BoolTag matrix;

    public ImageState() {
        // Type 64 differs from the 67 set by ExtendedState and the 63 set by TextState2.
        setEntityType(64);
        // Uses the same numbers per tag kind as ExtendedState: 90 for each IntTag, 290 for each
        // BoolTag and 1 for the StringTag.
        title = new IntTag(90);
        caption = new IntTag(90);
        label = new IntTag(90);
        table = new BoolTag(290);
        flag = new StringTag(1);
        tag = new IntTag(90);
        alias = new IntTag(90);
        ranges = new BoolTag(290);
        matrix = new BoolTag(290);
    }

    public final IntTag getTitle() {
        return title;
    }

    public final void setTitle(IntTag value) {
        title = value;
    }

    public final IntTag getCaption() {
        return caption;
    }

    public final void setCaption(IntTag value) {
        caption = value;
    }

    public final IntTag getLabel() {
        return label;
    }

    public final void setLabel(IntTag value) {
        label = value;
    }

    public final BoolTag getTable() {
        return table;
    }

    public final void setTable(BoolTag value) {
        table = value;
    }

    public final StringTag getFlag() {
        return flag;
    }

    /**
     * Replaces the whole StringTag object, so a reference a caller took earlier from getFlag no
     * longer affects this entity.
     */
    public final void setFlag(StringTag value) {
        flag = value;
    }

    public final IntTag getTag() {
        return tag;
    }

    public final void setTag(IntTag value) {
        tag = value;
    }

    public final IntTag getAlias() {
        return alias;
    }

    public final void setAlias(IntTag value) {
        alias = value;
    }

    public final BoolTag getRanges() {
        return ranges;
    }

    public final void setRanges(BoolTag value) {
        ranges = value;
    }

    public final BoolTag getMatrix() {
        return matrix;
    }

    public final void setMatrix(BoolTag value) {
        matrix = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
