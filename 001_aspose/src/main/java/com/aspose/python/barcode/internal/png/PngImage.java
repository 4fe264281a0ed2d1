package com.aspose.python.barcode.internal.png;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.data.StreamException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.imagecodec.PngReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pngchunks.Chunk;
import com.aspose.python.barcode.internal.pngchunks.EndChunk;
import com.aspose.python.barcode.internal.pngchunks.GrayBackgroundChunk;
import com.aspose.python.barcode.internal.pngchunks.HeaderChunk;
import com.aspose.python.barcode.internal.pngchunks.PaletteBackgroundChunk;
import com.aspose.python.barcode.internal.pngchunks.PaletteChunk;
import com.aspose.python.barcode.internal.pngchunks.PhysicalDimensionsChunk;
import com.aspose.python.barcode.internal.pngchunks.RgbBackgroundChunk;
import com.aspose.python.barcode.internal.pngchunks.TransparencyChunk;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.pixeldata.DeinterlacedImageWriter;
import com.aspose.python.barcode.internal.pixeldata.PngDecoder;
import com.aspose.python.barcode.internal.pixeldata.PngRowWriter;
import com.aspose.python.barcode.internal.pixelcodec.AbstractPixelEncoder;
import com.aspose.python.barcode.internal.pixelcodec.GrayAlphaEncoder;
import com.aspose.python.barcode.internal.pixelcodec.GrayEncoder;
import com.aspose.python.barcode.internal.pixelcodec.PaletteEncoder;
import com.aspose.python.barcode.internal.pixelcodec.RgbEncoder;
import com.aspose.python.barcode.internal.pixelcodec.RgbaEncoder;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResolutionSetting;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Png class provides API for manipulation with PNG data.
*/
public class PngImage extends ImageCache
{
	/// <summary>
	/// Creates an empty image of the specified size.
	/// </summary>
	/// <param name="width">Width of the image</param>
	/// <param name="height">Height of the image</param>
	public PngImage(int width, int height)
	{
		// Color type 2 maps to PixelFormat.getRgb24BppRgb() in getDefaultFormat, so this constructor gives an
		// RGB image.
		this(width, height, 2);
	}

	/// <summary>
	/// Creates an empty image of the specified size and color type.
	/// </summary>
	/// <param name="width">Width of the image</param>
	/// <param name="height">Height of the image</param>
	/// <param name="colorType">Color type of the image</param>
	public PngImage(int width, int height, int colorType)
	{
		// Size is validated before the header is created; a non-positive size throws
		// StreamException and sets no header.
		initHeader(width, height, colorType);
	}

	/// <summary>
	/// Creates an image of the specified size with the given options.
	/// </summary>
	/// <param name="options">Image options</param>
	/// <param name="width">Width of the image</param>
	/// <param name="height">Height of the image</param>
	public PngImage(PngFormatOptions options, int width, int height)
	{
		setHeader(new PngInfo(options));
		getHeader().setWidth(NumberUtil.wrap(Integer.valueOf(width), 9));
		getHeader().setHeight(NumberUtil.wrap(Integer.valueOf(height), 9));
		useHeader(getHeader());
	}

	/// <summary>
	/// Creates a PNG image, which data is read from the specified stream. 
	/// </summary>
	/// <param name="info">The PNG image header, which is already read from the stream.</param>
	/// <param name="source">The stream, which provides remained PNG image data.</param>
	public PngImage(PngInfo info, FilterPipeline source)
	{
		// The source is set before the header is applied, and the header is used as given without
		// validation.
		setSource(source);
		useHeader(info);
	}

///#region PROPERTIES

