package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * 描述像素的颜色模型及其各通道的位数。
 */
public class ColorModel2
{
	/** Pixel contains BGRA packed color values. */
	private static final ColorModel2 BGRA32 = new ColorModel2(new int[] { 8, 8, 8, 8 }, 1, "Rgb32Bpp");

	/** Pixel contains CMYK packed color values. */
	private static final ColorModel2 CMYK32 = new ColorModel2(new int[] { 8, 8, 8, 8 }, 4, "CMYK");

	/** Pixel contains RGB packed color values. */
	private static final ColorModel2 RGB24Packed = new ColorModel2(new int[] { 8, 8, 8 }, 1, "Rgb24Bpp");

	/** Pixel contains RGB packed color values as levels 0-31. */
	private static final ColorModel2 RGB16_555 = new ColorModel2(new int[] { 5, 5, 5, 1 }, 1, "Rgb16Bpp555");

	/** Pixel contains RGB packed color values as levels 0-63, 0-31. */
	private static final ColorModel2 RGB16_565 = new ColorModel2(new int[] { 5, 6, 5 }, 1, "Rgb16Bpp565");

	/** Pixel is index in the palette. */
	private static final ColorModel2 INDEXED8 = new ColorModel2(new int[] { 8 }, 1, "RgbIndexed8Bpp");

	/** Pixel is index in the palette. */
	private static final ColorModel2 INDEXED4 = new ColorModel2(new int[] { 4 }, 1, "RgbIndexed4Bpp");

	/** Pixel is index in the palette. */
	private static final ColorModel2 INDEXED2 = new ColorModel2(new int[] { 2 }, 1, "RgbIndexed2Bpp");

	/** Pixel is index in the palette. */
	private static final ColorModel2 INDEXED1 = new ColorModel2(new int[] { 1 }, 1, "RgbIndexed1Bpp");

	/** Pixel contains YCbCr packed color values. */
	private static final ColorModel2 YCBCR = new ColorModel2(new int[] { 8, 8, 8 }, 3, "YCbCr");

	/** Pixel contains components to create grayscale presentation. */
	private static final ColorModel2 GRAYSCALE = new ColorModel2(new int[] { 8 }, 0, "Grayscale");

	/** Pixel contains YCCK packed color values. */
	private static final ColorModel2 YCCK = new ColorModel2(new int[] { 8, 8, 8, 8 }, 5, "YCCK");

	/** Pixel contains RGBA packed color values. */
	private static final ColorModel2 RGBA32 = new ColorModel2(new int[] { 8, 8, 8, 8 }, 2, "RGBA32Bpp");

	/** Pixel contains RGB packed color values. */
	private static final ColorModel2 RGB24 = new ColorModel2(new int[] { 8, 8, 8 }, 2, "RGB24Bpp");

	/** Pixel contains grayscale color value and separate alpha channel. */
	private static final ColorModel2 GRAYSCALE_ALPHA16 = new ColorModel2(new int[] { 8, 8 }, 0, "GrayscaleAlpha16Bpp");

	/** Count of bits in the channels for all channels. */
	private final int[] channelBits;

	/** Total count of bits in the all channels. */
	private int totalBits;

	/** The model name followed by the bits of the used channels. */
	private String description;

	/** The color model id. */
	private final int modelId;

	/** The general color model name. */
	private final String name;

	/**
	 * 使用给定通道位的新颜色模型。
	 * 
	 * @param newChannels
	 *            一系列位数的整数
	 *            每个通道。
	 * @param newModelId
	 *            模型ID
	 * @param colorModelName
	 *            该模型的名字为常规目的。
	 */
	public ColorModel2(int[] newChannels, int newModelId, String colorModelName)
	{
		// The array is kept, not copied, so callers must not change it afterwards. totalBits and
		// description are computed only here; for example, CMYK32 gives 32 total bits.
		this.channelBits = newChannels;
		this.modelId = newModelId;
		this.name = colorModelName;
		this.totalBits = 0;
		// description is the name followed by the channel bits joined by commas. Equality and
		// hashing use only description, so modelId is never compared.
		this.description = StringHelper.concatAll(new String[] { colorModelName, ", used channels: " });
		for (int loopTo = channelBits.length, i = 0; i < loopTo; i++)
		{
			totalBits = totalBits + channelBits[i];
			description = StringHelper.appendInt(description, channelBits[i]);
			if (i < channelBits.length - 1)
			{
				description = StringHelper.appendChar(description, ',');
			}
		}
	}

