package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of symbol histograms of a lossless WebP image: for each, the counts of the five alphabets
 * (green + length codes + cache indices, red, blue, alpha, distance codes). The set starts as one
 * histogram per tile and is merged into the clusters whose prefix codes the image is written with.
 */
public class Histogram {
    private static final int[] SIZES = {0, 256, 256, 256, 40};

    private final int cacheBits;
    private final List<int[][]> histograms = new ArrayList<int[][]>();
    private CostModel cost = new CostModel(0);
    private long seed = 1;

    public Histogram(int size, int cacheBits) {
        this.cacheBits = cacheBits;
        for (int i = 0; i < size; i++) {
            histograms.add(empty());
        }
    }

    private int[][] empty() {
        int[][] h = new int[5][];
        h[0] = new int[256 + 24 + (cacheBits > 0 ? 1 << cacheBits : 0)];
        for (int k = 1; k < 5; k++) {
            h[k] = new int[SIZES[k]];
        }

        return h;
    }

    public int getSize() {
        return histograms.size();
    }

    int[][] get(int index) {
        return histograms.get(index);
    }

    /**
     * Counts the symbols of every reference into the histogram of the tile where it starts.
     */
    public void addPixels(int width, int histoBits, HistogramBuffer refs) {
        int tilesX = histoBits > 0 ? PrefixCodeUtils.subsampleSize(width, histoBits) : 1;
        int position = 0;
        for (int i = 0; i < refs.size(); i++) {
            int tile = histoBits > 0
                    ? (position / width >> histoBits) * tilesX + (position % width >> histoBits) : 0;
            count(histograms.get(tile), refs, i);
            position += refs.pixels(i);
        }
    }

    static void count(int[][] h, HistogramBuffer refs, int i) {
        switch (refs.kind(i)) {
            case HistogramBuffer.LITERAL: {
                int color = refs.value(i);
                h[0][color >> 8 & 0xFF]++;
                h[1][color >> 16 & 0xFF]++;
                h[2][color & 0xFF]++;
                h[3][color >>> 24]++;
                break;
            }
            case HistogramBuffer.CACHE:
                h[0][256 + 24 + refs.value(i)]++;
                break;
            default: {
                int[] code = new int[1];
                int[] bits = new int[1];
                PrefixCodeUtils.prefixEncode(refs.value(i), code, bits);
                h[0][256 + code[0]]++;
                PrefixCodeUtils.prefixEncode(refs.distance(i), code, bits);
                h[4][code[0]]++;
                break;
            }
        }
    }

    /**
     * Makes this set a copy of the other's histograms.
     */
    public void addHistogram(Histogram other) {
        histograms.clear();
        for (int[][] h : other.histograms) {
            int[][] copy = new int[5][];
            for (int k = 0; k < 5; k++) {
                copy[k] = h[k].clone();
            }

            histograms.add(copy);
        }
    }

