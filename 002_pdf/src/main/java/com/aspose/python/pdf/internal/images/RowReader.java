package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.engine.ImageEngine;

/**
 * Reads an image's samples pixel by pixel, row by row, as engine.ImageEngine decodes them (0 to
 * 2^bits - 1 per channel). readRow gives the next pixel of the row being read; endRow moves to the
 * next row once a pixel of this one was read; skipRow passes a whole row.
 */
public class RowReader {
    /** The samples a pixel has and their bits. */
    public static final class Format {
        private final int channels;
        private final int bitsPerComponent;

        Format(int channels, int bitsPerComponent) {
            this.channels = channels;
            this.bitsPerComponent = bitsPerComponent;
        }

        public int getChannels() {
            return channels;
        }

        public int getBitsPerComponent() {
            return bitsPerComponent;
        }
    }

    private final ImageEngine engine;
    private final int width;
    private final int height;
    private int[][] samples;
    private Format format;
    private int row;
    private int column;

    public RowReader(ImageEngine engine, int width, int height) {
        this.engine = engine;
        this.width = width;
        this.height = height;
    }

    private int[][] samples() {
        if (samples == null) {
            samples = engine.readSamples();
        }
        return samples;
    }

    public Format getFormat() {
        if (format == null) {
            format = new Format(samples().length, engine.getBitsPerComponent());
        }
        return format;
    }

    /** Back to the first pixel of the first row. */
    public void reset() {
        row = 0;
        column = 0;
    }

    /** The next pixel's samples into pixel (one per channel); 0 past the row's end or the image's. */
    public void readRow(int[] pixel) {
        int[][] all = samples();
        boolean inside = row < height && column < width;
        for (int c = 0; c < pixel.length; c++) {
            pixel[c] = inside && c < all.length ? all[c][row * width + column] : 0;
        }
        column++;
    }

    /**
     * The next (up to) eight pixels of the row, each pixel's samples in turn; length gets the
     * pixels given, count the samples a pixel has.
     */
    public int[] readSamples(int[] length, int[] count) {
        int channels = getFormat().getChannels();
        int pixels = Math.max(0, Math.min(8, width - column));
        int[] result = new int[pixels * channels];
        int[] pixel = new int[channels];
        for (int i = 0; i < pixels; i++) {
            readRow(pixel);
            System.arraycopy(pixel, 0, result, i * channels, channels);
        }
        length[0] = pixels;
        count[0] = channels;
        return result;
    }

    public void skipRow() {
        row++;
        column = 0;
    }

    public void endRow() {
        if (column > 0) {
            row++;
            column = 0;
        }
    }

    public void dispose() {
        samples = null;
    }
}
