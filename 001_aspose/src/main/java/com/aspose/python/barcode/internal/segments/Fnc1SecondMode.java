package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class Fnc1SecondMode extends SegmentMode
{
    public Fnc1SecondMode(int[] countBits)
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
        // The 8-bit application indicator that follows the mode indicator.
        int fnc1ID = bits.readInt(8);

        // Values up to 99 are written as numbers, larger ones stand for a character
        // offset by 100
        String formattedFnc1ID = DigitFormat.format(fnc1ID);
        // Example: 37 stays "37", while 165 becomes the char with code 65 ('A'). The marker then
        // reads <FNC1>(A).
        if (0x63 < fnc1ID)
        {
            formattedFnc1ID = StringHelper.concat2("", NumberUtil.charToString((char) (fnc1ID - 100)));
        }
        // Mark the buffer with <FNC1> followed by the application indicator in
        // parentheses
        state.fnc1Active = true;
        state.buffer
                .append(StringHelper.concatAll(new String[] { "<FNC1>(", formattedFnc1ID, ")" }));

        return 0;
    }
}
