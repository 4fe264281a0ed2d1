package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * A media clip data dictionary (S is MCD): the media itself, as a whole.
 */
public final class MediaClipData extends MediaClip {
	MediaClipData(PdfDictionary engineDict) {
		super(engineDict);
	}
}
