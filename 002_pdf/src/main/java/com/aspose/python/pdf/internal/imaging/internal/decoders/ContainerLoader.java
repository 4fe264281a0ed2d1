/*
 * Loads a stream by handing it, with the options, straight to DicomImage.create, which does all
 * the reading and returns the image.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.dicom.DicomImage;

public class ContainerLoader implements ImageLoader
{
	@Override
	public Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		return DicomImage.create(stream, options);
	}
}
