/*
 * Turns located barcode candidate lines into decoded side segments and ranks the results. For each
 * candidate, findCandidates runs several sampling tasks. buildCandidatePair samples a strip on the
 * left of the candidate and then one on the right, and each strip is grouped, filtered and matched
 * back to the candidate. Run widths are decoded into symbol values by a bounded search over
 * integer module widths. The processor's scanAction and targetIndex fields are overwritten before
 * each side is sampled, so CandidateTask gives each parallel worker its own copy of the processor.
 * Each of the two paired side segments, or a variant favoured by a quality rule, is returned as
 * one Candidate.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base for the segment processors built by createSegmentDecoders. Subclasses supply single and
 * multi segment decoding and byte validation, and they also set context, which buildCandidateList
 * and buildCandidatePair read.
 */
abstract class BaseProcessor extends ScanStrategy {
    protected BarcodeDecoderBase context;
    /**
     * Selects the branch in extractSegments: 0 for single, 1 or 2 for multi. buildCandidatePair
     * writes 1 before sampling the left side and 2 before the right, matching SegmentRole's
     * values.
     */
    protected int scanAction = 0;
    /**
     * Set by buildCandidatePair to the length code of the candidate being paired, and copied by
     * the copy constructor.
     */
    protected int targetIndex = -1;

    public BaseProcessor(DecodeOptions options) {
        super(options);
    }

    /**
     * Copies only the scan state fields here. CandidateTask relies on such copies so that workers
     * do not overwrite each other's scanAction and targetIndex.
     */
    public BaseProcessor(BaseProcessor other) {
        super(other);
        this.scanAction = other.scanAction;
        this.targetIndex = other.targetIndex;
    }

    /**
     * Dispatches on scanAction. Any value other than 0, 1 or 2 throws ArgumentException, so
     * scanAction must be set before this is called.
     */
    @Override
    public List<ScanResult2> extractSegments(List<Run> runs) {
        Object none = null;
        List segments;
        switch (this.scanAction) {
            case 0:
                segments = this.decodeSegmentsSingle(runs);
                break;
            case 1:
            case 2:
                segments = this.decodeSegmentsMulti(runs);
                break;
            default:
                throw new ArgumentException("Unknown ScanAction in DBaseProcessor.GetBacodeSegmentsFromZebrasList");
        }

        return segments;
    }

    protected abstract List<ScanResult2> decodeSegmentsSingle(List<Run> runs);

    protected abstract List<ScanResult2> decodeSegmentsMulti(List<Run> runs);

    /**
     * Subtracts from from to on each axis and converts each float difference to int through
     * NumberUtil with mode 13.
     */
    protected static IntPoint vectorBetween(FloatPoint from, FloatPoint to) {
        return new IntPoint(NumberUtil.convertToInt(Float.valueOf(to.getX() - from.getX()), 13), NumberUtil.convertToInt(Float.valueOf(to.getY() - from.getY()), 13));
    }

    // Returns a copy of the far end of whichever line lies nearer to the point.
    protected IntPoint pickEdgeDirection(IntPoint point, Line first, Line second) {
        // Nearness is the smaller of the two endpoint distances. For point (0,0), a first line
        // (1,0)-(10,0) scores 1 and a second line (5,5)-(6,6) scores about 7.07, so the first is
        // chosen. On a tie the first line wins.
        double firstDistance = MathHelper.min(GeometryUtil.distance(point, first.start), GeometryUtil.distance(point, first.end));
        double secondDistance = MathHelper.min(GeometryUtil.distance(point, second.start), GeometryUtil.distance(point, second.end));
        Line nearest = first;
        if (secondDistance < firstDistance) {
            nearest = second;
        }

        double startDistance = GeometryUtil.distance(point, nearest.start);
        double endDistance = GeometryUtil.distance(point, nearest.end);
        // The start is kept unless it is strictly nearer than the end. In the example the start is
        // 1 away and the end 10 away, so the end (10,0) is returned.
        IntPoint result = nearest.start.copy();
        if (startDistance < endDistance) {
            result = nearest.end.copy();
        }

        return result;
    }

    protected abstract int validateBytes(byte[] bytes);

    /**
     * Keeps candidates, in their original order, whose length code converted by
     * PatternFinder.toRunLengths gets a non-negative result from validateBytes. The result is a
     * new list, and the input is left unchanged.
     */
    protected List<BarcodeCandidate> filterValidCandidates(List<BarcodeCandidate> candidates) {
        ArrayList valid = new ArrayList();

        for (int i = 0; i < candidates.size(); ++i) {
            BarcodeCandidate candidate = candidates.get(i);
            if (0 <= this.validateBytes(PatternFinder.toRunLengths(candidate.length))) {
                valid.add(candidate);
            }
        }

        return valid;
    }

