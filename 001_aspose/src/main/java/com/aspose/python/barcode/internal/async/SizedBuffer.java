/*
 * Fixed-size byte array whose first two bytes hold a type code, with the remaining bytes free for
 * data. Bytes are read and written by raw index, and toString, equals and hashCode all work on the
 * whole array.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.pngchunks.ChunkType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SizedBuffer {
    private byte[] data;

    public SizedBuffer(int type, int size) {
        // Sizes below 2 are rejected, since the header alone needs two bytes.
        if (size < 2)
            throw new ArgumentOutOfRangeException("size is too small");

        // The type occupies the first two bytes, low byte first.
        data = new byte[size];
        // For type 300, data[0] gets (byte)300, which is 44, and data[1] is derived from 300 >> 8,
        // which is 1.
        data[0] = (byte)type;
        data[1] = NumberUtil.toByte(type >> 8, 9);
    }

    public SizedBuffer(int type)
    {
        this(type, 32);
    }

    /**
     * Rebuilds the two header bytes into one value: data[0] plus data[1] shifted left by 8.
     */
    public int getCount() { return NumberUtil.toInt(data[0], 6) + (NumberUtil.toInt(data[1], 6) << 8); }
    public int getCapacity() { return SystemArray.wrap(data).length(); }

    public byte getByte(int index) {
        return data[index];
    }
    /**
     * The index covers the whole array, so writing at 0 or 1 changes the type header.
     */
    public void setByte(int index, byte value) {
        data[index] = value;
    }

    public String toString() {
        // Only the low header byte selects the ChunkType name; the high byte is not used here.
        String text = EnumFormatter.formatName(ChunkType.class, NumberUtil.toInt(data[0], 6));
        int length = SystemArray.wrap(data).length();

        // Prints the total length, header included, then the bytes after the header separated by
        // commas; for example, a size-4 buffer holding 7 and 9 prints name:4:{7,9}.
        text = StringHelper.concatAll(new String[] { text, ":", DigitFormat.format(length), ":{" });

        for (int i = 2; i < length; i++) {
            int value = NumberUtil.toInt(data[i], 6);
            text = StringHelper.concatAll(new String[] { text, DigitFormat.format(value) });

            if (i < length - 1)
                text = StringHelper.concatAll(new String[] { text, "," });
        }

        text = StringHelper.concatAll(new String[] { text, "}" });
        return text;
    }

    public boolean equals(Object comparand) {
        SizedBuffer other = NumberUtil.tryCast(comparand, SizedBuffer.class);
        // Buffers of different length never match, and the header bytes are compared too, so the
        // types must agree.
        if (other == null || SystemArray.wrap(other.data).length() != SystemArray.wrap(data).length())
            return false;

        byte[] bytes = other.data;
        for (int i = 0; i < SystemArray.wrap(data).length(); i++) {
            if (NumberUtil.toInt(bytes[i], 6) != NumberUtil.toInt(data[i], 6))
                return false;
        }

        return true;
    }

    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < SystemArray.wrap(data).length(); i++)
            hash += NumberUtil.toInt(data[i], 6) + i;

        return hash;
    }
}
