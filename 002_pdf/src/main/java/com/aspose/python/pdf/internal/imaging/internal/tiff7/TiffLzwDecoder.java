/*
 * Decodes LZW-compressed TIFF strips for TiffStripDecoderBase by delegating to an LzwDecoder.
 * initDecoder builds and initialises a fresh LzwDecoder over the decode context with the current
 * predictor, and decodeStrip forwards each buffer to it.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.checksum.LzwDecoder;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DecodeResult;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.decoding.DecodeContext;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;

public class TiffLzwDecoder extends TiffStripDecoderBase {

    private int predictor;
    private LzwDecoder lzw;

    public TiffLzwDecoder(TiffOptions options, int width, int height, LoadOptions sink) {
        super(options, width, height, sink);
    }

    public int getPredictor() {
        return predictor;
    }

    public void setPredictor(int value) {
        predictor = value;
    }

    @Override
    protected void initDecoder(DecodeContext context) {
        // The predictor is read only here, so setPredictor has to be called before a strip is
        // initialised to take effect.
        lzw = new LzwDecoder(context, predictor);
        lzw.init();
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int size) {
        return lzw.decodeStrip(buffer, size);
    }
}
