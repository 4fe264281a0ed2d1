package com.aspose.python.barcode.internal.imaging2;

import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.pixels4.PixelImage;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;

/**
 * A JpegImage whose raster can be rebuilt from raw pixel bytes.
 */
public class EncodedBitmap extends JpegImage
{
    public EncodedBitmap(int w, int h)
    {
        super(w, h);
    }

    public EncodedBitmap(RenderSettings pageInfo, int xScale, int yScale)
    {
        super(pageInfo, xScale, yScale);
    }

    /**
     * Replaces the current raster with one built from data, laid out against this image's
     * palette.
     */
    public void encode(byte[] data)
    {
        final PixelImage pxImage = new PixelImage(getPalette());
        pxImage.saveRawData(data);
        assignSource(pxImage.setSource(this));
    }

}
