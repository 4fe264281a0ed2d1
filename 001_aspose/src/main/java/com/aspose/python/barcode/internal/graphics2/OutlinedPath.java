package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;

/**
 * A custom line cap: the outline drawn at a line end, given as a path to fill and a path to
 * stroke, with the cap it is based on (mode), its inset from the line end (width), the width
 * scale relative to the pen (miterLimit), and the join and caps of the stroked outline.
 */
public class OutlinedPath implements DeepCloneable, CloseableIterator {
    GraphicsPath fillPath;
    GraphicsPath strokePath;
    int mode;
    float width;
    float miterLimit;
    int join;
    int startCap;
    int endCap;

    protected OutlinedPath() {
        reset();
    }

    public OutlinedPath(GraphicsPath fillPath, GraphicsPath strokePath) {
        reset();
        this.fillPath = fillPath == null ? null : (GraphicsPath) fillPath.deepClone();
        this.strokePath = strokePath == null ? null : (GraphicsPath) strokePath.deepClone();
    }

    /**
     * Back to a flat cap with no inset, width scale 1, miter joins and flat outline caps.
     */
    void reset() {
        mode = 0;
        width = 0.0f;
        miterLimit = 1.0f;
        join = 0;
        startCap = 0;
        endCap = 0;
    }

    /**
     * Copies the cap settings and clones of both paths from source to target.
     */
    static void copyState(OutlinedPath source, OutlinedPath target) {
        target.fillPath = source.fillPath == null ? null : (GraphicsPath) source.fillPath.deepClone();
        target.strokePath = source.strokePath == null ? null : (GraphicsPath) source.strokePath.deepClone();
        target.mode = source.mode;
        target.width = source.width;
        target.miterLimit = source.miterLimit;
        target.join = source.join;
        target.startCap = source.startCap;
        target.endCap = source.endCap;
    }

    public GraphicsPath getFillPath() {
        return fillPath;
    }

    public GraphicsPath getStrokePath() {
        return strokePath;
    }

    public boolean hasStrokePath() {
        return strokePath != null;
    }

    /**
     * True for a cap that draws nothing: it has neither a path to fill nor a path to stroke.
     */
    public boolean isNone() {
        return fillPath == null && strokePath == null;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int value) {
        join = value;
    }

    /**
     * Sets the caps at the start and the end of the stroked outline.
     */
    public void setPosition(int start, int end) {
        startCap = start;
        endCap = end;
    }

    /**
     * Writes the start and end caps of the stroked outline into the first element of each array.
     */
    public void getPosition(int[] start, int[] end) {
        start[0] = startCap;
        end[0] = endCap;
    }

    public Object deepClone() {
        OutlinedPath clone = new OutlinedPath();
        copyState(this, clone);
        return clone;
    }

    public void dispose() {
    }
}
