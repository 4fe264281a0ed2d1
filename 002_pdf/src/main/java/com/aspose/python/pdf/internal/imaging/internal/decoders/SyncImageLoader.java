/*
 * Loads an image under the stream's sync root. A BlockRecordReader over the stream creates the
 * writer, which is cast to EmfImage, given the options, and tagged with their user data when that
 * is present.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.writer.BlockRecordReader;

public class SyncImageLoader implements ImageLoader
{
	@Override
	public Image2 load(OffsetStream input, ImageLoadOptions options)
	{
		synchronized (input.getSyncRoot())
		{
			EmfImage image = (EmfImage)new BlockRecordReader(input).createWriter();
			image.setOptions(options);
			if (options != null && options.getUserData() != null)
			{
				image.setTag(options.getUserData());
			}
			return image;
		}
	}
}
