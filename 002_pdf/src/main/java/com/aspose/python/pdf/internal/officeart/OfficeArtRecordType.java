package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Contains possible types of OfficeArt records.
*/
public final class OfficeArtRecordType  extends EnumBase
{
	/**
	 * Registers a name for each record type value with EnumBase. The values must stay equal to the
	 * constants below.
	 */
	static
	{
		EnumBase.register(new EnumBase.ValueNameMapper(OfficeArtRecordType.class, Integer.class) {{
				addValue("OfficeArtBlipEmf", 61466L);
				addValue("OfficeArtBlipWmf", 61467L);
				addValue("OfficeArtBlipPict", 61468L);
				addValue("OfficeArtBlipJpeg", 61469L);
				addValue("OfficeArtBlipPng", 61470L);
				addValue("OfficeArtBlipDib", 61471L);
				addValue("OfficeArtBlipTiff", 61481L);
				addValue("OfficeArtBlipJpeg1", 61482L);
			}});
	}

	/**
	 The OfficeArtBlip record specifies an Enhanced Metafile (EMF).
	*/
	public static final int blipEmf = 61466;

	/**
	 The OfficeArtBlip record specifies a Windows Metafile (WMF).
	*/
	public static final int blipWmf = 61467;

	/**
	 The OfficeArtBlip record specifies a Macintosh PICT (PICT).
	*/
	public static final int blipPict = 61468;

	/**
	 The OfficeArtBlip record specifies a JPEG picture.
	*/
	public static final int blipJpeg = 61469;

	/**
	 The OfficeArtBlip record specifies a PNG picture.
	*/
	public static final int blipPng = 61470;

	/**
	 The OfficeArtBlip record specifies a Windows Device-Independent Bitmap (DIB).
	*/
	public static final int blipDib = 61471;

	/**
	 The OfficeArtBlip record specifies a TIFF image.
	*/
	public static final int blipTiff = 61481;

	/**
	 The OfficeArtBlip record specifies a JPEG picture.
	*/
	public static final int blipJpeg1 = 61482;

	/**
	 * Constants only; the class cannot be instantiated.
	 */
	private OfficeArtRecordType()
	{
	}
}
