package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Which images a pixel cache serves itself (cache2.CachedRasterImage.getView): an image it can load
 * for, through the image's ProfileChain. Without one (no image yet) a handle shares the cache.
 */
public final class CacheabilityPolicy {
    private CacheabilityPolicy() {
    }

    public static boolean isCacheable(RasterImage destination) {
        return destination != null;
    }
}
