package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * A resource that writes itself to a PSD stream.
 */
public interface Streamable {
    void writeData(OffsetStream stream, int psdVersion);
}
