package com.aspose.python.barcode.internal.compositing;

import com.aspose.python.barcode.internal.graphics.Graphics2;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * The compositing mode and quality of a canvas. Mode 0 blends drawn pixels over the target
 * (AlphaComposite.SrcOver), mode 1 copies them over it (AlphaComposite.Src); the mode is put on the
 * canvas's Graphics2D when set. The quality is only kept here: the canvas maps it to rendering hints.
 */
public final class CompositingSettings {
    private final Graphics2 canvas;
    private int compositingMode;
    private int compositingQuality;

    public CompositingSettings(Graphics2 canvas, int compositingMode, int compositingQuality) {
        this.canvas = canvas;
        this.compositingQuality = compositingQuality;
        setCompositingMode(compositingMode);
    }

    public int getCompositingMode() {
        return compositingMode;
    }

    public void setCompositingMode(int mode) {
        compositingMode = mode;
        Graphics2D graphics = canvas.getGraphics2();
        if (graphics != null) {
            graphics.setComposite(mode == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
        }
    }

    public int getCompositingQuality() {
        return compositingQuality;
    }

    public void setCompositingQuality(int quality) {
        compositingQuality = quality;
    }
}
