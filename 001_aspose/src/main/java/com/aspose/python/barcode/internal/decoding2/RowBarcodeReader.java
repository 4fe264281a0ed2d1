/*
 * Base for one-dimensional readers that find barcodes in run-length rows made of bars of two
 * widths. For each starting run, findCandidates calls collectRuns to gather a stretch of
 * similar-width runs. createCandidate then sorts the bars into narrow and wide, builds a bit code,
 * checks the quiet zones, asks the subclass's lookupPattern for the symbol, and scores the fit
 * with computeMatchQuality. DecodeTask spreads decodeInternal over candidates on worker threads,
 * and createReaders picks the Pharmacode and Patch Code decoders that support a type.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

abstract class RowBarcodeReader extends ScanStrategy {

    protected static final class Edge extends com.aspose.python.barcode.internal.arrays.EnumBase {
        private Edge() {
        }

        public static final int TOP = 0;
        public static final int LEFT = TOP + 1;
        public static final int RIGHT = LEFT + 1;
        public static final int BOTTOM = RIGHT + 1;

        static {
            com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(Edge.class,
                    Integer.class) {
                {
                    addValue("Top", 0L);
                    addValue("Left", 1L);
                    addValue("Rigth", 2L);
                    addValue("Bottom", 3L);
                }
            });
        }
    }

    /**
     * Pairs a decode type with the value that lookupPattern reports. The value becomes
     * ScanResult2.position.
     */
    protected static class CodeInfo {
        public CodeInfo(SingleDecodeType type, int value) {
            this.type = type;
            this.value = value;
        }

        public SingleDecodeType type = DecodeType.NONE;

        public int value = 0;
    }

    /**
     * Acts as a quiet-zone test. An offset outside the list, or at the first or last run, always
     * passes. Otherwise the run at offset must be at least ratio long.
     */
    protected boolean isWithinRatio(java.util.List<Run> runs, int offset, float ratio) {
        if (offset < 0 || offset >= runs.size()) return true;
        if (offset == 0 || runs.size() - 1 == offset) return true;
        if (ratio > runs.get(offset).length) return false;

        return true;
    }

    /**
     * Tries each eligible run as a start twice: once with the normal ratio bounds and once with
     * the gap and edge bounds, where augmented is true. Both tries share the other limits taken
     * from params.
     */
    protected java.util.List<ScanResult2> findCandidates(java.util.List<Run> runs,
                                                         ScanParamsBase params) {
        java.util.List<ScanResult2> candidates = new java.util.ArrayList<ScanResult2>();

        int minLength = params.minRunLength;
        int maxLength = params.maxRunLength;
        float minSpaceScale = params.minSpaceRatio;
        float maxSpaceScale = params.spaceRatio;
        float minBarScale = params.minBarRatio;
        float maxBarScale = params.barRatio;
        float minSpaceScale2 = params.minGapRatio;
        float maxSpaceScale2 = params.gapRatio;
        float minBarScale2 = params.minEdgeRatio;
        float maxBarScale2 = params.edgeRatio;
        float maxDifferenceScale = params.maxRatio;
        float edgeRatio = params.tolerance;
        float minQuietZoneScale = params.quietZoneScale;
        float errorTolerance = params.minScale;
        float coefficient = params.sharpness;
        float cornerRatio = params.maxDeviation;
        // Cast to byte later, -1 becomes the all-ones value that createCandidate reads as 255 when
        // it sets complete.
        int lineIndex = colorMode == ColorMode.Black ? 0 : -1;

        for (int i = 0; i < runs.size(); i++) {
            // In BlackOrWhite mode every run is tried as a start. Otherwise only runs whose value
            // equals lineIndex are tried.
            if (colorMode != ColorMode.BlackOrWhite && runs.get(i).value != lineIndex) continue;

            int[] result = collectRuns(runs, (byte) lineIndex, i, minLength, maxLength, minSpaceScale,
                    maxSpaceScale, minBarScale, maxBarScale, false);
            ScanResult2 barcode = null;
            if (null != result) {
                barcode = createCandidate(runs, i, result, maxDifferenceScale, edgeRatio,
                        minQuietZoneScale, coefficient, cornerRatio, errorTolerance);

                if (null != barcode) {
                    candidates.add(barcode);
                }
            }

            result = collectRuns(runs, (byte) lineIndex, i, minLength, maxLength, minSpaceScale2,
                    maxSpaceScale2, minBarScale2, maxBarScale2, true);
            ScanResult2 barcode2 = null;
            if (null != result) {
                barcode2 = createCandidate(runs, i, result, maxDifferenceScale, edgeRatio,
                        minQuietZoneScale, coefficient, cornerRatio, errorTolerance);
                // The second candidate is skipped when the first one exists with the same
                // position, so one start run gives at most one entry per position.
                if (null != barcode2 && (null == barcode || barcode.position != barcode2.position)) {
                    candidates.add(barcode2);
                }
            }
        }
        return candidates;
    }

    /**
     * result alternates widths: bars of the start colour at even indexes and the gaps at odd
     * indexes. It starts and ends with a bar, so pattern takes the even entries. Returns null when
     * the widths fail the spread, quiet-zone, lookup or quality checks.
     */
    protected ScanResult2 createCandidate(java.util.List<Run> runs, int index, int[] result,
                                          float maxDifferenceScale, float edgeRatio,
                                          float minQuietZoneScale, float coefficient,
                                          float cornerRatio, float errorTolerance) {
        if (null == result) return null;
        if (result.length < 2) return null;

        int[] pattern = new int[(result.length + 1) / 2];
        int min1 = result[0];
        int max1 = result[0];
        int count1 = 0;
        int min2 = result[1];
        int max2 = result[1];
        int count2 = 0;

        for (int i = 0; i < result.length; i++) {
            float value = result[i];
            if (0 == i % 2) {
                pattern[i / 2] = result[i];
                count1 += result[i];

                if (value < min1) {
                    min1 = result[i];
                }

                if (max1 < value) {
                    max1 = result[i];
                }
            } else {
                count2 += result[i];

                if (value < min2) {
                    min2 = result[i];
                }

                if (max2 < value) {
                    max2 = result[i];
                }
            }
        }

        float lineScale = (float) (max2) / min2;
        float scale = (float) (max1) / min1;

        // Rejects gaps whose max-to-min ratio exceeds minQuietZoneScale, but only when they also
        // differ by more than 2 pixels.
        if (minQuietZoneScale < lineScale && 2 < max2 - min2) return null;

        if (maxDifferenceScale < scale) return null;

        // The gap count is result.length / 2. For 7 entries that is 3 gaps, against 4 bars.
        float averageSpace = (float) (count2) / (result.length / 2);
        float averageBar = (float) (count1) / pattern.length;
        int code = 0;
        float threshold = min1 + (max1 - min1) * coefficient;
        int narrow = 0;
        int narrowWidth = 0;
        int wide = 0;
        int wideWidth = 0;

        // When the bars barely differ, they are treated as one class. They are all wide (code 0)
        // if the gaps average narrower than the bars, otherwise all narrow with every bit set; for
        // 4 bars that gives code 15.
        if (scale < edgeRatio || max1 - min1 < 2) {
            if (averageSpace < averageBar) {
                wide = count1;
                wideWidth = pattern.length;
                code = 0;
            } else {
                narrow = count1;
                narrowWidth = pattern.length;
                for (int i = 0; i < pattern.length; i++) {
                    code += (1 << i);
                }
            }
        } else {
            // A bar narrower than threshold is narrow and sets bit i. For example, bars 2, 6, 2
            // with coefficient 0.5 give threshold 4, so bits 0 and 2 are set and code is 5.
            for (int i = 0; i < pattern.length; i++) {
                float d = pattern[i];
                if (d < threshold) {
                    narrow += pattern[i];
                    narrowWidth++;
                    code += (1 << i);
                } else {
                    wide += pattern[i];
                    wideWidth++;
                }
            }
        }

        // If one class is empty, its average is taken from the other, assuming wide is three times
        // narrow.
        float narrowWidthAverage = 0.0f;
        float wideWidthAverage = 0.0f;

        if (0 != narrowWidth) {
            narrowWidthAverage = (float) (narrow) / narrowWidth;
        } else {
            narrowWidthAverage = (float) (wide) / wideWidth / 3;
        }

        if (0 != wideWidth) {
            wideWidthAverage = (float) (wide) / wideWidth;
        } else {
            wideWidthAverage = (float) (narrow) / narrowWidth * 3;
        }

        // Both neighbouring runs must be at least cornerRatio times the average narrow width.
        float barWidth = cornerRatio * narrowWidthAverage;
        if (!isWithinRatio(runs, index - 1, barWidth) || !isWithinRatio(runs, index + result.length,
                barWidth)) {
            return null;
        }

        CodeInfo data = lookupPattern(pattern.length, code);
        if (null == data) return null;

        // The ideal width in modules is 1 per narrow bar, 2 per gap and 3 per wide bar. For 2
        // narrow bars, 1 wide bar and 2 gaps: 2 + 4 + 3 = 9.
        int normalWidth = narrowWidth + result.length / 2 * 2 + wideWidth * 3;
        // Keeps the best score found when the gaps are assumed to be 1, 2 or 3 modules wide.
        float matchingScale = MathHelper.max(MathHelper.max(computeMatchQuality(result, narrowWidth, wideWidth, coefficient, 1),
                computeMatchQuality(result, narrowWidth, wideWidth, coefficient, 2)),
                computeMatchQuality(result, narrowWidth, wideWidth, coefficient, 3));
        float matchingDistance = normalWidth * (1 - matchingScale);

        if (matchingScale < errorTolerance) {
            return null;
        }

        ScanResult2 result2 = new ScanResult2();

        // spanCount receives the start run index, startIndex the number of runs, endIndex the
        // ideal width, width the mismatch in modules, and height the quality score.
        result2.decodeType = data.type;
        result2.spanCount = index;
        result2.startIndex = result.length;
        result2.startPoint.setX(runs.get(index).start);
        // The end x is inclusive: the start plus all bar and gap pixels, minus one.
        result2.endPoint.setX(result2.startPoint.getX() + count1 + count2 - 1);
        result2.endIndex = normalWidth;
        result2.position = data.value;
        result2.width = matchingDistance;
        result2.height = matchingScale;
        result2.complete = (runs.get(index).value & 0xFF) == 255;
        return result2;
    }

    /**
     * Passes the widths and the ideal total to PatternFinder.normalizeWidths. It then adds up how
     * far each bar is from 1 or 3 and each gap from padding, and returns |total - deviation| /
     * total, so a perfect fit scores 1.
     */
    private float computeMatchQuality(int[] values, int narrow, int wide, float coefficient,
                                      int padding) {
        int total = narrow + values.length / 2 * padding + wide * 3;
        float[] values2 = PatternFinder.normalizeWidths(values, total);
        float diff = 0.0f;

        if (narrow == 0 || wide == 0) {
            // With only one class, every bar is compared with 3 when there are no narrow bars, and
            // with 1 otherwise.
            float fill = (narrow == 0) ? (3.0f) : (1.0f);
            for (int i = 0; i < values2.length; i += 2) {
                diff += MathHelper.abs(values2[i] - fill);
            }
        } else {
            // min starts at Integer.MAX_VALUE, so the first bar always replaces it.
            float min = 2147483647;
            float max = 0.0f;
            for (int i = 0; i < values2.length; i += 2) {
                if (values2[i] < min) min = values2[i];
                if (max < values2[i]) max = values2[i];
            }

            float threshold = min + (max - min) * coefficient;
            for (int i = 0; i < values2.length; i += 2) {
                float d = (values2[i] < threshold) ? (1.0f) : (3.0f);
                diff += MathHelper.abs(values2[i] - d);
            }
        }

        float diff2 = 0;
        for (int i = 1; i < values2.length; i += 2) {
            diff2 += MathHelper.abs(values2[i] - padding);
        }

        return MathHelper.abs(total - diff - diff2) / total;
    }

    /**
     * Builds a line from each match's start point to its end point and decodes them all through
     * ArrayVariant.encodeWithFilter. It counts the results whose position equals the first match's
     * position. An empty list returns 0, after decodeHints.test(true) has still been called.
     */
    protected int countDecodedMatches(java.util.List<ScanResult2> matches, ByteBitmap image,
                                      BoolCheck decodeHints) {
        decodeHints.test(true);
        int matchCount = 0;
        if (matches.size() <= 0) return matchCount;

        java.util.List<com.aspose.python.barcode.internal.geometry2.Line> lines =
                new java.util.ArrayList<com.aspose.python.barcode.internal.geometry2.Line>();
        for (int i = 0; i < matches.size(); i++) {
            lines.add(new com.aspose.python.barcode.internal.geometry2.Line(matches.get(i).startPoint
                    , matches.get(i).endPoint));
        }

        java.util.List<?> results = new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ArrayVariant().encodeWithFilter(image, lines, this,
                true, false, false, decodeHints);

        int id = matches.get(0).position;
        for (int i = 0; i < results.size(); i++) {
            if (((ScanResult2) results.get(i)).position == id) {
                matchCount++;
            }
        }

        return matchCount;
    }


    abstract protected CodeInfo lookupPattern(int id, int value);

    /**
     * Collects widths from offset onward while each run's ratio to the first run stays in bounds.
     * Runs of lineIndex's colour use the space bounds and are counted, and other runs use the bar
     * bounds. Collection stops after maxLength counted runs, and the method returns null if fewer
     * than minLength were counted.
     */
    protected int[] collectRuns(java.util.List<Run> runs, byte lineIndex, int offset, int minLength,
                                int maxLength, float minSpaceScale, float maxSpaceScale,
                                float minBarScale, float maxBarScale, boolean augmented) {
        if (offset < 0 || offset >= runs.size()) return null;
        if (lineIndex != runs.get(offset).value) return null;
        float barWidth = runs.get(offset).length;

        // Because && binds tighter than ||, a first run of 4 px or less always widens the bounds,
        // and a run under 10 px widens them only when augmented. Minimums are halved and maximums
        // are multiplied by 1.5.
        if (augmented && barWidth < 10 || barWidth <= 4) {
            minSpaceScale *= 0.5f;
            maxSpaceScale *= 1.5f;

            minBarScale *= 0.5f;
            maxBarScale *= 1.5f;
        }

        List<Integer> data = new ArrayList<Integer>(maxLength + 1);
        data.add(runs.get(offset).length);
        int barsCount = 1;

        for (int i = offset + 1; i < runs.size() && maxLength > barsCount; i++) {
            int barWidth2 = runs.get(i).length;
            // barWidth is a float, so this is a float division: 6 / 4 gives 1.5, not 1.
            float widthRatio = barWidth2 / barWidth;
            float difference = MathHelper.abs(barWidth2 - barWidth);

            if (runs.get(i).value == lineIndex) {
                if (widthRatio < minSpaceScale || maxSpaceScale < widthRatio) break;
                barsCount++;
            } else {
                if (widthRatio < minBarScale || maxBarScale < widthRatio) break;
            }

            data.add(barWidth2);

        }
        if (barsCount < minLength) return null;

        // Drops a trailing run of the other colour, so the array both starts and ends with a
        // lineIndex run, as createCandidate expects.
        if (runs.get(offset + data.size() - 1).value != lineIndex) {
            data.remove(data.size() - 1);
        }

        return data.stream().mapToInt(Integer::intValue).toArray();

    }

    protected abstract java.util.List<DetailedResult> decodeInternal
            (BarcodeCandidate candidate, ByteBitmap image, BaseDecodeType decodeType
                    , DecodeOptions options);

    /**
     * Returns only the decoders whose supportsType accepts decodeType, with Pharmacode first. The
     * list is empty if neither matches.
     */
    public static java.util.List<BarcodeDecoder> createReaders(BaseDecodeType decodeType,
                                                               DecodeOptions options) {
        java.util.List<BarcodeDecoder> readers = new java.util.ArrayList<BarcodeDecoder>();

        BarcodeDecoder reader = null;

        reader = new PharmacodeDecoder(options);
        if (reader.supportsType(decodeType)) {
            readers.add(reader);
        }

        reader = new PatchCodeDecoder(options);
        if (reader.supportsType(decodeType)) {
            readers.add(reader);
        }

        return readers;

    }

    /**
     * Worker that runs decodeInternal over a share of the candidate lines and adds what it finds
     * to the shared results.
     */
    protected static class DecodeTask extends CollectingTask {
        public DecodeTask(ScanStrategy scanner, List<BarcodeCandidate> lines,
                          ByteBitmap imageContext, BaseDecodeType decodeType, DecodeOptions options) {
            super(scanner, lines, imageContext, decodeType, options);
        }

        @Override
        public void execute(WorkItem item) {
            // Whenever decodeHints.test(false) returns true, the worker returns without adding
            // anything. This is checked before, during and after the loop.
            if (options.decodeHints.test((false))) return;

            RowBarcodeReader instance = null;
            // Each worker decodes with its own copy of the scanner, made under item.lock.
            synchronized (item.lock) {
                instance = (RowBarcodeReader) scanner.copy();
            }

            List<DetailedResult> localResults = new ArrayList<>();

            for (int i = item.index; i < lines.size(); i += item.count) {

                if (options.decodeHints.test(false)) return;

                List<DetailedResult> newResult = (instance.decodeInternal(lines.get(i),
                        imageContext, decodeType,
                        options));

                localResults.addAll(newResult);
            }

            if (options.decodeHints.test(false)) return;

            // results is shared among workers, so local results are merged under the same lock.
            synchronized (item.lock) {
                results.addAll(localResults);
            }
        }
    }


    public RowBarcodeReader(DecodeOptions options) {
        super(options);
    }

    public RowBarcodeReader(RowBarcodeReader other) {
        super(other);
    }

}
