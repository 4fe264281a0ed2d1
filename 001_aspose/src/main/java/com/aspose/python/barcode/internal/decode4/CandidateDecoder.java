/*
 * Finds and decodes PDF417 symbols in a grayscale byte bitmap. decodeAll detects scan results once
 * and feeds them to two passes. The first pass uses decodeSimple and findPairs with a fixed
 * reader. The second uses decodeGrouped, findStrictPairs and a longer chain of fallback readers.
 * Each pass reads paired regions first, then tries the starts left over without a decoded pair.
 * Each reader builds a ScanSummary grid and runs strategy objects that keep any earlier success or
 * else decode and error-correct a codeword matrix; ResultFilter then clusters and deduplicates the
 * combined results. test(true) is called on the check in options.bitmapFactory between most steps,
 * and each pass builds its inverted image at most once and shares it between its two loops.
 */
package com.aspose.python.barcode.internal.decode4;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.decoder2.CodewordMatrix;
import com.aspose.python.barcode.internal.decoder2.ErrorCorrection;
import com.aspose.python.barcode.internal.decoder2.Pdf417Config;
import com.aspose.python.barcode.internal.decoder2.Pdf417Scanner;
import com.aspose.python.barcode.internal.decoder2.PatternDetector;
import com.aspose.python.barcode.internal.decoder2.ScanDecoder;
import com.aspose.python.barcode.internal.detection.DetectionResult;
import com.aspose.python.barcode.internal.detection.Detector;
import com.aspose.python.barcode.internal.detection.Transforms;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.QuadClusterer;
import com.aspose.python.barcode.internal.geometry2.Refiner;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.pairing.PairFinder;
import com.aspose.python.barcode.internal.pairing.ScanDispatcher;
import com.aspose.python.barcode.internal.pairing.UnionPair;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan2.ScanLineDetector;
import com.aspose.python.barcode.internal.scan2.ScanState;
import com.aspose.python.barcode.internal.scan2.ScanSummary;
import com.aspose.python.barcode.internal.scan2.StripDetector;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static entry points and nested helper types with no instance state, so each call
 * depends only on its arguments and the options.
 */
class CandidateDecoder {

    /**
     * Both passes get the same scanPairs list, so the second pass sees the original scan results
     * rather than anything the first pass produced. Their results are concatenated, first pass
     * first, and only filterResults removes overlaps, so a symbol read by both passes reaches the
     * filter twice.
     */
    public static List<Pdf417Candidate> decodeAll(ByteBitmap image, ReadOptions options) {
        List<Pdf417Candidate> allResults = new ArrayList<Pdf417Candidate>();
        BoolCheck timer = options.bitmapFactory;
        timer.test(true);
        List<ScanResult> scanPairs = ScanDispatcher.detectResults(image, options);
        timer.test(true);
        List<Pdf417Candidate> pass1 = scanFirstPass(image, scanPairs, options);
        allResults.addAll(pass1);
        timer.test(true);
        List<Pdf417Candidate> pass2 = scanSecondPass(image, scanPairs, options);
        allResults.addAll(pass2);
        timer.test(true);
        return filterResults(allResults, options.bitmapFactory);
    }

    /**
     * Retypes the list for QuadClusterer, which gets a ResultFilter as its refiner and a third
     * argument of 0.0, then casts the clusters back; every element must be a Pdf417Candidate or
     * toFrameList throws ClassCastException.
     */
    public static List<Pdf417Candidate> filterResults(List<Pdf417Candidate> candidates, BoolCheck timer) {
        List<Candidate> clusters = QuadClusterer.cluster(ResultFilter.toResultList(candidates), new ResultFilter(), 0.0D, timer);
        return ResultFilter.toFrameList(clusters);
    }

    /**
     * decodeSimple gets a fresh FalseCheck instead of the options check, while pair finding uses
     * the options check; starts and stops come from the same refined list and go unchanged to
     * decodeFromRegions.
     */
    protected static List<Pdf417Candidate> scanFirstPass(ByteBitmap image,
                                                         List<ScanResult> scanResults,
                                                         ReadOptions options) {
        options.bitmapFactory.test(true);
        List<DecodeResult> refined = ScanDispatcher.decodeSimple(image, scanResults, new FalseCheck());
        // selectTypeOne results become the start list the second stage falls back to;
        // selectTypeTen results are used only as the stop list for pattern detection.
        GenericList2<DecodeResult> starts = ScanDispatcher.selectTypeOne(refined);
        GenericList2<DecodeResult> stops = ScanDispatcher.selectTypeTen(refined);
        options.bitmapFactory.test(true);
        List<UnionPair> pairs = PairFinder.findPairs(refined, options.bitmapFactory);
        return decodeFromRegions(image, options, starts, stops, pairs);
    }

    /**
     * Same shape as scanFirstPass, but with decodeGrouped and findStrictPairs, and it hands the
     * pairs to the longer reader chain in decodeFromRegionsFallback.
     */
    protected static List<Pdf417Candidate> scanSecondPass(ByteBitmap image,
                                                          List<ScanResult> scanResults,
                                                          ReadOptions options) {
        options.bitmapFactory.test(true);
        List<DecodeResult> strictCandidates = ScanDispatcher.decodeGrouped(image, scanResults, options.bitmapFactory);
        GenericList2<DecodeResult> starts = ScanDispatcher.selectTypeOne(strictCandidates);
        GenericList2<DecodeResult> stops = ScanDispatcher.selectTypeTen(strictCandidates);
        options.bitmapFactory.test(true);
        List<UnionPair> pairs = PairFinder.findStrictPairs(strictCandidates, options.bitmapFactory);
        return decodeFromRegionsFallback(image, options, starts, stops, pairs);
    }

