package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * A descriptor item holding an array of objects of one class ('ObAr') as parallel value lists:
 * the number of objects, an empty Unicode name, the class ID, the item count, then the items (each
 * a list with one value per object, such as the 'Hrzn' and 'Vrtc' unit floats of mesh points).
 */
public class NestedGroupNode extends DataItem {

    public static final int TYPE = 0x4F624172; // 'ObAr'

    private final DescriptorKey classId;
    private DataItem[] children;

    public NestedGroupNode(String key, String classId, DataItem[] children) {
        super(new DescriptorKey(key));
        this.classId = new DescriptorKey(classId);
        this.children = children;
    }

    public DataItem[] getChildren() {
        return this.children;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        int size = 4 + Encoding.getByteLength("") + this.classId.getSize() + 4;
        for (DataItem child : this.children) {
            size += child.getSize();
        }

        return size;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(getObjectCount()));
        Encoding.writeString(stream, "");
        this.classId.write(stream);
        stream.write(ByteConverter.toBytes(this.children.length));
        for (DataItem child : this.children) {
            child.write(stream);
        }
    }

    // The number of objects: the length of the value lists.
    private int getObjectCount() {
        for (DataItem child : this.children) {
            if (child instanceof DoubleArrayRecord) {
                return ((DoubleArrayRecord) child).getValues().length;
            }
        }

        return 0;
    }
}
