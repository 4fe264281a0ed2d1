package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.dicom.DicomImage;

/**
 Default Image creator.
 */
public class DefaultImageCreator2 implements ImageCreator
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
	public final Image2 create(OffsetStream fileStream, ImageOptionsBase imageOptions, int width, int height)
	{
		// The stream and options are ignored. Only width and height reach the DicomImage, whose
		// first argument is always null.
		return new DicomImage(null, width, height);
	}
}
