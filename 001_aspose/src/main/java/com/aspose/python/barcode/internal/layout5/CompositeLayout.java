package com.aspose.python.barcode.internal.layout5;

import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of the Composite pattern.
 * 
 * This class contains LayoutElement objects and combines them to a single
 * unit.
 */
public class CompositeLayout extends LayoutElement {

	/**
	 * Segments are expected to be added in ascending start-index order; getAdvance relies on it.
	 */
	private List<GlyphLayout> segments = new ArrayList<>();
	private float totalWidth = 0.0f;
	private final int startIndex, endIndex;
	private String label;

	public CompositeLayout(final TextLayoutEngine context, final int startIndex,
			final int endIndex, final String label) {
		super(context);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.label = label;
	}

	/**
	 * The width is the furthest right edge seen so far. Segments at offset 0 with width 30 and at
	 * offset 25 with width 10 give max(30, 35) = 35.
	 */
	public void addSegment(final GlyphLayout segment, final float xOffset) {
		segments.add(segment);
		totalWidth = Math.max(this.totalWidth, xOffset + segment.getWidth());
	}

	/**
	 * Returns the start index of the composite element.
	 * 
	 * @return the start index of the composite element.
	 */
	@Override
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * Returns the end index of the composite element.
	 * 
	 * @return the end index of the composite element.
	 */
	@Override
	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * Returns the width of the composite element.
	 * 
	 * @return the width of the composite element.
	 */
	@Override
	public float getWidth() {
		return totalWidth;
	}

	/**
	 * Returns the height of the composite element.
	 * 
	 * @return the height of the composite element.
	 */
	@Override
	public float getOffset() {
		// At least one segment must have been added; an empty list throws
		// IndexOutOfBoundsException.
		return segments.get(0).getOffset();
	}

	/**
	 * Returns the width contribution of a certain range of characters in the
	 * composite element.
	 * 
	 * @param minIndex The first character index.
	 * @param maxIndex The last character index.
	 * @return the width contribution of a certain range of characters in the
	 *         composite element.
	 */
	@Override
	public float measureRange(final int minIndex, final int maxIndex) {
		// The result sums the engine's advance over each segment's overlap with [minIndex,
		// maxIndex), then adds the last overlapping segment's offset. For segments [0,5) and [5,9)
		// and range 3..7, this is advance(3,5) + advance(5,7) + the second segment's offset. No
		// overlap gives 0.
		float result = 0;
		GlyphLayout lastSegment = null;
		for (GlyphLayout segment : segments)
		{
			// Segments are ordered, so none after this one can start before maxIndex.
			if (maxIndex <= segment.getStartIndex()) {
				break;
			}
			if (minIndex >= segment.getEndIndex()) {
				continue;
			}

			int start = Math.max(segment.getStartIndex(), minIndex);
			int end = Math.min(segment.getEndIndex(), maxIndex);
			result += context.getAdvance(start, end);
			lastSegment = segment;
		}
		if (lastSegment != null) {
			result += lastSegment.getOffset();
		}
		return result;
	}

	/**
	 * Returns the leftmost coordinate of the composite element.
	 * 
	 * @return the leftmost coordinate of the composite element.
	 */
	@Override
	public float getX() {
		// An unbounded layout width is treated as 0 so that the alignment arithmetic stays finite.
		float r = context.getWidth();
		if (SingleUtil.isPositiveInfinity(r))
			r = 0;
		// In rotated text, x comes from the vertical line metrics and alignment is not applied.
		if (context.getFormat().isRotated()) {
			if (context.getFormat().isRightToLeft()) {
				return r - getOffset() - getAscent();
			} else {
				if (context.getFormat().isSpacingSuppressed()) {
					return getOffset() + getDescent() + getLeading();
				}
				return getOffset() + getDescent() + spacingAfter();
			}
		}
		float result;
		// Alignment 1 centres the element in the available width. Alignments 0 and 2 mirror each
		// other between left-to-right and right-to-left.
		switch (context.getFormat().getAlignment()) {
		case 0:
		default:
			if (context.getFormat().isRightToLeft()) {
				result = r - getWidthValue() - startOffset();
			} else {
				result = startOffset();
			}
			break;
		case 1:
			result = (r - getWidthValue()) / 2.0f;
			break;
		case 2:
			if (context.getFormat().isRightToLeft()) {
				result = endOffset();
			} else {
				result = r - getWidthValue() - startOffset();
			}
			break;
		}
		return result;
	}

