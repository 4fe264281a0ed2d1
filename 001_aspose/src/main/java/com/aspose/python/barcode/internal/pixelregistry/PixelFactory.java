package com.aspose.python.barcode.internal.pixelregistry;

import com.aspose.python.barcode.internal.tiff4.TiffEntry;

/**
 * Builds a tag entry of one fixed value type for a given tag id.
 */
public interface PixelFactory
{

    ///<summary>Creates an entry for the specified tag identifier.</summary>
    ///<param name="tagId">The tag identifier.</param>
    public abstract TiffEntry create(int tagId);
}
