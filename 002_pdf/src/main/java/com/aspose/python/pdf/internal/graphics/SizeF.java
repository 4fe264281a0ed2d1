/*
 * Mutable float width and height pair with conversions to PointF and Size2, static arithmetic and
 * comparison helpers, and cloning through CloneableBase. The static helpers return new sizes,
 * while the setters and copyTo write into existing ones. getEmpty clones a shared zero size so
 * that callers cannot change the shared instance.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Represents the width and height of a rectangular region.
 */
@MarkerAnnotation
public class SizeF extends CloneableBase<SizeF> {

    private static final SizeF empty = new SizeF();

    private float width;
    private float height;

    public SizeF() {
    }

    public SizeF(SizeF size) {
        this.width = size.width;
        this.height = size.height;
    }

    /**
     * Maps the point's x to width and its y to height.
     */
    public SizeF(PointF pt) {
        this.width = pt.getX();
        this.height = pt.getY();
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static SizeF getEmpty() {
        return SizeF.empty.Clone();
    }

    /**
     * Overwrites an existing target instead of allocating a new size, as Clone does.
     */
    public void copyTo(SizeF target) {
        target.width = this.width;
        target.height = this.height;
    }

    /**
     * Uses float ==, so -0.0f counts as zero and NaN never does.
     */
    public boolean isEmpty() {
        return this.width == 0 && this.height == 0;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public static SizeF op_Addition(SizeF sz1, SizeF sz2) {
        return SizeF.add(sz1, sz2);
    }

    public static SizeF op_Subtraction(SizeF sz1, SizeF sz2) {
        return SizeF.subtract(sz1, sz2);
    }

    /**
     * Compares with float ==, so a size holding NaN is unequal even to itself here. equals, by
     * contrast, returns true for the same reference through its identity check.
     */
    public static boolean op_Equality(SizeF sz1, SizeF sz2) {
        return sz1.width == sz2.width && sz1.height == sz2.height;
    }

    public static boolean op_Inequality(SizeF sz1, SizeF sz2) {
        return !SizeF.op_Equality(sz1, sz2);
    }

    public static PointF to_PointF(SizeF size) {
        return new PointF(size.width, size.height);
    }

    public static SizeF add(SizeF sz1, SizeF sz2) {
        return new SizeF(sz1.width + sz2.width, sz1.height + sz2.height);
    }

    public static SizeF subtract(SizeF sz1, SizeF sz2) {
        return new SizeF(sz1.width - sz2.width, sz1.height - sz2.height);
    }

    public PointF toPointF() {
        return SizeF.to_PointF(this);
    }

    public Size2 toSize() {
        return Size2.truncate(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SizeF)) {
            return false;
        }

        final SizeF other = (SizeF) obj;
        // Besides matching dimensions, this requires ObjectHelper.getType of both objects to match
        // by equalsType, a check that Point2.equals does not make.
        return (other.width == this.width) && (other.height == this.height) && ObjectHelper.getType(other).equalsType(ObjectHelper.getType(this));
    }

    @Override
    public int hashCode() {
        // Truncates each dimension to int before the XOR. For example, (2.9, 1.2) and (2.1, 1.8)
        // both hash to 2 ^ 1 = 3. Equal sizes still always get equal hashes.
        return ((int) this.width) ^ ((int) this.height);
    }

    @Override
    public String toString() {
        // Builds the text {Width=w, Height=h}, with each number formatted by FloatChecks.format
        // using the invariant culture.
        return StringHelper.concat(new String[]{"{Width=", FloatChecks.format(this.width, Culture.getInvariant()), ", Height=",
                FloatChecks.format(this.height, Culture.getInvariant()), "}"});
    }

    @Override
    public void CloneTo(SizeF clone) {

        clone.width = this.width;
        clone.height = this.height;
    }

    @Override
    public SizeF Clone() {
        SizeF clone = new SizeF();
        CloneTo(clone);
        return clone;

    }

    public SizeF copy() {
        return Clone();
    }

    /**
     * Two nulls or the same reference give true, and a null first argument otherwise gives false.
     * A null second argument reaches equals, which returns false.
     */
    public static boolean isEquals(SizeF value1, SizeF value2) {
        if (value1 == value2) {
            return true;
        }

        if (value1 == null) {
            return false;
        }

        return value1.equals(value2);
    }
}
