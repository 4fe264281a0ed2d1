/*
 * Models one TIFF directory entry: a 16-bit tag, a type code, a value count and a value whose
 * storage and reading are left to subclasses. The static read method takes the tag, type and count
 * from the stream, asks TiffDataTypeFactory for a matching subclass and lets that subclass read
 * its value. The write method emits the same three fields in the same order and then the value.
 * Entries sort by tag through compareTo, and copy builds a new subclass instance through
 * newInstance and carries over the tag.
 */
package com.aspose.python.pdf.internal.tiff3;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imageexceptions.ImageCropException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imageexceptions.ImageOptionsException;
import com.aspose.python.pdf.internal.imaging5.SizeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.tiff4.UndefinedEntry;
import com.aspose.python.pdf.internal.tiffdata.TiffDataTypeFactory;
import com.aspose.python.pdf.internal.tiffenums.TiffDataTypes;
import com.aspose.python.pdf.internal.exif2.ExifTags;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public abstract class TiffDataType implements Comparable
{
    /**
     * Set by the constructor, again by read after the factory builds the entry, and by copyTagTo;
     * compareTo and write read it directly.
     */
    private int tag;

    protected TiffDataType(int tag)
    {
        this.tag = tag;
    }

    public abstract long getCount();

    public int getTag()
    {
        return this.tag;
    }

    public int getTagId()
    {
        return TypeHelper.castToInt(this.tag, 8);
    }

    public abstract int getType();

    public long getDataSize()
    {
        return SizeHelper.toDataSize(getDataLength());
    }

    public abstract long getDataLength();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean needsOffset()
    {
        // True whenever the count is above zero, so an entry with zero values is the only case
        // that reports no offset.
        return TypeHelper.castToLong(getCount(), 10) > 0L;
    }

    /**
     * True for tags from 32768 upward when read as an unsigned 16-bit value.
     */
    boolean isExtendedTag()
    {
        return TypeHelper.castObjectToUInt16(Integer.valueOf(this.tag), 8) >= 32768;
    }

    public static TiffDataType read(TiffStreamWriter stream)
    {
        if (stream == null)
            throw new ArgumentNullException2("dataStream");

        final TiffStreamWriter dataStream = stream;
        int tag = 0;
        try
        {
            // Each entry starts with its tag, its type and its value count.
            tag = dataStream.readUShort();

            int type = dataStream.readUShort();

            long count = dataStream.readUInt();

            TiffDataType dataType = TiffDataTypeFactory.create(type, tag);
            if (dataType == null)
            {
                // When the factory has no class for this type and tag, the next 32-bit value is
                // read as a length, and the entry is kept as an UndefinedEntry built from the
                // stream, count and length.
                long length = dataStream.readUInt();
                dataType = new UndefinedEntry(stream, type, tag, count, length);
            }

            // The tag is assigned here as well, so every entry carries the tag read from the
            // stream whatever the factory set.
            dataType.tag = tag;

            // UndefinedEntry already received the stream, count and length in its constructor, so
            // readValue runs only for factory-built types.
            if (!TypeHelper.isInstanceOf(dataType, UndefinedEntry.class))
                dataType.readValue(stream, count);

            return dataType;

        }
        catch (RuntimeException e)
        {
            // The tag starts at 0, so a failure before the first read reports tag 0. Any
            // RuntimeException is rethrown as ImageException, keeping the original message text.
            throw new ImageException(StringHelper.concat(new String[] { "Unable to read values for ", Int32.toString(TypeHelper.castObjectToInt(Integer.valueOf(tag), 8)), " tag. Message : ", e.getMessage() }));
        } 
    }

    @Override
    public int compareTo(Object obj)
    {
        if (!TypeHelper.isInstanceOf(obj, TiffDataType.class))
            throw new ImageOptionsException("Expected TiffDataType type.");

        TiffDataType other = (TiffDataType)obj;
        // Orders entries by ascending tag: tags 256 and 257 give -1, so a sorted list of entries
        // is in tag order.
        return TypeHelper.castToInt(this.tag, 8) - TypeHelper.castToInt(other.tag, 8);
    }

    public TiffDataType copy()
    {
        // Only the tag is copied here; the value of the copy is whatever the subclass's
        // newInstance sets.
        TiffDataType copy = newInstance();
        copyTagTo(copy);
        return copy;
    }

    public void write(TiffStreamWriter stream, long offset)
    {
        if (stream == null)
            throw new ArgumentNullException2("dataStream");

        try
        {
            // Written in the same order that read consumes it: tag, type and count, then the value
            // through writeValue with the given offset.
            stream.writeUShort(this.tag);
            stream.writeUShort(getType());
            stream.writeUInt(getCount());
            writeValue(stream, offset);
        }
        catch (RuntimeException e)
        {
            throw new ImageCropException(StringHelper.concat(new String[] { "Unable to Write values for ", EnumBase.getName(TiffDataTypes.class, getType()), " Message : ", e.getMessage() }));

        }
    }

    public abstract long readLength(TiffStreamWriter stream);

    protected abstract void readValue(TiffStreamWriter stream, long count);

    protected abstract void writeValue(TiffStreamWriter stream, long offset);

    @Override
    public String toString()
    {
        String value = null;

        Object obj = getValue();
        // Array values are shown in braces with every item but the last followed by a comma and a
        // space, so the values 1, 2 and 3 give {1, 2, 3}.
        if (TypeHelper.isInstanceOf(obj, SystemArray.class))
        {
            TextBuilder2 builder = new TextBuilder2();
            builder.appendChar('{');
            SystemArray items = TypeHelper.cast(obj, SystemArray.class);
            for (int i = 0; i < items.getLength(); ++i)
                if (i < items.getLength() - 1)
                    builder.appendFormat("{0}, ", new Object[] { items.getValue(i) });
                else
                {
                    // The last item has no trailing separator.
                    builder.append(items.getValue(i));
                }
            builder.appendChar('}');
            value = builder.toString();
        }
        else if (getValue() != null)
        {
            value = getValue().toString();
        }

        return StringHelper.concat(new String[] { "Tag: ", EnumBase.getName(ExifTags.class, getTagId()), " Type: ", EnumBase.getName(TiffDataTypes.class, getType()), " Count: ", Int64.toString(getCount()), " Value: ", value });
    }

    protected void copyTagTo(TiffDataType copy)
    {
        copy.tag = this.tag;
    }

    protected abstract TiffDataType newInstance();
}
