/*
 * Models one row of a table found in a page layout: the row's bounds, its text fragments, its
 * cells in left-to-right order and links to the rows above and below. A row is built with
 * createRow from a first fragment, then grows through updateRowSize. Rows are combined through the
 * merge methods, which move fragments and cells into a target row and then widen the target's
 * bounds and relink its lower neighbour. Every cell insertion goes through isIntersectByY, which
 * keeps topCell and bottomCell current. The property and invokeMethod switches expose the same
 * members by string name.
 */
package com.aspose.python.pdf.internal.table;

import com.aspose.python.pdf.internal.borders.BorderSide2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.runtime.Constants;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;
import com.aspose.python.pdf.internal.layout.ElementBox;
import com.aspose.python.pdf.internal.layout.FragmentCollection;
import com.aspose.python.pdf.internal.layout.SortKey;
import com.aspose.python.pdf.internal.layout.TableDocument;
import com.aspose.python.pdf.internal.layout5.CellParagraphBuilder;
import com.aspose.python.pdf.internal.layout5.DistanceHelper;
import com.aspose.python.pdf.internal.utils.BorderMerger;
import com.aspose.python.pdf.internal.formats.FileFormat;

public class TableRow extends FragmentCollection {
    /**
     * Set only through initializeRow (false) and the "IsPartOfParagraph" property.
     */
    public boolean isPartOfParagraph;
    /**
     * Returned for the "IsEmpty" property only when useEmptyMethod is false; it is separate from
     * emptyFlag and from the cell count used by isEmpty().
     */
    public boolean empty;

    public TableDocument parentLayout;
    public Table parentContainer;

    /**
     * Vertical gap to the previous row, set in createRow as the previous row's bottom minus this
     * row's top.
     */
    public double marginTop;

    public int maxLineCount;
    /**
     * Neighbour links in the row chain; updateAppearence passes lowerRow on to a merge target, and
     * isFirst/isLast test these for null.
     */
    public TableRow upperRow;
    public TableRow lowerRow;
    public int finalIndex;
    public boolean isImage;
    public boolean hasImage;
    public boolean startsNewTable;
    public ObjectList<TableCell> cells;
    public int groupId;

    /**
     * When true, isEmpty() reports the row as empty even if it still holds cells.
     */
    public boolean emptyFlag;

    public int minFragmentHeight;

    /**
     * Creates a row without initializing its state.
     */
    public TableRow(Constants marker) {
        // This constructor skips initializeRow, so cells, parentLayout and the neighbour links
        // keep Java defaults (null) until initializeRow is called on the instance.
        super(Constants.EMPTY);
    }

    public TableRow(TableDocument parentLayout) {
        super(Constants.EMPTY);
        // Shared initialisation, so the marker constructor can defer it and run it later.
        initializeRow(this, parentLayout);
    }

    /**
     * Resets minFragmentHeight, runs the base collection's initialize, then sets the row fields;
     * groupId, finalIndex, marginTop and emptyFlag are not touched here.
     */
    protected static void initializeRow(TableRow row, TableDocument parentLayout) {
        row.minFragmentHeight = 0;
        FragmentCollection.initialize(row);
        row.parentLayout = parentLayout;
        row.parentContainer = null;
        row.maxLineCount = 0;
        row.startsNewTable = false;
        row.isPartOfParagraph = false;

        row.upperRow = null;
        row.lowerRow = null;
        row.empty = false;

        // Each row gets its own fresh cell list, so cells from different rows never share one
        // list.
        row.cells = new ObjectList<TableCell>();
        row.isImage = false;
        row.hasImage = false;

        row.topCell = null;
        row.bottomCell = null;
    }

    /**
     * Copies the fragment's four edges as the row's starting bounds; the row is not added to
     * parent.rows here.
     */
    public static TableRow createRow(SortKey fragment, TableDocument parent) {
        TableRow row = new TableRow(parent);
        row.top = fragment.top;
        row.bottom = fragment.bottom;
        row.left = fragment.left;
        row.right = fragment.right;

        // The first row of a document has no row above it, so its margin is zero.
        if (parent.rows.size == 0) {
            row.marginTop = 0;
        } else {
            // Coordinates grow upward (top > bottom), so a previous bottom of 700 and a new top of
            // 690 give a margin of 10.
            row.marginTop = parent.rows.get(parent.rows.size - 1).bottom - row.top;
        }

        // isImage marks a row made of a bare image, one with neither stroke nor fill; hasImage
        // below is set for any image fragment.
        if (fragment.isImage && !fragment.graphicsState.hasStroke && !fragment.graphicsState.hasFill) {
            row.isImage = true;
        }

        if (fragment.isImage) {
            row.hasImage = true;
        }

        row.fragments.add(fragment);
        // The row index given to the fragment equals the current row count, which is the index
        // this row gets if it is appended to parent.rows next.
        fragment.setRowIndex(parent.rows.size);

        return row;
    }

