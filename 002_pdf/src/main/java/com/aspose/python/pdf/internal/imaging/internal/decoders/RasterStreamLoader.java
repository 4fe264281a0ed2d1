/*
 * Loads a stream by passing its base stream, rather than the offset wrapper, and the options to a
 * new CdrImageDocument, which does the reading.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.cdr.CdrImageDocument;

public class RasterStreamLoader implements ImageLoader
{
	@Override
	public final Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		return new CdrImageDocument(stream.getBaseStream(), options);
	}
}
