/*
 * Holds the font settings of a label: five integer metrics, eight byte flags and a family name,
 * with byte-level read and write in two layouts. The full layout is 92 bytes, with 4-byte integers
 * and a 32-character name stored as zero-padded 2-byte chars. The compact layout is 50 bytes, with
 * 2-byte integers and a 32-byte single-byte name. A compact name containing bytes of 0x80 or above
 * is kept raw in familyBytes instead of family. equals and hashCode cover every field, with the
 * raw bytes compared by content.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Font;
import java.util.Arrays;

public class FontRecord {
    protected static final int NAME_LENGTH = 32;

    int size;
    int gap;
    int start;
    int end;
    int weight;

    byte italic;
    byte underline;
    byte strike;
    byte shadow;
    byte kerning;
    byte align;
    byte wrap;
    byte direction;

    String family;
    byte[] familyBytes;

    public FontRecord() {
    }

    /**
     * Copies field by field; familyBytes is shared with the source, not duplicated.
     */
    public FontRecord(FontRecord source) {
        size = source.size;
        gap = source.gap;
        start = source.start;
        end = source.end;
        weight = source.weight;
        italic = source.italic;
        underline = source.underline;
        strike = source.strike;
        shadow = source.shadow;
        kerning = source.kerning;
        align = source.align;
        wrap = source.wrap;
        direction = source.direction;
        family = source.family;
        familyBytes = source.familyBytes;
    }

    /**
     * Stores the point size negated, so TextFont uses its absolute value directly instead of
     * dividing a positive size by 1.2. Bold maps to weight 700 and italic to 1, and every other
     * flag is zero; a bold 12-point font gives size -12 and weight 700.
     */
    public FontRecord(Font source) {
        size = -source.getSize();
        gap = 0;
        start = 0;
        end = 0;
        weight = (source.getStyle() & Font.BOLD) != 0 ? 700 : 0;
        italic = (source.getStyle() & Font.ITALIC) != 0 ? (byte)1 : 0;
        underline = 0;
        strike = 0;
        shadow = 0;
        kerning = 0;
        align = 0;
        wrap = 0;
        direction = 0;
        family = source.getFamily();
        familyBytes = null;
    }

    /**
     * Reads the 92-byte full layout and always returns 92. The name is cut at its first NUL char,
     * or kept at all 32 chars when there is none.
     */
    int readFull(byte[] data, int offset) {
        int startOffset = offset;
        size = ByteUtils.readInt(data, offset);
        offset += 4;
        gap = ByteUtils.readInt(data, offset);
        offset += 4;
        start = ByteUtils.readInt(data, offset);
        offset += 4;
        end = ByteUtils.readInt(data, offset);
        offset += 4;
        weight = ByteUtils.readInt(data, offset);
        offset += 4;
        italic = data[offset++];
        underline = data[offset++];
        strike = data[offset++];
        shadow = data[offset++];
        kerning = data[offset++];
        align = data[offset++];
        wrap = data[offset++];
        direction = data[offset++];

        // 32 chars of 2 bytes each, so the name field spans 64 bytes.
        char[] chars = new char[NAME_LENGTH];
        for (int i = 0; i < NAME_LENGTH; i++, offset += 2)
            chars[i] = ByteUtils.readChar(data, offset);

        for (int i = 0; i < NAME_LENGTH; i++) {
            if (chars[i] == 0) {
                char[] str = new char[i];
                System.arraycopy(chars, 0, str, 0, str.length);
                chars = str;
                break;
            }
        }
        family = new String(chars);
        return offset - startOffset;
    }

    /**
     * 5 ints of 4 bytes, 8 single bytes and 64 name bytes: 20 + 8 + 64 = 92.
     */
    int fullSize() {
        return 5 * 4 + 8 + NAME_LENGTH * 2;
    }

    /**
     * Returns the offset just past the record, not the byte count. family must be non-null, and
     * names longer than 32 chars are cut to 32.
     */
    int writeFull(byte[] data, int offset) {
        ByteUtils.writeInt(data, offset, size);
        offset += 4;
        ByteUtils.writeInt(data, offset, gap);
        offset += 4;
        ByteUtils.writeInt(data, offset, start);
        offset += 4;
        ByteUtils.writeInt(data, offset, end);
        offset += 4;
        ByteUtils.writeInt(data, offset, weight);
        offset += 4;
        data[offset++] = italic;
        data[offset++] = underline;
        data[offset++] = strike;
        data[offset++] = shadow;
        data[offset++] = kerning;
        data[offset++] = align;
        data[offset++] = wrap;
        data[offset++] = direction;

        int count = family.length() < NAME_LENGTH ? family.length() : NAME_LENGTH;
        for (int i = 0; i < count; i++, offset += 2)
            ByteUtils.writeChar(data, offset, family.charAt(i));

        // Pads the rest of the 64-byte name field with zeros, so "Arial" writes 5 chars followed
        // by 27 zero chars (54 bytes).
        if (count < NAME_LENGTH)
            Arrays.fill(data, offset, offset + (NAME_LENGTH - count) * 2, (byte)0);

        offset += (NAME_LENGTH - count) * 2;
        return offset;
    }

    public int compactSize() {
        // 5 shorts (10 bytes), 8 flag bytes and 32 name bytes: 10 + 8 + 32 = 50.
        return 18 + NAME_LENGTH;
    }

    /**
     * Unlike readFull, the returned count depends on the name. It covers the 18 fixed bytes plus
     * the name bytes read up to and including the first NUL, or up to a byte of 0x80 or above,
     * which is not counted. "Arial" followed by NUL returns 18 + 6 = 24, and 32 non-zero ASCII
     * bytes return 50.
     */
    public int readCompact(byte[] data, int offset) {
        int startOffset = offset;
        size = ByteUtils.readShort(data, offset);
        offset += 2;
        gap = ByteUtils.readShort(data, offset);
        offset += 2;
        // Both start and end get the first short, and advancing by 4 skips the second short.
        start = end = ByteUtils.readShort(data, offset);
        offset += 4;
        weight = ByteUtils.readShort(data, offset);
        offset += 2;
        italic = data[offset++];
        underline = data[offset++];
        strike = data[offset++];
        shadow = data[offset++];
        kerning = data[offset++];
        align = data[offset++];
        wrap = data[offset++];
        direction = data[offset++];

        char[] chars = new char[NAME_LENGTH];
        int strStart = offset;
        for (int i = 0; i < chars.length; i++) {
            // Java bytes are signed, so any byte from 0x80 up reads as negative and switches the
            // name to raw-byte mode.
            if (data[offset] < 0) {
                chars = null;
                break;
            }
            chars[i] = (char)data[offset++];
            if (chars[i] == 0) {
                break;
            }
        }

        // Only the field matching the chosen mode is set; the other keeps whatever it held before,
        // which is null on a fresh record.
        if (chars != null) {
            for (int j = 0; j < NAME_LENGTH; j++) {
                if (chars[j] == 0) {
                    char[] str = new char[j];
                    for (int k = 0; k < j; k++)
                        str[k] = chars[k];
                    chars = str;
                    break;
                }
            }
            family = new String(chars);
        } else {
            // Raw mode rescans from the start of the name for a NUL within 32 bytes and copies the
            // bytes before it.
            int i;
            for (i = 0; i < NAME_LENGTH; i++) {
                if (data[strStart + i] == 0)
                    break;
            }
            familyBytes = new byte[i];
            for (int j = 0; j < familyBytes.length; j++) {
                familyBytes[j] = data[strStart + j];
            }
        }
        return offset - startOffset;
    }

    /**
     * Returns the offset just past the 50-byte record, not the byte count; start and end are
     * written here as separate shorts.
     */
    public int writeCompact(byte[] data, int offset) {
        int startOffset = offset;
        ByteUtils.writeShort(data, offset, (short)size);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short)gap);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short)start);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short)end);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short)weight);
        offset += 2;
        data[offset++] = italic;
        data[offset++] = underline;
        data[offset++] = strike;
        data[offset++] = shadow;
        data[offset++] = kerning;
        data[offset++] = align;
        data[offset++] = wrap;
        data[offset++] = direction;

        // familyBytes is copied unterminated and must not exceed 32 bytes. Otherwise the low byte
        // of each of the first 32 chars is written, plus a NUL if there is room. Later bytes of
        // the field keep their old contents.
        if (familyBytes != null) {
            System.arraycopy(familyBytes, 0, data, offset, familyBytes.length);
        } else {
            int i;
            for (i = 0; i < family.length() && i < NAME_LENGTH; i++)
                data[offset + i] = (byte) family.charAt(i);
            if (i < NAME_LENGTH)
            {
                data[offset + i] = 0;
                i++;
            }
        }

        offset += NAME_LENGTH;
        return offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FontRecord))
            return false;

        FontRecord other = (FontRecord) obj;
        if (size != other.size)
            return false;

        if (gap != other.gap)
            return false;

        if (start != other.start)
            return false;

        if (end != other.end)
            return false;

        if (weight != other.weight)
            return false;

        if (italic != other.italic)
            return false;

        if (underline != other.underline)
            return false;

        if (strike != other.strike)
            return false;

        if (shadow != other.shadow)
            return false;

        if (kerning != other.kerning)
            return false;

        if (align != other.align)
            return false;

        if (wrap != other.wrap)
            return false;

        if (direction != other.direction)
            return false;

        if (family != other.family && (family == null || other.family == null || !family.equals(other.family)))
            return false;

        // At this point all other fields already match, so the same array or both null makes the
        // records equal.
        if (familyBytes == other.familyBytes)
            return true;

        if (familyBytes == null || other.familyBytes == null)
            return false;

        if (familyBytes.length != other.familyBytes.length)
            return false;

        for (int i = 0; i < familyBytes.length; i++) {
            if (familyBytes[i] != other.familyBytes[i])
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the fixed fields with successive multipliers, so field order matters. The name and
        // the raw bytes are folded in when present, matching what equals compares.
        int hash = (((((((((((size * 11 + gap) * 13 + start) * 17 + end) * 19 + weight) * 23 + italic) * 29 + underline) * 31 + strike) * 39 + shadow) * 41 + kerning) * 43 + align) * 53 + wrap) * 11 + direction;

        if (family != null)
            hash = hash * 11 + family.hashCode();

        if (familyBytes != null) {
            for (int i = 0; i < familyBytes.length; i++) {
                hash = hash * 31 + familyBytes[i];
            }
        }

        return hash;
    }
}
