package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders the ARGB pixels of an image region into a pixel processor, by parts that fit the
 * image's memory settings (see FrameEncoder). Images are registered under an operation key
 * before they are rendered; the registry holds them weakly.
 */
public final class RenderCache {
    private static final RenderCache instance = new RenderCache();

    private final Map<Object, Integer> registered = Collections.synchronizedMap(new WeakHashMap<Object, Integer>());

    private RenderCache() {
    }

    public static RenderCache getInstance() {
        return instance;
    }

    public void register(Object image, int key) {
        registered.put(image, key);
    }

    public void put(Object image, int key) {
        register(image, key);
    }

    /**
     * The key the image was registered under, or null.
     */
    public Integer getKey(Object image) {
        return registered.get(image);
    }

    /**
     * Loads the pixels of the bounds from the image and hands them to the processor.
     */
    public void render(ArgbPartialLoader image, Rectangle2 bounds, ArgbPixelProcessor processor) {
        FrameEncoder.process(bounds, new ImageProcessor(image, processor), image);
    }

    public void process(ArgbPartialLoader image, Rectangle2 bounds, ArgbPixelProcessor processor) {
        render(image, bounds, processor);
    }
}