    /**
     * Works in two stages. First, every pair is read as a full symbol, and the starts of each pair
     * that decodes are removed from unused. Then, when compactPdf417 is set, each remaining start
     * is matched to a stop by pattern detection and read in non-full mode. A start consumed in the
     * first stage is never retried, but the starts of a failed pair are.
     */
    protected static List<Pdf417Candidate> decodeFromRegions(ByteBitmap image,
                                                             ReadOptions options,
                                                             List<DecodeResult> starts,
                                                             List<DecodeResult> stops,
                                                             List<UnionPair> pairs) {
        options.bitmapFactory.test(true);
        List<Pdf417Candidate> results = new ArrayList<Pdf417Candidate>();
        // Copied from starts. excludeUsed replaces this reference with filtered copies, so the
        // caller's starts list is never changed.
        List<DecodeResult> unused = new ArrayList<DecodeResult>(starts);
        // Stays null until the first reversed pair or valid start needs it; the same inverted
        // bitmap then serves both loops of this call.
        ByteBitmap invertedCache = null;
        if (options.pdf417Enabled) {
            for (int i = 0; i < pairs.size(); i++) {
                options.bitmapFactory.test(true);
                UnionPair current = pairs.get(i);
                // Reversed regions are read from the inverted image, which is built once on demand
                if (current.reversed) {
                    if (invertedCache == null) invertedCache = BitmapUtils.invert(image);
                }
                ByteBitmap workingImage = current.reversed ? invertedCache : image;

                DetectionResult gridCrop = null;
                // Detection can give null; decodeWithVersion returns null at once in that case, so
                // the pair just produces nothing.
                gridCrop = Detector.detect(workingImage, current, options.bitmapFactory);

                // A null format makes decodeWithVersion detect the format itself, and true selects
                // full mode for the grid width check.
                Pdf417Candidate attempt = decodeWithVersion(gridCrop, null, true, options);
                if (attempt != null) {
                    results.add(attempt);
                    // Only a pair that decodes removes its startUnions; the starts of failed pairs
                    // stay available for the second stage.
                    unused = excludeUsed(unused, current);
                }
            }
        }
        if (options.compactPdf417) {
            for (int j = 0; j < unused.size(); j++) {
                options.bitmapFactory.test(true);
                Pair<DetectionResult, Pdf417Config> gridMeta = null;
                DecodeResult candidate = unused.get(j);
                // valid picks the inverted image for this start, just as reversed does for pairs.
                if (candidate.valid) {
                    if (invertedCache == null) invertedCache = BitmapUtils.invert(image);
                }
                ByteBitmap working = candidate.valid ? invertedCache : image;
                // The fully qualified name is required because the single-type import of
                // decoder2.PatternDetector shadows this package's class of the same name. Plain
                // PatternDetector elsewhere in this file means the decoder2 class.
                gridMeta = com.aspose.python.barcode.internal.decode4.PatternDetector.detect(working, candidate, stops, options.bitmapFactory);
                if (null != gridMeta) {
                    // The format comes from pattern detection here, so decodeWithVersion skips its
                    // own format detection; false selects non-full mode.
                    Pdf417Candidate attempt = decodeWithVersion(gridMeta.first, gridMeta.second, false, options);
                    if (attempt != null) {
                        results.add(attempt);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Same two-stage shape as decodeFromRegions, but each pair tries up to four readers and stops
     * at the first non-null result: decodeAuto on the normal detection, decodeAutoAlternate on
     * detectDefault's detection, decodeWithBuffer when correctErrors is set, and
     * decodeBestCandidate when invertEnabled is set. The second stage also runs in low-quality
     * mode and tries decodeSingleCandidate before pattern detection.
     */
    protected static List<Pdf417Candidate> decodeFromRegionsFallback(ByteBitmap image,
                                                                     ReadOptions options,
                                                                     List<DecodeResult> starts,
                                                                     List<DecodeResult> stops,
                                                                     List<UnionPair> pairs) {
        options.bitmapFactory.test(true);
        List<Pdf417Candidate> results = new ArrayList<Pdf417Candidate>();
        List<DecodeResult> unused = new ArrayList<DecodeResult>(starts);
        ByteBitmap invertedCache = null;
        if (options.pdf417Enabled) {
            for (int i = 0; i < pairs.size(); i++) {
                options.bitmapFactory.test(true);
                UnionPair current = pairs.get(i);
                if (current.reversed) {
                    if (invertedCache == null) invertedCache = BitmapUtils.invert(image);
                }
                ByteBitmap working = current.reversed ? invertedCache : image;

                DetectionResult gridCrop = null;
                gridCrop = Detector.detect(working, current, options.bitmapFactory);
                Pdf417Candidate attempt = decodeAuto(gridCrop, options);
                // detectDefault runs only when decodeAuto fails, so its cost is paid just for
                // regions the first reader could not read.
                if (attempt == null) attempt = decodeAutoAlternate(Detector.detectDefault(working, current, options.bitmapFactory), options);
                // Both remaining fallbacks reuse gridCrop from Detector.detect, not the
                // detectDefault detection.
                if (attempt == null && options.correctErrors) attempt = decodeWithBuffer(gridCrop, options.bitmapFactory);
                if (attempt == null && options.invertEnabled) attempt = decodeBestCandidate(gridCrop, null, true, options);


                if (attempt != null) {
                    results.add(attempt);
                    // decodeBestCandidate always flags its result isReversed, so a pair read only
                    // by that reader keeps its starts and the second stage can try them again.
                    if (!attempt.isReversed) {
                        unused = excludeUsed(unused, current);
                    }
                }
            }
        }
        if (options.compactPdf417 || options.lowQualityMode) {
            for (int j = 0; j < unused.size(); j++) {
                options.bitmapFactory.test(true);
                DecodeResult candidate = unused.get(j);
                if (candidate.valid) {
                    if (invertedCache == null) invertedCache = BitmapUtils.invert(image);
                }
                ByteBitmap working = candidate.valid ? invertedCache : image;
                Pdf417Candidate attempt = null;
                // Needs no detection result: decodeSingleCandidate binarizes the chosen image and
                // finds its own search region from the start.
                attempt = decodeSingleCandidate(working, candidate, stops, options);
                if (attempt == null) {
                    Pair<DetectionResult, Pdf417Config> gridMeta = null;
                    gridMeta = com.aspose.python.barcode.internal.decode4.PatternDetector.detect(working, candidate, stops, options.bitmapFactory);
                    // Without a start/stop pairing nothing more can be tried for this start, so
                    // the loop moves on to the next one.
                    if (null == gridMeta) {
                        continue;
                    }
                    // Reads in non-full mode with the detected format, so any result is marked
                    // compact.
                    attempt = decodeWithFormat(gridMeta.first, gridMeta.second, options);
                    // The best-candidate reader also receives the detected format, so it skips
                    // format detection, and false keeps it in non-full mode.
                    if (attempt == null && options.invertEnabled)
                        attempt = decodeBestCandidate(gridMeta.first, gridMeta.second, false, options);
                }

                if (attempt != null) {
                    results.add(attempt);
                }
            }
        }
        return results;
    }

    /**
     * Reads one start without a detection result. A Sauvola-binarized copy and the start give a
     * search quad and a format, and validation scans that quad into a ScanSummary. Four strategies
     * then run in the order Row, Column, Reverse, Diagonal, and each returns any non-null
     * codewords it is given, so the first success is kept and later strategies do no work. A null
     * at detection, at validation or from all strategies gives null.
     */
    private static Pdf417Candidate decodeSingleCandidate(ByteBitmap image,
                                                         DecodeResult candidate,
                                                         List<DecodeResult> others,
                                                         ReadOptions opts) {
        opts.bitmapFactory.test(true);
        // Detection and validation both receive the gray image and this binary copy.
        ByteBitmap binaryImage = Thresholder2.sauvolaBinarize(image);
        opts.bitmapFactory.test(true);
        Pair<Quad, Pdf417Config> found = com.aspose.python.barcode.internal.decode4.PatternDetector.detectSingle(image, binaryImage, candidate, opts.bitmapFactory);
        if (found == null) return null;

        Quad searchRegion = found.first;
        Pdf417Config format = found.second;
        // Computed from the start's boundary before validation and passed both to validate and to
        // computeBounds.
        float unit = estimateModuleSize(candidate);
        opts.bitmapFactory.test(true);
        ScanSummary scan = com.aspose.python.barcode.internal.decode4.PatternDetector.validate(image, binaryImage, searchRegion, format, unit, opts);
        if (scan == null) return null;

        // Artificially feed synthesized row read summary
        ScanState synthetic = new ScanState();
        synthetic.hits = 0;
        synthetic.bits = searchRegion;
        // Inserting at index 0 puts the search quad before every validated state, and width is
        // raised by one alongside it. computeBounds then treats this quad's corners like those of
        // any other state.
        scan.states.add(0, synthetic);
        scan.width++;

        opts.bitmapFactory.test(true);
        List<Integer> codewords = null;
        codewords = new RowScanStrategy().refine(codewords, scan, format, opts.bitmapFactory);
        opts.bitmapFactory.test(true);
        codewords = new ColumnScanStrategy().refine(codewords, scan, format, opts.bitmapFactory);
        opts.bitmapFactory.test(true);
        codewords = new ReverseScanStrategy().refine(codewords, scan, format, opts.bitmapFactory);
        opts.bitmapFactory.test(true);
        codewords = new DiagonalScanStrategy().refine(codewords, scan, format, opts.bitmapFactory);
        // Null here means all four strategies failed.
        if (null == codewords) return null;

        opts.bitmapFactory.test(true);
        // scan.states now begins with the synthetic state, so it is never empty and the search
        // quad takes part in the line fit.
        Quad refinedBounds = computeBounds(candidate, scan.states, opts.lowQualityMode, unit);
        opts.bitmapFactory.test(true);
        Pdf417Candidate result = ErrorCorrection.decodeCodewords(codewords, refinedBounds, false);
        // Compact unless low-quality mode is on, whichever strategy succeeded.
        result.isCompact = !opts.lowQualityMode;
        return result;
    }

    /**
     * Returns the distance between the midpoints of the boundary's left and right edges, plus one.
     * Example: corners topLeft (10,20), topRight (40,20), bottomRight (40,40) and bottomLeft
     * (10,40) give midpoints (10,30) and (40,30), a distance of 30 and a result of 31.
     */
    private static float estimateModuleSize(DecodeResult rawRegion) {
        Quad region = rawRegion.boundary;
        FloatPoint leftMid = new FloatPoint(
                (region.topLeft.getX() + region.bottomLeft.getX()) / 2.0f,
                (region.topLeft.getY() + region.bottomLeft.getY()) / 2.0f);
        FloatPoint rightMid = new FloatPoint(
                (region.topRight.getX() + region.bottomRight.getX()) / 2.0f,
                (region.topRight.getY() + region.bottomRight.getY()) / 2.0f);
        return (float) GeometryUtil.distance(leftMid, rightMid) + 1.0f;
    }

    /**
     * Builds the refined quad from four lines. The left side is the start region's left edge and
     * the right side is the right edge of the last state's quad. The near and far sides run
     * parallel to the direction fitted through the state centroids, through the two ends of the
     * fitted extent. states must be non-empty, because its last element is read directly.
     */
    public static Quad computeBounds(DecodeResult region,
                                     List<ScanState> states,
                                     boolean lowQuality,
                                     float unit) {
        Quad regionBounds = region.boundary;
        // With the synthetic state at index 0, the last state is a validated one unless validation
        // produced none.
        Quad changed = states.get(states.size() - 1).bits;
        List<IntPoint> c = extractCorners(states);
        List<IntPoint> f = flattenPoints(states);
        Direction d = GeometryUtil.directionOf(c);
        // The line is fitted twice. First it uses the direction of the state centroids. Then it is
        // refitted across that direction through the first fit's start point, so that it spans
        // the symbol from its near side to its far side.
        FloatLine firstFit = GeometryUtil.projectExtent(d, f.toArray(new IntPoint[0]));
        FloatLine fittedLine = GeometryUtil.projectExtent(GeometryUtil.perpendicularAt(d.getAngle(), firstFit.start), f.toArray(new IntPoint[0]));
        FloatPoint topMid = GeometryUtil.midpoint(regionBounds.topLeft, regionBounds.topRight);
        boolean startIsNearer;
        // On a tie the start stays the near end, since only a strictly greater distance flips the
        // choice.
        if (GeometryUtil.distance(topMid, fittedLine.start) > GeometryUtil.distance(topMid, fittedLine.end)) {
            startIsNearer = false;
        } else {
            startIsNearer = true;
        }
        FloatPoint nearEnd;
        if (startIsNearer) {
            nearEnd = fittedLine.start.copy();
        } else {
            nearEnd = fittedLine.end.copy();
        }
        FloatPoint farEnd;
        if (startIsNearer) {
            farEnd = fittedLine.end.copy();
        } else {
            farEnd = fittedLine.start.copy();
        }
        // Both sides take d's angle and pass through the chosen ends, so nearSide is the one
        // closer to the midpoint of the start region's top edge.
        Direction nearSide = GeometryUtil.projectOnto(d.getAngle(), nearEnd);
        Direction farSide = GeometryUtil.projectOnto(d.getAngle(), farEnd);
        Direction leftSide = new Direction(regionBounds.topLeft, regionBounds.bottomLeft);
        Direction rightSide = new Direction(changed.topRight, changed.bottomRight);
        if (!lowQuality) {
            return GeometryUtil.quadFromLines(nearSide, rightSide, farSide, leftSide);
        } else {
            // In low-quality mode the right side is moved to a point searched along the fitted direction
            PointPair crossing = GeometryUtil.intersect(rightSide, d);
            // When the right edge and the fitted direction give no crossing, the unmoved right
            // side is used, the same as outside low-quality mode.
            if (crossing == null) return GeometryUtil.quadFromLines(nearSide, rightSide, farSide, leftSide);
            // The search starts from the crossing and is given twice unit (62 for a unit of 31)
            // and the top-edge midpoint. The right side then keeps its own angle but is moved to
            // pass through the point found.
            FloatPoint searched = GeometryUtil.searchPoint(d, unit * 2.0f, crossing.getPoint(), topMid, false);
            rightSide = GeometryUtil.projectOnto(rightSide.getAngle(), searched);
            return GeometryUtil.quadFromLines(nearSide, rightSide, farSide, leftSide);
        }
    }

    /**
     * Returns one point per state, in state order: the centroid of that state's quad corners,
     * rounded by getPixel. These points give the fitted direction in computeBounds.
     */
    private static List<IntPoint> extractCorners(List<ScanState> states) {
        List<IntPoint> result = new ArrayList<IntPoint>(states.size());
        for (int stateIndex = 0; stateIndex < states.size(); stateIndex++) {
            List<IntPoint> cornerList = new ArrayList<IntPoint>(states.get(stateIndex).bits.getCorners());
            result.add(GeometryUtil.centroid(cornerList).getPixel());
        }
        return result;
    }

    /**
     * Puts every corner of every state into one list, sized for four per state; computeBounds
     * projects these points to find the symbol's extent.
     */
    private static List<IntPoint> flattenPoints(List<ScanState> states) {
        List<IntPoint> result = new ArrayList<IntPoint>(states.size() * 4);
        for (int stateIndex = 0; stateIndex < states.size(); stateIndex++)
            result.addAll(states.get(stateIndex).bits.getCorners());
        return result;
    }

    /**
     * Builds a new list instead of removing in place. It keeps the original order and drops each
     * entry found in pair.startUnions by indexOf, so matching follows DecodeResult's equals, and
     * every copy of a matched entry is dropped. The calling loops iterate pairs, not this list, so
     * replacing it does not disturb their indexes.
     */
    protected static List<DecodeResult> excludeUsed(List<DecodeResult> all, UnionPair pair) {
        List<DecodeResult> remaining = new ArrayList<DecodeResult>();
        List<DecodeResult> toExclude = pair.startUnions;
        for (int i = 0; i < all.size(); i++) {
            DecodeResult candidate = all.get(i);
            if (toExclude.indexOf(candidate) < 0) {
                remaining.add(candidate);
            }
        }
        return remaining;
    }

    /**
     * Reads one detection in this order: scale it with the false flag, detect the format in the
     * given mode when none is supplied, check the format's limits, build the grid, then try the
     * Reverse, Column and Diagonal strategies. Any failure along the way returns null.
     */
    protected static Pdf417Candidate decodeWithVersion(DetectionResult detection,
                                                       Pdf417Config format,
                                                       boolean fullMode,
                                                       ReadOptions options) {
        if (null == detection) {
            return null;
        } else {
            options.bitmapFactory.test(true);
            List<Integer> codewords = null;
            // The parameter is replaced by its scaled form, so format detection, grid building and
            // the result's points all use the scaled detection.
            detection = Transforms.scaleDefault(detection, false);

            if (null == format) {
                format = PatternDetector.detect(detection, fullMode, options.bitmapFactory);
            }

            if (!isValidFormat(format)) {
                return null;
            } else {
                {
                    ScanSummary scan = buildSymbolGrid(detection, format, fullMode, options);
                    if (null != scan) {
                        codewords = new ReverseScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                        codewords = new ColumnScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                        codewords = new DiagonalScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                    }
                }
            }

            return null != codewords ? buildResult(detection, true, codewords) : null;
        }
    }

    /**
     * Tries three readings of one detection and returns the first success. First Row and Column
     * run on a grid from the flagged scaling. Next Reverse and Diagonal run, on a grid rebuilt
     * from the unflagged scaling when the original module size is below 2.0. Last the two grid
     * strategies work directly on the scaled detection. The format is detected once, in full mode,
     * and reused throughout.
     */
    protected static Pdf417Candidate decodeAuto(DetectionResult detection,
                                                ReadOptions options) {
        if (null == detection) {
            return null;
        } else {
            BoolCheck timer = options.bitmapFactory;
            timer.test(true);
            List<Integer> codewords = null;
            // Read before scaling, so the 2.0 threshold below applies to the unscaled detection.
            double moduleSize = detection.moduleSize;
            DetectionResult scaled = Transforms.scaleDefault(detection, true);
            Pdf417Config format = PatternDetector.detect(scaled, true, timer);
            if (null == format) return null;
            ScanSummary scan = buildSymbolGrid(scaled, format, true, options);
            if (null != scan) {
                codewords = new RowScanStrategy().refine(codewords, scan, format, timer);
                codewords = new ColumnScanStrategy().refine(codewords, scan, format, timer);
            }
            if (null != codewords) {
                return buildResult(scaled, true, codewords);
            }
            // Example: a module size of 2.0 (a 34-pixel codeword) keeps the grid. A 30-pixel
            // codeword gives about 1.76, so the grid is rebuilt from the unflagged scaling. At
            // 2.0 or more, Reverse and Diagonal run on the same grid that Row and Column already
            // failed on.
            if (moduleSize < 2.0) {
                scaled = Transforms.scaleDefault(detection, false);
                // If this rebuild fails, scan becomes null and Reverse and Diagonal are skipped,
                // leaving only the grid strategies.
                scan = buildSymbolGrid(scaled, format, true, options);
            }
            if (null != scan) {
                codewords = new ReverseScanStrategy().refine(codewords, scan, format, timer);
                codewords = new DiagonalScanStrategy().refine(codewords, scan, format, timer);
            }
            if (null != codewords) {
                return buildResult(scaled, true, codewords);
            }
            // When moduleSize was below 2.0, scaled now holds the unflagged scaling, so the grid
            // strategies and the returned result use it instead of the flagged one.
            List<Integer> primary = new PrimaryGridStrategy().refine(codewords, scaled, format, true, timer);
            // Given primary as its current codewords, this returns primary unchanged when that
            // succeeded, so fallback holds the result of whichever grid strategy first produced
            // codewords.
            List<Integer> fallback = new FallbackGridStrategy().refine(primary, scaled, format, true, timer);
            if (null != fallback) {
                return buildResult(scaled, true, fallback);
            }
            return null;
        }
    }

    /**
     * Builds its grid directly with ScanLineDetector and StripDetector.applyStripCount instead of
     * buildSymbolGrid, and tries only the Column strategy. Format detection and the result use the
     * detection scaled with false, while the scan lines are read from the unscaled detection.
     */
    protected static Pdf417Candidate decodeWithBuffer(DetectionResult detection,
                                                      BoolCheck timer) {
        if (null == detection) {
            return null;
        } else {
            timer.test(true);
            List<Integer> items = null;
            boolean mode = true;

            DetectionResult scaled = Transforms.scaleDefault(detection, false);
            Pdf417Config format = PatternDetector.detect(scaled, mode, timer);
            if (!isValidFormat(format)) {
                return null;
            } else {
                {
                    ScanSummary scan = ScanLineDetector.decodeScanLines(detection, format, mode, timer);
                    timer.test(true);
                    StripDetector.applyStripCount(scan, format, timer);
                    timer.test(true);
                    if (!ScanDecoder.isUniform(scan)) {
                        return null;
                    }
                    // mode is always true here, so the expected width is columnCount + 2. For
                    // example, 5 columns need a width of 7, and the height must equal rowCount
                    // exactly.
                    int expectedWidth = format.columnCount + 1;
                    if (mode) expectedWidth++;
                    if (scan.height != format.rowCount || scan.width != expectedWidth) return null;
                    if (null != scan) {
                        items = new ColumnScanStrategy().refine(items, scan, format, timer);
                    }
                }
            }

            return null != items ? buildResult(scaled, true, items) : null;
        }
    }

    /**
     * Reverse and Diagonal run first on a grid from the detection scaled with false. If they fail,
     * Column and Row run on a second grid built from the flagged scaling with the same format. In
     * both cases the result is built from the unflagged scaling.
     */
    protected static Pdf417Candidate decodeAutoAlternate(DetectionResult detection,
                                                         ReadOptions options) {
        if (null == detection) {
            return null;
        } else {
            BoolCheck timer = options.bitmapFactory;
            timer.test(true);
            List<Integer> codewords = null;
            DetectionResult scaled = Transforms.scaleDefault(detection, false);
            Pdf417Config format = PatternDetector.detect(scaled, true, timer);
            if (!isValidFormat(format)) {
                return null;
            } else {
                {
                    ScanSummary scan = buildSymbolGrid(scaled, format, true, options);
                    if (null != scan) {
                        codewords =
                                new ReverseScanStrategy().refine(codewords, scan, format, timer);
                        codewords =
                                new DiagonalScanStrategy().refine(codewords, scan, format, timer);
                    }
                    if (null != codewords) {
                        return buildResult(scaled, true, codewords);
                    }
                    ScanSummary scan2 = buildSymbolGrid(Transforms.scaleDefault(detection, true),
                            format,
                            true, options);
                    if (null != scan2) {
                        codewords =
                                new ColumnScanStrategy().refine(codewords, scan2, format, timer);
                        codewords =
                                new RowScanStrategy().refine(codewords, scan2, format, timer);
                    }
                }
            }

            return null != codewords ? buildResult(scaled, true, codewords) : null;
        }
    }

    /**
     * Does not stop at the first strategy that decodes. It collects the raw codeword matrix and
     * total score from the Column, Diagonal and Reverse strategies and keeps the highest score.
     * That matrix is decoded even when error correction fails. Any RuntimeException thrown along
     * the way is caught and becomes a null result.
     */
    protected static Pdf417Candidate decodeBestCandidate(DetectionResult detection,
                                                         Pdf417Config format,
                                                         boolean fullMode,
                                                         ReadOptions options) {
        try {
            if (null == detection) {
                return null;
            } else {
                options.bitmapFactory.test(true);
                List<Pair<List<Integer>, Float>> candidates = new ArrayList<Pair<List<Integer>, Float>>();
                DetectionResult scaled = Transforms.scaleDefault(detection, false);

                if (null == format) {
                    format = PatternDetector.detect(scaled, fullMode, options.bitmapFactory);
                }

                if (!isValidFormat(format)) {
                    return null;
                } else {
                    {
                        ScanSummary scan = buildSymbolGrid(scaled, format, fullMode, options);
                        if (null != scan) {
                            candidates.addAll(new ColumnScanStrategy().collectScores(scan,
                                    options.bitmapFactory));
                            candidates.addAll(new DiagonalScanStrategy().collectScores(scan, options.bitmapFactory));
                            candidates.addAll(new ReverseScanStrategy().collectScores(scan, options.bitmapFactory));
                        }
                    }
                }

                if (candidates.size() == 0) {
                    return null;
                } else {
                    // The comparison is strict, so on equal scores the earlier entry wins; entries
                    // come in the order Column, Diagonal, Reverse. Example: scores 0.7, 0.9 and
                    // 0.9 pick the Diagonal matrix.
                    Pair<List<Integer>, Float> highest = candidates.get(0);
                    for (int j = 0; j < candidates.size(); j++)
                        if (highest.second < candidates.get(j).second)
                            highest = candidates.get(j);

                    options.bitmapFactory.test(true);
                    List<Integer> words = highest.first;
                    // Passes a last argument of 1, where the strategy refine methods pass 2. If
                    // correction returns null, an uncorrected copy of the chosen matrix is decoded
                    // instead.
                    List<Integer> fixed = ErrorCorrection.correctErrors(words, format.securityLevel, 1);
                    if (null == fixed) {
                        fixed = new ArrayList<Integer>(words);
                    }
                    options.bitmapFactory.test(true);
                    // Unlike buildResult, this uses the unscaled detection's pointsA and passes
                    // true as the third argument.
                    Pdf417Candidate outcome = ErrorCorrection.decodeCodewords(fixed,
                            detection.pointsA, true);
                    // This flag makes decodeFromRegionsFallback keep the pair's starts. It also
                    // makes ResultFilter.refine drop this result whenever the list it receives
                    // holds any unflagged result.
                    outcome.isReversed = true;
                    outcome.isCompact = !fullMode;
                    return outcome;
                }
            }
        } catch (RuntimeException ignored) {
        }


        return null;
    }

    /**
     * Places the result using the detection's pointsA and sets isCompact to the opposite of
     * fullMode; null codewords give null.
     */
    protected static Pdf417Candidate buildResult(DetectionResult detection,
                                                 boolean fullMode,
                                                 List<Integer> codewords) {
        if (null == codewords) {
            return null;
        } else {
            Pdf417Candidate result = ErrorCorrection.decodeCodewords(codewords, detection.pointsA, false);
            result.isCompact = !fullMode;
            return result;
        }
    }

    /**
     * Accepts a security level of 0 to 8, 3 to 90 rows and 1 to 30 columns, all inclusive, which
     * are the PDF417 limits; a null format fails.
     */
    protected static boolean isValidFormat(Pdf417Config format) {
        if (null == format) {
            return false;
        } else {
            if (format.securityLevel < 0 || 8 < format.securityLevel) {
                return false;
            } else if (format.rowCount < 3 || 90 < format.rowCount) {
                return false;
            } else {
                return format.columnCount >= 1 && 30 >= format.columnCount;
            }
        }
    }

    /**
     * Accepts a decoded scan-line grid only if its width is columnCount + 1, plus one more in full
     * mode, and, after decode parameters are applied, it is uniform and its height equals
     * rowCount. Example: 4 columns need a width of 6 in full mode and 5 otherwise. The width is
     * checked before applyDecodeParams and the height after it.
     */
    protected static ScanSummary buildSymbolGrid(DetectionResult detection,
                                                 Pdf417Config format,
                                                 boolean fullMode,
                                                 ReadOptions options) {
        if (null == detection) {
            return null;
        } else {
            options.bitmapFactory.test(true);
            ScanSummary grid =
                    ScanLineDetector.decodeScanLines(detection, format, fullMode, options.bitmapFactory);
            int num = format.columnCount + 1;
            if (fullMode) {
                num++;
            }
            if (grid.width != num) {
                return null;
            }

            options.bitmapFactory.test(true);
            StripDetector.applyDecodeParams(grid, format, options);
            options.bitmapFactory.test(true);
            if (!ScanDecoder.isUniform(grid)) {
                return null;
            } else if (grid.height != format.rowCount) {
                return null;
            } else {
                // The accepted grid is marked flipped exactly when the format is compact.
                grid.flipped = format.compact;
                return grid;
            }
        }
    }

    /**
     * Runs the same sequence as decodeWithVersion (Reverse, Column, then Diagonal on a grid from
     * the unflagged scaling) but always in non-full mode, so any result is marked compact.
     */
    protected static Pdf417Candidate decodeWithFormat(DetectionResult detection,
                                                      Pdf417Config format,
                                                      ReadOptions options) {
        if (null == detection) {
            return null;
        } else {
            boolean test = false;
            options.bitmapFactory.test(true);
            List<Integer> codewords = null;
            detection = Transforms.scaleDefault(detection, false);
            if (null == format) {
                format = PatternDetector.detect(detection, test, options.bitmapFactory);
            }

            if (!isValidFormat(format)) {
                return null;
            } else {
                {
                    ScanSummary scan = buildSymbolGrid(detection, format, test, options);
                    if (null != scan) {
                        codewords =
                                new ReverseScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                        codewords =
                                new ColumnScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                        codewords =
                                new DiagonalScanStrategy().refine(codewords, scan, format, options.bitmapFactory);
                    }
                }
            }

            return null != codewords ? buildResult(detection, false, codewords) : null;
        }
    }


    /**
     * Orders candidates by quad area, smallest first. The raw Comparator casts both arguments, so
     * it works only on lists of Pdf417Candidate.
     */
    protected static class ResultComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            return compareFrames((Pdf417Candidate) first, (Pdf417Candidate) second);
        }

        public int compareFrames(Pdf417Candidate first, Pdf417Candidate second) {
            return DoubleUtils.compare(GeometryUtil.area(first.quad),
                    GeometryUtil.area(second.quad));
        }
    }

    /**
     * Refiner given to QuadClusterer. refine prefers unflagged results, deduplicating them by text
     * and overlap, and falls back to the flagged results untouched. The static converters only
     * retype lists between Candidate and Pdf417Candidate, keeping their order.
     */
    protected static class ResultFilter implements Refiner {
        @Override
        public List<Candidate> refine(List<Candidate> candidates) {
            return toResultList(partitionAndMerge(toFrameList(candidates)));
        }

        public static List<Candidate> toResultList(List<Pdf417Candidate> frames) {
            List<Candidate> result = new ArrayList<Candidate>();
            for (int i = 0; i < frames.size(); i++) {
                result.add(frames.get(i));
            }
            return result;
        }

        public static List<Pdf417Candidate> toFrameList(List<Candidate> candidates) {
            List<Pdf417Candidate> result = new ArrayList<Pdf417Candidate>();
            for (int i = 0; i < candidates.size(); i++) {
                result.add((Pdf417Candidate) candidates.get(i));
            }
            return result;
        }

        /**
         * Buckets candidates by exact text, then deduplicates each bucket by overlap, so
         * candidates with different text are never compared. Output order follows
         * lookup.getValues(), then area order within each bucket.
         */
        protected List<Pdf417Candidate> groupAndDedupe(List<Pdf417Candidate> candidates) {
            List<Pdf417Candidate> filtered = new ArrayList<Pdf417Candidate>();
            HashDictionary<String, GenericList2<Pdf417Candidate>> lookup =
                    new HashDictionary<String, GenericList2<Pdf417Candidate>>();
            for (int idx = 0; idx < candidates.size(); idx++) {
                Pdf417Candidate current = candidates.get(idx);
                // One-element array used as the out parameter of tryGetValue; it receives the
                // existing bucket when the text is already present.
                GenericList2<Pdf417Candidate>[] bucket = new GenericList2[]{null};
                boolean absent = !lookup.tryGetValue(current.text, bucket);
                GenericList2<Pdf417Candidate> bucketRef = bucket[0];
                if (absent) {
                    bucketRef = new GenericList2<Pdf417Candidate>();
                    lookup.add(current.text, bucketRef);
                }
                bucketRef.add(current);
            }
            GenericList2<GenericList2<Pdf417Candidate>> clusters =
                    new GenericList2<GenericList2<Pdf417Candidate>>(lookup.getValues());
            for (int gi = 0; gi < clusters.size(); gi++) {
                filtered.addAll(removeDuplicates(clusters.get(gi)));
            }
            return filtered;
        }

        /**
         * True when the candidate's quad intersects any accepted quad, with a third argument of
         * 0.0; an empty accepted list gives false.
         */
        protected boolean containsSimilar(Pdf417Candidate candidate, List<Pdf417Candidate> accepted) {
            for (int j = 0; j < accepted.size(); j++) {
                if (GeometryUtil.intersects(accepted.get(j).quad, candidate.quad, 0.0D)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Sorts the group in place by quad area, keeps the smallest, then adds each next candidate
         * that intersects none already kept. Example: areas 100, 150 and 400, where only the 150
         * overlaps the 100, keep 100 and 400. The group must not be empty; every bucket from
         * groupAndDedupe holds at least one entry.
         */
        protected List<Pdf417Candidate> removeDuplicates(List<Pdf417Candidate> group) {
            List<Pdf417Candidate> result = new ArrayList<Pdf417Candidate>();
            group.sort(new ResultComparator());
            result.add(group.get(0));

            for (int k = 1; k < group.size(); k++) {
                Pdf417Candidate current = group.get(k);
                if (!containsSimilar(current, result)) {
                    result.add(current);
                }
            }

            return result;
        }

        /**
         * Splits candidates by isReversed. If any unflagged candidate exists, only those are
         * returned, deduplicated, and every flagged one is dropped; otherwise the flagged ones are
         * returned as they are, without deduplication. Example: two unflagged and three flagged
         * give the deduplicated two. An empty input returns an empty list.
         */
        protected List<Pdf417Candidate> partitionAndMerge(List<Pdf417Candidate> candidates) {
            List<Pdf417Candidate> fwd = new ArrayList<Pdf417Candidate>();
            List<Pdf417Candidate> rev = new ArrayList<Pdf417Candidate>();
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).isReversed) {
                    rev.add(candidates.get(i));
                } else {
                    fwd.add(candidates.get(i));
                }
            }
            if (fwd.size() > 0 || rev.size() > 0) {
                if (0 < fwd.size()) {
                    return groupAndDedupe(fwd);
                }
                return rev;
            }
            return fwd;
        }
    }

    /**
     * Each ScanStrategy subclass differs only in the ScanDecoder method that turns the grid into a
     * codeword matrix; this one uses decodeInverted.
     */
    protected static class DiagonalScanStrategy extends ScanStrategy {
        @Override
        protected CodewordMatrix decodeMatrix(ScanSummary scan, BoolCheck timer) {
            return ScanDecoder.decodeInverted(scan, timer);
        }
    }

    /**
     * Uses decodeShrunk; every reader in this file that builds a ScanSummary grid includes this
     * strategy.
     */
    protected static class ColumnScanStrategy extends ScanStrategy {
        @Override
        protected CodewordMatrix decodeMatrix(ScanSummary scan, BoolCheck timer) {
            return ScanDecoder.decodeShrunk(scan, timer);
        }
    }

    /**
     * Uses decodePlain.
     */
    protected static class RowScanStrategy extends ScanStrategy {
        @Override
        protected CodewordMatrix decodeMatrix(ScanSummary scan, BoolCheck timer) {
            return ScanDecoder.decodePlain(scan, timer);
        }
    }

    /**
     * Uses decodeHistogram.
     */
    protected static class ReverseScanStrategy extends ScanStrategy {
        @Override
        protected CodewordMatrix decodeMatrix(ScanSummary scan, BoolCheck timer) {
            return ScanDecoder.decodeHistogram(scan, timer);
        }
    }

    /**
     * Grid strategies read the detection directly through Pdf417Scanner instead of a ScanSummary;
     * this one uses scanRows.
     */
    protected static class PrimaryGridStrategy extends GridScanStrategy {
        @Override
        protected CodewordMatrix evaluateGrid(DetectionResult detection,
                                              Pdf417Config format,
                                              boolean fullMode,
                                              BoolCheck timer) {
            return Pdf417Scanner.scanRows(detection, format, fullMode, timer);
        }
    }

    /**
     * Uses scanScaled. decodeAuto runs it after PrimaryGridStrategy, and it does real work only
     * when that strategy failed.
     */
    protected static class FallbackGridStrategy extends GridScanStrategy {
        @Override
        protected CodewordMatrix evaluateGrid(DetectionResult detection,
                                              Pdf417Config format,
                                              boolean fullMode,
                                              BoolCheck timer) {
            return Pdf417Scanner.scanScaled(detection, format, fullMode, timer);
        }
    }


    /**
     * Same chaining contract as ScanStrategy, but it evaluates a detection instead of a prepared
     * grid.
     */
    protected abstract static class GridScanStrategy {
        public List<Integer> refine(List<Integer> currentCodewords,
                                    DetectionResult detection,
                                    Pdf417Config format,
                                    boolean fullMode,
                                    BoolCheck timer) {
            return refine(currentCodewords, detection, format, fullMode, timer, null);
        }

        /**
         * Existing codewords are returned untouched, which lets callers chain strategies. A null
         * detection or format gives null. Otherwise the evaluated matrix is error-corrected with
         * the format's security level and a last argument of 2.
         */
        public List<Integer> refine(List<Integer> currentCodewords,
                                    DetectionResult detection,
                                    Pdf417Config format,
                                    boolean fullMode,
                                    BoolCheck timer,
                                    ByteBitmap mask) {
            if (null != currentCodewords) {
                return currentCodewords;
            } else if (null != detection && null != format) {
                timer.test(true);
                CodewordMatrix details = evaluateGrid(detection, format, fullMode, timer);
                GenericList2<Integer> matrix = CodewordMatrix.valuesOf(details);
                return null == matrix ? null : ErrorCorrection.correctErrors(matrix, format.securityLevel, 2);
            } else {
                return null;
            }
        }

        protected abstract CodewordMatrix evaluateGrid(DetectionResult detection,
                                                       Pdf417Config format,
                                                       boolean fullMode,
                                                       BoolCheck timer);

        /**
         * Returns null for a missing detection or format, an empty list when evaluation or value
         * extraction gives nothing, and otherwise one pair of the uncorrected matrix and its total
         * score.
         */
        public List<Pair<List<Integer>, Float>> collectGridScores(DetectionResult detection,
                                                                  Pdf417Config format,
                                                                  boolean fullMode,
                                                                  BoolCheck timer) {
            List<Pair<List<Integer>, Float>> scores = new ArrayList<Pair<List<Integer>, Float>>();
            if (null != detection && null != format) {
                timer.test(true);
                CodewordMatrix details = evaluateGrid(detection, format, fullMode, timer);
                if (null == details) {
                    return scores;
                } else {
                    GenericList2<Integer> matrix = CodewordMatrix.valuesOf(details);
                    if (null == matrix) {
                        return scores;
                    } else {
                        scores.add(new Pair<List<Integer>, Float>(matrix,
                                Float.valueOf(details.totalScore())));
                        return scores;
                    }
                }
            } else {
                return null;
            }
        }
    }


    /**
     * Base for the four grid readers: subclasses supply decodeMatrix, and refine and collectScores
     * wrap it with the shared null handling and error correction.
     */
    protected abstract static class ScanStrategy {
        protected abstract CodewordMatrix decodeMatrix(ScanSummary scan, BoolCheck timer);

        public List<Integer> refine(List<Integer> currentCodewords,
                                    ScanSummary scan,
                                    Pdf417Config format,
                                    BoolCheck timer) {
            return refine(currentCodewords, scan, format, timer, null);
        }

        /**
         * Non-null currentCodewords short-circuit, so in a chain such as Row, Column, Reverse,
         * Diagonal the strategies after the first success do no work. A null scan or format gives
         * null, and so does a matrix with no values. Otherwise the result is whatever
         * correctErrors returns, and a null from it lets the next strategy in the chain try.
         */
        public List<Integer> refine(List<Integer> currentCodewords,
                                    ScanSummary scan,
                                    Pdf417Config format,
                                    BoolCheck timer,
                                    ByteBitmap mask) {
            if (null != currentCodewords) {
                return currentCodewords;
            }

            if (null == scan || null == format) {
                return null;
            }
            timer.test(true);
            CodewordMatrix details = decodeMatrix(scan, timer);
            GenericList2<Integer> matrix = CodewordMatrix.valuesOf(details);
            if (null == matrix) {
                return null;
            }

            return ErrorCorrection.correctErrors(matrix, format.securityLevel, 2);
        }

        /**
         * Unlike refine, this skips error correction and reports the raw matrix with its
         * totalScore, for decodeBestCandidate to rank. A null scan gives null, and a failed decode
         * gives an empty list.
         */
        public List<Pair<List<Integer>, Float>> collectScores(ScanSummary scan, BoolCheck timer) {
            List<Pair<List<Integer>, Float>> scores = new ArrayList<Pair<List<Integer>, Float>>();
            if (null == scan) return null;

            timer.test(true);
            CodewordMatrix details = decodeMatrix(scan, timer);
            if (null == details) return scores;

            GenericList2<Integer> matrix = CodewordMatrix.valuesOf(details);
            if (null == matrix) {
                return scores;
            }
            scores.add(new Pair<List<Integer>, Float>(matrix, Float.valueOf(details.totalScore())));
            return scores;
        }
    }
}
