/*
 * Chooses one quantization value per pixel so that the summed integer rates stay within a budget
 * while the summed discretized distortions are kept low. optimize fills the cost and level tables
 * row by row, starting with initFirstRow for pixel 0, and then picks a final total rate through
 * findLastLevel. getIndexes walks back from that rate, subtracting each chosen level's rate, to
 * rebuild the table. An instance keeps its tables across calls, and QuantTableOptimizer creates a
 * new one for each component.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays2.ArrayFill;
import com.aspose.python.barcode.internal.arrays2.ArraySum;
import com.aspose.python.barcode.internal.errors.StreamException;
import com.aspose.python.barcode.internal.renderoptions.LayoutOptions;

/// 
/// Rate-distortion optimizer for quantization indexes.
/// 
/// <remarks>Walks the pixels of a block and keeps, for every reachable rate, the least distortion and the quantization index that achieved it.</remarks>
/// 
class TrellisOptimizer {
    private static final int INFINITY = 2147483647;
    private final int pixelCount;
    private final int maxRate;
    private final LayoutOptions options;
    /**
     * costs[p][r] is the least summed distortion for pixels 0..p at a total rate of exactly r;
     * Integer.MAX_VALUE marks a rate not reached.
     */
    private final int[][] costs;
    /**
     * levels[p][r] is the quantization level chosen for pixel p on the best path reaching rate r;
     * 0 means none was recorded.
     */
    private final int[][] levels;

    public TrellisOptimizer(int pixelCount, int maxRate, LayoutOptions opt) {
        this.pixelCount = pixelCount;
        this.maxRate = maxRate;
        this.costs = new int[pixelCount][];
        for (int i = 0; i < pixelCount; i++) {
            this.costs[i] = new int[maxRate + 1];
        }
        ArrayFill.fill(this.costs, Integer.MAX_VALUE);
        this.levels = new int[pixelCount][];
        for (int i2 = 0; i2 < pixelCount; i2++) {
            this.levels[i2] = new int[maxRate + 1];
        }
        this.options = opt;
    }

    /// 
    /// Optimizes quantization table using Rate Distortion optimization algorithm.
    /// 
    /// <param name="rates">Approximated bitrates for quantization values.</param>
    /// <param name="distortions">Distortions for quantization values.</param>
    /// <param name="bounds">Minimal and maximal values of quantization indices</param>
    /// <returns>Number of the last achieved quantization level</returns>
    public final int optimize(RateBlock rates, QuantizationMatrix distortions, int[][] bounds) {
        int[][] rateValues = rates.getValues();
        int[][] distValues = distortions.discretize();
        initFirstRow(rateValues, distValues, bounds);
        int visibleRate = this.maxRate;
        int matrixSize = distValues.length;
        int halfSpacing = this.options.getSpacing();
        // Precomputes the level stored for each column, so a column must stay below getSpacing(),
        // the width both matrices were built with.
        int[] nextLevelMap = new int[halfSpacing];
        for (int i = 0; i < halfSpacing; i++) {
            nextLevelMap[i] = ArraySum.successorBounded(i, halfSpacing);
        }
        int i2 = 1;
        while (i2 < matrixSize) {
            int minValue = ArraySum.predecessor(bounds[0][i2]);
            int maxValue = ArraySum.predecessor(bounds[1][i2]);
            // Each reachable budget of the previous pixel is extended by every allowed column.
            // Example: budget 3 at cost 50 plus a column with rate 4 and distortion 20 gives rate
            // 7 at cost 70, which is kept if it is below costs[i2][7].
            for (int budget = 0; budget <= visibleRate; budget++) {
                if (this.costs[i2 - 1][budget] != Integer.MAX_VALUE) {
                    int qi = minValue;
                    while (qi <= maxValue) {
                        int r = budget + rateValues[i2][qi];
                        if (r <= visibleRate) {
                            int d = distValues[i2][qi] + this.costs[i2 - 1][budget];
                            if (d < this.costs[i2][r]) {
                                this.costs[i2][r] = d;
                                // Only the level is stored, not the previous budget; getIndexes
                                // recovers the budget by subtracting that level's rate.
                                this.levels[i2][r] = nextLevelMap[qi];
                            }
                        }
                        qi++;
                    }
                }
            }
            i2++;
        }
        // Starts the search at maxRate, so it moves downward from the budget.
        return findLastLevel(rates, this.maxRate);
    }

    /// 
    /// Returns optimized quantization indexes
    /// 
    /// <param name="qi">The last achieved  quantization level</param>
    /// <param name="rates">Approximated bitrates for quantization values</param>
    /// <returns>Array of quantization indexes</returns>
    public final int[] getIndexes(int qi, RateBlock rates) {
        int[] qtable;
        if (qi < 0) {
            qtable = null;
        } else {
            qtable = new int[this.pixelCount];
            int qi2 = qi;
            int i = this.pixelCount - 1;
            while (i >= 0) {
                if (qi2 >= 0 && qi2 <= this.maxRate) {
                    // A missing level falls back to the unit option.
                    qtable[i] = this.levels[i][qi2] > 0 ? this.levels[i][qi2] : this.options.getUnit();
                }
                // Subtracting this pixel's rate gives the total that the earlier pixels must
                // reach; for example, a total of 7 with a last level of rate 4 leaves 3 for the
                // rest.
                qi2 -= rates.getValues()[i][ArraySum.predecessor(qtable[i])];
                i--;
            }
        }
        return qtable;
    }

    private void initFirstRow(int[][] rates, int[][] distortions, int[][] bounds) {
        int minVal = ArraySum.predecessor(bounds[0][0]);
        int maxVal = ArraySum.predecessor(bounds[1][0]);
        for (int qi = minVal; qi <= maxVal; qi++) {
            // Pixel 0 starts from budget 0, so its rate alone picks the cell; among columns with
            // the same rate the lowest distortion wins, and on a tie the earlier column stays.
            if (rates[0][qi] <= this.maxRate && distortions[0][qi] < this.costs[0][rates[0][qi]]) {
                this.costs[0][rates[0][qi]] = distortions[0][qi];
                this.levels[0][rates[0][qi]] = ArraySum.successorBounded(qi, this.options.getSpacing());
            }
        }
    }

    /**
     * Tries totals from the given level down to 1 and stops at the first one whose last row has a
     * level and whose rebuilt table stays within maxRate, so the largest such total is returned. A
     * total of 0 is never chosen, and finding no total throws.
     */
    private int findLastLevel(RateBlock rates, int level) {
        int lastRow = this.levels.length - 1;
        for (; level > 0; level--) {
            if (this.levels[lastRow][level] > 0) {
                int[] qtable = getIndexes(level, rates);
                if (qtable != null && ArraySum.sum(rates.getRates(qtable)) <= this.maxRate) {
                    break;
                }
            }
        }
        if (level <= 0) {
            throw new StreamException("Optimization fault - nothing was optimized");
        }
        return level;
    }
}
