/*
 * Adapts a JpegDecoder to the FilterPipeline interface. The support check and the pixel format
 * come from the decoder. Encoding runs an ImageResampler over the decoder, the target writer, the
 * requested pixel settings and the attached JpegImage. encode is the filter-based entry point and
 * hands off to encodeRegion.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

public class JpegWriter2 implements com.aspose.python.barcode.internal.codecs.FilterPipeline
{
    private final com.aspose.python.barcode.internal.events.JpegDecoder decoder;

    private JpegImage image;

    public JpegWriter2(com.aspose.python.barcode.internal.events.JpegDecoder decoder)
    {
        this.decoder = decoder;
    }

    @Override
    public boolean isSupported()
    {
        return getSettings().getRestartInterval() != 5;
    }

    @Override
    public RawDataSettings getPixels()
    {
        return getSettings().getPixelFormat();
    }


    public com.aspose.python.barcode.internal.events.JpegDecoder getSettings()
    {
        return decoder;
    }

    public JpegImage getImage()
    {
        return image;
    }

    /**
     * The image is null until set here and is passed to every ImageResampler that encodeRegion
     * creates.
     */
    public void setImage(JpegImage value)
    {
        image = value;
    }


    @Override
    public void encode(PixelContext context, com.aspose.python.barcode.internal.codecs.ScanlineFilter filter)
    {
        // The filter is wrapped so it can serve as the ScanlineWriter that encodeRegion expects,
        // and pixels are requested in YCCK format.
        FilterAdapter sink = new FilterAdapter(filter);
        RawDataSettings pixels = new RawDataSettings();
        pixels.setFormat(ColorType.getYcck());
        encodeRegion(context.copy(), pixels, sink);

    }

    @Override
    public void encodeRegion(PixelContext context, RawDataSettings pixels, com.aspose.python.barcode.internal.codecs.ScanlineWriter writer)
    {
        ImageResampler reader = new ImageResampler(getSettings(), writer, pixels, getImage());
        reader.process(context.copy());
    }
}
