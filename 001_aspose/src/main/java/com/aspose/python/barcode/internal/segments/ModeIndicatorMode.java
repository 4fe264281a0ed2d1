/*
 * Reads the 4-bit QR mode indicator and returns the number of the mode to run next in the
 * decoder's table; 0000 and unknown patterns return -1 to end decoding.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class ModeIndicatorMode extends SegmentMode
{
    public ModeIndicatorMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        if (bits.getRemainingBits() < 4)
        {
            return -1;
        }

        // Mode indicator bits
        int token = bits.readInt2(4);
        switch (token)
        {
        case 0:
            return -1;
        case 0b0001:
            return 1;
        case 0b0010:
            return 2;
        case 0b0100:
            return 3;
        case 0b0011:
            return 5;
        case 0b0101:
            return 7;
        case 0b1000:
            return 4;
        case 0b1001:
            return 8;
        case 0b0111:
            // Buffered text is flushed under the old ECI value before EciMode replaces it.
            DecodingTables.flush(state);
            return 6;
        default:
            return -1;
        }
    }
}
