package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.Shape;

/**
 * A saved state of a {@link Graphics2}: its transform, clip, page unit and scale, and the
 * quality settings. Graphics2.newState takes one and restore puts it back; a container state
 * (isGraphical) also limits the device clip of the drawing done while it is open, and starts
 * with the container's own transform appended to the saved one.
 */
public final class PathData {
    private final Matrix2 transform;
    private final ClipRegion clip;
    private final int pageUnit;
    private final float pageScale;
    private final int compositingMode;
    private final int compositingQuality;
    private final int interpolationMode;
    private final int smoothingMode;
    private final int pixelOffsetMode;
    private final int textContrast;
    private final int textRenderingHint;
    private final Point2 renderingOrigin;
    /**
     * The device clip in force when a container was opened; null for a plain saved state.
     */
    private final Shape deviceClip;
    private PathData next;

    public PathData(Graphics2 graphics, Matrix2 matrix, boolean isGraphical) {
        transform = graphics.getFont();
        clip = graphics.getRegion();
        pageUnit = graphics.getLineJoin();
        pageScale = graphics.getFlatness();
        compositingMode = graphics.getCompositeMode();
        compositingQuality = graphics.getCompositeRuleValue();
        interpolationMode = graphics.getLineCap();
        smoothingMode = graphics.getTextAntiAlias();
        pixelOffsetMode = graphics.getDashPhase();
        textContrast = graphics.getInterpolation();
        textRenderingHint = graphics.getCompositeRule();
        renderingOrigin = graphics.getStroke2();
        deviceClip = isGraphical ? graphics.getGraphics2D().getClip() : null;
        if (matrix != null && !matrix.isIdentity()) {
            // Drawing inside the container is mapped by the container's transform first.
            graphics.transform(matrix);
        }
    }

    public PathData getNext() {
        return next;
    }

    public void setNext(PathData value) {
        next = value;
    }

    /**
     * Puts the saved settings back on the graphics the state was taken from.
     */
    public void restoreTo(Graphics2 graphics) {
        graphics.setTransform(transform);
        graphics.setClip(clip);
        graphics.setInterpolation(pageUnit);
        graphics.setStrokeWidth(pageScale);
        graphics.setCompositeRule(compositingMode);
        graphics.setMiterLimit(compositingQuality);
        graphics.setAntiAlias(interpolationMode);
        graphics.setTextAntiAlias(smoothingMode);
        graphics.setDashPhase(pixelOffsetMode);
        graphics.setLineCap(textContrast);
        graphics.setLineJoin(textRenderingHint);
        graphics.setStroke2(renderingOrigin);
    }

    /**
     * Gives another graphics the saved transform and clip, so that it draws as the source did.
     */
    public void attach(Graphics2 graphics) {
        graphics.setTransform(transform);
        graphics.setClip(clip);
    }

    /**
     * Resets the device clip of the graphics to the limit in force for this state: the clip a
     * container was opened with, else that of the state below, else no limit.
     */
    public void apply(Graphics2 graphics) {
        if (deviceClip != null) {
            graphics.getGraphics2D().setClip(deviceClip);
        } else if (next != null) {
            next.apply(graphics);
        } else {
            graphics.getGraphics2D().setClip(null);
        }
    }
}
