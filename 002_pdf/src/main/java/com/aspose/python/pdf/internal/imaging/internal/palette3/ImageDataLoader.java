package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The loader a raster image reads through (see LoaderHolder): it keeps the image's data loader
 * (the decoder, cache or pixel source the pixels come from) and hands every read on to it.
 */
public class ImageDataLoader implements ArgbPartialLoader {
    private final ArgbPartialLoader dataLoader;

    public ImageDataLoader(ArgbPartialLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public ArgbPartialLoader getDataLoader() {
        return this.dataLoader;
    }

    @Override
    public boolean isRawDataAvailable() {
        return this.dataLoader.isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return this.dataLoader.getRawDataSettings();
    }

    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler) {
        this.dataLoader.loadRawData(region, settings, handler);
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler) {
        this.dataLoader.loadPartialArgb32Pixels(region, handler);
    }
}
