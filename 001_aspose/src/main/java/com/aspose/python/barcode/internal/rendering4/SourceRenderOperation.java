package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;

/**
 * A draw state whose brush is taken from a cache entry.
 */
class SourceRenderOperation extends DrawState
{
    CacheEntry source;

    protected SourceRenderOperation(CacheEntry entry, GraphicsPath path)
    {
        // The brush comes from the entry; the entry itself is kept as source.
        super(entry.getBrush(), path);
        source = entry;
    }

}
