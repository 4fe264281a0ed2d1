/*
 * Splits a text chunk body at its first zero byte into a keyword and a text, both decoded as
 * Latin-1.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.TextData;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

class TextChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1950701684;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        TextData chunkData = new TextData();
        byte[] data = new byte[this.length];
        stream.read(data, 0, data.length);
        // Keyword and text are separated by a zero byte.
        int zeroIndex;
        // The loop stops at the first zero or at the end; for the bytes a, b, 0, c, d, zeroIndex
        // is 2, so the keyword is "ab" and the text is "cd".
        for (zeroIndex = 0; zeroIndex < data.length && data[zeroIndex] != (byte) 0; zeroIndex++) {
        }
        CodePageEncoding latin1 = CodePageEncoding.getLatin1();
        chunkData.setKeyword(latin1.getString(data, 0, zeroIndex));
        // With no zero byte, zeroIndex equals the length, so the whole body becomes the keyword
        // and the text is empty.
        chunkData.setText(zeroIndex < data.length ? latin1.getString(data, zeroIndex + 1, (data.length - zeroIndex) - 1) : "");
        return chunkData;
    }
}
