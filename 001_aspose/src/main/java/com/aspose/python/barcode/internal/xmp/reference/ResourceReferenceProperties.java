/*
 * Defines the four keys that ResourceReference stores and reads values under. Each is built once
 * from the stRef prefix and a colon-led local name through StringHelper.concatAll.
 */
package com.aspose.python.barcode.internal.xmp.reference;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class ResourceReferenceProperties
{
	public static final String ALTERNATE_PATHS = StringHelper.concatAll(ResourceReferencePrefix.PREFIX,
		":alternatePaths");
	public static final String DOCUMENT_ID = StringHelper.concatAll(ResourceReferencePrefix.PREFIX, ":documentID");
	public static final String FILE_PATH = StringHelper.concatAll(ResourceReferencePrefix.PREFIX, ":filePath");
	public static final String FROM_PART = StringHelper.concatAll(ResourceReferencePrefix.PREFIX, ":fromPart");
}
