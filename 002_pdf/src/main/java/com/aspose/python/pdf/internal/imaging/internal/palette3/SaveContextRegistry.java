package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.PixelSaveContext;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The pixel write in progress of each raster image that writes through its converter: made by
 * createContext under a key (the image hash XOR the hash of KEY), kept until the next write or
 * release(image). Images are held weakly.
 */
public final class SaveContextRegistry {
    public static final Object KEY = new Object();

    private static final Map<RasterImage, PixelSaveContext> contexts =
            Collections.synchronizedMap(new WeakHashMap<RasterImage, PixelSaveContext>());

    private SaveContextRegistry() {
    }

    public static PixelSaveContext createContext(RasterImage image, Rectangle2 bounds, int[] pixels, int key) {
        PixelSaveContext context = new PixelSaveContext(image, bounds, pixels, key);
        contexts.put(image, context);
        return context;
    }

    public static void release(RasterImage image) {
        contexts.remove(image);
    }
}
