package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmaps.BitmapWriter;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileInfo;
import com.aspose.python.barcode.internal.imageutil.DisposalTracker;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.ArrayFiller;
import com.aspose.python.barcode.internal.pipeline.ArrayLayouter;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.pipeline.Transformer;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmp.XmpMeta;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.xmp.XmpTrailer;
import com.aspose.python.barcode.internal.xmp2.XmpMetadata;
import com.aspose.python.barcode.internal.xmp2.XmpProperties;

import java.awt.image.BufferedImage;

/// 
/// Represents the base class for all raster image types.
/// 
public abstract class RasterImage2 extends RasterImage implements ArrayFiller, Acceptor {
	
	/**
	 * Holds the render handler for this image. It is registered through DisposalTracker and is
	 * installed lazily by getRenderer.
	 */
	private StateHolder state;
	private boolean dithered;
	private boolean cacheable;
	private Converter colorMap;
	private Transformer palette2;
	private int bitDepth;
	protected XmpDocument xmpDocument;
	private PixelRowWriter writer;

	
	/// 
	/// Gets a value indicating whether this instance was been modified.
	/// 
	// <value>
	// <c>true</c> if this instance was dirty; otherwise, <c>false</c>.
	// </value>
	private boolean dirty = false;

	/**
	 * Gets a value indicating whether this instance is dithered.
	 * 
	 * @return True if this instance is dithered; otherwise, false.
	 */
	public boolean isDithered() {
		return dithered;
	}

	/**
	 * Sets a value indicating whether this instance is dithered.
	 * 
	 * @param value
	 *            True if this instance is dithered; otherwise, false.
	 */
	public void setDithered(boolean value) {
		dithered = value;
	}

	/// 
	/// Gets a value indicating whether this image is cacheable.
	/// 
	/// <value> <c>true</c> if cacheable; otherwise, <c>false</c>.
	/// </value>
	public boolean isCacheable() {
		return cacheable;
	}

	/**
	 * Sets a value indicating whether this RasterImage2 is cacheable.
	 * 
	 * @param value
	 *            True if cacheable; otherwise, false.
	 */
	public void setCacheable(boolean value) {
		cacheable = value;
	}
	
	/**
	 * Gets a value indicating whether this raster image is dirty.
	 * 
	 * @return True if this raster image is dirty; otherwise, false.
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets a value indicating whether this raster image is dirty.
	 * 
	 * @param value
	 *            True if this raster image is dirty; otherwise, false.
	 */
	public void setDirty(boolean value) {
		dirty = value;
	}
	
	/**
	 * Gets the metadata of this RasterImage2.
	 * 
	 * @return The metadata of this RasterImage2.
	 */
	public XmpDocument getMetadata3() {
		throw new NotImplementedException();
	}

	/**
	 * Sets the metadata of this RasterImage2.
	 * 
	 * @param value
	 *            The metadata of this RasterImage2.
	 */
	public void setMetadata(XmpDocument value) {
		throw new NotImplementedException();
	}
	
	/// 
	/// Gets or sets the color map.
	/// 
	/// <value> The color map.
	/// </value>
	public final Converter getColorMap() {
		return colorMap;
	}

	public final void setColorMap(Converter value) {
		colorMap = value;
	}

	/**
	 * 
	 * @return the palette
	 */
	public final Transformer getPalette2() {
		return palette2;
	}

	public final void setPalette2(Transformer palette) {
		this.palette2 = palette;
	}

	/// 
	/// Gets or sets the bit depth.
	/// 
	/// <value> The bit depth.
	/// </value>
	public final int getBitDepth() {
		return bitDepth;
	}

	public final void setBitDepth(int value) {
		bitDepth = value;
	}

	@Override
	public final RawDataSettings getResult() {
		// Starts from the renderer's output settings and overwrites the format, offset and filter
		// with this image's colorMap, bitDepth and palette2. Note that bitDepth is passed as the
		// offset.
		RawDataSettings result = getRenderer().getOutput();
		result.setFormat(colorMap);
		result.setOffset(bitDepth);
		result.setFilter(palette2);
		return result;
	}

	public ColorModel2 getIndexedColorModel() {
		return ColorModel2.getIndexed1();
	}

	/// 
	/// Gets the frame index when image is animated.
	/// 
	/// <value> The index of the frame.
	/// </value>
	public int getFrameIndex() {
		return 0;
	}

