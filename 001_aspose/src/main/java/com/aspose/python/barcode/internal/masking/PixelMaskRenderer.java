/*
 * Completes a shape-mask render by copying pixels one at a time from the brush layer to the
 * canvas, wherever the mask pixel's ARGB value is not zero.
 */
package com.aspose.python.barcode.internal.masking;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Rectangle;

class PixelMaskRenderer extends ShapeMaskRenderer {
	protected PixelMaskRenderer(final GraphicsCanvas context, final BaseBrush target) {
		super(context, target);
	}

	@Override
	protected void composite(final RasterBitmap mask, final RasterBitmap clipLayer) {
		// The loop spans the canvas shape's bounds width and height, starting at pixel (0,0) of
		// the mask, the layer and the canvas alike.
		final Rectangle bounds = this.context.getShape().getBounds();
		final int width = (int) bounds.getWidth();
		final int height = (int) bounds.getHeight();
		// Copy the brush layer only where the mask has a non-empty pixel.
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				if (mask.getPixel(x, y).getArgb() != 0) {
					this.context.setPixel(x, y, clipLayer.getPixel(x, y));
				}
			}
		}
	}
}