	/**
	 Gets the image bit depth.
	*/
	@Override
	public int getBitDepth()
	{
		// Bits per pixel are the per-sample depth times the sample count of the color type. For
		// example, depth 8 with type 6 gives 32, and with type 2 gives 24. Unknown types return
		// the plain depth.
		switch (header.getColorType())
		{
			case 0:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6); //Grayscale image
			case 2:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6) * 3; //RGB
			case 3:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6); //Indexed
			case 4:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6) * 2; //Grayscale image with alpha
			case 6:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6) * 4; //RGB with alpha
			default:
			    return NumberUtil.toInt(getHeader().getBitDepth(), 6);
		}
	}

	/**
	 Gets the image height.
	*/
	@Override
	public int getHeight()
	{
		return NumberUtil.toInt(getHeader().getHeight(), 10);
	}

	/**
	 Gets or sets the horizontal resolution of the image.
	*/
	@Override
	public double getHorizontalResolution()
	{
		// The horizontal value lives in the header horizontalResolution field and is used only while hasResolution is
		// set; otherwise the inherited value is returned.
		if (getHeader().hasResolution())
		{
			return getHeader().getHorizontalResolution();
		}
		return super.getHorizontalResolution();
	}

	@Override
	public void setHorizontalResolution(double value)
	{
		// Setting the resolution flag makes the getter return this value and makes encode write a
		// physical dimensions chunk.
		getHeader().setHorizontalResolution(value);
		getHeader().setHasResolution(true);
	}

	/**
	 Gets the format of the image by default.
	*/
	@Override
	public PixelFormat getDefaultFormat()
	{
		switch (getHeader().getColorType())
		{
			case 0:
			    return PixelFormat.getGrayscale();
			case 2:
			    return PixelFormat.getRgb24BppRgb();
			case 3:
			    return PixelFormat.getRgbIndexed8Bpp();
			case 4:
			    return PixelFormat.getGrayscaleAlpha16Bpp();
			case 6:
			    return PixelFormat.getRgba32Bpp();
		}

		// Only color types 0, 2, 3, 4 and 6 are accepted.
		throw new ArgumentOutOfRangeException();
	}

	/**
	 Gets or sets the vertical resolution of the image.
	*/
	@Override
	public double getVerticalResolution()
	{
		// The vertical value lives in the header verticalResolution field, under the same resolution flag
		// as the horizontal one.
		return (getHeader().hasResolution()) ? getHeader().getVerticalResolution() : super.getVerticalResolution();
	}

	@Override
	public void setVerticalResolution(double value)
	{
		getHeader().setVerticalResolution(value);
		getHeader().setHasResolution(true);
	}

	/**
	 Gets the image width.
	*/
	@Override
	public int getWidth()
	{
		return NumberUtil.toInt(getHeader().getWidth(), 10);
	}

	/**
	 Gets or sets whether a transparency chunk is written for the image.
	*/
	@Override
	public boolean isIndexed()
	{
		// encode reads this flag to decide whether a transparency chunk is written.
		return header.hasBackground();
	}

	@Override
	public void setIndexed(boolean value)
	{
		header.setHasBackground(value);
	}

	/**
	 Gets or sets the transparent color of the image.
	*/
	@Override
	public int getCompression()
	{
		// The value is a 0xRRGGBB color that encode uses for the transparency chunk.
		return header.getRowStride();
	}

	@Override
	public void setCompression(int value)
	{
		header.setRowStride(value);
	}

	/**
	 Gets or sets whether a background chunk is written for the image.
	*/
	@Override
	public boolean isInterlaced()
	{
		// encode reads this flag to decide whether a background chunk is written.
		return header.isInterlaced();
	}

	@Override
	public void setInterlaced(boolean value)
	{
		header.setInterlaced(value);
	}

	/**
	 Gets or sets the background color of the image.
	*/
	@Override
	public int getFilterMode()
	{
		// The value is a 0xRRGGBB color that encode uses for the background chunk.
		return header.getFilterMode();
	}

	@Override
	public void setFilterMode(int value)
	{
		header.setFilterMode(value);
	}

///#endregion

