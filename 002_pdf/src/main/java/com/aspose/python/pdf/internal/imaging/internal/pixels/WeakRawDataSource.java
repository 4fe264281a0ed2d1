package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.images.RasterImage;

import java.lang.ref.WeakReference;

/**
 * Forwards every call to the data loader of a RasterImage that is held only weakly. This loader
 * therefore does not keep the image alive.
 */
public class WeakRawDataSource implements ArgbPartialLoader {
	private final WeakReference<RasterImage> reference;

	public WeakRawDataSource(RasterImage source) {
		// Callers must keep the image strongly reachable while this loader is in use. Once the
		// image is collected, reference.get() returns null.
		this.reference = new WeakReference<RasterImage>(source);
	}

	/**
	 * Return true if loadRawData can be called for this partial loader.
	 */
	@Override
	public boolean isRawDataAvailable() {
		return reference.get().getDataLoader().isRawDataAvailable();
	}

	/**
	 * Gets settings to load all the raw data compatible with this
	 * partial loader.
	 */
	@Override
	public RawDataSettings getRawDataSettings() {
		return reference.get().getDataLoader().getRawDataSettings();
	}

	/**
	 * Loads partial pixels converted to ARGB32 in the specified
	 * raw data processor.
	 * 
	 * @param area Area to process.
	 * @param processor ARGB32 pixel processor.
	 */
	@Override
	public void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor processor) {
		reference.get().getDataLoader().loadPartialArgb32Pixels(area, processor);
	}

	/**
	 * Loads partial pixels in the specified raw data processor.
	 * 
	 * @param area Area to process.
	 * @param rawDataSettings Raw data settings requested.
	 * @param processor Raw data processor.
	 */
	@Override
	public void loadRawData(Rectangle2 area, RawDataSettings rawDataSettings, RawPixelProcessor processor) {
		reference.get().getDataLoader().loadRawData(area, rawDataSettings, processor);
	}
}
