/*
 * Registered by TagFactoryRegistry under TIFF field type 5 (RATIONAL), each create call returns a
 * new RationalTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.RationalTagValue;

public class RationalTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new RationalTagValue(tagCode);
    }
}
