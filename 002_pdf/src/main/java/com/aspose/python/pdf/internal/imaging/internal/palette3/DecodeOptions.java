package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * The colour-profile options a JPEG decoder reads while it converts decoded samples: the source
 * profile (the one the file carries), the target profile, and whether the embedded profiles are
 * ignored (the default profiles are used then). The loader hands in the image they are kept on.
 */
public interface DecodeOptions {
    ColorMap getSourceProfile();

    void setSourceProfile(ColorMap value);

    ColorMap getTargetProfile();

    void setTargetProfile(ColorMap value);

    boolean isIgnoreEmbeddedProfile();

    void setIgnoreEmbeddedProfile(boolean value);

    RasterImage getImageTarget();

    void setImageTarget(RasterImage value);
}
