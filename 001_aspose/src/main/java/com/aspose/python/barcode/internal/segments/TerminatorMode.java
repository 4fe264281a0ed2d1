/*
 * Runs as Micro QR mode 0: ends decoding when the version's terminator bits are all zero,
 * otherwise maps the indicator 0 to 3 to modes 1 to 4; version 1 has no indicator and always goes
 * to numeric.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class TerminatorMode extends SegmentMode
{
    private int version;

    public TerminatorMode(int[] countBits, int version)
    {
        super(countBits);
        this.version = version;
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        // Only peeks, so the bits stay for the indicator; for version 3 it checks 7 bits, then
        // reads a 2-bit indicator where 2 selects byte mode.
        if (0 == bits.peekInt(DecodingTables.terminatorLengths[version - 1]))
        {
            return -1;
        }
        if (version == 1)
            return 1;
        int modeBits = DecodingTables.modeIndicatorBits[version - 1];
        if (bits.getRemainingBits() < modeBits)
        {
            return -1;
        }
        int next = bits.readInt(modeBits);

        switch (next)
        {
        case 0:
            return 1;
        case 1:
            return 2;
        case 2:
            return 3;
        case 3:
            return 4;
        default:
            return -1;
        }
    }
}
