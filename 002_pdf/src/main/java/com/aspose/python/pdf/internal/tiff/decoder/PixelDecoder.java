/*
 * Converts 32-bit ARGB samples into the packed bytes a TIFF strip stores, laid out by the options'
 * bits per sample, photometric value and predictor. createUnpacker picks one SampleUnpacker
 * subclass per layout: palette or grayscale indices at 1, 4, 8 or 16 bits, or 8-bit RGB and
 * multi-channel pixels, with horizontal-difference variants for predictor 2.
 * SampleUnpacker.decodeRows owns the byte buffer and write position: it asks how many samples fit,
 * lets the subclass's unpack write them, and flushes finished row chunks to a StripSink.
 * Subclasses only fill bytes, and some read pending to detect a row end.
 */
package com.aspose.python.pdf.internal.tiff.decoder;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging5.ArrayAllocator;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.imaging5.PixelBytes;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.BufferHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.raster.StripSink;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.tiffbase.StripProcessor;

import java.awt.Color;

public abstract class PixelDecoder extends StripProcessor {
    protected PixelDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    /**
     * Chooses the unpacker from the count and values of bitsPerSample together with photometric
     * and predictor. A missing bits-per-sample array throws ArgumentException2 first; any
     * combination not matched below leaves unpacker null and ends in a CharacterException.
     * rowsPerChunk reaches every non-predictor unpacker, while the predictor unpackers always
     * buffer one row.
     */
    protected static SampleUnpacker createUnpacker(TiffOptions options,
                                                   int width,
                                                   int height,
                                                   int rowsPerChunk) {
        final int predictor = options.getPredictor();
        SampleUnpacker unpacker = null;
        final int[] bitsPerSample = options.getBitsPerSample();
        final int bitsPerPixel = options.getBitsPerPixel();
        if (bitsPerSample == null) {
            throw new ArgumentException2("TiffImageException: The bits per sample are not specified");
        }

        ColorPalette3 palette;
        final int photometric = options.getPhotometric();
        // One sample per pixel: the options' palette is taken first and kept for photometric 3;
        // for other photometric values it is replaced below at 1, 4, 8 and 16 bits.
        if (bitsPerSample.length == 1) {
            palette = options.getPalette();
            // ColorPalette3 images (photometric 3) must supply their own palette.
            if (photometric == 3 && palette == null) {
                throw new ArgumentException2("TiffImageException: The palette is not defined for palettized tiff image.");
            }

            if (photometric != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        // Photometric 1 puts black at index 0 and white at index 1; any other
                        // value reverses them, so white maps to index 1 only under photometric 1.
                        if (photometric == 1) {
                            palette = new ColorPalette2(new int[]{Color.BLACK.getRGB(), Color.WHITE.getRGB()});
                        } else {
                            palette = new ColorPalette2(new int[]{Color.WHITE.getRGB(), Color.BLACK.getRGB()});
                        }
                        break;
                    case 4:
                        // The factory flag is true only for photometric 0; 16-bit gray reuses the
                        // 8-bit grayscale palette and stores its indices as 16-bit values.
                        palette = ColorPalette.create4BitGrayscale(photometric == 0);
                        break;
                    case 8:
                    case 16:
                        palette = ColorPalette.create8BitGrayscale(photometric == 0);
                        break;
                }
            }

            // With predictor 2 only 8-bit indices are handled; any other depth leaves unpacker
            // null and throws below.
            if (predictor == 2) {
                if ((bitsPerSample[0] & 0xffff) == 8) {
                    unpacker = new PaletteDeltaUnpacker(width, height, palette);
                }
            } else {
                switch (bitsPerSample[0]) {
                    case 1:
                        unpacker = new Palette1BitUnpacker(width, height, rowsPerChunk, palette);
                        break;
                    case 4:
                        unpacker = new Palette4BitUnpacker(width, height, rowsPerChunk, palette);
                        break;
                    case 8:
                        unpacker = new PaletteByteUnpacker(width, height, rowsPerChunk, palette);
                        break;
                    case 16:
                        // Palette images (photometric 3) write each index through
                        // BitConverterHelper, other 16-bit images through PixelBytes.writeUInt16;
                        // both take two bytes per sample.
                        if (photometric == 3) {
                            unpacker = new WidePaletteUnpacker(width, height, rowsPerChunk, palette);
                        } else {
                            unpacker = new WidePaletteWriter(width, height, rowsPerChunk, palette);
                        }
                        break;
                }
            }
        } else if (bitsPerSample.length == 3) {
            // Three samples are accepted only at 8 bits each; for example 16, 16, 16 falls through
            // to the unsupported-format error.
            if ((bitsPerSample[0] & 0xffff) == 8 &&
                    (bitsPerSample[1] & 0xffff) == 8 &&
                    (bitsPerSample[2] & 0xffff) == 8) {
                if (predictor == 2) {
                    unpacker = new RgbDeltaUnpacker(width, height);
                } else {
                    unpacker = new Rgb24Unpacker(width, height, rowsPerChunk);
                }
            }
        } else if (bitsPerSample.length >= 4) {
            // Four or more samples need every entry to be 8 bits; one other value, as in 8, 8, 8,
            // 16, leaves unpacker null. The whole bits-per-pixel value then becomes the unpacker's
            // per-pixel size.
            boolean eightBitPerSample = true;
            for (int bitValue : bitsPerSample) {
                if ((bitValue & 0xffff) != 8) {
                    eightBitPerSample = false;
                    break;
                }
            }

            if (eightBitPerSample) {
                if (predictor == 2) {
                    unpacker = new RgbaDeltaUnpacker(width, height, bitsPerPixel, bitsPerSample.length);
                } else {
                    unpacker = new InterleavedUnpacker(width,
                            height,
                            rowsPerChunk,
                            bitsPerSample.length,
                            bitsPerPixel);
                }
            }
        }

