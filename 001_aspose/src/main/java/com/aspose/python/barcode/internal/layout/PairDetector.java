package com.aspose.python.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ItemIndex;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.patterns.PdfLayoutSpec;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Holder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scans for baseline pairs / joint
 * baselines
 */
public class PairDetector {

    /**
     * Finds left-right-pairs from a group of base lines and assigns split baselines (of which
     * both segments are in the same array)
     */
    public static List<Candidate> detectPairs(List<ScanLine> baselines, BoolCheck cancel) {
        // Cancellation is checked before each stage, since every stage walks all lines or
        // candidates.
        cancel.test(true);
        List<Candidate> pairs = buildCandidates(baselines, cancel);
        cancel.test(true);
        // Filtering runs before duplicate removal, so only candidates that passed the RAP rules
        // are compared.
        pairs = filterPairs(pairs);
        cancel.test(true);
        return removeDuplicates(pairs);
    }

    /**
     * Removes all pairs that do not contain enough information to successfully complete them
     */
    protected static List<Candidate> filterPairs(List<Candidate> pairs) {
        // A RAP 1 candidate needs at least one arm, RAP 2 needs both arms, RAP 3 needs the central
        // and right rows, and RAP 4 needs all three rows.
        List<Candidate> result = new ArrayList<Candidate>();
        int i = 0;
        for (/**/ ; i < pairs.size(); i++) {
            Candidate candidate = pairs.get(i);
            //each RAP needs the segments it is made of
            if (1 == candidate.rapIndex &&
                    (null == candidate.leftRow && null == candidate.rightRow))
                continue;

            if (2 == candidate.rapIndex &&
                    (null == candidate.leftRow || null == candidate.rightRow))
                continue;

            if (3 == candidate.rapIndex &&
                    (null == candidate.centralRow || null == candidate.rightRow))
                continue;

            if (4 == candidate.rapIndex &&
                    (null == candidate.leftRow || null == candidate.centralRow || null == candidate.rightRow))
                continue;

            //the distance between the segments has to fit the RAP
            if (1 == candidate.rapIndex && null != candidate.leftRow && null != candidate.rightRow &&
                    25.5 < pairDistance(candidate.leftRow, candidate.rightRow))
                continue;

            if (2 == candidate.rapIndex && null != candidate.leftRow && null != candidate.rightRow &&
                    pairDistance(candidate.leftRow, candidate.rightRow) < 25.5)
                continue;

            if (3 == candidate.rapIndex && null != candidate.leftRow && null != candidate.centralRow &&
                    null != candidate.rightRow &&
                    25.5 < pairDistance(candidate.leftRow, candidate.centralRow))
                continue;

            if (4 == candidate.rapIndex && null != candidate.leftRow && null != candidate.centralRow &&
                    null != candidate.rightRow &&
                    pairDistance(candidate.leftRow, candidate.centralRow) < 25.5)
                continue;

            result.add(candidate);
        }
        return result;
    }

