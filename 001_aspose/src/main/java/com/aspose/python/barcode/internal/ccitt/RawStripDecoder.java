/*
 * Decodes strips through a RawInflater while the AbstractStripPage base supplies the reader and
 * buffers. setupDecoder builds and initializes a new inflater over the reader using decoderOption,
 * and decodeStrip passes each buffer and length to it. The option has to be set before
 * setupDecoder runs; changing it later only affects the next setup.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.faxcoding.StreamReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.rle.RawInflater;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public class RawStripDecoder extends AbstractStripPage {
    /**
     * Zero unless set; read only when setupDecoder builds an inflater.
     */
    private int decoderOption;
    private RawInflater decoder;

    public RawStripDecoder(TiffOptions tiffOptions, int width, int compression, PixelSettings settings) {
        super(tiffOptions, width, compression, settings);
    }

    public int getDecoderOption() {
        return this.decoderOption;
    }

    public void setDecoderOption(int decoderOption) {
        this.decoderOption = decoderOption;
    }

    @Override
    protected void setupDecoder(StreamReader reader) {
        // A new inflater for each reader, built with the option value current at this moment.
        this.decoder = new RawInflater(reader, this.decoderOption);
        this.decoder.initialize();
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int length) {
        return this.decoder.decode(buffer, length);
    }
}
