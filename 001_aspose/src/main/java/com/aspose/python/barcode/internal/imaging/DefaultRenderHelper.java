package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/**
 * Reads the pixels of a raster image from the pixel source attached to it: 32-bit pixels through
 * a Layouter, raw data in a requested format through a Renderer.
 */
public class DefaultRenderHelper {
    private final RasterImage2 image;
    private final Acceptor target;

    public DefaultRenderHelper(RasterImage2 image, Acceptor target) {
        this.image = image;
        this.target = target;
    }

    public RasterImage2 getImage() {
        return image;
    }

    public Acceptor getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return target.isEnabled();
    }

    /**
     * The raw data settings the source delivers its data in.
     */
    public RawDataSettings getOutput() {
        return target.getResult();
    }

    public void writeTo(IntRect bounds, Layouter callback) {
        target.accept(bounds, callback);
    }

    public void writeTo(IntRect bounds, RawDataSettings settings, Renderer callback) {
        target.process(bounds, settings, callback);
    }
}
