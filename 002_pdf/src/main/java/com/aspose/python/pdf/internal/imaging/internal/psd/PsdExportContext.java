package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Writes the merged image data of a PSD file: it takes the image's pixels as they are rendered
 * and encodes them (raw or RLE) into the stream from the position it starts at.
 */
public interface PsdExportContext extends ArgbPixelProcessor, Disposable {
    /**
     * Prepares the stream for the pixels (the RLE row length table, for one).
     */
    void initialize();

    /**
     * The length of the stream after the written data.
     */
    long getLength();
}
