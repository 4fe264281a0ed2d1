/*
 * Holds the bar-width patterns and scan limits for MSI, in the same layout as the Interleaved 2 of
 * 5 table but with ten single-digit patterns instead of digit pairs. A shared default instance
 * built at class load owns all patterns. They are grouped into row, temp and column buffers and a
 * per-digit list, and the getters on any instance return those shared buffers. Instances made from
 * DecodeOptions only fill the numeric limits.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

class MsiTable extends ScanOptions
{
    /**
     * Filled only on the default instance; index d holds the start element followed by digit d's
     * pattern.
     */
    protected java.util.List<DecodeSettings> patterns = null;

    protected static final MsiTable defaultInstance = new MsiTable();

    /**
     * Returns the default instance's buffer regardless of which instance is asked.
     */
    @Override
    public DecodeSettings getRowBuffer()
    {
        return defaultInstance.rowBuffer;
    }

    @Override
    public DecodeSettings getTempBuffer()
    {
        return defaultInstance.tempBuffer;
    }

    @Override
    public DecodeSettings getColumnBuffer()
    {
        return defaultInstance.columnBuffer;
    }

    public MsiTable(DecodeOptions decodeOptions)
    {
        super(decodeOptions);
        decodeType = DecodeType.MSI;
        if (decodeOptions == null)
        {
            return;
        }
        maxBarWidth = 12;
        // Between four and six symbols are accepted, unlike the fixed count of six in the
        // Interleaved 2 of 5 table.
        minDigits = 4;
        maxDigits = 6;
        startOffset = 6;
        // Unlike the Interleaved 2 of 5 table, LOW and HIGH set checkCount to 1 here, while the
        // default branch keeps it at 0.
        switch (decodeOptions.qualityMode)
        {
            case LOW:
                fillRatio = 0.72f;
                minScale = 0.65f;
                minBarWidth = 4;
                minQuietModules = 1;
                maxQuietModules = 1;
                checkCount = 1;
                minAspect = 1.5f;
                maxAspect = 8.0f;
                scaleStep = 3.3f;
                break;
            case HIGH:
                fillRatio = 0.76f;
                minScale = 0.76f;
                minBarWidth = 5;
                minQuietModules = 1;
                maxQuietModules = 0;
                checkCount = 1;
                minAspect = 1.7f;
                maxAspect = 7.0f;
                scaleStep = 9.0f;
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

    private MsiTable()
    {
        decodeType = DecodeType.MSI;
        List<BarElement> bars = buildBarPatterns();

        // Start carries value 10000, stop 20000 and padding 30*1000, all outside the digit values
        // 0–9.
        BarElement start = new BarElement(new int[] { 2, 1 }, 10000, true);
        BarElement stop = new BarElement(new int[] { 1, 2, 1 }, 20000, true);
        List<BarElement> header = prependSequences(start, bars);
        patterns = new ArrayList<>();
        for (int i = 0; i < bars.size(); i++)
        {
            List<BarElement> w = new ArrayList<>();
            w.add(bars.get(i));
            DecodeSettings item = new DecodeSettings();
            item.addElements(prependSequences(start, w));
            item.setDecodeType(decodeType);
            patterns.add(item);
        }
        List<BarElement> tail = appendSequences(stop, bars);
        tail.addAll(concatWithPadding(start, stop, bars, 30 * 1000));

        rowBuffer = new DecodeSettings();
        rowBuffer.addElements(header);
        rowBuffer.setDecodeType(decodeType);
        tempBuffer = new DecodeSettings();
        tempBuffer.addElements(bars);
        tempBuffer.setDecodeType(decodeType);
        columnBuffer = new DecodeSettings();
        columnBuffer.addElements(tail);
        columnBuffer.setDecodeType(decodeType);
    }

    protected List<BarElement> buildBarPatterns()
    {
        List<BarElement> elements = new ArrayList<>();
        // Each digit is four narrow/wide pairs: {1,2} for a 0 bit and {2,1} for a 1 bit, most
        // significant first. Example: 9 is binary 1001, giving {2,1},{1,2},{1,2},{2,1}.
        elements.add(new BarElement(new int[] { 1, 2, 1, 2, 1, 2, 1, 2 }, 0, true));
        elements.add(new BarElement(new int[] { 1, 2, 1, 2, 1, 2, 2, 1 }, 1, true));
        elements.add(new BarElement(new int[] { 1, 2, 1, 2, 2, 1, 1, 2 }, 2, true));
        elements.add(new BarElement(new int[] { 1, 2, 1, 2, 2, 1, 2, 1 }, 3, true));
        elements.add(new BarElement(new int[] { 1, 2, 2, 1, 1, 2, 1, 2 }, 4, true));
        elements.add(new BarElement(new int[] { 1, 2, 2, 1, 1, 2, 2, 1 }, 5, true));
        elements.add(new BarElement(new int[] { 1, 2, 2, 1, 2, 1, 1, 2 }, 6, true));
        elements.add(new BarElement(new int[] { 1, 2, 2, 1, 2, 1, 2, 1 }, 7, true));
        elements.add(new BarElement(new int[] { 2, 1, 1, 2, 1, 2, 1, 2 }, 8, true));
        elements.add(new BarElement(new int[] { 2, 1, 1, 2, 1, 2, 2, 1 }, 9, true));
        return elements;
    }

    static DecodeSettings getPattern(int tolerance)
    {
        // Only the last decimal digit selects the pattern, so 27 picks digit 7.
        return defaultInstance.patterns.get(tolerance % 10);
    }
}
