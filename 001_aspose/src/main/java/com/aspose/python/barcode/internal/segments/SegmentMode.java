package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

public abstract class SegmentMode
{
    protected int countBitsTier1;
    protected int countBitsTier2;
    protected int countBitsTier3;
    protected int countBitsTier4;

    /**
     * countBits needs at least four entries: numeric, alphanumeric, byte and Kanji count lengths.
     * A negative entry marks that mode unavailable.
     */
    public SegmentMode(int[] countBits)
    {
        countBitsTier1 = countBits[0];
        countBitsTier2 = countBits[1];
        countBitsTier3 = countBits[2];
        countBitsTier4 = countBits[3];
    }

    /**
     * Decodes one segment and returns the identifier of the next mode, or -1 to
     * stop decoding.
     */
    public abstract int decode(BitBuffer bits, DecodeState state);
}
