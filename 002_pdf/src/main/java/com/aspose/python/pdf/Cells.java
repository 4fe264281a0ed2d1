package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

/**
 * Represents a collection of the cells in the row.
 */
public final class Cells implements Iterable<Cell> {

    private GenericList<Cell> cells = new GenericList<Cell>();

    /**
     * Adds a new unbounded cell to this row.
     */
    public Cell add() {
        // The new cell has the defaults set by Cell's constructor.
        Cell cell = new Cell();
        cells.addItem(cell);
        return cell;
    }

    /**
     * Adds a new cell with a specified text to this row.
     *
     * @param text String within Cell
     * @param ts   new Cell TextState
     */
    public Cell add(String text, TextState ts) {
        Cell cell = new Cell();
        TextFragment tf = new TextFragment(text);
        // Applies the changes from ts to the fragment's own text state, not to the cell's default
        // text state.
        tf.getTextState().applyChangesFrom(ts);
        cell.getParagraphs().add(tf);
        cells.addItem(cell);
        return cell;
    }

    /**
     * Adds a new cell with a specified text to this row.
     *
     * @param text The text string within cell.
     */
    public Cell add(String text) {
        Cell cell = new Cell();
        cell.getParagraphs().add(new TextFragment(text));
        cells.addItem(cell);

        return cell;
    }

    /**
     * Adds the given instance itself. The same cell can be added more than once.
     */
    public void add(Cell cell) {
        cells.addItem(cell);
    }

    /**
     * Removes range of cells from collection.
     *
     * @param index Begin index.
     * @param count Number of items need to remove.
     */
    public void removeRange(int index, int count) {
        cells.removeRange(index, count);
    }

    /**
     * Remove cell from Cells collection.
     *
     * @param cell
     */
    @Deprecated
    public void remove(Object cell) {
        // Throws ClassCastException when the argument is not a Cell.
        cells.removeItem((Cell) cell);
    }

    public void remove(Cell item) {
        cells.removeItem(item);
    }

    public void insert(int index, Cell item) {
        cells.insertItem(index, item);
    }

    @Override
    public Iterator<Cell> iterator() {
        return cells.iterator();
    }

    public int getCount() {
        return cells.size();
    }

    public Cell get_Item(int index) {
        return cells.get_Item(index);
    }

    public void set_Item(int index, Cell value) {
        cells.set_Item(index, value);
    }
}
