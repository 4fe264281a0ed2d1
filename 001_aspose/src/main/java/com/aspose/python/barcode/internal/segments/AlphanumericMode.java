package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

/**
 * Decodes one alphanumeric segment: each pair of characters is packed into 11 bits, and an odd
 * last character into 6 bits.
 */
class AlphanumericMode extends SegmentMode
{

    public AlphanumericMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        state.dataSeen = true;
        // A negative count length means alphanumeric mode is unavailable for this version, so the
        // segment is rejected.
        if (countBitsTier2 < 0)
        {
            return -1;
        }
        if (bits.getRemainingBits() < countBitsTier2)
        {
            return -1;
        }
        var count = bits.readInt(countBitsTier2);
        var data = state.buffer;

        // If FNC1 signal arrived and we are in FNC1 state, then parse out FNC1
        // characters
        // that need to be passes as-is. The easiest way to do that is to put parsed
        // characters into an intermediate buffer
        if (state.fnc1Active)
        {
            data = new MutableText();
        }

        while (count > 1)
        {
            if (bits.getRemainingBits() < 11)
            {
                return -1;
            }
            // Pair value is first * 45 + second. Example: v = 1000 gives table index 22, then
            // index 10 (22 * 45 + 10 = 1000).
            var v = bits.readInt(11);
            if (v / 45 >= Tables.alphanumericTable.length)
            {
                return -1;
            }
            data.append(Tables.alphanumericTable[v / 45]);
            data.append(Tables.alphanumericTable[v % 45]);
            count -= 2;
        }
        if (count == 1)
        {
            if (bits.getRemainingBits() < 6)
            {
                return -1;
            }
            var v = bits.readInt(6);
            if (v >= Tables.alphanumericTable.length)
            {
                return -1;
            }
            data.append(Tables.alphanumericTable[v]);
        }

        // If FNC1 signal arrived, then we just parsed a part of FNC1 data into an
        // intermediate buffer. Now we need to do a special
        // processing of them and append to the main buffer
        if (state.fnc1Active)
        {
            appendWithFnc1(state.buffer, data);
        }

        return 0;
    }

    /**
     * A lone '%' becomes <GS> (0x1D) and "%%" becomes one literal '%'. Example: "A%%B%C" gives
     * "A%B", then <GS>, then "C".
     */
    protected static void appendWithFnc1(MutableText data, MutableText fnc1Data)
    {
        int index = 0;
        // Stops one short of the end so index + 1 is always readable. A single leftover last
        // character is handled after the loop.
        while (index < fnc1Data.getLength() - 1)
        {
            char c = fnc1Data.getChar(index);
            if (c == '%')
            {
                if (fnc1Data.getChar(index + 1) == '%')
                {
                    data.append('%');
                    index += 2;
                }
                else
                {
                    // Instead of starting count symbol we just put decoder-conventional <GS>
                    // character that identifies FNC1 in data stream
                    data.append((char) 0x1D);
                    index++;
                }
            }
            else
            {
                data.append(c);
                index++;
            }
        }

        // If we have remaining element, it can be only latest codeword in the sequence
        // and in the data
        if (index < fnc1Data.getLength())
        {
            char c = fnc1Data.getChar(index);

            // Again check if this is the percent of the FNC1
            if (c == '%')
            {
                data.append((char) 0x1D);
            }
            else
            {
                data.append(c);
            }
        }
    }
}
