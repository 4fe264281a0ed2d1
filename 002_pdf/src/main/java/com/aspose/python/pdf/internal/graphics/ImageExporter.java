/*
 * Writes an Image2 to an output stream using export options.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.io.OutputStream;

public interface ImageExporter {

    void export(Image2 image, OutputStream stream, ImageOptionsBase imageOptions);

    /**
     * Overload that also takes a Rectangle2 naming the region to export.
     */
    void export(Image2 imageToExport, OutputStream stream, ImageOptionsBase options, Rectangle2 rectangleToExport);

}
