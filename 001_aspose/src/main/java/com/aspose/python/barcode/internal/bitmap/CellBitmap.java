/*
 * Keeps a row-major array of Cell references indexed y * width + x. getCell and setCell do not
 * check bounds, while getCellOrNull and trySetCell report outside points by null or false instead
 * of throwing.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class CellBitmap {
    public Cell[] cells;
    public int width;
    public int height;

    public Cell getCell(int x, int y) {
    return this.cells[y * this.width + x];
}

    public void setCell(int x, int y, Cell value) {
    this.cells[y * this.width + x] = value;
}

    public Cell getCellOrNull(int x, int y) {
    if (x >= 0 && this.width > x && y >= 0 && this.height > y) {
        return this.cells[y * this.width + x];
    } else {
        return null;
    }
}

    public boolean trySetCell(Cell value, int x, int y) {
    if (x >= 0 && this.width > x && y >= 0 && this.height > y) {
        this.cells[y * this.width + x] = value;
        return true;
    } else {
        return false;
    }
}

    /**
     * Every slot stays null until it is set.
     */
    public CellBitmap(int w, int h) {
    this.width = w;
    this.height = h;
    this.cells = new Cell[this.width * this.height];
}

    /**
     * Fills every slot with a new Cell at its own copy of the origin, whatever the value of the
     * flag.
     */
    public CellBitmap(int w, int h, boolean init) {
    this(w, h);
    for (int i = 0; i < this.cells.length; i++) {
        this.cells[i] = new Cell(IntPoint.origin.copy());
    }
}



    public CellBitmap(int w, int h, Cell init) {
    this(w, h);
    for (int i = 0; i < this.cells.length; i++) {
        this.cells[i] = new Cell(init);
    }
}

    /**
     * Each slot gets a new Cell through the Cell copy constructor, so flags are independent but
     * position and style objects stay shared with the source; a null slot in the source throws.
     */
    public CellBitmap(CellBitmap init) {
    this.width = init.width;
    this.height = init.height;
    this.cells = new Cell[this.width * this.height];
    for (int i = 0; i < this.cells.length; i++) {
        this.cells[i] = new Cell(init.cells[i]);
    }
}
}
