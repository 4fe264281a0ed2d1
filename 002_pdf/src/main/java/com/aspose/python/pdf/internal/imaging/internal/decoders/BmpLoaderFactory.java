/*
 * Serves bitmaps: canLoad leaves the whole check to BitmapHeader.isValidStream, and createInstance
 * returns a new BmpLoader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;

public class BmpLoaderFactory implements LoaderFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 2L;
	}

	@Override
	public boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return BitmapHeader.isValidStream(stream);
	}

	@Override
	public ImageLoader createInstance()
	{
		return new BmpLoader();
	}
}
