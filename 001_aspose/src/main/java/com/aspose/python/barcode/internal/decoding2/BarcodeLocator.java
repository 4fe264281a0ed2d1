package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for barcode source location.
 */
class BarcodeLocator {

    /**
     * Creates quad segment next to the candidate edge.
     *
     * @param candidate    {@link BarcodeCandidate} entry.
     * @param isEnd        [true] check right line.
     * @param candidateW   Check candidate size.
     * @param starAngle     Minimum candidate rotation angle.
     * @param endAngle    Maximum candidate rotation angle.
     * @param candidateH   Check candidate length.
     * @return Segment quad.
     */
    static public Quad createSegment(BarcodeCandidate candidate, boolean isEnd, float candidateW,
                                     float starAngle, float endAngle, float candidateH) {

        FloatLine startLine = null;
        FloatLine endLine = null;
        // Both side lines come from the same edge pair and differ only in rotation. A negative
        // angle is passed as its magnitude plus a flag, so -3 becomes 3 with the flag set.
        if (isEnd) {
            startLine = QuadGeometry.extendPairClamped(candidate.rightEdge, candidate.leftEdge, candidate.angle, candidateW,
                    MathHelper.abs(starAngle), starAngle < 0, candidateH);
            endLine = QuadGeometry.extendPairClamped(candidate.rightEdge, candidate.leftEdge, candidate.angle, candidateW,
                    MathHelper.abs(endAngle), endAngle < 0, candidateH);
        } else {
            startLine = QuadGeometry.extendPairClamped(candidate.leftEdge, candidate.rightEdge, candidate.angle, candidateW,
                    MathHelper.abs(starAngle), starAngle < 0, candidateH);
            endLine = QuadGeometry.extendPairClamped(candidate.leftEdge, candidate.rightEdge, candidate.angle, candidateW,
                    MathHelper.abs(endAngle), endAngle < 0, candidateH);
        }
        FloatQuad quad = QuadGeometry.expandQuad(QuadGeometry.alignQuads(
                startLine,
                endLine), candidate.angle);

        return new Quad(quad);
    }

    /**
     * Creates quad segment next to the candidate edge, adjusted by rechecked candidates.
     *
     * @param candidate    {@link BarcodeCandidate} entry.
     * @param isEnd        [true] check right line.
     * @param recheck      Rechecked candidates.
     * @param candidateW   Check candidate size.
     * @param starAngle     Minimum candidate rotation angle.
     * @param endAngle    Maximum candidate rotation angle.
     * @param candidateL   Check candidate length.
     * @param candidateMax Length ratio for a longer edge.
     * @param count        Maximum number of checked candidates.
     * @return Segment quad.
     */
    static public Quad createAdjustedSegment(BarcodeCandidate candidate, boolean isEnd,
        List<BarcodeCandidate> recheck, float candidateW, float starAngle, float endAngle, float candidateL,
        float candidateMax, int count) {

        FloatLine startLine = null;
        FloatLine endLine = null;
        Direction direction = null;

        // The candidate's own angle is kept unless rechecked entries exist and its right edge is
        // shorter than candidateL. Only then does the direction through the rechecked entries
        // replace it, since a short edge fixes the angle poorly.
        double angle = candidate.angle;
        double candidateH = GeometryUtil.distance(candidate.rightEdge.start, candidate.rightEdge.end);
        if (candidate != null && recheck.size() != 0 && candidateH < (double) candidateL) {
            direction = computeDirection(recheck);
            angle = GeometryUtil.perpendicularAngle(direction.getAngle());
        }

        // extendPair takes no length limit here. The span comes from the extreme edge below, when
        // one is found.
        if (isEnd) {
            startLine = QuadGeometry.extendPair(candidate.rightEdge, candidate.leftEdge, angle, candidateW,
                    MathHelper.abs(starAngle), starAngle < 0);
            endLine = QuadGeometry.extendPair(candidate.rightEdge, candidate.leftEdge, angle, candidateW,
                    MathHelper.abs(endAngle), endAngle < 0);
        } else {
            startLine = QuadGeometry.extendPair(candidate.leftEdge, candidate.rightEdge, angle, candidateW,
                    MathHelper.abs(starAngle), starAngle < 0);
            endLine = QuadGeometry.extendPair(candidate.leftEdge, candidate.rightEdge, angle, candidateW,
                    MathHelper.abs(endAngle), endAngle < 0);
        }

        // With no rechecked entries, or no edge long enough, both lines keep their extended span.
        Line maxLine = findExtremePoint(candidate, isEnd, recheck, candidateMax, count);
        if (null != maxLine) {
            startLine = extendToBound(startLine, maxLine);
            endLine = extendToBound(endLine, maxLine);
        }

        FloatQuad quad = QuadGeometry.expandQuad(QuadGeometry.alignQuads(
                startLine,
                endLine), angle);

        return new Quad(quad);
    }

