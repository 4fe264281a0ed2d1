/*
 * Pairs start-type unions (selectTypeOne) with stop-type unions (selectTypeTen) of the same valid
 * flag, using the direction, length, alignment and edge gap of each union's boundary quad. Each
 * union is first wrapped in a Candidate that caches its score, edge centres, centre-to-centre
 * direction and length. Every start keeps at most the nearest stop that passes all the tests. The
 * resulting UnionPairs can be reduced to clean single-union pairs, grown by absorbing adjacent
 * unpaired unions (markUsedUnions), or clustered so that only the largest startHull per cluster
 * survives (matchPairs).
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.QuadClusterer;
import com.aspose.python.barcode.internal.geometry2.Refiner;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PairFinder {
    /**
     * Wraps each pair so that QuadClusterer groups them by startHull. BestPicker then keeps only
     * the pair with the largest startHull area in each group, and the survivors are unwrapped.
     */
    public static List<UnionPair> matchPairs(GenericList2<UnionPair> pairs, BoolCheck progress) {
        List<com.aspose.python.barcode.internal.geometry2.Candidate> wrapped;

        wrapped = PairWrapper.wrapPairs(pairs);
        wrapped = QuadClusterer.cluster(wrapped, new BestPicker(), progress);

        return PairWrapper.unwrapPairs(wrapped);
    }

    public static List<UnionPair> findPairs(List<DecodeResult> unions, BoolCheck check) {
        // All five limits are passed positionally to findCandidatePairs as maxAngle,
        // minRelGapSize, minGapSize, farAngleLimit and requiredBaselineGapRatio. Angles are
        // compared with GeometryUtil.angleAt results.
        double maxAngle = 0.12566370614359174;
        double closeGapRatio = 0.3;
        double closeLengthLimit = 5.0;
        double farAngleLimit = 0.5235987755982988;
        // With this ratio at 0.0 the required baseline gap is 0, and edgeDistance never returns
        // less than 0. So only stops whose edge distance is exactly 0 in both directions survive.
        double farGapRatio = 0.0;
        List<UnionPair> res;

        res = findCandidatePairs(unions, maxAngle, closeGapRatio, closeLengthLimit, farAngleLimit, farGapRatio, check);

        List<UnionPair> cleaned = new ArrayList<UnionPair>();

        for (int i = 0; i < res.size(); i++) {
            UnionPair pair = res.get(i);

            if (isCleanPair(pair, 1.5)) {
                cleaned.add(pair);
            }
        }

        return cleaned;
    }

    /**
     * Accepts only pairs made of one start and one stop union whose stopHull is near axis-aligned.
     * The two top corners, and the two bottom corners, may differ in Y by at most maxError. The
     * two left corners, and the two right corners, may differ in X by at most maxError. Example:
     * topLeft y 10 and topRight y 12 differ by 2, which exceeds 1.5, so the pair is rejected.
     */
    protected static boolean isCleanPair(UnionPair pair, double maxError) {
        if (pair.startUnions.size() != 1 || pair.stopUnions.size() != 1) {
            return false;
        }

        double topGapVariation = MathHelper.abs(pair.stopHull.topLeft.getY() - pair.stopHull.topRight.getY());
        double bottomGapVariation = MathHelper.abs(pair.stopHull.bottomLeft.getY() - pair.stopHull.bottomRight.getY());
        double leftGapVariation = MathHelper.abs(pair.stopHull.topLeft.getX() - pair.stopHull.bottomLeft.getX());
        double rightGapVariation = MathHelper.abs(pair.stopHull.topRight.getX() - pair.stopHull.bottomRight.getX());

        return !(maxError < topGapVariation || maxError < bottomGapVariation
                || maxError < leftGapVariation || maxError < rightGapVariation);
    }

    /**
     * Uses a looser angle and length test than findPairs, and allows the facing edges to be up to
     * five mean union heights apart.
     */
    public static List<UnionPair> findStrictPairs(List<DecodeResult> unions, BoolCheck check) {
        double maxAngle = 0.20943951023931953;
        double minRelGapSize = 0.8;
        double minGapSize = 5.0;
        double farAngleLimit = 0.5235987755982988;
        double requiredBaselineGapRatio = 5.0;
        return findCandidatePairs(unions, maxAngle, minRelGapSize, minGapSize, farAngleLimit, requiredBaselineGapRatio, check);
    }

    /**
     * Stops are never marked as taken here, so one stop union can end up in pairs with several
     * starts. An empty start or stop selection yields an empty list.
     */
    public static List<UnionPair> findCandidatePairs(List<DecodeResult> unions,
                                                     double maxAngle, double minRelGapSize, double minGapSize,
                                                     double farAngleLimit, double requiredBaselineGapRatio,
                                                     BoolCheck check) {

        List<UnionPair> pairs = new ArrayList<UnionPair>();
        GenericList2<Candidate> starter = Candidate.wrapUnions(ScanDispatcher.selectTypeOne(unions));

        List<Candidate> stopper = Candidate.wrapUnions(ScanDispatcher.selectTypeTen(unions));

        // Starts are visited from highest to lowest score, where score is the mean length of a
        // union's left and right edges. check.test is called once per start.
        starter.sort(new ScoreComparator());

        for (int i = 0; i < starter.size(); i++) {
            check.test(true);

            Candidate candStart = starter.get(i);
            List<Candidate> pairCands = new ArrayList<Candidate>();

            for (int k = 0; k < stopper.size(); k++) {
                Candidate candStop = stopper.get(k);

                // A start may only pair with a stop that has the same valid flag. UnionPair later
                // copies this flag into reversed.
                if (candStart.union.valid != candStop.union.valid) {
                    continue;
                }

                // The two direction vectors, each running from the left-edge centre to the
                // right-edge centre, must be within maxAngle of each other.
                if (maxAngle < GeometryUtil.angleAt(new FloatPoint(0.0F, 0.0F), candStart.direction, candStop.direction)) {
                    continue;
                }

                double lengthDiff = MathHelper.abs(candStart.length - candStop.length);
                double avgLength = (candStart.length + candStop.length) / 2.0;
                double relErrorSize = lengthDiff / avgLength;

                // A length mismatch rejects the stop only when it is too large both relatively and
                // absolutely. Example: lengths 100 and 60 give a difference of 40, a mean of 80
                // and a relative error of 0.5. findStrictPairs (0.8) keeps this stop, while
                // findPairs (0.3 and 5) drops it.
                if (minRelGapSize < relErrorSize && minGapSize < lengthDiff) {
                    continue;
                }

                // The offset runs from the start's left-edge centre to the stop's right-edge
                // centre. It must point roughly along both unions' directions, so the stop lies
                // beside the start and not above or below it.
                FloatPoint offVec = new FloatPoint(candStop.stopCenter.getX() - candStart.startCenter.getX(),
                        candStop.stopCenter.getY() - candStart.startCenter.getY());
                double offsetAngle = MathHelper.max(GeometryUtil.angleAt(new FloatPoint(0.0F, 0.0F), offVec, candStop.direction),
                        GeometryUtil.angleAt(new FloatPoint(0.0F, 0.0F), offVec, candStart.direction));

                if (farAngleLimit < offsetAngle) {
                    continue;
                }

                // The start's right edge and the stop's left edge are compared in both directions,
                // because edgeDistance measures one line against the other and is not symmetric.
                // The larger result must not exceed the allowed gap.
                double requiredBaselineGap = requiredBaselineGapRatio * ((candStart.union.height + candStop.union.height) / 2.0F);
                Line endLine = new Line(candStart.union.boundary.topRight, candStart.union.boundary.bottomRight);
                Line startLine = new Line(candStop.union.boundary.topLeft, candStop.union.boundary.bottomLeft);
                double distStart = edgeDistance(endLine, startLine);
                double distStop = edgeDistance(startLine, endLine);

                if (requiredBaselineGap < MathHelper.max(distStart, distStop)) {
                    continue;
                }

                pairCands.add(candStop);
            }

            if (pairCands.size() <= 0) {
                continue;
            }

            // Among the stops that pass, the one whose left-edge centre is closest to the start's
            // right-edge centre wins. Ties keep the earlier stop.
            Candidate pairCand = null;
            double bestDist = Integer.MAX_VALUE;

            for (int i1 = 0; i1 < pairCands.size(); i1++) {
                Candidate candPh = pairCands.get(i1);
                double distBasedErr = GeometryUtil.distance(candStart.stopCenter, candPh.startCenter);

                if (distBasedErr < bestDist) {
                    pairCand = candPh;
                    bestDist = distBasedErr;
                }
            }

            UnionPair newPair = new UnionPair(candStart.union, pairCand.union);
            pairs.add(newPair);
        }
        return pairs;
    }

    public static void markUsedUnions(List<UnionPair> pairs, List<DecodeResult> unions) {
        double maxDistance = 1.5;
        double maxGap = 5.0;

        markUsedUnionsWithin(pairs, unions, maxDistance, maxGap);
    }

    /**
     * Rebuilds Candidates from unions and marks every union already inside a pair as used. If any
     * start or stop candidates remain unused, each pair is then grown with extendPair. Candidates
     * marked while one pair is extended stay marked, so a union is absorbed by at most one pair in
     * this pass.
     */
    public static void markUsedUnionsWithin(List<UnionPair> pairs, List<DecodeResult> unions,
                                            double maxDistance, double maxGap) {
        if (pairs.size() <= 0 || unions.size() <= 0) {
            return;
        }

        GenericList2<Candidate> starter = Candidate.wrapUnions(ScanDispatcher.selectTypeOne(unions));
        GenericList2<Candidate> stopper = Candidate.wrapUnions(ScanDispatcher.selectTypeTen(unions));

        starter.sort(new ScoreComparator());
        stopper.sort(new ScoreComparator());

        // Both lookups are keyed by the DecodeResult. When the same union appears twice, the first
        // candidate in score order is the one indexed and marked.
        HashDictionary<DecodeResult, Candidate> startDir = indexPairsByStart(starter);
        HashDictionary<DecodeResult, Candidate> stopDir = indexPairsByStart(stopper);

        for (int i = 0; i < pairs.size(); i++) {
            UnionPair pair = pairs.get(i);

            for (int k = 0; k < pair.startUnions.size(); k++) {
                Candidate[] curr = {null};

                // Pair unions not found among the freshly selected candidates are skipped without
                // error.
                if (startDir.tryGetValue(pair.startUnions.get(k), curr)) {
                    curr[0].used = true;
                }
            }

            for (int k = 0; k < pair.stopUnions.size(); k++) {
                Candidate[] curr = {null};

                if (stopDir.tryGetValue(pair.stopUnions.get(k), curr)) {
                    curr[0].used = true;
                }
            }
        }

        GenericList2<Candidate> unusedStarts = unusedCandidates(starter);
        GenericList2<Candidate> unusedStops = unusedCandidates(stopper);

        if (unusedStarts.size() <= 0 && unusedStops.size() <= 0) {
            return;
        }

        for (int i = 0; i < pairs.size(); i++) {
            UnionPair pair = pairs.get(i);

            extendPair(pair, unusedStarts, unusedStops, maxDistance, maxGap);
        }
    }

    /**
     * Repeats until a round adds nothing. Each round rebuilds the guide lines from the current
     * stopHull, because every added union recomputes the hulls. The loop ends because each
     * productive round marks at least one candidate used, and used candidates are skipped
     * afterwards.
     */
    protected static void extendPair(UnionPair pair, List<PairFinder.Candidate> unusedStarts, List<PairFinder.Candidate> unusedStops,
                                  double maxDistance, double maxGap) {
        boolean end2;

        do {
            end2 = false;

            // endLine is the stopHull's left side and startLine its right side. Start candidates
            // are tested against the right side and stop candidates against the left side.
            Line endLine = new Line(pair.stopHull.topLeft, pair.stopHull.bottomLeft);
            Line startLine = new Line(pair.stopHull.topRight, pair.stopHull.bottomRight);
            Direction endDir = new Direction(endLine.start, endLine.end);
            Direction startDir = new Direction(startLine.start, startLine.end);
            List<DecodeResult> included = new ArrayList<DecodeResult>();

            included.addAll(pair.startUnions);
            included.addAll(pair.stopUnions);

            HashDictionary<DecodeResult, DecodeResult> used = indexUnions(included);
            List<Candidate> adjustedStarts = new ArrayList<Candidate>();

            for (int i = 0; i < unusedStarts.size(); i++) {
                Candidate candidate = unusedStarts.get(i);

                // Unions already in this pair are skipped via the lookup, and those taken by any
                // pair are skipped via the used flag.
                if (used.containsKey(candidate.union) || candidate.used) {
                    continue;
                }

                Line candEndEdge = new Line(candidate.union.boundary.topRight, candidate.union.boundary.bottomRight);
                // The candidate's right edge must lie within maxDistance of the hull's right side,
                // measured by edgeDistance.
                double distance = edgeDistance(startLine, candEndEdge);

                if (maxDistance < distance) {
                    continue;
                }

                // Both ends of the candidate edge must also lie within maxGap of endDir, as
                // measured by distanceToLine.
                double dist2 = GeometryUtil.distanceToLine(candEndEdge.start, endDir);
                double dist3 = GeometryUtil.distanceToLine(candEndEdge.end, endDir);

                if (maxGap < dist2 || maxGap < dist3) {
                    continue;
                }

                adjustedStarts.add(candidate);
            }

            List<Candidate> adjustedStops = new ArrayList<Candidate>();

            for (int i = 0; i < unusedStops.size(); i++) {
                Candidate candidate = unusedStops.get(i);

                if (used.containsKey(candidate.union) || candidate.used) {
                    continue;
                }

                Line candStartEdge = new Line(candidate.union.boundary.topLeft, candidate.union.boundary.bottomLeft);
                double distance = edgeDistance(endLine, candStartEdge);

                if (maxDistance < distance) {
                    continue;
                }

                double dist2 = GeometryUtil.distanceToLine(candStartEdge.start, startDir);
                double dist3 = GeometryUtil.distanceToLine(candStartEdge.end, startDir);

                if (maxGap < dist2 || maxGap < dist3) {
                    continue;
                }

                adjustedStops.add(candidate);
            }

            // Candidates are collected against one fixed hull, then all are added together. Adding
            // during the scan would shift the guide lines part way through a round.
            if (0 < adjustedStarts.size() || 0 < adjustedStops.size()) {
                end2 = true;
            }

            for (int i = 0; i < adjustedStarts.size(); i++) {
                adjustedStarts.get(i).used = true;
                pair.addStartUnion(adjustedStarts.get(i).union);
            }

            for (int i = 0; i < adjustedStops.size(); i++) {
                adjustedStops.get(i).used = true;
                pair.addStopUnion(adjustedStops.get(i).union);
            }
        }
        while (end2);
    }

    protected static GenericList2<PairFinder.Candidate> unusedCandidates(List<PairFinder.Candidate> candidates) {
        GenericList2<Candidate> unused = new GenericList2<Candidate>();

        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);

            if (!candidate.used) {
                unused.add(candidate);
            }
        }

        return unused;
    }

    /**
     * Builds a membership lookup. Duplicate unions are stored once.
     */
    protected static HashDictionary<DecodeResult, DecodeResult> indexUnions(List<DecodeResult> unions) {
        HashDictionary<DecodeResult, DecodeResult> indexing = new HashDictionary<DecodeResult, DecodeResult>(unions.size());

        for (int i = 0; i < unions.size(); i++) {
            DecodeResult union = unions.get(i);

            if (!indexing.containsKey(union)) {
                indexing.add(union, union);
            }
        }

        return indexing;
    }

    /**
     * Maps each union to its first Candidate in list order. It is used for stop candidates as well
     * as start candidates.
     */
    protected static HashDictionary<DecodeResult, PairFinder.Candidate> indexPairsByStart(List<PairFinder.Candidate> pairs) {
        HashDictionary<DecodeResult, PairFinder.Candidate> indexing = new HashDictionary<DecodeResult, Candidate>(pairs.size());

        for (int i = 0; i < pairs.size(); i++) {
            Candidate pair = pairs.get(i);

            if (!indexing.containsKey(pair.union)) {
                indexing.add(pair.union, pair);
            }
        }

        return indexing;
    }

    /**
     * Fits one line through the top-left and bottom-left corners of all given unions. An empty
     * list passes no points to lineFromPoints.
     */
    public static Line startEdgePoints(List<DecodeResult> unions) {
        List<IntPoint> points = new ArrayList<IntPoint>();

        for (int i = 0; i < unions.size(); i++) {
            DecodeResult union = unions.get(i);

            points.add(union.boundary.topLeft.copy());
            points.add(union.boundary.bottomLeft.copy());
        }

        return GeometryUtil.lineFromPoints(points);
    }

    /**
     * Same as startEdgePoints, but fits the line through the top-right and bottom-right corners.
     */
    public static Line stopEdgePoints(List<DecodeResult> unions) {
        List<IntPoint> points = new ArrayList<IntPoint>();

        for (int i = 0; i < unions.size(); i++) {
            DecodeResult union = unions.get(i);

            points.add(union.boundary.topRight.copy());
            points.add(union.boundary.bottomRight.copy());
        }

        return GeometryUtil.lineFromPoints(points);
    }

    /**
     * Projects the endpoints and midpoint of start using a Direction built from other. Each
     * projected point is scored by cornerPenalty against other's endpoints, with other's length as
     * the tolerance, and the smallest score is returned. The result is zero when any of the three
     * projected points lies within other's length of both of its endpoints.
     */
    protected static double edgeDistance(Line start, Line other) {
        FloatPoint startMid = new FloatPoint((start.start.getX() + start.end.getX()) / 2.0f, (start.start.getY() + start.end.getY()) / 2.0f);
        Direction refDirection = new Direction(other.start, other.end);

        FloatPoint startStart = GeometryUtil.projectOnto(GeometryUtil.copyOf(start.start), refDirection);
        FloatPoint startEnd = GeometryUtil.projectOnto(GeometryUtil.copyOf(start.end), refDirection);
        FloatPoint startM = GeometryUtil.projectOnto(startMid, refDirection);
        double otherLength = GeometryUtil.distance(other.start, other.end);

        FloatPoint otherStart = GeometryUtil.toFloatPoint(other.start);
        FloatPoint otherEnd = GeometryUtil.toFloatPoint(other.end);

        double startDist = cornerPenalty(startStart, otherStart, otherEnd, otherLength);
        double endDist = cornerPenalty(startEnd, otherStart, otherEnd, otherLength);
        double midDist = cornerPenalty(startM, otherStart, otherEnd, otherLength);

        return MathHelper.min(MathHelper.min(startDist, endDist), midDist);
    }

    /**
     * Returns how far candidate lies beyond tol from the farther of the two points, clamped at 0.
     * Example: with tol 20, distances of 25 and 5 give max(5, 0) = 5.
     */
    protected static double cornerPenalty(FloatPoint candidate, FloatPoint point1, FloatPoint point2, double tol) {
        double dist1 = GeometryUtil.distance(candidate, point1) - tol;
        double dist2 = GeometryUtil.distance(candidate, point2) - tol;

        return MathHelper.max(MathHelper.max(dist1, 0.0), MathHelper.max(dist2, 0.0));
    }

    protected static class ScoreComparator implements Comparator {
        public int compareScores(Candidate first, Candidate second) {
            double firstScore = first.score;
            double secondScore = second.score;

            // The sign is negated so that sorting puts the highest score first.
            return -DoubleUtils.compare(firstScore, secondScore);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareScores((Candidate) obj1, (Candidate) obj2);
        }
    }

    /**
     * Wraps one DecodeResult with geometry computed once at construction. The used flag is shared
     * state that markUsedUnionsWithin and extendPair set to stop a union from being claimed twice.
     */
    protected static class Candidate {
        public DecodeResult union;
        public boolean used = false;
        public double score = 0.0;
        public FloatPoint startCenter = new FloatPoint();
        public FloatPoint stopCenter = new FloatPoint();
        public FloatPoint direction = new FloatPoint();
        public double length;

        /**
         * Score is the mean of the left and right edge lengths. The centres are edge midpoints,
         * and direction runs from the left centre to the right centre. length is the norm of
         * direction, rounded through float.
         */
        protected void computeGeometry() {
            score = (GeometryUtil.distance(union.boundary.topLeft, union.boundary.bottomLeft)
                    + GeometryUtil.distance(union.boundary.topRight, union.boundary.bottomRight)) / 2.0;

            startCenter = new FloatPoint((union.boundary.topLeft.getX() + union.boundary.bottomLeft.getX()) / 2.0f,
                    (union.boundary.topLeft.getY() + union.boundary.bottomLeft.getY()) / 2.0f);
            stopCenter = new FloatPoint((union.boundary.topRight.getX() + union.boundary.bottomRight.getX()) / 2.0f,
                    (union.boundary.topRight.getY() + union.boundary.bottomRight.getY()) / 2.0f);
            direction = new FloatPoint(stopCenter.getX() - startCenter.getX(), stopCenter.getY() - startCenter.getY());
            length = (float) GeometryUtil.distance(new FloatPoint(0.0F, 0.0F), direction);
        }

        public Candidate(DecodeResult union) {
            this.union = union;

            computeGeometry();
        }

        public static GenericList2<PairFinder.Candidate> wrapUnions(GenericList2<DecodeResult> unions) {
            GenericList2<Candidate> wrapped = new GenericList2<Candidate>();

            for (int i = 0; i < unions.size(); i++) {
                wrapped.add(new Candidate(unions.get(i)));
            }

            return wrapped;
        }

        public static List<DecodeResult> unionsOf(List<PairFinder.Candidate> candidates) {
            List<DecodeResult> wrapped = new ArrayList<DecodeResult>();

            for (int i = 0; i < candidates.size(); i++) {
                wrapped.add(candidates.get(i).union);
            }

            return wrapped;
        }
    }

    /**
     * Adapts a UnionPair for QuadClusterer by exposing its startHull as the quad to cluster on.
     */
    protected static class PairWrapper implements com.aspose.python.barcode.internal.geometry2.Candidate {
        public UnionPair pair;

        @Override
        public Quad getPoint() {
            return pair.startHull;
        }

        public PairWrapper(UnionPair pair) {
            this.pair = pair;
        }

        public static GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate> wrapPairs(List<UnionPair> pairs) {
            GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate> wrapped = new GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate>();

            for (int i = 0; i < pairs.size(); i++) {
                wrapped.add(new PairWrapper(pairs.get(i)));
            }

            return wrapped;
        }

        /**
         * Every element must be a PairWrapper, otherwise the cast throws.
         */
        public static List<UnionPair> unwrapPairs(List<com.aspose.python.barcode.internal.geometry2.Candidate> wrapped) {
            List<UnionPair> pairs = new ArrayList<UnionPair>();

            for (int i = 0; i < wrapped.size(); i++) {
                pairs.add(((PairWrapper) wrapped.get(i)).pair);
            }

            return pairs;
        }
    }

    /**
     * Keeps the single candidate with the largest quad area. An empty input gives an empty list.
     */
    protected static class BestPicker implements Refiner {
        @Override
        public List<com.aspose.python.barcode.internal.geometry2.Candidate> refine(List<com.aspose.python.barcode.internal.geometry2.Candidate> candidates) {
            List<com.aspose.python.barcode.internal.geometry2.Candidate> selected = new ArrayList<com.aspose.python.barcode.internal.geometry2.Candidate>();

            if (candidates.size() <= 0) {
                return selected;
            }

            com.aspose.python.barcode.internal.geometry2.Candidate best = candidates.get(0);
            double bestSize = GeometryUtil.area(candidates.get(0).getPoint());

            for (int i = 0; i < candidates.size(); i++) {
                com.aspose.python.barcode.internal.geometry2.Candidate candidate = candidates.get(i);
                double candSize = GeometryUtil.area(candidate.getPoint());

                // The comparison is strict, so on equal areas the earliest candidate is kept.
                if (bestSize < candSize) {
                    best = candidate;
                    bestSize = candSize;
                }
            }

            selected.add(best);

            return selected;
        }
    }
}
