/*
 * Represents one tagged field: a tag, a count held in a long, and an optional data array. An entry
 * can be built from values, copied from another entry, or parsed from a byte record that starts
 * with a six-byte header. Equality, hashing and copying cover all three parts, and the data is
 * hashed byte by byte. Only access to data goes through the lock; tag and count are read and
 * written without it.
 */
package com.aspose.python.pdf.internal.imaging.internal.fields;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.UInt32Helper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;

public class FieldEntry implements DeepCloneable
{
    public static final int ENTRY_LENGTH = 10;
    /**
     * Header size for the byte constructor: the tag is read as unsigned 16 bits at offset 0 and
     * the count as unsigned 32 bits at offset 2.
     */
    private static final int HEADER_LENGTH = 6;

    private final Object lock = new Object();
    private int tag;
    public final int getTag()
    {
        return tag;
    }
    public final void setTag(int value)
    {
        tag = value;
    }

    private long count;
    public final long getCount()
    {
        return count;
    }
    public final void setCount(long value)
    {
        count = value;
    }

    private byte[] data;
    public final byte[] getData()
    {
        synchronized (lock)
        {
            return data;
        }
    }

    public final void setData(byte[] value)
    {
        synchronized (lock)
        {
            data = value;
        }
    }

    /**
     * Returns -1, not 0, when data is null, which keeps missing data apart from an empty array;
     * toBytes in this class writes 0 for the same case.
     */
    public final int getDataLength()
    {
        return getData() == null ? -1 : getData().length;
    }

    public FieldEntry()
    {
        tag = 0;
        count = 0;
        data = null;
    }

    /**
     * Clones the data array, so the new entry and its source never share it; tag and count are
     * plain values.
     */
    public FieldEntry(FieldEntry source)
    {
        if (source == null)
        {
            throw new ArgumentNullException("field");
        }

        tag = source.tag;
        count = source.count;
        data = source.data != null ? (byte[])source.data.clone() : null;
    }

    public FieldEntry(int tag, long count)
    {
        this(tag, count, null);
    }

    /**
     * Stores the given array by reference without copying it.
     */
    public FieldEntry(int tag, long count, byte[] data)
    {
        this.tag = tag;
        this.count = count;
        this.data = data;
    }

    /**
     * Parses a byte record: fewer than 6 bytes throws, exactly 6 bytes leave data null, and any
     * bytes after the header become data, so a 10-byte input gives a 4-byte data array.
     */
    public FieldEntry(byte[] fieldBytes)
    {
        if (fieldBytes == null)
        {
            throw new ArgumentNullException("fieldBytes");
        }
        if (fieldBytes.length < HEADER_LENGTH)
        {
            throw new ArgumentOutOfRangeException("fieldBytes must be >= " + HEADER_LENGTH + ".");
        }

        tag = ByteConverter.toUInt16(fieldBytes, 0);
        count = ByteConverter.toUInt32(fieldBytes, 2);

        if (fieldBytes.length > HEADER_LENGTH)
        {
            data = ByteArrayCopier.copyRange(fieldBytes, HEADER_LENGTH, fieldBytes.length - HEADER_LENGTH);
        }
    }

    /**
     * Null-aware equality: two nulls are equal, exactly one null is unequal, and otherwise
     * fieldEquals decides.
     */
    public static boolean areEqual(FieldEntry fieldA, FieldEntry fieldB)
    {
        if (ObjectHelper.referenceEquals(fieldA, null))
        {
            return ObjectHelper.referenceEquals(fieldB, null);
        }
        if (ObjectHelper.referenceEquals(fieldB, null))
        {
            return ObjectHelper.referenceEquals(fieldA, null);
        }
        return fieldA.fieldEquals(fieldB);
    }

    public static boolean notEqual(FieldEntry fieldA, FieldEntry fieldB)
    {
        return !areEqual(fieldA, fieldB);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldEntry))
        {
            return false;
        }
        final FieldEntry other = (FieldEntry)obj;
        return this.fieldEquals(other);
    }

    /**
     * Tag and count are compared by value and the data arrays through ByteArrayCopier.arrayEquals.
     */
    public final boolean fieldEquals(FieldEntry other)
    {
        return tag == other.tag && count == other.count && ByteArrayCopier.arrayEquals(data, other.data);
    }

    /**
     * Folds in the tag, then the count, then each data byte as 23*h + v, starting from 17; the
     * data is read under the lock while tag and count are not.
     */
    public int hashCode()
    {
        int hashCode = 17;
        hashCode = hashCode * 23 + TypeNameHelper.hashInt(tag);
        hashCode = hashCode * 23 + UInt32Helper.hashLong(count);
        synchronized (lock)
        {
            if (data != null)
            {
                for (byte value : data)
                {
                    hashCode = hashCode * 23 + ByteFormatter.toInt(value);
                }
            }
        }
        return hashCode;
    }

    public final FieldEntry copy()
    {
        return new FieldEntry(this);
    }

    /**
     * Writes tag, count and data length through typed ByteWriter appends. The data bytes are not
     * written, and a null array is written as length 0.
     */
    public final byte[] toBytes()
    {
        int dataLength;
        synchronized (lock)
        {
            dataLength = data == null ? 0 : data.length;
        }

        return new ByteWriter()
                .appendTyped(tag, 8)
                .appendTyped(count, 10)
                .appendTyped(dataLength, 9)
                .toByteArray();
    }

    public Object deepClone()
    {
        return copy();
    }
}
