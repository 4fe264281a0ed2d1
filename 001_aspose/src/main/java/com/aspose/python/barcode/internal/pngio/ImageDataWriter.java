/*
 * Streams scanlines through one Deflater into a fixed 8192-byte buffer and writes an IDAT chunk
 * each time the buffer fills. Chunk boundaries therefore fall wherever the compressed bytes reach
 * the limit, not at row ends. writeRows may be called any number of times, and flush must come
 * once, last, because it ends the deflater.
 */
package com.aspose.python.barcode.internal.pngio;

import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.pngchunks.ImageDataChunk;

import java.util.zip.Deflater;

/**
 * Takes the filtered PNG scanlines (filter-type byte first), compresses them as one zlib stream at
 * the given compression level (0 to 9) and writes it in IDAT chunks of at most 8192 bytes. flush
 * ends the stream and writes the rest.
 */
public class ImageDataWriter implements ScanlineWriter {
    private static final int CHUNK_SIZE = 8192;

    private final PngDataStream stream;
    private final Deflater deflater;
    private final byte[] chunk = new byte[CHUNK_SIZE];
    private int chunkLength;

    public ImageDataWriter(PngDataStream stream, int compressionLevel) {
        this.stream = stream;
        this.deflater = new Deflater(compressionLevel);
    }

    @Override
    public void writeRows(PixelContext area, byte[] row, PixelSink start, PixelSink end) {
        deflater.setInput(row, 0, row.length);
        // Compresses until all of row is consumed, writing each buffer that fills along the way.
        // Output that the deflater still holds back is left for later rows or for flush.
        while (!deflater.needsInput()) {
            drain(Deflater.NO_FLUSH);
        }
    }

    @Override
    public void writeRowsUnsupported(PixelContext area, byte[] row, PixelSink start, PixelSink end, PixelSettings settings) {
        throw new NotSupportedException();
    }

    public void flush() {
        deflater.finish();
        // After finish, deflate returns the pending and trailing bytes. Looping until finished
        // drains all of them, and each full buffer becomes a chunk.
        while (!deflater.finished()) {
            drain(Deflater.NO_FLUSH);
        }
        // Writes the partly filled last buffer. end then frees the deflater, so no call may
        // follow.
        writeChunk();
        deflater.end();
    }

    private void drain(int flushMode) {
        chunkLength += deflater.deflate(chunk, chunkLength, chunk.length - chunkLength, flushMode);
        if (chunkLength == chunk.length) {
            writeChunk();
        }
    }

    private void writeChunk() {
        // An empty buffer yields no chunk. This happens, for example, when the final bytes exactly
        // filled a buffer that drain has already written.
        if (chunkLength == 0) {
            return;
        }
        // The bytes are copied because chunk is reused for the next output.
        byte[] data = new byte[chunkLength];
        System.arraycopy(chunk, 0, data, 0, chunkLength);
        ImageDataChunk idat = new ImageDataChunk();
        idat.setData(data);
        idat.write(stream);
        chunkLength = 0;
    }
}
