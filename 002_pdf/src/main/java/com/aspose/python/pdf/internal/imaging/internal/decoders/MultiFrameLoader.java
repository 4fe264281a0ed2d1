/*
 * Loads raw camera data into a DngImage while holding the stream's sync root, so that nothing else
 * synchronizing on it moves the position mid-load. DngImage.loadRawData2 fills a section, a
 * document state and decode parameters. The result is recorded as the section source status, and a
 * new DngImage is initialized from all three.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.dng.DngImage;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.raw.ImageDataLoader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;
import com.aspose.python.pdf.internal.loading.LoaderExtras;

public class MultiFrameLoader implements ImageLoader
{
	@Override
	public Image2 load(OffsetStream input, ImageLoadOptions options)
	{
		synchronized (input.getSyncRoot())
		{
			input.seek(0L, 0);
			BitStreamReader reader = new BitStreamReader(input.getBaseStream());
			ImageSection section = new ImageSection();
			section.getSource().setReader(reader);
			DocumentState documentState = new DocumentState();
			DecodeParams decodeParams = new DecodeParams();
			// Rewinds again because creating the reader may have moved the stream, and
			// loadRawData2 expects to start at offset 0.
			input.seek(0L, 0);
			// The one-element arrays act as out parameters: loadRawData2 may replace each object,
			// so every value is read back afterwards.
			ImageSection[] refImageSection = new ImageSection[] { section };
			DocumentState[] refDocumentState = new DocumentState[] { documentState };
			DecodeParams[] refParams = new DecodeParams[] { decodeParams };
			boolean success = DngImage.loadRawData2(input, options, refImageSection, refDocumentState, refParams);
			section = refImageSection[0];
			documentState = refDocumentState[0];
			decodeParams = refParams[0];
			// The status is 1 after a successful load and 0 otherwise. The image is still built
			// and returned when loading fails.
			if (success)
				section.getSource().setStatus(1);
			else
				section.getSource().setStatus(0);

			DngImage image = new DngImage();
			if (options != null && options.getUserData() != null)
			{
				image.setTag(options.getUserData());
			}
			ImageDataLoader loadOptions = new ImageDataLoader(image);
			// The tag is the options viewed as LoaderExtras, or null when the options are of
			// another type.
			loadOptions.setTag(TypeChecks.as(options, LoaderExtras.class));
			image.initialize(section, documentState, decodeParams, loadOptions);
			return image;
		}
	}
}
