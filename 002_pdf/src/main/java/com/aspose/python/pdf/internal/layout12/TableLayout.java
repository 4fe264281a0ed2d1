/*
 * Lays out a grid of rows, one row at a time. addRow gathers per-column item segments for the
 * current row. When a later row arrives, or flush is called, layoutRows sizes the row from those
 * segments and places cell borders (layoutCell) and wrapped content (layoutRun) in a new child
 * box. Row heights add up in height, and each row's top offset is recorded by row index so content
 * spanning several rows can measure its extent. beginBox can open a border frame; flush draws it
 * over every box given to addBox since then, and a truncating flush also resets the row range.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.borders.BorderContext;
import com.aspose.python.pdf.BorderSide;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.PropertyKey;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.ListEnumerator;
import com.aspose.python.pdf.internal.layoutmodel.Alignment;
import com.aspose.python.pdf.internal.layoutmodel.BoxItem;
import com.aspose.python.pdf.internal.layoutmodel.InlineBox;
import com.aspose.python.pdf.internal.layoutmodel.LayoutDocument;
import com.aspose.python.pdf.internal.layout8.LineBox;
import com.aspose.python.pdf.internal.layoutmodel.LineEntry;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.layout7.TableCell;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class TableLayout {
    private LineLayouter layoutContext;
    private int columnCount;
    private BoxContext context;
    // Row offsets, indexed relative to startIndex.
    private GenericList<Integer> pendingIndices;
    /**
     * Row index treated as the last row by layoutCell and layoutRun; after a truncating layoutRows
     * it becomes Integer.MAX_VALUE, so no later row matches it.
     */
    private int endIndex;
    private int startIndex;
    /**
     * Total height of the rows laid out so far, which is also the top offset of the next row.
     */
    private int height;
    private int savedHeight;
    private LineBox currentRow;
    /**
     * Per-column first and last pending segments; a null first entry means the column has nothing
     * pending.
     */
    private ItemPart[] firstSegments;
    private ItemPart[] lastSegments;
    /**
     * Pending extent per column: the first segment's spacing, then each segment's start and end
     * sizes added.
     */
    private int[] widths;
    /**
     * Per-column flag that picks the first segment's spacing and turns top code 0 into 1 when the
     * row begins an item.
     */
    private boolean[] dirty;
    /**
     * Boxes that the pending frame will enclose; the list is created only by beginBox when the
     * frame is active.
     */
    private GenericList<Box> pendingBoxes;
    private BorderContext pendingFrame;

    public TableLayout(LineLayouter issuer, BoxContext context) {
        this.height = 0;
        this.savedHeight = 0;
        this.currentRow = null;
        this.pendingIndices = new GenericList<>();
        this.layoutContext = issuer;
        this.context = context;
        // The parent's column count fixes every per-column array, so segment columns must lie
        // below it.
        this.columnCount = issuer.getParentLayout().getColumnCount();
        this.widths = new int[this.columnCount];
        this.dirty = new boolean[this.columnCount];
        this.firstSegments = new ItemPart[this.columnCount];
        this.lastSegments = new ItemPart[this.columnCount];
        // -1 means no row range has started; addRow fills both from the first row it sees.
        this.startIndex = -1;
        this.endIndex = -1;
    }

    /**
     * Moves to the first break edge between start and end, then sums the lengths of the break and
     * collapsible edges before end and adds TableRowLayout.widthOf for the edge at end. Returns 0
     * if start > end or if the loop stops on an edge that is not a break.
     */
    private static int measureSpan(LineInfo info, int start, int end) {
        if (start > end) {
            return 0;
        } else {
            boolean leading = false;
            ReadableCursor cursor = new ListCursor<>(info.getEntries(), start);

            while(cursor.getIndex() <= end && !leading) {
                leading = ((Edge)cursor.next()).isBreak();
            }

            int result = 0;
            if (((Edge)cursor.current()).isBreak()) {
                while (cursor.getIndex() < end) {
                    Edge edge = (Edge)cursor.next();
                    if (edge.isBreak() || edge.isCollapsible()) {
                        result += edge.getLength();
                    }
                }

                result += TableRowLayout.widthOf((Edge)cursor.next());
            }

            return result;
        }
    }

    /**
     * Always records the current height as the frame's top, even when the frame is inactive and
     * nothing is collected.
     */
    public void beginBox(Alignment alignment) {
        BorderContext frame = alignment.getBorderContext();
        if (frame.isActive()) {
            this.pendingFrame = frame;
            if (this.pendingBoxes == null) {
                this.pendingBoxes = new GenericList<>();
            }
        }

        this.savedHeight = this.height;
    }

    /**
     * layoutRows needs a current row, so addRow must have been called since the last truncating
     * flush.
     */
    public void flush(boolean truncate, boolean wrapAround) {
        this.layoutRows(truncate, wrapAround);
        if (this.pendingFrame != null) {
            ListItemLayout layout = this.layoutContext.getListLayout();
            Cursor cursor = new ListCursor<>(this.pendingBoxes);

            while(true) {
                while(cursor.hasNext()) {
                    Box box = (Box)cursor.next();
                    // Offsets move each box to the layout's left edge and to the saved height. For
                    // example, savedHeight 40, height 100 and box top 10 give a vertical offset of
                    // 30 and a frame height of 60.
                    BorderRenderer.renderBorders(box, this.pendingFrame, layout, -box.getLeft(), this.savedHeight - box.getTop(), layout.getWidth(), this.height - this.savedHeight);
                }

                this.pendingFrame = null;
                this.pendingBoxes.clear();
                break;
            }
        }

    }

    public int getHeight() {
        return this.height;
    }

    public void addRow(TableContentPosition position) {
        if (this.currentRow == null) {
            this.currentRow = position.getBox();
        } else {
            LineBox newRow = position.getOriginalBox();
            // A position from a later row first finishes the current row. A position from the same
            // or an earlier row merges its segments into the current row.
            if (newRow.getIndex() > this.currentRow.getIndex()) {
                this.layoutRows(false, false);
                this.currentRow = newRow;
            }
        }

        // startIndex anchors pendingIndices. endIndex is set only while still -1, so after a
        // truncation it stays at Integer.MAX_VALUE.
        if (this.startIndex < 0) {
            this.startIndex = this.currentRow.getIndex();
            if (this.endIndex < 0) {
                this.endIndex = this.startIndex;
            }
        }

        Cursor cursor = new ListCursor<>(position.cells);

        while(true) {
            while(cursor.hasNext()) {
                ItemPart segment = (ItemPart)cursor.next();
                int column = segment.box.getColumn();
                // A column's first segment starts its width from the spacing chosen by the dirty
                // flag; later segments add their start size instead.
                if (this.firstSegments[column] == null) {
                    this.firstSegments[column] = segment;
                    this.widths[column] = segment.getSpacing(this.dirty[column]);
                } else {
                    this.widths[column] += segment.getStart();
                }

                this.widths[column] += segment.getEnd();
                this.lastSegments[column] = segment;
            }

            return;
        }
    }

    private void layoutRows(boolean omitTrailing, boolean forceOuterGap) {
        // Pads row offsets up to the current row with the current height, so getAt(current row) is
        // this row's top.
        this.fillRange(this.currentRow.getIndex(), this.height);
        int localHeight = 0;
        boolean isFirstRow = true;
        boolean isLastRow = true;

        for(int leftItem = 0; leftItem < this.columnCount; ++leftItem) {
            LineEntry leftEntry = this.currentRow.getEntry(leftItem);
            if (!leftEntry.isCell()) {
                // Only columns whose content ends here (no span left, and trailing omitted or the
                // entry is leading) and that have pending segments can make the row taller.
                if (leftEntry.getSpan() == 0 && (omitTrailing || leftEntry.isLeading()) && this.firstSegments[leftItem] != null) {
                    int excess = this.widths[leftItem] + this.lastSegments[leftItem].getTrailingSize() + this.lastSegments[leftItem].getTrailingSpacing(omitTrailing);
                    // delta is the top of the row where the column's content began, never before
                    // startIndex. delta + excess - height is how far that content reaches below
                    // this row's top. For example, delta 20, excess 45 and height 50 need 15.
                    int delta = this.getAt(MathHelper.max(this.firstSegments[leftItem].box.getStartIndex(), this.startIndex));
                    // For a row whose inline box resolves to a display other than 9, the row box's
                    // width serves as a minimum.
                    if (this.currentRow.getInlineBox() != null && this.currentRow.getInlineBox().getContext().getStyles().resolve(this.layoutContext.getListLayout()).getDisplay() != 9) {
                        localHeight = MathHelper.max(localHeight, MathHelper.max(this.currentRow.getBox().getWidth(), delta + excess - this.height));
                    } else {
                        localHeight = MathHelper.max(localHeight, delta + excess - this.height);
                    }
                }

                // One column continuing from an earlier part, or into a later one, is enough to
                // clear the row-wide first or last flag.
                if (this.firstSegments[leftItem] != null && !this.firstSegments[leftItem].isFirst()) {
                    isFirstRow = false;
                }

                if (this.lastSegments[leftItem] != null && !this.lastSegments[leftItem].isLast()) {
                    isLastRow = false;
                }
            }
        }

        // The new box collects this row's output: replacing layoutBox sends attached boxes into it
        // until the original is restored below.
        Box proceedVerticalBox = new Box();
        ListItemLayout txt = this.layoutContext.getListLayout();
        InlineBox svg = this.currentRow.getInlineBox();
        if (svg != null) {
            BorderRenderer.applyStyle(proceedVerticalBox, svg.getOuterStyle());
            BorderRenderer.applyStyle(proceedVerticalBox, svg.getInnerStyle());
        }

        Box retCurrentBox = txt.layoutBox;
        retCurrentBox.addChild(proceedVerticalBox);
        txt.layoutBox = proceedVerticalBox;
        proceedVerticalBox.setWidth(txt.getWidth());

        for(int rightItem = 0; rightItem < this.columnCount; ++rightItem) {
            LineEntry rightEntry = this.currentRow.getEntry(rightItem);
            if (rightEntry.isCell() && !this.layoutContext.isVerticalMode()) {
                // Top code is 2 when any column continues from earlier, otherwise 1 if the column
                // is dirty and 0 if not. Bottom code is 2 when content continues, otherwise 1 if
                // trailing is omitted and 0 if not.
                this.layoutCell((TableCell)rightEntry, this.currentRow.getIndex(), rightItem, localHeight, isFirstRow ? (this.dirty[rightItem] ? 1 : 0) : 2, isLastRow ? (omitTrailing ? 1 : 0) : 2, forceOuterGap);
                this.dirty[rightItem] = false;
            } else if (rightEntry.getSpan() == 0 && (omitTrailing || rightEntry.isLeading()) && this.firstSegments[rightItem] != null) {
                this.layoutRun(this.firstSegments[rightItem].box, this.firstSegments[rightItem].partIndex, this.lastSegments[rightItem].lineIndex, localHeight, this.firstSegments[rightItem].isFirst() ? (this.dirty[rightItem] ? 1 : 0) : 2, this.lastSegments[rightItem].isLast() ? (omitTrailing ? 1 : 0) : 2, forceOuterGap);
                // Clearing the first segment makes the next addRow restart this column's width.
                this.firstSegments[rightItem] = null;

                // The dirty flag is cleared on every column the cell spans.
                for(int spanEnd = rightItem; spanEnd < rightItem + rightEntry.getCell().getColumnSpan(); ++spanEnd) {
                    this.dirty[spanEnd] = false;
                }
            }
        }

        proceedVerticalBox.setHeight(localHeight);
        proceedVerticalBox.setDisplay(2);
        txt.layoutBox = retCurrentBox;
        this.height += localHeight;
        // Truncation ends the row range: the next addRow takes a fresh row and starts the offsets
        // again at its own index.
        if (omitTrailing) {
            this.currentRow = null;
            this.startIndex = -1;
            this.pendingIndices.clear();
            this.endIndex = Integer.MAX_VALUE;
        }

    }

    /**
     * Lays out one column's segment entries startIndex..endIndex across the rows from where the
     * content began through the current row; margin is the current row's height.
     */
    private void layoutRun(LineInfo info, int startIndex, int endIndex, int margin, int left, int right, boolean level) {
        int end = this.currentRow.getIndex();
        int absolute;
        int slot;
        // Content that began inside the range gets its own first row's height as slot. Content
        // that began before the range is clipped to startIndex with slot 0.
        if (info.getStartIndex() >= this.startIndex) {
            absolute = info.getStartIndex();
            if (absolute < end) {
                slot = this.getAt(absolute + 1) - this.getAt(absolute);
            } else {
                slot = margin;
            }
        } else {
            absolute = this.startIndex;
            slot = 0;
        }

        int[] fences = null;
        // Fences hold per-row heights from absolute to the current row, ending with margin. For
        // example, offsets 0, 20, 45 at rows 3 to 5 with margin 30 give [20, 25, 30].
        if (!this.layoutContext.getListLayout().getDocument().isConstrained() && info.isBreakable()) {
            fences = new int[end - absolute + 1];
            int previous = this.getAt(absolute);

            for(int i = 0; i < end - absolute; ++i) {
                int current = this.getAt(absolute + i + 1);
                fences[i] = current - previous;
                previous = current;
            }

            fences[end - absolute] = margin;
        }

        int start = this.getAt(absolute);
        // getAt(end) equals height here, so available runs from the first row's top to the bottom
        // of the current row. In the example above it is 30 + 45 - 0 = 75.
        int available = margin + this.height - start;
        LineContentLayout layout = info.getLayout();
        layout.setOriginX(this.layoutContext.getKeyedValue(info));
        layout.setWidth(start);
        layout.setExtraSpace(measureSpan(info, startIndex, endIndex));
        layout.setAvailableWidth2(available);
        int baseIndex = BlockHelper.computeStart(info.getEntries(), startIndex);
        // A negative endIndex leaves the entries' wrap range untouched.
        if (endIndex >= 0) {
            ElementWrapper.setWrapRange(info.getEntries(), startIndex, endIndex, baseIndex);
        }

        // total is the row box width plus the offset span the content covers. limit is set when
        // this differs from the measure of all the entries, with twice the border owner added in
        // vertical mode.
        int total = this.currentRow.getBox().getWidth();
        if (absolute < end) {
            total += this.getAt(end) - this.getAt(absolute);
        }

        boolean limit;
        if (this.layoutContext.isVerticalMode()) {
            limit = total != measureSpan(info, 0, info.getEntries().size() - 1) + this.layoutContext.getListLayout().getBorderOwner() * 2;
        } else {
            limit = total != measureSpan(info, 0, info.getEntries().size() - 1);
        }

        // Row positions are passed relative to the content's start index, and the flag marks
        // whether the first row is endIndex.
        layout.layoutCells(new ListEnumerator(info.getEntries(), startIndex, endIndex + 1), this.context, fences, absolute - info.getStartIndex(), end - info.getStartIndex(), left, right, absolute == this.endIndex, level, this, slot, limit, this.currentRow.isFlagged());
    }

    private void layoutCell(TableCell cell, int row, int column, int height, int top, int bottom, boolean level) {
        BorderSide topBorder = cell.getTopBorder(top);
        BorderSide bottomBorder = cell.getBottomBorder(bottom);
        BorderSide leftBorder = cell.getLeftBorder();
        BorderSide rightBorder = cell.getRightBorder();
        // Cells with four zero-width borders produce no box.
        if (topBorder.getWidth() != 0 || bottomBorder.getWidth() != 0 || leftBorder.getWidth() != 0 || rightBorder.getWidth() != 0) {
            ListItemLayout layout = this.layoutContext.getListLayout();
            LayoutDocument document = layout.getDocument();
            // Parent layout items are indexed one past the column.
            BoxItem item = this.layoutContext.getParentLayout().getItem(column + 1);
            boolean lastRow = row == this.endIndex;
            boolean leftMost = column == 0;
            boolean rightMost = column == document.getColumnCount() - 1;
            // Outer edges keep the full border width, while shared inner borders give half to each
            // side. For example, an inner width of 3 gives an inset of 1 (integer division).
            int leftInset = leftMost ? leftBorder.getWidth() : leftBorder.getWidth() / 2;
            int rightInset = rightMost ? rightBorder.getWidth() : rightBorder.getWidth() / 2;
            int topInset = row == 0 ? topBorder.getWidth() : topBorder.getWidth() / 2;
            int bottomInset = row == layout.getDocument().getRowCount() - 1 ? bottomBorder.getWidth() : bottomBorder.getWidth() / 2;
            int outerWidth = item.getLayoutNode().measureWidth(layout) - leftInset - rightInset;
            int outerHeight = height - topInset - bottomInset;
            Box cellBox = new Box();
            cellBox.setDisplay(2);
            cellBox.setProperty(PropertyKey.HAS_CELL, true);
            cellBox.setWidth(outerWidth);
            cellBox.setHeight(outerHeight);
            // The column offset plus the left inset goes to setTop, and the row offset minus the
            // top inset goes to setLeft.
            cellBox.setTop(this.layoutContext.measureRange(column, 1) + leftInset, false, false);
            cellBox.setLeft(this.getAt(row) - topInset, false, false);
            // Flag order is last row, level, leftmost, rightmost.
            BorderRenderer.applyBorders(cellBox, topBorder, bottomBorder, leftBorder, rightBorder, new boolean[]{lastRow, level, leftMost, rightMost});
            layout.attachBox(cellBox);
        }
    }

    /**
     * Relies on pendingBoxes, which exists only after beginBox saw an active frame.
     */
    public void addBox(Box box) {
        this.layoutContext.getListLayout().addChildBox(box);
        this.pendingBoxes.addItem(box);
    }

    /**
     * Appends seed only for missing relative indices and leaves earlier offsets as they are. For
     * example, startIndex 3, size 1 and endIndex 5 append two entries.
     */
    private void fillRange(int endIndex, int seed) {
        for(int i = this.pendingIndices.size(); i <= endIndex - this.startIndex; ++i) {
            this.pendingIndices.addItem(seed);
        }

    }

    /**
     * index must lie between startIndex and the last filled row.
     */
    private int getAt(int index) {
        return this.pendingIndices.get_Item(index - this.startIndex).intValue();
    }

    /**
     * Dirty columns choose the alternative first-segment spacing and top code 1 until a layout
     * clears them.
     */
    public void markAllDirty() {
        for(int i = 0; i < this.dirty.length; ++i) {
            this.dirty[i] = true;
        }

    }

    public void clearDirty() {
        for(int i = 0; i < this.dirty.length; ++i) {
            this.dirty[i] = false;
        }

    }
}
