/*
 * LayerFactory reporting compression method 0 and wrapping the stream, start offset, header and
 * channel reader in a RawChannelBufferAllocator. AbstractPsdLoader stores the method code in its
 * key and calls create once per load, then initializes the result.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.RawChannelBufferAllocator;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

public class RawLayerFactory implements LayerFactory {
    @Override
    public short getCompressionMethod() {
        return 0;
    }

    @Override
    public PsdExportContext create(OffsetStream stream, long offset, PsdHeader header, ChannelReader reader) {
        return new RawChannelBufferAllocator(stream, offset, header, reader);
    }
}
