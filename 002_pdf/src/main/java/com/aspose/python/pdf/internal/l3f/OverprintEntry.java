package com.aspose.python.pdf.internal.l3f;

/**
 * An overprint entry of the graphics state (GraphicsRenderer's name for it: overprintElement;
 * renderer.RenderState: getFillOverprint() for fills, images and text, getStrokeOverprint() for strokes; drawing.CompositingGroup for a group).
 * drawing.GraphicsRenderer reads its kind: KnockoutOverprint, or an OverprintWithKind whose getKind() is KnockoutOverprint, composites as kind 1
 * (knockout: it replaces what is below), any other as 0.
 */
public interface OverprintEntry {
}
