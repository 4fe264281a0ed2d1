/*
 * Splits text blocks into line-level blocks by grouping lines whose vertical spacing is close to
 * the block's smallest spacing, then normalizing the pieces. mergeSpanGroups replaces each
 * eligible block in a sequence with the pieces from splitIntoLines. splitSpans drives
 * splitRangeRecursive, wraps each element left in the source block as a one-element block, and
 * passes the list to normalizeLines. normalizeLines keeps single-line blocks, splits two-line
 * blocks only when needsSplit reports a width, font or size mismatch, and sends other blocks to
 * splitByClustering, which in one branch calls back into normalizeLines.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.geometry.FloatUtil;
import com.aspose.python.pdf.internal.geometry.SeriesUtil;
import com.aspose.python.pdf.internal.geometry.Statistics;
import com.aspose.python.pdf.internal.layout3.ElementSequence;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout3.PictureElement;
import com.aspose.python.pdf.internal.layout3.TextBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.LinkedList;
import java.util.List;

public class LineSplitter {
    /**
     * In needsSplit, a second line more than 1.1 times wider than the first forces a split; in
     * splitByClustering, a line whose width score is below mean / 1.1 closes a segment.
     */
    private static final float SPACING_RATIO = 1.1f;
    /**
     * Multiplied by the seed fragment's font size to give the spacing tolerance in
     * splitRangeRecursive, e.g. 0.15 * 10 = 1.5.
     */
    private static final float TOLERANCE_RATIO = 0.15f;
    /**
     * Font-size difference at or above which needsSplit separates two lines.
     */
    private static final float SKEW_LIMIT = 1.5f;
    /**
     * Limit on the value returned by Statistics.computeSpread; above it, splitByClustering peels
     * off the first line and normalizes the rest again.
     */
    private static final double CLUSTER_THRESHOLD = 0.65;
    /**
     * Used by mergeAdjacentLines through splitSpans: lines closer than 1.3 * fontSize vertically
     * join one run.
     */
    private static final float WIDTH_FACTOR = 1.3f;

    /**
     * Every TextBlock not listed in excludes is purged, split and removed from seq. Its pieces are
     * appended only after the loop, so this loop never visits them. Returns true only if some
     * block gave more than one piece, and false for a null seq.
     */
    public static boolean mergeSpanGroups(ElementSequence seq, ItemFilter excludes) {
        if (seq == null) return false;
        boolean changed = false;
        ElementSequence updated = new ElementSequence();
        for (LayoutCursor node : seq) {
            if (node.getElement() instanceof TextBlock && !excludes.contains(node)) {
                TextBlock span = (TextBlock) node.getElement();
                span.purge();
                List<TextBlock> split = splitIntoLines(span);
                for (LayoutElement el : split) updated.add(el);
                node.remove();
                if (split.size() > 1) changed = true;
            }
        }
        seq.addAll(updated);
        return changed;
    }

    public static List<TextBlock> splitIntoLines(TextBlock span) {
        return splitIntoLinesFlagged(span, false);
    }

    public static List<TextBlock> splitIntoLinesFlagged(TextBlock span, boolean retainAll) {
        return splitSpans(span, retainAll, true);
    }

    /**
     * Returns null for a null span and an empty list for a block with no elements. normalizeAll is
     * passed as the clone flag to splitRangeRecursive and as the flag to normalizeLines. retainAll
     * then merges vertically close lines using WIDTH_FACTOR.
     */
    public static List<TextBlock> splitSpans(TextBlock span, boolean retainAll, boolean normalizeAll) {
        if (span == null) return null;
        List<TextBlock> lines = new LinkedList<>();
        if (span.getCount() != 0) {
            List<TextBlock> segments = splitRangeRecursive(span, 0, span.getLineCount() - 1, normalizeAll);
            span.purge();
            // whatever was not taken by a segment becomes a segment of its own
            if (!span.isEmpty()) {
                for (LayoutCursor node : span) {
                    TextBlock segment = new TextBlock();
                    segment.add(node.getElement());
                    node.remove();
                    segments.add(segment);
                }
            }
            lines.addAll(segments);
        }
        normalizeLines(lines, normalizeAll);
        return retainAll ? mergeAdjacentLines(lines, WIDTH_FACTOR) : lines;
    }

    /**
     * A block with one line passes through as is. A block with several lines is cut into runs,
     * each holding the first element of consecutive lines whose Y distance from the previous line
     * is below widthThresh * fontSize. Example with font size 10 and widthThresh 1.3 (limit 13):
     * lines at Y 0, 12 and 30 give a run of the first two lines, since 12 < 13. Because 18 is not
     * below 13 and the third line is the last, that line also gets a one-line tail block.
     */
    public static List<TextBlock> mergeAdjacentLines(List<TextBlock> lines, float widthThresh) {
        if (lines == null) {
            return null;
        }
        int idx = 0;
        List<TextBlock> result = new LinkedList<>();
        while (idx < lines.size()) {
            TextBlock cur = lines.get(idx++);
            if (cur.getLineCount() > 1) {
                for (int i = 1; i < cur.getLineCount(); i++) {
                    TextBlock run = new TextBlock();
                    run.add(cur.getLine(i - 1).getElement(0));
                    boolean merged;
                    do {
                        merged = cur.getLine(i).getLocation().getY() - cur.getLine(i - 1).getLocation().getY() < widthThresh * cur.getFontSize();
                        if (!merged) {
                            break;
                        }
                        run.add(cur.getLine(i).getElement(0));
                        i++;
                    } while (i != cur.getLineCount() && merged);
                    result.add(run);
                    if (!merged && i == cur.getLineCount() - 1) {
                        TextBlock tail = new TextBlock();
                        tail.add(cur.getLine(i).getElement(0));
                        result.add(tail);
                    }
                }
            } else {
                result.add(cur);
            }
        }
        return result;
    }

    public static void normalizeLinesDefault(List<TextBlock> lines) {
        normalizeLines(lines, true);
    }

    /**
     * Single-line blocks stay in place. Every other block is taken out and replaced by its parts,
     * which are appended at the end of the list, so the output order differs from the input. A
     * two-line block is copied line by line into two new blocks only when needsSplit holds, with
     * retainAll as the copy flag. Blocks with any other line count go through splitByClustering.
     */
    public static void normalizeLines(List<TextBlock> lines, boolean retainAll) {
        if (lines == null) {
            return;
        }
        List<TextBlock> repl = new LinkedList<>();
        List<Integer> removeIdx = new LinkedList<>();
        for (int ii = 0; ii < lines.size(); ii++) {
            TextBlock itm = lines.get(ii);
            if (itm.getLineCount() != 1) {
                List<TextBlock> parts;
                if (itm.getLineCount() == 2) {
                    parts = new LinkedList<>();
                    if (needsSplit(itm)) {
                        TextBlock a = new TextBlock();
                        SegmentCopier.copyLineFlagged(itm, 0, a, retainAll);
                        parts.add(a);
                        TextBlock b = new TextBlock();
                        SegmentCopier.copyLineFlagged(itm, 1, b, retainAll);
                        parts.add(b);
                    } else {
                        parts.add(itm);
                    }
                } else {
                    parts = splitByClustering(itm);
                }
                removeIdx.add(ii);
                repl.addAll(parts);
            }
        }
        // remove from the back so the stored indices stay valid
        for (int j = removeIdx.size() - 1; j >= 0; j--) {
            lines.remove((int) removeIdx.get(j));
        }
        lines.addAll(repl);
    }

    /**
     * Checks in order: whether the second line is more than 1.1 times wider than the first (widths
     * 100 and 115 give 1.15, a split), and whether either font name is "Mixed". Only if neither
     * holds does it test for a font-size gap of at least 1.5 or differing font names. Needs at
     * least two lines; null throws ArgumentException.
     */
    public static boolean needsSplit(TextBlock line) {
        if (line == null) {
            throw new ArgumentException();
        }
        boolean res = line.getLine(1).getBounds().getWidth() / line.getLine(0).getBounds().getWidth() > SPACING_RATIO;
        res |= "Mixed".equals(line.getLine(0).getFontName()) || "Mixed".equals(line.getLine(1).getFontName());
        if (!res) {
            res |= MathHelper.abs(line.getLine(0).getFontSize() - line.getLine(1).getFontSize()) >= SKEW_LIMIT || !StringHelper.equals(line.getLine(0).getFontName(), line.getLine(1).getFontName());
        }
        return res;
    }

    /**
     * Scores each line by its width divided by the whole block's width, and adds the first line's
     * left offset from the block edge to that line's score. computeSpread hands back the mean
     * through the one-element arrays.
     */
    public static List<TextBlock> splitByClustering(TextBlock line) {
        if (line == null) {
            return null;
        }
        List<TextBlock> out = new LinkedList<>();
        List<Double> gaps = new LinkedList<>();
        for (int k = 0; k < line.getLineCount(); k++) {
            gaps.add((double) line.getLine(k).getBounds().getWidth() / line.getBounds().getWidth());
        }
        float diff = line.getLine(0).getBounds().getLeft() - line.getBounds().getLeft();
        gaps.set(0, gaps.get(0) + diff / line.getBounds().getWidth());
        double[] mu = new double[]{0}; double[] sd = new double[]{0};
        double sample = Statistics.computeSpread(gaps, mu, sd);
        double mean = mu[0];
        double std = sd[0];
        // When the spread is above the threshold, the first line becomes its own block and the
        // purged remainder is normalized again through normalizeLinesDefault.
        if (sample > CLUSTER_THRESHOLD) {
            TextBlock single = new TextBlock();
            SegmentCopier.copyLine(line, 0, single);
            out.add(single);
            line.purge();
            List<TextBlock> rest = new LinkedList<>();
            rest.add(line);
            normalizeLinesDefault(rest);
            out.addAll(rest);
        } else {
            double cutoff = mean / SPACING_RATIO;
            int prev = 0;
            for (int u = 0; u < line.getLineCount(); u++) {
                if (gaps.get(u) < cutoff) {
                    TextBlock seg = new TextBlock();
                    for (int w = prev; w < u + 1; w++) SegmentCopier.copyLine(line, w, seg);
                    prev = u + 1;
                    out.add(seg);
                }
            }
            line.purge();
            if (line.getCount() != 0) out.add(line);
        }
        return out;
    }

    public static List<TextBlock> splitRange(TextBlock span, int lo, int hi) {
        return splitRangeRecursive(span, lo, hi, true);
    }

    /**
     * Splits lines lo..hi (inclusive) of the sorted span into fragments, and returns null for a
     * null span. A range of one or two lines becomes a single fragment. Otherwise the smallest
     * spacing from getSpacings seeds a fragment with the two lines around it. The fragment grows
     * while neighbouring spacings stay within 0.15 * its font size of that minimum. The ranges
     * left above and below are split again through splitRange, which always clones.
     */
    public static List<TextBlock> splitRangeRecursive(TextBlock span, int lo, int hi, boolean cloneAll) {
        if (span == null) {
            return null;
        }
        span.sort();
        List<TextBlock> frags = new LinkedList<>();
        if (hi - lo <= 1) {
            TextBlock f = new TextBlock(span);
            SegmentCopier.copyLineFlagged(span, lo, f, cloneAll);
            if (hi - lo == 1) SegmentCopier.copyLineFlagged(span, hi, f, cloneAll);
            frags.add(f);
        } else {
            List<Double> varis = span.getSpacings(lo, hi + 1);
            int[] minPos = new int[]{0};
            double lowest = SeriesUtil.findMinimum(varis, minPos);
            int cutPos = minPos[0];
            TextBlock left = new TextBlock(span);
            SegmentCopier.copyLineFlagged(span, lo + cutPos, left, cloneAll);
            SegmentCopier.copyLineFlagged(span, lo + cutPos + 1, left, cloneAll);
            frags.add(left);
            double refWidth = left.getFontSize();
            int pos0 = 0, pos1 = 0;
            // grow the group outward from the smallest spacing, first upward, then downward
            for (int dir = 0; dir < 2; dir++) {
                int step = 0;
                boolean ok;
                do {
                    step++;
                    int s = dir == 0 ? lo + cutPos - step : lo + cutPos + step;
                    ok = (s >= lo) & (s < hi);
                    if (ok) {
                        // pos0 and pos1 hold the last in-range step, including a step that stops
                        // the growth, so a remaining range begins at the first line not taken.
                        if (dir == 0) pos0 = step; else pos1 = step;
                        // Growth continues past a spacing outside the tolerance when line s, or
                        // the range's first line, starts with a PictureElement.
                        boolean valley = FloatUtil.nearlyEqual(varis.get(s - lo), lowest, TOLERANCE_RATIO * refWidth);
                        if (!valley && !(span.getLine(s).getElement(0) instanceof PictureElement)
                                && !(span.getLine(lo).getElement(0) instanceof PictureElement)) {
                            break;
                        }
                        // s + dir is line s when going up and line s + 1 when going down, so it is
                        // the line beyond the spacing just accepted.
                        SegmentCopier.copyLineFlagged(span, s + dir, left, cloneAll);
                    }
                } while (ok);
            }
            int thresh = lo + cutPos - pos0;
            if (thresh > lo) frags.addAll(splitRange(span, lo, thresh));
            int gap = lo + cutPos + pos1 + 1;
            if (gap < hi) frags.addAll(splitRange(span, gap, hi));
        }
        return frags;
    }
}
