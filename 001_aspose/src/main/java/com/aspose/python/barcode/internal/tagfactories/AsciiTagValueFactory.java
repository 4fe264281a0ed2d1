/*
 * Registered by TagFactoryRegistry under TIFF field type 2 (ASCII), each create call returns a new
 * AsciiTagValue carrying the given tag code.
 */
package com.aspose.python.barcode.internal.tagfactories;

import com.aspose.python.barcode.internal.tagfactory.TagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue;

public class AsciiTagValueFactory implements TagValueFactory {
    @Override
    public TiffDataType create(int tagCode) {
        return new AsciiTagValue(tagCode);
    }
}
