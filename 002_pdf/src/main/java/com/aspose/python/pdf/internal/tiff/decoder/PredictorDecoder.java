/*
 * Feeds ARGB samples through the unpacker chosen from the image options and routes the packed
 * bytes into a StripCompressor, cutting them into strips of the options' rows per strip.
 * Everything is built on the first decode call and bound to that call's sink; later calls reuse it
 * and ignore their sink argument. The width, height, reversed, strip length, stride and
 * samples-per-pixel properties are plain fields, and of them only height is read, when the
 * compressor is created.
 */
package com.aspose.python.pdf.internal.tiff.decoder;

import com.aspose.python.pdf.internal.compression.StripCompressor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.raster.StripSink;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

public class PredictorDecoder extends PixelDecoder {
    private ChunkCountingWriter countingWriter;

    public PredictorDecoder(TiffOptions options,
                            int width,
                            int height) {
        super(options, width, height);

    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    private boolean reversed;

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        reversed = value;
    }

    private int stripLength;

    public int getStripLength() {
        return stripLength;
    }

    public void setStripLength(int value) {
        stripLength = value;
    }

    private int stride;

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }

    private int samplesPerPixel;

    public int getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public void setSamplesPerPixel(int value) {
        samplesPerPixel = value;
    }

    private SampleUnpacker unpacker;


    @Override
    public void decode(int[] samples, Rectangle2 rect, StripSink sink) {
        if (unpacker == null) {
            unpacker = createUnpacker(getOptions(), getImageWidth(), getImageHeight(), getRowsPerStrip());
            // The compressor takes the height property, not the image height; its first strip is
            // opened here because ChunkCountingWriter opens a strip only after closing one.
            final StripCompressor encoder = new StripCompressor(sink, height);
            encoder.beginStrip();
            countingWriter = new ChunkCountingWriter(encoder, getImageHeight(), getRowsPerStrip());
        }

        unpacker.decodeRows(samples, countingWriter);
    }

    // Closes a strip every chunkSize rows and opens the next one while rows remain.
    private static class ChunkCountingWriter implements StripSink {
        private final StripCompressor encoder;
        private final int chunkSize;
        private int remaining;
        /**
         * Rows still owed to the strip that is currently open.
         */
        private int countdown;

        public ChunkCountingWriter(StripCompressor encoder,
                                   int remaining,
                                   int chunkSize) {
            this.chunkSize = chunkSize;
            this.encoder = encoder;
            this.remaining = remaining;
            countdown = chunkSize;
        }

        @Override
        public void skip() {
            advance(1);
        }

        @Override
        public void advance(int n) {
            countdown -= n;
            if (countdown == 0) {
                encoder.endStrip(MathHelper.min(chunkSize, remaining));
                remaining -= chunkSize;

                if (remaining > 0) {
                    countdown = MathHelper.min(chunkSize, remaining);
                    encoder.beginStrip();
                }
            }
        }

        @Override
        public void writeBytes(byte[] bytes, int count) {
            encoder.write(bytes, count);
        }
    }

}
