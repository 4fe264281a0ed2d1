/*
 * Decodes a DICT byte array into a table that maps operator keys to the operand values before
 * them. parse calls readEntry until the buffer is consumed, and readEntry takes only as many bytes
 * as the first byte's range needs. Operands build up in one shared list, which is stored under the
 * operator that ends them and then replaced. Operands after the last operator are never stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.imaging.internal.fontio.NumberHelper;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

class CffDictParser {
    private final byte[] data;
    private int position;
    private final ObjectHashtable dictionary;
    /**
     * Holds the operands read since the last operator; each operator takes this list as its value.
     */
    private DoubleList operands = new DoubleList();

    private static final short DECIMAL_NIBBLE = 10;
    private static final short EXPONENT_NIBBLE = 11;
    private static final short NEGATIVE_EXPONENT_NIBBLE = 12;
    private static final short RESERVED_NIBBLE = 13;
    private static final short MINUS_NIBBLE = 14;
    private static final short END_NIBBLE = 15;

    CffDictParser(byte[] data) {
        this.data = data;
        this.dictionary = new ObjectHashtable();
    }

    /**
     * position is never reset, so a second call reads nothing and returns the same table.
     */
    ObjectHashtable parse() {
        while (this.position < data.length) {
            this.readEntry();
        }

        return dictionary;
    }

    private void readEntry() {
        byte[] bytes = new byte[5];
        bytes[0] = this.readByte();
        if ((bytes[0] & (char) 0xff) >= 0 &&
                (bytes[0] & (char) 0xff) <= 21) {
            // Operator: escape byte 12 introduces a two-byte operator, keyed as 1200 + second byte
            if ((bytes[0] & (char) 0xff) == 12) {
                this.dictionary.put(Integer.valueOf(1200 + (readByte() & (char) 0xff)), operands);
            } else {
                this.dictionary.put(Integer.valueOf(bytes[0]), operands);
            }

            // A new list is needed so later operands do not change the list just stored.
            operands = new DoubleList();
            return;
        } else if ((bytes[0] & (char) 0xff) == 30) {
            this.operands.add(this.readReal());
            return;
        }

        if ((bytes[0] & (char) 0xff) >= 32 &&
                (bytes[0] & (char) 0xff) <= 246) {
            // One-byte form: 139 gives 0, 32 gives -107 and 246 gives 107.
            this.operands.add((bytes[0] & (char) 0xff) - 139.0);
            return;
        }

        bytes[1] = this.readByte();

        if ((bytes[0] & (char) 0xff) >= 247 &&
                (bytes[0] & (char) 0xff) <= 250) {
            // Two-byte positive form: 247,0 gives 108 and 250,255 gives 3*256+255+108 = 1131.
            this.operands.add(((bytes[0] & (char) 0xff) - 247) * 256.0 +
                    (bytes[1] & (char) 0xff) + 108.0);
            return;
        }

        if ((bytes[0] & (char) 0xff) >= 251 &&
                (bytes[0] & (char) 0xff) <= 254) {
            // Mirror of the form above: 251,0 gives -108 and 254,255 gives -1131.
            this.operands.add(-1.0 * ((bytes[0] & (char) 0xff) - 251) * 256.0 -
                    (bytes[1] & (char) 0xff) - 108.0);
            return;
        }

        bytes[2] = this.readByte();

        if ((bytes[0] & (char) 0xff) == 28) {
            // The short cast sign-extends, so 0xFF,0xFF gives -1.
            this.operands.add((double) (short) ((bytes[1] & (char) 0xff) << 8 | bytes[2] & (char) 0xff));
            return;
        }

        bytes[3] = this.readByte();
        bytes[4] = this.readByte();

        if ((bytes[0] & (char) 0xff) == 29) {
            // Four big-endian bytes packed into an int, so a high bit of 1 yields a negative
            // value.
            this.operands.add((double) ((bytes[1] & (char) 0xff) << 24 | (bytes[2] & (char) 0xff) << 16 |
                    (bytes[3] & (char) 0xff) << 8 | bytes[4] & (char) 0xff));
            return;
        }
		
        // Reached for first bytes 22-27, 31 and 255, after five bytes have been read.
        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
    }

    // Reads a real number packed as nibbles, terminated by the end nibble
    private double readReal() {
        // Each byte gives two nibbles, high one first; bytes 0x1A 0x5F build "1.5" and then hit
        // the end nibble.
        boolean done = false;
        int[] nibbles;

        TextBuilder2 builder = new TextBuilder2();
        while (!done) {
            int b = this.readByte() & (char) 0xff;
            nibbles = new int[]{(b & 0xf0) >> 4, b & 0xf};
            for (int j = 0; j < 2; j++) {
                if (nibbles[j] >= 0 && nibbles[j] <= 9) {
                    builder.append(FormatUtil.formatInt(nibbles[j]));
                    continue;
                }

                // Nibbles above 9 map to text pieces for the number; only 13 is rejected.
                switch (nibbles[j]) {
                    case DECIMAL_NIBBLE:
                        builder.append(".");
                        break;
                    case EXPONENT_NIBBLE:
                        builder.append("E");
                        break;
                    case NEGATIVE_EXPONENT_NIBBLE:
                        builder.append("E-");
                        break;
                    case RESERVED_NIBBLE:
                        throw new ArgumentException("Reserved nibble value.");
                    case MINUS_NIBBLE:
                        builder.append("-");
                        break;
                    case END_NIBBLE:
                        done = true;
                        break;
                }
            }
        }

        // The built text, such as "1.5" or "2E-3", is parsed as a double.
        return NumberHelper.parseDouble(builder.toString());
    }

    private byte readByte() {
        // Any entry cut off by the end of the buffer throws here, not with an index error.
        if (position < 0 || position >= data.length) {
            throw new ArgumentException("Unexpected end of DICT data.");
        }

        return data[position++];
    }
}
