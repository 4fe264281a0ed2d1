package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * A layer block ("8BIM") whose data is one descriptor: version 16, then the descriptor's name,
 * class key, item count and items. Subclasses give the block's key and read their values from the
 * items by key.
 */
public abstract class DescriptorBlock extends PsdBlock {
    private static final int DESCRIPTOR_VERSION = 16;

    private String name = "\0";
    private DescriptorKey classKey = new DescriptorKey("null");
    private final ObjectList<DataItem> items = new ObjectList<DataItem>();

    protected DescriptorBlock() {
    }

    protected DescriptorBlock(DescriptorKey classKey) {
        this.classKey = classKey;
    }

    @Override
    public int getSignature() {
        return SIGNATURE;
    }

    @Override
    public int getDataLength() {
        int result = 4 + Encoding.getByteCount(name) + classKey.getSize() + 4;
        for (DataItem item : getWrittenItems()) {
            result += item.getSize();
        }
        return ItemLengthHelper.adjustLength(result);
    }

    @Override
    public int getFlags() {
        return 6;
    }

    /**
     * The descriptor's name and class key, as read.
     */
    public void add(String name, DescriptorKey classKey) {
        this.name = name;
        this.classKey = classKey;
    }

    public void add(DataItem item) {
        items.addItem(item);
    }

    /**
     * Writes a fill's settings into the block (a fill layer's edit): each item the settings write
     * replaces the block's item of the same key, or is appended.
     */
    public void applyFillSettings(GradientBase settings) {
        BlendModeFactory.readItems(settings, items);
    }

    /**
     * The first item of the given key and type, or null.
     */
    protected <T extends DataItem> T findItem(String key, Class<T> type) {
        for (DataItem item : items) {
            if (type.isInstance(item) && key.equals(item.getKey().getName())) {
                return type.cast(item);
            }
        }
        return null;
    }

    /**
     * The items the block writes: the items added, unless a subclass keeps some of its values
     * outside them.
     */
    protected ObjectList<DataItem> getWrittenItems() {
        return items;
    }

    @Override
    public void writeData(OffsetStream stream, int position) {
        write(stream);
        long lengthOffset = stream.getPosition();
        stream.write(ByteConverter.toBytes(DESCRIPTOR_VERSION));
        Encoding.writeString(stream, name);
        classKey.write(stream);
        ObjectList<DataItem> written = getWrittenItems();
        stream.write(ByteConverter.toBytes(written.size()));
        for (DataItem item : written) {
            item.write(stream);
        }
        ItemLengthHelper.writeLength(stream, lengthOffset);
    }
}
