/*
 * Registered by TagFactoryRegistry under TIFF field type 6 (SBYTE), each create call returns a new
 * SignedByteArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.SignedByteArrayValue;

public class SByteTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new SignedByteArrayValue(tagCode);
    }
}
