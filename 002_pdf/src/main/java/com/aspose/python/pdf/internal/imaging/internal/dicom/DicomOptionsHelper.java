package com.aspose.python.pdf.internal.imaging.internal.dicom;

import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 * Makes the options a DICOM file is written with from the caller's.
 */
public final class DicomOptionsHelper {
    private DicomOptionsHelper() {
    }

    /**
     * A copy of the caller's options (the defaults without any), with the default JPEG options
     * where JPEG compression (1) is asked for without them.
     */
    public static ImageOptions prepare(ImageOptions options) {
        ImageOptions prepared = options != null ? new ImageOptions(options) : new ImageOptions();
        if (prepared.getCompression().getCompressionType() == 1 && prepared.getCompression().getCompressionInfo() == null) {
            prepared.getCompression().setCompressionInfo(new CompressionInfo());
        }

        return prepared;
    }
}
