package com.aspose.python.barcode.internal.decode3;

import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern search over the runs of a scan line for the two-width symbologies (narrow and wide
 * elements: Code 39, Codabar, Code 11, the 2 of 5 family, MSI, Patch Code). Each run is classed
 * narrow or wide at the largest jump between the sorted run lengths, the classes are mapped onto
 * the pattern's narrowest and widest element width, and the packed value is looked up in the
 * pattern's value map. Hits are reported as PatternFinder reports them.
 */
public class ScanHelper
{
    /** Which pattern sets a split scan searches. */
    public enum ScanMode
    {
        Both, Split
    }

    /**
     * Finds every start where one of the patterns matches.
     * @param minScale smallest narrow element, in pixels
     * @param minRatio smallest wide to narrow ratio
     * @param maxRatio largest wide to narrow ratio
     * @param quietZone narrow widths of space wanted before the pattern (0: none)
     * @param allowInverse not applied: a pattern starts on the colour the caller sets (the tracer
     *     sets it per candidate), as a window one run off in the other colour can take another
     *     character's shape (Codabar's 1 after a bar reads as 0)
     * @param strict whether every element must lie within half a narrow width of its class mean
     * @param spacingMode quiet-run test of PatternHelper.isSpacingValid
     */
    public static List<ScanResult2> scanRuns(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns,
        ColorMode colorMode, float minScale, float minRatio, float maxRatio, int quietZone, boolean allowInverse,
        boolean strict, int spacingMode)
    {
        List<ScanResult2> results = new ArrayList<ScanResult2>();
        for (int i = 0; i < runs.size(); i++)
        {
            for (int p = 0; p < patterns.size(); p++)
            {
                SearchPattern pattern = patterns.get(p);
                if (!PatternHelper.isSpacingValid(runs, i, pattern.elementCount, spacingMode))
                {
                    continue;
                }
                ScanResult2 hit = matchAt(runs, i, pattern, colorMode,
                    minScale, minRatio, maxRatio, quietZone, strict, 0);
                if (hit != null)
                {
                    results.add(hit);
                }
            }
        }
        return results;
    }

    /** The same search as scanRuns. */
    public static List<ScanResult2> scanSegments(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns,
        ColorMode colorMode, float minScale, float minRatio, float maxRatio, int quietZone, boolean allowInverse,
        boolean strict, int spacingMode)
    {
        return scanRuns(runs, patterns, colorMode, minScale, minRatio, maxRatio, quietZone, allowInverse, strict,
            spacingMode);
    }

    /**
     * Split search (Code 39): each run is wide when it exceeds splitRatio times the narrowest run
     * of the window, so the classes need no gap between them. Mode Both matches strictly; mode
     * Split, whose patterns join two characters across a gap of varying width, does not.
     */
    public static List<ScanResult2> scanSegments(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns,
        ColorMode colorMode, float minScale, int quietZone, float splitRatio, ScanMode mode)
    {
        List<ScanResult2> results = new ArrayList<ScanResult2>();
        for (int i = 0; i < runs.size(); i++)
        {
            for (int p = 0; p < patterns.size(); p++)
            {
                ScanResult2 hit = matchAt(runs, i, patterns.get(p), colorMode, minScale, 1, Float.MAX_VALUE,
                    quietZone, mode == ScanMode.Both, splitRatio);
                if (hit != null)
                {
                    results.add(hit);
                }
            }
        }
        return results;
    }

    /**
     * Exact search over whole-module widths (PatternFinder.findSymbols): minConfidence bounds the
     * rounding error, mode is handed to PatternFinder.decodeWidths.
     */
    public static List<ScanResult2> findSegments(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns,
        ColorMode colorMode, float minConfidence, int mode)
    {
        return PatternFinder.findSymbols(runs, patterns, colorMode, minConfidence, mode);
    }

    private static ScanResult2 matchAt(List<RunLengthUtils.Run> runs, int index, SearchPattern pattern,
        ColorMode colorMode, float minScale, float minRatio, float maxRatio, int quietZone, boolean strict,
        float splitRatio)
    {
        int count = pattern.elementCount;
        if (runs.size() - index < count)
        {
            return null;
        }
        if (colorMode != ColorMode.BlackOrWhite)
        {
            int expected = colorMode == ColorMode.Black ^ pattern.inverted ? -1 : 0;
            if ((runs.get(index).value & 255) != (expected & 255))
            {
                return null;
            }
        }
        int[] widths = new int[count];
        int[] sorted = new int[count];
        int total = 0;
        for (int i = 0; i < count; i++)
        {
            widths[i] = runs.get(index + i).length;
            sorted[i] = widths[i];
            total += widths[i];
        }
        java.util.Arrays.sort(sorted);
        // The class boundary is the largest ratio between neighbours in the sorted lengths.
        float split = Float.MAX_VALUE;
        float jump = 1;
        for (int i = 1; i < count; i++)
        {
            float ratio = sorted[i] / (float) Math.max(1, sorted[i - 1]);
            if (ratio > jump)
            {
                jump = ratio;
                split = (sorted[i] + sorted[i - 1]) / 2.0f;
            }
        }
        if (jump < minRatio)
        {
            // No wide element: only a pattern of equal widths can match.
            split = Float.MAX_VALUE;
        }
        if (splitRatio > 0)
        {
            split = sorted[0] * splitRatio;
        }
        float narrowSum = 0;
        float wideSum = 0;
        int narrowCount = 0;
        int wideCount = 0;
        byte[] bits = new byte[count];
        int modules = 0;
        int narrowWidth = pattern.minWidth;
        int wideWidth = pattern.maxWidth;
        for (int i = 0; i < count; i++)
        {
            boolean wide = widths[i] > split;
            bits[i] = (byte) (wide ? wideWidth : narrowWidth);
            modules += bits[i];
            if (wide)
            {
                wideSum += widths[i];
                wideCount++;
            }
            else
            {
                narrowSum += widths[i];
                narrowCount++;
            }
        }
        if (modules != pattern.moduleCount || narrowCount == 0)
        {
            return null;
        }
        float narrow = narrowSum / narrowCount;
        if (narrow < minScale)
        {
            return null;
        }
        float wideMean = wideCount == 0 ? narrow : wideSum / wideCount;
        if (wideCount > 0 && ((wideMean / narrow) < minRatio || (wideMean / narrow) > maxRatio))
        {
            return null;
        }
        float error = 0;
        for (int i = 0; i < count; i++)
        {
            float mean = widths[i] > split ? wideMean : narrow;
            float deviation = Math.abs(widths[i] - mean) / narrow;
            if (strict && deviation > 0.5f)
            {
                return null;
            }
            error += deviation;
        }
        if (quietZone > 0 && index > 0 && runs.get(index - 1).length < quietZone * narrow)
        {
            return null;
        }
        Integer[] position = new Integer[]{0};
        if (!pattern.valueMap.tryGetValue(Integer.valueOf(PatternFinder.patternValue(bits, modules)), position))
        {
            return null;
        }
        ScanResult2 result = new ScanResult2();
        result.decodeType = pattern.decodeType;
        result.spanCount = index;
        result.startIndex = count;
        result.startPoint.setX(runs.get(index).start);
        result.endPoint.setX(result.startPoint.getX() + total - 1);
        result.endIndex = modules;
        result.position = position[0];
        result.width = error;
        result.height = Math.max(0, 1 - (error / count));
        result.complete = pattern.inverted != (runs.get(index).value == 0);
        return result;
    }
}
