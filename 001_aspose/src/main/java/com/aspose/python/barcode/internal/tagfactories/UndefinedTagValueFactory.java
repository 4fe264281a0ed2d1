/*
 * Registered by TagFactoryRegistry under TIFF field type 7 (UNDEFINED), each create call returns a
 * new ByteArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.ByteArrayValue;

public class UndefinedTagValueFactory implements TagValueFactory {
	@Override
	public TiffDataType create(int tagCode) {
		return new ByteArrayValue(tagCode);
	}
}
