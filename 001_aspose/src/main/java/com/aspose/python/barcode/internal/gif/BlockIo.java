/*
 * Reads and writes the raw pieces of GIF data: RGB palettes stored as three bytes per colour,
 * fixed-length byte runs, and chains of sub-blocks. A chain is a series of sub-blocks, each led by
 * a length byte of at most 255, and ended by a zero byte. The ImageStream overloads unwrap to the
 * underlying ByteStream and delegate. Reads that come up short raise UnsupportedFormatException.
 * The one exception is readBlocks, which returns a one-byte array when the stream ends before the
 * chain does.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidArgumentException;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;

public class BlockIo {
    private static final int bytesPerColor = 3;

    public static PaletteAccess readPalette(ImageStream stream, int paletteSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (paletteSize <= 0) {
            throw new InvalidArgumentException("palSize");
        } else {
            // The palette size counts colours, not bytes, so 256 colours need 768 bytes.
            int byteCount = 3 * paletteSize;
            int[] colors = IntArrayFactory.newIntArray(paletteSize);
            byte[] buffer = new byte[byteCount];
            // A single read call must return every palette byte; a partial read is not retried and
            // fails the whole load.
            if (byteCount != stream.read(buffer)) {
                throw new UnsupportedFormatException("Cannot load palette. Not enough bytes to read from the stream.");
            } else {
                // Each palette entry is stored as three bytes: red, green, blue.
                for(int i = 0; i < paletteSize; ++i) {
                    colors[i] = ImageHelper.colorToArgb(ImageHelper.rgbColor(buffer[3 * i] & 255, buffer[3 * i + 1] & 255, buffer[3 * i + 2] & 255));
                }

                return new Palette(colors);
            }
        }
    }

    public static void writePalette(ImageStream stream, PaletteAccess palette) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (palette == null) {
            throw new ArgumentNullException("palette");
        } else {
            // Only the low 24 bits of each ARGB value are kept and alpha is dropped, so 0xFF112233
            // is written as bytes 0x11, 0x22, 0x33.
            int[] colors = palette.getValues();
            byte[] buffer = new byte[colors.length * 3];
            int index = 0;

            for (int color : colors) {
                byte red = (byte)(color >> 16 & 255);
                byte green = (byte)(color >> 8 & 255);
                byte blue = (byte)(color & 255);
                buffer[index++] = red;
                buffer[index++] = green;
                buffer[index++] = blue;
            }

            stream.write(buffer);
        }
    }

    public static byte[] readBytes(ImageStream streamContainer, int count) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        } else {
            byte[] buffer = new byte[count];
            // As with palettes, the whole count has to arrive in one read call or the load fails.
            if (streamContainer.read(buffer) != count) {
                throw new UnsupportedFormatException("Cannot load data. There is not enough bytes to read from stream.");
            } else {
                return buffer;
            }
        }
    }

    public static void writeContainerBlocks(byte[] data, ImageStream streamContainer) {
        // Writes straight to the wrapper's base stream, so the data takes the same sub-block
        // layout as writeBlocks.
        writeBlocks(data, streamContainer.getBaseStream());
    }

    /**
     * Writes the data as sub-blocks of at most 255 bytes, each preceded by its length,
     * followed by a zero-length terminator block.
     */
    public static void writeBlocks(byte[] data, ByteStream stream) {
        // Null or empty data writes nothing but the terminator, which still marks an empty chain.
        if (data != null) {
            int chunkSize;
            for(int offset = 0; offset < SystemArray.wrap(data).length(); offset += chunkSize) {
                // Each chunk is capped at 255 because its length must fit the single prefix byte;
                // 600 bytes become chunks of 255, 255 and 90, followed by the 0 terminator.
                chunkSize = MathHelper.min(255, SystemArray.wrap(data).length() - offset);
                stream.writeByte((byte)chunkSize);
                stream.write(data, offset, chunkSize);
            }
        }

        stream.writeByte((byte)0);
    }

    public static byte[] readBlocks(ImageStream streamContainer) {
        return readBlocks(streamContainer.getBaseStream());
    }

    /**
     * Reads length-prefixed sub-blocks up to the zero-length terminator and returns their joined contents.
     */
    public static byte[] readBlocks(ByteStream stream) {
        // The start is remembered so the second pass can go back over the same sub-blocks once the
        // total size is known.
        long startPosition = stream.getPosition();
        int blockSize = stream.readByte();
        int totalSize = 0;
        if (blockSize == -1) {
            // A stream already at its end gives a one-element zero array, not an empty array or an
            // exception.
            return new byte[]{0};
        }

        // First pass: skip over the sub-blocks to find the total data size.
        while (blockSize != 0) {
            totalSize += blockSize;
            stream.seek(blockSize, 1);
            blockSize = stream.readByte();
            if (blockSize == -1) {
                // Running out of bytes before the terminator gives the same one-element result,
                // and the stream is left wherever the scan stopped.
                return new byte[]{0};
            }
        }

        byte[] result = new byte[totalSize];
        // The data is read only after the first pass sizes the result array, so it is allocated
        // once and never grown.
        stream.seek(startPosition, 0);

        int chunkSize;
        for(int offset = 0; offset < totalSize; offset += chunkSize) {
            chunkSize = stream.readByte();
            // Each length is checked against the room left in the result, so a stream that changed
            // between passes cannot overflow the array.
            if (chunkSize <= 0 || chunkSize > totalSize - offset || stream.read(result, offset, chunkSize) != chunkSize) {
                throw new UnsupportedFormatException("Cannot load application data. There is not enough bytes to read from stream.");
            }
        }

        // Consume the terminator block.
        stream.readByte();
        return result;
    }
}
