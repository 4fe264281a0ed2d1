/*
 * Groups the text fragments of each table row into cells and then refines those cells.
 * recognizeCells refreshes every row and hands it to buildCells, which walks the row's fragments
 * from left to right and decides for each one whether it joins the current TableCell or starts a
 * new one. That decision uses vertical ruling lines from the layout's line recognizer first;
 * without them it falls back to shouldSplit and its helper tests, which compare gaps with font
 * sizes. processTables, processEmptyCells, trimCellText and processRowCells then work on the cells
 * a row holds. Every helper is static and changes the rows, cells and fragments passed in.
 */
package com.aspose.python.pdf.internal.layout5;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.common.BaseRecognizer;
import com.aspose.python.pdf.groupprocessor.internal.Constants;
import com.aspose.python.pdf.internal.common.Converter;
import com.aspose.python.pdf.internal.common.StringCompare;
import com.aspose.python.pdf.internal.layout.CellFrame;
import com.aspose.python.pdf.internal.layout.ElementBox;
import com.aspose.python.pdf.internal.layout.SortKey;
import com.aspose.python.pdf.internal.layout.TableDocument;
import com.aspose.python.pdf.internal.layout.TableModel;
import com.aspose.python.pdf.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.layout.TextLine;
import com.aspose.python.pdf.internal.layout2.TableLineRecognizer;
import com.aspose.python.pdf.internal.style.BorderSide2;
import com.aspose.python.pdf.internal.table.CellFormat;
import com.aspose.python.pdf.internal.table.TableCell;
import com.aspose.python.pdf.internal.table.TableRow;
import com.aspose.python.pdf.internal.util.BorderMerger;
import com.aspose.python.pdf.internal.util.CharClass;
import com.aspose.python.pdf.internal.util.Logger2;

/**
 * Declares no fields, so all state lives in the documents, rows, cells and fragments passed to its
 * static methods.
 */
public class TableRecognizer extends BaseRecognizer {
    public TableRecognizer(Constants c) {
    }
    /**
     * Only this constructor goes through setup, whose body is empty; the Constants overload does
     * not call it.
     */
    public TableRecognizer(){
        setup(this);
    }
    protected static void setup(TableRecognizer obj) {

    }
    /**
     * A null cell yields false rather than an exception; otherwise the cell needs exactly one
     * fragment whose text CellFormat.isWord accepts.
     */
    public static boolean isSingleWordRow(TableCell cell) {
        return (cell != null && cell.fragments.size == 1
                && CellFormat.isWord(cell.fragments.get(0).getText()));
    }

    /**
     * A single non-skipped fragment that shouldSplit would keep with block makes this false. An
     * empty cell, or one whose fragments are all skipped, yields true, so buildCells would open a
     * new cell for it.
     */
    public static boolean allBlocksSeparated(SortKey block, TableCell cell) {
        ObjectList<SortKey> fragments = cell.fragments;
        for (int i = 0; i < fragments.size; i++) {
            SortKey frg = fragments.get(i);
            if (!frg.skipped && !shouldSplit(block, frg))
                return false;
        }
        return true;
    }

    /**
     * Rejects any fragment wider than twice its height unless it is multi-line; a 60 by 12
     * single-line box never merges. The remaining tests apply only when the caller's gap is under
     * 2.3 font sizes.
     */
    public static boolean isMergeable(SortKey block, SortKey next, double interval, boolean intersected) {
        // super big fragments not need be merged with
        if ((next.getWidth() > 2 * next.getHeight() && !next.isMultiLine())
                || (block.getWidth() > 2 * block.getHeight() && !block.isMultiLine()))
            return false;

        if (intersected) {

            // Merges a non-alone block with next when their centerY values match, or when the gap
            // is under a quarter of the font size and the two do not overlap vertically.
            if (!block.isAlone() && (isSameColumn(next, block)
                    || (interval < block.getFontSize() / 4 && !next.isIntersectByY(block))))
                return true;

            // Horizontally centred pairs merge unless next looks like header text and block has a
            // positive left count.
            if (BorderMerger.isClose(next.centerX, block.centerX, 3))
                if (!TableBuilder.isHeaderText(next.getText()) || block.getStatInfo().getLeftCount() <= 0)
                    return true;
        }
        return false;
    }

