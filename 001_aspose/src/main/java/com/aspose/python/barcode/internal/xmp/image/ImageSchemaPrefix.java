/*
 * Holds the xmpGImg prefix and the JPEG format value that ImageSchema writes.
 */
package com.aspose.python.barcode.internal.xmp.image;

final class ImageSchemaPrefix
{
	public static final String PREFIX = "xmpGImg";
	public static final String FORMAT_JPEG = "JPEG";
}
