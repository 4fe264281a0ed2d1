/*
 * Records a directory entry by its stream, type, tag, count and a raw undefined value, all fixed
 * at construction. Only getDataSize (the count), getType, the getters, toString and copy do any
 * work. The size, value, read and write operations all throw NotImplementedException. copy
 * rebuilds an equal entry from the same fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.UInt32Helper;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TiffUnknownValue extends DirectoryEntry {
    private final long undefinedValue;
    /**
     * Returned unchanged by getDataSize.
     */
    private final long count;
    private final int type;
    /**
     * Kept only to expose through getStream and to pass on to copies.
     */
    private final ExifStream stream;

    public TiffUnknownValue(ExifStream stream, int type, int tag, long count, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getDataSize() {
        return this.count;
    }

    public long getUndefinedValue() {
        return this.undefinedValue;
    }

    public ExifStream getStream() {
        return this.stream;
    }

    @Override
    public int getType() {
        return TypeChecks.toInt(Integer.valueOf(this.type), 8);
    }

    @Override
    public long getExternalSize() {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object obj) {
        throw new NotImplementedException();
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // Produces "Tag: <name> Type: <name> Count: <n> Undefined value: <n>". Tag and type names
        // come from EnumBase.getName over TiffTag and TiffDataType, and both numbers are formatted
        // with UInt32Helper.toUnsignedString.
        String[] parts = new String[8];
        parts[0] = "Tag: ";
        parts[1] = EnumBase.getName(TiffTag.class, getTag());
        parts[2] = " Type: ";
        parts[3] = EnumBase.getName(TiffDataType.class, getType());
        parts[4] = " Count: ";
        parts[5] = UInt32Helper.toUnsignedString(getDataSize());
        parts[6] = " Undefined value: ";
        parts[7] = UInt32Helper.toUnsignedString(this.undefinedValue);
        return StringHelper.concat(parts);
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValue(ExifStream exifStream, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected DirectoryEntry copy() {
        // The copy receives the same stream object, so both entries refer to one stream.
        return new TiffUnknownValue(this.stream, this.type, getTag(), this.count, this.undefinedValue);
    }
}