    /**
     * Each rule below that finds a reason to keep the fragments together returns false at once;
     * true is returned only when every rule fails. With font size 10, the gap counts as very short
     * below 5, nearby below 15 and intersected below 23.
     */
    public static boolean shouldSplit(SortKey block, SortKey next) {
        double interval = block.distanceTo(next);
        final boolean veryShort = interval < block.getFontSize() * 0.5;
        final boolean nearby = interval < block.getFontSize() * 1.5;
        final boolean intersected = interval < block.getFontSize() * 2.3;

        // merge brackets
        if (Converter.isEqual(block.getLeftText(), ")")
                || Converter.isEqual(block.getLeftText(), "]")
                || CharClass.isPunctuation(block.getLeftText())
                || Converter.isEqual(block.getLeftText(), ":"))
            return false;

        // merge With number Or punctuation
        if (nearby && (CharClass.isNumeric(block.getLeftText())
                || CharClass.isPunctuation(next.getRightText())))
            return false;

        // merge single Characters
        if (veryShort && CharClass.isLetter(next.getRightText()))
            return false;

        // keep format codes together
        if (isSingleWordRow(next.parentCell))
            if (CellFormat.isFormatCode(block.getText()))
                return false;

        // partial
        if (isNearbyLeft(block, next, interval))
            return false;

        // Gaps under one unit between neighbours merge here, before the looser tests further down.
        if (isAdjacentTo(block, next, interval))
            return false;

        if (isMergeable(block, next, interval, intersected))
            return false;
        if (block.isIsolated())
            return false;

        // F is the larger of the two font sizes. This step dereferences next.parentCell, so next
        // must belong to a cell by this point.
        double F = Math.max(block.getFontSize(), next.getFontSize());
        if (BorderMerger.isClose(next.parentCell.getLineSpacing(), interval, 3))
            return false;

        if (isHeaderRelated(block, next, interval, F))
            return false;

        // Applies only to a block reported as single-line with fewer than two lines.
        if (block.getStatInfo().isSingleLine() && block.getStatInfo().getLineCount() < 2) {
            if (next.getStatInfo().hasBold() && next.isBold())
                if (intersected)
                    return  false;
            // Because && binds tighter than ||, a bold next passes alone; otherwise at most 30% of
            // next's length may be right count and next's left block must not end short of next. A
            // zero length makes the ratio Infinity or NaN, so that side fails.
            if (next.getStatInfo().hasBold() || next.getStatInfo().getRightCount()
                    / (double) next.getStatInfo().getLength() <= 0.3
                    && (next.leftBlock == null || next.leftBlock.right >= next.right)) {

                // Stays -1 when block has no right neighbour, which always satisfies the later
                // beyond <= F / 3 test.
                double beyond = -1;
                if (block.rightBlock != null)
                    beyond = block.distanceTo(block.rightBlock);
                double padding = 0;
                // An indented next lowers the gap limit: with F = 12 the padding is 3, so the gap
                // must be under 9.
                if (next.isIndented())
                    padding = next.getFontSize() / 4;

                // All of these must hold: gap below F minus padding, more than one pixel of
                // vertical overlap, a gap to block's right neighbour that is either very large (at
                // least 2.2 F), very small or close to the gap, and similar heights.
                if (interval < F - padding)
                    if (block.intersectByYInPixels((ElementBox) next) > 1)
                        if (beyond >= 2.2 * F || beyond <= F / 3
                                || interval <= F / 3 || BorderMerger.isClose(interval, beyond, 25))
                            if (BorderMerger.isClose(next.getHeight(), block.getHeight(), 50))
                                return false;
            }
        }

        if (nearby && FragmentMatcher.isAlignedPair(next, block))
            return false;

        // The arguments are passed as (next, block), so inside isNumericContinuation the roles are
        // swapped.
        if (isNumericContinuation(next, block, interval))
            return false;

        return true;
    }

    /**
     * Needs a number as the first fragment's right text and a letter prefix on the second, checked
     * by isNumericPrefix. The gap is then compared with the larger font size using tolerance 40
     * when either text compares at or above "1" with StringCompare, and 20 otherwise.
     */
    public static boolean isNumericContinuation(SortKey block, SortKey next, double interval) {
        if (!CharClass.isNumber(block.getRightText()))
            return false;

        if (!isNumericPrefix(next, 0))
            return false;

        double tolerance;
        if (StringCompare.compare(next.getText(), "1", null) > -1
                || StringCompare.compare(block.getText(), "1", null) > -1)
            tolerance = 40;
        else
            tolerance = 20;
        return BorderMerger.isClose(Math.max(next.getFontSize(), block.getFontSize()), interval, tolerance);

    }

