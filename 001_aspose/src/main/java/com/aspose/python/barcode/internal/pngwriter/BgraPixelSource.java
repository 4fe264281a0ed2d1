/*
 * Feeds a 4-byte ABGR image's raster to a scanline writer as RGBA rows for PNG output. Loading is
 * unsupported. readRawData reorders the image's own byte array in place, hands it to the writer,
 * and restores the original order afterwards.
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

class BgraPixelSource implements FilterPipeline {

    private final BufferedImage image;

    private final RawDataSettings header;

    public BgraPixelSource(BufferedImage image, PngFormatOptions header) {
        this.image = image;
        this.header = new RawDataSettings();
        this.header.setColorSpace(header.getColorSpace());
        // The declared 32-bit RGBA format describes the byte order readRawData produces, not the
        // image's stored order.
        this.header.setFormat(PixelFormat.getRgba32Bpp());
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

            // reverse the byte order of each pixel (ABGR to RGBA)
            for (int i = 0; i < data.length; i +=4 ) {
                // For example A,B,G,R = 255,10,20,30 becomes R,G,B,A = 30,20,10,255. The loop
                // steps four bytes at a time, so the buffer is treated as packed 4-byte pixels.
                byte b = data[i];
                byte g = data[i + 1];
                byte r = data[i + 2];
                data[i] = data[i + 3];
                data[i + 1] = r;
                data[i + 2] = g;
                data[i + 3] = b;
            }

        try {
            // export to PNG
            handler.writeRows(pc, data, new PixelSink(), new PixelSink());
        } finally {
            // undo color channel swap
            	for (int i = 0; i < data.length; i +=4 ) {
                byte b = data[i];
                byte g = data[i + 1];
                byte r = data[i + 2];
                data[i] = data[i + 3];
                data[i + 1] = r;
                data[i + 2] = g;
                data[i + 3] = b;
            }
        }
    }
}