	private float getWidthValue() {
		return getWidth();
	}

	/**
	 * Returns the topmost coordinate of the composite element.
	 * 
	 * @return the topmost coordinate of the composite element.
	 */
	@Override
	public float getY() {
		// In rotated text, alignment works along the height instead; an unbounded height counts as
		// 0.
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
				result = (b - getWidthValue()) / 2.0f;
				break;
			case 2:
				result = b - getWidthValue() - endOffset();
				break;
			}
			return result;
		} else {
			return getOffset() + getAscent();
		}
	}

	/**
	 * Draws the segments to a graphics object according to the provided parameters.
	 * @param gr A graphics object to draw the segments on.
	 * @param x The x-coordinate of the layout.
	 * @param y The y-coordinate of the layout.
         */
	@Override
	public void draw(final Graphics2 gr, final float x, final float y) {
		if (context.getFormat().isRotated()) {
			// Rotated drawing swaps the axes: the vertical position becomes x, and the negated
			// horizontal position becomes y.
			drawSegments(gr, y + getY(), (-(x + getX())));
		} else {
			drawSegments(gr, x + getX(), y + getY());
		}
	}

	private void drawSegments(final Graphics2 gr, final float x, final float y) {
		for (GlyphLayout segment : segments) {
			// All segments share one baseline; each is shifted along the line by its own offset.
			segment.drawGlyph(gr, x + segment.getRunOffset(), y);
		}
	}

	/**
	 * Generates a Shape to represent the slanted outline of the segments.
	 * 
	 * @param x The x-coordinate of the layout.
	 * @param y The y-coordinate of the layout.
	 * @return the outline of the segments.
	 */
	@Override
	public Shape getOutline(float x, float y, TextFont font) {
		GeneralPath gp = new GeneralPath();

		for (GlyphLayout segment : segments) {
			// The clone keeps the translate and shear calls below from changing the engine's
			// shared rotation.
			AffineTransform t = (AffineTransform) context.getRotation().clone();
			if (context.getFormat().isRotated()) {
				// After rotation the line runs along the first axis, as in draw, so the segment
				// offset is added there.
				t.translate(y + getY() + segment.getRunOffset(), -(x + getX()));
			} else {
				t.translate(x + getX() + segment.getRunOffset(), y + getY());
			}
			// Slants the outline: x shifts by -0.17·y, so with y growing downward a point 10 above
			// the baseline moves 1.7 to the right.
			t.shear(-0.17, 0);

			Shape ns = segment.toShape(Matrix.fromTransform(t));
			gp.append(ns, false);
		}

		return gp;
	}

	/**
	 * Generates a Shape covering the outline of the segments.
	 * 
	 * @param x The x-coordinate of the layout.
	 * @param y The y-coordinate of the layout.
	 * @return the outline of the segments.
	 */
	@Override
	public Shape getHighlight(float x, float y) {
		GeneralPath gp = new GeneralPath();

		// Placed exactly like getOutline, but without the shear, so the highlight covers the
		// upright glyphs.
		for (GlyphLayout segment : segments) {
			AffineTransform t = (AffineTransform) context.getRotation().clone();
			if (context.getFormat().isRotated()) {
				t.translate(y + getY() + segment.getRunOffset(), -(x + getX()));
			} else {
				t.translate(x + getX() + segment.getRunOffset(), y + getY());
			}

			Shape ns = segment.toShape(Matrix.fromTransform(t));
			gp.append(ns, false);
		}

		return gp;
	}
}
