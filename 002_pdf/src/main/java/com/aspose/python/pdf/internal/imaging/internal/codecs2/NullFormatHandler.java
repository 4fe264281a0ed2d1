/*
 * Advertises format 262144, but canCreate answers false for every options object; createInstance
 * still returns a ChoiceImageCreator, which picks a binary or interchange EPS image by choice.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

public class NullFormatHandler implements CreatorFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 262144L;
	}

	@Override
	public boolean canCreate(ImageOptionsBase imageOptions)
	{
		return false;
	}

	@Override
	public ImageCreator createInstance()
	{
		return new ChoiceImageCreator();
	}
}
