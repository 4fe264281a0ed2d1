/*
 * Builds a new AsciiTagValue for the tag id it receives; PixelFactoryRegistry binds this factory
 * to type key 2.
 */
package com.aspose.python.barcode.internal.pixelfactories;

import com.aspose.python.barcode.internal.pixelregistry.PixelFactory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.AsciiTagValue;

public class Type2Factory implements PixelFactory
{
	@Override
	public final TiffEntry create(int tagId)
    {
        return new AsciiTagValue(tagId) ;
    }
}
