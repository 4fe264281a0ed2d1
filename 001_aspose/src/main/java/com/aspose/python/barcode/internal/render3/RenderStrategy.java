/*
 * One way of filling a RenderContext2's fill shape onto its canvas.
 */
package com.aspose.python.barcode.internal.render3;

public interface RenderStrategy {
	void render(final RenderContext2 ctx);
}
