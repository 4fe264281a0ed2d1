/*
 * Computes the bounds of a text run. Each visible character is measured with the run's font at its
 * own position, and the glyph rectangles are unioned. The four corners of the union are mapped
 * through the run's transform and folded into the shared min and max points, widened by the stroke
 * width when options are given.
 */
package com.aspose.python.pdf.internal.imaging.internal.identifiers;

import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryBase;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.specs.PathSink;
import com.aspose.python.pdf.internal.graphicsutils.RectangleUtils;

/**
 * Object boundary specification boundary identifier.
 *
 */
public class TextBoundary extends BoundaryBase<PathSink>
{
	/**
	 * Initializes a new instance of the {@link TextBoundary} class.
	 *
	 * @param spec The spec.
	 */
	public TextBoundary(PathSink spec) {
		super(spec);
	}

	/**
	 * Computes the bounds.
	 *
	 * @param option The option.
	 * @param min    The min.
	 * @param max    The max.
	 * @param hasBound The has bound.
	 */
	@Override
	public void computeBounds(RenderOptions option, PointF[] min, PointF[] max, boolean[] hasBound) {
		FontDetails font = spec.getFont();
		RectangleF glyphsBounds = RectangleF.getEmpty();
		String text = spec.getText();

		int textLength = text.length();

		PointF[] positions = spec.getPositions();
		for (int i = 0; i < textLength; i++)
		{
			char currentChar = text.charAt(i);
			// Whitespace and control characters are skipped. Positions stay indexed by character,
			// so i still picks the matching entry.
			if (CharHelper.isWhitespace(currentChar) || CharHelper.isControl(currentChar))
			{
				continue;
			}

			String symbol = StringHelper.substring(text, i, 1);
			PointF position = positions[i].Clone();
			// Lowers y by a quarter of the font size; with size 12, a y of 100 becomes 97.
			position.setY(position.getY() - font.getSize() / 4);
			SizeF glyphSize = ImageGraphics.measureString(font, symbol);
			// The first measured glyph seeds the rectangle, and later glyphs are unioned into it.
			if (glyphsBounds.isEmpty())
			{
				glyphsBounds = new RectangleF(position, glyphSize);
			}
			else
			{
				glyphsBounds = RectangleUtils.union(glyphsBounds, new RectangleF(position, glyphSize));
			}
		}

		// If the text is empty or every character was skipped, min, max and hasBound stay as the
		// caller left them.
		if (glyphsBounds.isEmpty())
		{
			return;
		}

		PointF[] points = {
			new PointF(glyphsBounds.getX(), glyphsBounds.getY()),
			new PointF(glyphsBounds.getRight(), glyphsBounds.getY()),
			new PointF(glyphsBounds.getRight(), glyphsBounds.getBottom()),
			new PointF(glyphsBounds.getX(), glyphsBounds.getBottom())
		};
		spec.getTransform().transformPoints(points);
		float w = (option != null) ? option.getStrokeWidth() : 0.0f;
		for (PointF point : points)
		{
			includeMax(min, point.getX(), point.getY(), w);
			includeMin(max, point.getX(), point.getY(), w);
		}

		hasBound[0] = true;
	}
}
