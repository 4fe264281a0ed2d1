package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class StructuredAppendMode extends SegmentMode
{
    // / Gets a value indicating the total number of symbols in the structured
    // append
    public int getTotalSymbols()
    {
        return totalSymbols;
    }

    private int totalSymbols;

    // / Gets a value indicating the index of symbol in the structure
    public int getSymbolIndex()
    {
        return symbolIndex;
    }

    private int symbolIndex;

    // Gets the parity for structured append
    public int getParity()
    {
        return parity;
    }

    private int parity;

    public StructuredAppendMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        state.dataSeen = true;

        // Requires 4 bits for sequence indicator and 4 bits for total sequence count
        if (bits.getRemainingBits() < 4)
        {
            return -1;
        }
        // The 0-based position of this symbol, 0..15.
        symbolIndex = bits.readInt(4);

        if (bits.getRemainingBits() < 4)
        {
            return -1;
        }
        // The field stores the count minus one, so 0..15 means 1..16 symbols.
        totalSymbols = bits.readInt(4) + 1;

        // And next 8 bits provide the parity
        if (bits.getRemainingBits() < 8)
        {
            return -1;
        }
        parity = bits.readInt(8);

        // Returns 0 to read the next mode indicator. The fields keep the last header read, because
        // one instance serves a whole decoder.
        return 0;
    }
}
