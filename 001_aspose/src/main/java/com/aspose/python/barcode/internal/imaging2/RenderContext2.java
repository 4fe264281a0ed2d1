package com.aspose.python.barcode.internal.imaging2;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.codec3.PixelDecoder;
import com.aspose.python.barcode.internal.codec3.ScanDecoder;
import com.aspose.python.barcode.internal.codec3.ScanState;
import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.jpeg3.RegionRenderer;
import com.aspose.python.barcode.internal.jpeg3.SymbolRenderer;
import com.aspose.python.barcode.internal.jpeg3.TiledImageDecoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.image.BufferedImage;

/**
 * The Class RenderContext2.
 */
public class RenderContext2 implements Acceptor
{
    /**
     * The color space.
     */
    private ColorModel2 colorSpace;

    /**
     * The color management.
     */
    private ColorManagedSettings canvas;

    /**
     * The settings.
     */
    private IntPoint settings;

    /**
     * The options.
     */
    private ItemState options;

    /**
     * The image.
     */
    private BufferedImage image;

    /**
     * The info.
     */
    private JpegImage dimensions;

    /**
     * The source.
     */
    private ScanState source;

    /**
     * The type.
     */
    private int type;

    /**
     * Instantiates a new render context.
     *
     * @param source  the source
     * @param options the options
     */
    public RenderContext2(ScanState source, ItemState options)
    {
        // Initialised before configure so getSettings never returns a copy of null.
        settings = new IntPoint();
        this.configure(source, options);
    }

    /**
     * Sets the image.
     *
     * @param colorSpace the color space
     * @param info       the info
     * @param image      the image
     */
    public void setImage(ColorModel2 colorSpace, JpegImage info, BufferedImage image)
    {
        // Must be called before accept, which reads the channel count from colorSpace.
        this.colorSpace = colorSpace;
        this.dimensions = info;
        this.image = image;
    }

    /**
     * Instantiates a new render context.
     *
     * @param source  the source
     * @param options the options
     */
    public RenderContext2(ScanDecoder source, ItemState options)
    {
        settings = new IntPoint();
        this.configure(source, options);
    }

    /**
     * Instantiates a new render context.
     *
     * @param source  the source
     * @param options the options
     */
    public RenderContext2(PixelDecoder source, ItemState options)
    {
        settings = new IntPoint();
        this.configure(source, options);
    }

    /**
     * Gets the settings.
     *
     * @return a copy of the settings
     */
    public final IntPoint getSettings()
    {
        return settings.copy();
    }

    /**
     * Sets the settings.
     *
     * @param value the settings
     */
    public final void setSettings(IntPoint value)
    {
        settings = value.copy();
    }

    /**
     * Gets the color management.
     *
     * @return the color management
     */
    public final ColorManagedSettings getCanvas()
    {
        return canvas;
    }

    /**
     * Sets the color management.
     *
     * @param value the color management
     */
    public final void setCanvas(ColorManagedSettings value)
    {
        canvas = value;
    }

    /**
     * Checks if is enabled.
     *
     * @return true, if is enabled
     */
    @Override
    public final boolean isEnabled()
    {
        return this.source.getScanPos() != 5;
    }

    /**
     * Gets the result.
     *
     * @return the result
     */
    @Override
    public final RawDataSettings getResult()
    {
        return this.source.getFrame();
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public final int getType()
    {
        return type;
    }

    public final DecoderState getInfo()
    {
        return this.source.getImageInfo();
    }

    /**
     * Renders the given area into the sink.
     *
     * @param bounds the bounds
     * @param sink   the sink
     * @see Acceptor#accept(IntRect, Layouter)
     */
    @Override
    public void accept(IntRect bounds, Layouter sink)
    {
        RenderAdapter target = new RenderAdapter(sink, colorSpace.getChannelCount());
        RawDataSettings sourceBuffer = new RawDataSettings();
        sourceBuffer.setSettings(colorSpace);
        // One byte per channel per pixel. A width of 100 with 3 channels gives 300 bytes per line.
        sourceBuffer.setLineSize(bounds.getWidth() * colorSpace.getChannelCount());
        this.process(bounds.copy(), sourceBuffer, target);
    }

    /**
     * Renders with parameters.
     *
     * @param bounds the bounds
     * @param buffer the buffer
     * @param sink   the sink
     * @see Acceptor#process(IntRect, RawDataSettings, Renderer)
     */
    @Override
    public void process(IntRect bounds, RawDataSettings buffer, Renderer sink)
    {
        // The casts below rely on configure: type 2 is a ScanDecoder and type 3 a PixelDecoder.
        // Every other source is cast to JpegDecoder, so a ScanState that is none of the three
        // fails here rather than at construction.
        ColorManagedSettings einfo = getCanvas();

        // select rendering strategy: 2 - sequential, 3 - indexed, otherwise tiled
        if (this.getType() == 2)
        {
            SymbolRenderer local = new SymbolRenderer((ScanDecoder)this.source, sink, buffer, einfo, options);
            AreaProcessor.processWhole(bounds.copy(), local);
        }
        else if (this.getType() == 3)
        {
            RegionRenderer scan = new RegionRenderer((PixelDecoder)this.source, sink, buffer, einfo, options);
            AreaProcessor.processWhole(bounds.copy(), scan);
        }
        else
        {
            // Only the tiled path renders the bounds directly; the other two go through
            // AreaProcessor.processWhole.
            TiledImageDecoder iter = new TiledImageDecoder((JpegDecoder)this.source, sink, buffer, einfo, options);
            iter.reset(bounds.copy());
        }
    }

    /**
     * Configures this object.
     *
     * @param state   the state
     * @param options the options
     */
    private void configure(ScanState state, ItemState options)
    {
        this.source = state;
        this.options = options;

        // Checked in this order, so a state that is both a ScanDecoder and a PixelDecoder is
        // handled as type 2.
        if (NumberUtil.isInstance(state, ScanDecoder.class))
        {
            type = 2;
        }
        else if (NumberUtil.isInstance(state, PixelDecoder.class))
        {
            type = 3;
        }
        else
        {
            // Covers JpegDecoder and any other ScanState; process always treats this type as a
            // JpegDecoder.
            type = 0;
        }
    }
}
