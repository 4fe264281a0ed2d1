/*
 * Cleans up the ruling lines of a table and answers position queries about them relative to text
 * blocks. Callers add untyped line objects to a vertical and a horizontal list. mergeLines then
 * removes near-duplicates, snaps nearby lines to shared coordinates, joins collinear fragments and
 * flags bold or double pairs. These passes change the line objects in place and shrink the lists.
 * The query methods then filter the cleaned lists by area, or by position between two cells.
 * Per-instance state is the two lists and two gaps, while the merge thresholds are static and
 * shared, and every member is also reachable by string name through the BaseRecognizer overrides.
 */
package com.aspose.python.pdf.internal.layout2;

import com.aspose.python.pdf.internal.drawing.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.runtime.BaseRecognizer;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;
import com.aspose.python.pdf.internal.runtime.NoInitMarker;
import com.aspose.python.pdf.internal.layout.ElementBox;
import com.aspose.python.pdf.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.borders.BorderMerger;

/**
 * The arithmetic here takes a line's height as Top minus Bottom and its length as Right minus
 * Left, so Top is expected to be the larger y value and Right the larger x value.
 */
public class TableLineRecognizer extends BaseRecognizer
{
    /**
     * Share of a text block's width cut from its right edge when isLeftEdgeBetween runs with svg
     * set; being static, a change applies to every instance.
     */
    public static double widthRatio = 0.17;

    /**
     * Exclusive upper bound on the gap for two lines to be flagged bold or double, and inclusive
     * bound on the cross-axis gap in isOneLongHorizontalLine and isOneLongVerticalLine.
     */
    public static int mergeDistance = 3;

    /**
     * Inclusive lower bound on that gap; lines that overlap or touch (gap below 1) are only
     * extended, never flagged.
     */
    public static int minMergeDistance = 1;

    /**
     * Untyped line objects whose Left, Right, Top, Bottom, color, ElementIndex and flags are read
     * and written by name through Converter; the merge passes reorder this list, remove entries
     * and change the objects in place.
     */
    public ObjectList<Object> verticalLines;

    /**
     * Horizontal lines, handled the same way as verticalLines.
     */
    public ObjectList<Object> horizontalLines;

    /**
     * Largest distanceByY at which alignHorizontalLinesByTop snaps a line onto the previous one
     * and isOneLongVerticalLine joins fragments; exposed by name as YGapBetweenSameLine.
     */
    public int yGap;

    /**
     * Largest x gap for alignVerticalLinesByLeft snapping and for isOneLongHorizontalLine; exposed
     * as XGapBetweenSameLine.
     */
    public int xGap;

    /**
     * Skips init, so both lists stay null and both gaps 0 until init runs or the lists are
     * assigned through setMember.
     */
    public TableLineRecognizer(NoInitMarker marker)
    {
    }

    public TableLineRecognizer()
    {
        init(this);
    }

    /**
     * Sets both gaps to 1 and gives the instance two empty lists; being static and taking the
     * instance, it can also be applied to an object built with the marker constructor.
     */
    protected static void init(TableLineRecognizer $this) {
        $this.xGap = 1;
        $this.yGap = 1;
        $this.verticalLines = new ObjectList<>();
        $this.horizontalLines = new ObjectList<>();
    }

    public static boolean isOverlappingByX(double line, TextBlock box, Object line1, Object line2)
    {
        if (box != null)
        {
            return Math.min(line, box.right) - Math.max(line, box.left) >= 0;
        }

        return Math.min(line, Math.max(Converter.toDouble(line1), Converter.toDouble(line2))) - Math.max(line,
                Math.min(Converter.toDouble(line1), Converter.toDouble(line2))) >= 0;
    }

    /**
     * Same test on y; with a box the range is box.bottom..box.top, so a box whose top is below its
     * bottom never matches.
     */
    public static boolean isOverlappingByY(double line, TextBlock box, Object line1, Object line2)
    {
        if (box != null)
        {
            return Math.min(line, box.top) - Math.max(line, box.bottom) >= 0;
        }

        return Math.min(line, Math.max(Converter.toDouble(line1), Converter.toDouble(line2))) - Math.max(line,
                Math.min(Converter.toDouble(line1), Converter.toDouble(line2))) >= 0;
    }

    /**
     * True when the line's Left is strictly right of the smaller right edge and strictly left of
     * the larger left edge, which is the gap between two side-by-side blocks. With svg set, each
     * right edge is first pulled in by widthRatio of its block's width, widening the accepted
     * zone: a block spanning 100 to 200 contributes 183 instead of 200.
     */
    public static boolean isLeftEdgeBetween(Object edgeLine, TextBlock box1, TextBlock box2, boolean svg)
    {
        if (!svg)
        {
            if (Converter.getNumber(edgeLine, "Left", true) > Math.min(box1.right, box2.right))
            {
                if (Converter.getNumber(edgeLine, "Left", true) < Math.max(box1.left, box2.left))
                {
                    return true;
                }
            }
        }
        else
        {
            if (Converter.getNumber(edgeLine, "Left", true) > Math.min(box1.right - box1.getWidth() * widthRatio, box2.right - box2.getWidth() * widthRatio))
            {
                if (Converter.getNumber(edgeLine, "Left", true) < Math.max(box1.left, box2.left))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Line with the smallest Left, the earliest one on ties; null for an empty list.
     */
    public static Object getMinLeft(ObjectList<Object> verticalLines)
    {
        Object res = null;
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object verticalLine = verticalLines.get(i);
            if (res == null)
            {
                res = verticalLine;
            }
            else
            {
                if (Converter.getNumber(verticalLine, "Left", true) < Converter.getNumber(res, "Left", true))
                    res = verticalLine;
            }
        }

        return res;
    }

    /**
     * Line with the largest Left, the earliest one on ties; null when the list is empty.
     */
    public static Object getMaxLeft(ObjectList<Object> verticalLines)
    {
        Object res = null;
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object verticalLine = verticalLines.get(i);
            if (res == null)
            {
                res = verticalLine;
            }
            else
            {
                if (Converter.getNumber(verticalLine, "Left", true) > Converter.getNumber(res, "Left", true))
                    res = verticalLine;
            }
        }

        return res;
    }

    /**
     * Line with the largest Top, the earliest one on ties; null when the list is empty.
     */
    public static Object getMaxTop(ObjectList<Object> verticalLines)
    {
        Object res = null;
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object verticalLine = verticalLines.get(i);
            if (res == null)
            {
                res = verticalLine;
            }
            else
            {
                if (Converter.getNumber(verticalLine, "Top", true) > Converter.getNumber(res, "Top", true))
                    res = verticalLine;
            }
        }

        return res;
    }

