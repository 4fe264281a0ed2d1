/*
 * Holds twelve tag objects for an entity of type 63, including four DoubleProperty values that the
 * other two entity classes lack. It follows the same pattern of create, get, replace and visit.
 * The constructor gives each field a fresh tag. Getters return that stored object, so edits made
 * through it show in the entity. Setters replace it with any reference, null included. accept
 * passes the entity to a visitor typed as TextState2.
 */
package com.aspose.python.pdf.internal.imaging.internal.lighting;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

public class TextState2 extends CadEntity2 {
    private IntTag fontName;
    private BoolTag widths;
    private BoolTag heights;
    private ShortTag opacity;
    private ShortTag extra;
    private ShortTag data;
    private DoubleProperty header;
    private DoubleProperty footer;
    private DoubleProperty tail;
    private DoubleProperty body;
    private BoolTag offsets;
    private StringTag flag;

    public TextState2() {
        // Type code 63, distinct from the 64 and 67 used by ImageState and ExtendedState.
        setEntityType(63);
        fontName = new IntTag(90);
        widths = new BoolTag(290);
        heights = new BoolTag(290);
        // The ShortTag fields here all take 280, unlike the 70 and 40 that ExtendedState gives its
        // opacity, extra, data, header and footer fields.
        opacity = new ShortTag(280);
        extra = new ShortTag(280);
        data = new ShortTag(280);
        // All four DoubleProperty fields share the number 40 but are separate objects, so changing
        // header leaves footer, tail and body unchanged.
        header = new DoubleProperty(40);
        footer = new DoubleProperty(40);
        tail = new DoubleProperty(40);
        body = new DoubleProperty(40);
        offsets = new BoolTag(290);
        flag = new StringTag(1);
    }

    public final IntTag getFontName() {
        return fontName;
    }

    public final void setFontName(IntTag value) {
        fontName = value;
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

    public final ShortTag getOpacity() {
        return opacity;
    }

    public final void setOpacity(ShortTag value) {
        opacity = value;
    }

    public final ShortTag getExtra() {
        return extra;
    }

    public final void setExtra(ShortTag value) {
        extra = value;
    }

    public final ShortTag getData() {
        return data;
    }

    public final void setData(ShortTag value) {
        data = value;
    }

    public final DoubleProperty getHeader() {
        return header;
    }

    /**
     * Swaps only the header object. The other three DoubleProperty fields keep their own
     * instances, and no check ties them together.
     */
    public final void setHeader(DoubleProperty value) {
        header = value;
    }

    public final DoubleProperty getFooter() {
        return footer;
    }

    public final void setFooter(DoubleProperty value) {
        footer = value;
    }

    public final DoubleProperty getTail() {
        return tail;
    }

    public final void setTail(DoubleProperty value) {
        tail = value;
    }

    public final DoubleProperty getBody() {
        return body;
    }

    public final void setBody(DoubleProperty value) {
        body = value;
    }

    public final BoolTag getOffsets() {
        return offsets;
    }

    public final void setOffsets(BoolTag value) {
        offsets = value;
    }

    public final StringTag getFlag() {
        return flag;
    }

    /**
     * Stores the StringTag without validation, so null or a tag built with a number other than 1
     * is accepted.
     */
    public final void setFlag(StringTag value) {
        flag = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
