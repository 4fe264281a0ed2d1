/*
 * Loads a stream by giving its base stream and the options to a new TextStreamImage, which does
 * all the reading.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.textstream.TextStreamImage;

public class TextStreamLoader implements ImageLoader
{
	@Override
	public Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		return new TextStreamImage(stream.getBaseStream(), options);
	}
}
