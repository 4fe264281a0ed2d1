/*
 * Rewrites the encoder's pixels in place for three lossless WebP transforms and writes each one's
 * part of the bit stream. Every apply method copies the owner's ARGB block into an int array,
 * changes it and copies it back. Each transform therefore works on what the one before left, and
 * the order of calls fixes both the pixel data and the order of headers in the stream. The colour
 * and predictor transforms also pick parameters per tile and pack them into a small tile image.
 * HuffmanWriter encodes that image right after the header, before the pixels are stored back.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * Applies the lossless WebP transforms to the encoder's pixels and writes each transform's header
 * and data: subtract green, the colour transform (per tile multipliers that remove the part of red
 * and blue that green and red predict) and the predictor transform (per tile the prediction mode
 * leaving the smallest residuals).
 */
public class TransformBuilder {
    /**
     * Only stored and returned by the getters; the transforms below don't read them.
     */
    private final int tileCount;
    private final long bufferSize;
    /**
     * Supplies the pixels, image size, tile bits, bit writer, backward references and histograms
     * that the transforms use.
     */
    private final LosslessEncoder owner;

    public TransformBuilder(int tileCount, long bufferSize, LosslessEncoder owner) {
        this.tileCount = tileCount;
        this.bufferSize = bufferSize;
        this.owner = owner;
    }

    public int getTileCount() {
        return tileCount;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    /**
     * Copies width times height ints from the owner's ARGB block, so the block must hold at least
     * that many.
     */
    private int[] pixels() {
        BlockUtil argb = owner.getArgb();
        int[] pixels = new int[owner.getWidth() * owner.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb.getInt(i);
        }

        return pixels;
    }

    private void store(int[] pixels) {
        BlockUtil argb = owner.getArgb();
        for (int i = 0; i < pixels.length; i++) {
            argb.setInt(i, pixels[i]);
        }
    }

    /**
     * Writes a 1 bit (a transform follows), the 2-bit type, then for tiled transforms the tile
     * size exponent minus 2 in 3 bits: bits 4 (16 by 16 tiles) is written as 2. A negative bits,
     * as subtract green passes, writes no size.
     */
    private void writeHeader(int type, int bits) {
        owner.getBitWriter().writeBits(1, 1);
        owner.getBitWriter().writeBits(type, 2);
        if (bits >= 0) {
            owner.getBitWriter().writeBits(bits - 2, 3);
        }
    }

    /**
     * Encodes the tile image of width by height with the owner's backward references, histograms
     * and bit writer.
     */
    private void writeImage(int[] image, int width, int height, int quality, MemoryScope memory) {
        HuffmanWriter.writeBackwardRefs(image, owner.getBackwardRefs(), owner.histograms, width, height, quality,
                owner.getBitWriter(), memory);
    }

    /**
     * Subtracts green from red and blue.
     */
    public void applySubtractGreen() {
        writeHeader(2, -1);
        int[] pixels = pixels();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int green = p >> 8 & 0xFF;
            // Example: 0xFF804020 has green 0x40, so red becomes 0x80 - 0x40 = 0x40 and blue 0x20
            // - 0x40 wraps to 0xE0, giving 0xFF4040E0. The alpha bits left in p >> 16 only reach
            // bits the mask drops.
            int red = (p >> 16) - green & 0xFF;
            int blue = p - green & 0xFF;
            pixels[i] = p & 0xFF00FF00 | red << 16 | blue;
        }

        store(pixels);
    }

    /**
     * Both numbers are taken as signed bytes and their product shifted right by 5, rounding down.
     * Multiplier 32 and colour 0xC0 (-64) give -2048 >> 5 = -64; multiplier 1 and colour 0x10 give
     * 16 >> 5 = 0.
     */
    private static int delta(int multiplier, int color) {
        return (byte) multiplier * (byte) color >> 5;
    }

