/*
 * Represents one TIFF frame and writes raster images out as TIFF strip data plus an image file
 * directory. A frame holds its own TiffOptions (the tag set), its size, an ExifData color profile
 * and XMP data. Its constructors either load pixels through a BaseImage data loader or start empty
 * at a given size. Resize, rotate and crop go through the cache installed at construction.
 * writeFrame copies the options and adjusts the tags. It then encodes pixels through a StripFrame
 * whose StripTracker writes strips past a reserved directory area, and finally writes the
 * directory back at the start with the real strip offsets and byte counts.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.tiff.factory.TiffFieldsFactory;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffFieldsBase;
import com.aspose.python.pdf.internal.imaging.internal.frame2.FrameWrapper;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.IColorProfileProvider;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.pathdata.PathResourceAccessor;
import com.aspose.python.pdf.internal.imaging.internal.tagids.TagIdSource;
import com.aspose.python.pdf.internal.tiff3.BitReverser;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffCodecFactory;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameLoader;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffIfdWriter;
import com.aspose.python.pdf.internal.imaging.internal.tiffwriter.ImageTagWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.binaryio.BinaryStreamFactory;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.exif.ExifData;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;

import java.io.InputStream;
import java.util.List;

/**
 * The frame's own width and height fields are the reported size; updateDimensions keeps them in
 * step with transforms, and resolution falls back to the base class only when options are null or
 * hold no resolution.
 */
public final class TiffFrame extends CachedImage { 
	/**
	 * Set to null by releaseManagedResources; getOptions calls verifyNotDisposed first, but the
	 * resolution accessors read this field directly and test it for null.
	 */
	private TiffOptions options;
	private int height;
	private int width;
	/**
	 * Handed to writeFrame as its exifData argument by saveData, where its IFD1 and IFD2 entries
	 * are added to the directory.
	 */
	private ExifData colorProfile;
	/**
	 * Built from the options in the private constructor, which every constructor runs first;
	 * getEntries and setEntries read and replace its resources.
	 */
	private final PathResourceAccessor entryStore;
	/**
	 * True only for frames made by copyFrame with a cloned TiffFrameLoader, so
	 * releaseManagedResources disposes only loaders this frame created.
	 */
	private boolean ownsLoader;

	public TiffFrame(java.io.InputStream stream) {
		this(ByteStream.fromJava(stream));
	}

	TiffFrame(ByteStream stream) {
		this(stream, new TiffOptions(0));
	}

	public static TiffFrame fromData(ByteStream stream)
	{
		return new TiffFrame(stream);
	}

	public TiffFrame(java.io.InputStream stream, TiffOptions options) {
		this(ByteStream.fromJava(stream), options);
	}

	/**
	 * The shared setup runs before the null check, then BaseImage wraps the stream and becomes the
	 * data loader that supplies size, palette and metadata.
	 */
	TiffFrame(ByteStream stream, TiffOptions options) {
		this(options);
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		initializeFrom(new BaseImage(stream), options);
	}

	public TiffFrame(String uri) {
		this(uri, new TiffOptions(0));
	}

	public TiffFrame(String uri, TiffOptions options) {
		this(options);
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		initializeFrom(new BaseImage(uri), options);
	}

	public TiffFrame(RasterImage image) {
		this(image, new TiffOptions(0));
	}

	public TiffFrame(RasterImage image, TiffOptions options) {
		this(options);
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		initializeFrom(new BaseImage(image), options);
	}

	/**
	 * No data loader is set here, so pixels must come from elsewhere, such as copyFrame pushing
	 * them in through a SourceAdapter.
	 */
	public TiffFrame(TiffOptions options, int width, int height) {
		this(options);
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		this.options = options;
		this.width = width;
		this.height = height;
	}

	private TiffFrame(TiffOptions options, int width, int height, ArgbPartialLoader loader) {
		this(options);
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		this.options = options;
		this.width = width;
		this.height = height;
		if (loader != null) {
			setDataLoader(loader);
		} 
	}

	/**
	 * Turns raw-data use off and installs a FrameWrapper as the cache, so resize, rotate and crop
	 * below take their cache branch.
	 */
	private TiffFrame(TiffOptions options) {
		setUseRawData(false);
		this.setCache(new FrameWrapper(this));
		entryStore = new PathResourceAccessor(options);
	}

	@Override
	public Color2 getBackgroundColor() {
		return this.getOptions().getBackgroundColor();
	}

	@Override
	public void setBackgroundColor(Color2 value) {
		this.getOptions().setBackgroundColor(value);
	}

	/**
	 * Both checks read the options' extra sample type: any non-zero value counts as alpha, while
	 * only the value 1 counts as a transparent color.
	 */
	@Override
	public boolean hasAlpha() {
		TiffOptions opts = this.getOptions();
		return opts.hasExtraSampleType() && opts.getExtraSampleType() != 0;
	}

	@Override
	public boolean hasTransparentColor() {
		TiffOptions opts = this.getOptions();
		return opts.hasExtraSampleType() && opts.getExtraSampleType() == 1;
	}

