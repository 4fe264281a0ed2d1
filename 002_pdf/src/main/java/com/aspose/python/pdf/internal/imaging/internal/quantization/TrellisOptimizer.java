/*
 * Chooses one quantization symbol per block row so that total discretized distortion is smallest
 * while the summed QuantizedBlock costs stay within maxBudget. optimize runs a dynamic program in
 * which costs[i][b] is the least distortion for rows 0..i spending exactly b, with
 * Integer.MAX_VALUE marking an unreachable state, and choices[i][b] records the symbol that
 * achieved it. findBestBudget then picks the largest budget whose rebuilt path stays within the
 * limit, and backtrack rebuilds the symbol list from it. The tables are filled once in the
 * constructor and never cleared, so each instance serves a single optimize call.
 */
package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.internal.imaging.internal.quantizationutils.ArrayFiller;
import com.aspose.python.pdf.internal.imaging.internal.quantizationutils.QuantizationMath;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;
import com.aspose.python.pdf.internal.tiff2.SymbolSet;

public class TrellisOptimizer {

    private static final int INFINITY = Integer.MAX_VALUE;

    private final int blocks;

    private final int maxBudget;

    private final SymbolSet symbolSet;

    /**
     * Width is maxValue + 1 so that every budget from 0 to maxValue is a valid index.
     */
    private final int[][] costs;

    /**
     * Starts zeroed; backtrack and findBestBudget treat values of 0 or less as no recorded choice.
     */
    private final int[][] choices;

    public TrellisOptimizer(int blocks, int maxValue, SymbolSet symbolSet) {
        this.blocks = blocks;
        this.maxBudget = maxValue;
        this.costs = new int[blocks][];
        for (int i = 0; i < blocks; i++) {
            this.costs[i] = new int[maxValue + 1];
        }

        ArrayFiller.fill(this.costs, Integer.MAX_VALUE);

        this.choices = new int[blocks][];
        for (int i = 0; i < blocks; i++) {
            this.choices[i] = new int[maxValue + 1];
        }

        this.symbolSet = symbolSet;
    }

    public int optimize(QuantizedBlock quantizier, Matrix2 distortions, int[][] bounds) {
        int[][] quantmap = quantizier.getValues();
        // discretize throws ImagingException when no scale works. The distortions, the quantizer
        // and this optimizer must all have the same row count.
        int[][] discrDistortion = distortions.discretize();

        this.initFirstRow(quantmap, discrDistortion, bounds);

        int maxBit = this.maxBudget;
        int n = discrDistortion.length;
        int mLimit = this.symbolSet.size();

        // Maps each column index m to its symbol once up front, so every column allowed by bounds
        // must be below symbolSet.size().
        int[] alphasymbols = new int[mLimit];
        for (int i = 0; i < mLimit; i++) {
            alphasymbols[i] = QuantizationMath.symbolFor(i, mLimit);
        }

        for (int i = 1; i < n; i++) {
            // bounds[0][i] and bounds[1][i] are the inclusive lowest and highest quantization
            // values allowed for row i.
            int first = QuantizationMath.index(bounds[0][i]);
            int last = QuantizationMath.index(bounds[1][i]);

            for (int remainder = 0; remainder <= maxBit; remainder++) {
                // Skipping unreachable states also keeps INFINITY out of the addition below.
                if (this.costs[i - 1][remainder] == INFINITY) {
                    continue;
                }

                for (int m = first; m <= last; m++) {
                    // For example, remainder 3 plus a cost of 2 reaches budget 5. With distortion
                    // 5 added to a previous cost of 7, costs[i][5] becomes 12 if that beats the
                    // current entry.
                    int newBudget = remainder + quantmap[i][m];
                    if (newBudget > maxBit) {
                        continue;
                    }

                    int dist = discrDistortion[i][m] + this.costs[i - 1][remainder];
                    if (dist < this.costs[i][newBudget]) {
                        this.costs[i][newBudget] = dist;
                        this.choices[i][newBudget] = alphasymbols[m];
                    }
                }
            }
        }

        return this.findBestBudget(quantizier, maxBit);
    }

    public int[] backtrack(int s, QuantizedBlock quantizer) {
        if (s < 0) {
            return null;
        }

        int[] symbols = new int[this.blocks];
        int remainder = s;
        for (int i = this.blocks - 1; i >= 0; i--) {
            if (remainder >= 0 && remainder <= this.maxBudget) {
                // With no recorded choice, the row falls back to symbolSet.defaultSymbol.
                symbols[i] = this.choices[i][remainder] > 0 ? this.choices[i][remainder] : this.symbolSet.defaultSymbol();
            }

            // Subtracting the chosen symbol's cost gives the budget the previous row ended on. A
            // remainder outside the table leaves symbols[i] at 0.
            remainder -= quantizer.getValues()[i][QuantizationMath.index(symbols[i])];
        }

        return symbols;
    }

    private void initFirstRow(int[][] quantmap, int[][] discrDistortion, int[][] bounds) {
        // Row 0 has no predecessor, so each candidate's own cost is its budget and its distortion
        // is the total. Candidates with equal cost keep the lower distortion, and ties keep the
        // first.
        int maxIdx = QuantizationMath.index(bounds[0][0]);
        int maxEndIdx = QuantizationMath.index(bounds[1][0]);
        for (int index = maxIdx; index <= maxEndIdx; index++) {
            if (quantmap[0][index] > this.maxBudget) {
                continue;
            }

            if (discrDistortion[0][index] < this.costs[0][quantmap[0][index]]) {
                this.costs[0][quantmap[0][index]] = discrDistortion[0][index];
                this.choices[0][quantmap[0][index]] = QuantizationMath.symbolFor(index, this.symbolSet.size());
            }
        }
    }

    private int findBestBudget(QuantizedBlock quantizer, int budget) {
        int lastRow = this.choices.length - 1;
        // Scans from the top budget down, so the largest qualifying budget wins; budget 0 is never
        // tried.
        for (; budget > 0; budget--) {
            if (this.choices[lastRow][budget] <= 0) {
                continue;
            }

            int[] optVals = this.backtrack(budget, quantizer);
            if (optVals == null) {
                continue;
            }

            // Rechecks the rebuilt path by summing its real costs, because fallback symbols in
            // backtrack can differ from the recorded ones.
            int size = QuantizationMath.sumInts(quantizer.lookup(optVals));
            if (size <= this.maxBudget) {
                break;
            }
        }

        if (budget <= 0) {
            throw new ImagingException("Optimization fault - nothing was optimized");
        }

        return budget;
    }
}
