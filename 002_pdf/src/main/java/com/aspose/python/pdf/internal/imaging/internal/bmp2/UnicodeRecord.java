/*
 * Text record with 32-bit fields whose text and per-character values sit at offsets counted from
 * recordStart. read parses a 40-byte header: point, character count, text offset, flags, rectangle
 * and values offset. It then jumps to those offsets to load the text (UTF-16LE or one byte per
 * character) and the 32-bit values. It returns the distance from start to wherever reading ended.
 * write emits the same header, places the text after it and the values at the next four-byte
 * boundary, and size reports the length of that layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Text record with 32-bit fields and a rectangle, holding either
 * UTF-16LE or raw encoded text.
 */

public final class UnicodeRecord extends DataRecord {

    public UnicodeRecord() {
    }

    public int read(byte[] buffer, int start, int recordStart, boolean recordIsUnicode) throws FormatException2 {
        int pos = start;
        location = ByteCodec.readPoint(buffer, pos);
        pos += 8;
        int charCount = ByteCodec.readInt(buffer, pos);
        pos += 4;
        int textOffset = ByteCodec.readInt(buffer, pos);
        pos += 4;
        flags = ByteCodec.readInt(buffer, pos);
        pos += 4;
        bounds = ByteCodec.readRectangle(buffer, pos);
        pos += 16;
        int valOffset = ByteCodec.readInt(buffer, pos);
        pos += 4;

        // The text is located by its offset from recordStart, not by the position after the
        // header.
        pos = recordStart + textOffset;
        if (recordIsUnicode) {
            try {
                // In the Unicode case each character takes two bytes; charCount 3 reads 6 bytes.
                textBytes = copyRange(buffer, pos, charCount * 2);
                text = new String(buffer, pos, charCount * 2, "UTF-16LE");
                pos += charCount * 2;
            } catch (UnsupportedEncodingException e) {
                // Fallback that decodes the same bytes two at a time through ByteCodec.readChar.
                char[] chars = new char[charCount];
                for (int i = 0; i < charCount; i++, pos += 2) {
                    chars[i] = ByteCodec.readChar(buffer, pos);
                }
                text = new String(chars);
            }
        } else {
            textBytes = copyRange(buffer, pos, charCount);
            // Non-Unicode text maps each byte to one character through ISO-8859-1.
            text = new String(buffer, pos, charCount, StandardCharsets.ISO_8859_1);
            pos += charCount;
        }

        // A values offset of zero means there are no values, which is also what write produces
        // when values is null.
        if (valOffset > 0) {
            pos = recordStart + valOffset;
            // flag 0x2000 doubles the number of values
            values = new int[(flags & 0x2000) != 0 ? (charCount * 2) : (charCount)];
            for (int i = 0; i < values.length; i++, pos += 4) {
                values[i] = ByteCodec.readInt(buffer, pos);
            }
        }
        // The result depends on where the offsets pointed, not only on the header length.
        return pos - start;
    }

    public int size(boolean recordIsUnicode, int textBytes) {
        // In Unicode mode an odd textBytes adds one padding byte to the 40-byte header; textBytes
        // 5 gives 41.
        int size = (recordIsUnicode ?
                40 + ByteCodec.roundUpTo2(textBytes) - textBytes : 40);
        if (values != null) {
            // With values, the text end is rounded up to four bytes before adding four bytes per
            // value. For example, 40 plus 3 Unicode characters gives 46, rounded to 48, plus 3
            // values gives 60.
            return ByteCodec.roundUpTo4(size + text.length() * (recordIsUnicode ? 2 : 1)) + values.length * 4;
        } else {
            return size + text.length() * (recordIsUnicode ? 2 : 1);
        }
    }

    public int write(byte[] bytes, int start, int recordStart, boolean recordIsUnicode) {
        int pos = start;
        ByteCodec.writeIntPoint(bytes, pos, location);
        pos += 8;
        // The count written is text.length(), in chars, even in the non-Unicode case where
        // textBytes supplies the stored bytes.
        ByteCodec.writeInt(bytes, pos, text.length());
        pos += 4;

        // The text is placed 40 bytes after recordStart, just past the header, rounded to an even
        // offset in Unicode mode.
        int off = 40 + recordStart;
        byte[] strBytes = null;
        if (recordIsUnicode) {
            try {
                strBytes = text.getBytes("UTF-16LE");
                off = ByteCodec.roundUpTo2(off);
            } catch (Exception e) {
                // assume this never happens
            }
        } else {
            strBytes = textBytes;
        }

        // Values go at the first four-byte boundary after the text; zero marks that there are
        // none.
        int vOff = (values != null ? ByteCodec.roundUpTo4(off + strBytes.length) : 0);

        ByteCodec.writeInt(bytes, pos, off);
        pos += 4;
        ByteCodec.writeInt(bytes, pos, flags);
        pos += 4;
        ByteCodec.writeIntRectangle(bytes, pos, bounds);
        pos += 16;
        ByteCodec.writeInt(bytes, pos, vOff);
        pos += 4;

        System.arraycopy(strBytes, 0, bytes, pos, strBytes.length);

        pos += strBytes.length;
        if (vOff > 0) {
            // vOff counts from recordStart, so subtracting recordStart and adding start gives the
            // buffer index.
            pos = vOff - recordStart + start;
            for (int i = 0; i < values.length; i++, pos += 4) {
                ByteCodec.writeInt(bytes, pos, values[i]);
            }
        }
        // Returns the absolute end position, unlike read, which returns a length.
        return pos;
    }
}
