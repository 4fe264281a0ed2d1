/*
 * Decodes a numeric segment: a count read with the first count-bit width, then digits in groups of
 * three (10 bits), with a last group of two (7 bits) or one (4 bits); each digit indexes
 * Tables.alphanumericTable.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class NumericMode extends SegmentMode
{
    public NumericMode(int[] countBits)
    {
        super(countBits);

    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        state.dataSeen = true;
        var count = -1;

        if (bits.getRemainingBits() < countBitsTier1)
        {
            return -1;
        }

        count = bits.readInt(countBitsTier1);

        // For example a count of 7 reads two 10-bit groups, leaving 1 for a final 4-bit group, 24
        // bits in all; a group value of 123 appends the entries at 1, 2 and 3.
        while (count >= 3)
        {
            if (bits.getRemainingBits() < 10)
            {
                return -1;
            }
            var v = bits.readInt(10);
            // Values at or above 1000 cannot stand for three digits, so the segment is rejected.
            if (v >= 1000)
            {
                return -1;
            }
            state.buffer.append(Tables.alphanumericTable[v / 100]);
            state.buffer.append(Tables.alphanumericTable[(v / 10) % 10]);
            state.buffer.append(Tables.alphanumericTable[v % 10]);
            count -= 3;
        }
        if (count == 2)
        {
            if (bits.getRemainingBits() < 7)
            {
                return -1;
            }
            var v = bits.readInt(7);
            if (v >= 100)
            {
                return -1;
            }
            state.buffer.append(Tables.alphanumericTable[v / 10]);
            state.buffer.append(Tables.alphanumericTable[v % 10]);
        }
        else if (count == 1)
        {
            if (bits.getRemainingBits() < 4)
            {
                return -1;
            }
            var v = bits.readInt(4);
            if (v >= 10)
            {
                return -1;
            }
            state.buffer.append(Tables.alphanumericTable[v]);
        }
        return 0;
    }
}
