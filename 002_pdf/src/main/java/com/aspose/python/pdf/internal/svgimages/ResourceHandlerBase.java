package com.aspose.python.pdf.internal.svgimages;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.FileMode;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.context.LoadContext;
import com.aspose.python.pdf.internal.imaging.internal.svg.ImageHandler;

/**
 * Places the images an SVG being written refers to. onImageResourceReady gets each image's data,
 * its format and the file name the writer proposes; it sets isGenerated[0] to keep the image
 * inline (base64) or clears it to have the returned path written as the link. create() hands the
 * handler to SvgWriter as its ImageHandler: fonts are embedded as data URIs and the document text is
 * left as written.
 */
public abstract class ResourceHandlerBase {
    public abstract String onImageResourceReady(byte[] data, int imageFormat, String filePath, boolean[] isGenerated);

    public static ImageHandler create(final ResourceHandlerBase handler) {
        return new ImageHandler() {
            @Override
            public String decodeRegion(byte[] bytes, int imageFormat, String filePath, boolean[] isGenerated) {
                return handler.onImageResourceReady(bytes, imageFormat, filePath, isGenerated);
            }

            @Override
            public void setContext(LoadContext value) {
                // The font file is read from its location and embedded (result type 2).
                value.setStream(new FileStream(value.getUri(), FileMode.OPEN));
                value.setResultType(2);
            }

            @Override
            public String encodeString(byte[] bytes, String mime) {
                return CodePageEncoding.getUtf8().getString(bytes);
            }
        };
    }
}
