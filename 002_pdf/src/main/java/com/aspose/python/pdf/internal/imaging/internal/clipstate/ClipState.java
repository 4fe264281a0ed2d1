package com.aspose.python.pdf.internal.imaging.internal.clipstate;

/**
 * The drawing style in force for a run of collected paths: the outline paint and the fill. Either
 * may be null (no outline, no fill).
 */
public final class ClipState {
    private final Paint2 paint;
    private final Resources2 resources;

    public ClipState(Paint2 paint, Resources2 resources) {
        this.paint = paint;
        this.resources = resources;
    }

    public Paint2 getPaint() {
        return paint;
    }

    public Resources2 getResources() {
        return resources;
    }
}
