/*
 * Holds a width-by-height grid of FloatPoint cells in a public row-major array, so cell (x, y)
 * sits at index y * width + x. set stores what value.copy() returns rather than the caller's
 * object, while get returns the stored object itself. Each constructor puts its own object in
 * every cell: a new FloatPoint, a copy of the fill value, or a copy of the matching cell of
 * another bitmap.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class ElementBitmap{
    /**
     * The array and the public width and height must agree; changing width without rebuilding
     * cells shifts every y * width + x lookup.
     */
    public FloatPoint[] cells;

    /**
     * Width of bitmap
     */
    public int width;
    /**
     * Height of bitmap
     */
    public int height;

    public final FloatPoint get(int x, int y){
        return cells[y * this.width + x];
    }

    public final void set(int x, int y, FloatPoint value){
        cells[y * this.width + x] = value.copy();
    }

    public ElementBitmap(int width, int height) {
        this.width = width;
        this.height = height;


        this.cells = new FloatPoint[this.width * this.height];

        for (int i = 0; i < this.cells.length; i++) {
            // A new object per cell, so the cells do not all point to one FloatPoint.
            this.cells[i] = new FloatPoint();
        }
    }

    public ElementBitmap(int width, int height, FloatPoint fill) {
        this.width = width;
        this.height = height;


        this.cells = new FloatPoint[this.width * this.height];

        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = fill.copy();
    }



    public ElementBitmap(ElementBitmap other) {
        this.width = other.width;
        this.height = other.height;

        this.cells = new FloatPoint[this.width * this.height];

        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = other.cells[i].copy();
    }


}
