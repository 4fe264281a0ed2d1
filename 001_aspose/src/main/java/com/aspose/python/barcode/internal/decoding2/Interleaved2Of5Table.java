/*
 * Holds the bar-width patterns and scan limits used to find Interleaved 2 of 5 symbols. A single
 * shared default instance, built once at class load by the private constructor, owns every
 * pattern. These are one hundred digit-pair elements made by interleaving two five-width digit
 * patterns, plus start and stop elements, grouped into row, temp and column buffers and into a
 * per-pair list. Instances made from DecodeOptions only set numeric limits. Their buffer getters
 * still return the default instance's buffers, so all instances read one set of patterns.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

class Interleaved2Of5Table extends ScanOptions
{
    /**
     * Per-pair pattern sets, filled only on the default instance; index k holds the start element
     * followed by the pair whose value is k, because createDigitPairs emits pairs in value order.
     */
    protected java.util.List<DecodeSettings> patterns = null;

    /**
     * Built while the class loads; getPattern and all three buffer getters read from it.
     */
    protected static final Interleaved2Of5Table defaultInstance = new Interleaved2Of5Table();

    /**
     * Returns the default instance's buffer regardless of which instance is asked.
     */
    @Override
    public DecodeSettings getRowBuffer()
    {
        return defaultInstance.rowBuffer;
    }

    @Override
    public DecodeSettings getColumnBuffer()
    {
        return defaultInstance.columnBuffer;
    }

    @Override
    public DecodeSettings getTempBuffer()
    {
        return defaultInstance.tempBuffer;
    }

    public Interleaved2Of5Table(DecodeOptions options)
    {
        super(options);
        decodeType = DecodeType.INTERLEAVED_2_OF_5;
        // With null options the limits below are skipped, and whatever the base class set stays in
        // place.
        if (options == null)
        {
            return;
        }
        maxBarWidth = 12;
        // Equal minimum and maximum fix the expected symbol count at six.
        minDigits = 6;
        maxDigits = 6;
        startOffset = 7;
        // Only LOW and HIGH get their own values; any other mode falls to the default branch,
        // which matches LOW except for minScale and minBarWidth.
        switch (options.qualityMode)
        {
            case LOW:
                fillRatio = 0.72f;
                minScale = 0.65f;
                minBarWidth = 4;
                minQuietModules = 1;
                maxQuietModules = 1;
                checkCount = 0;
                minAspect = 1.5f;
                maxAspect = 8.0f;
                scaleStep = 3.3f;
                break;
            // HIGH raises fill and scale thresholds to 0.75, sets both quiet-module counts to 0,
            // narrows the aspect range to 1.7–7.0 and uses a scale step of 8.0.
            case HIGH:
                fillRatio = 0.75f;
                minScale = 0.75f;
                minBarWidth = 5;
                minQuietModules = 0;
                maxQuietModules = 0;
                checkCount = 0;
                minAspect = 1.7f;
                maxAspect = 7.0f;
                scaleStep = 8.0f;
                break;
            default:
                fillRatio = 0.72f;
                minScale = 0.72f;
                minBarWidth = 5;
                minQuietModules = 1;
                maxQuietModules = 1;
                checkCount = 0;
                minAspect = 1.5f;
                maxAspect = 8.0f;
                scaleStep = 3.3f;
                break;
        }
    }

    private Interleaved2Of5Table()
    {
        decodeType = DecodeType.INTERLEAVED_2_OF_5;
        List<BarElement> digits = createDigitPairs();
        // The start element carries value 10000, the stop 20000, and padding entries below use
        // 30000, keeping these markers apart from pair values 0–99.
        BarElement start = new BarElement(new int[] { 1, 1, 1, 1 }, 10000, true);
        BarElement stop = new BarElement(new int[] { 3, 1, 1 }, 20000, true);
        // Every pair preceded by the start element; this list becomes the row buffer.
        List<BarElement> header = prependSequences(start, digits);
        patterns = new ArrayList<>();
        // One settings object per pair, in the same order as digits, so patterns.get(k) holds the
        // pair with value k.
        for (int i = 0; i < digits.size(); ++i)
        {
            List<BarElement> w = new ArrayList<>();
            w.add(digits.get(i));
            DecodeSettings item = new DecodeSettings();
            item.addElements(prependSequences(start, w));
            item.setDecodeType(decodeType);
            patterns.add(item);
        }
        // The column buffer gets every pair followed by the stop element, plus the start/stop
        // combinations built with padding value 30000.
        List<BarElement> tail = appendSequences(stop, digits);
        tail.addAll(concatWithPadding(start, stop, digits, 30000));
        rowBuffer = new DecodeSettings();
        rowBuffer.addElements(header);
        rowBuffer.setDecodeType(decodeType);
        tempBuffer = new DecodeSettings();
        tempBuffer.addElements(digits);
        tempBuffer.setDecodeType(decodeType);
        columnBuffer = new DecodeSettings();
        columnBuffer.addElements(tail);
        columnBuffer.setDecodeType(decodeType);
    }

    /**
     * Produces all 100 ordered digit pairs, with the outer index as the first digit, so list
     * position equals the pair value 10*i+j. Each of the ten base patterns has five widths with
     * exactly two wide (3) elements.
     */
    protected static List<BarElement> createDigitPairs()
    {
        List<BarElement> patterns = new ArrayList<>();
        patterns.add(new BarElement(new byte[] { 1, 1, 3, 3, 1 }, 0, true));
        patterns.add(new BarElement(new byte[] { 3, 1, 1, 1, 3 }, 1, true));
        patterns.add(new BarElement(new byte[] { 1, 3, 1, 1, 3 }, 2, true));
        patterns.add(new BarElement(new byte[] { 3, 3, 1, 1, 1 }, 3, true));
        patterns.add(new BarElement(new byte[] { 1, 1, 3, 1, 3 }, 4, true));
        patterns.add(new BarElement(new byte[] { 3, 1, 3, 1, 1 }, 5, true));
        patterns.add(new BarElement(new byte[] { 1, 3, 3, 1, 1 }, 6, true));
        patterns.add(new BarElement(new byte[] { 1, 1, 1, 3, 3 }, 7, true));
        patterns.add(new BarElement(new byte[] { 3, 1, 1, 3, 1 }, 8, true));
        patterns.add(new BarElement(new byte[] { 1, 3, 1, 3, 1 }, 9, true));
        List<BarElement> combinedPatterns = new ArrayList<>();
        for (int i = 0; i < patterns.size(); ++i)
        {
            for (int j = 0; j < patterns.size(); ++j)
            {
                combinedPatterns.add(interleave(patterns.get(i), patterns.get(j)));
            }
        }
        return combinedPatterns;
    }

    protected static BarElement interleave(BarElement lhs, BarElement rhs)
    {
        // Lengths come from lhs only, so rhs must have at least as many widths. Example: digit 1
        // {3,1,1,1,3} and digit 2 {1,3,1,1,3} interleave to {3,1,1,3,1,1,1,1,3,3} with value 12.
        byte[] interleaved = new byte[lhs.bits.length * 2];
        for (int i = 0; i < lhs.bits.length; ++i)
        {
            for (int j = 0; j < 2; ++j)
            {
                if (0 == j)
                {
                    interleaved[i * 2 + j] = lhs.bits[i];
                }
                else
                {
                    interleaved[i * 2 + j] = rhs.bits[i];
                }
            }
        }
        int value = 10 * lhs.count + rhs.count;
        // The inverted flag is taken from the first digit only.
        return new BarElement(interleaved, value, lhs.inverted);
    }

    static DecodeSettings getPattern(int tolerance)
    {
        // Only the last two decimal places select the pair, so 1305 and 5 both pick pair 05.
        return defaultInstance.patterns.get(tolerance % 100);
    }
}
