/*
 * Decodes PackBits-compressed TIFF strips for TiffStripDecoderBase. initDecoder wraps the decode
 * context in a PackBitsReader. Each decodeStrip call reads the next chunk from the context's
 * reader and expands its runs into the caller's buffer, reporting either how many bytes were
 * written or the chunk's error message.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.DecodeResult;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StripChunk;
import com.aspose.python.pdf.internal.imaging.internal.decoding.DecodeContext;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.tiling.TileSource;

public class TiffPackBitsDecoder extends TiffStripDecoderBase {

    private PackBitsReader reader;

    public TiffPackBitsDecoder(TiffOptions options, int width, int height, LoadOptions sink) {
        super(options, width, height, sink);
    }

    @Override
    protected void initDecoder(DecodeContext context) {
        reader = new PackBitsReader(context);
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int size) {
        // The size argument is ignored; output is bounded by the buffer length and by the chunk's
        // data instead.
        return reader.decodeRow(buffer);
    }

    private static class PackBitsReader {

        private TileSource source;

        public PackBitsReader(TileSource source) {
            this.source = source;
        }

        public DecodeResult decodeRow(byte[] buffer) {
            new DecodeResult();
            StripChunk result = source.getReader().readChunk();
            // Any non-zero chunk status counts as failure; nothing is unpacked and the chunk
            // message becomes the error.
            if (result.status != 0) {
                DecodeResult res = new DecodeResult();
                res.success = false;
                res.error = result.message;
                return res;
            }

            // Unpacking starts at index 0 of both the chunk data and the buffer, so each call
            // overwrites the buffer from its start.
            int count = unpackRuns(result.data, 0, buffer, 0);
            DecodeResult res2 = new DecodeResult();
            res2.success = true;
            res2.bytesDecoded = count;
            return res2;
        }

        // Header 0..127 copies header + 1 literal bytes, -1..-127 repeats the next byte 1 - header times
        private static int unpackRuns(byte[] src, int srcStart, byte[] dst, int dstStart) {
            int srcPos = srcStart;
            int dstPos = dstStart;
            int dstLength = dst.length;
            int srcLength = src.length;

            // The loop stops when the output is full or the input is used up, so truncated input
            // yields a short count rather than an exception.
            while (dstPos < dstLength && srcPos < srcLength) {
                byte header = src[srcPos++];
                // Example: header 2 copies the next 3 bytes, and header -3 writes the following
                // byte 4 times.
                if (header >= 0 && header <= 127) {
                    for (int k = 0; k < header + 1 && dstPos < dstLength && srcPos < srcLength; k++) {
                        dst[dstPos++] = src[srcPos++];
                    }
                } else if (header <= -1 && header >= -127) {
                    // A repeat header that is the last input byte has no value to repeat, so
                    // decoding ends there.
                    if (srcPos >= srcLength) {
                        break;
                    }

                    byte value = src[srcPos++];

                    for (int k = 0; k < -header + 1 && dstPos < dstLength; k++) {
                        dst[dstPos++] = value;
                    }
                } else {
                    ++srcPos;
                }
            }

            // This counts bytes written, not bytes consumed.
            return dstPos - dstStart;
        }
    }
}
