/*
 * Turns packed 32-bit ARGB pixels into the raw TIFF strip bytes that a TiffOptions describes, with
 * createWriter choosing the encoding. Each concrete writer implements only writeSamples, turning
 * pixels into palette indices, differenced bytes or plain channel bytes at the shared buffer
 * position. RowEncoder.writeTo drives the writers: it asks availableSamples how many pixels fit,
 * flushes full or finished batches to a StripSink and advances the sink by the rows completed. The
 * buffer position, bit position and the remaining sample and row counters live in RowEncoder and
 * persist between writeTo calls, so one writer must be fed the image's pixels in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ByteArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ShortReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DefaultPaletteProvider;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.Palette;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.StripSink;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatCodeException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ImageEncoderBase;

import java.awt.Color;

public abstract class TiffPixelEncoder extends ImageEncoderBase
{
    protected TiffPixelEncoder(TiffOptions options, int width, int height)
    {
        super(options, width, height);
    }

    // Picks the row writer matching the bits per sample, photometric interpretation and predictor of the options.
    protected static RowEncoder createWriter(TiffOptions originalOptions, int width, int height, int count)
    {
        int predictor = originalOptions.getPredictor();
        RowEncoder writer = null;
        int[] bitsPerSample = originalOptions.getBitsPerSample();
        int bitsPerPixel = originalOptions.getBitsPerPixel();
        if (bitsPerSample == null)
        {
            throw new ArgumentException("TiffImageException: The bits per sample are not specified");
        }

        int photo = originalOptions.getPhotometric();
        // A single sample per pixel is handled as indexed or gray data and written as palette
        // indices.
        if (bitsPerSample.length == 1)
        {
            Palette palette = originalOptions.getPalette();
            // Photometric 3 takes its palette only from the options. Any other value gets a
            // built-in palette below, except at depths the switch does not list, where the options
            // palette is kept even if null and the writer constructors reject a null one.
            if (photo == 3 && palette == null)
            {
                throw new ArgumentException("TiffImageException: The palette is not defined for palettized tiff image.");
            }

            if (photo != 3)
            {
                switch (bitsPerSample[0])
                {
                    case 1:
                        // With photometric 1, index 0 is black and index 1 is white. Any other
                        // value reverses this, so for photometric 0 a white pixel maps to index 0.
                        if (photo != 1)
                        {
                            palette = new ColorPalette(new int[] { Color.WHITE.getRGB(), Color.BLACK.getRGB()});
                        }
                        else
                        {
                            palette = new ColorPalette(new int[] { Color.BLACK.getRGB(), Color.WHITE.getRGB()});
                        }

                        break;

                    case 4:
                        palette = DefaultPaletteProvider.createGray4(photo == 0);
                        break;

                    case 8:
                    // 16-bit gray reuses the same palette as 8-bit gray.
                    case 16:
                        palette = DefaultPaletteProvider.createGray8(photo == 0);
                        break;
                    default:
                        break;
                }
            }

            // With predictor 2, only 8-bit single samples get a writer, and that writer buffers
            // one row regardless of count. Any other depth leaves writer null and reaches the
            // exception below.
            if (predictor == 2)
            {
                switch (bitsPerSample[0] & 0xffff)
                {
                    case 8:
                        writer = new DeltaIndexedWriter(width, height, palette);
                        break;
                }
            }
            else
            {
                switch (bitsPerSample[0])
                {
                    case 1:
                        writer = new Indexed1Writer(width, height, count, palette);
                        break;
                    case 4:
                        writer = new Indexed4Writer(width, height, count, palette);
                        break;
                    case 8:
                        writer = new Indexed8Writer(width, height, count, palette);
                        break;
                    case 16:
                        // A 16-bit image takes one of two writers depending on whether it is
                        // palettized. Both store a two-byte index per pixel.
                        if (photo == 3)
                        {
                            writer = new IndexedWideWriter(width, height, count, palette);
                        }
                        else
                        {
                            writer = new IndexedShortWriter(width, height, count, palette);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
        else if (bitsPerSample.length == 3)
        {
            // Three samples are accepted only as 8/8/8, comparing the low 16 bits of each entry.
            if ((bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8 && (bitsPerSample[2] & 0xffff) == 8)
            {
                if (predictor == 2)
                {
                    writer = new DifferencingRgbWriter(width, height);
                }
                else
                {
                    writer = new Rgb24Writer(width, height, count);
                }
            }
        }
        else if (bitsPerSample.length >= 4)
        {
            // b stays true only if every entry, including those past the fourth, equals 8.
            boolean b = true;
            for (int i : bitsPerSample)
            {
                if ((i & 0xffff) != 8)
                {
                    b = false;
                    break;
                }
            }

            if (b)
            {
                if (predictor == 2)
                {
                    // The sample count becomes the byte step between pixels, and bitsPerPixel
                    // becomes the unit the row buffer is measured in.
                    writer = new DifferencingRgbaWriter(width, height, bitsPerPixel, bitsPerSample.length);
                }
                else
                {
                    writer = new InterleavedWriter(width, height, count, bitsPerSample.length, bitsPerPixel);
                }
            }
        }

        // Two samples per pixel, or any depth not matched above, ends here. For example, {8, 16}
        // throws with a message listing "8, 16".
        if (writer == null)
        {
            String str = "TiffImageException: Unsupported bits per sample ";
            // Values are joined with ", " between them, with none after the last.
            for (int i = 0; i < bitsPerSample.length; i++)
            {
                str = StringHelper.appendInt(str, bitsPerSample[i]);
                if (i < bitsPerSample.length - 1)
                {
                    str = StringHelper.append(str, ", ");
                }
            }

            str = StringHelper.append(str, " count.");
            throw new InvalidOperationException(str);
        }

        return writer;
    }

    private static class IndexedWideWriter extends RowEncoder
    {
        private final Palette palette;

        public IndexedWideWriter(int width, int height, int count, Palette palette)
        {
            super(width, height, count, 16);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                // Each pixel becomes the first two bytes that ByteConverter.getBytes returns for
                // its index masked to 16 bits.
                ArrayUtil.copy(ByteConverter.getBytes(this.palette.findIndex(samples[offset++]) & 0xffff), 0, this.buffer, this.bufferOffset, 2);
                this.bufferOffset += 2;
            }
        }
    }

    private static class IndexedShortWriter extends RowEncoder
    {
        private final Palette palette;

        public IndexedShortWriter(int width, int height, int count, Palette palette)
        {
            super(width, height, count, 16);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                // ShortReader.write stores the 16-bit index at bufferOffset, then the offset moves
                // on by two bytes.
                ShortReader.write(this.palette.findIndex(samples[offset++]) & 0xffff, this.buffer, this.bufferOffset);
                this.bufferOffset += 2;
            }
        }
    }

    private static class DeltaIndexedWriter extends RowEncoder
    {
        private final Palette palette;
        /**
         * Index of the previous pixel in the current row. It starts at 0, so a row's first pixel
         * is stored as its own index.
         */
        private byte previousIndex;

        public DeltaIndexedWriter(int width, int height, Palette palette)
        {
            super(width, height, 1, 8);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                byte index = (byte) this.palette.findIndex(samples[offset++]);
                // Differences wrap modulo 256. A previous index of 200 and a current index of 10
                // give 10 - 200 = -190, stored as byte 66.
                this.buffer[this.bufferOffset++] = (byte) ((index & 0xff) - (this.previousIndex & 0xff));
                this.previousIndex = index;
            }

            // the difference starts over with each row
            if (this.remainingSamples - count == 0)
            {
                // remainingSamples is not yet reduced by this batch, so the test above is true
                // exactly when this batch finishes the row.
                this.previousIndex = 0;
            }
        }
    }

    private static class Indexed8Writer extends RowEncoder
    {
        private final Palette palette;

        public Indexed8Writer(int width, int height, int count, Palette palette)
        {
            super(width, height, count, 8);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                // Only the low eight bits of the index are kept.
                byte index = (byte)this.palette.findIndex(samples[offset++]);
                this.buffer[this.bufferOffset++] = index;
            }
        }
    }

    private static class Indexed4Writer extends RowEncoder
    {
        private final Palette palette;

        public Indexed4Writer(int width, int height, int count, Palette palette)
        {
            super(width, height, count, 4);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            while (count > 0)
            {
                // Number of pixels that still fit in the current byte: bitOffset 7 gives 2 (both
                // nibbles) and bitOffset 3 gives 1 (the low nibble).
                int num = MathUtils.min((this.bitOffset + 1) / 4, count);
                // The byte is read first, so a high nibble written by an earlier call and carried
                // to buffer[0] by writeTo is kept.
                byte pixels  = this.buffer[this.bufferOffset];
                for (int i = 0; i < num; i++)
                {
                    final int findIndex = this.palette.findIndex(samples[offset++]);
                    // shift is 4 for the high nibble (bitOffset 7) and 0 for the low nibble
                    // (bitOffset 3).
                    final int shift = this.bitOffset - 3;
                    byte pixelValue = (byte)(findIndex << shift);
                    // The target nibble is cleared with ~(15 << shift) before the index is ORed
                    // in. For example, index 5 at shift 4 turns 0x0A into 0x5A.
                    pixels = (byte) (((byte) (pixels & 0xff & (byte) (~(15 << shift) & 0xff)) & 0xff) | (pixelValue & 0xff));
                    this.bitOffset -= 4;
                }

                this.buffer[this.bufferOffset] = pixels ;
                count -= num;
                // After the low nibble, bitOffset is -1, so the byte is complete and writing moves
                // on to the next byte.
                if (this.bitOffset < 0)
                {
                    this.bitOffset = 7;
                    this.bufferOffset++;
                }
            }
        }
    }

    private static class Indexed1Writer extends RowEncoder
    {
        private final Palette palette;

        public Indexed1Writer(int width, int height, int count, Palette palette)
        {
            super(width, height, count, 1);
            if (palette == null)
            {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        // Packs eight 1-bit indices per byte, most significant bit first.
        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            while (count > 0)
            {
                // Each pass handles at most the bits still free in the current byte, for example 3
                // when bitOffset is 2.
                int num = MathUtils.min(this.bitOffset + 1, count);
                byte pixels = this.buffer[this.bufferOffset];
                for (int i = 0; i < num; i++)
                {
                    final int findIndex = this.palette.findIndex(samples[offset++]);
                    // one is the mask for the bit being written, 0x80 when bitOffset is 7.
                    byte one = (byte)(1 << this.bitOffset);

                    // Only index 1 sets the bit; every other index clears it.
                    if (findIndex == 1)
                    {
                        pixels = (byte) (pixels & 0xff | one & 0xff);
                    }
                    else
                    {
                        pixels = (byte) (pixels & 0xff & (byte) (~(one & 0xff) & 0xff));
                    }

                    this.bitOffset -= 1;
                }

                this.buffer[this.bufferOffset] = pixels;
                count -= num;
                if (this.bitOffset < 0)
                {
                    this.bitOffset = 7;
                    this.bufferOffset++;
                }
            }
        }
    }

    private static class DifferencingRgbaWriter extends DifferencingEncoder
    {
        /**
         * Byte step between pixels, which is the sample count. Four channel bytes are written per
         * pixel, and bytes past the fourth are not written.
         */
        private final int pixelStride;

        public DifferencingRgbaWriter(int width, int height, int bitsPerPixel, int pixelStride)
        {
            super(width, height, bitsPerPixel);
            this.pixelStride = pixelStride;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                int pixel = samples[offset++];
                // Channels are stored R, G, B, A, although the packed int holds alpha in its top
                // byte.
                byte a = (byte) (pixel >> 24);
                byte r = (byte) (pixel >> 16 & 0xff);
                byte g = (byte) (pixel >> 8 & 0xff);
                byte b = (byte) (pixel & 0xff);
                // Each channel is stored as its difference from the same channel of the previous
                // pixel, modulo 256.
                this.buffer[this.bufferOffset] = (byte) ((r & 0xff) - (this.prevRed & 0xff));
                this.buffer[this.bufferOffset + 1] = (byte) ((g & 0xff) - (this.prevGreen & 0xff));
                this.buffer[this.bufferOffset + 2] = (byte) ((b & 0xff) - (this.prevBlue & 0xff));
                this.buffer[this.bufferOffset + 3] = (byte) ((a & 0xff) - (this.prevAlpha & 0xff));
                this.bufferOffset += this.pixelStride;
                this.prevAlpha = a;
                this.prevRed = r;
                this.prevGreen = g;
                this.prevBlue = b;
            }

            // Runs after the loop so the row's last pixel is still differenced against its
            // predecessor, then clears the stored values if this batch ended the row.
            resetAtRowEnd(count);
        }
    }

    private static class DifferencingRgbWriter extends DifferencingEncoder
    {

        public DifferencingRgbWriter(int width, int height)
        {
            // Three bytes per pixel, with one row per buffer.
            super(width, height, 24);
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                int pixel = samples[offset++];
                byte r = (byte)(pixel >> 16 & 0xff);
                byte g = (byte)(pixel >> 8 & 0xff);
                byte b = (byte)(pixel & 0xff);
                this.buffer[this.bufferOffset] = (byte)((r & 0xff) - (this.prevRed & 0xff));
                this.buffer[this.bufferOffset + 1] = (byte)((g & 0xff) - (this.prevGreen & 0xff));
                this.buffer[this.bufferOffset + 2] = (byte)((b & 0xff) - (this.prevBlue & 0xff));
                this.bufferOffset += 3;
                this.prevRed = r;
                this.prevGreen = g;
                this.prevBlue = b;
            }

            resetAtRowEnd(count);
        }
    }

    // Base for writers applying horizontal differencing (predictor 2) to the colour channels.
    private abstract static class DifferencingEncoder extends RowEncoder
    {
        /**
         * Channel values of the previous pixel in the row. All are 0 at the start of each row, so
         * the row's first pixel is stored unchanged.
         */
        protected byte prevRed;
        protected byte prevGreen;
        protected byte prevBlue;
        protected byte prevAlpha;

        protected DifferencingEncoder(int width, int height, int bitsPerSample)
        {
            // One row per buffer, so flushes and resets fall on row boundaries.
            super(width, height, 1, bitsPerSample);
            this.remainingSamples = width;
        }

        protected void resetAtRowEnd(int count)
        {
            // Called before writeTo lowers remainingSamples, so equality means this batch reached
            // the end of the row.
            if (this.remainingSamples - count == 0)
            {
                this.prevAlpha = this.prevRed = this.prevGreen = this.prevBlue = 0;
            }
        }
    }

    private static class InterleavedWriter extends RowEncoder
    {
        /**
         * Byte step between pixels, equal to the number of samples per pixel.
         */
        private final int componentCount;

        public InterleavedWriter(int width, int height, int count, int componentCount, int bitsPerSample)
        {
            // createWriter passes bits per pixel here, so the buffer and availableSamples count
            // whole pixels.
            super(width, height, count, bitsPerSample);
            this.componentCount = componentCount;
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {

                int pixel = samples[offset++];
                byte a = (byte)(pixel >> 24);
                byte r = (byte)(pixel >> 16 & 0xff);
                byte g = (byte)(pixel >> 8 & 0xff);
                byte b = (byte)(pixel & 0xff);
                // Bytes are written in R, G, B, A order, with alpha taken from the top byte of the
                // packed pixel.
                this.buffer[this.bufferOffset] = r;
                this.buffer[this.bufferOffset + 1] = g;
                this.buffer[this.bufferOffset + 2] = b;
                this.buffer[this.bufferOffset + 3] = a;
                this.bufferOffset += this.componentCount;
            }
        }
    }

    private static class Rgb24Writer extends RowEncoder
    {
        public Rgb24Writer(int width, int height, int count)
        {
            super(width, height, count, 24);
        }

        @Override
        protected void writeSamples(int[] samples, int offset, int count)
        {
            for (int i = 0; i < count; i++)
            {
                int pixel = samples[offset++];
                // The alpha in the top byte is dropped, leaving three bytes per pixel in R, G, B
                // order.
                byte r = (byte)(pixel >> 16 & 0xff);
                byte g = (byte)(pixel >> 8 & 0xff);
                byte b = (byte)(pixel & 0xff);
                this.buffer[this.bufferOffset++] = r;
                this.buffer[this.bufferOffset++] = g;
                this.buffer[this.bufferOffset++] = b;
            }
        }
    }

    /**
     * Owns the buffer for one or more rows and the counters that writeTo advances. Subclasses only
     * convert pixels into the buffer at bufferOffset and bitOffset.
     */
    protected abstract static class RowEncoder
    {
        protected final byte[] buffer;
        protected final int width;
        private final int bitsPerSample;
        /**
         * Rows not yet passed to the sink through advance.
         */
        private int remainingRows;
        /**
         * Samples still needed to finish the current batch of rows. Subclasses read it inside
         * writeSamples, before writeTo reduces it.
         */
        protected int remainingSamples;
        /**
         * The number of rows that one buffer holds and one flush advances.
         */
        private int samplesPerPixel;

        protected int bufferOffset;

        // position of the next bit to fill in the current byte, counted from the most significant bit
        protected int bitOffset = 7;

        protected RowEncoder(int width, int rows, int count, int bitsPerSample)
        {
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.samplesPerPixel = count;
            this.remainingRows = rows;
            // When a row's bit length is not a multiple of 8, the buffer holds one row. For
            // example, width 10 at 1 bit is 10 bits, so the buffer is one row of (10 + 7) / 8 = 2
            // bytes.
            boolean b = (width * bitsPerSample) % 8 != 0;
            if (b)
            {
                this.samplesPerPixel = 1;
            }

            this.remainingSamples = this.samplesPerPixel * width;
            // Bytes per row rounded up, times rows per buffer. For example, width 16 at 8 bits
            // with count 4 gives 16 * 4 = 64 bytes.
            this.buffer = ByteArrayAllocator.allocate((long) (((width * bitsPerSample) + 7) / 8 * this.samplesPerPixel));
            // Rejects a buffer that cannot hold even one sample, such as one for width 0.
            if (this.buffer.length * 8 / bitsPerSample == 0)
            {
                throw new FormatCodeException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Consumes all of samples, in as many steps as fit. Bytes of an unfinished batch stay in
         * the buffer, with bufferOffset and bitOffset kept, until a later call supplies the rest.
         */
        public void writeTo(int[] samples, StripSink sink)
        {
            int offset = 0;
            int length = samples.length;
            int bufferLength = this.buffer.length;


            // Each step writes the smallest of three counts: samples left in the array, whole
            // samples that fit in the free bits, and samples left in the batch.
            int writenSamples = availableSamples(length - offset);
            for (; writenSamples > 0; writenSamples = availableSamples(length - offset))
            {
                writeSamples(samples, offset, writenSamples);
                offset += writenSamples;
                this.remainingSamples -= writenSamples;
                // Free bits are the whole free bytes times 8, minus the bits already used in the
                // current byte. For example, 2 bytes left at bitOffset 3 gives 16 - 4 = 12.
                int availBits = (bufferLength - this.bufferOffset) * 8 - (7 - this.bitOffset);
                int nextWrite = availBits / this.bitsPerSample;

                // Keeps filling while the batch is unfinished and room remains; otherwise the
                // buffer is flushed.
                if (this.remainingSamples != 0 && nextWrite != 0)
                {
                    continue;
                }

                // A batch that ends mid-byte counts that partial byte, so each flushed batch ends
                // on a byte boundary with its unused low bits as they were.
                if (this.remainingSamples == 0 && this.bitOffset != 7)
                {
                    this.bufferOffset++;
                }

                // Hands the sink the buffer together with the number of bytes used.
                sink.write(this.buffer, this.bufferOffset);

                if (this.remainingSamples == 0)
                {
                    // Advances by the rows just finished. This is fewer than samplesPerPixel only
                    // for a last short batch, for example 10 rows in batches of 4 advance by 4, 4
                    // and then 2.
                    int n = MathUtils.min(this.remainingRows, this.samplesPerPixel);
                    sink.advance(n);
                    this.remainingRows -= n;
                    // Sizes the next batch. It is 0 once every row is done, so any later samples
                    // are not written.
                    this.remainingSamples = this.width * MathUtils.min(this.remainingRows, this.samplesPerPixel);
                    this.bitOffset = 7;
                }
                else if (this.bufferOffset > 0 && this.bufferOffset < bufferLength && this.bitOffset < 7)
                {
                    // carry the partially filled byte over to the start of the buffer
                    this.buffer[0] = this.buffer[this.bufferOffset];
                }

                this.bufferOffset = 0;
            }
        }

        protected abstract void writeSamples(int[] samples, int offset, int count);

        private int availableSamples(int count)
        {
            // Uses the same free-bit count as writeTo, divided by the sample size in bits and
            // capped by count and by remainingSamples.
            return MathUtils.min(MathUtils.min(count, (((this.buffer.length - this.bufferOffset) * 8) - (7 - this.bitOffset)) / this.bitsPerSample), this.remainingSamples);
        }
    }
}
