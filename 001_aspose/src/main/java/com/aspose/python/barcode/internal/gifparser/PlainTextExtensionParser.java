/*
 * Recognises and decodes GIF plain text extension blocks. It uses the LABEL, BLOCK_SIZE and
 * TOTAL_SIZE constants of PlainTextExtension, so it stays in step with PlainTextExtension.write.
 * matches consumes two bytes. createWriter expects the stream back at the introducer, reads the
 * fixed 15-byte header, checks the introducer, label and size, then reads the text sub-blocks into
 * a PlainTextExtension.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif2.PlainTextExtension;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// parser for Plain Text Extensions.
/// </summary>
public class PlainTextExtensionParser extends BlockParser {
    @Override
    public boolean matches(ImageStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] buffer = new byte[2];
        // If fewer than two bytes remain, the result is false.
        if (streamContainer.read(buffer) == buffer.length) {
            // extension introducer followed by the plain text label
            result = NumberUtil.toInt(buffer[0], 6) == NumberUtil.toInt((byte) 0x21, 6) && NumberUtil.toInt(buffer[1], 6) == NumberUtil.toInt(PlainTextExtension.LABEL, 6);
        }

        return result;
    }

    @Override
    public BlockWriter createWriter(ImageStream streamContainer, PaletteAccess palette) {
        // TOTAL_SIZE covers indices 0 to 14; the text is read separately afterwards.
        byte[] buffer = BlockIo.readBytes(streamContainer, NumberUtil.toInt(PlainTextExtension.TOTAL_SIZE, 6));
        if (NumberUtil.toInt(buffer[0], 6) != NumberUtil.toInt((byte) 0x21, 6)) {
            throw new UnsupportedFormatException("Extension introducer is unexpected for plain text extension block.");
        }

        if (NumberUtil.toInt(buffer[1], 6) != NumberUtil.toInt(PlainTextExtension.LABEL, 6)) {
            throw new UnsupportedFormatException("Extension label is unexpected for plain text extension block.");
        }

        // Any block size other than 12 is rejected outright; the extra bytes are not skipped.
        if (NumberUtil.toInt(buffer[2], 6) != NumberUtil.toInt(PlainTextExtension.BLOCK_SIZE, 6)) {
            throw new UnsupportedFormatException("Extension block size is unexpected for plain text extension block.");
        }

        // Offsets follow the write order: four two-byte values at 3, 5, 7 and 9, then cell width,
        // cell height, foreground and background color at 11 to 14.
        int left = ByteConverter.readUShort(buffer, 3);
        int top = ByteConverter.readUShort(buffer, 5);
        int width = ByteConverter.readUShort(buffer, 7);
        int height = ByteConverter.readUShort(buffer, 9);
        byte cellWidth = buffer[11];
        byte cellHeight = buffer[12];
        byte foregroundColor = buffer[13];
        byte backgroundColor = buffer[14];
        byte[] text = BlockIo.readBlocks(streamContainer);

        return new PlainTextExtension(left, top, width, height, cellWidth, cellHeight, foregroundColor, backgroundColor, text);
    }
}
