/*
 * Turns candidate finder patterns found in a grayscale bitmap into decoded QR, Micro QR and
 * rectangular Micro QR symbols. decodeImage locates candidates and hands them to decodeAllTypes,
 * which runs up to three parallel decoders in a fixed order: QR first, then Micro QR, then
 * rectangular Micro QR. Each decoded QR symbol removes nearby candidates from the Micro QR and
 * rectangular lists, and each decoded Micro QR symbol removes nearby rectangular ones, so later
 * decoders skip patterns already consumed. Each per-symbol path tries a chain of decoders and
 * returns the first non-null result, and the time guard is polled between steps.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.detect3.BarcodeDetector;
import com.aspose.python.barcode.internal.detect3.BarcodeLocator;
import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Main QR / Micro QR decode option runners.
 */
class DecodeEngine {
	/*
	 * Refines the finder set, then tries the sampled-symbol decoders in turn.
	 */
    protected static QrVersionInfo decodeBasic(FinderSet seed, ByteBitmap image, BoolCheck timeGuard) {
        // All work is done on a new FinderSet built from seed, so refinement here leaves the
        // caller's seed fields unassigned.
        FinderSet refined = new FinderSet(seed);
        timeGuard.test(true);
        BarcodeDetector.refineTriple(refined, image);
        timeGuard.test(true);

        // Without readable format information nothing can be sampled, so the method gives up
        // before building a symbol.
        FinderSet.FormatInfo format = FormatInfoDecoder.decodeFormat(refined, image);
        if (format == null) {
            return null;
        }

        DetectedSymbol symbol = DetectedSymbol.createSymbol(refined, format, image);

        timeGuard.test(true);
        // The first non-null result wins; the order is aligned sampling with argument 2, plain
        // decode, then decodeWithRetry with argument 2.
        QrVersionInfo decoded = QrDecoder2.decodeAligned(symbol, 2);
        if (decoded != null)
            return decoded;

        timeGuard.test(true);
        decoded = QrDecoder2.decode(symbol);
        if (decoded != null)
            return decoded;

        timeGuard.test(true);
        decoded = QrDecoder2.decodeWithRetry(symbol, 2);
        return decoded;
    }

	/*
	 * Refines the finder set and tries every decoder, the finder-based ones first and last.
	 */
    protected static QrVersionInfo decodeAlternate(FinderSet seed, ByteBitmap image, BoolCheck timeGuard) {
        // Unlike decodeBasic, this path starts and ends with decoders that read the refined
        // finders and format directly, and builds a sampled symbol only if decodeShifted fails.
        FinderSet refined = new FinderSet(seed);

        timeGuard.test(true);
        BarcodeDetector.refineTriple(refined, image);

        timeGuard.test(true);
        FinderSet.FormatInfo format = FormatInfoDecoder.decodeFormat(refined, image);
        if (format == null) {
            return null;
        }

        timeGuard.test(true);
        // Tried before any symbol is created, so a success here skips the cost of
        // DetectedSymbol.createSymbol.
        QrVersionInfo decoded = QrDecoder2.decodeShifted(refined, format, image);
        if (decoded != null)
            return decoded;

        DetectedSymbol symbol = DetectedSymbol.createSymbol(refined, format, image);

        timeGuard.test(true);
        decoded = QrDecoder2.decodeWithRetry(symbol, 2);
        if (decoded != null)
            return decoded;

        timeGuard.test(true);
        decoded = QrDecoder2.decodeAligned(symbol, 2);
        if (decoded != null)
            return decoded;

        timeGuard.test(true);
        decoded = QrDecoder2.decode(symbol);
        if (decoded != null)
            return decoded;

        timeGuard.test(true);
        // Last resort; its result, null or not, is returned as is.
        decoded = QrDecoder2.decodeAlternate(refined, format, image);
        return decoded;
    }

