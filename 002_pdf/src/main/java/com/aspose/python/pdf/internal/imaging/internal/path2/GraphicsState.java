package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;

/**
 * A saved state of a graphics context: world transform, clip, alpha, render hint, interpolation,
 * text, composite, stroke and antialias modes. Made with a transform, it also enters that
 * transform: the context's transform becomes the saved one multiplied by it (a container).
 * Saved states of one context are chained through next state, newest first.
 */
public final class GraphicsState {
    private final Matrix2 transform;
    private final PathList clip;
    private final float alpha;
    private final int renderHint;
    private final int interpolation;
    private final int textMode;
    private final int compositeMode;
    private final int strokeJoin;
    private final int strokeCap;
    private final int antialiasMode;
    private final boolean limitScale;
    private GraphicsState nextState;

    /**
     * Saves the context's state; a non-identity containerTransform is then prepended to the
     * context's transform.
     */
    public GraphicsState(GraphicsContext context, Matrix2 containerTransform, boolean limitScale) {
        this.transform = context.getTransform2().copy();
        PathList c = context.getClip2();
        this.clip = c == null ? null : c.getRegion();
        this.alpha = context.getAlpha();
        this.renderHint = context.getRenderHint();
        this.interpolation = context.getInterpolation();
        this.textMode = context.getTextMode();
        this.compositeMode = context.getCompositeMode();
        this.strokeJoin = context.getStrokeJoin();
        this.strokeCap = context.getStrokeCap();
        this.antialiasMode = context.getAntialiasMode();
        this.limitScale = limitScale;
        if (containerTransform != null && !containerTransform.isIdentity()) {
            Matrix2 entered = transform.copy();
            entered.multiply(containerTransform, 0);
            context.setTransform2(entered);
        }
    }

    /**
     * True for the state of a container (made by createGradient or getComposite).
     */
    public boolean isLimitScale() {
        return limitScale;
    }

    public GraphicsState getNextState() {
        return nextState;
    }

    public void setNextState(GraphicsState value) {
        nextState = value;
    }

    /**
     * Puts the saved state into the context (the same or another one).
     */
    public void applyTo(GraphicsContext context) {
        context.setTransform2(transform.copy());
        if (clip != null)
            context.setClip2(clip.getRegion());
        context.setAlpha(alpha);
        context.setRenderHint(renderHint);
        context.setInterpolation(interpolation);
        context.setTextMode(textMode);
        context.setCompositeMode(compositeMode);
        context.setStrokeJoin(strokeJoin);
        context.setStrokeCap(strokeCap);
        context.setAntialiasMode(antialiasMode);
    }

    public void apply(GraphicsContext context) {
        applyTo(context);
    }

    public void restoreTo(GraphicsContext context) {
        applyTo(context);
    }
}