///#region PROTECTED

	private PngInfo header;

	private boolean hasAlpha;

	PngInfo getHeader()
	{
		return header;
	}

	/**
	 Gets or sets whether the pixels carry alpha.
	*/
	public boolean hasAlpha()
	{
		return hasAlpha;
	}

	public void setHasAlpha(boolean value)
	{
		hasAlpha = value;
	}

	public void setHeader(PngInfo value)
	{
		header = value;
		// The header must not be null, because its color space becomes the color model at once.
		setColorModel(header.getPalette());
	}

	public static void encode(ByteStream stream, RasterImage2 image, PngFormatOptions options)
	{
		options.validate();

		//prepare header
		PngInfo header = new PngInfo(options);
		header.setHasBackground(image.isIndexed());
		if (header.hasBackground())
		{
			// The transparent color written below is taken from the image.
			header.setRowStride(image.getCompression());
		}

		header.setInterlaced(image.isInterlaced());
		if (header.isInterlaced())
		{
			// The background color is copied only when the background flag is set.
			header.setFilterMode(image.getFilterMode());
		}

		header.setWidth(NumberUtil.wrap(Integer.valueOf(image.getWidth()), 9));
		header.setHeight(NumberUtil.wrap(Integer.valueOf(image.getHeight()), 9));

		//create source stream wrapper
		PngDataStream ds = new PngDataStream(stream);

		//magic bytes to identify PNG
		byte[] bytes = PngReader.getPngSignature();
		// The signature must come first, then the header chunk. Palette, transparency and
		// background chunks must precede the image data, and the end chunk comes last.
		ds.write(bytes, 0, bytes.length);

		//write PNG header chunk

		(new HeaderChunk(header)).write(ds);

		//write palette
		if (header.getColorType() == 3)
		{
			// Color type 3 needs a palette; without one, ConversionException is thrown.
			writePalette(ds, header);
		}

		//write dimensions
		if (header.hasResolution())
		{
			PhysicalDimensionsChunk pnd = new PhysicalDimensionsChunk();
			final double toMeters = 39.3701;
			// Dots per inch times 39.3701 gives dots per metre; 96 gives about 3779.
			pnd.setPixelsPerUnitX(NumberUtil.toInt(Double.valueOf(header.getHorizontalResolution() * toMeters), 14));
			pnd.setPixelsPerUnitY(NumberUtil.toInt(Double.valueOf(header.getVerticalResolution() * toMeters), 14));
			// In the PNG standard, unit 1 means metre.
			pnd.setUnitSpecifier(1);
			pnd.write(ds);
		}

		//write transparency chunk
		if (header.hasBackground())
		{
			// Types 4 and 6 carry their own alpha, so no transparency chunk is written for them.
			if (header.getColorType() == 0 || header.getColorType() == 2 || header.getColorType() == 3)
			{
				TransparencyChunk tc = new TransparencyChunk();
				byte[] data = null;
				int transparentColor = header.getRowStride();

				// 0x336699 splits into r=0x33, g=0x66, b=0x99.
				byte r = NumberUtil.toByte(Integer.valueOf(((transparentColor >> 16) & 0xFF)), 9);
				byte g = NumberUtil.toByte(Integer.valueOf(((transparentColor >> 8) & 0xFF)), 9);
				byte b = NumberUtil.toByte(Integer.valueOf((transparentColor & 0xFF)), 9);

				if (header.getColorType() == 0)
				{
					data = new byte[2];
					data[0] = 0x00;
					// The gray value is a 16-bit field with a zero high byte and the integer mean
					// of RGB in the low byte. For 0x336699 that is (51+102+153)/3 = 102.
					data[1] = NumberUtil.toByte(Integer.valueOf((NumberUtil.toInt(Byte.valueOf(r), 6) + NumberUtil.toInt(Byte.valueOf(g), 6) + NumberUtil.toInt(Byte.valueOf(b), 6)) / 3), 9);
				}

				if (header.getColorType() == 2)
				{
					// RGB transparency is three 16-bit big-endian samples; only the low bytes are
					// filled and the high bytes stay 0.
					data = new byte[6];

					data[1] = r;
					data[3] = g;
					data[5] = b;
				}

				if (header.getColorType() == 3)
				{
					if (header.getPalette() == null)
					{
						// Without a palette, one alpha entry is written for index 0, taken from
						// the low byte of the transparent color.
						data = new byte[1];
						data[0] = (byte)header.getRowStride();
					}
					else
					{
						int[] palette = header.getPalette().getValues();
						data = new byte[palette.length];
						// One alpha byte per palette entry, taken from the top byte of each stored
						// color value.
						for (int i = 0; i < palette.length; i++)
						{
							data[i] = (byte)((palette[i] >> 24) & 0xFF);
						}
					}
				}

				tc.setData(data);
				tc.write(ds);
			}
		}

		//write background chunk
		if (header.isInterlaced())
		{
			Chunk backChunk = null;
			int color;
			switch (header.getColorType())
			{
				case 0:
				case 4:
					GrayBackgroundChunk lbc = new GrayBackgroundChunk();
					color = header.getFilterMode();

					// average of the red, green and blue components
					lbc.setGray((NumberUtil.normalize(Integer.valueOf((((color >> 16) & 0xFF) + ((color >> 8) & 0xFF) + (color & 0xFF)) / 3), 9)));
					backChunk = lbc;
					break;
				case 2:
				case 6:
					RgbBackgroundChunk tbc = new RgbBackgroundChunk();
					tbc.setColor(header.getFilterMode());
					backChunk = tbc;
					break;
				case 3:
					PaletteBackgroundChunk pbc = new PaletteBackgroundChunk();
					PaletteAccess palette = header.getPalette();
					if (palette == null)
					{
						// A palette is needed to turn the background color into an index.
						throw new ConversionException(StringHelper.EMPTY, new StreamException("You need to specify color palette."));
					}

					pbc.setPaletteIndex(palette.nearestIndex(header.getFilterMode()));
					backChunk = pbc;
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			// backChunk is never null here, because every other case throws.
			backChunk.write(ds);
		}

		//write image data

		writeImageData(ds, image, header);

		//write ending chunk

		(new EndChunk()).write(ds);
	}

	@Override
	protected void writeTo(ByteStream stream)
	{
		PngFormatOptions options = new PngFormatOptions();
		// The color type is passed through setCompressionMethod. encode takes size, transparency
		// and background settings from this image itself.
		options.setCompressionMethod(header.getColorType());
		if (getHeader().hasResolution())
		{
			options.setCompressionOptions(new ResolutionSetting(getHeader().getHorizontalResolution(), getHeader().getVerticalResolution()));
		}

		// The interlace flag is true only when the pixel flags equal exactly 1.
		options.setInterlaceFlag(NumberUtil.toInt(Byte.valueOf(getHeader().getPixelFlags()), 6) == 1);
		encode(stream, this, options);
	}

	@Override
	public void setDimensions(int width, int height)
	{
		getHeader().setHeight(NumberUtil.wrap(Integer.valueOf(height), 9));
		getHeader().setWidth(NumberUtil.wrap(Integer.valueOf(width), 9));
	}

///#endregion

///#region PRIVATE

	private static void writePalette(PngDataStream stream, PngInfo info)
	{
		PaletteAccess palette = info.getPalette();
		if (palette == null)
		{
			throw new ConversionException(StringHelper.EMPTY, new StreamException("You need to specify color palette."));
		}

		PaletteChunk pc = new PaletteChunk(palette);
		pc.write(stream);
	}

	private static void writeImageData(PngDataStream stream, RasterImage2 image, PngInfo info)
	{
		PngRowWriter rowWriter = new PngRowWriter(stream, info);

		// Supported images hand raw rows straight to the writer; other images go pixel by pixel
		// through an encoder for the color type.
		if (image.isSupported())
		{
			RawDataSettings rawSettings = new RawDataSettings();

			switch (info.getColorType())
			{
				case 0:
					rawSettings.setFormat(PixelFormat.getGrayscale());
					break;
				case 2:
					rawSettings.setFormat(PixelFormat.getRgb24BppRgb());
					break;
				case 3:
					rawSettings.setFormat(PixelFormat.getRgbIndexed8Bpp());
					rawSettings.setColorSpace(info.getPalette());
					break;
				case 4:
					rawSettings.setFormat(PixelFormat.getGrayscaleAlpha16Bpp());
					break;
				case 6:
					rawSettings.setFormat(PixelFormat.getRgba32Bpp());
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			rawSettings.setColorMap(image.getOptions().getColorMap());
			rawSettings.setPalette(image.getOptions().getPalette());
			rawSettings.setDataOffset(image.getOptions().getDataOffset());
			// Bytes per row use integer division; 100 pixels at 24 bits give 300 bytes.
			rawSettings.setLineSize(image.getWidth() * rawSettings.getFormat().getBitsPerPixel() / 8);

			DeinterlacedImageWriter writer = new DeinterlacedImageWriter(info, rowWriter);
			image.readRawData(image.getBounds(), rawSettings, writer);
		}
		else
		{
			DeinterlacedImageWriter writer = new DeinterlacedImageWriter(info, rowWriter);
			AbstractPixelEncoder encoder = null;

			switch (info.getColorType())
			{
				case 0:
					encoder = new GrayEncoder(writer);
					break;
				case 2:
					encoder = new RgbEncoder(writer);
					break;
				case 3:
					encoder = new PaletteEncoder(writer, info.getPalette());
					break;
				case 4:
					encoder = new GrayAlphaEncoder(writer);
					break;
				case 6:
					encoder = new RgbaEncoder(writer);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			image.readPixels(image.getBounds(), encoder);
		}

		// Called once, after every row has reached the writer.
		rowWriter.finish();
	}

	private void setImage(FilterPipeline source, int width, int height, int colorType)
	{
		setSource(source);

		// A PngDecoder source already carries a parsed header; any other source gets a fresh
		// header from the given size and type.
		if (source != null && NumberUtil.isInstance(source, PngDecoder.class))
		{
			setHeader(((PngDecoder)source).getHeader());
		}
		else
		{
			initHeader(width, height, colorType);
		}
	}

	private void initHeader(int width, int height, int colorType)
	{
		if (height <= 0)
		{
			throw new StreamException("The height should be positive.");
		}

		if (width <= 0)
		{
			throw new StreamException("The width should be positive.");
		}

		setHeader(new PngInfo());
		getHeader().setColorType(colorType);
		getHeader().setHeight(NumberUtil.wrap(Integer.valueOf(height), 9));
		getHeader().setWidth(NumberUtil.wrap(Integer.valueOf(width), 9));
		// New headers always use 8 bits per sample.
		getHeader().setBitDepth((byte)8);
		useHeader(getHeader());
	}

	private void useHeader(PngInfo value)
	{
		// All header replacement goes through here, so the color model stays in step.
		setHeader(value);
	}

///#endregion
}
