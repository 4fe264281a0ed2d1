/*
 * Serialises a page element to SVG text and encodes it with the default code page. If the supplied
 * loader is not a raster kind, those bytes are written straight to the stream; otherwise
 * writeImage rasterises them into the stream. The instance holds the output stream and the SVG
 * handler options. writeImage is static and also works on its own; it sets the page size on a
 * fresh copy of the caller's rasterisation options and closes that copy when it ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.core.ImageKinds;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.svg.ImageHandler;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.loading.ImageLoader;
import com.aspose.python.pdf.internal.fontmap.RenderSettings;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class PageWriter
{
	private final ByteStream stream;
	private final ImageHandler options;

	public PageWriter(ByteStream stream, ImageHandler options)
	{
		this.stream = stream;
		this.options = options;
		// The stream is required; options may be null here and are passed on to the SVG writer
		// unchanged.
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
	}

	public final void writePage(PageElement page, boolean embeddedHref,
			ImageLoader bitmap, VectorRasterizationOptions vectorRasterizationOptions)
	{
		if (page == null) {
			throw new ArgumentNullException("page");
		}

		final String value = SvgWriter.toSvg(page, false, options, embeddedHref);
		byte[] bytes = CodePageEncoding.getDefault().getBytes(value);
		// The SVG bytes serve two roles: final output for non-raster loaders, and source data for
		// writeImage when a raster loader is given.
		if (!ImageKinds.isRaster(bitmap)) {
			stream.write(bytes, 0, bytes.length);
		} else {
			writeImage(bitmap, bytes, stream, vectorRasterizationOptions);
		}
	}

	@SuppressWarnings("resource")
	public static void writeImage(Image2 image, byte[] imageByteData, ByteStream output,
			VectorRasterizationOptions vectorRasterizationOptions)
	{
		if (image == null) {
			throw new ImageException("Image can not be empty");
		}

		// An image that is already a loader is used directly and left open; otherwise a loader is
		// built from imageByteData below.
		ImageLoader loadImage = TypeChecks.tryCast(image, ImageLoader.class);

		VectorRasterizationOptions rasterizationOptions = new VectorRasterizationOptions();
		if (vectorRasterizationOptions != null) {
			vectorRasterizationOptions.copyTo(rasterizationOptions);
		}

		try {
			// The page size comes from the image itself and overrides any page size copied from
			// the caller's options.
			rasterizationOptions.setPageSize(Size2.to_SizeF(image.getSize()));
			boolean readerCreated = false;
			if (loadImage == null) {
				// Not a loader yet: load one from the given bytes; it is closed afterwards.
				ImageStream imageStream = new ImageStream();
				try {
					// imageByteData must be non-null; the whole array is written and the stream
					// rewound so the loader reads from its start.
					imageStream.write(imageByteData, 0, imageByteData.length);
					imageStream.setPosition(0);
					loadImage = ImageLoader.fromStream(imageStream);
					readerCreated = true;
					loadImage.setTag(image.getTag());
				}
				finally {
					imageStream.dispose();
				}
			}

			try {
				loadImage.load(rasterizationOptions);

				RasterImage raster = (RasterImage) loadImage.getImage();
				if (raster == null) {
					throw new ImageException("Image can not be empty");
				}

				RenderSettings rs = new RenderSettings();
				rs.setVectorRasterizationOptions(rasterizationOptions);

				ImageLoader.renderTo(output, raster, rs, image.getBounds());
			} finally {
				// Only a loader created in this method is closed; one passed in by the caller
				// stays the caller's to close.
				if (readerCreated) {
					loadImage.close();
				}
			}
		} finally {
			// Closes the copied options on every exit path, including exceptions thrown while
			// loading or rendering.
			rasterizationOptions.close();
		}
	}
}
