/*
 * Builds a new IfdArrayTagValue for the tag id it receives; PixelFactoryRegistry binds this
 * factory to type key 13.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.IfdArrayTagValue;

public class Type13Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new IfdArrayTagValue(tagId) ;
    }
}
