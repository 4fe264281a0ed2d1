package com.aspose.python.pdf.internal.canvas;

import com.aspose.python.pdf.internal.drawing2.ClipRegion;

/**
 * Collects a node's clip path (a path node visited with accept) as the region the canvas renderer
 * clips to.
 */
public class ClipCollector extends BoundsCalculator {
    /** The region of the clip path visited, with its fill rule. */
    public ClipRegion getClipRegion() {
        return new ClipRegion(getPath());
    }
}
