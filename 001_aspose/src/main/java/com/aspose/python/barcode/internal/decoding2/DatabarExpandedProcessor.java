package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.FlaggedResult;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Databar-Expanded parsing pipeline.
 */
class DatabarExpandedProcessor extends BaseProcessor {

    /**
     * Builds the initial raw candidate list for the shared scan flow.
     *
     * @param runs Run-length encoded groups for one scan line.
     * @return Candidate segments matched from the primary and inverse table pairs.
     */
    @Override
    public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs) {
        return collectCandidates(runs);
    }

    /**
     * Decodes the shared candidate list into detailed results using the databar-expanded row-assembly path.
     *
     * @param candidates Shared parsed candidates for one frame.
     * @param frame Shared frame bitmap.
     * @param type Target decode type.
     * @param options Active decode options.
     * @return Detailed decode results produced by the databar-expanded row search.
     */
    @Override
    public List<DetailedResult> decodeSegments(List<ScanResult2> candidates, ByteBitmap frame, BaseDecodeType type, DecodeOptions options) {
        List<DetailedResult> results = new ArrayList<DetailedResult>();
        List<ScanResult2> segments = BarcodeFilter.filterByRatioAndDistance(candidates, this.context.xDimension, 0.84f);
        options.decodeHints.test(true);
        options.decodeHints.test(true);
        scanAction = 0;
        List<BarcodeCandidate> candidate2 = scanLines(segments, frame, this, options);
        options.decodeHints.test(true);
        candidate2 = BarcodeFilter.filterByHeightAndConfidence(candidate2, this.context.xDimension, 0.84f);
        options.decodeHints.test(true);
        candidate2 = BarcodeFilter.removeLargeConfident(candidate2, options);
        options.decodeHints.test(true);
        candidate2 = BarcodeFilter.filterLines(frame, candidate2, this.context.moduleWidth, options);
        options.decodeHints.test(true);

        List<Candidate> pairs = new ArrayList<Candidate>();
        options.decodeHints.test(true);

        BaseProcessor.CandidateTask task = new BaseProcessor.CandidateTask(
                this, candidate2, frame, type, options);
        List<Candidate> pairCandidates = task.collectCandidates();

        boolean isEvenfirst = false;
        options.decodeHints.test(true);
        // With isEvenfirst false every pair is copied, whatever its parity. Each copy is a new
        // Candidate, so flipSide reassigns fields on the copy and leaves pairCandidates unchanged.
        List<Candidate> inverseYPairs = copyCandidates(pairCandidates, isEvenfirst, options.decodeHints);
        List<Candidate> allCandidates = new ArrayList<Candidate>();
        allCandidates.addAll(pairCandidates);
        allCandidates.addAll(inverseYPairs);

        options.decodeHints.test(true);
        // Seeds come only from unflipped pairs with start index 1, tried in descending
        // horizontalQuality order.
        List<Candidate> sortedPairs = filterByRow(1, pairCandidates);
        for (int i = 0; i < sortedPairs.size(); i++) {
            options.decodeHints.test(true);
            SearchState state = buildSequence(sortedPairs.get(i));
            if (null == state)
                continue;
            boolean isComplete = extendSequence(state, pairCandidates, true, options.decodeHints);
            // The first pass uses unflipped pairs only. extendSequence undoes every pair it adds,
            // so a failed pass leaves only the seed pair and the retry over the larger list starts
            // from the same state.
            if(!isComplete && isWithinLimit(allCandidates, state)){
                isComplete = extendSequence(state, allCandidates, true, options.decodeHints);
            }
            if (isComplete) {
                DetailedResult result = buildResult(state, options.strictMode);
                if (null != result)
                    results.add(result);
            }
        }
        options.decodeHints.test(true);
        return results;
    }



    /**
     * Builds one left/right candidate pair from an outer edge pair.
     *
     * @param pair Outer parent edge pair.
     * @param bitmap Shared image bitmap or cached context.
     * @param task Shared search context.
     * @param strict Check callback passed to the table scan.
     * @return One assembled candidate or null when the pair cannot be decoded.
     */
    @Override
    protected Candidate buildCandidatePair(BarcodeCandidate pair, ByteBitmap bitmap, BarcodeTask task, BoolCheck strict) {
        // targetIndex selects the table that decodeSegmentsSingle searches.
        targetIndex = pair.length;
        // scanAction must be set before each table scan. decodeSegmentsMulti reads it to choose a
        // backward search for the left side and a forward search for the right.
        scanAction = 1;
        BarcodeCandidate left = buildCandidateFromTable(pair, bitmap, this, false, context.moduleHeight, task, strict);
        if (null == left)
            return null;
        scanAction = 2;
        BarcodeCandidate right = buildCandidateFromTable(pair, bitmap, this, true, context.moduleHeight, task, strict);
        // Only a missing left side aborts. A pair with a null right side is still returned.
        return new Candidate(pair, left, right);
    }

    /**
     * Checks whether the number of expected combinations is within the search limit.
     *
     * @param allCandidates Candidate pairs available for the current overlap check.
     * @param state Current row-assembly search state.
     * @return True when the estimated combination count is within bounds.
     */
    private boolean isWithinLimit(List<Candidate> allCandidates, SearchState state) {
        // Estimates the search size as (candidates / 12) raised to the number of pairs and caps it
        // at 1e10. For example, 120 candidates with 5 pairs gives 1e5 and passes, while 11 pairs
        // gives 1e11 and fails.
        return MathHelper.pow((allCandidates.size() * 1.0) / 12, state.requiredPairs) < 10000000000.0;
    }

    /**
     * Creates the initial search state from the first row-1 candidate.
     *
     * @param start First pair used to seed the row-assembly search.
     * @return Initial search state, or null when the seed pair cannot start a valid databar-expanded search.
     */
    protected SearchState buildSequence(Candidate start) {
        if (1 != start.startIndex)
            return null;
        if (null == start.secondSegment)
            return null;

        // Read check value and total pair count
        //
        int value = this.validateBytes(start.leftBits);
        // The first pair's left character packs two values. The remainder mod 211 is the expected
        // checksum, and the quotient plus 4 is the total character count. For example, value 1058
        // gives check 3 (1058 - 5*211) and pairCount 9.
        int check = value % 211;
        int pairCount = (value / 211) + 4;

        SearchState searchState = new SearchState();
        searchState.checksum = check;
        searchState.pairCount = pairCount;
        // Each pair holds up to two characters, so the pair count is pairCount halved and rounded
        // up. For example, 9 characters need 5 pairs, and the last pair carries only its left
        // character.
        searchState.requiredPairs = (pairCount + 1) / 2;
        searchState.addPairToNewRow(start);

        // Only character counts from 4 to 22 start a search. The seed pair added above is
        // discarded along with the state.
        if (pairCount < 4 || (22) < pairCount)
            return null;

        // Pair count to PAD weights
        //
        int[] pad2Weight = ((DataBarExpandedReader) this.context).lookupPattern(pairCount);
        // Arrays.copyOf gives the state its own array, separate from the table returned by
        // lookupPattern.
        searchState.weights = Arrays.copyOf(pad2Weight, pad2Weight.length);
        return searchState;
    }

    /**
     * Extends the current row-assembly search by trying compatible candidate pairs one at a time.
     *
     * @param state Current row-assembly search state.
     * @param allCandidates Candidate pairs available for the current overlap check.
     * @param isEvenfirst Whether a pair may also be placed on a new stacked row.
     * @param hints Hint bag with filtering and termination settings.
     * @return True when the search reaches a valid completed record.
     */
    protected boolean extendSequence(SearchState state, List<Candidate> allCandidates, boolean isEvenfirst, BoolCheck hints) {

        if (state.isComplete())
            return true;

        // The weight at position pairs.size() is the start index the next pair must carry. The
        // isComplete check above keeps this index below requiredPairs.
        int rowIndex = state.weights[state.pairs.size()];
        PatternRow currentRow = state.rows.get(state.rows.size() - 1);
        Candidate anchor = state.pairs.get(state.pairs.size() - 1); // anchor pair of previous column
        List<Candidate> sortedPairs = filterByRow(rowIndex, allCandidates);

        // Filter by Mod pattern
        //
        sortedPairs = filterByModule(sortedPairs, state.pairCount, state.weights);

        // Keep geometrically compatible pairs
        sortedPairs = filterCompatible(anchor, sortedPairs);

        boolean isStacked;
        for (int i = 0; i < sortedPairs.size(); i++) {
            hints.test(true);
            Candidate pl = sortedPairs.get(i);

            boolean isAdjacent = areCompatible(anchor, pl);
            isStacked = false;
            // Stacking is tried only when the pair does not fit beside the anchor and the flag
            // allows new rows.
            if (!isAdjacent && isEvenfirst)
                isStacked = matchesRow(currentRow, pl);
            if (!isStacked && !isAdjacent)
                continue;

            if (isStacked)
                state.addPairToNewRow(pl);
            else
                state.addPair(pl);

            // Only a full sequence is checked against the checksum. A failed checksum, or a failed
            // deeper extension, falls through to the undo below so the next candidate starts from
            // the same state.
            if (state.isComplete()) {
                if (checkChecksum(state))
                    return true;
            } else if (extendSequence(state, allCandidates, isEvenfirst, hints))
                return true;

            // Undoes the addPair or addPairToNewRow above. It also drops a row left empty, so a
            // stacked placement is undone completely.
            state.removeLastPair();
        }

        return false;
    }

    /**
     * Removes candidate pairs that are structurally or geometrically incompatible with the current anchor edge.
     *
     * @param anchor Anchor candidate used for compatibility checks.
     * @param source Candidate source list used by the current step.
     * @return Filtered candidate list for the current overlap check.
     */
    private List<Candidate> filterCompatible(Candidate anchor, List<Candidate> source) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < source.size(); i++) {
            // Rejects module sizes that differ by more than half of the smaller one. Scores 4 and
            // 6 give 0.5 and are kept, while 4 and 7 give 0.75 and are dropped.
            if ((0.5) < (MathHelper.abs(anchor.score - source.get(i).score) / (MathHelper.min(anchor.score, source.get(i).score))))
                continue;

            float m = (anchor.score + source.get(i).score) / 2.0f;
            // Drops pairs whose centers are closer than 20 average module widths. For example, m =
            // 5 drops anything nearer than 100. areCompatible adds an upper limit of 55m.
            if ((20 * m) > (float) GeometryUtil.distance(anchor.center, source.get(i).center))
                continue;
            if ((Math.PI / 4) < GeometryUtil.angleBetween(anchor.leftTransform, source.get(i).leftTransform))
                continue;
            result.add(source.get(i));
        }
        return result;
    }

    /**
     * Keeps candidate pairs whose start index occurs in the weight sequence and that carry both segments,
     * except for the last pair of an odd pair count.
     *
     * @param source Candidate source list used by the current step.
     * @param pairCount Total number of pair records expected for the full databar-expanded symbol.
     * @param pad2Weight PAD-to-weight lookup data for the selected row record.
     * @return Filtered candidate list for the current overlap check.
     */
    protected List<Candidate> filterByModule(List<Candidate> source, int pairCount, int[] pad2Weight) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < source.size(); i++) {

            Candidate candidate = source.get(i);
            int f = SystemArray.indexOf(pad2Weight, candidate.startIndex);
            if (f < 0) {
                continue;
            }

            if ((pad2Weight.length - 1) <= f) {
                // A pair at the last weight position may lack a segment only when the character
                // count is odd. Every other position needs both segments.
                if (0 == (pairCount % 2) && (null == candidate.secondSegment || null == candidate.thirdSegment)) {
                    continue;
                }
            } else {
                if (null == candidate.secondSegment || null == candidate.thirdSegment) {
                    continue;
                }
            }
            result.add(candidate);
        }
        return result;
    }

    /**
     * Verifies the assembled databar-expanded sequence against the encoded checksum value.
     *
     * @param state Current row-assembly search state.
     * @return True when the assembled sequence passes databar-expanded validation.
     */
    protected boolean checkChecksum(SearchState state) {

        int index = 0;
        int w;
        int checksum = 0;
        Candidate s;
        for (int i = 0; i < state.pairs.size(); i++) {
            s = state.pairs.get(i);
            if (null != s.secondSegment) {
                w = DataBarExpandedReader.scaleIndex(s.startIndex, true);
                checksum += ChecksumMath.checksumWeight(s.leftBits, this.context.getIntBitmap(), w);
                index++;
            }
            if (null != s.thirdSegment) {
                w = DataBarExpandedReader.scaleIndex(s.startIndex, false);
                checksum += ChecksumMath.checksumWeight(s.rightBits, this.context.getIntBitmap(), w);
                index++;
            }
        }

        // The number of segments present must equal the count read from the seed. Otherwise a
        // sequence with a missing segment could pass the modulo check.
        if (index != state.pairCount)
            return false;

        checksum %= 211;
        return state.checksum == checksum;
    }

    /**
     * Checks whether a pair can follow the anchor pair on the same row.
     *
     * @param anchor Previous accepted pair
     * @param pl Candidate next pair
     * @return True when the pair fits next to the anchor
     */
    protected boolean areCompatible(Candidate anchor, Candidate pl) {

        // Reject pairs whose module sizes differ too much
        //
        if ((0.3) < (MathHelper.abs(anchor.score - pl.score) / MathHelper.min(anchor.score, pl.score))) {
            return false;
        }

        // Require enough overlap along the anchor's right edge
        //
        float m = (anchor.score + pl.score) / 2;
        double u = measureOverlap(anchor, pl);
        // The pair must overlap the anchor's right edge by at least 4 module widths. For example,
        // m = 5 needs 20.
        if (u < m * 4)
            return false;

        // For example, m = 5 allows centers up to 275 apart.
        float distance = 55 * m;
        float d = (float) GeometryUtil.distance(anchor.center, pl.center);
        if (distance < d)
            return false;

        // Reject pairs whose directions differ by more than 45 degrees
        //
        if ((Math.PI / 4) < GeometryUtil.angleAt(new IntPoint(0, 0), anchor.rightDirection, pl.rightDirection))
            return false;
        return true;
    }

    /**
     * Measures how much two candidate edges overlap along their shared direction.
     *
     * @param anchor Anchor pair whose right edge is the reference.
     * @param pl Pair whose edges are projected onto the reference.
     * @return Shared overlap length between the two candidates.
     */
    private double measureOverlap(Candidate anchor, Candidate pl) {
        Direction dir = new Direction(anchor.rightEdge.start, anchor.rightEdge.end);
        Line nd = new Line(GeometryUtil.projectExtent(dir,
                new IntPoint[]{pl.leftEdge.start, pl.leftEdge.end, pl.rightEdge.start, pl.rightEdge.end}));

        double p0x = nd.start.getX();
        double p0y = nd.start.getY();
        double p1x = nd.end.getX();
        double p1y = nd.end.getY();

        double q0x = anchor.rightEdge.start.getX();
        double q0y = anchor.rightEdge.start.getY();
        double q1x = anchor.rightEdge.end.getX();
        double q1y = anchor.rightEdge.end.getY();

        double dx = q1x - q0x, dy = q1y - q0y;
        double len = MathHelper.sqrt(dx * dx + dy * dy);
        double ux = dx / len, uy = dy / len;

        // t0 and t1 are positions along the anchor's right edge, measured from its start. That
        // edge spans 0 to len.
        double t0 = (p0x - q0x) * ux + (p0y - q0y) * uy;
        double t1 = (p1x - q0x) * ux + (p1y - q0y) * uy;

        // Clamps the interval to the anchor edge. Disjoint intervals give an overlap of 0.
        double overlapStart = MathHelper.max(0.0, MathHelper.min(t0, t1));
        double overlapEnd = MathHelper.min(len, MathHelper.max(t0, t1));
        return overlapStart < overlapEnd ? overlapEnd - overlapStart : 0.0;
    }

    /**
     * Checks whether one candidate belongs to the same stacked row as an existing search row.
     *
     * @param row Existing row-assembly row.
     * @param pl Candidate pair to test.
     * @return True when the candidate can be appended to the same stacked row.
     */
    protected boolean matchesRow(PatternRow row, Candidate pl) {
        for (int i = 0; i < row.pairs.size(); i++)
            if (fitsWithinBounds(row.pairs.get(i), pl))
                return true;

        return false;
    }

    /**
     * Checks that the candidate's center lies close to the anchor's
     * top or bottom bound.
     *
     * @param anchor Previous accepted pair in the row.
     * @param pl Candidate next pair.
     * @return True when the candidate center is close enough to
     * the anchor's top or bottom bound.
     */
    protected boolean fitsWithinBounds(Candidate anchor, Candidate pl) {
        //
        // distance of the candidate's center to the anchor's top and bottom bounds
        //
        float m = (anchor.score + pl.score) / 2.0f;

        Direction dir = new Direction(anchor.bounds.topLeft, anchor.bounds.topRight);
        double t = GeometryUtil.distanceToLine(pl.center, dir);
        // The candidate center must lie within 30m of the top or bottom line of some pair already
        // in the row. For example, m = 4 allows 120.
        if ((30 * m) < MathHelper.min(t, GeometryUtil.distanceToLine(pl.center, new Direction(anchor.bounds.bottomLeft, anchor.bounds.bottomRight))))
            return false;

        return true;
    }

    /**
     * Builds the binary data string from the pairs of the search state.
     *
     * @return Bit string, or null when a character cannot be decoded
     */
    protected String buildDataString(SearchState state) {

        MutableText sb = new MutableText();
        Candidate pl;
        int v;
        for (int i = 0; i < state.pairs.size(); i++) {
            pl = state.pairs.get(i);
            // The first pair's left character is skipped because it holds the check value and
            // count, not data. checkChecksum still includes it in its sum.
            if (0 != i && null != pl.secondSegment) {
                v = this.validateBytes(pl.leftBits);
                // One undecodable character rejects the whole string, and buildResult then returns
                // null.
                if (-1 == v)
                    return null;
                // Each character adds its value in base 2 with a field width of 12.
                sb.append(StringHelper.padRight(ObjectConverter.formatIntRadix(v, 2), 12, '0'));
            }

            if (null != pl.thirdSegment) {
                v = this.validateBytes(pl.rightBits);
                if (-1 == v)
                    return null;
                sb.append(StringHelper.padRight(ObjectConverter.formatIntRadix(v, 2), 12, '0'));
            }
        }
        return sb.toString();
    }

    /**
     * Get bounding of the expand databar
     *
     * @param state Current search state
     * @return Bounding Quad
     */
    protected Quad getBoundingQuad(SearchState state) {

        // buildResult passes only states seeded with one pair, so at least one row exists there.
        if (state.rows.size() <= 0)
            throw new ArgumentException("GetQuadProjectedFromDbExpCode: Rows must be one or more");

        Quad dup = null;
        // A single row spans from the first pair's left edge to the last pair's right edge.
        if (1 == state.rows.size()) {
            PatternRow row = state.rows.get(0);
            dup = QuadGeometry.alignPairs(row.pairs.get(0).leftEdge, row.pairs.get(row.pairs.size() - 1).rightEdge);
        } else {
            // Get  first & last row
            //
            PatternRow head = state.rows.get(0);
            PatternRow tail = state.rows.get(state.rows.size() - 1);

            Quad first = QuadGeometry.alignPairs(head.pairs.get(0).leftEdge, head.pairs.get(head.pairs.size() - 1).rightEdge);

            Line testLine = tail.pairs.get(0).leftEdge;
            Line testLine2 = tail.pairs.get(tail.pairs.size() - 1).rightEdge;

            // For stacked rows, the corners come from the first row's top and the last row's outer
            // edges.
            IntPoint v41 = pickEdgeDirection(first.topRight, testLine, testLine2);
            IntPoint v42 = pickEdgeDirection(first.topLeft, testLine, testLine2);

            Line r1 = GeometryUtil.extendLine(first.topLeft, first.topRight, new IntPoint[]{v42, v41});
            Line r2 = GeometryUtil.extendLine(v42, v41, new IntPoint[]{first.topLeft, first.topRight});

            dup = new Quad(r1.start, r1.end, r2.end, r2.start);
        }
        return dup;
    }

    protected Integer[] toCodePoints(String data) {
        Integer[] codes = new Integer[data.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (int) data.charAt(i);
        }
        return codes;
    }

    /**
     * Build codeResult
     *
     * @param state        Current search state
     * @param strictesults Indicates whether strict decoding is enabled.
     * @return DetailedResult detailedResult
     */
    protected DetailedResult buildResult(SearchState state, boolean strictesults) {
        String data = buildDataString(state);
        if (StringHelper.isNullOrEmpty(data))
            return null;

        Pair<Boolean, String> decData = DataBarExpandedDecoder.decodeWithFlag(data, strictesults);

        Quad dup = getBoundingQuad(state);
        float lowest = state.pairs.get(0).horizontalQuality;
        float totalPl = 0, avgm = 0;
        for (int i = 0; i < state.pairs.size(); i++) {
            lowest = MathHelper.min(state.pairs.get(i).horizontalQuality, lowest);
            totalPl += state.pairs.get(i).horizontalQuality;
            avgm += state.pairs.get(i).score;
        }
        // The state always holds the seed pair, so the divisor is at least 1.
        float avgPl = totalPl / state.pairs.size();
        avgm /= state.pairs.size();

        FlaggedResult codeResult = new FlaggedResult();
        codeResult.type = DecodeType.DATABAR_EXPANDED;
        // More than one row is reported as the stacked variant.
        if (1 < state.rows.size())
            codeResult.type = DecodeType.DATABAR_EXPANDED_STACKED;
        // Values are the character codes of the bit string, not decoded text.
        codeResult.values = toCodePoints(data);
        codeResult.label = "";
        codeResult.text = decData.second;
        codeResult.count = 3;
        codeResult.location = dup;
        codeResult.score = BarcodeGeometry.getSkewAngle(dup);
        codeResult.quality = avgPl;
        codeResult.ratio = lowest;
        codeResult.threshold = avgm;
        codeResult.weight = BarcodeGeometry.sumEdgeAngles(flattenCandidates(state.pairs));
        codeResult.confidence = BarcodeGeometry.averageEdgeLength(flattenCandidates(state.pairs));
        codeResult.flagged = decData.first;
        return codeResult;
    }

    protected List<Candidate> copyCandidates(List<Candidate> pairs, boolean isEvenfirst, BoolCheck hints) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < pairs.size(); i++) {
            hints.test(true);
            if (isEvenfirst && !isOddRow(pairs.get(i)))
                continue;
            Candidate testPl = new Candidate(pairs.get(i));
            flipSide(testPl);
            result.add(testPl);
        }
        return result;
    }
    protected boolean isOddRow(Candidate pl) {
        return 0 != (pl.startIndex % 2);
    }

    /**
     * Moves the pair to the opposite side: adjusts its start index and swaps its left and right bits.
     *
     * @param pl Pair to change side
     */
    protected void flipSide(Candidate pl) {
        // Even indices step down and odd ones step up, so 1 and 2, and 3 and 4, map onto each
        // other. The bit arrays are swapped to match the new side.
        if (0 == (pl.startIndex % 2))
            pl.startIndex--;
        else
            pl.startIndex++;
        byte[] leftBits = pl.leftBits;
        pl.leftBits = pl.rightBits;
        pl.rightBits = leftBits;
    }

    protected List<Candidate> filterByRow(int row, List<Candidate> even) {
        List<Candidate> result = new ArrayList<Candidate>();

        for (int i = 0; i < even.size(); i++) {
            if (even.get(i).startIndex != row)
                continue;
            result.add(even.get(i));
        }

        List<Candidate> s = result;
        // Sorting ascending by horizontalQuality and then reversing yields the best quality first.
        // Equal qualities end up in reversed order.
        s.sort(new ByPriorityComparator());
        Collections.reverse(s);

        return s;
    }

    @Override
    protected int validateBytes(byte[] bytes) {
        int s = 0;
        // Even-index widths go to evens and odd-index widths to odds. For example, {1,3,2,2} gives
        // evens {1,2} with s = 3, and odds {3,2} with o = 5, for a total of 8.
        int[] evens = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2) {
            s += (bytes[i] & 0xFF);
            evens[i / 2] = (bytes[i] & 0xFF);
        }
        int[] odds = new int[bytes.length / 2];
        int o = 0;
        for (int i = 1; i < bytes.length; i += 2) {
            o += (bytes[i] & 0xFF);
            odds[i / 2] = (bytes[i] & 0xFF);
        }
        // The element is chosen by total width, even sum and odd sum. No match yields -1, which
        // callers treat as undecodable.
        BarcodeDecoderBase.Element2 element = this.context.getElementList().findElement(s + o, s, o);
        if (null == element)
            return -1;

        int index1 = ChecksumMath.countCombinations(evens, element.endX, false);
        int index2 = ChecksumMath.countCombinations(odds, element.endY, true);
        return element.calculate(index1, index2);
    }

    /**
     * Decode Segment using multi-scan
     *
     * @param partalRuns Partial runs
     * @return Scan result list
     */
    @Override
    protected List<ScanResult2> decodeSegmentsMulti(List<RunLengthUtils.Run> partalRuns) {
        ScanResult2 scanResult;
        List<ScanResult2> rawSegments2 = new ArrayList<ScanResult2>();
        List<ScanResult2> rawSegments = this.decodeSegmentsSingle(partalRuns);
        ScanResult2 nextSegment2;
        for (int i = 0; i < rawSegments.size(); i++) {
            scanResult = rawSegments.get(i);
            nextSegment2 = null;
            // Any other value, including the 0 set in decodeSegments, reaches the default branch
            // and throws.
            switch (this.scanAction) {
                case 1:
                    nextSegment2 = findSegmentBackward(this.context.decodeType, partalRuns,
                            scanResult, 8, 17, false, 5, 15, 0.3f);
                    break;
                case 2:
                    nextSegment2 = findSegmentForward(this.context.decodeType, partalRuns,
                            scanResult, 8, 17, true, 5, 15, 0.3f);
                    break;
                default:
                    throw new ArgumentException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
            }
            if (null != nextSegment2)
                rawSegments2.add(nextSegment2);
        }
        return rawSegments2;
    }

    /**
     * Decode data bar expanded or databar expand stacked
     *
     * @param partalRuns Partial runs
     * @return Scan result list
     */
    @Override
    protected List<ScanResult2> decodeSegmentsSingle(List<RunLengthUtils.Run> partalRuns) {
        return PatternFinder.findPatterns(partalRuns,
                DataBarExpandedReader.getTable(this.targetIndex).pattern,
                this.colorMode, ((DataBarExpandedReader) this.context).threshold, this.context.minScale, 0.0f, 0);
    }

    protected List<ScanResult2> collectCandidates(List<RunLengthUtils.Run> partialRuns) {
        List<ScanResult2> yPl1 = PatternFinder.findPatterns(partialRuns,
                this.context.getOutput().pattern,
                this.colorMode, ((DataBarExpandedReader) context).threshold, context.minScale, 0.0f, 0);

        List<ScanResult2> yPl2 = PatternFinder.findPatterns(partialRuns,
                ((DataBarExpandedReader) this.context).getEvenTable().pattern,
                this.colorMode, ((DataBarExpandedReader) context).threshold, context.minScale, 0.0f, 0);

        // Matches from the primary table come first, followed by those from the even table.
        List<ScanResult2> result = new ArrayList<ScanResult2>(yPl1.size() + yPl2.size());
        result.addAll(yPl1);
        result.addAll(yPl2);
        return result;
    }

    /**
     * Resolve symbology on check decode type
     *
     * @return Symbology
     */
    @Override
    protected SingleDecodeType resolveDecodeType() {
        return this.context.decodeType;
    }

    /**
     * Supports Data Bar Extend or Data bar extended stacked
     *
     * @param decodeType BaseDecodeType
     * @return Test Result
     */
    @Override
    public boolean supportsType(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED);
    }

    /**
     * Returns no additional decoders.
     *
     * @param decodeType Target decode type
     * @return Empty decoder list
     */
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeType) {
        return new ArrayList<SymbologyDecoder>();
    }

    @Override
    public BarcodeDecoder copy() {
        return new DatabarExpandedProcessor(this);
    }

    @Override
    public void setTolerance(int value) {
        this.targetIndex = value;
    }

    public DatabarExpandedProcessor(DecodeOptions options) {
        super(options);
        this.context = new DataBarExpandedReader(options);
    }

    public DatabarExpandedProcessor(DatabarExpandedProcessor obj) {
        super(obj);
        // The copy shares the same context object with the source rather than building a new
        // reader.
        this.context = obj.context;
    }

    /**
     * Row
     */
    protected static class PatternRow {
        public List<Candidate> pairs;

        public PatternRow() {
            pairs = new ArrayList<Candidate>();
        }
    }

    protected static class SearchState {

        public List<PatternRow> rows;
        public List<Candidate> pairs;
        public int[] weights;
        public int checksum;
        public int pairCount;
        public int requiredPairs;

        public SearchState() {
            // Pairs, in order of appearance
            pairs = new ArrayList<Candidate>();
            rows = new ArrayList<PatternRow>();
        }

        /**
         * Requires an existing row. The first pair must therefore go through addPairToNewRow.
         */
        public void addPair(Candidate pair) {
            pairs.add(pair);

            // Stash the pair in the current row
            PatternRow currentRow = rows.get(rows.size() - 1);
            currentRow.pairs.add(pair);
        }

        public void addPairToNewRow(Candidate pair) {
            rows.add(new PatternRow());
            addPair(pair);
        }

        public void removeLastPair() {
            // Requires at least one pair, and reverses the most recent add.
            pairs.remove(pairs.size() - 1);
            PatternRow partialRow = rows.get(rows.size() - 1);
            partialRow.pairs.remove(partialRow.pairs.size() - 1);
            if (partialRow.pairs.size() <= 0)
                rows.remove(rows.size() - 1);
        }

        public boolean isComplete() {
            // Complete once requiredPairs pairs are placed. The checksum is verified separately.
            return requiredPairs <= pairs.size();
        }
    }

    /**
     * This is a raw comparator that casts to Candidate, so it must only sort lists of Candidate.
     */
    protected static class ByPriorityComparator implements Comparator {
        public int compareByPriority(Candidate x, Candidate y) {
            return SingleUtil.compare(x.horizontalQuality, y.horizontalQuality);
        }

        @Override
        public int compare(Object y, Object z) {
            return this.compareByPriority((Candidate)y, (Candidate)z);
        }
    }
}
