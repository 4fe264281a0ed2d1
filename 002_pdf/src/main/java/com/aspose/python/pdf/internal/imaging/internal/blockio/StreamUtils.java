/*
 * Reads and writes three-byte RGB palettes and length-prefixed data blocks on stream wrappers,
 * throwing CorruptFormatException when a stream yields fewer bytes than needed. The static methods
 * share no state. The data-block writer emits runs of at most 255 bytes, each preceded by its
 * length byte, and ends with a zero byte. The reader first scans those lengths to size its result,
 * then rewinds and copies the bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.blockio;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.arrayhelpers.ArrayUtil;

public class StreamUtils {
    private final static int bytesPerColor = 3;

    public static Palette readPalette(StreamSource stream, int paletteSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (paletteSize <= 0) {
            throw new NotSupportedException("palSize");
        }

        // Each entry takes three bytes, so 256 entries need 768 bytes.
        int bytesCount = bytesPerColor * paletteSize;
        int[] palette = ArrayUtil.createIntArray(paletteSize);
        byte[] buffer = new byte[bytesCount];

        // A single read call must return every byte; a short read is treated as a corrupt file
        // rather than retried.
        int readBytes = stream.read(buffer);
        if (bytesCount != readBytes) {
            throw new CorruptFormatException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int i = 0; i < paletteSize; i++) {

            // The & 0xFF turns signed Java bytes into 0..255 channel values.
            int red = buffer[bytesPerColor * i] & 0xFF;
            int green = buffer[(bytesPerColor * i) + 1] & 0xFF;
            int blue = buffer[(bytesPerColor * i) + 2] & 0xFF;
            palette[i] = ColorHelper.toArgb(ColorHelper.createColor(red, green, blue));
        }

        return new ColorPalette(palette);
    }

    public static void writePalette(StreamSource stream, Palette palette) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        int[] colors = palette.getEntries();

        byte[] data = new byte[colors.length * bytesPerColor];
        int index = 0;

        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            // Keeps bits 16-23, 8-15 and 0-7 of each entry and drops any alpha byte, giving the
            // same three-byte layout that readPalette expects.
            byte red = (byte) ((color >> 16) & 0xFF);
            byte green = (byte) ((color >> 8) & 0xFF);
            byte blue = (byte) (color & 0xFF);

            data[index++] = (byte) red;
            data[index++] = (byte) green;
            data[index++] = (byte) blue;
        }

        stream.write(data);
    }

    public static byte[] readBytes(StreamSource streamContainer, int count) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] result = new byte[count];
        // As with palettes, one read call must fill the whole buffer or the data counts as
        // corrupt.
        if (streamContainer.read(result) != count) {
            throw new CorruptFormatException("Cannot load data. There is not enough bytes to read from stream.");
        }

        return result;
    }

    public static void writeDataBlocks(byte[] data, StreamSource streamContainer) {
        writeDataBlocks(data, streamContainer.toByteStream());
    }

    public static void writeDataBlocks(byte[] data, ByteStream stream) {
        if (data != null) {
            int count;
            // For example, 600 bytes go out as blocks of 255, 255 and 90, then the zero
            // terminator; null data writes only the terminator.
            for (int i = 0; i < data.length; i += count) {
                count = MathUtils.min(255, data.length - i);
                stream.writeByte((byte) count);
                stream.write(data, i, count);
            }
        }
        stream.writeByte((byte) 0);
    }

    public static byte[] readDataBlocks(StreamSource streamContainer) {
        return readDataBlocks(streamContainer.toByteStream());
    }

    public static byte[] readDataBlocks(ByteStream stream) {
        // Saved so the second pass can return here after the first pass has only measured the
        // blocks.
        long start = stream.getPosition();
        int i = 0;
        // readByte returns -1 at end of stream, which is checked here before any block is skipped.
        int count = stream.readByte();
        if (count == -1) {
            throw new CorruptFormatException("Cannot load data blocks. Unexpected end of stream.");
        }

        while (count != 0) {
            // Sums the block lengths; blocks of 3 and 2 followed by 0 give a 5-byte result.
            i += count;
            // skip the block relative to the current position
            stream.seek(count, 1);

            count = stream.readByte();

            if (count == -1) {
                throw new CorruptFormatException("Cannot load data blocks. Unexpected end of stream.");
            }
        }

        byte[] output = new byte[i];

        // rewind to the first block
        stream.seek(start, 0);
        // Second pass: reads each length byte, then copies exactly that many bytes to the next
        // offset in output.
        for (i = 0; i < output.length; i += count) {
            count = stream.readByte();
            if (stream.read(output, i, count) != count) {
                throw new CorruptFormatException("Cannot load application data. There is not enough bytes to read from stream.");
            }
        }

        // Consumes the zero terminator so the stream is left just after the block sequence.
        stream.readByte();
        return output;
    }
}
