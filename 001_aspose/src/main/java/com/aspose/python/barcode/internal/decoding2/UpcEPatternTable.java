/*
 * Holds the UPC-E recognition settings in two forms. A single shared instance, built by the
 * private constructor, owns the digit element list and every finder. The public constructor
 * creates per-options objects that only set tuning values chosen by quality mode. The finder
 * getters and findPattern always read the shared instance, so each object returns the same finders
 * regardless of how it was built.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

class UpcEPatternTable extends DecoderParams
{
    /**
     * Filled only by the private constructor; objects made with the public constructor keep null
     * here and rely on the shared instance.
     */
    protected List<DecodeSettings> patternsByValue = null;
    protected static final UpcEPatternTable instance = new UpcEPatternTable();

    @Override
    public DecodeSettings getPrimaryFinder()
    {
        return instance.primaryFinder;
    }


    @Override
    public DecodeSettings getSecondaryFinder()
    {
        return instance.secondaryFinder;
    }


    @Override
    public DecodeSettings getTertiaryFinder()
    {
        return instance.tertiaryFinder;
    }

    /**
     * With non-null options, the segment and run settings get fixed values first, and then a
     * subset is chosen by qualityMode. A mode outside HIGH, NORMAL and LOW leaves those chosen
     * fields at their inherited values.
     */
    public UpcEPatternTable(DecodeOptions options)
    {
        super(options);
        decodeType = DecodeType.UPCE;
        // With null options only the decodeType is set, and every tuning field keeps its inherited
        // value.
        if (null == options)
        {
            return;
        }
        allowExtended = false;
        minRunLength = 6;
        scanStep = 6;
        segmentCount = 0;
        minSegmentLength = 6;
        maxSegmentLength = 6;
        // Going from HIGH to LOW, maxRunLength falls from 5 to 4, minScale falls, minRatio rises
        // and maxScore falls from 9.0 through 3.3 to 1.8.
        switch (options.qualityMode)
        {
            case HIGH:
                maxRunLength = 5;
                minScale = 0.79f;
                minRatio = 0.60f;
                maxScore = 9.0f;
                break;
            case NORMAL:
                maxRunLength = 5;
                minScale = 0.77f;
                minRatio = 0.65f;
                maxScore = 3.3f;
                break;
            case LOW:
                maxRunLength = 4;
                minScale = 0.75f;
                minRatio = 0.70f;
                maxScore = 1.8f;
                break;
        }
    }
    /**
     * Creates 20 digit elements with values 0 to 19, plus a six-width element with value 100 and a
     * three-width element with value 200. primaryFinder adds the value-100 element through
     * appendSequences. Each patternsByValue entry combines the value-100 element with one digit
     * element through prependSequences, so entry i matches value i. secondaryFinder holds the
     * digit elements alone, and tertiaryFinder combines the value-200 element with all of them.
     */
    private UpcEPatternTable()
    {
        decodeType = DecodeType.UPCE;
        List<BarElement> patterns = new ArrayList<BarElement>();
        patterns.add(new BarElement(new int[] { 3, 2, 1, 1 }, 0, false));
        patterns.add(new BarElement(new int[] { 2, 2, 2, 1 }, 1, false));
        patterns.add(new BarElement(new int[] { 2, 1, 2, 2 }, 2, false));
        patterns.add(new BarElement(new int[] { 1, 4, 1, 1 }, 3, false));
        patterns.add(new BarElement(new int[] { 1, 1, 3, 2 }, 4, false));
        patterns.add(new BarElement(new int[] { 1, 2, 3, 1 }, 5, false));
        patterns.add(new BarElement(new int[] { 1, 1, 1, 4 }, 6, false));
        patterns.add(new BarElement(new int[] { 1, 3, 1, 2 }, 7, false));
        patterns.add(new BarElement(new int[] { 1, 2, 1, 3 }, 8, false));
        patterns.add(new BarElement(new int[] { 3, 1, 1, 2 }, 9, false));
        patterns.add(new BarElement(new int[] { 1, 1, 2, 3 }, 10, false));
        patterns.add(new BarElement(new int[] { 1, 2, 2, 2 }, 11, false));
        patterns.add(new BarElement(new int[] { 2, 2, 1, 2 }, 12, false));
        patterns.add(new BarElement(new int[] { 1, 1, 4, 1 }, 13, false));
        patterns.add(new BarElement(new int[] { 2, 3, 1, 1 }, 14, false));
        patterns.add(new BarElement(new int[] { 1, 3, 2, 1 }, 15, false));
        patterns.add(new BarElement(new int[] { 4, 1, 1, 1 }, 16, false));
        patterns.add(new BarElement(new int[] { 2, 1, 3, 1 }, 17, false));
        patterns.add(new BarElement(new int[] { 3, 1, 2, 1 }, 18, false));
        patterns.add(new BarElement(new int[] { 2, 1, 1, 3 }, 19, false));
        BarElement primaryPattern = new BarElement(new int[] { 1, 1, 1, 1, 1, 1 }, 100, false);
        BarElement secondaryPattern = new BarElement(new int[] { 1, 1, 1 }, 200, true);
        primaryFinder = new DecodeSettings();
        primaryFinder.addElements(appendSequences(primaryPattern, patterns));
        primaryFinder.setDecodeType(decodeType);
        patternsByValue = new ArrayList<DecodeSettings>();
        for (int i = 0; i < patterns.size(); ++i)
        {
            List<BarElement> currentPatterns = new ArrayList<BarElement>();
            currentPatterns.add(patterns.get(i));
            DecodeSettings currentFinder = new DecodeSettings();
            currentFinder.addElements(prependSequences(primaryPattern, currentPatterns));
            currentFinder.setDecodeType(decodeType);
            patternsByValue.add(currentFinder);
        }
        secondaryFinder = new DecodeSettings();
        secondaryFinder.addElements(patterns);
        secondaryFinder.setDecodeType(decodeType);
        tertiaryFinder = new DecodeSettings();
        tertiaryFinder.addElements(prependSequences(secondaryPattern, patterns));
        tertiaryFinder.setDecodeType(decodeType);
    }

    /**
     * Indexes the 20-entry list with digit % 100, for example 117 gives entry 17. A remainder of
     * 20 or more, or a negative remainder, makes List.get throw IndexOutOfBoundsException.
     */
    static DecodeSettings findPattern(int digit)
    {
        return instance.patternsByValue.get(digit % 100);
    }
}
