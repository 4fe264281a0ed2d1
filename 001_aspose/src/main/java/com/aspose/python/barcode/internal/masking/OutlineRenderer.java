/*
 * Strokes a shape's outline on the canvas graphics in the brush's color, using whatever stroke
 * that graphics already holds.
 */
package com.aspose.python.barcode.internal.masking;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Shape;

class OutlineRenderer extends Renderer {
	protected OutlineRenderer(final GraphicsCanvas context, final BaseBrush target) {
		super(context, target);
	}

	@Override
	public void render(final Shape shape) {
		// The cast requires a SolidBrush; any other brush type throws ClassCastException here.
		this.graphics.setPaint(((SolidBrush) this.target).getColor().toAwt());
		this.graphics.draw(shape);
	}
}
