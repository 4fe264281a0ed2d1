/*
 * Reads an international-text chunk and keeps it only when its keyword is XMP_KEYWORD; otherwise
 * readData returns null. The body is copied into a buffer and parsed through an in-memory
 * ImageStream, which is disposed on every path.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.XmpPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging.internal.textio.TextReader;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class XmpChunkReader extends Chunk {

    private static final String XMP_KEYWORD = "XML:com.adobe.xmp";

    public XmpChunkReader() {
    }

    @Override
    public int getType() {
        return 1767135348;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        TextReader textReader = new TextReader(CodePageEncoding.getDefault());
        byte[] buffer = new byte[dataLength];
        stream.read(buffer, 0, buffer.length);
        ImageStream dataStream = new ImageStream(buffer);
        try {
            // The first 17 characters must equal XMP_KEYWORD exactly; a mismatch returns null,
            // which readChunk passes on.
            if (!XMP_KEYWORD.equals(textReader.readChars(dataStream, XMP_KEYWORD.length()))) {
                return null;
            }

            XmpPayload xmpPayload = new XmpPayload();
            // The readToken calls step through the fields after the keyword in order. The second
            // and third tokens are stored as text and language, and the rest are skipped.
            TextReader.readToken(dataStream);
            xmpPayload.setText(TextReader.readToken(dataStream));
            xmpPayload.setLanguage(TextReader.readToken(dataStream));
            TextReader.readToken(dataStream);
            TextReader.readToken(dataStream);
            // The character count is the buffer length minus the 17-character keyword minus 5. For
            // example, a 1000-byte body reads 978 characters, replacing the text set earlier.
            xmpPayload.setText(textReader.readChars(dataStream, buffer.length - XMP_KEYWORD.length() - 5));
            return xmpPayload;
        } finally {
            dataStream.dispose();
        }
    }
}
