/*
 * Adds a FilteredStreamReader slot to RawDataSettings so that a reader can travel with those
 * settings.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelfilter;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;

public class ReaderHolder extends RawDataSettings {
	private FilteredStreamReader reader;

	public FilteredStreamReader getReader() {
		return reader;
	}

	public void setReader(FilteredStreamReader value) {
		reader = value;
	}
}
