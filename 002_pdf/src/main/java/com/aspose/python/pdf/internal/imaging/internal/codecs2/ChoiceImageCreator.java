package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.choice.ChoiceOptions;
import com.aspose.python.pdf.internal.epsimages.Eps2Image;
import com.aspose.python.pdf.internal.epsimages.Eps3Image;

/**
 Choice image creator. The class is also incapable to load image by data in stream.
 */
public class ChoiceImageCreator implements ImageCreator
{
	/**
	 Creates the image specified by file stream, image options and the size of the image.
	 
	 @param fileStream Stream.
	 @param imageOptions The new image options.
	 @param width The new image width.
	 @param height The new image height.
	 @return Image InstanceObject.
	*/
	@Override
	public Image2 create(OffsetStream fileStream, ImageOptionsBase imageOptions, int width, int height)
	{
		// The options are used without a null check. The stream, width and height play no part in
		// the result.
		ChoiceOptions options = TypeChecks.castTo(imageOptions, ChoiceOptions.class);
		// Choice 0 selects the binary EPS (Eps2Image, EPS type 0). Every other value, negatives
		// included, selects the interchange EPS (Eps3Image).
		switch (options.getChoice())
		{
			case 0:
				return Eps2Image.create(true);
			default:
				return Eps3Image.create(true);
		}
	}
}
