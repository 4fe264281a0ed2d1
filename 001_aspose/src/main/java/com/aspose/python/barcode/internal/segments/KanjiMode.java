/*
 * Decodes a Kanji segment: each 13-bit value is unpacked into a two-byte code, decoded with the
 * Shift_JIS charset, and the resulting char is appended to the buffer.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

class KanjiMode extends SegmentMode
{
    public KanjiMode(int[] countBits)
    {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bits, DecodeState state)
    {
        state.dataSeen = true;

        // A negative count length means Kanji mode is unavailable for this version
        if (countBitsTier4 < 0)
        {
            return -1;
        }

        if (bits.getRemainingBits() < countBitsTier4)
        {
            return -1;
        }

        int count = bits.readInt(countBitsTier4);
        for (int x = 0; x < count; x++)
        {
            if (bits.getRemainingBits() < 13)
            {
                return -1;
            }

            int value = bits.readInt(13);
            // The quotient by 0xC0 becomes the high byte and the remainder the low byte; for
            // example 193 gives 0x101, which is below 0x1F00, so 0x8140 is added to make bytes
            // 0x82 and 0x41.
            value = (value / 0xC0 << 8) + value % 0xC0;

            if (value < 0x1F00)
            {
                value += 0x8140;
            }
            else
            {
                value += 0xC140;
            }

            byte[] sjisBytes = new byte[] { (byte) (value >> 8), (byte) value };
            state.buffer.append(Encoding.getEncoding("shift_jis").getChars(sjisBytes)[0]);
        }

        return 0;
    }
}
