/*
 * Writes a text chunk from two strings, converting their characters to bytes with ArrayCopier
 * around a single zero byte after the type code.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The class represent the text chunk for a PNG Dataset.
 */
public class TextChunk extends Chunk {


    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String value) {
        keyword = value;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    @Override
    protected byte[] buildData() {
        // Each char counts as two bytes, so text "ab" with keyword "k" gives 4 + 4 + 1 + 2 = 11
        // bytes. Both strings must be non-null, since length() is called on each.
        int textLength = text.length() * 2;
        int keywordLength = keyword.length() * 2;
        byte[] result = new byte[4 + textLength + 1 + keywordLength]; /*textChunkType, text + 0, keyword*/
        BigEndianConverter.writeUInt(ChunkType.TYPE_TEXT, result, 0);
        int offset = 4;
        ArrayCopier.charsToBytes(StringHelper.toCharArray(text), 0, result, offset, textLength);
        // The offset now sits just past the text bytes, where the separator is placed before the
        // keyword.
        offset += textLength;
        result[offset++] = 0; /*null*/
        ArrayCopier.charsToBytes(StringHelper.toCharArray(keyword), 0, result, offset, keywordLength);
        return result;
    }
}
