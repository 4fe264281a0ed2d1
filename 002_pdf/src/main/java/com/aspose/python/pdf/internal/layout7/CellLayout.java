/*
 * Lays out one table cell's list of boxes, glue and penalties step by step, measuring how far its
 * content reaches against a caller's limit. Three LayoutStep records hold the shared state.
 * pending is the look-ahead that readNext fills from the item cursor, current is the candidate
 * step, and checkpoint keeps the step that nextElement last replaced. A caller probes current
 * against a limit, which marks it active, then may move on with seekTo, seekPast or nextElement,
 * and builds a LinePart with createFragment. nextPass and applyBreak swap border and margin
 * amounts inside the stored lengths when the pass or row changes.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.items.ItemCursor;
import com.aspose.python.pdf.internal.items.LayoutItem;
import com.aspose.python.pdf.internal.items.ListCursor;
import com.aspose.python.pdf.internal.layout6.AnnotatedItem;
import com.aspose.python.pdf.internal.layout6.Annotation2;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.FlowState;
import com.aspose.python.pdf.internal.layout6.SpaceMarker;
import com.aspose.python.pdf.internal.measure.ScaleInfo;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.table.GridCell;
import com.aspose.python.pdf.internal.table.RowSizing;

public class CellLayout {
    private GridCell grid;
    private GenericList<LayoutItem> items;
    private ItemCursor<LayoutItem> itemCursor;
    private int lastRow;
    private int remainingHeight;
    /**
     * Cumulative bound at the end of the content: startIndex plus the content length of the padded
     * item list.
     */
    private int endOffset;
    /**
     * Holds the bound of the step last accepted by probe. It starts at -1, and isActive compares
     * it with current.bound.
     */
    private int activeIndex;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;
    private int contentLeft;
    private int contentTop;
    private int contentRight;
    private int contentBottom;
    private boolean continued;
    private FlowState flowState;
    private int pass = 0;
    private LayoutStep checkpoint;
    private LayoutStep current;
    private LayoutStep pending;

    /**
     * SplitItem reports its stored original size, SpacerItem counts as zero, and every other item
     * reports getSize.
     */
    static int itemLength(EdgeMarker item) {
        if (item instanceof SplitItem) {
            return ((SplitItem) item).length;
        }
        if (item instanceof SpacerItem) {
            return 0;
        }
        return item.getSize();
    }

    CellLayout(GridCell grid, RowSizing sizing, int firstRow, int startIndex, TableCell cell) {
        this.grid = grid;
        CommonBordersAndPadding borders = grid.getCell().getBordersAndPadding();
        LineLayout2 layout = grid.getCellLayout();
        this.leftMargin = borders.getBeforeWidth(false, layout);
        this.topMargin = borders.getBeforeWidth(true, layout);
        this.rightMargin = borders.getAfterWidth(false, layout);
        this.bottomMargin = borders.getAfterWidth(true, layout);
        this.contentLeft = this.leftMargin + grid.getBeforeBorder(0, 0);
        this.contentTop = this.topMargin + grid.getBeforeBorder(0, 2);
        this.contentRight = this.rightMargin + grid.getAfterBorder(0);
        this.contentBottom = this.bottomMargin + grid.getAfterBorderInRow(0, 2);
        this.items = grid.getElements();
        // Padding runs before the cursor is created, so any inserted or replaced items are part of
        // the iteration and of the content length below.
        adjustItems(grid.getCell().getHeightSpec().resolve(cell), sizing.getExplicitHeight());
        this.itemCursor = new ListCursor<LayoutItem>(this.items);
        this.activeIndex = -1;
        this.endOffset = startIndex + BreakRules.calcContentLength(this.items);
        this.lastRow = firstRow + grid.getCell().getRowSpan() - 1;
        this.flowState = FlowState.DEFAULT;
        // The full span from startIndex to endOffset is the remaining height until probe narrows
        // it.
        this.remainingHeight = this.endOffset - startIndex;
        this.pending = new LayoutStep(startIndex);
        this.checkpoint = new LayoutStep(this.pending);
        // Fills pending with the first step; current copies it, and the second read primes the
        // look-ahead unless the first step already ended at the last item.
        readNext();
        this.current = new LayoutStep(this.pending);
        if (this.pending.end < this.items.size() - 1) {
            readNext();
        }
    }

    // Pads the item list so that both height specifications are honoured.
    private void adjustItems(ScaleInfo oldScale, ScaleInfo newScale) {
        // delta is the larger of the two minimums. Items are walked only while the consumed size
        // stays below it.
        int delta = MathHelper.max(oldScale.getMinimum(), newScale.getMinimum());
        if (delta > 0) {
            ItemCursor cursor = new ListCursor<>(this.items);
            int consumed = 0;
            boolean wasSpacer = false;
            while (cursor.hasNext() && consumed < delta) {
                EdgeMarker item = (EdgeMarker) cursor.next();
                if (item.isBox()) {
                    wasSpacer = true;
                    consumed += item.getSize();
                } else if (item.isGlue()) {
                    if (wasSpacer) {
                        // After a box, a SplitItem sized to the still-missing amount is inserted
                        // at the glue's own index, ahead of that glue.
                        this.items.insertItem(cursor.nextIndex() - 1, new SplitItem(delta - consumed));
                    }
                    wasSpacer = false;
                    consumed += item.getSize();
                } else {
                    wasSpacer = false;
                    if (consumed + item.getSize() < delta) {
                        // A penalty that would still fall short is swapped for a SplitItem whose
                        // size is the missing amount and whose length keeps the penalty's own
                        // size.
                        cursor.replace(new SplitItem((SpaceMarker) item, delta - consumed));
                    }
                }
            }
        }
        // If, for example, the content length is 40 and the largest optimum is 60, a SpacerItem of
        // 20 is appended.
        int heightDelta = MathHelper.max(delta, MathHelper.max(oldScale.getOptimum(), newScale.getOptimum()));
        if (this.grid.getContentLength() < heightDelta) {
            this.items.addItem(new SpacerItem(heightDelta - this.grid.getContentLength()));
        }
    }

    GridCell getGrid() {
        return this.grid;
    }

    boolean isEndIndex(int index) {
        return index == this.lastRow;
    }

    int getHeight() {
        // An active step that already reaches the last item leaves no height to report.
        if (isActive() && this.current.end == this.items.size() - 1) {
            return 0;
        }
        return this.contentTop + this.remainingHeight + this.contentRight;
    }

    // Collects the items up to the next break opportunity into the pending step.
    private void readNext() {
        // bound is not reset, so it keeps adding up from the previous step and stays a running
        // total.
        this.pending.ascent = 0;
        this.pending.descent = 0;
        this.pending.spanCount = 0;
        this.pending.code = 9;
        if (this.pending.annotations != null) {
            this.pending.annotations.clear();
        }
        boolean finished = false;
        boolean lastWasContent = false;
        boolean hasContent = false;
        while (!finished && this.itemCursor.hasNext()) {
            EdgeMarker item = (EdgeMarker) this.itemCursor.next();
            if (item.isPenalty()) {
                lastWasContent = false;
                // A step ends at a penalty below INFINITY, or at break class 104 whatever its
                // penalty. That penalty's size goes into ascent and its value into descent; code
                // stays 9 unless the marker has a break class.
                if (item.getPenalty() < EdgeMarker.INFINITY || ((SpaceMarker) item).getBreakClass() == 104) {
                    finished = true;
                    SpaceMarker marker = (SpaceMarker) item;
                    this.pending.ascent = marker.getSize();
                    this.pending.descent = marker.getPenalty();
                    if (marker.hasBreakClass()) {
                        this.pending.code = marker.getBreakClass();
                    }
                }
            } else if (item.isGlue()) {
                // Glue directly after content ends the step without being counted. Glue before any
                // content counts toward spanCount.
                if (lastWasContent) {
                    finished = true;
                } else {
                    this.pending.bound += item.getSize();
                    if (!hasContent) {
                        this.pending.spanCount += item.getSize();
                    }
                }
                lastWasContent = false;
            } else {
                if ((item instanceof AnnotatedItem) && ((AnnotatedItem) item).hasAnnotations()) {
                    if (this.pending.annotations == null) {
                        this.pending.annotations = new GenericList<>();
                    }
                    this.pending.annotations.addRange(((AnnotatedItem) item).getAnnotations());
                }
                lastWasContent = true;
                hasContent = true;
                this.pending.bound += item.getSize();
            }
        }
        this.pending.end = this.itemCursor.nextIndex() - 1;
        // Example: contentLeft 2, bound 50, ascent 3 and contentBottom 4 give a length of 59.
        this.pending.length = (this.contentLeft + this.pending.bound) + this.pending.ascent + this.contentBottom;
    }

    int getPosition() {
        return this.current.length;
    }

    int getEndY() {
        return this.contentLeft + this.endOffset + this.rightMargin + this.grid.getAfterBorder(1);
    }

    private void advanceTo(int target) {
        if (this.current.end < this.items.size() - 1) {
            // Pending steps are absorbed while they still fit within target and the current code
            // is the default 9. The first step's leading-glue spanCount is kept across each copy.
            while (this.pending.length <= target && this.current.code == 9) {
                int spanCount = this.current.spanCount;
                this.current.copyFrom(this.pending);
                this.current.spanCount = spanCount;
                if (this.pending.end >= this.items.size() - 1) {
                    return;
                }
                readNext();
            }
        }
    }

    void seekTo(int target) {
        advanceTo(target);
    }

    void seekPast(int target) {
        advanceTo(target);
    }

    /**
     * Only an active step moves on. The old current becomes checkpoint, and at the last item start
     * is set to the item count and -1 is returned.
     */
    int nextElement() {
        if (isActive()) {
            this.checkpoint.copyFrom(this.current);
            if (this.current.end >= this.items.size() - 1) {
                this.current.start = this.items.size();
                return -1;
            }
            this.current.copyFrom(this.pending);
            this.current.start = this.checkpoint.end + 1;
            this.pending.start = this.current.start;
            if (this.pending.end < this.items.size() - 1) {
                readNext();
            }
        }
        return this.current.length;
    }

    private boolean isActive() {
        return this.activeIndex == this.current.bound;
    }

    int probe(int limit) {
        if (this.current.length <= limit) {
            this.activeIndex = this.current.bound;
            // Example: endOffset 100, bound 60 and a pending spanCount of 5 leave 35.
            this.remainingHeight = (this.endOffset - this.activeIndex) - this.pending.spanCount;
            return this.current.code;
        }
        // A step that does not fit reports the default code 9 and does not become active.
        return 9;
    }

    void nextPass() {
        this.pass++;
        // contentBottom is part of both stored lengths, so the old amount is removed and the new
        // pass's amount added to keep them consistent.
        this.current.length -= this.contentBottom;
        this.pending.length -= this.contentBottom;
        this.contentBottom = this.bottomMargin + this.grid.getAfterBorderInRow(this.pass, 2);
        this.current.length += this.contentBottom;
        this.pending.length += this.contentBottom;
    }

    void applyBreak(int index) {
        // At the cell's last spanned row, the trailing amount inside current.length is replaced
        // and the cell is flagged as continued. Otherwise only the top offset for the next pass
        // changes.
        if (isEndIndex(index)) {
            this.current.length -= this.contentBottom;
            this.contentBottom = this.rightMargin + this.grid.getAfterBorder(1);
            this.current.length += this.contentBottom;
            this.continued = true;
        } else {
            this.contentTop = this.topMargin + this.grid.getBeforeBorder(this.pass + 1, 2);
        }
    }

    boolean reachedEnd(int limit) {
        return this.current.length <= limit && this.current.end == this.items.size() - 1;
    }

    LinePart createFragment() {
        int top;
        if (this.current.end + 1 == this.items.size()) {
            this.flowState = this.grid.getTrailingFlowState();
        }
        if (this.current.start == 0) {
            top = this.grid.getBeforeBorder(0, 1) + this.leftMargin;
        } else {
            top = this.contentTop;
        }
        // Content added since the checkpoint, without the leading glue in spanCount.
        int bottomPad = (this.current.bound - this.current.spanCount) - this.checkpoint.bound;
        // With no accepted step, or once all items are consumed, the fragment ends at the
        // checkpoint and carries no glue or padding amounts.
        if (!isActive() || this.current.start == this.items.size()) {
            return new LinePart(this.grid, this.current.start, this.checkpoint.end, this.continued, 0, 0, this.checkpoint.ascent, this.contentLeft, top, this.contentRight, this.contentBottom);
        }
        return new LinePart(this.grid, this.current.start, this.current.end, this.continued, this.current.spanCount, bottomPad, this.current.ascent, this.contentLeft, top, this.contentRight, this.contentBottom);
    }

    void collectAnnotations(GenericList<Annotation2> annotations) {
        // copyFrom appends rather than replaces, so current gathers annotations over several steps
        // until this call hands them over and clears them.
        if (isActive() && this.current.annotations != null) {
            annotations.addRange(this.current.annotations);
            this.current.annotations.clear();
        }
    }

    FlowState getFlowState() {
        return this.flowState;
    }

    int getRowIndex() {
        if (isActive()) {
            // Returns the penalty value of the breaking penalty: the active step's, or else the
            // checkpoint's.
            return this.current.descent;
        }
        return this.checkpoint.descent;
    }

    @Override
    public String toString() {
        // Row and column are shown 1-based.
        return StringHelper.concat(new String[]{"Cell ", Int32.toString(this.grid.getRow() + 1), ".", Int32.toString(this.grid.getColumn() + 1)});
    }

    /**
     * start and end are item indexes, bound is a running size total, and length adds the offsets
     * and the breaking penalty's size to it.
     */
    private static class LayoutStep {
        int start;
        int end;
        int bound;
        int length;
        int ascent;
        int descent;
        GenericList<Annotation2> annotations;
        int code;
        int spanCount;

        LayoutStep(int bound) {
            this.bound = bound;
            this.end = -1;
        }

        LayoutStep(LayoutStep other) {
            copyFrom(other);
        }

        void copyFrom(LayoutStep other) {
            this.start = other.start;
            this.end = other.end;
            this.bound = other.bound;
            this.length = other.length;
            this.ascent = other.ascent;
            this.descent = other.descent;
            // The target gets its own list, and annotations are appended, never replaced.
            if (other.annotations != null) {
                if (this.annotations == null) {
                    this.annotations = new GenericList<>();
                }
                this.annotations.addRange(other.annotations);
            }
            this.spanCount = other.spanCount;
            this.code = other.code;
        }

        @Override
        public String toString() {
            return StringHelper.concat(new String[]{"Step: start=", Int32.toString(this.start), " end=", Int32.toString(this.end), " length=", Int32.toString(this.length)});
        }
    }

    /**
     * Reports the padded amount as its size while length keeps the replaced penalty's size, or 0
     * for an inserted item.
     */
    private static class SplitItem extends SpaceMarker {
        int length;

        SplitItem(SpaceMarker source, int remaining) {
            super(remaining, source.getPenalty(), source.isFlagged(), source.getBreakClass(), source.getPosition(), source.isAuxiliary());
            this.length = source.getSize();
        }

        SplitItem(int remaining) {
            super(remaining, 0, false, null, true);
            this.length = 0;
        }
    }

    /**
     * Block of fixed size appended to reach the optimum height.
     */
    private static class SpacerItem extends BlockItem {
        SpacerItem(int size) {
            super(size, null, true);
        }
    }
}
