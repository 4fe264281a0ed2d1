package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * A media clip section dictionary (S is MCS): a part of another media clip.
 */
public final class MediaClipSection extends MediaClip {
	MediaClipSection(PdfDictionary engineDict) {
		super(engineDict);
	}
}
