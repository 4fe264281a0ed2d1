package com.aspose.python.barcode.internal.layout5;

import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;
import com.aspose.python.barcode.internal.metrics.TextMetrics;
import com.aspose.python.barcode.internal.rendering.FontUtils;
import com.aspose.python.barcode.internal.textlayout.GlyphPainter;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * GlyphLayout class contains the glyph of a character and provides metrics for
 * it.
 */
public class GlyphLayout extends LayoutElement {
	/**
	 * Initializes a new instance of the GlyphLayout class.
	 * 
	 * @param context    the TextLayout object containing all the layout elements,
	 *                   such as the GlyphLayout instance.
	 * @param glyph      the painter that draws and outlines the glyph.
	 * @param metrics    Provides access to font metrics for the characters in a
	 *                   string of text.
	 * @param offset     the offset of the glyph relative to the start of line
	 * @param height     the height of the glyph relative to the baseline
	 * @param startIndex defines the start index of a range of characters from the
	 *                   string.
	 * @param endIndex   defines the end index of a range of characters from the
	 *                   string.
	 */

	private final GlyphPainter glyph;
	private final TextMetrics metrics;

	private final float offset;
	private final float height;
	private final int startIndex;
	private final int endIndex;
	private final String text;

	/**
	 * Any negative value means "not yet computed". A negative measured width is therefore
	 * recomputed on every call.
	 */
	private float cachedWidth = -1.0f;

	private float cachedHeight = -1.0f;

	public GlyphLayout(final TextLayoutEngine context, final GlyphPainter glyph, final TextMetrics metrics,
			final float offset, final float height, final int startIndex, final int endIndex, final String text) {
		super(context);
		this.glyph = glyph;
		this.metrics = metrics;
		this.offset = offset;
		this.height = height;
		// When trailing spaces are not kept, endIndex shrinks by the number of characters trimmed.
		// For example, "ab  " at 4..8 becomes "ab" at 4..6. This assumes trimming removes
		// characters only from the end.
		if (!context.getFormat().preservesTrailingSpace()) {
			this.text = FontUtils.trimTrailing(text);
			this.startIndex = startIndex;
			this.endIndex = endIndex - (text.length() - this.text.length());
		} else {
			this.text = text;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}
	}

	protected String getText() {
		return text;
	}

	protected float getRunOffset() {
		return offset;
	}

	/**
	 * Returns the start index of the glyph.
	 * 
	 * @return the start index of the glyph.
	 */
	@Override
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * Returns the end index of the glyph.
	 * 
	 * @return the end index of the glyph.
	 */
	@Override
	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * @param minIndex The index of the first character.
	 * @param maxIndex The index of the last character.
	 * @return The width of the character range defined by the provided indexes.
	 */
	@Override
	public float measureRange(final int minIndex, final int maxIndex) {
		return metrics.advance(minIndex, maxIndex);
	}

	/**
	 * Gets the width of the glyph.
	 * 
	 * @return The width of the glyph.
	 */
	@Override
	public float getWidth() {
		if (cachedWidth < 0) {
			// Measured once over the element's own range and reused afterwards.
			cachedWidth = metrics.advance(startIndex, endIndex);
		}
		return cachedWidth;
	}

	/**
	 * Gets the advance reported by the glyph painter, computed once and cached.
	 * 
	 * @return The advance reported by the glyph painter.
	 */
	private float getBaselineOffset() {
		// The painter's advance, not the metric width, is used for horizontal alignment below.
		if (cachedHeight < 0)
			cachedHeight = glyph.getAdvance();
		return cachedHeight;
	}

	/**
	 * Gets the height of the glyph relative to its base line.
	 * 
	 * @return The height of the glyph relative to its base line.
	 */
	@Override
	public float getOffset() {
		return height;
	}

	/**
	 * Gets the leftmost coordinate of the glyph.
	 * 
	 * @return The leftmost coordinate of the glyph.
	 */
	@Override
	public float getX() {
		// An unbounded layout width is treated as 0 so that the alignment arithmetic stays finite.
		float r = context.getWidth();
		if (SingleUtil.isPositiveInfinity(r)) {
			r = 0;
		}
		// In rotated text, x comes from the vertical line metrics and alignment is not applied.
		if (context.getFormat().isRotated()) {
			if (context.getFormat().isRightToLeft()) {
				return r - getOffset() - getAscent();
			} else {
				if (context.getFormat().isSpacingSuppressed()) {
					return getOffset() + getDescent();
				}
				return getOffset() + getDescent() + spacingAfter();
			}
		}
		float result;
		// Alignment 1 centres on the painter's advance. Alignments 0 and 2 mirror each other
		// between left-to-right and right-to-left.
		switch (context.getFormat().getAlignment()) {
		case 0:
		default:
			if (context.getFormat().isRightToLeft()) {
				result = r - getBaselineOffset() - startOffset();
			} else {
				result = startOffset();
			}
			break;
		case 1:
			result = (r - getBaselineOffset()) / 2.0f;
			break;
		case 2:
			if (context.getFormat().isRightToLeft()) {
				result = endOffset();
			} else {
				result = r - getBaselineOffset() - startOffset();
			}
			break;
		}
		// The glyph's own offset along the line is added after alignment.
		return result + offset;
	}

