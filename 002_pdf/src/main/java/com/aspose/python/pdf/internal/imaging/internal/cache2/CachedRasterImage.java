/*
 * Serves pixels for a RasterImage from an Argb32RasterCache that the constructor creates and
 * places in memory or a temporary stream. getView has two outcomes. For a cacheable destination,
 * it binds this object to that destination through a weak reference. Otherwise it hands out a
 * PixelCacheHandle over the same cache and marks this object as derived. Partial ARGB loads feed
 * the cache loader through a ProfileChain, or an Argb64ProfileChain for 64-bit processors, into
 * the caller's processor via FrameEncoder; saves write straight into the cache. No raw data is
 * offered.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Argb64ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CacheabilityPolicy;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RawPixelSource;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.ref.WeakReference;

public final class CachedRasterImage extends DisposableBase implements ImageDecoder, RawPixelSource {

    private final Argb32RasterCache cache;
    /**
     * Set only by getView for a cacheable destination. loadPartialArgb32Pixels dereferences it, so
     * that view must be taken before any load.
     */
    private WeakReference<RasterImage> sourceRef;
    /**
     * True once a PixelCacheHandle shares the cache; from then on, this object does not dispose
     * the cache.
     */
    private boolean derived = false;

    public CachedRasterImage(int width, int height, ColorPalette3 colorPalette, MemoryScope memoryScope) {
        this.cache = new Argb32RasterCache(width, height, memoryScope);
        this.cache.setColorModel(colorPalette);
        // Decides before any use whether the pixels go into scope memory or into a temporary
        // stream.
        this.cache.ensureCached();
    }

    @Override
    public ColorPalette3 getPalette() {
        return cache.getColorModel();
    }

    @Override
    public void setPalette(ColorPalette3 value) {
        cache.setColorModel(value);
    }

    @Override
    public boolean isRawDataAvailable() {
        // Reports that no raw data is available; the two raw-data members below throw
        // NotImplementedException.
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadRawData(Rectangle2 rectangle, RawDataSettings destinationSettings, RawPixelProcessor pixelProcessor) {
        throw new NotImplementedException();
    }

    @Override
    public ImageDecoder getView(RasterImage destination) {
        // A cacheable destination reuses this object. Any other destination gets its own handle
        // over the same cache.
        if (CacheabilityPolicy.isCacheable(destination)) {
            this.sourceRef = new WeakReference<RasterImage>(destination);
            return this;
        } else {
            this.derived = true;
            return new PixelCacheHandle(cache, destination);
        }
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor pixelProcessor) {
        PixelCacheLoader loader = new PixelCacheLoader(false, cache);
        ArgbPixelProcessor dest;
        // A processor that also implements Argb64PixelProcessor gets the 64-bit chain, and any
        // other processor gets the ARGB32 chain. Both chains are built around the weakly held
        // source image.
        Argb64PixelProcessor argb64Processor = TypeChecks.as(pixelProcessor, Argb64PixelProcessor.class);
        if (argb64Processor == null) {
            dest = new ProfileChain(this.sourceRef.get(), pixelProcessor);
        } else {
            dest = new Argb64ProfileChain(this.sourceRef.get(), argb64Processor);
        }
        try {
            // FrameEncoder drives the rectangle through an ImageProcessor that reads from the
            // cache loader and writes into the chain. The chain is disposed even if encoding
            // throws.
            FrameEncoder.encode(rectangle, new ImageProcessor(loader.createLoader(), dest), this.sourceRef.get());
        } finally {
            ((Disposable) dest).dispose();
        }
    }

    @Override
    public void saveArgb32Pixels(Rectangle2 rectangle, int[] pixels) {
        // Each save uses a new loader but writes into the shared cache, so loads through this
        // object or a handle see the new pixels.
        PixelCacheLoader loader = new PixelCacheLoader(false, cache);
        loader.writePixels(rectangle, pixels);
    }

    @Override
    protected void releaseManagedResources() {
        // Only an object that never handed out a PixelCacheHandle disposes the cache.
        if (!derived) {
            cache.dispose();
        }
        super.releaseManagedResources();
    }
}
