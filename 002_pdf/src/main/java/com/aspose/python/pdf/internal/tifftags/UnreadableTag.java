/*
 * Records a TIFF entry whose value is not decoded. It keeps the reader, raw field type, count and
 * undefined value taken at construction. getCount, getTagType, getUndefinedValue, getReader,
 * toString and createInstance work from those fields. getDataSize, getValue, setValue,
 * writeAdditionalData, readData and writeTagValueOrOffset all throw NotImplementedException, so
 * such a tag can be described or duplicated but not read, changed or written.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt32Helper;
import com.aspose.python.pdf.internal.tiffenums.TiffDataTypes;
import com.aspose.python.pdf.internal.exif2.ExifTags;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public final class UnreadableTag extends TiffTag {
    private final long undefinedValue;
    private final BinaryReader reader;
    private final long count;
    private final int tagType;

    /**
     * Stores the entry's fields as given, without reading anything from binaryReader.
     */
    public UnreadableTag(BinaryReader binaryReader, int tagType, int tagId, long count, long undefinedValue) {
        super(tagId);
        this.reader = binaryReader;
        this.count = count;
        this.tagType = tagType;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    public long getUndefinedValue() {
        return this.undefinedValue;
    }

    public BinaryReader getReader() {
        return this.reader;
    }

    @Override
    public int getTagType() {
        // Masks the stored type to its low 16 bits, so a tagType of -1 reports 65535.
        return this.tagType & 65535;
    }

    @Override
    public long getDataSize() {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // Builds a summary that names the tag id through the ExifTags enum and the type through
        // TiffDataTypes, and prints count and undefined value as unsigned 32-bit numbers.
        return StringHelper.concat(new String[]{"Tag: ", EnumBase.getName(ExifTags.class, getTagId()), " Type: ", EnumBase.getName(TiffDataTypes.class, getTagType()), " Count: ", UInt32Helper.toString(this.count), " Undefined value: ", UInt32Helper.toString(this.undefinedValue)});
    }

    @Override
    protected void readData(BinaryReader binaryReader, long count, long length) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeTagValueOrOffset(BinaryWriter binaryWriter, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffTag createInstance() {
        // The new tag shares this tag's reader and repeats its raw fields.
        return new UnreadableTag(this.reader, this.tagType, getTagId(), this.count, this.undefinedValue);
    }
}
