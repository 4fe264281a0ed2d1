/*
 * Decodes PackBits-compressed TIFF strips or tiles. initDecoder builds a fresh PackBitsDecoder for
 * each geometry, and decodeStrip asks it to fill a pixel buffer. The decoder pulls compressed
 * chunks from the geometry's chunk source and runs a three-state machine over their bytes: reading
 * an opcode, copying literal bytes, or repeating one byte. Its position and run counters live in
 * fields, so a run cut off by the end of a chunk or of the pixel buffer resumes on the next chunk
 * or the next call.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffPackBitsRaster extends TiffRasterBase {
    private PackBitsDecoder decoder;

    public TiffPackBitsRaster(TiffOptions ifd, int width, int height, ImageLoadOptions options) {
        super(ifd, width, height, options);
    }

    @Override
    public void initDecoder(TileGeometry tileGeometry) {
        decoder = new PackBitsDecoder(tileGeometry);
    }

    @Override
    public DecodeResult decodeStrip(PixelBuffer pixels, int count) {
        // The count argument is ignored; the decoder fills up to pixels.getLength() bytes.
        return decoder.decode(pixels);
    }

    private static class PackBitsDecoder {
        private final TileGeometry source;
        private byte[] buffer = null;
        /**
         * Number of valid bytes in buffer, taken from the chunk's length rather than the array's
         * length.
         */
        private int bufferLimit;
        private int position;
        /**
         * Starts at NUMBER so the first byte of the stream is read as an opcode.
         */
        private int state = PackBitsOpcode.NUMBER;
        private int runCount;
        private int runLength;

        public PackBitsDecoder(TileGeometry source) {
            this.source = source;
        }

        /**
         * Fills pixels until full or the input ends. The count is bytes written, and ending early
         * still reports success. On failure the chunk's error code is returned as the count, with
         * its message, and bytes already written are not reported.
         */
        public final DecodeResult decode(PixelBuffer pixels) {
            int index = 0;
            int length = pixels.getLength();
            while (index < length) {
                // Refills only when there is no chunk yet or every byte in it has been consumed,
                // that is when position >= bufferLimit.
                if ((buffer == null) || (position > bufferLimit - 1)) {
                    DecodeResult2 result = source.getChunkSource().readNext();
                    // chunk status 1 ends the input, status 2 reports a failure
                    if (result.status == 1) {
                        break;
                    }
                    if (result.status == 2) {
                        DecodeResult res = new DecodeResult();
                        res.setSuccess(false);
                        res.setCount(result.error);
                        res.setError(result.message);
                        return res;
                    }
                    buffer = result.data;
                    bufferLimit = result.length;
                    position = 0;
                }
                if (state == PackBitsOpcode.NUMBER) {
                    byte opcode = buffer[position++];
                    // Example: opcode 2 starts a literal run of 3 bytes; opcode -3 starts a run
                    // that writes the next byte 4 times. An opcode of -128 matches neither branch,
                    // so it is skipped and the next byte is read as an opcode.
                    if (opcode >= 0) {
                        state = PackBitsOpcode.COPYING;
                        runLength = (opcode + 1);
                        runCount = 0;
                    } else if (opcode >= -127) {
                        state = PackBitsOpcode.REPEATING;
                        runLength = (-opcode + 1);
                        runCount = 0;
                    }

                } else if (state == PackBitsOpcode.COPYING) {
                    // Stops at whichever ends first: the run, the chunk or the pixel buffer. A
                    // literal run split across chunks continues after the refill.
                    while ((runCount < runLength) && (position < bufferLimit) && (index < length)) {
                        pixels.setByte(index++, buffer[position++]);
                        runCount++;
                    }

                    if (runCount == runLength) {
                        state = PackBitsOpcode.NUMBER;
                    }

                } else
                    if (state == PackBitsOpcode.REPEATING) {
                        // The repeated byte is read here, but position is not advanced until the
                        // run finishes. A run cut short by a full pixel buffer therefore rereads
                        // the same byte on the next call.
                        byte value = buffer[position];
                        while ((runCount < runLength) && (index < length)) {
                            pixels.setByte(index++, value);
                            runCount++;
                        }

                        if (runCount == runLength) {
                            position++;
                            state = PackBitsOpcode.NUMBER;
                        }

                    }

            }
            DecodeResult res = new DecodeResult();
            res.setSuccess(true);
            res.setCount(index);
            return res;
        }

        private static final class PackBitsOpcode extends EnumBase {

            public static final int NUMBER = 0;

            public static final int COPYING = 1;

            public static final int REPEATING = 2;

            static {
                EnumBase.register(new PackBitsOpcodeInfo());
            }

            private static final class PackBitsOpcodeInfo extends EnumBase.EnumBuilder {
                PackBitsOpcodeInfo() {
                    super(PackBitsOpcode.class, Integer.class);
                    addConstant("Number", 0L);
                    addConstant("Copying", 1L);
                    addConstant("Repeating", 2L);
                }
            }
        }

    }
}
