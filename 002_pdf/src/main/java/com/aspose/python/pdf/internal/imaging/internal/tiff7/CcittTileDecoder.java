/*
 * Adapts a StreamDecoder to the strip decoding base class. initDecoder builds and initializes the
 * decoder over the strip bit reader and must run before decodeStrip, which passes the first size
 * bytes of srcData to it and returns its status.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.ccitt.StripBitReader;
import com.aspose.python.pdf.internal.imaging.internal.checksum.StreamDecoder;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DecodeStatus;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;

public class CcittTileDecoder extends TiffStripDecoderBase {

    /**
     * Passed unchanged to each StreamDecoder this instance creates.
     */
    private final boolean byteAligned;
    private StreamDecoder decoder;

    public CcittTileDecoder(TiffOptions options, int bitsPerSample, int stripCount, LoadOptions params, boolean byteAligned) {
        super(options, bitsPerSample, stripCount, params);
        this.byteAligned = byteAligned;
    }

    @Override
    protected void initDecoder(StripBitReader bitReader) {
        this.decoder = new StreamDecoder(bitReader, this.byteAligned);
        this.decoder.initialize();
    }

    @Override
    protected DecodeStatus decodeStrip(byte[] srcData, int size) {
        return this.decoder.decode(srcData, 0, size);
    }
}
