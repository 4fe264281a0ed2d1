package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/// <summary>
/// Base abstract class for the tag with a value.
/// </summary>
public abstract class TiffValue extends TiffTag {
    /// <summary>
    /// Gets the count of elements.
    /// For single value it is 1, for array it is the length
    /// </summary>
    /// <value>
    /// The count.
    /// </value>
    @Override
    public final long getCount() {
        // With no array the count is 0. The length is masked to an unsigned 32-bit value because
        // the TIFF count field is 32 bits wide.
        long count = 0;
        if (getArrayData() != null)
            count = getArrayData().getLongLength() & 0xFFFFFFFFL;

        return count;
    }

    /// <summary>
    /// Gets the size of data in bytes.
    /// </summary>
    /// <value>
    /// The size of data.
    /// </value>
    @Override
    public final long getDataSize() {
        // Element size times count, kept in 32 bits. For example, three 4-byte elements give 12
        // bytes.
        long size =
                ((getElementSize() & 0xFFFFFFFFL) * (getCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        // Up to 4 bytes fit in the entry's own value field, so no separate data block is reported.
        // For example, one 4-byte value or two 2-byte values give 0.
        if ((size & 0xFFFFFFFFL) <= 4) {
            size = 0;
        }

        return size;
    }

    /// <summary>
    /// Gets the array data.
    /// </summary>
    /// <value>
    /// The array data.
    /// </value>
    public abstract SystemArray getArrayData();

    /// <summary>
    /// Gets the size of the element in bytes
    /// </summary>
    /// <value>
    /// The size of the element.
    /// </value>
    public abstract long getElementSize();

    public TiffValue() {
    }

    protected TiffValue(int tagId) {
        super(tagId);

    }

    @Override
    protected final void writeTagValueOrOffset(BinaryWriter writer, long valueOrOffset) {
        // A nonzero size means the data lives elsewhere and only its offset goes here. A null
        // array writes four zero bytes. Otherwise the value is written inline.
        if ((getDataSize() & 0xFFFFFFFFL) > 0)
            writer.writeUInt32(valueOrOffset & 0xFFFFFFFFL);
        else if (getArrayData() == null)
            writer.writeInt(0);
        else
            // write the value directly
            writeData(writer);
    }

    /// <summary>
    /// Writes the data.
    /// </summary>
    /// <param name="writer">The writer.</param>
    protected abstract void writeData(BinaryWriter writer);
}
