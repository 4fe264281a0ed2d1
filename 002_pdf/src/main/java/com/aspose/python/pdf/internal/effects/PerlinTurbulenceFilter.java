/*
 * Fills a rectangle with Perlin-style turbulence noise, with a separate noise value for each color
 * channel. process rebuilds the lattice and gradient tables from the seed through initTables, then
 * handles columns in parallel. Each pixel calls turbulence once per channel, and turbulence sums
 * octaves of noise2 at doubling frequency and halving weight. The tables are written before the
 * parallel loop and only read inside it. When the context scale is not 1, createBuffer and process
 * divide the rectangles by that scale, and the finished bitmap is scaled back by the same factor.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class PerlinTurbulenceFilter extends FilterEffect {
    private static final int RANDOM_MAX = 2147483647;
    private static final int RANDOM_MULTIPLIER = 16807;
    private static final int RANDOM_Q = 127773;
    private static final int RANDOM_R = 2836;
    private static final int TABLE_SIZE = 256;
    private static final int TABLE_MASK = 255;
    private static final int OFFSET = 4096;
    private static final int BIT_SHIFT = 12;
    private static final int OFFSET_MASK = 4095;
    /**
     * Holds a permutation of 0..255 followed by a copy of its first 258 entries, so double lookups
     * such as latticeSelector[latticeSelector[a] + b] stay in bounds; the largest index used is
     * 255 + 255 = 510.
     */
    private int[] latticeSelector;
    /**
     * Holds, for each of the 4 channels, 514 gradient vectors of two components each; entries
     * 256..513 mirror entries 0..257.
     */
    private double[][][] gradient;
    private float baseFrequencyX;
    private float baseFrequencyY;
    private int numOctaves;
    private boolean hasStitchTiles;
    private boolean stitchTiles;
    private int seed;

    public PerlinTurbulenceFilter(String name, float baseFrequencyX, float baseFrequencyY, int numOctaves, boolean hasStitchTiles, boolean useLinearRgb, int seed, boolean useTriangular) {
        super(name, useTriangular);
        this.baseFrequencyX = baseFrequencyX;
        this.baseFrequencyY = baseFrequencyY;
        this.numOctaves = numOctaves;
        this.hasStitchTiles = hasStitchTiles;
        this.stitchTiles = useLinearRgb;
        this.seed = seed;
        this.latticeSelector = new int[514];
        this.gradient = new double[4][][];
        for (int channel = 0; channel < 4; channel++) {
            this.gradient[channel] = new double[514][];
            for (int i = 0; i < 514; i++) {
                this.gradient[channel][i] = new double[2];
            }
        }
    }

    @Override
    protected PixelBitmap createBuffer(EffectContext context, IntRect source, IntRect target) {
        // Rewrites source and target in place through copyTo, so the caller's rectangles come back
        // divided by the scale; at scale 2, a 200-pixel-wide rectangle becomes 100 pixels wide.
        if (context.getScaleX() != 1.0f || context.getScaleY() != 1.0f) {
            source.transformBounds(new Matrix2(1.0f / context.getScaleX(), 0.0f, 0.0f, 1.0f / context.getScaleY(), 0.0f, 0.0f)).copyTo(source);
            target.transformBounds(new Matrix2(1.0f / context.getScaleX(), 0.0f, 0.0f, 1.0f / context.getScaleY(), 0.0f, 0.0f)).copyTo(target);
        }
        return super.createBuffer(context, source.copy(), target.copy());
    }

    @Override
    protected void process(EffectContext context, IntRect bounds, final PixelBitmap pixelBitmap) {
        if (context.getScaleX() != 1.0f || context.getScaleY() != 1.0f) {
            bounds.transformBounds(new Matrix2(1.0f / context.getScaleX(), 0.0f, 0.0f, 1.0f / context.getScaleY(), 0.0f, 0.0f)).copyTo(bounds);
        }
        // The tables are rebuilt on every call from the same seed, so repeated runs give identical
        // noise. This must finish before the parallel loop starts because the workers read the
        // tables.
        initTables(this.seed);
        ParallelLoop.withWorkload(bounds.getWidth() * bounds.getHeight() * 4).forEach(bounds.getLeft(), bounds.getRight(), new Action<Integer>() {
            @Override
            public void invoke(Integer x) {
                // Each task owns one column x and walks all of its rows, so no two tasks write the
                // same pixel.
                for (int y = bounds.getTop(); y < bounds.getBottom(); y++) {
                    // Channel indices 0 to 3 select separate gradient tables, so red, green, blue
                    // and alpha get different noise from the same lattice.
                    float red = (float) turbulence(0, new double[]{x.intValue(), y}, baseFrequencyX, baseFrequencyY, numOctaves, hasStitchTiles, stitchTiles, bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
                    float green = (float) turbulence(1, new double[]{x.intValue(), y}, baseFrequencyX, baseFrequencyY, numOctaves, hasStitchTiles, stitchTiles, bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
                    float blue = (float) turbulence(2, new double[]{x.intValue(), y}, baseFrequencyX, baseFrequencyY, numOctaves, hasStitchTiles, stitchTiles, bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
                    float alpha = (float) turbulence(3, new double[]{x.intValue(), y}, baseFrequencyX, baseFrequencyY, numOctaves, hasStitchTiles, stitchTiles, bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
                    // With hasStitchTiles set, turbulence sums signed noise, and this maps it into
                    // 0..1: -1 becomes 0 and 0 becomes 0.5. Without it, absolute values are
                    // summed, which are already non-negative.
                    if (hasStitchTiles) {
                        red = (red + 1.0f) / 2.0f;
                        green = (green + 1.0f) / 2.0f;
                        blue = (blue + 1.0f) / 2.0f;
                        alpha = (alpha + 1.0f) / 2.0f;
                    }
                    pixelBitmap.setColor(x.intValue(), y, red, green, blue, alpha);
                }
            }
        });
        // Brings the noise, computed at unscaled resolution, back to the context scale.
        if (context.getScaleX() != 1.0f || context.getScaleY() != 1.0f) {
            pixelBitmap.scale(1.0f / context.getScaleX(), 1.0f / context.getScaleY());
        }
    }

    // Clamps the seed into the valid range of the random generator.
    private long normalizeSeed(long value) {
        // Maps non-positive seeds to positive ones: 0 gives 1 and -5 gives 6. Because the value
        // comes from an int, only 2147483647 reaches the upper clamp.
        if (value <= 0) {
            value = -(value % 2147483646) + 1;
        }
        if (value > 2147483646) {
            value = 2147483646;
        }
        return value;
    }

    // One step of the linear congruential generator, computed without overflow.
    private long nextRandom(long value) {
        // Uses the split 16807 * 127773 + 2836 = 2147483647 so that both products stay below 2^31
        // while still giving value * 16807 mod 2147483647. A non-positive intermediate is lifted
        // by adding the modulus.
        long ndRandom = (16807 * (value % 127773)) - (2836 * (value / 127773));
        if (ndRandom <= 0) {
            ndRandom += 2147483647l;
        }
        return ndRandom;
    }

    /**
     * Draws 4 × 256 × 2 random values for the gradients and then 255 more for the shuffle, so the
     * tables depend only on the seed.
     */
    private void initTables(long seedValue) {
        long random = normalizeSeed(seedValue);
        for (int channel = 0; channel < 4; channel++) {
            for (int i = 0; i < 256; i++) {
                this.latticeSelector[i] = i;
                for (int j = 0; j < 2; j++) {
                    random = nextRandom(random);
                    // random % 512 lies in 0..511, which gives components from -1 to 255/256 in
                    // steps of 1/256 before they are scaled to unit length.
                    this.gradient[channel][i][j] = ((random % 512) - 256) / 256.0d;
                }
                double length = MathHelper.sqrt((this.gradient[channel][i][0] * this.gradient[channel][i][0]) + (this.gradient[channel][i][1] * this.gradient[channel][i][1]));
                this.gradient[channel][i][0] = this.gradient[channel][i][0] / length;
                this.gradient[channel][i][1] = this.gradient[channel][i][1] / length;
            }
        }
        // Shuffles the permutation by swapping each index from 255 down to 1 with a random index
        // in 0..255.
        for (int i = 256 - 1; i > 0; i--) {
            int swap = this.latticeSelector[i];
            random = nextRandom(random);
            int j = (int) random % 256;
            this.latticeSelector[i] = this.latticeSelector[j];
            this.latticeSelector[j] = swap;
        }
        // Copies entries 0..257 into 256..513, so the upper half repeats the base table and needs
        // no masking.
        for (int i = 0; i < 258; i++) {
            this.latticeSelector[256 + i] = this.latticeSelector[i];
            for (int channel = 0; channel < 4; channel++) {
                for (int j = 0; j < 2; j++) {
                    this.gradient[channel][256 + i][j] = this.gradient[channel][i][j];
                }
            }
        }
    }

    private double fade(double t) {
        return t * t * (3.0d - (2.0d * t));
    }

    private double lerp(double t, double a, double b) {
        return a + (t * (b - a));
    }

    /**
     * Returns gradient noise at vec for one channel. The four lattice corners around the point are
     * hashed through latticeSelector, each corner's gradient is dotted with the offset from that
     * corner, and the four results are blended with fade weights. At an integer point all offsets
     * are zero, so the result is 0.
     */
    private double noise2(int channel, double[] vec, StitchInfo stitchInfo) {
        // The 4096 shift moves coordinates down to -4096 into positive range. It is a whole number
        // of table periods (16 × 256), so it does not change the lattice hash after masking with
        // 255.
        double tx = vec[0] + 4096.0;
        int b0 = TypeHelper.toInt(tx, 14);
        int b1 = b0 + 1;
        double rx0 = tx - TypeHelper.toInt(tx, 14);
        double rx1 = rx0 - 1.0d;
        double ty = vec[1] + 4096.0;
        int b02 = TypeHelper.toInt(ty, 14);
        int b12 = b02 + 1;
        double ry0 = ty - TypeHelper.toInt(ty, 14);
        double ry1 = ry0 - 1.0d;
        // When stitching, lattice coordinates at or past the wrap line are moved back by one tile
        // size in cells, so the far edge reuses the near edge's gradients and neighboring tiles
        // join without a seam.
        if (stitchInfo != null) {
            if (b0 >= stitchInfo.wrapX) {
                b0 -= stitchInfo.startX;
            }
            if (b1 >= stitchInfo.wrapX) {
                b1 -= stitchInfo.startX;
            }
            if (b02 >= stitchInfo.wrapY) {
                b02 -= stitchInfo.startY;
            }
            if (b12 >= stitchInfo.wrapY) {
                b12 -= stitchInfo.startY;
            }
        }
        // Masking with 255 keeps every corner index inside the 256-entry permutation.
        int b03 = b0 & 255;
        int b13 = b1 & 255;
        int b04 = b02 & 255;
        int b14 = b12 & 255;
        int i = this.latticeSelector[b03];
        int j = this.latticeSelector[b13];
        int b00 = this.latticeSelector[i + b04];
        int b10 = this.latticeSelector[j + b04];
        int b01 = this.latticeSelector[i + b14];
        int b11 = this.latticeSelector[j + b14];
        // fade computes 3t² − 2t³, which is 0 at t=0, 0.5 at t=0.5 and 1 at t=1, with zero slope
        // at both ends so neighboring cells meet smoothly.
        double sx = fade(rx0);
        double sy = fade(ry0);
        double[] q00 = this.gradient[channel][b00];
        double u = (rx0 * q00[0]) + (ry0 * q00[1]);
        double[] q10 = this.gradient[channel][b10];
        double a = lerp(sx, u, (rx1 * q10[0]) + (ry0 * q10[1]));
        double[] q01 = this.gradient[channel][b01];
        double v = (rx0 * q01[0]) + (ry1 * q01[1]);
        double[] q11 = this.gradient[channel][b11];
        return lerp(sy, a, lerp(sx, v, (rx1 * q11[0]) + (ry1 * q11[1])));
    }

    /**
     * Sums numOctaves layers of noise2. Layer k samples at 2^k times the base frequency with
     * weight 1/2^k, so three octaves weigh 1, 0.5 and 0.25. fractalSum adds signed values;
     * otherwise absolute values are added. The result is 0 when numOctaves is 0 or less.
     */
    private double turbulence(int channel, double[] point, double baseFrequencyX, double baseFrequencyY, int numOctaves, boolean fractalSum, boolean stitchTiles, double tileX, double tileY, double tileWidth, double tileHeight) {
        StitchInfo stitchInfo = new StitchInfo();
        StitchInfo activeStitch = null;
        if (stitchTiles) {
            // Adjust the base frequencies so that the tile size holds a whole number of cells.
            if (baseFrequencyX != 0.0d) {
                // Example: tile width 100 and frequency 0.023 give hi 0.03 and lo 0.02. 0.023/0.03
                // ≈ 0.77 is below 0.02/0.023 ≈ 0.87, so 0.02 is kept, because the ratio nearer 1
                // wins.
                double hiFrequency = MathHelper.ceil(tileWidth * baseFrequencyX) / tileWidth;
                double loFrequency = MathHelper.floor(tileWidth * baseFrequencyX) / tileWidth;
                if (baseFrequencyX / hiFrequency > loFrequency / baseFrequencyX) {
                    baseFrequencyX = hiFrequency;
                } else {
                    baseFrequencyX = loFrequency;
                }
            }
            if (baseFrequencyY != 0.0d) {
                double hiFrequency = MathHelper.ceil(tileHeight * baseFrequencyY) / tileHeight;
                double loFrequency = MathHelper.floor(tileHeight * baseFrequencyY) / tileHeight;
                if (baseFrequencyY / hiFrequency > loFrequency / baseFrequencyY) {
                    baseFrequencyY = hiFrequency;
                } else {
                    baseFrequencyY = loFrequency;
                }
            }
            // startX is the tile size in lattice cells, and wrapX is the first lattice column past
            // the tile, in the same 4096-shifted space that noise2 uses.
            activeStitch = stitchInfo;
            stitchInfo.startX = TypeHelper.toInt((tileWidth * baseFrequencyX) + 0.5d, 14);
            stitchInfo.wrapX = TypeHelper.toInt((tileX * baseFrequencyX) + 4096.0 + stitchInfo.startX, 14);
            stitchInfo.startY = TypeHelper.toInt((tileHeight * baseFrequencyY) + 0.5d, 14);
            stitchInfo.wrapY = TypeHelper.toInt((tileY * baseFrequencyY) + 4096.0 + stitchInfo.startY, 14);
        }
        double sum = 0.0d;
        double[] vec = new double[]{point[0] * baseFrequencyX, point[1] * baseFrequencyY};
        double ratio = 1.0d;
        for (int octave = 0; octave < numOctaves; octave++) {
            if (fractalSum) {
                sum += noise2(channel, vec, activeStitch) / ratio;
            } else {
                sum += MathHelper.abs(noise2(channel, vec, activeStitch)) / ratio;
            }
            // Doubling the frequency for the next octave also doubles the cell counts. wrapX is
            // rebuilt as 2 × (base + 4096) − 4096 = 2 × base + 4096, so the 4096 shift is not
            // doubled.
            vec[0] = vec[0] * 2.0d;
            vec[1] = vec[1] * 2.0d;
            ratio *= 2.0d;
            if (activeStitch != null) {
                stitchInfo.startX *= 2;
                stitchInfo.wrapX = (stitchInfo.wrapX * 2) - 4096;
                stitchInfo.startY *= 2;
                stitchInfo.wrapY = (stitchInfo.wrapY * 2) - 4096;
            }
        }
        return sum;
    }

    /**
     * Holds the tile size in cells (start) and the wrap thresholds (wrap) for one turbulence call;
     * each call creates its own instance, so parallel workers never share one.
     */
    private static class StitchInfo {
        public int startX;
        public int startY;
        public int wrapX;
        public int wrapY;
    }
}
