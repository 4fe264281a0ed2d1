/*
 * Element that holds a float weight array and a Vertex array as separate references.
 */
package com.aspose.python.barcode.internal.rendering2;

public class PathData extends BaseElement {
    /**
     * Nothing checks that the weights and the points have matching lengths.
     */
    private float[] weights;
    private Vertex[] points;

    public final float[] getWeights() {
        return this.weights;
    }

    public final void setWeights(float[] value) {
        this.weights = value;
    }

    public final Vertex[] getPoints() {
        return this.points;
    }

    public final void setPoints(Vertex[] value) {
        this.points = value;
    }
}