    /**
     * True only when the cell holds exactly one fragment that is a bullet mark and has no
     * neighbour on its right; tryInsertCell uses this to avoid inserting such a cell as a separate
     * column.
     */
    public static boolean initialize(TableCell currentCell) {
        if (currentCell.fragments.size == 1 && currentCell.getFirstFragment().isBulletMark()) {
            return currentCell.cellOnRight == null;
        } else {
            return false;
        }
    }

    /**
     * Each edge uses its border position when a border exists, else the row's own edge; for
     * example top 700 with no top border and a bottom border at 680 gives 20.
     */
    public double getAbsoluteHeight() {
        return (hasTopBorder() ? borderTop.position : top) - (hasBottomBorder() ? borderBottom.position : bottom);
    }

    public void setEmptyFlag(boolean value) {
        emptyFlag = value;
    }

    /**
     * Empty when emptyFlag is set, or otherwise when the row has no cells.
     */
    public boolean isEmpty() {
        if (!emptyFlag) {
            return getCells().size == 0;
        }
        return true;
    }

    /**
     * Scans cells from the left and returns the first whose isEmpty is false, or null when every
     * cell is empty or the list is empty.
     */
    public TableCell getFirstNotEmptyCell() {
        int index = 0;
        ObjectList cellList = getCells();
        while (index < cellList.size) {
            TableCell cell = (TableCell) cellList.get(index);
            index++;
            if (!cell.isEmpty) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Builds a placeholder cell for the column at columnIndex and splices it into the neighbour
     * chain before inserting it at that index.
     */
    public TableCell addBlankCell(Column c, int columnIndex) {
        TableCell cell = new TableCell();
        cell.isEmpty = true;
        cell.columnIndex = columnIndex;
        cell.top = top;
        cell.bottom = bottom;
        // Left and right are set to the same merged column edge, so the blank cell has zero width.
        cell.left = BorderMerger.merge(c.left, c.right);
        cell.right = cell.left;
        cell.clonedFromId = cell.columnIndex;
        cell.cellStyleIndex = 0;

        // Neighbours are linked before insertCell because, before insertion, index columnIndex - 1
        // is the left neighbour and columnIndex is the cell that will be pushed right; with cells
        // [A, B] and index 1, the new cell links A on its left and B on its right.
        if (columnIndex > 0) {
            cell.cellOnLeft = getCells().get(columnIndex - 1);
            getCells().get(columnIndex - 1).cellOnRight = cell;
        }

        // When columnIndex equals the cell count the cell is appended and gets no right neighbour.
        if (columnIndex < getCells().size) {
            cell.cellOnRight = getCells().get(columnIndex);
            getCells().get(columnIndex).cellOnLeft = cell;
        }

        insertCell(columnIndex, cell);

        return cell;
    }

    /**
     * Widens the row to the union of its bounds and the fragment's bounds; with y growing upward
     * the top takes the maximum and the bottom the minimum.
     */
    public void updateRowSize(SortKey cNrows) {
        this.left = Math.min(this.left, cNrows.left);
        this.right = Math.max(this.right, cNrows.right);
        this.top = Math.max(this.top, cNrows.top);
        this.bottom = Math.min(this.bottom, cNrows.bottom);
    }

    /**
     * Appends every fragment of this row to the target row; this row's own list keeps its
     * fragments.
     */
    public void mergeFragmentsTo(TableRow row) {
        int index = 0;
        ObjectList fragmentList = this.fragments;
        while (index < fragmentList.size) {
            SortKey fragment = (SortKey) fragmentList.get(index);
            index++;
            row.fragments.add(fragment);
        }
    }

    /**
     * Precondition: the target row has at least as many cells as this row, because cells are
     * paired by index.
     */
    public void mergeNormalizedRowTo(TableRow row, int clonedFromID, FileFormat format) {
        mergeFragmentsTo(row);

        for (int cNcolumn = 0; cNcolumn < (getCells().size); cNcolumn++) {
            TableCell cellForMerge = getCells().get(cNcolumn);
            TableCell cellToMergeInfo = row.getCells().get(cNcolumn);

            cellToMergeInfo.isIntersectByY(cellForMerge);
            // When both cells hold lines, the lines are appended to the target, which is
            // recalculated and has its paragraphs rebuilt through CellParagraphBuilder with the
            // target row's parent table.
            if (cellToMergeInfo.textLines != null && cellForMerge.textLines != null) {
                cellToMergeInfo.textLines.addRange(cellForMerge.textLines);
                cellToMergeInfo.recalculate();
                CellParagraphBuilder.build(cellToMergeInfo, clonedFromID, row.parentContainer, format);
            }

            // When only this row's cell has lines, the target cell takes over this cell's lines
            // and paragraphs lists as they are, without a rebuild.
            if (cellForMerge.textLines != null && cellToMergeInfo.textLines == null) {
                cellToMergeInfo.textLines = cellForMerge.textLines;
                cellToMergeInfo.paragraphs = cellForMerge.paragraphs;
            }
        }
        // Runs after the cells are merged so the target's bounds and lower link reflect the
        // combined row.
        updateAppearence(row);
    }

    /**
     * Grows the target to the union of both rows' bounds and gives it this row's lower neighbour,
     * pointing that neighbour back at the target; the target's upper link and this row's own links
     * are left unchanged.
     */
    public void updateAppearence(TableRow row) {
        row.top = Math.max(row.top, top);
        row.bottom = Math.min(row.bottom, bottom);
        row.left = Math.min(row.left, left);
        row.right = Math.max(row.right, right);
        row.lowerRow = lowerRow;
        if (row.lowerRow != null) {
            row.lowerRow.upperRow = row;
        }
    }

    public void mergeTo(TableRow row, boolean mergeCells) {
        mergeFragmentsTo(row);
        // Both borders are cleared, so getAbsoluteHeight on the target falls back to its plain top
        // and bottom until borders are set again.
        row.borderBottom = null;
        row.borderTop = null;
        if (mergeCells) {
            mergeCells(row);
        }
        updateAppearence(row);
    }

    /**
     * Each cell of this row is placed in the target in three tries: merge with a cell it overlaps
     * horizontally, else insert before the first cell lying fully to its right, else append at the
     * end.
     */
    public void mergeCells(TableRow row) {
        int index = 0;
        ObjectList cellList = getCells();
        while (index < cellList.size) {
            TableCell cell = (TableCell) cellList.get(index);
            index++;
            int sourceColumnIndex = 0;
            boolean merged = false;

            merged = tryMergeCells(row, cell);

            if (!merged) {
                merged = tryInsertCell(row, cell);
            }

            if (!merged) {
                addCellToRow(row, cell);
            }
        }
    }

    /**
     * Checks if cell can be merged with cell from another row
     * @param row another row
     * @param cell current cell
     * @return true if cell can be merged with cell from another row
     */
    public boolean tryMergeCells(TableRow row, TableCell cell) {
        // Stops at the first target cell that overlaps the cell horizontally; the cell itself is
        // not added to the target row, and only this row's top/bottom cell tracking takes in the
        // target cell.
        int index = 0;
        ObjectList targetCells = row.getCells();
        while (index < targetCells.size) {
            TableCell targetCell = (TableCell) targetCells.get(index);
            index++;
            if (cell.isIntersectByX(targetCell)){
                targetCell.isIntersectByY(cell);
                isIntersectByY(targetCell);
                return true;
            }
        }

        return false;
    }

    public boolean hasEmptyLeftNeighbor(TableCell cell) {
        if (cell.cellOnLeft != null) {
            return cell.cellOnLeft.getFirstFragment().isBulletMark();
        }
        return false;
    }

    /**
     * cellIndex counts the target cells passed so far, so the cell is inserted just before the
     * first target cell whose left edge is right of the cell's right edge.
     */
    public boolean tryInsertCell(TableRow row, TableCell cell) {
        int cellIndex = 0;
        int index = 0;
        ObjectList targetCells = row.getCells();
        while (index < targetCells.size) {
            TableCell targetCell = (TableCell) targetCells.get(index);
            index++;
            if (targetCell.left > cell.right) {
                // A lone bullet-mark cell with no right neighbour is not inserted; only the
                // top/bottom tracking is updated, yet the cell is still reparented and the call
                // reports success.
                if (!initialize(cell)) {
                    row.insertCell(cellIndex, cell);
                } else {
                    targetCell.isIntersectByY(cell);
                    isIntersectByY(targetCell);
                }
                cell.setParentRow(row);
                return true;
            }
            cellIndex++;
        }

        // False when no target cell lies fully to the right, which sends mergeCells to
        // addCellToRow.
        return false;
    }

    public void addCellToRow(TableRow row, TableCell cell) {
        // Appends the cell at the end of the target's cell list, reparenting it and updating the
        // target's top and bottom cells.
        row.addIntersectedYFragment(cell);
    }

    public boolean isFirst() {
        return upperRow == null;
    }

    @Override
    public boolean hasLeftBorder() {
        // A row with no cells reports no left border; otherwise the first cell decides.
        if (getCells().size == 0) {
            return false;
        }
        return getCells().get(0).hasLeftBorder();
    }

    @Override
    public boolean hasRightBorder() {
        // A row with no cells reports no right border; otherwise the last cell decides.
        if (getCells().size == 0) {
            return false;
        }
        return getLastCell().hasRightBorder();
    }

    public boolean isLast() {
        return lowerRow == null;
    }

    /**
     * Callers must make sure the row has cells, since this reads index 0 with no check.
     */
    public TableCell getFirstCell() {
        return getCells().get(0);
    }

    public TableCell getLastCell() {
        // Also needs a non-empty cell list; with no cells it reads index -1.
        return getCells().get(getCells().size - 1);
    }

    /**
     * Reads the fragment list without a size check, so the row needs at least one fragment;
     * createRow always adds one.
     */
    public SortKey getFirstFragment() {
        return fragments.get(0);
    }

    public SortKey getLastFragment() {
        return fragments.get(fragments.size - 1);
    }

    /**
     * Returns null for a row with no cells, unlike getFirstCell.
     */
    public BorderSide2 getLeftBorder() {
        if (cells.size > 0) {
            return cells.get(0).borderLeft;
        }
        return null;
    }

    public BorderSide2 getRightBorder() {
        if (cells.size > 0) {
            return getLastCell().borderRight;
        }
        return null;
    }

    /**
     * Adds cell to row and updates top and bottom cells
     * @param cell Target cell
     * @return Target cell index in list
     */
    public int addIntersectedYFragment(TableCell cell) {
        // The cell is reparented and tracked before being appended; the return value is whatever
        // the list's add returns.
        cell.setParentRow(this);
        isIntersectByY(cell);
        return cells.add(cell);
    }

    /**
     * Detects top and bottom cells
     * @param cell Target cell
     */
    public void isIntersectByY(TableCell cell) {
        // topCell ends as the cell with the highest top and bottomCell as the one with the lowest
        // bottom; on a tie the cell seen first is kept.
        if (topCell == null) {
            topCell = cell;
        } else if (cell.top > topCell.top) {
            topCell = cell;
        }

        if (bottomCell == null) {
            bottomCell = cell;
        } else if (cell.bottom < bottomCell.bottom) {
            bottomCell = cell;
        }
    }

    /**
     * Inserts cell at specified index
     * @param cellIndex Index
     * @param cell Target cell
     */
    public void insertCell(int cellIndex, TableCell cell) {
        // Only the inserted cell gets its cellIndex set; cells after it keep their previous
        // cellIndex values.
        cell.setParentRow(this);
        cell.cellIndex = cellIndex;
        isIntersectByY(cell);

        cells.insert(cellIndex, cell);
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Returns the value it stored, so set_GroupId in invokeMethod can hand it back.
     */
    public int setGroupId(int value) {
        groupId = value;
        return value;
    }

    /**
     * Highest-reaching and lowest-reaching cells of the row, kept current by isIntersectByY
     * whenever cells are added or merged.
     */
    public TableCell topCell;

    public TableCell bottomCell;

    /**
     * Counts cells whose isEmpty is false, such as real cells as opposed to placeholders made by
     * addBlankCell.
     */
    public int getNotEmptyColumnsCount() {
        int counter = 0;
        int index = 0;
        ObjectList cellList = this.cells;
        while (index < cellList.size) {
            TableCell item = (TableCell) cellList.get(index);
            index++;
            if (!item.isEmpty) {
                counter++;
            }
        }
        return counter;
    }

    public ObjectList<TableCell> getCells() {
        return cells;
    }

    public boolean isSupperOrSubScript(SortKey fragment) {
        if (fragment == null) {
            return false;
        }
        include((ElementBox) fragment);
        if (!(getHeight() > fragment.getHeight())) {
            int smaller = getHeight() < fragment.getHeight() ? 1 : 0;
        }
        return false;
    }

    /**
     * True when index is below the cell count, so any negative index also gives true once the row
     * has a cell.
     */
    public boolean hasCellAt(int index) {
        return cells.size > index;
    }

    /**
     * Determines count of cells ahead with same distance in row
     *
     * @return count of cells ahead with same distance in row
     */
    public int getCellCountWithSameDistanceBeetween(int startIndex) {
        // Starting at startIndex, measures the gap between each cell and the next and counts how
        // many following gaps stay close to the first one, returning the number of cells in that
        // run.
        TableCell cell = null;
        TableCell nextCell = null;
        double curCellDistPt = 0d;
        double prevCellDistPt = 0d;
        int count = 0;
        boolean noTrailingSpace = true;
        // Passed to BorderMerger.isClose when comparing each gap with the reference gap.
        int tolerance = 5;
        for (int i = startIndex, cellCount = getCells().size; i < cellCount; i++) {
            cell = getCells().get(i);
            // The walk stops at the first cell that has a right border, cannot join the next cell,
            // is multi-line, rotated or empty, is the last cell, or whose next cell cannot join
            // back.
            if (!cell.hasRightBorder()) {
                if (cell.getJoinInfo().canJoinNext()) {
                    if (!cell.isMultiLine()) {
                        if (!cell.isRotated()) {
                            if (!cell.isEmpty) {
                                if (i < getCells().size - 1) {
                                    nextCell = getCells().get(i + 1);
                                    if (nextCell.getJoinInfo().canJoinPrevious()) {
                                        double dist = cell.distanceTo(nextCell);
                                        // a trailing space widens the visible gap to the next cell
                                        if (cell.getLastFragment().endsWithSpace()) {
                                            dist += DistanceHelper.spaceWidth(
                                                    cell.getLastFragment().getFontSize());
                                            noTrailingSpace = false;
                                        }

                                        nextCell.getFirstFragment().endsWithSpace();
                                        // A gap wider than six medium-symbol widths of the cell
                                        // ends the run.
                                        if (dist > 6 * cell.getMaxMediumSymbolWidth()) {
                                            break;
                                        }

                                        // The first pair only sets the reference gap; count grows
                                        // from the second pair on, so for gaps 12, 13, 40 where 12
                                        // and 13 are close the count is 1 and the method returns
                                        // 2.
                                        if (i == startIndex) {
                                            curCellDistPt = dist;
                                        } else if (BorderMerger.isClose(curCellDistPt, dist, tolerance)) {
                                            count++;
                                            // Once any cell ended with a space, each further close
                                            // gap becomes the new reference, letting it drift step
                                            // by step; before that the first gap stays the
                                            // reference.
                                            if (!noTrailingSpace) {
                                                curCellDistPt = dist;
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // Turns the number of matching gaps into a number of cells, so the result is either 0 or
        // at least 2.
        if (count > 0) {
            count = count + 1;
        }
        return count;
    }


    /**
     * Joins cell texts, or fragment texts when the row has no cells, each followed by "|"; with
     * cells "A" and "B" the text part is "A|B|".
     */
    public String describe(Object option) {
        final String separator = "|";
        String str = "";
        if (cells.size != 0) {
            int index = 0;
            ObjectList cellList = this.cells;
            while (index < cellList.size) {
                TableCell cell = (TableCell) cellList.get(index);
                index++;
                str += cell.getText() + separator;
            }
        } else {
            int index = 0;
            ObjectList fragmentList = this.fragments;
            while (index < fragmentList.size) {
                SortKey fragment = (SortKey) fragmentList.get(index);
                index++;
                str += fragment.getText() + separator;
            }
        }

        // Only an option equal to Boolean true returns the bare text; null or any other value
        // appends the formatted left, right, top and bottom.
        if (!Converter.areEqual(option, (Object) null) && Converter.areEqual(option, Boolean.valueOf(true))) {
            return str;
        }

        return str + separator + "L" + Converter.format((Object) Double.valueOf(left)) + separator + "R"
                + Converter.format((Object) Double.valueOf(right)) + separator + "T"
                + Converter.format((Object) Double.valueOf(top)) + separator + "B "
                + Converter.format((Object) Double.valueOf(bottom));
    }

    /**
     * Joins the texts of at most the first three cells, with no separator between them.
     */
    public String toShortString() {
        String str = "";
        int counter = 3;
        int index = 0;
        ObjectList cellList = this.cells;
        while (index < cellList.size) {
            TableCell cell = (TableCell) cellList.get(index);
            index++;
            str += cell.getText();
            counter--;
            if (counter == 0) {
                break;
            }
        }
        return str;
    }

    @Override
    public double setDoubleProperty(String name, double value, boolean useSetMethod) {
        if (name != null) {
            switch (name) {
                case "minFragmentHeight":
                    minFragmentHeight = (int) value;
                    return value;
                case "FinalIndex":
                    finalIndex = (int) value;
                    return value;
                case "groupId":
                    groupId = (int) value;
                    return value;
                case "MarginTop":
                    marginTop = value;
                    return value;
                case "MaxLineCount":
                    maxLineCount = (int) value;
                    return value;
                case "GroupId":
                    setGroupId((int) value);
                    return value;
            }
        }
        return super.setDoubleProperty(name, value, useSetMethod);
    }

    @Override
    public Object getObjectProperty(String name, boolean fromCached, boolean fromCache, boolean useEmptyMethod) {
        if (name != null) {
            switch (name) {
                case "IsLast":
                    return isLast();
                case "tryInsertCell":
                    return new DynamicMethod(this, "tryInsertCell");
                case "toString":
                    return new DynamicMethod(this, "toString");
                case "LowerRow":
                    return lowerRow;
                case "get_FirstCell":
                    return new DynamicMethod(this, "get_FirstCell");
                case "getRightBorder":
                    return new DynamicMethod(this, "getRightBorder");
                case "isSupperOrSubScript":
                    return new DynamicMethod(this, "isSupperOrSubScript");
                case "isLeftCellIsBulletMark":
                    return new DynamicMethod(this, "isLeftCellIsBulletMark");
                case "LastCell":
                    return getLastCell();
                case "get_HasLeftBorder":
                    return new DynamicMethod(this, "get_HasLeftBorder");
                case "addCell":
                    return new DynamicMethod(this, "addCell");
                case "mergeCells":
                    return new DynamicMethod(this, "mergeCells");
                case "mergeFragmentsTo":
                    return new DynamicMethod(this, "mergeFragmentsTo");
                case "set_IsEmpty":
                    return new DynamicMethod(this, "set_IsEmpty");
                case "IsEmpty":
                    // Two empty checks share a name: "IsEmpty" gives isEmpty() or the empty field
                    // depending on useEmptyMethod, while "isEmpty" below returns emptyFlag
                    // directly.
                    return useEmptyMethod ? isEmpty() : empty;
                case "IsFirst":
                    return isFirst();
                case "IsImage":
                    return isImage;
                case "get_IsEmpty":
                    return new DynamicMethod(this, "get_IsEmpty");
                case "get_IsFirst":
                    return new DynamicMethod(this, "get_IsFirst");
                case "IsStartANewTable":
                    return startsNewTable;
                case "minFragmentHeight":
                    return minFragmentHeight;
                case "IsPartOfParagraph":
                    return isPartOfParagraph;
                case "mergeNormalizedRowTo":
                    return new DynamicMethod(this, "mergeNormalizedRowTo");
                case "AbsoluteHeight":
                    return getAbsoluteHeight();
                case "ParentContainer":
                    return parentContainer;
                case "updateRowSize":
                    return new DynamicMethod(this, "updateRowSize");
                case "get_IsLast":
                    return new DynamicMethod(this, "get_IsLast");
                case "get_HasRightBorder":
                    return new DynamicMethod(this, "get_HasRightBorder");
                case "Cells":
                    return getCells();
                case "cells":
                    return cells;
                case "toShortString":
                    return new DynamicMethod(this, "toShortString");
                case "FinalIndex":
                    return finalIndex;
                case "HasImage":
                    return hasImage;
                case "groupId":
                    return groupId;
                case "BottomCell":
                    return bottomCell;
                case "tryMergeCells":
                    return new DynamicMethod(this, "tryMergeCells");
                case "isCellExists":
                    return new DynamicMethod(this, "isCellExists");
                case "updateAppearence":
                    return new DynamicMethod(this, "updateAppearence");
                case "TopCell":
                    return topCell;
                case "getCellCountWithSameDistanceBeetween":
                    return new DynamicMethod(this, "getCellCountWithSameDistanceBeetween");
                case "get_FirstFragment":
                    return new DynamicMethod(this, "get_FirstFragment");
                case "mergeTo":
                    return new DynamicMethod(this, "mergeTo");
                case "MarginTop":
                    return marginTop;
                case "insertCell":
                    return new DynamicMethod(this, "insertCell");
                case "get_LastCell":
                    return new DynamicMethod(this, "get_LastCell");
                case "FirstFragment":
                    return getFirstFragment();
                case "ParentLayout":
                    return parentLayout;
                case "LastFragment":
                    return getLastFragment();
                case "get_Cells":
                    return new DynamicMethod(this, "get_Cells");
                case "getFirstNotEmptyCell":
                    return new DynamicMethod(this, "getFirstNotEmptyCell");
                case "MaxLineCount":
                    return maxLineCount;
                case "getLeftBorder":
                    return new DynamicMethod(this, "getLeftBorder");
                case "get_LastFragment":
                    return new DynamicMethod(this, "get_LastFragment");
                case "addCellToRow":
                    return new DynamicMethod(this, "addCellToRow");
                case "addBlankCell":
                    return new DynamicMethod(this, "addBlankCell");
                case "UpperRow":
                    return upperRow;
                case "get_AbsoluteHeight":
                    return new DynamicMethod(this, "get_AbsoluteHeight");
                case "detectTopAndBottomCells":
                    return new DynamicMethod(this, "detectTopAndBottomCells");
                case "get_NotEmptyColumnsCount":
                    return new DynamicMethod(this, "get_NotEmptyColumnsCount");
                case "set_GroupId":
                    return new DynamicMethod(this, "set_GroupId");
                case "GroupId":
                    return getGroupId();
                case "get_GroupId":
                    return new DynamicMethod(this, "get_GroupId");
                case "isEmpty":
                    return emptyFlag;
                case "FirstCell":
                    return getFirstCell();
            }
        }
        return super.getObjectProperty(name, fromCached, fromCache, useEmptyMethod);
    }

    @Override
    public Object setObjectProperty(String name, Object value, boolean useSetMethod) {
        if (name != null) {
            switch (name) {
                case "LowerRow":
                    lowerRow = (TableRow) value;
                    return value;
                case "IsEmpty":
                    empty = Converter.toBoolean((Boolean) value);
                    return value;
                case "IsImage":
                    isImage = Converter.toBoolean((Boolean) value);
                    return value;
                case "IsStartANewTable":
                    startsNewTable = Converter.toBoolean((Boolean) value);
                    return value;
                case "minFragmentHeight":
                    minFragmentHeight = Converter.toInt(value);
                    return value;
                case "IsPartOfParagraph":
                    isPartOfParagraph = Converter.toBoolean((Boolean) value);
                    return value;
                case "ParentContainer":
                    parentContainer = (Table) value;
                    return value;
                case "cells":
                    // Replaces the cell list reference itself, so later cell operations use the
                    // supplied list.
                    cells = (ObjectList) value;
                    return value;
                case "FinalIndex":
                    finalIndex = Converter.toInt(value);
                    return value;
                case "HasImage":
                    hasImage = Converter.toBoolean((Boolean) value);
                    return value;
                case "groupId":
                    groupId = Converter.toInt(value);
                    return value;
                case "BottomCell":
                    bottomCell = (TableCell) value;
                    return value;
                case "TopCell":
                    topCell = (TableCell) value;
                    return value;
                case "MarginTop":
                    marginTop = Converter.toDouble(value);
                    return value;
                case "ParentLayout":
                    parentLayout = (TableDocument) value;
                    return value;
                case "MaxLineCount":
                    maxLineCount = Converter.toInt(value);
                    return value;
                case "UpperRow":
                    upperRow = (TableRow) value;
                    return value;
                case "GroupId":
                    setGroupId(Converter.toInt(value));
                    return value;
                case "isEmpty":
                    emptyFlag = Converter.toBoolean((Boolean) value);
                    return value;
            }
        }
        return super.setObjectProperty(name, value, useSetMethod);
    }

    @Override
    public double getDoubleProperty(String name, boolean fromCached, boolean fromCache) {
          if (name != null) {
           switch (name) {
            case "minFragmentHeight": return minFragmentHeight;
            case "AbsoluteHeight": return getAbsoluteHeight();
            case "FinalIndex": return finalIndex;
            case "groupId": return groupId;
            case "MarginTop": return marginTop;
            case "MaxLineCount": return maxLineCount;
            case "GroupId": return getGroupId();
           }
          }
          return super.getDoubleProperty(name, fromCached, fromCache);
    }

    @Override
    public Object invokeMethod(String name, Object[] args) {
        switch (name) { 
            case "tryInsertCell": return tryInsertCell((TableRow) args[0], (TableCell) args[1]);
            case "toString": return describe(args.length > 0 ? args[0] : null);
            case "get_FirstCell": return getFirstCell();
            case "getRightBorder": return getRightBorder();
            case "isSupperOrSubScript": return isSupperOrSubScript((SortKey) args[0]);
            case "isLeftCellIsBulletMark": return hasEmptyLeftNeighbor((TableCell) args[0]);
            case "get_HasRightBorder": 
            case "get_HasLeftBorder": return Converter.invokeByName((Object) this, name, args);
            case "addCell": return addIntersectedYFragment((TableCell) args[0]);
            case "mergeCells": mergeCells((TableRow) args[0]); return null;
            case "mergeFragmentsTo": mergeFragmentsTo((TableRow) args[0]); return null;
            case "set_IsEmpty": setEmptyFlag(Converter.toBoolean((Boolean) args[0])); return null;
            case "get_IsEmpty": return isEmpty();
            case "get_IsFirst": return isFirst();
            case "mergeNormalizedRowTo": mergeNormalizedRowTo((TableRow) args[0], Converter.toInt(args[1]), (FileFormat) args[2]); return null;
            case "updateRowSize": updateRowSize((SortKey) args[0]); return null;
            case "get_IsLast": return isLast();
            case "toShortString": return toShortString();
            case "tryMergeCells": return tryMergeCells((TableRow) args[0], (TableCell) args[1]);
            case "isCellExists": return hasCellAt(Converter.toInt(args[0]));
            case "updateAppearence": updateAppearence((TableRow) args[0]); return null;
            case "getCellCountWithSameDistanceBeetween": return getCellCountWithSameDistanceBeetween(Converter.toInt(args[0]));
            case "get_FirstFragment": return getFirstFragment();
            case "mergeTo": mergeTo((TableRow) args[0], Converter.toBoolean((Boolean) args[1])); return null;
            case "insertCell": insertCell(Converter.toInt(args[0]), (TableCell) args[1]); return null;
            case "get_LastCell": return getLastCell();
            case "get_Cells": return getCells();
            case "getFirstNotEmptyCell": return getFirstNotEmptyCell();
            case "getLeftBorder": return getLeftBorder();
            case "get_LastFragment": return getLastFragment();
            case "addCellToRow": addCellToRow((TableRow) args[0], (TableCell) args[1]); return null;
            case "addBlankCell": return addBlankCell((Column) args[0], Converter.toInt(args[1]));
            case "get_AbsoluteHeight": return getAbsoluteHeight();
            // Exposes isIntersectByY under the name "detectTopAndBottomCells", the same name
            // getObjectProperty uses for its method handle.
            case "detectTopAndBottomCells": isIntersectByY((TableCell) args[0]); return null;
            case "get_NotEmptyColumnsCount": return getNotEmptyColumnsCount();
            case "set_GroupId": return setGroupId(Converter.toInt(args[0]));
            case "get_GroupId": return getGroupId();
        }
        return super.invokeMethod(name, args);
    }

    @Override
    public void collectPropertyNames(ObjectList<String> names) {
        names.add("minFragmentHeight");
        names.add("BottomCell");
        names.add("TopCell");
        names.add("isEmpty");
        names.add("groupId");
        names.add("cells");
        names.add("IsStartANewTable");
        names.add("AbsoluteHeight");
        names.add("GroupId");
        names.add("HasImage");
        names.add("IsImage");
        names.add("FinalIndex");
        names.add("LowerRow");
        names.add("UpperRow");
        names.add("LastFragment");
        names.add("FirstFragment");
        names.add("LastCell");
        names.add("FirstCell");
        names.add("IsLast");
        names.add("IsFirst");
        names.add("MaxLineCount");
        names.add("MarginTop");
        names.add("ParentContainer");
        names.add("ParentLayout");
        names.add("IsEmpty");
        names.add("IsPartOfParagraph");
        names.add("Cells");
        super.collectPropertyNames(names);
    }
}
