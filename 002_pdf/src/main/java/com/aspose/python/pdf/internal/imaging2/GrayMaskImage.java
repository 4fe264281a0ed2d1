/*
 * Writes an 8-bit, single-channel DeviceGray image XObject. Its width and height come from an
 * ImageSource attached to the caller's image. Its pixel bytes come from a callback that fills the
 * object stream when the object is written. The filter mode in the settings decides between a
 * PNG-style predictor filter and the base class filter.
 */
package com.aspose.python.pdf.internal.imaging2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.filters.PredictorFilter;
import com.aspose.python.pdf.groupprocessor.StreamFilter;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.writer.ObjectContext;
import com.aspose.python.pdf.internal.writer.PdfElement;
import com.aspose.python.pdf.internal.epub.PdfWriter;

public class GrayMaskImage extends PdfElement {

    //region Fields

    private final ImageSource info = new ImageSource();
    /**
     * Callback that receives this object's stream and writes the raw gray samples into it.
     */
    private final Action<Stream> streamFactory;

    //endregion


    public GrayMaskImage(ImageSource image, Action<Stream> streamFactory, ObjectContext context) {
        super(context);

        // The dictionary reads /Width and /Height from `info`, so `info` must be attached to the
        // source image here.
        image.attach(info);
        this.streamFactory = streamFactory;
    }


    @Override
    public void write(PdfWriter writer) {
        // The callback runs before super.write, so the stream content is in place when the base
        // class writes the object.
        this.streamFactory.invoke(this.createStream());
        super.write(writer);
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Image");
        writer.writeIntEntry("/Width", info.getWidth());
        writer.writeIntEntry("/Height", info.getHeight());
        writer.writeEntry("/ColorSpace", "/DeviceGray");
        writer.writeIntEntry("/BitsPerComponent", 8);
    }

    @Override
    public StreamFilter createFilter() {
        // For modes 0 and 2, the predictor is set for one 8-bit colour per pixel, so each row is
        // `width` bytes long.
        switch (context.getSettings().getFilterMode()) {
            case 0:
            case 2: {
                PredictorFilter predictorFilter = new PredictorFilter();
                predictorFilter.setBitsPerComponent(8);
                predictorFilter.setWidth(info.getWidth());
                predictorFilter.setColors(1);
                predictorFilter.setPredictorEnabled(true);
                return predictorFilter;
            }

            default:
                return super.createFilter();
        }
    }
}
