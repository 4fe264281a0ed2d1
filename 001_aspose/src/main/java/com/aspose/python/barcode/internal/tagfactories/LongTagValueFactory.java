/*
 * Registered by TagFactoryRegistry under TIFF field type 4 (LONG), each create call returns a new
 * LongTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;

public class LongTagValueFactory implements TagValueFactory {
	@Override
	public TiffDataType create(int tagCode) {
		return new LongTagValue(tagCode);
	}
}
