/*
 * Copies header bytes and tag entries into a target strip reader that accepts them. Values passed
 * in directly take precedence over those carried by the source reader.
 */
package com.aspose.python.barcode.internal.tiffio;

import com.aspose.python.barcode.internal.tiff4.StripReader;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiffargs.HeaderBytesArgs;
import com.aspose.python.barcode.internal.tiffargs.TagEntriesArgs;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TiffDataAssigner 
{
	public static void assign(StripReader tiffData, StripReader origData, byte[] origHeader, TiffEntry[] origTags)
    {
        HeaderBytesArgs tiffImgArgs = NumberUtil.tryCast(tiffData, HeaderBytesArgs.class);
        if (tiffImgArgs != null)
        {
            // If neither origHeader nor origData supplies header bytes, the target's header is set
            // to null rather than left as it was.
            tiffImgArgs.setData((origHeader != null) ? origHeader : NumberUtil.isOfType(origData, HeaderBytesArgs.class) ?
            		((HeaderBytesArgs)origData).getData() : null);
        }
        
        TagEntriesArgs jpegCodecArgs = NumberUtil.tryCast(tiffData, TagEntriesArgs.class);
        if (jpegCodecArgs != null)
        {
            // Same precedence as the header: origTags first, then origData's entries, otherwise
            // null.
            jpegCodecArgs.setEntries((origTags != null) ? origTags : NumberUtil.isOfType(origData, TagEntriesArgs.class) ?
            		((TagEntriesArgs)origData).getEntries() : null);
        }
    }
}
