package com.aspose.python.pdf.internal.imaging.internal.p666;

import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

import java.awt.AlphaComposite;

/**
 * The compositing state of a graphics context (Graphics2DGraphics), which names it stroke cap and stroke join: the
 * compositing mode (0 source over, 1 source copy), applied to the Java 2D composite, and the
 * compositing quality (0 default, 1 high speed, 2 high quality, 3 gamma corrected, 4 assume
 * linear), whose rendering hint the context sets itself.
 */
public final class HintsController
{
    private final GraphicsContext context;
    private int compositingMode;
    private int compositingQuality;

    public HintsController(GraphicsContext context)
    {
        this.context = context;
    }

    public int getStrokeCap()
    {
        return compositingMode;
    }

    /**
     * Source copy (1) replaces the destination pixels, alpha included; any other mode blends over
     * them.
     */
    public void setStrokeCap(int mode)
    {
        compositingMode = mode;
        context.getGraphics2D().setComposite(mode == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
    }

    public int getStrokeJoin()
    {
        return compositingQuality;
    }

    public void setStrokeJoin(int quality)
    {
        compositingQuality = quality;
    }
}
