/*
 * Reads GIF graphic control extensions into ExtensionBlock, checking the introducer, label, data
 * size and terminator of the fixed eight-byte layout that ExtensionBlock.write produces. matches
 * tests only the first two bytes. parse takes the flags from byte 3, the delay from bytes 4 and 5
 * and the transparent index from byte 6.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.ExtensionBlock;

public class GraphicsControlParser extends GifBlockParser {
    @Override
    public boolean matches(StreamSource streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buffer = new byte[2];
        if (streamContainer.read(buffer) == buffer.length) {
            // Bytes are compared as unsigned values, so 249 matches a label byte that is negative
            // as a signed Java byte.
            result = ((TypeChecks.toUnsignedLong(buffer[0], 6) == 33) && (TypeChecks.toUnsignedLong(buffer[1], 6) == 249));
        }

        return result;
    }

    @Override
    public BlockWriter parse(StreamSource streamContainer, Palette globalPalette) {
        // Reads exactly ExtensionBlock.BLOCK_SIZE (8) bytes, the whole block including its
        // terminator, so no sub-block loop is needed.
        byte[] buffer = StreamUtils.readBytes(streamContainer, ExtensionBlock.BLOCK_SIZE);
        if (buffer[0] != 33) {
            throw new CorruptFormatException("Extension introducer is unexpected for graphics control " +
                    "block.");
        }

        if (buffer[1] != ExtensionBlock.LABEL) {
            throw new CorruptFormatException("Extension label is unexpected for graphics control block.");
        }

        if (buffer[2] != ExtensionBlock.DATA_SIZE) {
            throw new CorruptFormatException("Extension block size is unexpected for graphics control block.");
        }

        // A nonzero byte here means more data than the fixed layout allows, and the block is
        // rejected.
        if (buffer[7] != 0) {
            throw new CorruptFormatException("Extension block terminator value is unexpected for graphics " +
                    "control block.");
        }

        byte flags = buffer[3];
        int delayTime = ByteConverter.toUInt16(buffer, 4);
        byte transparentColorIndex = buffer[6];

        // The raw flags are kept as read; ExtensionBlock's accessors decode them.
        return new ExtensionBlock(flags, delayTime, transparentColorIndex);
    }
}
