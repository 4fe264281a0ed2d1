/*
 * Turns ARGB pixel ints into packed TIFF strip bytes for one sample layout. createWriter picks a
 * RasterWriter subclass from the header's bits per sample, photometric value and predictor, and
 * createRawWriter covers raw CMYK input. RasterWriter owns a byte buffer sized for a group of
 * rows. Its writeInts splits the input into chunks that fit, calls the subclass processRow to pack
 * pixels at bufferPos and bitPos, and hands each full buffer or finished row group to a
 * RowBufferProcessor, after optional YCbCr subsampling and 16-bit byte swapping. Predictor writers
 * carry previous-pixel values across processRow calls and clear them at row ends, so pixels must
 * arrive in image order.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.barcode.internal.imaging.BitCopier;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ResettableProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.CmykaConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.YCbCrConverter;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleEncoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffDecoder;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.ColorConverter2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Holds only the factory methods and the nested writers; the constructor just passes the options
 * and image size on to TiffDecoder.
 */
public abstract class TiffRasterWriter extends TiffDecoder {

    protected TiffRasterWriter(TiffOptions header, int width, int height)
    {
        super(header, width, height);
    }

    /**
     * Chooses the encoder by sample count first, then by bit depth, photometric value and
     * predictor. Any combination without a branch leaves writer null and ends in the "Unsupported
     * bits per sample" exception. For example, two samples of 8 bits, or 1-bit data with predictor
     * 2, both end there. width is the row length in pixels, rows the rows still to write, rowCount
     * how many rows one buffer should hold, and pool the memory scope the buffer is taken from.
     */
    protected static RasterWriter createWriter(TiffOptions header, int width, int rows, int rowCount, MemoryScope pool)
    {
        int predictor = header.getPredictor();
        RasterWriter writer = null;
        int[] bitsPerSample = header.getBitsPerSample();
        int bitsPerPixel = header.getBitsPerPixel();
        if (bitsPerSample == null)
        {
            throw new ImageException("The bits per sample are not specified");
        }

        // Read once because it steers the palette choice, the 16-bit palette writer and the
        // three-sample branches.
        final int photometric = header.getPhotometric();

        if (bitsPerSample.length == 1)
        {
            // A single sample means palette or grayscale data; every Palette* writer below needs a
            // non-null palette, so a palettized image must bring its own.
            ColorPalette3 palette = header.getPalette();
            // photometric 3: palette color
            if (photometric == 3 && palette == null)
            {
                throw new ImageException("The palette is not defined for palettized tiff image.");
            }
            // For non-palette data a grayscale palette is built here, so nearest-color lookup maps
            // each pixel to a gray level index. For bit depths other than 1, 4, 8 and 16 the
            // header palette is kept as it is.
            if (photometric != 3)
            {
                switch (bitsPerSample[0])
                {
                    case 1:
                        // Index 0 is white unless photometric is 1, in which case index 0 is
                        // black; Palette1Writer sets a bit only for index 1.
                        if (photometric != 1)
                        {
                            palette = new ColorPalette2(new int[] {ColorPacker.getWhite(), ColorPacker.getBlack() });
                        }
                        else
                        {
                            palette = new ColorPalette2(new int[] {ColorPacker.getBlack(), ColorPacker.getWhite() });
                        }
                        break;

                    case 4:
                        // Passes whether photometric is 0 to the palette factory.
                        palette = ColorPalette.create4BitGrayscale(photometric == 0);
                        break;

                    // 16-bit grayscale shares the 256-entry 8-bit palette; Palette16ShiftWriter
                    // later moves the index into the high bits of the 16-bit sample.
                    case 8:
                    case 16:
                        palette = ColorPalette.create8BitGrayscale(photometric == 0);
                        break;
                }
            }

            // predictor 2: horizontal differencing
            if (predictor == 2)
            {
                // Only 8-bit and 16-bit samples have a differencing writer; 1-bit or 4-bit data
                // with predictor 2 leaves writer null.
                if ((bitsPerSample[0] & 0xFFFF) == 8)
                {
                    writer = new Palette8DeltaWriter(header, width, rows, palette, pool);
                }
                else if ((bitsPerSample[0] & 0xFFFF) == 16)
                {
                    writer = new PalettePredictor16Writer(header, width, rows, rowCount, palette, pool);
                }
            }
            else
            {
                // Each case passes the packed bit width (1, 4, 8 or 16) to RasterWriter, which
                // sizes the buffer from it.
                switch (bitsPerSample[0])
                {
                    case 1:
                        writer = new Palette1Writer(header, width, rows, rowCount, palette, pool);
                        break;
                    case 4:
                        writer = new Palette4Writer(header, width, rows, rowCount, palette, pool);
                        break;
                    case 8:
                        writer = new Palette8Writer(header, width, rows, rowCount, palette, pool);
                        break;
                    case 16:
                        // Real palette images store the raw 16-bit index, while grayscale scales
                        // the index up so the gray range fills all 16 bits.
                        if (photometric == 3)
                        {
                            writer = new Palette16Writer(header, width, rows, rowCount, palette, pool);
                        }
                        else
                        {
                            writer = new Palette16ShiftWriter(header, width, rows, rowCount, palette, pool);
                        }
                        break;
                }
            }
        }
        else if (bitsPerSample.length == 3)
        {
            // Each sample is masked to its unsigned 16-bit value before comparing, here and in the
            // later bit checks.
            if (((bitsPerSample[0] & 0xFFFF) == 8) && ((bitsPerSample[1] & 0xFFFF) == 8) && ((bitsPerSample[2] & 0xFFFF) == 8))
            {
                // photometric 2: RGB
                if (photometric == 2)
                {
                    // The RGB predictor writer works one row per buffer (PredictorWriter passes
                    // rowCount 1), because its state must reset at every row end.
                    if (predictor == 2)
                    {
                        writer = new Rgb8PredictorChunkWriter(header, width, rows, pool);
                    }
                    else
                    {
                        // Without a predictor, three-sample RGB uses RgbaPremultiplyWriter, which
                        // scales color by alpha and drops it.
                        writer = new RgbaPremultiplyWriter(header, width, rows, rowCount, pool);
                    }
                }
                // photometric 6: YCbCr
                else if (photometric == 6)
                {
                    if (predictor == 2)
                    {
                        // The YCbCr predictor writer also passes rowCount 1 and receives the
                        // header's full bits per pixel as its packing width.
                        writer = new Rgb8PredictorWriter(width, rows, bitsPerPixel, header, pool);
                    }
                    else
                    {
                        writer = new Rgb8Writer(width, rows, rowCount, header, pool);
                    }
                }
            }
            else if (((bitsPerSample[0] & 0xFFFF) == 16) && ((bitsPerSample[1] & 0xFFFF) == 16) && ((bitsPerSample[2] & 0xFFFF) == 16) && photometric == 2)
            {
                // 16-bit RGB is supported only for photometric 2; 16-bit YCbCr falls through to
                // the unsupported error.
                if (predictor == 2)
                {
                    writer = new Rgb16PredictorWriter(header, width, rows, rowCount, pool);
                }
                else
                {
                    writer = new Rgb16Writer(header, width, rows, rowCount, pool);
                }
            }
        }
        // photometric 5: separated (CMYK)
        else if (bitsPerSample.length == 4 && photometric == 5)
        {
            // Sets the extra sample type on the caller's options object to 0 before building the
            // CMYK writer, so the change is visible after this call returns.
            header.setExtraSampleType(0);
            writer = new CmykWriter(header, width, rows, rowCount, pool);
        }
        else if (bitsPerSample.length >= 4)
        {
            // Four or more samples of 8 bits each get RGBA writers that advance by the sample
            // count, leaving any channel past the fourth unwritten.
            boolean all8Bits = true;
            for (int i : bitsPerSample)
            {
                if ((i & 0xFFFF) != 8)
                {
                    all8Bits = false;
                    break;
                }
            }

            if (all8Bits)
            {
                if (predictor == 2)
                {
                    writer = new ChunkyRgbaWriter(header, width, rows, bitsPerPixel, bitsPerSample.length, pool);
                }
                else
                {
                    writer = new Rgba8Writer(header, width, rows, rowCount, bitsPerSample.length, bitsPerPixel, pool);
                }
            }

            // Checked separately, but both flags can never be true together, so at most one of the
            // two writer assignments runs.
            boolean all16Bits = true;
            for (int i : bitsPerSample)
            {
                if ((i & 0xFFFF) != 16)
                {
                    all16Bits = false;
                    break;
                }
            }

            if (all16Bits)
            {
                if (predictor == 2)
                {
                    // Note the argument order: bitsPerPixel goes into the constructor's
                    // bitsPerSample parameter and the sample count into pixelStride.
                    writer = new Rgba8PredictorWriter(header, width, rows, rowCount, bitsPerPixel, bitsPerSample.length, pool);
                }
                else
                {
                    writer = new Rgba16Writer(header, width, rows, rowCount, bitsPerSample.length, bitsPerPixel, pool);
                }
            }
        }

        // Builds a message listing every sample width, e.g. {16, 8} gives "Unsupported bits per
        // sample 16, 8 count.".
        if (writer == null)
        {
            String message = "Unsupported bits per sample ";
            for (int k = 0; k < bitsPerSample.length; k++)
            {
                message = StringHelper.appendInt(message, bitsPerSample[k]);
                if (k < bitsPerSample.length - 1)
                {
                    message = StringHelper.concat(message, ", ");
                }
            }
            String full = StringHelper.concat(message, " count.");
            throw new ImageException(full);
        }
        return writer;
    }

