/*
 * Builds a new SRationalArrayTagValue for the tag id it receives; PixelFactoryRegistry binds this
 * factory to type key 10.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.SRationalArrayTagValue;

public class Type10Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new SRationalArrayTagValue(tagId);
    }
}
