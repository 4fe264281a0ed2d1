/*
 * Shading subtype that stores mesh parameters: two counts, index bounds and a step, a tolerance, a
 * float range, two PointF values held in fixed instances, and a ShadingHolder. The fields are
 * independent; no setter derives or checks another field.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class MeshShading extends ShadingBase {
    private int xCount;

    public final int getXCount() {
        return xCount;
    }

    public final void setXCount(int value) {
        xCount = value;
    }

    private int yCount;

    public final int getYCount() {
        return yCount;
    }

    public final void setYCount(int value) {
        yCount = value;
    }

    private float tolerance;

    public final float getTolerance() {
        return tolerance;
    }

    public final void setTolerance(float value) {
        tolerance = value;
    }

    /**
     * startIndex, endIndex and stepSize are stored apart, with no check that start lies before end
     * or that the step is non-zero.
     */
    private int startIndex;

    public final int getStartIndex() {
        return startIndex;
    }

    public final void setStartIndex(int value) {
        startIndex = value;
    }

    private int endIndex;

    public final int getEndIndex() {
        return endIndex;
    }

    public final void setEndIndex(int value) {
        endIndex = value;
    }

    private int stepSize;

    public final int getStepSize() {
        return stepSize;
    }

    public final void setStepSize(int value) {
        stepSize = value;
    }

    /**
     * minValue and maxValue are not ordered or clamped against each other.
     */
    private float minValue;

    public final float getMinValue() {
        return minValue;
    }

    public final void setMinValue(float value) {
        minValue = value;
    }

    private float maxValue;

    public final float getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(float value) {
        maxValue = value;
    }

    /**
     * Final and allocated up front, like endMatrix; the setter runs CloneTo from the argument into
     * this object, so getStartMatrix keeps returning the same instance.
     */
    private final PointF startMatrix = new PointF();

    public final PointF getStartMatrix() {
        return startMatrix;
    }

    public final void setStartMatrix(PointF value) {
        // A null argument throws NullPointerException.
        value.CloneTo(startMatrix);
    }

    private final PointF endMatrix = new PointF();

    public final PointF getEndMatrix() {
        return endMatrix;
    }

    public final void setEndMatrix(PointF value) {
        value.CloneTo(endMatrix);
    }

    /**
     * ShadingHolder leads on to a ShadingWrapper and a PatchHolder, each reaching a Patch.
     */
    private ShadingHolder holder;

    public final ShadingHolder getHolder() {
        return holder;
    }

    public final void setHolder(ShadingHolder value) {
        holder = value;
    }
}