        // Lists every depth in the message, e.g. {16, 16, 16} gives "TiffImageException:
        // Unsupported bits per sample 16, 16, 16 count."; two-sample images also end here, since
        // no branch handles them.
        if (unpacker == null) {
            String message = "TiffImageException: Unsupported bits per sample ";
            for (int i = 0; i < bitsPerSample.length; i++) {
                message = StringHelper.concat(message, TypeHelper.asString(Integer.valueOf(bitsPerSample[i])));
                if (i < (bitsPerSample.length - 1)) {
                    message = StringHelper.concat(message, ", ");
                }
            }

            message = StringHelper.concat(message, " count.");
            throw new CharacterException(message);
        }
        return unpacker;
    }

    /**
     * Maps each sample to its nearest palette index and stores the low 16 bits as two bytes, taken
     * from the start of the BitConverterHelper byte form of that value.
     */
    private static class WidePaletteUnpacker extends SampleUnpacker {
        private final ColorPalette3 palette;

        public WidePaletteUnpacker(int width, int rowsRemaining, int rowsPerChunk, ColorPalette3 palette) {
            super(width, rowsRemaining, rowsPerChunk, 16);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                BufferHelper.blockCopy(SystemArray.wrap(BitConverterHelper.getBytes((palette.getNearestColorIndex(samples[index++]) & 0xffff))),
                        0, SystemArray.wrap(buffer), byteIndex, 2);
                byteIndex += 2;
            }
        }
    }

    /**
     * Same index mapping as WidePaletteUnpacker, but the 16-bit index is written by
     * PixelBytes.writeUInt16 at byteIndex.
     */
    private static class WidePaletteWriter extends SampleUnpacker {
        private final ColorPalette3 palette;

        public WidePaletteWriter(int width, int rowsRemaining, int rowsPerChunk, ColorPalette3 palette) {
            super(width, rowsRemaining, rowsPerChunk, 16);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                PixelBytes.writeUInt16((palette.getNearestColorIndex(samples[index++]) & 0xffff), buffer, byteIndex);
                byteIndex += 2;
            }
        }
    }

    /**
     * Stores each 8-bit palette index as its difference from the previous index in the row,
     * wrapping modulo 256. Example: indices 5, 7, 6 in one row become bytes 5, 2, 255, since
     * previous starts at 0 and 6 - 7 wraps to 255.
     */
    private static class PaletteDeltaUnpacker extends SampleUnpacker {
        private final ColorPalette3 palette;
        private byte previous;

        public PaletteDeltaUnpacker(int width, int rowsRemaining, ColorPalette3 palette) {
            super(width, rowsRemaining, 1, 8);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            // previous persists across calls, so a row split over several decodeRows calls keeps
            // one difference chain; pending here is still the amount owed before decodeRows
            // subtracts this call's count, so pending - count == 0 marks the row's last sample.
            for (int i = 0; i < count; i++) {
                byte current = (byte) palette.getNearestColorIndex(samples[index++]);
                buffer[byteIndex++] = (byte) ((current & 0xff) - (previous & 0xff));
                previous = current;
            }

            // The horizontal predictor restarts at each row.
            if ((pending - count) == 0) {
                previous = 0;
            }
        }
    }

    /**
     * Writes one index byte per sample; a run of equal samples within one call reuses the last
     * index instead of searching the palette again. The cache starts empty on every call, so a run
     * crossing a call boundary is looked up again.
     */
    private static class PaletteByteUnpacker extends SampleUnpacker {
        private final ColorPalette3 palette;

        public PaletteByteUnpacker(int width, int rowsRemaining, int rowsPerChunk, ColorPalette3 palette) {
            super(width, rowsRemaining, rowsPerChunk, 8);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            Integer previousKey = null;
            Byte previousValue = null;

            for (int i = 0; i < count; i++) {
                final int sample = samples[index++];
                byte byteValue;
                if (previousKey != null && previousKey == sample) {
                    byteValue = previousValue;
                } else {
                    byteValue = (byte) palette.getNearestColorIndex(sample);
                }

                buffer[byteIndex++] = byteValue;

                previousKey = sample;
                previousValue = byteValue;
            }
        }
    }

    /**
     * Packs two palette indices per byte, high nibble first; a byte left half filled at the end of
     * a call is completed on the next, since bitIndex and byteIndex persist.
     */
    private static class Palette4BitUnpacker extends SampleUnpacker {
        private final ColorPalette3 palette;

        public Palette4BitUnpacker(int width, int rowsRemaining, int rowsPerChunk, ColorPalette3 palette) {
            super(width, rowsRemaining, rowsPerChunk, 4);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            while (count > 0) {
                // Fills only the nibbles left in the current byte: up to two samples at bitIndex
                // 7, one at bitIndex 3.
                int chunk = MathHelper.min((bitIndex + 1) / 4, count);
                byte b = buffer[byteIndex];
                for (int i = 0; i < chunk; i++) {
                    int paletteIndex = palette.getNearestColorIndex(samples[index++]);
                    int shift = bitIndex - 3;
                    // Clears the target nibble, then ORs in the index at shift 4 (high) or 0
                    // (low); indices 0xA then 0x3 give 0xA3.
                    b = (byte) ((byte) (b & 0xff & ((byte) ~(0xf << shift) & 0xff)) & 0xff
                            | (byte) (paletteIndex << shift) & 0xff);
                    bitIndex -= 4;
                }

                buffer[byteIndex] = b;
                count -= chunk;

                // After a low nibble bitIndex is -1, so writing moves to the high bit of the next
                // byte.
                if (bitIndex < 0) {
                    bitIndex = 7;
                    byteIndex++;
                }
            }
        }
    }

    /**
     * Packs one bit per sample, most significant bit first, starting from the byte already in the
     * buffer so bits written by an earlier call survive.
     */
    private static class Palette1BitUnpacker extends SampleUnpacker {
        private final ColorPalette3 palette;

        public Palette1BitUnpacker(int width, int rowsRemaining, int rowsPerChunk, ColorPalette3 palette) {
            super(width, rowsRemaining, rowsPerChunk, 1);
            if (palette == null) {
                throw new ArgumentNullException2("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            while (count > 0) {
                int chunk = MathHelper.min(bitIndex + 1, count);
                byte b = buffer[byteIndex];
                for (int i = 0; i < chunk; i++) {
                    int paletteIndex = palette.getNearestColorIndex(samples[index++]);
                    byte bit = (byte) (1 << (bitIndex));
                    // Only palette index 1 sets the bit; every other index clears it. Example:
                    // indices 1, 0, 1, 1, 0, 0, 0, 1 fill one byte with 0xB1.
                    if (paletteIndex == 1) {
                        b = (byte) (b & 0xff | bit & 0xff);
                    } else {
                        b = (byte) (b & 0xff & (byte) (~(bit & 0xff) & 0xff));
                    }

                    bitIndex -= 1;
                }

                buffer[byteIndex] = b;
                count -= chunk;

                if (bitIndex < 0) {
                    bitIndex = 7;
                    byteIndex++;
                }
            }
        }
    }

    /**
     * Writes each pixel as red, green, blue and alpha differences from the previous pixel of the
     * row, modulo 256. Example: previous (10, 20, 30, 255) and current (12, 18, 30, 255) give
     * bytes 2, 254, 0, 0. Four bytes are written per pixel and byteIndex then steps by
     * sampleCount.
     */
    private static class RgbaDeltaUnpacker extends DeltaUnpacker {
        private final int sampleCount;

        public RgbaDeltaUnpacker(int width, int rowsRemaining, int bitsPerSample, int sampleCount) {
            super(width, rowsRemaining, bitsPerSample);
            this.sampleCount = sampleCount;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                int sample = samples[index++];
                byte alphaIn = (byte) (sample >> 24);
                byte redIn = (byte) ((sample >> 16) & 0xff);
                byte greenIn = (byte) (((sample >> 8) & 0xff));
                byte blueIn = (byte) (sample & 0xff);

                buffer[byteIndex] = (byte) ((redIn & 0xff) - (red & 0xff));
                buffer[byteIndex + 1] = (byte) ((greenIn & 0xff) - (green & 0xff));
                buffer[byteIndex + 2] = (byte) ((blueIn & 0xff) - (blue & 0xff));
                buffer[byteIndex + 3] = (byte) ((alphaIn & 0xff) - (alpha & 0xff));
                byteIndex += sampleCount;
                alpha = alphaIn;
                red = redIn;
                green = greenIn;
                blue = blueIn;
            }

            // Runs after the loop so the reset happens only once the row's last pixel has been
            // differenced.
            availableSamples(count);
        }
    }

    /**
     * Same differencing as RgbaDeltaUnpacker with three bytes per pixel and alpha dropped.
     */
    private static class RgbDeltaUnpacker extends DeltaUnpacker {
        public RgbDeltaUnpacker(int width, int rowsRemaining) {
            super(width, rowsRemaining, 24);
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                int sample = samples[index++];
                byte redIn = (byte) ((sample >> 16) & 0xff);
                byte greenIn = (byte) (((sample >> 8) & 0xff));
                byte blueIn = (byte) (sample & 0xff);

                buffer[byteIndex] = (byte) ((redIn & 0xff) - (red & 0xff));
                buffer[byteIndex + 1] = (byte) ((greenIn & 0xff) - (green & 0xff));
                buffer[byteIndex + 2] = (byte) ((blueIn & 0xff) - (blue & 0xff));
                byteIndex += 3;
                red = redIn;
                green = greenIn;
                blue = blueIn;
            }

            availableSamples(count);
        }
    }

    /**
     * Holds the previous pixel's channels for horizontal differencing; they start at 0, so the
     * first pixel of each row is written unchanged. Always buffers one row per chunk.
     */
    private static abstract class DeltaUnpacker extends SampleUnpacker {
        protected byte red;
        protected byte green;
        protected byte blue;
        protected byte alpha;

        protected DeltaUnpacker(int width, int rowsRemaining, int bitsPerSample) {
            super(width, rowsRemaining, 1, bitsPerSample);
            // Sets the first chunk to one row of width samples regardless of the value computed
            // from rowsRemaining.
            pending = width;
        }

        // Resets the previous pixel when the current row is complete.
        protected void availableSamples(int count) {
            // Called from unpack before decodeRows subtracts count from pending, so equality means
            // this call finished the row.
            if ((pending - count) == 0) {
                alpha = 0;
                red = 0;
                green = 0;
                blue = 0;
            }
        }
    }

    /**
     * Reorders each ARGB sample into red, green, blue, alpha bytes without differencing; byteIndex
     * steps by sampleCount bytes per pixel.
     */
    private static class InterleavedUnpacker extends SampleUnpacker {
        private final int sampleCount;

        public InterleavedUnpacker(int width,
                                   int rowsRemaining,
                                   int rowsPerChunk,
                                   int sampleCount, int bitsPerSample) {
            super(width, rowsRemaining, rowsPerChunk, bitsPerSample);
            this.sampleCount = sampleCount;
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                final int sample = samples[index++];
                final byte alphaValue = (byte) (sample >> 24);
                final byte redValue = (byte) ((sample >> 16) & 0xff);
                final byte greenValue = (byte) (((sample >> 8) & 0xff));
                final byte blueValue = (byte) (sample & 0xff);

                buffer[byteIndex] = redValue;
                buffer[byteIndex + 1] = greenValue;
                buffer[byteIndex + 2] = blueValue;
                buffer[byteIndex + 3] = alphaValue;
                byteIndex += sampleCount;
            }
        }
    }

    /**
     * Writes red, green and blue bytes per sample and drops alpha.
     */
    private static class Rgb24Unpacker extends SampleUnpacker {
        public Rgb24Unpacker(int width, int rowsRemaining, int rowsPerChunk) {
            super(width, rowsRemaining, rowsPerChunk, 24);
        }

        @Override
        protected void unpack(int[] samples, int index, int count) {
            for (int i = 0; i < count; i++) {
                final int sample = samples[index++];
                final byte redValue = (byte) ((sample >> 16) & 0xff);
                final byte greenValue = (byte) (((sample >> 8) & 0xff));
                final byte blueValue = (byte) (sample & 0xff);
                buffer[byteIndex++] = redValue;
                buffer[byteIndex++] = greenValue;
                buffer[byteIndex++] = blueValue;
            }
        }
    }

    /**
     * Base for every layout: buffers up to rowsPerChunk rows of packed bytes, tracks how many
     * samples the current chunk still needs, and flushes through decodeRows. Its state persists
     * across decodeRows calls, so rows may arrive split over any number of calls.
     */
    protected static abstract class SampleUnpacker {
        protected final int width;

        /**
         * Rows not yet reported to the sink through advance.
         */
        private int rowsRemaining;
        private final int bitsPerSample;
        /**
         * Samples still owed to the current chunk; it stays 0 once every row has been flushed.
         */
        protected int pending;
        private int rowsPerChunk;
        protected final byte[] buffer;

        protected int byteIndex;
        /**
         * Next bit to write in the current byte, 7 being the most significant; byte-aligned
         * unpackers leave it at 7.
         */
        protected int bitIndex = 7;

        protected SampleUnpacker(int width, int rowsRemaining, int rowsPerChunk, int bitsPerSample) {
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.rowsPerChunk = rowsPerChunk;
            this.rowsRemaining = rowsRemaining;
            // Rows that do not end on a byte boundary are buffered one at a time.
            if ((width * bitsPerSample) % 8 != 0) {
                // decodeRows pads only when a chunk ends, so one-row chunks keep each row byte
                // aligned; e.g. width 3 at 4 bits is 12 bits per row.
                this.rowsPerChunk = 1;
            }

            pending = MathHelper.min(this.rowsRemaining, this.rowsPerChunk) * width;
            // Whole bytes per row times rows per chunk: width 10 at 8 bits with 4 rows per chunk
            // gives 40 bytes.
            buffer = ArrayAllocator.allocateBytes((long) ((((width * bitsPerSample) + 7) / 8) * this.rowsPerChunk));
            // A buffer with room for no sample, as with zero width or zero rows per chunk, is
            // rejected here.
            if ((buffer.length * 8) / bitsPerSample == 0) {
                throw new CharacterException("TiffImageException: " +
                        "The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Consumes samples in slices no larger than the free buffer space or the chunk's
         * remainder. Example: width 10, 8 bits, 4 rows per chunk, height 6: a call with 25 samples
         * only fills the buffer; a following call with 35 samples flushes 40 bytes and advances 4
         * rows, then flushes 20 bytes and advances the last 2.
         */
        public void decodeRows(int[] samples, StripSink sink) {
            int index = 0;
            final int length = samples.length;
            final int length1 = buffer.length;
            int count = availableSamples(length - index);
            while (count > 0) {
                unpack(samples, index, count);

                index += count;
                pending -= count;
                // Samples that still fit after this slice, discounting the bits already used in
                // the current byte.
                int remainingSamples = (((length1 - byteIndex) * 8) - (7 - bitIndex)) / bitsPerSample;
                if (pending == 0 || remainingSamples == 0) {
                    // A chunk ending mid-byte includes that partly filled byte, its unused low
                    // bits serving as row padding.
                    if (pending == 0 && bitIndex != 7) {
                        byteIndex++;
                    }

                    sink.writeBytes(buffer, byteIndex);
                    // Only a finished chunk advances the sink and resets bitIndex; a buffer that
                    // filled mid-chunk is written without advancing rows.
                    if (pending == 0) {
                        final int rowCount = MathHelper.min(rowsRemaining, rowsPerChunk);
                        sink.advance(rowCount);
                        rowsRemaining -= rowCount;
                        pending = width * MathHelper.min(rowsRemaining, rowsPerChunk);
                        bitIndex = 7;
                    } else if (byteIndex > 0 && byteIndex < length1 && bitIndex < 7) {
                        // Carry the partly filled byte over to the start of the buffer.
                        buffer[0] = buffer[byteIndex];
                    }

                    // Writing restarts at the buffer start; for a carried byte, bitIndex still
                    // points at its next free bit.
                    byteIndex = 0;
                }

                // After the last row pending stays 0, so this returns 0 and any further samples
                // are ignored.
                count = availableSamples(length - index);
            }
        }

        /**
         * Smallest of the input left, the samples whose bits fit in the free buffer space, and the
         * samples the chunk still needs.
         */
        private int availableSamples(int count) {
            return MathHelper.min(MathHelper.min(count, (((buffer.length - byteIndex) * 8) - (7 - bitIndex)) /
                    bitsPerSample), pending);
        }

        protected abstract void unpack(int[] samples, int index, int count);
    }
}
