/*
 * Gives raster pixel loaders a memory scope and a frame descriptor built from the TIFF options. It
 * derives region and row byte sizes from the per-pixel byte count that subclasses supply along
 * with process. It also offers helpers that test whether a 64-bit ARGB processor meets 16-bit
 * samples and that pick a palette-based sample converter from descriptor fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster2;

import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.CmykConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.RgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public abstract class RasterBase extends DisposableBase implements PixelLoader2, com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder {
	private final MemoryScope parent;
	private final TiffFrameInfo descriptor;

	protected RasterBase(TiffOptions header, MemoryScope memoryScope) {
		this.parent = memoryScope;
		this.descriptor = new TiffFrameInfo(header);
	}

	@Override
	public final MemoryScope getMemoryScope() {
		return this.parent;
	}

	@Override
	public final void setMemoryScope(MemoryScope value) {
	}

	protected final TiffFrameInfo getDescriptor() {
		return this.descriptor;
	}

	@Override
	public abstract void process(Rectangle2 region);

	@Override
	public abstract long getBytesPerPixel();

	@Override
	public final long getRegionSize(Rectangle2 region) {
		// Region size is height times width times bytes per pixel, e.g. 10 by 4 at 7 bytes gives
		// 280.
		return region.getHeight() * getRowSize(region);
	}

	@Override
	public final long getRowSize(Rectangle2 region) {
		return region.getWidth() * getBytesPerPixel();
	}

	protected static boolean isAll16Bit(ArgbPixelProcessor processor, ImageMetrics metrics) {
		boolean result = false;

		// True only for a 64-bit ARGB processor whose samples all have 16 in their low 16 bits; an
		// empty sample list also passes, while {16, 16, 8} fails.
		if (TypeChecks.isInstanceOf(processor, Argb64PixelProcessor.class)) {
			result = true;

			for (int c : metrics.getOptions().getBitsPerSample()) {
				if ((c & 0xFFFF) != 16) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	protected final SampleArrayWriter createConverter(TiffFrameInfo header, Rectangle2 imageRegion, ImageLoadOptions options) {
		if (header != null && header.colorMap != null) {
			// A color map is required; height 5 with no software value selects CMYK, height 2
			// selects RGB, and anything else returns null. The last constructor argument is true
			// when the parent scope is not limited.
			if ((header.height == 5) && (header.software == null)) {
				return new CmykConverter(header.colorMap, options, imageRegion, !parent.isLimited());
			}

			if (header.height == 2) {
				return new RgbConverter(header.colorMap, options, imageRegion, !parent.isLimited());
			}
		}

		return null;
	}

}
