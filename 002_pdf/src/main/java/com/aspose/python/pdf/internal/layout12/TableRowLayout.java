/*
 * Splits a grid's layout nodes into successive pieces at break points, so that each piece can be
 * placed against an offset limit, and then packages the chosen piece as an ItemPart. The
 * constructor measures edge and spacing sizes, pads or clips the node list through mergeRowSpans,
 * and primes three CellStep records. currentStep holds the last accepted piece, nextStep holds the
 * candidate, and workStep holds a lookahead filled by readRow. Callers extend the candidate with
 * moveTo, accept it with getBorderAt, query buildCell, drainPending or getSpan, and shift the
 * pipeline with moveNext. nextPass and markSpan adjust the trailing spacing that is already folded
 * into the step lengths.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.layout8.LineBox;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.metrics.FontMetrics;
import com.aspose.python.pdf.internal.ranges.ExtentRange;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Extent;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.PendingItem;
import com.aspose.python.pdf.internal.layout13.RangeMarker;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TableRowLayout
{
    /**
     * Filler that mergeRowSpans appends to pad the node list; widthOf counts it as zero.
     */
    private static class SpacerCell extends FillerItem
    {
        public SpacerCell(int length)
        {
            super(length, null, true);
        }
    }

    /**
     * Entry whose layout length is stretched to reach the merged start, while its length field
     * keeps the width that widthOf reports: the source's own length, or 0 for the inserted form.
     */
    private static class ClippedCell extends ArrayEntry
    {
        public int length;

        public ClippedCell(ArrayEntry source, int length)
        {
            super(length, source.getPriority(), source.isSplittable(), source.getCode(), source.isInline(), source.getEdgeBorder());
            this.length = source.getLength();
        }

        public ClippedCell(int length)
        {
            super(length, 0, false, null, true);
            this.length = 0;
        }
    }

    private LineInfo grid;
    private GenericList<LayoutNode> items;
    private ReadableCursor<LayoutNode> itemCursor;
    /**
     * baseOffset plus the total size of all nodes after merging; used for the right edge and for
     * the remaining span width.
     */
    private int contentWidth;
    /**
     * rowIndex of the break last accepted by getBorderAt, and -1 before any acceptance; comparing
     * it with nextStep.rowIndex tells whether the candidate was accepted.
     */
    private int activeIndex;
    private int startOffset;
    private int endOffset;
    private int startSpacing;
    private int endSpacing;
    private int startEdge;
    private int endEdge;
    private int cellSpacing;
    /**
     * Trailing spacing included in every step length; nextPass and markSpan subtract the old value
     * before adding the new one, so the lengths stay consistent.
     */
    private int spacingGap;
    /**
     * Three-stage pipeline: accepted piece, candidate piece and lookahead piece.
     */
    private CellStep currentStep;
    private CellStep nextStep;
    private CellStep workStep;
    private Extent borderStyle;
    /**
     * Set by markSpan on the last row and passed to every ItemPart.
     */
    private boolean hasSpanBreak;
    private int stepCount = 0;
    private int endRow;
    /**
     * Width still to be laid out after the accepted break; it starts as the full node size.
     */
    private int spanWidth;

    public TableRowLayout(LineInfo grid, LineBox colRange, int startRow, int baseOffset, ListItemLayout parent)
    {
        this.grid = grid;
        FontMetrics fm = grid.getContext().getFontMetrics();
        InlineBoxLayout box = grid.getBoxLayout();
        startOffset = fm.getOffset(false, box);
        endOffset = fm.getOffset(true, box);
        startSpacing = fm.getSpacing(false, box);
        endSpacing = fm.getSpacing(true, box);
        startEdge = startOffset + grid.getMargin(0, 0);
        endEdge = endOffset + grid.getMargin(0, 2);
        cellSpacing = startSpacing + grid.getBorderWidth(0);
        spacingGap = endSpacing + grid.getPadding(0, 2);
        items = grid.getNodes();
        // Merging must come before the cursor is created and the sizes are summed, because it
        // inserts, replaces and appends nodes.
        mergeRowSpans(grid.getContext().getMeasurer().measure(parent), colRange.getSpanRange());
        itemCursor = new ListCursor<LayoutNode>(items);
        activeIndex = -1;
        contentWidth = baseOffset + BlockHelper.totalSize(items);
        // Index of the last row this layout covers, checked by isLastRow.
        endRow = startRow + grid.getContext().getRowCount() - 1;
        borderStyle = Extent.NONE;
        spanWidth = contentWidth - baseOffset;
        // currentStep copies workStep before any read, so it starts empty with end -1. nextStep
        // receives the first piece, and a second read primes workStep as the lookahead unless the
        // first piece already ends at the last node.
        workStep = new CellStep(baseOffset);
        currentStep = new CellStep(workStep);
        readRow();
        nextStep = new CellStep(workStep);
        if (workStep.end < items.size() - 1)
            readRow();
    }

    /**
     * Returns the width a node really contributes: a ClippedCell gives its stored length rather
     * than its stretched layout length, a SpacerCell gives 0, and any other node gives its own
     * length.
     */
    public static int widthOf(Edge item)
    {
        if (TypeHelper.isInstance(item, ClippedCell.class))
        {
            return ((ClippedCell)item).length;
        }
        else if (TypeHelper.isInstance(item, SpacerCell.class))
        {
            return 0;
        }
        else
        {
            return item.getLength();
        }

    }

    /**
     * Aligns the nodes with the nearer start of two measured ranges. During the walk the position
     * p grows only over spaces and breaks. A break after a space gets an inserted zero-width
     * ClippedCell, and an entry ending short of mergedEnd is swapped for a ClippedCell stretched
     * to reach it. For example, starts 30 and 20 give mergedEnd 20, so an 8-long entry at p 0 gets
     * layout length 20 while widthOf still returns 8.
     */
    private void mergeRowSpans(ExtentRange upper, ExtentRange lower)
    {
        int mergedEnd = MathHelper.min(upper.getStart(), lower.getStart());
        if (mergedEnd > 0)
        {
            ReadableCursor<LayoutNode> c = new ListCursor<LayoutNode>(items);
            int p = 0;
            boolean space = false;
            while (c.hasNext() && p < mergedEnd)
            {
                Edge item = (Edge)c.next();
                if (item.isSpace())
                {
                    space = true;
                    p += item.getLength();
                }
                else if (item.isBreak())
                {
                    if (space)
                        items.insertItem(c.getIndex() - 1, new ClippedCell(mergedEnd - p));
                    space = false;
                    p += item.getLength();
                }
                else
                {
                    space = false;
                    if (p + item.getLength() < mergedEnd)
                        c.replace(new ClippedCell((ArrayEntry)item, mergedEnd - p));
                }

            }

        }

        // The limit also takes the smaller range end; if the grid is shorter than that, a
        // SpacerCell pads the difference, so size 15 with limit 20 adds a 5-long spacer.
        mergedEnd = MathHelper.min(mergedEnd, MathHelper.min(upper.getEnd(), lower.getEnd()));
        if (grid.getSize() < mergedEnd)
            items.addItem(new SpacerCell(mergedEnd - grid.getSize()));
    }

    public LineInfo getGrid()
    {
        return grid;
    }

    public boolean isLastRow(int row)
    {
        return row == endRow;
    }

    /**
     * Zero once the accepted candidate is the final piece; otherwise the trailing edge plus the
     * remaining span width plus the cell spacing.
     */
    public int getTotalHeight()
    {
        if (isCurrentCell() && nextStep.end == items.size() - 1)
            return 0;
        else
            return endEdge + spanWidth + cellSpacing;
    }

    // Reads items up to the next break point into workStep.
    private void readRow()
    {
        // rowIndex is not reset, so it stays a running offset across reads; 9 marks a step where
        // no entry override was read.
        workStep.leftOffset = workStep.span = workStep.spanCount = 0;
        workStep.borderStyle = 9;
        if (workStep.pendingItems != null)
            workStep.pendingItems.clear();
        boolean row = false, afterContent = false, link = false;
        while (!row && itemCursor.hasNext())
        {
            Edge item = (Edge)itemCursor.next();
            if (item.isEntry())
            {
                afterContent = false;
                // An entry stops the scan when its priority is under PRIORITY_LIMIT or its code is
                // 104; its length becomes leftOffset and its priority becomes span.
                if (item.getPriority() < Edge.PRIORITY_LIMIT || ((ArrayEntry)item).getCode() == 104)
                {
                    row = true;
                    workStep.leftOffset = item.getLength();
                    workStep.span = item.getPriority();
                    if (((ArrayEntry)item).hasOverride())
                        workStep.borderStyle = ((ArrayEntry)item).getCode();
                }

                continue;
            }

            if (item.isBreak())
            {
                // A break right after content ends the scan. Breaks before that still advance
                // rowIndex, and as long as no content has been seen in this read they also add to
                // spanCount.
                if (afterContent)
                    row = true;
                else
                {
                    workStep.rowIndex += item.getLength();
                    if (!link)
                        workStep.spanCount += item.getLength();
                }
                afterContent = false;
            }
            else
            {
                // Range items seen along the way are gathered so drainPending can hand them over
                // later.
                if (TypeHelper.isInstance(item, RangeMarker.class) && ((RangeMarker)item).hasRanges())
                {
                    if (workStep.pendingItems == null)
                        workStep.pendingItems = new GenericList<PendingItem>();
                    workStep.pendingItems.addRange(((RangeMarker)item).getRanges());
                }

                link = afterContent = true;
                workStep.rowIndex += item.getLength();
            }

        }

        // end is the index of the last consumed node. length is the absolute position of the
        // break, so startEdge 4, rowIndex 50, leftOffset 3 and spacingGap 2 give 59.
        workStep.end = itemCursor.getIndex() - 1;
        workStep.length = startEdge + workStep.rowIndex + workStep.leftOffset + spacingGap;
    }

    public int getNextOffset()
    {
        return nextStep.length;
    }

    public int getRightEdge()
    {
        return startEdge + contentWidth + startSpacing + grid.getBorderWidth(1);
    }

    /**
     * While the lookahead still fits within row and the candidate has style 9, the lookahead
     * becomes the candidate and another piece is read. The candidate's spanCount is kept, so
     * leading breaks of the first piece stay counted. The loop stops at the last node.
     */
    private void advanceTo(int row)
    {
        if (nextStep.end < items.size() - 1)
        {
            while (workStep.length <= row && nextStep.borderStyle == 9)
            {
                int spanCount = nextStep.spanCount;
                nextStep.copyFrom(workStep);
                nextStep.spanCount = spanCount;
                if (workStep.end >= items.size() - 1)
                {
                    break;
                }

                readRow();
            }

        }

    }

    /**
     * moveTo and moveToOffset both delegate to advanceTo and behave identically.
     */
    public void moveTo(int row)
    {
        advanceTo(row);
    }

    public void moveToOffset(int row)
    {
        advanceTo(row);
    }

    /**
     * Shifts only after getBorderAt has accepted the candidate: current takes the candidate, the
     * lookahead becomes the candidate starting after current's end, and a new lookahead is read.
     * Returns -1 when the accepted piece was the final one, leaving start at items.size() so
     * buildCell takes its second branch; otherwise returns the candidate length.
     */
    public int moveNext()
    {
        if (isCurrentCell())
        {
            currentStep.copyFrom(nextStep);
            if (nextStep.end >= items.size() - 1)
            {
                nextStep.start = items.size();
                return -1;
            }
            else
            {
                nextStep.copyFrom(workStep);
                nextStep.start = currentStep.end + 1;
                workStep.start = nextStep.start;
                if (workStep.end < items.size() - 1)
                    readRow();
            }

        }

        return nextStep.length;
    }

    private boolean isCurrentCell()
    {
        return activeIndex == nextStep.rowIndex;
    }

    /**
     * Accepts the candidate when its length fits within row: its rowIndex goes into activeIndex,
     * spanWidth becomes the content left after it minus its leading breaks, and its style is
     * returned. Otherwise 9 is returned.
     */
    public int getBorderAt(int row)
    {
        if (nextStep.length <= row)
        {
            activeIndex = nextStep.rowIndex;
            spanWidth = contentWidth - activeIndex - workStep.spanCount;
            return nextStep.borderStyle;
        }

        return 9;
    }

    /**
     * Switches to the next padding index; a gap changing from 2 to 5 adds 3 to both the candidate
     * and lookahead lengths.
     */
    public void nextPass()
    {
        ++stepCount;
        nextStep.length -= spacingGap;
        workStep.length -= spacingGap;
        spacingGap = endSpacing + grid.getPadding(stepCount, 2);
        nextStep.length += spacingGap;
        workStep.length += spacingGap;
    }

    /**
     * On the last row, the candidate's trailing gap becomes start spacing plus border width 1 and
     * hasSpanBreak is set; only nextStep is adjusted. On other rows, only endEdge changes, taken
     * from the margin of the next step.
     */
    public void markSpan(int capacity)
    {
        if (isLastRow(capacity))
        {
            nextStep.length -= spacingGap;
            spacingGap = startSpacing + grid.getBorderWidth(1);
            nextStep.length += spacingGap;
            hasSpanBreak = true;
        }
        else
            endEdge = endOffset + grid.getMargin(stepCount + 1, 2);

    }

    public boolean isAtEnd(int row)
    {
        return nextStep.length <= row && nextStep.end == items.size() - 1;
    }

    /**
     * Takes the grid's border style once the candidate reaches the last node. The leading edge is
     * the start margin for the first piece and endEdge for later ones, passed together with the
     * field startEdge. rowSpan is the candidate offset minus its leading breaks minus the accepted
     * offset. An accepted, unfinished candidate yields its own range and counts; otherwise the
     * part ends at currentStep.end with zero counts.
     */
    public ItemPart buildCell()
    {
        if (nextStep.end + 1 == items.size())
            borderStyle = grid.getBorderStyle();
        int startEdge;
        if (nextStep.start == 0)
            startEdge = grid.getMargin(0, 1) + this.startOffset;
        else
            startEdge = endEdge;
        int rowSpan = nextStep.rowIndex - nextStep.spanCount - currentStep.rowIndex;
        if (isCurrentCell() && nextStep.start != items.size())
            return new ItemPart(grid, nextStep.start, nextStep.end, hasSpanBreak, nextStep.spanCount, rowSpan, nextStep.leftOffset, this.startEdge, startEdge, cellSpacing, spacingGap);
        else
            return new ItemPart(grid, nextStep.start, currentStep.end, hasSpanBreak, 0, 0, currentStep.leftOffset, this.startEdge, startEdge, cellSpacing, spacingGap);
    }

    /**
     * Hands the candidate's range items to the caller only after acceptance, and clears them so
     * they are delivered once.
     */
    public void drainPending(GenericList<PendingItem> pending)
    {
        if (isCurrentCell() && nextStep.pendingItems != null)
        {
            pending.addRange(nextStep.pendingItems);
            nextStep.pendingItems.clear();
        }

    }

    public Extent getBorder()
    {
        return borderStyle;
    }

    /**
     * Priority of the entry that ended the accepted candidate, or that of currentStep before
     * acceptance.
     */
    public int getSpan()
    {
        if (isCurrentCell())
        {
            return nextStep.span;
        }
        else
        {
            return currentStep.span;
        }

    }

    @Override
    public String toString()
    {
        // Row and column are shown 1-based.
        return StringHelper.concat(new String[] { "Cell ", Int32.toString(grid.getRowIndex() + 1), ".", Int32.toString(grid.getColumnIndex() + 1) });
    }

    /**
     * One piece of the node list: start and end node indexes, running offset rowIndex, absolute
     * length, the ending entry's length and priority, its border style, gathered range items, and
     * the leading-break length spanCount.
     */
    private static class CellStep
    {
        public int start;
        public int end;
        public int rowIndex;
        public int length;
        public int leftOffset;
        public int span;
        public GenericList<PendingItem> pendingItems;
        public int borderStyle;
        public int spanCount;

        public CellStep(CellStep step)
        {
            copyFrom(step);
        }

        /**
         * Starting step at the given offset, with end -1 so the first piece begins at node 0.
         */
        public CellStep(int rowIndex)
        {
            this.rowIndex = rowIndex;
            this.end = -1;
        }

        /**
         * Pending items are appended to this step's own list instead of replacing it, so the
         * target keeps any items it already held.
         */
        public void copyFrom(CellStep step)
        {
            start = step.start;
            end = step.end;
            rowIndex = step.rowIndex;
            length = step.length;
            leftOffset = step.leftOffset;
            span = step.span;
            if (step.pendingItems != null)
            {
                if (pendingItems == null)
                    pendingItems = new GenericList<PendingItem>();
                pendingItems.addRange(step.pendingItems);
            }

            spanCount = step.spanCount;
            borderStyle = step.borderStyle;
        }

        @Override
        public String toString()
        {
            return StringHelper.concat(new String[] { "Step: start=", Int32.toString(start), " end=", Int32.toString(end), " length=", Int32.toString(length) });
        }
    }

}
