/*
 * Fixed bundle of what one fill needs: the canvas and its Graphics2D, the base and user
 * transforms, the brush, the clip and fill shapes, and a shape mapper. The fields are final, but
 * the objects they refer to can still change, as a strategy does when it sets and then restores
 * the brush transform.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Graphics2D;
import java.awt.Shape;

public class RenderContext2 {
	public RenderContext2(final GraphicsCanvas context, final Matrix baseTransform, final BaseBrush paint,
			final Matrix transform, final Shape clipShape, final Shape fillShape, final ShapeMapper mapper) {
		this.context = context;
		// The Graphics2D is captured once, so every strategy draws through the canvas graphics as
		// it was at construction.
		this.graphics = context.getGraphics2();
		this.baseTransform = baseTransform;
		this.paint = paint;
		this.transform = transform;
		this.clipShape = clipShape;
		this.fillShape = fillShape;
		this.mapper = mapper;
	}

	public final GraphicsCanvas context;
	public final Graphics2D graphics;
	public final Matrix baseTransform;
	public final BaseBrush paint;
	public final Matrix transform;
	public final Shape clipShape;
	public final Shape fillShape;
	public final ShapeMapper mapper;
}
