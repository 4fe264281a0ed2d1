/*
 * Keeps an image in memory as two independent inputs. fill stores an ARGB int array that accept
 * renders, and saveRawData stores bytes that process hands to a Renderer. accept builds a
 * PixelBuffer over the pixels, using the source image's width as stride once setSource has been
 * called. It then picks an int or a long pixel processor by the layouter's type and drives it over
 * the region through AreaProcessor. Each rendering method throws InvalidOperationException if its
 * input was never set.
 */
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
 * In-memory image whose pixels arrive through fill or saveRawData. The ARGB data feeds accept and
 * the raw bytes feed process.
 */
public class PixelImage extends PersistableImage implements CompositeHandler {
    /**
     * Held by reference from fill. With a source set, it is read as the whole image, row by row,
     * at the source's width.
     */
    private int[] argbPixels;
    private RasterImage2 source;
    private Buffer colorModel;
    private byte[] rawData = null;

    /**
     * A null colour model is allowed; PixelBuffer then skips colour mapping.
     */
    public PixelImage(Buffer colorModel) {
        setBuffer(colorModel);
    }

    @Override
    public final Buffer getBuffer() {
        return colorModel;
    }

    @Override
    public final void setBuffer(Buffer value) {
        colorModel = value;
    }

    @Override
    public final boolean isEnabled() {
        // Reports only whether raw bytes were saved, not whether ARGB pixels were filled.
        return rawData != null;
    }

    @Override
    public final RawDataSettings getResult() {
        throw new NotImplementedException();
    }

    public boolean isLoaded() {
        throw new NotImplementedException();
    }

    @Override
    public final void process(IntRect region, RawDataSettings options, Renderer renderer) {
        if (rawData == null) {
            // saveRawData must be called before process.
            throw new InvalidOperationException("Method saveRawData must be called before this method to initialize pixels");
        }
        // The colour model is passed along but is not applied on the raw path.
        PixelBuffer buffer = new PixelBuffer(rawData, getBuffer());
        buffer.renderRaw(region, options, renderer);
    }

    public final CompositeHandler setSource(RasterImage2 value) {
        source = value;
        return this;
    }

    @Override
    public final void accept(IntRect region, Layouter layouter) {
        if (argbPixels == null) {
            // fill must be called before accept.
            throw new InvalidOperationException("Method saveArgb32Pixels must be called before this method to initialize pixels");
        }
        // With no source the stride is 0, so every region is read from the start of the array.
        PixelBuffer buffer = new PixelBuffer(argbPixels, getBuffer(), source != null ? source.getWidth() : 0);
        WideLayouter wideLayouter = NumberUtil.asType(layouter, WideLayouter.class);
        Layouter handler;
        // A WideLayouter gets a LongPixelProcessor and any other layouter gets an
        // IntPixelProcessor; both receive source, which may still be null.
        if (wideLayouter == null) {
            handler = new IntPixelProcessor(source, layouter);
        } else {
            handler = new LongPixelProcessor(source, wideLayouter);
        }
        try {
            LayoutSource sourceBuffer = new LayoutSource(buffer.asSource(), handler);
            AreaProcessor.processWhole(region.copy(), sourceBuffer);
        } finally {
            // The handler is disposed even when processing throws.
            if (NumberUtil.isType(handler, CloseableIterator.class)) {
                ((CloseableIterator) handler).dispose();
            }
        }
    }

    @Override
    public final void fill(IntRect rect, int[] argbValues) {
        // The rect is not used; each call replaces the whole array.
        argbPixels = argbValues;
    }

    public void ensureLoaded() {
        throw new NotImplementedException();
    }

    /**
     * The pixels live in memory only, so there is nothing to flush.
     */
    @Override
    public boolean canFlush() {
        return false;
    }

    /**
     * Nothing is held open that a change would have to release first.
     */
    @Override
    public void beforeWrite() {
    }

    @Override
    protected void saveData(ByteStream outputStream) {
        throw new NotImplementedException();
    }
    /**
     * The bytes are kept by reference and must be set before process.
     */
    public void saveRawData(byte[] rawData){
        this.rawData = rawData;
    }
}
