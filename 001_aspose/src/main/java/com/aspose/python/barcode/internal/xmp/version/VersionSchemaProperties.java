/*
 * Defines the five element names that VersionSchema writes, from comments to version. Each is
 * computed once from the stVer prefix and a colon-led local name through StringHelper.concatAll.
 */
package com.aspose.python.barcode.internal.xmp.version;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class VersionSchemaProperties
{
	public static final String COMMENTS = StringHelper.concatAll(VersionSchemaPrefix.PREFIX, ":comments");
	public static final String EVENT = StringHelper.concatAll(VersionSchemaPrefix.PREFIX, ":event");
	public static final String MODIFIER = StringHelper.concatAll(VersionSchemaPrefix.PREFIX, ":modifier");
	public static final String MODIFY_DATE = StringHelper.concatAll(VersionSchemaPrefix.PREFIX, ":modifyDate");
	public static final String VERSION = StringHelper.concatAll(VersionSchemaPrefix.PREFIX, ":version");
}
