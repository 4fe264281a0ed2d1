/*
 * Connects one decoder to the rendering pipeline as an Acceptor. A constructor stores the decoder
 * as a ScanState and classifies it once into sourceKind. process then uses that kind to pick one
 * of three rendering paths, and each path receives the output settings, the Renderer, the color
 * buffer and the options. accept is the RGB entry point: it wraps the Layouter and asks for packed
 * 24-bit RGB before calling process. The remaining members expose the decoder's state, frame and
 * enablement.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.codec3.PixelDecoder;
import com.aspose.python.barcode.internal.codec3.ScanDecoder;
import com.aspose.python.barcode.internal.codec3.ScanState;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CodecWriter implements Acceptor {
    private ScanState source;

    private ItemState options;

    private IntPoint offset = new IntPoint();

    /**
     * Color-managed settings that process hands unchanged to whichever renderer it builds; the
     * field stays null until setBuffer is called.
     */
    private ColorManagedSettings buffer;


    public CodecWriter(JpegDecoder decoder, ItemState options) {
        initialize(decoder, options);
    }

    public CodecWriter(ScanDecoder decoder, ItemState options) {
        initialize(decoder, options);
    }

    public CodecWriter(PixelDecoder decoder, ItemState options) {
        initialize(decoder, options);
    }

    public final IntPoint getOffset() {
        return offset.copy();
    }

    public final void setOffset(IntPoint value) {
        offset = value.copy();
    }

    public final ColorManagedSettings getBuffer() {
        return buffer;
    }

    public final void setBuffer(ColorManagedSettings value) {
        buffer = value;
    }

    @Override
    public final boolean isEnabled() {
        // Returns false only while the source's scan position equals 5; any other position keeps
        // this stage enabled.
        return source.getScanPos() != 5;
    }

    @Override
    public final RawDataSettings getResult() {
        return source.getFrame();
    }

    // 2 for a scan decoder, 3 for a pixel decoder, 0 for any other decoder.
    private int sourceKind;
    public final int getSourceKind() {
        return sourceKind;
    }

    public final DecoderState getState() {
        return source.getImageInfo();
    }

    @Override
    public void accept(IntRect region, Layouter layouter) {
        RgbPixelAdapter renderer = new RgbPixelAdapter(layouter);
        RawDataSettings settings = new RawDataSettings();
        settings.setSettings(ColorModel2.getRGB24Packed());
        // Packed RGB24 uses 3 bytes per pixel, so a region 100 pixels wide gives a line size of
        // 300 bytes.
        settings.setLineSize(region.getWidth() * 3);
        this.process(region.copy(), settings, renderer);
    }

    @Override
    public void process(IntRect region, RawDataSettings settings, Renderer renderer) {
        ColorManagedSettings iccSettings = this.getBuffer();

        // The branch follows the sourceKind fixed at construction, and the first two casts match
        // the type tests made in initialize.
        if(sourceKind == 2) {
            SymbolRenderer image = new SymbolRenderer((ScanDecoder) source, renderer, settings, iccSettings, this.options);
            AreaProcessor.processWhole(region.copy(), image);
        } else if(sourceKind == 3) {
            RegionRenderer image = new RegionRenderer((PixelDecoder) source, renderer, settings, iccSettings, this.options);
            AreaProcessor.processWhole(region.copy(), image);
        } else {
            // The scan and pixel paths hand the whole region to AreaProcessor.processWhole, while
            // this fallback path starts its decoder by calling reset with the region.
            TiledImageDecoder image = new TiledImageDecoder((JpegDecoder) source, renderer, settings, iccSettings, this.options);
            image.reset(region.copy());
        }
    }

    private void initialize(ScanState decoder, ItemState options) {
        source = decoder;
        this.options = options;
        // ScanDecoder is tested before PixelDecoder, so a decoder that is an instance of both gets
        // kind 2.
        if(NumberUtil.isInstance(decoder, ScanDecoder.class)) {
            sourceKind = 2;
        } else if(NumberUtil.isInstance(decoder, PixelDecoder.class)) {
            sourceKind = 3;
        } else {
            sourceKind = 0;
        }
    }

    public ScanState getSource() {
        return source;
    }

    public ItemState getOptions() {
        return options;
    }
}