    /**
     * Compute {@link Direction} entry from existing points.
     *
     * @param candidates BarcodeCandidate entries.
     * @return Compute direction.
     */
    static public Direction computeDirection(List<BarcodeCandidate> candidates) {

        // A single entry gives the direction between the centers of its two edges.
        if (candidates.size() == 1) {
            return new Direction(GeometryUtil.lineCenter(candidates.get(0).leftEdge),
                    GeometryUtil.lineCenter(candidates.get(0).rightEdge));
        } else if (candidates.size() <= 3) {
            // Two or three entries average the edge-center angles of the first and last entry,
            // anchored at the second entry's center. With two entries that center is the last one.
            return GeometryUtil.lineAtAngle(GeometryUtil.averageAngle(
                    new Direction(GeometryUtil.lineCenter(candidates.get(0).leftEdge),
                            GeometryUtil.lineCenter(candidates.get(0).rightEdge)).getAngle(),
                    new Direction(GeometryUtil.lineCenter(candidates.get(candidates.size() - 1).leftEdge),
                            GeometryUtil.lineCenter(candidates.get(candidates.size() - 1).rightEdge)).getAngle()),
                    candidates.get(1).centerPoint);
        }

        // Four or more entries give a direction fitted through all centers.
        GenericList2<FloatPoint> points = new GenericList2<FloatPoint>();
        for (int i = 0; i < candidates.size(); i++) {
            points.addItem(candidates.get(i).centerPoint.toFloatPoint());
        }

        return GeometryUtil.fitDirection(points);
    }

    /**
     * Class to wrap point as {@link Locatable} interface.
     */
    static protected class Anchor implements Locatable {
        protected IntPoint point = new IntPoint();

        public Anchor(IntPoint point) {
            this.point = point.copy();
        }

        /**
         * {@link Locatable} interface.
         */
        @Override
        public IntPoint getLocation() {
            return point;
        }

        /**
         * Wrap list of points by {@link Anchor} entries.
         * @param points Source points list.
         * @return Wrapped points.
         */
        static public List<Anchor> wrapAll(List<IntPoint> points) {

            List<Anchor> wrapped = new ArrayList<Anchor>();
            for (int i = 0; i < points.size(); i++) {
                wrapped.add(new Anchor(points.get(i)));
            }

            return wrapped;
        }
    }

    /**
     * Extend line to fit two points.
     *
     * @param line     Target {@link FloatLine} entry.
     * @param extreme Bounding boundary.
     * @return Extended line.
     */
    static protected FloatLine extendToBound(FloatLine line, Line extreme)
    {
        Direction direction = new Direction(line.start, line.end);
        // The extreme endpoints are projected onto the line direction so all four points can be
        // compared along it.
        FloatPoint start = GeometryUtil.projectPoint(GeometryUtil.toFloatPoint(extreme.start), direction);
        FloatPoint end = GeometryUtil.projectPoint(GeometryUtil.toFloatPoint(extreme.end), direction);

        FloatPoint[] points = new FloatPoint[]
        {
                line.start,
                line.end,
                start,
                end
        };

        // Two farthest-point passes find the span. The point farthest from points[0] is one end,
        // and the point farthest from that end is the other. Positions 2, 5, 0, 9 along the line
        // give 9, then 0.
        FloatPoint longest1 = points[0].copy();
        FloatPoint longest2 = points[0].copy();

        // The strict comparison keeps the first of equally distant points. If all points coincide,
        // the result has zero length.
        double maxDistance = 0;
        for (int i = 0; i < points.length; i++) {
            double distance = GeometryUtil.distance(longest1, points[i]);
            if (maxDistance < distance) {
                maxDistance = distance;
                longest2 = points[i].copy();
            }
        }

        longest1 = longest2.copy();
        maxDistance = 0;
        for (int i = 0; i < points.length; i++) {
            double distance = GeometryUtil.distance(longest1, points[i]);
            if (maxDistance < distance) {
                maxDistance = distance;
                longest2 = points[i].copy();
            }
        }

        return new FloatLine(longest1, longest2);
    }

