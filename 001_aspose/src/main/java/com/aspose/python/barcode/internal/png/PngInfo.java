package com.aspose.python.barcode.internal.png;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Class represents information for Png.
 */
public class PngInfo
{
	public PngInfo()
	{

	}

	/**
	 * Row stride, width, height and the interlaced field keep their defaults here.
	 */
	public PngInfo(final PngFormatOptions pngFormatOptions)
	{
		this.setColorType(pngFormatOptions.getCompressionMethod());
		this.setBitDepth(pngFormatOptions.getBitDepthValue());
		this.setCompressionLevel(pngFormatOptions.getCompressionLevel());
		// Without resolution options, the vertical and horizontal resolution stay at 0.
		this.setHasResolution(pngFormatOptions.getCompressionOptions() != null);
		if (pngFormatOptions.getCompressionOptions() != null)
		{
			this.setVerticalResolution(pngFormatOptions.getCompressionOptions().getVerticalResolution());
			this.setHorizontalResolution(pngFormatOptions.getCompressionOptions().getHorizontalResolution());
		}

		// Interlacing is recorded only in pixelFlags, as 0 or 1 shifted left by 9.
		this.setPixelFlags(NumberUtil.shiftLeft(Integer.valueOf(pngFormatOptions.isInterlaceFlag() ? 1 : 0), 9));
		this.setPalette(pngFormatOptions.getColorSpace());
		this.setFilterType(pngFormatOptions.getFilterLevel());
		// The palette is the options' colour space, so this sets the same value again.
		this.setPalette(pngFormatOptions.getColorSpace());
	}

	/**
	 * Gets filter mode.
	 *
	 * @return the filter mode
	 */
	public int getFilterMode()
	{
		return filterMode;
	}

	/**
	 * Sets filter mode.
	 *
	 * @param filterMode the filter mode
	 */
	public void setFilterMode(int filterMode)
	{
		this.filterMode = filterMode;
	}

	/**
	 * Gets bit depth.
	 *
	 * @return the bit depth
	 */
	public byte getBitDepth()
	{
		return bitDepth;
	}

	/**
	 * Sets bit depth.
	 *
	 * @param bitDepth the bit depth
	 */
	public void setBitDepth(byte bitDepth)
	{
		this.bitDepth = bitDepth;
	}

	/**
	 * Gets color type.
	 *
	 * @return the color type
	 */
	public int getColorType()
	{
		return colorType;
	}

	/**
	 * Sets color type.
	 *
	 * @param colorType the color type
	 */
	public void setColorType(int colorType)
	{
		this.colorType = colorType;
	}

