/*
 * Reads a palette chunk of RGB byte triplets into opaque ARGB ints and wraps them in a
 * ColorPalette2.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.PalettePayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class PaletteChunkReader extends Chunk {

    PaletteChunkReader() {
    }

    @Override
    public int getType() {
        return 1347179589;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        // The length must be a multiple of three; a length of 0 passes and yields an empty
        // palette.
        if (dataLength % 3 != 0) {
            throw new ErrorDetail("Corrupted palette segment.");
        }

        int[] entries = new int[dataLength / 3];
        byte[] chunkData = new byte[dataLength];
        // A short read throws instead of decoding a partial palette.
        if (stream.read(chunkData, 0, chunkData.length) < dataLength) {
            throw new InvalidDataException("Corrupted stream");
        } else {
            int index = 0;

            for (int i = 0; i < dataLength; i += 3) {
                // Example: bytes 0x10, 0x80, 0xFF become 0xFF1080FF. The 0xff masks stop bytes
                // above 127 from sign-extending into the other channels.
                entries[index] = 0xff000000 | (chunkData[i] & 0xff) << 16 | (chunkData[i + 1] & 0xff) << 8
                        | chunkData[i + 2] & 0xff;
                ++index;
            }

            return new PalettePayload(new ColorPalette2(entries));
        }
    }
}
