/*
 * Reads GIF plain text extensions (introducer 33, label 1) into TrailerBlock. parse reads the
 * 15-byte fixed header and rejects it if the introducer, label or size byte (12) differ. It
 * decodes the grid position and size as unsigned 16-bit values and the cell size and color indices
 * as single bytes, then collects the following data sub-blocks as the text.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.TrailerBlock;

public class PlainTextParser extends GifBlockParser {
    @Override
    public boolean matches(StreamSource streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buffer = new byte[2];
        // A short read yields false instead of an exception.
        if (streamContainer.read(buffer) == buffer.length) {
            result = (buffer[0] == 33 && buffer[1] == TrailerBlock.BLOCK_LABEL);
        }

        return result;
    }

    @Override
    public BlockWriter parse(StreamSource streamContainer, Palette globalPalette) {
        // TrailerBlock.DATA_SIZE (15) bytes cover introducer, label, size byte and the 12 data
        // bytes, so offsets 3 to 14 below are the data fields.
        byte[] buffer = StreamUtils.readBytes(streamContainer, TrailerBlock.DATA_SIZE);
        if (buffer[0] != 33) {
            throw new CorruptFormatException("Extension introducer is unexpected for plain text extension" +
                    " block.");
        }

        if (buffer[1] != TrailerBlock.BLOCK_LABEL) {
            throw new CorruptFormatException("Extension label is unexpected for plain text extension block.");
        }

        if (buffer[2] != TrailerBlock.BLOCK_SIZE) {
            throw new CorruptFormatException("Extension block size is unexpected for plain text " +
                    "extension block.");
        }

        int left = ByteConverter.toUInt16(buffer, 3);
        int top = ByteConverter.toUInt16(buffer, 5);
        int width = ByteConverter.toUInt16(buffer, 7);
        int height = ByteConverter.toUInt16(buffer, 9);
        byte cellWidth = buffer[11];
        byte cellHeight = buffer[12];
        byte foregroundColorIndex = buffer[13];
        byte backgroundColorIndex = buffer[14];

        // The text bytes go straight to the constructor, so setText's null and at-least-one-byte
        // checks are not applied to them.
        byte[] text = StreamUtils.readDataBlocks(streamContainer);

        return new TrailerBlock(left, top, width, height, cellWidth, cellHeight, foregroundColorIndex, backgroundColorIndex, text);
    }
}