    /**
     * Checks the first four characters, following close right neighbours when a fragment is
     * shorter. Positions 0 to 2 must be letters and position 3 must not be: "ABC1" returns true at
     * index 3, "A1" fails at index 1, and "ABC" alone ends with 3 >= 3, which is true. For "AB"
     * with a right neighbour closer than a third of the font size, the call recurses with prefix
     * 2, so the neighbour's first two characters fill positions 2 and 3. Empty text yields false
     * unless such a neighbour supplies the characters.
     */
    public static boolean isNumericPrefix(SortKey block, int prefix) {
        final int lmt = 4;
        int left = lmt - prefix;
        int len = block.getText().length();
        if (len < left)
            left = len;

        for (int ind = 0; ind < left; ind++) {
            boolean lt = CharClass.isLetter(Converter.charToString(StringCompare.charAt(block.getText(), ind)));
            if (prefix + ind == lmt - 1)
                return !lt;
            if (!lt)
                return false;
        }
        if (len + prefix < lmt)
            return (block.rightBlock != null && block.distanceTo(block.rightBlock) < block.getFontSize() / 3)
                    ? isNumericPrefix(block.rightBlock, prefix + len)
                    : prefix + len >= lmt - 1;
        return true;
    }

    /**
     * Compares only the centerY values, judged by BorderMerger.isClose with argument 3; horizontal
     * position plays no part.
     */
    public static boolean isSameColumn(SortKey block, SortKey next) {
        return BorderMerger.isClose(block.centerY, next.centerY, 3);
    }

    /**
     * Continues only when the gap is under either 0.73 font sizes or 3.6 units. With font size 4
     * the first limit is 2.92, so a gap of 3 still passes through the second limit.
     */
    public static boolean isNearbyLeft(SortKey block, SortKey next, double interval) {
        if (interval >= block.getFontSize() * .73 && interval >= 3.6)
            return false;

        // The two fragments need more than one pixel of vertical overlap.
        if (block.intersectByYInPixels((ElementBox) next) <= 1)
            return false;

        if (block.isMultiLine())
            return true;

        if (block.getWidth() <= 2 * block.getHeight())
            return true;

        // A block wider than twice its height merges only with a multi-line next that is bold or
        // carries identical text.
        return next.isMultiLine() && (next.getStatInfo().hasBold()
                || Converter.isEqual(block.getText(), next.getText()));
    }

    /**
     * Requires a right neighbour and uniform stats on block; beyond is the gap from block to that
     * neighbour.
     */
    public static boolean isHeaderRelated(SortKey block, SortKey next, double interval, double F) {
        if (block.rightBlock == null || !block.getStatInfo().isUniform())
            return false;
        double beyond = block.distanceTo(block.rightBlock);
        // The else-if attaches to the inner if, so the symbol test falls to next only when block
        // has no symbols.
        if (next.getStatInfo().hasBold() && block.getStatInfo().isSingleLine()
                && !next.isIndented() && !block.isNotPartOfTable() && beyond < 2)
            if (block.symbolCount > 0 && block.getFontSize() * 1.3 >= interval)
                return true;
            else if (next.symbolCount > 0 && next.getFontSize() * 1.3 >= interval)
                return true;
        // Matches when the gap on the right of block is about the same as the gap to next, fits
        // within block's width and is under three times F.
        if (BorderMerger.isClose(beyond, interval, 2) && interval <= block.getWidth() && interval < F * 3)
            return true;
        // The third rule compares the gap with block's font size and also with its centerX and
        // centerY values.
        if (BorderMerger.isClose(interval, block.getFontSize(), 2)
                && BorderMerger.isClose(interval, block.centerX, 40)
                && BorderMerger.isClose(interval, block.centerY, 40))
            return true;
        return false;
    }

