/*
 * Pairs TextStreamLoader with a detection test: canLoad calls TextStreamImage.isTextStream with
 * false as the second argument, and createInstance returns a new loader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.textstream.TextStreamImage;

public class TextStreamLoaderFactory implements LoaderFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 1024L;
	}

	@Override
	public boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return TextStreamImage.isTextStream(stream, false);
	}

	@Override
	public ImageLoader createInstance()
	{
		return new TextStreamLoader();
	}
}
