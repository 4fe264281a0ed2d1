/*
 * Registered by TagFactoryRegistry under TIFF field type 12 (DOUBLE), each create call returns a
 * new DoubleTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.DoubleTagValue;

public class DoubleTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new DoubleTagValue(tagCode);
    }
}
