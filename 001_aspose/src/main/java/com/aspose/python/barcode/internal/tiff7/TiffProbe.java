package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pipeline.ImageMatcher;

/**
 * A pipeline matcher that recognizes TIFF data by its file header.
 */
public class TiffProbe implements ImageMatcher {
	/**
	 * Returns the number of leading bytes TIFF needs to sniff the file type.
	 *
	 * @return the expected header length in bytes.
	 */
	@Override
	public final long getKey() {
		return 32;
	}
	/**
	 * Returns {@code true} when the bytes at the start of {@code stream} hold a TIFF byte-order marker followed by the TIFF magic number.
	 *
	 * @param stream the stream itself.
	 * @param item the optional per-item state.
	 *
	 * @return {@code true} when the bytes match the expected signature; otherwise {@code false}.
	 */
	@Override
	public final boolean accepts(StreamContainer stream, ItemState item) {
		boolean match = false;
		// The position is saved because readTiffDirectory always seeks to offset 0 to read the
		// header.
		long pos = stream.getBaseStream().getPosition();
		try {
			// With throwOnError false, an unknown byte order or magic number gives null instead of
			// an exception; only TruncatedException is caught here.
			if (TiffParser.readTiffDirectory(stream, false) != null) {
				match = true;
			}
			// Restores the caller's position so probing does not move the stream for the next
			// matcher or the decoder.
			stream.getBaseStream().setPosition(pos);
		} catch (TruncatedException e) {
			match = false;
			stream.getBaseStream().setPosition(pos);
		}
		return match;
	}
	/**
	 * Returns a factory that can decode TIFF streams.
	 *
	 * @return the concrete factory registered for TIFF data.
	 */
	@Override
	public final ImageFactory getImageFactory() {
		return new TiffReader();
	}
}