	/**
	 * Gets channel count.
	 *
	 * @return the channel count
	 */
	public int getChannelCount()
	{
		// Samples per pixel for each colour type. An undefined type such as 1 or 5 throws
		// ArgumentOutOfRangeException.
		switch (getColorType())
		{
			case ColorType.TRUECOLOR:
				return 3;
			case ColorType.INDEXED_COLOR:
				return 1;
			case ColorType.GRAYSCALE:
				return 1;
			case ColorType.TRUECOLOR_ALPHA:
				return 4;
			case ColorType.GRAYSCALE_ALPHA:
				return 2;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Is interlaced.
	 *
	 * @return the boolean
	 */
	public boolean isInterlaced()
	{
		return interlaced;
	}

	/**
	 * Sets interlaced.
	 *
	 * @param interlaced the interlaced
	 */
	public void setInterlaced(boolean interlaced)
	{
		this.interlaced = interlaced;
	}

	/**
	 * Gets height.
	 *
	 * @return the height
	 */
	public long getHeight()
	{
		return height;
	}

	/**
	 * Sets height.
	 *
	 * @param height the height
	 */
	public void setHeight(long height)
	{
		this.height = height;
	}

	/**
	 * Gets horizontal resolution.
	 *
	 * @return the horizontal resolution
	 */
	public double getHorizontalResolution()
	{
		return horizontalResolution;
	}

	/**
	 * Sets horizontal resolution.
	 *
	 * @param horizontalResolution the horizontal resolution
	 */
	public void setHorizontalResolution(double horizontalResolution)
	{
		this.horizontalResolution = horizontalResolution;
	}

	/**
	 * Gets pixel flags.
	 *
	 * @return the pixel flags
	 */
	public byte getPixelFlags()
	{
		return pixelFlags;
	}

	/**
	 * Sets pixel flags.
	 *
	 * @param pixelFlags the pixel flags
	 */
	public void setPixelFlags(byte pixelFlags)
	{
		this.pixelFlags = pixelFlags;
	}

	/**
	 * Gets palette.
	 *
	 * @return the palette
	 */
	public PaletteAccess getPalette()
	{
		return palette;
	}

	/**
	 * Sets palette.
	 *
	 * @param palette the palette
	 */
	public void setPalette(PaletteAccess palette)
	{
		this.palette = palette;
	}

	/**
	 * Gets compression level.
	 *
	 * @return the compression level
	 */
	public int getCompressionLevel()
	{
		return compressionLevel;
	}

	/**
	 * Sets compression level.
	 *
	 * @param compressionLevel the compression level
	 */
	public void setCompressionLevel(int compressionLevel)
	{
		this.compressionLevel = compressionLevel;
	}

	/**
	 * Gets row stride.
	 *
	 * @return the row stride
	 */
	public int getRowStride()
	{
		return rowStride;
	}

	/**
	 * Sets row stride.
	 *
	 * @param rowStride the row stride
	 */
	public void setRowStride(int rowStride)
	{
		this.rowStride = rowStride;
	}

	/**
	 * Gets vertical resolution.
	 *
	 * @return the vertical resolution
	 */
	public double getVerticalResolution()
	{
		return verticalResolution;
	}

	/**
	 * Sets vertical resolution.
	 *
	 * @param verticalResolution the vertical resolution
	 */
	public void setVerticalResolution(double verticalResolution)
	{
		this.verticalResolution = verticalResolution;
	}

	/**
	 * Gets width.
	 *
	 * @return the width
	 */
	public long getWidth()
	{
		return width;
	}

	/**
	 * Sets width.
	 *
	 * @param width the width
	 */
	public void setWidth(long width)
	{
		this.width = width;
	}

	/**
	 * Has resolution.
	 *
	 * @return the boolean
	 */
	public boolean hasResolution()
	{
		return hasResolution;
	}

	/**
	 * Sets has resolution.
	 *
	 * @param hasResolution the has resolution
	 */
	public void setHasResolution(boolean hasResolution)
	{
		this.hasResolution = hasResolution;
	}

	/**
	 * Has background.
	 *
	 * @return the boolean
	 */
	public boolean hasBackground()
	{
		return hasBackground;
	}

	/**
	 * Sets has background.
	 *
	 * @param hasBackground the has background
	 */
	public void setHasBackground(boolean hasBackground)
	{
		this.hasBackground = hasBackground;
	}

	/**
	 * Gets filter type.
	 *
	 * @return the filter type
	 */
	public int getFilterType()
	{
		return filterType;
	}

	/**
	 * Sets filter type.
	 *
	 * @param filterType the filter type
	 */
	public void setFilterType(int filterType)
	{
		this.filterType = filterType;
	}

	/**
	 * Compute scaled size.
	 *
	 * @param size the size
	 * @return the int
	 */
	public int computeScaledSize(int size)
	{
		return NumberUtil.shiftRight(MathHelper.ceiling(NumberUtil.shiftRight(Byte.valueOf(this.getBitDepth()), 6) * this.getChannelCount() * size / (double) 8), 14);
	}

	/**
	 * Gets the bytes of one pixel, rounded up to whole bytes: 1 for depths under 8 bits, as the
	 * PNG filters count them.
	 *
	 * @return the bytes per pixel
	 */
	public int getBytesPerPixel()
	{
		return (NumberUtil.shiftRight(this.getBitDepth(), 6) * this.getChannelCount() + 7) >> 3;
	}

	private int filterMode = 0;
	private byte bitDepth;

	private int colorType;

	private boolean interlaced;

	private long height;

	private double horizontalResolution;

	private byte pixelFlags;

	private PaletteAccess palette;

	private int rowStride = 0;

	private double verticalResolution;

	private long width;
	private boolean hasResolution;
	private boolean hasBackground;
	private int filterType;

	private int compressionLevel;
}
