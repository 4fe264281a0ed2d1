/*
 * Runs one-dimensional barcode recognition for the MSI and 2 of 5 decoders built in
 * createDecoders4. decodeSegments filters the image segments, scans them into line candidates and
 * passes those through a chain of filters. A DecodeWorker then spreads the candidates over work
 * items and runs decodeAllSteps on each one. decodeAllSteps tries each BarcodeTask variant through
 * decodeSymbol, which makes up to two scanPass attempts, each checked by scanLastSymbol. The
 * fields workArea and threshold are shared state: each phase sets them before scanning, because
 * the extractSegments callback reads them. filterCandidates drops implausible results at the end.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.ScanHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

abstract class LinearDecoder extends ScanStrategy
{

    /**
     * Pairs the traced symbol elements with their decode result, which is null when nothing
     * decoded. The constructor puts the elements into a new list, so later changes to the caller's
     * list do not reach it.
     */
    protected static class DecodeAttempt
    {

        public java.util.List<BarcodeCandidate> symbols = new java.util.ArrayList<BarcodeCandidate>();
        public SymbologyDecoder.DecodeResult result = null;

        public DecodeAttempt(java.util.List<BarcodeCandidate> symbols, SymbologyDecoder.DecodeResult result)
        {
            this.symbols = new java.util.ArrayList<BarcodeCandidate>();
            this.symbols.addAll(symbols);
            this.result = result;
        }

    }

    protected static class ValidationResult
    {

        public boolean valid = false;
        public BarcodeCandidate symbol = null;

        public ValidationResult(boolean valid, BarcodeCandidate symbol)
        {
            this.valid = valid;
            this.symbol = symbol;
        }

    }

    /**
     * Holds every limit and buffer used here. In this class only the copy constructor assigns it.
     */
    protected ScanOptions options3 = null;

    public LinearDecoder(DecodeOptions options)
    {
        super(options);
    }

    /**
     * Buffer whose pattern extractSegments uses. Row, column or temp buffer is chosen by the phase
     * that runs next.
     */
    protected DecodeSettings workArea = null;

    /**
     * Quiet-zone value passed to ScanHelper by extractSegments. Each phase sets it (0, checkCount,
     * minQuietModules or maxQuietModules) before scanning.
     */
    protected int threshold = 0;

    @Override
    public java.util.List<ScanResult2> extractSegments(java.util.List<RunLengthUtils.Run> runs)
    {
        // The trailing false and 0 arguments differ from extractRuns, which passes false and 3 and
        // uses fillRatio and minQuietModules instead of minScale and threshold.
        return ScanHelper.scanRuns(runs, workArea.pattern, colorMode, options3.minScale, options3.minAspect, options3.maxAspect, threshold, options3.allowInverse, false, 0);
    }


    @Override
    public java.util.List<ScanResult2> extractRuns(java.util.List<RunLengthUtils.Run> runs)
    {
        return ScanHelper.scanRuns(runs, options3.getRowBuffer().pattern, colorMode, options3.fillRatio, options3.minAspect,
                                                                                                             options3.maxAspect, options3.minQuietModules, false, false, 3);
    }


    @Override
    protected SingleDecodeType resolveDecodeType()
    {
        return options3.decodeType;
    }


    /**
     * Copies references, so the copy shares the same options3 and workArea objects as the
     * original.
     */
    public LinearDecoder(LinearDecoder right)
        {
        super(right);
        options3 = right.options3;
        workArea = right.workArea;
        threshold = right.threshold;
        options3 = right.options3;
    }


    @Override
    public java.util.List<DetailedResult> decodeSegments(java.util.List<ScanResult2> segments, ByteBitmap bitmap, BaseDecodeType mask, DecodeOptions flags)
    {
        java.util.List<BarcodeCandidate> barCandidates = new java.util.ArrayList<BarcodeCandidate>();
        java.util.List<SymbologyDecoder> decoders = buildDecoders(mask);
        // Keeps segments whose ratios lie within the 8.0 and 0.8 bounds, before the distance
        // filter below.
        java.util.List<ScanResult2> barSegments = BarcodeFilter.filterByRatioBounds(segments, 8.0f, 0.8f);
        // This local ratio threshold, 1.0 when relaxed and 0.75 otherwise, is separate from the
        // threshold field.
        float threshold = flags.relaxed ? 1.0f : 0.75f;
        barSegments = BarcodeFilter.filterByRatioAndDistance(barSegments, options3.xDimension, threshold);
        // Set before scanLinesWithLimits, which calls back into extractSegments through this and
        // reads both workArea and threshold.
        workArea = options3.getRowBuffer();
        this.threshold = options3.minQuietModules;
        // Checkpoint between stages. In DecodeWorker, test(false) returning true makes the worker
        // stop.
        flags.decodeHints.test(true);
        barCandidates = scanLinesWithLimits(barSegments, bitmap, this, flags, 3, options3.minBarWidth, options3.maxBarWidth);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.filterByHeightAndConfidence(barCandidates, options3.xDimension, 0.75f);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.removeLargeConfident(barCandidates, flags);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.filterByConfidence(barCandidates, options3.fillRatio);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.filterLines(bitmap, barCandidates, options3.scaleStep, flags);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.scanRegions(barCandidates, bitmap, options3.minBarWidth, options3.maxBarWidth, 3, 2, flags.decodeHints);
        flags.decodeHints.test(true);
        barCandidates = BarcodeFilter.limitByScore(barCandidates, flags);
        // Reset so that the decode passes start from a zero quiet-zone value unless they set their
        // own.
        this.threshold = 0;
        BarcodeTask[] tasks = createDecodeSteps(flags.qualityMode, flags.deconvolutionMode);
        flags.decodeHints.test(true);
        // Collects the results of all work items once they finish.
        java.util.List<DetailedResult> results = new DecodeWorker(this, barCandidates, bitmap, mask, flags, decoders, tasks).collect();
        flags.decodeHints.test(true);
        results = filterCandidates(results, flags, bitmap);
        flags.decodeHints.test(true);
        return results;
    }


    /**
     * A LOW quality setting or a SLOW deconvolution setting alone selects the six-step list,
     * because the first test uses OR. For example, NORMAL quality with SLOW deconvolution gives
     * six steps. Order matters, because decodeAllSteps stops at the first step whose result has a
     * positive count.
     */
    protected BarcodeTask[] createDecodeSteps(BarcodeQualityMode qualityMode, DeconvolutionMode deconvolutionMode)
    {
        if (qualityMode == BarcodeQualityMode.LOW || deconvolutionMode == DeconvolutionMode.SLOW)
        {
            return new BarcodeTask[] {
                new SymbologyVariants.SimpleVariant(),
                new SymbologyVariants.StepVariant(),
                new SymbologyVariants.LeadingVariant(),
                new SymbologyVariants.PlainVariant(),
                new SymbologyVariants.QuadPassVariant(),
                new SymbologyVariants.ShiftVariant()
                };
        }
        else if (qualityMode == BarcodeQualityMode.NORMAL || deconvolutionMode == DeconvolutionMode.NORMAL)
        {
            return new BarcodeTask[] {
                new SymbologyVariants.SimpleVariant(),
                new SymbologyVariants.LeadingVariant(),
                new SymbologyVariants.PlainVariant(),
                new SymbologyVariants.QuadPassVariant(),
                new SymbologyVariants.ShiftVariant()
                };
        }
        else
        {
            return new BarcodeTask[] {
                new SymbologyVariants.SimpleVariant(),
                new SymbologyVariants.LeadingVariant(),
                new SymbologyVariants.ShiftVariant()
                };
        }
    }


    /**
     * Both orderings keep the input order. Results that pass every rule are kept in that order.
     */
    protected java.util.List<DetailedResult> filterCandidates(java.util.List<DetailedResult> results, DecodeOptions flags, ByteBitmap bitmap)
    {
        java.util.List<DetailedResult> orderedResults;
        if (flags.preferSpeed)
        {
            orderedResults = new java.util.ArrayList<DetailedResult>(results);
        }
        else
        {
            orderedResults = new java.util.ArrayList<DetailedResult>(results);
        }
        java.util.List<DetailedResult> outlist = new java.util.ArrayList<DetailedResult>();
        for (int i = 0; i < orderedResults.size(); ++i)
        {
            DetailedResult item = orderedResults.get(i);


            // check if we have valid symbol
            if ((0 >= item.count) && (item.text.length() < 4))
            {
                continue;
            }
            if ((2 > item.text.length()) && (3 != item.count))
            {
                continue;
            }
            if (((3 > item.text.length()) && ((0.8 > item.ratio) || (0.85 > item.quality))))
            {
                continue;
            }


            // reject implausible MSI and 2 of 5 results
            if (item.type.containsAny(DecodeType.MSI, DecodeType.DATA_LOGIC_2_OF_5, DecodeType.STANDARD_2_OF_5))
            {
                if (0 < item.text.length())
                {
                    // Fraction of the text that is '0'. For example, "0000" gives 1.0 and is
                    // always dropped.
                    double zeroCount = countChar(item.text, '0');
                    zeroCount /= item.text.length();
                    if ((0.49 <= zeroCount) && (2 > item.text.length()))
                    {
                        continue;
                    }
                    if (1.0 == zeroCount)
                    {
                        continue;
                    }
                    // w0 and w1 are the left and right edge lengths. The width is their mean, h is
                    // the shorter edge, and both are divided by item.threshold, which decodeSymbol
                    // sets to the average symbol height. For example, edges 40 and 60 with
                    // threshold 10 give w = 5, h = 40 and hScaled = 4.
                    double w0 = GeometryUtil.distance(item.location.topLeft, item.location.bottomLeft);
                    double w1 = GeometryUtil.distance(item.location.topRight, item.location.bottomRight);
                    double w = (w0 + w1) / 2;
                    double h = Math.min(w1, w0);
                    w /= item.threshold;
                    double hScaled = h / item.threshold;
                    // With w = 5 and ratio 0.85, the second clause (8 > 5 and 0.85 < 0.9) drops
                    // the result even when preferSpeed is set.
                    if ((!flags.preferSpeed && (5.0 > w)) || ((8.0 > w) && (0.9 > item.ratio)))
                    {
                        continue;
                    }
                    if ((3.0 < item.threshold) && (0.8 > item.ratio))
                    {
                        continue;
                    }
                    if ((0.79 < zeroCount) && (0.9 > item.ratio) && ((10.0 > h) || (4.0 > hScaled)))
                    {
                        continue;
                    }
                    // For small scaled symbols, or texts that are at least 49% zeros, the measured
                    // bar range must reach 20, or the result is dropped.
                    if ((1.5 > (item.threshold * flags.scaleFactor)) || ((0.49 <= zeroCount)))
                    {
                        Pair<Double, Double> cell = BarcodeGeometry.measureBarRange(item.location, bitmap);
                        if (20.0 > cell.second)
                        {
                            continue;
                        }
                    }
                }
            }


            outlist.add(item);
        }
        return outlist;
    }


    protected int countChar(String text, char cur)
    {
        int count = 0;
        for (int i = 0;i < text.length();i += 1)
            if (text.charAt(i) == cur)
                count++;
        return count;
    }


    /**
     * Looks for the element next to the last traced line. lines must not be empty, because
     * lines.get(size - 1) would throw. byLocation uses checkCount as the quiet-zone value,
     * otherwise 0.
     */
    protected ValidationResult scanLastSymbol(java.util.List<BarcodeCandidate> lines, ByteBitmap bitmap, BarcodeTask barcodeTask, boolean isQuadPass, boolean byLocation, BoolCheck cancelCheck)
    {
        BarcodeCandidate lastResult = null;


        if (byLocation)
        {
            threshold = options3.checkCount;
        }
        else
        {
            threshold = 0;
        }
        cancelCheck.test(true);
        // Switches extractSegments to the column buffer for the neighbor search.
        workArea = options3.getColumnBuffer();
        int limit = 10000;


        lastResult = searchNeighbor(lines.get(lines.size()-1), bitmap, this, barcodeTask, isQuadPass, options3.startOffset, limit, true, cancelCheck);
        cancelCheck.test(true);
        boolean valid = false;
        if (null != lastResult)
        {
            int range = 0;
            // Valid only when a neighbor is found and it passes the range scan with range 0. The
            // returned symbol may be null.
            valid = BarcodeFilter.passesRangeScan(lastResult, bitmap, isQuadPass, options3.minBarWidth, options3.maxBarWidth, range);
        }
        return new ValidationResult(valid, lastResult);
    }


    /**
     * Runs decodeAllSteps over a share of the candidates for each work item and merges the results
     * into the shared list.
     */
    protected static class DecodeWorker extends CollectingTask
    {

        protected java.util.List<SymbologyDecoder> patternSet;
        protected BarcodeTask[] decodeSteps;

        public DecodeWorker(ScanStrategy strategy, java.util.List<BarcodeCandidate> lines, ByteBitmap bitmap, BaseDecodeType mask, DecodeOptions flags, java.util.List<SymbologyDecoder> decoders, BarcodeTask[] tasks)
        {
            super(strategy, lines, bitmap, mask, flags);
            patternSet = SymbologyDecoder.copyDecoders(decoders);
            decodeSteps = tasks.clone();
        }


        @Override
        public void execute(WorkItem data)
        {
            if (options.decodeHints.test(false))
            {
                return;
            }
            java.util.List<DetailedResult> outlist = new java.util.ArrayList<DetailedResult>();
            LinearDecoder engine = null;
            java.util.List<SymbologyDecoder> decoders = null;
            synchronized (data.lock)
            {
                // Each work item takes its own engine from scanner.copy() and its own decoder
                // list, under the lock. The per-phase workArea and threshold writes therefore
                // happen on that engine, not on the shared scanner.
                engine = (LinearDecoder)scanner.copy();
                decoders = SymbologyDecoder.copyDecoders(patternSet);
            }
            // Strided split: with data.count 4 and data.index 1, this item handles candidates 1,
            // 5, 9 and so on.
            for (int i = data.index;i < lines.size();i += data.count)
            {


                if (options.decodeHints.test(false))
                {
                    return;
                }
                ScanStrategy sel = engine;
                BarcodeCandidate line = lines.get(i);
                ((LinearDecoder)sel).colorMode = (line.complete ? ColorMode.White : ColorMode.Black);
                java.util.List<DetailedResult> results = engine.decodeAllSteps(line, imageContext, decodeType, options, decodeSteps, decoders);
                outlist.addAll(results);
            }
            if (options.decodeHints.test(false))
            {
                return;
            }
            // Results are buffered locally and merged only at the end. An earlier return on
            // cancellation adds nothing from this item.
            synchronized (data.lock)
            {
                this.results.addAll(outlist);
            }
        }


    }


    /**
     * Traces a symbol from source and decodes it. safe selects maxQuietModules as the quiet-zone
     * value, and instant is passed on to the tracing calls.
     */
    protected DecodeAttempt scanPass(BarcodeCandidate source, ByteBitmap bitmap, BaseDecodeType mask, DecodeOptions flags, BarcodeTask barcodeTask, java.util.List<SymbologyDecoder> decoders, boolean instant, boolean safe)
        {
        if (safe)
        {
            threshold = options3.maxQuietModules;
            // A zero maxQuietModules makes the safe pass return an empty attempt with a null
            // result.
            if (0 == threshold)
            {
                return new DecodeAttempt(new java.util.ArrayList<BarcodeCandidate>(), null);
            }
        }
        else
        {
            threshold = 0;
        }
        workArea = options3.getTempBuffer();
        float range = 0.0f;
        double mincorner = -1.0;


        // trace symbol
        java.util.List<BarcodeCandidate> barElements = traceFromElement(source, bitmap, this, barcodeTask, instant, options3.minDigits, options3.maxDigits, true, -1, range, mincorner, flags, flags.decodeHints);
        // Adds the source line to the traced elements before they become the index array given to
        // decodeFirst.
        barElements = appendLine(barElements, source, instant);
        SymbologyDecoder.DecodeResult item = decodeFirst(decoders, BarcodeGeometry.toIndexArray(barElements), mask, flags);
        // In the safe pass, a checksumStatus of 1 or less is lowered to 0.
        if (safe && null != item && 1 >= item.checksumStatus)
        {
            item.checksumStatus = 0;
        }
        return new DecodeAttempt(barElements, item);
    }


    /**
     * Makes a plain pass and then, if it fails, a safe pass. Each decoded pass is kept only if
     * scanLastSymbol confirms a valid last element. Returns null when neither pass succeeds.
     */
    protected DetailedResult decodeSymbol(BarcodeCandidate line, ByteBitmap bitmap, BaseDecodeType mask, DecodeOptions flags, BarcodeTask barcodeTask, java.util.List<SymbologyDecoder> decoders)
    {
        DetailedResult item = null;
        boolean instant = true;
        threshold = 0;
        BarcodeCandidate anchor = null;
        ValidationResult scanResult = null;
        flags.decodeHints.test(true);
        // first scan pass
        DecodeAttempt firstResult = scanPass(line, bitmap, mask, flags, barcodeTask, decoders, instant, false);
        if (null != firstResult.result && 1 <= firstResult.symbols.size())
        {
            // find last element
            flags.decodeHints.test(true);


            scanResult = scanLastSymbol(firstResult.symbols, bitmap, barcodeTask, instant, true, flags.decodeHints);
            if (!(scanResult.valid))
            {
                firstResult.result = null;
            }
        }


        if (null == firstResult.result)
        {
            // second scan pass
            flags.decodeHints.test(true);
            firstResult = scanPass(line, bitmap, mask, flags, barcodeTask, decoders, instant, true);
            if (null != firstResult.result && 1 <= firstResult.symbols.size())
            {
                // find last element
                flags.decodeHints.test(true);


                scanResult = scanLastSymbol(firstResult.symbols, bitmap, barcodeTask, instant, true, flags.decodeHints);
                if (!(scanResult.valid))
                {
                    firstResult.result = null;
                }
            }
        }
        if (null == firstResult.result)
        {
            return item;
        }


        flags.decodeHints.test(true);
        java.util.List<BarcodeCandidate> resultElements = new java.util.ArrayList<BarcodeCandidate>();
        resultElements.addAll(firstResult.symbols);
        if (null != scanResult.symbol)
        {
            resultElements.add(scanResult.symbol);
        }
        // The metrics set below feed the filters in filterCandidates: averageWidth becomes
        // quality, minWidth becomes ratio and averageHeight becomes threshold.
        item = new DetailedResult(firstResult.result);
        BarcodeGeometry.applyMetrics(item, resultElements);
        item.quality = BarcodeGeometry.averageWidth(firstResult.symbols);
        item.ratio = BarcodeGeometry.minWidth(firstResult.symbols);
        item.threshold = BarcodeGeometry.averageHeight(firstResult.symbols);


        flags.decodeHints.test(true);
        return item;
    }


    /**
     * Returns an empty list or a list with one result. The first step with a positive count wins
     * outright, and later steps are skipped.
     */
    protected java.util.List<DetailedResult> decodeAllSteps(BarcodeCandidate line, ByteBitmap bitmap, BaseDecodeType mask, DecodeOptions flags, BarcodeTask[] decodeSteps, java.util.List<SymbologyDecoder> decoders)
    {
        BarcodeTask step = null;
        java.util.List<DetailedResult> containItems = new java.util.ArrayList<DetailedResult>();
        DetailedResult item = null;


        java.util.List<DetailedResult> candidates = new java.util.ArrayList<DetailedResult>();


        for (int i = 0;i < decodeSteps.length;i += 1)
        {
            step = decodeSteps[i];


            flags.decodeHints.test(true);


            DetailedResult res = decodeSymbol(line, bitmap, mask, flags, step, decoders);
            if (null != res)
            {
                if (0 < res.count)
                {
                    item = res;
                    break;
                }
                candidates.add(res);
            }
        }
        // no step gave a checked result: pick the best of the rest
        if ((null == item) && (0 < candidates.size()))
        {
            item = CandidateSelector.selectBestBarcode(candidates);
        }
        if (null != item)
        {
            containItems.add(item);
        }
        return containItems;
    }


    /**
     * Builds the five decoders in a fixed order and keeps each one only if it supports the mask.
     * An empty list means the mask matches none of them.
     */
    public static java.util.List<BarcodeDecoder> createDecoders4(BaseDecodeType mask, DecodeOptions flags)
    {
        java.util.List<BarcodeDecoder> step0List = new java.util.ArrayList<BarcodeDecoder>();
        BarcodeDecoder decoder = null;


            decoder = new MsiRecognizer(flags);
        if (decoder.supportsType(mask))
        {
            step0List.add(decoder);
        }


            decoder = new Standard2Of5Reader(flags);
        if (decoder.supportsType(mask))
        {
            step0List.add(decoder);
        }


            decoder = new Iata2Of5Reader(flags);
        if (decoder.supportsType(mask))
        {
            step0List.add(decoder);
        }


            decoder = new DataLogic2Of5Recognizer(flags);
        if (decoder.supportsType(mask))
        {
            step0List.add(decoder);
        }


            decoder = new Itf2Of5Recognizer(flags);
        if (decoder.supportsType(mask))
        {
            step0List.add(decoder);
        }
        return step0List;
    }


}
