package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.bmp.BmpRaster;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.BmpOptions;

/**
 Bmp image creator.
 */
public class BmpImageCreator implements ImageCreator
{
	/**
	 Creates the image specified by file stream, image options and the size of the image.
	 
	 @param fileStream Stream.
	 @param imageOptions The new image options.
	 @param width The new image width.
	 @param height The new image height.
	 @return Image InstanceObject.
	*/
	@Override
	public Image2 create(OffsetStream fileStream, ImageOptionsBase imageOptions, int width, int height)
	{
		// A null cast result is rejected here, before any BMP option is read.
		BmpOptions bmpOptions = TypeChecks.castTo(imageOptions, BmpOptions.class);

		if (bmpOptions == null)
			throw new ArgumentOutOfRangeException("imageOptions", "Expected BmpOptions.");

		// Zero height passes this check; width is not checked here.
		if (height < 0)
			throw new ImageException("The height should be positive.");

		// Images of 8 or fewer bits per pixel need a palette, so a missing palette is rejected.
		if (bmpOptions.getBitsPerPixel() <= 8 && bmpOptions.getPalette() == null)
			throw new ArgumentException("Palette should be specified for images with 8 bits per pixel or less.", "imageOptions");

		// The stream is closed only when construction fails. Checks above throw before the try, so
		// they leave the stream open.
		boolean fileStreamDisposing = true;

		try {
			BmpRaster bmp = new BmpRaster(
				width, 
				height, 
				bmpOptions.getBitsPerPixel() & 0xFFFF,
				bmpOptions.getPalette(), 
				bmpOptions.getCompression(), 
				bmpOptions.getResolutionSettings().getHorizontalResolution(), 
				bmpOptions.getResolutionSettings().getVerticalResolution());

			// Cleared only after construction succeeds, so a returned image never comes with a
			// closed stream.
			fileStreamDisposing = false;
			return bmp;
		}
		finally {
			if (fileStreamDisposing) {
				fileStream.close();
			}
		}
	}
}
