/*
 * Samples lines across a byte bitmap and decodes the bar patterns found along them. Both entry
 * points build a list of Lines, wrap it with a PatternEstimator in a scanner, and return the
 * result of decodeAll. ColorScan and ListScan run those entry points as tasks and keep the output
 * in results. Each scanner's decodeSegment samples one line, binarizes it one or more ways, and
 * passes each version to scanLine or scanLineBounded. Those methods split the line into runs,
 * estimate results forward and reversed, map end points back onto the line, and drop results near
 * ones already found.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode4.ReadOptions;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.grouping.ClusterItem;
import com.aspose.python.barcode.internal.parallel.ValueHolder;
import com.aspose.python.barcode.internal.parallel.ValueTask;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 1D-direction barcode scanning: builds scan lines and
 * dispatches the appropriate {@link AbstractScanner} based on the read options.
 */
class ScanPipeline {

    public static List<ScanResult> decodeWithColor(ByteBitmap bitmap, int lineCount, ColorMode color,
                                                   BoolCheck check) {
        // Covers the whole bitmap with lineCount horizontal scan lines.
        List<Line> lines = ScanLineBuilder.scanHorizontal(bitmap, new IntRect(0, 0, bitmap.width, bitmap.height), lineCount);
        Estimator estimator = new PatternEstimator(color);
        // One-element array handed to the scanner as segmentIdRef, starting at 1. Each call builds
        // its own, so separate calls never share it.
        int[] segmentId = {1};
        AbstractScanner scanner = new SingleScan(bitmap, lines, estimator, 3,
            segmentId, check);
        return scanner.decodeAll();
    }

    /**
     * Selects the appropriate {@link AbstractScanner} subclass based on
     * the fast-decode flag, quality mode and deconvolution mode.
     */
    public static List<ScanResult> decodeWithOptions(ByteBitmap bitmap, List<ClusterItem> segments,
                                                     ReadOptions options) {
        // Turns each cluster segment into lines through ScanLineBuilder.scanByParams and joins
        // them in segment order.
        List<Line> lines = collectSegments(bitmap, segments);
        // Calls test(true) on options.bitmapFactory, the same object later given to the scanner as
        // its BoolCheck.
        options.bitmapFactory.test(true);
        // The estimator is built from the binarization mode in the options.
        Estimator estimator = new PatternEstimator(options.binarizationMode);
        int[] segmentId = {1};

        AbstractScanner scanner;
        // highQualityFast takes precedence over the other settings. Otherwise, LOW quality or SLOW
        // deconvolution selects FastScan, and every other case selects StandardScan.
        if (options.highQualityFast) {
            // Single local-mean threshold pass
            scanner = new QuickScan(bitmap, lines, estimator, 3,
                segmentId, options.bitmapFactory);
        } else if (options.qualityMode == BarcodeQualityMode.LOW
                || options.deconvolutionMode == DeconvolutionMode.SLOW) {
            // Local-mean threshold + adaptive rows + adaptive columns + flagged rows
            scanner = new FastScan(bitmap, lines, estimator, 3,
                segmentId, options.bitmapFactory);
        } else {
            // Local-mean threshold + adaptive columns + flagged rows
            scanner = new StandardScan(bitmap, lines, estimator, 3,
                segmentId, options.bitmapFactory);
        }
        return scanner.decodeAll();
    }

