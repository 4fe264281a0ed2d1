/*
 * Describes a V-shaped outline with its apex at the origin and arms reaching to (-baseWidth/2,
 * -height) and (baseWidth/2, -height). A closed shape rebuilds fillPath, optionally adding a lip
 * line before closing; an open shape rebuilds strokePath with just the two arms. Changing base
 * width, height or lip rebuilds the path and keeps the inherited width at height / baseWidth.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;

public class OutlineShape extends OutlinedPath implements DeepCloneable, CloseableIterator {

    private float baseWidth;
    private float height;
    private boolean closed;
    private float lip;

    /**
     * Copies the inherited state, then sets the shape fields through the setters, which rebuild
     * only when a value differs from the current field.
     */
    OutlineShape(OutlinedPath proto) {
        OutlinedPath.copyState(proto, this);
        if (proto instanceof OutlineShape) {
            OutlineShape shape = (OutlineShape) proto;
            setBaseWidth(shape.getBaseWidth());
            setHeight(shape.getHeight());
            setClosed(shape.isClosed());
            setLip(shape.getLip());
        }
    }

    public OutlineShape(float width, float height) {
        this(width, height, true);
    }

    /**
     * resetDefaults must run first; the ratio and the path are then derived from the new fields.
     */
    public OutlineShape(float width, float height, boolean closed) {
        resetDefaults();
        this.baseWidth = width;
        this.height = height;
        this.closed = closed;
        updateRatio();
        rebuildPath();
    }

    private void updateRatio() {
        // For example, height 3 and baseWidth 2 give 1.5. A baseWidth of 0 gives infinity under
        // float division, or NaN when height is also 0.
        this.width = height / baseWidth;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        if (value != height) {
            height = value;
            updateRatio();
            rebuildPath();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        // Only the flag changes; the path is rebuilt at the next change to base width, height or
        // lip.
        closed = value;
    }

    public float getLip() {
        return lip;
    }

    public void setLip(float value) {
        if (value != lip) {
            lip = value;
            rebuildPath();
        }
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(float value) {
        if (value != baseWidth) {
            baseWidth = value;
            updateRatio();
            rebuildPath();
        }
    }

    void resetDefaults() {
        reset();
        mode = 3;
        width = 1.0f;
        miterLimit = 1.0f;
        closed = true;
        lip = 0.0f;
        baseWidth = 0.0f;
        height = 0.0f;
    }

    @Override
    public Object deepClone() {
        // The constructor builds the path, copyState then overwrites the inherited state, and lip
        // is assigned directly without a rebuild.
        OutlineShape shape = new OutlineShape(baseWidth, height, closed);
        OutlinedPath.copyState(this, shape);
        shape.lip = lip;
        return shape;
    }

    private void rebuildPath() {
        if (closed) {
            fillPath = buildClosedPath();
        } else {
            strokePath = buildOpenPath();
        }
    }

    private GraphicsPath buildClosedPath() {
        // For example, baseWidth 4, height 3 and lip 1 trace (-2,-3), (0,0), (2,-3), (0,-2) and
        // then close; lip 0 closes the bare triangle.
        float hw = baseWidth * 0.5f;
        float h = height;
        float l = lip;
        GraphicsPath path = new GraphicsPath();
        path.addLine(-hw, -h, 0.0f, 0.0f);
        path.addLine(0.0f, 0.0f, hw, -h);
        if (l != 0.0f) {
            path.addLine(hw, -h, 0.0f, -h + l);
        }
        path.closeFigure();
        return path;
    }

    private GraphicsPath buildOpenPath() {
        float hw = baseWidth * 0.5f;
        float h = height;
        GraphicsPath path = new GraphicsPath();
        path.addLine(-hw, -h, 0.0f, 0.0f);
        path.addLine(0.0f, 0.0f, hw, -h);
        return path;
    }
}
