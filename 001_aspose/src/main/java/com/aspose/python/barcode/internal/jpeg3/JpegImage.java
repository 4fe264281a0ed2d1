package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.geometry2.Sampler;

import com.aspose.python.barcode.internal.binary.BigEndianBinaryWriter;
import com.aspose.python.barcode.internal.coding.EncodeState;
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
import com.aspose.python.barcode.internal.tiff3.JpegOptions;
import com.aspose.python.barcode.internal.imaging.BackgroundCompositor;
import com.aspose.python.barcode.internal.imaging.BaseRenderer;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.PixelDataLoader;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RasterImageWrapper;
import com.aspose.python.barcode.internal.imaging.RawDataLoader;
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
import com.aspose.python.barcode.internal.loading.ImageFormatException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.util.Iterator;

public class JpegImage extends BaseRenderer
{
	private int height;
	private JpegOptions imageInfo;
	private int width;
	private boolean modified2;
	private NodeValue workingStream;
	private NodeValue fallbackStream;
	private ObjectList<RasterImage> disposables = new ObjectList<RasterImage>();

	private void loadFrom(RasterImageWrapper rasterImage)
	{
		initialize(rasterImage, rasterImage.getRasterImage().getWidth(), rasterImage.getRasterImage().getHeight());
	}

	private void initialize(Acceptor acceptor, int width, int height)
	{
		setDataSource(acceptor);
		this.width = width;
		this.height = height;
		imageInfo = new JpegOptions();

		Sampler sampler = NumberUtil.as(acceptor, Sampler.class);

		if (sampler != null)
		{
			if (sampler.getCompressionType() == 3)
			{
				imageInfo.setJpegLsAllowedLossyError(sampler.getDecoder().getJpegLsHeader().allowedLossyError & 0xFF);
				imageInfo.setJpegLsInterleaveMode(sampler.getDecoder().getJpegLsHeader().interleaveMode & 0xFF);
				imageInfo.setJpegLsPreset(sampler.getDecoder().getJpegLsPreset());
			}

			// sampling factors of every component
			Palette[] palettes = sampler.getDecoder().getComponents().getItems();
			byte[] horizontalSampling = new byte[palettes.length];
			byte[] verticalSampling = new byte[palettes.length];

			for (int i = 0; i < palettes.length; i++)
			{
				horizontalSampling[i] = palettes[i].getHorizontalSampling();
				verticalSampling[i] = palettes[i].getVerticalSampling();
			}

			imageInfo.setHorizontalSampling(horizontalSampling);
			imageInfo.setVerticalSampling(verticalSampling);

			imageInfo.setCompressionType(sampler.getCompressionType());
		}

		RasterImageWrapper jpegRasterImage = NumberUtil.as(acceptor, RasterImageWrapper.class);

		if (jpegRasterImage != null && jpegRasterImage.getRasterImage() != null)
		{
			JpegImage jpegImage = NumberUtil.as(jpegRasterImage.getRasterImage(), JpegImage.class);

			if (jpegImage != null)
			{
				this.imageInfo.setExifData(jpegImage.getExifData());
				this.imageInfo.setComment(jpegImage.getComment());
				this.imageInfo.setJfif(jpegImage.getJfif());
				this.imageInfo.setXmpData(jpegImage.getXmpData());
			}
		}
	}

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
		this(new JpegOptions(), width, height);
	}

	public JpegImage(JpegOptions imageInfo, int width, int height)
	{
		this.imageInfo = imageInfo;
		this.width = width;
		this.height = height;
	}

	public final JpegOptions getJpegOptions()
	{
		return imageInfo;
	}

	@Override
	public int getBitsPerPixel()
	{
		return 8 * getRawDataFormat().getChannelCount();
	}

	public final String getComment()
	{
		synchronized (stateLock)
		{
			return imageInfo.getComment();
		}
	}

	public final void setComment(String value)
	{
		synchronized (stateLock)
		{
			this.imageInfo.setComment(value);
		}
	}

	public final ExifIfd getExifData()
	{
		synchronized (stateLock)
		{
			return imageInfo.getExifData();
		}
	}

	public final void setExifData(ExifIfd value)
	{
		synchronized (stateLock)
		{
			if (this.imageInfo != null && this.imageInfo.getExifData() != null && this.imageInfo.getExifData().getThumbnail() != null)
			{
				this.disposables.add(this.imageInfo.getExifData().getThumbnail());
			}

			if (this.imageInfo != null)
			{
				this.imageInfo.setExifData(value);
			}
		}
	}

	@Override
	public XmpDocument getXmpData()
	{
		synchronized (stateLock)
		{
			return imageInfo.getXmpData();
		}
	}

	@Override
	public void setXmpData(XmpDocument value)
	{
		synchronized (stateLock)
		{
			imageInfo.setXmpData(value);
		}
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	@Override
	public double getHorizontalResolution()
	{
		synchronized (stateLock)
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
		synchronized (stateLock)
		{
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

			getJfif().setDensityUnits((byte) 1);
			getJfif().setXDensity(NumberUtil.castToInt(Double.valueOf(value), 14));
		}
	}

	public final JfifHeader getJfif()
	{
		synchronized (stateLock)
		{
			return imageInfo.getJfif();
		}
	}

	public final void setJfif(JfifHeader value)
	{
		synchronized (stateLock)
		{
			if (this.imageInfo != null && this.imageInfo.getJfif() != null && this.imageInfo.getJfif().getThumbnail() != null)
			{
				this.disposables.add(this.imageInfo.getJfif().getThumbnail());
			}

			if (this.imageInfo != null)
			{
				this.imageInfo.setJfif(value);
			}
		}
	}

	@Override
	public ColorModel2 getRawDataFormat()
	{
		synchronized (stateLock)
		{
			return getDctColorModel(this.imageInfo.getColorType(), (this.imageInfo.getBitsPerChannel()) & 0xFF);
		}
	}

	@Override
	public double getVerticalResolution()
	{
		synchronized (stateLock)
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

	@Override
	public void setVerticalResolution(double value)
	{
		synchronized (stateLock)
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

			getJfif().setDensityUnits((byte) 1);
			getJfif().setYDensity(NumberUtil.castToInt(Double.valueOf(value), 14));
		}
	}

	@Override
	public int getWidth()
	{
		return this.width;
	}

	public final NodeValue getWorkingStream()
	{
		synchronized (stateLock)
		{
			return this.workingStream;
		}
	}

	public final void setWorkingStream(NodeValue value)
	{
		synchronized (stateLock)
		{
			this.workingStream = value;
		}
	}

	public final NodeValue getFallbackStream()
	{
		synchronized (stateLock)
		{
			return this.fallbackStream;
		}
	}

	public final void setFallbackStream(NodeValue value)
	{
		synchronized (stateLock)
		{
			this.fallbackStream = value;
		}
	}

	public final NodeValue getDestinationRgbColorProfile()
	{
		synchronized (stateLock)
		{
			return imageInfo.getRgbColorProfile();
		}
	}

	public final void setDestinationRgbColorProfile(NodeValue value)
	{
		synchronized (stateLock)
		{
			imageInfo.setRgbColorProfile(value);
		}
	}

	public final NodeValue getDestinationCmykColorProfile()
	{
		synchronized (stateLock)
		{
			return imageInfo.getCmykColorProfile();
		}
	}

	public final void setDestinationCmykColorProfile(NodeValue value)
	{
		synchronized (stateLock)
		{
			imageInfo.setCmykColorProfile(value);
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

	@Override
	public DateTimeValue getModifyDate(boolean original)
	{
		if (!original && getExifData() != null && (StringHelper.isNullOrEmpty(getExifData().getDateTime()) == false))
		{
			String imgDate = getExifData().getDateTime();

			String[] tokens = StringHelper.split(imgDate, ' ');
			if (tokens.length != 2)
			{
				throw new ImageFormatException(StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()}));
			}

			String[] date = StringHelper.split(tokens[0], ':');
			if (date.length != 3)
			{
				throw new ImageFormatException(StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()}));
			}

			String[] time = StringHelper.split(tokens[1], ':');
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

			DateTimeValue retval = new DateTimeValue(y, m, d, h, mi, s);

			return retval;
		}

		return super.getModifyDate(original);
	}

	@Override
	public void setResolution(double horizontal, double vertical)
	{
		setHorizontalResolution((double)horizontal);
		setVerticalResolution((double)vertical);
	}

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

		Iterator iterator = this.disposables.getEnumerator();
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

	@Override
	protected void updateModifyDate()
	{
		if (this.getUpdateModifyDate())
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

		super.updateModifyDate();
	}

	static byte[] getExifSegment(ExifIfd data)
	{
		byte[] tiffData = data.serialize();

		if (tiffData.length > 65528)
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

			return container.toArray();
		}
		finally
		{
			if (container != null)
			{
				container.dispose();
			}
		}
	}

	static byte[] getXmpSegment(XmpDocument data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("");
		}

		String xmpData = data.getXml();

		byte[] xmpPacketIdentifierBytes = Encoding.getUTF8().getBytes(xmpData);
		final int XmpIdentifierLength = "".length() + 1;
		int totalLength = xmpPacketIdentifierBytes.length + 2/*sizeof(ushort)*/ + XmpIdentifierLength;

		int max = 65533/*0xfffd*/ - XmpIdentifierLength;
		if (totalLength > max)
		{
			throw new StreamFormatException(StringHelper.format("XMP could not be grater than {0} bytes", new Object[]{Integer.valueOf(max)}));
		}

		// <ushort length><identifier><xmpPacket>
		int headerSize = totalLength & 0xFFFF;

		// writing entire data
		String nullSymbol = StringHelper.concatObjects(new Object[]{"", Character.valueOf('\0')});
		byte[] nullSymbolBytes = Encoding.getUTF8().getBytes(nullSymbol);

		StreamContainer container = new StreamContainer(new ByteBuffer2(), true);

		try
		{
			BigEndianBinaryWriter writer = new BigEndianBinaryWriter(container);

			writer.write(new byte[]{});
			writer.writeUInt16(headerSize & 0xFFFF);
			writer.write(nullSymbolBytes);
			writer.write(xmpPacketIdentifierBytes);

			return container.toArray();
		}
		finally
		{
			if (container != null)
			{
				container.dispose();
			}
		}
	}

	@Override
	protected void saveData(ByteStream stream)
	{
		this.updateModifyDate();

		writeImage(this, stream, this.getJfif(), this.getExifData(), this.getXmpData(), this.imageInfo, this.getBounds().copy());
	}

	@Override
	protected void updateDimensions(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public static JpegImage create(int width, int height, int pixelFormat, Acceptor acceptor)
	{
		return new JpegImage(width, height, pixelFormat, acceptor);
	}

	private JpegImage(int width, int height, int pixelFormat, Acceptor acceptor)
	{
		initialize(acceptor, width, height);
		switch (pixelFormat)
		{
		case 0:
			imageInfo.setColorType(0);
			break;

		case 1:
			imageInfo.setColorType(4);
			break;

		case 3:
			imageInfo.setColorType(1);
			break;

		case 4:
			imageInfo.setColorType(2);
			break;

		case 5:
			imageInfo.setColorType(3);
			break;

		default:
			throw new ArgumentOutOfRangeException("pixelFormat");
		}
	}

	public static void writeExif(StreamContainer writer, ExifIfd data)
	{
		if (data == null)
		{
			return;
		}

		byte[] tiffData = getExifSegment(data);
		writer.write(tiffData, 0, tiffData.length);
	}

	public static void writeXmp(StreamContainer writer, XmpDocument data)
	{
		if (data == null)
		{
			return;
		}

		byte[] xmpPacketTotal = getXmpSegment(data);
		writer.write(xmpPacketTotal, 0, xmpPacketTotal.length);
	}


	static void writeImage(RasterImage2 rasterImage, ByteStream output, JfifHeader jfif, ExifIfd exif, XmpDocument xmp, JpegOptions renderSettings, IntRect outputIntRect)
	{
		JpegOutputStream jos = new JpegOutputStream(output);
		writeStartOfImage(jos);

		// resolution given in the save options replaces the stored one
		if (renderSettings.getResolutionSettings() != null)
		{
			if (exif != null)
			{
				exif.setXResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(renderSettings.getResolutionSettings().getHorizontalResolution()), 14), 1L));
				exif.setYResolution(new LongRational(NumberUtil.castToLong(Double.valueOf(renderSettings.getResolutionSettings().getVerticalResolution()), 14), 1L));

				exif.setResolutionUnit(2);
			}
			else
			{
				if (jfif == null)
				{
					jfif = new JfifHeader();
				}

				jfif.setXDensity(NumberUtil.castToInt(Double.valueOf(renderSettings.getResolutionSettings().getHorizontalResolution()), 14));
				jfif.setYDensity(NumberUtil.castToInt(Double.valueOf(renderSettings.getResolutionSettings().getVerticalResolution()), 14));
			}
		}

		if (jfif != null)
		{
			JfifHeader.write(jfif, jos);
		}

		writeExif(jos, exif);
		writeXmp(jos, xmp);

		if (renderSettings != null && !StringHelper.isNullOrEmpty(renderSettings.getComment()))
		{
			writeComment(jos, renderSettings.getComment());
		}

		if (renderSettings.getColorType() == 2)
		{
		}

		if (renderSettings.getColorType() == 3)
		{
			ByteStream iccw = renderSettings.getCmykColorProfile() != null ? renderSettings.getCmykColorProfile().getStream()
					: IccProfiles.getDefaultCmykProfile().getStream();

			SharedStream iccs = StreamRegistry.getInstance().acquire(iccw);
			try
			{
				synchronized (iccs.getSyncRoot())
				{
					ByteStream iccStream;

					if (renderSettings.getCmykColorProfile() != null)
					{
						iccStream = renderSettings.getCmykColorProfile().getStream();
					}
					else
					{
						JpegImage jpeg = NumberUtil.as(rasterImage, JpegImage.class);
						iccStream = jpeg != null && jpeg.getFallbackStream() != null
								? jpeg.getFallbackStream().getStream() : IccProfiles.getDefaultCmykProfile().getStream();
					}

					IccProfile.write(iccStream, output);
					ImageHeader app14 = new ImageHeader();
					app14.setDctEncodeVersion(100);
					app14.setFlags0(0);
					app14.setFlags1(0);
					app14.setColorTransform((byte)2);
					ImageHeader.write(output, app14);

					renderSettings.setCmykColorProfile(new NodeValue(iccStream));

					if (renderSettings.getRgbColorProfile() == null)
					{
						renderSettings.setRgbColorProfile(IccProfiles.getDefaultRgbProfile());
					}
				}
			}
			finally
			{
				StreamRegistry.getInstance().release(iccs);
			}
		}
		else if (renderSettings.getColorType() == 4)
		{
			ImageHeader app14 = new ImageHeader();
			app14.setDctEncodeVersion(100);
			app14.setFlags0(0);
			app14.setFlags1(0);
			app14.setColorTransform((byte)0);
			ImageHeader.write(output, app14);
		}

		// Writing image data

		switch (renderSettings.getCompressionType())
		{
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

		writeEndOfImage(jos);
	}

	public static void writeDct(RasterImage2 rasterImage, JpegOptions renderSettings, JpegOutputStream stream, IntRect rect)
	{
		RawDataSettings rawDataSettings = new RawDataSettings();
		ColorModel2 colorModel = getDctColorModel(renderSettings.getColorType(), (renderSettings.getBitsPerChannel()) & 0xff);

		IntRect encodeRect;

		encodeRect = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

		ObjectList huffmanTableCollectionPassed = null; // null on the first pass, then the tables gathered by the previous pass
		EncodeState before = null;
		int numMarkers = 2;
		// cleared once the encoder reports that the last pass is done
		int running = 1;

		while (running != 0)
		{
			JpegEncoder jpegEncoder = new JpegEncoder(encodeRect.copy(), renderSettings, stream, colorModel, numMarkers, huffmanTableCollectionPassed);

			try
			{
				ScanCoder coder = new ScanCoder(stream, renderSettings, encodeRect.copy(), colorModel, jpegEncoder, numMarkers, before);

				rawDataSettings.setPixelDataFormat(colorModel);

				IntRect clippedRect = IntRect.intersect(rasterImage.getBounds().copy(), rect.copy()).copy();

				if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
				{

					if (rasterImage.isRawDataAvailable() && rawDataSettings.getPixelDataFormat().getPixelFormat() == rasterImage.getRawDataFormat().getPixelFormat() && renderSettings.getColorType() != 3)
					{
						rawDataSettings.setBuffer((Buffer)null);
						rawDataSettings.setCustomColorConverter(rasterImage.getRawCustomColorConverter());
						rawDataSettings.setIndexedColorConverter(rasterImage.getRawIndexedColorConverter());
						rawDataSettings.setFallbackIndex(rasterImage.getRawFallbackIndex());
						rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getPixelDataFormat().getChannelCount());

						RawDataLoader sink = new RawDataLoader(rasterImage, rawDataSettings, rect.copy(), coder);
						try
						{
							rasterImage.loadRawData(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
						}
						finally
						{
							if (sink != null)
								sink.dispose();
						}
					}
					else
					{
						JpegCodec2 jpegCodec;
						PixelDataLoader acceptor;

						jpegCodec = JpegCodec2.create(coder, renderSettings);
						acceptor = new PixelDataLoader(rasterImage, rect.copy(), jpegCodec, rasterImage.getLoadOptions());
						try
						{
							Layouter layouter = acceptor;
							if (rasterImage.hasTransparentColor())
							{
								layouter =
										new ValueReplacer(rasterImage.getTransparentColor().toArgb(), rasterImage.getBackgroundColor().toArgb(), layouter);
							}
							if (rasterImage.hasAlpha() && renderSettings.isWhiteBackgroundEnabled())
							{
								layouter = new BackgroundCompositor(Color2.getWhite().toArgb(), layouter);
							}

							rasterImage.loadPartialArgb32Pixels(clippedRect.copy(), layouter);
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
					coder.finish(true);
					numMarkers = coder.getState();
				}

				if (numMarkers == 2)
				{
					before = coder.getEncodeState();
					numMarkers = JpegEncoder.requiresSecondPass(renderSettings) ? 0 : 1;
				}
				else if (numMarkers == 0)
				{
					huffmanTableCollectionPassed = jpegEncoder.getHuffmanTables(); // use Huffman table collection from previous pass
					numMarkers = 1;
				}
				else if (numMarkers == 1)
				{
					running = 0;
				}
			}
			finally
			{
				if (jpegEncoder != null)
					jpegEncoder.dispose();
			}
		}
	}

	public static void writeLossless(RasterImage2 rasterImage, JpegOptions renderSettings, JpegOutputStream stream, IntRect rect)
	{
		RawDataSettings rawDataSettings = new RawDataSettings();
		ColorModel2 colorModel = getLosslessColorModel(renderSettings.getColorType(), renderSettings.getBitsPerChannel());

		IntRect encodeRect;

		encodeRect = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

		PngEncoder pngEncoder = new PngEncoder(encodeRect.copy(), renderSettings, stream);

		try
		{
			LosslessScanCoder coder = new LosslessScanCoder(stream, colorModel, pngEncoder);

			rawDataSettings.setPixelDataFormat(colorModel);

			IntRect clippedRect = IntRect.intersect(rasterImage.getBounds().copy(), rect.copy()).copy();

			if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
			{
				if (rasterImage.isRawDataAvailable() && rawDataSettings.getPixelDataFormat().getPixelFormat() == rasterImage.getRawDataFormat().getPixelFormat() && renderSettings.getColorType() != 3)
				{
					rawDataSettings.setBuffer((Buffer)null);
					rawDataSettings.setCustomColorConverter(rasterImage.getRawCustomColorConverter());
					rawDataSettings.setIndexedColorConverter(rasterImage.getRawIndexedColorConverter());
					rawDataSettings.setFallbackIndex(rasterImage.getRawFallbackIndex());
					rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getPixelDataFormat().getChannelCount());

					RawDataLoader sink = new RawDataLoader(rasterImage, rawDataSettings, rect.copy(), coder);
					try
					{
						rasterImage.loadRawData(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
					}
					finally
					{
						if (sink != null)
							sink.dispose();
					}
				}
				else
				{
					JpegCodec2 jpegCodec;
					PixelDataLoader acceptor;

					jpegCodec = JpegCodec2.create(coder, renderSettings);
					acceptor = new PixelDataLoader(rasterImage, rect.copy(), jpegCodec, rasterImage.getLoadOptions());
					try
					{
						Layouter layouter = acceptor;
						if (rasterImage.hasTransparentColor() && rasterImage.hasBackgroundColor())
						{
							layouter = new ValueReplacer(rasterImage.getTransparentColor().toArgb(), rasterImage.getBackgroundColor().toArgb(),	layouter);
						}
						if (rasterImage.hasAlpha() && renderSettings.isWhiteBackgroundEnabled())
						{
							layouter = new BackgroundCompositor(Color2.getWhite().toArgb(), layouter);
						}

						rasterImage.loadPartialArgb32Pixels(clippedRect.copy(), layouter);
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

	public static void writeJpegLs(RasterImage2 rasterImage, JpegOptions renderSettings, JpegOutputStream stream, IntRect rect)
	{
		ColorModel2 colorModel = getJpegLsColorModel(renderSettings.getColorType(), renderSettings.getBitsPerChannel());

		IntRect clippedRect = IntRect.intersect(rasterImage.getBounds().copy(), rect.copy()).copy();

		HuffmanTable huffmanTables = new HuffmanTable();
		huffmanTables.setWidth(clippedRect.getWidth());
		huffmanTables.setHeight(clippedRect.getHeight());
		huffmanTables.setAllowedLossyError(renderSettings.getJpegLsAllowedLossyError());
		huffmanTables.setInterleaveMode(renderSettings.getJpegLsInterleaveMode());
		huffmanTables.setPreset(renderSettings.getJpegLsPreset());
		huffmanTables.setBitsPerSample((renderSettings.getBitsPerChannel()) & 0xFF);
		huffmanTables.setComponentCount(colorModel.getChannelCount());
		byte[] sourceHorizontal = renderSettings.getHorizontalSampling();
		byte[] sourceVertical = renderSettings.getVerticalSampling();
		byte[] horizontalSampling = new byte[huffmanTables.getComponentCount()];
		byte[] verticalSampling = new byte[huffmanTables.getComponentCount()];
		// missing sampling factors default to 1
		for (int i = 0; i < huffmanTables.getComponentCount(); i++)
		{
			horizontalSampling[i] = sourceHorizontal == null ? 1 : sourceHorizontal[i];
			verticalSampling[i] = sourceVertical == null ? 1 : sourceVertical[i];
		}
		huffmanTables.setHorizontalSampling(horizontalSampling);
		huffmanTables.setVerticalSampling(verticalSampling);
		huffmanTables.prepare();
		JpegLsScanCoder coder = new JpegLsScanCoder(stream, huffmanTables);

		// Writing data
		RawDataSettings rawDataSettings = new RawDataSettings();
		rawDataSettings.setPixelDataFormat(colorModel);
		if (clippedRect.getWidth() <= 0 || clippedRect.getHeight() <= 0)
			return;
		if (rasterImage.isRawDataAvailable() && rawDataSettings.getPixelDataFormat().getPixelFormat() == rasterImage.getRawDataFormat().getPixelFormat() && renderSettings.getColorType() != 3)
		{
			rawDataSettings.setBuffer((Buffer)null);
			rawDataSettings.setCustomColorConverter(rasterImage.getRawCustomColorConverter());
			rawDataSettings.setIndexedColorConverter(rasterImage.getRawIndexedColorConverter());
			rawDataSettings.setFallbackIndex(rasterImage.getRawFallbackIndex());
			rawDataSettings.setLineSize(rect.getWidth() * rawDataSettings.getPixelDataFormat().getChannelCount());

			RawDataLoader sink = new RawDataLoader(rasterImage, rawDataSettings, rect.copy(), coder);
			try
			{
				rasterImage.loadRawData(clippedRect.copy(), clippedRect.copy(), rawDataSettings, sink);
			}
			finally
			{
				if (sink != null)
					sink.dispose();
			}
		}
		else
		{
			JpegCodec2 jpegCodec;
			PixelDataLoader acceptor;

			jpegCodec = JpegCodec2.create(coder, renderSettings);
			acceptor = new PixelDataLoader(rasterImage, rect.copy(), jpegCodec, rasterImage.getLoadOptions());
			try
			{
				Layouter layouter = acceptor;
				if (rasterImage.hasTransparentColor() && rasterImage.hasBackgroundColor())
				{
					layouter = new ValueReplacer(rasterImage.getTransparentColor().toArgb(), rasterImage.getBackgroundColor().toArgb(), layouter);
				}
				if (rasterImage.hasAlpha() && renderSettings.isWhiteBackgroundEnabled())
				{
					layouter = new BackgroundCompositor(Color2.getWhite().toArgb(), layouter);
				}

				rasterImage.loadPartialArgb32Pixels(clippedRect.copy(), layouter);
			}
			finally
			{
				if (acceptor != null)
					acceptor.dispose();
			}
		}
	}

	public static ColorModel2 getDctColorModel(int colorType, int bitsPerChannel)
	{

		if (!(bitsPerChannel == 8 || bitsPerChannel == 12))
		{
			throw new SystemException("Jpeg DCT supports only 8 or 12 bits per channel.");
		}

		switch (colorType)
		{
		case 0:
			return ColorModel2.createGrayscale(bitsPerChannel);

		case 1:
			return ColorModel2.createYCbCr(bitsPerChannel);

		case 3:
			return ColorModel2.createYcck(bitsPerChannel);

		case 4:
			return ColorModel2.createRgb(bitsPerChannel);

		case 2:
			return ColorModel2.createCmyk(bitsPerChannel);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

	public static ColorModel2 getLosslessColorModel(int colorType, byte bitsPerChannel)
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
			return ColorModel2.createGrayscale(bitsPerChannel & 0xFF);

		case 1:
			return ColorModel2.createYCbCr(bitsPerChannel & 0xFF);

		case 3:
			return ColorModel2.createYcck(bitsPerChannel & 0xFF);

		case 4:
			return ColorModel2.createRgb(bitsPerChannel & 0xFF);

		case 2:
			return ColorModel2.createCmyk(bitsPerChannel & 0xFF);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

	public static ColorModel2 getJpegLsColorModel(int colorType, byte bitsPerChannel)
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
			return ColorModel2.createGrayscale(bitsPerChannel & 0xFF);

		case 1:
			return ColorModel2.createYCbCr(bitsPerChannel & 0xFF);

		case 3:
			return ColorModel2.createYcck(bitsPerChannel & 0xFF);

		case 4:
			return ColorModel2.createRgb(bitsPerChannel & 0xFF);

		case 2:
			return ColorModel2.createCmyk(bitsPerChannel & 0xFF);

		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
	}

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

			metaInfoTotal = container.toArray();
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

	public static void writeStartOfImage(StreamContainer writer)
	{
		writer.writeByte((byte)0xFF); // HEADER
		writer.writeByte((byte)0xD8); // HEADER
	}

	public static void writeEndOfImage(JpegOutputStream writer)
	{
		writer.writeByte((byte)0xFF); // END
		writer.writeByte((byte)0xD9); // END
	}
}
