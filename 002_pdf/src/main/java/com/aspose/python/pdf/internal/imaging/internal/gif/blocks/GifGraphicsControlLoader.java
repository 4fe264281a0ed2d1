/*
 * Parses a GIF graphic control extension (0x21 0xF9) as a fixed 8-byte record. It checks every
 * framing byte and passes the packed flags, the delay and the transparent colour index to a
 * GraphicControlExtension. No sub-block reader is needed because the size is fixed.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.errors.GifFormatException;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif2.GraphicControlExtension;

public class GifGraphicsControlLoader extends GifBlockLoader {

    @Override
    public boolean canLoad(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buffer = {0, 0};
        if (streamContainer.read(buffer) == buffer.length) {
            // Masking with 0xFF compares the unsigned values, which matches the signed byte casts
            // the other loaders use.
            result = (buffer[0] & 0xFF) == 0x21 && (buffer[1] & 0xFF) == 0xF9;
        }

        return result;
    }

    @Override
    public GifBlock load(OffsetStream stream, ColorPalette3 palette) {
        // The layout is introducer, label, size, packed flags, a 2-byte delay, the transparent
        // index and a zero terminator.
        byte[] buffer = GifIo.readBytes(stream, 8);
        byte packed;
        if ((buffer[0] & 0xFF) != 0x21) {
            throw new GifFormatException("Extension introducer is unexpected for graphics control block.");
        }

        if ((buffer[1] & 0xFF) != 0xF9) {
            throw new GifFormatException("Extension label is unexpected for graphics control block.");
        }

        // The size must be exactly 4, whereas the application extension accepts any size of 11 or
        // more.
        if ((buffer[2] & 0xFF) != 4) {
            throw new GifFormatException("Extension block size is unexpected for graphics control block.");
        }

        packed = buffer[3];

        // Read as an unsigned 16-bit value from bytes 4 and 5, so the range is 0 to 65535.
        int delayTime = ByteConverter.toUInt16(buffer, 4);
        // Kept as a raw signed byte, so index values above 127 look negative unless masked later.
        byte transparentColorIndex = buffer[6];

        // The terminator is checked inside the fixed read; a missing zero means the record is
        // malformed and loading fails.
        if ((buffer[7] & 0xFF) != 0) {
            throw new GifFormatException("Extension block terminator value is unexpected for graphics control block.");
        }

        return new GraphicControlExtension(packed, delayTime, transparentColorIndex);
    }
}
