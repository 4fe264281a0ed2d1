package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.graphics.ShapeContext;

/**
 * The clipping path of a graphics state (RenderState.getClip()) in device space: each clip (W, W*)
 * narrows it to its intersection with a path; saveState keeps a copy, which restoreState brings back.
 */
public interface ClipContext {
    /** Narrows the clip to its intersection with the path (placed in device space, with its fill rule). */
    void intersect(ShapeContext path);

    ClipContext copy();
}
