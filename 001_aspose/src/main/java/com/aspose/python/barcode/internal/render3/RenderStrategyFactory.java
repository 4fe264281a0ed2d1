/*
 * Picks a fill strategy by testing the brush and the canvas in a fixed order, and the first match
 * wins. A SolidBrush or a GradientBrush is therefore chosen before antialiasing is even checked.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.LinearGradientBrush;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Rectangle;

public class RenderStrategyFactory {
	public static RenderStrategy select(final RenderContext2 ctx) {
		final GraphicsCanvas canvas = ctx.context;
		final BaseBrush paint = ctx.paint;
		if (paint instanceof SolidBrush) {
			return new SolidPaintRenderer();
		}
		if (paint instanceof GradientBrush) {
			return new BarcodeRenderer();
		}
		// Any other brush on an antialiased canvas is filled directly, before the texture and
		// linear gradient checks run.
		if (canvas.isAntialiased()) {
			return new SolidRenderStrategy();
		}
		if (paint instanceof TextureBrush && ((TextureBrush) paint).getWrapMode() == 4) {
			return new MaskedRenderer();
		}
		if (paint instanceof LinearGradientBrush) {
			// Large fills are painted directly instead of through an offscreen layer.
			final Rectangle rc = ctx.fillShape.getBounds();
			// Example: 1024 by 1024 is exactly 1048576, which is not greater, so it keeps the
			// layered default; 1025 by 1024 is filled directly.
			if (rc.getWidth() * rc.getHeight() > 1048576.0) {
				return new SolidRenderStrategy();
			}
		}
		return new DefaultRenderStrategy();
	}

	private static final int MAX_AREA = 1048576;
}
