package com.aspose.python.pdf.internal.imaging.internal.awtgraphics;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.MathUtil;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.DashPatterns;
import com.aspose.python.pdf.internal.imaging.internal.enums.ColorFlags;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.enums.GraphicsOperation;
import com.aspose.python.pdf.internal.imaging.internal.enums.PenStyle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.StrokeInfo;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.TexturePaint;

/**
 * Converter from standard AWT graphics objects to the library friendly ones.
 */
public final class AwtGraphicsConverter implements GraphicsConverter
{
	public static final AwtGraphicsConverter INSTANCE = new AwtGraphicsConverter();

	AwtGraphicsConverter()
	{
	}

	/**
	 * Converts a standard AWT composite to an internal java-specific one.
	 *
	 * @param composite the standard java composite
	 * @return the corresponding internal composite or null if not convertible.
	 */
	@Override
	public GraphicsOperation convertComposite(Composite composite)
	{
		// Only an exact AlphaComposite matches, so subclasses return null. A null composite throws
		// NullPointerException here.
		if (composite.getClass().equals(AlphaComposite.class))
		{
			return GraphicsOperation.alphaComposite;
		}
		return null;
	}

	/**
	 * Converts a standard AWT stroke to an internal java-specific one.
	 *
	 * @param stroke the standard java stroke
	 * @return the corresponding internal stroke or null if not convertible.
	 */
	@Override
	public StrokeInfo convertStroke(Stroke stroke)
	{
		// Only an exact BasicStroke is converted; subclasses and other Stroke types return null.
		if (stroke.getClass().equals(BasicStroke.class))
		{
			BasicStroke basicStroke = (BasicStroke)stroke;

			FontFlags join = null;

			// BasicStroke accepts only these three joins, so join is always set after this switch.
			// The values are the metafile pen's join bits: round 0, bevel 0x1000, miter 0x2000.
			switch (basicStroke.getLineJoin())
			{
				case BasicStroke.JOIN_BEVEL:
					join = FontFlags.flag4096;
					break;
				case BasicStroke.JOIN_MITER:
					join = FontFlags.flag8192;
					break;
				case BasicStroke.JOIN_ROUND:
					join = FontFlags.none;
					break;
			}

			ColorFlags cap = null;

			// BasicStroke accepts only these three caps, so cap is always set after this switch.
			switch (basicStroke.getEndCap())
			{
				case BasicStroke.CAP_BUTT:
					cap = ColorFlags.flipped;
					break;
				case BasicStroke.CAP_ROUND:
					cap = ColorFlags.none;
					break;
				case BasicStroke.CAP_SQUARE:
					cap = ColorFlags.rotated;
					break;
			}

			PenStyle style = null;
			float[] dash = basicStroke.getDashArray();

			// A null or empty dash array means a solid line, built with the overload that takes no
			// style.
			if (dash != null && dash.length != 0)
			{
				// Predefined patterns are tried in this order and need exact element equality, so
				// a slightly scaled pattern falls through to the custom branch.
				if (MathUtil.arraysEqual(dash, DashPatterns.SMALL))
				{
					style = PenStyle.small;
				}
				else if (MathUtil.arraysEqual(dash, DashPatterns.MEDIUM))
				{
					style = PenStyle.medium;
				}
				else if (MathUtil.arraysEqual(dash, DashPatterns.LARGE))
				{
					style = PenStyle.large;
				}
				else if (MathUtil.arraysEqual(dash, DashPatterns.HUGE))
				{
					style = PenStyle.huge;
				}
				else
				{
					int[] customPattern = new int[dash.length];

					basicStroke.getLineWidth();

					for (int i = 0; i < dash.length; i++)
					{
						// Dash lengths are rounded to whole units, e.g. {2.4f, 5.5f} becomes {2,
						// 6}.
						customPattern[i] = Math.round(dash[i]);
					}

					// The width is rounded the same way, so widths below 0.5 become 0.
					return StrokeInfo.create(Math.round(basicStroke.getLineWidth()), customPattern, cap, join);
				}

				return StrokeInfo.create(Math.round(basicStroke.getLineWidth()), style, cap, join);
			}
			else
			{
				return StrokeInfo.create(Math.round(basicStroke.getLineWidth()), cap, join);
			}
		}
		return null;
	}

	/**
	 * Converts a standard AWT paint to an internal java-specific one.
	 *
	 * @param paint the standard java paint
	 * @return the corresponding internal paint or null if not convertible.
	 */
	@Override
	public Brush2 convertPaint(Paint paint)
	{
		// Only an exact Color matches; Color subclasses and unlisted Paint types return null.
		if (paint.getClass().equals(Color.class))
		{
			return Brush2.solid((Color)paint);
		}

		if (paint.getClass().equals(TexturePaint.class))
		{
			TexturePaint texturePaint = (TexturePaint)paint;
			// getBounds yields the smallest integer rectangle that encloses the fractional anchor
			// rectangle.
			return Brush2.tiled(texturePaint.getImage(), texturePaint.getAnchorRect().getBounds());
		}

		if (paint.getClass().equals(GradientPaint.class))
		{
			GradientPaint gradientPaint = (GradientPaint)paint;
			// Only the endpoints and the two colors are carried over. Endpoints are rounded to
			// whole pixels, e.g. (10.5, 3.2) becomes (11, 3).
			return Brush2.twoColor((int)Math.round(gradientPaint.getPoint1().getX()), (int)Math.round(gradientPaint.getPoint1().getY()), gradientPaint.getColor1(), (int)Math.round(gradientPaint.getPoint2().getX()), (int)Math.round(gradientPaint.getPoint2().getY()), gradientPaint.getColor2());
		}
		return null;
	}
}
