package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.renderer.ClipContext;

/**
 * The clipping path of drawing.GraphicsRenderer (render mode 0) as a GDI+ region in device space;
 * a new one does not clip (the infinite region).
 */
public class RegionClip implements ClipContext {
    private final ClipRegion region;

    public RegionClip() {
        this(new ClipRegion());
    }

    private RegionClip(ClipRegion region) {
        this.region = region;
    }

    /** The region the page's graphics are clipped to. */
    public ClipRegion getRegion() {
        return region;
    }

    @Override
    public void intersect(ShapeContext path) {
        region.intersect(new ClipRegion(((PathShape) path).getPath()));
    }

    @Override
    public ClipContext copy() {
        return new RegionClip(region.copy());
    }
}
