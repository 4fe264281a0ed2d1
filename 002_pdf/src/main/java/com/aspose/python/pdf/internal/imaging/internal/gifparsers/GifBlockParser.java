/*
 * Abstract base that ties the GIF block parsers to the JpegSegment contract. Each subclass
 * implements matches to test the stream for its block and parse to read that block into a
 * BlockWriter, given the global palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.JpegSegment;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;

public abstract class GifBlockParser implements JpegSegment {
    @Override
    public abstract boolean matches(StreamSource streamContainer);

    @Override
    public abstract BlockWriter parse(StreamSource streamContainer, Palette globalPalette);
}
