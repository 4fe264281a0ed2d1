package com.aspose.python.pdf.internal.imaging.internal.clipstate;

import com.aspose.python.pdf.internal.imaging.internal.clipping.PathSegment;

/**
 * The path segments collected between two snapshots of the page traversal, with the style that
 * was in force for them.
 */
public final class ClipPath {
    private final ClipState clipState;
    private final PathSegment[] segments;

    public ClipPath(ClipState clipState, PathSegment[] segments) {
        this.clipState = clipState;
        this.segments = segments;
    }

    public ClipState getClipState() {
        return clipState;
    }

    public PathSegment[] getSegments() {
        return segments;
    }
}