    /**
     * Handles candidates with identical values by keeping only the first one.
     */
    protected static List<Candidate> removeDuplicates(List<Candidate> candidates) {
        // Rows are compared by reference, so candidates built from different ScanLine objects are
        // kept even if their contents are equal. The first occurrence wins and the input order is
        // kept.
        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);
            boolean duplicate = false;
            for (int j = 0; j < result.size(); j++) {
                Candidate equal = result.get(j);
                if (candidate.rapIndex == equal.rapIndex &&
                        candidate.rowGroup == equal.rowGroup &&
                        candidate.leftRow == equal.leftRow &&
                        candidate.rightRow == equal.rightRow &&
                        candidate.centralRow == equal.centralRow) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Assigns matching pairs as well as split baselines to complete RAPs.
     * Note that this method can produce more than one pair per segment.
     */
    protected static List<Candidate> buildCandidates(List<ScanLine> baselines, BoolCheck cancel) {
        // Each baseline starts one candidate per RAP number listed in its spec.segment. Any
        // codeType other than 2, 3 or 4 throws.
        List<Candidate> result = new ArrayList<Candidate>();
        int i = 0;
        for (/**/ ; i < baselines.size(); i++) {
            ScanLine line = baselines.get(i);
            for (int rap : line.spec.segment) {
                Candidate pair = new Candidate(line.spec.standard, rap, line.spec.count);
                switch (line.spec.codeType) {
                    case 3:
                        // A codeType 3 line only starts RAP 1 or RAP 2 candidates, as their left
                        // arm.
                        if (2 < rap)
                            continue;

                        pair.leftRow = line;
                        break;
                    case 4:
                        // A codeType 4 line only starts RAP 1 candidates; RAP 2 right arms are
                        // found by searching right from a left arm.
                        if (1 < rap)
                            continue;

                        pair.rightRow = line;
                        break;
                    case 2:
                        pair.centralRow = line;
                        break;
                    default:
                        throw new ArgumentException("RAPType must be Left, Right or Central.");
                }

                if (null != pair.leftRow || null != pair.rightRow || null != pair.centralRow) {
                    result.add(pair);
                }
            }
        }

        //find partners
        ItemIndex<ScanLine> index = new ItemIndex<ScanLine>(baselines);
        // findPartner may return null, which leaves that side empty; filterPairs drops the
        // candidate later if that side is required.
        for (int j = 0; j < result.size(); j++) {
            cancel.test(true);
            Candidate pair = result.get(j);
            if (null != pair.leftRow && pair.rapIndex <= 2) {
                //standard pairing, search right
                pair.rightRow = findPartner(pair.leftRow, pair,
                        index, pair.rapIndex, false);
            } else if (null != pair.rightRow && pair.rapIndex <= 2) {
                //standard pairing, search left
                pair.leftRow = findPartner(pair.rightRow, pair,
                        index, pair.rapIndex, true);
            } else if (null != pair.centralRow && 3 <= pair.rapIndex) {
                //scan for parts of joined RAP
                pair.leftRow = findPartner(pair.centralRow, pair,
                        index, pair.rapIndex - 2, true);
                pair.rightRow = findPartner(pair.centralRow, pair,
                        index, 2, false);
            }
        }

        //compute bounds
        for (int k = 0; k < result.size(); k++) {
            // Bounds are computed only after all partners are assigned, because computeBounds
            // reads the final rows.
            result.get(k).bounds = computeBounds(result.get(k));
        }

        return result;
    }

    /**
     * Computes the bounding box of a candidate using the edges of its individual lines or,
     * if not enough lines are given, an extrapolated version.
     */
    protected static Quad computeBounds(Candidate candidate) {
        //both sides are known, take their edges as they are
        if (null != candidate.leftRow && null != candidate.rightRow) {
            // With both arms present, the outer corners of the arms are used and the central row
            // is ignored.
            return new Quad(candidate.leftRow.boundingBox.topLeft, candidate.rightRow.boundingBox.topRight,
                    candidate.rightRow.boundingBox.bottomRight, candidate.leftRow.boundingBox.bottomLeft);
        }

        Holder<IntPoint> topLeft;
        Holder<IntPoint> bottomLeft;
        Holder<IntPoint> topRight;
        Holder<IntPoint> bottomRight;

        //extrapolate a missing side from the segments that are present
        if (null != candidate.leftRow) {
            topLeft = new Holder<IntPoint>(candidate.leftRow.boundingBox.topLeft.copy());
            bottomLeft = new Holder<IntPoint>(candidate.leftRow.boundingBox.bottomLeft.copy());
        } else {
            // Extrapolates from the central row if there is one, otherwise from the right row. A
            // central row covers 2 segments for RAP 4 and 1 otherwise, while a right row covers
            // rapIndex segments. The gap is added unless the variant is ISO_24723_Composite with a
            // RAP other than 4.
            Quad leftExtrapolation = extrapolateBox(
                    null != candidate.centralRow ? candidate.centralRow : candidate.rightRow,
                    null != candidate.centralRow ? (4 == candidate.rapIndex ? 2 : 1) : candidate.rapIndex,
                    Standard.ISO_24723_Composite != candidate.variant || 4 == candidate.rapIndex, true);
            topLeft = new Holder<IntPoint>(leftExtrapolation.topLeft.copy());
            bottomLeft = new Holder<IntPoint>(leftExtrapolation.bottomLeft.copy());
        }

        if (null != candidate.rightRow) {
            topRight = new Holder<IntPoint>(candidate.rightRow.boundingBox.topRight.copy());
            bottomRight = new Holder<IntPoint>(candidate.rightRow.boundingBox.bottomRight.copy());
        } else {
            // A missing right side is grown over 2 segments from a central row, or over rapIndex
            // segments from the left row.
            Quad rightExtrapolation = extrapolateBox(
                    null != candidate.centralRow ? candidate.centralRow : candidate.leftRow,
                    null != candidate.centralRow ? 2 : candidate.rapIndex,
                    true, false);
            topRight = new Holder<IntPoint>(rightExtrapolation.topRight.copy());
            bottomRight = new Holder<IntPoint>(rightExtrapolation.bottomRight.copy());
        }

        if (null == topLeft || null == topRight || null == bottomRight || null == bottomLeft)
            return null;

        return new Quad(topLeft.value, topRight.value, bottomRight.value, bottomLeft.value);
    }

    /**
     * Determines the distance between two RAP arms
     */
    protected static double pairDistance(ScanLine left, ScanLine right) {
        //the left edge of the right arm
        Direction symbolDirection = new Direction(
                right.boundingBox.topLeft, right.boundingBox.bottomLeft);

        //distance from the middle of the right edge of the left arm to that edge
        double gap = GeometryUtil.distanceToLine(
                GeometryUtil.midpoint(left.boundingBox.topRight, left.boundingBox.bottomRight), symbolDirection);

        //give that back as a multiple of module width to keep things dimensionless
        double moduleWidth = (left.averageWidth + right.averageWidth) / 2.0;
        // The result is in module widths. For example, a 51 px gap between arms averaging 2 px is
        // 25.5, which is exactly the threshold in filterPairs.
        return gap / moduleWidth;
    }

    /**
     * Finds a partner for the given ScanLine. A partner is a line
     * found in a specified side on a specified distance which
     * fits the layout of the candidate and has a similar shape
     * and direction.
     */
    protected static ScanLine findPartner(ScanLine baseline, Candidate partial,
                                          ItemIndex<ScanLine> index, int segmentCount, boolean left) {
        //extrapolate the search area
        Quad seekBox = extrapolateBox(baseline, 2, left);
        // The search area always spans 2 segments plus the gap, whatever segmentCount is;
        // segmentCount only narrows the distance window below.
        List<ScanLine> sections = index.getItemsInQuad(seekBox);

        //strip lines overlapping the baseline
        sections = excludeCovered(sections, baseline.boundingBox);

        //exclude opposing segment types and lines of different direction
        GenericList2<ScanLine> partialMatches = new GenericList2<ScanLine>();
        for (int i = 0; i < sections.size(); i++) {
            ScanLine potential = sections.get(i);
            // Because && binds tighter than ||, a line is skipped when it is not codeType 3 on a
            // left search, not codeType 4 on a right search, or when it was scanned in the other
            // direction.
            if (3 != potential.spec.codeType &&
                    left || 4 != potential.spec.codeType &&
                    !left || potential.reversed != baseline.reversed) {
                continue;
            }

            //verify proportions
            double widthDifference = MathHelper.abs(
                    baseline.averageWidth - potential.averageWidth);
            // The smaller width is floored at 0.1 so the ratio cannot divide by zero. For example,
            // widths 3 and 4.5 give a difference of 1.5 and a ratio of 0.5, which is kept, while
            // widths 2 and 4 give a ratio of 1.0, which is rejected.
            double rd = MathHelper.min(baseline.averageWidth, potential.averageWidth);
            double widthRatio = widthDifference / MathHelper.max(rd, 0.1);

            if (2.0 < widthDifference || 0.7 < widthRatio)
                continue;

            //ensure the segment is compatible with a multi-row candidate
            if (partial.variant != potential.spec.standard ||
                    partial.rowGroup != potential.spec.count ||
                    0 > SystemArray.indexOf(potential.spec.segment, partial.rapIndex))
                continue;

            //is this still in alignment with the other parts of the standard?
            if (!matchesCandidate(potential, partial))
                continue;

            partialMatches.addItem(potential);
        }

        ScanLine result = null;
        // Starts at Integer.MAX_VALUE, so the first partner within the window always wins.
        double bestDistance = 2147483647;
        for (int i = 0; i < partialMatches.size(); i++) {
            ScanLine potential = partialMatches.get(i);
            //ensure distance between lines always is close enough
            double distance = 0;

            // The distance is measured between the facing top corners of the two lines.
            if (left) {
                distance = GeometryUtil.distance(baseline.boundingBox.topLeft,
                        potential.boundingBox.topRight);
            } else {
                distance = GeometryUtil.distance(baseline.boundingBox.topRight,
                        potential.boundingBox.topLeft);
            }

            // The window is 17 modules per segment plus or minus 30 percent. For example, 1
            // segment with 2 px modules expects 34 px and accepts 23.8 to 44.2 px. Among those,
            // the closest line wins and a tie keeps the earlier one.
            if (distance < segmentCount * baseline.averageWidth *
                    17.0 * 0.7 ||
                    distance > segmentCount * baseline.averageWidth *
                            17.0 * 1.3)
                continue;

            if (distance < bestDistance) {
                result = potential;
                bestDistance = distance;
            }
        }

        return result;
    }

    /**
     * Computes an extrapolated bounding box including the gap width.
     */
    protected static Quad extrapolateBox(ScanLine baseline, int segmentCount, boolean growingLeft) {
        // Always includes the gap width.
        return extrapolateBox(baseline, segmentCount, true, growingLeft);
    }

    /**
     * Extrapolates a box aligned with a ScanLine. Only the edge
     * opposite to the kept one is extrapolated.
     * <p>
     * The box can be extrapolated to the right or left
     */
    protected static Quad extrapolateBox(ScanLine baseline, int segmentCount, boolean gapLeft, boolean growingLeft) {
        Quad box = baseline.boundingBox;
        Line averageEdge = GeometryUtil.centerLine(box);
        double baselineLength = GeometryUtil.distance(averageEdge.start, averageEdge.end);
        // The width is 17 modules per segment plus 10 for the gap. For example, 2 segments with
        // the gap give 44 modules, which is 88 px at a 2 px module width. This is added to the
        // baseline's own length.
        double gap = segmentCount * 17;
        //include the gap width
        if (gapLeft)
            gap += 10.0;

        //the opposite edge is offset by the extrapolated width
        double spacing = baseline.averageWidth * gap;
        double extrapolatedSeparate = baselineLength + spacing;
        IntPoint tl;
        IntPoint tr;
        IntPoint br;
        IntPoint bl;

        // Growing left keeps the right edge and moves both left corners perpendicular to it;
        // growing right does the opposite.
        if (growingLeft) {
            tr = box.topRight.copy();
            br = box.bottomRight.copy();
            Direction averageDirection = new Direction(tr, br);

            tl = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(
                    GeometryUtil.perpendicular(averageDirection.getAngle(), tr).getAngle(), extrapolatedSeparate,
                    IntPoint.toFloatPoint(tr),
                    IntPoint.toFloatPoint(box.topLeft), true));

            bl = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(
                    GeometryUtil.perpendicular(averageDirection.getAngle(), br).getAngle(), extrapolatedSeparate,
                    IntPoint.toFloatPoint(br),
                    IntPoint.toFloatPoint(box.bottomLeft), true));

            return new Quad(tl, tr, br, bl);
        } else {
            tl = box.topLeft.copy();
            bl = box.bottomLeft.copy();
            Direction averageDirection = new Direction(tl, bl);

            tr = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(
                    GeometryUtil.perpendicular(averageDirection.getAngle(), tl).getAngle(), extrapolatedSeparate,
                    IntPoint.toFloatPoint(tl),
                    IntPoint.toFloatPoint(box.topRight), true));

