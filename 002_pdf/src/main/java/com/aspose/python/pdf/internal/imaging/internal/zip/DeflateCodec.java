/*
 * The first read or write fixes the codec's direction and creates a matching Engine, and any later
 * call in the other direction throws CompressionException. Bytes move between the base stream and
 * one lazily allocated work buffer sized from bufferSize. Flushing while writing emits a
 * sync-flush block, and close finishes the deflate stream, releases the engine and closes the base
 * stream unless leaveOpen is set. The static helpers run whole-array round trips through stream
 * factories, with an 8192-byte buffer and, for compression, level 6.
 */
package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The deflate codec behind a compression stream: on the first read it decompresses from the base
 * stream (reading mode, 0), on the first write it compresses into it (writing mode, 1). The
 * format is raw deflate (RFC 1951) or zlib (RFC 1950), as given at creation.
 */
final class DeflateCodec {
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    ByteStream baseStream;
    int bufferSize;
    int compressionLevel;
    byte[] workBuffer;
    int workSize;
    /**
     * -1 until the first read or write; 0 reading, 1 writing.
     */
    int mode = -1;
    Engine engine;

    private final boolean raw;
    private final boolean leaveOpen;
    private boolean closed;

    /**
     * @param flavor 1951 for raw deflate, 1950 for zlib
     */
    DeflateCodec(ByteStream baseStream, int bufferSize, int compressionLevel, int flavor, boolean leaveOpen) {
        this.baseStream = baseStream;
        this.bufferSize = bufferSize;
        this.compressionLevel = compressionLevel;
        // Any flavor other than 1951 selects zlib framing, with its header and checksum. Raw mode
        // is the nowrap flag of Inflater and Deflater.
        this.raw = flavor == 1951;
        this.leaveOpen = leaveOpen;
    }

    int read(byte[] buffer, int offset, int count) {
        if (mode == 1) {
            throw new CompressionException("The stream is being written; it cannot be read.");
        }
        if (engine == null) {
            mode = 0;
            engine = new Engine(new Inflater(raw), null);
        }
        Inflater inflater = engine.inflater;
        int total = 0;
        try {
            // The loop ends when count bytes are produced, when the deflate stream's end marker is
            // reached, or when the base stream runs dry. A short or zero return therefore means
            // end of data, not an error.
            while (total < count && !inflater.finished()) {
                int produced = inflater.inflate(buffer, offset + total, count - total);
                total += produced;
                // Zero output means the inflater is stalled. A preset dictionary is refused, and
                // missing input is refilled from the base stream one work buffer at a time.
                if (produced == 0) {
                    if (inflater.needsDictionary()) {
                        throw new CompressionException("The compressed data needs a preset dictionary.");
                    }
                    if (inflater.needsInput()) {
                        int read = baseStream.read(workBuffer(), 0, workBuffer.length);
                        // An exhausted base stream before the end marker returns what was produced
                        // so far instead of failing.
                        if (read <= 0) {
                            break;
                        }
                        inflater.setInput(workBuffer, 0, read);
                    }
                }
            }
        } catch (DataFormatException e) {
            throw new CompressionException("The compressed data is not valid: " + e.getMessage(), e);
        }
        return total;
    }

    void write(byte[] buffer, int offset, int count) {
        if (mode == 0) {
            throw new CompressionException("The stream is being read; it cannot be written.");
        }
        if (engine == null) {
            mode = 1;
            engine = new Engine(null, new Deflater(compressionLevel, raw));
        }
        // The deflater keeps a reference to the caller's array, so drain must consume all of it
        // before write returns. NO_FLUSH lets the deflater hold data back for better compression.
        engine.deflater.setInput(buffer, offset, count);
        drain(Deflater.NO_FLUSH);
    }

    void flush() {
        if (mode == 1 && engine != null) {
            // SYNC_FLUSH writes all pending input as a byte-aligned block, so a reader can decode
            // everything written so far while the stream stays open.
            drain(Deflater.SYNC_FLUSH);
        }
        baseStream.flush();
    }

