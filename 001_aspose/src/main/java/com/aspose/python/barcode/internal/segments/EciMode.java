/*
 * Reads an ECI designator into state.eciValue and starts an empty buffer, so later text is
 * converted by that value at flush.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class EciMode extends SegmentMode
{
    public EciMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        if (bits.getRemainingBits() < 8)
        {
            return -1;
        }
        int value = 0;
        // The leading bits pick the width: 0 gives 7 bits, 10 gives 14 bits, 11 gives 21 bits.
        if (0 == bits.readInt(1))
        {
            value = bits.readInt(7);
        }
        else if (0 == bits.readInt(1))
        {
            value = bits.readInt(14);
        }
        else
        {
            value = bits.readInt(21);
        }
        state.eciValue = value;
        state.buffer = new MutableText();
        return 0;
    }
}
