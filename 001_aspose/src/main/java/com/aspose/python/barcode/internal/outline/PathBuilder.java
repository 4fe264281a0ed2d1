package com.aspose.python.barcode.internal.outline;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * Accumulates path segments into a {@link GeneralPath}.
 * Used as a geometry sink in the pipeline,
 * and exposes the built shape via {@link #getShape()}.
 */
public class PathBuilder implements PathConsumer {
    /** The geometry being accumulated. */
    private GeneralPath path = new GeneralPath();

    /**
     * Segments pass straight to GeneralPath, which throws IllegalPathStateException for a line or
     * curve that arrives before any moveTo.
     */
    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo2(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        path.quadTo(cx, cy, x, y);
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        path.curveTo(cx1, cy1, cx2, cy2, x, y);
    }

    @Override
    public void close() {
        // GeneralPath.closePath throws on an empty path, so a close that arrives before any moveTo
        // is dropped.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {
    }

    /**
     * Returns the accumulated path.
     */
    public Shape getShape() {
        // The live path is returned, not a snapshot; segments added later also show up in it.
        return path;
    }
}
