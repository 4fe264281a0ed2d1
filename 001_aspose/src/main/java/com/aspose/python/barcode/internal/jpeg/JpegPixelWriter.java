/*
 * Converts ARGB pixel data into the byte layout of a JPEG color type and passes the result to a
 * downstream ScanlineWriter. create picks a subclass from the options' subsampling index, and each
 * subclass supplies convert. The base write methods either convert int ARGB data or forward byte
 * data unchanged to sink.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

public abstract class JpegPixelWriter implements com.aspose.python.barcode.internal.codecs.ScanlineFilter, com.aspose.python.barcode.internal.codecs.ScanlineWriter
{
    protected com.aspose.python.barcode.internal.codecs.ScanlineWriter sink;
    /**
     * Sets the size of the conversion buffer in write; this class never assigns it, so it must be
     * non-null before the int-array write runs.
     */
    protected ColorType colorType;


    public static JpegPixelWriter create(com.aspose.python.barcode.internal.codecs.ScanlineWriter sink, com.aspose.python.barcode.internal.tiff3.JpegOptions options)
    {
        JpegPixelWriter writer;
        switch (options.getSubsampling())
        {
            case 0:
                writer = new com.aspose.python.barcode.internal.colorconvert.GrayPixelWriter(sink);
                break;
            case 1:
                writer = new com.aspose.python.barcode.internal.colorconvert.RgbPixelWriter(sink);
                break;
            case 2:
                writer = new com.aspose.python.barcode.internal.colorconvert.PaletteWriter(sink);
                break;
            case 3:
                // CMYK conversion needs both an RGB profile (the luma table) and a CMYK profile
                // (the chroma table). A missing profile is filled with the default and stored into
                // options. A profile that already exists has its stream rewound to position 0, so
                // conversion reads it from the start, for example after writeJpegStream has
                // already written the CMYK profile.
                if (options.getLumaTable() == null)
                {
                    options.setLumaTable(IccProfileHelper.getDefaultRGBProfile());
                }
                else
                {
                    options.getLumaTable().getStream().seek(0L, 0);
                }

                if (options.getChromaTable() == null)
                {
                    options.setChromaTable(IccProfileHelper.getDefaultCmykProfile());
                }
                else
                {
                    options.getChromaTable().getStream().seek(0L, 0);
                }

                writer = new com.aspose.python.barcode.internal.colorconvert.CmykPixelWriter(sink, options.getLumaTable().getStream(), options.getChromaTable().getStream());
                break;
            case 4:
                writer = new com.aspose.python.barcode.internal.colorconvert.YcckPixelWriter(sink);
                break;
            default:
                // Any index outside 0 to 4 throws, matching JpegImage.colorTypeFromIndex.
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
        }
        return writer;
    }

    protected abstract void convert(int[] argbBuffer, byte[] colorBuffer);

    @Override
    public void write(PixelContext context, int[] argbBuffer, IntPoint offset, IntPoint size)
    {
        // Allocates one byte buffer per call, sized as width times height times bytes per pixel
        // from the context; for example, an 8 by 8 block in a 3-byte format needs 192 bytes.
        byte[] buffer = new byte[context.getWidth() * context.getHeight() * colorType.getBytesPerPixel()];
        convert(argbBuffer, buffer);
        sink.write(context.copy(), buffer, offset.copy(), size.copy());
    }

    @Override
    public void write(PixelContext context, byte[] argbBuffer, IntPoint offset, IntPoint size)
    {
        // Byte data is forwarded without calling convert.
        sink.write(context.copy(), argbBuffer, offset.copy(), size.copy());
    }

    @Override
    public void write(PixelContext context, byte[] buffer, IntPoint offset, IntPoint size, PixelSettings settings)
    {
        // Writes that carry PixelSettings are not supported and always throw.
        throw new NotImplementedException();
    }
}
