/*
 * Registered by TagFactoryRegistry under TIFF field type 9 (SLONG), each create call returns a new
 * SignedIntArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.SignedIntArrayValue;

public class SLongTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new SignedIntArrayValue(tagCode);
    }
}