    /**
     * Accepts only separated (photometric 5) images whose requested pixel format is CMYK or CMYKA;
     * every other case throws NotSupportedException.
     */
    protected static RasterWriter createRawWriter(TiffOptions header, int width, int rows, int rowCount, RawDataSettings settings, MemoryScope scope) {
        PixelFormat pixelDataFormat = settings.getPixelDataFormat();
        if (header.getPhotometric() == 5 && (PixelFormat.op_Equality(pixelDataFormat, PixelFormat.getCmyka()) || PixelFormat.op_Equality(pixelDataFormat, PixelFormat.getCmyk()))) {
            return new CmykaConverter(header, width, rows, rowCount, settings, scope);
        }
        throw new NotSupportedException("Color format not supported of the raw loader");
    }

    /**
     * Writes 32 bits per pixel as CMYK bytes, taking the values from ColorConverter2 instead of
     * packing them here.
     */
    private static class CmykWriter extends RasterWriter {
        private final ByteStream colorTransform;

        public CmykWriter(TiffOptions header, int width, int rows, int rowCount, MemoryScope scope) {
            super(header, width, rows, rowCount, 32, scope);
            // The stream over the image's ICC profile is built once here and reused by every
            // processRow call.
            this.colorTransform = header.getIccProfile() == null ? null : new ImageStream(header.getIccProfile());
        }

