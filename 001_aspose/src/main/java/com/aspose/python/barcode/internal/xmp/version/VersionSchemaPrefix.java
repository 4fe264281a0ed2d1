/*
 * Holds the stVer prefix shared by every version property name.
 */
package com.aspose.python.barcode.internal.xmp.version;

final class VersionSchemaPrefix
{
	public static final String PREFIX = "stVer";
}
