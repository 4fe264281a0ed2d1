package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Pixel loader that reads ARGB pixels from a raster image.
 */
public class WebpBitmapSource implements ArgbPartialLoader {

    private final RasterImage image;

    /**
     * Initializes a new instance of the {@link WebpBitmapSource} class.
     *
     * @param rasterImage input image source.
     */
    public WebpBitmapSource(RasterImage rasterImage) {
        this.image = rasterImage;
    }


    /**
     * Gets a value indicating whether [raw data available].
     *
     * @return true if raw data is available.
     */
    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }

    /**
     * Gets the raw data settings.
     *
     * @return settings.
     */
    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotSupportedException();
    }

    /**
     * Loads ARGB pixels of the given area and passes them to the handler.
     *
     * @param area        Source rectangle to be loaded
     * @param dataHandler Pixels loading worker
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor dataHandler) {
        Point2 loadFrom = new Point2(area.getLeft(), area.getTop());
        Point2 loadTo = new Point2(area.getRight(), area.getBottom());
        if (image != null) {
            int[] pixels = image.loadArgb32Pixels(area);
            dataHandler.process(area, pixels, loadFrom, loadTo);
        }
    }


    /**
     * Raw data loading is not supported.
     *
     * @param loadRectangle The load rectangle.
     * @param rawSettings   The raw data settings.
     * @param dataHandler   The data handler.
     */
    @Override
    public final void loadRawData(Rectangle2 loadRectangle, RawDataSettings rawSettings, RawPixelProcessor dataHandler) {
        throw new NotSupportedException();
    }

}