    /**
     * Needs a sub-unit gap, neighbour status, more than one pixel of vertical overlap, and either
     * single-line stats or equal left and right counts.
     */
    public static boolean isAdjacentTo(SortKey block, SortKey next, double interval) {
        if (interval >= 1 || !block.isNeighbourOf(next))
            return false;
        if (!block.getStatInfo().isSingleLine()
                && block.getStatInfo().getLeftCount() != block.getStatInfo().getRightCount())
            return false;
        return block.intersectByYInPixels((ElementBox) next) > 1;
    }

    /**
     * Keeps a fragment inside a spanning cell of a multi-cell row that is not a side header, when
     * the fragment lies within three font sizes of the cell and their bottoms line up.
     */
    public static boolean isCellOverlapped(SortKey frg, TableCell cell) {
        if (cell.isSpanning() && cell.getParentRow().getCells().size > 1 && !TableBuilder.isSideHeader(cell)
                && cell.distanceTo(frg) < 3 * frg.getFontSize()
                && BorderMerger.isClose(cell.bottom, frg.bottom, null))
            return true;
        return false;
    }

    /**
     * Replaces all four cell borders with the fragment's values; buildCells calls this last for
     * each bordered fragment, so these values override the borders set from ruling lines.
     */
    public static void copyBorders(TableCell cell, SortKey frg) {
        cell.borderLeft  = frg.borderLeft;
        cell.borderRight = frg.borderRight;
        cell.borderTop   = frg.borderTop;
        cell.borderBottom = frg.borderBottom;
    }
    // single column tables
    public static boolean isSingleColumnTable(TableRow layoutRow) {
        // Tracks the largest gap between consecutive fragments (top) and how many gaps match it
        // (topCount). summa and count add up gaps above a quarter of the font size plus
        // symbolCount times font size per fragment, and maxWidth holds the largest font size. Any
        // gap of three font sizes or more, or any left or right counts on the pair, rule out a
        // single column.
        double top = 0;
        int topCount = 0;
        double summa = 0;
        int count = 0;
        double maxWidth = 0;
        SortKey backFrg = null;
        // Reads fragment 0, so the row must hold at least one fragment; header text followed by
        // more fragments is never single-column.
        if (TableBuilder.isHeaderText(layoutRow.fragments.get(0).getText())
                && layoutRow.fragments.size > 1)
            return false;

        double maxRightMargin = 0;
        ObjectList<SortKey> fragments = layoutRow.fragments;
        for (int i = 0; i < fragments.size; i++) {
            SortKey frg = fragments.get(i);
            if (backFrg != null) {
                double interval = frg.distanceTo(backFrg);
                if (BorderMerger.isClose(interval, top, null))
                    topCount += 1;
                else if (interval > top) {
                    top = interval;
                    topCount = 1;
                }
                maxWidth = Math.max(maxWidth, frg.getFontSize());
                if (interval > frg.getFontSize() / 4) {
                    summa += interval;
                    count++;
                }
                count += frg.symbolCount;
                summa += frg.symbolCount * frg.getFontSize();
                double padding = 3 * Math.max(frg.getFontSize(), backFrg.getFontSize());
                // Written as a negated comparison so that a NaN distance also returns false.
                if (!(frg.distanceTo(backFrg) < padding))
                    return false;
                if (frg.getStatInfo().getLeftCount() > 0 || backFrg.getStatInfo().getRightCount() > 0)
                    return false;
            }
            backFrg = frg;
        }
        // Rejects the row when the largest gap stands out: with top 12 and the other contributions
        // averaging 3, 2 × 3 = 6 is below 12, so the result is false.
        if (count > topCount)
            if (2 * ((summa - top * topCount) / (count - topCount)) < top)
                return false;
        // Otherwise the largest gap must stay under two of the largest font sizes; 12 against font
        // size 10 passes because 12 < 20.
        if (top < 2 * maxWidth)
            return true;
        return false;
    }

    /**
     * The first and last fragments never qualify, which keeps index - 1 and index + 1 in range.
     * The dash needs about equal gaps to both neighbours (isClose argument 5) and a gap to prev
     * under three font sizes.
     */
    public static boolean isIsolatedDashCell(int index, TableRow row) {
        if (index == 0 || index == row.fragments.size - 1)
            return false;

        SortKey block = row.fragments.get(index);
        SortKey prev = row.fragments.get(index - 1);
        SortKey next = row.fragments.get(index + 1);

        if (BorderMerger.isClose(block.distanceTo(prev), block.distanceTo(next), 5)
                && block.distanceTo(prev) < block.getFontSize() * 3
                && Converter.isEqual(block.getText(), "-"))
            return true;
        return false;
    }

