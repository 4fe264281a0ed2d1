/*
 * Holds the parts of a text layer block and writes them back in a fixed order: version, six
 * transform doubles, text and descriptor versions, the text descriptor, warp versions, the warp
 * descriptor, then four bounds integers. getDataLength adds up the same parts and passes the sum
 * through ItemLengthHelper.adjustLength. writeData records its start position and lets
 * ItemLengthHelper.writeLength finish from it, so the two methods must change together. Null items
 * are left out of both the size and the written count. getLayerIndex searches the text
 * descriptor's items for the integer keyed TextIndex.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;

/**
 * The text of a text layer ('TySh'): a version, the text's transform (six doubles), the text
 * version and descriptor version, the text descriptor (name, class key, items: the text, its
 * bounds, its index in the document's text engine data 'TextIndex', the engine data itself...),
 * the warp version and descriptor version, the warp descriptor, and the text's bounds (left, top,
 * right, bottom). Written back as read; items the reader could not read (null) are skipped.
 */
public class EngineDataResource extends PsdBlock {
    public static final int TYPE_ID = 0x54795368; // 'TySh'

    private short version = 1;
    /**
     * Identity transform by default. writeData writes every element, while getDataLength counts
     * exactly six doubles.
     */
    private double[] transform = {1, 0, 0, 1, 0, 0};
    private short textVersion = 50;
    private int descriptorVersion = 16;
    private String textName = "\0";
    private DescriptorKey key;
    private DataItem[] items = new DataItem[0];
    private short warpVersion = 1;
    /**
     * Holds the warp descriptor's version, not an offset; it is written as four bytes right after
     * warpVersion.
     */
    private int secondOffset = 16;
    private String warpName = "\0";
    private DescriptorKey secondKey;
    private DataItem[] secondItems = new DataItem[0];
    private int x1;
    private int y1;
    private int x2;
    private int y2;

    /**
     * The class keys of the text and warp descriptors.
     */
    public EngineDataResource(DescriptorKey key, DescriptorKey secondKey) {
        // The keys have no default. Both must be non-null before the length is computed or the
        // data written, because descriptorSize and writeDescriptor call methods on them.
        this.key = key;
        this.secondKey = secondKey;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    public double[] getTransform() {
        return this.transform;
    }

    public void setTransform(double[] value) {
        this.transform = value;
    }

    public void setTextVersion(short value) {
        this.textVersion = value;
    }

    public void setDescriptorVersion(int value) {
        this.descriptorVersion = value;
    }

    public void setTextName(String value) {
        this.textName = value;
    }

    public void setKey(DescriptorKey value) {
        this.key = value;
    }

    public DataItem[] getItems() {
        return this.items;
    }

    public void setItems(DataItem[] value) {
        this.items = value;
    }

    public void setWarpVersion(short value) {
        this.warpVersion = value;
    }

    /**
     * The warp descriptor's version.
     */
    public void setSecondOffset(int value) {
        this.secondOffset = value;
    }

    public void setWarpName(String value) {
        this.warpName = value;
    }

    public void setSecondKey(DescriptorKey value) {
        this.secondKey = value;
    }

    public void setSecondItems(DataItem[] value) {
        this.secondItems = value;
    }

    public void setX1(int value) {
        this.x1 = value;
    }

    public void setY1(int value) {
        this.y1 = value;
    }

    public void setX2(int value) {
        this.x2 = value;
    }

    public void setY2(int value) {
        this.y2 = value;
    }

    /**
     * The index of this text in the document's text engine data (the 'TextIndex' item), or -1.
     */
    public int getLayerIndex() {
        // Returns the first match. An integer item with another key, or a TextIndex item that is
        // not an integer, is passed over, and -1 comes back when nothing matches.
        for (DataItem item : this.items) {
            if (item instanceof IntEntry && "TextIndex".equals(item.getKey().getName())) {
                return ((IntEntry) item).getValue();
            }
        }

        return -1;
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
        // The literals are byte counts: 2 for the version, 48 for six eight-byte doubles, 2 and 4
        // for the text versions, 2 and 4 for the warp versions, and 16 for four bounds integers.
        // For example, with empty item lists the sum is 78 plus each descriptor's name bytes, key
        // size and 4-byte count.
        return ItemLengthHelper.adjustLength(2 + 48 + 2 + 4 + descriptorSize(this.textName, this.key, this.items) + 2 + 4
                + descriptorSize(this.warpName, this.secondKey, this.secondItems) + 16);
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        // Taken after write(stream), so the span measured by writeLength covers only the fields
        // written below.
        long start = stream.getPosition();
        stream.write(ByteConverter.toBytes(this.version));
        for (double value : this.transform) {
            stream.write(ByteConverter.toBytes(value));
        }

        stream.write(ByteConverter.toBytes(this.textVersion));
        stream.write(ByteConverter.toBytes(this.descriptorVersion));
        writeDescriptor(stream, this.textName, this.key, this.items);
        stream.write(ByteConverter.toBytes(this.warpVersion));
        stream.write(ByteConverter.toBytes(this.secondOffset));
        writeDescriptor(stream, this.warpName, this.secondKey, this.secondItems);
        stream.write(ByteConverter.toBytes(this.x1));
        stream.write(ByteConverter.toBytes(this.y1));
        stream.write(ByteConverter.toBytes(this.x2));
        stream.write(ByteConverter.toBytes(this.y2));
        ItemLengthHelper.writeLength(stream, start);
    }

    private static int descriptorSize(String name, DescriptorKey classKey, DataItem[] descriptorItems) {
        // The 4 covers the item count written by writeDescriptor; null items add nothing here,
        // just as they are skipped there.
        int size = Encoding.getByteCount(name) + classKey.getSize() + 4;
        for (DataItem item : descriptorItems) {
            if (item != null) {
                size += item.getSize();
            }
        }

        return size;
    }

    private static void writeDescriptor(OffsetStream stream, String name, DescriptorKey classKey, DataItem[] descriptorItems) {
        Encoding.writeString(stream, name);
        classKey.write(stream);
        // Counted before writing, because the count comes before the items in the stream and must
        // leave out nulls.
        int count = 0;
        for (DataItem item : descriptorItems) {
            if (item != null) {
                count++;
            }
        }

        stream.write(ByteConverter.toBytes(count));
        for (DataItem item : descriptorItems) {
            if (item != null) {
                item.write(stream);
            }
        }
    }
}
