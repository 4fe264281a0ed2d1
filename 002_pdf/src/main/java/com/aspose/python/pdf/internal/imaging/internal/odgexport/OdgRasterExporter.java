/*
 * Renders an ODG image through the vector rasterizer, accepting only MultiPageImage inputs.
 * exportRasterBounded requires OdgRasterizationOptions, a positive page size, and bounds that are
 * either empty or equal to the image's own bounds. It then builds the page tree with
 * OdgPageRasterizer in mode 1 and hands it to VectorRasterizer.render. Overloads without bounds
 * pass image.getBounds(), which always passes the bounds check.
 */
package com.aspose.python.pdf.internal.imaging.internal.odgexport;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.render3.VectorRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.tiff2.OdgRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

/**
 * Renders an ODG image by building a shape tree of its page and passing it to the vector rasterizer.
 */
public class OdgRasterExporter implements ImageExporter {
	@Override
	public final void export(Image2 image, OutputStream stream, ImageOptionsBase options) {
		exportRaster(image, ByteStream.fromJava(stream), options);
	}

	public static void exportRaster(Image2 image, ByteStream stream, ImageOptionsBase options) {
		// Passing the image's own bounds always satisfies the check in exportRasterBounded.
		exportRasterBounded(image, stream, options, image.getBounds());
	}

	@Override
	public final void export(Image2 image, OutputStream stream, ImageOptionsBase options, Rectangle2 boundsRectangle) {
		exportRasterBounded(image, ByteStream.fromJava(stream), options, boundsRectangle);
	}

	public static void exportRasterBounded(Image2 image, ByteStream stream, ImageOptionsBase options,
			Rectangle2 boundsRectangle) {
		// Any image that is not a MultiPageImage reaches the final else and throws
		// ArgumentException.
		MultiPageImage multiPageImage = TypeChecks.asType(image, MultiPageImage.class);
		if (multiPageImage != null) {
			OdgRasterizationOptions odgRasterizationOptions = TypeChecks
					.asType(options.getVectorRasterizationOptions(), OdgRasterizationOptions.class);
			if (odgRasterizationOptions == null) {
				throw new ArgumentException("options is not OdgRasterizationOptions");
			}

			// Zero counts as invalid: a width of 0 or a height of -1 throws.
			if (odgRasterizationOptions.getPageWidth() <= 0 || odgRasterizationOptions.getPageHeight() <= 0) {
				throw new ArgumentException("Page size incorrect.");
			}

			// Only an empty rectangle or the image's own bounds is accepted here. Any other one throws
			// ArgumentOutOfRangeException.
			if (!boundsRectangle.isEmpty() && !boundsRectangle.equals(image.getBounds())) {
				throw new ArgumentOutOfRangeException("boundsRectangle", "Support only image bounds rectangle.");
			}

			// Mode 1 adds a background rectangle only when a colour is set and skips
			// fillBackground.
			OdgPageRasterizer odgPageRasterizer = new OdgPageRasterizer(multiPageImage, 1);
			PageElement shapes = odgPageRasterizer.rasterizePage(odgRasterizationOptions, boundsRectangle);
			// The last argument is true when no background colour is set; the image's tag goes
			// along with the shapes.
			VectorRasterizer.render(image.getTag(), shapes, stream, options,
					odgRasterizationOptions.getBackgroundColor().isEmpty());
		} else {
			throw new ArgumentException("Export of this type is not supported.");
		}
	}
}
