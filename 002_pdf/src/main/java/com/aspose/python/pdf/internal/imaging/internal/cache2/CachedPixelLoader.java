/*
 * Serves pixel loads and saves for one image area from a cache, copying the source pixels into the
 * cache lazily on first use. The source loader is held until the first save or load.
 * cacheSourcePixels then encodes the whole stored area from it into the cached view, disposes it
 * and clears the field, so later calls go to the cached view. setImage must be called before any
 * load, save or palette call, because these go through the view it sets. The volatile source field
 * and the lock let concurrent first calls copy the area only once.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawDataLoader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 *  Loads pixel data fetching them from cache, filling cache if need.
 */
public class CachedPixelLoader extends DisposableBase implements ImageDecoder {
    /**
     * Filled from desiredArea by the constructor and not changed afterwards; this is the region
     * copied into the cache.
     */
    private final Rectangle2 area = new Rectangle2();

    private final Object lock = new Object();

    private final CachedRasterImage cacheDataLoader;

    /**
     * Non-null only until the first caching; volatile so the unsynchronized checks in
     * cacheSourcePixels and getActiveLoader see a clear made by another thread.
     */
    private volatile ArgbPartialLoader sourcePixelLoader;

    /**
     * Cached view set by setImage; it receives the copied pixels and serves loads once caching is
     * done.
     */
    private ImageDecoder imageLoader;

    /**
     *  Initializes new instance of CachedPixelLoader class with specified image and source pixels loader.
     * 
     *  @param cacheDataLoader The image pixels loader.
     *  @param sourcePixelLoader Source pixels loader.
     *  @param desiredArea Desired area.
     */
    public CachedPixelLoader(CachedRasterImage cacheDataLoader, ArgbPartialLoader sourcePixelLoader, Rectangle2 desiredArea) {
        if (cacheDataLoader == null) {
            throw new ArgumentNullException("cacheDataLoader");
        }

        if (sourcePixelLoader == null) {
            throw new ArgumentNullException("sourcePixelLoader");
        }

        // A zero or negative width or height is rejected, since this area is what gets encoded
        // into the cache later.
        if (desiredArea.getWidth() <= 0 || desiredArea.getHeight() <= 0) {
            throw new ArgumentException("Desired area cannot be empty", "desiredArea");
        }

        this.cacheDataLoader = cacheDataLoader;
        this.sourcePixelLoader = sourcePixelLoader;
        desiredArea.CloneTo(this.area);
    }

    /**
     *  When overridden in derived class gets value indicating that RawDataLoader can provide raw data.
     * 
     *  @return Returns whether or not raw data available.
     */
    @Override
    public final boolean isRawDataAvailable() {
        // Before caching this answers for the source loader, afterwards for the cached view.
        return getActiveLoader().isRawDataAvailable();
    }

    /**
     *  When overridden in derived class provides raw data settings for this loader.
     * 
     *  @return Returns the settings of raw data.
     */
    @Override
    public final RawDataSettings getRawDataSettings() {
        return getActiveLoader().getRawDataSettings();
    }

    /**
     * Palette calls skip caching and go straight to the cached view, so setImage must have run
     * first.
     */
    @Override
    public final ColorPalette3 getPalette() {
        return this.imageLoader.getPalette();
    }

    @Override
    public final void setPalette(ColorPalette3 value) {
        this.imageLoader.setPalette(value);
    }

    /**
     * Source loader while it is still held, otherwise the cached view; the field is read once so a
     * concurrent clear cannot make the result null between the test and the return.
     */
    private RawDataLoader getActiveLoader() {
        ArgbPartialLoader loader = this.sourcePixelLoader;
        return loader != null ? loader : this.imageLoader;
    }

    public final void setImage(RasterImage value) {
        if (value == null) {
            throw new ArgumentNullException("image");
        }

        // Must precede any load, save or palette call; the view returned here is what
        // cacheSourcePixels writes into.
        this.imageLoader = this.cacheDataLoader.getView(value);
    }

    /**
     *  Saves the ARGB pixels.
     * 
     *  @param area The area to save.
     *  @param pixels The pixels to save.
     */
    @Override
    public final void saveArgb32Pixels(Rectangle2 area, int[] pixels) {
        // Caching first makes the cached pixels exist before this save changes part of them; a
        // later lazy copy of the whole area would otherwise overwrite the saved pixels.
        cacheSourcePixels();
        this.imageLoader.saveArgb32Pixels(area, pixels);
    }

    @Override
    public final void loadRawData(Rectangle2 areaToLoad, RawDataSettings rawDataSettings, RawPixelProcessor processor) {
        cacheSourcePixels();
        // cacheSourcePixels has cleared the source by this point, so this resolves to the cached
        // view.
        getActiveLoader().loadRawData(areaToLoad, rawDataSettings, processor);
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 areaInSourceCoordinates, ArgbPixelProcessor processor) {
        cacheSourcePixels();
        this.imageLoader.loadPartialArgb32Pixels(areaInSourceCoordinates, processor);
    }

    /**
     *  Releases managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // The source loader is still held here only if no load or save ran before disposal.
        Disposable disposableLoader = TypeChecks.tryCast(this.sourcePixelLoader, Disposable.class);
        if (disposableLoader != null) {
            disposableLoader.dispose();
        }

        disposableLoader = TypeChecks.tryCast(this.imageLoader, Disposable.class);
        if (disposableLoader != null) {
            disposableLoader.dispose();
        }

        super.releaseManagedResources();
    }

    private void cacheSourcePixels() {
        if (this.sourcePixelLoader != null) {
            // Double-checked: the second test inside the lock stops a thread that was waiting from
            // copying the area again after another thread finished.
            synchronized (this.lock) {
                if (this.sourcePixelLoader != null) {
                    ImageProcessor processor = new ImageProcessor(this.sourcePixelLoader, new SourceAdapter(this.imageLoader));
                    // Reads the stored area through the processor built from the source loader and
                    // the adapter around the cached view.
                    FrameEncoder.encode(this.area, processor);
                    if (this.sourcePixelLoader instanceof Disposable) {
                        ((Disposable)this.sourcePixelLoader).dispose();
                    }

                    // Cleared after disposal so later calls skip caching and getActiveLoader falls
                    // through to the cached view.
                    this.sourcePixelLoader = null;
                }
            }
        }
    }
}
