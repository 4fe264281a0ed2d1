/*
 * Fills a shape painted by a TextureBrush by combining two masks. One is the default strategy's
 * shape mask. The other is an opaque quad covering the texture bitmap's rectangle mapped through
 * the paint transform. Drawing the shape mask over the quad with DstIn keeps quad pixels only
 * where the mask has coverage, so the final alpha is the product of both alphas. context.paint
 * must be a TextureBrush.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.TextureBrush;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * This is a renderer to fill a shape. It uses a default approach to mask the shape into a bitmap, then it multiplies them (merging alpha channels).
 */
public class MaskedRenderer extends DefaultRenderStrategy {

    @Override
    protected RasterBitmap renderShapeMask(RenderContext2 context, IntRect bounds) {
        // The base class produces the anti-aliased coverage of the fill shape itself.
        RasterBitmap shapeMask = super.renderShapeMask(context, bounds);

        RasterBitmap result = renderPaintedShape(context, bounds);
        Graphics2 g = Graphics2.fromImage(result);
        try {
            // DstIn scales destination alpha by source alpha; for example, 50% mask coverage over
            // an opaque quad pixel leaves 50% alpha.
            g.getGraphics2().setComposite(AlphaComposite.DstIn);
            g.getGraphics2().drawImage(shapeMask.getBufferedImage(), 0, 0, null);
        } finally {
            g.dispose();
        }

        return result;
    }

    private RasterBitmap renderPaintedShape(RenderContext2 context, IntRect bounds) {
        RasterBitmap paintImage = createBuffer(bounds);
        Graphics2 g = Graphics2.fromImage(paintImage);
        try {
            // The hints are cloned so that forcing antialiasing below affects only this copy.
            RenderingHints hints = (RenderingHints) context.graphics.getRenderingHints().clone();
            g.getGraphics2().setRenderingHints(hints);
            g.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.getGraphics2().setPaint(new Color(0xFF000000));

            // A rectangle of the bitmap's size in texture space, mapped through the paint
            // transform, is the area the texture actually covers.
            IntSize size = ((TextureBrush) context.paint).getBitmapInfo();
            Rectangle2D rect2d = new Rectangle2D.Double(0, 0, size.getWidth(), size.getHeight());
            Shape tr = GeometryUtils.transform(context.paint.getTransform(), rect2d);
            g.getGraphics2().fill(tr);
        } finally {
            g.dispose();
        }
        return paintImage;
    }
}
