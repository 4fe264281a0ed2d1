/*
 * draw turns the region into an area through EffectBatch, then into a vector path, and passes that
 * with the converted brush to the graphics context.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.processing.EffectBatch;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The inside of a region, painted with a brush.
 */
public class FillRegionEffect extends BrushEffect {
    /**
     * Unset until setRegion, and kept by reference; it is converted again on every draw.
     */
    private Region region;

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region value) {
        region = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        context.drawTextShape(toBrush(getBrush()), VectorPath.fromShape(EffectBatch.toArea(region)));
    }
}