    /**
     * Keeps lines in segment order; an empty segment list gives an empty line list.
     */
    public static List<Line> collectSegments(ByteBitmap bitmap, List<ClusterItem> segments) {
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            List<Line> chunkLines = ScanLineBuilder.scanByParams(bitmap, segments.get(i));
            lines.addAll(chunkLines);
        }
        return lines;
    }

    /**
     * Base for task objects whose execute fills results. results starts as an empty list, so it
     * can be read before execute runs.
     */
    abstract static class ScanTask implements ValueTask {
        protected ByteBitmap source;
        protected BoolCheck check;
        public List<ScanResult> results = new ArrayList<>();
        public ScanTask(ByteBitmap source, BoolCheck check) {
            this.source = source;
            this.check = check;
        }
        @Override public abstract void execute(ValueHolder error);
    }

    /** Color-mode scan task. */
    static class ColorScan extends ScanTask {
        protected int lineCount;
        /**
         * Black is only a default; the constructor overwrites it in every case.
         */
        private ColorMode color = ColorMode.Black;
        public ColorScan(ByteBitmap bitmap, int lineCount, ColorMode color, BoolCheck check) {
            super(bitmap, check);
            this.lineCount = lineCount;
            this.color = color;
        }
        /**
         * Replaces results with the list from decodeWithColor.
         */
        @Override public void execute(ValueHolder error) {
            this.results = ScanPipeline.decodeWithColor(source, lineCount, color, check);
        }
    }

    /** Options-based scan task over a list of segments. */
    static class ListScan extends ScanTask {
        protected List<ClusterItem> segments;
        private ReadOptions config;
        public ListScan(ByteBitmap bitmap, List<ClusterItem> segments, ReadOptions config, BoolCheck check) {
            super(bitmap, check);
            this.segments = segments;
            this.config = config;
        }
        /**
         * Inside decodeWithOptions, the scanner takes its check from config.bitmapFactory.
         */
        @Override public void execute(ValueHolder error) {
            this.results = ScanPipeline.decodeWithOptions(source, segments, config);
        }
    }

    /** Decodes a binarized line forward and reversed, using min-run length 6 and gap 4. */
    abstract static class ScanBase extends AbstractScanner {
        protected ScanBase(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                           int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        /**
         * type selects the directions: 1 is forward only, 2 is reversed only, 3 is both. Results
         * near one already in existing, judged with the 2.1 coefficient, are dropped; with
         * existing null, nothing is removed.
         */
        @Override
        protected List<ScanResult> scanLine(List<ScanResult> existing, Line line,
                                               byte[] eachLine, Estimator estimator, int type, int[] segmentIdRef) {
            List<ScanResult> allResult = new ArrayList<>();
            // Zero runs shorter than 6 pixels may be folded into white; see buildRuns.
            List<Run> runs = buildRuns(eachLine, 6, 4);
            float scaledCoefficient = 2.1F;
            // The forward pass runs first, so its results come first in allResult.
            if (type == 3 || type == 1) {
                List<ScanResult> result = estimateRuns(runs, estimator, scaledCoefficient, segmentIdRef);
                refineEndpoints(result, line.start, line.end);
                allResult.addAll(result);
            }
            if (type == 3 || type == 2) {
                // Reverses a copy, leaving the caller's eachLine unchanged.
                byte[] reversedLine = new byte[eachLine.length];
                System.arraycopy(eachLine, 0, reversedLine, 0, eachLine.length);
                ArrayHelper.reverse(reversedLine);
                List<Run> reversedRuns = buildRuns(reversedLine, 6, 4);
                List<ScanResult> result = estimateRuns(reversedRuns, estimator, scaledCoefficient, segmentIdRef);
                // Start and end are swapped because index 0 of the reversed line corresponds to
                // line.end.
                refineEndpoints(result, line.end, line.start);
                allResult.addAll(result);
            }
            // Only the new results are checked against existing, and the returned list replaces
            // allResult.
            if (null != existing) {
                allResult = ScanUtils.removeNearDuplicates(existing, allResult, scaledCoefficient);
            }
            return allResult;

        }

        /**
         * Follows the same steps as scanLine, except that refineEndpoints also receives the
         * binarized line length.
         */
        @Override
        protected List<ScanResult> scanLineBounded(List<ScanResult> existing, Line line,
                                                    byte[] eachLine, Estimator estimator, int type,
                                                    int[] segmentIdRef) {
            List<ScanResult> allResult = new ArrayList<>();
            List<Run> runs = buildRuns(eachLine, 6, 4);
            float scaledCoefficient = 2.1F;
            if (type == 3 || type == 1) {
                List<ScanResult> result = estimateRuns(runs, estimator, scaledCoefficient, segmentIdRef);
                refineEndpoints(result, line.start, line.end, eachLine.length);
                allResult.addAll(result);
            }
            if (type == 3 || type == 2) {
                byte[] reversedLine = new byte[eachLine.length];
                System.arraycopy(eachLine, 0, reversedLine, 0, eachLine.length);
                ArrayHelper.reverse(reversedLine);
                List<Run> reversedRuns = buildRuns(reversedLine, 6, 4);
                List<ScanResult> result = estimateRuns(reversedRuns, estimator, scaledCoefficient, segmentIdRef);
                refineEndpoints(result, line.end, line.start, eachLine.length);
                allResult.addAll(result);
            }
            if (null != existing) {
                allResult = ScanUtils.removeNearDuplicates(existing, allResult, scaledCoefficient);
            }
            return allResult;
        }

        /**
         * Splits a binarized line into runs of 0 and 0xFF. A zero run shorter than
         * {@code minLength} is counted as white once {@code minToWhite} zero runs have followed the
         * last long one; adjacent white runs are merged.
         */
        protected List<Run> buildRuns(byte[] eachLine, int minLength, int minToWhite) {
            // Null or empty input gives an empty list rather than an error.
            if (eachLine == null) return new ArrayList<>();
            if (eachLine.length <= 0) return new ArrayList<>();
            List<Run> runs = new ArrayList<>();
            byte lastByte = eachLine[0];
            int lastIndex = 0;
            // whiteCount starts at minToWhite, so a short zero run before the first long one is
            // counted as white. Example with minLength 6, minToWhite 4: two 0, three 0xFF, seven 0,
            // two 0xFF gives [0xFF length 5 at 0, 0 length 7 at 5, 0xFF length 2 at 12].
            int whiteCount = minToWhite;
            // Each color change at i closes the span from lastIndex to i; the final span is
            // handled after the loop.
            for (int i = 1; i < eachLine.length; i++) {
                if ((lastByte & 0xFF) == (eachLine[i] & 0xFF)) {
                    continue;
                }
                // A closing zero run is kept when it is long enough, or while fewer than
                // minToWhite zero runs have been kept since the last long one. A long run resets
                // whiteCount to 0, so with minToWhite 4 the next four short zero runs are kept and
                // the fifth is dropped.
                if ((lastByte & 0xFF) == 0) {
                    if (whiteCount < minToWhite || i - lastIndex >= minLength) {
                        Run currentRun = new Run((byte) 0, i - lastIndex, lastIndex);
                        runs.add(currentRun);
                        whiteCount++;
                        if (i - lastIndex >= minLength) whiteCount = 0;
                    } else {
                        // A dropped run is counted as white: lastIndex stays at its start, so the
                        // next white run takes in its pixels.
                        lastByte = eachLine[i];
                        continue;
                    }
                } else {
                    // A closing white run extends the previous run when that run is white, which
                    // is how a dropped zero span joins its neighbors; otherwise a new white run
                    // starts.
                    if (runs.size() > 0 && (runs.get(runs.size() - 1).value & 0xFF) == 0xFF) {
                        Run lastRun = runs.get(runs.size() - 1);
                        lastRun.length += (i - lastIndex);
                    } else {
                        Run currentRun = new Run((byte) 0xFF, i - lastIndex, lastIndex);
                        runs.add(currentRun);
                    }
                }
                lastByte = eachLine[i];
                lastIndex = i;
            }
            // The final zero span follows the same keep rule as in the loop, and a dropped one
            // becomes white. Example: three 0xFF then two 0 give one white run of length 5,
            // because whiteCount starts at 4 and 2 is below 6.
            if ((lastByte & 0xFF) == 0) {
                if (whiteCount >= minToWhite && eachLine.length - lastIndex < minLength) {
                    if (runs.size() > 0 && (runs.get(runs.size() - 1).value & 0xFF) == 0xFF) {
                        Run lastRun = runs.get(runs.size() - 1);
                        lastRun.length += (eachLine.length - lastIndex);
                    } else {
                        Run currentRun = new Run((byte) 0xFF, eachLine.length - lastIndex, lastIndex);
                        runs.add(currentRun);
                    }
                } else {
                    Run nextRun = new Run((byte) (0), eachLine.length - lastIndex, lastIndex);
                    runs.add(nextRun);
                }
            } else {
                // A trailing white span merges with a white run before it, as in the loop.
                if (runs.size() > 0 && (runs.get(runs.size() - 1).value & 0xFF) == 0xFF) {
                    Run lastRun = runs.get(runs.size() - 1);
                    lastRun.length += (eachLine.length - lastIndex);
                } else {
                    Run currentRun = new Run((byte) 0xFF, eachLine.length - lastIndex, lastIndex);
                    runs.add(currentRun);
                }
            }
            return runs;
        }
    }

    /** Three passes; used when quality is not LOW and deconvolution is not SLOW. */
    static class StandardScan extends ScanBase {
        public StandardScan(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                            int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        /**
         * Runs three binarizations of the same sampled line, each passing scanStep as the
         * direction type. allResults serves as existing for every pass, so later passes add only
         * results away from earlier ones.
         */
        @Override
        protected List<ScanResult> decodeSegment(Estimator estimator, Line line) {
            ByteBitmap bitmapLine = LineSampler.sampleLine(sourceImage  , line.start, line.end, (byte) 0xFF);

            List<ScanResult> allResults = new ArrayList<>();
            byte[] temp;
            temp = Thresholder.thresholdLocalMean(bitmapLine.data, 50, 0.87F);
            // Only this first pass supplies ignoredBands in the segmentIdRef slot; the later
            // passes pass null.
            allResults.addAll(scanLine(allResults, line, temp, estimator, scanStep, ignoredBands));

            // localMean and resampledClean come from the superclass; these passes go through
            // scanLineBounded.
            temp = localMean(bitmapLine, 50, 0.95F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));

            temp = resampledClean(bitmapLine, 2, true, 100, 0.9F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));
            return allResults;
        }
    }

    /** Four passes; used when quality is LOW or deconvolution is SLOW. */
    static class FastScan extends ScanBase {
        public FastScan(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                        int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        /**
         * Compared with StandardScan, the first local-mean scale is 0.95 instead of 0.87, and an
         * extra resampledClean pass with scanStep, false, 50 and 0.9 comes second.
         */
        @Override
        protected List<ScanResult> decodeSegment(Estimator estimator, Line line) {
            ByteBitmap bitmapLine = LineSampler.sampleLine(sourceImage  , line.start, line.end, (byte) 0xFF);
            List<ScanResult> allResults = new ArrayList<>();
            byte[] temp;
            temp = Thresholder.thresholdLocalMean(bitmapLine.data, 50, 0.95F);
            allResults.addAll(scanLine(allResults, line, temp, estimator, scanStep, ignoredBands));

            temp = resampledClean(bitmapLine, scanStep, false, 50, 0.9F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));

            temp = localMean(bitmapLine, 50, 0.95F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));

            temp = resampledClean(bitmapLine, 2, true, 100, 0.9F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));
            return allResults;
        }
    }

    /**
     * Five-pass decoder.
     */
    static class ThoroughScan extends ScanBase {
        public ThoroughScan(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                            int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        /**
         * Runs five passes: binarize and thresholdByMean go through scanLine, then two
         * resampledClean passes and laplacianLocalMean go through scanLineBounded, each checked
         * against earlier results.
         */
        @Override
        protected List<ScanResult> decodeSegment(Estimator estimator, Line line) {
            ByteBitmap bitmapLine = LineSampler.sampleLine(sourceImage  , line.start, line.end, (byte) 0xFF);
            List<ScanResult> allResults = new ArrayList<>();
            byte[] temp;
            temp = binarize(bitmapLine);
            allResults.addAll(scanLine(allResults, line, temp, estimator, scanStep, ignoredBands));

            temp = Thresholder.thresholdByMean(bitmapLine.data, 0.95F);
            allResults.addAll(scanLine(allResults, line, temp, estimator, scanStep, ignoredBands));

            temp = resampledClean(bitmapLine, scanStep, false, 50, 0.9F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));

            temp = laplacianLocalMean(bitmapLine);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));


            temp = resampledClean(bitmapLine, 2, true, 50, 0.9F);
            allResults.addAll(scanLineBounded(allResults, line, temp, estimator, scanStep, null));
            return allResults;
        }
    }

    /** Single local-mean threshold pass with block size 50 and scale 1. */
    static class QuickScan extends ScanBase {
        public QuickScan(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                            int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        @Override
        protected List<ScanResult> decodeSegment(Estimator estimator, Line line) {
            ByteBitmap bitmapLine = LineSampler.sampleLine(sourceImage  , line.start, line.end, (byte) 0xFF);
            List<ScanResult> allResults = new ArrayList<>();
            byte[] temp;
            temp = Thresholder.thresholdLocalMean(bitmapLine.data, 50, 1);
            // allResults is still empty at this point, so the duplicate check removes nothing.
            allResults.addAll(scanLine(allResults, line, temp, estimator, scanStep, ignoredBands));
            return allResults;
        }
    }


    /** Single pass over the raw sampled line. Used by the color-mode entry path. */
    static class SingleScan extends ScanBase {
        public SingleScan(ByteBitmap bitmap, List<Line> lines, Estimator estimator,
                          int proportion, int[] segmentIdRef, BoolCheck check) {
            super(bitmap, lines, estimator, proportion, segmentIdRef, check);
        }

        @Override
        protected List<ScanResult> decodeSegment(Estimator estimator, Line line) {
            ByteBitmap bitmapLine = LineSampler.sampleLine(sourceImage  , line.start, line.end, (byte) 0xFF);
            byte[] eachLine = binarize(bitmapLine);
            // Passing null as existing skips the duplicate check entirely.
            return scanLine(null, line, eachLine, estimator, scanStep, ignoredBands);
        }
    }

}
