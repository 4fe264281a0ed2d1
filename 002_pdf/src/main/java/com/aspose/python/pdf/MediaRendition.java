/*
 * A rendition whose media clip is built on demand from its C dictionary.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

public final class MediaRendition extends Rendition {
	MediaRendition(PdfDictionary engineDict) {
		super(engineDict);
	}

	private MediaClip mediaClip;

	/**
	 * Caches the clip after the first successful lookup; while C is absent it returns null and
	 * checks again on the next call.
	 */
	public final MediaClip getMediaClip() {
		if (mediaClip == null && engineDict.containsKey("C"))
			mediaClip = MediaClip
					.fromEngineDict(engineDict.get("C").asDictionary());

		return mediaClip;
	}
}
