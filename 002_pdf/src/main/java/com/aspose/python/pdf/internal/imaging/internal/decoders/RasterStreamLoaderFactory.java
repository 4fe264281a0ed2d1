/*
 * Pairs RasterStreamLoader with a detection test: canLoad checks the base stream with
 * CdrReader.isValidCdr, and createInstance returns a new RasterStreamLoader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;

public class RasterStreamLoaderFactory implements LoaderFactory
{
	@Override
	public final long getSupportedFormat()
	{
		return 524288L;
	}

	@Override
	public final boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return CdrReader.isValidCdr(stream.getBaseStream());
	}

	@Override
	public final ImageLoader createInstance()
	{
		return new RasterStreamLoader();
	}
}
