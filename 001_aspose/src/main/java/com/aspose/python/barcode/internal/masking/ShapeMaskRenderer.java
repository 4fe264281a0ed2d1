/*
 * Renders a shape by building two offscreen bitmaps, both sized to the canvas shape's bounds. The
 * mask has the shape filled with a fixed solid color. The clip layer has the brush filled over the
 * shape's enlarged bounding rectangle. A subclass then merges the two in composite, so the brush
 * shows only where the mask has coverage. Before drawing, each bitmap gets a GraphicsState built
 * from the canvas, so the shape is placed as the canvas would place it.
 */
package com.aspose.python.barcode.internal.masking;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

abstract class ShapeMaskRenderer extends Renderer {
	protected ShapeMaskRenderer(final GraphicsCanvas context, final BaseBrush target) {
		super(context, target);
	}

	@Override
	public void render(final Shape shape) {
		final RasterBitmap mask = this.createMask(shape);
		final RasterBitmap clipLayer = this.createClipLayer(shape);
		this.composite(mask, clipLayer);
	}

	// Combines the shape mask with the brush-filled layer onto the canvas.
	protected abstract void composite(final RasterBitmap mask, final RasterBitmap clipLayer);

	/**
	 * The size comes from the canvas shape, not from the shape being rendered, so the mask and the
	 * clip layer always have equal dimensions and composite can match their pixels one to one.
	 */
	protected final RasterBitmap createBuffer() {
		final java.awt.Rectangle bounds = this.context.getShape().getBounds();
		return new RasterBitmap(bounds.width, bounds.height, 2498570);
	}

	protected RasterBitmap createMask(final Shape shape) {
		final RasterBitmap buffer = this.createBuffer();
		final Graphics2 graphics = Graphics2.fromImage(buffer);
		final GraphicsState state = new GraphicsState(this.context, null, false);
		state.applyTo(graphics);
		// Only coverage matters in the mask, not the brush, so a fixed SolidBrush is used whatever
		// the target brush is.
		graphics.fillPath(new com.aspose.python.barcode.internal.graphics.SolidBrush(Color2.fromArgb(-16777216)), GraphicsPath.fromObject((Object) shape));
		graphics.dispose();
		return buffer;
	}

	private RasterBitmap createClipLayer(final Shape shape) {
		final RasterBitmap buffer = this.createBuffer();
		final Graphics2 graphics = Graphics2.fromImage(buffer);
		final GraphicsState state = new GraphicsState(this.context, null, false);
		state.applyTo(graphics);
		// The whole enlarged bounding rectangle is filled, not the shape itself, so the brush
		// covers every pixel the mask might mark and the mask alone decides the outline.
		graphics.fillRectangle(this.target, this.toFloatRect(shape));
		graphics.dispose();
		return buffer;
	}

	/**
	 * Takes the shape's float bounds and grows them through RectF.expand with 1 on each axis, so
	 * the brush fill reaches edge pixels that the mask covers at fractional coordinates.
	 */
	protected RectF toFloatRect(final Shape shape) {
		final Rectangle2D bounds = shape.getBounds2D();
		final RectF rc = new RectF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
				(float) bounds.getHeight());
		rc.expand(1.0f, 1.0f);
		return rc;
	}
}
