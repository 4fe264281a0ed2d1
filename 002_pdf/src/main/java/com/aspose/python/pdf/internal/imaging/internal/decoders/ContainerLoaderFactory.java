/*
 * Pairs ContainerLoader with a detection test. canLoad builds a ContainerDetector over the base
 * stream with default image settings and accepts the stream when isContainer is true.
 * createInstance returns a new loader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.container.ContainerDetector;
import com.aspose.python.pdf.internal.dicom.ImageSettings;

public class ContainerLoaderFactory implements LoaderFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 8192L;
	}

	@Override
	public boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return new ContainerDetector(stream.getBaseStream(), ImageSettings.createDefault()).isContainer();
	}

	@Override
	public ImageLoader createInstance()
	{
		return new ContainerLoader();
	}
}
