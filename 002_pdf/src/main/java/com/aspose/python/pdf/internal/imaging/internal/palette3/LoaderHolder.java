package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Holds the loader of one raster image. The image owns its data loader: when another one is set,
 * or the loader is cleared on release, the one it replaces is disposed (unless it is the image
 * itself, or the same loader again).
 */
public final class LoaderHolder {
    private final RasterImage owner;
    private ImageDataLoader loader;

    public LoaderHolder(RasterImage owner) {
        this.owner = owner;
    }

    /**
     * The current loader, or null before one is set and after it is cleared.
     */
    public ImageDataLoader getLoader() {
        return this.loader;
    }

    void setLoader(ArgbPartialLoader value) {
        ArgbPartialLoader old = this.loader == null ? null : this.loader.getDataLoader();
        this.loader = value == null ? null : new ImageDataLoader(value);
        if (old != null && old != value && old != this.owner && old instanceof Disposable) {
            ((Disposable) old).dispose();
        }
    }
}
