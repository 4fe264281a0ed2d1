/*
 * Scales a source image onto the whole target by drawing it through the target's Graphics2D with
 * bicubic interpolation and quality rendering hints.
 */
package com.aspose.python.barcode.internal.scaling;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Resamples a whole image onto another of a different size, with bicubic interpolation.
 */
public class ImageScaler {
    public void scale(BufferedImage source, BufferedImage target) {
        Graphics2D g = target.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            // Width and height are stretched separately to the target's bounds, so the aspect
            // ratio is not kept.
            g.drawImage(source, 0, 0, target.getWidth(), target.getHeight(), null);
        } finally {
            // Runs even when drawing throws, so the graphics context is always released.
            g.dispose();
        }
    }
}
