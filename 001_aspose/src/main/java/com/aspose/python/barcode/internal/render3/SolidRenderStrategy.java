/*
 * Fills the shape straight onto the canvas graphics, with the brush as its Paint and no offscreen
 * layer.
 */
package com.aspose.python.barcode.internal.render3;

class SolidRenderStrategy implements RenderStrategy {
	@Override
	public void render(final RenderContext2 ctx) {
		ctx.graphics.setPaint(ctx.paint);
		ctx.graphics.fill(ctx.fillShape);
	}
}
