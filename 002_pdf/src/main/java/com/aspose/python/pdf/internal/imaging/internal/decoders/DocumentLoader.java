/*
 * Loads a stream by constructing a DocumentImage from the stream and options, leaving all parsing
 * to that constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.documentimage.DocumentImage;

public class DocumentLoader implements ImageLoader
{
	@Override
	public final Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		return new DocumentImage(stream, options);
	}
}
