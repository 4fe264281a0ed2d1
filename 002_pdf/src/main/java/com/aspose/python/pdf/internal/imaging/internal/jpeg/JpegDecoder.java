package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;

/**
 * The pixel loader of a loaded JPEG image: decodes regions of the frame on demand, as raw data or
 * as ARGB pixels, within the memory scope of the load, with the colour-profile options the image
 * hands in.
 */
public interface JpegDecoder extends ArgbPartialLoader, ImageLoadOptionsHolder {
    void setDecodeOptions(DecodeOptions value);
}
