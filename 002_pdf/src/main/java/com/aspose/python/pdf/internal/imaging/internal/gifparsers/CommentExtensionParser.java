/*
 * Recognizes GIF comment extensions (introducer 33, label 0xFE) and turns their data sub-blocks
 * into a CommentExtension holding the text decoded as ASCII. parse reads the two leading bytes
 * again and checks them itself, so it expects the stream to be positioned at the introducer.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.CommentExtension;

public class CommentExtensionParser extends GifBlockParser {
    @Override
    public boolean matches(StreamSource streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buffer = new byte[2];
        // A stream with fewer than two bytes left is reported as no match rather than an error.
        if (streamContainer.read(buffer) == buffer.length) {
            result = (buffer[0] == 33 && buffer[1] == (byte) 0xFE);
        }

        return result;
    }

    @Override
    public BlockWriter parse(StreamSource streamContainer, Palette globalPalette) {
        byte[] buffer = StreamUtils.readBytes(streamContainer, 2);
        if (buffer[0] != 33) {
            throw new CorruptFormatException("Extension introducer is unexpected for gif comment block.");
        }

        if (buffer[1] != (byte) 0xFE) {
            throw new CorruptFormatException("Extension label is unexpected for gif comment block.");
        }

        byte[] data = StreamUtils.readDataBlocks(streamContainer);

        // The collected bytes are decoded in one call; an empty run gives an empty comment.
        String comment = CodePageEncoding.getAscii().decode(data, 0, data.length);

        return new CommentExtension(comment);
    }
}