    private static double entropy(int[] counts) {
        double sum = 0;
        long total = 0;
        for (int n : counts) {
            if (n > 0) {
                sum -= n * log2(n);
                total += n;
            }
        }

        return total == 0 ? 0 : sum + total * log2(total);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    /**
     * The estimated bits of one histogram: the entropy of each alphabet and about two bits of code
     * description per symbol used.
     */
    static double bits(int[][] h) {
        double bits = 0;
        for (int[] part : h) {
            bits += entropy(part);
            for (int n : part) {
                if (n > 0) {
                    bits += 2;
                }
            }
        }

        return bits;
    }

    private static int[][] merged(int[][] a, int[][] b) {
        int[][] m = new int[5][];
        for (int k = 0; k < 5; k++) {
            m[k] = a[k].clone();
            for (int i = 0; i < m[k].length; i++) {
                m[k][i] += b[k][i];
            }
        }

        return m;
    }

    private double total() {
        double bits = 0;
        for (int[][] h : histograms) {
            bits += bits(h);
        }

        return bits;
    }

    /**
     * [0] the bits of the set merged into one histogram, [1] the bits of the set as it is.
     */
    public CostModel[] getCosts() {
        int[][] all = empty();
        for (int[][] h : histograms) {
            all = merged(all, h);
        }

        return new CostModel[]{new CostModel(bits(all)), new CostModel(total())};
    }

    private int next(int bound) {
        seed = seed * 6364136223846793005L + 1442695040888963407L;
        return (int) ((seed >>> 33) % bound);
    }

    /**
     * Fills the combining pass's candidate pairs (two entries each) with pseudo-random indices.
     */
    public void fillSymbols(short[] pairs, boolean fastMode) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            pairs[i] = (short) next(histograms.size());
            pairs[i + 1] = (short) next(histograms.size());
        }
    }

    /**
     * Tries to merge histogram b into a: done when the merged histogram costs less than the two
     * apart times factor. Returns whether it merged.
     */
    private boolean tryMerge(int a, int b, double factor) {
        if (a == b || a >= histograms.size() || b >= histograms.size()) {
            return false;
        }

        int[][] m = merged(histograms.get(a), histograms.get(b));
        if (bits(m) < (bits(histograms.get(a)) + bits(histograms.get(b))) * factor) {
            histograms.set(a, m);
            histograms.remove(b);
            return true;
        }

        return false;
    }

    /**
     * The combining pass: merges the candidate pairs where it pays (numCandidates pairs per
     * stride entries of pairs). Returns the set's bits afterwards.
     */
    public CostModel mergeHistogramCost(CostModel current, short[] pairs, int stride, int numCandidates, double factor,
            boolean fastMode) {
        for (int i = 0; i + 1 < pairs.length && histograms.size() > 1; i += 2) {
            tryMerge(pairs[i], pairs[i + 1], factor);
        }

        return new CostModel(total());
    }

    /**
     * Merges histograms two at a time while it saves bits: pairs drawn at random, up to iterTh
     * failures in a row, then every pair while the set is small. Returns the set's bits afterwards.
     */
    public CostModel mergeHistogramCost(CostModel merged, CostModel current, int quality, int iterTh) {
        int failures = 0;
        while (histograms.size() > 1 && failures < iterTh) {
            int a = next(histograms.size());
            int b = next(histograms.size());
            failures = tryMerge(Math.min(a, b), Math.max(a, b), 1.0) ? 0 : failures + 1;
        }

        boolean changed = histograms.size() <= 64;
        while (changed && histograms.size() > 1) {
            changed = false;
            for (int a = 0; a < histograms.size() && !changed; a++) {
                for (int b = a + 1; b < histograms.size() && !changed; b++) {
                    changed = tryMerge(a, b, 1.0);
                }
            }
        }

        return new CostModel(total());
    }

    public void setCost(CostModel value) {
        cost = value;
    }

    public CostModel getCost() {
        return cost;
    }

    /**
     * Gives each tile of the candidate set the cluster of this set that its symbols cost least in,
     * then rebuilds the clusters from their tiles and drops the clusters no tile uses.
     */
    public void addSymbols(Histogram tiles, short[] symbols) {
        for (int t = 0; t < tiles.getSize(); t++) {
            int best = 0;
            double bestBits = Double.MAX_VALUE;
            for (int c = 0; c < histograms.size(); c++) {
                double extra = bits(merged(histograms.get(c), tiles.get(t))) - bits(histograms.get(c));
                if (extra < bestBits) {
                    bestBits = extra;
                    best = c;
                }
            }

            symbols[t] = (short) best;
        }

        int[] renumber = new int[histograms.size()];
        java.util.Arrays.fill(renumber, -1);
        List<int[][]> rebuilt = new ArrayList<int[][]>();
        for (int t = 0; t < tiles.getSize(); t++) {
            int c = symbols[t];
            if (renumber[c] < 0) {
                renumber[c] = rebuilt.size();
                rebuilt.add(empty());
            }

            symbols[t] = (short) renumber[c];
            int[][] target = rebuilt.get(renumber[c]);
            rebuilt.set(renumber[c], merged(target, tiles.get(t)));
        }

        histograms.clear();
        histograms.addAll(rebuilt);
    }
}
