/*
 * Defines the four qualified element names that ImageSchema writes, each built once from the
 * xmpGImg prefix and a colon-led local name through StringHelper.concatAll.
 */
package com.aspose.python.barcode.internal.xmp.image;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class ImageSchemaProperties
{
	public static final String FORMAT = StringHelper.concatAll(ImageSchemaPrefix.PREFIX, ":format");
	public static final String WIDTH = StringHelper.concatAll(ImageSchemaPrefix.PREFIX, ":width");
	public static final String HEIGHT = StringHelper.concatAll(ImageSchemaPrefix.PREFIX, ":height");
	public static final String IMAGE = StringHelper.concatAll(ImageSchemaPrefix.PREFIX, ":image");
}
