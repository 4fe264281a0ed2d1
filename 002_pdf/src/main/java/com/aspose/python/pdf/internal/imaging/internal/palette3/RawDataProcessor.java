/*
 * Validates one block of raw pixel bytes for a rectangle against the configured raw data settings,
 * lets a handler looked up for the source image and this instance's registry entry see the data,
 * then forwards the same call to the first processor down the chain that is not itself a
 * RawDataProcessor. The constructor registers the instance with ProcessorRegistry against the
 * source image, and process fetches that entry, so process is meant to be called between
 * construction and disposal. releaseManagedResources removes the registration again.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.processing.ProcessorRegistry;
import com.aspose.python.pdf.internal.imaging.internal.rawdata.RawDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.types.TypeUtils;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.Point;
import com.aspose.python.pdf.internal.graphics.RasterImage;

public class RawDataProcessor extends DisposableBase implements RawPixelProcessor {
    /**
     * Next stage of the chain; when it is another RawDataProcessor, process walks past it to that
     * processor's own next instead of calling it.
     */
    private final RawPixelProcessor next;
    private final RasterImage source;
    private final RawDataSettings rawDataSettings;

    public RawDataProcessor(RasterImage source, RawDataSettings rawDataSettings, RawPixelProcessor next) {
        // Only the settings are checked for null here; source and next are stored as given.
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        this.next = next;
        this.source = source;
        this.rawDataSettings = rawDataSettings;

        // Runs after the fields are assigned because registration passes source.
        this.register();
    }

    @Override
    public void process(Rectangle2 target, byte[] rawData, Point rawDataPoint, Point rawDataEndPoint) {
        if (rawData == null) {
            throw new ArgumentNullException("data");
        }

        // Only whole-rectangle requests are accepted: the data must start at the rectangle's
        // top-left and end at its right-bottom corner.
        if (Point.op_Inequality(rawDataPoint, target.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point.op_Inequality(rawDataEndPoint, new Point(target.getRight(), target.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // xOffset is the byte in which the rectangle's left edge falls, and minLineSize counts
        // bytes from there through the byte holding the last bit of the rightmost pixel. For 24
        // bits per pixel, left 2 and right 5: xOffset = 48/8 = 6 and minLineSize = 119/8 - 6 + 1 =
        // 9, three pixels of three bytes; for 1 bit per pixel, left 3 and right 10: xOffset = 0
        // and minLineSize = 9/8 + 1 = 2.
        final int xOffset = target.getLeft() * rawDataSettings.getPixelDataFormat().getBitsPerPixel() / 8;
        final int minLineSize = (target.getRight() * rawDataSettings.getPixelDataFormat().getBitsPerPixel() - 1) / 8 - xOffset + 1;

        if (rawDataSettings.getLineSize() < minLineSize) {
            throw new ArgumentOutOfRangeException("rawDataSettings", StringHelper
                    .concat(new String[]{"The line size for raw data settings is incorrect. Expected ", IntFormatter.format(minLineSize), " bytes at least."}));
        }

        // Every row needs a full line stride, except that a single-row rectangle needs only its
        // minimum line bytes; with line size 16, height 3 needs 48 bytes, while height 1 with
        // minLineSize 9 needs 9.
        int minBufferLength = rawDataSettings.getLineSize() * target.getHeight();
        if (target.getHeight() == 1) {
            minBufferLength = minLineSize;
        }

        if (rawData.length < minBufferLength) {
            throw new ArgumentOutOfRangeException("data", StringHelper
                    .concat(new String[]{"The raw data array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(minBufferLength), " raw data values."}));
        }

        // The handler key mixes the source's hash with the registry key's hash; a null result only
        // skips the handle call, and the handler, possibly null, is still passed to the registry
        // entry below.
        RawDataHandler metered = RawDataHandlerRegistry.getHandler(source, (source.hashCode() ^ RawDataHandlerRegistry.handlerKey.hashCode()));
        if (metered != null) {
            metered.handle(rawData, target.Clone(), rawDataSettings);
        }

        // Uses the entry registered for this instance in the constructor.
        ProcessorRegistry.getEntry(this).process(source, target, rawData, rawDataSettings, metered);
        // Skip chained raw data processors to reach the final consumer.
        RawPixelProcessor input = next;
        while (TypeUtils.isInstance(input, RawDataProcessor.class)) {
            input = ((RawDataProcessor) TypeUtils.castAs(input, RawDataProcessor.class)).next;
        }

        // The original coordinates and the same rawData array reference are forwarded unchanged.
        input.process(target, rawData, rawDataPoint, rawDataEndPoint);
    }

    @Override
    public void process(Rectangle2 target, byte[] rawData, Point rawDataPoint, Point rawDataEndPoint, ImageLoadOptions imageLoadOptions) {
        // The load options are ignored; this overload behaves exactly like the four-argument one.
        process(target, rawData, rawDataPoint, rawDataEndPoint);
    }

    @Override
    protected void releaseManagedResources() {
        // Removes this instance's registry entry before the base class releases its own resources.
        ProcessorRegistry.unregister(this);
        super.releaseManagedResources();
    }

    private void register() {
        ProcessorRegistry.register(this, source);
    }
}
