/*
 * Adapts an Argb32RasterCache to the ImageDecoder interface: palette calls map to the cache's
 * color model. Each partial read or pixel write builds a fresh PixelCacheLoader with cacheEnabled
 * true, so read failures are thrown at once rather than returned. Reads are wrapped in an
 * ImageProcessor and run through FrameEncoder.loadPartialPixels together with the progress
 * provider, if it is still reachable. Disposing releases the cache.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.ref.WeakReference;

public final class PixelCacheHandle implements ImageDecoder, Disposable {
    private Argb32RasterCache source;
    /**
     * Weak, so the handle does not keep the provider alive; get may then yield null, and that
     * value is passed on as is.
     */
    private final WeakReference<ProgressHandlerProvider> imageRef;

    PixelCacheHandle(Argb32RasterCache source, ProgressHandlerProvider progressHandlerProvider) {
        this.source = source;
        this.imageRef = new WeakReference<>(progressHandlerProvider);
    }

    @Override
    public ColorPalette3 getPalette() {
        return this.source.getColorModel();
    }

    @Override
    public void setPalette(ColorPalette3 palette) {
        this.source.setColorModel(palette);
    }

    @Override
    public boolean isRawDataAvailable() {
        // Raw data is never offered, so callers use the ARGB32 path.
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadRawData(Rectangle2 rectangle, RawDataSettings rawDataSettings, RawPixelProcessor rawPixelProcessor) {
        throw new NotImplementedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor processor) {
        FrameEncoder.loadPartialPixels(rectangle, new ImageProcessor(new PixelCacheLoader(true, this.source).createLoader(), processor), this.imageRef.get());
    }

    @Override
    public void saveArgb32Pixels(Rectangle2 rectangle, int[] pixels) {
        new PixelCacheLoader(true, this.source).writePixels(rectangle, pixels);
    }

    /**
     * Disposes the cache and drops the reference; afterwards palette and pixel calls have no
     * source to work on.
     */
    protected void releaseSource() {
        this.source.dispose();
        this.source = null;
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose do nothing.
        if (this.source != null) {
            releaseSource();
        }
    }
}
