package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The colour mode data section of a PSD file: its length, then the data (the 768-byte palette of
 * an indexed image, the duotone specification of a duotone one, else nothing).
 */
public class PsdLayerWriter {

    private byte[] paletteData = new byte[0];

    public byte[] getPaletteData() {
        return this.paletteData;
    }

    public void setPaletteData(byte[] value) {
        this.paletteData = value == null ? new byte[0] : value;
    }

    public void writeBody(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.paletteData.length));
        stream.write(this.paletteData);
    }
}
