/*
 * Base for renderers that draw a shape onto a GraphicsCanvas with a brush. Subclasses implement
 * render. The outline painter strokes the shape in a solid color, while the masker fills it
 * through offscreen mask bitmaps.
 */
package com.aspose.python.barcode.internal.masking;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Graphics2D;
import java.awt.Shape;

public abstract class Renderer {
	public static Renderer createPainter(final GraphicsCanvas context, final BaseBrush target) {
		return new OutlineRenderer(context, target);
	}

	public static Renderer createMasker(final GraphicsCanvas context, final BaseBrush target) {
		return new ImageMaskRenderer(context, target);
	}

	protected Renderer(final GraphicsCanvas context, final BaseBrush target) {
		this.context = context;
		// The Graphics2D is read once, at construction, and subclasses draw through that same
		// object from then on.
		this.graphics = context.getGraphics2();
		this.target = target;
	}

	public abstract void render(final Shape shape);
	
	protected final GraphicsCanvas context;
	protected final Graphics2D graphics;
	protected final BaseBrush target;
}
