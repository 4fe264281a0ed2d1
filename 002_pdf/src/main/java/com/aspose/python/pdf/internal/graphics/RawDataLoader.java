/*
 * Source of raw pixel data: it reports whether raw data exists and what its settings are, and
 * sends a region's bytes, under given settings, to a RawPixelProcessor.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface RawDataLoader
{
	boolean isRawDataAvailable();

	RawDataSettings getRawDataSettings();

	void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler);
}