	/*
	 * Decodes from the unrefined finder set.
	 */
    protected static QrVersionInfo decodeFinderOnly(FinderSet seed, ByteBitmap image, BoolCheck timeGuard) {
        // No refineTriple call is made here, so format and sampling use the finder geometry
        // exactly as detected.
        FinderSet refined = new FinderSet(seed);

        FinderSet.FormatInfo format = FormatInfoDecoder.decodeFormat(refined, image);
        if (format == null)
            return null;

        timeGuard.test(true);
        QrVersionInfo decoded = QrDecoder2.decodeShifted(refined, format, image);
        if (decoded != null)
            return decoded;

        DetectedSymbol symbol = DetectedSymbol.createSymbol(refined, format, image);

        timeGuard.test(true);
        // Only aligned sampling with argument 2 is tried after the shifted decode; there is no
        // plain or retry pass on this path.
        decoded = QrDecoder2.decodeAligned(symbol, 2);
        return decoded;
    }

	/*
	 * Samples the symbol from the original finder set and marks a result as mirrored.
	 */
    protected static QrVersionInfo decodeInverted(FinderSet seed, ByteBitmap image, BoolCheck timeGuard) {
        FinderSet refined = new FinderSet(seed);
        // Refinement is used only to read the format information; the symbol below is sampled from
        // the unrefined seed.
        BarcodeDetector.refineTriple(refined, image);

        timeGuard.test(true);
        FinderSet.FormatInfo format = FormatInfoDecoder.decodeFormat(refined, image);
        if (format == null) {
            return null;
        }

        timeGuard.test(true);
        // Built from seed rather than refined, pairing refined format data with the original
        // finder positions.
        DetectedSymbol symbol = DetectedSymbol.createSymbol(seed, format, image);

        timeGuard.test(true);
        QrVersionInfo decoded = QrDecoder2.decodeAligned(symbol, 0);
        if (decoded != null) {
            // The flag lets filterDuplicates drop this result when its bounds overlap an earlier
            // symbol.
            decoded.mirrored = true;
        }
        return decoded;
    }

	/*
	 * For small modules: crops the symbol area, upscales it three times and decodes again.
	 */
    protected static QrVersionInfo decodeRotated(FinderSet seed, ByteBitmap image, DecodeOptions options) {
        // Module size is measured along both finder edges and the smaller is kept; anything above
        // 3 pixels is left to the other paths.
        PatternFinder.ModuleMetrics a = PatternFinder.moduleMetrics(seed.topLeft, seed.topRight);
        PatternFinder.ModuleMetrics b = PatternFinder.moduleMetrics(seed.topLeft, seed.bottomLeft);
        float measured = MathHelper.min(a.moduleSize, b.moduleSize);
        if (measured > 3d)
            return null;

        DecodeOptions childOptions = new DecodeOptions(options);
        childOptions.qualityMode = BarcodeQualityMode.NORMAL;
        // Child options force normal quality and black color mode. largeDimension becomes true
        // once measured is at least 2.5, since xDimension is twice measured.
        childOptions.xDimension = measured * 2;
        childOptions.largeDimension = childOptions.xDimension >= 5;
        childOptions.imageMode = ColorMode.Black;

        // The crop region is the bounding box of the four alignment corner points of the seed.
        PointBounds bounds = new PointBounds(Arrays.asList(
                GeometryUtil.toIntPoint(seed.alignmentTopLeft),
                GeometryUtil.toIntPoint(seed.alignmentBottomRight),
                GeometryUtil.toIntPoint(seed.alignmentTopRight),
                GeometryUtil.toIntPoint(seed.alignmentBottomLeft)));

        IntRect region = bounds.toRect();
        region = region.copy();

        int expand = 10;
        // Pads the box by 10 pixels on each side before clipping to the image, e.g. a box at (100,
        // 50) sized 40x40 becomes (90, 40) sized 60x60.
        region = new IntRect(region.getLeft() - expand, region.getTop() - expand, region.getWidth() + 2 * expand, region.getHeight() + 2 * expand);
        region = BitmapUtils.clipRect(image, region).copy();

        options.helper.test(true);
        ByteBitmap crop = BitmapUtils.crop(image, region);

        options.helper.test(true);
        // Nearest-neighbour upscaling by 3 keeps module edges hard; the bilinear pass below is
        // tried only if this one fails.
        ByteBitmap expanded = Resampler.resizeNearest(crop, new IntSize(crop.width * 3, crop.height * 3));

        options.helper.test(true);
        List<DetectionState> located = new BarcodeLocator(expanded, childOptions).detect();

        options.helper.test(true);
        int[] count = new int[]{0};
        // count is a one-element holder that detectBarcodeTriangles can update; its value after
        // this call is carried into the second detection.
        GenericList2<FinderSet> triangles = MarkerLocator.detectBarcodeTriangles(located, expanded, expanded, options, count);
        int offsetCount = count[0];

        options.helper.test(true);
        QrVersionInfo decoded = null;
        options.helper.test(true);
        // Candidates are found in upscaled crop coordinates, so the seed is mapped into the same
        // space with scale 3 to pick the matching triangle.
        FinderSet nearest = selectClosestCandidate(triangles, seed, region, 3, false);
        if (nearest != null) {
            // Corners of this result are in upscaled crop coordinates; decodeSafely overwrites
            // them with the seed's alignment points.
            decoded = decodeBasic(nearest, expanded, options.helper);
        }

        if (decoded != null)
            return decoded;

        options.helper.test(true);
        expanded = Resampler.resizeBilinear(crop, new IntSize(crop.width * 3, crop.height * 3));

        options.helper.test(true);
        located = new BarcodeLocator(expanded, childOptions).detect();

        options.helper.test(true);
        options.helper.test(true);
        count[0] = offsetCount;

        triangles = MarkerLocator.detectBarcodeTriangles(located, expanded, expanded, options, count);
        offsetCount = count[0];
        // With no triangles in the bilinear image there is nothing to match, so the method gives
        // up.
        if (triangles.size() <= 0) {
            return null;
        }

        options.helper.test(true);
        nearest = selectClosestCandidate(triangles, seed, region, 3, false);
        if (nearest != null) {
            decoded = decodeBasic(nearest, expanded, options.helper);
        }
        return decoded;
    }

