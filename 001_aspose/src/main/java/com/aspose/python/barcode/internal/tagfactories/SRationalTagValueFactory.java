/*
 * Registered by TagFactoryRegistry under TIFF field type 10 (SRATIONAL), each create call returns
 * a new RationalArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.RationalArrayValue;

public class SRationalTagValueFactory implements TagValueFactory {
	@Override
	public TiffDataType create(int tagCode) {
		return new RationalArrayValue(tagCode);
	}
}
