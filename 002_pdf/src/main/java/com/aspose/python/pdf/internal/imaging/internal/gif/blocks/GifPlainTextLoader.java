/*
 * Parses a GIF plain text extension (0x21 0x01). It reads a fixed 15-byte header with the text
 * grid geometry, cell size and colour indexes, then collects the text sub-blocks through the
 * generic type 0 reader. Unlike the comment loader, it keeps the text as raw bytes in a
 * PlainTextExtension instead of decoding it.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.streams.ByteStreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.errors.GifFormatException;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif2.PlainTextExtension;

public class GifPlainTextLoader extends GifBlockLoader {

    @Override
    public boolean canLoad(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buffer = {0, 0};
        // At the end of the stream a short read leaves the result false.
        if (streamContainer.read(buffer) == buffer.length) {
            result = (buffer[0] & 0xFF) == 0x21 && (buffer[1] & 0xFF) == 0x01;
        }

        return result;
    }

    @Override
    public GifBlock load(OffsetStream stream, ColorPalette3 palette) {
        // The layout is introducer, label, size, four 16-bit grid values, cell width, cell height,
        // foreground index and background index.
        byte[] buffer = GifIo.readBytes(stream, 15);
        if ((buffer[0] & 0xFF) != 0x21) {
            throw new GifFormatException("Extension introducer is unexpected for plain text extension block.");
        }

        if ((buffer[1] & 0xFF) != 0x01) {
            throw new GifFormatException("Extension label is unexpected for plain text extension block.");
        }

        // The size must be exactly 12, the number of header bytes that follow the size field.
        if ((buffer[2] & 0xFF) != 12) {
            throw new GifFormatException("Extension block size is unexpected for plain text extension block.");
        }

        // The grid left, top, width and height come from bytes 3 to 10 as unsigned 16-bit values,
        // each from 0 to 65535.
        int left = ByteConverter.toUInt16(buffer, 3);
        int top = ByteConverter.toUInt16(buffer, 5);
        int width = ByteConverter.toUInt16(buffer, 7);
        int height = ByteConverter.toUInt16(buffer, 9);
        // Cell sizes and colour indexes stay as raw signed bytes, so values above 127 look
        // negative unless a consumer masks them.
        byte cellWidth = buffer[11];
        byte cellHeight = buffer[12];
        byte forecolorIndex = buffer[13];
        byte backcolorIndex = buffer[14];

        ByteStreamHandler handler = GifBlockFactory.createBlock(0);
        // The reader starts right after the 15-byte header, at the first text sub-block.
        byte[] textDataBytes = handler.readBytes(stream);
        return new PlainTextExtension(left, top, width, height, cellWidth, cellHeight, forecolorIndex, backcolorIndex, textDataBytes);
    }
}
