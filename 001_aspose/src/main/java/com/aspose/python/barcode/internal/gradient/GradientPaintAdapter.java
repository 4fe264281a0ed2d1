/*
 * Adapts a GradientSpec to AWT's Paint interface, so a Graphics2D can fill with it; each context
 * request builds a new GradientPaintContext from the device transform.
 */
package com.aspose.python.barcode.internal.gradient;

import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

class GradientPaintAdapter implements Paint {

    private final GradientSpec spec;

    GradientPaintAdapter(GradientSpec spec) {
        this.spec = spec;
    }

    @Override
    public PaintContext createContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform transform, RenderingHints hints) {
        // Only the transform is used; the color model, bounds and hints are ignored, and the
        // context picks its own color model from the spec's colors.
        return new GradientPaintContext(Matrix.fromTransform(transform), spec);
    }

    @Override
    public int getTransparency() {
        return Transparency.TRANSLUCENT;
    }
}
