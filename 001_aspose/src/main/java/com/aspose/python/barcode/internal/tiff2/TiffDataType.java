/*
 * Models one TIFF directory entry: a 16-bit tag, a data type code, a value count, and typed data
 * held by subclasses. read takes an entry header from a stream, asks TagFactoryRegistry for the
 * subclass that matches the type and tag, then lets that subclass read its own data. write emits
 * the header and hands the data to the subclass. Entries order by tag number through compareTo,
 * and copy pairs createCopy with copyTo so each subclass can copy its own fields.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions2.FormatException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.tagfactory.TagFactoryRegistry;
import com.aspose.python.barcode.internal.tiffenums.TiffDataTypes;
import com.aspose.python.barcode.internal.metadata.TiffTags;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffvalue.UnreadableValue;

public abstract class TiffDataType implements Comparable {
    /**
     * Not final, because read and copyTo assign it after construction.
     */
    private int tag;

    protected TiffDataType(int tag) {
        this.tag = tag;
    }

    public abstract long count();

    public int getTag() {
        return tag;
    }

    public int getTagCode() {
        return NumberUtil.castToInt32(tag, 8);
    }

    public abstract int getType();

    public long getUnsignedValue() {
        // Masks to the low 32 bits, so a raw value of -1 reads as 4294967295.
        return getRawValue() & 0xFFFFFFFFL;
    }

    public abstract long getRawValue();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean hasValues() {
        return NumberUtil.castToUInt32(count(), 10) > 0L;
    }

    boolean isPrivateTag() {
        // Tags from 32768 upward count as private: 33432 does, 305 does not.
        return NumberUtil.castToUInt16(Integer.valueOf(tag), 8) >= 32768;
    }

    public static TiffDataType read(TiffDataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        TiffDataStream reader = dataStream;
        // An entry header is tag, type and count, read as 2, 2 and 4 bytes in the stream's byte
        // order.
        int tag = reader.readUInt16();
        int type = reader.readUInt16();
        long count = reader.readUInt32();
        TiffDataType result = TagFactoryRegistry.create(type, tag);

        // A type and tag pair with no registered factory still has its 4-byte value or offset
        // field read, so this path consumes all 12 bytes of the entry and keeps the raw field in
        // an UnreadableValue.
        if (result == null) {
            long value = reader.readUInt32();
            result = new UnreadableValue(dataStream, type, tag, count, value);
        }

        // Assigned after creation so the entry keeps the tag read from the stream, whatever the
        // factory set.
        result.tag = tag;
        // UnreadableValue has already read its field above, so only known types read their data
        // here, guided by the count.
        if (!(NumberUtil.is(result, UnreadableValue.class))) {
            result.readData(dataStream, count);
        }

        return result;
    }

    @Override
    public int compareTo(Object value) {
        if (!(NumberUtil.is(value, TiffDataType.class))) {
            throw new ErrorCodeException("Expected TiffDataType type.");
        }

        TiffDataType otherType = (TiffDataType) value;
        // Sorting entries with this gives ascending tag order, and equal tags compare as 0.
        return (NumberUtil.castToInt32(this.tag, 8) - NumberUtil.castToInt32(otherType.tag, 8));
    }

    public TiffDataType copy() {
        // createCopy makes the new subclass instance and copyTo fills it. The base copyTo copies
        // only the tag.
        TiffDataType dataType = createCopy();
        copyTo(dataType);
        return dataType;
    }

    protected abstract TiffDataType createCopy();

    public void write(TiffDataStream dataStream, long value) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        try {
            dataStream.writeUInt16(this.tag);
            dataStream.writeUInt16(this.getType());
            dataStream.writeUInt32(this.count());
            this.writeData(dataStream, value);
        } catch (RuntimeException e) {
            throw new FormatException(StringHelper.concat(new String[]{"Unable to Write values for ",
                    EnumBase.getName(TiffDataTypes.class, getType()), " Message : ", e.getMessage()}));
        }
    }

    public abstract long readValue(TiffDataStream stream);

    @Override
    public String toString() {
        String valueText = null;
        Object value = this.getValue();
        // Array values print as a brace list, so 1, 2, 3 becomes {1, 2, 3}. The closing brace is
        // appended together with the last element.
        if (NumberUtil.is(value, SystemArray.class)) {
            MutableText arrayText = new MutableText();
            arrayText.append('{');
            SystemArray arrayValue = NumberUtil.as(value, SystemArray.class);
            for (int i = 0; i < arrayValue.length(); i++) {
                if (i < arrayValue.length() - 1) {
                    arrayText.appendFormat("{0}, ", new Object[]{arrayValue.getValue(i)});
                } else {
                    arrayText.append(arrayValue.getValue(i));
                    arrayText.append('}');
                }
            }

            valueText = arrayText.toString();
        } else if (getValue() != null) {
            valueText = getValue().toString();
        }

        return StringHelper.concat(new String[]{"Tag: ", EnumBase.getName(TiffTags.class, getTagCode()), " Type: ",
                EnumBase.getName(TiffDataTypes.class, getType()), " Count: ", UInt32Utils.toStringDefault(this.count()),
                " Value: ", valueText});
    }

    protected abstract void readData(TiffDataStream dataStream, long value);

    protected abstract void writeData(TiffDataStream dataStream, long value);

    protected void copyTo(TiffDataType dataType) {
        dataType.tag = this.tag;
    }
}
