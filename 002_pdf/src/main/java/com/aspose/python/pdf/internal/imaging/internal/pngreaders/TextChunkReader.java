/*
 * Splits a text chunk at its first zero byte into a keyword and a text value, decoding both with
 * the default code page.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TextPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class TextChunkReader extends Chunk {

    TextChunkReader() {
    }

    @Override
    public int getType() {
        return 1950701684;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        TextPayload payload = new TextPayload();
        byte[] bytes = new byte[dataLength];
        stream.read(bytes, 0, bytes.length);
        int nullIndex;
        // Scans for the first zero byte; nullIndex ends equal to the array length when there is
        // none.
        for (nullIndex = 0; nullIndex < bytes.length && (bytes[nullIndex] & 0xff) != 0; ++nullIndex) {

        }

        // An empty chunk gives an empty keyword and an empty text.
        if (dataLength == 0) {
            payload.setKeyword(StringHelper.EMPTY);
            payload.setText(StringHelper.EMPTY);
        } else {
            payload.setKeyword(CodePageEncoding.getDefault().getString(bytes, 0, nullIndex));
            // Example: the bytes of Title, a zero, then Hi give keyword Title and text Hi. With no
            // zero byte the whole body becomes the keyword and the text is empty.
            payload.setText(nullIndex < bytes.length ? CodePageEncoding.getDefault().getString(bytes, nullIndex + 1, bytes.length - nullIndex - 1) : StringHelper.EMPTY);
        }

        return payload;
    }
}