	@Override
	public void setTransparentColor(boolean value) {
	}

	@Override
	public XmpDocument getXmpData() {
		return xmpData;
	}

	@Override
	public void setXmpData(XmpDocument value) {
		this.xmpData = value;
	}

	@Override
	public int getBitsPerPixel() {
		this.verifyNotDisposed();
		return this.getOptions().getBitsPerPixel();
	}

	public TiffOptions getOptions() {
		this.verifyNotDisposed();
		return options;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	public ExifData getColorProfile() {
		return colorProfile;
	}

	public void setColorProfile(ExifData value) {
		colorProfile = value;
	}

	/**
	 * Reads options directly rather than through getOptions, so after disposal it returns the
	 * base-class value instead of throwing.
	 */
	@Override
	public double getHorizontalResolution() {
		Rational resolution = null;
		if (options != null) {
			resolution = options.getXResolution();
		} 
		if (resolution != null) {
			return resolution.toDouble();
		} 
		return super.getHorizontalResolution();
	}

	@Override
	public void setHorizontalResolution(double d) {
		// The value is stored in the options as a Rational built from the double, so it is written
		// out with the frame's tags.
		if (options != null) {
			options.setXResolution(Rational.fromDouble(d));
		} else {
			super.setHorizontalResolution(d);
		}
	}

	@Override
	public double getVerticalResolution() {
		Rational resolution = null;
		if (options != null) {
			resolution = options.getYResolution();
		} 
		if (resolution != null) {
			return resolution.toDouble();
		} 
		return super.getVerticalResolution();
	}

	@Override
	public void setVerticalResolution(double d) {
		if (options != null) {
			options.setYResolution(Rational.fromDouble(d));
		} else {
			super.setVerticalResolution(d);
		}
	}

	/**
	 * Returns a converted view of the entry store; setEntryList copies the list into an array
	 * before building a new ObjectList.
	 */
	public final List<TiffEntry> getEntryList() {
		return ObjectList.toJava(getEntries());
	}

	public final ObjectList<TiffEntry> getEntries() {
		return entryStore.getResources();
	}

	public final void setEntryList(List<TiffEntry> value) {
		setEntries(new ObjectList<TiffEntry>(value.toArray(new TiffEntry[0])));
	}

	public final void setEntries(ObjectList<TiffEntry> values) {
		entryStore.setResources(values);
	}

	/**
	 * While the frame belongs to a container, the container's settings win; setBufferSettings
	 * refuses changes in that state, so the two stay consistent.
	 */
	@Override
	public MemoryScope getBufferSettings() {
		return this.getContainer() != null ? this.getContainer().getBufferSettings() : super.getBufferSettings();
	}

	/**
	 * Makes both resolutions equal by stretching the pixel axis with the lower resolution and then
	 * copying the higher value into the other tag. If either tag is missing, nothing changes.
	 */
	public void unifyResolution() {
		// XResolution and YResolution tags
		TiffTag xResTag = this.getOptions().getTag(282);
		TiffTag yResTag = this.getOptions().getTag(283);
		if (xResTag == null || yResTag == null) {
			return ;
		} 
		Rational[] xs = TypeChecks.castArray(xResTag.getValue(), Rational[].class);
		Rational[] ys = TypeChecks.castArray(yResTag.getValue(), Rational[].class);
		// Only the first element of each tag's value array is compared and updated.
		Rational x = xs[0];
		Rational y = ys[0];
		// Numerators and denominators are compared as raw 32-bit values, not as ratios, so 300/1
		// against 600/2 still enters the branch; d is then 1.0, the size stays the same, and only
		// the tag value is copied.
		if ((int)(x.getNumerator() & 0xFFFFFFFFL) != (int)(y.getNumerator() & 0xFFFFFFFFL) || (int)(x.getDenominator() & 0xFFFFFFFFL) != (int)(y.getDenominator() & 0xFFFFFFFFL)) {
			if (x.toFloat() > y.toFloat()) {
				// For example, x = 300, y = 150 and a height of 100 give d = 2.0, so the new
				// height is 200 and the Y slot becomes 300/1.
				double d = x.toDouble() / y.toDouble();
				int newHeight = TypeChecks.roundToInt(height * d);
				this.resize(width, newHeight, 6);
				ys[0] = new Rational(x.getNumerator(), x.getDenominator());
			} else {
				double d = y.toDouble() / x.toDouble();
				this.resize(TypeChecks.roundToInt(width * d), height, 6);
				xs[0] = new Rational(y.getNumerator(), y.getDenominator());
			}
			setBusy(true);
		} 
	}

	/**
	 * The copy gets copied options and the same size. Pixel data is obtained in one of three ways,
	 * chosen by the kind of loader the source has.
	 */
	public static TiffFrame copyFrame(TiffFrame tiffFrame) {
		if (tiffFrame == null) {
			throw new ArgumentNullException("tiffFrame");
		} 
		TiffOptions copiedOptions = new TiffOptions(tiffFrame.options);
		TiffFrame copy = new TiffFrame(copiedOptions, tiffFrame.width, tiffFrame.height);
		// asType yields null for any other loader type, which selects one of the two fallbacks
		// below.
		TiffFrameLoader frameLoader = TypeChecks.asType(tiffFrame.getDataLoader(), TiffFrameLoader.class);
		copy.setBufferSettings(tiffFrame.getBufferSettings(), false);
		if (frameLoader != null) {
			// The cloned loader is sized to the copy and owned by it, so disposing the copy
			// disposes the clone.
			TiffFrameLoader loaderCopy = frameLoader.cloneFrame();
			loaderCopy.setFrameSize(copy);
			copy.setDataLoader(loaderCopy);
			copy.ownsLoader = true;
		} else if (tiffFrame.getDataLoader() != null) {
			// A loader of any other type is shared rather than cloned, and ownsLoader stays false,
			// so the copy never disposes it.
			copy.setDataLoader(tiffFrame.getDataLoader());
		} else {
			// With no loader at all, the source decodes its full bounds as ARGB and pushes the
			// pixels into the copy.
			tiffFrame.loadPartialArgb32Pixels(tiffFrame.getBounds(), new SourceAdapter(copy));
		} 
		if (tiffFrame.xmpData != null) {
			// A deep copy: the packet is serialized and read back.
			copy.xmpData = new XmpMetaPacket(tiffFrame.xmpData.serialize()).getMetadata();
		} 
		return copy;
	}

	/**
	 * Unlike the one-argument overload, this always re-renders the pixels into a frame with the
	 * given options, and carries over neither a loader nor XMP data.
	 */
	public static TiffFrame copyFrame(TiffFrame tiffFrame, TiffOptions options) {
		if (tiffFrame == null) {
			throw new ArgumentNullException("tiffFrame");
		} 
		if (options == null) {
			throw new ArgumentNullException("options");
		} 
		TiffFrame copy = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
		copy.setBufferSettings(tiffFrame.getBufferSettings(), false);
		tiffFrame.loadPartialArgb32Pixels(tiffFrame.getBounds(), new SourceAdapter(copy));
		return copy;
	}

	/**
	 * Pushes a copy of the current options to a TiffFrameLoader; other loader types are ignored.
	 */
	public void updateLoaderOptions() {
		TiffFrameLoader frameLoader = TypeChecks.asType(this.getDataLoader(), TiffFrameLoader.class);
		if (frameLoader != null) {
			frameLoader.updateDataOptions(new TiffOptions(this.getOptions()));
		} 
	}

	/**
	 * Exposes the private constructor; a null loader leaves the frame with no data loader.
	 */
	public static TiffFrame createFromLoader(TiffOptions options, int width, int height, ArgbPartialLoader loader) {
		return new TiffFrame(options, width, height, loader);
	}

	/**
	 * Reserves room at the writer's current position for the directory, encodes the pixels of
	 * bounds into strips placed after it, then seeks back and writes the directory holding the
	 * final strip tags. An empty bounds means the whole source.
	 */
	public static void writeFrame(RasterImage source, BinaryWriter writer, boolean last, TiffOptions defaults, ExifData exifData, XmpDocument xmpData, Rectangle2 bounds) {
		TiffOptions opts;
		// The copy is taken while holding the defaults' monitor, and all tag edits below are made
		// on opts, never on defaults.
		synchronized (defaults) {
			opts = new TiffOptions(defaults);
		}
		try {
			opts.verify();
			if (bounds.isEmpty()) {
				bounds = source.getBounds();
			} 
			opts.setImageWidth(bounds.getWidth() & 0xFFFFFFFFL);
			opts.setImageLength(bounds.getHeight() & 0xFFFFFFFFL);
			// All ones in RowsPerStrip is treated as unset and replaced by the frame height,
			// giving one strip; for example, 480 rows gives RowsPerStrip 480.
			opts.setRowsPerStrip((opts.getRowsPerStrip() & 0xFFFFFFFFL) == 0xFFFFFFFFL ? bounds.getHeight() & 0xFFFFFFFFL : opts.getRowsPerStrip());
			// Compression 7 also forces a single strip, fills in subsampling (2x2 for photometric
			// 6, else 1x1) when tag 530 is absent, and sets planar configuration 1 when tag 284 is
			// absent.
			if (opts.getCompression() == 7) {
				opts.setRowsPerStrip(bounds.getHeight() & 0xFFFFFFFFL);
				if (opts.getPhotometric() == 6) {
					if (!opts.hasTag(530)) {
						opts.setYCbCrSubsampling(new int[] { 2, 2 } );
					} 
				} else if (!opts.hasTag(530)) {
					opts.setYCbCrSubsampling(new int[] { 1, 1 } );
				} 
				if (!opts.hasTag(284)) {
					opts.setPlanarConfiguration(1);
				} 
			} 
			if (opts.getCompression() == 6) {
				// Old-style JPEG stores its interchange format offset and length in tags 513 and 514
				opts.setRowsPerStrip(bounds.getHeight() & 0xFFFFFFFFL);
				TiffLongValue jpegOffsetTag = new TiffLongValue(513);
				jpegOffsetTag.setValues(new long[] { 0 } );
				opts.addTag(jpegOffsetTag);
				TiffLongValue jpegLengthTag = new TiffLongValue(514);
				jpegLengthTag.setValues(new long[] { 0 } );
				opts.addTag(jpegLengthTag);
			} 
			if (opts.getPhotometric() == 6) {
				if (!opts.hasTag(530)) {
					opts.setYCbCrSubsampling(new int[] { 2, 2 } );
				} 
			} 
			// Single-element placeholders let the directory be laid out before the real strip
			// offsets and counts are known; the real tags replace them after encoding.
			opts.setStripByteCounts(new long[] { 0 } );
			opts.setStripOffsets(new long[] { 0 } );
			if (!opts.hasTag(278)) {
				opts.setRowsPerStrip(0xFFFFFFFFL);
			} 
			// The tag pipeline: a codec-specific tag id source and a field set derived from the
			// options and the source write their tags into opts, and the field set's tags then
			// become opts' full tag list.
			TagIdSource tagIds = com.aspose.python.pdf.internal.imaging.internal.tiff.factory.TiffCodecFactory.create(opts);
			TiffFieldsBase fields = TiffFieldsFactory.create(opts, source, bounds);
			new ImageTagWriter(fields, tagIds, true).writeTo(opts);
			opts.setTags(fields.getTags(false).toArray(new TiffTag[0]));
			TiffTag[] ifd1Entries = null;
			TiffTag[] ifd2Entries = null;
			if (exifData != null) {
				ifd1Entries = exifData.getIfd1Entries();
				ifd2Entries = exifData.getIfd2Entries();
			} 
			TiffTag[] xmpEntries = null;
			// XMP set on the options takes precedence over the xmpData argument; the packet is
			// stored as UTF-8 bytes in an undefined-type tag 700.
			if (opts.getXmpData() != null) {
				xmpData = opts.getXmpData();
			} 
			if (xmpData != null) {
				UndefinedDataTag xmpTag = new UndefinedDataTag(700);
				String xmpString = xmpData.serialize();
				xmpTag.setData(CodePageEncoding.getUTF8().getBytes(xmpString));
				xmpEntries = new TiffTag[] { xmpTag } ;
			} 
			TiffIfdWriter ifdWriter = new TiffIfdWriter(opts.getTags(), ifd1Entries, ifd2Entries, xmpEntries, opts.isLossless());
			long startPosition = writer.getPosition();
			long dataSize = ifdWriter.getDataSize2();
			// Strip data begins right after the reserved directory area. The sum is masked to 32
			// bits, so a start of 4294967000 plus 500 wraps to 204.
			StripFrame frame = createStrip(opts, startPosition + dataSize & 0xFFFFFFFFL, writer, bounds.getWidth(), bounds.getHeight(), source.getBufferSettings());
			try {
				// Only the overlap with the source is loaded; if bounds reach past the source, the
				// rest is left to the PixelLoader.
				Rectangle2 intersection = Rectangle2.intersect(bounds, source.getBounds());
				PixelLoader pixelLoader = new PixelLoader(source, bounds, frame, source.getPalette(), true);
				try {
					if (intersection.getWidth() > 0 && intersection.getHeight() > 0) {
						// Raw CMYK or CMYKA data with photometric 5 bypasses ARGB conversion. The
						// line size is 4 channels times the intersection width, and raw loading
						// covers the intersection.
						if (source.isRawDataAvailable() && source.getUseRawData() && opts.getPhotometric() == 5 && source.getRawDataFormat() != null && (PixelFormat.op_Equality(source.getRawDataFormat(), PixelFormat.getCmyka()) || PixelFormat.op_Equality(source.getRawDataFormat(), PixelFormat.getCmyk()))) {
							RawDataSettings rawSettings = new RawDataSettings();
							rawSettings.setPixelDataFormat(PixelFormat.getCmyk());
							// With 4 CMYK channels and an intersection 100 pixels wide, each line
							// holds 400 bytes.
							rawSettings.setLineSize(rawSettings.getPixelDataFormat().getChannelsCount() * intersection.getWidth());
							RawDataAdapter adapter = new RawDataAdapter(frame, rawSettings);
							source.loadRawData(intersection, rawSettings, adapter);
						} else {
							ArgbPixelProcessor processor = pixelLoader;
							// The processor chain wraps outward from the PixelLoader: the
							// transparent-color and background wrappers are added only when the
							// source needs them, and pixels pass through each wrapper before
							// reaching the PixelLoader.
							if (source.hasTransparentColor()) {
								processor = new ArgbPixelLoader(source.getTransparentColor().toArgb(), source.getBackgroundColor().toArgb(), processor);
							} 
							if (source.hasAlpha() && opts.getExtraSampleType() == 0) {
								processor = new IColorProfileProvider(opts.getBackgroundColor().toArgb(), processor);
							} 
							source.loadPartialArgb32Pixels(intersection, processor);
						} 
					} 
					// Runs even when the intersection is empty and nothing was loaded, and always
					// before the strip values are read below.
					pixelLoader.flush();
				} finally {
					pixelLoader.close();
				}
				// The frame's values replace the placeholders. For compression 6 these come from
				// OldJpegFrame, which shifts the first strip.
				opts.setStripByteCounts(frame.getByteCounts());
				opts.setStripOffsets(frame.getOffsets());
				opts.setRowsPerStrip(frame.getTracker().getRowsPerStrip());
				ObjectList<TiffTag> tags = new ObjectList<TiffTag>();
				tags.addItem(opts.getTag(278));
				tags.addItem(opts.getTag(279));
				tags.addItem(opts.getTag(273));
				if (opts.getCompression() == 6) {
					// Because OldJpegFrame adds the adjustment to the first offset and takes it
					// off the first count, the length equals the whole buffered stream. With 5000
					// bytes and an adjustment of 600, the offset is start + 600, the count 4400,
					// and the length 600 + 4400 = 5000.
					long offset = startPosition + dataSize & 0xFFFFFFFFL;
					TiffLongValue offsetTag = TypeChecks.asType(opts.getTag(513), TiffLongValue.class);
					if (offsetTag != null && offsetTag.getValues() != null) {
						offsetTag.getValues()[0] = offset;
					} 
					TiffLongValue lengthTag = TypeChecks.asType(opts.getTag(514), TiffLongValue.class);
					if (lengthTag != null && lengthTag.getValues() != null) {
						lengthTag.getValues()[0] = ((opts.getStripOffsets()[0] & 0xFFFFFFFFL) - (offset & 0xFFFFFFFFL) & 0xFFFFFFFFL) + (opts.getStripByteCounts()[0] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
					} 
					tags.addItem(offsetTag);
					tags.addItem(lengthTag);
				} 
				// Only the strip tags, plus tags 513 and 514 for compression 6, are swapped in;
				// the rest of the directory laid out earlier stays as it was.
				ifdWriter.replaceEntries(tags.toArray(new TiffTag[0]));
				long endOffset = frame.getTracker().getCurrentOffset();
				// Seeking back and writing the directory happen under the writer's lock, the same
				// lock StripTracker holds for each strip write, so neither can move the position
				// between the other's seek and write.
				synchronized (writer.getSyncRoot()) {
					writer.setPosition(startPosition);
					ifdWriter.writeIfd(writer, endOffset & 0xFFFFFFFFL, last);
				}
			} finally {
				frame.dispose();
			}
		} finally {
			opts.dispose();
		}
	}

	/**
	 * A frame inside a container takes its memory settings from that container, so direct changes
	 * are refused.
	 */
	@Override
	public void setBufferSettings(MemoryScope value, boolean isDirectContainer) {
		if (this.getContainer() != null) {
			throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
		} 
		super.setBufferSettings(value, isDirectContainer);
	}

	@Override
	public ColorPalette3 getPalette() {
		ColorPalette3 palette = super.getPalette();
		// The options' palette is used when the base holds none.
		if (palette == null && this.getOptions() != null) {
			return this.getOptions().getPalette();
		} 
		return palette;
	}

	/**
	 * When the base class refuses the palette, the options accept it only if they already hold
	 * one; the result tells whether either place took it.
	 */
	@Override
	public boolean trySetPalette(ColorPalette3 value) {
		boolean set = super.trySetPalette(value);
		if (!set) {
			TiffOptions opts = this.getOptions();
			set = opts.getPalette() != null;
			if (set) {
				opts.setPalette(value);
			} 
		} 
		return set;
	}

	@Override
	protected void releaseManagedResources() {
		// Clearing options makes later getOptions calls fail through verifyNotDisposed, and makes
		// the resolution accessors fall back to the base class.
		this.options = null;
		if (this.ownsLoader) {
			TiffFrameLoader frameLoader = TypeChecks.asType(this.getDataLoader(), TiffFrameLoader.class);
			if (frameLoader != null) {
				frameLoader.dispose();
			} 
		} 
		super.releaseManagedResources();
	}

	/**
	 * Writes this frame alone as the last directory, using its own options, color profile, XMP
	 * data and full bounds.
	 */
	@Override
	protected void saveData(ByteStream stream) {
		this.verifyNotDisposed();
		// Little-endian ("II") byte order unless the container says otherwise
		int byteOrder = 18761;
		// A TiffImage container supplies its byte order, so a saved frame matches the rest of that
		// file.
		if (TypeChecks.isType(this.getContainer(), TiffImage.class)) {
			byteOrder = TypeChecks.asType(this.getContainer(), TiffImage.class).getByteOrder();
		} 
		OffsetStream offsetStream = new OffsetStream(stream);
		try {
			writeFrame(this, BinaryStreamFactory.createWriter(offsetStream, byteOrder), true, this.options, this.colorProfile, this.xmpData, this.getBounds());
		} finally {
			offsetStream.dispose();
		}
	}

	/**
	 * endUpdate(true) runs in the outer finally, so it runs even when the resize throws.
	 */
	@Override
	public void resize(int newWidth, int newHeight, int resizeType) {
		try {
			synchronized (syncRoot) {
				try {
					Transformable transformable = getCache();
					if (transformable != null) { 
						transformable.resize(newWidth, newHeight, resizeType);
					} else { 
						setSize(newWidth, newHeight, resizeType);
					}
					setBusy(true);
				} finally {
					setBusy(true);
				}
			}
		} finally {
			endUpdate(true);
		}
	}

	/**
	 * Without a cache, rotation goes through rotateImageCached with false as its last argument.
	 */
	@Override
	public void rotate(float angle, boolean resizeCanvas, Color2 backgroundColor) {
		Transformable transformable = getCache();
		if (transformable != null) { 
			transformable.rotate(angle, resizeCanvas, backgroundColor);
		} else { 
			rotateImageCached(angle, resizeCanvas, backgroundColor, false);
		}
	}

	@Override
	public void crop(Rectangle2 rectangle) {
		if (getCache() != null) {
			getCache().crop(rectangle.Clone());
		} else {
			cropToRectangle(rectangle.Clone());
		}
	}

	/**
	 * Transforms report their new size here, which keeps getWidth and getHeight in step with the
	 * pixels.
	 */
	@Override
	protected void updateDimensions(int width, int height) {
		this.width = width;
		this.height = height;
		setBusy(true);
	}

	/**
	 * The loaded image supplies size and palette; only a TiffImage also supplies frame metadata,
	 * stored as the color profile, and XMP data.
	 */
	private void initializeFrom(BaseImage stream, TiffOptions options) {
		this.setDataLoader(stream);
		this.options = options;
		width = stream.getImage().getWidth();
		height = stream.getImage().getHeight();
		setPalette(stream.getImage().getPalette());
		TiffImage image = TypeChecks.asType(stream.getImage(), TiffImage.class);
		if (image != null) {
			colorProfile = image.getFrameMetadata();
			xmpData = image.getXmpData();
		} 
	}

	/**
	 * Compression 6 gets the OldJpegFrame variant; StripTracker.create tests the same value, so
	 * that frame always gets the buffering tracker it needs.
	 */
	private static StripFrame createStrip(TiffOptions options, long offset, BinaryWriter writer, int width, int height, MemoryScope memory) {
		StripFrame frame;
		if (options.getCompression() == 6) {
			frame = new OldJpegFrame(options, offset, writer, width, height, memory);
		} else {
			frame = new StripFrame(options, offset, writer, width, height, memory);
		}
		return frame;
	}

	/**
	 * Sends raw CMYK or CMYKA bytes straight to the strip encoder; writeFrame always sets CMYK, so
	 * the exception branch is not taken from there.
	 */
	private static class RawDataAdapter implements RawPixelProcessor {
		private final StripFrame frame;
		private final RawDataSettings rawInfo;
		public RawDataAdapter(StripFrame frame, RawDataSettings rawInfo) {
			this.frame = frame;
			this.rawInfo = rawInfo;
		}

		@Override
		public void process(Rectangle2 rectangle, byte[] rawPixelData, Point2 position, Point2 size) {
			this.process(rectangle, rawPixelData, position, size, null);
		}

		@Override
		public void process(Rectangle2 rectangle, byte[] rawPixelData, Point2 position, Point2 size, ImageLoadOptions options) {
			PixelFormat pixelDataFormat = rawInfo.getPixelDataFormat();
			if (PixelFormat.op_Equality(pixelDataFormat, PixelFormat.getCmyk()) || PixelFormat.op_Equality(pixelDataFormat, PixelFormat.getCmyka())) {
				frame.processBytes(rectangle, rawPixelData, this.rawInfo, position, size);
			} else {
				throw new NotSupportedException(StringHelper.format("PixelDataFormat {0} not supported the raw loader", new Object[] { pixelDataFormat }));
			}
		}

	}

	/**
	 * Adjusts the first strip so it points into the buffered JPEG stream by the offset read back
	 * from it, while the directory's JPEG interchange tags cover the whole stream.
	 */
	private static class OldJpegFrame extends StripFrame {
		private boolean offsetsResolved = false;
		private int jpegOffset = NOT_SET;
		private final static int NOT_SET = -1;
		public OldJpegFrame(TiffOptions options, long offset, BinaryWriter writer, int width, int height, MemoryScope memory) {
			super(options, offset, writer, width, height, memory);
		}

		@Override
		public long[] getOffsets() {
			// The tracker's arrays are copied, so repeated calls never stack the adjustment on the
			// stored values.
			long[] offsets = new long[getTracker().getOffsets().length];
			System.arraycopy(getTracker().getOffsets(), 0, offsets, 0, offsets.length);
			offsets[0] = (offsets[0] & 0xFFFFFFFFL) + (getJpegOffsetAdjustment() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			return offsets;
		}

		@Override
		public long[] getByteCounts() {
			long[] byteCounts = new long[getTracker().getByteCounts().length];
			System.arraycopy(getTracker().getByteCounts(), 0, byteCounts, 0, byteCounts.length);
			byteCounts[0] = (byteCounts[0] & 0xFFFFFFFFL) - (getJpegOffsetAdjustment() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			return byteCounts;
		}

		/**
		 * Decodes the buffered strip bytes as a JPEG once and takes the first byte of the cached
		 * entry for byte 0xDA as the adjustment. If no such entry is found, jpegOffset stays
		 * NOT_SET and the lookup runs again on the next call.
		 */
		private int getJpegOffsetAdjustment() {
			if (offsetsResolved == false) {
				try {
					StreamedStripFrame streamed = TypeChecks.asType(getTracker(), StreamedStripFrame.class);
					if (streamed != null) {
						JpegLoader loader = new JpegLoader();
						// The buffer is rewound because the tracker has already written every
						// strip into it.
						streamed.getBuffer().setPosition(0);
						OffsetStream stream = null;
						try {
							stream = new OffsetStream(streamed.getBuffer());
							JpegImage image = (JpegImage)loader.load(stream, null);
							try {
								ByteBuffer2 entry = JpegLoader.lookupCacheEntry((byte)0xDA, JpegLoader.getMetadataCache());
								if (entry != null && entry.getLength() != 0) {
									this.jpegOffset = entry.get(0);
									offsetsResolved = true;
								} 
							} finally {
								image.dispose();
							}
						} finally {
							LicenseRegistry.releaseStream(stream);
						}
					} 
				} catch (RuntimeException ex) {
					// Any runtime failure while decoding is rethrown as an ImageException with the
					// cause attached.
					throw new ImageException("Failed to load JPEG image with old-style compression", ex);
				}
			} 
			return jpegOffset;
		}

	}

	/**
	 * Receives ARGB or raw pixel blocks and hands them to the codec, which encodes them and feeds
	 * the results to the tracker for writing.
	 */
	private static class StripFrame extends DisposableBase implements ArgbPixelProcessor {
		private final StripTracker tracker;
		private TiffDecoder decoder;
		private RawDataSettings pixelFormat;
		public StripFrame(TiffOptions options, long offset, BinaryWriter writer, int width, int height, MemoryScope memory) {
			this.decoder = TiffCodecFactory.create(options, width, height, memory);
			long rowsPerStrip = options.getRowsPerStrip();
			// The row count comes from the codec's options rather than the height argument, and
			// fill order 2 sets the tracker's bit-reversal flag.
			this.tracker = StripTracker.create(options, writer, offset, this.decoder.getImageLength() & 0xFFFFFFFFL, rowsPerStrip, this.decoder.getOptions().getFillOrder() == 2);
		}

		public long[] getOffsets() {
			return this.tracker.getOffsets();
		}

		public long[] getByteCounts() {
			return this.tracker.getByteCounts();
		}

		public StripTracker getTracker() {
			return tracker;
		}

		public RawDataSettings getPixelFormat() {
			return pixelFormat;
		}

		public void setPixelFormat(RawDataSettings value) {
			this.pixelFormat = value;
		}

		@Override
		public void process(Rectangle2 rectangle, int[] pixels, Point2 position, Point2 size) {
			try {
				this.decoder.encode(pixels, rectangle, this.tracker);
			} catch (OutOfMemoryError ex) {
				throw new ImageException("Fatal error", ex);
			}
		}

		public void processBytes(Rectangle2 rectangle, byte[] pixels, RawDataSettings options, Point2 position, Point2 size) {
			try {
				this.decoder.encode(pixels, rectangle, this.tracker, options);
			} catch (OutOfMemoryError ex) {
				throw new ImageException("Fatal error", ex);
			}
		}

		@Override
		protected void releaseManagedResources() {
			if (decoder != null) {
				decoder.dispose();
				decoder = null;
			}
			super.releaseManagedResources();
		}
	}

	/**
	 * Writes every strip to the output as usual and also keeps a full in-memory copy, which
	 * OldJpegFrame decodes to find its adjustment.
	 */
	private static class StreamedStripFrame extends StripTracker implements RowBufferProcessor {
		private final ImageStream buffer = new ImageStream();
		public StreamedStripFrame(TiffOptions options, BinaryWriter writer, long startOffset, long imageLength, long rowsPerStrip, boolean usesPredictor) {
			super(options, writer, startOffset, imageLength, rowsPerStrip, usesPredictor);
		}

		public ByteStream getBuffer() {
			return buffer;
		}

		@Override
		public void processBuffer(byte[] buffer, int length) {
			super.processBuffer(buffer, length);
			this.buffer.write(buffer, 0, length);
		}

	}

	/**
	 * Appends encoded bytes at a running offset and records each strip's start offset and byte
	 * count as rows complete; all values are kept as unsigned 32-bit numbers.
	 */
	private static class StripTracker implements RowBufferProcessor {
		private final BinaryWriter output;
		private final long rowsPerStrip;
		private final long[] offsets;
		private final long[] byteCounts;
		private final long imageLength;
		private final boolean usesPredictor;
		private long currentOffset;
		private long rowsWritten;
		private long stripIndex;
		private long stripBytes;
		public StripTracker(TiffOptions options, BinaryWriter output, long startOffset, long imageLength, long rowsPerStrip, boolean usesPredictor) {
			this.usesPredictor = usesPredictor;
			this.output = output;
			this.currentOffset = startOffset;
			// Zero rows per strip means one strip per plane.
			if ((rowsPerStrip & 0xFFFFFFFFL) == 0) {
				rowsPerStrip = imageLength;
			} 
			this.rowsPerStrip = rowsPerStrip;
			// The strip count is the ceiling of rows over rows per strip; 1000 rows at 64 each
			// give 15 with a remainder, so 16 strips. With all ones as rows per strip, the result
			// is 0 with a remainder, so 1 strip.
			long stripCount = (imageLength & 0xFFFFFFFFL) / (rowsPerStrip & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			if (((imageLength & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL) & 0xFFFFFFFFL) != 0) {
				stripCount++;
			} 
			// Planar storage keeps a separate set of strips per sample
			long stripsTotal = (options.getPlanarConfiguration() == 1) ? stripCount : (stripCount & 0xFFFFFFFFL) * (options.getSamplesPerPixel() & 0xFFFF) & 0xFFFFFFFFL;
			this.offsets = new long[(int)(stripsTotal & 0xFFFFFFFFL)];
			this.byteCounts = new long[(int)(stripsTotal & 0xFFFFFFFFL)];
			// Only the first offset is known in advance; each later one is filled in when the
			// previous strip closes.
			this.offsets[0] = startOffset;
			this.imageLength = imageLength;
		}

		public long[] getOffsets() {
			return offsets;
		}

		public long[] getByteCounts() {
			return byteCounts;
		}

		public long getRowsPerStrip() {
			return rowsPerStrip;
		}

		public long getCurrentOffset() {
			return currentOffset;
		}

		public static StripTracker create(TiffOptions options, BinaryWriter writer, long startOffset, long imageLength, long rowsPerStrip, boolean predictor) {
			StripTracker tracker;
			if (options.getCompression() == 6) {
				tracker = new StreamedStripFrame(options, writer, startOffset, imageLength, rowsPerStrip, predictor);
			} else {
				tracker = new StripTracker(options, writer, startOffset, imageLength, rowsPerStrip, predictor);
			}
			return tracker;
		}

		@Override
		public void processBuffer(byte[] buffer, int length) {
			if (this.usesPredictor) {
				// fill order 2: the encoded bytes are stored low bit first
				BitReverser.reverse(buffer, 0, length);
			} 
			// Seeking and writing happen together under the writer's lock, and each call writes at
			// currentOffset rather than wherever the writer happens to be.
			synchronized (output.getSyncRoot()) {
				output.setPosition(currentOffset & 0xFFFFFFFFL);
				output.writeBytes(buffer, 0, length);
			}
			// Both counters wrap at 32 bits; stripBytes is reset to 0 whenever a strip closes.
			currentOffset = (currentOffset & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			stripBytes = (stripBytes & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		}

		@Override
		public void finishRow() {
			rowsWritten++;
			// A strip closes when the row count within a plane reaches a multiple of rowsPerStrip
			// or the plane ends, so a short last strip still gets recorded. With 1000 rows and 64 per
			// strip, row 1000 gives 1000 % 64 = 40 but 1000 % 1000 = 0, which closes strip 16.
			// With separate planes the count runs on past imageLength, so each plane's last strip
			// closes at 2000, 3000 and so on. The next offset is stored only while the index is in
			// range, so closing the final strip never writes past the array.
			if ((((rowsWritten & 0xFFFFFFFFL) % (imageLength & 0xFFFFFFFFL)) % (rowsPerStrip & 0xFFFFFFFFL)) == 0) {
				byteCounts[(int)stripIndex++] = stripBytes;
				if ((stripIndex & 0xFFFFFFFFL) < offsets.length) {
					offsets[(int)stripIndex] = currentOffset;
				} 
				stripBytes = 0;
			} 
		}

		@Override
		public void finishRows(int length) {
			rowsWritten = (rowsWritten & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			if ((((rowsWritten & 0xFFFFFFFFL) % (imageLength & 0xFFFFFFFFL)) % (rowsPerStrip & 0xFFFFFFFFL)) == 0) {
				byteCounts[(int)stripIndex++] = stripBytes;
				if ((stripIndex & 0xFFFFFFFFL) < offsets.length) {
					offsets[(int)stripIndex] = currentOffset;
				} 
				stripBytes = 0;
			} 
		}

	}

}
