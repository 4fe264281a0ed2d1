/*
 * Holds eighteen typed tag objects for one entity of type 67. The constructor builds each tag with
 * a fixed number, and paired getters and setters then read or replace the tags one at a time. Each
 * getter returns the stored tag object itself, so a caller that changes it changes this entity's
 * state. A visitor reaches the entity through accept. No method checks its input or ties one field
 * to another, so the fields can be set in any order.
 */
package com.aspose.python.pdf.internal.imaging.internal.lighting;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

public class ExtendedState extends CadEntity2 {
    private IntTag fontName;
    private StringTag visible;
    private BoolTag matrix;
    private BoolTag widths;
    private BoolTag heights;
    private BoolTag offsets;
    private StringTag enabled;
    private StringTag locked;
    private IntTag title;
    private BoolTag ranges;
    private IntTag label;
    private ShortTag opacity;
    private IntTag caption;
    private IntTag tag;
    private ShortTag data;
    private ShortTag extra;
    private ShortTag header;
    private ShortTag footer;

    /**
     * Every field gets a fresh tag here, so a new entity never holds null until a setter stores
     * one. Tags of one kind share a number: IntTag 90, StringTag 1 and BoolTag 290.
     */
    public ExtendedState() {
        // Sets the type code through the inherited CadEntity2 setter. The code 67 differs from the
        // 64 used by ImageState and the 63 used by TextState2.
        setEntityType(67);
        fontName = new IntTag(90);
        visible = new StringTag(1);
        matrix = new BoolTag(290);
        widths = new BoolTag(290);
        heights = new BoolTag(290);
        offsets = new BoolTag(290);
        enabled = new StringTag(1);
        locked = new StringTag(1);
        title = new IntTag(90);
        ranges = new BoolTag(290);
        label = new IntTag(90);
        // ShortTag fields do not share one number: opacity, data and extra get 70, while header
        // and footer get 40.
        opacity = new ShortTag(70);
        caption = new IntTag(90);
        tag = new IntTag(90);
        data = new ShortTag(70);
        extra = new ShortTag(70);
        header = new ShortTag(40);
        footer = new ShortTag(40);
    }

    /**
     * Returns the held object rather than a copy, so its value can be edited without calling
     * setFontName. The same holds for every getter below.
     */
    public final IntTag getFontName() {
        return fontName;
    }

    /**
     * Stores the reference exactly as given, with no null check, so a later getFontName can return
     * null. A tag built with another number is also kept unchanged. Every setter below works the
     * same way.
     */
    public final void setFontName(IntTag value) {
        fontName = value;
    }

    public final StringTag getVisible() {
        return visible;
    }

    public final void setVisible(StringTag value) {
        visible = value;
    }

    public final BoolTag getMatrix() {
        return matrix;
    }

    public final void setMatrix(BoolTag value) {
        matrix = value;
    }

    public final BoolTag getWidths() {
        return widths;
    }

    public final void setWidths(BoolTag value) {
        widths = value;
    }

    public final BoolTag getHeights() {
        return heights;
    }

    public final void setHeights(BoolTag value) {
        heights = value;
    }

    public final BoolTag getOffsets() {
        return offsets;
    }

    public final void setOffsets(BoolTag value) {
        offsets = value;
    }

    public final StringTag getEnabled() {
        return enabled;
    }

    public final void setEnabled(StringTag value) {
        enabled = value;
    }

    public final StringTag getLocked() {
        return locked;
    }

    public final void setLocked(StringTag value) {
        locked = value;
    }

    public final IntTag getTitle() {
        return title;
    }

    public final void setTitle(IntTag value) {
        title = value;
    }

    public final BoolTag getRanges() {
        return ranges;
    }

    public final void setRanges(BoolTag value) {
        ranges = value;
    }

    public final IntTag getLabel() {
        return label;
    }

    public final void setLabel(IntTag value) {
        label = value;
    }

    public final ShortTag getOpacity() {
        return opacity;
    }

    public final void setOpacity(ShortTag value) {
        opacity = value;
    }

    public final IntTag getCaption() {
        return caption;
    }

    public final void setCaption(IntTag value) {
        caption = value;
    }

    public final IntTag getTag() {
        return tag;
    }

    public final void setTag(IntTag value) {
        tag = value;
    }

    public final ShortTag getData() {
        return data;
    }

    public final void setData(ShortTag value) {
        data = value;
    }

    public final ShortTag getExtra() {
        return extra;
    }

    public final void setExtra(ShortTag value) {
        extra = value;
    }

    public final ShortTag getHeader() {
        return header;
    }

    public final void setHeader(ShortTag value) {
        header = value;
    }

    public final ShortTag getFooter() {
        return footer;
    }

    public final void setFooter(ShortTag value) {
        footer = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
