/*
 * Detects JPEG input for the image pipeline and supplies a JpegLoader to decode it.
 */
package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.jpeg7.JpegLoader;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pipeline.ImageMatcher;

public class JpegFormatHandler implements ImageMatcher {
	@Override
	public final long getKey() {
		return 0x8L;
	}

	@Override
	public final boolean accepts(StreamContainer stream, ItemState frame) {
		// The header check advances past the two start bytes, so the scan search begins at the
		// first marker after them; the stream is not rewound.
		return (JpegDecoder.isJpegHeader(stream)) && (JpegDecoder.containsScan(stream));
	}

	@Override
	public final ImageFactory getImageFactory() {
		return new JpegLoader();
	}
}
