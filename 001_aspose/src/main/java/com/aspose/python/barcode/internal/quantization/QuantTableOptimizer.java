/*
 * Chooses a quantization table for each frame component from sample statistics, using
 * rate-distortion optimization. Callers first feed blocks of 64 samples per component through the
 * add methods, which create the shared ImageStatistics on first use. generateTables or
 * verifyTables then set the expected sample count and value range. For each component they build a
 * rate matrix and a distortion matrix over the allowed quantization values and hand both to
 * TrellisOptimizer. The layout options supply the parameters under the names they carry:
 * getTopPadding is the component count, getUnit, getSpacing and getBottomPadding set the bounds,
 * getScaledValue is the rate budget, and getLeftPadding and getRightPadding drive the PSNR check.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays2.ArraySum;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.errors.EndOfDataException;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.StreamException;
import com.aspose.python.barcode.internal.renderoptions.LayoutOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class QuantTableOptimizer {

    // The algorithm parameters
    private final LayoutOptions options;
    /**
     * Null until the first samples arrive; when it is created, the component count is read from
     * the options at that moment, and 64 is the number of pixels per block.
     */
    private ImageStatistics statistics;

    public QuantTableOptimizer(LayoutOptions opt) {
        this.options = opt;
    }

    public static QuantTableOptimizer createDefault() {
        return new QuantTableOptimizer(new LayoutOptions());
    }

    public static QuantTableOptimizer create(LayoutOptions opt) {
        return new QuantTableOptimizer(opt);
    }

    /// <summary>
    /// Accumulates the pixel samples for a frame component
    /// </summary>
    /// <param name="mindex">The coponent number</param>
    /// <param name="values">The block of pixel values</param>
    public final void addSampleMatrix(int mindex, double[][] values) {
        if (this.statistics == null) {
            this.statistics = new ImageStatistics(64, this.options.getTopPadding());
        }
        this.statistics.addSampleMatrix(mindex, values);
    }

    /// <summary>
    /// Accumulates the pixel samples for a frame component
    /// </summary>
    /// <param name="mindex">The coponent number</param>
    /// <param name="values">The block of pixel values</param>
    public final void addSamples(int mindex, double[] values) {
        if (this.statistics == null) {
            this.statistics = new ImageStatistics(64, this.options.getTopPadding());
        }
        this.statistics.addSamples(mindex, values);
    }

    public final void addIntSamples(int mindex, int[] values) {
        if (this.statistics == null) {
            this.statistics = new ImageStatistics(64, this.options.getTopPadding());
        }
        this.statistics.addIntSamples(mindex, values);
    }

    /// <summary>
    /// Is the algorighm ready to propose quantization tables
    /// </summary>
    public final boolean isReady() {
        // Asking before any samples were added throws instead of returning false.
        if (this.statistics == null) {
            throw new ImageException("Statistics isn't ready");
        }
        return this.statistics.isReady();
    }

    /// <summary>
    /// Generates the quantization tables for the given sample count and range of values
    /// </summary>
    /// <param name="samples">The sample count per channel</param>
    /// <param name="range">The range of pixel values</param>
    /// <returns>The quantization tables</returns>
    public final QuantizationState generateTables(int samples, int range) {
        // Returns null, with no error, when no samples were ever added.
        QuantizationState qTables = null;
        if (this.statistics != null) {
            try {
                // Both values must be set before building: buildRates checks each pixel's bucket
                // total against the sample count, and buildDistortions hands the maximum value to
                // every coefficient.
                this.statistics.setSampleCount(samples);
                this.statistics.setMaxValue(range);
                qTables = buildTables();
            } catch (RuntimeException exc) {
                // Any RuntimeException from building is rethrown as EndOfDataException with this
                // prefix, so the original exception type does not reach the caller.
                throw new EndOfDataException(StringHelper.concat(new String[]{"Error gathering image statistics : ", exc.getMessage()}));
            }
        }
        return qTables;
    }

    /// 
    /// Builds an optimized quantization table for each frame component
    /// 
    /// <returns>The optimized quantization tables</returns>
    public final QuantizationState buildTables() {
        QuantizationState qState = null;
        if (this.statistics != null) {
            try {
                qState = new QuantizationState(this.options.getTopPadding());
                // Components are handled in index order, and each index must have received
                // samples, since a component without statistics makes the build fail.
                for (int mindex = 0; mindex < this.options.getTopPadding(); mindex++) {
                    BlockStatistics stats = this.statistics.getComponent(mindex);
                    RateBlock rates = buildRates(mindex, this.statistics);
                    QuantizationMatrix distortions = buildDistortions(mindex, this.statistics);
                    // The bounds use the same options as in buildRates and buildDistortions, so
                    // the optimizer searches exactly the cells that both matrices filled.
                    int[] optimizedTable = optimize(rates, distortions, stats.getBounds(this.options.getUnit(), this.options.getSpacing(), this.options.getBottomPadding()));
                    if (optimizedTable == null) {
                        throw new StreamException(StringHelper.format("RD optimized quantization table for {0} is not ready", new Object[]{optimizedTable}));
                    } else {
                        // Stored under the component's own index, together with the rate and
                        // distortion values that the chosen table picks from the two matrices.
                        qState.put(stats.getIndex(), optimizedTable, rates.getRates(optimizedTable), distortions.getCoefficients(optimizedTable));
                    }
                }
            } catch (RuntimeException exc) {
                throw new EndOfDataException(StringHelper.concat(new String[]{"Error building quantization tables : ", exc.getMessage()}));
            }
        }
        return qState;
    }

    /// 
    /// Verifies Rate distortion optimized tables.
    /// 
    /// <param name="samples">Sample count per channel.</param>
    /// <param name="range">Range of pixel values.</param>
    /// <returns>Ok if the tables are valid, otherwise a description of the error.</returns>
    public final String verifyTables(int samples, int range) {
        // Runs the same build as buildTables without keeping the tables, then checks each
        // component's result against the rate budget and the PSNR limit; the first failure ends
        // the loop.
        String result;
        if (this.statistics == null) {
            result = "Statistics is empty";
        } else {
            // These setters run outside the try block, so the new sample count and range stay set
            // after the call and apply to later builds.
            this.statistics.setSampleCount(samples);
            this.statistics.setMaxValue(range);
            try {
                new QuantizationState(this.options.getTopPadding());
                for (int mindex = 0; mindex < this.options.getTopPadding(); mindex++) {
                    BlockStatistics stats = this.statistics.getComponent(mindex);
                    RateBlock rates = buildRates(mindex, this.statistics);
                    QuantizationMatrix distortions = buildDistortions(mindex, this.statistics);
                    int[] optimizedTable = optimize(rates, distortions, stats.getBounds(this.options.getUnit(), this.options.getSpacing(), this.options.getBottomPadding()));
                    if (optimizedTable == null) {
                        throw new StreamException(StringHelper.format("RD optimized quantization table for {0} is not ready", new Object[]{optimizedTable}));
                    }
                    // getScaledValue is also the maximum rate handed to TrellisOptimizer, so the
                    // optimizer and this check use the same limit.
                    if (ArraySum.sum(rates.getRates(optimizedTable)) > this.options.getScaledValue()) {
                        throw new EndOfDataException("Achieved rate exceeds the target rate");
                    }
                    if (QuantizationState.computePsnr(distortions.getCoefficients(optimizedTable), this.options.getLeftPadding()) > this.options.getRightPadding()) {
                        throw new EndOfDataException(StringHelper.concat(new String[]{"PSNR value exceeds expected limit ", DigitFormat.format(this.options.getRightPadding())}));
                    }
                }
                result = "Ok";
            } catch (RuntimeException exc) {
                result = StringHelper.concat(new String[]{"Error verifying quantization tables : ", exc.getMessage()});
            }
        }
        return result;
    }

    /// 
    /// Builds rates matrix for the generated statistics.
    /// 
    /// <param name="mindex">Index of frame component.</param>
    /// <param name="stats">Collected statistics for the whole image.</param>
    /// <returns>Approximated bit rates for each possible quantized value of a pixel.</returns>
    public final RateBlock buildRates(int mindex, ImageStatistics stats) {
        try {
            // One row per pixel and getSpacing() columns; getSpacing() is also passed to getBounds
            // as moda, which caps the upper bounds. The unit option must not exceed the spacing,
            // or setRate rejects the raised upper bound.
            RateBlock rates = new RateBlock(stats.getBlockSize(), this.options.getSpacing(), this.options.getMargin());
            BlockStatistics mstats = stats.getComponent(mindex);
            int[][] bounds = mstats.getBounds(this.options.getUnit(), this.options.getSpacing(), this.options.getBottomPadding());
            for (int pixel = 0; pixel < stats.getBlockSize(); pixel++) {
                PixelHistogram pstats = mstats.getPixel(pixel);
                for (int qi = bounds[0][pixel]; qi <= bounds[1][pixel]; qi++) {
                    // getBuckets divides by 2*qi, so qi, which starts at the unit option, must be
                    // at least 1.
                    HashDictionary<Integer, Integer> groups = pstats.getBuckets(qi);
                    // A rate is added for each non-empty bucket from its count and the total
                    // sample count; for example, 8 samples split 5 and 3 over two buckets add the
                    // rates for 5 of 8 and 3 of 8.
                    double sampleRate = 0.0d;
                    int count = 0;
                    Iterator it = groups.iterator();
                    try {
                        while (it.hasNext()) {
                            int v = (Integer) ((KeyValuePair) it.next()).getValue();
                            if (v > 0) {
                                sampleRate += rates.getSampleRate(v, stats.getSampleCount());
                                count += v;
                            }
                        }
                    } finally {
                        if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                            ((CloseableIterator) it).dispose();
                        }
                    }
                    // The buckets split the histogram, so their counts add up to the pixel's
                    // total; a mismatch means this pixel received a different number of samples
                    // than the count set by the caller.
                    if (count != stats.getSampleCount()) {
                        throw new StreamException(StringHelper.format("Rates calculation error : number of {0} does not equal to the number of {1}", new Object[]{Integer.valueOf(count), Integer.valueOf(stats.getSampleCount())}));
                    }
                    rates.setRate(pixel, qi, sampleRate);
                }
            }
            return rates;
        } catch (RuntimeException exc) {
            throw new EndOfDataException(StringHelper.concat(new String[]{"Error building rates matrix : ", exc.getMessage()}));
        }
    }

    /// 
    /// Builds distortion matrix for the generated statistics.
    /// 
    /// <param name="mindex">Index of frame component.</param>
    /// <param name="stats">Collected statistics for the whole image.</param>
    /// <returns>Distortion values for each possible quantized value of a pixel.</returns>
    public final QuantizationMatrix buildDistortions(int mindex, ImageStatistics stats) {
        try {
            // One row per pixel and getSpacing() columns, like the rate matrix.
            QuantizationMatrix distortions = new QuantizationMatrix(stats.getBlockSize(), this.options.getSpacing());
            BlockStatistics mstats = stats.getComponent(mindex);
            int[][] bounds = mstats.getBounds(this.options.getUnit(), this.options.getSpacing(), this.options.getBottomPadding());
            for (int pixel = 0; pixel < stats.getBlockSize(); pixel++) {
                PixelHistogram pstats = mstats.getPixel(pixel);
                // Restored values come out in the same iteration order as the histogram entries
                // walked below, so index i pairs each key with its own restored value; the size
                // check guards that pairing.
                GenericList2<Double> restoredValues = pstats.getRestoredValues(0.25d);
                if (restoredValues == null || pstats == null || pstats.getHistogram() == null || restoredValues.size() != pstats.getHistogram().size()) {
                    throw new StreamException("Counters for original values and buckets are not the same");
                }
                for (int qi = bounds[0][pixel]; qi <= bounds[1][pixel]; qi++) {
                    double distortion = 0.0d;
                    int i = 0;
                    Iterator it = pstats.getHistogram().iterator();
                    try {
                        while (it.hasNext()) {
                            KeyValuePair pair = (KeyValuePair) it.next();
                            // Each entry passes its restored value, key and count together with
                            // step qi, and the sum over all entries is the pixel's distortion for
                            // that step.
                            distortion += distortions.quantizationError(restoredValues.get(i).doubleValue(), ((Integer) pair.getKey()).intValue(), ((Integer) pair.getValue()).intValue(), qi);
                            i++;
                        }
                    } finally {
                        if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                            ((CloseableIterator) it).dispose();
                        }
                    }
                    // The maximum value set by the caller is handed along with each coefficient.
                    distortions.setCoefficient(pixel, qi, distortion, stats.getMaxValue());
                }
            }
            return distortions;
        } catch (RuntimeException exc) {
            throw new EndOfDataException(StringHelper.concat(new String[]{"Error building distortions matrix : ", exc.getMessage()}));
        }
    }

    /// 
    /// Optimizes quantization table using Rate Distortion optimization algorithm.
    /// 
    /// <param name="rates">Approximated bitrates for quantization values.</param>
    /// <param name="distortions">Distortions for quantization values.</param>
    /// <param name="bounds">Minimal and maximal values of quantization indices</param>
    /// <returns>Array of quantization indexes</returns>
    public final int[] optimize(RateBlock rates, QuantizationMatrix distortions, int[][] bounds) {
        try {
            // The optimizer gets one row per pixel of the rate matrix and getScaledValue as its
            // rate budget.
            TrellisOptimizer optimizer = new TrellisOptimizer(rates.getSize(), this.options.getScaledValue(), this.options);
            // optimize returns the total rate it settled on, and getIndexes walks back from that
            // rate to one quantization value per pixel.
            return optimizer.getIndexes(optimizer.optimize(rates, distortions, bounds), rates);
        } catch (RuntimeException exc) {
            throw new EndOfDataException(StringHelper.concat(new String[]{"RD optimizer error : ", exc.getMessage()}));
        }
    }
}