        /**
         * Converts the whole chunk in one call and copies the result at bufferPos; the caller's
         * nextCount has already limited count to what fits in 4 bytes per pixel.
         */
        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] bytes;
            if (this.colorTransform == null) {
                bytes = ColorConverter2.toCmykBytes(pixels, offset, count);
            } else {
                // With a profile, the conversion gets both the default CMYK profile stream and the
                // image's own profile stream.
                bytes = ColorConverter2.toCmykIccBytesCore(pixels, offset, count, ColorProfiles.getDefaultCmyk().getStream(), this.colorTransform);
            }
            System.arraycopy(bytes, 0, this.buffer, this.bufferPos, bytes.length);
            this.bufferPos += bytes.length;
        }
    }

    /**
     * Stores each pixel as its nearest palette index in two bytes, high byte first; writeChunky
     * swaps the pair for little-endian files.
     */
    private static class Palette16Writer extends RasterWriter {
        private final CachedPalette palette;

        public Palette16Writer(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 16, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                // getNearestColorIndex picks the palette entry for the ARGB pixel; index 300 is
                // written as 0x01, 0x2C.
                int index = palette.getNearestColorIndex(pixels[offset + i]);
                buffer[bufferPos++] = (byte) ((index >> 8) & 255);
                buffer[bufferPos++] = (byte) (index & 255);
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Stores the nearest index moved to the top bits of a 16-bit sample, so a small gray palette
     * spans the full 16-bit range.
     */
    private static class Palette16ShiftWriter extends RasterWriter {
        private final CachedPalette palette;

        public Palette16ShiftWriter(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 16, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            // With the 256-entry grayscale palette, bitsFor gives 8 and shift is 8, so index 5
            // becomes 0x0500 and is written as 0x05, 0x00.
            int shift = 16 - bitsFor(palette.getEntriesCount());
            for (int i = 0; i < count; i++) {
                int index = ((palette.getNearestColorIndex(pixels[offset + i]) << shift) & 65535);
                buffer[bufferPos++] = (byte) ((index >> 8) & 255);
                buffer[bufferPos++] = (byte) (index & 255);
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Horizontal differencing on 16-bit palette indices: each sample holds the shifted difference
     * from the previous pixel's index in the same row.
     */
    private static class PalettePredictor16Writer extends RasterWriter {
        private final CachedPalette palette;
        /**
         * Index of the previous pixel, kept between processRow calls so a row split across buffers
         * keeps its differences.
         */
        private int prevIndex;

        public PalettePredictor16Writer(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 16, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int prevIndex = this.prevIndex;
            int shift = 16 - bitsFor(palette.getEntriesCount());
            // Local copy of the pixels left in the current row group; writeChunky subtracts count
            // from the field only after this method returns.
            long remaining = this.remainingPixels;
            for (int i = 0; i < count; i++) {
                int index = palette.getNearestColorIndex(pixels[offset + i]);
                // The difference is shifted and then masked to 16 bits, so a negative step wraps:
                // with shift 8, going from index 10 to 7 gives (-3 << 8) & 65535 = 0xFD00.
                int value = ((index - prevIndex) << shift) & 65535;
                buffer[bufferPos++] = (byte) ((value >> 8) & 255);
                buffer[bufferPos++] = (byte) (value & 255);
                remaining--;
                // When the pixels left are a multiple of the width, a row has just ended, so the
                // next pixel is differenced against 0. With width 4 and 8 left, this happens after
                // the 4th pixel.
                if (remaining % ((long) this.width) == 0) {
                    prevIndex = 0;
                } else {
                    prevIndex = index;
                }
            }
            this.bufferPos = bufferPos;
            this.prevIndex = prevIndex;
        }
    }

    /**
     * 8-bit horizontal differencing on palette indices, one row per buffer, each byte being the
     * index minus the previous index modulo 256.
     */
    private static class Palette8DeltaWriter extends RasterWriter {
        private byte prevIndex;
        private final CachedPalette palette;

        public Palette8DeltaWriter(TiffOptions header, int width, int rows, ColorPalette3 palette, MemoryScope scope) {
            // rowCount 1 makes remainingPixels cover exactly one row, which the reset check below
            // relies on.
            super(header, width, rows, 1, 8, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            byte prevIndex = this.prevIndex;
            for (int i = 0; i < count; i++) {
                byte index = (byte) palette.getNearestColorIndex(pixels[offset + i]);
                // Both indices are read as unsigned before subtracting, and the byte cast keeps
                // the result modulo 256: index 3 after index 250 stores 9.
                buffer[bufferPos++] = (byte) ((index & 255) - (prevIndex & 255));
                prevIndex = index;
            }
            this.bufferPos = bufferPos;
            // remainingPixels still holds the count from before this chunk, so equality with count
            // means this chunk ends the row and the next row starts from 0.
            if (this.remainingPixels - ((long) count) == 0) {
                this.prevIndex = 0;
            } else {
                this.prevIndex = prevIndex;
            }
        }
    }

    /**
     * Stores one nearest-palette index per byte with no further transformation.
     */
    private static class Palette8Writer extends RasterWriter {
        private final CachedPalette palette;

        public Palette8Writer(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 8, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                // The byte cast keeps only the low 8 bits of the returned index.
                byte index = (byte) palette.getNearestColorIndex(pixels[offset + i]);
                buffer[bufferPos++] = index;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Packs two 4-bit indices per byte, high nibble first, continuing a byte left half full by the
     * previous call.
     */
    private static class Palette4Writer extends RasterWriter {
        private final CachedPalette palette;

        public Palette4Writer(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 4, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int bitPos = this.bitPos;
            while (count > 0) {
                // Pixels that still fit in the current byte: bitPos 7 gives (7+1)>>2 = 2 nibbles,
                // bitPos 3 gives 1.
                int n = MathUtils.min((bitPos + 1) >> 2, count);
                // Starts from the byte already in the buffer so a high nibble written by an
                // earlier call is kept.
                byte b0 = this.buffer[bufferPos];
                for (int i = 0; i < n; i++) {
                    int index = palette.getNearestColorIndex(pixels[offset++]);
                    // shift is 4 for the high nibble (bitPos 7) and 0 for the low one (bitPos 3);
                    // the mask clears those four bits before the index is ORed in, so index 0xA
                    // then 0x5 gives 0xA5.
                    byte shift = (byte) (bitPos - 3);
                    byte mask = (byte) ((byte) (b0 & 255 & ((byte) (15 << shift) ^ 255)) & 255);
                    b0 = (byte) (mask | ((byte) (index << shift)) & 255);
                    bitPos -= 4;
                }
                buffer[bufferPos] = b0;
                count -= n;
                // After the low nibble bitPos is -1, so the byte is complete and writing moves to
                // the next byte at bit 7.
                if (bitPos < 0) {
                    bitPos = 7;
                    bufferPos++;
                }
            }
            this.bufferPos = bufferPos;
            this.bitPos = bitPos;
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first, continuing a partial byte from the
     * previous call.
     */
    private static class Palette1Writer extends RasterWriter {
        private final CachedPalette palette;

        public Palette1Writer(TiffOptions header, int width, int rows, int rowCount, ColorPalette3 palette, MemoryScope scope) {
            super(header, width, rows, rowCount, 1, scope);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = new CachedPalette(palette);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            CachedPalette palette = this.palette;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int bitPos = this.bitPos;
            while (count > 0) {
                // Up to bitPos + 1 pixels fit in the current byte: 8 from a fresh byte, 3 when
                // bitPos is 2.
                int n = MathUtils.min(bitPos + 1, count);
                byte b0 = buffer[bufferPos];
                for (int i = 0; i < n; i++) {
                    int index = palette.getNearestColorIndex(pixels[offset++]);
                    byte mask = (byte) (1 << bitPos);
                    // Only index 1 sets the bit; any other index clears it, so the two-entry
                    // palettes built in createWriter decide which color becomes a set bit.
                    if (index == 1) {
                        b0 = (byte) (b0 & 255 | mask & 255);
                    } else {
                        b0 = (byte) (b0 & 255 & ((byte) (mask ^ 255) & 255));
                    }
                    bitPos -= 1;
                }
                buffer[bufferPos] = b0;
                count -= n;
                if (bitPos < 0) {
                    bitPos = 7;
                    bufferPos++;
                }
            }
            this.bufferPos = bufferPos;
            this.bitPos = bitPos;
        }
    }

    /**
     * Converts each pixel to Y, Cb, Cr bytes and stores differences from the previous pixel's
     * values, one row per buffer.
     */
    private static class Rgb8PredictorWriter extends YCbCrConverter {
        private byte prevRed;
        private byte prevGreen;
        private byte prevBlue;

        public Rgb8PredictorWriter(int width, int rows, int bitsPerPixel, TiffOptions header, MemoryScope scope) {
            // Passes rowCount 1 and uses bitsPerPixel as the packing width; remainingPixels is
            // then set to one row.
            super(width, rows, 1, bitsPerPixel, header, scope);
            this.remainingPixels = (long)width;
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            int[] colorCoefficients = this.lookupTable;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int prevRed = this.prevRed & 255;
            int prevGreen = this.prevGreen & 255;
            int prevBlue = this.prevBlue & 255;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];

                int red = (pixel >> 16) & 255;
                int green = (pixel >> 8) & 255;
                int blue = pixel & 255;
                // lookupTable holds nine 256-entry coefficient blocks in fixed point with 16
                // fraction bits: offsets 0, 256, 512 feed Y, 768 to 1280 feed Cr, and 1536 to 2048
                // feed Cb.
                int y = (colorCoefficients[red + 0] + colorCoefficients[green + 256] + colorCoefficients[blue + 512]) >> 16;
                int cb = (colorCoefficients[red + 1536] + colorCoefficients[green + 1792] + colorCoefficients[blue + 2048]) >> 16;
                int cr = (colorCoefficients[red + 768] + colorCoefficients[green + 1024] + colorCoefficients[blue + 1280]) >> 16;
                // The fixed-point sums can fall outside 0..255, so each component is clamped
                // before it is stored.
                if (y < 0)
                {
                    y = 0;
                }
                else if (y > 255)
                {
                    y = 255;
                }
                if (cb < 0)
                {
                    cb = 0;
                }
                else if (cb > 255)
                {
                    cb = 255;
                }
                if (cr < 0)
                {
                    cr = 0;
                }
                else if (cr > 255)
                {
                    cr = 255;
                }
                // Differences are taken modulo 256 by the byte cast, so a Y of 10 after 250 stores
                // 16.
                buffer[bufferPos++] = (byte) (y - prevRed);
                buffer[bufferPos++] = (byte) (cb - prevGreen);
                buffer[bufferPos++] = (byte) (cr - prevBlue);
                // The previous values are kept as signed bytes; only the low 8 bits of each
                // difference reach the buffer, so the stored bytes are the same as with unsigned
                // values.
                prevRed = (byte) y;
                prevGreen = (byte) cb;
                prevBlue = (byte) cr;
            }
            this.bufferPos = bufferPos;

            // As in Palette8DeltaWriter, the field still holds the count before this chunk, so
            // equality means the row is finished and the next row starts from zero.
            if (this.remainingPixels - ((long) count) == 0)
            {
                this.prevRed = 0;
                this.prevGreen = 0;
                this.prevBlue = 0;
            }else {
                this.prevRed = (byte) prevRed;
                this.prevGreen = (byte) prevGreen;
                this.prevBlue = (byte) prevBlue;
            }
        }
    }

    /**
     * Same Y, Cb, Cr conversion and clamping as the predictor variant but stores the components
     * directly, 3 bytes per pixel.
     */
    private static class Rgb8Writer extends YCbCrConverter {
        public Rgb8Writer(int width, int rows, int rowCount, TiffOptions header, MemoryScope scope) {
            super(width, rows, rowCount, 24, header, scope);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            int[] colorCoefficients = this.lookupTable;
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];
                int red = (pixel >> 16) & 0xFF & 255;
                int green = (pixel >> 8) & 0xFF & 255;
                int blue = pixel & 0xFF & 255;
                int y = (colorCoefficients[red + 0] + colorCoefficients[green + 256] + colorCoefficients[blue + 512]) >> 16;
                int cb = (colorCoefficients[red + 1536] + colorCoefficients[green + 1792] + colorCoefficients[blue + 2048]) >> 16;
                int cr = (colorCoefficients[red + 768] + colorCoefficients[green + 1024] + colorCoefficients[blue + 1280]) >> 16;
                if (y < 0)
                {
                    y = 0;
                }
                else if (y > 255)
                {
                    y = 255;
                }
                if (cb < 0)
                {
                    cb = 0;
                }
                else if (cb > 255)
                {
                    cb = 255;
                }
                if (cr < 0)
                {
                    cr = 0;
                }
                else if (cr > 255)
                {
                    cr = 255;
                }
                buffer[bufferPos++] = (byte) y;
                buffer[bufferPos++] = (byte) cb;
                buffer[bufferPos++] = (byte) cr;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Writes four 16-bit samples per pixel as horizontal differences of the 8-bit values, each
     * value in the first byte of its sample and 0 in the second, optionally multiplying color by
     * alpha.
     */
    private static class Rgba8PredictorWriter extends RasterWriter {
        private final int pixelStride;
        private byte prevAlpha;
        private byte prevRed;
        private byte prevGreen;
        private byte prevBlue;
        private final boolean premultiplied;

        /**
         * createWriter passes the header's bits per pixel as bitsPerSample, used as the packing
         * width, and the sample count as pixelStride.
         */
        public Rgba8PredictorWriter(TiffOptions header, int width, int rows, int rowCount, int bitsPerSample, int pixelStride, MemoryScope scope) {
            super(header, width, rows, rowCount, bitsPerSample, scope);
            this.pixelStride = pixelStride;
            this.premultiplied = this.header.getExtraSampleType() == 1;
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            // Two bytes per sample, so 4 samples give 8 bytes per pixel; only the first 8 bytes
            // are written and any further samples are skipped.
            int stride = this.pixelStride * 2;
            int prevRed = this.prevRed & 255;
            int prevGreen = this.prevGreen & 255;
            int prevBlue = this.prevBlue & 255;
            int prevAlpha = this.prevAlpha & 255;
            long remaining = this.remainingPixels;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset + i];
                int a = (pixel >> 24) & 255;
                int r = (pixel >> 16) & 255;
                int g = (pixel >> 8) & 255;
                int b = pixel & 255;
                // With extra sample type 1, color is multiplied by alpha with integer division: r
                // 200 and a 128 give 25600 / 255 = 100.
                if (this.premultiplied)
                {
                    r = r * a / 255;
                    g = g * a / 255;
                    b = b * a / 255;
                }
                // Differences are of the possibly scaled values, and the previous values saved
                // below are the scaled ones too.
                buffer[bufferPos] = (byte) (r - prevRed);
                buffer[bufferPos + 1] = 0;
                buffer[bufferPos + 2] = (byte) (g - prevGreen);
                buffer[bufferPos + 3] = 0;
                buffer[bufferPos + 4] = (byte) (b - prevBlue);
                buffer[bufferPos + 5] = 0;
                buffer[bufferPos + 6] = (byte) (a - prevAlpha);
                buffer[bufferPos + 7] = 0;
                bufferPos += stride;
                remaining--;
                // Uses the same row-end test as PalettePredictor16Writer so a new row differences
                // against 0.
                if (remaining % ((long) this.width) == 0) {
                    prevAlpha = 0;
                    prevRed = 0;
                    prevGreen = 0;
                    prevBlue = 0;
                } else {
                    prevAlpha = (byte) a;
                    prevRed = (byte) r;
                    prevGreen = (byte) g;
                    prevBlue = (byte) b;
                }
            }
            this.bufferPos = bufferPos;
            this.prevRed = (byte) prevRed;
            this.prevGreen = (byte) prevGreen;
            this.prevBlue = (byte) prevBlue;
            this.prevAlpha = (byte) prevAlpha;
        }
    }

    /**
     * 8-bit horizontal differencing for four or more channels, one row per buffer; the previous
     * values live in PredictorWriter's shared fields.
     */
    private static class ChunkyRgbaWriter extends PredictorWriter {
        private final int channelCount;

        public ChunkyRgbaWriter(TiffOptions header, int width, int rows, int bitsPerSample, int channelCount, MemoryScope scope) {
            super(header, width, rows, bitsPerSample, scope);
            this.channelCount = channelCount;
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int prevRed = this.prevR & 255;
            int prevGreen = this.prevG & 255;
            int prevBlue = this.prevB & 255;
            int prevAlpha = this.prevA & 255;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset + i];
                int a = (pixel >> 24) & 255;
                int r = (pixel >> 16) & 255;
                int g = (pixel >> 8) & 255;
                int b = pixel & 255;
                buffer[bufferPos] = (byte) (r - prevRed);
                buffer[bufferPos + 1] = (byte) (g - prevGreen);
                buffer[bufferPos + 2] = (byte) (b - prevBlue);
                buffer[bufferPos + 3] = (byte) (a - prevAlpha);
                // Advances by the full channel count, so with 5 channels the fifth byte of each
                // pixel is left as it was in the buffer.
                bufferPos += this.channelCount;
                prevAlpha = a;
                prevRed = r;
                prevGreen = g;
                prevBlue = b;
            }
            this.bufferPos = bufferPos;
            this.prevR = (byte) prevRed;
            this.prevG = (byte) prevGreen;
            this.prevB = (byte) prevBlue;
            this.prevA = (byte) prevAlpha;
            // Runs after the fields are saved so that a finished row overwrites them with zero.
            this.resetPredictor(count);
        }
    }

    /**
     * 16-bit RGB with horizontal differencing on the 8-bit values, 6 bytes per pixel with each
     * high byte 0; the previous values reset at each row end found from the pixels left.
     */
    private static class Rgb16PredictorWriter extends RasterWriter {
        private int prevR;
        private int prevG;
        private int prevB;

        public Rgb16PredictorWriter(TiffOptions header, int width, int rows, int rowCount, MemoryScope scope) {
            super(header, width, rows, rowCount, 48, scope);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int prevR = this.prevR;
            int prevG = this.prevG;
            int prevB = this.prevB;
            long remaining = this.remainingPixels;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset + i];
                int r = (pixel >> 16) & 255;
                int g = (pixel >> 8) & 255;
                int b = pixel & 255;
                // The int previous values are always 0..255, and the byte cast keeps the
                // difference modulo 256.
                buffer[bufferPos] = (byte) (r - prevR);
                buffer[bufferPos + 1] = 0;
                buffer[bufferPos + 2] = (byte) (g - prevG);
                buffer[bufferPos + 3] = 0;
                buffer[bufferPos + 4] = (byte) (b - prevB);
                buffer[bufferPos + 5] = 0;
                bufferPos += 6;
                remaining--;
                // Counts down within the current row group, so every width-th pixel resets the
                // previous values.
                if (remaining % ((long) this.width) == 0) {
                    prevR = 0;
                    prevG = 0;
                    prevB = 0;
                } else {
                    prevR = r;
                    prevG = g;
                    prevB = b;
                }
            }
            this.bufferPos = bufferPos;
            this.prevR = prevR;
            this.prevG = prevG;
            this.prevB = prevB;
        }
    }

    /**
     * Three 16-bit samples per pixel, each 8-bit value in the first byte of its sample, as the
     * other 16-bit writers store them.
     */
    private static class Rgb16Writer extends RasterWriter {
        public Rgb16Writer(TiffOptions header, int width, int rows, int rowCount, MemoryScope scope) {
            super(header, width, rows, rowCount, 48, scope);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];
                buffer[bufferPos] = (byte) (pixel >> 16);
                buffer[bufferPos + 1] = 0;
                buffer[bufferPos + 2] = (byte) (pixel >> 8);
                buffer[bufferPos + 3] = 0;
                buffer[bufferPos + 4] = (byte) pixel;
                buffer[bufferPos + 5] = 0;
                bufferPos += 6;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * 8-bit RGB horizontal differencing, 3 bytes per pixel, one row per buffer through
     * PredictorWriter.
     */
    private static class Rgb8PredictorChunkWriter extends PredictorWriter {
        public Rgb8PredictorChunkWriter(TiffOptions header, int width, int rows, MemoryScope pool) {
            super(header, width, rows, 24, pool);

        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            int prevRed = this.prevR & 255;
            int prevGreen = this.prevG & 255;
            int prevBlue = this.prevB & 255;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset + i];
                int red = (pixel >> 16) & 255;
                int green = (pixel >> 8) & 255;
                int blue = pixel & 255;
                buffer[bufferPos] = (byte) (red - prevRed);
                buffer[bufferPos + 1] = (byte) (green - prevGreen);
                buffer[bufferPos + 2] = (byte) (blue - prevBlue);
                bufferPos += 3;
                prevRed = red;
                prevGreen = green;
                prevBlue = blue;
            }
            this.bufferPos = bufferPos;
            this.prevR = (byte) prevRed;
            this.prevG = (byte) prevGreen;
            this.prevB = (byte) prevBlue;
            // The row-end reset must follow the field updates above, otherwise a finished row
            // would pass its last pixel into the next row.
            this.resetPredictor(count);
        }
    }

    /**
     * Base for differencing writers that buffer exactly one row and share their previous R, G, B,
     * A values through these fields.
     */
    private abstract static class PredictorWriter extends RasterWriter {
        protected byte prevR;
        protected byte prevG;
        protected byte prevB;
        protected byte prevA;

        protected PredictorWriter(TiffOptions header, int width, int rows, int bitsPerSample, MemoryScope pool) {
            super(header, width, rows, 1, bitsPerSample, pool);
            // Makes the one-row count explicit; reset has already computed rowCount × width.
            this.remainingPixels = width;
        }

        // Clears the predictor state once the current row has been written.
        protected void resetPredictor(int count) {
            // Tests before subtracting count because writeChunky decrements remainingPixels only
            // after processRow returns.
            if (this.remainingPixels - count == 0) {
                this.prevA = 0;
                this.prevR = 0;
                this.prevG = 0;
                this.prevB = 0;
            }
        }
    }

    /**
     * Four 16-bit samples per pixel without differencing, each 8-bit value in the first byte;
     * color is multiplied by alpha when the extra sample type is 1.
     */
    private static class Rgba16Writer extends RasterWriter {
        private final int pixelStride;
        private final boolean premultiplied;

        public Rgba16Writer(TiffOptions header, int width, int rows, int rowCount, int pixelStride, int bitsPerPixel, MemoryScope scope) {
            super(header, width, rows, rowCount, bitsPerPixel, scope);
            this.pixelStride = pixelStride;
            this.premultiplied = this.header.getExtraSampleType() == 1;
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            // Sample count times two bytes, so the eight writes below fill exactly one pixel when
            // pixelStride is 4.
            int stride = this.pixelStride * 2;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];
                int a = (pixel >> 24) & 255;
                int r = (pixel >> 16) & 255;
                int g = (pixel >> 8) & 255;
                int b = pixel & 255;
                if (this.premultiplied) {
                    r = r * a / 255;
                    g = g * a / 255;
                    b = b * a / 255;
                }
                buffer[bufferPos] = (byte) r;
                buffer[bufferPos + 1] = 0;
                buffer[bufferPos + 2] = (byte) g;
                buffer[bufferPos + 3] = 0;
                buffer[bufferPos + 4] = (byte) b;
                buffer[bufferPos + 5] = 0;
                buffer[bufferPos + 6] = (byte) a;
                buffer[bufferPos + 7] = 0;
                bufferPos += stride;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Writes R, G, B, A bytes per pixel and advances by pixelStride, the sample count from
     * createWriter.
     */
    private static class Rgba8Writer extends RasterWriter {
        private final int pixelStride;

        public Rgba8Writer(TiffOptions header, int width, int rows, int rowCount, int pixelStride, int bitsPerPixel, MemoryScope pool) {
            super(header, width, rows, rowCount, bitsPerPixel, pool);
            this.pixelStride = pixelStride;
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];
                // Alpha is the top byte as is; the byte casts keep only the low 8 bits of each
                // shift.
                byte a = (byte) (pixel >> 24);
                byte r = (byte) ((pixel >> 16) & 255);
                byte g = (byte) ((pixel >> 8) & 255);
                byte b = (byte) (pixel & 255);
                buffer[bufferPos] = r;
                buffer[bufferPos + 1] = g;
                buffer[bufferPos + 2] = b;
                buffer[bufferPos + 3] = a;
                bufferPos += this.pixelStride;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Three bytes per pixel: each color channel is multiplied by alpha / 255 as a float and alpha
     * itself is not written.
     */
    private static class RgbaPremultiplyWriter extends RasterWriter {
        public RgbaPremultiplyWriter(TiffOptions header, int width, int rows, int rowCount, MemoryScope scope) {
            super(header, width, rows, rowCount, 24, scope);
        }

        @Override
        protected void processRow(int[] pixels, int offset, int count) {
            byte[] buffer = this.buffer;
            int bufferPos = this.bufferPos;
            for (int i = 0; i < count; i++) {
                int pixel = pixels[offset++];
                // An alpha of 0 makes every channel 0, and alpha 255 leaves the channels as they
                // are.
                float alpha = (pixel >> 24 & 0xFF) / 255f;
                byte red = TypeChecks.toByte((pixel >> 16 & 0xFF) * alpha);
                byte green = TypeChecks.toByte((pixel >> 8 & 0xFF) * alpha);
                byte blue = TypeChecks.toByte((pixel & 0xFF) * alpha);
                buffer[bufferPos++] = red;
                buffer[bufferPos++] = green;
                buffer[bufferPos++] = blue;
            }
            this.bufferPos = bufferPos;
        }
    }

    /**
     * Shared buffering for every writer. Subclasses pack pixels into buffer at bufferPos, with
     * bitPos marking the next free bit (7 is the high bit of a fresh byte), and this class decides
     * when the buffer is flushed to the row processor.
     */
    public static abstract class RasterWriter extends DisposableBase {
        /**
         * Memory scope that limits the buffer size and receives the buffer back on release.
         */
        protected MemoryScope pool;
        protected int width;
        /**
         * Pixels still to encode in the current row group of rowCount rows; writers test it to
         * find row ends.
         */
        protected long remainingPixels;
        protected byte[] buffer;
        protected int bufferPos;
        protected int bitPos;
        protected TiffOptions header;
        /**
         * Image rows not yet reported through finishRows.
         */
        private int rowsRemaining;
        /**
         * Bits one pixel occupies in buffer, the packing width passed by the subclass (e.g. 24 for
         * RGB, 1 for bilevel).
         */
        private int bitsPerSample;
        /**
         * Rows per buffer; forced to 1 when a row does not end on a byte boundary.
         */
        private int rowCount;
        private final boolean isYCbCr;

        protected RasterWriter(TiffOptions header, int width, int rows, int rowCount, int bitsPerSample, MemoryScope pool) {
            this.header = header;
            // YCbCr (6) is subsampled here unless the compression is JPEG (7) or old-style JPEG (6)
            this.isYCbCr = this.header.getPhotometric() == 6 && this.header.getCompression() != 7 && this.header.getCompression() != 6;
            this.pool = pool;
            // reset allocates the buffer, so pool must be assigned before it.
            reset(width, rows, rowCount, bitsPerSample);
        }

        /**
         * Planar configuration 1 packs all samples of a pixel together and 2 writes one plane per
         * sample; any other value writes nothing.
         */
        public void writeInts(int[] pixels, RowBufferProcessor partialDataWriter) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunky(pixels, partialDataWriter);
                    break;
                case 2:
                    writePlanar(pixels, partialDataWriter);
                    break;
                default:
                    break;
            }
        }

        /**
         * Routes byte input the same way; it reaches writeByteChunk, which none of the writers
         * declared here overrides.
         */
        public void writeBytes(byte[] pixels, RowBufferProcessor partialDataWriter) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunky(pixels, partialDataWriter);
                    break;
                case 2:
                    writePlanar(pixels, partialDataWriter);
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns log2(size) rounded up. Examples: 256 gives 8, 200 gives 8, 3 gives 2, 1 gives 0,
         * 0 gives 1.
         */
        protected static int bitsFor(int size) {
            int bits = 0;
            int n = 1;
            while (n <= size >> 1) {
                n <<= 1;
                bits++;
            }
            return n == size ? bits : bits + 1;
        }

        /**
         * Packs count pixels starting at offset into buffer from bufferPos and bitPos, and must
         * advance both; count never exceeds what nextCount allowed.
         */
        protected abstract void processRow(int[] pixels, int offset, int count);

        /**
         * Default for byte input; it throws NotImplementedException unless a subclass supplies an
         * encoder.
         */
        protected void writeByteChunk(byte[] pixels, int offset, int count) {
            throw new NotImplementedException();
        }

        @Override
        protected void releaseManagedResources() {
            // Hands the buffer back to the pool before the base class releases its own resources.
            this.pool.releaseProcessorBuffer(this);
            super.releaseManagedResources();
        }

        /**
         * Pixels to encode next: the smallest of the input left, the pixels that fit in the free
         * bits, and the pixels left in the row group. With 10 bytes, bufferPos 9, bitPos 3 and 4
         * bits per pixel, the free bits are 8 − 4 = 4, so one pixel fits.
         */
        private long nextCount(long count) {
            return MathUtils.min(MathUtils.min(count, ((((long) this.buffer.length - this.bufferPos) * 8) - (7 - this.bitPos)) / this.bitsPerSample), this.remainingPixels);
        }

        /**
         * Sets up a new row group and allocates a new buffer; writePlanar calls it again for every
         * plane.
         */
        private void reset(int width, int rowsRemaining, int rowCount, int bitsPerSample) {
            this.bitPos = 7;
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.rowCount = rowCount;
            this.rowsRemaining = rowsRemaining;

            // A row of 3 pixels at 1 bit is 3 bits, so the next row would start mid-byte; one row
            // per buffer keeps every row starting on a byte.
            if ((width * bitsPerSample % 8 != 0))
            {
                this.rowCount = 1; // cannot use buffer to write several lines, the line should be aligned.
            }

            // Pixels for one buffer of rows, checked against the unsigned 32-bit limit.
            this.remainingPixels = ((long) this.rowCount * width);
            if (this.remainingPixels >= 4294967295L)
            {
                throw new ImageException(StringHelper.format("The total count of pixels can't exceed {0}", new Object[] { 0xFFFFFFFFL }));
            }

            // Bytes per row rounded up, times rows: width 10 at 4 bits is 5 bytes, so 4 rows need
            // 20.
            long bytesNeeded = (((long) width * bitsPerSample + 7) / 8) * this.rowCount;
            if (bytesNeeded > 0xFFFFFFFFL)
            {
                bytesNeeded = Integer.MAX_VALUE;
            }

            // A limited pool can shrink the buffer, but never below bitsPerSample / 8 bytes; a
            // buffer then holds only part of a row and is flushed several times per row.
            if (this.pool.isLimited())
            {
                bytesNeeded = MathUtils.max(MathUtils.min(this.pool.getProcessorMemory(this), bytesNeeded), (long)(bitsPerSample / 8));
            }

            this.buffer = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, bytesNeeded);

            // Fails when the buffer cannot hold even one pixel, e.g. 1 byte with 16 bits per pixel
            // gives 8 / 16 = 0.
            if (this.buffer.length * 8 / bitsPerSample == 0)
            {
                throw new ImageException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Encodes pixelData in chunks and sends each full buffer or finished row group to
         * partialDataWriter. The method can be called repeatedly with later parts of the image,
         * since the row group counters and any partial byte stay in the fields.
         */
        private void writeChunky(Object pixelData, RowBufferProcessor partialDataWriter) {
            long offset = 0L;
            // castTo yields null when the object is not of the asked type, so exactly one of the
            // two arrays is set for int or byte input.
            int[] pixels = TypeChecks.castTo(pixelData, int[].class);
            byte[] bytePixels = TypeChecks.castTo(pixelData, byte[].class);
            if (bytePixels == null && pixels == null)
            {
                throw new ArgumentNullException("ConvertChunkyData - Input pixels is null");
            }

            long totalCount = pixels == null ? (long)bytePixels.length : pixels.length;
            long bufferLength = this.buffer.length;

            // Local width of the first header sample, used only to decide the 16-bit byte swap; it
            // hides the field of the same name.
            int bitsPerSample = this.header.getBitsPerSample()[0] & 0xFFFF;
            int order = this.header.getByteOrder();
            // Ends when the input is used up or when no row group is left, since nextCount then
            // returns 0.
            for (long nextCount = nextCount(totalCount - offset); nextCount > 0; nextCount = nextCount(totalCount - offset))
            {
                if (pixels != null)
                {
                    processRow(pixels, (int)offset, (int)nextCount);
                }
                else
                {
                    writeByteChunk(bytePixels, (int)offset, (int)nextCount);
                }

                offset += nextCount;
                this.remainingPixels -= nextCount;

                // Pixels that still fit after this chunk, using the same free-bit formula as
                // nextCount.
                long remainingAndUnused = ((bufferLength - this.bufferPos) * 8 - (7 - this.bitPos))/this.bitsPerSample;

                // Flushes when the row group is complete or the buffer cannot take another pixel.
                if (this.remainingPixels == 0 || remainingAndUnused == 0)
                {
                    // A row group ending mid-byte counts that partial byte in the output.
                    if (this.remainingPixels == 0 && this.bitPos != 7) {
                        this.bufferPos += 1;
                    }
                    byte[] data = this.buffer;
                    int count = this.bufferPos;
                    // YCbCr data is subsampled from this buffer's full rows before output, so
                    // count becomes the encoder's length.
                    if (this.isYCbCr)
                    {
                        int rows = (int)(nextCount / this.width);
                        SubsampleEncoder encoder = SubsamplingBase.createEncoder(this.header, this.width, rows);
                        data = encoder.encode(this.buffer);
                        count = data.length;
                    }

                    // 18761 (0x4949, "II"): little-endian byte order
                    if (bitsPerSample == 16 && order == 18761)
                    {
                        // Writers put the high byte of each 16-bit sample first; swapping each
                        // pair gives little-endian order, e.g. 0x12, 0x34 becomes 0x34, 0x12.
                        for (int i = 0; i < count; i += 2)
                        {
                            byte temp = data[i];
                            data[i] = data[i + 1];
                            data[i + 1] = temp;
                        }
                    }

                    // Bytes up to bufferPos are sent; a partial last byte of an unfinished row
                    // group stays in the buffer.
                    partialDataWriter.processBuffer(data, count);
                    // After a finished row group, report its rows and size the next group; with 10
                    // rows and rowCount 4 the groups are 4, 4 and 2, and then remainingPixels
                    // becomes 0.
                    if (this.remainingPixels == 0)
                    {
                        int remainingRowsUsed = MathUtils.min(this.rowsRemaining, this.rowCount);
                        partialDataWriter.finishRows(remainingRowsUsed);
                        this.rowsRemaining -= remainingRowsUsed;

                        this.remainingPixels = ((long)this.width) * MathUtils.min(this.rowsRemaining, this.rowCount);

                        this.bitPos = 7;
                    }
                    else if (this.bufferPos > 0 && this.bufferPos < this.buffer.length && this.bitPos < 7)
                    {
                        // Moves an unfinished byte to the start so bits packed into it are not
                        // lost when bufferPos goes back to 0.
                        this.buffer[0] = this.buffer[this.bufferPos];
                    }

                    this.bufferPos = 0;
                }
            }
        }

        /**
         * Writes one plane per sample: for each sample it re-encodes the whole input in chunky
         * form, copies that sample's bits out of every pixel, and sends them to the processor,
         * which is reset before each plane.
         */
        private void writePlanar(Object pixelData, RowBufferProcessor partialDataWriter) {
            long offset;
            if (partialDataWriter == null)
            {
                throw new ArgumentNullException("partialDataWriter");
            }
            int[] pixels = TypeChecks.castTo(pixelData, int[].class);
            byte[] bytePixels = TypeChecks.castTo(pixelData, byte[].class);
            if (bytePixels == null && pixels == null)
            {
                throw new ArgumentNullException("ConvertPlanarData - Input pixels is null");
            }

            // castTo returns null for a processor of another type, leading to the
            // compression-specific error below.
            ResettableProcessor planarWriter = TypeChecks.castTo(partialDataWriter, ResettableProcessor.class);
            // Planar output needs a ResettableProcessor; any other row processor is rejected.
            if (planarWriter == null)
            {
                throw new ImageException(StringHelper.format("Processing of image data with planar configuration isn't supported for compression={0}", new Object[] { this.header.getCompression() }));
            }
            // Saved before the loop so that every plane starts from the same row state; reset
            // changes these fields.
            int bitSample = this.bitsPerSample;
            int w = this.width;
            int rc = this.rowCount;
            int ro = this.rowsRemaining;
            int samplesPerPixel = this.header.getBitsPerSample().length;
            int bitsPerPixel = this.header.getBitsPerPixel();
            int order = this.header.getByteOrder();
            int chunkyWritingOffset = 0;
            // Sized once from the first buffer as the chunky buffer divided by the sample count,
            // e.g. 24 bytes for 3 samples give 8.
            byte[] singleComponentBuffer = new byte[this.buffer.length / samplesPerPixel];
            for (int sample = 0; sample < samplesPerPixel; sample++)
            {
                offset = 0;
                int samplePerPixelBits = this.header.getBitsPerSample()[sample] & 0xFFFF;
                // Reallocates the buffer and restores rowCount, rowsRemaining and remainingPixels
                // so each plane covers the same rows.
                this.reset(w, ro, rc, bitSample);
                planarWriter.reset(); // restart offsets
                // Each plane reads the whole input again from offset 0.
                long totalCount = pixels == null ? (long)bytePixels.length : pixels.length;
                long bufferLength = this.buffer.length;
                for (long nextCount = nextCount(totalCount - offset); nextCount > 0; nextCount = nextCount(totalCount - offset))
                {
                    if (pixels != null)
                    {
                        processRow(pixels, (int)offset, (int)nextCount);
                    }
                    else
                    {
                        writeByteChunk(bytePixels, (int)offset, (int)nextCount);
                    }

                    offset += nextCount;
                    this.remainingPixels -= nextCount;

                    long remainingAndUnused = ((bufferLength - this.bufferPos) * 8 - (7 - this.bitPos))/this.bitsPerSample;

                    if (this.remainingPixels == 0 || remainingAndUnused == 0)
                    {
                        if (this.remainingPixels == 0 && this.bitPos != 7) {
                            this.bufferPos += 1;
                        }

                        // extract the current component from the chunky buffer
                        int bufferReadingOffset = chunkyWritingOffset;
                        int bufferWritingOffset = 0;
                        // Bit offsets: for 8-bit RGB at 24 bits per pixel the second plane reads
                        // bits 8, 32, 56 and so on and writes them 8 bits apart.
                        for (int i = 0; i < nextCount; i++)
                        {
                            BitCopier.copyBits(this.buffer, bufferReadingOffset, singleComponentBuffer, bufferWritingOffset, samplePerPixelBits);
                            bufferReadingOffset += bitsPerPixel;
                            bufferWritingOffset += samplePerPixelBits;
                        }

                        byte[] data = singleComponentBuffer;
                        // Bytes holding the extracted samples, rounded up: 5 samples of 4 bits
                        // give 3 bytes.
                        int count = (int)((nextCount * samplePerPixelBits + 7) / 8L);

                        // Only the second and third planes, the chroma ones, are downsampled for
                        // YCbCr; the first plane is written at full size.
                        if (this.isYCbCr && (sample == 1 || sample == 2))
                        {
                            int rows = (int)(nextCount / this.width);
                            SubsamplingBase encoder = new SubsamplingBase(this.header, this.width, rows);
                            data = encoder.downsampleChroma(singleComponentBuffer);
                            count = data.length;
                        }

                        // Unlike writeChunky, the swap here uses this plane's own sample width.
                        if (samplePerPixelBits == 16 && order == 18761)
                        {
                            for (int i = 0; i < count; i += 2)
                            {
                                byte temp = data[i];
                                data[i] = data[i + 1];
                                data[i + 1] = temp;
                            }
                        }

                        partialDataWriter.processBuffer(data, count);
                        if (this.remainingPixels == 0)
                        {
                            int remainingRowsUsed = MathUtils.min(this.rowsRemaining, this.rowCount);
                            partialDataWriter.finishRows(remainingRowsUsed);
                            this.rowsRemaining -= remainingRowsUsed;

                            this.remainingPixels = ((long)this.width) * MathUtils.min(this.rowsRemaining, this.rowCount);

                            this.bitPos = 7;
                        }
                        else if (this.bufferPos > 0 && this.bufferPos < bufferLength && this.bitPos < 7)
                        {
                            this.buffer[0] = this.buffer[this.bufferPos];
                        }

                        this.bufferPos = 0;
                    }
                }
                // The next plane starts as many bits into each pixel as this sample used.
                chunkyWritingOffset += samplePerPixelBits;
            }
        }
    }
}
