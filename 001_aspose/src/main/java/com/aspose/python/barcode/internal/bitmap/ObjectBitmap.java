/*
 * Holds a width-by-height grid of IntRect cells in a public row-major array, with cell (x, y) at
 * index y * width + x. set stores what value.copy() returns, while get returns the stored object
 * itself. The constructors fill every cell with a new IntRect, with copies of IntRect.empty, with
 * copies of a given fill, or with copies of another bitmap's cells.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class ObjectBitmap{
    /**
     * Must hold width * height entries; width and height are public and not final, so they have to
     * stay in step with this array.
     */
    public IntRect[] cells;

    /**
     * Width of bitmap
     */
    public int width;
    /**
     * Height of bitmap
     */
    public int height;

    public final IntRect get(int x, int y){
        return cells[y * this.width + x];
    }

    public final void set(int x, int y, IntRect value){
        cells[y * this.width + x] = value.copy();
    }

    public ObjectBitmap(int width, int height, boolean empty) {
        this.width = width;
        this.height = height;


        this.cells = new IntRect[this.width * this.height];

        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = new IntRect();
        }

        // When empty is true, the default rectangles made just above are replaced, cell by cell,
        // with IntRect.empty.copy(); when it is false, each cell keeps its new IntRect().
        if(empty == true)
        {
            for (int i = 0; i < this.cells.length; i++){
                this.cells[i] = IntRect.empty.copy();
            }
        }
    }

    public ObjectBitmap(int width, int height, IntRect fill) {
        this.width = width;
        this.height = height;


        this.cells = new IntRect[this.width * this.height];

        // Each cell gets its own copy() call, not the fill object itself.
        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = fill.copy();
    }



    public ObjectBitmap(ObjectBitmap other) {
        this.width = other.width;
        this.height = other.height;

        this.cells = new IntRect[this.width * this.height];

        // Each cell is copied on its own, so the two bitmaps do not share cell objects.
        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = other.cells[i].copy();
    }


}
