/*
 * Compresses scanlines into an in-memory buffer and, when finish is called, splits the compressed
 * bytes into image data chunks bound to the PNG output stream. Callers pass every scanline through
 * decode first and then call finish once. Nothing reaches the output before finish runs, and
 * decodeRegion is not supported.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.pngchunks.ImageDataChunk;
import com.aspose.python.barcode.internal.rle.DeflaterStream;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteBlocks;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

class CompressedDataWriter implements ScanlineWriter {
    /**
     * Upper bound on the number of compressed bytes placed in each emitted chunk.
     */
    private static final int bufferSize = 32767;
    private final PngDataStream output;
    private DeflaterStream inflater;
    private ByteBuffer2 buffer;

    public CompressedDataWriter(PngDataStream output, int level) {
        this.output = output;

        buffer = new ByteBuffer2();
        inflater = new DeflaterStream(buffer, level, true, true);
    }

    public void finish() {
        inflater.finish();
        // Runs only after the deflater is finished, and rewinds the buffer to its start so the
        // loop reads the compressed stream from its first byte.
        buffer.seek(0L, 0);

        byte[] chunkBuffer = ByteBlocks.allocate(bufferSize);
        int count;

        // Write the compressed data out as a sequence of data chunks.
        while ((count = buffer.read(chunkBuffer, 0, chunkBuffer.length)) > 0) {
            // Copies into an exact-size array because chunkBuffer is overwritten by the next read;
            // for example, 70000 compressed bytes give chunks of 32767, 32767 and 2466 bytes.
            byte[] data = new byte[count];
            System.arraycopy(chunkBuffer, 0, data, 0, count);

            ImageDataChunk chunk = new ImageDataChunk();
            chunk.setData(data);
            chunk.setSource(output);
        }

        buffer.close();
    }

    @Override
    public void decode(PixelContext context, byte[] scanLine, PixelSink streamPosition, PixelSink streamEndOfLine) {
        // Scanlines are only fed to the compressor here; the context and stream positions are not
        // used.
        inflater.write(scanLine, 0, scanLine.length);
    }

    @Override
    public void decodeRegion(PixelContext context, byte[] scanLine, PixelSink streamPosition, PixelSink streamEndOfLine, PixelSettings encoderSettings) {
        throw new NotImplementedException();
    }
}
