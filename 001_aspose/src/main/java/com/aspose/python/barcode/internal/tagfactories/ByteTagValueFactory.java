/*
 * Registered by TagFactoryRegistry under TIFF field type 1 (BYTE), each create call returns a new
 * ByteTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.ByteTagValue;

public class ByteTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new ByteTagValue(tagCode);
    }
}