    /**
     * Keeps the line with the smallest Top seen so far and stops as soon as that line's Bottom is
     * at or above cell.bottom, so the result depends on list order; null for an empty list.
     */
    public static Object getTopmostAbove(ElementBox cell, ObjectList<Object> verticalLines)
    {
        Object res = null;
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object verticalLine = verticalLines.get(i);
            if (res == null)
            {
                res = verticalLine;
            }
            else
            {
                if (Converter.getNumber(verticalLine, "Top", true) < Converter.getNumber(res, "Top", true))
                    res = verticalLine;
            }

            if (cell.bottom <= Converter.getNumber(res, "Bottom", true))
                break;
        }

        return res;
    }

    /**
     * The neighbour-comparing passes below sort their list with one of these three methods before
     * walking it.
     */
    public static void addLeftSorter(ObjectList<Object> col)
    {
        LeftTopComparator comparer = new LeftTopComparator();
        col.sort(comparer);
    }

    public static void addTopSorter(ObjectList<Object> col)
    {
        TopLeftComparator comparer = new TopLeftComparator();
        col.sort(comparer);
    }

    public static void addRightSorter(ObjectList<Object> col)
    {
        LeftTopDescComparator comparer = new LeftTopDescComparator();
        col.sort(comparer);
    }

    /**
     * The object is stored by reference and is later changed in place by the merge passes.
     */
    public void add_VerticalLine(Object line)
    {
        verticalLines.add(line);
    }

    public void add_HorizontalLine(Object line)
    {
        horizontalLines.add(line);
    }

    /**
     * Returns the live field, so a caller's changes to it affect every later query and merge.
     */
    public ObjectList<Object> get_VerticalLines()
    {
        return verticalLines;
    }

    public ObjectList<Object> get_HorizontalLines()
    {
        return horizontalLines;
    }

    /**
     * Overlap of the two x ranges, negative when they are apart: 0..10 and 8..20 give 10 − 8 = 2,
     * while 0..10 and 12..20 give −2. Assumes Left ≤ Right on both lines.
     */
    public double intersectByXInPixels(Object line1, Object line2)
    {
        return Math.min(Converter.getNumber(line1, "Right", true), Converter.getNumber(line2, "Right", true)) - Math.max(Converter.getNumber(line1, "Left", true), Converter.getNumber(line2, "Left", true));
    }

    /**
     * Overlap of the two y spans, each first normalized with min and max, so Top and Bottom may
     * come in either order; a gap gives a negative value.
     */
    public double intersectByYInPixels(Object line1, Object line2)
    {
        return Math.min(Math.max(Converter.getNumber(line1, "Top", true), Converter.getNumber(line1, "Bottom", true)), Math.max(Converter.getNumber(line2, "Top", true), Converter.getNumber(line2, "Bottom", true)))
               - Math.max(Math.min(Converter.getNumber(line1, "Top", true), Converter.getNumber(line1, "Bottom", true)), Math.min(Converter.getNumber(line2, "Top", true), Converter.getNumber(line2, "Bottom", true)));
    }

    /**
     * True when line and box overlap or just touch on y, with both spans normalized.
     */
    public boolean isIntersectByY(Object line, TextBlock box)
    {
        return Math.min(Math.max(Converter.getNumber(line, "Top", true), Converter.getNumber(line, "Bottom", true)), Math.max(box.top, box.bottom)) - Math.max(Math.min(Converter.getNumber(line, "Top", true), Converter.getNumber(line, "Bottom", true)), Math.min(box.top, box.bottom)) >= 0;
    }

    /**
     * Normalized x overlap of line and box; bigHorizontalLinesBetween compares it with the block
     * width to require full coverage.
     */
    public double intersectByX(Object line, TextBlock box)
    {
        return Math.min(Math.max(Converter.getNumber(line, "Right", true), Converter.getNumber(line, "Left", true)), Math.max(box.right, box.left)) - Math.max(Math.min(Converter.getNumber(line, "Right", true), Converter.getNumber(line, "Left", true)), Math.min(box.right, box.left));
    }

    /**
     * Only the line's Bottom is tested: it must be strictly above the lower of the two bottoms and
     * strictly below the higher of the two tops, which places it between two stacked blocks.
     */
    public boolean isHorizontalLineBetween(Object line, TextBlock cell, TextBlock cell2)
    {
        if (Converter.getNumber(line, "Bottom", true) > Math.min(cell.bottom, cell2.bottom))
        {
            if (Converter.getNumber(line, "Bottom", true) < Math.max(cell.top, cell2.top))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps lines that reach both cells' y spans and whose Left falls between the cells;
     * needMergedCells selects the widened svg test in isLeftEdgeBetween. The result keeps
     * verticalLines order.
     */
    public ObjectList<Object> verticalLinesBetween(TextBlock cell, TextBlock cell2, boolean needMergedCells)
    {
        ObjectList<Object> res = new ObjectList<>();
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object line = verticalLines.get(i);
            if (isIntersectByY(line, cell))
            {
                if (isIntersectByY(line, cell2))
                {
                    if (isLeftEdgeBetween(line, cell, cell2, needMergedCells))
                    {
                        res.add(line);
                    }
                }
            }
        }

        return res;
    }

    /**
     * True for the first line whose Left is within left..right and whose span covers the box's top
     * or its bottom. A line lying wholly between them does not count: with top 100 and bottom 0, a
     * line from 20 to 80 is not reported, while one from 50 to 120 is.
     */
    public boolean hasVerticalLinesInsideBox(double left, double right, double top, double bottom)
    {
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object line = verticalLines.get(i);
            if (isOverlappingByX(Converter.getNumber(line, "Left", true), null, left, right))
            {
                if (isOverlappingByY(top, null, Converter.getNumber(line, "Bottom", true), Converter.getNumber(line, "Top", true))
                        || isOverlappingByY(bottom, null, Converter.getNumber(line, "Bottom", true), Converter.getNumber(line, "Top", true)))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when some line fits inside the area on all four sides (Left ≥ left, Right ≤ right, Top
     * ≤ top, Bottom ≥ bottom) and is longer than 15 units; shorter strokes inside are ignored.
     */
    public boolean hasHorizontalLinesInsideArea(double left, double right, double top, double bottom)
    {
        for (int i = 0; i < horizontalLines.count; i++)
        {
            Object line = horizontalLines.get(i);
            if (Converter.getNumber(line, "Left", true) >= left)
            {
                if (Converter.getNumber(line, "Right", true) <= right)
                {
                    if (Converter.getNumber(line, "Top", true) <= top)
                    {
                        if (Converter.getNumber(line, "Bottom", true) >= bottom)
                        {
                            if (Converter.getNumber(line, "Right", true) - Converter.getNumber(line, "Left", true) > 15.0)
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when a line reaches from at or before left to at or after right while staying within
     * top..bottom, so it crosses the whole width of the area.
     */
    public boolean hasHorizontalLinesDissectingArea(double left, double right, double top, double bottom)
    {
        for (int i = 0; i < horizontalLines.count; i++)
        {
            Object line = horizontalLines.get(i);
            if (Converter.getNumber(line, "Left", true) <= left)
            {
                if (Converter.getNumber(line, "Right", true) >= right)
                {
                    if (Converter.getNumber(line, "Top", true) <= top)
                    {
                        if (Converter.getNumber(line, "Bottom", true) >= bottom)
                        {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns lines spanning left..right with 1 unit of slack at each end, with Top at most top +
     * 1 and Bottom at least bottom. Lines whose color equals Color2.invisible are always skipped,
     * and isUnderline lines only when removeUndeline is true.
     */
    public ObjectList<Object> getHorizontalLinesInsideArea(double left, double right, double top, double bottom, boolean removeUndeline)
    {
        ObjectList<Object> res = new ObjectList<>();
        for (int i = 0; i < horizontalLines.count; i++)
        {
            Object line = horizontalLines.get(i);
            if (Converter.toBoolean(Boolean.valueOf(removeUndeline)) && Converter.toBoolean((Boolean) Converter.getProperty(line, "isUnderline", true)))
            {
            }
            else if (Converter.areEqual(Converter.toColor(Converter.getProperty(line, "color", true)), Color2.invisible))
            {
            }
            else if ((Converter.getNumber(line, "Left", true) - 1.0 <= left) && (Converter.getNumber(line, "Right", true) + 1.0 >= right) && (Converter.getNumber(line, "Top", true) <= top + 1.0) && (Converter.getNumber(line, "Bottom", true) >= bottom))
            {
                res.add(line);
            }
        }

        return res;
    }

    /**
     * Keeps lines whose x extent is within left..right and whose span contains y = top (Top ≥ top
     * ≥ Bottom).
     */
    public ObjectList<Object> getVerticalLinesIntesectLine(double left, double right, double top)
    {
        ObjectList<Object> res = new ObjectList<>();
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object line = verticalLines.get(i);
            if (Converter.getNumber(line, "Left", true) >= left)
            {
                if (Converter.getNumber(line, "Right", true) <= right)
                {
                    if (Converter.getNumber(line, "Top", true) >= top)
                    {
                        if (Converter.getNumber(line, "Bottom", true) <= top)
                        {
                            res.add(line);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Keeps lines with Left ≥ left − 1, Right ≤ right + 1, Top ≥ top − 1 and Bottom ≤ bottom + 7,
     * so the slack is 1 unit on three sides and 7 at the bottom.
     */
    public ObjectList<Object> getVerticalLinesInsideArea(double left, double right, double top, double bottom)
    {
        ObjectList<Object> res = new ObjectList<>();
        for (int i = 0; i < verticalLines.count; i++)
        {
            Object line = verticalLines.get(i);
            if (Converter.getNumber(line, "Left", true) >= left - 1)
            {
                if (Converter.getNumber(line, "Right", true) - 1 <= right)
                {
                    if (Converter.getNumber(line, "Top", true) >= top - 1)
                    {
                        if (Converter.getNumber(line, "Bottom", true) - 7 <= bottom)
                        {
                            res.add(line);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Collects lines whose x overlap with each cell exactly equals that cell's width and whose
     * Bottom lies between the cells per isHorizontalLineBetween. The equality is exact, so a line
     * stopping short of a cell edge by any amount is rejected.
     */
    public ObjectList<Object> bigHorizontalLinesBetween(TextBlock cell, TextBlock cell2)
    {
        ObjectList<Object> res = new ObjectList<>();
        for (int i = 0; i < horizontalLines.count; i++)
        {
            Object line = horizontalLines.get(i);
            if (intersectByX(line, cell2) == cell2.getWidth())
            {
                if (intersectByX(line, cell) == cell.getWidth())
                {
                    if (isHorizontalLineBetween(line, cell, cell2))
                    {
                        // If cells overlap by y by less than 40 percent
                        if ((cell2.intersectByYInPercents((ElementBox) cell) > 0) && cell2.intersectByYInPercents((ElementBox) cell) < 40)
                        {
                            // For cells that overlap slightly, the line's Bottom must lie below
                            // cell.top + overlap and above cell2.bottom − overlap.
                            double intersectByY = cell2.intersectByYInPixels((ElementBox) cell);
                            if (((cell.top + intersectByY) > Converter.getNumber(line, "Bottom", true)) && ((cell2.bottom - intersectByY) < Converter.getNumber(line, "Bottom", true)))
                            {
                                res.add(line);
                            }
                        }
                        else if (!isOverlappingByY(Converter.getNumber(line, "Bottom", true), cell, null, null) && !isOverlappingByY(Converter.getNumber(line, "Bottom", true), cell2, null, null))
                        {
                            // Otherwise the line's Bottom must lie outside both cells' y ranges,
                            // so a line crossing either cell is rejected.
                            res.add(line);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Sorts with LeftTopDescComparator, then compares each line with the last line kept. A line is
     * dropped when the x ranges overlap or touch, the y overlap is at least its own height minus
     * 2, and the heights agree within 2. Example: kept line x 10..11, y 0..100, and current x
     * 10.5..11.5, y 0.5..99.5 give x overlap 0.5, y overlap 99 ≥ 97, and heights 99 and 100, so
     * current is removed.
     */
    public void removeInvisibleVerticalLines()
    {
        addRightSorter(verticalLines);

        Object prev = null, current = null;
        // i only advances when the current line stays in the list
        int i = 0;
        // The step count is fixed at the starting size; each step either removes the current line
        // or advances i, so i plus removals equals step and i stays below the shrinking count.
        for (int step = 0, lenI = verticalLines.count; step < lenI; step++)
        {
            current = verticalLines.get(i);

            if (prev != null)
            {
                if ((intersectByXInPixels(prev, current) >= 0) && (intersectByYInPixels(prev, current) >= Converter.getNumber(current, "Top", true) - Converter.getNumber(current, "Bottom", true) - 2))
                {
                    if (BorderMerger.nearlyEqual(Converter.getNumber(current, "Top", true) - Converter.getNumber(current, "Bottom", true), Converter.getNumber(prev, "Top", true) - Converter.getNumber(prev, "Bottom", true), 2))
                    {
                        // prev is not updated, so a run of duplicates is all measured against the
                        // first kept line.
                        verticalLines.remove(current);

                        continue;
                    }
                }
            }

            prev = current;
            i++;
        }
    }

    /**
     * Horizontal counterpart: sorts with TopLeftComparator and needs y overlap ≥ 0, x overlap at
     * least the current length minus 2, and lengths within 2.
     */
    public void removeInvisibleHorizontalLines()
    {
        addTopSorter(horizontalLines);

        Object prev = null, current = null;
        // i only advances when the current line stays in the list
        int i = 0;
        for (int step = 0, lenI = horizontalLines.count; step < lenI; step++)
        {
            current = horizontalLines.get(i);
            if (prev != null)
            {
                if ((intersectByYInPixels(prev, current) >= 0) && (intersectByXInPixels(prev, current) >= Converter.getNumber(current, "Right", true) - Converter.getNumber(current, "Left", true) - 2))
                {
                    if (BorderMerger.nearlyEqual(Converter.getNumber(current, "Right", true) - Converter.getNumber(current, "Left", true), Converter.getNumber(prev, "Right", true) - Converter.getNumber(prev, "Left", true), 2))
                    {
                        horizontalLines.remove(current);

                        continue;
                    }
                }
            }

            prev = current;
            i++;
        }
    }

    /**
     * Folds line1 into line2: line2's x extent grows to cover both, and the callers here then
     * remove line1. When the distanceByY gap is at least minMergeDistance and below mergeDistance,
     * both lines are flagged. They get isDouble if their ElementIndex values differ and they match
     * as a bold-or-double pair, and isBold with a shared LineWidth otherwise.
     */
    public void mergeTwoHorizontalLines(Object line1, Object line2)
    {
        if (distanceByY(line1, line2) >= minMergeDistance && distanceByY(line1, line2) < mergeDistance)
        {
            // ElementIndex values are compared after truncation to int; equal indices take the
            // bold branch even when the extents match.
            if ((int) Converter.getNumber(line2, "ElementIndex", true) != (int) Converter.getNumber(line1, "ElementIndex", true) && isOneBoldOrDoubleHorizontalLine(line2, line1))
            {
                Converter.toBoolean((Boolean) Converter.setProperty(line2, "isDouble", Boolean.valueOf(true)));
                Converter.toBoolean((Boolean) Converter.setProperty(line1, "isDouble", Boolean.valueOf(true)));
            }
            else
            {
                // merge two double or bold horizontal lines
                Converter.toBoolean((Boolean) Converter.setProperty(line2, "isBold", Boolean.valueOf(true)));
                Converter.toBoolean((Boolean) Converter.setProperty(line1, "isBold", Boolean.valueOf(true)));

                // LineWidth is the combined thickness from the lower Bottom to the higher Top:
                // tops 12 and 10 with bottoms 11 and 9 give 12 − 9 = 3.
                Converter.setNumber(line2, "LineWidth",
                        Math.max(Converter.getNumber(line2, "Top", true), Converter.getNumber(line1, "Top", true))
                                - Math.min(Converter.getNumber(line2, "Bottom", true), Converter.getNumber(line1, "Bottom", true)));
                Converter.setNumber(line1, "LineWidth", Converter.getNumber(line2, "LineWidth", true));
            }
        }

        Converter.setNumber(line2, "Right", Math.max(Converter.getNumber(line1, "Right", true), Converter.getNumber(line2, "Right", true)));
        Converter.setNumber(line2, "Left", Math.min(Converter.getNumber(line1, "Left", true), Converter.getNumber(line2, "Left", true)));

        if (!Converter.areEqual(Converter.toColor(Converter.getProperty(line2, "color", true)), Converter.toColor(Converter.getProperty(line1, "color", true))))
        {
            if (Converter.getNumber(line2, "Right", true) - Converter.getNumber(line2, "Left", true) < Converter.getNumber(line1, "Right", true) - Converter.getNumber(line1, "Left", true))
            {
                Converter.toColor(Converter.setProperty(line2, "color", Converter.toColor(Converter.getProperty(line1, "color", true))));
            }
        }
    }

    /**
     * Vertical counterpart: the gap comes from distanceByX, LineWidth runs from the smallest Left
     * to the largest Right, and line2's y extent grows to cover both.
     */
    public void mergeTwoVerticalLines(Object line1, Object line2)
    {
        if (distanceByX(line1, line2) >= minMergeDistance && distanceByX(line1, line2) < mergeDistance)
        {
            if ((int) Converter.getNumber(line2, "ElementIndex", true) != (int) Converter.getNumber(line1, "ElementIndex", true) && isOneBoldOrDoubleVerticalLine(line2, line1))
            {
                Converter.toBoolean((Boolean) Converter.setProperty(line2, "isDouble", Boolean.valueOf(true)));
                Converter.toBoolean((Boolean) Converter.setProperty(line1, "isDouble", Boolean.valueOf(true)));
            }
            else
            {
                // merge two double or bold vertical lines
                Converter.toBoolean((Boolean) Converter.setProperty(line2, "isBold", Boolean.valueOf(true)));
                Converter.toBoolean((Boolean) Converter.setProperty(line1, "isBold", Boolean.valueOf(true)));

                Converter.setNumber(line2, "LineWidth",
                        Math.max(Converter.getNumber(line2, "Right", true), Converter.getNumber(line1, "Right", true))
                                - Math.min(Converter.getNumber(line2, "Left", true), Converter.getNumber(line1, "Left", true)));
                Converter.setNumber(line1, "LineWidth", Converter.getNumber(line2, "LineWidth", true));
            }
        }

        Converter.setNumber(line2, "Top", Math.max(Converter.getNumber(line1, "Top", true), Converter.getNumber(line2, "Top", true)));
        Converter.setNumber(line2, "Bottom", Math.min(Converter.getNumber(line1, "Bottom", true), Converter.getNumber(line2, "Bottom", true)));

        if (!Converter.areEqual(Converter.toColor(Converter.getProperty(line2, "color", true)), Converter.toColor(Converter.getProperty(line1, "color", true))))
        {
            if (Converter.getNumber(line2, "Top", true) - Converter.getNumber(line2, "Bottom", true) < Converter.getNumber(line1, "Top", true) - Converter.getNumber(line1, "Bottom", true))
            {
                Converter.toColor(Converter.setProperty(line2, "color", Converter.toColor(Converter.getProperty(line1, "color", true))));
            }
        }
    }

    /**
     * Gap between the x ranges, the larger Left minus the smaller Right: positive when apart, zero
     * when touching, negative when overlapping. For example 0..10 and 12..20 give 12 − 10 = 2.
     */
    public double distanceByX(Object line1, Object line2)
    {
        return Math.max(Converter.getNumber(line1, "Left", true), Converter.getNumber(line2, "Left", true)) - Math.min(Converter.getNumber(line1, "Right", true), Converter.getNumber(line2, "Right", true));
    }

    /**
     * Gap between the y spans, the higher Bottom minus the lower Top, assuming Top ≥ Bottom: spans
     * 9..10 and 11..12 give 11 − 10 = 1, and identical spans 9..10 give −1.
     */
    public double distanceByY(Object line1, Object line2)
    {
        return Math.max(Converter.getNumber(line1, "Bottom", true), Converter.getNumber(line2, "Bottom", true)) - Math.min(Converter.getNumber(line1, "Top", true), Converter.getNumber(line2, "Top", true));
    }

    /**
     * True for same-colored lines whose Left ends and Right ends each agree within 1 and whose y
     * gap is below mergeDistance. There is no lower bound, so overlapping lines with matching ends
     * also qualify.
     */
    public boolean isOneBoldOrDoubleHorizontalLine(Object line1, Object line2)
    {
        if (Converter.areEqual(Converter.toColor(Converter.getProperty(line1, "color", true)), Converter.toColor(Converter.getProperty(line2, "color", true))))
        {
            if (BorderMerger.nearlyEqual(Converter.getNumber(line1, "Left", true), Converter.getNumber(line2, "Left", true), 1))
            {
                if (BorderMerger.nearlyEqual(Converter.getNumber(line1, "Right", true), Converter.getNumber(line2, "Right", true), 1))
                {
                    return (distanceByY(line1, line2) < mergeDistance);
                }
            }
        }

        return false;
    }

    /**
     * Vertical counterpart: Top and Bottom must each agree within 1, and the x gap is tested
     * instead.
     */
    public boolean isOneBoldOrDoubleVerticalLine(Object line1, Object line2)
    {
        if (Converter.areEqual(Converter.toColor(Converter.getProperty(line1, "color", true)), Converter.toColor(Converter.getProperty(line2, "color", true))))
        {
            if (BorderMerger.nearlyEqual(Converter.getNumber(line1, "Top", true), Converter.getNumber(line2, "Top", true), 1))
            {
                if (BorderMerger.nearlyEqual(Converter.getNumber(line1, "Bottom", true), Converter.getNumber(line2, "Bottom", true), 1))
                {
                    return (distanceByX(line1, line2) < mergeDistance);
                }
            }
        }

        return false;
    }

    /**
     * Compares every line with every other and merges pairs that are bold or double, or that are
     * collinear fragments. The line with the higher Top survives and takes the other's extent.
     * When the outer line is higher the inner one is removed; otherwise the outer one is removed
     * and the inner scan ends.
     */
    public void recognizeDubleAndBoldHorizontalLines()
    {
        int i = 0;
        // The outer loop runs at most once per line present at entry and stops at the end of the
        // list. i is decremented when the outer line is removed, so the line that shifts into its
        // slot is visited next.
        for (int step = 0, lenI = horizontalLines.count; step < lenI && i < horizontalLines.count; step++)
        {
            Object line = horizontalLines.get(i);
            int j = 0;
            // lenJ is fixed when the scan starts; on a removal j is decremented and then
            // incremented, so it stays on the slot the next line shifted into and remains inside
            // the shrinking list.
            for (int innerStep = 0, lenJ = horizontalLines.count; innerStep < lenJ; innerStep++)
            {
                Object line2 = horizontalLines.get(j);
                if (Converter.isSame(line, line2))
                {
                    j++;
                    continue;
                }

                if (isOneBoldOrDoubleHorizontalLine(line, line2) || isOneLongHorizontalLine(line, line2))
                {
                    // Equal Tops take the else branch, so then the outer line is the one removed.
                    if (Converter.getNumber(line, "Top", true) > Converter.getNumber(line2, "Top", true))
                    {
                        // The second argument is the one extended, so passing the higher line
                        // second keeps the combined extent on the survivor.
                        mergeTwoHorizontalLines(line2, line);
                        horizontalLines.remove(line2);
                        j--;
                    }
                    else
                    {
                        mergeTwoHorizontalLines(line, line2);
                        horizontalLines.remove(line);
                        i--;

                        break;
                    }
                }

                j++;
            }

            i++;
        }
    }

    /**
     * Same pass for vertical lines, still keeping the higher Top; the outer loop stops once i
     * reaches the current count, because removals shorten the list.
     */
    public void recognizeDubleAndBoldVerticalLines()
    {
        int i = 0;
        for (int step = 0, lenI = verticalLines.count; step < lenI; step++)
        {
            if (i == verticalLines.count)
                break;

            Object line = verticalLines.get(i);
            int j = 0;

            for (int innerStep = 0, lenJ = verticalLines.count; innerStep < lenJ; innerStep++)
            {
                Object line2 = verticalLines.get(j);
                if (Converter.isSame(line, line2))
                {
                    j++;
                    continue;
                }

                if (isOneBoldOrDoubleVerticalLine(line, line2) || isOneLongVerticalLine(line, line2))
                {
                    if (Converter.getNumber(line, "Top", true) > Converter.getNumber(line2, "Top", true))
                    {
                        mergeTwoVerticalLines(line2, line);
                        verticalLines.remove(line2);
                        j--;
                    }
                    else
                    {
                        mergeTwoVerticalLines(line, line2);
                        verticalLines.remove(line);
                        i--;

                        break;
                    }
                }

                j++;
            }

            i++;
        }
    }

    /**
     * Lines are snapped to shared y positions first, then sorted again because snapping changed
     * Top values. Adjacent fragments are joined next, and only then are bold and double pairs
     * sought across the whole list.
     */
    public void mergeHorizontalLines()
    {
        alignHorizontalLinesByTop();
        addTopSorter(horizontalLines);
        mergeHorizontalLineFragmentsToSingleLine();
        recognizeDubleAndBoldHorizontalLines();
    }

    /**
     * The same four steps on vertical lines, snapping on x.
     */
    public void mergeVerticalLines()
    {
        alignVerticalLinesByLeft();
        addLeftSorter(verticalLines);
        mergeVerticalLineFragmentsToSingleLine();
        recognizeDubleAndBoldVerticalLines();
    }

    /**
     * Sorts, then walks neighbours. A bold-or-double match with the last kept line is merged into
     * it and removed. Otherwise a line within xGap of the previous one takes its Left and Right,
     * and since snapped lines become prev, a chain collapses onto the first x. With xGap 1, prev
     * 10..11 and current 11.8..12.8 overlap by −0.8, and −0.8 + 1 ≥ 0, so current becomes 10..11.
     */
    public void alignVerticalLinesByLeft()
    {
        addLeftSorter(verticalLines);

        Object prev = null, current = null;
        for (int i = 0; i < verticalLines.count; i++)
        {
            current = verticalLines.get(i);

            if (prev != null)
            {
                if (isOneBoldOrDoubleVerticalLine(current, prev))
                {
                    mergeTwoVerticalLines(current, prev);
                    verticalLines.remove(current);
                    // Stepping i back makes the line that moved into this slot the next one
                    // compared with the same prev.
                    i--;

                    continue;
                }

                if (intersectByXInPixels(prev, current) + xGap >= 0)
                {
                    Converter.setNumber(current, "Left", Converter.getNumber(prev, "Left", true));
                    Converter.setNumber(current, "Right", Converter.getNumber(prev, "Right", true));
                }
            }

            prev = current;
        }
    }

    /**
     * Same walk on y: a line within yGap of the previous one by distanceByY takes its Top and
     * Bottom. With yGap 1, prev 49..50 and current 50.5..51.5 are 0.5 apart, so current becomes
     * 49..50.
     */
    public void alignHorizontalLinesByTop()
    {
        addTopSorter(horizontalLines);

        Object prev = null, current = null;
        for (int i = 0; i < horizontalLines.count; i++)
        {
            current = horizontalLines.get(i);

            if (prev != null)
            {
                if (isOneBoldOrDoubleHorizontalLine(current, prev))
                {
                    mergeTwoHorizontalLines(current, prev);
                    horizontalLines.remove(current);
                    i--;

                    continue;
                }

                if (distanceByY(prev, current) <= yGap)
                {
                    Converter.setNumber(current, "Bottom", Converter.getNumber(prev, "Bottom", true));
                    Converter.setNumber(current, "Top", Converter.getNumber(prev, "Top", true));
                }
            }

            prev = current;
        }
    }

    /**
     * Collinear fragments: the x gap must be at most xGap (overlaps included) and the y gap at
     * most mergeDistance; isOneLongVerticalLine uses the limits the other way round.
     */
    public boolean isOneLongHorizontalLine(Object line, Object line2)
    {
        if (distanceByX(line, line2) <= xGap)
        {
            return distanceByY(line, line2) <= mergeDistance;
        }

        return false;
    }

    /**
     * The x gap must be at most mergeDistance and the y gap at most yGap.
     */
    public boolean isOneLongVerticalLine(Object line, Object line2)
    {
        if (distanceByX(line, line2) <= mergeDistance)
        {
            return distanceByY(line, line2) <= yGap;
        }

        return false;
    }

    /**
     * Joins each line into the last kept line when isOneLongHorizontalLine holds, so a run of
     * fragments collapses into its first member; it expects the sorted list mergeHorizontalLines
     * prepares. Example: 0..50 and 50.5..100, both at y 9..10, have x gap 0.5 ≤ 1 and y gap −1.
     * prev becomes 0..100 and gets no flag, since −1 is below minMergeDistance.
     */
    public void mergeHorizontalLineFragmentsToSingleLine()
    {
        Object prev = null, current = null;
        int i = 0;
        // Same fixed-step walk as removeInvisibleVerticalLines: i advances only when the current
        // line is kept.
        for (int step = 0, lenI = horizontalLines.count; step < lenI; step++)
        {
            current = horizontalLines.get(i);

            if (prev != null)
            {
                if (isOneLongHorizontalLine(current, prev))
                {
                    mergeTwoHorizontalLines(current, prev);
                    horizontalLines.remove(current);

                    continue;
                }
            }

            prev = current;
            i++;
        }
    }

    /**
     * Vertical counterpart, using isOneLongVerticalLine on the left-sorted list.
     */
    public void mergeVerticalLineFragmentsToSingleLine()
    {
        Object prev = null, current = null;
        int i = 0;
        for (int step = 0, lenI = verticalLines.count; step < lenI; step++)
        {
            current = verticalLines.get(i);

            if (prev != null)
            {
                if (isOneLongVerticalLine(current, prev))
                {
                    mergeTwoVerticalLines(current, prev);
                    verticalLines.remove(current);

                    continue;
                }
            }

            prev = current;
            i++;
        }
    }

    /**
     * Duplicates are removed in both directions before any merging, then vertical and horizontal
     * lines are merged separately. The passes sort the lists themselves, so the lists may be in
     * any order before the call.
     */
    public void mergeLines()
    {
        removeInvisibleVerticalLines();
        removeInvisibleHorizontalLines();
        mergeVerticalLines();
        mergeHorizontalLines();
    }

    /**
     * Numeric writes of the two gap names set xGap or yGap, truncating toward zero so 1.9 becomes
     * 1; other names go to BaseRecognizer.
     */
    @Override
    public double setNumberMember(String property, double value, boolean isField) {
        if (property != null) {
            switch (property) {
                case "XGapBetweenSameLine":
                    xGap = (int) value;
                    return value;
                case "YGapBetweenSameLine":
                    yGap = (int) value;
                    return value;
            }
        }
        return super.setNumberMember(property, value, isField);
    }

    /**
     * Untyped writes: gap values pass through Converter.toInt, and the two list names replace the
     * whole list object through an unchecked cast; other names go to the base class.
     */
    @Override
    public Object setMember(String property, Object value, boolean isField) {
        if (property != null) {
            switch (property) {
                case "XGapBetweenSameLine":
                    xGap = Converter.toInt(value);
                    return value;
                case "YGapBetweenSameLine":
                    yGap = Converter.toInt(value);
                    return value;
                case "horizontalLines":
                    horizontalLines = (ObjectList<Object>) value;
                    return value;
                case "verticalLines":
                    verticalLines = (ObjectList<Object>) value;
                    return value;
            }
        }
        return super.setMember(property, value, isField);
    }

    /**
     * Data names return values, and HorizontalLines and horizontalLines yield the same list
     * object. Method names return a DynamicMethod bound to this instance for a later call, and
     * unmatched names fall through to the base class.
     */
    @Override
    public Object getMember(String property, boolean getMember, boolean returnCallable, boolean isArray) {
        if (property != null) {
            switch (property) {
                case "XGapBetweenSameLine":
                    return xGap;
                case "YGapBetweenSameLine":
                    return yGap;
                case "add_HorizontalLine":
                    return new DynamicMethod(this, "add_HorizontalLine");
                case "add_VerticalLine":
                    return new DynamicMethod(this, "add_VerticalLine");
                case "bigHorizontalLinesBetween":
                    return new DynamicMethod(this, "bigHorizontalLinesBetween");
                case "distanceByX":
                    return new DynamicMethod(this, "distanceByX");
                case "distanceByY":
                    return new DynamicMethod(this, "distanceByY");
                case "getHorizontalLinesInsideArea":
                    return new DynamicMethod(this, "getHorizontalLinesInsideArea");
                case "getVerticalLinesInsideArea":
                    return new DynamicMethod(this, "getVerticalLinesInsideArea");
                case "getVerticalLinesIntesectLine":
                    return new DynamicMethod(this, "getVerticalLinesIntesectLine");
                case "get_HorizontalLines":
                    return new DynamicMethod(this, "get_HorizontalLines");
                case "get_VerticalLines":
                    return new DynamicMethod(this, "get_VerticalLines");
                case "HorizontalLines":
                    return get_HorizontalLines();
                case "hasHorizontalLinesDissectingArea":
                    return new DynamicMethod(this, "hasHorizontalLinesDissectingArea");
                case "hasHorizontalLinesInsideArea":
                    return new DynamicMethod(this, "hasHorizontalLinesInsideArea");
                case "hasVerticalLinesInsideBox":
                    return new DynamicMethod(this, "hasVerticalLinesInsideBox");
                case "horizontalLines":
                    return horizontalLines;
                case "intersectByX":
                    return new DynamicMethod(this, "intersectByX");
                case "intersectByXInPixels":
                    return new DynamicMethod(this, "intersectByXInPixels");
                case "intersectByYInPixels":
                    return new DynamicMethod(this, "intersectByYInPixels");
                case "isHorizontalLineBetween":
                    return new DynamicMethod(this, "isHorizontalLineBetween");
                case "isIntersectByY":
                    return new DynamicMethod(this, "isIntersectByY");
                case "isOneBoldOrDoubleHorizontalLine":
                    return new DynamicMethod(this, "isOneBoldOrDoubleHorizontalLine");
                case "isOneBoldOrDoubleVerticalLine":
                    return new DynamicMethod(this, "isOneBoldOrDoubleVerticalLine");
                case "isOneLongHorizontalLine":
                    return new DynamicMethod(this, "isOneLongHorizontalLine");
                case "isOneLongVerticalLine":
                    return new DynamicMethod(this, "isOneLongVerticalLine");
                case "alignVerticalLinesByLeft":
                    return new DynamicMethod(this, "alignVerticalLinesByLeft");
                case "verticalLines":
                    return verticalLines;
                case "verticalLinesBetween":
                    return new DynamicMethod(this, "verticalLinesBetween");
                case "VerticalLines":
                    return get_VerticalLines();
                case "alignHorizontalLinesByTop":
                    return new DynamicMethod(this, "alignHorizontalLinesByTop");
                case "removeInvisibleVerticalLines":
                    return new DynamicMethod(this, "removeInvisibleVerticalLines");
                case "removeInvisibleHorizontalLines":
                    return new DynamicMethod(this, "removeInvisibleHorizontalLines");
                case "mergeTwoHorizontalLines":
                    return new DynamicMethod(this, "mergeTwoHorizontalLines");
                case "mergeTwoVerticalLines":
                    return new DynamicMethod(this, "mergeTwoVerticalLines");
                case "recognizeDubleAndBoldHorizontalLines":
                    return new DynamicMethod(this, "recognizeDubleAndBoldHorizontalLines");
                case "recognizeDubleAndBoldVerticalLines":
                    return new DynamicMethod(this, "recognizeDubleAndBoldVerticalLines");
                case "mergeHorizontalLineFragmentsToSingleLine":
                    return new DynamicMethod(this, "mergeHorizontalLineFragmentsToSingleLine");
                case "mergeVerticalLineFragmentsToSingleLine":
                    return new DynamicMethod(this, "mergeVerticalLineFragmentsToSingleLine");
                case "mergeHorizontalLines":
                    return new DynamicMethod(this, "mergeHorizontalLines");
                case "mergeVerticalLines":
                    return new DynamicMethod(this, "mergeVerticalLines");
                case "mergeLines":
                    return new DynamicMethod(this, "mergeLines");
            }
        }
        return super.getMember(property, getMember, returnCallable, isArray);
    }

    /**
     * Numeric reads cover only the two gap names.
     */
    @Override
    public double getNumberMember(String property, boolean getMember, boolean returnCallable) {
        if (property != null) {
            switch (property) {
                case "XGapBetweenSameLine":
                    return xGap;
                case "YGapBetweenSameLine":
                    return yGap;
            }
        }
        return super.getNumberMember(property, getMember, returnCallable);
    }

    /**
     * Dispatches calls by name with positional arguments cast to the declared types; void methods
     * answer null and primitive results are boxed, and an argument of the wrong type fails at its
     * cast.
     */
    @Override
    public Object invokeMember(String property, Object[] args) {
        if (property != null) {
            switch (property) {
                case "add_VerticalLine":
                    add_VerticalLine(args[0]);
                    return null;
                case "add_HorizontalLine":
                    add_HorizontalLine(args[0]);
                    return null;
                case "get_HorizontalLines":
                    return get_HorizontalLines();
                case "get_VerticalLines":
                    return get_VerticalLines();
                case "intersectByXInPixels":
                    return this.intersectByXInPixels(args[0], args[1]);
                case "intersectByYInPixels":
                    return this.intersectByYInPixels(args[0], args[1]);
                case "isIntersectByY":
                    return this.isIntersectByY(args[0], (TextBlock) args[1]);
                case "intersectByX":
                    return this.intersectByX(args[0], (TextBlock) args[1]);
                case "isHorizontalLineBetween":
                    return this.isHorizontalLineBetween(args[0], (TextBlock) args[1], (TextBlock) args[2]);
                case "verticalLinesBetween":
                    // The third argument must be a Boolean; Converter unboxes it.
                    return this.verticalLinesBetween((TextBlock) args[0], (TextBlock) args[1], Converter.toBoolean((Boolean) args[2]));
                case "hasVerticalLinesInsideBox":
                    return this.hasVerticalLinesInsideBox(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]), Converter.toDouble(args[3]));
                case "hasHorizontalLinesInsideArea":
                    return this.hasHorizontalLinesInsideArea(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]), Converter.toDouble(args[3]));
                case "hasHorizontalLinesDissectingArea":
                    return this.hasHorizontalLinesDissectingArea(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]), Converter.toDouble(args[3]));
                case "getHorizontalLinesInsideArea":
                    return this.getHorizontalLinesInsideArea(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]), Converter.toDouble(args[3]), Converter.toBoolean((Boolean) args[4]));
                case "getVerticalLinesIntesectLine":
                    return this.getVerticalLinesIntesectLine(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]));
                case "getVerticalLinesInsideArea":
                    return this.getVerticalLinesInsideArea(Converter.toDouble(args[0]), Converter.toDouble(args[1]), Converter.toDouble(args[2]), Converter.toDouble(args[3]));
                case "bigHorizontalLinesBetween":
                    return this.bigHorizontalLinesBetween((TextBlock) args[0], (TextBlock) args[1]);
                case "removeInvisibleVerticalLines":
                    this.removeInvisibleVerticalLines();
                    return null;
                case "removeInvisibleHorizontalLines":
                    this.removeInvisibleHorizontalLines();
                    return null;
                case "mergeTwoHorizontalLines":
                    this.mergeTwoHorizontalLines(args[0], args[1]);
                    return null;
                case "mergeTwoVerticalLines":
                    this.mergeTwoVerticalLines(args[0], args[1]);
                    return null;
                case "distanceByX":
                    return this.distanceByX(args[0], args[1]);
                case "distanceByY":
                    return this.distanceByY(args[0], args[1]);
                case "isOneBoldOrDoubleHorizontalLine":
                    return this.isOneBoldOrDoubleHorizontalLine(args[0], args[1]);
                case "isOneBoldOrDoubleVerticalLine":
                    return this.isOneBoldOrDoubleVerticalLine(args[0], args[1]);
                case "recognizeDubleAndBoldHorizontalLines":
                    this.recognizeDubleAndBoldHorizontalLines();
                    return null;
                case "recognizeDubleAndBoldVerticalLines":
                    this.recognizeDubleAndBoldVerticalLines();
                    return null;
                case "mergeHorizontalLines":
                    this.mergeHorizontalLines();
                    return null;
                case "mergeVerticalLines":
                    this.mergeVerticalLines();
                    return null;
                case "alignVerticalLinesByLeft":
                    this.alignVerticalLinesByLeft();
                    return null;
                case "alignHorizontalLinesByTop":
                    this.alignHorizontalLinesByTop();
                    return null;
                case "isOneLongHorizontalLine":
                    return this.isOneLongHorizontalLine(args[0], args[1]);
                case "isOneLongVerticalLine":
                    return this.isOneLongVerticalLine(args[0], args[1]);
                case "mergeHorizontalLineFragmentsToSingleLine":
                    this.mergeHorizontalLineFragmentsToSingleLine();
                    return null;
                case "mergeVerticalLineFragmentsToSingleLine":
                    this.mergeVerticalLineFragmentsToSingleLine();
                    return null;
                case "mergeLines":
                    this.mergeLines();
                    return null;
            }
        }
        return super.invokeMember(property, args);
    }

    /**
     * Lists only the six data names, not the callable ones, before adding the base class names.
     */
    @Override
    public void collectMemberNames(ObjectList<String> property) {
        property.add("XGapBetweenSameLine");
        property.add("YGapBetweenSameLine");
        property.add("horizontalLines");
        property.add("verticalLines");
        property.add("HorizontalLines");
        property.add("VerticalLines");
        super.collectMemberNames(property);
    }
}
