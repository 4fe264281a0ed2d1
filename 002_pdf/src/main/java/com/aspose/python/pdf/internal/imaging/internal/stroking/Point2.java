package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class Point2 extends CloneableBase {
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(final int nX, final int nY) {
        this.x = nX;
        this.y = nY;
    }

    public int getX() {
        return this.x;
    }

    public void setX(final int nX) {
        this.x = nX;
    }

    public int getY() {
        return this.y;
    }

    public void setY(final int nY) {
        this.y = nY;
    }

    public void copyTo(final Point2 target) {
        target.x = this.x;
        target.y = this.y;
    }

    public Point2 copy() {
        final Point2 result = new Point2();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsCoordinates(final Point2 obj) {
        return obj.x == this.x && obj.y == this.y;
    }

    @Override
    public boolean equals(final Object obj) {
        // With assertions enabled a null argument fails here; without them it returns false below.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Point2)) {
            return false;
        }
        return this.equalsCoordinates((Point2) obj);
    }

    public static boolean areEqual(final Point2 pt1, final Point2 pt2) {
        // pt1 must not be null.
        return pt1.equals(pt2);
    }

    @Override
    public int hashCode() {
        // (1, 2) hashes to 31 + 2 = 33; equal points always hash alike.
        return 31 * this.x + this.y;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(final Object target) {
        this.copyTo((Point2)target);
    }
}