	/** 获取典型BGRA32色彩模型。 */
	public static ColorModel2 getBGRA32()
	{
		return BGRA32;
	}

	/** 获取典型CMYK32色彩模型。 */
	public static ColorModel2 getCMYK32()
	{
		return CMYK32;
	}

	/** 创建CMYK40色彩模型。 */
	public static ColorModel2 createCMYK40()
	{
		// This has the same name and id as CMYK32 but five 8-bit channels, 40 total bits, so it
		// never equals CMYK32.
		return new ColorModel2(new int[] { 8, 8, 8, 8, 8 }, 4, "CMYK");
	}

	/** Gets the typical RGB24Packed color model. */
	public static ColorModel2 getRGB24Packed()
	{
		return RGB24Packed;
	}

	/** Gets the typical RGB16_555 color model. */
	public static ColorModel2 getRGB16_555()
	{
		return RGB16_555;
	}

	/** Gets the typical RGB16_565 color model. */
	public static ColorModel2 getRGB16_565()
	{
		return RGB16_565;
	}

	/** Gets the typical Indexed8 color model. */
	public static ColorModel2 getIndexed8()
	{
		return INDEXED8;
	}

	/** Gets the typical Indexed4 color model. */
	public static ColorModel2 getIndexed4()
	{
		return INDEXED4;
	}

	/** Gets the typical Indexed2 color model. */
	public static ColorModel2 getIndexed2()
	{
		return INDEXED2;
	}

	/** Gets the typical Indexed1 color model. */
	public static ColorModel2 getIndexed1()
	{
		return INDEXED1;
	}

	/**
	 * Gets the typical YCbCr color model.
	 */
	public static ColorModel2 getYCbCr()
	{
		return YCBCR;
	}

	/**
	 * Returns the shared 8-bit instance, the same one forGrayscale(8) returns.
	 */
	public static ColorModel2 getGrayscale()
	{
		return GRAYSCALE;
	}

	/** Gets the typical YCCK color model. */
	public static ColorModel2 getYCCK()
	{
		return YCCK;
	}

	/** Gets the typical RGBA32 color model. */
	public static ColorModel2 getRGBA32()
	{
		return RGBA32;
	}

	/** Gets the typical RGB24 color model. */
	public static ColorModel2 getRGB24()
	{
		return RGB24;
	}

	/** Gets the typical GrayscaleAlpha16 color model. */
	public static ColorModel2 getGrayscaleAlpha16()
	{
		return GRAYSCALE_ALPHA16;
	}

	/**
	 * Gets id of the color model.
	 */
	public final int getModelId()
	{
		// Ids are shared between models: BGRA32, RGB24Packed, the 16-bit and the indexed models
		// all use 1, and grayscale models use 0.
		return modelId;
	}

	/**
	 * Gets count of total bits in all channels.
	 */
	public final int getTotalBits()
	{
		return totalBits;
	}

	/**
	 * Gets channels count.
	 */
	public final int getChannelCount()
	{
		return channelBits.length;
	}

	/**
	 * 得到每个频道的位数
	 * 
	 * 返回新数组，原始数组不会被更改
	 */
	public final int[] getChannelBits()
	{
		// Returns a copy, so the shared static models cannot be altered through it.
		int[] result = new int[channelBits.length];
		System.arraycopy(channelBits, 0, result, 0, channelBits.length);
		return result;
	}

