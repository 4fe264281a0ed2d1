/*
 * Works from a configured size. resize renders the page into a form of that size and returns an
 * undrawn PNG with the rendered element's rounded dimensions. render draws the element straight
 * into the destination raster with PageDrawer and produces no bitmap stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.resizing;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.render6.PageDrawer;
import com.aspose.python.pdf.internal.imaging.internal.svg2.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.source.SourcePage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.core.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class FixedSizeResizeStrategy implements ResizeStrategy
{
	private Size2 size;

	public FixedSizeResizeStrategy()
	{
		this.size = new Size2();
	}

	public Size2 getSize()
	{
		return size.Clone();
	}

	public void setSize(Size2 value)
	{
		// A null value throws NullPointerException, because Clone is called on it.
		size = value.Clone();
	}

	@Override
	public ArgbPartialLoader resize(SourcePage page, PageElement[] pageElement)
	{
		final SvgRenderer loader = new SvgRenderer();
		try {
			// Slot 0 of the caller's array receives the rendered element, so the array must have
			// at least one element.
			pageElement[0] = loader.renderPage(page,
					new FormSource(getSize().getWidth(), getSize().getHeight()));

			final int width = TypeChecks
					.roundToInt(MathUtils.toDoubleValue(NumberUtils.toFloatValue(pageElement[0].getWidth())));
			final int height = TypeChecks
					.roundToInt(MathUtils.toDoubleValue(NumberUtils.toFloatValue(pageElement[0].getHeight())));

			final PngImage image = new PngImage(width, height);
			image.setFilled(true);

			return image;
		} finally {
			// The renderer is disposed on every exit, including when rendering or sizing throws.
			loader.dispose();
		}
	}

	@SuppressWarnings("resource")
	@Override
	public void render(PageElement source, RasterImage dest, VectorRasterizationOptions options,
			ImageStream[] bitmapStream)
	{
		// Slot 0 is set to null because the drawing goes into dest, not into a stream.
		bitmapStream[0] = null;
		PageDrawer.drawPage(source, dest, options);
	}
}
