/*
 * Scanline callback that writes each row it receives into the wrapped RasterImage2 at a copy of
 * the given area. It does not use the two PixelSink arguments.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;

public class CacheWrapper implements ScanlineFilter {

	/**
	 * The raster that receives every accepted scanline.
	 */
	private final RasterImage2 raster;

	public CacheWrapper(RasterImage2 raster) {
		this.raster = raster;
	}

	@Override
	public void accept(
		PixelContext area,
		int[] scanline,
		PixelSink sink, PixelSink sourceOffset
	) {
		this.raster.writePixels(
			area.copy(),
			scanline
		);
	}
}