    /**
     * Stops at the first fragment whose text differs or that lies four font sizes or more from its
     * predecessor; for "-", "-", "-", "x" starting at index 0 it returns 2.
     */
    public static int countFollowingMatches(String text, int ind, TableRow row) {
        int count = 0;
        for (int i = ind + 1; i < row.fragments.size
                && Converter.isEqual(row.fragments.get(i).getText(), text)
                && row.fragments.get(i - 1).distanceTo(row.fragments.get(i))
                < row.fragments.get(i).getFontSize() * 4; i++) {
            count += 1;
        }
        return count;
    }

    /**
     * Like isIsolatedDashCell, excludes the row's ends so both neighbours exist. It accepts a run
     * of three numbers, or three "." fragments in a row when a numeric prev does not apply.
     */
    public static boolean isDotLeader(int index, TableRow row) {
        if (index == 0 || index == row.fragments.size - 1)
            return false;
        SortKey block = row.fragments.get(index);
        SortKey prev = row.fragments.get(index - 1);
        SortKey next = row.fragments.get(index + 1);

        if (block.distanceTo(prev) < block.getFontSize() * 10)
            if (CharClass.isNumeric(prev.getText())) {
                if (block.distanceTo(prev) == block.distanceTo(prev))
                    if (CharClass.isNumeric(block.getText()))
                        if (CharClass.isNumeric(next.getText()))
                            return true;
            } else
            if (index < row.fragments.size - 2)
                if (Converter.isEqual(block.getText(), "."))
                    if (Converter.isEqual(next.getText(), "."))
                        if (Converter.isEqual(row.fragments.get(index + 2).getText(), "."))
                            return true;
        return false;
    }

    /**
     * The index is buildCells' ind, not its loop position. Runs of more than seven repeated "-" or
     * "." are cut out of the row with removeRange. Blank fragments stay in the list but get empty
     * text, and both outcomes make buildCells skip the fragment without advancing ind.
     */
    public static boolean shouldSkipCell(TableRow row, SortKey block, int index) {
        if (Converter.isEqual(block.getText(), "-") || Converter.isEqual(block.getText(), ".")) {
            int count = countFollowingMatches(block.getText(), index, row);
            if (count > 7) {
                row.fragments.removeRange(index, count);
                return true;
            }
        }
        if (CharClass.isBlank(block.getText())) {
            block.setText("");
            return true;
        }
        return false;
    }

    /**
     * Processes each row of the document in order, inside a logging scope opened by Logger2.begin
     * and closed by Logger2.end.
     */
    public static void processTables(TableDocument doc) {
        Logger2.begin("---- Proccess Table ");
        ObjectList rows = doc.rows;
        for (int i = 0; i < rows.size; i++) {
            TableRow row = (TableRow) rows.get(i);
            processRow(row);
        }
        Logger2.end();
    }

