/*
 * Defines the qualified element names that FontSchema writes, one constant per font property, from
 * the child file list to the version string. Each is computed once at class initialization by
 * handing the stFnt prefix and a colon-led local name to StringHelper.concatAll, so all of them
 * share one prefix.
 */
package com.aspose.python.barcode.internal.xmp.font;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class FontSchemaProperties
{
	public static final String CHILD_FONT_FILES = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":childFontFiles");
	public static final String COMPOSITE = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":composite");
	public static final String FONT_FACE = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":fontFace");
	public static final String FONT_FAMILY = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":fontFamily");
	public static final String FONT_FILE_NAME = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":fontFileName");
	public static final String FONT_NAME = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":fontName");
	public static final String FONT_TYPE = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":fontType");
	public static final String VERSION_STRING = StringHelper.concatAll(FontSchemaPrefix.PREFIX, ":versionString");
}
