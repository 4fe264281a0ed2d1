/*
 * Renders the page at the default form size in resize. render then produces an encoded bitmap
 * stream instead of drawing into the destination. On the first call it renders the page through
 * PageRenderer into a temporary stream and opens that as a bitmap. It paints a white rectangle at
 * the bitmap's bounds, encodes the result in the format from Clock.create, and checks that it
 * loads back as an ArgbPartialLoader. Later calls return that same cached stream without rendering
 * again.
 */
package com.aspose.python.pdf.internal.imaging.internal.resizing;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.render6.PageRenderer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.source.SourcePage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.svg2.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.formats.Clock;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.core.Image;
import com.aspose.python.pdf.internal.core.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class CustomResizeStrategy implements ResizeStrategy
{
	private ArgbPartialLoader loadedImage;
	private ImageStream cachedBitmap;

	public CustomResizeStrategy() {}

	@Override
	public ArgbPartialLoader resize(SourcePage page, PageElement[] pageElement)
	{
		final SvgRenderer loader = new SvgRenderer();
		// The rendered element goes back through slot 0 of the caller's array, which must have at
		// least one element.
		pageElement[0] = loader.renderPage(page, FormSource.DEFAULT.getSize());

		final Size2 size = new Size2(TypeChecks
				.roundToInt(MathUtils.toDoubleValue((double) pageElement[0].getWidth())),
				TypeChecks
						.roundToInt(MathUtils.toDoubleValue((double) pageElement[0].getHeight())));
		final TiffImage image = new TiffImage(
				new TiffFrame(new TiffOptions(15), size.getWidth(),
						size.getHeight()));
		// Only the rounded size is taken from the rendered page; nothing is drawn into the
		// returned image.
		image.setFilled(true);

		return image;
	}

	@Override
	public void render(PageElement source, RasterImage dest, VectorRasterizationOptions options,
			ImageStream[] bitmapStream)
	{
		// Once both fields are set, source, dest and options are ignored and the cached stream is
		// returned.
		if (loadedImage != null && cachedBitmap != null) {
			bitmapStream[0] = cachedBitmap;
			return;
		}

		OffsetStream stream = TempStreamManager.allocate(0L);
		try {
			PageRenderer.renderPage(source, stream.getBaseStream());
			stream.setPosition(0);
			com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage png = com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage
					.openStreamWithFlag(stream.getBaseStream(), false);
			try {
				final Bitmap bmp = new Bitmap(png);
				try {
					final GraphicsContext graphics = GraphicsContext.create(bmp);
					graphics.setPaint(ArgbColor.getWhite());
					graphics.drawRect(png, 0, 0, png.getWidth(), png.getHeight());

					// cachedBitmap is assigned before the load check, so if loading fails,
					// loadedImage stays null and the next call renders again into a new stream.
					cachedBitmap = new ImageStream();
					final Clock format = Clock.create();
					bmp.saveTo(cachedBitmap, format);
					cachedBitmap.setPosition(0);
					loadedImage = TypeChecks.tryCast(
							Image.loadFromStart(cachedBitmap), ArgbPartialLoader.class);
					if (loadedImage == null) {
						throw new ImageException(StringHelper
								.format("Failed to load {0} source image", new Object[] { format }));
					}
				} finally {
					bmp.dispose();
				}
			} finally {
				png.dispose();
			}
		} finally {
			// The temporary stream is closed on every path; png and bmp are disposed by the inner
			// finally blocks even when the load check throws.
			stream.close();
		}
		bitmapStream[0] = cachedBitmap;
	}
}
