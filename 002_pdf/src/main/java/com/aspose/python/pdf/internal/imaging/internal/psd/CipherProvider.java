package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Creates the stream that decodes the channel data of one PSD compression type.
 */
public interface CipherProvider
{
    /**
     * The compression type the provider handles (0 raw, 1 RLE, ...).
     */
    short getType();

    CipherStream create(OffsetStream stream, long streamOffset, PsdHeader header, CipherEngine engine, ColorMap colorMap, ColorMap alphaMap, ImageLoadOptions options);
}
