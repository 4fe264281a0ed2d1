/*
 * Bundles two Regions, start and end, with a transform Matrix, a page unit and a page scale, often
 * read from a Graphics2 through getTransform, getPageUnit and getPageScale. toAffineTransform
 * folds the unit and scale into the matrix's AffineTransform through RenderUtils.applyUnitScale,
 * and copy, equals and hashCode treat all five fields as the value of the state.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

import java.awt.geom.AffineTransform;

final class TransformState {
    /**
     * The fields are package-private, so other classes in this package can read or replace them
     * without going through set.
     */
    Region start;
    Region end;

    Matrix transform;
    int mode;
    float scale;

    public TransformState(Graphics2 graphics2) {
        // Starts with two freshly constructed Regions and takes everything else from the surface.
        this(new Region(), new Region(), graphics2);
    }

    public TransformState(Region start, Region end, Graphics2 graphics2) {
        // The unit and scale are read once as primitives, so later page changes on the surface do
        // not reach this object unless set is called.
        this(start, end, graphics2.getTransform(), graphics2.getPageUnit(), graphics2.getPageScale());
    }

    public TransformState(Region start, Region end, Matrix transform, int mode, float scale) {
        this.start = start;
        this.end = end;
        set(transform, mode, scale);
    }

    /**
     * Replaces all three values together; the Regions change only through the constructors or
     * direct field access.
     */
    public void set(Matrix transform, int mode, float scale) {
        this.transform = transform;
        this.mode = mode;
        this.scale = scale;
    }

    public Region getEnd() {
        return end;
    }

    public AffineTransform toAffineTransform() {
        // A null transform throws NullPointerException here.
        return RenderUtils.applyUnitScale(transform.getTransform(), mode, scale);
    }

    /**
     * Gets the transform matrix.
     *
     * @return the transform
     */
    public Matrix getTransform() {
        return transform;
    }

    /**
     * Gets the page unit.
     *
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Gets the page scale.
     *
     * @return the scale
     */
    public float getScale() {
        return scale;
    }

    public Region getStart() {
        return start;
    }

    public TransformState copy() {
        // Copies the regions and the matrix.
        return new TransformState(start.deepClone(), end.deepClone(), transform.copy(), mode, scale);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((start == null) ? 0 : start.hashCode());
        // floatToIntBits is used both here and in equals, so 0.0f and -0.0f count as different
        // scales while NaN equals NaN, and the two methods agree on scale.
        result = prime * result + Float.floatToIntBits(scale);
        result = prime * result + mode;
        result = prime * result + ((transform == null) ? 0 : transform.hashCode());
        result = prime * result + ((end == null) ? 0 : end.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof TransformState))
            return false;
        TransformState other = (TransformState) obj;
        // Regions are compared with Region.sameRegion, but hashCode uses Region.hashCode.
        // The two must agree for hash-based collections to keep the equals/hashCode contract.
        if (start == null) {
            // A null region or transform matches only another null; a non-null one is compared
            // with Region.areEqual or Matrix.equals.
            if (other.start != null)
                return false;
        } else if (!Region.areEqual(start, other.start))
            return false;
        if (Float.floatToIntBits(scale) != Float.floatToIntBits(other.scale))
            return false;
        if (mode != other.mode)
            return false;
        if (transform == null) {
            if (other.transform != null)
                return false;
        } else if (!transform.equals(other.transform))
            return false;
        if (end == null) {
            if (other.end != null)
                return false;
        } else if (!Region.areEqual(end, other.end))
            return false;
        return true;
    }

}