    /**
     * Check for extreme segment candidate.
     *
     * @param candidate   Target {@link BarcodeCandidate} entry.
     * @param isEnd       [true] Check right line.
     * @param recheck Rechecked candidates.
     * @param candidateW  Length ratio for a longer edge.
     * @param maxItem     Maximum number of checked candidates.
     * @return Extreme segment.
     */
    static protected Line findExtremePoint(BarcodeCandidate candidate, boolean isEnd,
        List<BarcodeCandidate> recheck, float candidateW, int maxItem) {

        // Without rechecked entries no extreme edge exists.
        if (recheck.size() <= 0) {
            return null;
        }

        Line resultLine = null;
        Line copyLine = null;
        int verifyCount = 0;
        double maxDistance = 0;
        // Right edges are counted from the list end and left edges from the start. At least one
        // entry is always checked, even when maxItem is 1 or less.
        if (isEnd) {
            Line sourceLine = new Line(candidate.rightEdge);
            copyLine = sourceLine;

            maxDistance = GeometryUtil.distance(copyLine.start, copyLine.end);
            for (int i = recheck.size() - 1; 0 <= i; i--) {
                Line un = recheck.get(i).rightEdge;
                double distance = GeometryUtil.distance(un.start, un.end);
                if (maxDistance < distance) {
                    maxDistance = distance;
                }

                if (maxItem <= ++verifyCount) {
                    break;
                }
            }
        } else {
            Line sourceLine = new Line(candidate.leftEdge);
            copyLine = sourceLine;

            maxDistance = GeometryUtil.distance(copyLine.start, copyLine.end);
            for (int i = 0; i < recheck.size(); i++) {
                Line un = recheck.get(i).leftEdge;
                double distance = GeometryUtil.distance(un.start, un.end);
                if (maxDistance < distance) {
                    maxDistance = distance;
                }

                if (maxItem <= ++verifyCount) {
                    break;
                }
            }
        }

        // An extreme edge is used only when the longest checked edge, scaled by the ratio, exceeds
        // this candidate's edge. Example: own edge 40, longest 60, ratio 0.8 gives 48 > 40, so the
        // first edge of at least 48 is returned. This search scans all entries, not only the
        // counted ones.
        double copyWidth = GeometryUtil.distance(copyLine.start, copyLine.end);
        double minValue = candidateW * maxDistance;
        if (minValue <= copyWidth) {
            return null;
        }

        if (isEnd) {
            for (int i = recheck.size() - 1; 0 <= i; i--) {
                Line ui = recheck.get(i).rightEdge;
                double distance = GeometryUtil.distance(ui.start, ui.end);
                if (minValue <= distance) {
                    return ui;
                }
            }
        } else {
            for (int i = 0; i < recheck.size(); i++) {
                Line un = recheck.get(i).leftEdge;
                double distance = GeometryUtil.distance(un.start, un.end);
                if (minValue <= distance) {
                    resultLine = un;
                    break;
                }
            }
        }

        return resultLine;
    }

    /**
     * Filter source candidates by concrete issues.
     *
     * @param candidate    {@link BarcodeCandidate} entry.
     * @param candidates   Source segments lines.
     * @param isStart      [true] Check start point.
     * @param shift        Line shift.
     * @param width        Maximum projection distance.
     * @param anchorCount  Projection axis length.
     * @return Filtered results.
     */
    static public List<ScanResult2> filterCandidates(BarcodeCandidate candidate,
        List<ScanResult2> candidates, boolean isStart, float shift, float width, float anchorCount) {

        return filterCandidatesBySide(candidate, candidates, isStart, isStart, shift, width, anchorCount);
    }

