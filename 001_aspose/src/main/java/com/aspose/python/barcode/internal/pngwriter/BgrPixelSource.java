/*
 * Feeds a 3-byte BGR image's raster to a scanline writer as RGB rows for PNG output. It only
 * writes: readPixels throws. readRawData turns the image's shared byte array into RGB order in
 * place, passes it to the writer, then restores the original order.
 */
package com.aspose.python.barcode.internal.pngwriter;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class BgrPixelSource implements FilterPipeline {

    private final BufferedImage image;

    private final RawDataSettings header;

    public BgrPixelSource(BufferedImage image, PngFormatOptions header) {
        this.image = image;
        // The settings are rebuilt from the caller's colour space with a fixed 24-bit RGB format,
        // which matches the byte order readRawData produces rather than the stored one.
        this.header = new RawDataSettings();
        this.header.setColorSpace(header.getColorSpace());
        this.header.setFormat(PixelFormat.getRgb24BppRgb());
    }

    public void readPixels(PixelContext pc, ScanlineFilter handler) {
        throw new NotImplementedException("Aspose PNG load pixels is not supported");
    }

    public boolean isSupported() {
        return true;
    }

    public RawDataSettings getOptions() {
        return header;
    }

    public void readRawData(PixelContext pc, RawDataSettings options, ScanlineWriter handler) {
        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

            // swap r1 with b1, r2 with b2 ....
            for (int i = 0; i < data.length; i +=3 ) {
                byte b = data[i];
                byte g = data[i + 1];
                data[i] = data[i + 2];
                data[i + 1] = g;
                data[i + 2] = b;
            }

        try {
            // export to PNG
            handler.writeRows(pc, data, new PixelSink(), new PixelSink());
        } finally {
            // undo color channel swap
            	for (int i = 0; i < data.length; i +=3 ) {
                byte b = data[i];
                byte g = data[i + 1];
                data[i] = data[i + 2];
                data[i + 1] = g;
                data[i + 2] = b;
            }
        }
    }
}
