/*
 * Base for the per-type chunk readers: each subclass supplies a 32-bit type code and a readData
 * that decodes the chunk body. readChunk drives the shared path: read the length, skip the type,
 * call readData, move to the declared end of the data, then check or skip the trailing 4-byte CRC.
 * Load options decide whether length and CRC problems throw or are tolerated, and isCritical
 * narrows which failures are fatal. The stream must sit at a chunk's length field when readChunk
 * or matchesType is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.checksum.Crc32;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkType;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.options.StrictLoadOptions;

public abstract class Chunk {

    public abstract int getType();

    /**
     * The critical codes are the types returned by ImageHeaderChunkReader, ImageDataChunkReader,
     * PaletteChunkReader and EndChunkReader.
     */
    public final boolean isCritical() {
        final int type = this.getType();
        return type == 1229472850 || type == 1229209940 || type == 1347179589 || type == 1229278788;
    }

    /**
     * Skips the 4-byte length and compares the type field, leaving the stream 8 bytes further on,
     * so callers rewind before trying another reader.
     */
    public final boolean matchesType(PngStream stream) {
        stream.seek(4, 1);
        return stream.readInt() == this.getType();
    }

    public final ChunkPayload readChunk(PngStream stream, ImageLoadOptions loadOptions) {
        // Null options read leniently. Recovery mode 0 reads strictly. A nonzero mode with plain
        // ImageLoadOptions reads leniently, and a nonzero mode with a StrictLoadOptions whose
        // isStrict is true reads strictly again.
        boolean throwsException = false;
        if (loadOptions != null) {
            // Strict checks apply unless data recovery is on and the options do not demand strictness
            throwsException =
                    !(loadOptions.getDataRecoveryMode() != 0 && (!(loadOptions instanceof StrictLoadOptions)
                            || !((StrictLoadOptions) loadOptions).isStrict()));
        }

        int dataLength = stream.readInt();
        stream.seek(4, 1);
        // The position is now just past the type field, so data of dataLength bytes ends here and
        // the CRC starts.
        final long endOfChunk = stream.getPosition() + dataLength;
        // The >= test requires at least one byte after the data. A lenient or non-critical failure
        // skips four bytes and returns null without calling readData.
        if (dataLength < 0 || endOfChunk >= stream.getLength()) {
            if (this.isCritical() && throwsException) {
                throw new ErrorDetail("Unexpected end of file");
            }

            stream.seek(4, 1);
            return null;
        }

        ChunkPayload payload = this.readData(stream, dataLength);

        // Seeking to the computed end makes the result independent of how many bytes readData
        // consumed. Readers that read nothing, or fewer than dataLength bytes, still leave the
        // stream at the CRC.
        stream.setPosition(endOfChunk);
        // With fewer than four bytes left no CRC can be read: strict mode throws, lenient mode
        // keeps the payload.
        if (stream.getPosition() + 4 > stream.getLength()) {
            if (throwsException) {
                throw new ErrorDetail("Unexpected end of file");
            } else {
                return payload;
            }
        }

        // In strict mode a CRC mismatch throws only for critical types, and other chunks are
        // dropped by returning null. Lenient mode skips the CRC unread.
        if (throwsException) {
            if (!checkCrc(stream, dataLength)) {
                if (this.isCritical()) {
                    throw new ErrorDetail(
                            StringHelper.format("Invalid CRC in the '{0}' chunk.",
                                    new Object[]{EnumBase.getName(ChunkType.class, this.getType())}));
                }

                return null;
            }
        } else {
            stream.seek(4, 1);
        }

        return payload;
    }

    protected abstract ChunkPayload readData(PngStream stream, int dataLength);

    /**
     * Expects the stream at the end of the data. It hashes length + 4 bytes from the base stream
     * and compares the result with the next int, the stored CRC.
     */
    private static boolean checkCrc(PngStream stream, int length) {
        // Rewind over the chunk type and data, which the CRC covers
        stream.seek(-length - 4L, 1);
        return Crc32.compute(stream.getBaseStream(), length + 4) == stream.readInt();
    }
}
