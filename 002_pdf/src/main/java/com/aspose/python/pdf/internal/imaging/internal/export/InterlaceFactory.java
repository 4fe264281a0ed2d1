/*
 * Records whether an image is interlaced: createInterlaceInfo copies the flag from an
 * InterlacedImage and leaves it false for any other image, including null, since instanceof fails
 * on null.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.interlace.InterlacedImage;

public final class InterlaceFactory
{
	private InterlaceFactory()
	{
	}

	public static InterlaceInfo createInterlaceInfo(Image2 image)
	{
		InterlaceInfo interlaceInfo = new InterlaceInfo();
		if (image instanceof InterlacedImage)
		{
			interlaceInfo.setInterlaced(((InterlacedImage) image).isInterlaced());
		}

		return interlaceInfo;
	}

	public static class InterlaceInfo
	{
		private boolean interlaced;

		/**
		 * Package-private, so code outside this package gets instances only from
		 * createInterlaceInfo.
		 */
		InterlaceInfo()
		{
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof InterlaceInfo))
			{
				return false;
			}

			return ((InterlaceInfo)obj).interlaced == interlaced;
		}

		@Override
		public int hashCode()
		{
			// Returns 1 or 0 to stay consistent with equals, which compares only the interlaced
			// flag.
			return interlaced ? 1 : 0;
		}

		public boolean isInterlaced()
		{
			return interlaced;
		}

		public void setInterlaced(boolean value)
		{
			interlaced = value;
		}
	}
}
