package com.aspose.python.barcode.internal.detect4;

import com.aspose.python.barcode.internal.codecs.SizeProvider;
import com.aspose.python.barcode.internal.drawing.Point;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SymbolSpec implements SizeProvider {
    private Point size = new Point();
    private int angle;
    public int level;

    public SymbolSpec(int labelWidth, int labelHeight, int angle) {
        setAngle(angle);
        setSize(new Point(labelWidth, labelHeight));
    }

    public SymbolSpec(int labelWidth, int labelHeight, int angle, int level) {
        this(labelWidth, labelHeight, angle);
        this.level = level;
    }

    @Override
    public Point getSize() {
        // Returns a copy, so callers cannot change this spec's size through the result.
        return size.copy();
    }

    public void setSize(Point value) {
        // Stores a copy, so later changes to the caller's point do not reach this spec.
        size = value.copy();
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int value) {
        angle = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses size and angle only; level is ignored.
        SymbolSpec other = NumberUtil.safeCast(obj, SymbolSpec.class);
        return other != null
                && (this.getSize().getX() == other.getSize().getX()
                && this.getSize().getY() == other.getSize().getY()
                && this.getAngle() == other.getAngle());
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so specs differing only in level share a hash.
        return ((-1107005441 * -1521134295 + getSize().getX()) * -1521134295 +
                getSize().getY()) * -1521134295 +
                Integer.hashCode(getAngle());
    }
}
