/*
 * Writes the vector origination block from a few kept values rather than from stored bytes.
 * writeData emits the header, the version word, descriptor version 16, the name, the class key, an
 * item count of 1, and then a list that createShapeList builds fresh from shapes. getDataLength
 * and writeData each rebuild that list, so shapes replaced through setShapes show up in both.
 * After the list is written, the stream position saved before the version word is handed to
 * ItemLengthHelper.writeLength.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.shapes.KeyShapeList;

/**
 * The vector origination data of a layer ('vogk'): a version, then one descriptor (version 16)
 * whose 'keyDescriptorList' holds one object a shape. Of each shape the invalidated flag and the
 * origin index are kept, as VogkResourceReader reads them, and the block is written back from them.
 */
public class VogkDescriptor extends PsdBlock {
    public static final int TYPE_ID = 0x766F676B; // 'vogk'

    private static final int DESCRIPTOR_VERSION = 16;

    /**
     * These defaults apply until setLength and initialize are called: version word 1, a name of
     * one NUL character, class key 'null' and no shapes.
     */
    private int length = 1;
    private String name = "\0";
    private DescriptorKey classKey = new DescriptorKey("null");
    private KeyShapeList[] shapes = new KeyShapeList[0];

    /**
     * The version word that comes before the descriptor.
     */
    public int getLength() {
        return this.length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    /**
     * The descriptor's name and class key, as read.
     */
    public void initialize(String name, DescriptorKey classKey) {
        this.name = name;
        this.classKey = classKey;
    }

    public KeyShapeList[] getShapes() {
        return this.shapes;
    }

    public void setShapes(KeyShapeList[] value) {
        this.shapes = value;
    }

    @Override
    public int getSignature() {
        return SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        // 8 covers the version word and the descriptor version, and 4 the item count. The sum is
        // passed through ItemLengthHelper.adjustLength, and it stays in step with writeData only
        // while both use the same pieces.
        return ItemLengthHelper.adjustLength(8 + Encoding.getByteCount(this.name) + this.classKey.getSize() + 4
                + createShapeList().getSize());
    }

    @Override
    public int getFlags() {
        return 6;
    }

    @Override
    public void writeData(OffsetStream stream, int position) {
        write(stream);
        // Saved before the version word so that ItemLengthHelper.writeLength can return to this
        // point once the shape list is written.
        long lengthOffset = stream.getPosition();
        stream.write(ByteConverter.toBytes(this.length));
        stream.write(ByteConverter.toBytes(DESCRIPTOR_VERSION));
        Encoding.writeString(stream, this.name);
        this.classKey.write(stream);
        // The descriptor's item count; its single item is the shape list.
        stream.write(ByteConverter.toBytes(1));
        createShapeList().write(stream);
        ItemLengthHelper.writeLength(stream, lengthOffset);
    }

    private DoubleItemList createShapeList() {
        DataItem[] items = new DataItem[this.shapes.length];
        for (int i = 0; i < items.length; i++) {
            // Each shape becomes an unnamed 'VlLs' object holding only its invalidated flag and
            // its origin index; no other shape data is written.
            items[i] = new EffectGroupNode(new DescriptorKey("VlLs"), new DescriptorKey("null"), "\0", new DataItem[] {
                    BooleanRecord.create(new DescriptorKey("keyShapeInvalidated"), this.shapes[i].isInvalidated()),
                    IntEntry.create(new DescriptorKey("keyOriginIndex"), this.shapes[i].getOriginIndex())});
        }

        return DoubleItemList.create(new DescriptorKey("keyDescriptorList"), items);
    }
}