	/**
	 * Gets a value indicating whether this source is enabled.
	 * 
	 * @return True if the renderer is enabled; otherwise, false.
	 */
	@Override
	public final boolean isEnabled() {
		checkNotDisposed();
		return getRenderer().isEnabled();
	}

	/**
	 * Fallback render source that getRenderer installs when no handler is attached. It is always
	 * enabled and serves pixels by calling back into the image's own read methods.
	 */
	private static class DefaultRasterSource implements Acceptor {

		private final RasterImage2 image;

		public DefaultRasterSource(RasterImage2 image) {
			this.image = image;
		}

		@Override
		public final boolean isEnabled() {
			return true;
		}

		/**
		 * Gets the raw setting, which represents the image data.
		 * 
		 * @return The raw setting.
		 */
		@Override
		public final RawDataSettings getResult() {
			RawDataSettings rawSettings = new RawDataSettings();
			rawSettings.setSettings(ColorModel2.getBGRA32());
			// BGRA32 uses 4 bytes per pixel with no row padding. For example, a width of 100 gives
			// a line size of 400.
			rawSettings.setLineSize(image.getWidth() * 4);
			return rawSettings;
		}

		/**
		 * Renders the specified rectangle of pixel data to the specified
		 * callback.
		 * 
		 * @param bounds The area to retrieve.
		 * @param callback The instance which implements the loading of pixel
		 *            bytes.
		 */
		@Override
		public final void accept(IntRect bounds, Layouter callback) {
			// The copy keeps the caller's rectangle from being changed by the processing below.
			image.readPixels(bounds.copy(), callback);
		}

		/**
		 * Renders the specified rectangle of the raw pixel data according to
		 * the specified raw data settings.
		 * 
		 * @param bounds The area to retrieve.
		 * @param callback The callback to process the retrieved image.
		 * @param returnRawSettings The settings on which the method returns the
		 *            bytes.
		 */
		@Override
		public final void process(IntRect bounds, RawDataSettings returnRawSettings, Renderer callback) {
			image.readRawPixels(bounds.copy(), callback, returnRawSettings);
		}
	}

	/**
	 * Per-area callback that builds the pixel array with readPixelInts, so every pixel has the
	 * fill colour. It then hands the array to the layouter.
	 */
	private static class PixelDataCallback implements Resettable {

		private final RasterImage2 image;

		private final Layouter callback;

		public PixelDataCallback(RasterImage2 image, Layouter callback) {
			this.image = image;
			this.callback = callback;
		}

		@Override
		public final void reset(IntRect rect) {
			int[] pixels = image.readPixelInts(rect.copy());
			// The last argument is the bottom-right corner, not the size. For example, rect
			// (10,20,5,3) gives (15,23).
			callback.layout(rect.copy(), pixels, rect.getLocation().copy(),
					new IntPoint(rect.getRight(), rect.getBottom()));
			// Once each area is handed over, memory is collected only when ArrayAllocator is
			// enabled, so large reads do not accumulate buffers.
			if (ArrayAllocator.getEnabled()) {
				MemoryUtils.collectMemory();
			}
		}

	}

	/**
	 * Raw counterpart of PixelDataCallback. The buffer comes from readRawBytes and is sized by the
	 * given settings.
	 */
	private static class RawDataCallback implements Resettable {

		private final RasterImage2 image;

		private final Renderer callback;

		private final RawDataSettings settings;

		public RawDataCallback(RasterImage2 image, Renderer callback, RawDataSettings settings) {
			this.image = image;
			this.callback = callback;
			this.settings = settings;
		}

		@Override
		public final void reset(IntRect rect) {
			byte[] raw = image.readRawBytes(rect.copy(), settings);
			callback.render(rect.copy(), raw, rect.getLocation().copy(),
					new IntPoint(rect.getRight(), rect.getBottom()));
		}

	}

	/**
	 * Converts ARGB ints to Color2 values before forwarding them, so ArrayLayouter callers receive
	 * colours instead of packed ints.
	 */
	private static class ColorCallbackAdapter implements Layouter {

		private final ArrayLayouter callback;

		public ColorCallbackAdapter(ArrayLayouter callback) {
			this.callback = callback;
		}

		@Override
		public final void layout(IntRect rect, int[] data, IntPoint offset, IntPoint size) {
			callback.layoutItems(rect.copy(), ColorUtils.toColors(data), offset.copy(), size.copy());
		}

	}

