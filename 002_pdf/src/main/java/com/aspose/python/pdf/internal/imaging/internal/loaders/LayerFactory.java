package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Makes the context that reads a layer's channel data stored with one compression method.
 */
public interface LayerFactory {
    short getCompressionMethod();

    PsdExportContext create(OffsetStream stream, long offset, PsdHeader header, ChannelReader reader);
}
