/*
 * Builds a new ByteArrayTagValue for the tag id it receives; PixelFactoryRegistry binds this
 * factory to type key 1.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;

public class Type1Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new ByteArrayTagValue(tagId);
    }
}
