package com.aspose.python.pdf.internal.rendering;

import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imageoptions.ImageSaveOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

import java.awt.image.BufferedImage;

/**
 * Writes a rendered page image into a stream in the format the save options name.
 */
public final class ImageWriter {
    private final RasterImage image;

    public ImageWriter(RasterImage image) {
        this.image = image;
    }

    /** Encodes the image into the stream; a quality in the options is handed to the encoder. */
    public void save(Stream stream, ImageSaveOptions options) {
        if (options.getFormat() == ImageFormat.Dicom) {
            saveDicom(stream);
            return;
        }
        if (options.getFormat() == ImageFormat.Emf) {
            saveEmf(stream);
            return;
        }
        ImageCodec encoder = ImageCodec.findEncoder(toImageFormat(options));
        EncoderParameters parameters = null;
        if (options.getQuality() >= 0) {
            parameters = new EncoderParameters(1);
            parameters.getParams()[0] = new ImageHandle(EncoderParameterType.QUALITY, options.getQuality());
        }
        image.saveTo(stream, encoder, parameters);
    }

    /**
     * DICOM has no encoder among the page image codecs: the image goes through an in-memory PNG
     * into the imaging engine, whose DICOM exporter writes it (uncompressed RGB).
     */
    private void saveDicom(Stream stream) {
        MemoryStream png = new MemoryStream();
        image.saveTo(png, ImageFormat2.png());
        png.setPosition(0);
        Image2 loaded = Image2.load(png.toInputStream());
        try {
            loaded.save(stream.toOutputStream(), new ImageOptions());
        } finally {
            loaded.dispose();
        }
    }

    /**
     * EMF has no encoder among the page image codecs either: the page image is placed in a
     * metafile as one bitmap record by part 001's metafile writer.
     */
    private void saveEmf(Stream stream) {
        BufferedImage page = (BufferedImage) image.getFrames().getActiveData().getImage();
        try {
            MetafileBarcodeImage.fromImage(page).writeTo(stream.toOutputStream());
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static ImageFormat2 toImageFormat(ImageSaveOptions options) {
        switch (options.getFormat()) {
            case Jpeg:
                return ImageFormat2.jpeg();
            case Png:
                return ImageFormat2.png();
            case Bmp:
                return ImageFormat2.bmp();
            case Gif:
                return ImageFormat2.gif();
            default:
                throw new ArgumentException("Page images are not written as " + options.getFormat() + ".");
        }
    }
}
