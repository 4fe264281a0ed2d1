package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

/**
 * The 3-bit mode indicator of rMQR, mapped to the mode ids registered in RmqrDecoder.
 */
class RmqrModeIndicatorMode extends SegmentMode
{
    public RmqrModeIndicatorMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        if (bits.getRemainingBits() < 3)
        {
            return -1;
        }

        // 000 is the terminator and stops decoding.
        switch (bits.readInt2(3))
        {
        case 0b001:
            return 1;
        case 0b010:
            return 2;
        case 0b011:
            return 3;
        case 0b100:
            return 4;
        case 0b101:
            return 7;
        case 0b110:
            return 8;
        // Flushes before the ECI segment, as for QR.
        case 0b111:
            DecodingTables.flush(state);
            return 6;
        default:
            return -1;
        }
    }
}
