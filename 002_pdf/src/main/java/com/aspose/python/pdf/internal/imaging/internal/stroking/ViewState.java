/*
 * Holds a view snapshot made of a source PathList, a target PathList, a Matrix2 viewport, an int
 * resolution and a float zoom. The GraphicsContext constructor fills the three scalar settings
 * from the context's getTransform2, getRenderHint and getAlpha, so resolution and zoom actually
 * hold the render hint and the alpha. getTransform combines them into an AffineTransform through
 * ColorUtils. copy duplicates each part through its own copy method, and equals and hashCode cover
 * all five fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.utils.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.geom.AffineTransform;

final class ViewState {
    /**
     * Fields are package-visible, so other classes in this package can change them directly,
     * bypassing setParameters.
     */
    float zoom;
    int resolution;
    Matrix2 viewport;
    PathList sourcePoint;
    PathList targetPoint;

    public ViewState(GraphicsContext gc) {
        // Each instance made this way gets its own two new PathList objects.
        this(new PathList(), new PathList(), gc);
    }

    public ViewState(PathList source, PathList target, GraphicsContext gc) {
        this(source, target, gc.getTransform2(), gc.getRenderHint(), gc.getAlpha());
    }

    /**
     * The parameter names differ from the fields: renderableSize is stored as resolution and
     * glyphOrientation as zoom.
     */
    public ViewState(PathList source, PathList target, Matrix2 matrix, int renderableSize, float glyphOrientation) {
        this.sourcePoint = source;
        this.targetPoint = target;
        setParameters(matrix, renderableSize, glyphOrientation);
    }

    /**
     * Replaces all three settings together; the matrix is stored by reference.
     */
    public void setParameters(Matrix2 newViewport, int newResolution, float newZoom) {
        this.viewport = newViewport;
        this.resolution = newResolution;
        this.zoom = newZoom;
    }

    public PathList getTargetPoint() {
        return this.targetPoint;
    }

    public AffineTransform getTransform() {
        // Built anew on each call from the current fields, so a later setParameters shows up in
        // the next result.
        return ColorUtils.toAffineTransform(this.viewport.toAffine(), this.resolution, this.zoom);
    }

    public Matrix2 getViewport() {
        return this.viewport;
    }

    public int getResolution() {
        return this.resolution;
    }

    public float getZoom() {
        return this.zoom;
    }

    public PathList getSourcePoint() {
        return this.sourcePoint;
    }

    public ViewState copy() {
        // Both PathLists and the viewport go through their own copy methods rather than being
        // shared; a null in any of them throws NullPointerException.
        return new ViewState(this.sourcePoint.copy(), this.targetPoint.copy(), this.viewport.copy(), this.resolution, this.zoom);
    }

    @Override
    public int hashCode() {
        // A 31-based hash over sourcePoint, zoom bits, resolution, viewport and targetPoint in
        // that order, with 0 for null parts; it must stay in step with equals.
        int result = (31 * 1) + (this.sourcePoint == null ? 0 : this.sourcePoint.hashCode());
        return (31 * ((31 * ((31 * ((31 * result) + Float.floatToIntBits(this.zoom))) + this.resolution)) + (this.viewport == null ? 0 : this.viewport.hashCode()))) + (this.targetPoint == null ? 0 : this.targetPoint.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ViewState)) {
            return false;
        }
        ViewState other = (ViewState) obj;
        // Paths are compared with PathList.areEqual, while the viewport uses Matrix2.equals.
        if (this.sourcePoint == null) {
            if (other.sourcePoint != null) {
                return false;
            }
        } else if (!PathList.areEqual(this.sourcePoint, other.sourcePoint)) {
            return false;
        }
        // Comparing raw float bits makes NaN equal NaN and 0.0f differ from -0.0f, the same way
        // the hash treats them.
        if (Float.floatToIntBits(this.zoom) != Float.floatToIntBits(other.zoom)) {
            return false;
        }
        if (this.resolution != other.resolution) {
            return false;
        }
        if (this.viewport == null) {
            if (other.viewport != null) {
                return false;
            }
        } else if (!this.viewport.equals(other.viewport)) {
            return false;
        }
        if (this.targetPoint == null) {
            if (other.targetPoint != null) {
                return false;
            }
            return true;
        } else if (!PathList.areEqual(this.targetPoint, other.targetPoint)) {
            return false;
        } else {
            return true;
        }
    }
}
