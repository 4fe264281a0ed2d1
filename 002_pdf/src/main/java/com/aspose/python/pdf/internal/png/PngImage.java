/*
 * Wraps PNG image state in an ImageHeader that holds size, color type, bit depth, resolution,
 * transparency, background, palette, XMP data and date text, while pixel data comes through a data
 * loader kept by the base class. Constructors either build a fresh 8-bit header through initSize
 * or wrap a loaded source through initFromLoader, which reuses an existing header when one is
 * available. The palette is kept in two places: setImage copies the header palette into the base
 * class, and onPaletteChanged and trySetPalette write changes back to the header. Saving and
 * getOriginalOptions both rebuild PngOptions from the header.
 */
package com.aspose.python.pdf.internal.png;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.codec3.ImageSaver;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.interlace.InterlacedImage;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.InputStream;

public class PngImage extends CachedImage implements InterlacedImage {
	private ImageHeader header;

	public PngImage(int width, int height) {
		// Color type 2 is ColorType2.Truecolor, the default used by every constructor that takes
		// no color type.
		this(width, height, 2);
	}

	public PngImage(String filePath) {
		this(filePath, 2);

	}

	public PngImage(RasterImage image) {
		this(image, 2);
	}

	/**
	 * A null path is rejected before any loading is attempted.
	 */
	public PngImage(String filePath, int colorType) {
		if (filePath == null) {
			throw new ArgumentNullException("path");
		}
		final BaseImage loader = new BaseImage(filePath);
		// If the file is itself an indexed PNG, color type 3 is forced whatever the caller passed.
		// For example, passing Truecolor for an indexed file still yields an IndexedColor image,
		// so the source palette header survives.
		if (TypeChecks.isInstance(loader.getImage(), PngImage.class)) {
			if (((PngImage) loader.getImage()).header.getColorType() == 3) {
				initFromLoader(loader, loader.getImage().getWidth(), loader.getImage().getHeight(), 3);
			} else {
				initFromLoader(loader, loader.getImage().getWidth(), loader.getImage().getHeight(), colorType);
			}
		} else {
			initFromLoader(loader, loader.getImage().getWidth(), loader.getImage().getHeight(), colorType);
		}
	}

	public PngImage(RasterImage image, int colorType) {
		initFromLoader(new BaseImage(image), image.getWidth(), image.getHeight(), colorType);
	}

	/*
	 * Constructors for java.io.InputStream data sources
	 */

	public PngImage(InputStream stream) {
		// Stream input is converted to a ByteStream and always loaded as Truecolor, with no
		// indexed-color check.
		this(ByteStream.fromJava(stream));
	}

	private PngImage(ByteStream stream) {
		BaseImage loader = new BaseImage(stream);
		initFromLoader(loader, loader.getImage().getWidth(), loader.getImage().getHeight(), 2);
	}

	public PngImage(int width, int height, int colorType) {
		initSize(width, height, colorType);
	}

	public PngImage(PngOptions options, int width, int height) {
		// setImage must run first so that header is non-null before the size setters below
		// dereference it.
		setImage(new ImageHeader(options));
		header.setWidth(TypeChecks.toLong(Integer.valueOf(width), 9));
		header.setHeight(TypeChecks.toLong(Integer.valueOf(height), 9));
		attachImage(header);
	}

	/**
	 * The header is attached even when there is no loader, so callers can still query its size and
	 * color type.
	 */
	protected PngImage(ImageHeader imageInfo, ArgbPartialLoader loader) {
		// A blank APNG frame (ApngFrame.create(header)) has no loader, like a new image.
		if (loader != null) {
			setDataLoader(loader);
		}
		attachImage(imageInfo);
	}

	@Override
	public int getBitsPerPixel() {
		// Masking with 0xff reads the byte bit depth as unsigned. Pixel width is depth times
		// samples per pixel: 8-bit TruecolorWithAlpha gives 32, and 16-bit Truecolor gives 48.
		// Grayscale and IndexedColor return the depth itself.
		final int bitDepth = (header.getBitDepth()) & 0xff;
		switch (header.getColorType()) {
		case ColorType2.Truecolor:
			return bitDepth * 3;
		case ColorType2.GrayscaleWithAlpha:
			return bitDepth * 2;
		case ColorType2.TruecolorWithAlpha:
			return bitDepth * 4;
		default:
			return bitDepth;
		}
	}

	@Override
	public int getHeight() {
		return (int) header.getHeight();
	}

	@Override
	public double getHorizontalResolution() {
		// The header value is used only when the header says a resolution was given; otherwise the
		// base class value is returned.
		if (header.hasResolution()) {
			return header.getHorizontalResolution();
		}
		return super.getHorizontalResolution();
	}

	@Override
	public void setHorizontalResolution(double resolution) {
		header.setHorizontalResolution(resolution);
		// Marking the resolution as specified makes later getters, getOriginalOptions and saveData
		// use the header value.
		header.setResolutionSpecified(true);
	}

	@Override
	public long getFileFormat() {
		return 16;
	}