            br = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(
                    GeometryUtil.perpendicular(averageDirection.getAngle(), bl).getAngle(), extrapolatedSeparate,
                    IntPoint.toFloatPoint(bl),
                    IntPoint.toFloatPoint(box.bottomRight), true));

            return new Quad(tl, tr, br, bl);
        }
    }

    /**
     * Filters scanned baselines covered by the given quad
     */
    protected static List<ScanLine> excludeCovered(List<ScanLine> sections, Quad box) {
        List<ScanLine> result = new ArrayList<ScanLine>();
        int i = 0;
        for (/**/ ; i < sections.size(); i++) {
            ScanLine baseline = sections.get(i);
            //skip lines overlapping the box
            if (GeometryUtil.overlaps(baseline.boundingBox, box, 0.0))
                continue;

            result.add(baseline);
        }
        return result;
    }

    /**
     * Tells if a ScanLine fits the layout of the given candidate.
     */
    protected static boolean matchesCandidate(ScanLine baseline, Candidate candidate) {
        //the layout spec matching the line and the candidate
        PdfLayoutSpec better = null;

        //find corresponding global layout segment
        GenericList2<PdfLayoutSpec> options = LayoutPresets.mainLayout.sourceRows;
        // Composite candidates are checked against the composite preset list, all others against
        // the main list.
        if (Standard.ISO_24723_Composite == candidate.variant) {
            //composite layouts are different
            options = LayoutPresets.compositeLayout.sourceRows;
        }

        Iterator<PdfLayoutSpec> iterator = options.getEnumerator();
        while (iterator.hasNext()) {
            PdfLayoutSpec reference = iterator.next();
            // The first preset wins if it matches the candidate's RAP number and row group and the
            // line's segment list, count and RNA range.
            if (reference.rows != candidate.rapIndex ||
                    0 > SystemArray.indexOf(baseline.spec.segment, reference.rows) ||
                    reference.columns != candidate.rowGroup ||
                    reference.columns != baseline.spec.count ||
                    !matchesRange(baseline, reference))
                continue;

            better = reference;
            break;
        }
        //row number not found in segment list
        if (null == better)
            return false;

        //if we already have other segments in our candidate, they all need to fit into the range of the new one
        if (null != candidate.leftRow && !matchesRange(candidate.leftRow, better))
            return false;

        if (null != candidate.rightRow && !matchesRange(candidate.rightRow, better))
            return false;

        if (null != candidate.centralRow && !matchesRange(candidate.centralRow, better))
            return false;
        return true;
    }

    /**
     * Tells if the RNAs using a ScanLine fit into the range of the given segment
     */
    protected static boolean matchesRange(ScanLine baseline, PdfLayoutSpec layout) {
        //tells if the RNAs using this baseline fit into the range of this segment
        int first = baseline.spec.rnaIndexes[0];
        // Only the first and last RNA index are compared, so rnaIndexes must not be empty.
        int last = baseline.spec.rnaIndexes[baseline.spec.rnaIndexes.length - 1];

        switch (baseline.spec.codeType) {
            case 3:
                return layout.leftStart == first && layout.leftEnd == last;
            case 4:
                return layout.rightStart == first && layout.rightEnd == last;
            case 2:
                return layout.centerStart == first && layout.centerEnd == last;
            default:
                throw new BarCodeException("RAPType must be Left, Right or Central");

        }
    }
}
