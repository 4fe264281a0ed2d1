/*
 * Finds and decodes EAN-13, EAN-8 and UPC-A barcodes in a byte bitmap, along with ISBN, ISMN and
 * ISSN, whose decoders are added next to Ean13Checker. decodeSegments filters the finder segments
 * found by extractRuns, splits them into two groups, scans and pairs the groups, and runs every
 * transform from buildTransforms through decodeAllTransforms. decodeWithTransform traces digit
 * elements from a starting candidate, and decodeHalf adds a guard and the other half.
 * decodeExtended or decodeShort then turns 12 or 8 elements into digits, and refineCandidate adds
 * geometry. The fields pattern, scanDelta, modulePrimary and moduleSecondary are shared trace
 * settings read by extractSegments, so each stage sets them just before it traces.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ArrayVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ByteBlockVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ByteVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.CoarseStepVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.CoarseVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.DualVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.EdgeVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.OffsetVariant;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class EanUpcReader extends SinglePassDecoder {
    /**
     * A reader built from options uses an Ean13Processor as its decoder, and the other methods
     * cast decoder to that type.
     */
    public EanUpcReader(DecodeOptions options)
    {
        super(options);
        decoder = new Ean13Processor(options);
    }

    /**
     * Copies the three trace settings on top of the base copy, so copy() keeps the current scan
     * state.
     */
    public EanUpcReader(EanUpcReader other)
    {
        super(other);
        this.scanDelta = other.scanDelta;
        this.modulePrimary = other.modulePrimary;
        this.moduleSecondary = other.moduleSecondary;
    }

    @Override
    public void setTolerance(int widthCode)
    {
        // Chooses, from a width code, the pattern that extractSegments will search for;
        // refineCandidate passes the first element's length here.
        pattern = Ean13Processor.getWidthCode(widthCode);
    }

    @Override
    public BarcodeDecoder copy()
    {
        return new EanUpcReader(this);
    }

    /**
     * EAN_8 is not part of the family. A request for EAN-8 alone therefore traces three segments
     * instead of five in decodeWithTransform and gets maxScanCount 67 in ReaderSettings.
     */
    protected static boolean isEanFamily(BaseDecodeType type)
    {
        return
            type.containsAny(
                DecodeType.ISSN,
                DecodeType.ISBN, DecodeType.ISMN, DecodeType.EAN_13, DecodeType.UPCA);
    }

    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType type)
    {
        List<SymbologyDecoder> r;
        r = new ArrayList();
        if (isEanFamily(type)) {
            r.add(new Ean13Checker());
        }

        if (type.containsAny(DecodeType.ISBN)) {
            r.add(new IsbnDecoder());
        }

        if (type.containsAny(DecodeType.ISMN)) {
            r.add(new IsmnDecoder());
        }

        if (type.containsAny(DecodeType.ISSN)) {
            r.add(new IssnDecoder());
        }

        if (type.containsAny(DecodeType.UPCA)) {
            r.add(new UpcAReader());
        }

        if (type.containsAny(DecodeType.EAN_8)) {
            r.add(new Ean8Decoder());
        }

        return r;
    }

    @Override
    public boolean supportsType(BaseDecodeType type)
    {
        // Unlike isEanFamily, this also accepts EAN_8.
        return
            type.containsAny(
                DecodeType.EAN_13,
                DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN);
    }

    /**
     * Each trace passes this reader to traceFromElement, and extractSegments hands these values to
     * PatternFinder.findPatterns. decodeWithTransform, decodeHalf, refineCandidate and
     * decodeSegments overwrite them before each step, so every trace depends on the values set
     * just before it.
     */
    protected float scanDelta;
    protected float modulePrimary;
    protected float moduleSecondary;

    /**
     * Tries each transform in order and returns a list with at most one result. Results with count
     * 2 or more are preferred over the others, and a result with count 2 or more and ratio above
     * 0.81 stops the loop early. The ArrayVariant result is kept apart as a fallback that can
     * replace the winner.
     */
    @Override
    protected List<DetailedResult> decodeAllTransforms(BarcodeCandidate
    element, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask[] tasks)
    {
        int i;
        DetailedResult result;
        List<DetailedResult> r;
        List<DetailedResult> results;
        DetailedResult defaultResult;
        result = null;
        defaultResult = null;
        r = new ArrayList();
        results = new ArrayList();
        i = 0;
        while (i < tasks.length) {
            options.decodeHints.test(true);
            result = decodeWithTransform(element, bitmap, type, options, decoders, tasks[i]);
            if (result == null) {
                i = i + 1;
                continue;
            }

            if (NumberUtil.isTypeOf(tasks[i], ArrayVariant.class)) {
                defaultResult = new DetailedResult(result);
            }

            if (result.count >= 2) {
                r.add(result);
            }
            else {
                results.add(result);
            }

            if (result.count >= 2 && result.ratio > 0.81) {
                break;
            }

            i = i + 1;
        }

        result = null;
        if (0 < r.size()) {
            result = CandidateSelector.selectBestBarcode(r);
        }

        if (null == result && 0 < results.size()) {
            result = CandidateSelector.selectBestBarcode(results);
        }

        // When no transform produced anything, an empty list is returned rather than null.
        if (null == result) {
            return new ArrayList();
        }

        if (null != defaultResult) {

            boolean guardTriggered;
            // The fallback wins when all of these hold: it has the same number of values as the
            // winner, its ratio is at most 0.03 lower, and its quality at most 0.02 lower. Its own
            // ratio must exceed 0.75 and its quality 0.8, and it needs count above 1 or threshold
            // below 1.7. For example, a fallback ratio of 0.80 against a winner's 0.82 differs by
            // -0.02, which is inside the limit.
            guardTriggered = defaultResult.values.length == result.values.length
                    && -0.03f < (defaultResult.ratio - result.ratio) && -0.02 < (defaultResult.quality -
                    result.quality)
                    && 0.75 < defaultResult.ratio &&
                    0.8 < defaultResult.quality;
            if (guardTriggered && (defaultResult.count > 1 || defaultResult.threshold < 1.7f)) {
                result = defaultResult;
            }
        }

        List<DetailedResult> r2 = new ArrayList();
        r2.add(result);
        return r2;
    }

    @Override
    protected DetailedResult decodeWithTransform(BarcodeCandidate element, ByteBitmap bitmap,
                                                    BaseDecodeType type, DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask task)
    {
        DetailedResult candidate;
        DetailedResult result;
        List<BarcodeCandidate> elements;
        List<DetailedResult> decodeResults;
        int segmentCount;
        candidate = null;
        result = null;
        options.decodeHints.test(true);
        Ean13Processor processor = (Ean13Processor) decoder;
        // These are right-half settings for the first trace, which starts from the given element.
        pattern = processor.getRightPatterns();
        scanDelta = processor.minOffset;
        modulePrimary = processor.lowRatio;
        moduleSecondary = decoder.minScale;
        segmentCount = isEanFamily(type) ? 5 : 3;
        elements = traceFromElement(element, bitmap, this, task,
                false, 0.0F, ((Ean13Processor) decoder).maxScale2,
                true, segmentCount,
                0.0F, 0.29, options, options.decodeHints);
        // The starting element is appended after the traced ones, so it ends up last. Five traced
        // elements thus make a list of six, and fewer than four in total ends the attempt.
        elements.add(element);
        if (elements.size() < 4) {
            return candidate;
        }

        decodeResults = new ArrayList<DetailedResult>();
        result = null;
        // Only a list of exactly six tries both left-half parities, and every successful decode
        // joins the candidates.
        if (elements.size() == 6) {
            candidate = decodeHalf(elements, bitmap, task, 6, options, false, decoders);
            if (null != candidate) {
                decodeResults.add(candidate);
            }

            candidate = decodeHalf(elements, bitmap, task, 6, options, true, decoders);
            if (null != candidate) {
                decodeResults.add(candidate);
            }

        }

        if (type.containsAny(DecodeType.EAN_8)) {
            // For EAN-8, only the last four elements are kept, including the starting one, so a
            // list of six loses its first two. This trimming comes after the six-element attempts,
            // so those used the full list.
            elements.subList(0, elements.size() - 4).clear();
            candidate = decodeHalf(elements, bitmap, task, 4, options, true, decoders);
            if (null != candidate) {
                decodeResults.add(candidate);
            }

        }

        options.decodeHints.test(true);
        // The list handed to the selector may be empty when no half decoded.
        result = CandidateSelector.selectBestBarcode(decodeResults);
        return result;
    }

    /**
     * Starting at elements.get(0), traces one guard-end candidate, then traces count left-half
     * elements from that guard using the even or odd pattern. Only when exactly count are found
     * are the new elements placed in front of the given ones. Six plus six gives 12 and goes to
     * decodeExtended, four plus four gives 8 and goes to decodeShort, and any other total returns
     * null.
     */
    private DetailedResult decodeHalf(List<BarcodeCandidate> elements, ByteBitmap bitmap, BarcodeTask task, int count, DecodeOptions options,
                                             boolean evenParity, List<SymbologyDecoder> decoders)
    {
        Ean13Processor ref;
        List<BarcodeCandidate> candidates;
        ref = (Ean13Processor) decoder;
        options.decodeHints.test(true);
        pattern = ref.getGuardEnd();
        scanDelta = ref.minOffset;
        modulePrimary = ref.narrowRatio;
        moduleSecondary = ref.midRatio;
        candidates =
            traceFromElement(elements.get(0), bitmap, this, task,
                false, 0.0F, ref.maxScale2, true, 1,
                0.0F, -1.0, options, options.decodeHints);
        if (0
                == candidates.size()) {
            return null;
        }

        options.decodeHints.test(true);
        if (evenParity) {
            pattern = ref.getLeftEven();
        }
        else {
            pattern = ref.getLeftOdd();
        }

        scanDelta = ref.minOffset;
        modulePrimary = ref.lowRatio;
        moduleSecondary = decoder.minScale;
        candidates =
            traceFromElement(candidates.get(0), bitmap, this, task,
                false, 5.0F, ref.maxScale2, true,
                count, 0.0F, 0.29, options, options.decodeHints);
        if (candidates.size()
                == count) {
            List<BarcodeCandidate> allCandidates = new ArrayList();
            allCandidates.addAll(candidates);
            allCandidates.addAll(elements);
            int total = allCandidates.size();
            if (total == 12) {
                return decodeExtended(allCandidates, resolveDecodeType(), options, decoders, task, bitmap);
            }

            if (total == 8) {
                return decodeShort(allCandidates, resolveDecodeType(), options, decoders, task, bitmap);
            }

        }

        return null;
    }

    /**
     * Runs one group of segments through a chain of filters and returns the scanned regions;
     * groupSize is 3 for the first group and 2 for the second. The height-and-confidence limit is
     * 1.1 only when both relaxed and highQuality are set, and 0.73 otherwise.
     */
    private List<BarcodeCandidate> scanGroup(List<ScanResult2> segments, ByteBitmap bitmap, DecodeOptions options, int groupSize)
    {
        List collected = scanLinesWithLimits(segments, bitmap, this, options, groupSize, 2, 12);
        options.decodeHints.test(true);
        List merged = BarcodeFilter.filterByHeightAndConfidence(collected, decoder.xDimension,
            options.relaxed && options.highQuality ? 1.1F : 0.73F);
        options.decodeHints.test(true);
        List filtered = BarcodeFilter.removeLargeConfident(merged, options);
        options.decodeHints.test(true);
        List narrowed = BarcodeFilter.filterByConfidence(filtered, ((Ean13Processor) decoder).highRatio);
        options.decodeHints.test(true);
        List fitted = BarcodeFilter.filterLines(bitmap, narrowed, decoder.maxScore, options);
        options.decodeHints.test(true);
        return BarcodeFilter.scanRegions(fitted, bitmap, decoder.maxRunLength, decoder.minRunLength, groupSize, 2,
            options.decodeHints);
    }

    /**
     * With preferSpeed set, the results pass through unchanged in a new list. Otherwise a result
     * must first avoid every weak pattern below. It then needs count above 1, ratio above 0.8, or
     * confidence at least five times its threshold.
     */
    protected List<DetailedResult> filterResults(List<DetailedResult> results, DecodeOptions options)
    {
        if (options.preferSpeed) {
            return new ArrayList<DetailedResult>(results);
        }

        List<DetailedResult> r = new ArrayList();
        for (int i = 0; i < results.size(); i++) {
            DetailedResult result = results.get(i);
            // Width is the distance between the midpoints of the left and right edges. For
            // example, ratio 0.74, width 12 and threshold 1.2 match the first pattern, so that
            // result is dropped.
            double width = GeometryUtil.distance(GeometryUtil.midpoint(result.location.topLeft, result.location.bottomLeft),
                GeometryUtil.midpoint(result.location.topRight, result.location.bottomRight));
            // keep only results that match none of the weak-result patterns
            if ((!(result.ratio < 0.75) || !(width < 15.0) || !(result.threshold < 1.5))
                    && (!(result.ratio < 0.78) || !(width < 10.0) || !(result.threshold < 1.5))
                    && (!(result.ratio < 0.73) || !(result.quality < 0.78) || !(width < 20.0) || !(1.5 < result.threshold))
                    && (!(result.ratio < 0.85) || !(result.threshold < 0.99))
                    && (!(result.confidence < 10.0) || !(result.ratio < 0.85))
                    && (!(result.confidence / result.threshold < 4.0) || !(result.ratio < 0.78))
                    && (!(result.ratio < 0.8) && !(result.quality < 0.8) || !(width < result.threshold * 1.95))) {
                // Take count 1, ratio 0.8, quality 0.9, threshold 2 and confidence 12: this passes
                // every pattern. Its ratio is not above 0.8, but 2 × 5 = 10 is at most 12, so it
                // is kept.
                if (1 < result.count) {
                    r.add(result);
                }
                else if (0.8F < result.ratio) {
                    r.add(result);
                }
                else if (result.threshold * 5.0F <= result.confidence) {
                    r.add(result);
                }
            }
        }

        return r;
    }

    /**
     * Checks value % 10000 for each of twelve positions. Positions 0 and 6 to 10 must be below 10,
     * positions 1 to 5 and 11 below 100, and other indexes pass; any length other than 12 is
     * rejected. Holding position 0 to one digit agrees with buildEanString, where no mask entry
     * sets the bit for position 0.
     */
    protected static class Ean13FirstDigitRule implements CandidateSelector.Acceptor
    {
        @Override
        public boolean accept(int value, int index, int length)
        {
            if (length != 12) {
                return false;
            }

            int firstDigit = value % 10000;
            boolean result = true;
            switch (index) {
                case 0:
                    result = firstDigit < 10;
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    result = firstDigit < 100;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = firstDigit < 10;
                    break;
                case 11:
                    result = firstDigit < 100;
                    break;
                default:
                    break;
            }
            return result;
        }

    }

    /**
     * Accepts a value array when UpcAReader.isValid does, and each validator owns its own checker
     * instance.
     */
    protected static class UpcaValidator implements CandidateSelector.Validator
    {
        public UpcAReader checker = new UpcAReader();

        @Override
        public boolean validate(Integer[] values)
        {
            return checker.isValid(values);
        }

    }

    /**
     * Keeps every result with quality at least 0.85 and ratio at least 0.8, then adds one best
     * result from the rest. A higher count wins, and on equal count the larger quality × weight
     * wins. The best starts as the first result, and results already kept are never compared, so
     * the best is appended only if it is not in the list yet. An empty input gives an empty list.
     */
    protected static class BestResultSelector implements BarFilter.Filter
    {
        @Override
        public List<DetailedResult> filter(List<DetailedResult> results)
        {
            List<DetailedResult> r;
            DetailedResult bestResult;
            r = new ArrayList();
            if (results.size() <= 0) {
                return r;
            }

            bestResult = results.get(0);
            for (int i = 0; i < results.size();) {
                DetailedResult result = results.get(i);
                if (0.85 <= result.quality && 0.8 <= result.ratio) {
                    r.add(result);
                    i = i + 1;
                    continue;
                }

                if (bestResult.count == result.count) {
                    if (bestResult.quality * bestResult.weight < (result.quality * result.weight)) {
                        bestResult = result;
                    }

                }
                else if (bestResult.count < result.count) {
                    bestResult = result;
                }

                i = i + 1;
            }

            if (r.indexOf(bestResult) < 0) {
                r.add(bestResult);
            }

            return r;
        }

    }

    /**
     * These are limits for pairing the two segment groups, and HIGH quality mode uses the smaller
     * angle and offset tolerances. EAN_8 in the type sets minScanCount to 67 and moduleSize to 11,
     * while maxScanCount is 95 only for EAN-family types. A request for both EAN_8 and an
     * EAN-family type thus gets 67 and 95.
     */
    private static class ReaderSettings extends SegmentMatcher.MatchParams
    {
        public ReaderSettings(BaseDecodeType type, DecodeOptions options)
        {
            strictMode = false;
            angleTolerance = options.qualityMode ==
                    BarcodeQualityMode.HIGH ? 1.25 : 1.45;
            offsetTolerance =
                options.qualityMode == BarcodeQualityMode.HIGH ? 0.3141592653589793 : 0.5817764173314431;
            densityRatio = 0.24933275028490423;
            minScanCount = type.containsAny(DecodeType.EAN_8) ? 67 : 95;
            maxScanCount = isEanFamily(type) ? 95 : 67;
            lengthTolerance = 0.9;
            widthTolerance = 1.15;
            moduleSize = type.containsAny(DecodeType.EAN_8) ? 11 : 15;
            minAngle = 3.9;
            maxAngle = 0.84;
        }

    }

    /**
     * Accepts values that Ean13Checker.isValid accepts: reduced by toDigitValues, twelve long, and
     * forming a checksum-valid string.
     */
    protected static class Ean13Validator implements CandidateSelector.Validator
    {
        public Ean13Checker checker = new Ean13Checker();

        @Override
        public boolean validate(Integer[] values)
        {
            return checker.isValid(values);
        }

    }

    /**
     * Stricter than Ean13FirstDigitRule, since only position 11 may hold a value from 10 to 99.
     * decodeExtended pairs it with UpcaValidator as its last fallback.
     */
    protected static class Ean13Rule implements CandidateSelector.Acceptor
    {
        @Override
        public boolean accept(int value, int index, int length)
        {
            if (length != 12) {
                return false;
            }

            int firstDigit = value % 10000;
            boolean result = true;
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = firstDigit < 10;
                    break;
                case 11:
                    result = firstDigit < 100;
                    break;
                default:
                    break;
            }
            return result;
        }

    }

    protected static class Ean8Validator implements CandidateSelector.Validator
    {
        public Ean8Decoder checker = new Ean8Decoder();

        @Override
        public boolean validate(Integer[] values)
        {
            return checker.isValid(values);
        }

    }

    /**
     * The eight-value form checks value % 10000: positions 0 to 6 must be below 10, position 7
     * below 100, and any other length is rejected.
     */
    protected static class Ean8Rule implements CandidateSelector.Acceptor
    {
        @Override
        public boolean accept(int value, int index, int length)
        {
            if (length != 8) {
                return false;
            }

            int firstDigit = value % 10000;
            boolean result = true;
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    result = firstDigit < 10;
                    break;
                case 7:
                    result = firstDigit < 100;
                    break;
                default:
                    break;
            }
            return result;
        }

    }

    /**
     * Searches the runs for the current pattern with the shared trace settings; the final argument
     * is 0 here, while extractRuns passes 3 and 2.
     */
    @Override
    public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs)
    {
        return PatternFinder.findPatterns(runs, pattern.pattern, colorMode, this.modulePrimary, this.moduleSecondary,
            this.scanDelta,
            0);
    }

    /**
     * Searches near the first element again, using the wide and high ratios and a width code from
     * that element's length, then swaps the refined element into position 0. In this class the
     * list is the fresh one built in decodeHalf, so the caller's list is untouched. It returns
     * null if no neighbour is found or if the new first element fails the range scan; otherwise
     * metrics come from all elements.
     */
    protected DetailedResult refineCandidate(List<BarcodeCandidate> elements, SymbologyDecoder.DecodeResult decodeResult,
                                             BarcodeTask task, ByteBitmap bitmap, BoolCheck hints)
    {
        hints.test(true);
        modulePrimary = ((Ean13Processor) decoder).wideRatio;
        moduleSecondary = ((Ean13Processor) decoder).highRatio;
        setTolerance(elements.get(0).length);
        BarcodeCandidate refined = searchNeighbor(elements.get(0), bitmap, this, task, false, 6.0F, 100, false, hints);
        if (refined == null) {
            return null;
        }

        elements.remove(0);
        elements.add(0, refined);
        hints.test(true);
        if (!BarcodeFilter.passesRangeScan(elements.get(0), bitmap, false, decoder.maxRunLength, decoder.minRunLength, 0)) {
            return null;
        }

        DetailedResult result = new DetailedResult(decodeResult);
        BarcodeGeometry.applyMetrics(result, elements);
        // Ean13Checker sets checksumStatus to 2 after a passing checksum. Below that, the
        // decoder's quality and threshold (as ratio) are copied over only when both are positive.
        if (decodeResult.checksumStatus < 2 && 0.0F < decodeResult.quality && 0.0F < decodeResult.threshold) {
            result.quality = decodeResult.quality;
            result.ratio = decodeResult.threshold;
        }

        return result;
    }

    /**
     * Needs exactly twelve elements. decodeFirst runs on their index array first. If that fails,
     * value combinations from CandidateSelector.decodeAll are decoded, first with 256,
     * Ean13FirstDigitRule and Ean13Validator, then with 128, Ean13Rule and UpcaValidator. The
     * first stage that yields a result is refined.
     */
    protected DetailedResult decodeExtended(List<BarcodeCandidate> elements, BaseDecodeType type,
                                                   DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask task, ByteBitmap bitmap)
    {
        if (elements.size()
            != 12) {
            return null;
        }

        SymbologyDecoder.DecodeResult result = decodeFirst(decoders, BarcodeGeometry.toIndexArray(elements), type, options);
        if (null == result) {
            List<SymbologyDecoder.DecodeResult> results = decodeAll(
                CandidateSelector.decodeAll(elements, 256,
                    new Ean13FirstDigitRule(), new Ean13Validator(), false),
                decoders, type, options);
            if (0 < results.size()) {
                result = CandidateSelector.selectBestWithFilters(results);
            }

        }

        if (null == result) {
            List<SymbologyDecoder.DecodeResult> results = decodeAll(
                CandidateSelector.decodeAll(elements, 128, new Ean13Rule(),
                    new UpcaValidator(), false),
                decoders, type, options);
            if (0 < results.size()) {
                result = CandidateSelector.selectBestWithFilters(results);
            }

        }

        if (null == result) {
            return null;
        }
        options.decodeHints.test(true);
        return refineCandidate(elements, result, task, bitmap, options.decodeHints);
    }

    /**
     * Follows the same steps for eight elements, with a single fallback that uses Ean8Rule and
     * Ean8Validator.
     */
    protected DetailedResult decodeShort(List<BarcodeCandidate> elements, BaseDecodeType type,
                                                DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask task, ByteBitmap bitmap)
    {
        if (elements.size()
            != 8) {
            return null;
        }

        SymbologyDecoder.DecodeResult result = decodeFirst(decoders, BarcodeGeometry.toIndexArray(elements), type, options);
        if (null == result) {
            List<SymbologyDecoder.DecodeResult> results = decodeAll(
                CandidateSelector.decodeAll(elements, 128, new Ean8Rule(),
                    new Ean8Validator(), false),
                decoders, type, options);
            if (0 < results.size()) {
                result = CandidateSelector.selectBestWithFilters(results);
            }

        }

        if (null == result) {
            return null;
        }
        options.decodeHints.test(true);
        return refineCandidate(elements, result, task, bitmap, options.decodeHints);
    }

    @Override
    public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs)
    {
        // Collects the primary finder matches, passing 3, followed by the tertiary finder matches,
        // passing 2. Both searches use the wide and high ratios with a zero offset.
        List<ScanResult2> runsResult = new ArrayList();
        runsResult.addAll(
            PatternFinder.findPatterns(runs, decoder.getPrimaryFinder().pattern,
                colorMode, ((Ean13Processor) decoder).wideRatio,
                ((Ean13Processor) decoder).highRatio, 0.0f, 3));
        runsResult.addAll(
            PatternFinder.findPatterns(runs, decoder.getTertiaryFinder().pattern,
                colorMode, ((Ean13Processor) decoder).wideRatio,
                ((Ean13Processor) decoder).highRatio, 0.0f, 2));
        return runsResult;
    }

    @Override
    public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options)
    {
        List<DetailedResult> finalResults;
        List<ScanResult2> candidates;
        List<ScanResult2> candidateFirstHalf;
        List<ScanResult2> candidateSecondHalf;
        List<BarcodeCandidate> firstHalfElements;
        List<BarcodeCandidate> secondHalfElements;
        Pair matched;
        BarcodeTask[] tasks;
        List<DetailedResult> decoded;
        List<DetailedResult> barResults;
        finalResults = new ArrayList();

        options.decodeHints.test(true);
        candidateFirstHalf = new ArrayList();
        candidateSecondHalf = new ArrayList();
        candidates = BarcodeFilter.filterByRatioAndDistance(
            BarcodeFilter.filterByRatioBounds(segments, 8.0F
                , 0.8F
            ), decoder.xDimension,
            options.relaxed ? 1.0f : 0.73f);
        // A segment whose position has last two digits of 10 or more goes to the second group, and
        // all others to the first. Position 112 gives 12 and goes second, while 105 gives 5 and
        // goes first.
        for (int i = 0; i < candidates.size(); i++) {
            if ((candidates.get(i).position % 100)
                >= 10) {
                candidateSecondHalf.add(candidates.get(i));
            }
            else {
                candidateFirstHalf.add(candidates.get(i));
            }

        }

        options.decodeHints.test(true);
        // These are set before scanGroup, which passes this reader to scanLinesWithLimits.
        modulePrimary = ((Ean13Processor) decoder).wideRatio;
        moduleSecondary = ((Ean13Processor) decoder).highRatio;
        firstHalfElements =
            scanGroup(candidateFirstHalf, bitmap, options, 3);
        secondHalfElements =
            scanGroup(candidateSecondHalf, bitmap, options, 2);
        // Inverse images skip pairing and keep both groups as scanned.
        if (!options.inverseImage) {
            matched =
                SegmentMatcher.matchSegments(bitmap, firstHalfElements, secondHalfElements, new ReaderSettings(type, options));
            firstHalfElements = (List<BarcodeCandidate>) matched.first;
            secondHalfElements = (List<BarcodeCandidate>) matched.second;
        }

        options.decodeHints.test(true);
        List<SymbologyDecoder> decoders = buildDecoders(type);
        tasks = buildTransforms(options);
        // Only the second group's elements are handed to DecodeTask, together with the decoders
        // and transforms.
        decoded = new SinglePassDecoder.DecodeTask(this, secondHalfElements, bitmap, type, options, decoders, tasks)
            .collect();
        options.decodeHints.test(true);
        barResults =
            BarFilter.filterBars(decoded, new BestResultSelector(),
                options.decodeHints);
        options.decodeHints.test(true);
        // BestResultSelector thins the list first, and then filterResults applies the weak-result
        // checks.
        finalResults = filterResults(barResults, options);
        options.decodeHints.test(true);
        return finalResults;
    }

    /**
     * LOW quality or SLOW deconvolution gets seven variants, NORMAL quality or NORMAL
     * deconvolution gets six, and anything else gets three. ArrayVariant heads every list, so
     * decodeAllTransforms tries it before any transform that could stop the loop early.
     */
    private BarcodeTask[] buildTransforms(DecodeOptions options)
    {
        if (options.qualityMode == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW) {
            return
                new BarcodeTask[] { new ArrayVariant(),
                    new CoarseStepVariant(), new OffsetVariant(),
                    new DualVariant(),
                    new EdgeVariant(),
                    new ByteBlockVariant(),
                    new CoarseVariant() };
        }

        if (options.qualityMode == BarcodeQualityMode.NORMAL || options.deconvolutionMode == DeconvolutionMode.NORMAL) {
            return
                new BarcodeTask[] { new ArrayVariant(),
                    new DualVariant(), new EdgeVariant(),
                    new OffsetVariant(), new CoarseStepVariant(),
                    new ByteVariant() };
        }

        return
            new BarcodeTask[] { new ArrayVariant(),
                new DualVariant(), new OffsetVariant() };
    }
}
