/*
 * Record holding an entry count, a flag word, a table, resource entries and padding, whose
 * computeSize derives the record's byte size from count, flags and entries. Sizing also writes the
 * padding field as a side effect, so getPadding reflects alignment only after a computeSize call.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public final class Block extends BaseRecord
{
    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    private short flags;

    public final short getFlags()
    {
        return flags;
    }

    public final void setFlags(short value)
    {
        flags = value;
    }

    private SystemArray table;

    public final SystemArray getTable()
    {
        return table;
    }

    public final void setTable(SystemArray value)
    {
        table = value;
    }

    private short reserved;

    public final short getReserved()
    {
        return reserved;
    }

    public final void setReserved(short value)
    {
        reserved = value;
    }

    private Resource[] entries;

    public final Resource[] getEntries()
    {
        return entries;
    }

    public final void setEntries(Resource[] value)
    {
        entries = value;
    }

    private byte[] padding;

    /**
     Padding to 4-byte boundary.
     */
    public final byte[] getPadding()
    {
        return padding;
    }

    public final void setPadding(byte[] value)
    {
        padding = value;
    }

    // Computes the size in bytes and allocates the padding needed for 4-byte alignment.
    public  int computeSize()
    {
        // Three fixed 4-byte fields form a 12-byte base before any per-item bytes are added.
        int size = 4;
        size += 4;
        size += 4;
        if (count > 0)
        {
            // 0x800 is tested before 0x4000, so a flag word with both bits set sizes each item at
            // 8 bytes. With neither bit set it is also 8, and only 0x4000 alone gives 4 bytes per
            // item.
            if ((flags & 0x800) > 0)
            {
                size += count * 8;
            }
            else if ((flags & 0x4000) > 0)
            {
                size += count * 4;
            }
            else
            {
                size += count * 8;
            }
        }

        if (entries != null && entries.length > 0)
        {
            // One byte per counted item is added whenever entries is non-null and non-empty.
            size += count;
        }

        // Example: count 3 with flags 0x4000 and entries present gives 12 + 12 + 3 = 27, so a
        // 1-byte padding array is allocated and 28 is returned. When the size is already aligned,
        // padding is left as it was.
        if ((size % 4) != 0)
        {
            padding = new byte[4 - (size % 4)];
            if (padding != null)
            {
                size += padding.length;
            }
        }

        return size;
    }
}
