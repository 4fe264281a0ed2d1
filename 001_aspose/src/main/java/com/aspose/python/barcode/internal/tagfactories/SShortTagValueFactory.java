/*
 * Registered by TagFactoryRegistry under TIFF field type 8 (SSHORT), each create call returns a
 * new SignedShortArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.SignedShortArrayValue;

public class SShortTagValueFactory implements TagValueFactory {
	@Override
	public TiffDataType create(int tagCode) {
		return new SignedShortArrayValue(tagCode);
	}
}
