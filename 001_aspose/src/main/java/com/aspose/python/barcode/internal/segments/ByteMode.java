/*
 * Decodes a byte segment: a count read with the third count-bit width, then that many 8-bit values
 * appended to the buffer as chars 0 to 255.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

public class ByteMode extends SegmentMode
{
    public ByteMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        state.dataSeen = true;
        // A -1 in the count table means this version has no byte mode, so decoding stops.
        if (countBitsTier3 < 0)
        {
            return -1;
        }

        if (bits.getRemainingBits() < countBitsTier3)
        {
            return -1;
        }
        int count = bits.readInt(countBitsTier3);

        for (int x = 0; x < count; x++)
        {
            if (bits.getRemainingBits() < 8)
            {
                return -1;
            }
            char c = (char) bits.readInt(8);
            state.buffer.append(c);
        }
        return 0;
    }
}
