/*
 * Holds an ordered list of FieldEntry items behind a private lock. It compares and hashes
 * collections by their entries, deep-copies them, and writes a byte summary of them. Accessors,
 * hashCode, copy and toBytes hold the lock while they read the list. copy and deepClone rebuild
 * each entry through FieldEntry.copy. toBytes writes each entry's tag, count and data length, but
 * not its data bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.fields;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ListEquality;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class FieldCollection implements DeepCloneable
{

    /**
     * Per-instance monitor held only for the length of each call, so a list obtained from
     * getFields is used outside it.
     */
    private final Object lock = new Object();
    private ObjectList<FieldEntry> fields = new ObjectList<FieldEntry>();

    public final ObjectList<FieldEntry> getFields()
    {
        synchronized (lock)
        {
            return fields;
        }
    }

    public final int size()
    {
        synchronized (lock)
        {
            return fields.size();
        }
    }

    public FieldCollection()
    {
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through this
     * collection; a null list is rejected rather than replaced by an empty one.
     */
    public FieldCollection(ObjectList<FieldEntry> fields)
    {
        if (fields == null)
        {
            throw new ArgumentNullException("fields");
        }

        this.fields = fields;
    }

    public final FieldEntry getField(int index)
    {
        synchronized (lock)
        {
            return fields.get_Item(index);
        }
    }

    public final void setField(int index, FieldEntry value)
    {
        synchronized (lock)
        {
            fields.set_Item(index, value);
        }
    }

    /**
     * Null-aware equality: two nulls are equal, exactly one null is unequal, and otherwise the two
     * lists are compared with ListEquality.listsEqual.
     */
    public static boolean areEqual(FieldCollection headerA, FieldCollection headerB)
    {
        if (ObjectHelper.referenceEquals(headerA, null))
        {
            return ObjectHelper.referenceEquals(headerB, null);
        }
        if (ObjectHelper.referenceEquals(headerB, null))
        {
            return ObjectHelper.referenceEquals(headerA, null);
        }
        return headerA.fieldsEqual(headerB);
    }

    public static boolean notEqual(FieldCollection headerA, FieldCollection headerB)
    {
        return !areEqual(headerA, headerB);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldCollection))
        {
            return false;
        }

        FieldCollection other = (FieldCollection)obj;
        return this.fieldsEqual(other);
    }

    public final boolean fieldsEqual(FieldCollection other)
    {
        return ListEquality.listsEqual(fields, other.fields);
    }

    /**
     * Starts at 17 and folds each entry in as 23*h + entryHash, so order matters and an empty list
     * hashes to 17; one entry hashing to 5 gives 23*17+5 = 396. A null entry in the list makes
     * this throw NullPointerException.
     */
    public int hashCode()
    {
        int hashCode = 17;
        synchronized (lock)
        {
            if (fields != null)
            {
                for (int i = 0; i < fields.size(); i++)
                {
                    hashCode = 23 * hashCode + fields.get_Item(i).hashCode();
                }
            }
        }
        return hashCode;
    }

    /**
     * Fills a new list with FieldEntry copies under the lock; since FieldEntry.copy clones the
     * data array, the result shares neither the list nor any data array with this collection.
     */
    public final FieldCollection copy()
    {
        ObjectList<FieldEntry> fieldsCopy = new ObjectList<FieldEntry>();

        synchronized (lock)
        {
            for (int i = 0; i < fields.size(); i++)
            {
                fieldsCopy.addItem(fields.get_Item(i).copy());
            }
        }
        return new FieldCollection(fieldsCopy);
    }

    /**
     * Writes a 16-bit entry count, then for each entry its tag cast to short, its count cast to
     * long and its data length cast to int; the entries' data bytes are not written.
     */
    public final byte[] toBytes()
    {
        ByteArrayBuffer fieldBytes;
        synchronized (lock)
        {
            if (fields == null)
            {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Fields is null.");
            }

            final int fieldsLength = fields.size();
            // Caps the count at 65535 so it fits in 16 bits: with 70000 entries the stored count
            // is 65535 and only the first 65535 entries are written, and the short cast keeps
            // 65535 as the bit pattern 0xFFFF.
            final int count = MathUtils.min(65535, fieldsLength) & 0xffff;

            fieldBytes = new ByteArrayBuffer(ByteConverter.getBytes((short) count));
            for (int i = 0; i < count; i++)
            {
                FieldEntry field = fields.get_Item(i);
                fieldBytes.append(ByteConverter.getBytes((short) field.getTag()));
                fieldBytes.append(ByteConverter.getBytes((long) field.getCount()));
                // getDataLength returns -1 for an entry with no data, and that -1 is the value
                // written here.
                fieldBytes.append(ByteConverter.getBytes((int) field.getDataLength()));
            }
        }
        return fieldBytes.toBytes();
    }

    public Object deepClone()
    {
        return copy();
    }
}