	/**
	 * Gets the topmost coordinate of the glyph.
	 * 
	 * @return The topmost coordinate of the glyph.
	 */
	@Override
	public float getY() {
		// In rotated text, alignment works along the height; an unbounded height counts as 0.
		if (context.getFormat().isRotated()) {
			float b = context.getHeight();
			if (SingleUtil.isPositiveInfinity(b)) {
				b = 0.0f;
			}
			float result;
			switch (context.getFormat().getAlignment()) {
			case 0:
			default:
				result = startOffset();
				break;
			case 1:
				result = (b - getBaselineOffset()) / 2.0f;
				break;
			case 2:
				// Far alignment in rotated text also keeps endOffset clear of the bottom edge.
				result = b - getBaselineOffset() - endOffset();
				break;
			}
			// The offset is applied along y here because the rotated line runs vertically.
			return result + offset;
		} else {
			return getOffset() + getAscent();
		}
	}

	/**
	 * Draws the glyph to a graphics object according to the provided
	 * parameters.
	 * 
	 * @param gr A graphics object to draw the glyph on.
	 * @param x  The x-coordinate of the layout.
	 * @param y  The y-coordinate of the layout.
	 */
	@Override
	public void draw(final Graphics2 gr, final float x, final float y) {
		if (context.getFormat().isRotated()) {
			// Rotated drawing swaps the axes: the vertical position becomes x, and the negated
			// horizontal position becomes y.
			drawGlyph(gr, y + getY(), (-(x + getX())));
		} else {
			drawGlyph(gr, x + getX(), y + getY());
		}
	}

	/**
	 * Draws the glyph to a graphics object.
	 * 
	 * @param gr A Graphics object to draw the glyph on.
	 * @param x  The x-coordinate of the layout.
	 * @param y  The y-coordinate of the layout.
	 */
	void drawGlyph(final Graphics2 gr, final float x, final float y) {
		// Draws at the given point exactly. Callers such as CompositeLayout have already added
		// alignment and offset.
		glyph.draw2(gr, x, y);
	}

	/**
	 * Returns the painter's outline under the given transform; CompositeLayout uses this to build
	 * its combined shapes.
	 */
	Shape toShape(final Matrix t) {
		return glyph.getOutline2(t);
	}

	/**
	 * Generates a Shape to represent the slanted outline of the glyph.
	 * 
	 * @param x The x-coordinate of the layout.
	 * @param y The y-coordinate of the layout.
	 * @return the outline of the glyph.
	 */
	@Override
	public Shape getOutline(float x, float y, TextFont font) {
		// The clone keeps the translate and shear calls below from changing the engine's shared
		// rotation.
		AffineTransform t = (AffineTransform) context.getRotation().clone();
		if (context.getFormat().isRotated()) {
			t.translate(y + getY(), -(x + getX()));
		} else {
			t.translate(x + getX(), y + getY());
		}
		// Slants the outline: x shifts by -0.17·y, so with y growing downward a point 10 above the
		// baseline moves 1.7 to the right.
		t.shear(-0.17, 0);
		return toShape(Matrix.fromTransform(t));
	}

	/**
	 * Generates a Shape covering the outline of the glyph.
	 * 
	 * @param x The x-coordinate of the layout.
	 * @param y The y-coordinate of the layout.
	 * @return the outline of the glyph.
	 */
	@Override
	public Shape getHighlight(float x, float y) {
		// Placed exactly like getOutline, but without the shear, so the highlight covers the
		// upright glyph.
		AffineTransform t = (AffineTransform) context.getRotation().clone();
		if (context.getFormat().isRotated()) {
			t.translate(y + getY(), -(x + getX()));
		} else {
			t.translate(x + getX(), y + getY());
		}
		return toShape(Matrix.fromTransform(t));
	}
}
