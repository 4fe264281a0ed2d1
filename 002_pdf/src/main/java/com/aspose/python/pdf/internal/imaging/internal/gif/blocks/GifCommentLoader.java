/*
 * Recognizes and parses a GIF comment extension (0x21 0xFE). load checks the two header bytes,
 * then reads the data sub-blocks that follow through the generic reader type 0 from
 * GifBlockFactory. It decodes all the collected bytes with the default code page into the string
 * of a CommentExtension.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.streams.ByteStreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.errors.GifFormatException;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif2.CommentExtension;

public class GifCommentLoader extends GifBlockLoader {

    @Override
    public boolean canLoad(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buffer = {0, 0};
        // A short read at the end of the stream leaves the result false.
        if (streamContainer.read(buffer) == buffer.length) {
            result = buffer[0] == (byte) 0x21 && buffer[1] == (byte) 0xFE;
        }

        return result;
    }

    @Override
    public GifBlock load(OffsetStream stream, ColorPalette3 palette) {

        // A comment extension has no fixed block-size field, so only the introducer and label are
        // read and the data sub-blocks follow at once.
        byte[] buffer = GifIo.readBytes(stream, 2);
        if (buffer[0] != (byte) 0x21) {
            throw new GifFormatException("Extension introducer is unexpected for gif comment block.");
        }

        if (buffer[1] != (byte) 0xFE) {
            throw new GifFormatException("Extension label is unexpected for gif comment block.");
        }

        // Type 0 is the same reader the plain text loader uses and that application extensions get
        // when unrecognized.
        ByteStreamHandler handler = GifBlockFactory.createBlock(0);
        byte[] commentDataBytes = handler.readBytes(stream);
        // The whole byte array is decoded, so bytes from every sub-block end up in one string.
        String comment = CodePageEncoding.getDefault().getString(commentDataBytes, 0, commentDataBytes.length);
        return new CommentExtension(comment);
    }
}
