/*
 * Turns text boxes and GDI-style alignment flags into layout numbers. computeWidths gives each box
 * the step to the next distinct left edge. computeOrigin uses decodeAlignment to pick the anchor
 * point of a group of boxes. encodeAlignment and decodeAlignment convert between an Alignment and
 * its flag bits. layoutText splits text into runs only when it overflows the given bounds. The
 * methods are static and keep no shared state.
 */
package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.drawing.Alignment;
import com.aspose.python.barcode.internal.drawing.Alignment2;
import com.aspose.python.barcode.internal.drawing.LabelLayout;
import com.aspose.python.barcode.internal.drawing.VerticalAlignment;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Provides simple methods for arrangement of text using GDI style alignment flags.
 * 
 * Computes metrical properties for an array of display text.
 *
 */
public class TextLayoutUtils {
    /** Computes for each box the distance to the next distinct left edge, or its rounded width if there is none. */
    public static long[] computeWidths(RectF[] boxes) {
        long[] results;
        int width;
        Integer[] someValue;
        int fallback;
        int actual;

        // Each left edge is rounded half-even to an int, so boxes whose X values round to the same
        // pixel count as one position.
        results = new long[boxes.length];
        GenericList2<Integer> widthList = new GenericList2<Integer>();
        for (int n = 0; n < results.length; ++n) {
            widthList.add3(Integer.valueOf((int) (MathHelper.roundHalfEven((boxes[n].getX())))));
        }

        // create, sort, remove duplicates
        GenericList2<Integer> uniqueSorted = new GenericList2<Integer>(widthList);
        uniqueSorted.sortNatural();

        GenericList2<Integer> realUnique = new GenericList2<Integer>();
        // Adjacent duplicates are dropped from the sorted copy by keeping each element that
        // differs from its successor; the last element has no successor, so it is appended after
        // the loop.
        for (int n = 0; n < uniqueSorted.size() - 1; ++n) {
            if (!uniqueSorted.getAt(n).equals(uniqueSorted.getAt(n + 1))) {
                realUnique.add3(uniqueSorted.getAt(n));
            }
        }

        realUnique.add3(uniqueSorted.getAt((uniqueSorted.size() - 1)));
        uniqueSorted = realUnique;

        // map, so duplicates be resolved by first appearance
        HashDictionary<Integer, Integer> unique = new HashDictionary<Integer, Integer>();
        // Maps each distinct left edge to its index in the sorted list, so the next distinct edge
        // for any box is at index + 1.
        for (int n = 0; n < uniqueSorted.size(); ++n) {
            if (!unique.containsKey(uniqueSorted.getAt(n))) {
                unique.add(uniqueSorted.getAt(n), Integer.valueOf(n));
            }
        }

        // use the next distinct position for each
        for (int n = 0; n < results.length; ++n) {
            // Example: left edges 10, 30, 10, 55 sort and dedupe to 10, 30, 55, giving widths 20,
            // 25, 20. The last box, at 55, has no edge to its right and falls through to its own
            // rounded width.
            width = (widthList.getAt(n));
            someValue = new Integer[] { Integer.valueOf(0) };
            fallback = (!unique.tryGetValue(Integer.valueOf(width), someValue) ? 1 : 0);
            actual = someValue[0];
            if (0 != fallback) {
                actual = -1;
            }
            // the second argument is the type code of the converted value (9 for int, 14 for double)
            if (0 <= actual && actual < uniqueSorted.size() - 1) {
                results[n] = NumberUtil.toUInt32(((int) (uniqueSorted.getAt(actual + 1))) - width, 9);
            } else {
                results[n] = NumberUtil.toUInt32(MathHelper.roundHalfEven((boxes[n].getWidth())), 14);
            }
        }
        return results;
    }

