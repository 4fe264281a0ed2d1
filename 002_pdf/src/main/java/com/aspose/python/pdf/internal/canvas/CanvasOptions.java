package com.aspose.python.pdf.internal.canvas;

/**
 * What a CanvasRenderer does beyond drawing the nodes: fill the page rectangle first, draw images
 * with the flip-tiled wrap mode that smooths their edges, and skip clips that cover the whole page.
 * A new instance (the renderer's default) has all three off.
 */
public class CanvasOptions {
    private boolean drawPageBounds;
    private boolean smoothing;
    private boolean clipTestEnabled;

    public boolean isDrawPageBounds() {
        return drawPageBounds;
    }

    public boolean isSmoothing() {
        return smoothing;
    }

    public boolean isClipTestEnabled() {
        return clipTestEnabled;
    }
}
