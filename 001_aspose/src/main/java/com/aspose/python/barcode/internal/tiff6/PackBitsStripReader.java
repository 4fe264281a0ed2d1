/*
 * Decodes TIFF strips compressed with PackBits run-length coding. prepareStrip creates a decoder
 * bound to the strip's data source, and each decodeStrip call fills the caller's array from it.
 * The decoder keeps its input buffer, position, mode and run progress between calls, so a run that
 * is cut off when the output array fills resumes on the next call.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.pipeline.CanvasProvider;
import com.aspose.python.barcode.internal.lzw2.TileDecoder;

/**
 * Strip loader that decodes each strip with PackBits run-length decoding.
 */
public class PackBitsStripReader extends StripLoader
{

    private PackBitsDecoder decoder;

    public PackBitsStripReader(
        com.aspose.python.barcode.internal.imageoptions.TiffOptions options,
        int width,
        int height,
        ItemState state)
    {
        super(options, width, height, state);
    }

    @Override
    protected void prepareStrip(TileDecoder tile)
    {
        // A new decoder for each strip discards any partial run left from the previous strip.
        decoder = new PackBitsDecoder(tile);
    }

    @Override
    protected Settings decodeStrip(byte[] memory, int offset)
    {
        // Decoding writes from the start of the memory array and continues until the array is full
        // or the input ends.
        return decoder.decodeBytes(memory);
    }

    /**
     * Decodes TIFF PackBits run-length encoding. The state machine has three
     * modes: Number (read a count byte), Copying (literal run) and Repeating
     * (one byte repeated N times).
     */
    private static class PackBitsDecoder
    {

        private byte[] buffer = null;

        private int bufferLength;

        private int bufferPos;

        private int mode = RunKind.NUMBER;

        /**
         * Number of bytes already produced for the current run.
         */
        private int runDone;

        /**
         * Total number of bytes to produce for the current run.
         */
        private int runLength;

        private CanvasProvider input;

        public PackBitsDecoder(CanvasProvider input)
        {
            this.input = input;
        }

        /**
         * Fills {@code data} until it is full or the input is exhausted.
         */
        public final Settings decodeBytes(byte[] data)
        {
            // Buffer refills and run state are handled inside one loop. The result's count is the
            // number of bytes actually produced, which is less than data.length when the input
            // ends first.
            Settings result = new Settings();
            int produced = 0;
            int total = data.length;
            while (true)
            {
                if (produced >= total)
                    break;

                // Refills once the current buffer is used up: a payload count of 1 ends the input
                // and keeps what was produced, a count of 2 returns a disabled result carrying the
                // payload's label, and any other count takes the payload data, with its offset as
                // the valid length.
                if (buffer == null || bufferPos > bufferLength - 1)
                {
                    Payload payload = input.getCanvas().duplicate();
                    if (payload.count == 1)
                    {
                        break;
                    }

                    if (payload.count == 2)
                    {
                        Settings failed = new Settings();
                        failed.enabled = false;
                        failed.label = payload.label;
                        return failed;
                    }

                    buffer = payload.data;
                    bufferLength = payload.offset;
                    bufferPos = 0;
                }

                if (mode == RunKind.NUMBER)
                {
                    byte header = buffer[bufferPos++];
                    // Headers 0 to 127 start a literal run of header + 1 bytes; for example, 3
                    // copies the next 4 bytes.
                    if (header >= 0 && header <= 127)
                    {
                        mode = RunKind.COPYING;
                        runLength = header + 1;
                        runDone = 0;
                        continue;
                    }

                    // Headers -1 to -127 repeat the next byte (-header) + 1 times; for example, -3
                    // writes it 4 times.
                    if (header <= -1 && header >= -127)
                    {
                        mode = RunKind.REPEATING;
                        runLength = (-header) + 1;
                        runDone = 0;
                        continue;
                    }
                    // -128 is a no-op: the next byte is the next header.
                }
                else if (mode == RunKind.COPYING)
                {
                    // A literal run can stop because the buffer ran out or the output filled;
                    // runDone records how far it got, so the next pass or call continues it.
                    while (runDone < runLength &&
                        bufferPos < bufferLength &&
                        produced < total)
                    {
                        data[produced++] = buffer[bufferPos++];
                        runDone++;
                    }

                    if (runDone == runLength)
                    {
                        mode = RunKind.NUMBER;
                    }
                }
                else if (mode == RunKind.REPEATING)
                {
                    // The repeated byte stays at bufferPos until the run completes, so a run split
                    // across calls reads the same byte again; only then does the position move
                    // past it.
                    byte _val = buffer[bufferPos];
                    while (runDone < runLength && produced < total)
                    {
                        data[produced++] = _val;
                        runDone++;
                    }

                    if (runDone == runLength)
                    {
                        bufferPos++;
                        mode = RunKind.NUMBER;
                    }
                }
            }

            result.enabled = true;
            result.count = produced;
            return result;
        }

        /**
         * Decoder modes, registered as an enumeration.
         */
        private static final class RunKind extends EnumBase
        {
            public static final int NUMBER = 0;
            public static final int COPYING = 1;
            public static final int REPEATING = 2;
            static { register(new EnumBase.PlainInfo(RunKind.class, Integer.class) {{ addValue("Number", 0L); addValue("Copying", 1L); addValue("Repeating", 2L); }}); }
        }
    }
}
