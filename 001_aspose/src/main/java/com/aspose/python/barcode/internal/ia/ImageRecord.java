/*
 * Bitmap-bearing record of type 94; it can be built from a cache entry, whose payload becomes the
 * bitmap and whose minor value becomes the count.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.bitmap2.CacheKey;

public final class ImageRecord extends AbstractRecord {
    public ImageRecord() {
    }

    public ImageRecord(CacheKey source, int key) {
        this.extent = source.getPayload();
        this.count = source.getMinor();
        this.key = key;
    }

    @Override
    public int getType() {
        return 94;
    }
}
