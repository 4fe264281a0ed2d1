package com.aspose.python.pdf.internal.imaging2;

import com.aspose.python.pdf.internal.colors.ColorModel;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.filters.FlateFilter;
import com.aspose.python.pdf.groupprocessor.StreamFilter;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.writer.ObjectContext;
import com.aspose.python.pdf.internal.writer.PdfObject;
import com.aspose.python.pdf.internal.epub.PdfWriter;

/**
 * Writes a Flate-compressed, 8-bit DeviceRGB image XObject whose samples come from a callback that
 * fills the object stream at write time. Its dimensions come from an ImageSource attached to the
 * caller's image. When a mask callback is given and the context is not enabled, it also builds a
 * gray soft mask from a new source of the same image. The mask object is written right after the
 * image, and the dictionary points to it through /SMask.
 */
public class RgbImage extends PdfObject {

    //region Fields

    private final ImageSource info = new ImageSource();
    private final Action<Stream> streamFactory;
    /**
     * Null when no mask callback was given or the context is enabled.
     */
    private final GrayMaskImage smask;

    //endregion


    public RgbImage(
            ImageSource image,
            Action<Stream> streamFactory,
            Action<Stream> maskFactory,
            ObjectContext context) {
        super(context);

        image.attach(info);
        this.streamFactory = streamFactory;

        boolean isHandlePdf = !context.isEnabled();

        if (maskFactory != null && isHandlePdf) {
            // The mask gets its own source created from the same image, and is filled by the mask
            // callback.
            smask = new GrayMaskImage(image.createSource(), maskFactory, context);
        } else {
            smask = null;
        }
    }

    @Override
    public void write(PdfWriter writer) {
        // The samples are written before super.write, so they are in the stream when the object is
        // output.
        this.streamFactory.invoke(this.createStream());
        super.write(writer);
        // The mask follows the image object; its reference was already written into this
        // dictionary.
        if (smask != null) {
            smask.write(writer);
        }
    }

    @Override
    public StreamFilter createFilter() {
        return new FlateFilter();
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Image");
        writer.writeIntEntry("/Width", info.getWidth());
        writer.writeIntEntry("/Height", info.getHeight());
        // This object always declares an 8-bit RGB colour space, whatever source it is
        // given.
        writer.writeEntry("/ColorSpace", "/DeviceRGB");
        writer.writeIntEntry("/BitsPerComponent", 8);

        if (smask != null) {
            writer.writeEntry("/SMask", smask.getReference());
        }
    }
}
