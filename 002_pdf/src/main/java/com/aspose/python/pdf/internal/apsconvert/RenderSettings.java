package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The image an API paragraph or field draws (an Image paragraph, a table cell's background, a
 * button's icon): the coded image data as read, and/or the image decoded from it, and whether it
 * is drawn in black and white. A decoded image, when set, is what is drawn; else the stream.
 */
public final class RenderSettings {
    private Stream stream;
    private RasterImage rasterImage;
    private boolean blackWhite;

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream value) {
        stream = value;
    }

    public RasterImage getRasterImage() {
        return rasterImage;
    }

    public void setRasterImage(RasterImage value) {
        rasterImage = value;
    }

    public boolean isBlackWhite() {
        return blackWhite;
    }

    public void setBlackWhite(boolean value) {
        blackWhite = value;
    }
}
