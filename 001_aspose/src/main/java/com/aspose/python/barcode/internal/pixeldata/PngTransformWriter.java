/*
 * Converts rows to another pixel format before passing them on: writeRows fills a new buffer
 * through the PixelConverter and forwards it, with copies of the rectangle and sink positions, to
 * the wrapped writer. PngDecoder puts it in front of the caller's writer when the requested format
 * differs from the native one.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.pixelconvert.PixelConverter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

class PngTransformWriter implements ScanlineWriter {
    private final PixelConverter converter;
    private final ScanlineWriter target;

    public PngTransformWriter(PixelConverter pixelConverter, ScanlineWriter scanlineWriter) {
        this.converter = pixelConverter;
        this.target = scanlineWriter;
    }

    @Override
    public void writeRows(PixelContext intRect, byte[] data, PixelSink start, PixelSink end) {
        // Sized for the whole rectangle at the destination's bytes per pixel; e.g. 24 bpp over a
        // 10 by 2 rectangle gives 3 * 10 * 2 = 60 bytes.
        byte[] converted = new byte[this.converter.destFormat.getBitsPerPixel() / 8 * intRect.getWidth() * intRect.getHeight()];
        this.converter.convert(intRect.copy(), data, 0, converted, 0);
        this.target.writeRows(intRect.copy(), converted, start.copy(), end.copy());
    }

    @Override
    public void writeRowsUnsupported(PixelContext intRect, byte[] data, PixelSink start, PixelSink end, PixelSettings pixelSettings) {
        throw new NotImplementedException();
    }
}
