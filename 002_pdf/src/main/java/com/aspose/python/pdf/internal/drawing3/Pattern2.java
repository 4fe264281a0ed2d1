/*
 * Shading subtype holding an origin, two PointF values kept in fixed instances, a step, a repeat
 * flag, column and row counts, stride, angle and scale.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class Pattern2 extends ShadingBase {
    private float originX;

    public final float getOriginX() {
        return originX;
    }

    public final void setOriginX(float value) {
        originX = value;
    }

    private float originY;

    public final float getOriginY() {
        return originY;
    }

    public final void setOriginY(float value) {
        originY = value;
    }

    /**
     * Allocated once and never replaced; setMatrix runs CloneTo from the argument into it, so
     * references obtained from getMatrix stay tied to this pattern.
     */
    private final PointF rawMatrix = new PointF();

    public final PointF getMatrix() {
        return rawMatrix;
    }

    public final void setMatrix(PointF value) {
        // Passing null throws NullPointerException.
        value.CloneTo(rawMatrix);
    }

    private float step;

    public final float getStep() {
        return step;
    }

    public final void setStep(float value) {
        step = value;
    }

    /**
     * Plain flag, false by default until setRepeating runs.
     */
    private boolean repeating;

    public final boolean isRepeating() {
        return repeating;
    }

    public final void setRepeating(boolean value) {
        repeating = value;
    }

    /**
     * columns, rows and stride are independent ints; stride is not computed from columns.
     */
    private int columns;

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int value) {
        columns = value;
    }

    private int rows;

    public final int getRows() {
        return rows;
    }

    public final void setRows(int value) {
        rows = value;
    }

    private int stride;

    public final int getStride() {
        return stride;
    }

    public final void setStride(int value) {
        stride = value;
    }

    private float angle;

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float value) {
        angle = value;
    }

    private float scale;

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    /**
     * Set only through setInverseMatrix; setMatrix does not update it, so both must be set
     * explicitly.
     */
    private final PointF rawInverseMatrix = new PointF();

    public final PointF getInverseMatrix() {
        return rawInverseMatrix;
    }

    public final void setInverseMatrix(PointF value) {
        value.CloneTo(rawInverseMatrix);
    }
}
