/*
 * Picks the concrete media clip wrapper for a PDF dictionary from its S entry.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

public class MediaClip {
	PdfDictionary engineDict;

	MediaClip(PdfDictionary engineDict) {
		this.engineDict = engineDict;
	}

	/**
	 * S may be a name or a string; MCD yields MediaClipData, MCS yields MediaClipSection, a
	 * missing or different S throws ArgumentException2, and a null dictionary gives null.
	 */
	static MediaClip fromEngineDict(PdfDictionary dict) {
		if (dict != null) {
			String type = null;
			if (dict.containsKey("S")) {
				ContentItem sType = dict.get("S");
				if (sType.asName() != null)
					type = sType.asName().getName();
				else if (sType.asString() != null)
					type = sType.asString().getValue();
			}

			if ("MCD".equals(type))
				return new MediaClipData(dict);
			else if ("MCS".equals(type))
				return new MediaClipSection(dict);
			else
				throw new ArgumentException2("Invalid media clip type");
		} else {
			return null;
		}
	}
}