    /** Computes the origin of the text, based in the alignment. */
    public static IntPoint computeOrigin(RectF[] bounds, long alignFlags) {
        int minY;
        int minX;
        GenericList2<RectF> realRects = new GenericList2<RectF>();
        for (int n = 0; n < bounds.length; ++n) {
            // Boxes 1.5 units high or less are dropped before the extremes are found, so thin or
            // empty boxes do not move the origin.
            if (1.5 < bounds[n].getHeight()) {
                realRects.add3(bounds[n].copy());
            }
        }
        if (realRects.size() != bounds.length) {
            bounds = realRects.toArray(new RectF[0]);
        }

        RectF min = bounds[0].copy();
        RectF max = bounds[0].copy();
        // min ends up as the box with the smallest X and max as the box with the largest X; the
        // strict comparisons keep the first such box when X values tie.
        for (int n = 0; n < bounds.length; ++n) {
            RectF rect = bounds[n].copy();
            if ((rect.getX()) < (min.getX())) {
                min = rect.copy();
            }
            if ((max.getX()) < (rect.getX())) {
                max = rect.copy();
            }
        }

        Alignment alignment = TextLayoutUtils.decodeAlignment(alignFlags);
        switch (alignment.getHorizontal()) {
            default:
                minX = (int) (MathHelper.roundHalfEven((min.getX())));
                break;

            case RIGHT:
                minX = (int) (MathHelper.roundHalfEven((max.getX() + max.getWidth())));
                break;

            // Centre is the midpoint between the leftmost edge and the right edge of the
            // rightmost-starting box, e.g. min X 10, max X 50, width 20 gives (10 + 70) / 2 = 40.
            case CENTER:
                minX = (int) (MathHelper.roundHalfEven(((min.getX() + max.getX() + max.getWidth()) / 2.0f)));
                break;
        }

        switch (alignment.getVertical()) {
            default:
                minY = (int) (MathHelper.roundHalfEven((bounds[0].getY())));
                for (int n = 0; n < bounds.length; ++n) {
                    minY = MathHelper.min(minY, (int) (MathHelper.roundHalfEven((bounds[n].getY()))));
                }
                break;
            // Uses the mean of the box centres, not the midpoint of the overall extent, so several
            // boxes on one line pull the result toward that line.
            case MIDDLE:
                double avgY = 0.0;
                for (int n = 0; n < bounds.length; ++n) {
                    avgY += (bounds[n].getY() + bounds[n].getHeight() / 2.0);
                }
                minY = (int) (MathHelper.roundHalfEven((avgY / bounds.length)));
                break;
            // Takes the largest rounded bottom edge (Y + height) over all remaining boxes.
            case BOTTOM:
                minY = (int) (MathHelper.roundHalfEven((bounds[0].getY() + bounds[0].getHeight())));
                for (int n = 0; n < bounds.length; ++n) {
                    minY = MathHelper.max(minY, (int) (MathHelper.roundHalfEven((bounds[n].getY() + bounds[n].getHeight()))));
                }
                break;
        }
        return new IntPoint(minX, minY);
    }

    /** Returns alignment concurring to the flags combination. */
    public static Alignment decodeAlignment(long alignFlags) {
        Alignment2 horizontal;
        // Bits 2 and 4 hold the horizontal part. Only 2 (right) and 6 (centre) are recognised; 0
        // and a lone 4 both decode as left.
        switch ((int) (alignFlags & 6)) {
            case 2:
                horizontal = Alignment2.RIGHT;
                break;
            case 6:
                horizontal = Alignment2.CENTER;
                break;
            default:
                horizontal = Alignment2.LEFT;
                break;
        }

        VerticalAlignment vertical;
        // Bits 8 and 16 hold the vertical part. 24, the baseline value, decodes as MIDDLE; 0 and a
        // lone 16 decode as TOP. Bits outside both masks, such as 1 and 256, are ignored.
        switch ((int) (alignFlags & 24)) {
            case 8:
                vertical = VerticalAlignment.BOTTOM;
                break;
            case 24:
                vertical = VerticalAlignment.MIDDLE;
                break;
            default:
                vertical = VerticalAlignment.TOP;
                break;
        }
        // Example: flags 10 (2 | 8) give RIGHT and BOTTOM.
        return new Alignment(horizontal, vertical);
    }

    /** Returns flags combination concurring to specified alignment. */
    public static long encodeAlignment(Alignment alignment) {
        // Left and top add no bits, so a top-left alignment encodes as 0. Decoding this result
        // gives the same alignment back.
        long alignFlag = 0;
        switch (alignment.getHorizontal()) {
            default:
                alignFlag |= 0;
                break;
            case RIGHT:
                alignFlag |= 2;
                break;
            case CENTER:
                alignFlag |= 6;
                break;
        }

        switch (alignment.getVertical()) {
            default:
                alignFlag |= 0;
                break;
            case BOTTOM:
                alignFlag |= 8;
                break;
            case MIDDLE:
                alignFlag |= 24;
                break;
        }
        return alignFlag;
    }

    /** Splits the text into separate runs with common character placement. */
    public static GenericList2<Pair<String, RectF>> layoutText(String text, TextFont font, RectF bounds,
                                                               Alignment alignment, TextLayouter provider) {
        FloatSize minSize;

        // measure with an effectively unlimited width
        minSize = provider.measure(text, 2.1474836E9F, font).copy();
        // Example: text measuring 120 by 20 in bounds 115 wide overflows by 5, which is below half
        // the height (10), so no runs are returned. Text that already fits also gets an empty
        // list.
        if (minSize.getWidth() - bounds.getWidth() < minSize.getHeight() / 2.0f) {
            return new GenericList2<Pair<String, RectF>>();
        }
        // Bounds are passed as a copy, so the caller's rectangle is not shared with the run
        // splitter.
        return LabelLayout.splitIntoRuns(text, font, bounds.copy(), alignment, provider);
    }
}
