/*
 * Models a JPEG raster image whose metadata and encoding choices all live in one RenderSettings
 * object, while the pixels come from a render source set during initialization. The path, stream
 * and raster-image constructors wrap their input in a RasterImageWrapper and then copy into the
 * settings the decoder parameters and the metadata of any wrapped JpegImage. The metadata
 * accessors read and write those settings under the inherited lock. Saving goes through saveData,
 * which stamps the Exif date and then calls writeImage. writeImage writes the markers, the
 * metadata segments and the colour-specific headers, then the pixel data from writeDct,
 * writeLossless or writeJpegLs, chosen by the stored page start. Thumbnails replaced along the way
 * are queued and disposed only when managed resources are released.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.imaging2.RenderContext2;

import com.aspose.python.barcode.internal.binary.BigEndianBinaryWriter;
import com.aspose.python.barcode.internal.quantization.QuantizationState;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imaging.InterlacedRenderer;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.codec3.JpegEncoder;
import com.aspose.python.barcode.internal.codec3.PngEncoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.SystemException;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.imaging.BackgroundCompositor;
import com.aspose.python.barcode.internal.imaging.BaseRenderer;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.InterlacedLayouter;
import com.aspose.python.barcode.internal.colorconvert3.ColorConverter;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RasterImageWrapper;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.imaging.ValueReplacer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.exceptions.ImageFormatException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.util.Iterator;

public class JpegImage extends BaseRenderer
{
	/**
	 * Pixel dimensions reported by getWidth and getHeight; only the constructors and resizeTo
	 * change them.
	 */
	private int height;
	/**
	 * Holds the comment (title), Exif (format), JFIF (page list), XMP (dimensions), colour type
	 * (step), bit depth, the two profiles (range start and end) and the coding process (page
	 * start). Several setters check it for null because the RenderSettings constructor stores
	 * whatever it is given.
	 */
	private RenderSettings imageInfo;
	private int width;
	/**
	 * Plain flag exposed through isModified2 and setModified2; unlike the other fields it is read
	 * and written without the lock.
	 */
	private boolean modified2;
	/**
	 * Only stored and returned by its accessors; nothing else here reads it.
	 */
	private NodeValue workingStream;
	/**
	 * writeImage uses it as the CMYK ICC profile for YCCK output when no destination CMYK profile
	 * is set.
	 */
	private NodeValue fallbackStream;
	/**
	 * Thumbnails detached from replaced or released Exif and JFIF data wait here until
	 * releaseManagedResources disposes them.
	 */
	private ObjectList<RasterImage> disposables = new ObjectList<RasterImage>();

	/**
	 * Takes the size from the wrapped image, so getImage() must be non-null here or the size
	 * lookup fails.
	 */
	private void loadFrom(RasterImageWrapper rasterImage)
	{
		initialize(rasterImage, rasterImage.getImage().getWidth(), rasterImage.getImage().getHeight());
	}

	/**
	 * Sets the render source and size and starts from fresh settings. It then fills those settings
	 * from two optional views of the acceptor: decoder parameters when it is a RenderContext2, and
	 * the metadata of a wrapped JpegImage. Both checks use NumberUtil.as, so an acceptor of
	 * neither type leaves the new settings at their defaults.
	 */
	private void initialize(Acceptor acceptor, int width, int height)
	{
		setRenderSource(acceptor);
		this.width = width;
		this.height = height;
		imageInfo = new RenderSettings();

		RenderContext2 sampler = NumberUtil.as(acceptor, RenderContext2.class);

		if (sampler != null)
		{
			// Pairs with setPageStart below: type 3 sends saving to writeJpegLs, which copies
			// these page width and height values into the frame's max bits and interleave mode.
			// The & 0xFF turns the signed bytes into 0..255, so byte -1 becomes 255.
			if (sampler.getType() == 3)
			{
				imageInfo.setPageWidth(sampler.getInfo().getScanInfo().spectralStart & 0xFF);
				imageInfo.setPageHeight(sampler.getInfo().getScanInfo().spectralEnd & 0xFF);
				imageInfo.setLayout(sampler.getInfo().getColorTransform());
			}

			// sampling factors of every component
			ComponentInfo[] palettes = sampler.getInfo().getFrame().getSymbols();
			byte[] horizontalSampling = new byte[palettes.length];
			byte[] verticalSampling = new byte[palettes.length];

			// Copies each component's DC and AC table ids into two arrays of equal length, stored
			// as image and mask data. writeJpegLs reads them back as horizontal and vertical
			// sampling.
			for (int i = 0; i < palettes.length; i++)
			{
				horizontalSampling[i] = palettes[i].getDcTableId();
				verticalSampling[i] = palettes[i].getAcTableId();
			}

			imageInfo.setImageData(horizontalSampling);
			imageInfo.setMaskData(verticalSampling);

			// Records the decoder's type as the coding process. writeImage dispatches on it (0 and
			// 1 DCT, 2 lossless, 3 JPEG-LS) and throws for any other value.
			imageInfo.setPageStart(sampler.getType());
		}

		RasterImageWrapper jpegRasterImage = NumberUtil.as(acceptor, RasterImageWrapper.class);

		// When the wrapped image is itself a JpegImage, its Exif, comment, JFIF and XMP are
		// carried over so re-wrapping keeps the metadata.
		if (jpegRasterImage != null && jpegRasterImage.getImage() != null)
		{
			JpegImage jpegImage = NumberUtil.as(jpegRasterImage.getImage(), JpegImage.class);

			if (jpegImage != null)
			{
				this.imageInfo.setFormat(jpegImage.getExifData());
				this.imageInfo.setTitle(jpegImage.getComment());
				this.imageInfo.setPageList(jpegImage.getJfif());
				this.imageInfo.setDimensions(jpegImage.getMetadata3());
			}
		}
	}

	/**
	 * Null is rejected before any wrapper is built; loading and the size lookup are left to
	 * RasterImageWrapper.
	 */
	public JpegImage(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}

		loadFrom(new RasterImageWrapper(path));
	}

	public JpegImage(ByteStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		loadFrom(new RasterImageWrapper(stream));
	}

	/**
	 * Unlike the path and stream forms, the size comes straight from the given raster image rather
	 * than through the wrapper.
	 */
	public JpegImage(RasterImage2 rasterImage)
	{
		if (rasterImage == null)
		{
			throw new ArgumentNullException("rasterImage");
		}

		initialize(new RasterImageWrapper(rasterImage), rasterImage.getWidth(), rasterImage.getHeight());
	}

	@Override
	public long getFileFormat()
	{
		return 8;
	}

	public JpegImage(int width, int height)
	{
		this(new RenderSettings(), width, height);
	}

	/**
	 * Does not call initialize, so no render source is set here, and the settings object is kept
	 * exactly as passed, including null.
	 */
	public JpegImage(RenderSettings imageInfo, int width, int height)
	{
		this.imageInfo = imageInfo;
		this.width = width;
		this.height = height;
	}

	public final RenderSettings getRenderSettings()
	{
		return imageInfo;
	}

	/**
	 * Counts 8 bits per channel whatever the stored bit depth, so a three-channel model gives 24.
	 * Throws like getColorModel when the settings hold an unsupported depth.
	 */
	@Override
	public int getBitsPerPixel()
	{
		return 8 * getColorModel().getChannelCount();
	}

	/**
	 * The comment is kept as the settings title; writeImage emits it as a comment segment when it
	 * is non-empty.
	 */
	public final String getComment()
	{
		synchronized (lockObject)
		{
			return imageInfo.getTitle();
		}
	}

	public final void setComment(String value)
	{
		synchronized (lockObject)
		{
			this.imageInfo.setTitle(value);
		}
	}

	public final ExifIfd getExifData()
	{
		synchronized (lockObject)
		{
			return imageInfo.getFormat();
		}
	}

	/**
	 * A thumbnail on the Exif being replaced is queued in disposables rather than disposed, and is
	 * released with the image. With null settings the call does nothing.
	 */
	public final void setExifData(ExifIfd value)
	{
		synchronized (lockObject)
		{
			if (this.imageInfo != null && this.imageInfo.getFormat() != null && this.imageInfo.getFormat().getThumbnail() != null)
			{
				this.disposables.add(this.imageInfo.getFormat().getThumbnail());
			}

			if (this.imageInfo != null)
			{
				this.imageInfo.setFormat(value);
			}
		}
	}

	/**
	 * XMP is stored as the settings dimensions and written by writeImage through writeXmpSegment.
	 */
	@Override
	public XmpDocument getMetadata3()
	{
		synchronized (lockObject)
		{
			return imageInfo.getDimensions();
		}
	}

	@Override
	public void setMetadata(XmpDocument value)
	{
		synchronized (lockObject)
		{
			imageInfo.setDimensions(value);
		}
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * Exif wins only when both X and Y resolution are present; otherwise the JFIF X density is
	 * used, and 72 is the default. For example, setHorizontalResolution on an image with no
	 * metadata sets the Exif X value only. Y is then missing, so this getter returns the JFIF
	 * density written by that same call.
	 */
	@Override
	public double getHorizontalResolution()
	{
		synchronized (lockObject)
		{
			if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
			{
				return getExifData().getXResolution().toDouble();
			}
			else if (getJfif() != null)
			{
				return getJfif().getXDensity();
			}

			return 72.0f;
		}
	}

	@Override
	public void setHorizontalResolution(double value)
	{
		// The lock is reentrant, so the locked getExifData, setExifData, getJfif and setJfif calls
		// nested here do not block.
		synchronized (lockObject)
		{
			// Missing Exif or JFIF blocks are created first so that both receive the value. Exif
			// records unit 2 with the X resolution, and JFIF records units 1 with the X density.
			if (getExifData() == null)
			{
				setExifData(new ExifIfd());
			}

			getExifData().setResolutionUnit(2);
			getExifData().setXResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(value), 14)));

			if (getJfif() == null)
			{
				setJfif(new JfifHeader());
			}

			getJfif().setUnits((byte) 1);
			getJfif().setXDensity(NumberUtil.scaleToShort(value, 14));
		}
	}

	/**
	 * JFIF data is stored as the settings page list.
	 */
	public final JfifHeader getJfif()
	{
		synchronized (lockObject)
		{
			return imageInfo.getPageList();
		}
	}

	/**
	 * Same queuing rule as setExifData, applied to the JFIF thumbnail.
	 */
	public final void setJfif(JfifHeader value)
	{
		synchronized (lockObject)
		{
			if (this.imageInfo != null && this.imageInfo.getPageList() != null && this.imageInfo.getPageList().getThumbnail() != null)
			{
				this.disposables.add(this.imageInfo.getPageList().getThumbnail());
			}

			if (this.imageInfo != null)
			{
				this.imageInfo.setPageList(value);
			}
		}
	}

	/**
	 * Reads the colour type from the step and the bit depth masked to 0..255, then delegates to
	 * getDctColorType. A depth other than 8 or 12 therefore throws SystemException here, even for
	 * lossless or JPEG-LS settings.
	 */
	@Override
	public ColorModel2 getColorModel()
	{
		synchronized (lockObject)
		{
			return getDctColorType(this.imageInfo.getStep(), (this.imageInfo.getBitDepth()) & 0xFF);
		}
	}

	/**
	 * Same precedence as getHorizontalResolution: Exif needs both X and Y set, then the JFIF Y
	 * density is used, then 72.
	 */
	@Override
	public double getVerticalResolution()
	{
		synchronized (lockObject)
		{
			if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
			{
				return getExifData().getYResolution().toDouble();
			}
			else if (getJfif() != null)
			{
				return getJfif().getYDensity();
			}

			return 72.0f;
		}
	}

	/**
	 * Mirrors setHorizontalResolution for the Y values. Calling both setters, as setResolution
	 * does, leaves Exif with both values, so the getters then read Exif.
	 */
	@Override
	public void setVerticalResolution(double value)
	{
		synchronized (lockObject)
		{
			if (getExifData() == null)
			{
				setExifData(new ExifIfd());
			}

			getExifData().setResolutionUnit(2);
			getExifData().setYResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(value), 14)));

			if (getJfif() == null)
			{
				setJfif(new JfifHeader());
			}

			getJfif().setUnits((byte) 1);
			getJfif().setYDensity(NumberUtil.scaleToShort(value, 14));
		}
	}

	@Override
	public int getWidth()
	{
		return this.width;
	}

	public final NodeValue getWorkingStream()
	{
		synchronized (lockObject)
		{
			return this.workingStream;
		}
	}

	public final void setWorkingStream(NodeValue value)
	{
		synchronized (lockObject)
		{
			this.workingStream = value;
		}
	}

	public final NodeValue getFallbackStream()
	{
		synchronized (lockObject)
		{
			return this.fallbackStream;
		}
	}

	public final void setFallbackStream(NodeValue value)
	{
		synchronized (lockObject)
		{
			this.fallbackStream = value;
		}
	}

	/**
	 * Stored as the settings range start; for YCCK output writeImage fills it with an sRGB profile
	 * when it is empty.
	 */
	public final NodeValue getDestinationRgbColorProfile()
	{
		synchronized (lockObject)
		{
			return imageInfo.getRangeStart();
		}
	}

	public final void setDestinationRgbColorProfile(NodeValue value)
	{
		synchronized (lockObject)
		{
			imageInfo.setRangeStart(value);
		}
	}

	/**
	 * Stored as the settings range end; for YCCK output writeImage embeds this profile, and when
	 * none is set it stores the profile it chose instead.
	 */
	public final NodeValue getDestinationCmykColorProfile()
	{
		synchronized (lockObject)
		{
			return imageInfo.getRangeEnd();
		}
	}

	public final void setDestinationCmykColorProfile(NodeValue value)
	{
		synchronized (lockObject)
		{
			imageInfo.setRangeEnd(value);
		}
	}

	public final boolean isModified2()
	{
		return this.modified2;
	}

	public final void setModified2(boolean value)
	{
		this.modified2 = value;
	}

	/**
	 * Parses only when original is false and Exif has a non-empty DateTime; otherwise the base
	 * class answers. The text must be two space-separated parts, each of three colon-separated
	 * numbers: "A:B:C D:E:F" gives year A, month B, day C, hour D, minute E and second F. Any
	 * other count of parts throws ImageFormatException.
	 */
	@Override
	public DateTimeValue getModifyDate(boolean original)
	{
		if (!original && getExifData() != null && (StringHelper.isNullOrEmpty(getExifData().getDateTime()) == false))
		{
			String imgDate = getExifData().getDateTime();

			String[] tokens = StringHelper.splitChar(imgDate, ' ');
			if (tokens.length != 2)
			{
				throw new ImageFormatException(StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()}));
			}

			String[] date = StringHelper.splitChar(tokens[0], ':');
			if (date.length != 3)
			{
				throw new ImageFormatException(StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()}));
			}

			String[] time = StringHelper.splitChar(tokens[1], ':');
			if (time.length != 3)
			{
				throw new ImageFormatException(StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()}));
			}

			int y, m, d, h, mi, s;
			y = DigitFormat.parse(date[0]);
			m = DigitFormat.parse(date[1]);
			d = DigitFormat.parse(date[2]);
			h = DigitFormat.parse(time[0]);
			mi = DigitFormat.parse(time[1]);
			s = DigitFormat.parse(time[2]);

			return new DateTimeValue(y, m, d, h, mi, s);
		}

		return super.getModifyDate(original);
	}

	/**
	 * X is set before Y; the first call may create the Exif and JFIF blocks, so the second call
	 * finds them in place.
	 */
	@Override
	public void setResolution(double horizontal, double vertical)
	{
		setHorizontalResolution(horizontal);
		setVerticalResolution(vertical);
	}

	/**
	 * Indices 1 and 2 are always reported as supported; every other index defers to the base
	 * class.
	 */
	@Override
	protected boolean isOperationSupported(int index)
	{
		switch (index)
		{
		case 2:
		case 1:
			return true;
		default:
			return super.isOperationSupported(index);
		}
	}

	/**
	 * Thumbnails still attached to Exif and JFIF are detached and queued alongside those queued by
	 * earlier setter calls. Every queued entry that is a CloseableIterator is then disposed, and
	 * other entries are skipped. The iterator itself is disposed in finally when it is closeable,
	 * and the base release runs last.
	 */
	@Override
	protected void releaseManagedResources()
	{
		if (getExifData() != null && getExifData().getThumbnail() != null)
		{
			this.disposables.add(getExifData().getThumbnail());
			getExifData().setThumbnail((RasterImage2)null);
		}

		if (getJfif() != null && getJfif().getThumbnail() != null)
		{
			this.disposables.add(getJfif().getThumbnail());
			getJfif().setThumbnail((RasterImage2)null);
		}

		Iterator iterator = this.disposables.iterator();
		try
		{
			while (iterator.hasNext())
			{
				CloseableIterator disposable = NumberUtil.as((RasterImage) iterator.next(), CloseableIterator.class);
				if (disposable != null)
				{
					disposable.dispose();
				}
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}

		super.releaseManagedResources();
	}

	/**
	 * Runs only when the image is dirty: it creates Exif if absent, stamps its DateTime from the
	 * current UTC time and stores it back through setExifData. A RuntimeException is logged and
	 * swallowed, so the base update always runs.
	 */
	@Override
	protected void updateMetadata()
	{
		if (this.isDirty())
		{
			try
			{
				ExifIfd staticExifIfd = getExifData();
				if (staticExifIfd == null)
				{
					staticExifIfd = new ExifIfd();
				}

				DateTimeValue now = DateTimeValue.now().toUniversalTime();
				staticExifIfd.setDateTime(StringHelper.format("", new Object[]{Integer.valueOf(now.getYear()),
						Integer.valueOf(now.getMonth()), Integer.valueOf(now.getDay()), Integer.valueOf(now.getHour()),
						Integer.valueOf(now.getMinute()), Integer.valueOf(now.getSecond())}));
				this.setExifData(staticExifIfd);
			}
			catch (RuntimeException x)
			{
				Diagnostics.writeLine(StringHelper.concat(new String[]{"Exception on WaveletMap.Duplicate: ", x.toString()}));
			}
		}

		super.updateMetadata();
	}

	/**
	 * Serialises the Exif block and prefixes it with a 16-bit length, building the segment in an
	 * in-memory stream that is disposed in finally.
	 */
	static byte[] getExifSegment(ExifIfd data)
	{
		byte[] tiffData = data.toBytes();

		// The length field stores the data length plus 8 in 16 bits, so 65527 is the largest size
		// that fits: 65527 + 8 = 65535.
		if (tiffData.length > 65527)
		{
			throw new StreamFormatException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
		}

		StreamContainer container = new StreamContainer(new ByteBuffer2(), true);

		try
		{
			BigEndianBinaryWriter writer = new BigEndianBinaryWriter(container);

			writer.write(new byte[]{});
			writer.writeUInt16(tiffData.length + 8 & 0xFFFF);
			writer.write(new byte[]{});
			writer.write(tiffData);

			return container.toByteArray();
		}
		finally
		{
			if (container != null)
			{
				container.dispose();
			}
		}
	}

	/**
	 * Builds the XMP segment from a 16-bit length, the identifier text with a trailing NUL, and
	 * the UTF-8 packet, in that order.
	 */
	static byte[] getXmpSegment(XmpDocument data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("");
		}

		String xmpData = data.serialize();

		byte[] xmpPacketIdentifierBytes = Encoding.getUTF8().getBytes(xmpData);
		final int XmpIdentifierLength = "".length() + 1;
		// Counts the packet, the 2-byte length field and the NUL-terminated identifier; a
		// 1000-byte packet gives 1002 plus the identifier length.
		int totalLength = xmpPacketIdentifierBytes.length + 2/*sizeof(ushort)*/ + XmpIdentifierLength;

		// The limit is 65533 minus the identifier length; anything larger throws
		// StreamFormatException before any bytes are written.
		int max = 65533/*0xfffd*/ - XmpIdentifierLength;
		if (totalLength > max)
		{
			throw new StreamFormatException(StringHelper.format("XMP could not be grater than {0} bytes", new Object[]{Integer.valueOf(max)}));
		}

		// <ushort length><identifier><xmpPacket>
		int headerSize = totalLength & 0xFFFF;

		// writing entire data
		String nullSymbol = StringHelper.concatObjects(new Object[]{"", Character.valueOf('\0')});
		// Only the identifier and its terminator are encoded here; the packet bytes were encoded
		// above.
		byte[] nullSymbolBytes = Encoding.getUTF8().getBytes(nullSymbol);

		StreamContainer container = new StreamContainer(new ByteBuffer2(), true);

		try
		{
			BigEndianBinaryWriter writer = new BigEndianBinaryWriter(container);

			writer.write(new byte[]{});
			writer.writeUInt16(headerSize & 0xFFFF);
			writer.write(nullSymbolBytes);
			writer.write(xmpPacketIdentifierBytes);

			return container.toByteArray();
		}
		finally
		{
			if (container != null)
			{
				container.dispose();
			}
		}
	}

	/**
	 * updateMetadata must run first so that a fresh Exif date is part of the segments written. The
	 * output rectangle is a copy of the image context, so the whole image is saved.
	 */
	@Override
	protected void saveData(ByteStream stream)
	{
		this.updateMetadata();

		writeImage(this, stream, this.getJfif(), this.getExifData(), this.getMetadata3(), this.imageInfo, this.getContext().copy());
	}

	/**
	 * Only the stored dimensions change; no pixels are resampled here.
	 */
	@Override
	protected void resizeTo(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public static JpegImage create(int width, int height, int pixelFormat, Acceptor acceptor)
	{
		return new JpegImage(width, height, pixelFormat, acceptor);
	}

	/**
	 * initialize runs before the switch so the settings exist when the step is set. Through
	 * getDctColorType the pixel formats map to 0 grayscale, 1 RGB, 3 YCbCr, 4 CMYK and 5 YCCK; 2
	 * and any other value throw ArgumentOutOfRangeException.
	 */
	private JpegImage(int width, int height, int pixelFormat, Acceptor acceptor)
	{
		initialize(acceptor, width, height);
		switch (pixelFormat)
		{
		case 0:
			imageInfo.setStep(0);
			break;

		case 1:
			imageInfo.setStep(4);
			break;

		case 3:
			imageInfo.setStep(1);
			break;

		case 4:
			imageInfo.setStep(2);
			break;

		case 5:
			imageInfo.setStep(3);
			break;

		default:
			throw new ArgumentOutOfRangeException("pixelFormat");
		}
	}

	/**
	 * A null Exif writes nothing, so writeImage can pass metadata that is absent.
	 */
	public static void writeExifSegment(StreamContainer writer, ExifIfd data)
	{
		if (data == null)
		{
			return;
		}

		byte[] tiffData = getExifSegment(data);
		writer.write(tiffData, 0, tiffData.length);
	}

	/**
	 * A null document writes nothing; a non-null document that is too large throws from
	 * getXmpSegment.
	 */
	public static void writeXmpSegment(StreamContainer writer, XmpDocument data)
	{
		if (data == null)
		{
			return;
		}

		byte[] xmpPacketTotal = getXmpSegment(data);
		writer.write(xmpPacketTotal, 0, xmpPacketTotal.length);
	}


	/**
	 * Writes a complete file in a fixed order: start marker, JFIF, Exif, XMP and comment. These
	 * are followed by the colour-specific ICC data and header, the image data from the writer
	 * chosen by the coding process, and the end marker.
	 */
	static void writeImage(RasterImage2 rasterImage, ByteStream output, JfifHeader jfif, ExifIfd exif, XmpDocument xmp, RenderSettings renderSettings, IntRect outputIntRect)
	{
		JpegOutputStream jos = new JpegOutputStream(output);
		writeSoiMarker(jos);

		// resolution given in the save options replaces the stored one
		if (renderSettings.getSettings() != null)
		{
			// When Exif exists, it alone receives the override, as whole numbers over 1 with unit
			// 2, and JFIF keeps its old density; the ExifIfd passed in is changed in place. Only
			// when there is no Exif is JFIF created if needed and given the densities.
			if (exif != null)
			{
				exif.setXResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(renderSettings.getSettings().getX()), 14), 1L));
				exif.setYResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(renderSettings.getSettings().getY()), 14), 1L));

				exif.setResolutionUnit(2);
			}
			else
			{
				if (jfif == null)
				{
					jfif = new JfifHeader();
				}

				jfif.setXDensity(NumberUtil.scaleToShort(renderSettings.getSettings().getX(), 14));
				jfif.setYDensity(NumberUtil.scaleToShort(renderSettings.getSettings().getY(), 14));
			}
		}

		// A JFIF created above for the override is written too, even if the image had none.
		if (jfif != null)
		{
			JfifHeader.writeJfif(jfif, jos);
		}

		writeExifSegment(jos, exif);
		writeXmpSegment(jos, xmp);

		// The comment segment is the last metadata written before the colour-specific data.
		if (renderSettings != null && !StringHelper.isNullOrEmpty(renderSettings.getTitle()))
		{
			writeComment(jos, renderSettings.getTitle());
		}

		if (renderSettings.getStep() == 2)
		{
		}

		// YCCK output (step 3) embeds a CMYK profile: the explicit destination profile, else the
		// fallback stream of a JpegImage source, else a SWOP profile. The shared registry entry is
		// locked while writing and handed back to the registry in finally.
		if (renderSettings.getStep() == 3)
		{
			ByteStream iccw = renderSettings.getRangeEnd() != null ? renderSettings.getRangeEnd().getNode()
					: IccProfiles.createSwopProfile().getNode();

			SharedStream iccs = StreamRegistry.getInstance().resolveDefault(iccw);
			try
			{
				synchronized (iccs.getValue())
				{
					ByteStream iccStream;

					if (renderSettings.getRangeEnd() != null)
					{
						iccStream = renderSettings.getRangeEnd().getNode();
					}
					else
					{
						JpegImage jpeg = NumberUtil.as(rasterImage, JpegImage.class);
						iccStream = jpeg != null && jpeg.getFallbackStream() != null
								? jpeg.getFallbackStream().getNode() : IccProfiles.createSwopProfile().getNode();
					}

					// The ICC chunks and the ImageHeader segment go straight to output rather than
					// through jos.
					IccProfile.writeIccChunks(iccStream, output);
					ImageHeader app14 = new ImageHeader();
					app14.setVersion(100);
					app14.setWidth(0);
					app14.setHeight(0);
					// The header carries flag 2 for YCCK; the RGB branch below writes flag 0.
					app14.setFlags((byte)2);
					ImageHeader.writeHeader(output, app14);

					// Leaves the embedded profile and an sRGB source profile on the settings for
					// the encoding that follows.
					renderSettings.setRangeEnd(new NodeValue(iccStream));

					if (renderSettings.getRangeStart() == null)
					{
						renderSettings.setRangeStart(IccProfiles.createSrgbProfile());
					}
				}
			}
			finally
			{
				StreamRegistry.getInstance().store(iccs);
			}
		}
		else if (renderSettings.getStep() == 4)
		{
			ImageHeader app14 = new ImageHeader();
			app14.setVersion(100);
			app14.setWidth(0);
			app14.setHeight(0);
			app14.setFlags((byte)0);
			ImageHeader.writeHeader(output, app14);
		}

		// Writing image data

		switch (renderSettings.getPageStart())
		{
		// Each writer receives its own copy of the rectangle.
		case 0:
		case 1:
			JpegImage.writeDct(rasterImage, renderSettings, jos, outputIntRect.copy());
			break;
		case 2:
			writeLossless(rasterImage, renderSettings, jos, outputIntRect.copy());
			break;
		case 3:
			writeJpegLs(rasterImage, renderSettings, jos, outputIntRect.copy());
			break;
		default:
			throw new ArgumentException();
		}

		writeEoiMarker(jos);
	}

	/**
	 * Encodes DCT data in one or more passes over the same pixels. Each pass builds a new encoder
	 * and ScanCoder, feeds them the clipped region, then asks the coder which mode comes next.
	 */
	public static void writeDct(RasterImage2 rasterImage, RenderSettings renderSettings, JpegOutputStream stream, IntRect rect)
	{
		RawDataSettings rawDataSettings = new RawDataSettings();
		ColorModel2 colorModel = getDctColorType(renderSettings.getStep(), (renderSettings.getBitDepth()) & 0xff);

		IntRect encodeRect;

		// The encoder works in output-local coordinates starting at 0,0, while the clipped
		// rectangle used to read pixels is in image coordinates.
		encodeRect = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

		GenericList2 huffmanTableCollectionPassed = null; // null on the first pass, then the tables gathered by the previous pass
		QuantizationState before = null;
		// Mode 2 marks the first pass; after each pass the mode comes from coder.getMode().
		int numMarkers = 2;
		// cleared once the encoder reports that the last pass is done
		int running = 1;

		while (running != 0)
		{
			JpegEncoder jpegEncoder = new JpegEncoder(encodeRect.copy(), renderSettings, stream, colorModel, numMarkers, huffmanTableCollectionPassed);

			try
			{
				ScanCoder coder = new ScanCoder(stream, renderSettings, encodeRect.copy(), colorModel, jpegEncoder, numMarkers, before);

				rawDataSettings.setSettings(colorModel);

				// Only the part of rect inside the image is read. An empty intersection feeds no
				// pixels, but the blocks are still processed below.
				IntRect clippedRect = IntRect.intersect(rasterImage.getContext().copy(), rect.copy()).copy();

				if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
				{

					// Takes the direct path when the image has source data with the same total
					// bits as the target model and the output is not YCCK. The image's palette,
					// bit depth and colour map are passed as they are to processCommonArea, which
					// feeds an InterlacedRenderer. Line size is width times channel count, so 100
					// pixels of three channels gives 300.
					if (rasterImage.hasSourceImage() && rawDataSettings.getSettings().getTotalBits() == rasterImage.getColorModel().getTotalBits() && renderSettings.getStep() != 3)
					{
						rawDataSettings.setPalette((Buffer)null);
						rawDataSettings.setFilter(rasterImage.getPalette2());
						rawDataSettings.setOffset(rasterImage.getBitDepth());
						rawDataSettings.setFormat(rasterImage.getColorMap());
						rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getSettings().getChannelCount());

						InterlacedRenderer sink = new InterlacedRenderer(rasterImage, rawDataSettings, rect.copy(), coder);
						try
						{
							rasterImage.processCommonArea(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
						}
						finally
						{
							if (sink != null)
								sink.dispose();
						}
					}
					else
					{
						// Otherwise pixels are rendered through a ColorConverter feeding the
						// coder. A ValueReplacer is added when the image is interlaced, and a
						// white BackgroundCompositor when it is dithered and the settings are
						// enabled. Each wrapper is given the previous layouter, and renderRegion
						// receives the outermost one.
						ColorConverter jpegCodec;
						InterlacedLayouter acceptor;

						jpegCodec = ColorConverter.create(coder, renderSettings);
						acceptor = new InterlacedLayouter(rasterImage, rect.copy(), jpegCodec, rasterImage.getPalette());
						try
						{
							Layouter layouter = acceptor;
							if (rasterImage.isInterlaced())
							{
								layouter =
										new ValueReplacer(rasterImage.getPixelFormat().getNative(), rasterImage.getReplacementColor().getNative(), layouter);
							}
							if (rasterImage.isDithered() && renderSettings.isEnabled())
							{
								layouter = new BackgroundCompositor(Color2.getWhite().getNative(), layouter);
							}

							rasterImage.renderRegion(clippedRect.copy(), layouter);
						}
						finally
						{
							if (acceptor != null)
								acceptor.dispose();
						}
					}
				}

				if (coder != null)
				{
					// processBlocks(true) completes the pass; the coder then reports the next
					// mode.
					coder.processBlocks(true);
					numMarkers = coder.getMode();
				}

				// After mode 2 the quantization state is kept, and the next pass uses mode 0 for a
				// progressive source or mode 1 otherwise. Mode 0 collects the Huffman tables for a
				// final mode-1 pass, and mode 1 ends the loop; any other mode starts another pass
				// in that mode. A progressive source that reports 2, then 0, then 1 takes three
				// passes.
				if (numMarkers == 2)
				{
					before = coder.getTable();
					numMarkers = JpegEncoder.isProgressiveSource(renderSettings) ? 0 : 1;
				}
				else if (numMarkers == 0)
				{
					huffmanTableCollectionPassed = jpegEncoder.collectHuffmanTables(); // use Huffman table collection from previous pass
					numMarkers = 1;
				}
				else if (numMarkers == 1)
				{
					running = 0;
				}
			}
			finally
			{
				// Each pass's encoder is disposed even when encoding throws.
				if (jpegEncoder != null)
					jpegEncoder.dispose();
			}
		}
	}

	/**
	 * Encodes lossless data in a single pass: a PngEncoder and SymbolWriter receive the pixels by
	 * the same two paths as writeDct. The difference is that the ValueReplacer is added only when
	 * the image also has a palette.
	 */
	public static void writeLossless(RasterImage2 rasterImage, RenderSettings renderSettings, JpegOutputStream stream, IntRect rect)
	{
		RawDataSettings rawDataSettings = new RawDataSettings();
		ColorModel2 colorModel = getLosslessColorType(renderSettings.getStep(), renderSettings.getBitDepth());

		IntRect encodeRect;

		encodeRect = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

		PngEncoder pngEncoder = new PngEncoder(encodeRect.copy(), renderSettings, stream);

		try
		{
			SymbolWriter coder = new SymbolWriter(stream, colorModel, pngEncoder);

			rawDataSettings.setSettings(colorModel);

			IntRect clippedRect = IntRect.intersect(rasterImage.getContext().copy(), rect.copy()).copy();

			// An empty intersection writes no pixel data at all here.
			if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
			{
				if (rasterImage.hasSourceImage() && rawDataSettings.getSettings().getTotalBits() == rasterImage.getColorModel().getTotalBits() && renderSettings.getStep() != 3)
				{
					rawDataSettings.setPalette((Buffer)null);
					rawDataSettings.setFilter(rasterImage.getPalette2());
					rawDataSettings.setOffset(rasterImage.getBitDepth());
					rawDataSettings.setFormat(rasterImage.getColorMap());
					rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getSettings().getChannelCount());

					InterlacedRenderer sink = new InterlacedRenderer(rasterImage, rawDataSettings, rect.copy(), coder);
					try
					{
						rasterImage.processCommonArea(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
					}
					finally
					{
						if (sink != null)
							sink.dispose();
					}
				}
				else
				{
					ColorConverter jpegCodec;
					InterlacedLayouter acceptor;

					jpegCodec = ColorConverter.create(coder, renderSettings);
					acceptor = new InterlacedLayouter(rasterImage, rect.copy(), jpegCodec, rasterImage.getPalette());
					try
					{
						Layouter layouter = acceptor;
						if (rasterImage.isInterlaced() && rasterImage.getPalette() != null)
						{
							layouter = new ValueReplacer(rasterImage.getPixelFormat().getNative(), rasterImage.getReplacementColor().getNative(),	layouter);
						}
						if (rasterImage.isDithered() && renderSettings.isEnabled())
						{
							layouter = new BackgroundCompositor(Color2.getWhite().getNative(), layouter);
						}

						rasterImage.renderRegion(clippedRect.copy(), layouter);
					}
					finally
					{
						if (acceptor != null)
							acceptor.dispose();
					}
				}
			}
		}
		finally
		{
			if (pngEncoder != null)
				pngEncoder.dispose();
		}
	}

	/**
	 * Builds frame parameters from the clipped size, stored page width and height, layout, bit
	 * depth and component count. Pixels then reach a PixelSinkAdapter by the same two paths as
	 * writeLossless.
	 */
	public static void writeJpegLs(RasterImage2 rasterImage, RenderSettings renderSettings, JpegOutputStream stream, IntRect rect)
	{
		ColorModel2 colorModel = getJpegLsColorType(renderSettings.getStep(), renderSettings.getBitDepth());

		IntRect clippedRect = IntRect.intersect(rasterImage.getContext().copy(), rect.copy()).copy();

		FrameParameters huffmanTables = new FrameParameters();
		huffmanTables.setScaleX(clippedRect.getWidth());
		huffmanTables.setScaleY(clippedRect.getHeight());
		huffmanTables.setMaxBits(renderSettings.getPageWidth());
		huffmanTables.setInterleaveMode(renderSettings.getPageHeight());
		huffmanTables.setTable(renderSettings.getLayout2());
		huffmanTables.setTolerance((renderSettings.getBitDepth()) & 0xFF);
		huffmanTables.setComponentCount(colorModel.getChannelCount());
		byte[] sourceHorizontal = renderSettings.getImageData();
		byte[] sourceVertical = renderSettings.getMaskData();
		// Sampling arrays are sized by the component count, and a stored array, when present, must
		// have at least that many entries or indexing it fails. When no array is stored, each
		// factor is 1, so three components give 1, 1, 1.
		byte[] horizontalSampling = new byte[huffmanTables.getComponentCount()];
		byte[] verticalSampling = new byte[huffmanTables.getComponentCount()];
		// missing sampling factors default to 1
		for (int i = 0; i < huffmanTables.getComponentCount(); i++)
		{
			horizontalSampling[i] = sourceHorizontal == null ? 1 : sourceHorizontal[i];
			verticalSampling[i] = sourceVertical == null ? 1 : sourceVertical[i];
		}
		huffmanTables.setRowA(horizontalSampling);
		huffmanTables.setRowB(verticalSampling);
		huffmanTables.computeIndices();
		PixelSinkAdapter coder = new PixelSinkAdapter(stream, huffmanTables);

		// Writing data
		RawDataSettings rawDataSettings = new RawDataSettings();
		rawDataSettings.setSettings(colorModel);
		// The coder is built before this check, so an empty region returns after construction but
		// before any pixels are fed.
		if (clippedRect.getWidth() <= 0 || clippedRect.getHeight() <= 0)
			return;
		if (rasterImage.hasSourceImage() && rawDataSettings.getSettings().getTotalBits() == rasterImage.getColorModel().getTotalBits() && renderSettings.getStep() != 3)
		{
			rawDataSettings.setPalette((Buffer)null);
			rawDataSettings.setFilter(rasterImage.getPalette2());
			rawDataSettings.setOffset(rasterImage.getBitDepth());
			rawDataSettings.setFormat(rasterImage.getColorMap());
			rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getSettings().getChannelCount());

			InterlacedRenderer sink = new InterlacedRenderer(rasterImage, rawDataSettings, rect.copy(), coder);
			try
			{
				rasterImage.processCommonArea(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
			}
			finally
			{
				if (sink != null)
					sink.dispose();
			}
		}
		else
		{
			ColorConverter jpegCodec;
			InterlacedLayouter acceptor;

			jpegCodec = ColorConverter.create(coder, renderSettings);
			acceptor = new InterlacedLayouter(rasterImage, rect.copy(), jpegCodec, rasterImage.getPalette());
			try
			{
				Layouter layouter = acceptor;
				if (rasterImage.isInterlaced() && rasterImage.getPalette() != null)
				{
					layouter = new ValueReplacer(rasterImage.getPixelFormat().getNative(), rasterImage.getReplacementColor().getNative(), layouter);
				}
				if (rasterImage.isDithered() && renderSettings.isEnabled())
				{
					layouter = new BackgroundCompositor(Color2.getWhite().getNative(), layouter);
				}

				rasterImage.renderRegion(clippedRect.copy(), layouter);
			}
			finally
			{
				if (acceptor != null)
					acceptor.dispose();
			}
		}
	}

	/**
	 * Maps a colour type to a DCT model: 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK, 4 RGB. The depth
	 * check comes first, so an invalid depth throws SystemException even for an unknown type.
	 */
	public static ColorModel2 getDctColorType(int colorType, int bitsPerChannel)
	{

		if (!(bitsPerChannel == 8 || bitsPerChannel == 12))
		{
			throw new SystemException("Jpeg DCT supports only 8 or 12 bits per channel.");
		}

		switch (colorType)
		{
		case 0:
			return ColorModel2.forGrayscale(bitsPerChannel);

		case 1:
			return ColorModel2.forYCbCr(bitsPerChannel);

		case 3:
			return ColorModel2.forYcck(bitsPerChannel);

		case 4:
			return ColorModel2.forRgb(bitsPerChannel);

		case 2:
			return ColorModel2.forCmyk(bitsPerChannel);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

	/**
	 * bitsPerChannel is a signed byte, so it is masked to 0..255 before the checks; a byte of -1
	 * reads as 255 and fails the first check. Values 2..16 pass that check, but those above 8 are
	 * rejected next, leaving 2..8. The type mapping matches getDctColorType.
	 */
	public static ColorModel2 getLosslessColorType(int colorType, byte bitsPerChannel)
	{

		if ((bitsPerChannel & 0xFF) < 2 || (bitsPerChannel & 0xFF) > 16)
		{
			throw new SystemException("Lossless JPEG supports only 2 - 16 bits per channel");
		}

		if ((bitsPerChannel & 0xFF) > 8)
		{
			throw new SystemException("More than 8 bits per channel is not supported yet.");
		}

		switch (colorType)
		{
		case 0:
			return ColorModel2.forGrayscale(bitsPerChannel & 0xFF);

		case 1:
			return ColorModel2.forYCbCr(bitsPerChannel & 0xFF);

		case 3:
			return ColorModel2.forYcck(bitsPerChannel & 0xFF);

		case 4:
			return ColorModel2.forRgb(bitsPerChannel & 0xFF);

		case 2:
			return ColorModel2.forCmyk(bitsPerChannel & 0xFF);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

	/**
	 * Same checks and type mapping as getLosslessColorType, with JPEG-LS messages.
	 */
	public static ColorModel2 getJpegLsColorType(int colorType, byte bitsPerChannel)
	{

		if ((bitsPerChannel & 0xFF) < 2 || (bitsPerChannel & 0xFF) > 16)
		{
			throw new SystemException("JPEG-LS supports only 2-16 bits per channel");
		}

		if ((bitsPerChannel & 0xFF) > 8)
		{
			throw new SystemException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
		}

		switch (colorType)
		{
		case 0:
			return ColorModel2.forGrayscale(bitsPerChannel & 0xFF);

		case 1:
			return ColorModel2.forYCbCr(bitsPerChannel & 0xFF);

		case 3:
			return ColorModel2.forYcck(bitsPerChannel & 0xFF);

		case 4:
			return ColorModel2.forRgb(bitsPerChannel & 0xFF);

		case 2:
			return ColorModel2.forCmyk(bitsPerChannel & 0xFF);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

	/**
	 * Null or empty comments write nothing. The length field is the UTF-8 byte count plus 2, so
	 * "abc" gives 3 + 2 = 5; the value is kept to its low 16 bits, and no size check precedes it.
	 * The segment is built in memory and copied to writer only after that buffer is disposed.
	 */
	public static void writeComment(StreamContainer writer, String comment)
	{
		if (StringHelper.isNullOrEmpty(comment))
		{
			return;
		}

		byte[] metaInfoBytes = Encoding.getUTF8().getBytes(comment);

		StreamContainer container = new StreamContainer(new ByteBuffer2(), true);

		byte[] metaInfoTotal;

		try
		{
			BigEndianBinaryWriter segmentWriter = new BigEndianBinaryWriter(container);

			segmentWriter.write(new byte[]{});
			segmentWriter.writeUInt16(metaInfoBytes.length + 2/*sizeof(ushort)*/ & 0xFFFF);
			segmentWriter.write(metaInfoBytes);

			metaInfoTotal = container.toByteArray();
		}
		finally
		{
			if (container != null)
			{
				container.dispose();
			}
		}

		writer.write(metaInfoTotal, 0, metaInfoTotal.length);
	}

	/**
	 * Emits the two-byte marker that opens the stream; writeImage calls it before anything else.
	 */
	public static void writeSoiMarker(StreamContainer writer)
	{
		writer.writeByte((byte)0xFF); // HEADER
		writer.writeByte((byte)0xD8); // HEADER
	}

	/**
	 * Emits the matching two-byte closing marker, which writeImage writes last, after the image
	 * data.
	 */
	public static void writeEoiMarker(JpegOutputStream writer)
	{
		writer.writeByte((byte)0xFF); // END
		writer.writeByte((byte)0xD9); // END
	}
}
