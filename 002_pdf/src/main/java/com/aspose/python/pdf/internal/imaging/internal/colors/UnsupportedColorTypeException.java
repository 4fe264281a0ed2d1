package com.aspose.python.pdf.internal.imaging.internal.colors;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.AdobeSegment;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;

/**
 * A JPEG image whose colour type cannot be settled from its Adobe segment and component count.
 * It keeps the metadata read before the failure (each may be null).
 */
public class UnsupportedColorTypeException extends ImageFormatException {
    private final AdobeSegment adobeSegment;
    private final JfifHeader jfifHeader;
    private final TiffIfd exifData;
    private final XmpDocument xmpData;

    public UnsupportedColorTypeException(AdobeSegment adobeSegment, JfifHeader jfifHeader, TiffIfd exifData, XmpDocument xmpData) {
        super("The color type of the JPEG image is not supported.");
        this.adobeSegment = adobeSegment;
        this.jfifHeader = jfifHeader;
        this.exifData = exifData;
        this.xmpData = xmpData;
    }
}
