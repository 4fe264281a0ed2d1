package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.barcode.internal.util3.TypedBase;

/// <summary>
/// Represents a quantization tables of a scanned JPEG.
/// </summary>
/// <remarks>
/// Holds the 64 entries of a quantization table; they are read and
/// written in zig-zag-scan order.
/// </remarks>

public class QuantTable extends TypedBase
{
    /// <summary>
    /// The 64 table entries.
    /// </summary>
    public int[] values;

    /// <summary>
    /// Precision in the high four bits (0 = 8 bit, other = 16 bit) and
    /// table index in the low four bits.
    /// </summary>
    public byte precisionAndIndex;

    public final byte getPrecision()
    {
        // Precision is the high nibble: 0 means 8-bit entries, anything else 16-bit.
        return (byte)((precisionAndIndex & 255) >> 4);
    }

    public final void setPrecision(byte value)
    {
        // ORs the value into the high nibble without clearing it, so it is exact only while that
        // nibble is zero.
        precisionAndIndex = (byte)((precisionAndIndex & 255) | (value & 255) << 4);
    }

    /// <summary>
    /// Gets the index of the table.
    /// </summary>
    /// <value>The index.</value>
    public final byte getIndex()
    {
        return (byte)(precisionAndIndex & 255 & 15);
    }

    public final void setIndex(byte value)
    {
        // Keeps the precision nibble and replaces the index.
        precisionAndIndex = (byte)(precisionAndIndex & 255 & 240 | value & 255);
    }

    public static QuantTable createScaled(byte index, byte[] baseTable, int q, boolean optimize)
    {
        QuantTable table = new QuantTable();
        table.setIndex(index);
        // Precision starts at 0 and becomes 16 bit when an entry exceeds 255 without optimize.
        table.setPrecision((byte)0);

        // make table specific to this quality
        int[] target = new int[64];
        // Each entry becomes round(base*q/100), at least 1, e.g. base 16 and q 50 give 8, base 1
        // and q 10 give 1. The cap is 255 with optimize, else 65535. baseTable needs at least 64
        // entries and keeps its own order.
        for (int i = 0; i < 64; i++)
        {
            int value = (((baseTable[i] & 255) * q) + 50) / 100;
            if (value <= 0)
            {
                value = 1;
            }

            if (optimize)
            {
                if (value > 255)
                {
                    value = 255;
                }
            }
            else
            {
                if (value > 65535)
                {
                    value = 65535;
                }
                if (value > 255)
                {
                    table.setPrecision((byte)1);
                }
            }
            target[i] = value & 65535;
        }

        table.values = target;

        return table;
    }

    /// <summary>
    /// Reads the tables.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <returns>QuantTable[].</returns>
    public static QuantTable[] readTables(JpegInputStream reader)
    {
        GenericList2<QuantTable> list = new GenericList2<QuantTable>();

        int[] lenArr = new int[1];
        reader.readUint16(lenArr);
        int len = lenArr[0];
        // The length counts its own 2 bytes. Tables are read until the consumed count reaches it:
        // 65 bytes per 8-bit table and 129 per 16-bit one, e.g. length 67 holds one 8-bit table.
        int at_end = 2;
        while (at_end < len)
        {
            QuantTable table = new QuantTable();

            int[] headerArr = new int[1];
            reader.readUint8(headerArr);
            table.precisionAndIndex = (byte)headerArr[0]; at_end++;
            int[] target = new int[64];
            if ((table.getPrecision() & 255) == 0)
            {
                for (int i = 0; i < 64; i++)
                {
                    int[] valueArr = new int[1];
                    reader.readUint8(valueArr);
                    int value = valueArr[0]; at_end++;
                    // The i-th stored value goes to position ZigZag.getOrder()[i].
                    target[ZigZag.getOrder()[i]] = value & 65535;
                }
            }
            else
            {
                for (int i = 0; i < 64; i++)
                {
                    int[] valueArr = new int[1];
                    reader.readUint16(valueArr);
                    int value = valueArr[0]; at_end += 2;
                    target[ZigZag.getOrder()[i]] = value & 65535;
                }
            }

            table.values = target;
            // The copy shares the values array with the table read.
            list.add3(table.copy());
        }

        return list.toArray(new QuantTable[0]);
    }

