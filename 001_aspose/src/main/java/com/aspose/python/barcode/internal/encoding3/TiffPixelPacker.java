/*
 * Turns ARGB int pixels into the uncompressed byte layout of TIFF strips. createPacker picks a
 * BufferedPacker subclass from the sample bit depths, the photometric value and the predictor
 * setting. Palette packers store each pixel's palette index at 1, 4, 8 or 16 bits. RGB and RGBA
 * packers copy channel bytes. Predictor packers store each sample's difference from the previous
 * pixel in the same row. BufferedPacker.pack owns the loop: fitCount decides how many pixels go
 * next, the subclass writes them through the shared buffer, bufferPos and bitPos, and full buffers
 * or completed blocks are flushed to the FrameWriter.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codecs.FrameWriter;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Buffers;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ShortWriter;
import com.aspose.python.barcode.internal.tiff2.PixelDecoder;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.Color;

public abstract class TiffPixelPacker extends PixelDecoder {
    protected TiffPixelPacker(final TiffOptions options, final int width, final int height) {
        super(options, width, height);
    }

    /**
     * Returns a packer or throws; null is never returned. Predictor packers ignore rowsPerBlock
     * and always pack one row per block. For example, bitsPerSample {8,8,8} with predictor 1
     * yields an RgbPacker.
     */
    protected static BufferedPacker createPacker(final TiffOptions options, final int width, final int height, int rowsPerBlock) {
        final int predictor = options.getPredictor();
        BufferedPacker packer = null;
        int[] bitsPerSample = options.getBitsPerSample();
        final int bitsPerPixel = options.getTotalBitsPerPixel();
        if (bitsPerSample == null) {
            throw new ArgumentException("TiffImageException: The bits per sample are not specified");
        }
        final int photometric = options.getPhotometric();
        if (bitsPerSample.length == 1) {
            PaletteAccess palette = options.getColorSpace();
            // Photometric 3 needs the palette from the options. Other photometric values replace
            // it below for the depths 16, 8, 4 and 1.
            if (photometric == 3 && palette == null) {
                throw new ArgumentException("TiffImageException: The palette is not defined for palettized tiff image.");
            }
            // Non-palettized single-sample images use a generated grayscale or bilevel palette
            if (photometric != 3) {
                switch (bitsPerSample[0]) {
                    case 16:
                    case 8: {
                        // The factory flag is true only when photometric is 0. A 16-bit gray image
                        // uses the same 256-entry palette as an 8-bit one.
                        palette = PaletteFactory.grayscalePalette256(photometric == 0);
                        break;
                    }
                    case 4: {
                        palette = PaletteFactory.grayscalePalette16(photometric == 0);
                        break;
                    }
                    case 1: {
                        // Photometric 1 maps index 0 to black and index 1 to white. Every other
                        // non-palette value reverses this.
                        palette = ((photometric != 1) ? new Palette(new int[]{Color.WHITE.getRGB(), Color.BLACK.getRGB()}) : new Palette(new int[]{Color.BLACK.getRGB(), Color.WHITE.getRGB()}));
                        break;
                    }
                }
            }
            // With predictor 2, only 8-bit single samples are handled. Other depths leave packer
            // null, which triggers the exception below. The 0xFFFF mask compares only the low 16
            // bits of each sample size.
            if (predictor == 2) {
                if ((bitsPerSample[0] & 0xFFFF) == 0x8) {
                    packer = new PredictorPaletteDelta(width, height, palette);
                }
            } else {
                switch (bitsPerSample[0]) {
                    case 8: {
                        packer = new Palette8Packer(width, height, rowsPerBlock, palette);
                        break;
                    }
                    case 4: {
                        packer = new Palette4Packer(width, height, rowsPerBlock, palette);
                        break;
                    }
                    case 16: {
                        // Palettized 16-bit data and grayscale 16-bit data differ only in the
                        // helper that writes the two bytes.
                        if (photometric == 3) {
                            packer = new PaletteRgb16Packer(width, height, rowsPerBlock, palette);
                            break;
                        }
                        packer = new PaletteWord16Packer(width, height, rowsPerBlock, palette);
                        break;
                    }
                    case 1: {
                        packer = new Palette1Packer(width, height, rowsPerBlock, palette);
                        break;
                    }
                }
            }
        } else if (bitsPerSample.length == 3) {
            // Three-sample images are supported only at 8 bits per channel.
            if ((bitsPerSample[0] & 0xFFFF) == 0x8 && (bitsPerSample[1] & 0xFFFF) == 0x8 && (bitsPerSample[2] & 0xFFFF) == 0x8) {
                if (predictor == 2) {
                    packer = new RgbPredictorPacker(width, height);
                } else {
                    packer = new RgbPacker(width, height, rowsPerBlock);
                }
            }
        } else if (bitsPerSample.length >= 4) {
            // Four or more samples are accepted only when every one of them is 8 bits.
            boolean all8 = true;
            for (final int bit : bitsPerSample) {
                if ((bit & 0xFFFF) != 0x8) {
                    all8 = false;
                    break;
                }
            }
            if (all8) {
                if (predictor == 2) {
                    // The total bits per pixel is passed as the base bit size and the sample count
                    // as bytes per pixel. For example, RGBA at 8 bits each gives 32 and 4.
                    packer = new RgbaPredictorPacker(width, height, bitsPerPixel, bitsPerSample.length);
                } else {
                    // Argument order matters here. The sample count lands in bytesPerPixel, and
                    // the total bits per pixel lands in the last parameter, which the base class
                    // uses as the bits per pixel.
                    packer = new RgbaPacker(width, height, rowsPerBlock, bitsPerSample.length, bitsPerPixel);
                }
            }
        }
        if (packer == null) {
            // Lists every sample size. For example, {8,16} produces "TiffImageException:
            // Unsupported bits per sample 8, 16 count."
            String message = "TiffImageException: Unsupported bits per sample ";
            for (int i = 0; i < bitsPerSample.length; ++i) {
                message = StringHelper.concat2(message, NumberUtil.toText(bitsPerSample[i]));
                if (i < bitsPerSample.length - 1) {
                    message = StringHelper.concat2(message, ", ");
                }
            }
            final String finalMessage = StringHelper.concat2(message, " count.");
            throw new InvalidOperationException(finalMessage);
        }
        return packer;
    }

    /**
     * Writes each palette index as two bytes produced by ByteConverter.intToUShortBytes, using the
     * byte order that helper defines.
     */
    private static class PaletteRgb16Packer extends BufferedPacker {
        private final PaletteAccess palette;

        public PaletteRgb16Packer(final int width, final int height, final int rowsPerBlock, final PaletteAccess palette) {
            super(width, height, rowsPerBlock, 16);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                // Only the low 16 bits of the lookup result are kept.
                ArrayCopier.copyBytes(ByteConverter.intToUShortBytes(this.palette.lookup(pixels[srcIdx++]) & 0xFFFF), 0, this.buffer, this.bufferPos, 2);
                this.bufferPos += 2;
                --count;
            }
        }
    }

    /**
     * Like PaletteRgb16Packer, but the two bytes come from ShortWriter.writeUShort.
     */
    private static class PaletteWord16Packer extends BufferedPacker {
        private final PaletteAccess palette;

        public PaletteWord16Packer(final int width, final int height, final int rowsPerBlock, final PaletteAccess palette) {
            super(width, height, rowsPerBlock, 16);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                ShortWriter.writeUShort(this.palette.lookup(pixels[srcIdx++]) & 0xFFFF, this.buffer, this.bufferPos);
                this.bufferPos += 2;
                --count;
            }
        }
    }

    /**
     * Packs one row per block with horizontal differencing of 8-bit indices. Each byte is the
     * index minus the previous index modulo 256. For example, indices 10, 12 and 9 become 10, 2
     * and 253.
     */
    private static class PredictorPaletteDelta extends BufferedPacker {
        private final PaletteAccess palette;
        /**
         * Starts at 0, so the first index of each row is stored unchanged.
         */
        private byte previous;

        public PredictorPaletteDelta(final int width, final int height, final PaletteAccess palette) {
            super(width, height, 1, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            for (int i = 0; i < count; ++i) {
                final byte next = (byte) this.palette.lookup(pixels[srcIdx++]);
                this.buffer[this.bufferPos++] = (byte) ((next & 0xFF) - (this.previous & 0xFF));
                this.previous = next;
            }
            // The horizontal predictor starts over at the beginning of each row
            if (this.pixelsLeft - count == 0) {
                this.previous = 0;
            }
        }
    }

    /**
     * Stores one byte per pixel, keeping the low 8 bits of the palette index.
     */
    private static class Palette8Packer extends BufferedPacker {
        private final PaletteAccess palette;

        public Palette8Packer(final int width, final int height, final int rowsPerBlock, final PaletteAccess palette) {
            super(width, height, rowsPerBlock, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                final byte next = (byte) this.palette.lookup(pixels[srcIdx++]);
                this.buffer[this.bufferPos++] = next;
                --count;
            }
        }
    }

    /**
     * Packs two indices per byte with the high nibble first. In this class bitPos is only ever 7
     * or 3.
     */
    private static class Palette4Packer extends BufferedPacker {
        private final PaletteAccess palette;

        public Palette4Packer(final int width, final int height, final int rowsPerBlock, final PaletteAccess palette) {
            super(width, height, rowsPerBlock, 4);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                // Nibble slots left in the current byte: 2 when bitPos is 7, and 1 when it is 3.
                final int pass = (this.bitPos + 1) / 4;
                final int currentCount = MathHelper.min(pass, count);
                // Starts from the stored byte, so a high nibble written by an earlier call is
                // kept.
                byte next = this.buffer[this.bufferPos];
                for (int i = 0; i < currentCount; ++i) {
                    final int sample = this.palette.lookup(pixels[srcIdx++]);
                    final int shift = this.bitPos - 3;
                    // Clears the 4-bit slot at the shift and ORs in the index. With bitPos 7 the
                    // shift is 4, so index 0xA fills the high nibble. The next pixel uses shift 0.
                    next = (byte) (((byte) (next & 0xFF & (byte) (~(0xF << shift)) & 0xFF)) | (byte) (sample << shift) & 0xFF);
                    this.bitPos -= 4;
                }
                this.buffer[this.bufferPos] = next;
                count -= currentCount;
                // bitPos drops to -1 after the low nibble, so the packer moves on to a fresh byte.
                if (this.bitPos < 0) {
                    this.bitPos = 7;
                    ++this.bufferPos;
                }
            }
        }
    }

    /**
     * Packs eight pixels per byte, starting with the most significant bit. Index 1 sets the bit
     * and any other index clears it.
     */
    private static class Palette1Packer extends BufferedPacker {
        private final PaletteAccess palette;

        public Palette1Packer(final int width, final int height, final int rowsPerBlock, final PaletteAccess palette) {
            super(width, height, rowsPerBlock, 1);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                // Limited to the bits left in the current byte. With bitPos 7 and 20 pixels, the
                // chunks are 8, 8 and 4, leaving bitPos at 3.
                final int currentCount = MathHelper.min(this.bitPos + 1, count);
                // Reading the stored byte keeps bits already written by an earlier call.
                byte next = this.buffer[this.bufferPos];
                for (int i = 0; i < currentCount; ++i) {
                    final int sample = this.palette.lookup(pixels[srcIdx++]);
                    final byte bitMask = (byte) (1 << this.bitPos);
                    if (sample == 1) {
                        next = (byte) (next & 0xFF | (bitMask & 0xFF));
                    } else {
                        next = (byte) (next & 0xFF & (((byte) ~(bitMask & 0xFF)) & 0xFF));
                    }
                    --this.bitPos;
                }
                this.buffer[this.bufferPos] = next;
                count -= currentCount;
                if (this.bitPos < 0) {
                    this.bitPos = 7;
                    ++this.bufferPos;
                }
            }
        }
    }

    /**
     * Writes the differences in R, G, B, A order, then advances by bytesPerPixel. Only the first
     * four bytes of each pixel are written.
     */
    private static class RgbaPredictorPacker extends PredictorPacker {
        private final int bytesPerPixel;

        public RgbaPredictorPacker(final int width, final int height, final int bitsPerSample, final int bytesPerPixel) {
            super(width, height, bitsPerSample);
            this.bytesPerPixel = bytesPerPixel;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, final int count) {
            for (int i = 0; i < count; ++i) {
                final int pixel = pixels[srcIdx++];
                // Casting to byte keeps only the top 8 bits of the pixel, so no mask is needed.
                final byte alpha = (byte) (pixel >> 24);
                final byte red = (byte) (pixel >> 16 & 0xFF);
                final byte green = (byte) (pixel >> 8 & 0xFF);
                final byte blue = (byte) (pixel & 0xFF);
                // Differences wrap modulo 256. For example, red 5 after red 250 is stored as 11.
                this.buffer[this.bufferPos] = (byte) ((red & 0xFF) - (this.prevRed & 0xFF));
                this.buffer[this.bufferPos + 1] = (byte) ((green & 0xFF) - (this.prevGreen & 0xFF));
                this.buffer[this.bufferPos + 2] = (byte) ((blue & 0xFF) - (this.prevBlue & 0xFF));
                this.buffer[this.bufferPos + 3] = (byte) ((alpha & 0xFF) - (this.prevAlpha & 0xFF));
                this.bufferPos += this.bytesPerPixel;
                this.prevAlpha = alpha;
                this.prevRed = red;
                this.prevGreen = green;
                this.prevBlue = blue;
            }
            // One call never crosses a row end, because fitCount caps the chunk at pixelsLeft, and
            // pixelsLeft spans a single row.
            this.resetAtRowEnd(count);
        }
    }

    /**
     * Same as RgbaPredictorPacker but with three channels and no alpha. Each pixel takes exactly 3
     * bytes.
     */
    private static class RgbPredictorPacker extends PredictorPacker {
        public RgbPredictorPacker(final int width, final int height) {
            super(width, height, 24);
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, final int count) {
            for (int i = 0; i < count; ++i) {
                final int pixel = pixels[srcIdx++];
                final byte red = (byte) (pixel >> 16 & 0xFF);
                final byte green = (byte) (pixel >> 8 & 0xFF);
                final byte blue = (byte) (pixel & 0xFF);
                this.buffer[this.bufferPos] = (byte) ((red & 0xFF) - (this.prevRed & 0xFF));
                this.buffer[this.bufferPos + 1] = (byte) ((green & 0xFF) - (this.prevGreen & 0xFF));
                this.buffer[this.bufferPos + 2] = (byte) ((blue & 0xFF) - (this.prevBlue & 0xFF));
                this.bufferPos += 3;
                this.prevRed = red;
                this.prevGreen = green;
                this.prevBlue = blue;
            }
            this.resetAtRowEnd(count);
        }
    }

    /**
     * Shared state for the differencing packers. Each block is a single row. The previous samples
     * start at zero, so the first pixel of a row is stored as its own value.
     */
    private abstract static class PredictorPacker extends BufferedPacker {
        protected byte prevRed;
        protected byte prevGreen;
        protected byte prevBlue;
        protected byte prevAlpha;

        protected PredictorPacker(final int width, final int height, final int bitsPerSample) {
            super(width, height, 1, bitsPerSample);
            // One row is the block size, so the first block needs exactly width pixels.
            this.pixelsLeft = width;
        }

        // Clears the previous sample values when the packed chunk completes the row
        protected void resetAtRowEnd(final int count) {
            if (this.pixelsLeft - count == 0) {
                this.prevAlpha = 0;
                this.prevRed = 0;
                this.prevGreen = 0;
                this.prevBlue = 0;
            }
        }
    }

    /**
     * Copies R, G, B and A bytes unchanged, then advances by bytesPerPixel.
     */
    private static class RgbaPacker extends BufferedPacker {
        private final int bytesPerPixel;

        public RgbaPacker(final int width, final int height, final int rowsPerBlock, final int bytesPerPixel, final int bytesPerSample) {
            super(width, height, rowsPerBlock, bytesPerSample);
            this.bytesPerPixel = bytesPerPixel;
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                final int pixel = pixels[srcIdx++];
                final byte alpha = (byte) (pixel >> 24);
                final byte red = (byte) (pixel >> 16 & 0xFF);
                final byte green = (byte) (pixel >> 8 & 0xFF);
                final byte blue = (byte) (pixel & 0xFF);
                this.buffer[this.bufferPos] = red;
                this.buffer[this.bufferPos + 1] = green;
                this.buffer[this.bufferPos + 2] = blue;
                this.buffer[this.bufferPos + 3] = alpha;
                this.bufferPos += this.bytesPerPixel;
                --count;
            }
        }
    }

    /**
     * Copies R, G and B as three bytes and drops alpha.
     */
    private static class RgbPacker extends BufferedPacker {
        public RgbPacker(final int width, final int height, final int rowsPerBlock) {
            super(width, height, rowsPerBlock, 24);
        }

        @Override
        protected void packPixels(final int[] pixels, int srcIdx, int count) {
            while (count > 0) {
                final int pixel = pixels[srcIdx++];
                final byte red = (byte) (pixel >> 16 & 0xFF);
                final byte green = (byte) (pixel >> 8 & 0xFF);
                final byte blue = (byte) (pixel & 0xFF);
                this.buffer[this.bufferPos++] = red;
                this.buffer[this.bufferPos++] = green;
                this.buffer[this.bufferPos++] = blue;
                --count;
            }
        }
    }

    /**
     * Collects packed pixels for up to rowsPerBlock rows in one buffer. bitPos is the next free
     * bit in the byte at bufferPos, and 7 means a byte boundary. pixelsLeft is the number of
     * pixels still needed to complete the current block.
     */
    protected abstract static class BufferedPacker {
        protected final int width;
        private int remainingRows;
        private final int bitsPerSample;
        protected int pixelsLeft;
        private int rowsPerBlock;
        protected final byte[] buffer;
        protected int bufferPos;
        protected int bitPos = 7;

        protected BufferedPacker(final int width, final int height, final int rowsPerBlock, final int bitsPerSample) {
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.rowsPerBlock = rowsPerBlock;
            this.remainingRows = height;
            // Rows that do not end on a byte boundary are written one at a time
            if (width * bitsPerSample % 8 != 0) {
                this.rowsPerBlock = 1;
            }
            // For example, height 10, 4 rows per block and width 100 give 400. A short image uses
            // only its own height.
            this.pixelsLeft = MathHelper.min(height, this.rowsPerBlock) * width;
            // Bytes per row are rounded up, then multiplied by the rows per block. For example,
            // width 100 at 24 bits with 4 rows needs 1200 bytes.
            this.buffer = Buffers.allocate((long) ((width * bitsPerSample + 7) / 8 * this.rowsPerBlock));
            // Rejects a buffer that cannot hold even one pixel, such as the empty buffer that zero
            // width produces.
            if (this.buffer.length * 8 / bitsPerSample == 0) {
                throw new ErrorCodeException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        protected abstract void packPixels(final int[] pixels, final int srcIdx, final int count);

        /**
         * Can be called repeatedly with chunks of any length. Block progress, buffer position and
         * bit position carry over between calls. Each call consumes pixels starting at index 0.
         */
        public void pack(final int[] pixels, final FrameWriter output) {
            int srcIdx = 0;
            final int srcCount = pixels.length;
            final int bufferSize = this.buffer.length;
            for (int currentCount = this.fitCount(srcCount - srcIdx); currentCount > 0; currentCount = this.fitCount(srcCount - srcIdx)) {
                this.packPixels(pixels, srcIdx, currentCount);
                srcIdx += currentCount;
                // Subtracting after packPixels lets subclasses see the pre-chunk count in
                // pixelsLeft.
                this.pixelsLeft -= currentCount;
                // Free bits are the bytes left times 8, minus the bits already used in the current
                // byte. For example, 3 bytes with bufferPos 1 and bitPos 3 give 16 - 4 = 12 bits,
                // which is 3 pixels at 4 bits.
                final int freeSpace = (bufferSize - this.bufferPos) * 8 - (7 - this.bitPos);
                final int fitCount = freeSpace / this.bitsPerSample;
                // Flush when the block is complete or the buffer has no room for another pixel
                if (this.pixelsLeft == 0 || fitCount == 0) {
                    // A partly filled last byte is included, so each block ends padded to a whole
                    // byte.
                    if (this.pixelsLeft == 0 && this.bitPos != 7) {
                        ++this.bufferPos;
                    }
                    output.writeBytes(this.buffer, this.bufferPos);
                    if (this.pixelsLeft == 0) {
                        // The final block may be shorter. For example, height 10 with 4 rows per
                        // block gives blocks of 4, 4 and 2.
                        final int rowCount = MathHelper.min(this.remainingRows, this.rowsPerBlock);
                        output.writeBlock(rowCount);
                        this.remainingRows -= rowCount;
                        // After the last block this becomes 0. fitCount then returns 0 and any
                        // further pixels are ignored.
                        this.pixelsLeft = this.width * MathHelper.min(this.remainingRows, this.rowsPerBlock);
                        this.bitPos = 7;
                    } else if (this.bufferPos > 0 && this.bufferPos < bufferSize && this.bitPos < 7) {
                        this.buffer[0] = this.buffer[this.bufferPos];
                    }
                    // bitPos is left unchanged on a partial flush, so the byte carried to index 0
                    // keeps filling from the same bit.
                    this.bufferPos = 0;
                }
            }
        }

        /**
         * Returns the smallest of three values: input pixels remaining, pixels that fit in the
         * free bits, and pixels left in the block. For example, 1000, 400 and 250 give 250.
         */
        private int fitCount(final int srcCount) {
            final int freeSpace = (this.buffer.length - this.bufferPos) * 8 - (7 - this.bitPos);
            final int fitCount = freeSpace / this.bitsPerSample;
            return MathHelper.min(MathHelper.min(srcCount, fitCount), this.pixelsLeft);
        }
    }
}
