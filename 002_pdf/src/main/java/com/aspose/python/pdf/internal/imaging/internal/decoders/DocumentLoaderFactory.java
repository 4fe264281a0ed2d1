/*
 * Pairs DocumentLoader with a detection test. canLoad wraps the base stream in a BinaryReader and
 * accepts it when ChunkImageReader.isSupported is true. createInstance returns a new
 * DocumentLoader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.cmx.ChunkImageReader;

public class DocumentLoaderFactory implements LoaderFactory
{
	@Override
	public final long getSupportedFormat()
	{
		return 1048576L;
	}

	@Override
	public final boolean canLoad(OffsetStream stream, ImageLoadOptions options)
	{
		return ChunkImageReader.isSupported(new BinaryReader(stream.getBaseStream()));
	}

	@Override
	public final ImageLoader createInstance()
	{
		return new DocumentLoader();
	}
}
