/*
 * Measures caption text and finds a bounding rectangle for each character, using a graphics engine
 * built from a 1x1 bitmap at the configured dpi. measure hands off to measureSize, which asks the
 * engine for the string size with a practically unbounded height. layout sends one-character
 * ranges in batches to measureCharacterRanges, undoes the horizontal padding that prepareSymbol
 * adds for no-wrap formats, then moves the whole group vertically with alignGroup. The engine is
 * created on first use and shared by later calls until dispose releases it; the next call after
 * that builds a new one.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.drawing.Alignment;
import com.aspose.python.barcode.internal.drawing.Alignment2;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.drawing.PointFactory;
import com.aspose.python.barcode.internal.drawing.StringFormats;
import com.aspose.python.barcode.internal.drawing.VerticalAlignment;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.graphics.RegionStats;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;

import java.util.Iterator;

public class BarcodeLayouter implements TextLayouter
{

	/**
	 * Sets both the bitmap resolution in getEngine and the font rescaling in layout.
	 */
	private final float dpi;
	private Graphics2 engine = null;
	private EdgeStyle settings;
	/**
	 * Padding unit: prepareSymbol moves a no-wrap area right by one unit and widens it by ten, and
	 * alignTo subtracts the matching amount from each character rectangle.
	 */
	private final static int OFFSET = 1000;

	public BarcodeLayouter(float dpi, EdgeStyle settings)
	{
		this.dpi = dpi;
		this.settings = new EdgeStyle(settings);
	}

	@Override
	public void dispose()
	{
		if (null != engine)
		{
			engine.dispose();
			engine = null;
		}
	}

	@Override
	public FloatSize measure(String phrase, float maxWidth, TextFont font)
	{
		return measureSize(phrase, maxWidth, font);
	}

	private FloatSize measureSize(final String phrase, final float maxWidth, final TextFont font)
	{
		final Graphics2 graphics = getEngine();
		final StringFormat format = StringFormats.createDefaultFormat();
		// Height 2147483647 lets the text take as many lines as it needs, so only maxWidth limits
		// wrapping.
		final FloatSize measured = graphics.measureString(phrase, font, new FloatSize(maxWidth, 2147483647), format);
		return new FloatSize(measured.getWidth(), measured.getHeight());
	}

	private FloatSize measureScaled(final String phrase, final float maxWidth, final TextFont font)
	{
		if (StringHelper.isNullOrEmpty(phrase))
		{
			return new FloatSize(0, 0);
		}

		// Lays out one X in practically unbounded bounds to get a character cell; at that width
		// prepareSymbol adds no padding.
		final RectF probe = layout("X", font, new RectF(0, 0, 2147483647, 2147483647), new Alignment())[0];
		final double minHeight = MathHelper.max(probe.getHeight() / 3.0, 1.0);
		final FloatPoint probePoint = new FloatPoint(probe.getLeft(), probe.getTop());
		// Estimates characters per row, never below 1: for maxWidth 300 and a 10x8 probe, 300 /
		// (10 * 3) gives 10, so a 25-character phrase gets 25/10+1 = 3 rows and a trial height of
		// 10*3*3 = 90.
		final int lineCount = (int)Math.max(maxWidth / (Math.max(Math.max(probe.getHeight(), probe.getWidth()), 1) * 3), 1);
		final int rows = phrase.length() / lineCount + 1;
		final float probeHeight = probe.getHeight() * rows * 3;
		final RectF bounds = new RectF(0, 0, maxWidth, probeHeight);
		final RectF[] rects = layout(phrase, font, bounds, new Alignment());
		float maxX = -2147483647f;
		float maxY = -2147483647f;
		for (int k = 0; k < rects.length; k++)
		{
			final RectF rect = rects[k];
			if (rect.getHeight() < minHeight)
				continue;
			if (!bounds.contains(rect))
				continue;
			maxX = Math.max(maxX, rect.getLeft() + rect.getWidth());
			maxY = Math.max(maxY, rect.getTop() + rect.getHeight());
		}

		// If every rectangle was skipped, maxX and maxY keep their large negative start and the
		// size comes out negative; otherwise the far edges grow by 1 plus the probe's left and top
		// inset.
		final float w = maxX + 1f;
		final float hgt = maxY + 1f;
		final float width = w + probePoint.getX();
		final float height = hgt + probePoint.getY();
		return new FloatSize(width, height);
	}

	@Override
	public RectF[] layout(final String phrase, final TextFont sourceFont, final RectF bounds, final Alignment alignment)
	{
		final GenericList2<RectF> results = new GenericList2<>();
		final int chunk = 32;

		final Graphics2 graphics = getEngine();
		final StringFormat format = StringFormats.createAligned(alignment);
		final RectF area = prepareSymbol(bounds, format.isNoWrap(), alignment.getVertical());
		TextFont lineFont = sourceFont;
		// Except at 96 or 100 dpi the font size is scaled by dpi/72; at 300 dpi a 12-point font
		// becomes 12*300/72 = 50.
		if (dpi != 100.0f && dpi != 96.0f)
		{
			lineFont = new TextFont(lineFont.getFamily(), lineFont.getSize() * dpi / 72.0f, lineFont.getStyle());
		}
		// measure the characters in chunks, one range per character
		for (int start = 0; start < phrase.length(); start += chunk)
		{
			// Each batch holds at most 32 ranges of length 1, and range k covers character
			// start+k, so results keep one rectangle per measured range in phrase order.
			final int count = MathHelper.min(chunk, phrase.length() - start);
			final RegionStats[] regions = new RegionStats[count];
			for (int k = 0; k < count; k++)
			{
				regions[k] = new RegionStats(k + start, 1);
			}
			format.setRanges(regions);
			final Region[] charRegions = graphics.measureCharacterRanges(phrase, lineFont, area, format);
			for (int k = 0; k < charRegions.length; k++)
			{
				results.addItem(charRegions[k].getBounds(graphics).copy());
				charRegions[k].dispose();
			}
		}

		// Only in this case did prepareSymbol pad the area, so only then is the padding taken off
		// again.
		if (bounds.getWidth() != 2147483647.0f && format.isNoWrap() == true)
		{
			results.forEach(rect -> {
				alignTo(rect, bounds, area, alignment.getHorizontal());
			});
		}

		alignGroup(results, area, alignment.getVertical());
		RectF[] arr = {};
		return results.toArray(arr);
	}

	/**
	 * Expects at least one rectangle. left and right hold the topmost Y and lowest bottom edge,
	 * and every Y is reduced by one offset: for value 1 the extent's midpoint minus area.Y (extent
	 * 40..60 with area.Y 0 gives 50), for value 2 the distance from the lowest edge to
	 * area.Bottom, otherwise 0.
	 */
	private static void alignGroup(final GenericList2<RectF> results, final RectF area, final VerticalAlignment vAlignment)
	{
		float left = results.get(0).getY();
		float right = results.get(0).getY() + results.get(0).getHeight();
		final Iterator<RectF> iterator = results.iterator();
		while (iterator.hasNext())
		{
			final RectF rect = iterator.next();
			if (rect.getY() < left)
			{
				left = rect.getY();
			}
			if (rect.getY() + rect.getHeight() > right)
			{
				right = rect.getY() + rect.getHeight();
			}
		}

		float offset;
		switch (vAlignment.getValue())
		{
			case 1:
				offset = (right - left) / 2.0f + left - area.getY();
				break;
			case 2:
				offset = Math.abs(area.getBottom() - right);
				break;
			default:
				offset = 0.0f;
				break;
		}
		final Iterator<RectF> shiftIterator = results.iterator();
		while (shiftIterator.hasNext())
		{
			final RectF rect = shiftIterator.next();
			rect.setY(rect.getY() - offset);
		}
	}

	/**
	 * With an area from prepareSymbol (left L+1000, width W+10000) the width gap is 10000, so
	 * CENTER moves a rectangle left by 5000+1000, which puts the area centre on the reference
	 * centre. RIGHT moves it by 10000+1000, matching right edges, and the default moves it by area
	 * left minus reference left, here 1000.
	 */
	public static void alignTo(final RectF rect, final RectF reference, final RectF area, final Alignment2 hAlignment)
	{
		switch (hAlignment)
		{
			case CENTER:
				rect.setX(rect.getX() - (area.getRight() - area.getLeft() - reference.getRight() + reference.getLeft()) / 2.0f - OFFSET);
				break;
			case RIGHT:
				rect.setX(rect.getX() - (area.getRight() - area.getLeft() - reference.getRight() + reference.getLeft()) - OFFSET);
				break;
			default:
				rect.setX(rect.getX() - (area.getLeft() - reference.getLeft()));
				break;
		}
	}

	/**
	 * Works on a copy, so the caller's rectangle keeps its values; vertical value 1 quadruples the
	 * height and other values leave it as is.
	 */
	public static RectF prepareSymbol(final RectF rect, final boolean addOffset, final VerticalAlignment va)
	{
		final RectF result = rect.copy();
		if (addOffset && result.getWidth() != 2147483647.0f)
		{
			result.setX(result.getX() + OFFSET);
			result.setWidth(result.getWidth() + 10 * OFFSET);
		}
		switch (va.getValue())
		{
			case 1:
				result.setHeight(result.getHeight() * 4);
				break;

			case 0:
			case 2:
			default:
				break;
		}
		return result;
	}

	/**
	 * Reads only bits 3 and 4 of mode: 8 gives 2, 24 gives 1, and 0 or 16 give 0; for example 0x1F
	 * masks to 24 and returns 1.
	 */
	protected static int decodeMode(final long mode)
	{
		switch ((int)(mode & 0x18))
		{
			case 8:
				return 2;
			case 24:
				return 1;
			default:
				return 0;
		}
	}

	private Graphics2 getEngine()
	{
		if (null == engine)
		{
			// The bitmap is disposed in finally after Graphics2.fromImage returns, while the
			// engine is kept; if creation throws, engine stays null and the next call tries again.
			final RasterBitmap bitmap = PointFactory.create(1, 1);
			try
			{
				// Compared as integers, so a resolution of 96.4 counts as equal to 96 dpi.
				if ((int)bitmap.getHorizontalResolution() != (int)dpi || (int)bitmap.getVerticalResolution() != (int)dpi)
				{
					bitmap.setResolution(dpi, dpi);
				}
				engine = Graphics2.fromImage(bitmap);
				engine.setTextRenderingHint(2);
				settings.apply(engine);
			}
			finally
			{
				if (bitmap != null)
					bitmap.dispose();
			}
		}
		return engine;
	}
}
