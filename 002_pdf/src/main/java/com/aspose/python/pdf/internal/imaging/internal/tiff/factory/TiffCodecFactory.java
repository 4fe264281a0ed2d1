package com.aspose.python.pdf.internal.imaging.internal.tiff.factory;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.tagids.DefaultTagIdSource;
import com.aspose.python.pdf.internal.imaging.internal.tagids.ExtendedTagIdSource;
import com.aspose.python.pdf.internal.imaging.internal.tagids.TagIdSource;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public final class TiffCodecFactory {

    private TiffCodecFactory() {
    }

    /**
     * Maps the compression mode to a tag id source. Modes 0 and 1 get their own sources. Any other
     * value, negatives included, falls through to the default source. options must be non-null.
     */
    public static TagIdSource create(TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        switch (options.getCompressionMode()) {
            case 0:
                return new DefaultTagIdSource();
            case 1:
                return new ExtendedTagIdSource();
            default:
                return new DefaultTagIdSource();

        }
    }
}
