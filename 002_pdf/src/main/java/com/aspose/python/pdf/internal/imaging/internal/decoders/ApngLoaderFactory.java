/*
 * Serves animated PNGs only: canLoad accepts a stream when ApngLoader.isApng finds an animation
 * control chunk, so plain PNGs are refused here, and createInstance returns a new ApngLoader each
 * time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class ApngLoaderFactory implements LoaderFactory
{
	@Override
	public final long getSupportedFormat()
	{
		return 8388608L;
	}

	@Override
	public final boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return ApngLoader.isApng(stream);
	}

	@Override
	public final ImageLoader createInstance()
	{
		return new ApngLoader();
	}
}
