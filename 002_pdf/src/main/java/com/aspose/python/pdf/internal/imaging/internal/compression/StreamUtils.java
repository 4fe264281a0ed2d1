package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Packs a written file into its compressed form: a gzip member (RFC 1952) that stores the file
 * under its name, as SVGZ is.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Writes the rest of source, deflated, to target as a gzip member named fileName. */
    public static void writeOutput(ByteStream source, ByteStream target, String fileName) {
        // ID1 ID2, CM 8 (deflate), FLG 8 (FNAME), MTIME 0, XFL 0, OS 255 (unknown)
        byte[] header = {0x1F, (byte) 0x8B, 8, 8, 0, 0, 0, 0, 0, (byte) 0xFF};
        target.write(header, 0, header.length);
        byte[] name = fileName.getBytes(StandardCharsets.ISO_8859_1);
        target.write(name, 0, name.length);
        target.writeByte((byte) 0);

        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        CRC32 crc = new CRC32();
        byte[] input = new byte[8192];
        byte[] output = new byte[8192];
        long size = 0;
        try {
            int read;
            while ((read = source.read(input, 0, input.length)) > 0) {
                crc.update(input, 0, read);
                size += read;
                deflater.setInput(input, 0, read);
                while (!deflater.needsInput()) {
                    int count = deflater.deflate(output);
                    target.write(output, 0, count);
                }
            }
            deflater.finish();
            while (!deflater.finished()) {
                int count = deflater.deflate(output);
                target.write(output, 0, count);
            }
        } finally {
            deflater.end();
        }

        writeInt32(target, crc.getValue());
        writeInt32(target, size);
    }

    /** Writes out what the stream still buffers. */
    public static void flush(ByteStream stream) {
        stream.flush();
    }

    // Little-endian, as gzip's CRC32 and ISIZE fields are.
    private static void writeInt32(ByteStream target, long value) {
        for (int i = 0; i < 4; i++) {
            target.writeByte((byte) (value >>> (8 * i)));
        }
    }
}