    /**
     * Sum of -n ln(n / total) over the non-zero counts, in natural-log units; the unit doesn't
     * matter since results are only compared. Zero counts are skipped to avoid log 0.
     */
    private static double entropy(int[] counts, int total) {
        double bits = 0;
        for (int n : counts) {
            if (n > 0) {
                bits -= n * Math.log((double) n / total);
            }
        }

        return bits;
    }

    /**
     * Chooses each tile's multipliers (green to red, green to blue, red to blue) by the entropy of
     * the channels they leave, writes them as an image and transforms the pixels.
     */
    public void applyCrossColor(int quality, boolean fastMode, MemoryScope memory) {
        int bits = owner.getSubsampleBits();
        int width = owner.getWidth();
        int height = owner.getHeight();
        int tilesX = PrefixCodeUtils.subsampleSize(width, bits);
        int tilesY = PrefixCodeUtils.subsampleSize(height, bits);
        // Multipliers are tried from -32 to 32 in this step: 9 values (-32, -24, ..., 32) in fast
        // mode, 17 below quality 50, otherwise all 65.
        int step = fastMode ? 8 : quality < 50 ? 4 : 1;
        int[] pixels = pixels();
        int[] image = new int[tilesX * tilesY];
        for (int ty = 0; ty < tilesY; ty++) {
            for (int tx = 0; tx < tilesX; tx++) {
                int x0 = tx << bits;
                int y0 = ty << bits;
                // Edge tiles are cut at the image border: in a 20-pixel-wide image with bits 4,
                // the tile at x0 16 ends at 20 and has 4 columns.
                int x1 = Math.min(width, x0 + (1 << bits));
                int y1 = Math.min(height, y0 + (1 << bits));
                int greenToRed = best(pixels, width, x0, y0, x1, y1, step, 0, 0);
                int greenToBlue = best(pixels, width, x0, y0, x1, y1, step, 1, 0);
                // Chosen after green to blue, so it is measured on blue with green's part already
                // removed.
                int redToBlue = best(pixels, width, x0, y0, x1, y1, step, 2, greenToBlue);
                // Packs the multipliers into one ARGB value: red to blue in the red byte, green to
                // blue in green, green to red in blue, each as a two's complement byte (-3 becomes
                // 0xFD).
                image[ty * tilesX + tx] = 0xFF000000 | (redToBlue & 0xFF) << 16 | (greenToBlue & 0xFF) << 8
                        | greenToRed & 0xFF;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int p = pixels[y * width + x];
                        int green = p >> 8 & 0xFF;
                        int red = p >> 16 & 0xFF;
                        int newRed = red - delta(greenToRed, green) & 0xFF;
                        // Uses the red read before this pixel changed, the same red that best
                        // measured on.
                        int newBlue = (p & 0xFF) - delta(greenToBlue, green) - delta(redToBlue, red) & 0xFF;
                        pixels[y * width + x] = p & 0xFF00FF00 | newRed << 16 | newBlue;
                    }
                }
            }
        }

        // The header goes out before the tile image, and the changed pixels are stored only after
        // both are written.
        writeHeader(1, bits);
        writeImage(image, tilesX, tilesY, quality, memory);
        store(pixels);
    }

    /**
     * The multiplier from -32 to 32 that leaves the least entropy: kind 0 green to red, 1 green to
     * blue, 2 red to blue (with the green to blue one given).
     */
    private static int best(int[] pixels, int width, int x0, int y0, int x1, int y1, int step, int kind,
            int greenToBlue) {
        int bestValue = 0;
        double bestBits = Double.MAX_VALUE;
        int[] counts = new int[256];
        // Pixel count of the tile, for example 15 for a clipped 3 by 5 tile.
        int total = (x1 - x0) * (y1 - y0);
        for (int m = -32; m <= 32; m += step) {
            java.util.Arrays.fill(counts, 0);
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    int p = pixels[y * width + x];
                    int green = p >> 8 & 0xFF;
                    int red = p >> 16 & 0xFF;
                    int value;
                    if (kind == 0) {
                        value = red - delta(m, green);
                    } else if (kind == 1) {
                        value = (p & 0xFF) - delta(m, green);
                    } else {
                        value = (p & 0xFF) - delta(greenToBlue, green) - delta(m, red);
                    }

                    // Masking to a byte wraps negatives the way the transform does, so -1 counts
                    // as 255.
                    counts[value & 0xFF]++;
                }
            }

            // Ties keep the multiplier nearer 0.
            double bits = entropy(counts, total) + Math.abs(m) * 1e-6;
            if (bits < bestBits) {
                bestBits = bits;
                bestValue = m;
            }
        }

        return bestValue;
    }

    /**
     * Sums the absolute values of the residual's four bytes, each taken as a signed byte, so small
     * differences in either direction are cheap: 0x00FF0102 costs 2 + 1 + 1 + 0 = 4.
     */
    private static int residualCost(int residual) {
        int cost = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            cost += Math.abs((byte) (residual >> shift));
        }

        return cost;
    }

    /**
     * Border pixels ignore the mode: the top-left pixel is predicted as opaque black 0xFF000000,
     * the rest of the top row from the left neighbour and the left column from the pixel above.
     * Other pixels use the mode's predictor with the left pixel and the index of the pixel above.
     */
    private static int predict(int mode, int[] pixels, int width, int x, int y) {
        if (y == 0) {
            return x == 0 ? 0xFF000000 : pixels[x - 1];
        }

        if (x == 0) {
            return pixels[(y - 1) * width];
        }

        return Predictors.predictors[mode].predict(pixels[y * width + x - 1], pixels, (y - 1) * width + x);
    }

    /**
     * Chooses each tile's prediction mode (0 to 13) by the size of the residuals it leaves, writes
     * the modes as an image and replaces the pixels by their residuals.
     */
    public void applyPredictors(int width, int height, int quality, MemoryScope memory) {
        // Pixels are indexed with the given width, so it has to equal the owner's width for rows
        // to line up with the copied block.
        int bits = owner.getSubsampleBits();
        int tilesX = PrefixCodeUtils.subsampleSize(width, bits);
        int tilesY = PrefixCodeUtils.subsampleSize(height, bits);
        int[] pixels = pixels();
        // Residuals go to their own array, so every prediction reads original neighbours rather
        // than residuals already written.
        int[] residuals = new int[pixels.length];
        int[] image = new int[tilesX * tilesY];
        for (int ty = 0; ty < tilesY; ty++) {
            for (int tx = 0; tx < tilesX; tx++) {
                int x0 = tx << bits;
                int y0 = ty << bits;
                int x1 = Math.min(width, x0 + (1 << bits));
                int y1 = Math.min(height, y0 + (1 << bits));
                int bestMode = 0;
                long bestCost = Long.MAX_VALUE;
                // Tries all 14 predictors; the strict comparison gives ties to the lower mode.
                for (int mode = 0; mode < 14; mode++) {
                    long cost = 0;
                    for (int y = y0; y < y1; y++) {
                        for (int x = x0; x < x1; x++) {
                            cost += residualCost(PrefixCodeUtils.subPixels(pixels[y * width + x],
                                    predict(mode, pixels, width, x, y)));
                        }
                    }

                    if (cost < bestCost) {
                        bestCost = cost;
                        bestMode = mode;
                    }
                }

                // The mode is stored in the green byte: mode 11 becomes 0xFF000B00.
                image[ty * tilesX + tx] = 0xFF000000 | bestMode << 8;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        residuals[y * width + x] = PrefixCodeUtils.subPixels(pixels[y * width + x],
                                predict(bestMode, pixels, width, x, y));
                    }
                }
            }
        }

        // The type 0 header and the tile image come first, then the residuals replace the pixels.
        writeHeader(0, bits);
        writeImage(image, tilesX, tilesY, quality, memory);
        store(residuals);
    }
}
