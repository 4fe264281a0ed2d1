/*
 * Holds the stFnt prefix shared by every font property name.
 */
package com.aspose.python.barcode.internal.xmp.font;

class FontSchemaPrefix
{
	public static final String PREFIX = "stFnt";
}
