package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
* A combination of flags indicating the specific properties of an image format
*/
@TypeMarker
final public class ImageFormatFlags extends EnumBase
{
	/**
	* Format is undefined.
	*/
	public static final long UNDEFINED = 0x0000000000000000L;

	/**
	* Format is a custom imaging format.
	*/
	public static final long CUSTOM = 0x0000000000000001L;

	/**
	* Format is the Windows or OS/2 bitmap file format (BMP).
	*/
	public static final long BMP = 0x0000000000000002L;

	/**
	* Format is Graphics Interchange Format (GIF).
	*/
	public static final long GIF = 0x0000000000000004L;

	/**
	* Format is a Joint Photographic Experts Group (JPEG) file format.
	*/
	public static final long JPEG = 0x0000000000000008L;

	/**
	* Format is the Portable Network Graphics (PNG) file format.
	*/
	public static final long PNG = 0x0000000000000010L;

	/**
	* Format is the Tag Image File Format (TIFF).
	*/
	public static final long TIFF = 0x0000000000000020L;

	/**
	* Format is Adobe Photoshop file.
	*/
	public static final long PSD = 0x0000000000000040L;

	/**
	* Format is a JPEG 2000 format.
	*/
	public static final long JPEG2000 = 0x0000000000000200L;

	/**
	* Format is a Internet DJVU file format.
	*/
	public static final long DJVU = 0x0000000000000400L;

	/**
	* Format is a Google WEBP format.
	*/
	public static final long WEBP = 0x0000000000000800L;

	/**
	* Format is an Enhanced Metafile (EMF) file format.
	*/
	public static final long EMF = 0x0000000000001000L;

	/**
	* Format is a DICOM file  format.
	*/
	public static final long DICOM = 0x0000000000002000L;

	/**
	* Format is a SVG file  format.
	*/
	public static final long SVG = 0x0000000000004000L;

	/**
	* Format is a WMF file format.
	*/
	public static final long WMF = 0x0000000000008000L;

	/**
	* Format is a Digital Negative (DNG) format.
	*/
	public static final long DNG = 0x0000000000010000L;

	/**
	* Format is a ODG file format.
	*/
	public static final long ODG = 0x0000000000020000L;

	/**
	* Format is a CDR file format.
	*/
	public static final long CDR = 0x0000000000080000L;

	/**
	* Format is a EPS file format.
	*/
	public static final long EPS = 0x0000000000040000L;

	/**
	 * Every flag is a single bit, so formats combine with OR; BMP | PNG is 0x12. UNDEFINED is 0,
	 * the empty set, and tests as contained in any value. Bits 0x80 and 0x100 are unassigned. CDR
	 * (0x80000) sits above EPS (0x40000), so declaration order is not bit order. A new format
	 * needs an unused bit plus an addValue entry.
	 */
	static
	{
		register(new FlagsInfo(ImageFormatFlags.class, Long.class)
		{
			{
				// Registered as flags with Long storage to match the long constants.
				addValue("Undefined", Long.valueOf(UNDEFINED));
				addValue("Custom", Long.valueOf(CUSTOM));
				addValue("Bmp", Long.valueOf(BMP));
				addValue("Gif", Long.valueOf(GIF));
				addValue("Jpeg", Long.valueOf(JPEG));
				addValue("Png", Long.valueOf(PNG));
				addValue("Tiff", Long.valueOf(TIFF));
				addValue("Psd", Long.valueOf(PSD));
				addValue("Jpeg2000", Long.valueOf(JPEG2000));
				addValue("Djvu", Long.valueOf(DJVU));
				addValue("Webp", Long.valueOf(WEBP));
				addValue("Emf", Long.valueOf(EMF));
				addValue("Dicom", Long.valueOf(DICOM));
				addValue("Svg", Long.valueOf(SVG));
				addValue("Wmf", Long.valueOf(WMF));
				addValue("Dng", Long.valueOf(DNG));
				addValue("Odg", Long.valueOf(ODG));
				addValue("Cdr", Long.valueOf(CDR));
				addValue("Eps", Long.valueOf(EPS));
			}
		});
	}

	private ImageFormatFlags()
	{
	}
}
