package com.aspose.python.pdf.internal.svgimages;

import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * An SVG image: a vector image whose content is an SVG document. These sources hold no SVG loader,
 * so the kinds of SVG image (and their size, fonts and rasterizing) are left to the classes that
 * load one; SvgExporter writes such an image back as it stands.
 */
public abstract class SvgImage extends VectorImage {
    private final byte[] document;

    protected SvgImage(byte[] document) {
        this.document = document;
    }

    /** Writes the image's SVG document to the stream. */
    public static void save(ByteStream stream, SvgImage image, SvgImageOptions options, Rectangle2 bounds) {
        stream.write(image.document, 0, image.document.length);
    }
}
