/*
 * Adapts a WebPFrame to the ArgbPartialLoader interface. Raw-data loading goes straight to the
 * frame's loadRawData, and partial ARGB loading fetches the area's pixels from the frame and hands
 * them to the processor. It always reports no raw data and returns no raw settings.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.webp.WebPFrame;

public class RawImageSource implements ArgbPartialLoader
{
    private final WebPFrame source;
    /**
     * Starts false and nothing in this class assigns it, so isRawDataAvailable returns false.
     */
    private boolean rawDataAvailable = false;

    public RawImageSource(WebPFrame source)
    {
        this.source = source;
    }

    @Override
    public boolean isRawDataAvailable()
    {
        return rawDataAvailable;
    }

    @Override
    public RawDataSettings getRawDataSettings()
    {
        return null;
    }

    @Override
    public void loadRawData(Rectangle2 area, RawDataSettings settings, RawPixelProcessor processor)
    {
        source.loadRawData(area, settings, processor);
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor processor)
    {
        // Passes the area's top-left as the start point and its (right, bottom) corner as the end
        // point.
        processor.process(area, source.loadArgb32Pixels(area), area.getLocation(), new Point2(area.getRight(), area.getBottom()));
    }
}
