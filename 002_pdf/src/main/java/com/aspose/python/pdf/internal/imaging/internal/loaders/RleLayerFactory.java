/*
 * LayerFactory reporting compression method 1 and wrapping the stream, start offset, header and
 * channel reader in a ChannelBufferAllocator. AbstractPsdLoader stores the method code in its key
 * and calls create once per load, then initializes the result.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.ChannelBufferAllocator;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

public class RleLayerFactory implements LayerFactory {
    @Override
    public short getCompressionMethod() {
        return 1;
    }

    @Override
    public PsdExportContext create(OffsetStream stream, long offset, PsdHeader header, ChannelReader reader) {
        return new ChannelBufferAllocator(stream, offset, header, reader);
    }
}
