/*
 * Completes a shape-mask render with Java2D alpha compositing: the brush layer keeps only the
 * pixels the mask covers, and is then drawn at (0,0) onto the canvas graphics.
 */
package com.aspose.python.barcode.internal.masking;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

class ImageMaskRenderer extends ShapeMaskRenderer {
	protected ImageMaskRenderer(final GraphicsCanvas context, final BaseBrush target) {
		super(context, target);
	}

	@Override
	protected void composite(final RasterBitmap mask, final RasterBitmap clipLayer) {
		final Graphics2D g = clipLayer.getBufferedImage().createGraphics();
		// DstIn scales each layer pixel by the mask's alpha, so layer pixels outside the filled
		// shape become transparent.
		g.setComposite(AlphaComposite.DstIn);
		g.drawImage(mask.getBufferedImage(), 0, 0, null);
		g.dispose();
		this.context.getGraphics2().drawImage(clipLayer.getBufferedImage(), 0, 0, null);
	}
}
