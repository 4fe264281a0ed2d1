/*
 * Supplies pixel data for a raster region by reading raw source bytes through a subclass. When the
 * source and target formats or palettes differ, it converts those bytes to the target pixel
 * format, then hands the result to a pixel processor. The target format and load options come from
 * the pixel loader passed to the constructor, while the source format arrives separately. Whether
 * a conversion is needed also feeds the per-pixel byte count behind the base class's region and
 * row sizes.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster2;

import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;

public abstract class ConvertingRasterSource extends RasterBase {
	protected final BinaryReader source;
	protected final RawDataSettings targetFormat;
	protected final RawDataSettings sourceFormat;
	protected final RawPixelProcessor processor;
	protected final ImageLoadOptions options;
	/**
	 * Bytes counted per pixel for sizing: the target format's bytes, plus the source format's when
	 * a converter exists, e.g. 4 plus 3 for a 32-bit target and 24-bit source; whole-byte division
	 * makes sub-byte formats count 0.
	 */
	private long bytesPerPixel;

	protected ConvertingRasterSource(BinaryReader source, RawDataSettings sourceFormat, RawPixelProcessor processor, TiffPixelDataReader pixelLoader) {
		super(pixelLoader.getOptions(), pixelLoader.getFrame().getBufferSettings());

		this.source = source;
		this.targetFormat = pixelLoader.getRawBuffer();
		this.sourceFormat = sourceFormat;
		this.processor = processor;
		this.options = pixelLoader.getRawSource();
		this.bytesPerPixel = (targetFormat.getPixelDataFormat().getBitsPerPixel() / 8);

		// A 1 by 1 probe region only tests whether a converter would be created; it must run after
		// the fields above are assigned, because createColorConverter reads them.
		boolean hasColorConverted = (createColorConverter(new Rectangle2(0, 0, 1, 1)) != null);
		if (hasColorConverted) {
			this.bytesPerPixel += (sourceFormat.getPixelDataFormat().getBitsPerPixel() / 8);
		}
	}

	@Override
	public void process(Rectangle2 region) {
		byte[] buffer = readSource(region);
		buffer = convertBuffer(buffer, region);
		processor.process(region, buffer, region.getLocation(), new Point2(region.getRight(), region.getBottom()), this.options);
	}

	@Override
	public long getBytesPerPixel() {
		return this.bytesPerPixel;
	}

	protected abstract byte[] readSource(Rectangle2 region);

	protected final byte[] convertBuffer(byte[] source, Rectangle2 region) {
		ColorConverter converter = createColorConverter(region);
		if (converter == null) {
			return source;
		}

		// Target rows are rounded up to whole bytes, e.g. 24 bits per pixel over 3 pixels gives
		// (72 + 7) / 8 = 9 bytes.
		int stride = (targetFormat.getPixelDataFormat().getBitsPerPixel() * region.getWidth() + 7) / 8;
		// Sized from the target row bytes, one row per row of the region.
		byte[] buffer = new byte[stride * region.getHeight()];
		converter.convert(region, source, 0, buffer, 0);
		return buffer;
	}

	protected final byte[] allocateBuffer(Rectangle2 region) {
		// Row width uses the descriptor's bitsPerSample rather than either format, rounded up to
		// whole bytes.
		int byteWidth = (getDescriptor().bitsPerSample * region.getWidth() + 7) / 8;
		int length = byteWidth * region.getHeight();
		return (byte[]) ArrayAllocator.getAllocator(2).allocate(byte.class, length);
	}

	private int getStride(Rectangle2 region) {
		int regionLeft = region.getLeft();
		int regionRight = region.getRight();

		// The mask reads stripByteCount as an unsigned 32-bit value; when the region starts at 0
		// and its right edge matches it, the source's stored line size is used.
		if ((regionLeft == 0) && (regionRight == (getDescriptor().stripByteCount & 0xFFFF_FFFFL))) {
			return sourceFormat.getLineSize();
		}

		int rawBPP = sourceFormat.getPixelDataFormat().getBitsPerPixel();
		// Otherwise the span runs from the byte holding the left pixel to the byte ending the
		// right one, e.g. 4 bits, left 3, right 8 gives (39 / 8) - (12 / 8) = 4 - 1 = 3 bytes.
		int rawLineLoc = ((rawBPP * regionLeft) / 8);
		return (((rawBPP * regionRight) + 7) / 8) - rawLineLoc;
	}

	private ColorConverter createColorConverter(Rectangle2 region) {
		if (sourceFormat == null) {
			return null;
		}

		// A matching pixel format and the very same palette object (reference equality) mean no
		// conversion; equal but distinct palettes still get a converter.
		if (PixelFormat.op_Equality(targetFormat.getPixelDataFormat(), sourceFormat.getPixelDataFormat())) {
			if (targetFormat.getColorPalette() == sourceFormat.getColorPalette()) {
				return null;
			}
		}

		Object context = null;
		if (options != null) {
			context = options.getUserData();
		}

		return PixelConverterRegistry.convert(region.getWidth(), region.getHeight(),
                // total bytes in one row
				(targetFormat.getPixelDataFormat().getBitsPerPixel() * region.getWidth() + 7) / 8,
				targetFormat.getColorPalette(),
				targetFormat.getPixelDataFormat(),
				region,
				sourceFormat.getColorPalette(),
				sourceFormat.getPixelDataFormat(),
				getStride(region),
				sourceFormat.getDitheringMethod(),
				sourceFormat.getIndexedColorConverter(),
				sourceFormat.getCustomColorConverter(),
				sourceFormat.getFallbackIndex(), context);
	}
}
