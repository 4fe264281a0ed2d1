package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;

/**
 * The pixel loader of a loaded JPEG image: decodes regions of the frame on demand, as raw data or
 * as ARGB pixels, within the memory scope of the load, with the colour-profile options the image
 * hands in.
 */
public interface JpegDecoder extends ArgbPartialLoader, ImageLoadOptionsHolder {
    void setDecodeOptions(DecodeOptions value);

    /**
     * The coding of the frame: 0 baseline, 1 progressive, 2 lossless, 3 JPEG-LS.
     */
    int getCompressionType();

    /**
     * Prepares the decoder for one JPEG strip or tile of a TIFF raster, before any pixels are
     * requested.
     */
    void initialize(TiffPixelDataReader raster);
}
