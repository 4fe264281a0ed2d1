package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.l3f.OverprintEntry;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.paint.ColorValue;

/**
 * The graphics state of a page renderer (BaseRenderer.getGraphicsState()): the current transformation matrix,
 * colours, constant alphas, blend mode, line style, the clipping path and the soft mask in force. saveState keeps a copy
 * (the q operator), restoreState brings it back (Q).
 */
public class RenderState {
    private TransformMatrix matrix;
    private ColorValue fillColor;
    private ColorValue strokeColor;
    private ContentItem fillColorSpace;
    private ContentItem strokeColorSpace;
    private float fillAlpha = 1.0F;
    private float strokeAlpha = 1.0F;
    private int blendMode;
    private float lineWidth = 1.0F;
    private float[] dashArray;
    private int lineCap;
    private int lineJoin;
    private float miterLimit = 10.0F;
    private GroupState clipping;
    private ClipContext clip;
    private OverprintEntry strokeOverprint;
    private OverprintEntry fillOverprint;

    public RenderState(TransformMatrix matrix) {
        this.matrix = matrix;
    }

    /** A copy of other; the matrix, the dash array and the clip are copied, the colours shared (they are immutable). */
    public RenderState(RenderState other) {
        this.matrix = other.matrix.toMatrix();
        this.fillColor = other.fillColor;
        this.strokeColor = other.strokeColor;
        this.fillColorSpace = other.fillColorSpace;
        this.strokeColorSpace = other.strokeColorSpace;
        this.fillAlpha = other.fillAlpha;
        this.strokeAlpha = other.strokeAlpha;
        this.blendMode = other.blendMode;
        this.lineWidth = other.lineWidth;
        this.dashArray = other.dashArray == null ? null : other.dashArray.clone();
        this.lineCap = other.lineCap;
        this.lineJoin = other.lineJoin;
        this.miterLimit = other.miterLimit;
        this.clipping = other.clipping;
        this.clip = other.clip == null ? null : other.clip.copy();
        this.strokeOverprint = other.strokeOverprint;
        this.fillOverprint = other.fillOverprint;
    }

    /** The current transformation matrix, user space to device space. */
    public TransformMatrix getMatrix() {
        return matrix;
    }

    /** The current transformation matrix, as the converters name it. */
    public TransformMatrix getTransform() {
        return matrix;
    }

    public ColorValue getFillColor() {
        return fillColor;
    }

    public void setFillColor(ColorValue value) {
        fillColor = value;
    }

    public ColorValue getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(ColorValue value) {
        strokeColor = value;
    }

    /** The colour space sc and scn read their components in (cs): a family name or a colour space array; null for DeviceGray. */
    public ContentItem getFillColorSpace() {
        return fillColorSpace;
    }

    public void setFillColorSpace(ContentItem value) {
        fillColorSpace = value;
    }

    /** The colour space SC and SCN read their components in (CS); null for DeviceGray. */
    public ContentItem getStrokeColorSpace() {
        return strokeColorSpace;
    }

    public void setStrokeColorSpace(ContentItem value) {
        strokeColorSpace = value;
    }

    /** The constant fill alpha (ca). */
    public float getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(float value) {
        fillAlpha = value;
    }

    /** The constant stroke alpha (CA). */
    public float getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(float value) {
        strokeAlpha = value;
    }

    /** The opacity fills are painted with. */
    public float getFillOpacity() {
        return fillAlpha;
    }

    /** The opacity strokes are painted with. */
    public float getStrokeOpacity() {
        return strokeAlpha;
    }

    /** The blend mode (graphics.BlendMode; 0 Normal). */
    public int getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(int value) {
        blendMode = value;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float value) {
        lineWidth = value;
    }

    /** The dash lengths followed by the dash phase as the last entry, or null for a solid line. */
    public float[] getDashArray() {
        return dashArray;
    }

    public void setDashArray(float[] value) {
        dashArray = value;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        lineCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    /** The soft mask group in force (set when a mask ends), or null. */
    /** The clipping path in force; null for a renderer that clips otherwise (the APS renderer's groups). */
    public ClipContext getClip() {
        return clip;
    }

    public void setClip(ClipContext value) {
        clip = value;
    }

    public GroupState getClipping() {
        return clipping;
    }

    public void setClipping(GroupState value) {
        clipping = value;
    }

    /** The overprint entry strokes are composited with (drawing.GraphicsRenderer.getGroupType), or null. */
    public OverprintEntry getStrokeOverprint() {
        return strokeOverprint;
    }

    /** The overprint entry fills, text and images are composited with, or null. */
    public OverprintEntry getFillOverprint() {
        return fillOverprint;
    }

    /** Releases what the state holds of its own: its matrix (the raster renderer's wraps a GDI+ matrix). */
    public void disposeMatrix() {
        if (matrix instanceof Disposable) {
            ((Disposable) matrix).dispose();
        }
    }
}
