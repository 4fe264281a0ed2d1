/*
 * Holds the fields of a block table record as typed tag objects, exposes them through getters and
 * setters, and lets accept hand the record to a visitor. The constructor creates each tag up
 * front, most through TagFactory with a group code, this record and the subclass marker, so every
 * field holds a tag once construction ends. Scalar accessors such as getFlags and setName unwrap
 * the tag's value or box a new one into it. getLayout, getInsertUnits and getDrawingUnits hand out
 * the tag object itself, so changes made to it act on the record directly.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class BlockTableRecord extends CadObject {
    private final BinaryChunk previewData;
    private final ShortTag explodable;
    private final ShortTag flags;
    private final StringTag name;
    private final ShortTag scaleUniform;
    private final ShortTag insertUnits;
    /**
     * The only tag field left non-final, so setLayout can swap the whole tag; every other field
     * keeps its constructor-made tag for the record's lifetime.
     */
    private StringTag layout;
    private final ShortTag drawingUnits;
    /**
     * Held as EntityItem, the factory's declared return type, with no cast to a narrower tag
     * class.
     */
    private final EntityItem xdataApplication;
    private final EntityItem xdataString;

    public BlockTableRecord() {
        // Marker passed with each factory call below except the preview chunk.
        final String subclass = "AcDbBlockTableRecord";
        this.name = (StringTag) TagFactory.create(2, this, subclass);
        this.layout = (StringTag) TagFactory.create(340, this, subclass);
        this.flags = (ShortTag) TagFactory.create(70, this, subclass);

        this.explodable = (ShortTag) TagFactory.create(280, this, subclass);
        this.scaleUniform = (ShortTag) TagFactory.create(281, this, subclass);
        // Unlike the other tags, this one is made with create(code, status) and is not passed this
        // record or the subclass marker.
        this.previewData = (BinaryChunk) TagFactory.create(310, 1);
        // Seeds the chunk with a zero-length array instead of leaving it unset.
        previewData.setBytes(new byte[0]);

        this.xdataApplication = TagFactory.create(1001, this, subclass);
        this.xdataString = TagFactory.create(1000, this, subclass);
        // Both unit tags use group code 1070 and bypass TagFactory, so only the field holding each
        // one tells them apart.
        this.insertUnits = new ShortTag(1070);
        this.drawingUnits = new ShortTag(1070);
    }

    public final short getFlags() {
        // Unboxes the stored Short; setFlags boxes its argument with (Short) before storing it.
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue((Short) value);
    }

    public final byte[] getPreviewData() {
        return previewData.getBytes();
    }

    public final void setPreviewData(byte[] value) {
        previewData.setBytes(value);
    }

    public final short getScaleUniform() {
        return scaleUniform.getValue().shortValue();
    }

    public final void setScaleUniform(short value) {
        scaleUniform.setValue((Short) value);
    }

    public final short getExplodable() {
        return explodable.getValue().shortValue();
    }

    public final void setExplodable(short value) {
        explodable.setValue((Short) value);
    }

    public final String getName() {
        return name.getValue();
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    /**
     * Returns the tag rather than its string, so a caller can test hasValue or change it in place.
     */
    public final StringTag getLayout() {
        return layout;
    }

    public final void setLayout(StringTag value) {
        layout = value;
    }

    public final ShortTag getInsertUnits() {
        return insertUnits;
    }

    public final ShortTag getDrawingUnits() {
        return drawingUnits;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
