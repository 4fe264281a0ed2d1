/*
 * Describes how a stroke is drawn: a fixed width, a colour, an optional pattern, and a dash style
 * that starts as SOLID and can be changed later. getDashArray turns the current style into a dash
 * array by looking it up in a shared static table.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.graphics.Color2;

class StrokeStyle implements Shape2 {
	private final float width;
	private final Color2 brush;
	private Margins pattern;
	private LineDashStyle style;

	/**
	 * The table is keyed by dash style, and SOLID and any other style not added here have no
	 * entry; DASH_DOT, for example, maps to {3, 1, 1, 1}.
	 */
	private static final HashDictionary<LineDashStyle, float[]> DASH_PATTERNS = new HashDictionary<LineDashStyle, float[]>();
	static {
		DASH_PATTERNS.add(LineDashStyle.DASH, new float[] { 3.0F, 1.0F });
		DASH_PATTERNS.add(LineDashStyle.DOT, new float[] { 1.0F, 1.0F });
		DASH_PATTERNS.add(LineDashStyle.DASH_DOT, new float[] { 3.0F, 1.0F, 1.0F, 1.0F });
		DASH_PATTERNS.add(LineDashStyle.DASH_DOT_DOT, new float[] { 3.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F });
	}

	@Override
	public Color2 getHandle() {
		return brush;
	}

	public Margins getPattern() {
		return pattern;
	}

	@Override
	public float getLineWidth() {
		return width;
	}

	@Override
	public LineDashStyle getStyle() {
		return style;
	}

	@Override
	public void setStyle(LineDashStyle value) {
		style = value;
	}

	public StrokeStyle(Color2 color, float lineWidth) {
		brush = color.copy();
		width = lineWidth;
		style = LineDashStyle.SOLID;
	}

	/**
	 * The colour comes from Color2.getDefault(), and only this constructor sets the pattern; the
	 * other constructor leaves it null.
	 */
	public StrokeStyle(Margins bitmapPattern, float lineWidth) {
		brush = Color2.getDefault().copy();
		pattern = bitmapPattern;
		width = lineWidth;
		style = LineDashStyle.SOLID;
	}

	// Returns null for styles without a dash pattern.
	public float[] getDashArray() {
		// A one-element array acts as the out parameter of tryGetValue and starts at null.
		float[][] pattern = { null };
		DASH_PATTERNS.tryGetValue(style, pattern);
		return pattern[0];
	}

	/**
	 * close does nothing, so calling it more than once has no effect.
	 */
	@Override
	public void close() {
	}
}
