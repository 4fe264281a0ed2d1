package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/**
 * <para>Specifies the file format of the image.</para>
 */
@Attribute2
public final class ImageFormat2 extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
	
	/**
	 * Holds only constants and is never instantiated.
	 */
	private ImageFormat2()
	{
	}

	/**
	 * <para>Undefined image format.</para>
	 */
	public static final long Undefined = 0;
	/**
	 * <para>Custom image format.</para>
	 */
	public static final long Custom = 1;
	/**
	 * <para>The Microsoft BMP image format.</para>
	 */
	public static final long Bmp = 2;
	/**
	 * <para>GIF image format.</para>
	 */
	public static final long Gif = 4;
	/**
	 * <para>The JPEG image format.</para>
	 */
	public static final long Jpeg = 8;
	/**
	 * <para>The PNG image format.</para>
	 */
	public static final long Png = 16;
	/**
	 * <para>The TIFF image format.</para>
	 */
	public static final long Tiff = 32;
	/**
	 * <para>PSD(Adobe Photoshop) image format.</para>
	 */
	public static final long Psd = 64;
	/**
	 * <para>JPEG2000 image format.</para>
	 */
	public static final long Jpeg2000 = 512;
	/**
	 * <para>DjVu image format.</para>
	 */
	public static final long Djvu = 1024;
	/**
	 * <para>WebP image format.</para>
	 */
	public static final long Webp = 2048;
	/**
	 * <para>Enhanced metafile image format.</para>
	 */
	public static final long Emf = 4096;
	/**
	 * <para>DICOM image format.</para>
	 */
	public static final long Dicom = 8192;
	/**
	 * <para>SVG vector image format.</para>
	 */
	public static final long Svg = 16384;
	/**
	 * <para>WMF vector image format.</para>
	 */
	public static final long Wmf = 32768;
	/**
	 * <para>DNG image format.</para>
	 */
	public static final long Dng = 65536;
	/**
	 * <para>ODG vector image format.</para>
	 */
	public static final long Odg = 131072;
	/**
	 * <para>EPS vector format.</para>
	 */
	public static final long Eps = 262144;
	/**
	 * <para>CDR vector image format.</para>
	 */
	public static final long Cdr = 524288;
	/**
	 * <para>CMX vector image format.</para>
	 */
	public static final long Cmx = 1048576;
	/**
	 * <para>OTG vector image format.</para>
	 */
	public static final long Otg = 2097152;
	/**
	 * <para>Html5Canvas image format.</para>
	 */
	public static final long Html5Canvas = 4194304;
	/**
	 * <para>APNG image format.</para>
	 */
	public static final long Apng = 8388608;
	/**
	 * <para>TGA image format.</para>
	 */
	public static final long Tga = 16777216;
	/**
	 * <para>DXF vector image format.</para>
	 */
	public static final long Dxf = 33554432;
	/**
	 * Registers every format name once at class load so EnumBase can map names to long values.
	 */
	static
	{
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new ImageFormat2.ConstantRegistration());
	}

	/**
	 * Uses EnumBuilder with Long because the constants are long values. Every format except
	 * Undefined is a distinct power of two, and 128 and 256 are not assigned. Each added value
	 * must be a new bit and must be registered here, or name lookups miss it.
	 */
	private static final class ConstantRegistration extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
	{
		ConstantRegistration()
		{
			super(ImageFormat2.class, Long.class);
			// Names must match the public constants exactly, since each is registered with that
			// constant's value.
			addConstant("Undefined", Undefined);
			addConstant("Custom", Custom);
			addConstant("Bmp", Bmp);
			addConstant("Gif", Gif);
			addConstant("Jpeg", Jpeg);
			addConstant("Png", Png);
			addConstant("Tiff", Tiff);
			addConstant("Psd", Psd);
			addConstant("Jpeg2000", Jpeg2000);
			addConstant("Djvu", Djvu);
			addConstant("Webp", Webp);
			addConstant("Emf", Emf);
			addConstant("Dicom", Dicom);
			addConstant("Svg", Svg);
			addConstant("Wmf", Wmf);
			addConstant("Dng", Dng);
			addConstant("Odg", Odg);
			addConstant("Cdr", Cdr);
			addConstant("Cmx", Cmx);
			addConstant("Otg", Otg);
			addConstant("Html5Canvas", Html5Canvas);
			addConstant("Eps", Eps);
			addConstant("Apng", Apng);
			addConstant("Tga", Tga);
			addConstant("Dxf", Dxf);
		}

	}

}