	/*
	 * Picks the finder set closest to the seed mapped into the scaled region; null if too far.
	 */
    private static FinderSet selectClosestCandidate(List<FinderSet> triangles, FinderSet seed, IntRect region, int scale, boolean invert) {
        // Returns null when triangles is empty, since best is only set inside the loop.
        FinderSet best = null;
        double bestScore = Integer.MAX_VALUE;

        // Each seed finder centre is shifted by the region origin and scaled, e.g. centre (110,
        // 60) with origin (100, 50) and scale 3 maps to (30, 30).
        FloatPoint a = new FloatPoint((seed.topLeft.transform.center.getX() - region.getX()) * scale, (seed.topLeft.transform.center.getY() - region.getY()) * scale);
        FloatPoint b = new FloatPoint((seed.bottomLeft.transform.center.getX() - region.getX()) * scale, (seed.bottomLeft.transform.center.getY() - region.getY()) * scale);
        FloatPoint c = new FloatPoint((seed.topRight.transform.center.getX() - region.getX()) * scale, (seed.topRight.transform.center.getY() - region.getY()) * scale);

        if (invert) {
            a.setX(region.getWidth() - a.getX());
            FloatPoint temp = b.copy();
            b = c.copy();
            b.setX(region.getWidth() - b.getX());
            c = temp;
            c.setX(region.getWidth() - b.getX());
        }

        for (int i = 0; i < triangles.size(); i++) {
            // The score is the sum of the three finder-centre distances, so a candidate must match
            // all three corners, not just one.
            double score = GeometryUtil.distance(triangles.get(i).topLeft.transform.center, a)
                    + GeometryUtil.distance(triangles.get(i).bottomLeft.transform.center, b)
                    + GeometryUtil.distance(triangles.get(i).topRight.transform.center, c);

            if (score < bestScore) {
                bestScore = score;
                best = triangles.get(i);
            }
        }

        // A best total distance above 50 scaled pixels counts as no match.
        if (bestScore > 50)
            return null;

        return best;
    }

