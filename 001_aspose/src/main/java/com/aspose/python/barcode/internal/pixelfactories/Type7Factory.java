/*
 * Builds a new UndefinedTagValue for the tag id it receives; PixelFactoryRegistry binds this
 * factory to type key 7.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.UndefinedTagValue;

public class Type7Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new UndefinedTagValue(tagId);
    }
}