    /**
     * Samples a strip beside the candidate with a ScaledSymbolVariant, decodes it with the given
     * decoder, then passes the segments to refineCandidate. It returns null when refinement finds
     * no match. The check is polled before and after each stage.
     */
    protected BarcodeCandidate buildCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, BarcodeDecoder decoder, boolean rightSide, float moduleHeight, BoolCheck check) {
        check.test(true);
        float step = 10.0F;
        // Strip width is 2.4 times endX, bounded to 5..40. For example endX 3 gives 7.2, endX 1
        // gives 5 and endX 20 gives 40.
        float segmentWidth = QuadGeometry.clamp(candidate.endX * 2.4F, 5.0F, 40.0F);

        float nearOffset = MathHelper.max(candidate.endX * moduleHeight, moduleHeight);
        // Equal to startX plus 4 times the larger of endX and 2. For startX 50 and endX 3 this is
        // max(62, 58) = 62, and for endX 1 it is 58.
        float farOffset = MathHelper.max(candidate.startX + 4.0F * candidate.endX, candidate.startX + 8.0F);
        float startOffset;
        float endOffset;
        // The far offset is negated on the sampled side, so the strip extends farOffset along the
        // requested side and nearOffset toward the other side.
        if (rightSide) {
            startOffset = -farOffset;
            endOffset = nearOffset;
        } else {
            startOffset = nearOffset;
            endOffset = -farOffset;
        }

        Quad segment = BarcodeLocator.createSegment(candidate, rightSide, segmentWidth, startOffset, endOffset, step);
        List samples = QuadGeometry.samplePairs(segment, 1);
        SymbologyVariants.ScaledSymbolVariant variant = new SymbologyVariants.ScaledSymbolVariant();
        List segments = variant.encodeWithFilter(bitmap, samples, decoder, true, false, false, check);
        check.test(true);
        BarcodeCandidate refined = this.refineCandidate(candidate, rightSide, segments, bitmap, step, check);
        check.test(true);
        return refined;
    }

    /**
     * Same geometry as buildCandidate, but the caller's task does the sampling and decoding, so
     * findCandidates can try each variant in turn.
     */
    protected BarcodeCandidate buildCandidateFromTable(BarcodeCandidate candidate, ByteBitmap bitmap, BarcodeDecoder decoder, boolean rightSide, float moduleHeight, BarcodeTask task, BoolCheck check) {
        check.test(true);
        float step = 10.0F;
        float segmentWidth = QuadGeometry.clamp(candidate.endX * 2.4F, 5.0F, 40.0F);

        float nearOffset = MathHelper.max(candidate.endX * moduleHeight, moduleHeight);
        float farOffset = MathHelper.max(candidate.startX + 4.0F * candidate.endX, candidate.startX + 8.0F);
        float startOffset;
        float endOffset;
        if (rightSide) {
            startOffset = -farOffset;
            endOffset = nearOffset;
        } else {
            startOffset = nearOffset;
            endOffset = -farOffset;
        }

        Quad segment = BarcodeLocator.createSegment(candidate, rightSide, segmentWidth, startOffset, endOffset, step);
        List samples = QuadGeometry.samplePairs(segment, 1);
        List segments = task.encodeWithFilter(bitmap, samples, decoder, true, false, false, check);
        check.test(true);
        BarcodeCandidate refined = this.refineCandidate(candidate, rightSide, segments, bitmap, step, check);
        check.test(true);
        return refined;
    }

    /**
     * Narrows the decoded segments step by step: interval filter, side filter, clustering,
     * acceptability filter, group refinement, and byte validation. It returns null as soon as the
     * side filter gives null or any cluster list becomes empty. Otherwise it returns the cluster
     * that pickBestMatch chooses.
     */
    protected BarcodeCandidate refineCandidate(BarcodeCandidate candidate, boolean rightSide, List<ScanResult2> segments, ByteBitmap bitmap, float step, BoolCheck check) {
        BarcodeCandidate result = null;
        check.test(true);
        // The expected ratio is startX / endX. The last bound is 3 times endX but at least 15, so
        // endX 4 gives 15 and endX 6 gives 18.
        segments = BarcodeFilter.filterByIntervals(segments, candidate.startX / candidate.endX, candidate.startX, 0.8F, 1.3F, 3.0F, MathHelper.max(candidate.endX * 3.0F, 15.0F));
        check.test(true);
        // Both tolerances scale with endX and have floors. endX 2 gives 0.5 and 3.0, and endX 4
        // gives 1.0 and 6.0.
        segments = BarcodeLocator.filterCandidatesBySide(candidate, segments, rightSide, rightSide, MathHelper.max(candidate.endX * 0.25F, 0.5F), MathHelper.max(candidate.endX * 1.5F, 3.0F), step);
        check.test(true);
        if (null == segments) {
            return result;
        } else {
            List clusters = BarcodeGrouper.growClusters(segments, new BarcodeGrouper.DefaultSettings(), check);
            check.test(true);
            clusters = BarcodeFilter.filterAcceptable(clusters, new BarcodeFilter.FilterSettings());
            byte filterMode = 0;
            BarcodeGrouper.refineGroups(clusters, bitmap, filterMode, check);
            check.test(true);
            if (clusters.size() <= 0) {
                return result;
            } else {
                clusters = this.filterValidCandidates(clusters);
                check.test(true);
                if (clusters.size() <= 0) {
                    return result;
                } else {
                    // The chosen cluster is then linked to the candidate and its sibling clusters
                    // with bounds 0 and 0.75 before it is returned.
                    result = BarcodeLocator.pickBestMatch(candidate, clusters);
                    check.test(true);
                    BarcodeLocator.linkSiblings(candidate, result, clusters, 0.0F, 0.75F);
                    check.test(true);
                    return result;
                }
            }
        }
    }

    /**
     * Reads count runs starting offset runs after the reference's spanCount. For spanCount 10,
     * offset 5, count 4 and 16 runs, the start is 15 and only one run remains, so the result is
     * null.
     */
    protected ScanResult2 findSegmentForward(SingleDecodeType decodeType, List<Run> runs, ScanResult2 reference, int count, int modules, boolean reversed, int offset, int referenceModules, float maxDeviation) {
        int start = (reference.spanCount + offset);
        // Guards against a negative start and against reading past the end of runs before
        // createSegment indexes into them.
        if (start >= 0 && runs.size() - start >= count) {
            ScanResult2 segment = this.createSegment(start, decodeType, runs, reference, count, modules, reversed, referenceModules, maxDeviation);
            if (null == segment) {
                return null;
            } else {
                return segment;
            }
        } else {
            return null;
        }
    }

    /**
     * Takes the count runs that end just before the reference's spanCount. For spanCount 10 and
     * count 4 these are runs 6 to 9. A spanCount below count gives null.
     */
    protected ScanResult2 findSegmentBackward(SingleDecodeType decodeType, List<Run> runs, ScanResult2 reference, int count, int modules, boolean reversed, int offset, int referenceModules, float maxDeviation) {
        int start = (reference.spanCount - count);
        if (start >= 0 && runs.size() - start >= count) {
            ScanResult2 segment = this.createSegment(start, decodeType, runs, reference, count, modules, reversed, referenceModules, maxDeviation);
            if (null == segment) {
                return null;
            } else {
                return segment;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a segment from count consecutive run widths only if their module size stays close to
     * the reference's. It returns null when the deviation is too large or when findBestSymbol
     * finds no pattern.
     */
    protected ScanResult2 createSegment(int start, SingleDecodeType decodeType, List<Run> runs, ScanResult2 reference, int count, int modules, boolean reversed, int referenceModules, float maxDeviation) {
        int[] widths = new int[count];
        int total = 0;

        for (int i = 0; i < count; ++i) {
            int length = runs.get(i + start).length;
            total += length;
            widths[i] = length;
        }

        // Reversing the widths lets one search decode a pattern read in the opposite direction.
        if (reversed) {
            ArrayHelper.reverse(widths);
        }

        // Pixels per module of the reference: a reference spanning x 0 to 90 over 15 modules gives
        // 6. Runs totalling 100 over 17 modules give about 5.88, a deviation of about 0.02, which
        // is accepted when maxDeviation is 0.1.
        float referenceModule = (float) MathHelper.abs(reference.startPoint.getX() - reference.endPoint.getX()) / (float) referenceModules;
        float deviation = MathHelper.abs(referenceModule - (float) total / (float) modules) / referenceModule;
        if (maxDeviation < deviation) {
            return null;
        } else {
            PatternFinder.DecodeResult decoded = this.findBestSymbol(widths, count, modules);
            if (decoded == null) {
                return null;
            } else {
                // Field names are used as stored: spanCount holds the run start index, startIndex
                // holds the run count, endIndex holds the module count, position holds the decoded
                // value and width holds the search error.
                ScanResult2 segment = new ScanResult2();
                segment.decodeType = decodeType;
                segment.spanCount = start;
                segment.startIndex = count;
                segment.startPoint.setX(runs.get(start).start);
                // The end x is inclusive, so runs starting at x 40 and totalling 100 pixels end at
                // x 139.
                segment.endPoint.setX(segment.startPoint.getX() + total - 1);
                segment.endIndex = modules;
                segment.position = decoded.value;
                segment.width = decoded.error;
                // One minus the relative error, taken as an absolute value. For 17 modules and
                // error 1.7 this is 0.9.
                segment.height = MathHelper.abs((float) modules - decoded.error) / (float) modules;
                return segment;
            }
        }
    }

    /**
     * Tries every width-total element near the measured totals. For each, it searches the
     * even-index widths and then the odd-index widths for integer widths that hit that element's
     * sums. The element with the lowest combined error wins, and its pattern is turned into a
     * value by PatternFinder.patternValue.
     */
    private PatternFinder.DecodeResult findBestSymbol(int[] widths, int count, int modules) {
        PatternFinder.DecodeResult none = null;
        // Patterns of more than 31 modules are rejected before any search.
        if (modules > 31) {
            return none;
        } else {
            float[] normalized = PatternFinder.normalizeWidths(widths, modules);
            float tolerance = 5.0F;
            List elements = this.buildCandidateList(normalized, modules, tolerance);
            int bestValue = -1;
            // Sentinel close to Integer.MAX_VALUE. Any real combined error replaces it, and
            // bestValue stays -1 when no element passes both searches.
            float bestError = 2.1474836E09F;

            for (int i = 0; i < elements.size(); ++i) {
                BarcodeDecoderBase.Element2 element = (BarcodeDecoderBase.Element2) elements.get(i);
                byte[] pattern = new byte[count];
                byte[] bestPattern = new byte[count];
                float[] oddError = new float[]{2.1474836E09F};
                byte[][] bestHolder = new byte[][]{bestPattern};
                // First pass over indices 0, 2, 4 and so on, which must sum to centerX with no
                // width above endX. A total error above 10 discards this element.
                this.searchPatterns(element.centerX, element.endX, normalized, 1.0F, count, pattern, 0, 0, 0.0F, oddError, bestHolder);
                float oddScore = oddError[0];
                bestPattern = bestHolder[0];
                if (!(oddScore > 10.0F)) {
                    // The first pass's best widths are copied into pattern so the second pass
                    // keeps them while filling the other half.
                    System.arraycopy(bestPattern, 0, pattern, 0, bestPattern.length);
                    float[] evenError = new float[]{2.1474836E09F};
                    bestHolder[0] = bestPattern;
                    // Second pass over indices 1, 3 and so on toward centerY and endY. The leaf
                    // check compares the index with end, so count must be even for both passes to
                    // reach count and count + 1 exactly.
                    this.searchPatterns(element.centerY, element.endY, normalized, 1.0F, count + 1, pattern, 1, 0, 0.0F, evenError, bestHolder);
                    float evenScore = evenError[0];
                    bestPattern = bestHolder[0];
                    // Both halves must score at most 10, and their sum must beat the best so far.
                    // Ties keep the earlier element.
                    if (!(evenScore > 10.0F) && bestError > oddScore + evenScore) {
                        bestError = oddScore + evenScore;
                        bestValue = PatternFinder.patternValue(bestPattern, modules);
                    }
                }
            }

            if (bestValue == -1) {
                return null;
            } else {
                return new PatternFinder.DecodeResult(bestValue, bestError);
            }
        }
    }

    // Recursively fills every other element of the pattern, keeping the closest match whose widths sum to targetSum.
    private void searchPatterns(int targetSum, int maxWidth, float[] widths, float tolerance, int end, byte[] pattern, int index, int sum, float error, float[] bestError, byte[][] bestPattern) {
        // A complete assignment counts only when its widths hit targetSum exactly. It replaces the
        // best only on strictly lower accumulated error, and the copy goes into the shared holder
        // array.
        if (end == index) {
            if (sum == targetSum && bestError[0] > error) {
                bestError[0] = error;
                System.arraycopy(pattern, 0, bestPattern[0], 0, pattern.length);
            }

        } else {
            // Tries each integer within tolerance of the normalized width, at least 1 and at most
            // maxWidth. For 2.4 with tolerance 1, widths 2 and 3 are tried, adding error 0.4 and
            // 0.6.
            int lowest = MathHelper.max(1, NumberUtil.convertToInt(Double.valueOf(MathHelper.ceiling((double) (widths[index] - tolerance))), 14));
            int highest = MathHelper.min(maxWidth, NumberUtil.convertToInt(Double.valueOf(MathHelper.floor(widths[index] + tolerance)), 14));

            // Stops widening once the running sum would pass targetSum, which prunes branches that
            // can never match.
            for (int width = lowest; width <= highest && sum + width <= targetSum; ++width) {
                pattern[index] = (byte) width;
                this.searchPatterns(targetSum, maxWidth, widths, tolerance, end, pattern, index + 2, sum + width, error + MathHelper.abs((float) width - widths[index]), bestError, bestPattern);
            }

        }
    }

    /**
     * Sums the even-index and odd-index normalized widths separately. For [2, 1, 3, 2] the totals
     * are 5 and 3. The context's element list is then asked for entries near those totals for this
     * module count, so context must be set.
     */
    private List<BarcodeDecoderBase.Element2> buildCandidateList(float[] widths, int modules, float tolerance) {
        float oddTotal = 0.0F;
        float[] oddWidths = new float[widths.length / 2];

        int i;
        for (i = 0; i < widths.length; i += 2) {
            oddTotal += widths[i];
            oddWidths[i / 2] = widths[i];
        }

        float evenTotal = 0.0F;
        float[] evenWidths = new float[widths.length / 2];

        for (i = 1; i < widths.length; i += 2) {
            evenTotal += widths[i];
            evenWidths[i / 2] = widths[i];
        }

        return this.context.getElementList().findNear(oddTotal, evenTotal, modules, tolerance);
    }

    /**
     * Returns at most one Candidate. Narrow candidates first try the wide variant alone. Otherwise
     * every task from createDecoders is tried, and the pair with the highest quality sum is kept,
     * unless the simple variant's pair passes the closeness test below.
     */
    protected List<Candidate> findCandidates(BarcodeCandidate candidate, ByteBitmap bitmap, DecodeOptions options, BoolCheck check) {
        // When endX is below 2.2 and the wide variant succeeds, its pair is returned without
        // running the other tasks.
        if (candidate.endX < 2.2) {
            Candidate wideCandidate = this.buildCandidatePair(candidate, bitmap, new SymbologyVariants.WideVariant(), check);
            if (null != wideCandidate) {
                List single = new ArrayList();
                single.add(wideCandidate);
                return single;
            }
        }

        List found = new ArrayList();
        Candidate simpleCandidate = null;
        BarcodeTask[] tasks = this.createDecoders(options);

        for (int i = 0; i < tasks.length; ++i) {
            options.decodeHints.test(true);
            Candidate pair = this.buildCandidatePair(candidate, bitmap, tasks[i], check);
            if (null != pair) {
                // A separate Candidate copy is kept for the simple variant, so later choices can
                // fall back to it.
                if (NumberUtil.isInstanceOf(tasks[i], SymbologyVariants.SimpleVariant.class)) {
                    simpleCandidate = new Candidate(pair);
                }

                found.add(pair);
            }
        }

        options.decodeHints.test(true);
        Candidate best = pickBestCandidate(found);
        if (best == null) {
            return new ArrayList();
        } else {
            // The simple variant's result wins when it is nearly as good as the best one.
            if (null != simpleCandidate) {
                float minVerticalGap = -0.03F;
                double minHorizontalGap = -0.02;
                double minVertical = 0.75;
                double minHorizontal = 0.8;
                float maxScore = 1.5F;
                // The simple pair may trail the best by under 0.03 vertically and under 0.02
                // horizontally, must exceed 0.75 and 0.8 outright, and must score under 1.5. Best
                // qualities 0.95 and 0.93 against simple 0.93, 0.92 and score 1.2 select the
                // simple pair.
                if (minVerticalGap < simpleCandidate.verticalQuality - best.verticalQuality && minHorizontalGap < simpleCandidate.horizontalQuality - best.horizontalQuality && minVertical < simpleCandidate.verticalQuality && minHorizontal < simpleCandidate.horizontalQuality && simpleCandidate.score < maxScore) {
                    best = simpleCandidate;
                }
            }

            ArrayList result = new ArrayList();
            result.add(best);
            return result;
        }
    }

    /**
     * Picks the entry with the largest horizontal plus vertical quality. Comparison is strict, so
     * the earliest of equal entries wins. An empty list gives null.
     */
    protected static Candidate pickBestCandidate(List<Candidate> candidates) {
        Candidate best = null;
        if (candidates.size() <= 0) {
            return best;
        } else {
            best = candidates.get(0);

            for (int i = 0; i < candidates.size(); ++i) {
                Candidate current = candidates.get(i);
                if (best.horizontalQuality + best.verticalQuality < current.horizontalQuality + current.verticalQuality) {
                    best = current;
                }
            }

            return best;
        }
    }

    /**
     * Passes this processor as the decoder, with targetIndex set to the candidate's length code
     * and scanAction set to 1 for the left side and then 2 for the right. Both sides must succeed,
     * and the right side is not tried when the left gives null.
     */
    protected Candidate buildCandidatePair(BarcodeCandidate candidate, ByteBitmap bitmap, BarcodeTask task, BoolCheck check) {
        Candidate pair = null;
        this.targetIndex = candidate.length;
        this.scanAction = 1;
        BarcodeCandidate left = this.buildCandidateFromTable(candidate, bitmap, this, false, this.context.moduleHeight, task, check);
        if (null == left) {
            return pair;
        } else {
            this.scanAction = 2;
            BarcodeCandidate right = this.buildCandidateFromTable(candidate, bitmap, this, true, this.context.moduleHeight, task, check);
            if (null == right) {
                return pair;
            } else {
                pair = new Candidate(candidate, left, right);
                return pair;
            }
        }
    }

    /**
     * Per candidate the order is second, first, then third segment. Null segments are skipped, so
     * a candidate adds one to three entries.
     */
    protected List<BarcodeCandidate> flattenCandidates(List<Candidate> candidates) {
        List segments = new ArrayList();

        for (int i = 0; i < candidates.size(); ++i) {
            if (candidates.get(i).secondSegment != null) {
                segments.add(candidates.get(i).secondSegment);
            }

            if (candidates.get(i).firstSegment != null) {
                segments.add(candidates.get(i).firstSegment);
            }

            if (candidates.get(i).thirdSegment != null) {
                segments.add(candidates.get(i).thirdSegment);
            }
        }

        return segments;
    }

    /**
     * LOW quality or SLOW deconvolution gives seven tasks. When both modes are otherwise
     * non-NORMAL, three tasks are used. When either mode is NORMAL, six are used. SimpleVariant
     * comes first in every list.
     */
    private BarcodeTask[] createDecoders(DecodeOptions options) {
        return (options.qualityMode == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW) ? new BarcodeTask[]{new SymbologyVariants.SimpleVariant(), new SymbologyVariants.StepVariant(), new SymbologyVariants.ShiftVariant(), new SymbologyVariants.LeadingVariant(), new SymbologyVariants.PlainVariant(), new SymbologyVariants.QuadPassVariant(), new SymbologyVariants.ThreePassVariant()} : ((options.qualityMode != BarcodeQualityMode.NORMAL && options.deconvolutionMode != DeconvolutionMode.NORMAL) ? new BarcodeTask[]{new SymbologyVariants.SimpleVariant(), new SymbologyVariants.LeadingVariant(), new SymbologyVariants.ShiftVariant()} : new BarcodeTask[]{new SymbologyVariants.SimpleVariant(), new SymbologyVariants.LeadingVariant(), new SymbologyVariants.PlainVariant(), new SymbologyVariants.ShiftVariant(), new SymbologyVariants.StepVariant(), new SymbologyVariants.ScaledByteVariant()});
    }

    /**
     * Builds each of the three segment processors and keeps, in a fixed order, those that support
     * decodeType. The list is empty when none do.
     */
    public static List<BarcodeDecoder> createSegmentDecoders(BaseDecodeType decodeType, DecodeOptions options) {
        ArrayList decoders = new ArrayList();
        Object none = null;
        BarcodeDecoder databar14 = new Databar14Processor(options);
        if (databar14.supportsType(decodeType)) {
            decoders.add(databar14);
        }

        BarcodeDecoder databarLimited = new DatabarLimitedProcessor(options);
        if (databarLimited.supportsType(decodeType)) {
            decoders.add(databarLimited);
        }

        BarcodeDecoder databarExpanded = new DatabarExpandedProcessor(options);
        if (databarExpanded.supportsType(decodeType)) {
            decoders.add(databarExpanded);
        }

        return decoders;
    }

    /**
     * Runs findCandidates over the candidate lines in parallel and collects every worker's results
     * into candidates.
     */
    protected static class CandidateTask extends ScanTask {
        public List<Candidate> candidates = new ArrayList();

        public CandidateTask(ScanStrategy scanner, List<BarcodeCandidate> lines, ByteBitmap imageContext, BaseDecodeType decodeType, DecodeOptions options) {
            super(scanner, lines, imageContext, decodeType, options);
        }

        /**
         * Resets candidates on every call, so earlier results are dropped. An empty line list
         * returns at once without starting workers.
         */
        public List<Candidate> collectCandidates() {
            this.options.decodeHints.test(true);
            this.candidates = new ArrayList();
            if (this.lines.size() <= 0) {
                return this.candidates;
            } else {
                int count = this.count();
                ParallelRunner.defaultRunner.runWithLimit(count, this);
                this.options.decodeHints.test(true);
                return this.candidates;
            }
        }

        /**
         * A true result from test(false) is treated as a stop request. Each worker checks it
         * before starting, before each line and before publishing, and a stopped worker publishes
         * nothing.
         */
        @Override
        public void execute(WorkItem item) {
            if (this.options.decodeHints.test(false)) {
            } else {
                BaseProcessor processor;
                synchronized (item.lock) {
                    // Each worker decodes with its own processor copy, because findCandidates
                    // rewrites scanAction and targetIndex.
                    processor = (BaseProcessor) this.scanner.copy();
                }

                ArrayList found = new ArrayList();

                for (int i = item.index; i < this.lines.size(); i += item.count) {
                    if (this.options.decodeHints.test(false)) {
                        return;
                    }

                    List lineCandidates = processor.findCandidates(this.lines.get(i), this.imageContext, this.options, this.options.decodeHints);
                    found.addAll(lineCandidates);
                }

                if (this.options.decodeHints.test(false)) {
                } else {
                    // Results are gathered locally and appended in one step under item.lock, so
                    // the append order follows the order in which workers finish.
                    synchronized (item.lock) {
                        this.candidates.addAll(found);
                    }
                }
            }
        }
    }

    /**
     * Named values 0, 1 and 2 for the target line and its left and right segments. The same values
     * are used as literals for scanAction.
     */
    protected static final class SegmentRole extends EnumBase {
        public static final int TARGET = 0;
        public static final int SEGMENT_LEFT = 1;
        public static final int SEGMENT_RIGHT = 2;

        private SegmentRole() {
        }

        static {
            EnumBase.register(new EnumBase.PlainInfo(SegmentRole.class, Integer.class) {
                {
                    this.addValue("ssaTarget", (long) 0);
                    this.addValue("ssaSegmentLeft", (long) 1);
                    this.addValue("ssaSegmentRight", (long) 2);
                }
            });
        }
    }

    /**
     * Links a target segment with its left and right side segments. It holds the geometry derived
     * from the target: center, edges, bounds, direction vectors and orientation lines. It also
     * holds the qualities used for ranking.
     */
    protected static class Candidate implements Locatable {
        public BarcodeCandidate firstSegment;
        public BarcodeCandidate secondSegment;
        public BarcodeCandidate thirdSegment;
        public int startIndex;
        public float score;
        public byte[] leftBits;
        public byte[] rightBits;
        public IntPoint center;
        public Line leftEdge;
        public Line rightEdge;
        public Direction leftTransform;
        public Direction rightTransform;
        public IntPoint leftDirection;
        public IntPoint rightDirection;
        public Quad bounds;
        public float horizontalQuality;
        public float verticalQuality;

        /**
         * Defaults are set first. initialize then derives everything from first, which must not be
         * null. second and third may be null.
         */
        public Candidate(BarcodeCandidate first, BarcodeCandidate second, BarcodeCandidate third) {
            this.leftBits = new byte[0];
            this.rightBits = new byte[0];
            this.center = new IntPoint();
            this.leftDirection = new IntPoint();
            this.rightDirection = new IntPoint();
            this.horizontalQuality = 1.0F;
            this.verticalQuality = 1.0F;
            this.firstSegment = first;
            this.secondSegment = second;
            this.thirdSegment = third;
            this.initialize();
        }

        /**
         * Deep copy: segments, byte arrays, points, edges and bounds are rebuilt, and the
         * orientation lines are recomputed from the copied center. other's edges and bounds must
         * not be null.
         */
        public Candidate(Candidate other) {
            this.leftBits = new byte[0];
            this.rightBits = new byte[0];
            this.center = new IntPoint();
            this.leftDirection = new IntPoint();
            this.rightDirection = new IntPoint();
            this.horizontalQuality = 1.0F;
            this.verticalQuality = 1.0F;
            this.firstSegment = this.copySegment(other.firstSegment);
            this.secondSegment = this.copySegment(other.secondSegment);
            this.thirdSegment = this.copySegment(other.thirdSegment);
            this.startIndex = other.startIndex;
            this.score = other.score;
            this.leftBits = Arrays.copyOf(other.leftBits, other.leftBits.length);
            this.rightBits = Arrays.copyOf(other.rightBits, other.rightBits.length);
            this.center = other.center.copy();
            this.leftEdge = new Line(other.leftEdge);
            this.rightEdge = new Line(other.rightEdge);
            this.leftDirection = other.leftDirection.copy();
            this.rightDirection = other.rightDirection.copy();
            this.bounds = new Quad(other.bounds);
            this.horizontalQuality = other.horizontalQuality;
            this.verticalQuality = other.verticalQuality;
            if (this.firstSegment != null) {
                this.leftTransform = GeometryUtil.lineAtAngle(this.firstSegment.angle, this.center);
                this.rightTransform = GeometryUtil.perpendicular(this.firstSegment.angle, this.center);
            }

        }

        /**
         * startIndex and score come from the target's length code and endX. Side bit arrays stay
         * empty when a side is missing, and the outer edges fall back to the target's own edges.
         */
        protected void initialize() {
            this.startIndex = this.firstSegment.length;
            this.score = this.firstSegment.endX;
            if (null != this.secondSegment) {
                this.leftBits = PatternFinder.toRunLengths(this.secondSegment.length);
            }

            if (null != this.thirdSegment) {
                this.rightBits = PatternFinder.toRunLengths(this.thirdSegment.length);
            }

            int sumX = this.firstSegment.leftEdge.start.getX() + this.firstSegment.leftEdge.end.getX() + this.firstSegment.rightEdge.start.getX() + this.firstSegment.rightEdge.end.getX();
            int sumY = this.firstSegment.leftEdge.start.getY() + this.firstSegment.leftEdge.end.getY() + this.firstSegment.rightEdge.start.getY() + this.firstSegment.rightEdge.end.getY();
            // Integer mean of the four edge endpoints, truncated by division. X values 10, 12, 50
            // and 52 give 31.
            this.center = new IntPoint(sumX / 4, sumY / 4);
            if (null != this.secondSegment) {
                this.leftEdge = new Line(this.secondSegment.leftEdge);
            } else {
                this.leftEdge = new Line(this.firstSegment.leftEdge);
            }

            if (null != this.thirdSegment) {
                this.rightEdge = new Line(this.thirdSegment.rightEdge);
            } else {
                this.rightEdge = new Line(this.firstSegment.rightEdge);
            }

            this.leftTransform = GeometryUtil.lineAtAngle(this.firstSegment.angle, this.center);
            this.rightTransform = GeometryUtil.perpendicular(this.firstSegment.angle, this.center);
            this.bounds = QuadGeometry.alignPairs(this.firstSegment.leftEdge, this.firstSegment.rightEdge);
            // leftDirection runs from the midpoint of the left side of the bounds to the midpoint
            // of the right side. rightDirection runs from the top midpoint to the bottom midpoint.
            this.leftDirection = vectorBetween(GeometryUtil.midpoint(this.bounds.topLeft, this.bounds.bottomLeft), GeometryUtil.midpoint(this.bounds.topRight, this.bounds.bottomRight));
            this.rightDirection = vectorBetween(GeometryUtil.midpoint(this.bounds.topLeft, this.bounds.topRight), GeometryUtil.midpoint(this.bounds.bottomRight, this.bounds.bottomLeft));
            // Both qualities start equal to the target's width value. pickBestCandidate and
            // findCandidates then compare them.
            this.horizontalQuality = this.firstSegment.width;
            this.verticalQuality = this.firstSegment.width;
        }

        /**
         * Returns null for a null segment, otherwise a new BarcodeCandidate built from it.
         */
        protected BarcodeCandidate copySegment(BarcodeCandidate segment) {
            BarcodeCandidate copy = null;
            if (null != segment) {
                copy = new BarcodeCandidate(segment);
            }

            return copy;
        }

        /**
         * Returns the center field itself, so a caller that changes it also moves this candidate.
         */
        @Override
        public IntPoint getLocation() {
            return this.center;
        }
    }
}