	/**
	 * Default writer, which routes every write to the subclass's writePixels.
	 */
	private static class DefaultPixelRowWriter extends PixelRowWriter {
		@Override
		public void writeValues(RasterImage2 image, IntRect rect, int[] values) {
			image.writePixels(rect.copy(), values);
		}
	}

	
	/// 
	/// Gets or sets the horizontal resolution of this image.
	/// 
	/// <value> The horizontal resolution in dpi units. Default value
	/// is 96.</value>
	public double getHorizontalResolution() {
		// Fixed at 96 dpi. The matching setter ignores its argument.
		return 96;
	}

	public void setHorizontalResolution(double value) {
	}

	/// 
	/// Gets or sets the vertical resolution of this image.
	/// 
	/// <value> The vertical resolution of this image. Default value is 96.
	/// </value>
	public double getVerticalResolution() {
		return 96;
	}

	public void setVerticalResolution(double value) {
	}

	
	/// 
	/// Gets a value indicating whether this instance is interlaced.
	/// 
	/// <value> <c>true</c> if this instance is interlaced; otherwise, <c>false</c>.
	/// </value>
	public boolean isInterlaced() {
		return false;
	}

	public void setInterlaced(boolean value) {
	}

	
	/// 
	/// Gets a value indicating whether this instance is transparent.
	/// 
	/// <value> <c>true</c> if this instance is transparent;
	/// otherwise, <c>false</c>.</value>
	public boolean isTransparent() {
		return false;
	}

	/// 
	/// Gets the format of the pixels.
	/// 
	/// <value> The pixel format.
	/// </value>
	public Color2 getPixelFormat() {
		return Color2.DEFAULT_COLOR;
	}

	
	public void setPixelFormat(Color2 value) {
	}

	/**
	 * The colour that replaces the transparent colour when isInterlaced() (the background colour); a plain
	 * raster image has none.
	 */
	public Color2 getReplacementColor() {
		return Color2.DEFAULT_COLOR;
	}

	/**
	 * Whether the render source holds the image's raw data.
	 */
	public boolean hasSourceImage() {
		return isEnabled();
	}

	/**
	 * The colour model of the raw data.
	 */
	public ColorModel2 getColorModel() {
		return getResult().getSettings();
	}
	
	/**
	 * Gets the render source.
	 */
	protected final Acceptor getRenderSource() {
		// Reading the source through getRenderer installs the default source if none is attached,
		// so this never sees an uninitialised handler.
		return getRenderer().getTarget();
	}

	/**
	 * Sets the render source.
	 * 
	 * @param value
	 *            The render source.
	 */
	protected final void setRenderSource(Acceptor value) {
		// Null is rejected here. Detaching goes only through clearRenderSource during disposal.
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		applySource(value);
	}
	
	/**
	 * Returns the palette when one is set and null otherwise.
	 */
	public Buffer getSourceImage() {
		if (this.getPalette() != null) {
			return this.getPalette();
		} else {
			return null;
		}
	}

	public boolean trySetSourceImage(Buffer sourceImage) {
		// Replaces the palette only when one already exists. Returns whether the replacement
		// happened.
		boolean ret = (this.getPalette() != null);
		if (ret) {
			this.setPalette(sourceImage);
		}
		return ret;
	}
	
	/**
	 * Initializes a new instance of the RasterImage2 class.
	 */
	protected RasterImage2() {
		// initialize must run in every constructor, because getRenderer dereferences state.
		initialize();
	}

	/**
	 * Initializes a new instance of the RasterImage2 class using the
	 * specified buffer.
	 * 
	 * @param source
	 *            The buffer used to building this instance.
	 */
	protected RasterImage2(Buffer source) {
		super(source);
		initialize();
	}

	/**
	 * Attaches DefaultRasterSource on first use when no handler is set, then returns the handler.
	 */
	public DefaultRenderHelper getRenderer() {
		if (state.getHandler() == null) {
			applySource(new DefaultRasterSource(this));
		}
		return state.getHandler();
	}

	public void setResolution(double dpiX, double dpiY) {
	}

