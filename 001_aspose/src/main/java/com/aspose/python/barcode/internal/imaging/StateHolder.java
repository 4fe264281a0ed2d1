package com.aspose.python.barcode.internal.imaging;

/**
 * The render state of a raster image: the image and the helper that reads its pixels from the
 * attached pixel source (none until a source is attached).
 */
public final class StateHolder {
    private final RasterImage2 source;
    private DefaultRenderHelper handler;

    public StateHolder(RasterImage2 source) {
        this.source = source;
    }

    public RasterImage2 getSource() {
        return source;
    }

    public DefaultRenderHelper getHandler() {
        return handler;
    }

    public void setHandler(DefaultRenderHelper handler) {
        this.handler = handler;
    }
}
