/*
 * Describes a pixel layout by its channel bit depths, total bits per pixel and a ColorSpace code.
 * Instances come only from static factories, and each call returns a new instance. The name is
 * assembled at construction from the label and the depths. Equality, hashing and toString use only
 * that name, so two results of the same factory compare equal but are never the same object.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PixelFormat {
	
	private final int[] channelDepths;
	private  final int bitsPerPixel;
	private String name;
	private final int colorSpace;
	
	private PixelFormat(int[] channelDepths, int bitsPerPixel, int colorSpace, String colSpType) {
		this.colorSpace = colorSpace;
		this.channelDepths = channelDepths;
		this.bitsPerPixel = bitsPerPixel;
		// Appends to name the label, the text ", used channels: " and the depths separated by
		// commas; depths {5,5,5,1} add 5,5,5,1.
		this.name = StringHelper.concat2(this.name, StringHelper.concatAll(colSpType, ", used channels: "));
		for (int i = 0; i < this.channelDepths.length; i++) 
		{
			this.name = StringHelper.concat2(this.name, NumberUtil.intToString(this.channelDepths[i]));
			if (i < this.channelDepths.length - 1) 
			{
				this.name = StringHelper.concat2(this.name, NumberUtil.charToString(','));
			}
		}
	}
	
	public static PixelFormat getRgb32Bpp() {
		// This format is coded BGR, while getRgba32Bpp is coded RGB with a different label, so the
		// two compare unequal despite identical depths.
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace.BGR, "Rgb32Bpp");
	}

	public  static PixelFormat getCMYK() {
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace.CMYK, "CMYK");
	}

	public static PixelFormat getRgb24Bpp() {
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace.BGR, "Rgb24Bpp");
	}

	public  static PixelFormat getRgb16Bpp555() {
		// Three 5-bit channels and one 1-bit channel fill the 16 bits.
		return new PixelFormat(new int[] { 5, 5, 5, 1 }, 16, ColorSpace.BGR, "Rgb16Bpp555");
	}

	public static PixelFormat getRgbIndexed8Bpp() {
		// Indexed formats have one channel whose depth equals bitsPerPixel.
		return new PixelFormat(new int[] { 8 }, 8, ColorSpace.BGR, "RgbIndexed8Bpp");
	}

	public static PixelFormat getRgbIndexed4Bpp() {
		return new PixelFormat(new int[] { 4 }, 4, ColorSpace.BGR, "RgbIndexed4Bpp");
	}

	public static PixelFormat getRgbIndexed2Bpp() {
		return new PixelFormat(new int[] { 2 }, 2, ColorSpace.BGR, "RgbIndexed2Bpp");
	}

	public static PixelFormat getRgbIndexed1Bpp() {
		return new PixelFormat(new int[] { 1 }, 1, ColorSpace.BGR, "RgbIndexed1Bpp");
	}

	
	public int getColorSpace() {
		return this.colorSpace;

	}

	
	public int  getBitsPerPixel() {
		return this.bitsPerPixel;
	}


	/**
	 * Whole bytes per pixel: 3 for a 24-bit format, 0 for formats under 8 bits.
	 */
	public int getBytesPerPixel() {
		return this.bitsPerPixel / 8;
	}

	public int getChannelCount() {
		return this.channelDepths.length;
	}

	/**
	 * Returns a new array, so callers cannot change this format's own depths.
	 */
	public int[] getChannelDepths() {
		var channelDepthsCopy = new int[this.channelDepths.length];
		System.arraycopy(this.channelDepths, 0, channelDepthsCopy, 0, this.channelDepths.length);
		return channelDepthsCopy;
	}

	
		public static PixelFormat getYCbCr() {
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace.YCBCR, "YCbCr");
	}

	
		public static PixelFormat getGrayscale() {
		return new PixelFormat(new int[] { 8 }, 8, ColorSpace.GRAYSCALE, "Grayscale");
	}

	
		public static PixelFormat getYCCK() {
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace.YCCK, "YCCK");
	}

	
		public static PixelFormat getRgba32Bpp() {
		return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, ColorSpace.RGB, "RGBA32Bpp");
	}

	
		public static PixelFormat getRgb24BppRgb() {
		return new PixelFormat(new int[] { 8, 8, 8 }, 24, ColorSpace.RGB, "RGB24Bpp");
	}

	
		public static PixelFormat getGrayscaleAlpha16Bpp() {
		return new PixelFormat(new int[] { 8, 8 }, 16, ColorSpace.GRAYSCALE, "GrayscaleAlpha16Bpp");
	}

	
		public static boolean areNotEqual(PixelFormat left, PixelFormat right) {
		return !PixelFormat.areEqual(left, right);
	}

	
		/**
		 * Two nulls are equal and one null is not; otherwise the names decide.
		 */
		public static boolean areEqual(PixelFormat left, PixelFormat right) {
		boolean result = false;
		if (TypeHelper.isSameReference(left,null) || TypeHelper.isSameReference(right,null)) 
		{
			if (TypeHelper.isSameReference(left,null) && TypeHelper.isSameReference(right,null)) 
			{
				result = true;
			}
		}
		else
		{
			result = StringHelper.equalsString(left.name, right.name);
		}
		return result;
	}

	
		/**
		 * Null and any object that is not a PixelFormat compare unequal.
		 */
		@Override
		public  boolean equals(Object other) {
		boolean result = false;
		if (NumberUtil.isInstanceOf(other, PixelFormat.class)) 
		{
			PixelFormat otherFormat = (PixelFormat) other;
			result = StringHelper.equalsString(otherFormat.name, this.name);
		}
		return result;
	}

    
	@Override
	public  int hashCode() {
		// Matches equals, since both depend on the name alone.
		return this.name.hashCode();
	}

	
	@Override
	public String toString() {
		return this.name;
	}

}
