/*
 * Fills a shape with a brush through an offscreen layer. A mask bitmap gets the fill shape in
 * opaque black, and a second bitmap gets the paint over the shape's enlarged bounds. DstIn
 * compositing then cuts the paint down to the mask, and the result is drawn onto the canvas
 * graphics. A BarcodePaint is layered over the whole canvas shape bounds at the origin. Any other
 * brush first has its transform, the base transform and the fill shape shifted so that the layer
 * starts at the shape's padded bounds. The brush transform is always restored afterwards.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

class DefaultRenderStrategy implements RenderStrategy {
	@Override
	public final void render(final RenderContext2 ctx) {
		if (ctx.paint instanceof BarcodePaint) {
			this.renderDirect(ctx);
		} else {
			this.renderWithClip(ctx);
		}
	}

	/**
	 * Layers over the canvas shape's bounds and draws at (0,0), with no shift of the paint or the
	 * shape.
	 */
	private void renderDirect(final RenderContext2 ctx) {
		this.compositeLayer(ctx, this.getBoundingRect(ctx), 0, 0);
	}

	private void renderWithClip(final RenderContext2 ctx) {
		final BaseBrush paint = ctx.paint;
		final Matrix origin = paint.getTransform();
		try {
			final IntRect bounds = this.getPaddedBounds(ctx);
			// A negative padded origin clamps to 0, so a shape reaching left of or above the
			// origin is not shifted. For example, a padded x of -3 gives offset 0, and an x of 12
			// gives 12.
			final int offset = Math.max(0, bounds.getX());
			final int yOffset = Math.max(0, bounds.getY());
			// Shift paint and shapes so the layer starts at the shape's padded bounds.
			final Matrix translate = new Matrix();
			translate.translate(-offset, -yOffset);
			final Matrix transform = origin.copy();
			// The paint transform and the base transform get the same translation as the fill
			// shape, so the paint stays aligned with the shifted shape inside the layer.
			transform.multiply(translate, 1);
			paint.setTransform2(transform);
			final Matrix base = ctx.baseTransform.copy();
			base.multiply(translate, 1);
			final Shape translatedClipShape = GeometryUtils.transformShape(translate, ctx.fillShape);
			// Only the base transform and the fill shape are shifted; the user transform, the clip
			// shape and the mapper pass through unchanged.
			final RenderContext2 newContext = new RenderContext2(ctx.context, base, paint, ctx.transform, ctx.clipShape,
					translatedClipShape, ctx.mapper);
			// The layer size is the overlap of the canvas bounds and the padded shape bounds. An
			// empty overlap draws nothing, and the finally block still restores the brush
			// transform.
			final IntRect clipped = IntRect.intersect(this.getBoundingRect(newContext), bounds);
			if (clipped.getWidth() <= 0 || clipped.getHeight() <= 0) {
				return;
			}
			this.compositeLayer(newContext, clipped, offset, yOffset);
		} finally {
			// Restoring in finally leaves the shared brush's transform as it was for later users,
			// even if drawing throws.
			paint.setTransform2(origin);
		}
	}

	/**
	 * Mask and layer are both created at rc's size, so DstIn lines their pixels up at (0,0). The
	 * merged layer is then drawn at dx,dy, which puts back the offset that was removed from the
	 * shape.
	 */
	private void compositeLayer(final RenderContext2 ctx, final IntRect rc, final int dx, final int dy) {
		final RasterBitmap mask = this.renderShapeMask(ctx, rc);
		final RasterBitmap layer = this.renderPaintedShape(ctx, rc);
		final Graphics2 graph = Graphics2.fromImage(layer);
		try {
			graph.getGraphics2().setComposite(AlphaComposite.DstIn);
			graph.getGraphics2().drawImage(mask.getBufferedImage(), 0, 0, null);
		} finally {
			graph.dispose();
		}
		ctx.graphics.drawImage(layer.getBufferedImage(), dx, dy, null);
	}

	protected RasterBitmap renderShapeMask(final RenderContext2 ctx, final IntRect rc) {
		final RasterBitmap mask = this.createBuffer(rc);
		final Graphics2 graphics = Graphics2.fromImage(mask);
		try {
			// Copying the canvas rendering hints makes the mask's edge antialiasing match a direct
			// fill on the canvas.
			final RenderingHints hints = ctx.graphics.getRenderingHints();
			graphics.getGraphics2().setRenderingHints(hints);
			graphics.getGraphics2().setPaint(new Color(0, 0, 0, 255));
			graphics.getGraphics2().fill(ctx.fillShape);
		} finally {
			graphics.dispose();
		}
		return mask;
	}

	private RasterBitmap renderPaintedShape(final RenderContext2 ctx, final IntRect rc) {
		final RasterBitmap buffer = this.createBuffer(rc);
		final Graphics2 graphics = Graphics2.fromImage(buffer);
		try {
			final RenderingHints hints = ctx.graphics.getRenderingHints();
			graphics.getGraphics2().setRenderingHints(hints);
			graphics.getGraphics2().setPaint(ctx.paint);
			// The enlarged bounding rectangle is filled instead of the shape, so the mask alone
			// defines the visible outline.
			graphics.getGraphics2().fill(this.normalizeBounds(ctx.fillShape));
		} finally {
			graphics.dispose();
		}
		return buffer;
	}

	protected final RasterBitmap createBuffer(final IntRect rc) {
		return new RasterBitmap(rc.getWidth(), rc.getHeight(), 2498570);
	}

	protected final IntRect getBoundingRect(final RenderContext2 ctx) {
		// Uses the canvas's shape, not the fill shape, so this rectangle does not move when the
		// fill shape is translated.
		return IntRect.fromAwt(new Rectangle(ctx.context.getShape().getBounds()));
	}

	/**
	 * Grows the fill bounds by half a pixel on each side, then rounds outward. Example: x from
	 * 10.2 to 20.7 gives x = floor(9.7) = 9 and maxX = ceil(21.2) = 22, so the width is 13.
	 */
	protected final IntRect getPaddedBounds(final RenderContext2 ctx) {
		final Rectangle2D bounds = ctx.fillShape.getBounds2D();
		final int x = (int) Math.floor(bounds.getX() - 0.5);
		final int y = (int) Math.floor(bounds.getY() - 0.5);
		final int maxX = (int) Math.ceil(bounds.getMaxX() + 0.5);
		final int maxY = (int) Math.ceil(bounds.getMaxY() + 0.5);
		return new IntRect(x, y, maxX - x, maxY - y);
	}

	/**
	 * Grows the fill shape's bounds through RectF.expand with 1 on each axis and returns them as a
	 * Rectangle2D for Graphics2D.fill.
	 */
	protected final Rectangle2D normalizeBounds(final Shape shape) {
		final Rectangle2D bounds = shape.getBounds2D();
		final RectF rc = new RectF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
				(float) bounds.getHeight());
		rc.expand(1.0f, 1.0f);
		return RectF.toRectangle2D(rc);
	}
}
