/*
 * Reads and writes a text record with a 40-byte fixed part (origin point, character count, string
 * offset, mode, rectangle, glyph offset) plus separately placed string bytes and an optional int
 * table. The two offsets are added to baseOffset to locate the string and the table, and unicode
 * selects UTF-16LE instead of ISO-8859-1. computeSize estimates the bytes writeTo uses.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class StringRecord extends BarcodeResult {
    
    public int readFrom(byte[] array, int offset, int baseOffset, boolean unicode) throws BarcodeRuntimeException {
        int result = offset;
        origin = ByteUtils.readPoint(array, offset);
        offset += 8;
        int length = ByteUtils.readInt(array, offset);
        offset += 4;
        int stringOffset = ByteUtils.readInt(array, offset);
        offset += 4;
        this.mode = ByteUtils.readInt(array, offset);
        offset += 4;
        this.bounds = ByteUtils.readRect(array, offset);
        offset += 16;
        int glyphOffset = ByteUtils.readInt(array, offset);
        offset += 4;
        
        int position = baseOffset + stringOffset;
        if (unicode) {
            try {
                // Two bytes per character, so a length of 3 copies 6 bytes; if UTF-16LE is
                // unavailable, the chars are rebuilt pairwise with readChar.
                data = copyRange(array, position, length * 2);
                text = new String(array, position, length * 2, "UTF-16LE");
                position += length * 2;
            } catch(UnsupportedEncodingException ex) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++, position += 2)
                    chars[i] = ByteUtils.readChar(array, position);
                text = new String(chars);
            }
        } else {
            data = copyRange(array, position, length);
            text = new String(array, position, length, StandardCharsets.ISO_8859_1);
            position += length;
        }
        // Zero means no table, matching the 0 that writeTo stores when values is null.
        if (glyphOffset > 0) {
            position = baseOffset + glyphOffset;
            // Mode bit 0x2000 doubles the count: a length of 4 reads 8 ints.
            values = new int[(this.mode & 0x2000) != 0 ? 2 * length : length];
            for (int i = 0; i < values.length; i++, position += 4) {
                values[i] = ByteUtils.readInt(array, position);
            }
        }
        
        // Counts from the record start to the end of the last thing read, string or table.
        return position - result;
    }
    
    public int computeSize(boolean unicode, int maxlen) {
        //Offset of data
        int result = unicode ? 40 + ByteUtils.alignTo2(maxlen) - maxlen : 40;
        if (values != null)
            //Include gap and attached values
            return ByteUtils.alignTo4(result + (text.length() * (unicode ? 2 : 1))) + (values.length * 4);
        else
            //Just data
            return result + (text.length() * (unicode ? 2 : 1));
    }
    
    public int writeTo(byte[] array, int offset, int baseOffset, boolean unicode) {
        int result = offset;
        ByteUtils.writePoint(array, offset, origin);
        offset += 8;
        ByteUtils.writeInt(array, offset, text.length());
        offset += 4;
        // The string goes right after the fixed part, at 40 + baseOffset, raised by alignTo2 for
        // unicode.
        int stringOffset = 40 + baseOffset;
        byte[] data = null;
        if (unicode) {
            try {
                data = text.getBytes("UTF-16LE");
                stringOffset = ByteUtils.alignTo2(stringOffset); //We need to align for unicode strings
            } catch (Exception ex) {
            }
        } else {
            // Latin-1 output reuses the stored bytes, while the count written earlier is
            // text.length().
            data = this.data;
        }
        // The table follows the string, rounded by alignTo4; 0 signals that there is none.
        int glyphOffset = values != null ? ByteUtils.alignTo4(stringOffset + data.length) : 0;
        ByteUtils.writeInt(array, offset, stringOffset);
        offset += 4;
        ByteUtils.writeInt(array, offset, mode);
        offset += 4;
        ByteUtils.writeRect(array, offset, bounds);
        offset += 16;
        ByteUtils.writeInt(array, offset, glyphOffset);
        offset += 4;
        System.arraycopy(data, 0, array, offset, data.length);
        offset += data.length;
        if (glyphOffset > 0) {
            // Converts the absolute glyph offset back into an index measured from this record's
            // start.
            offset = glyphOffset - baseOffset + result;
            for (int i = 0; i < values.length; i++, offset += 4) {
                ByteUtils.writeInt(array, offset, values[i]);
            }
        }
        return offset;
    }
}
