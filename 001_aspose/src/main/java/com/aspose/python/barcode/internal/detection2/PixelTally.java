/*
 * Accumulates counts of bright and dark pixels and the sums of their coordinates.
 */
package com.aspose.python.barcode.internal.detection2;

public class PixelTally {
    public int lowCount;
    public int highCount;
    public int sumX;
    public int sumY;
    private int left;
    private int top;

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * Values are read unsigned: above 128 counts as high and 0 to 128 as low, so byte -1 (255) is
     * high while 128 stays low. Both branches add the coordinates.
     */
    public void accumulate(byte value, int x, int y) {
        this.sumX += x;
        this.sumY += y;
        if ((value & 255) > 128) {
            this.highCount++;
        } else {
            this.lowCount++;
        }
    }
}