    void close() {
        // A repeated close does nothing, so the engine is ended and the base stream closed at most
        // once.
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (mode == 1 && engine != null) {
                // After finish(), deflate emits the remaining data and the trailer, and drain
                // stops once finished() is true.
                engine.deflater.finish();
                drain(Deflater.NO_FLUSH);
                baseStream.flush();
            }
        } finally {
            // The engine is ended even if finishing fails, because an Inflater or Deflater holds
            // native memory until end().
            if (engine != null) {
                engine.end();
            }
            if (!leaveOpen) {
                baseStream.close();
            }
        }
    }

    private void drain(int flushMode) {
        Deflater deflater = engine.deflater;
        while (true) {
            int produced = deflater.deflate(workBuffer(), 0, workBuffer.length, flushMode);
            if (produced > 0) {
                baseStream.write(workBuffer, 0, produced);
            }
            // A full buffer may mean more output is pending, so drain stops only after a partial
            // buffer, and only when the deflater wants input or has finished. For example, with an
            // 8192-byte buffer, 8192 produced bytes loop again even if needsInput is true.
            if (produced < workBuffer.length && (deflater.needsInput() || deflater.finished())) {
                break;
            }
        }
    }

    private byte[] workBuffer() {
        if (workBuffer == null) {
            // A zero or negative bufferSize still yields a one-byte buffer, so inflate and deflate
            // always have room to produce output.
            workBuffer = new byte[Math.max(1, bufferSize)];
        }
        return workBuffer;
    }

    static byte[] compress(String text, LevelCodecFactory factory) {
        return compress(text.getBytes(StandardCharsets.UTF_8), factory);
    }

    static byte[] compress(byte[] data, LevelCodecFactory factory) {
        ImageStream output = new ImageStream();
        // Closing the compressor in the finally block writes the deflate trailer before toArray,
        // so the returned bytes form a complete stream.
        ByteStream compressor = factory.create(output, DEFAULT_BUFFER_SIZE, 6);
        try {
            compressor.write(data, 0, data.length);
        } finally {
            compressor.close();
        }
        return output.toArray();
    }

    static byte[] decompress(byte[] data, BufferCodecFactory factory) {
        ByteStream decompressor = factory.create(new ImageStream(data), DEFAULT_BUFFER_SIZE);
        ImageStream output = new ImageStream();
        try {
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int read;
            // Reading stops at the first return of zero or less, which read gives at end of data.
            while ((read = decompressor.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }
        } finally {
            decompressor.close();
        }
        return output.toArray();
    }

    static String decompressToString(byte[] data, BufferCodecFactory factory) {
        return new String(decompress(data, factory), StandardCharsets.UTF_8);
    }

    /**
     * Makes a compression stream over a stream with a buffer size and a compression level.
     */
    interface LevelCodecFactory {
        ByteStream create(ByteStream stream, int bufferSize, int level);
    }

    /**
     * Makes a decompression stream over a stream with a buffer size.
     */
    interface BufferCodecFactory {
        ByteStream create(ByteStream stream, int bufferSize);
    }

    /**
     * The inflater or deflater at work and its byte counts.
     */
    static final class Engine {
        private final Inflater inflater;
        private final Deflater deflater;

        Engine(Inflater inflater, Deflater deflater) {
            this.inflater = inflater;
            this.deflater = deflater;
        }

        /**
         * Bytes taken in: compressed bytes when reading, uncompressed when writing.
         */
        long getTotalIn() {
            return inflater != null ? inflater.getBytesRead() : deflater.getBytesRead();
        }

        /**
         * Bytes given out: uncompressed bytes when reading, compressed when writing.
         */
        long getTotalOut() {
            return inflater != null ? inflater.getBytesWritten() : deflater.getBytesWritten();
        }

        /**
         * The compressed size so far.
         */
        long getSize() {
            // Reading counts compressed input and writing counts compressed output, so both modes
            // report the compressed side.
            return inflater != null ? inflater.getBytesRead() : deflater.getBytesWritten();
        }

        void end() {
            if (inflater != null) {
                inflater.end();
            } else {
                deflater.end();
            }
        }
    }
}
