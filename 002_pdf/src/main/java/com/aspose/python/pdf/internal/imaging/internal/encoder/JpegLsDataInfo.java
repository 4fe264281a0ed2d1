package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * The coding of the JPEG stream a loaded image's pixels come from, so that saving can keep it:
 * the compression type (0 baseline, 1 progressive, 2 lossless, 3 JPEG-LS, as CompressionInfo
 * numbers them) and the parse state with the frame header, the last scan header and the JPEG-LS
 * preset parameters.
 */
public interface JpegLsDataInfo {
    int getCompressionType();

    EncodingState getHeader();
}
