package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * The document's text engine data ('Txt2'): the texts and styles of all text layers, kept as the
 * dictionary text it is stored as (StyleSerializer parses and rewrites it) and written back as held.
 */
public class PdfStream extends PsdBlock {
    public static final int TYPE_ID = 0x54787432; // 'Txt2'

    private byte[] data = new byte[0];

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public int getSignature() {
        return SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return this.data.length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(this.data);
    }
}
