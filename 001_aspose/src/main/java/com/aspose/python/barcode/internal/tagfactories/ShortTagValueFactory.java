/*
 * Registered by TagFactoryRegistry under TIFF field type 3 (SHORT), each create call returns a new
 * UnsignedShortArrayValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;

public class ShortTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new UnsignedShortArrayValue(tagCode);
    }
}
