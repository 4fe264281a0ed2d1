/*
 * Registered by TagFactoryRegistry under TIFF field type 11 (FLOAT), each create call returns a
 * new FloatTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.FloatTagValue;

public class FloatTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new FloatTagValue(tagCode);
    }
}
