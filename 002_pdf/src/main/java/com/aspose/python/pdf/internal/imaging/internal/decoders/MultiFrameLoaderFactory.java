/*
 * Serves raw camera formats: canLoad asks DngImage.isRawFormat with the options, and
 * createInstance returns a new MultiFrameLoader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.dng.DngImage;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class MultiFrameLoaderFactory implements LoaderFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 65536L;
	}

	@Override
	public boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return DngImage.isRawFormat(stream, options);
	}

	@Override
	public ImageLoader createInstance()
	{
		return new MultiFrameLoader();
	}
}
