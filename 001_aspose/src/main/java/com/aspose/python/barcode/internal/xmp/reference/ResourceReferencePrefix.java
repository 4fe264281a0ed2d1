/*
 * Holds the stRef prefix shared by all resource reference property names.
 */
package com.aspose.python.barcode.internal.xmp.reference;

final class ResourceReferencePrefix
{
	public static final String PREFIX = "stRef";
}