	@Override
	public PixelFormat getRawDataFormat() {
		// Maps the header color type to the raw pixel layout; any value outside the five PNG color
		// types throws.
		switch (header.getColorType()) {
		case ColorType2.Grayscale:
			return PixelFormat.getGrayscale();
		case ColorType2.Truecolor:
			return PixelFormat.getRgb24BppPng();
		case ColorType2.IndexedColor:
			return PixelFormat.getRgbIndexed8Bpp();
		case ColorType2.GrayscaleWithAlpha:
			return PixelFormat.getGrayscaleAlpha();
		case ColorType2.TruecolorWithAlpha:
			return PixelFormat.getRgba32Bpp();
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public double getVerticalResolution() {
		return header.hasResolution() ? header.getVerticalResolution() : super.getVerticalResolution();
	}

	@Override
	public void setVerticalResolution(double resolution) {
		header.setVerticalResolution(resolution);
		header.setResolutionSpecified(true);
	}

	@Override
	public int getWidth() {
		return (int) header.getWidth();
	}

	@Override
	public boolean hasTransparentColor() {
		return header.hasTransparentColor();
	}

	@Override
	public void setTransparentColor(boolean value) {
		header.setHasTransparentColor(value);
	}

	@Override
	public boolean hasAlpha() {
		final int colorType = header.getColorType();
		final ColorPalette3 palette = header.getPalette();
		// IndexedColor counts as having alpha only when a palette exists and contains transparent
		// entries.
		return colorType == ColorType2.TruecolorWithAlpha || colorType == ColorType2.GrayscaleWithAlpha
				|| colorType == ColorType2.IndexedColor && ((palette != null) && ColorPalette.hasTransparentColors(palette));
	}

	@Override
	public Color2 getTransparentColor() {
		return header.getTransparentColor();
	}

	@Override
	public void setTransparentColor(Color2 value) {
		header.setTransparentColor(value.Clone());
	}

	@Override
	public boolean hasBackgroundColor() {
		return header.hasBackgroundColor();
	}

	@Override
	public void setBackgroundColor(boolean value) {
		header.setHasBackgroundColor(value);
	}

	@Override
	public Color2 getBackgroundColor() {
		return header.getBackgroundColor();
	}

	@Override
	public void setBackgroundColor(Color2 value) {
		header.setBackgroundColor(value.Clone());
	}

	public boolean isInterlacedFlag() {
		// In PNG, interlace method 1 is Adam7 and 0 is no interlacing.
		return header.getInterlaceMethod() == 1;
	}

	@Override
	public final boolean isInterlaced() {
		return isInterlacedFlag();
	}

	@Override
	public XmpDocument getXmpData() {
		return header.getXmpData();
	}

	@Override
	public void setXmpData(XmpDocument value) {
		header.setXmpData(value);
	}

	@Override
	protected boolean doUseRecursion(int usage) {
		// Returns true for usages 1 and 2 and leaves every other usage to the base class.
		return usage == 2 || usage == 1 || super.doUseRecursion(usage);
	}

	public void setImage(ImageHeader image) {
		this.header = image;
		// Pushes the new header's palette into the base class, so getPalette and the header agree
		// right after a swap.
		setPalette(this.header.getPalette());
	}

	@Override
	public ColorPalette3 getPalette() {
		// Falls back to the header palette when the base class holds none; the header null check
		// covers calls made before any header is set.
		final ColorPalette3 palette = super.getPalette();
		if (palette == null && this.header != null) {
			return this.header.getPalette();
		}

		return palette;
	}

	@Override
	public boolean trySetPalette(ColorPalette3 value) {
		// When the base class refuses the palette, it is stored in the header only if the header
		// already has one, and the return value reports whether it was stored anywhere.
		boolean result = super.trySetPalette(value);
		if (!result) {
			result = this.header.getPalette() != null;
			if (result) {
				this.header.setPalette(value);
			}
		}

		return result;
	}

	@Override
	public DateTime getModifyDateTime(boolean exif) {
		String headerDateTime = header.getDateTimeText();
		// For non-EXIF requests, non-empty header date text wins and is parsed with
		// DateTime.parse; EXIF requests always go to the base class.
		if (!exif && !StringHelper.isNullOrEmpty(headerDateTime)) {
			return DateTime.parse(headerDateTime);
		}

		return super.getModifyDateTime(exif);
	}

	@Override
	protected void onPaletteChanged(ColorPalette3 current, ColorPalette3 palette) {
		// The header is updated before the base notification, so anything reacting to the change
		// sees a header that already matches.
		header.setPalette(palette);
		super.onPaletteChanged(current, palette);
	}

	@Override
	public ImageOptionsBase getDefaultOptions(Object[] args) {
		return new PngOptions();
	}

	@Override
	public ImageOptionsBase getOriginalOptions() {
		final ImageHeader info = header;
		final PngOptions options = new PngOptions();
		options.setBitDepth(info.getBitDepth());
		options.setColorType(info.getColorType());
		options.setXmpData(info.getXmpData());
		// The unsigned mask keeps the comparison with 1 correct whatever the byte's sign.
		options.setInterlaced((info.getInterlaceMethod() & 0xff) == 1);
		options.setFilterType(info.getFilterType());
		if (info.hasResolution()) {
			options.setResolutionSettings(new Resolution2(info.getHorizontalResolution(), info.getVerticalResolution()));
		}

		// Only indexed images carry a palette into the options; other color types have none.
		if (options.getColorType() == ColorType2.IndexedColor) {
			options.setPalette(info.getPalette());
		}

		return options;
	}

	@Override
	protected void updateMetadata() {
		// Date text is touched only when XMP updating is enabled. Existing text is kept; otherwise
		// the current time formatted with "G" is stored. Any runtime failure is logged rather than
		// thrown, so the base class update still runs.
		if (getUpdateXmpData()) {
			try {
				final String UpdateDateTime = !StringHelper.isNullOrEmpty(header.getDateTimeText()) ? header.getDateTimeText()
						: DateTime.now().format("G");
				header.setDateTimeText(UpdateDateTime);
			} catch (RuntimeException e) {
				Preconditions.log("Exception on PngImage.UpdateMetadata: " + e.toString());
			}
		}

		super.updateMetadata();
	}

	public static PngImage create(ImageHeader header, ArgbPartialLoader partialLoader) {
		return new PngImage(header, partialLoader);
	}

	@Override
	protected void saveData(ByteStream stream) {
		// Runs updateMetadata first so the date text handed to ImageSaver below is already filled
		// in.
		updateMetadata();
		PngOptions opts = new PngOptions();
		opts.setBitDepth(header.getBitDepth());
		opts.setColorType(header.getColorType());
		opts.setXmpData(header.getXmpData());
		opts.setFilterType(header.getFilterType());
		if (header.hasResolution()) {
			opts.setResolutionSettings(new Resolution2(header.getHorizontalResolution(), header.getVerticalResolution()));
		}

		// Options are rebuilt from the header in the same way as getOriginalOptions, so saving
		// keeps depth, color type, filter, interlacing, resolution and the indexed palette.
		opts.setInterlaced(header.getInterlaceMethod() == 1);
		if (opts.getColorType() == ColorType2.IndexedColor) {
			opts.setPalette(header.getPalette());
		}

		ImageSaver.saveImage(stream, this, opts, getBounds(), false, header.getDateTimeText());
	}

	@Override
	protected void updateDimensions(int width, int height) {
		final ImageHeader info = header;
		// The mask turns the int into an unsigned 32-bit long: 640 stays 640, while -1 would
		// become 4294967295.
		info.setHeight(height & 0xFFFFFFFFL);
		info.setWidth(width & 0xFFFFFFFFL);
	}

	private void initFromLoader(ArgbPartialLoader loader, int fallbackWidth, int fallbackHeight, int fallbackColorType)

	{
		// The loader is set first so pixel data is available whichever header path is taken below.
		setDataLoader(loader);
		// A loader of the internal PNG type already has a header, which is adopted as is, and size
		// and color-type setup are skipped.
		if (TypeChecks.isInstance(loader, com.aspose.python.pdf.internal.imaging.internal.png.PngImage.class)) {
			setImage(((com.aspose.python.pdf.internal.imaging.internal.png.PngImage) loader).getHeader());
			return;
		}

		// an indexed image keeps the palette header of the source PNG
		if (fallbackColorType == ColorType2.IndexedColor
				&& TypeChecks.isInstance(((BaseImage) loader).getImage(), PngImage.class)) {
			setImage(((PngImage) ((BaseImage) loader).getImage()).header);
		}

		// Runs even after a header was adopted above; for IndexedColor initSize then keeps that
		// header instead of replacing it.
		initSize(fallbackWidth, fallbackHeight, fallbackColorType);
	}

	private void initSize(int width, int height, int colorType)

	{
		// Height is checked before width, so when both are invalid the height error is the one
		// reported.
		if (height <= 0) {
			throw new ImageException("The height should be positive.");
		}

		if (width <= 0) {
			throw new ImageException("The width should be positive.");
		}

		// For IndexedColor, no new header is made when initFromLoader has already set one. That
		// header is kept with its own size and bit depth.
		if (colorType != ColorType2.IndexedColor || header == null) {
			// A new header always starts at bit depth 8 with the requested color type and size.
			setImage(new ImageHeader());

			header.setColorType(colorType);
			header.setHeight(TypeChecks.toLong(Integer.valueOf(height), 9));
			header.setWidth(TypeChecks.toLong(Integer.valueOf(width), 9));
			header.setBitDepth((byte) 8);
		}
		// Reattaches the header even when it was not replaced, which copies its palette into the
		// base class again.
		attachImage(header);
	}

	private void attachImage(ImageHeader imageInfo) {
		// setImage replaces the header and refreshes the base palette; every header attach in this
		// class goes through here.
		setImage(imageInfo);
	}
}
