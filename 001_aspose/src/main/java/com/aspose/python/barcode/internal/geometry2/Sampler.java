/*
 * Static, stateless helpers that reduce a grayscale ByteBitmap to one-dimensional int profiles
 * (level counts, row and column sums, gradients, darkness) and then analyse such profiles.
 * quantizeHistogram chains count scaling, an Otsu threshold over the scaled counts and clipping to
 * turn a profile into two levels; other helpers smooth, invert, run-length encode or take a
 * percentile of a profile. collectExtrema fills caller-supplied out-parameters with one
 * HistogramBin per entry and an ordered ScanState list marking peaks and valleys, settling both
 * ends through resolveBoundary.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.BaseException;

public class Sampler
{
    /**
     * One run from runLengthEncode: value is min_value for a nonzero run and 0 for a zero run,
     * startPosition is the first index of the run.
     */
    public static class HistogramRun
    {
        public int value;
        public int length;
        public int startPosition;

        public HistogramRun(int value, int length, int start)
        {
            this.value = value;
            this.length = length;
            this.startPosition = start;
        }
    }

    /**
     * & 0xFF reads each signed byte as 0..255 so it can index the 256 counters.
     */
    public static int[] countPixelValues(final ByteBitmap bitmap)
    {
        int[] result = new int[256];

        final byte[] data = bitmap.data;
        for (int i = 0; i < data.length; i++) result[data[i] & 0xFF]++;

        return result;

    }

    /**
     * One unsigned sum per row; a row of 100 pixels all at 255 gives 25500.
     */
    public static int[] rowSums(final ByteBitmap bitmap)
    {
        final int[] result = new int[bitmap.height];

        final int width = bitmap.width;
        final int height = bitmap.height;
        final byte[] data = bitmap.data;

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                result[y] += data[y * width + x] & 0xFF;

            }
        return result;
    }

    public static int[] columnSums(final ByteBitmap bitmap)

    {
        final int[] result = new int[bitmap.width];

        final int width = bitmap.width;
        final int height = bitmap.height;
        final byte[] data = bitmap.data;

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                result[x] += data[y * width + x] & 0xFF;

        return result;
    }

    // Otsu's method: returns the bin that maximizes the between-class variance.
    public static int otsuThreshold(final int[] histogram)
    {
        final int values = histogram.length;

        int threshold;
        int total_weight, unmasked_weight, masked_weight;
        float sum1, sum2, mean1, mean2, variance;

        sum1 = 0;
        total_weight = 0;
        for (int i = 0; i < values; i++)
        {
            sum1 += (float)i * histogram[i];
            total_weight += histogram[i];
        }

        sum2 = 0;
        unmasked_weight = 0;
        threshold = 0;
        float max = 0;
        // Bins 0..k form the lower class; w1*w2*(m1-m2)^2 is scored and only a strictly larger
        // score moves the threshold. For [2,0,2], k=0 scores 2*2*(0-2)^2 = 16, k=1 ties and is
        // ignored, k=2 empties the upper class, so 0 is returned.
        for (int k = 0; k < values; k++)
        {
            unmasked_weight += histogram[k];
            if (0 == unmasked_weight) continue;

            masked_weight = total_weight - unmasked_weight;
            // Once all weight is in the lower class no later split exists; with no positive score
            // the threshold stays 0.
            if (masked_weight == 0) return threshold;

            sum2 += (float)k * histogram[k];
            mean1 = sum2 / unmasked_weight;
            mean2 = (sum1 - sum2) / masked_weight;
            variance = (float)unmasked_weight * masked_weight * (mean1 - mean2) * (mean1 - mean2);

            if (variance > max)
            {
                max = variance;
                threshold = k;
            }
        }
        return threshold;
    }

    // Scale the passed histogram
    // Scale counts from [0,max] to [0,size]
    public static int[] scaleHistogram(final int[] histogram, final int size)
    {
        final int[] result = new int[histogram.length];

        // max_count starts at 0, so an all-zero histogram returns all zeros and negative counts
        // never become the maximum.
        int max_count = 0;
        for (int i = 0; i < result.length; i++)
        {
            if (max_count < histogram[i]) max_count = histogram[i];
        }

        if (0 == max_count) return result;

        for (int i = 0; i < result.length; i++)
        {
            // Rounded half up: with max 10 and size 63, a count of 5 gives 31.5 + 0.5 = 32 and 10
            // gives 63.
            int value = (int)((float)histogram[i] / max_count * size + 0.5f);
            if (size < value) value = size; // clip to final real bin value
            result[i] = value;
        }
        return result;
    }

    // Otsu needs a histogram to perform its analysis. This creates it.
    // Input histogram must be scaled to the desired size.
    public static int[] valueHistogram(final int[] values, int size)
    {
        // One slot per scaled value 0..size; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        final int[] result = new int[size + 1];

        for (int i = 0; i < values.length; i++)
            result[values[i]] += 1;

        return result;
    }

    // Set values above the threshold to max_val and the rest to 0.
    public static int[] clipValues(final int[] values, final int threshold, final int max_val)
    {
        final int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            // Strictly greater only: a value equal to the threshold keeps the new array's default
            // of 0.
            if (threshold < values[i]) result[i] = max_val;
        }
        return result;
    }

    public static int[] quantizeHistogram(final int[] histogram)
    {
        return quantizeHistogram(histogram, 63, 255);
    }

    // Scales to [0,bins], then clips at the Otsu threshold to 0 or max_value.
    public static int[] quantizeHistogram(final int[] histogram, int bins, int max_value)
    {
        // The threshold is found over how often each scaled count occurs, not over entry
        // positions, so it separates tall entries from short ones.
        final int[] histogramScaled = scaleHistogram(histogram, bins);
        final int threshold = otsuThreshold(valueHistogram(histogramScaled, bins));
        return clipValues(histogramScaled, threshold, max_value);
    }

    // Smoothing to reduce noise.
    public static int[] smoothHistogram(final int[] values, int window)
    {
        final int[] result = new int[values.length];

        // windowMean of an IntegralImage built over the values is rounded half up for non-negative
        // results by adding 0.5 before the int cast.
        final IntegralImage integralValues = new IntegralImage(values);

        for (int index = 0; index < result.length; index++)
        {
            result[index] = (int)(integralValues.windowMean(index, window) + 0.5f);
        }
        return result;
    }

    // Swaps highs and lows.
    public static int[] invertHistogram(final int[] histogram)
    {
        final int[] result = new int[histogram.length];

        int max = 0;
        // Reflects each count about the maximum, so [3,7,1] becomes [4,0,6].
        for (int i = 0; i < result.length; i++) if (max < histogram[i]) max = histogram[i];

        for (int i = 0; i < result.length; i++) result[i] = max - histogram[i];

        return result;
    }

    // Run-length encode the zero and nonzero stretches of the histogram
    public static GenericList2<HistogramRun> runLengthEncode(final int[] histogram, final int min_value)
    {
        final GenericList2<HistogramRun> result = new GenericList2<HistogramRun>();

        boolean isPeak = (0 == histogram[0] ? false : true);
        int runLength = 1;          // count can't be 0
        int start = 0;

        // The first entry sets the first run's kind, so the histogram must be non-empty. For
        // [0,0,5,3,0] with min_value 9, kind changes add (0,2,0) and (9,2,2), and the trailing
        // (0,1,4) is added after the loop.
        for (int index = 1; index < histogram.length; index++)
        {
            if (isPeak && (0 == histogram[index]))
            {
                result.add3(new HistogramRun(min_value, runLength, start));
                isPeak = false;
                start = index;
                runLength = 1;
            }
            else if (!isPeak && (0 < histogram[index]))
            {
                result.add3(new HistogramRun(0, runLength, start));
                isPeak = true;
                start = index;
                runLength = 1;
            }
            else runLength++;
        }

        if (0 < runLength)
        {
            if (isPeak) result.add3(new HistogramRun(min_value, runLength, start));
            else result.add3(new HistogramRun(0, runLength, start));
        }
        return result;
    }

    // Returns an array of value differences from one row to the next
    public static int[] rowGradient(final ByteBitmap bitmap)
    {
        final int[] result = new int[bitmap.height];

        final int width = bitmap.width; int height = bitmap.height;
        final byte[] data = bitmap.data;

        // Entry y sums absolute differences between row y and row y+1.
        for (int y = 0; y < height - 1; y++)
            for (int x = 0; x < width; x++)
                result[y] += MathHelper.abs((data[y * width + x] & 0xff) - (data[(y + 1) * width + x] & 0xff));

        // paste in final one
        int lastNdx = height - 1;
        // The last row has no row below, so it is compared with the row above and repeats entry
        // height-2; this needs at least two rows.
        for (int x = 0; x < width; x++)
            result[lastNdx] += MathHelper.abs((data[lastNdx * width + x] & 0xff) - (data[(lastNdx - 1) * width + x] & 0xff));

        return result;
    }

    // Returns an array of value differences from one column to the next
    public static int[] columnGradient(final ByteBitmap bitmap)
    {
        final int[] result = new int[bitmap.width];

        final int width = bitmap.width; final int height = bitmap.height;
        final byte[] data = bitmap.data;

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width - 1; x++)
                result[x] += MathHelper.abs((data[y * width + x] & 0xff) - (data[y * width + x + 1] & 0xff));

        // paste in final one
        int lastNdx = width - 1;
        // The last column is compared with its left neighbour, repeating entry width-2; this needs
        // at least two columns.
        for (int y = 0; y < height; y++)
            result[lastNdx] += Math.abs((data[y * width + lastNdx] & 0xff) - (data[(y * width + lastNdx - 1)] & 0xff));

        return result;
    }

    // Returns the smallest value whose scaled bin is the first where the cumulative count reaches the percentile
    public static int percentileValue(final int[] histogram, final int size, double percentile)
    {
        int max_count = 0;
        for (int i = 0; i < histogram.length; i++) if (max_count < histogram[i]) max_count = histogram[i];

        // No positive count leaves nothing to rank, so 0 is returned.
        if (max_count <= 0) return 0;

        final double factor = (double)size / max_count;

        final int[] histogram_scaled = new int[size + 1];

        for (int i = 0; i < histogram.length; i++)
            histogram_scaled[(int)(histogram[i] * factor + 0.5)]++;

        // loop over bins and stop at the first one whose cumulative count reaches the percentile
        final int desired_bin = (int)(histogram.length * percentile + 0.5);
        // The target is histogram.length * percentile rounded half up; bin_number ends at the
        // first scaled bin whose running total reaches it, or at size if none does.
        int bin_sum = 0;
        int bin_number = 0;
        for (int i = 0; i < histogram_scaled.length; i++)
        {
            bin_number = i;
            bin_sum += histogram_scaled[i];
            if (desired_bin <= bin_sum) break;
        }

        // Smallest original count scaling into that bin, else max_count. For [0,2,4,4], size 4,
        // percentile 0.5: scaled bins [1,0,1,0,2], target 2 reached at bin 2, result 2.
        int result = max_count;
        for (int i = 0; i < histogram.length; i++)
        {
            if (((int)(histogram[i] * factor + 0.5) == bin_number) && (histogram[i] < result))
                result = histogram[i];
        }
        return result;
    }

    // Per-column sums of darkness (255 - value)
    public static int[] darknessSums(final ByteBitmap bitmap)
    {
        // Darkness is 255 minus the unsigned value, so a black column of height 10 sums to 2550
        // and a white one to 0.
        final int[] result = new int[bitmap.width];

        for (int y = 0; y < bitmap.height; y++)
            for (int x = 0; x < bitmap.width; x++)
                result[x] += 255 - (bitmap.getValue(x, y) & 0xFF);

        return result;
    }

    // Collect the bins of local maxima and minima (plateaus included) of a histogram.
    public static void collectExtrema(final int[] histogram, final HistogramBin[][] histBins, final GenericList2<ScanState>[] scanStatesList)
    {
        // Out-parameters: the caller passes arrays with at least one slot, and index 0 of each is
        // replaced.
        histBins[0] = new HistogramBin[histogram.length];
        for (int i = 0; i < histBins[0].length; i++)
            histBins[0][i] = new HistogramBin();
        scanStatesList[0] = new GenericList2<ScanState>();

        histBins[0][0].index = 0;
        histBins[0][0].value = histogram[0];

        int prevPoint = 0;
        for (int i = 1; i < histogram.length - 1; i++)
        {
            histBins[0][i].index = i;
            histBins[0][i].value = histogram[i];

            if (histogram[i] != histogram[i - 1])
            {
                prevPoint = i - 1;
                histBins[0][i].delta = histogram[i] - histogram[i - 1];
            }

            // A strict peak or valley adds every bin from prevPoint+1 to i, so a plateau is marked
            // whole. For [1,3,3,2], i=2 sees 3 > 2 and 3 > histogram[0] = 1, so bins 1 and 2
            // become MAXIMUM.
            if ((histogram[i] > histogram[i + 1]) && (histogram[i] > histogram[prevPoint]))
            {
                for (int j = prevPoint + 1; j < i + 1; j++)
                    scanStatesList[0].add3(new ScanState(histBins[0][j], ValueKind.MAXIMUM));
            }
            else if ((histogram[i] < histogram[i + 1]) && (histogram[i] < histogram[prevPoint]))
            {
                for (int j = prevPoint + 1; j < i + 1; j++)
                    scanStatesList[0].add3(new ScanState(histBins[0][j], ValueKind.MINIMUM));
            }
        }

        // Without an interior extremum the method returns here and the last bin keeps its default
        // fields.
        if ((scanStatesList == null) || (scanStatesList.length == 0) || (scanStatesList[0].size() == 0)) return; // no maxima or minima? Return nothing

        final int lastNdx = histBins[0].length - 1;
        histBins[0][lastNdx].index = lastNdx;
        histBins[0][lastNdx].value = histogram[lastNdx];
        histBins[0][lastNdx].delta = histogram[lastNdx] - histogram[lastNdx - 1];
        // the first bin, and any plateau joined to it, takes the kind resolved against the first extremum
        final int bottomState = resolveBoundary(histBins[0][0], scanStatesList[0].getAt(0));

        scanStatesList[0].insert(0, new ScanState(histBins[0][0], bottomState));

        // Bins equal to the first are inserted after it with its kind, in ascending order; an
        // extremum guarantees a differing value, which stops the loop.
        int ltLeng = 1;
        while (histBins[0][0].value == histBins[0][ltLeng].value)
        {
            scanStatesList[0].insert(ltLeng, new ScanState(histBins[0][ltLeng], bottomState));
            ltLeng++;
        }

        // likewise for the last bin against the last extremum
        final int topState = resolveBoundary(histBins[0][lastNdx], scanStatesList[0].getAt(scanStatesList[0].size() - 1));

        // Each earlier bin equal to the last is inserted at rtLeng, pushing those inserted before
        // it right, so the tail stays in ascending index order.
        scanStatesList[0].insert(scanStatesList[0].size(), new ScanState(histBins[0][lastNdx], topState));

        final int rtLeng = scanStatesList[0].size() - 1;
        int rtNdx = lastNdx - 1;
        while (histBins[0][lastNdx].value == histBins[0][rtNdx].value)
        {
            scanStatesList[0].insert(rtLeng, new ScanState(histBins[0][rtNdx], topState));
            rtNdx--;
        }
    }

    public static Bounds computeRange(final HistogramBin[] histBins)
    {
        // top ends as the largest bin value but never below 0, left as the smallest; right and
        // bottom keep their starting values.
        final Bounds result = new Bounds();
        result.setTop(0);
        result.setLeft(Integer.MAX_VALUE);
        result.setRight(0);
        result.setBottom(Integer.MAX_VALUE);

        for (int i = 0; i < histBins.length; i++)
        {
            final HistogramBin histBin = histBins[i];
            if (histBin.value > result.getTop()) result.setTop(histBin.value);
            if (histBin.value < result.getLeft()) result.setLeft(histBin.value);
        }
        return result;

    }

    /**
     * A bin whose value equals the state's start keeps that state's kind; otherwise it takes the
     * opposite of MAXIMUM or MINIMUM, and any other kind throws BaseException.
     */
    public static int resolveBoundary(final HistogramBin histogramBin, final ScanState scanState)
    {
        int result = ValueKind.UNKNOWN;
        if (histogramBin.value == scanState.start) result = scanState.state;
        else if (scanState.state == ValueKind.MAXIMUM) result = ValueKind.MINIMUM;
        else if (scanState.state == ValueKind.MINIMUM) result = ValueKind.MAXIMUM;
        else throw new BaseException("Histogram: unknown boundary type");
        return result;
    }
}
