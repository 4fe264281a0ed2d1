package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2;

/**
 A de-interlacing reader.
 */
public class DeinterlacedImageWriter implements ScanlineWriter {
    private final PngInfo info;
    private final ScanlineWriter next;
    private int bytesWritten;
    private PixelContext window;
    private byte[] pixels;

    /**
     Initializes a new instance of the DeinterlacedImageWriter class.
     @param info The info block.
     @param next The next scanline writer.
     */
    public DeinterlacedImageWriter(PngInfo info, ScanlineWriter next) {
        window = new PixelContext();
        this.info = info;
        this.next = next;

        window = new PixelContext(
                new PixelSink(),
                new Point2(
                        NumberUtil.castToInt32(Long.valueOf(info.getWidth()), 10),
                        NumberUtil.castToInt32(Long.valueOf(info.getHeight()), 10)));
    }

    /**
     Reads pixels from the source and decodes the values into the destination canvas.

     @param context The pixel data processing context.
     @param scanLine The scanline to decode.
     @param streamPosition The position inside the source stream.
     @param streamEndOfLine Stream position after line reading.
     */
    @Override
    public void writeRows(PixelContext context, byte[] scanLine, PixelSink streamPosition, PixelSink streamEndOfLine) {
        if (context.getWidth() == window.getWidth() && context.getHeight() == window.getHeight()) {
            next.writeRows(context.copy(), scanLine, streamPosition.copy(), streamEndOfLine.copy());
            return;
        }

        if (pixels == null) {
            try {
                pixels = new byte[window.getHeight() * info.getBytesPerPixel() * window.getWidth()];
            } catch (OutOfMemoryError e) {
                throw new ConversionException("Not enough memory to process image.", e);
            }
        }

        for (int row = 0; row < context.getHeight(); ++row) {
            System.arraycopy(
                    scanLine,
                    row * info.computeScaledSize(context.getWidth()),
                    pixels,
                    (context.getY() + row) * info.computeScaledSize(window.getWidth()) + info.computeScaledSize(context.getX()),
                    info.computeScaledSize(context.getWidth()));
        }

        bytesWritten += scanLine.length;

        // Pass the image on once every byte has been collected.
        if (bytesWritten == pixels.length) {
            next.writeRows(
                    window.copy(),
                    pixels,
                    new PixelSink(),
                    new PixelSink(
                            NumberUtil.castToInt32(Long.valueOf(info.getWidth()), 10),
                            NumberUtil.castToInt32(Long.valueOf(info.getHeight()), 10)));
        }
    }

    /**
     Reads pixels from the source and decodes the values into the destination rectangle, depending on the settings values.

     @param context The pixel data processing context.
     @param scanLine The scanline to decode.
     @param streamPosition The position inside the source stream.
     @param streamEndOfLine Stream position after line reading.
     @param encoderSettings The encoder settings.
     */
    @Override
    public void writeRowsUnsupported(PixelContext context, byte[] scanLine, PixelSink streamPosition, PixelSink streamEndOfLine, PixelSettings encoderSettings) {
        throw new NotImplementedException();
    }
}