    /**
     * row.maxLineCount ends as at least the largest text-line count among the row's cells after
     * processing.
     */
    public static void processRow(TableRow row) {
        ObjectList cells = row.getCells();
        for (int i = 0; i < cells.size; i++) {
            TableCell cell = (TableCell) cells.get(i);

            processCell(cell, row.parentLayout);
            row.maxLineCount = BorderMerger.max(row.maxLineCount, cell.textLines.size);
        }
    }
    /**
     * Splits the cell into rows, then into columns using the document's line recognizer, then
     * fills it; the style flag is set last, on the filled cell.
     */
    public static void processCell(TableCell cell, TableDocument table) {
        RowSplitter.splitRows(cell);
        ColumnSplitter.splitColumns(cell, table.lineRecognizer);
        CellFiller.fillCell(table, cell);
        cell.setFragmentsFormattingNotEqual(cell.calcIsStylesNotEqual());
    }
    /**
     * Applies CellFiller.fillCell to each cell of each row in order, inside its own logging scope.
     */
    public static void processEmptyCells(final TableDocument document) {
        Logger2.begin("---- proccess Empty Cells ");
        int rowNum = 0;
        ObjectList rows = document.rows;
        for (int i = 0; i < rows.size; i++) {
            final TableRow row = (TableRow) rows.get(i);
            ObjectList cells = row.getCells();
            for (int j = 0; j < cells.size; j++) {
                final TableCell cell = (TableCell) cells.get(j);
                CellFiller.fillCell(document, cell);
            }
            ++rowNum;
        }
        Logger2.end();
    }
    /**
     * Skips frames without text. Each line's fragment list is replaced by its normalized form
     * before the loop, so the loop visits the new list, and only fragments flagged needsNormalize
     * get their text passed through CharClass.normalize.
     */
    public static void trimCellText(final TableDocument document) {
        ObjectList rows = document.rows;
        for (int i = 0; i < rows.size; i++) {
            final TableRow row = (TableRow) rows.get(i);
            ObjectList cells = row.getCells();
            for (int j = 0; j < cells.size; j++) {
                final TableCell cell = (TableCell) cells.get(j);
                ObjectList paragraphs = cell.paragraphs;
                for (int k = 0; k < paragraphs.size; k++) {
                    final CellFrame frame = (CellFrame) paragraphs.get(k);
                    if (!frame.hasText) {
                        continue;
                    }
                    ObjectList textLines = frame.textLines;
                    for (int m = 0; m < textLines.size; m++) {
                        final TextLine line = (TextLine) textLines.get(m);
                        line.fragments = line.getNormalizedFragments();
                        ObjectList lineFragments = line.fragments;
                        for (int n = 0; n < lineFragments.size; n++) {
                            final SortKey block = (SortKey) lineFragments.get(n);
                            if (block.needsNormalize) {
                                block.setText(CharClass.normalize(block.getText()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * left and right are zero-width sentinel blocks at x = 0 and at the table width, used to find
     * ruling lines at the table edges. ind counts the fragments actually handled, while i walks
     * the list. The first handled fragment always lands in the initial cell; each later one either
     * joins cell or replaces it with a new TableCell.
     */
    public static void buildCells(TableModel model, TableRow row) {
        SortKey backFrg = null;
        TextBlock left = new TextBlock();
        left.left = 0;
        left.right = 0;
        TextBlock right = new TextBlock();
        right.left = model.tableWidth;
        right.right = model.tableWidth;
        boolean hasBorder = false;
        TableCell backCell = null;
        TableCell cell = new TableCell();
        boolean singleColumn = isSingleColumnTable(row);
        SortKey frg = null;
        int ind = 0;
        boolean lastMerged = true;
        boolean skipedDash = false;
        ObjectList<SortKey> fragments = row.fragments;
        for (int i = 0; i < fragments.size; i++) {
            SortKey block = fragments.get(i);
            if (shouldSkipCell(row, block, ind))
                continue;
            boolean newCell = true;
            frg = null;

            boolean isLastColumn = i == row.fragments.size - 1;
            ObjectList lines;
            // The first handled fragment registers the initial cell with the row and looks for a
            // left border against the left sentinel, spanning the fragment's height.
            if (ind == 0) {
                row.addIntersectedYFragment(cell);
                newCell = false;
                left.top = block.top;
                left.bottom = block.bottom;
                lines = cell.detectLeftBorder(block, left, row.parentLayout.lineRecognizer);
            } else {
                // The previous fragment is taken by ind, and lines holds the ruling lines found
                // between it and block.
                frg = row.fragments.get(ind - 1);
                lines = row.parentLayout.lineRecognizer.intersectionsBetween(frg, block, true);
            }

            if (newCell && lastMerged) {
                // After a skipped, wide or bordered previous fragment, block stays in the same
                // cell only with more than 20% horizontal overlap; otherwise it opens a new cell
                // without any gap tests.
                if (block.skipped || frg.skipped || frg.isWide || frg.hasBorders) {
                    if (block.intersectByXInPercents((ElementBox) frg) > 20) {
                        newCell = false;
                    }
                } else if (lines.size > 0) {  // borders here
                    // Ruling lines between the fragments become the current cell's right border,
                    // and a new cell follows.
                    cell.setRightBorder(TableLineRecognizer.add_VerticalLine(lines));
                } else {
                    // The fragment after a dash or dot leader joins the cell, and the flag stays
                    // set only while isDotLeader still holds at this position.
                    if (skipedDash) {
                        newCell = false;
                        skipedDash = isDotLeader(ind, row);
                    }
                    if (newCell) {

                        // A row judged single-column never starts a cell here. Otherwise a new
                        // cell needs block to be split from every fragment already in the cell.
                        if (singleColumn)
                            newCell = false;
                        else newCell = allBlocksSeparated(block, cell);
                        if (isIsolatedDashCell(ind, row) || isDotLeader(ind, row)) {
                            newCell = false;
                            skipedDash = true;
                        }
                    }
                }
            }
            // Without ruling lines, an overlapped spanning cell or horizontal overlap with the
            // previous fragment still keeps block in the current cell, unless block is skipped or
            // wide or the previous fragment has borders.
            if (lines.size == 0) {
                if (newCell && isCellOverlapped(block, cell))
                    newCell = false;
                if (newCell && block.isIntersectByX(frg)) {
                    if (!block.skipped && !block.isWide && !frg.hasBorders)
                        newCell = false;
                }
            }
            // A new cell takes its left border from the ruling lines, reading the "Left" and
            // "Width" entries of the merged line.
            if (newCell) {
                cell = new TableCell();
                cell.addIntersectedXFragment(block);
                if (lines.size > 0) {
                    cell.borderLeft = new BorderSide2();
                    Object border = (Object) TableLineRecognizer.add_VerticalLine(lines);
                    cell.borderLeft.isLeft = Converter.getBoolean(border, "Left", true);
                    cell.borderLeft.width = Converter.toDouble(Converter.getObject(border, "Width", true));
                }
                // The cell at position left_ - 2 becomes the left neighbour. The horizontal gap is
                // stored as that neighbour's max right margin and copied to the new cell's max
                // left margin, and the neighbours are linked both ways.
                int left_ = row.addIntersectedYFragment(cell);
                cell.cellOnLeft = (TableCell) row.getCells().get(left_ - 2);
                cell.cellOnLeft.setMaxRightMargin(cell.left - cell.cellOnLeft.right);
                cell.cellOnLeft.cellOnRight = cell;
                cell.setMaxLeftMargin(cell.cellOnLeft.getMaxRightMargin());
            } else {
                cell.addIntersectedXFragment(block);
            }
            // The last fragment fills the cell against the right sentinel. If ruling lines are
            // found there, the right padding is the border's "Left" position minus the cell's
            // right edge.
            if (isLastColumn) {
                right.top = block.top;
                right.bottom = block.bottom;
                CellFiller.fillCell(cell, right, row.parentLayout.lineRecognizer, model.tableWidth);
                lines = row.parentLayout.lineRecognizer.intersectionsBetween(block, right, false);
                if (lines.size > 0) {
                    cell.borderRight = new BorderSide2();
                    Object border = (Object) TableLineRecognizer.add_VerticalLine(lines);
                    cell.borderRight.isLeft = Converter.getBoolean(border, "Left", true);
                    cell.borderRight.width = Converter.toDouble(Converter.getObject(border, "Width", true));
                    cell.setPaddingRight(Converter.toDouble(Converter.getObject(border, "Left", true)) - cell.right);
                }
            }
            if (block.hasBorders)
                copyBorders(cell, block);
            ++ind;
        }
    }

    // recognition
    public static void recognizeCells(TableModel model, TableDocument doc) {
        // Each row is refreshed before its cells are built.
        Logger2.begin("---- Recognize Cells");
        ObjectList rows = doc.rows;
        for (int i = 0; i < rows.size; i++) {
            TableRow row = (TableRow) rows.get(i);
            row.refresh();
            buildCells(model, row);
        }
        Logger2.end();
    }

    /**
     * Unlike processRow, only non-empty cells that are not emulations raise row.maxLineCount, and
     * no splitting or filling takes place.
     */
    public static void processRowCells(TableRow row) {
        ObjectList cells = row.getCells();
        for (int i = 0; i < cells.size; i++) {
            TableCell cell = (TableCell) cells.get(i);
            refreshCell(cell);
            if (!cell.isEmpty && !cell.isEmulation())
                row.maxLineCount = BorderMerger.max(row.maxLineCount, cell.textLines.size);
        }
    }

    /**
     * Only recomputes the style-difference flag from the cell's current fragments.
     */
    public static void refreshCell(TableCell cell) {
        cell.setFragmentsFormattingNotEqual(cell.calcIsStylesNotEqual());
    }
}
