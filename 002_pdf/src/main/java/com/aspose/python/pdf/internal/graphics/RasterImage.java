/*
 * Abstract raster image whose pixel reads go through a loader and whose pixel writes go through a
 * writer that can be swapped. Reads clamp the rectangle with getFitRectangle, may wrap the
 * consumer in a premultiplying processor, and hand it to the loader in loaderHolder. If no loader
 * is attached, a DefaultLoader is installed that fills every region with palette entry 0 or the
 * empty colour. Writes go through writePixels, which holds syncRoot, wraps the call in
 * beginUpdate/endUpdate and delegates to pixelWriter. setTag and init choose pixelWriter, and
 * releaseManagedResources frees the save context, the writer and the loader. The class also reads
 * and stamps the XMP modify date.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.conversion.BitmapConverter;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.render3.ImageRasterizer2;
import com.aspose.python.pdf.internal.imaging.internal.filters.FilterWriter;
import com.aspose.python.pdf.internal.imaging.internal.opacity.OpacityCalculator;
import com.aspose.python.pdf.internal.imaging.internal.licensing.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileInfo;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.PixelSaveContext;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.skew.SkewDetector;
import com.aspose.python.barcode.internal.xmp2.XmpProperties;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRefresher;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SpatialIndex;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBufferCopier;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LongPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SaveContextRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PremultiplyingProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorManagement;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDataLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LoaderHolder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.NonTransparentColorReplacer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DeferredLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorReplacer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.xmp2.XmpMetadata;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;
import com.aspose.python.barcode.internal.xmp.XmpMeta;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.xmp.XmpTrailer;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Date;

public abstract class RasterImage extends Image2 implements GroupCode, ArgbPartialLoader {
	/**
	 * None of this class's methods read this field; getModifyDateTime and updateMetadata go
	 * through getXmpData instead.
	 */
	protected XmpDocument xmpData;
	/**
	 * Holds the current loader; created in init, so both constructors must call init before any
	 * pixel access. ensureLoader fills it lazily with a DefaultLoader.
	 */
	private LoaderHolder loaderHolder;
	/**
	 * This field and the next two are copied into the settings object on every getRawDataSettings
	 * call, so a setter takes effect on the next call.
	 */
	private IndexedMapFiller indexedConverter;
	private CustomColorConverter customConverter;
	private int fallbackIndex;
	/**
	 * Gate for updateMetadata: when false that method does nothing.
	 */
	private boolean updateXmpData = false;
	/**
	 * When true, the ARGB and Color2 reads wrap their consumer in a PremultiplyingProcessor;
	 * loadArgb64Pixels and loadRawData do not.
	 */
	private boolean premultiplyComponents = false;
	private boolean useRawData = true;
	/**
	 * Write strategy, either DirectWriter or ColorManagedWriter; chosen in init, may be replaced
	 * in setTag, and released in releaseManagedResources.
	 */
	private SpatialIndex pixelWriter;
	/**
	 * setTransparentColor(Color2) copies into this instance with CloneTo, so the field object
	 * itself is never replaced; a null argument fails inside that call.
	 */
	private final Color2 transparentColor = Color2.getEmpty();



	/**
	 * Both constructors call init after super so loaderHolder and pixelWriter exist before any
	 * read or write.
	 */
	protected RasterImage() {
		super();
		init();
	}

	protected RasterImage(ColorPalette3 palette) {
		super(palette);
		init();
	}

	public boolean getPremultiplyComponents() {
		return premultiplyComponents;
	}

	public void setPremultiplyComponents(boolean value) {
		premultiplyComponents = value;
	}

	public boolean getUseRawData() {
		return useRawData;
	}

	public void setUseRawData(boolean value) {
		useRawData = value;
	}

	public boolean getUpdateXmpData() {
		return updateXmpData;
	}

	public void setUpdateXmpData(boolean value) {
		updateXmpData = value;
	}

	public XmpDocument getXmpData() {
		throw new NotImplementedException();
	}

	public void setXmpData(XmpDocument value) {
		throw new NotImplementedException();
	}

	public IndexedMapFiller getRawIndexedColorConverter() {
		return indexedConverter;
	}

	public void setRawIndexedColorConverter(IndexedMapFiller value) {
		indexedConverter = value;
	}

	public CustomColorConverter getRawCustomColorConverter() {
		return customConverter;
	}

	public void setRawCustomColorConverter(CustomColorConverter value) {
		customConverter = value;
	}

	public int getRawFallbackIndex() {
		return fallbackIndex;
	}

	public void setRawFallbackIndex(int value) {
		fallbackIndex = value;
	}

	@Override
	public RawDataSettings getRawDataSettings() {
		// Starts from the loader's settings; a DefaultLoader gives 32 bpp RGB with a line size of
		// width * 4. It then overrides the converters and fallback index with this image's values.
		final RawDataSettings settings = this.ensureLoader().getRawDataSettings();
		settings.setIndexedColorConverter(this.indexedConverter);
		settings.setFallbackIndex(this.fallbackIndex);
		settings.setCustomColorConverter(this.customConverter);
		return settings;
	}

	@Override
	public boolean isUsePalette() {
		// Depends only on the raw format; the base format below is indexed, so the result is true
		// unless a subclass overrides getRawDataFormat.
		return this.getRawDataFormat().isIndexed();
	}

	public final ColorPalette3 getActivePalette() {
		// Null for non-indexed formats; ColorManagedWriter passes this value to its converter.
		return this.isUsePalette() ? this.getPalette() : null;
	}

	public PixelFormat getRawDataFormat() {
		// Base default of indexed 1 bpp; subclasses supply their real format and line size.
		return PixelFormat.getRgbIndexed1Bpp();
	}

	public int getRawLineSize() {
		return 0;
	}

	@Override
	public boolean isRawDataAvailable() {
		// Checked before ensureLoader so a disposed image does not get a fresh DefaultLoader
		// attached.
		verifyNotDisposed();
		return this.ensureLoader().isRawDataAvailable();
	}

	public double getHorizontalResolution() {
		// Fixed 96 dpi defaults, and the setters here store nothing; saveTo copies these values
		// into options that lack resolution settings.
		return 96.0D;
	}

	public void setHorizontalResolution(double value) {
	}

	public double getVerticalResolution() {
		return 96.0D;
	}

	public void setVerticalResolution(double value) {
	}

	public boolean hasTransparentColor() {
		return false;
	}

	public void setTransparentColor(boolean hasTransparentColor) {
	}

	public boolean hasAlpha() {
		return false;
	}

	public Color2 getTransparentColor() {
		return Color2.getEmpty();
	}

	public void setTransparentColor(Color2 value) {
		value.CloneTo(transparentColor);
	}

	public float getImageOpacity() {
		// Runs the calculator over the full bounds through FrameEncoder, which feeds it pixel
		// blocks, and then reads the opacity it accumulated.
		final OpacityCalculator color = new OpacityCalculator(this);
		FrameEncoder.process(this.getBounds(), color, this);
		return color.getOpacity();
	}

	protected ArgbPartialLoader getDataLoader() {
		return this.ensureLoader().getDataLoader();
	}

	protected void setDataLoader(ArgbPartialLoader value) {
		// Null is rejected so the holder never ends up empty through this path; ensureLoader would
		// otherwise silently install a default loader.
		if (value == null) {
			throw new ArgumentNullException("value");
		} else {
			this.setLoaderInternal(value);
		}
	}

	@Override
	public void setTag(Object value) {
		// Load options are unwrapped so that the user data, not the options object, becomes the
		// tag and is inspected below.
		if (TypeChecks.isInstance(value, ImageLoadOptions.class)) {
			value = ((ImageLoadOptions) value).getUserData();
		}
		super.setTag(value);
		int tagType = 0;
		if (value != null) {
			// A null tag leaves tagType at 0. Only the values 2 and 1 change the writer; every
			// other value keeps the current one.
			tagType = ContainerUtils.getValueInt(value);
		}
		if (tagType == 2) {
			// The previous writer is released before being replaced. The colour-managed writer is
			// also attached to this image, which its converter lookup needs.
			TransformParser.release(pixelWriter);
			pixelWriter = new DirectWriter();
		} else if (tagType == 1) {
			TransformParser.release(pixelWriter);
			pixelWriter = new ColorManagedWriter();
			TransformParser.attach(pixelWriter, this);
		}
	}

	public ColorPalette3 getPaletteOrNull() {
		// Returns exactly what getPalette returns.
		if (getPalette() != null) {
			return getPalette();
		}
		return null;
	}

	public boolean replacePalette(ColorPalette3 targetPalette) {
		// Replaces only when the image already has a palette; an image without one is left
		// unchanged and false is returned.
		final boolean replaceResult = getPalette() != null;
		if (replaceResult) {
			setPalette(targetPalette);
		}
		return replaceResult;
	}

	private ImageDataLoader ensureLoader() {
		// Lazy default: an image with no attached loader serves constant default pixels through
		// DefaultLoader.
		if (loaderHolder.getLoader() == null) {
			setLoaderInternal(new DefaultLoader(this));
		}
		return loaderHolder.getLoader();
	}

	private void setLoaderInternal(ArgbPartialLoader value) {
		// Every loader change, including clearing it with null, goes through
		// LicenseRefresher.setLoader.
		LicenseRefresher.setLoader(loaderHolder, value);
	}

	@Override
	public void saveTo(ByteStream stream, ImageOptionsBase imageOptions, Rectangle2 bounds) {
		verifyNotDisposed();
		if (imageOptions == null) {
			throw new ArgumentNullException("optionsBase");
		}
		// Only fills a missing resolution, and only when both values are positive; with the base
		// defaults this writes 96 x 96 into the caller's options object before delegating.
		if (imageOptions.getResolutionSettings() == null) {
			final double horzResolution = getHorizontalResolution();
			final double vertResolution = getVerticalResolution();
			if (horzResolution > 0 && vertResolution > 0) {
				imageOptions.setResolutionSettings(new Resolution2(horzResolution, vertResolution));
			}
		}
		super.saveTo(stream, imageOptions, bounds);
	}

	public Date getModifyDate(boolean useExifData) {
		return DateTime.toDate(getModifyDateTime(useExifData));
	}

	public DateTime getModifyDateTime(boolean useExifData) {
		// Order of sources: the file's last write time is read first. If useExifData is true and
		// the file exists, that date wins. Otherwise the first XmpMetadata schema with a modify
		// date is used, then the file date. If none of these is found, ImageException is thrown.
		boolean fileModfied = false;
		String fileModDate = StringHelper.EMPTY;
		try {
			try {
				String filePath = getFilePath();
				if (!StringHelper.isNullOrEmpty(filePath) && StreamFactory.fileExists(filePath)) {
					final FileInfo fileInfo = new FileInfo(filePath);
					fileInfo.close();
					// The date is formatted with the "G" pattern and later parsed back with
					// DateTime.parse, so both use the same format.
					fileModDate = fileInfo.getLastWriteTime().format("G");
					fileModfied = true;
				}
			} catch (RuntimeException e) {
				// File errors are only logged, so a missing or unreadable file falls through to
				// the XMP lookup instead of failing.
				Preconditions.log(StringHelper.concat(new String[]{"Exception on RasterImage.GetModifyDate: ", e.toString()}));
			}
			if (useExifData && fileModfied) {
				return DateTime.parse(fileModDate);
			}

			final XmpDocument xmpData = getXmpData();
			if (xmpData != null) {
				final XmpSchema[] packets = xmpData.getSchemaArray();
				// Schemas that are not XmpMetadata are skipped; the first one carrying the
				// modify-date property decides the result.
				for (XmpSchema packet : packets) {
					final XmpMetadata extPacket = TypeChecks.as(packet, XmpMetadata.class);
					if (extPacket != null) {
						if (extPacket.hasProperty(XmpProperties.MODIFY_DATE)) {
							try {
								// A new DateTime is returned so the caller cannot change the date
								// stored in the metadata.
								return DateTime.fromJava(TypeChecks.cast(extPacket.getProperty(XmpProperties.MODIFY_DATE), DateTimeValue.class).toDate());
							} catch (ClassCastException cce) {
								// the stored value may be a date string instead of a date
								return DateTime.parse((String) extPacket.getProperty(XmpProperties.MODIFY_DATE));
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure in the XMP lookup is wrapped, keeping the original exception as
			// the cause.
			throw new ImageException("Couldn't get the last modified date for the image", e);
		}
		// Reached when XMP gave no date: the file date is used if one was read, even when
		// useExifData was false.
		if (!StringHelper.isNullOrEmpty(fileModDate)) {
			return DateTime.parse(fileModDate);
		} else {
			throw new ImageException("Couldn't get the last modified date for the image");
		}
	}

	public void dither(int newBitsPerValue, int newColors) {
		// A null oldPalette is passed through to the abstract overload.
		dither(newBitsPerValue, newColors, null);
	}

	public abstract void dither(int newBitsPerValue, int newColors, ColorPalette3 oldPalette);

	public void getDefaultPixels(Rectangle2 bounds, ArgbPixelProcessor pixelsWriter) {
		// FrameEncoder splits bounds into blocks and calls ArgbBlockSource.process for each, which
		// hands default-filled pixels to pixelsWriter.
		PixelLoader2 loader = new ArgbBlockSource(this, pixelsWriter);
		FrameEncoder.process(bounds, loader, this);
	}

	public void getDefaultRawData(Rectangle2 bounds, RawPixelProcessor pixelsWriter,
								  RawDataSettings rawDataSettings) {
		// Same block scheme as getDefaultPixels, but each block is a zeroed raw byte buffer sized
		// from rawDataSettings.
		FrameEncoder.process(bounds, new RawDataBlockSource(this, pixelsWriter, rawDataSettings), this);
	}

	public int[] getDefaultArgb32Pixels(Rectangle2 rectangle2d) {
		// Fill colour is palette entry 0 when a palette exists, otherwise the empty colour's ARGB
		// value.
		int defaultLongColor = Color2.getEmpty().toArgb();
		if (getPalette() != null) {
			defaultLongColor = getPalette().getArgb32Color(0);
		}

		int[] pixels;
		try {
			// The product is computed in long before the int cast; a 100 x 50 rectangle gives 5000
			// entries, all filled with the default colour below.
			pixels = new int[(int) ((long) rectangle2d.getWidth() * rectangle2d.getHeight())];
		} catch (OverflowException oe) {
			throw new OutOfMemoryException();
		}

		Arrays.fill(pixels, defaultLongColor);

		return pixels;
	}

	public byte[] getDefaultRawData(Rectangle2 rectangle2d, RawDataSettings settings) {
		if (settings == null) {
			throw new ArgumentNullException("rawDataSettings");
		}

		long lineSize;
		// A full-width rectangle uses the settings' line size, which may include row padding.
		// Otherwise the byte span covering the pixel bits is used: with 1 bpp, left 3 and right
		// 10, the start byte is 3/8 = 0, the end byte is (10+7)/8 = 2, and the line size is 2.
		if (rectangle2d.getLeft() == 0 && rectangle2d.getRight() == this.getWidth()) {
			lineSize = settings.getLineSize();
		} else {
			int bpp = settings.getPixelDataFormat().getBitsPerPixel();
			int startBitIndex = bpp * rectangle2d.getLeft();
			int startByteIndex = startBitIndex / 8;

			int endBitIndex = bpp * rectangle2d.getRight();
			int endByteIndex = (endBitIndex + 7) / 8;

			lineSize = endByteIndex - startByteIndex;
		}

		// Line size times height decides the allocation; above Integer.MAX_VALUE it is reported as
		// OutOfMemoryException rather than attempted.
		long byterCount = lineSize * rectangle2d.getHeight();
		if (byterCount > Integer.MAX_VALUE) {
			throw new OutOfMemoryException();
		}
		try {
			return new byte[(int) byterCount];
		} catch (OverflowException oe) {
			throw new OutOfMemoryException();
		}
	}

	public int getArgb32Pixel(int x, int y) {
		verifyNotDisposed();

		// A 1 x 1 read through the shared processPixels path. An empty buffer is reported as
		// ImageException rather than returning a value.
		final Rectangle2 rect = new Rectangle2(x, y, 1, 1);
		final PixelBufferCopier pb = new PixelBufferCopier(rect);
		this.processPixels(rect, pb);
		final int[] pixels = pb.getPixels();
		if (pixels == null || pixels.length == 0) {
			throw new ImageException("Cannot get pixel in evaluation mode. Please set license first.");
		}
		return pixels[0];
	}

	public Color2 getPixel(int x, int y) {
		return Color2.fromArgb(getArgb32Pixel(x, y));
	}

	public void setArgb32Pixel(int x, int y, int argb) {
		writePixels(new Rectangle2(x, y, 1, 1), new int[]{argb});
	}

	public void setPixel(int x, int y, Color2 color) {
		writePixels(new Rectangle2(x, y, 1, 1), new int[]{color.toArgb()});
	}

	public Color2[] readScanLine(int y) {
		return ColorPacker.toColors(readArgb32ScanLine(y));
	}

	public int[] readArgb32ScanLine(int y) {
		verifyNotDisposed();

		// Full-width row at y; processPixels clamps it with getFitRectangle, so the returned
		// length follows the clamped area.
		final Rectangle2 scanline = new Rectangle2(0, y, getWidth(), 1);
		final PixelBufferCopier pb = new PixelBufferCopier(scanline);
		processPixels(scanline, pb);
		return pb.getPixels();
	}

	public void writeScanLine(int y, Color2[] values) {
		writeArgb32ScanLine(y, ColorPacker.toArgb(values));
	}

	public void writeArgb32ScanLine(int y, int[] values) {
		verifyNotDisposed();
		// Expects one ARGB value per column; the rectangle is not clamped on this write path.
		writePixels(new Rectangle2(0, y, getWidth(), 1), values);
	}

	@Override
	public void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor pixelsWriter) {
		verifyNotDisposed();
		// Premultiplication is applied by wrapping the consumer, so loaders always deliver
		// straight ARGB.
		processPixels(rectangle, (getPremultiplyComponents() ? (ArgbPixelProcessor) new PremultiplyingProcessor(pixelsWriter) : pixelsWriter));
	}

	public void loadPartialPixels(Rectangle2 rectangle, ColorPixelProcessor pixelsWriter) {
		verifyNotDisposed();
		// Each ARGB block is converted to a Color2 array before pixelsWriter sees it, and
		// premultiplying wraps that adapter.
		final ColorAdapter ca = new ColorAdapter(pixelsWriter);
		processPixels(rectangle, (getPremultiplyComponents() ? (ArgbPixelProcessor) new PremultiplyingProcessor(ca) : ca));
	}

	public int[] loadArgb32Pixels(Rectangle2 rectangle) {
		verifyNotDisposed();
		// Rejects rectangles whose pixel count exceeds an int before any buffer is allocated; the
		// buffer comes from createPixelBuffer, which subclasses can override.
		checkRectangleSize(rectangle);
		final PixelBufferCopier pb = this.createPixelBuffer(rectangle);
		processPixels(rectangle, (getPremultiplyComponents() ? (ArgbPixelProcessor) new PremultiplyingProcessor(pb) : pb));
		return pb.getPixels();
	}

	public long[] loadArgb64Pixels(Rectangle2 rectangle) {
		verifyNotDisposed();
		checkRectangleSize(rectangle);
		// 64-bit reads never pass through PremultiplyingProcessor, whatever premultiplyComponents
		// says.
		final com.aspose.python.pdf.internal.imaging.internal.palette3.LongPixelLoader pb = new LongPixelLoader(rectangle);
		processPixels(rectangle, pb);
		return pb.getPixels();
	}

	public Color2[] loadPixels(Rectangle2 rectangle) {
		// Disposal is checked inside loadArgb32Pixels, and that call repeats the size check.
		checkRectangleSize(rectangle);
		return ColorPacker.toColors(loadArgb32Pixels(rectangle));
	}

	@Deprecated
	public CmykColor[] loadCmykPixels(Rectangle2 rectangle) {
		verifyNotDisposed();
		checkRectangleSize(rectangle);
		final PixelBufferCopier pb = new PixelBufferCopier(rectangle);
		processPixels(rectangle, (getPremultiplyComponents() ? (ArgbPixelProcessor) new PremultiplyingProcessor(pb) : pb));
		CmykColor[] cmykPixels = null;
		int[] argbPixels = pb.getPixels();
		// A null ARGB buffer yields null instead of an empty CMYK array.
		if (argbPixels != null) {
			cmykPixels = CmykColor.toCmyk(argbPixels);
		}
		return cmykPixels;
	}

	public int[] loadCmyk32Pixels(Rectangle2 rectangle) {
		verifyNotDisposed();
		final PixelBufferCopier pb = new PixelBufferCopier(rectangle);
		processPixels(rectangle, (getPremultiplyComponents() ? (ArgbPixelProcessor) new PremultiplyingProcessor(pb) : pb));
		int[] result = null;
		int[] argbPixels = pb.getPixels();
		// Converts through ColorConverter2 to packed CMYK ints; returns null when no ARGB buffer
		// was produced.
		if (argbPixels != null) {
			result = ColorConverter2.toCmyk(argbPixels);
		}
		return result;
	}

	@Override
	public void loadRawData(Rectangle2 rectangle, RawDataSettings expectedDataSettings,
							RawPixelProcessor rawDataProcessor) {
		verifyNotDisposed();
		// Empty or negative rectangles are rejected before the size check; the rectangle is passed
		// to the loader without clamping.
		if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0) {
			throw new ArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");
		}
		checkRectangleSize(rectangle);
		ensureLoader().loadRawData(rectangle, expectedDataSettings, rawDataProcessor);
	}

	public void loadRawData(Rectangle2 rectangle, Rectangle2 rawDataRect, RawDataSettings expectedDataSettings,
							RawPixelProcessor rawDataProcessor) {
		verifyNotDisposed();
		// Only the overlap is loaded: rectangle (0,0,10,10) and rawDataRect (5,5,10,10) give
		// (5,5,5,5). No overlap throws ArgumentException.
		final Rectangle2 rectCommon = Rectangle2.intersect(rectangle, rawDataRect);
		if (rectCommon.getWidth() <= 0 || rectCommon.getHeight() <= 0) {
			throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
		}
		checkRectangleSize(rectangle);
		ensureLoader().loadRawData(rectCommon, expectedDataSettings, rawDataProcessor);
	}

	public void saveRawData(byte[] rawData, int rawLineSize, Rectangle2 rectangle,
							RawDataSettings rawDataSettings) {
		throw new NotImplementedException();
	}

	@Override
	public void saveArgb32Pixels(Rectangle2 rectangle, int[] values) {
		// Routes through writePixels, so the write is synchronized and goes through the current
		// pixelWriter.
		writePixels(rectangle, values);
	}

	public void savePixels(Rectangle2 rectangle, Color2[] values) {
		writePixels(rectangle, ColorPacker.toArgb(values));
	}

	public BufferedImage toBitmap() {
		return BitmapConverter.toBufferedImage(this);
	}

	public Bitmap toNativeBitmap() {
		// Loads the whole image as ARGB and fills the native bitmap with it and the current
		// palette.
		final Bitmap nativeImage = new Bitmap(getWidth(), getHeight());
		com.aspose.python.pdf.internal.imaging.internal.drawing.BitmapFiller.fill(
				nativeImage, loadArgb32Pixels(getBounds()), getBounds(), getPalette());

		return nativeImage;
	}

	@Deprecated
	public void saveCmykPixels(Rectangle2 rectangle, CmykColor[] values) {
		// Each CMYK value is converted to ARGB first, so the write follows the normal ARGB path.
		saveArgb32Pixels(rectangle, CmykColor.toArgb32(values));
	}

	public void saveCmyk32Pixels(Rectangle2 rectangle, int[] values) {
		saveArgb32Pixels(rectangle, ColorConverter2.toArgb32(values));
	}

	public void setResolution(double x, double y) {
	}

	@Override
	public void setPalette(ColorPalette3 palette, boolean updateSamples) {
		if (updateSamples) {
			// Reads every pixel as ARGB before the palette changes, then writes them back so the
			// writer re-encodes them against the new palette. The lock and update bracket span all
			// three steps, and endUpdate runs even if one of them throws.
			synchronized (syncRoot) {
				try {
					beginUpdate(true);
					Rectangle2 rectangle = this.getBounds();
					int[] argbPixels = this.loadArgb32Pixels(rectangle);
					setPalette(palette);
					this.saveArgb32Pixels(rectangle, argbPixels);
				} finally {
					endUpdate(true);
				}
			}
		} else {
			setPalette(palette);
		}
	}

	@Override
	public void resize(int newWidth, int newHeight, int resizeType) {
		throw new NotImplementedException();
	}

	@Override
	public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
		throw new NotImplementedException();
	}

	public void crop(Rectangle2 rectangle) {
		throw new NotImplementedException();
	}

	public void binarizeFixed(byte fixedThreshold) {
		throw new NotImplementedException();
	}

	public void binarizeOtsu() {
		throw new NotImplementedException();
	}

	public void binarizeBradley(double brightness) {
		this.binarizeBradley(brightness, -1);
	}

	public void binarizeBradley(double brightness, int gaussianWindowSize) {
		throw new NotImplementedException();
	}

	public void grayscale() {
		throw new NotImplementedException();
	}

	public void adjustBrightness(int brightness) {
		throw new NotImplementedException();
	}

	public void adjustContrast(float contrast) {
		throw new NotImplementedException();
	}

	public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue) {
		throw new NotImplementedException();
	}

	public void adjustGamma(float gamma) {
		throw new NotImplementedException();
	}

	public void crop(int leftBorder, int rightBorder, int topBorder, int bottomBorder) {
		synchronized (syncRoot) {
			// Borders become a rectangle: width 100 with left 10 and right 20 gives x = 10 and
			// width 70; height is derived the same way from top and bottom.
			crop(new Rectangle2(leftBorder, topBorder, this.getWidth() - leftBorder - rightBorder,
					this.getHeight() - topBorder - bottomBorder));
		}
	}

	public void rotate(float angle, boolean resize, Color2 backgroundColor) {
		throw new NotImplementedException();
	}

	public void rotate(float degrees) {
		// Defaults to resizing the canvas with an empty background colour.
		rotate(degrees, true, Color2.getEmpty());
	}

	/**
	 * The detector is disposed in finally, even if processing throws.
	 */
	public final float getSkewAngle() {
		SkewDetector detector = new SkewDetector(this);
		try {
			final RenderCache command = RenderCache.getInstance();
			// The image is registered with the shared RenderCache under a key that mixes both hash
			// codes; the detector then consumes the full bounds.
			command.register(this, command.hashCode() ^ hashCode());
			command.process(this, this.getBounds(), detector);
			return (float) detector.getSkewAngle();
		} finally {
			detector.dispose();
		}
	}

	public final void normalizeAngle() {
		this.normalizeAngle(true, Color2.getEmpty());
	}

	public void normalizeAngle(boolean resize, Color2 backgroundColor) {
		// Rotates by the negated detected angle, so a skew of 2.5 leads to rotate(-2.5).
		float angle = getSkewAngle();
		rotate(-angle, resize, backgroundColor);
	}

	public void filter(Rectangle2 rectangle, ImageFilter filter) {
		synchronized (syncRoot) {
			// doUseRecursion(3) is true in this class, so child updates are included unless a
			// subclass overrides it.
			final boolean childUpdate = doUseRecursion(3);
			try {
				beginUpdate(childUpdate);
				// Progress is reported in three steps: Initialization, Processing and
				// Finalization.
				com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper.addProgress(this, 3);
				com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper.reportProgress(this,
						com.aspose.python.pdf.internal.events.ProgressEvent.Initialization);
				// The filter only touches the part of rectangle inside the image; the writer
				// receives this clipped area.
				Rectangle2 area = Rectangle2.intersect(rectangle, this.getBounds());
				final FilterWriter writer = new FilterWriter(this, area, filter);
				try {
					ImageProcessor processor = new ImageProcessor(this, writer);
					area = Rectangle2.intersect(area, this.getBounds());
					com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper.reportProgress(this,
							com.aspose.python.pdf.internal.events.ProgressEvent.Processing);
					processor.process(area);
				} finally {
					// The writer is disposed even when processing throws, before the palette step
					// below.
					writer.dispose();
				}

				com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper.reportProgress(this,
						com.aspose.python.pdf.internal.events.ProgressEvent.Finalization);
				// Indexed images get a palette rebuilt from the filtered pixels with the same
				// entry count; a null result keeps the old palette.
				if (getPalette() != null) {
					ColorPalette3 palette = com.aspose.python.pdf.internal.palettes.PaletteHelper.createPalette(this, getPalette().getEntriesCount());
					if (palette != null) {
						setPalette(palette);
					}
				}

			} finally {
				endUpdate(childUpdate);
			}
		}
	}


	public void replaceColor(Color2 oldColor, byte tolerance, Color2 newColor) {
		replaceColor(oldColor.toArgb(), tolerance, newColor.toArgb());
	}

	/**
	 * ColorReplacer runs over the full bounds through FrameEncoder; tolerance controls which
	 * colours close to oldColor are also replaced.
	 */
	public void replaceColor(int oldColor, byte tolerance, int newColor) {
		verifyNotDisposed();
		ColorReplacer repColor = new ColorReplacer(oldColor, tolerance,
				newColor, this, false);
		FrameEncoder.process(this.getBounds(), repColor, this);
	}


	public void replaceNonTransparentColors(Color2 newColor) {
		replaceNonTransparentColors(newColor.toArgb());
	}

	@Override
	public PageElement createRasterSource(ImageOptionsBase imageOptions, int resolution, Rectangle2 rectangle) {
		RasterImage img;

		// A full frame is used only when the options ask for it and this image is an
		// ImageFrameInfo; otherwise this image is rasterized.
		if (imageOptions.getFullFrame() && TypeChecks.isInstance(this, ImageFrameInfo.class)) {
			img = ((ImageFrameInfo) this).getFullFrame();
		} else {
			img = this;
		}

		PageElement source = ImageRasterizer2.rasterize(img, imageOptions.getVectorRasterizationOptions(), resolution, Size2.to_SizeF(rectangle.getSize()));

		// Only the separate full-frame image is closed here; this image stays open for the caller.
		if (img != this)
			img.close();

		return source;
	}

	public void replaceNonTransparentColors(int newColor) {
		verifyNotDisposed();
		// Same block pass over the full bounds as replaceColor, using NonTransparentColorReplacer.
		NonTransparentColorReplacer repColor = new NonTransparentColorReplacer(newColor, this, false);
		FrameEncoder.process(this.getBounds(), repColor, this);
	}

	public void attachLoader(ArgbPartialLoader value) {
		// A DeferredLoader is bound to this image first, and the bound result is what gets
		// installed.
		if (value instanceof DeferredLoader) {
			value = ((DeferredLoader) value).bind(this);
		}
		setLoaderInternal(value);
	}

	@Override
	protected boolean doUseRecursion(int parameter) {
		// Parameter 3, used by filter, forces recursion; other values, such as 5 from writePixels,
		// defer to the parent class.
		if (parameter == 3) {
			return true;
		}
		return super.doUseRecursion(parameter);
	}

	protected void updateMetadata() {
		// Stamps the current time as the XMP modify date, creating a document with a new GUID
		// header when none exists. It reuses the first XmpMetadata schema or adds one, then stores
		// the document through setXmpData. Failures are logged, not thrown.
		if (updateXmpData) {
			try {
				XmpDocument xmpData = getXmpData();
				if (xmpData == null) {
					XmpPacketHeader xmpMeta = new XmpPacketHeader(Guid.newGuid().toString());
					XmpTrailer options = new XmpTrailer(true);
					XmpMeta packet = new XmpMeta();
					xmpData = new XmpDocument(xmpMeta, options, packet);
				}
				XmpMetadata extPacket = null;
				XmpSchema[] packets = xmpData.getSchemaArray();
				for (XmpSchema packet : packets) {
					extPacket = TypeChecks.as(packet, XmpMetadata.class);
					if (extPacket != null) {
						break;
					}
				}
				if (extPacket == null) {
					extPacket = new XmpMetadata();
					xmpData.addSchema(extPacket);
				}
				extPacket.setModifyDate(new java.util.Date());
				setXmpData(xmpData);
			} catch (RuntimeException rex) {
				Preconditions.log(StringHelper.concat(new String[]{"Exception on RasterImage.UpdateMetadata: ", rex.toString()}));
			}
		}
	}

	/**
	 * Final sink for both writers; receives the ARGB array after any colour-managed conversion.
	 */
	protected abstract void savePixelsInternal(Rectangle2 bounds, int[] argbPixels);

	@Override
	protected void releaseManagedResources() {
		// Release order: the save context registered for this image, then the writer, then the
		// loader and the parent's resources through releaseLoader.
		SaveContextRegistry.release(this);
		TransformParser.release(pixelWriter);
		releaseLoader();
	}

	public PixelBufferCopier createPixelBuffer(Rectangle2 bounds) {
		// Overridable hook; only loadArgb32Pixels allocates its buffer through it.
		return new PixelBufferCopier(bounds);
	}

	private void init() {
		loaderHolder = new LoaderHolder(this);
		useRawData = true;
		// The initial writer depends on whether colour management is enabled for this image;
		// setTag may replace it later.
		if (ColorManagement.isEnabled(this)) {
			pixelWriter = new ColorManagedWriter();
			TransformParser.attach(pixelWriter, this);
		} else {
			pixelWriter = new DirectWriter();
		}
	}

	private void releaseLoader() {
		// Clears the loader only when one is set. The parent release call also lives here, so
		// releaseManagedResources depends on this method for it.
		if (loaderHolder.getLoader() != null) {
			clearLoader();
		}
		super.releaseManagedResources();
	}

	private static void checkRectangleSize(Rectangle2 bounds) {
		// pixel buffers are Java arrays, indexed by int
		if ((long) bounds.getWidth() * (long) bounds.getHeight() > (long) Integer.MAX_VALUE) {
			throw new ImageProcessingException("Too large rectangle! So large array does not support by Java!");
		}
	}

	private void clearLoader() {
		LicenseRefresher.setLoader(loaderHolder, null);
	}

	private void processPixels(Rectangle2 rectangle, ArgbPixelProcessor pixelsWriter) {
		verifyNotDisposed();
		// Every read is clamped to the image by getFitRectangle before it reaches the loader.
		Rectangle2 rect = this.getFitRectangle(rectangle);
		ensureLoader().loadPartialArgb32Pixels(rect, pixelsWriter);
	}

	private void writePixels(Rectangle2 rectanle, int[] argbPixels) {
		synchronized (syncRoot) {
			// Parameter 5 has no override here, so the parent decides whether child updates are
			// included.
			final boolean childUpdate = doUseRecursion(5);
			try {
				beginUpdate(childUpdate);
				verifyNotDisposed();
				// The busy flag is set inside the update bracket, after the disposal check.
				setBusy(true);
				pixelWriter.write(this, rectanle, argbPixels);
			} finally {
				endUpdate(childUpdate);
			}
		}
	}

	private static class ColorManagedWriter extends SpatialIndex {
		@Override
		public void write(RasterImage image, Rectangle2 bounds, int[] argbPixels) {
			// A save context is created for each write, keyed by the image hash XORed with the
			// registry key hash.
			final PixelSaveContext context = SaveContextRegistry.createContext(image, bounds, argbPixels,
					image.hashCode() ^ SaveContextRegistry.KEY.hashCode());
			// The converter gets the active palette, which is null for non-indexed formats, and
			// the same argbPixels array is then saved.
			TransformParser.getConverter(this).convert(image, bounds, argbPixels, image.getActivePalette(), context);
			image.savePixelsInternal(bounds, argbPixels);
		}
	}

	/**
	 * Fallback loader that serves constant content by calling back into the owner's default-pixel
	 * methods.
	 */
	private static class DefaultLoader implements ArgbPartialLoader {
		private final RasterImage owner;

		public DefaultLoader(RasterImage owner) {
			this.owner = owner;
		}

		@Override
		public boolean isRawDataAvailable() {
			// Always reports raw data as available.
			return true;
		}

		@Override
		public RawDataSettings getRawDataSettings() {
			RawDataSettings rawDataSettings = new RawDataSettings();
			rawDataSettings.setPixelDataFormat(PixelFormat.getRgb32Bpp());
			// Four bytes per pixel with no padding: a width of 640 gives a line size of 2560.
			rawDataSettings.setLineSize(owner.getWidth() * 4);
			return rawDataSettings;
		}

		@Override
		public final void loadPartialArgb32Pixels(Rectangle2 bounds, ArgbPixelProcessor pixelsWriter) {
			this.owner.getDefaultPixels(bounds, pixelsWriter);
		}

		@Override
		public void loadRawData(Rectangle2 bounds, RawDataSettings expectedDataSettings,
								RawPixelProcessor processor) {
			owner.getDefaultRawData(bounds, processor, expectedDataSettings);
		}
	}

	private static class DirectWriter extends SpatialIndex {
		@Override
		public void write(RasterImage image, Rectangle2 bounds, int[] argbPixels) {
			// Passes pixels unchanged to the image's savePixelsInternal.
			image.savePixelsInternal(bounds, argbPixels);
		}
	}

	private static class ColorAdapter implements ArgbPixelProcessor {
		private final ColorPixelProcessor processor;

		ColorAdapter(ColorPixelProcessor processor) {
			this.processor = processor;
		}

		@Override
		public void process(Rectangle2 bounds, int[] argbPixels, Point2 destPoint, Point2 sourcePoint) {
			// Converts each ARGB block to a Color2 array; the bounds and points pass through
			// unchanged.
			processor.process(bounds, ColorPacker.toColors(argbPixels), destPoint, sourcePoint);
		}
	}

	private static class ArgbBlockSource implements PixelLoader2, ImageLoadOptionsHolder {
		private final RasterImage owner;
		private final ArgbPixelProcessor processor;

		ArgbBlockSource(RasterImage owner, ArgbPixelProcessor processor) {
			this.owner = owner;
			this.processor = processor;
		}

		@Override
		public final MemoryScope getMemoryScope() {
			// Block sizing uses the owner's buffer settings; replacing them through setMemoryScope
			// is unsupported.
			return owner.getBufferSettings();
		}

		@Override
		public final void setMemoryScope(MemoryScope memoryScope) {
			throw new NotSupportedException();
		}

		@Override
		public void process(Rectangle2 bounds) {
			final int[] pixels = owner.getDefaultArgb32Pixels(bounds);
			// The block location is passed as the destination point and its bottom-right corner as
			// the source point.
			processor.process(bounds, pixels, bounds.getLocation(),
					new Point2(bounds.getRight(), bounds.getBottom()));
		}

		@Override
		public final long getRegionSize(Rectangle2 bounds) {
			// Four bytes per pixel times the area: a 100 x 10 block is 4000 bytes.
			return getRowSize(bounds) * bounds.getHeight();
		}

		@Override
		public final long getRowSize(Rectangle2 bounds) {
			return getBytesPerPixel() * (long) bounds.getWidth();
		}

		@Override
		public final long getBytesPerPixel() {
			return 1 * 4;
		}
	}

	private static class RawDataBlockSource implements PixelLoader2, ImageLoadOptionsHolder {
		private final RawPixelProcessor processor;
		private final RasterImage owner;
		private final RawDataSettings settings;

		RawDataBlockSource(RasterImage owner, RawPixelProcessor processor, RawDataSettings settings) {
			this.owner = owner;
			this.processor = processor;
			this.settings = settings;
		}

		@Override
		public final MemoryScope getMemoryScope() {
			return owner.getBufferSettings();
		}

		@Override
		public final void setMemoryScope(MemoryScope memoryScope) {
			throw new NotSupportedException();
		}

		@Override
		public void process(Rectangle2 bounds) {
			// Allocates a zeroed buffer for the block through the owner, then hands it to the
			// processor with the same points as the ARGB source.
			final byte[] pixels = owner.getDefaultRawData(bounds, settings);
			processor.process(bounds, pixels, bounds.getLocation(),
					new Point2(bounds.getRight(), bounds.getBottom()));
		}

		@Override
		public final long getRegionSize(Rectangle2 bounds) {
			return getRowSize(bounds) * bounds.getHeight();
		}

		@Override
		public final long getRowSize(Rectangle2 bounds) {
			final long lineSize;
			// Same line-size rule as getDefaultRawData, so the size estimate matches the
			// allocation. For example, 24 bpp with left 1 and right 3 gives bytes 3 to (72+7)/8 =
			// 9, which is 6 bytes.
			if (bounds.getLeft() == 0 && bounds.getRight() == owner.getWidth()) {
				lineSize = settings.getLineSize();
			} else {
				int bpp = settings.getPixelDataFormat().getBitsPerPixel();
				int startBitIndex = bpp * bounds.getLeft();
				int startByteIndex = startBitIndex / 8;

				int endBitIndex = bpp * bounds.getRight();
				int endByteIndex = (endBitIndex + 7) / 8;

				lineSize = endByteIndex - startByteIndex;
			}

			return lineSize;
		}

		@Override
		public final long getBytesPerPixel() {
			// Fixed at 4 whatever the pixel format; row and region sizes come from getRowSize
			// instead.
			return 4 * 1;
		}
	}
}
