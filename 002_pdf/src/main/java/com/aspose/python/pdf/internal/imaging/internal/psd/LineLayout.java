/*
 * Breaks a run of text boxes into visual lines no wider than a container, then positions each box
 * or measures the block. splitLines groups the boxes into LineSegments in buildSegments, using
 * no-break flags and group changes read from layoutMetrics at global indexes (indexOffset plus the
 * local index). wrapSegments then packs the segments into lines, splitting any segment that is too
 * wide by itself. alignLines and measureBlock both start from splitLines. alignLines writes a
 * location into each box, and measureBlock returns only a bounding rectangle. Each loop disposes
 * its iterator in a finally block when the iterator is Disposable.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.List;

// Split a single logical line of inline text boxes into multiple visual
// lines according to the available container width and word-breaking rules.
public class LineLayout
{
    /**
     * Boxes held by reference; the align methods move these same objects by calling setLocation on
     * them.
     */
    private final ObjectList<TextBox> inlineBoxes;
    private final LayoutMetrics layoutMetrics;
    /**
     * Global index of inlineBoxes[0] in layoutMetrics; every break and group lookup adds it to the
     * local index.
     */
    private final int indexOffset;
    public LineLayout(List<TextBox> inlineBoxes, LayoutMetrics layoutMetrics)
    {
        // Copies the list into an ObjectList and treats the boxes as starting at global index 0.
        this(new ObjectList<TextBox>(inlineBoxes.toArray(new TextBox[0])), layoutMetrics, 0);
    }
    public LineLayout(ObjectList<TextBox> inlineBoxes, LayoutMetrics layoutMetrics, int startIndex)
    {
        this.inlineBoxes = inlineBoxes;
        this.layoutMetrics = layoutMetrics;
        this.indexOffset = startIndex;
    }
    // Align wrapped line items according to the selected text alignment mode.
    public final void alignLines(Size2 size, int alignment, double lineSpacing)
    {
        // A non-positive width means no layout is possible, so box locations are left unchanged.
        if (size.getWidth() <= 0)
        {
            return;
        }

        int yOffset = 0;
        double scaledLineHeight = 0;
        Iterator<ObjectList<TextBox>> it = splitLines(size.Clone()).iterator();
        try
        {
            while (it.hasNext())
            {
                ObjectList<TextBox> line = it.next();
                // The line height is the largest advance in the line, as returned by sumAdvances.
                double containerHeight = sumAdvances(line);

                // 0 is left, 1 is center and 2 is right; any other value throws before the line is
                // positioned.
                switch (alignment)
                {
                    case 0:
                        alignLeftLine(size.Clone(), line, containerHeight, yOffset);
                        break;
                    case 1:
                        alignCenterLine(size.Clone(), line, containerHeight, yOffset);
                        break;
                    case 2:
                        alignRightLine(size.Clone(), line, containerHeight, yOffset);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("alignment", alignment, "Incorrect alignment value.");
                }

                // Offsets accumulate as doubles and are converted only afterwards, so rounding
                // does not add up across lines. For advances 20 and 30 with spacing 1.5, the lines
                // start at y 0 and 30, and the running total then reaches 75.
                scaledLineHeight += containerHeight * lineSpacing;
                yOffset = ValueConverter.ToInt32(scaledLineHeight);
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }
    }
    public final ObjectList<ObjectList<TextBox>> splitLines(Size2 size)
    {
        return splitLinesFrom(size, 0);
    }
    public final ObjectList<ObjectList<TextBox>> splitLinesFrom(Size2 size, int pos)
    {
        // Without a usable width, all boxes go on one line and no segmenting is done.
        if (size.getWidth() <= 0)
        {
            ObjectList<ObjectList<TextBox>> lines = new ObjectList<ObjectList<TextBox>>();
            ObjectList<TextBox> line = new ObjectList<TextBox>();
            line.addAll(inlineBoxes);
            lines.addItem(line);

            return lines;
        }
        else
        {
            // pos is the width already used on the first line, so wrapping begins with that much
            // consumed.
            return wrapSegments(buildSegments(inlineBoxes), size.Clone(), pos);
        }
    }
    // Get the total column width of a line when it is left unwrapped.
    public static int sumWidths(ObjectList<TextBox> items)
    {
        int width = 0;
        Iterator<TextBox> it = items.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox tb = it.next();
                width += tb.getBounds().getWidth();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return width;
    }
    // Calculate the required height of a line when aligned by baseline.
    public static int totalHeight(ObjectList<TextBox> line)
    {
        // The result is the lowest bottom edge after baseline alignment, measured from 0. An empty
        // line returns 0.
        double maxHeight = 0;
        double lineBaseline = maxBaseline(line);
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                double baseline = baselineOffset(textBox, lineBaseline);
                double height = textBox.getBounds().getHeight() + baseline;
                maxHeight = MathUtils.max(maxHeight, height);
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return ValueConverter.ToInt32(maxHeight);
    }
    public static int sumAdvances(ObjectList<TextBox> line)
    {
        double result = 0.0;
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox tb = it.next();
                // Despite the name, this keeps the largest advance rather than adding them up. The
                // result is the height of the line.
                result = MathUtils.max(result, tb.getAdvance());
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return ValueConverter.ToInt32(result);
    }
    public static double sumSpacing(ObjectList<TextBox> line)
    {
        double result = 0.0;
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox tb = it.next();
                // Counts both sides of every box, including the first box.
                result += tb.getLeftSpacing() + tb.getRightSpacing();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return result;
    }
    // Measure the wrapped block dimensions after text layout.
    public final Rectangle2 measureBlock(Size2 size, double lineSpacing)
    {
        int textWidth = 0;
        int textHeight = 0;

        ObjectList<ObjectList<TextBox>> lines = splitLines(size.Clone());
        double h = 0.0;
        for (int i = 0; i < lines.size(); i++)
        {
            ObjectList<TextBox> line = lines.get_Item(i);
            double w = sumWidths(line);
            double sumAdvances = sumAdvances(line);
            double spacing = sumSpacing(line);
            // Spacing is added only when positive, so a net negative spacing never narrows the
            // measured width.
            if (spacing > 0.0)
            {
                w += spacing;
            }
            // The last line counts its advance once, and the lines before it are scaled by
            // lineSpacing. For two lines of advance 20 with lineSpacing 1.5, the height is 30 + 20
            // = 50.
            double ls = 1;
            if (i < lines.size() - 1)
            {
                ls = lineSpacing;
            }
            h += sumAdvances * ls;

            textHeight = ValueConverter.ToInt32(h);
            // The width is the widest line, so an empty result from splitLines gives a 0 by 0
            // rectangle.
            textWidth = TypeChecks.toInt(MathUtils.max(textWidth, w));
        }

        return new Rectangle2(0, 0, textWidth, textHeight);
    }
    private static void alignRightLine(Size2 size, ObjectList<TextBox> lineItems, double containerHeight, int y)
    {
        // The copy is used for the metrics; the boxes themselves are shared, so setLocation moves
        // the originals.
        ObjectList<TextBox> line = LineUtils.copyOf(lineItems);
        double lineBaseline = maxBaseline(line);
        double totalWidth = sumWidthsWithSpacing(line);
        int minHeight = getMinTop(line);
        // Clamped at 0, so a line wider than the container starts at the left edge instead of a
        // negative x.
        double x = MathUtils.max(0.0, size.getWidth() - totalWidth);

        double w = 0;
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                // Spacing is added only once some width has been placed, so the first box's own
                // spacing is never inserted before it.
                if (w > 0)
                {
                    w += textBox.getLeftSpacing() + textBox.getRightSpacing();
                }

                int baseline = baselineOffset(textBox, lineBaseline);
                // The y value aligns baselines and then shifts the line by its smallest top, so
                // the highest box sits at y.
                textBox.setLocation(new Point2(TypeChecks.toInt(w + x), y + baseline - minHeight));
                w += textBox.getBounds().getWidth();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }
    }
    private static void alignLeftLine(Size2 size, ObjectList<TextBox> lineItems, double containerHeight, int y)
    {
        ObjectList<TextBox> line = LineUtils.copyOf(lineItems);
        double lineBaseline = maxBaseline(line);
        int minHeight = getMinTop(line);
        double w = 0;
        // Iterates the original list, while the metrics above were taken from the copy.
        Iterator<TextBox> it = lineItems.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                if (w > 0)
                {
                    w += textBox.getLeftSpacing() + textBox.getRightSpacing();
                }

                int baseline = baselineOffset(textBox, lineBaseline);
                textBox.setLocation(new Point2(TypeChecks.toInt(w), y + baseline - minHeight));
                w += textBox.getBounds().getWidth();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }
    }
    private static void alignCenterLine(Size2 size, ObjectList<TextBox> lineItems, double containerHeight, int y)
    {
        ObjectList<TextBox> line = LineUtils.copyOf(lineItems);
        double lineBaseline = maxBaseline(line);
        double totalWidth = sumWidthsWithSpacing(line);
        int minHeight = getMinTop(line);
        // The free width is split evenly: a container width of 100 and a line width of 60 give x =
        // 20.
        double x = MathUtils.max(0.0, (size.getWidth() - totalWidth) / 2);
        double w = 0.0;

        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                if (w > 0)
                {
                    w += textBox.getLeftSpacing() + textBox.getRightSpacing();
                }

                int baseline = baselineOffset(textBox, lineBaseline);
                textBox.setLocation(new Point2(TypeChecks.toInt(w + x), y + baseline - minHeight));
                w += textBox.getBounds().getWidth();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }
    }
    private static int getMinTop(ObjectList<TextBox> line)
    {
        if (line.size() <= 0)
        {
            return 0;
        }

        // Seeded from the first box; the loop then revisits it, which is harmless for a minimum.
        int minHeight = line.get_Item(0).getBounds().getTop();

        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                minHeight = MathUtils.min(minHeight, textBox.getBounds().getTop());
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return minHeight;
    }
    private static double sumWidthsWithSpacing(ObjectList<TextBox> line)
    {
        double totalWidth = 0.0;
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox textBox = it.next();
                // Includes the spacing of every box, including the first, which the placement
                // loops skip.
                totalWidth += textBox.getLeftSpacing() + textBox.getRightSpacing() + textBox.getBounds().getWidth();
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return totalWidth;
    }
    private static double maxBaseline(ObjectList<TextBox> line)
    {
        double result = 0;
        Iterator<TextBox> it = line.iterator();
        try
        {
            while (it.hasNext())
            {
                TextBox tb = it.next();
                // Starts at 0, so negative baselines never lower the line baseline below 0.
                result = MathUtils.max(result, tb.getBaseline());
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        return result;
    }
    private static int baselineOffset(TextBox textBox, double lineBaseline)
    {
        // A box whose baseline is 4 above the line's deepest baseline is pushed down 4 from its
        // top. Tops 0 and 2 with baselines 10 and 6 give offsets 0 and 6.
        return textBox.getBounds().getTop() + ValueConverter.ToInt32(lineBaseline - textBox.getBaseline());
    }
    // Break the flat list of text boxes into logical line segments.
    private ObjectList<LineSegment> buildSegments(ObjectList<TextBox> lineItems)
    {
        ObjectList<TextBox> items = new ObjectList<TextBox>();
        items.addAll(lineItems);
        ObjectList<LineSegment> segments = new ObjectList<LineSegment>();
        int startIndex = 0;

        for (int i = 0; i < items.size(); i++)
        {
            // Skips the inline boxes that were already absorbed into the previous chunk by
            // countFollowingInline.
            if (i < startIndex)
            {
                continue;
            }

            int gi = this.indexOffset + i;
            // At an inline box where breaking is allowed, the chunk also absorbs the inline boxes
            // that directly follow it, and the segment is marked as breakable.
            if (LineUtils.isInline(items.get_Item(i)) && isBreakAt(gi))
            {
                int count = countFollowingInline(items, i + 1);
                ObjectList<TextBox> chunk = items.getRange(startIndex, i - startIndex + 1 + count);

                segments.addItem(new LineSegment(chunk, startIndex, true));
                startIndex = i + 1 + count;
            }
            else if (!isBreakAt(gi) || !isBreakAt(gi + 1))
            {
                if (isBoundaryAt(gi))
                {
                    ObjectList<TextBox> chunk = items.getRange(startIndex, i - startIndex + 1);
                    segments.addItem(new LineSegment(chunk, startIndex, false));
                    startIndex = i + 1;
                }
            }
        }

        // Leftover boxes form a final segment, marked breakable according to the break flag of the
        // last global index.
        if (items.size() - startIndex > 0)
        {
            ObjectList<TextBox> chunk = items.getRange(startIndex, items.size() - startIndex);
            segments.addItem(new LineSegment(chunk, startIndex, isBreakAt(this.indexOffset + items.size() - 1)));
        }
        return segments;
    }
    protected final ObjectList<ObjectList<TextBox>> layoutSegments(List<LineSegment> segments, Size2 size)
    {
        // Wraps caller-built segments starting from an empty first line (pos 0).
        return wrapSegments(new ObjectList<LineSegment>(segments.toArray(new LineSegment[0])), size, 0);
    }
    private ObjectList<ObjectList<TextBox>> wrapSegments(ObjectList<LineSegment> segments, Size2 size, int pos)
    {
        ObjectList<ObjectList<TextBox>> lines = new ObjectList<ObjectList<TextBox>>();
        int accWidth = pos;
        ObjectList<LineSegment> currentLine = new ObjectList<LineSegment>();

        Iterator<LineSegment> it = segments.iterator();
        try
        {
            while (it.hasNext())
            {
                LineSegment segment = it.next();
                // The fit test uses getRequiredWidth, but the running total adds getWidth. For
                // width 100 and segment widths 40, 50 and 30, the first two share a line (total
                // 90) and 30 starts a new one.
                if ((accWidth + segment.getRequiredWidth()) <= size.getWidth())
                {
                    accWidth += segment.getWidth();
                    currentLine.addItem(segment);
                }
                else
                {
                    // Flushes the pending line and retries the segment on a fresh line; if it fits
                    // alone, it stays pending for the next segments.
                    if (currentLine.size() > 0)
                    {
                        lines.addItem(LineSegment.merge(currentLine));
                        accWidth = 0;
                        currentLine.clear();

                        accWidth += segment.getWidth();
                        currentLine.addItem(segment);
                        if (accWidth <= size.getWidth())
                        {
                            continue;
                        }
                    }

                    // The segment is too wide even for an empty line, so LineSegment.split cuts it
                    // and each piece becomes its own line.
                    Iterator<LineSegment> it2 = LineSegment.split(segment, size).iterator();
                    try
                    {
                        while (it2.hasNext())
                        {
                            LineSegment splittedSegment = it2.next();
                            // With a starting offset and nothing pending, an empty line is added
                            // ahead of the piece, leaving the partly used first line empty.
                            if (pos > 0 && currentLine.size() == 0)
                            {
                                lines.addItem(new ObjectList<TextBox>());
                            }
                            ObjectList<LineSegment> segList = new ObjectList<LineSegment>();
                            segList.addItem(splittedSegment);
                            ObjectList<TextBox> splittedSegmentBoxes = LineSegment.merge(segList);
                            lines.addItem(splittedSegmentBoxes);
                        }
                    }
                    finally
                    {
                        {
                            if (TypeChecks.isInstance(it2, Disposable.class))
                            {
                                ((Disposable) it2).dispose();
                            }
                        }
                    }

                    // Discards the segment queued above, since the split pieces already hold its
                    // boxes, so the next segment starts on an empty line.
                    currentLine.clear();
                    accWidth = 0;
                }
            }
        }
        finally
        {
            {
                if (TypeChecks.isInstance(it, Disposable.class))
                {
                    ((Disposable) it).dispose();
                }
            }
        }

        // Emits whatever is still pending after the last segment; without this the final line
        // would be lost.
        if (currentLine.size() > 0)
        {
            lines.addItem(LineSegment.merge(currentLine));
            currentLine.clear();
        }
        return lines;
    }
    private static int countFollowingInline(ObjectList<TextBox> items, int pos)
    {
        for (int i = pos; i < items.size(); i++)
        {
            if (!LineUtils.isInline(items.get_Item(i)))
            {
                // Counts consecutive inline boxes from pos. A pos at or past the end gives 0.
                return i - pos;
            }
        }

        return items.size() - pos;
    }
    private boolean isBreakAt(int index)
    {
        // An index with no box in layoutMetrics, such as one past the end, counts as a break
        // opportunity.
        if (this.layoutMetrics.getBox(index) == null)
        {
            return true;
        }
        else
        {
            return !this.layoutMetrics.getBox(index).isNoBreak();
        }

    }
    private boolean isBoundaryAt(int index)
    {
        // Compares the two group values with !=, so index + 1 must also be valid for getGroup.
        return this.layoutMetrics.getGroup(index) != this.layoutMetrics.getGroup(index + 1);
    }
    private ObjectList<ObjectList<TextBox>> splitOverflowLine(ObjectList<TextBox> line, int startPos, Size2 size)
    {
        ObjectList<TextBox> clone = LineUtils.copyOf(line);
        ObjectList<ObjectList<TextBox>> lines = new ObjectList<ObjectList<TextBox>>();
        if (line.size() <= 1)
        {
            lines.addItem(line);
            return lines;
        }

        int width = 0;
        int lastBoundaryIndex = startPos;
        int startIndex = startPos;

        for (int i = 0; i < (clone.size()); i++)
        {
            int gi = startPos + i;
            width += clone.get_Item(i).getFlowWidth();
            if (width > size.getWidth())
            {
                if (this.layoutMetrics.getBox(gi) == null)
                {
                    continue;
                }
                if (!this.layoutMetrics.getBox(gi).isNoBreak())
                {
                    ObjectList<TextBox> w = clone.getRange(0, i);
                    clone.removeRange(0, i);

                    ObjectList<ObjectList<TextBox>> nextLines = splitOverflowLine(clone, gi, size.Clone());
                    lines.addItem(w);
                    lines.addRange(nextLines);
                    return lines;
                }
                else
                {
                    if (lastBoundaryIndex != startIndex)
                    {
                        int length = lastBoundaryIndex - startIndex + 1;
                        ObjectList<TextBox> w = clone.getRange(0, length);
                        clone.removeRange(0, length);

                        if (clone.size() == 0)
                        {
                            continue;
                        }

                        ObjectList<ObjectList<TextBox>> nextLines = splitOverflowLine(clone, startPos + length, size.Clone());
                        lines.addItem(w);
                        lines.addRange(nextLines);
                        return lines;
                    }
                }
            }

            if (isBoundaryAt(gi) && (width <= size.getWidth() || (width > size.getWidth() && lastBoundaryIndex == startIndex)))
            {
                lastBoundaryIndex = gi;
            }
        }

        lines.addItem(line);
        return lines;
    }
}
