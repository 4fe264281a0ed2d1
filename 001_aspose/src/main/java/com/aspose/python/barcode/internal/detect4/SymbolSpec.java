/*
 * Value object holding a size point, an angle and a public level. The size passes through
 * IntPoint.copy on both set and get. equals and hashCode compare size X, size Y and angle only.
 * getLocation returns the size, so spatial lookups place specs by size.
 */
package com.aspose.python.barcode.internal.detect4;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SymbolSpec implements Locatable {
    private IntPoint size = new IntPoint();
    private int angle;
    /**
     * Not used by equals or hashCode, so specs differing only in level count as equal.
     */
    public int level;

    public SymbolSpec(int labelWidth, int labelHeight, int angle) {
        setAngle(angle);
        setSize(new IntPoint(labelWidth, labelHeight));
    }

    public SymbolSpec(int labelWidth, int labelHeight, int angle, int level) {
        this(labelWidth, labelHeight, angle);
        this.level = level;
    }

    public IntPoint getSize() {
        return size.copy();
    }

    public void setSize(IntPoint value) {
        size = value.copy();
    }

    /**
     * Specs are located by their size, so that a point index groups specs of similar size.
     */
    @Override
    public IntPoint getLocation() {
        return getSize();
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int value) {
        angle = value;
    }

    @Override
    public boolean equals(Object obj) {
        // The null check rejects any object that safeCast does not turn into a SymbolSpec.
        SymbolSpec other = NumberUtil.safeCast(obj, SymbolSpec.class);
        return other != null
                && (this.getSize().getX() == other.getSize().getX()
                && this.getSize().getY() == other.getSize().getY()
                && this.getAngle() == other.getAngle());
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal specs hash alike. Integer
        // overflow simply wraps.
        return ((-1107005441 * -1521134295 + getSize().getX()) * -1521134295 +
                getSize().getY()) * -1521134295 +
                Integer.hashCode(getAngle());
    }
}
