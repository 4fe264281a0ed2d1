/*
 * Decodes a background-color chunk, choosing the payload form from the data length. One byte
 * becomes a palette index, two bytes a gray sample, and six bytes three 16-bit samples packed into
 * one long. Any other length is rejected.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.GrayColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.IndexedColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.RgbColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class BackgroundChunkReader extends Chunk {

    BackgroundChunkReader() {
    }

    @Override
    public int getType() {
        return 1649100612;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        ColorPayload payload;
        switch (dataLength) {
            case 1:
                payload = new IndexedColorPayload();
                ((IndexedColorPayload) payload).setIndex(stream.readByte());
                break;
            case 2:
                payload = new GrayColorPayload();
                ((GrayColorPayload) payload).setValue(stream.readUShort());
                break;
            // Example: samples 0x0102, 0x0304 and 0x0506 pack to 0x0000010203040506. The first
            // sample goes to bits 32 to 47, the last to bits 0 to 15, and the 0xffff masks keep
            // each sample unsigned.
            case 6:
                payload = new RgbColorPayload();
                // The three 16-bit samples are kept whole; the image's bit depth scales them later.
                long value = (long) (stream.readUShort() & 0xffff) << 32 | (long) (stream.readUShort() & 0xffff) << 16
                        | stream.readUShort() & 0xffff;
                ((RgbColorPayload) payload).setValue(value);
                break;
            default:
                // Lengths such as 0, 3 or 4 throw here. readChunk does not catch
                // InvalidDataException, so it escapes even when load options are lenient.
                throw new InvalidDataException("Corrupt chunk.");
        }

        return payload;
    }
}