	/*
	 * Swaps the top-right and bottom-left finders and decodes again.
	 */
    protected static QrVersionInfo decodeMirrored(FinderSet seed, ByteBitmap image, DecodeOptions options) {
        // Swapping top-right and bottom-left on the new set flips the assumed orientation of the
        // symbol; the seed object's own fields are not reassigned.
        FinderSet refined = new FinderSet(seed);
        DetectionState swap = refined.topRight;
        refined.topRight = refined.bottomLeft;
        refined.bottomLeft = swap;

        GenericList2<FinderSet> grouped = new GenericList2<FinderSet>();
        grouped.add(refined);

        // refineAll takes a list, so the single swapped set is wrapped in one before being
        // refined.
        MarkerLocator.refineAll(grouped, image, image, options.helper);
        return decodeBasic(refined, image, options.helper);
    }

	/*
	 * Runs the QR decode paths in turn; returns null on failure or on any runtime error.
	 */
    protected static QrVersionInfo decodeSafely(FinderSet seed, ByteBitmap image, DecodeOptions options) {
        try {
            QrVersionInfo result = null;

            // Paths run in order: finder-only, alternate, upscaled crop when smallDimension is
            // set, swapped finders, then the mirrored-flag path when fastMode is set; each runs
            // only while no result exists.
            options.helper.test(true);
            if (result == null) {
                result = decodeFinderOnly(seed, image, options.helper);
            }

            options.helper.test(true);
            if (result == null) {
                result = decodeAlternate(seed, image, options.helper);
            }

            options.helper.test(true);
            if (result == null && options.smallDimension) {
                result = decodeRotated(seed, image, options);
            }

            options.helper.test(true);
            if (result == null) {
                result = decodeMirrored(seed, image, options);
            }

            options.helper.test(true);
            if (result == null && options.fastMode) {
                result = decodeInverted(seed, image, options.helper);
            }

            if (result == null)
                return null;

            // Whichever path succeeded, the reported corners come from the seed's alignment
            // points, which keeps results from the upscaled crop in source image coordinates.
            result.topLeft = GeometryUtil.toIntPoint(seed.alignmentTopLeft);
            result.topRight = GeometryUtil.toIntPoint(seed.alignmentTopRight);
            result.bottomLeft = GeometryUtil.toIntPoint(seed.alignmentBottomLeft);
            result.bottomRight = GeometryUtil.toIntPoint(seed.alignmentBottomRight);
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

	/*
	 * Decodes a Micro QR detection, refining its corners before the second attempt.
	 */
    protected static MicroVersionInfo decodeMatrix(DetectorResult seed, ByteBitmap image, BoolCheck timeGuard) {

        MicroVersionInfo result = null;

        timeGuard.test(true);
        // Both Micro QR decoders are tried on the detection as given before any corner refinement.
        result = MicroQrDecoder.decodeHybrid(seed, seed.versionInfo, image);
        if (result != null)
            return result;

        timeGuard.test(true);
        result = MicroQrDecoder.decodeFromMatrix(seed, seed.versionInfo, image);
        if (result != null)
            return result;
        timeGuard.test(true);
        // refineQuad is given seed itself, so any change it makes is what the two retries and
        // decodeCandidate's corner read see.
        BarcodeDetector.refineQuad(seed, image);
        timeGuard.test(true);
        result = MicroQrDecoder.decodeHybrid(seed, seed.versionInfo, image);
        if (result != null)
            return result;

        timeGuard.test(true);
        return MicroQrDecoder.decodeFromMatrix(seed, seed.versionInfo, image);
    }

	/*
	 * Decodes a rectangular Micro QR detection.
	 */
    protected static RectMicroQrSpec decodeLinear(DetectionResult seed, ByteBitmap image, BoolCheck timeGuard) {
        timeGuard.test(true);
        // Tries straight, fallback and alternate expansion in that order, all with the detection's
        // own format info; the first non-null result is returned.
        RectMicroQrSpec result = RegionExpander.decodeStraight(seed, seed.formatInfo, image);
        if (result != null)
            return result;

        timeGuard.test(true);
        result = RegionExpander.decodeWithFallback(seed, seed.formatInfo, image);
        if (result != null)
            return result;
        timeGuard.test(true);
        return RegionExpander.decodeAlternate(seed, seed.formatInfo, image);
    }

	/*
	 * Detects and decodes a Micro QR symbol around a candidate; null on failure.
	 */
    protected static MicroVersionInfo decodeCandidate(DetectionState candidate, ByteBitmap image, BoolCheck timeGuard) {
        try {
            timeGuard.test(true);
            // A null detection means no Micro QR structure was found around the candidate.
            DetectorResult detectResult = QrDetector.detect(candidate, image, timeGuard);
            if (detectResult == null)
                return null;

            timeGuard.test(true);
            MicroVersionInfo result = decodeMatrix(detectResult, image, timeGuard);
            if (result == null)
                return null;

            result.topLeft = GeometryUtil.toIntPoint(detectResult.topLeft);
            result.topRight = GeometryUtil.toIntPoint(detectResult.topRight);
            result.bottomLeft = GeometryUtil.toIntPoint(detectResult.bottomLeft);
            // The fourth corner is taken from the detection's alignment point rather than a
            // bottom-right field.
            result.bottomRight = GeometryUtil.toIntPoint(detectResult.alignmentPoint);
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

	/*
	 * Detects and decodes a rectangular Micro QR symbol around a candidate; null on failure.
	 */
    protected static RectMicroQrSpec decodeLinearCandidate(DetectionState candidate, ByteBitmap image, BoolCheck timeGuard) {
        try {

            timeGuard.test(true);
            DetectionResult detectResult = MicroQrDetector.detect2(candidate, image, timeGuard);
            if (detectResult == null)
                return null;

            // The path is refined before decoding, and the corners reported below are read from
            // the same detectResult afterwards.
            BarcodeDetector.refinePath(detectResult, image);

            timeGuard.test(true);
            RectMicroQrSpec result = decodeLinear(detectResult, image, timeGuard);
            if (result == null)
                return null;

            result.topLeft = GeometryUtil.toIntPoint(detectResult.topLeft);
            result.topRight = GeometryUtil.toIntPoint(detectResult.topRight);
            result.bottomLeft = GeometryUtil.toIntPoint(detectResult.bottomLeft);
            result.bottomRight = GeometryUtil.toIntPoint(detectResult.bottomRight);
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

	/*
	 * Copies the candidates; with takeInverted set, only those that carry a matrix.
	 */
    protected static List<DetectionState> copyCandidates(List<DetectionState> source, boolean takeInverted) {
        List<DetectionState> result = new ArrayList<DetectionState>();

        for (int index = 0; index < source.size(); index++) {
            // With takeInverted set, candidates without a matrix are skipped. Kept entries are
            // copied, so later removal from the result never touches source.
            if (takeInverted && source.get(index).matrix == null)
                continue;

            result.add(new DetectionState(source.get(index)));
        }
        return result;
    }

	/*
	 * Removes candidates lying within the given distance of the reference.
	 */
    protected static void removeNearby(List<DetectionState> candidates, DetectionState reference, double distance) {
        int index = 0;
        while (index < candidates.size()) {
            // Inclusive test: a candidate exactly distance away, e.g. 3 pixels with distance 3, is
            // removed.
            if (GeometryUtil.distance(candidates.get(index).transform.center, reference.transform.center) <= distance) {
                candidates.remove(index);
            } else {
                // The index only advances when nothing was removed, because removal shifts the
                // next element into the current slot.
                index++;
            }
        }
    }

	/*
	 * Removes candidates close to any of the three finders of the reference.
	 */
    protected static void removeNeighbours(List<DetectionState> candidates, FinderSet reference) {
        // Each of the three finders clears candidates within 3 pixels of its centre, so another
        // decoder does not reuse a finder of an already decoded QR symbol.
        double distance = 3;

        removeNearby(candidates, reference.topLeft, distance);
        removeNearby(candidates, reference.topRight, distance);
        removeNearby(candidates, reference.bottomLeft, distance);
    }

	/*
	 * Drops mirrored symbols whose bounds intersect those of an earlier symbol.
	 */
    public static List<QrSymbolInfo> filterDuplicates(List<QrSymbolInfo> symbols, BoolCheck timeGuard) {
        List<QrSymbolInfo> result = new ArrayList<QrSymbolInfo>();

        // Bounding rectangles are built once up front so the pairwise checks below do not rebuild
        // them.
        List<IntRect> rects = new ArrayList<IntRect>(symbols.size());
        for (int i = 0; i < symbols.size(); i++) {
            QrSymbolInfo symbol = symbols.get(i);
            IntRect rect = new PointBounds(Arrays.asList(symbol.topLeft, symbol.bottomRight, symbol.topRight, symbol.bottomLeft)).toRect();
            rects.add(rect.copy());
        }

        for (int i = 0; i < symbols.size(); i++) {
            timeGuard.test(true);
            QrSymbolInfo current = symbols.get(i);

            if (current.mirrored) {
                IntRect rect = rects.get(i).copy();

                boolean include = true;
                // Compared against every earlier symbol, including earlier ones that were
                // themselves dropped, so input order matters: a mirrored symbol listed after an
                // overlapping normal one is dropped, but listed before it both are kept.
                for (int j = 0; j < i; j++) {
                    if (rect.intersects(rects.get(j).copy())) {
                        include = false;
                        break;
                    }
                }

                if (include)
                    result.add(current);
            } else {
                // Symbols without the mirrored flag are always kept.
                result.add(current);
            }
        }

        return result;
    }

	/*
	 * Runs the QR, Micro QR and rectangular Micro QR decoders requested by the options.
	 */
    protected static List<QrSymbolInfo> decodeAllTypes(ByteBitmap image, List<DetectionState> candidates, DecodeOptions options, int[] expectedCount) {
        options.helper.test(true);
        List<QrSymbolInfo> result = new ArrayList<QrSymbolInfo>();

        ByteBitmap inverted = null;
        // An inverted copy of the image is made at most once, and only when some candidate is
        // flagged inverted; otherwise it stays null.
        for (int index = 0; index < candidates.size(); index++) {
            if (candidates.get(index).inverted) {
                inverted = BitmapUtils.invert(image);
                break;
            }
        }

        List<DetectionState> microCandidates = null;
        List<DetectionState> rectMicroCandidates = null;

        if (options.decodeType.containsAny(DecodeType.MICRO_QR)) {
            // Separate copies mean QR decoding can remove entries from the Micro QR and
            // rectangular lists without touching each other or the caller's list; a list stays
            // null when its type is not requested.
            microCandidates = copyCandidates(candidates, true);
        }

        if (options.decodeType.containsAny(DecodeType.RECT_MICRO_QR)) {
            rectMicroCandidates = copyCandidates(candidates, true);
        }

        if (options.decodeType.containsAny(DecodeType.QR, DecodeType.GS_1_QR, DecodeType.HIBCQRPAS, DecodeType.HIBCQRLIC)) {
            options.helper.test(true);
            GenericList2<FinderSet> triangles = MarkerLocator.detectBarcodeTriangles(candidates, image, inverted, options, expectedCount);

            options.helper.test(true);
            // Micro QR candidates are passed as the list to prune and rectangular ones as
            // partners, so a QR success removes nearby candidates from both.
            List<QrVersionInfo> qrSymbols = new ParallelQrDecoder(microCandidates, rectMicroCandidates, image, inverted, triangles, options).collectResults();
            for (int index = 0; index < qrSymbols.size(); index++) {
                result.add(qrSymbols.get(index));
            }
        }

        if (options.decodeType.containsAny(DecodeType.MICRO_QR)) {
            options.helper.test(true);
            // Built only after the QR decoder's results are collected, so it sees the pruned Micro
            // QR list; its successes prune the rectangular list in turn.
            List<MicroVersionInfo> microSymbols = new ParallelMatrixDecoder(microCandidates, rectMicroCandidates, image, inverted, options.helper).collectResults();
            for (int index = 0; index < microSymbols.size(); index++) {
                result.add(microSymbols.get(index));
            }
        }

        if (options.decodeType.containsAny(DecodeType.RECT_MICRO_QR)) {
            options.helper.test(true);
            // Runs last, over whatever rectangular candidates the QR and Micro QR passes left.
            List<RectMicroQrSpec> rectMicroCodes = new ParallelLinearDecoder(rectMicroCandidates, image, inverted, options.helper).collectResults();
            for (int index = 0; index < rectMicroCodes.size(); index++) {
                result.add(rectMicroCodes.get(index));
            }
        }

        return result;
    }

	/*
	 * Locates candidates in the image and decodes them.
	 */
    public static List<QrSymbolInfo> decodeImage(ByteBitmap image, DecodeOptions options, int[] expectedCount) {
        options.helper.test(true);
        List<QrSymbolInfo> result = new ArrayList<QrSymbolInfo>();

        // Stage 1: collect decode candidates up front.
        List<DetectionState> candidates = new BarcodeLocator(image, options).detect();

        options.helper.test(true);
        // Reset before decoding so detectBarcodeTriangles starts the count from zero for this
        // image.
        expectedCount[0] = 0;

        // Stage 2: run the decode families over the collected candidates.
        result.addAll(decodeAllTypes(image, candidates, options, expectedCount));

        options.helper.test(true);
        return result;
    }

	/*
	 * Maps the corner points of every result back with the given offset and cell size.
	 */
    public static void translateResults(List<QrSymbolInfo> results, int offsetX, int offsetY, int cellSize) {
        for (int index = 0; index < results.size(); index++) {
            QrSymbolInfo result = results.get(index);

            // Each of the four corners is mapped in place on the existing result objects; the list
            // itself is not replaced.
            result.topLeft = GeometryUtils.translate(result.topLeft, offsetX, offsetY, cellSize);
            result.topRight = GeometryUtils.translate(result.topRight, offsetX, offsetY, cellSize);
            result.bottomLeft = GeometryUtils.translate(result.bottomLeft, offsetX, offsetY, cellSize);
            result.bottomRight = GeometryUtils.translate(result.bottomRight, offsetX, offsetY, cellSize);
        }
    }

    /**
     * Decodes rectangular Micro QR candidates in parallel; collectResults must be the entry point
     * because it creates the shared results list that execute appends to.
     */
    private static class ParallelLinearDecoder implements ItemTask {

        /**
         * Shared by all workers and only appended to under the work item's lock.
         */
        private List<RectMicroQrSpec> results;
        private final List<DetectionState> candidates;
        private final ByteBitmap primaryMatrix;
        private final ByteBitmap secondaryMatrix;
        private final BoolCheck monitor;

        public ParallelLinearDecoder(List<DetectionState> candidates, ByteBitmap primaryMatrix, ByteBitmap secondaryMatrix,
                BoolCheck monitor) {
            this.candidates = candidates;
            this.primaryMatrix = primaryMatrix;
            this.secondaryMatrix = secondaryMatrix;
            this.monitor = monitor;
        }

        @Override
        public void execute(WorkItem workItem) {
            List<RectMicroQrSpec> localResults = new ArrayList<RectMicroQrSpec>();

            // Each worker takes a stride of candidates, e.g. with 3 workers the one at index 1
            // handles candidates 1, 4, 7 and so on.
            for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
                RectMicroQrSpec result = decodeLinearCandidate(candidates.get(i), candidates.get(i).inverted ? secondaryMatrix : primaryMatrix, monitor);
                if (result != null)
                    localResults.add(result);
            }

            // Results are gathered locally and merged once under the lock, so the final order
            // follows which worker merges first, not candidate order.
            synchronized (workItem.lock) {
                results.addAll(localResults);
            }
        }

        public List<RectMicroQrSpec> collectResults() {
            results = new ArrayList<RectMicroQrSpec>();
            // With no candidates the runner is not started and an empty list is returned.
            if (candidates.size() <= 0)
                return results;

            monitor.test(true);
            ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);

            monitor.test(true);
            return results;
        }
    }

    /**
     * Decodes Micro QR candidates in parallel and prunes the rectangular partner list around each
     * success.
     */
    private static class ParallelMatrixDecoder implements ItemTask {

        private final List<DetectionState> candidates;
        private final ByteBitmap matrix;
        private final ByteBitmap secondaryMatrix;
        private final BoolCheck monitor;
        private List<MicroVersionInfo> results;
        /**
         * The rectangular candidate list, which may be null when that type was not requested;
         * other workers can modify it, hence the lock around removal.
         */
        private final List<DetectionState> partners;

        public ParallelMatrixDecoder(List<DetectionState> candidates, List<DetectionState> partners, ByteBitmap matrix,
                ByteBitmap secondaryMatrix, BoolCheck monitor) {
            this.candidates = candidates;
            this.partners = partners;
            this.matrix = matrix;
            this.secondaryMatrix = secondaryMatrix;
            this.monitor = monitor;
        }

        @Override
        public void execute(WorkItem workItem) {
            List<MicroVersionInfo> localResults = new ArrayList<MicroVersionInfo>();

            for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
                MicroVersionInfo result = decodeCandidate(candidates.get(i), candidates.get(i).inverted ? secondaryMatrix : matrix, monitor);
                if (result == null)
                    continue;

                localResults.add(result);

                if (partners == null)
                    continue;

                synchronized (workItem.lock) {
                    // Candidates within 3 pixels of a decoded Micro QR candidate are removed so
                    // the rectangular decoder does not reuse them.
                    removeNearby(partners, candidates.get(i), 3);
                }
            }

            synchronized (workItem.lock) {
                results.addAll(localResults);
            }
        }

        public List<MicroVersionInfo> collectResults() {
            results = new ArrayList<MicroVersionInfo>();
            if (candidates.size() <= 0)
                return results;

            monitor.test(true);
            ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);

            monitor.test(true);
            return results;
        }
    }

    /**
     * Decodes QR finder sets in parallel; each success prunes both the Micro QR and rectangular
     * candidate lists.
     */
    private static class ParallelQrDecoder implements ItemTask {

        /**
         * The finder sets to decode; the stride loop runs over these, not over the candidate
         * lists.
         */
        private final List<FinderSet> regions;
        private final List<DetectionState> candidates;
        private final ByteBitmap matrix;
        private List<QrVersionInfo> results;
        private final DecodeOptions options;
        private final List<DetectionState> partners;
        private final ByteBitmap secondaryMatrix;

        public ParallelQrDecoder(List<DetectionState> candidates, List<DetectionState> partners, ByteBitmap matrix,
                ByteBitmap secondaryMatrix, List<FinderSet> regions, DecodeOptions options) {
            this.candidates = candidates;
            this.partners = partners;
            this.matrix = matrix;
            this.secondaryMatrix = secondaryMatrix;
            this.regions = regions;
            this.options = options;
        }

        @Override
        public void execute(WorkItem workItem) {
            List<QrVersionInfo> localResults = new ArrayList<QrVersionInfo>();

            for (int i = workItem.index; i < regions.size(); i += workItem.count) {
                // A finder set flagged mirrored is decoded against the secondary bitmap, the
                // inverted image built in decodeAllTypes.
                QrVersionInfo result = decodeSafely(regions.get(i), regions.get(i).mirrored ? secondaryMatrix : matrix, options);
                if (result == null)
                    continue;

                localResults.add(result);

                if (candidates != null) {
                    // Both candidate lists are shared by all workers, so removal is done under the
                    // lock.
                    synchronized (workItem.lock) {
                        removeNeighbours(candidates, regions.get(i));
                    }
                }

                if (partners == null)
                    continue;

                synchronized (workItem.lock) {
                    removeNeighbours(partners, regions.get(i));
                }
            }

            synchronized (workItem.lock) {
                results.addAll(localResults);
            }
        }

        public List<QrVersionInfo> collectResults() {
            results = new ArrayList<QrVersionInfo>();
            // With no finder sets the runner is not started and an empty list is returned.
            if (regions.size() <= 0)
                return results;

            options.helper.test(true);
            ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);

            options.helper.test(true);
            return results;
        }
    }
}
