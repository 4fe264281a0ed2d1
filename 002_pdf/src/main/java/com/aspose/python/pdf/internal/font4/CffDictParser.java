/*
 * Decodes a CFF DICT byte sequence into a map from operator code to the operand values that came
 * before it. readDict runs readEntry until the data is used up, and each call consumes one operand
 * or one operator. Operands gather in the shared operands list until an operator byte arrives;
 * that byte files the list under its code and starts a new list. Two-byte operators, which begin
 * with escape byte 12, are keyed as 1200 plus their second byte, and real operands are decoded
 * nibble by nibble in readReal.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

public class CffDictParser
{
    private static final short NIBBLE_DECIMAL = 0xa;
    private static final short NIBBLE_EXPONENT = 0xb;
    private static final short NIBBLE_EXPONENT_NEGATIVE = 0xc;
    private static final short NIBBLE_RESERVED = 0xd;
    private static final short NIBBLE_NEGATIVE = 0xe;
    private static final short NIBBLE_END = 0xf;

    private final byte[] data;
    private final IDictionary<Integer, IGenericList<Double>> dictionary;
    /**
     * Index of the next unread byte in data; only readByte advances it.
     */
    private int position;
    /**
     * The list object itself becomes the dictionary value, so after each operator it is replaced,
     * not cleared.
     */
    private GenericList<Double> operands;

    public CffDictParser(byte[] data)
    {
        this.operands = new GenericList<>();
        this.data = data;
        this.dictionary = new HashDictionary<>();
    }

    /**
     * Operands left after the last operator are never stored. A truncated entry makes readByte
     * index past the array end, which throws.
     */
    public IDictionary<Integer, IGenericList<Double>> readDict()
    {
        while (position < data.length)
        {
            // Read next operand or operator
            readEntry();
        }

        return dictionary;
    }

    private void readEntry()
    {
        byte[] b = new byte[5]; // at most buffer of size 5 is needed :)

        b[0] = readByte();
        if ((b[0] & 0xFF) >= 0 && (b[0] & 0xFF) <= 21)
        {
            if ((b[0] & 0xFF) == 12)
            {
                // Byte 12 followed by 0x07 is stored under key 1207.
                dictionary.addItem(1200 + (readByte() & 0xFF), operands);
            }
            else
            {
                dictionary.addItem(b[0] & 0xFF, operands);
            }
            operands = new GenericList<>();
        }
        else if ((b[0] & 0xFF) == 30)
        {
            operands.addItem(readReal());
        }
        else if ((b[0] & 0xFF) >= 32 && (b[0] & 0xFF) <= 246)
        {
            // One-byte integer: 0x8B (139) gives 0, 0x20 gives -107 and 0xF6 gives 107.
            operands.addItem((double) ((b[0] & 0xFF) - 139));
        }
        else
        {
            b[1] = readByte();
            if ((b[0] & 0xFF) >= 247 && (b[0] & 0xFF) <= 250)
            {
                // Bytes 0xF7 0x00 give 108; 0xFA 0xFF give 3*256+255+108 = 1131.
                operands.addItem((double) (((b[0] & 0xFF) - 247) * 256 + (b[1] & 0xFF) + 108));
            }
            else if ((b[0] & 0xFF) >= 251 && (b[0] & 0xFF) <= 254)
            {
                // Bytes 0xFB 0x00 give -108; 0xFE 0xFF give -1131.
                operands.addItem((double) (-1 * ((b[0] & 0xFF) - 251) * 256 - (b[1] & 0xFF) - 108));
            }
            else
            {
                b[2] = readByte();
                if ((b[0] & 0xFF) == 28)
                {
                    // The short cast sign-extends the 16-bit value, so bytes 0x1C 0xFF 0xFE give
                    // -2.
                    operands.addItem((double) (short) (((b[1] & 0xFF) << 8) | (b[2] & 0xFF)));
                }
                else
                {
                    b[3] = readByte();
                    b[4] = readByte();
                    if ((b[0] & 0xFF) == 29)
                    {
                        operands.addItem((double) (((b[1] & 0xFF) << 24) | ((b[2] & 0xFF) << 16) | ((b[3] & 0xFF) << 8) | (b[4] & 0xFF)));
                    }
                    else
                    {
                        // Lead bytes 22 to 27, 31 and 255 reach this point only after four more
                        // bytes have been consumed.
                        throw new ArgumentException2("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }
    }

    /**
     * Builds the number as text, high nibble first, and stops after the byte that holds the 0xF
     * end nibble. Bytes 0xE2 0xA2 0x5F produce the text -2.25 and so the value -2.25.
     */
    private double readReal()
    {
        boolean end = false;
        TextBuilder2 sb = new TextBuilder2();

        while (!end)
        {
            int octet = (((int) readByte()) & 0xFF);
            int[] nibbles = new int[2];
            nibbles[0] = (octet & 0xF0) >> 4;
            nibbles[1] = (octet & 0x0F);
            for (int i = 0; i < 2; i++)
            {
                if (nibbles[i] >= 0 && nibbles[i] <= 9)
                {
                    sb.append(ValueFormatter.intToCurrentString(nibbles[i]));
                }
                else
                {
                    switch (nibbles[i])
                    {
                        case NIBBLE_DECIMAL:
                            sb.append(".");
                            break;
                        case NIBBLE_EXPONENT:
                            sb.append("E");
                            break;
                        case NIBBLE_EXPONENT_NEGATIVE:
                            sb.append("E-");
                            break;
                        case NIBBLE_RESERVED:
                            throw new ArgumentException2("Reserved nibble value.");
                        case NIBBLE_NEGATIVE:
                            sb.append("-");
                            break;
                        case NIBBLE_END:
                            end = true;
                    }
                }
            }
        }

        return ValueFormatter.parseDoubleOrZero(sb.toString());
    }

    private byte readByte()
    {
        return data[position++];
    }
}
