/*
 * Records a TIFF entry whose data is not interpreted: the stream, raw type code, tag, count and a
 * raw value are kept exactly as passed to the constructor. Every read, write and value method
 * throws NotSupportedException3, so such an entry can only be inspected, duplicated through
 * newInstance, or printed. toString names the tag through ExifTags and the type through
 * TiffDataTypes, and prints the count and raw value with UInt32Helper.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt32Helper;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffenums.TiffDataTypes;
import com.aspose.python.pdf.internal.exif2.ExifTags;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

/**
 Represents undefined data.
*/
public final class UndefinedEntry extends TiffDataType {
    /**
     * The type code as given; getType passes it through TypeHelper.castToInt32 before returning
     * it.
     */
    private final int type;
    private final long undefinedValue;
    /**
     * The stream the entry belongs to; it is exposed through getStream and passed on to each copy
     * made by newInstance.
     */
    private final TiffStreamWriter stream;
    private final long count;

    public UndefinedEntry(TiffStreamWriter stream, int type, int tag, long count, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        return count;
    }

    public final long getUndefinedValue() {
        return undefinedValue;
    }

    public final TiffStreamWriter getStream() {
        return stream;
    }

    @Override
    public final int getType() {
        return TypeHelper.castToInt32(Integer.valueOf(type), 8);
    }

    @Override
    public final long getDataLength() {
        // Throws, so code that sizes entries before writing cannot call this on an undefined
        // entry.
        throw new NotSupportedException3();
    }

    @Override
    public final Object getValue() {
        throw new NotSupportedException3();
    }

    @Override
    public final void setValue(Object value) {
        throw new NotSupportedException3();
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        throw new NotSupportedException3();
    }

    @Override
    public long readLength(TiffStreamWriter dataStream) {
        throw new NotSupportedException3();
    }

    @Override
    protected void writeValue(TiffStreamWriter dataStream, long valueOffset) {
        throw new NotSupportedException3();
    }

    @Override
    protected TiffDataType newInstance() {
        // Duplicates all four stored values and the tag; the copy refers to the same stream
        // object.
        return new UndefinedEntry(stream, type, getTagId(), count, undefinedValue);
    }

    @Override
    public String toString() {
        // Builds the text in the order tag, type, count and raw value.
        return StringHelper.concat(new String[]{"Tag: ", EnumBase.getName(ExifTags.class, getTagId()), " Type: ", EnumBase.getName(TiffDataTypes.class, getType()), " Count: ", UInt32Helper.toString(getCount()), " Undefined value: ", UInt32Helper.toString(undefinedValue)});
    }
}
