/*
 * Recognizes and reads GIF application extensions (introducer 33, label 0xFF). parse reads a
 * 14-byte header and validates it. It then splits the 11 identifier bytes into an 8-character
 * ASCII identifier and a 3-byte authentication code, and gathers the following data sub-blocks
 * into an ApplicationExtension.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.ApplicationExtension;

public class ApplicationExtensionParser extends GifBlockParser {
    @Override
    public boolean matches(StreamSource streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buffer = new byte[2];
        // A match needs both bytes read; a short read yields false. The bytes come from the
        // current position, which this method does not restore.
        if (streamContainer.read(buffer) == buffer.length) {
            result = (buffer[0] == 33 && buffer[1] == (byte) 0xFF);
        }

        return result;
    }

    @Override
    public BlockWriter parse(StreamSource streamContainer, Palette globalPalette) {
        // 14 bytes: introducer, label, size byte, and the 11 identifier and code bytes.
        byte[] buffer = StreamUtils.readBytes(streamContainer, 14);

        if (buffer[0] != 33) {
            throw new CorruptFormatException("Extension introducer is unexpected for gif application " +
                    "extension block.");
        }

        if (buffer[1] != (byte) 0xFF) {
            throw new CorruptFormatException("Extension label is unexpected for gif application extension" +
                    " block.");
        }

        int blockSize = Byte.toUnsignedInt(buffer[2]);
        CodePageEncoding asciiEncoding = CodePageEncoding.getAscii();

        // A size other than 11 is accepted only when the 11 bytes equal the one identifier below
        // and the size is larger; the surplus, e.g. 1 byte for size 12, is skipped before the
        // sub-blocks.
        if (blockSize != 11) {
            String applicationIdentifier = asciiEncoding.decode(buffer, 3, 11);
            if (!applicationIdentifier.equals("ICCRGBG1012") || blockSize <= 11) {
                throw new CorruptFormatException("Block size is incorrect for gif application extension" +
                        " block.");
            } else {
                streamContainer.seek(blockSize - 11, 1);
            }
        }

        // The identifier is bytes 3 to 10 and the code is bytes 11 to 13 whichever branch ran
        // above.
        String applicationIdentifier = asciiEncoding.decode(buffer, 3, 8);
        byte[] authCode = new byte[3];
        System.arraycopy(buffer, 11, authCode, 0, 3);

        byte[] applicationBytes = StreamUtils.readDataBlocks(streamContainer);

        return new ApplicationExtension(applicationIdentifier, authCode, applicationBytes);
    }
}
