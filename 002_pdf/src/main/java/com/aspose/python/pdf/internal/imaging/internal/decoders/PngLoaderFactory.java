package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * Claims every stream that starts with the PNG signature; the APNG loader reads it, and without an
 * animation control chunk it is a plain PNG image. Registered before ApngLoaderFactory, so an
 * animated PNG is still claimed as APNG.
 */
public class PngLoaderFactory implements LoaderFactory
{
	@Override
	public final long getSupportedFormat()
	{
		return 16L;
	}

	@Override
	public final boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return PngSignatureChecker.isSignature(stream);
	}

	@Override
	public final ImageLoader createInstance()
	{
		return new ApngLoader();
	}
}
