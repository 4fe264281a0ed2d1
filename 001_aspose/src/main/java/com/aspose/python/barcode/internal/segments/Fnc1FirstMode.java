package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class Fnc1FirstMode extends SegmentMode
{
    public Fnc1FirstMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        // The purpose of FNC1 being in the beginning of the message is to signal that
        // the symbols follow
        // industry application conventions (GS1 or ISO/IEC 15418 standards)

        // Therefore mark the buffer with FNC1 so that additional layers of the stack
        // (external to the decoder)
        // know what are the next steps to take with symbols. We mark it with special
        // <FNC1> string because
        // the decoder doesn't know exactly which application FNC1 mode is used

        state.buffer.append("<FNC1>");
        // Reads no bits. The flag makes later alphanumeric segments translate '%' into <GS>.
        // Returning 0 hands control back to the mode indicator reader.
        state.fnc1Active = true;
        return 0;
    }
}
