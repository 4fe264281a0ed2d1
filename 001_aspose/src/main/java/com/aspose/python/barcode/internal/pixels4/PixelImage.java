package com.aspose.python.barcode.internal.pixels4;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.IntPixelProcessor;
import com.aspose.python.barcode.internal.imaging.LayoutSource;
import com.aspose.python.barcode.internal.imaging.LongPixelProcessor;
import com.aspose.python.barcode.internal.imaging.PersistableImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.CompositeHandler;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * In-memory image whose pixels arrive through saveArgb32Pixels or saveRawData. The ARGB data feeds
 * accept and the raw bytes feed acceptRaw.
 */
public class PixelImage extends PersistableImage implements CompositeHandler {
    private int[] argbPixels;
    private RasterImage2 source;
    private Buffer colorModel;
    private byte[] rawData = null;

    public PixelImage(Buffer colorModel) {
        setColorModel(colorModel);
    }

    @Override
    public final Buffer getColorModel() {
        return colorModel;
    }

    @Override
    public final void setColorModel(Buffer value) {
        colorModel = value;
    }

    @Override
    public final boolean isRawDataAvailable() {
        // True only after saveRawData has stored a non-null array.
        return rawData != null;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isLoaded() {
        throw new NotImplementedException();
    }

    @Override
    public final void acceptRaw(IntRect region, RawDataSettings options, Renderer renderer) {
        if (rawData == null) {
            // saveRawData must be called before acceptRaw.
            throw new InvalidOperationException("Method saveRawData must be called before this method to initialize pixels");
        }
        PixelBuffer buffer = new PixelBuffer(rawData, getColorModel());
        buffer.renderRaw(region, options, renderer);
    }

    /**
     * Returns this so the call can be chained where a CompositeHandler is expected.
     */
    public final CompositeHandler setSource(RasterImage2 value) {
        source = value;
        return this;
    }

    @Override
    public final void accept(IntRect region, Layouter layouter) {
        if (argbPixels == null) {
            // saveArgb32Pixels must be called before accept.
            throw new InvalidOperationException("Method saveArgb32Pixels must be called before this method to initialize pixels");
        }
        // The buffer wraps argbPixels directly. With a colour model set, rendering replaces the
        // stored values in place.
        PixelBuffer buffer = new PixelBuffer(argbPixels, getColorModel());
        // Wide layouters are driven through the long-pixel processor and all others through the
        // int one.
        WideLayouter wideLayouter = NumberUtil.asType(layouter, WideLayouter.class);
        Layouter handler;
        if (wideLayouter == null) {
            handler = new IntPixelProcessor(source, layouter);
        } else {
            handler = new LongPixelProcessor(source, wideLayouter);
        }
        try {
            LayoutSource sourceBuffer = new LayoutSource(buffer.asSource(), handler);
            AreaProcessor.processWhole(region.copy(), sourceBuffer);
        } finally {
            // The handler is disposed even if processing throws, but only when it is closeable.
            if (NumberUtil.isType(handler, CloseableIterator.class)) {
                ((CloseableIterator) handler).dispose();
            }
        }
    }

    @Override
    public final void saveArgb32Pixels(IntRect rect, int[] argbValues) {
        // The array is kept by reference, so later writes by the caller change what accept
        // renders.
        argbPixels = argbValues;
    }

    @Override
    public void ensureLoaded() {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(ByteStream outputStream) {
        throw new NotImplementedException();
    }
    /**
     * The bytes are kept by reference and must be set before acceptRaw.
     */
    public void saveRawData(byte[] rawData){
        this.rawData = rawData;
    }
}