    /**
     * Filter source candidates by concrete issues.
     *
     * @param candidate    {@link BarcodeCandidate} entry.
     * @param candidates   Source segments lines.
     * @param isStart      [true] Use right line for the axis.
     * @param isStart2     [true] Check start point.
     * @param xStart        Line shift.
     * @param offset       Maximum projection distance.
     * @param count        Projection axis length.
     * @return Filtered results.
     */
    static public List<ScanResult2> filterCandidatesBySide(BarcodeCandidate candidate,
        List<ScanResult2> candidates, boolean isStart, boolean isStart2, float xStart, float offset, float count) {

        List<ScanResult2> result = new ArrayList<ScanResult2>();
        // Without a candidate, the input list itself is returned unfiltered.
        if (null == candidate) {
            return candidates;
        }

        Direction dir = computeProjectionAxis(candidate, isStart, xStart, count);

        List<FloatPoint> data = new ArrayList<FloatPoint>(candidates.size());
        if (isStart2) {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).startPoint.toFloatPoint());
            }
        } else {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).endPoint.toFloatPoint());
            }
        }

        // As in collectChildren, projections are negated when the opposite edge's center lies on
        // the non-negative side of the axis, so a symbol read in either direction keeps the same
        // side. Entries whose projection is at most offset are kept, in input order.
        Line opposite = isStart ? candidate.leftEdge : candidate.rightEdge;
        IntPoint center = new IntPoint((opposite.start.getX() + opposite.end.getX()) / 2,
            (opposite.start.getY() + opposite.end.getY()) / 2);
        double sign = 0 <= GeometryUtil.dotProduct(center, dir) ? -1 : 1;
        List<Double> projectionsS = GeometryUtil.projectAll(data, dir);
        for (int i = 0; i < candidates.size(); i++) {
            if ((double) projectionsS.get(i) * sign <= offset) {
                result.add(candidates.get(i));
            }
        }

        return result;
    }

    /**
     * Collect all available candidates which satisfy extension pattern.
     *
     * @param candidate  Main {@link BarcodeCandidate} entry.
     * @param bitmap     Source bitmap.
     * @param candidates Source segments lines.
     * @param candidates2 Recheck candidates.
     * @param x          [true] Use right line for the axis.
     * @param isStart    [true] Finding start block.
     * @param pair       Line shift.
     * @param count      Projection axis length.
     * @return Collected blocks.
     */
    static public List<BarcodeCandidate> collectChildren(BarcodeCandidate candidate,
        ByteBitmap bitmap, List<ScanResult2> candidates, List<BarcodeCandidate> candidates2,
        boolean x, boolean isStart, float pair, float count) {

        double sign = 1;
        Direction dir = computeProjectionAxis(candidate, x, pair, count);

        IntPoint center = new IntPoint();
        // The center comes from the edge opposite the axis edge: x selects the right edge for the
        // axis, so the left edge center is used.
        if (x) {
            center = new IntPoint(
                (candidate.leftEdge.start.getX() + candidate.leftEdge.end.getX()) / 2, 
                (candidate.leftEdge.start.getY() + candidate.leftEdge.end.getY()) / 2);
        } else {
            center = new IntPoint(
                (candidate.rightEdge.start.getX() + candidate.rightEdge.end.getX()) / 2, 
                (candidate.rightEdge.start.getY() + candidate.rightEdge.end.getY()) / 2);
        }

        // Projections are negated when that center lies on the non-negative side of the axis. This
        // measures offsets with the same orientation whichever side the axis falls on.
        if (0 <= GeometryUtil.dotProduct(center, dir)) {
            sign = -1;
        }

        List<FloatPoint> data = new ArrayList<FloatPoint>(candidates.size());
        if (isStart) {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).startPoint.toFloatPoint());
            }
        } else {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).endPoint.toFloatPoint());
            }
        }

        List<Double> projectionVector = GeometryUtil.projectAll(data, dir);
        if (sign < 0) {
            for (int i = 0; i < projectionVector.size(); i++) {
                projectionVector.set(i, ((double) projectionVector.get(i)) * sign);
            }
        }

        // Half the module estimate must match for an offset to be accepted at once; findNextBlock
        // asks for a third.
        int xItem = estimateModuleCount(candidate) / 2;
        // Offsets are probed near 0, half a module either way, then a full module, with a
        // tolerance of 0.35 module. For endX 4 the probes are 0, 2, -2 and 4, each within 1.4.
        double m2 = estimateOffset(projectionVector,
            candidate.endX,
            new double[] { 0, 0.5, -0.5, 1 },
            0.35,
            xItem,
            5);

        // An offset beyond three module sizes means no alignment was found. The not-found value
        // from estimateOffset also lands here.
        if (candidate.endX * 3.0 < MathHelper.abs(m2)) {
            return new ArrayList<BarcodeCandidate>();
        }

        // The axis is rebuilt with the found offset added to the shift before filtering.
        dir = computeProjectionAxis(candidate, x, (float) (pair + m2), count);

        // The projection limit is half a module, at least 1.4; findNextBlock uses 1.1.
        float candidateMax = MathHelper.max(candidate.endX * 0.5f, 1.4f);
        return filterByProjection(dir, bitmap, candidates2, isStart, candidateMax);
    }

    /**
     * Finds next segment (barcode chunk).
     *
     * @param candidate  Main {@link BarcodeCandidate} entry.
     * @param bitmap      Source bitmap.
     * @param candidates  Result segments.
     * @param vert  Source segments lines.
     * @param x          [true] Use right line for the axis.
     * @param isStart    [true] Finding start block.
     * @param pair       Line shift.
     * @param count      Projection axis length.
     * @param candidateH Minimum width difference for merging siblings.
     * @return Found segment/block.
     */
    static public BarcodeCandidate findNextBlock(BarcodeCandidate candidate, ByteBitmap bitmap,
        List<ScanResult2> candidates, List<BarcodeCandidate> vert,
        boolean x, boolean isStart, float pair, float count, float candidateH) {

        double sign = 1;
        // Dominance thresholds scale with module size: endX 4 gives 2.4 for the largest and 0.8
        // for the average projection.
        float candidateW = MathHelper.max(candidate.endX * 0.6f, 1.2f);
        float candidateL = MathHelper.max(candidate.endX * 0.2f, 0.55f);

        // count is passed as the minimum edge length for using the edge direction. The edge is
        // refined before the axis is built, so the axis starts from the adjusted edge.
        refineEdge(candidate, x, count, candidateW, candidateL);

        Direction dir = computeProjectionAxis(candidate, x, pair, count);

        IntPoint center = new IntPoint();
        if (x) {
            center = new IntPoint(
                (candidate.leftEdge.start.getX() + candidate.leftEdge.end.getX()) / 2, 
                (candidate.leftEdge.start.getY() + candidate.leftEdge.end.getY()) / 2);
        } else {
            center = new IntPoint(
                (candidate.rightEdge.start.getX() + candidate.rightEdge.end.getX()) / 2, 
                (candidate.rightEdge.start.getY() + candidate.rightEdge.end.getY()) / 2);
        }

        if (0 <= GeometryUtil.dotProduct(center, dir)) {
            sign = -1;
        }

        List<FloatPoint> data = new ArrayList<FloatPoint>(candidates.size());
        if (isStart) {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).startPoint.toFloatPoint());
            }
        } else {
            for (int i = 0; i < candidates.size(); i++) {
                data.add(candidates.get(i).endPoint.toFloatPoint());
            }
        }


        List<Double> projectionVector = GeometryUtil.projectAll(data, dir);
        if (sign < 0) {
            for (int i = 0; i < projectionVector.size(); i++) {
                projectionVector.set(i, ((double) projectionVector.get(i)) * sign);
            }
        }

        int xItem = estimateModuleCount(candidate) / 3;
        double m2 = estimateOffset(projectionVector,
            candidate.endX,
            new double[] { 0, 0.5, -0.5, 1 },
            0.35,
            xItem,
            5);

        // Returns null when no offset within three modules is found, and below when no rechecked
        // block lies within the limit.
        if (candidate.endX * 3.0 < MathHelper.abs(m2)) {
            return null;
        }

        dir = computeProjectionAxis(candidate, x, (float) (pair + m2), count);

        float candidateMax = MathHelper.max(candidate.endX * 0.5f, 1.1f);
        List<BarcodeCandidate> recheck = filterByProjection(dir, bitmap, vert, isStart, candidateMax);

        if (recheck.size() <= 0) {
            return null;
        }

        // The best-scoring block is taken and its siblings are merged into its summaries. It is
        // then refined with the same thresholds as the starting candidate.
        BarcodeCandidate it2 = pickBestMatch(candidate, recheck);
        linkSiblings(candidate, it2, recheck, candidateH, 0.7f);

        refineEdge(it2, x, count, candidateW, candidateL);
        return it2;
    }

    /**
     * Refine segment by checking outer line and shifting it.
     *
     * @param candidate   Current {@link BarcodeCandidate} entry.
     * @param isEnd       [true] Check right line.
     * @param candidateW  Minimum edge length to use the edge direction.
     * @param candidateMax Threshold for the maximum projection.
     * @param candidateL Threshold for the average projection.
     */
    static protected void refineEdge(BarcodeCandidate candidate, boolean isEnd,
        float candidateW, float candidateMax, float candidateL)
    {
        // Non-dominant edges leave the candidate untouched.
        if (!isEdgeDominant(candidate, isEnd, candidateW, candidateMax, candidateL)) {
            return;
        }

        BarcodeGrouper.shiftEdge(candidate, !isEnd, 1);
    }

    /**
     * Check if result points lie far enough from the edge.
     * @param candidate   Current {@link BarcodeCandidate} entry.
     * @param isEnd       [true] Check right line.
     * @param candidateW  Minimum edge length to use the edge direction.
     * @param candidateMax Threshold for the maximum projection.
     * @param candidateL Threshold for the average projection.
     * @return [true] If edge is dominant one.
     */
    static protected boolean isEdgeDominant(BarcodeCandidate candidate, boolean isEnd,
        float candidateW, float candidateMax, float candidateL) {

        Line main = candidate.leftEdge;
        if (isEnd) {
            main = candidate.rightEdge;
        }

        Direction dir = null;
        // A long edge gives the axis directly. A short one is replaced by the candidate angle
        // through the edge midpoint.
        if (candidateW < GeometryUtil.distance(main.start, main.end)) {
            dir = new Direction(main.start, main.end);
        } else {
            FloatPoint center = new FloatPoint(
                (main.start.getX() + main.end.getX()) / 2f, 
                (main.start.getY() + main.end.getY()) / 2f);

            dir = GeometryUtil.lineAtAngle(candidate.angle, center);
        }

        // The right edge is tested against result end points, the left edge against start points.
        List<FloatPoint> data = new ArrayList<FloatPoint>(candidate.results.size());
        if (isEnd) {
            for (int i = 0; i < candidate.results.size(); i++) {
                data.add(candidate.results.get(i).endPoint.toFloatPoint());
            }
        } else {
            for (int i = 0; i < candidate.results.size(); i++) {
                data.add(candidate.results.get(i).startPoint.toFloatPoint());
            }
        }

        List<Double> projectionsS = GeometryUtil.projectAll(data, dir);

        double maxDistance = 0;
        double fullDistance = 0;
        for (int i = 0; i < projectionsS.size(); i++) {
            double s = projectionsS.get(i);
            if (maxDistance < s) {
                maxDistance = s;
            }

            fullDistance += s;
        }

        // With no results both measures stay 0, so any non-negative threshold makes the edge
        // non-dominant.
        double averageDistance = fullDistance;
        if (0 < projectionsS.size()) {
            averageDistance = fullDistance / (double) projectionsS.size();
        }

        // Both the farthest and the mean projection must exceed their thresholds.
        return candidateMax < maxDistance && candidateL < averageDistance;
    }

    /**
     * Merges entry to segment.
     *
     * @param candidate {@link BarcodeCandidate} entry.
     * @param segment   Merged segment.
     */
    static protected void mergeEntry(BarcodeCandidate candidate,
        List<BarcodeCandidate.Summary> segment) {

        // Summaries are keyed by index, with at most one per index. A new summary replaces the
        // existing one only with a strictly larger x. After a replacement it keeps at least the
        // old count.
        BarcodeCandidate.Summary summary = new BarcodeCandidate.Summary(candidate);
        for (int i = 0; i < segment.size(); i++) {
            BarcodeCandidate.Summary main = segment.get(i);
            if (main.index == summary.index) {
                if (main.x < summary.x) {
                    segment.set(i, summary);
                }

                segment.get(i).count = MathHelper.max(segment.get(i).count, main.count);
                return;
            }
        }

        // No summary with this index exists yet, so it is appended.
        segment.add(summary);
    }

    /**
     * Searches for neighbour segments/lines.
     *
     * @param candidate   Target {@link BarcodeCandidate} entry.
     * @param block      Main block reference.
     * @param candidates Source segments.
     * @param candidateH   Minimum width difference for merging.
     * @param candidateMax Minimum results count ratio.
     */
    static public void linkSiblings(BarcodeCandidate candidate, BarcodeCandidate block,
        List<BarcodeCandidate> candidates, float candidateH, float candidateMax) {

        // A block without results has no end index to match, so nothing is linked.
        if (block.results.size() < 1) {
            return;
        }

        int x = block.results.get(0).endIndex;
        List<BarcodeCandidate> source = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate it2 = candidates.get(i);

            // Siblings must differ in length, have results, share the block's first end index, and
            // start within 1.5 module sizes (at least 3). For endX 4 that allows a startX gap of
            // 6.
            if (it2.length == block.length) {
                continue;
            }

            if (it2.results.size() < 1) {
                continue;
            }

            if (it2.results.get(0).endIndex != x) {
                continue;
            }

            float candidateX = MathHelper.abs(block.startX - it2.startX);
            if (MathHelper.max(block.endX * 1.5f, 3f) < candidateX) {
                continue;
            }

            source.add(it2);
        }

        if (source.size() < 1) {
            return;
        }

        // The widest sibling is merged first. Among siblings matching its length, more results
        // win.
        BarcodeCandidate candidate2 = source.get(0);
        for (int i = 0; i < source.size(); i++) {
            BarcodeCandidate it2 = source.get(i);
            if (candidate2.width < it2.width) {
                candidate2 = it2;
            }
        }

        for (int i = 0; i < source.size(); i++) {
            BarcodeCandidate it2 = source.get(i);
            if (candidate2.length != it2.length) {
                continue;
            }

            if (candidate2.results.size() < it2.results.size()) {
                candidate2 = it2;
            }
        }

        mergeEntry(candidate2, block.summaries);

        List<BarcodeCandidate> candidateValues = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < source.size(); i++) {
            BarcodeCandidate e = source.get(i);

            float candidateW = e.width - block.width;
            // The float cast keeps the ratio fractional: 6 of 10 fails 0.7. Passing siblings are
            // merged only when their width gain reaches candidateH.
            if ((float) e.results.size() / block.results.size() < candidateMax) {
                continue;
            }

            candidateValues.add(e);
            if (candidateW < candidateH) {
                continue;
            }

            mergeEntry(e, block.summaries);
        }

        // Any sibling passing the ratio triggers one more merge, chosen by score from all
        // siblings.
        if (0 < candidateValues.size()) {
            candidate2 = pickBestMatch(candidate, source);
            if (null != candidate2) {
                mergeEntry(candidate2, block.summaries);
            }
        }
    }

    /**
     * Picks best match for target barcode.
     *
     * @param candidate  Source barcode.
     * @param candidates Candidates list.
     * @return Best full.
     */
    static public BarcodeCandidate pickBestMatch(BarcodeCandidate candidate,
        List<BarcodeCandidate> candidates) {

        // An empty list gives null. Null entries are skipped, so an all-null list also gives null.
        // Ties keep the earlier entry.
        if (candidates.size() <= 0) {
            return null;
        }

        BarcodeCandidate match = candidates.get(0);
        // This low starting score is used when the first entry is null.
        double ratio = -2147483647;
        if (null != match) {
            ratio = scoreMatch(candidate, match);
        }

        for (int i = 1; i < candidates.size(); i++) {
            BarcodeCandidate it2 = candidates.get(i);
            if (null == it2) {
                continue;
            }

            double e = scoreMatch(candidate, it2);
            if (ratio < e) {
                ratio = e;
                match = it2;
            }
        }

        return match;
    }

    /**
     * Estimate amount of module for target barcode.
     * @param candidate Source barcode.
     * @return Amount of dark/light chains.
     */
    static protected int estimateModuleCount(BarcodeCandidate candidate) {
        // The larger edge span is capped by the result count: spans 30 and 25 with 20 results give
        // 20.
        int i1 = LineSampler.lineSpan(candidate.leftEdge.start, candidate.leftEdge.end);
        int i2 = LineSampler.lineSpan(candidate.rightEdge.start, candidate.rightEdge.end);

        return MathHelper.min(MathHelper.max(i1, i2), candidate.results.size());
    }

    /**
     * Weights candidate.
     *
     * @param candidate Source candidates.
     * @param it2   Target candidate.
     * @return New score.
     */
    static public double scoreMatch(BarcodeCandidate candidate, BarcodeCandidate it2) {

        // width is clamped to at most 0.95, lowered by 0.3 and floored at 0.01, so every width up
        // to 0.31 weighs the same.
        double correctnessFactor = it2.width;

        if (0.95 < correctnessFactor) {
            correctnessFactor = 0.95;
        }

        double base = correctnessFactor - 0.3;
        if (base < 0.01) {
            base = 0.01;
        }

        // Score is the log ratio of result counts times base times (1 - 2 × relative module size
        // difference). Width 0.8 (base 0.5), equal counts and endX 4 against 5 give 1 × 0.5 × 0.6
        // = 0.3. A difference over half the module size turns the score negative.
        return MathHelper.log(it2.results.size()) / 
            MathHelper.log(candidate.results.size()) * base * 
            (1 - 2.0 * (MathHelper.abs(it2.endX - candidate.endX) / candidate.endX));
    }

    /**
     * Filter block type by concrete axis.
     *
     * @param dir   Corresponding axis.
     * @param bitmap        Source bitmap.
     * @param candidates    Candidates list.
     * @param isStart       Block region.
     * @param candidateMax Maximum candidates span.
     * @return Filtered blocks.
     */
    static protected List<BarcodeCandidate> filterByProjection(Direction dir,
        ByteBitmap bitmap, List<BarcodeCandidate> candidates, boolean isStart, float candidateMax)
    {
        List<BarcodeCandidate> chunkList = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate it2 = candidates.get(i);
            // Candidates without results are skipped.
            if (0 == it2.results.size()) {
                continue;
            }

            List<FloatPoint> data = new ArrayList<FloatPoint>(it2.results.size());
            if (isStart) {
                for (int j = 0; j < it2.results.size(); j++) {
                    data.add(it2.results.get(j).startPoint.toFloatPoint());
                }
            } else {
                for (int j = 0; j < it2.results.size(); j++) {
                    data.add(it2.results.get(j).endPoint.toFloatPoint());
                }
            }

            List<Double> projectionVector = GeometryUtil.distancesToLine(data, dir);
            List<ScanResult2> chunks = new ArrayList<ScanResult2>();

            for (int j = 0; j < projectionVector.size(); j++) {
                double md = (double) projectionVector.get(j);
                // Only results projecting within candidateMax are kept.
                if (md <= (double) candidateMax) {
                    chunks.add(it2.results.get(j));
                }
            }

            if (chunks.size() == 0) {
                continue;
            }

            // A fully inside candidate is kept as it is.
            if (chunks.size() == it2.results.size()) {
                chunkList.add(it2);
                continue;
            }

            // For a partly inside candidate, the kept results form a trial candidate that must
            // pass default acceptance filtering.
            BarcodeCandidate c2 = new BarcodeCandidate(it2.decodeType, it2.length, it2.complete);
            c2.results.addAll(chunks);

            BarcodeGrouper.finishCluster(c2);

            List<BarcodeCandidate> data2 = new ArrayList<BarcodeCandidate>();
            data2.add(c2);

            List<BarcodeCandidate> results2 = BarcodeFilter.filterAcceptable(data2, new BarcodeFilter.FilterSettings());
            if (results2.size() <= 0) {
                continue;
            }

            // If over 40% of results are kept, the whole original is used; otherwise the trimmed
            // candidate is rebuilt from the bitmap. 5 of 10 keeps the original, 4 of 10 uses the
            // trimmed one.
            double e = (double) c2.results.size() / it2.results.size();
            if (0.4 < e) {
                chunkList.add(it2);
                continue;
            }

            BarcodeGrouper.computeEdges(c2, bitmap, 0);

            chunkList.add(c2);
        }

        return chunkList;
    }

    /**
     * Estimates offset by specified multipliers
     *
     * @param offsets Per row/col offsets.
     * @param multiplier  Module size (at least 1 is used).
     * @param coefs        Coeffiecients.
     * @param delta    Verification offset ratio.
     * @param averageCount Count of matched offsets accepted at once.
     * @param minimumCount Minimum acceptable count.
     * @return Found offset.
     */
    static protected double estimateOffset(List<Double> offsets,
        double multiplier, double[] coefs, double delta, int averageCount, int minimumCount)
    {
        // A module size below 1 is raised to 1, so the tolerance and probe spacing never shrink
        // below their unit values.
        double m1 = 1;
        if (multiplier < 1) {
            m1 = 1;
        } else {
            m1 = multiplier;
        }

        double m2 = m1 * delta;

        double[] s = new double[coefs.length];
        int[] itemCount = new int[coefs.length];

        // Each coefficient sets an expected offset, and offsets within the tolerance are averaged
        // into a refined one. Module 4, delta 0.35 and coefficient 0.5 expect 2 within 1.4;
        // offsets 1.5 and 2.5 refine to 2.
        for (int it = 0; it < coefs.length; it++) {

            double m = coefs[it] * m1;
            int i1 = 0;
            double d4 = 0;

            for (int i = 0; i < offsets.size(); i++) {
                double di = (double) offsets.get(i) - m;
                double md = di;
                if (md < 0) {
                    md = -md;
                }

                if (md <= m2) {
                    d4 += di;
                    i1++;
                }
            }

            if (0 < i1) {
                m += d4 / i1;
            }
            s[it] = m;
            itemCount[it] = i1;

            // The first probe reaching averageCount matches wins at once. An averageCount of 0 or
            // less accepts the first probe.
            if (i1 >= averageCount) {
                return m;
            }
        }

        // Otherwise the first probe with at least half the best count, but no fewer than
        // minimumCount, is used.
        int idx = 0;
        for (int i = 0; i < itemCount.length; i++) {
            if (itemCount[idx] < itemCount[i]) {
                idx = i;
            }
        }

        int verifyCount = MathHelper.max(itemCount[idx] / 2, minimumCount);
        for (int i = 0; i < itemCount.length; i++) {
            if (verifyCount <= itemCount[i]) {
                return s[i];
            }
        }

        // When no probe qualifies, this large negative value makes the callers' three-module check
        // reject the offset.
        return -2147483647;
    }

    /**
     * Compute check direction for existing point list.
     *
     * @param candidate Main {@link BarcodeCandidate} entry.
     * @param isEnd     [true] use right line.
     * @param shift      Assignee move offset.
     * @param count       Candidate verification dimension.
     * @return Calculated candidate axis/direction.
     */
    static protected Direction computeProjectionAxis(BarcodeCandidate candidate, boolean isEnd, float shift, float count) {

        FloatLine side = null;
        if (isEnd) {
            float offset = 0;
            // Edge length plus one is compared with count. A shorter edge gets half the shortfall
            // as extension offset: length 29 and count 50 give 10.
            double candidateL = GeometryUtil.distance(candidate.rightEdge.start, candidate.rightEdge.end) + 1;
            if (candidateL < count) {
                offset = (float) MathHelper.abs(count - candidateL) / 2;
            }

            // shift is passed as its magnitude plus a negative flag.
            side = QuadGeometry.extendPairClamped(candidate.rightEdge, candidate.leftEdge, candidate.angle, 
                offset, MathHelper.abs(shift), shift < 0, count);
        } else {
            float offset = 0;
            double candidateL = GeometryUtil.distance(candidate.leftEdge.start, candidate.leftEdge.end) + 1;
            if (candidateL < count) {
                offset = (float) MathHelper.abs(count - candidateL) / 2;
            }

            side = QuadGeometry.extendPairClamped(candidate.leftEdge, candidate.rightEdge, candidate.angle, 
                offset, MathHelper.abs(shift), shift < 0, count);
        }

        return new Direction(side.start, side.end);
    }
}
