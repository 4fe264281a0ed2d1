package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the named input streams (XFA
 * packets) the layout engine reads, as Form's XFA export hands them over. It only keeps them.
 */
public class ImagingContext
{
    private final HashDictionary<String, MemoryStream> streams = new HashDictionary<String, MemoryStream>();

    public void add(String name, MemoryStream stream)
    {
        streams.set_Item(name, stream);
    }
}
