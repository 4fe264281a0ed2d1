/*
 * Builds a new RationalArrayTagValue for the tag id it receives; PixelFactoryRegistry binds this
 * factory to type key 5.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.RationalArrayTagValue;

public class Type5Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new RationalArrayTagValue(tagId);
    }
}