	/**
	 * 
	 * @return modify date
	 */
	public DateTimeValue getModifyDate(boolean useFileDate) {
		// Lookup order: the file's last write time first, then the first XMP metadata schema
		// holding MODIFY_DATE, then the file date again as a last resort.
		String dateValue = StringHelper.empty;
		String formatStr = "G";
		boolean dateTimeOnStorage = false;
		try {
			try {
				// Failures while reading the file date are only logged, so a missing or unreadable
				// file still lets the metadata be tried.
				String filePath = getFileLocation();
				if (!StringHelper.isNullOrEmpty(filePath)
						&& FileHelper.fileExists(filePath)) {
					FileInfo fi = new FileInfo(filePath);
					fi.refresh();
					// The date goes through a "G"-formatted string, and the result is parsed back
					// with DateTimeValue.parse.
					dateValue = fi.getLastWriteTime().format(formatStr);
					dateTimeOnStorage = true;
				}
			} catch (RuntimeException ex) {
				Diagnostics.writeLine(StringHelper.concatAll(new String[] {
						"Exception on RasterImage.GetModifyDate: ", ex.toString() }));
			}

			// With useFileDate false, the metadata date wins and the file date is used only if no
			// metadata date is found.
			if (useFileDate && dateTimeOnStorage) {
				return DateTimeValue.parse(dateValue);
			}

			XmpDocument doc = this.getMetadata3();
			if (doc != null) {
				// Only the first schema that is an XmpMetadata and contains MODIFY_DATE is
				// consulted. Later schemas are ignored.
				for (XmpSchema schema : doc.getSchemaArray()) {
					final XmpMetadata meta = NumberUtil.as(schema, XmpMetadata.class);
					if (meta != null && meta.hasProperty(XmpProperties.MODIFY_DATE)) {
						try {
							return NumberUtil.cast(meta.getProperty(XmpProperties.MODIFY_DATE),
									DateTimeValue.class).copy();
						} catch (ClassCastException cn) {
							return DateTimeValue
									.parse((String) meta
											.getProperty(XmpProperties.MODIFY_DATE));
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			// Any other runtime failure, including a date that cannot be parsed, is wrapped in
			// ImageException.
			throw new ImageException(
					"Couldn't get the last modified date for the image", ex);
		}
		// Reached when metadata gave no date. Falls back to the file date even when useFileDate
		// was false.
		if (!StringHelper.isNullOrEmpty(dateValue)) {
			return DateTimeValue.parse(dateValue);
		}
		// Neither the file nor the metadata produced a date.
		throw new ImageException(
				"Couldn't get the last modified date for the image");
	}
	
	protected abstract void writePixels(IntRect rect, int[] value);
	
	/**
	 * Releases all resources used by this object.
	 */
	@Override
	protected void releaseManagedResources() {
		closeResources();
	}

	/**
	 * Makes sure that the metadata exists and writes the current modify date
	 * into it when this image is dirty.
	 */
	protected void updateMetadata() {
		
		// Only a dirty image gets its metadata updated. The dirty flag is left unchanged here.
		if (isDirty()) {
			try {
				// get metadata from image
				XmpDocument metadata = this.getMetadata3();

				
				// create xmp metadata object if it not exists
				if (metadata == null) {
					// A new document gets a packet header built from a freshly generated key.
					XmpPacketHeader packetHeader = new XmpPacketHeader(EncoderParamKey.newKey().toString());

					XmpTrailer packetTrailer = new XmpTrailer(true);

					XmpMeta xmpMeta = new XmpMeta();

	
					// creates XmpDocument object
					metadata = new XmpDocument(packetHeader, packetTrailer, xmpMeta);
				}

				//get xmp metadata
				XmpMetadata xmpMetadata = null;
				// Uses the first XmpMetadata schema found. One is added only when none exists.
				for (XmpSchema schema : metadata.getSchemaArray()) {
					xmpMetadata = NumberUtil.as(schema, XmpMetadata.class);
					if (xmpMetadata != null) {
						break;
					}
				}

				// If xmp metadata does not exist than create it
				if (xmpMetadata == null) {
					xmpMetadata = new XmpMetadata();
					metadata.addSchema(xmpMetadata);
				}

				// Stamps the current time as the modify date.
				xmpMetadata.setModifyDate(DateTimeValue.now().copy());

				setMetadata(metadata);
			} catch (RuntimeException ex) {
				Diagnostics.writeLine(StringHelper.concatAll(new String[] {
						"Exception on RasterImage.UpdateMetadata: ",
						ex.toString() }));
			}
		}
	}

	private void initialize() {
		state = new StateHolder(this);
		// Images are cacheable by default.
		cacheable = true;
		writer = new DefaultPixelRowWriter();
	}

	public void applySource(Acceptor source) {
		DisposalTracker.setReferent(state, source);
	}

	private void closeResources() {
		// The source is detached only when a handler exists, so disposal does not create the
		// default one just to clear it.
		if (state.getHandler() != null) {
			clearRenderSource();
		}
		super.releaseManagedResources();
	}

	private void clearRenderSource() {
		DisposalTracker.setReferent(state, null);
	}

	/**
	 * Renders the specified rectangle span of pixels to the specified
	 * callback.
	 * 
	 * @param bounds
	 *            The rectangle of pixels to read.
	 * @param callback
	 *            The callback which takes the pixels.
	 */
	public void renderRegion(IntRect bounds, Layouter callback) {
		checkNotDisposed();
		// Clips the bounds to the image in place before rendering, so reads outside the image
		// shrink instead of failing. Callers pass copies, so their rectangles stay intact.
		clipToImage(bounds.copy()).copyTo(bounds);
		getRenderer().writeTo(bounds.copy(), callback);
	}

	/**
	 * Writes the specified area of the pixels of the image.
	 * 
	 * @param area
	 *            The area which represents written pixels.
	 * @param pixels
	 *            The pixels values in ARGB format.
	 */
	private void writeRegionValues(IntRect area, int[] pixels) {
		// Writes run under stateLock as operation 5. Whether the operation is exclusive is decided
		// by isExclusiveOperation.
		synchronized (lockObject) {
			boolean exclusive = isOperationSupported(5);
			try {
				enterOperation(exclusive);
				checkNotDisposed();
				setBusy(true);
				writer.writeValues(this, area.copy(), pixels);
			} finally {
				// Runs in finally so enter and exit stay paired even when the write throws.
				exitOperation(exclusive);
			}
		}
	}

	
	
	/**
	 * Gets the pixel with the specified point.
	 * 
	 * @param x
	 *            The specified x-coordinate of the point.
	 * @param y
	 *            The specified y-coordinate of the point.
	 * @return The pixel value.
	 */
	public final int getPixelValue(int x, int y) {
		// Reads a single 1x1 region through the normal render path.
		checkNotDisposed();
		IntRect rect = new IntRect(x, y, 1, 1);
		final PixelCollector callback = new PixelCollector(rect.copy());
		renderRegion(rect.copy(), callback);
		// An empty or null result raises ImageException. This also covers a coordinate that
		// clipping removed entirely.
		if (callback.getPixels() == null || callback.getPixels().length == 0) {
			throw new ImageException(
					"Cannot get pixel in evaluation mode. Please set license first.");
		}
		return callback.getPixels()[0];
	}

	/**
	 * Gets the color of the pixel with the specified point.
	 * 
	 * @param x
	 *            The specified x-coordinate of the point.
	 * @param y
	 *            The specified y-coordinate of the point.
	 * @return The color of the pixel value.
	 */
	public final Color2 getPixelColor(int x, int y) {
		return Color2.fromArgb(getPixelValue(x, y));
	}

	/**
	 * Sets the pixel with the specified point.
	 * 
	 * @param x
	 *            The specified x-coordinate of the point.
	 * @param y
	 *            The specified y-coordinate of the point.
	 * @param pixel
	 *            The pixel value.
	 */
	public final void setPixelValue(int x, int y, int pixel) {
		this.writeRegionValues(new IntRect(x, y, 1, 1), new int[] { pixel });
	}

	/**
	 * Sets the color of the pixel with the specified point.
	 * 
	 * @param x
	 *            The specified x-coordinate of the point.
	 * @param y
	 *            The specified y-coordinate of the point.
	 * @param color
	 *            The color of a pixel.
	 */
	public final void setPixelColor(int x, int y, Color2 color) {
		this.writeRegionValues(new IntRect(x, y, 1, 1),
				new int[] { color.toArgb() });
	}

	/**
	 * Gets the colors of a row in the image.
	 * 
	 * @param row
	 *            The row.
	 * @return The colors of the row.
	 */
	public final Color2[] getRowColors(int row) {
		return ColorUtils.toColors(getRowValues(row));
	}

	/**
	 * Gets the pixel values of a row in the image.
	 * 
	 * @param row
	 *            The row.
	 * @return The values of the row.
	 */
	public final int[] getRowValues(int row) {
		checkNotDisposed();
		// Reads one full-width row. Clipping drops a row index outside the image.
		IntRect rect = new IntRect(0, row, getWidth(), 1);
		final PixelCollector callback = new PixelCollector(rect.copy());
		renderRegion(rect.copy(), callback);
		return callback.getPixels();
	}

	/**
	 * Sets the pixels of a row in the image.
	 * 
	 * @param row
	 *            The row.
	 * @param colors
	 *            The pixel colors.
	 */
	public final void setRowColors(int row, Color2[] colors) {
		setRowValues(row, ColorUtils.toArgbInts(colors));
	}

	/**
	 * Sets the pixels of a row in the image.
	 * 
	 * @param row
	 *            The row.
	 * @param pixels
	 *            The pixel values.
	 */
	public final void setRowValues(int row, int[] pixels) {
		checkNotDisposed();
		// The rectangle spans the full image width, so pixels is expected to hold getWidth()
		// values.
		writeRegionValues(new IntRect(0, row, getWidth(), 1), pixels);
	}

	


	/**
	 * Assigns the render source.
	 * 
	 * @param source
	 *            The render source to assign.
	 */
	public final void assignSource(Acceptor source) {
		this.applySource(source);
	}

	/**
	 * Renders the pixel data connected to this image by using the particular
	 * layout engine.
	 * 
	 * @param bounds
	 *            The bounds which represent the area of pixels.
	 * @param callback
	 *            The callback which initializes the render target.
	 */
	@Override
	public final void accept(IntRect bounds, Layouter callback) {
		checkNotDisposed();
		// Dithered images route pixels through PremultiplyFilter before the caller's layouter.
		Layouter resultCallback = (this.isDithered()) ? new PremultiplyFilter(
				callback) : callback;
		renderRegion(bounds.copy(), resultCallback);
	}

	/**
	 * Renders the specified rectangle of pixel data to the specified
	 * callback.
	 * 
	 * @param bounds
	 *            The area to retrieve.
	 * @param callback
	 *            The instance which implements the loading of pixel bytes.
	 */
	public final void readPixels(IntRect bounds, ArrayLayouter callback) {
		checkNotDisposed();
		ColorCallbackAdapter adapter = new ColorCallbackAdapter(callback);
		Layouter resultCallback = (this.isDithered()) ? new PremultiplyFilter(
				adapter) : adapter;
		renderRegion(bounds.copy(), resultCallback);
	}

	/**
	 * Reads the pixel values of the specified area.
	 * 
	 * @param bounds
	 *            The area to read.
	 * @return The pixel values.
	 */
	public final int[] readPixelValues(IntRect bounds) {
		checkNotDisposed();
		PixelCollector callback = new PixelCollector(bounds.copy());
		Layouter resultCallback = (this.isDithered()) ? new PremultiplyFilter(
				callback) : callback;
		renderRegion(bounds.copy(), resultCallback);
		return callback.getPixels();
	}

	/**
	 * Reads the 64-bit pixel values of the specified area.
	 * 
	 * @param bounds
	 *            The area to read.
	 * @return The pixel values.
	 */
	public final long[] readPixelLongs(IntRect bounds) {
		checkNotDisposed();
		// Unlike the other read methods, no PremultiplyFilter is applied here, whether or not the
		// image is dithered.
		LongPixelCollector callback = new LongPixelCollector(bounds.copy());
		renderRegion(bounds.copy(), callback);
		return callback.getPixels();
	}

	/**
	 * Reads the colors of the pixels of the specified area.
	 * 
	 * @param bounds
	 *            The area to read.
	 * @return The pixel colors.
	 */
	public final Color2[] readPixelColors(IntRect bounds) {
		return ColorUtils.toColors(readPixelValues(bounds.copy()));
	}

	@Deprecated
	public final com.aspose.python.barcode.internal.imaging.Color2[] readLegacyColors(IntRect bounds) {
		checkNotDisposed();
		PixelCollector callback = new PixelCollector(bounds.copy());
		Layouter resultCallback = (this.isDithered()) ? new PremultiplyFilter(
				callback) : callback;
		renderRegion(bounds.copy(), resultCallback);
		int[] pixels = callback.getPixels();
		com.aspose.python.barcode.internal.imaging.Color2[] colors = null;
		// A null pixel result yields null, not an empty array.
		if (pixels != null) {
			colors = com.aspose.python.barcode.internal.imaging.Color2.fromArgbArray(pixels);
		}
		return colors;
	}

	/**
	 * Reads the pixel values of the specified area in color format.
	 * 
	 * @param bounds
	 *            The area to read.
	 * @return The pixel values in color format.
	 */
	public final int[] readColorValues(IntRect bounds) {
		checkNotDisposed();
		PixelCollector callback = new PixelCollector(bounds.copy());
		Layouter resultCallback = (this.isDithered()) ? new PremultiplyFilter(
				callback) : callback;
		renderRegion(bounds.copy(), resultCallback);
		int[] pixels = callback.getPixels();
		int[] colors = null;
		if (pixels != null) {
			// Converts the ARGB pixels to packed CMYK. writeColorValues applies the inverse
			// conversion on write.
			colors = ColorConverter2.toCmykArray(pixels);
		}
		return colors;
	}

	
	
	
	
	/**
	 * Renders the specified rectangle of pixel data to the specified
	 * callback.
	 * 
	 * @param bounds
	 *            The area to retrieve.
	 * @param callback
	 *            The instance which implements the loading of pixel bytes.
	 */
	public final void readPixels(IntRect bounds, Layouter callback) {
		// Unlike the other read methods, this does not check disposal or clip the bounds. The area
		// is handed to AreaProcessor.processWhole as given.
		PixelDataCallback renderCallback = new PixelDataCallback(this, callback);
		AreaProcessor.processWhole(bounds.copy(), renderCallback);
	}

	/**
	 * Renders the specified rectangle of the pixel data to the specified
	 * callback.
	 * 
	 * @param bounds
	 *            The area to retrieve.
	 * @param callback
	 *            The callback to process the retrieved image.
	 */
	@Override
	public final void process(IntRect bounds, RawDataSettings returnRawSettings, Renderer callback) {
		checkNotDisposed();
		
		// Empty or negative bounds are rejected, not clipped. A valid rectangle is passed to the
		// renderer without clipping to the image.
		if ((bounds.getWidth() > 0 && bounds.getHeight() > 0)) {
			getRenderer().writeTo(bounds.copy(), returnRawSettings, callback);
		} else {
			throw new ArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");
		}
	}

	/**
	 *  
	 * Processes the specified rectangle of the raw pixel data according to the specified raw data settings.
	 *  
	 * @param destBounds The area to overlap.
	 * @param sourceBounds The area to process from.
	 * @param returnRawSettings Return settings.
	 * @param callback The callback to process the retrieved image.
	 */
	public final void processCommonArea(IntRect destBounds, IntRect sourceBounds, RawDataSettings returnRawSettings, Renderer callback) {
		checkNotDisposed();
		// Intersects in place, so the caller's destBounds is changed. For example, dest
		// (0,0,10,10) with source (5,5,10,10) becomes (5,5,5,5).
		IntRect.intersect(destBounds.copy(), sourceBounds.copy()).copyTo(destBounds);
		if ((destBounds.getWidth() > 0 && destBounds.getHeight() > 0)) {
			getRenderer().writeTo(destBounds.copy(), returnRawSettings, callback);
		} else {
		throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
		}
	}

	/**
	 * Renders the specified rectangle span of the raw pixel bytes to the
	 * specified callback.
	 * 
	 * @param bounds
	 *            The area to retrieve.
	 * @param callback
	 *            The callback to process the retrieved image.
	 * @param returnRawSettings
	 *            The settings which affect the format of the raw image bytes.
	 */
	public final void readRawPixels(IntRect bounds, Renderer callback, RawDataSettings returnRawSettings) {
		RawDataCallback renderCallback = new RawDataCallback(this, callback, returnRawSettings);
		AreaProcessor.processWhole(bounds.copy(), renderCallback);
	}

	/**
	 * Creates the pixel array of the specified area, filled with the first
	 * palette color or the default color.
	 * 
	 * @param bounds
	 *            The area of the pixels.
	 * @return The pixel array.
	 */
	public final int[] readPixelInts(IntRect bounds) {
		// Every pixel takes palette entry 0 when a palette exists, otherwise the default colour.
		int fillColor = Color2.DEFAULT_COLOR.toArgb();
		if (getPalette() != null) {
			fillColor = getPalette().getValueAt(0);
		}
		int[] pixels;
		int i;
		try {
			// One entry per pixel. For example, a 5x3 area gives 15 entries.
			pixels = new int[(int) ((long) bounds.getWidth() * bounds.getHeight())];
			i = 0;
		} catch (OverflowException ex) {
			throw new OutOfMemoryException();
		}
		for (; i < pixels.length; i++) {
			pixels[i] = fillColor;
		}
		return pixels;
	}

	/**
	 * Renders the pixel bytes of the specified rectangle span.
	 * 
	 * @param bounds
	 *            The rectangle of pixels to read.
	 * @param settings
	 *            The settings which affect the format of the raw image bytes.
	 * @return The raw array of image bytes.
	 */
	public final byte[] readRawBytes(IntRect bounds, RawDataSettings settings) {
		if (settings == null) {
			throw new ArgumentNullException("rawDataSettings");
		}
		
		int bx = bounds.getLeft();
		int ex = bounds.getRight();
		long pixelSize;
		// A full-width row uses the settings' line size, so any row padding is included.
		if (bx == 0 && ex == getWidth()) {
			pixelSize = settings.getLineSize();
		} else {
			int bitsPerPixel = settings.getSettings().getTotalBits();
			// A partial row covers the bytes spanning bits bx to ex. For example, at 4 bits per
			// pixel with bx=3 and ex=6, the start byte is 1, the end is (24+7)/8=3, so 2 bytes per
			// row.
			int startByte = bitsPerPixel * bx / 8;
			pixelSize = (bitsPerPixel * ex + 7) / 8 - startByte;
		}
		// Bytes per row times the height. The array is returned zero-filled.
		long rawSize = pixelSize * bounds.getHeight();
		try {
			return new byte[(int) (rawSize)];
		} catch (OverflowException ex1) {
			throw new OutOfMemoryException();
		}
	}

	@Override
	public final void fill(IntRect bounds, int[] pixels) {
		writeRegionValues(bounds.copy(), pixels);
	}

	/**
	 *  
	 * Saves the raw pixel bytes back to the image.
	 *  
	 * @param data The raw image bytes.
	 * @param dataOffset The offset of the data.
	 * @param bounds The rectangle of pixels to set.
	 * @param settings The settings which affect the format of the raw image bytes.
	 */
	public final void saveRawBytes(byte[] data, int dataOffset, IntRect bounds, RawDataSettings settings) {
		throw new NotImplementedException();
		
	}

	
	public BufferedImage toBufferedImage() {
		return RasterBitmap.toBufferedImage(this.createBitmap());
	}

	RasterBitmap createBitmap() {
		RasterBitmap bmp = new RasterBitmap(getWidth(), getHeight());
		// Reads the whole image through readPixelValues, so a dithered image is premultiplied here
		// too.
		BitmapWriter.write(bmp, readPixelValues(getContext().copy()), getContext().copy(), getPalette());
		return bmp;
	}

	/// 
	/// Writes the legacy colors of the pixels of the image by the specified area.
	/// 
	@Deprecated
	public final void writeLegacyColors(IntRect area, com.aspose.python.barcode.internal.imaging.Color2[] colors) {
		fill(area.copy(), com.aspose.python.barcode.internal.imaging.Color2.toArgbArray(colors));
	}

	/// 
	/// Restores the colors of the pixels of the image by the specified area.
	/// 
	/// <param name="area">The area which represented written pixels.</param>
	/// <param name="colors">The pixel values in color format.</param>
	public final void writeColorValues(IntRect area, int[] colors) {
		fill(area.copy(), ColorConverter2.toMultipliedArray(colors));
	}

	/// 
	/// Applies the palette to the indexed image.
	/// 
	/// <param name="palette">The palette.</param>
	/// <param name="useColorMap">if set to <c>true</c>, the pixels are kept while the palette changes.</param>
	@Override
	public void applyPalette(final Buffer palette, boolean useColorMap) {
		// With useColorMap, the pixel values are read, the palette is swapped, and the same values
		// are written back. Otherwise only the palette changes and the pixels are not rewritten.
		if (useColorMap) {
			synchronized (lockObject) {
				try {
					// Held exclusively so no other operation runs between the read and the
					// write-back. Java monitors are reentrant, so the nested stateLock taken
					// inside fill does not deadlock.
					enterOperation(true);

					// extract pixels indexes from the image
					IntRect area = getContext().copy();
					int[] colors = readPixelValues(area.copy());

					// apply the palette
					setPalette(palette);

					// restore pixels indexes to the image
					fill(area.copy(), colors);
				} finally {
					exitOperation(true);
				}
			}
		} else {
			setPalette(palette);
		}
	}
	
	@Override
	protected boolean isOperationSupported(int state) {
		// State 3 is always exclusive. All other states defer to the base class.
		if (state == 3) {
			return true;
		} else {
			return super.isOperationSupported(state);
		}
	}
}
