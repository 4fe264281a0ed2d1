/*
 * Code page on top of MultiByteCodePage. convertCodePoint rewrites a code in a one-element array,
 * and initCharMap marks lead bytes. Two-byte codes first pass through fixed remappings, then a
 * byte arithmetic step. The result is accepted only when both bytes fall in 0xA1–0xFE.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

public class ShiftJisCodePage extends MultiByteCodePage
{
    public ShiftJisCodePage()
    {
        super(51932, 932);
    }

    // Converts a Shift-JIS code to its EUC-JP form in place; returns false when it has none.
    @Override
    protected boolean convertCodePoint(int[] txt)
    {
        if (txt[0] >= 256)
        {
            // Codes 64064 to 64587 are moved before the arithmetic. The first block shifts by
            // fixed offsets or maps to fixed values; the rest use an offset picked from the low
            // byte. For example, 64092 (0xFA5C) has low byte 92 and becomes 64092 - 3356 = 60736
            // (0xED40).
            if (txt[0] >= 64064 && txt[0] <= 64587)
            {
                if (txt[0] >= 64064 && txt[0] <= 64091)
                {
                    if (txt[0] <= 64073)
                    {
                        txt[0] -= 2897;
                    }
                    else if (txt[0] >= 64074 && txt[0] <= 64083)
                    {
                        txt[0] -= 29430;
                    }
                    else if (txt[0] >= 64084 && txt[0] <= 64087)
                    {
                        txt[0] -= 2907;
                    }
                    else if (txt[0] == 64088)
                    {
                        txt[0] = 34698;
                    }
                    else if (txt[0] == 64089)
                    {
                        txt[0] = 34690;
                    }
                    else if (txt[0] == 64090)
                    {
                        txt[0] = 34692;
                    }
                    else if (txt[0] == 64091)
                    {
                        txt[0] = 34714;
                    }
                }
                else if (txt[0] >= 64092 && txt[0] <= 64587)
                {
                    byte b = (byte) txt[0];

                    if ((b & 0xFF) < 92)
                    {
                        txt[0] -= 3423;
                    }
                    else if ((b & 0xFF) >= 128 && (b & 0xFF) <= 155)
                    {
                        txt[0] -= 3357;
                    }
                    else
                    {
                        txt[0] -= 3356;
                    }
                }
            }

            // For 0x889F: high byte 136 is at most 159, so 136 - 0x71 = 23, and doubled plus one
            // gives 47. Low byte 159 is above 158, so it becomes 33 and the high byte 48. That
            // yields 0x3021 | 0x8080 = 0xB0A1, which passes the range check.
            byte b1 = (byte) (txt[0] >> 8);
            byte b2 = (byte) txt[0];
            b1 = (byte) ((((((b1 & 0xFF) - (((b1 & 0xFF) > 159 ? 0xB1 : 0x71) & 0xFF)) & 0xFF) << 1) + 1) & 0xFF);

            if ((b2 & 0xFF) > 158)
            {
                b2 = (byte) ((b2 & 0xFF) - 126);
                b1++;
            }
            else
            {
                // For 0x8140 this branch gives high byte 33 and low byte 64 - 31 = 33, so the
                // result is 0xA1A1.
                if ((b2 & 0xFF) > 126)
                {
                    b2 = (byte) (b2 - 1);
                }

                b2 = (byte) ((b2 & 0xFF) - 31);
            }

            txt[0] = (((b1 & 0xFF) << 8) | (b2 & 0xFF)) | 0x00008080;

            if (((txt[0] & 0x0000FF00) < 0x0000A100) || ((txt[0] & 0x0000FF00) > 0x0000FE00) || ((txt[0] & 0x000000FF) < 0x000000A1) || ((txt[0] & 0x000000FF) > 0x000000FE))
            {
                return false;
            }
        }
        else if (txt[0] >= 0x000000A1 && txt[0] <= 0x000000DF)
        {
            // Single bytes 0xA1–0xDF gain 0x8E as a high byte, so 0xB1 becomes 0x8EB1.
            txt[0] = (txt[0] | 0x00008E00);
        }
        else if (txt[0] >= 0x00000081 && (txt[0] != 0x000000A0 && txt[0] != 0x000000FF))
        {
            // Fails for other single bytes from 0x81 up; 0xA0, 0xFF and everything below 0x81 pass
            // unchanged.
            return false;
        }

        return true;
    }

    @Override
    protected void initCharMap(char[] charMap)
    {
        // Sets 0xFFFE at 0xA1–0xFE and at 0x8E, the values convertCodePoint can place in the high
        // byte.
        for (int i = 0x000000A1; i <= 0x000000FE; i++)
        {
            charMap[i] = 0x0000FFFE;
        }

        charMap[0x0000008E] = 0x0000FFFE;
    }
}