    /// <summary>
    /// Writes the tables.
    /// </summary>
    /// <param name="writer">The writer.</param>
    /// <param name="tables">The tables.</param>
    static void writeTables(JpegOutputStream writer, QuantTable[] tables)
    {
        // 0xFF 0xDB is the DQT marker.
        writer.writeByte((byte)255);
        writer.writeByte((byte)219);
        int length = 2;
        QuantTable[] lengthTables = tables;
        int lengthCount = lengthTables.length;

        for (int i = 0; i < lengthCount; i++)
        {
            QuantTable t = lengthTables[i];
            // Each table adds 65 + 64*precision bytes, e.g. two 8-bit tables give 2+65+65 = 132.
            length = (65 + 64 * (t.getPrecision() & 255)) + (length & 65535);
        }

        writer.writeUInt16(length & 65535);

        QuantTable[] outTables = tables;
        int outCount = outTables.length;

        for (int i = 0; i < outCount; i++)
        {
            QuantTable t = outTables[i];
            writer.writeByte(t.precisionAndIndex);
            int[] b = t.values;

            if ((t.getPrecision() & 255) == 0)
            {

                for (int j = 0; j < 64; j++)
                {
                    // Entries are emitted in the zig-zag order that readTables reverses.
                    writer.writeByte((byte)b[ZigZag.getOrder()[j]]);
                }
            }
            else
            {

                for (int j = 0; j < 64; j++)
                {
                    writer.writeUInt16(b[ZigZag.getOrder()[j]]);
                }
            }
        }
    }

    public void copyTo(QuantTable other)
    {
        QuantTable target = (other == null) ? new QuantTable() : other;

        target.precisionAndIndex = precisionAndIndex;
        // The values array is shared, not cloned.
        target.values = values;
    }

    /// <summary>
    /// Gets the copy.
    /// </summary>
    /// <value>The copy.</value>
    public QuantTable copy() {
        QuantTable exprCopy = new QuantTable();
        copyTo(exprCopy);
        return exprCopy;
    }

    /// <summary>
    /// Gets the copy.
    /// </summary>
    /// <value>The copy.</value>
    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsContent(QuantTable qt2)
    {
        // Equal when the precision/index byte matches and the arrays are equal by
        // TypeHelper.equalsOrSame.
        return (qt2.precisionAndIndex == precisionAndIndex &&
                TypeHelper.equalsOrSame(qt2.values, values));
    }

    /**
     * Determines whether the specified <see cref="System.Object" /> is equal to this instance.
     *
     * @param obj The object to compare with the current object.
     *
     * @return <c>true</c> if the specified <see cref="System.Object" /> is equal to this instance; otherwise, <c>false</c>.
     *
     */
    @Override
    public boolean equals(Object obj)
    {
        if (TypeHelper.isSameReference(null, obj))
        {
            return false;
        }
        if (TypeHelper.isSameReference(this, obj))
        {
            return true;
        }
        if (!(obj instanceof QuantTable))
        {
            return false;
        }
        return equalsContent((QuantTable)obj);
    }

    /**
     * Determines whether two tables are equal.
     *
     * @param qt1 The first table.
     * @param qt2 The second table.
     *
     * @return <c>true</c> if the tables are equal; otherwise, <c>false</c>.
     *
     */
    public static boolean sameTable(QuantTable qt1, QuantTable qt2)
    {
        // qt1 must not be null; a null qt2 gives false.
        return qt1.equals(qt2);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((QuantTable)target);
    }
}
