/*
 * Wraps the whole offset stream in a new StreamImage. The load options are not used, so no user
 * data is set as a tag.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.streamimage.StreamImage;

public class StreamLoader implements ImageLoader 
{
	@Override
	public final Image2 load(OffsetStream stream, ImageLoadOptions options) 
	{
		return new StreamImage(stream);
	}
}