	/**
	 * 返回颜色模型的名字。
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 * 为一个字节灰度图像创建一个新的颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forGrayscale(int bpc)
	{
		// Only bpc 8 returns the shared instance; other values build a new model on each call,
		// equal by description but not by reference, so compare with equals or areEqual.
		if (bpc == 8)
		{
			return GRAYSCALE;
		}
		else
		{
			return new ColorModel2(new int[] { bpc }, 0, "Grayscale");
		}
	}

	/**
	 * 为具有字节灰度和alpha值的图像创建新的颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forGrayscaleAlpha(int bpc)
	{
		// The 8-bit result is named GrayscaleAlpha16Bpp while the others are named GrayscaleAlpha,
		// so it never equals a model built with that name and 8-bit channels.
		if (bpc == 8)
		{
			return GRAYSCALE_ALPHA16;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc }, 0, "GrayscaleAlpha");
		}
	}

	/**
	 * 为RGB像素创建一个新的没有alpha的颜色模型
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forRgb(int bpc)
	{
		if (bpc == 8)
		{
			return RGB24;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc }, 2, "RGB");
		}
	}

	/**
	 * 创建RGBA像素的新颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forRgba(int bpc)
	{
		if (bpc == 8)
		{
			return RGBA32;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc, bpc }, 2, "RGBA");
		}
	}

	/**
	 * 创建BGRA像素的新颜色模型
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forBgra(int bpc)
	{
		if (bpc == 8)
		{
			return BGRA32;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc, bpc }, 1, "BGRA");
		}
	}

	/**
	 * 创建BGR像素的新颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forBgr(int bpc)
	{
		if (bpc == 8)
		{
			return RGB24Packed;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc }, 1, "BGR");
		}
	}

	/**
	 * 为YCbCr像素创建一个新的颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 *            关于创建一个标准的色彩模型，看到[8,8,8]
	 */
	public static ColorModel2 forYCbCr(int bpc)
	{
		if (bpc == 8)
		{
			return YCBCR;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc }, 3, "YCbCr");
		}
	}

	/**
	 * 为CMYK像素创建一个新的颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forCmyk(int bpc)
	{
		if (bpc == 8)
		{
			return CMYK32;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc, bpc }, 4, "CMYK");
		}
	}

	/**
	 * 为YCCK像素创建一个新的颜色模型。
	 * 
	 * @param bpc
	 *            每个通道的片段
	 */
	public static ColorModel2 forYcck(int bpc)
	{
		if (bpc == 8)
		{
			return YCCK;
		}
		else
		{
			return new ColorModel2(new int[] { bpc, bpc, bpc, bpc }, 5, "YCCK");
		}
	}

	/**
	 * 检查给定的模型是否与给定的不同。
	 * 
	 * @param colorModel1
	 *            一个模型来检查。
	 * @param colorModel2
	 *            一个模型来检查。
	 * @return 如果模型不同，则返回true。
	 */
	public static boolean areDifferent(ColorModel2 colorModel1, ColorModel2 colorModel2)
	{
		return !ColorModel2.areEqual(colorModel1, colorModel2);
	}

	/**
	 * 检查给定的模型是否相等。
	 * 
	 * @param colorModel1
	 *            一个模型来检查。
	 * @param colorModel2
	 *            一个模型来检查。
	 * @return 如果模型相等（或两者都为null），则返回true。
	 */
	public static boolean areEqual(ColorModel2 colorModel1, ColorModel2 colorModel2)
	{
		boolean result = false;
		if (!TypeHelper.isSameReference(colorModel1, null) && !TypeHelper.isSameReference(colorModel2, null))
		{
			// Two distinct models with the same name and channel bits count as equal even if their
			// ids differ.
			result = StringHelper.equalsString(colorModel1.description, colorModel2.description);
		}
		else if (TypeHelper.isSameReference(colorModel1, null) && TypeHelper.isSameReference(colorModel2, null))
		{
			result = true;
		}
		return result;
	}

	/**
	 * 确定当前对象指定指定对象是否相等。
	 * 
	 * @param obj
	 *            将其与当前对象进行比较的对象。
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;
		// Anything that is not a ColorModel2 compares unequal.
		if (NumberUtil.isInstanceOf(obj, ColorModel2.class))
		{
			ColorModel2 other = (ColorModel2)obj;
			result = StringHelper.equalsString(other.description, description);
		}
		return result;
	}

	/**
	 * 返回当前对象的哈希代码。
	 */
	@Override
	public int hashCode()
	{
		// Built from description, as equals is, so equal models hash alike.
		return description.hashCode();
	}

	/**
	 * 返回这个颜色模型的描述。
	 */
	@Override
	public String toString()
	{
		return description;
	}
}
