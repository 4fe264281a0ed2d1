package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.codepage.Encoding;

/**
 * UTF-32 in either byte order (code pages 12000 little endian, 12001 big endian), with an
 * optional byte order mark returned by getPreamble.
 */
public class Utf32Encoding extends Encoding {
    private final boolean bigEndian;
    private final boolean emitBom;

    public Utf32Encoding() {
        this(false, true);
    }

    public Utf32Encoding(boolean bigEndian, boolean emitBom) {
        super(bigEndian ? 12001 : 12000);
        this.bigEndian = bigEndian;
        this.emitBom = emitBom;
    }

    @Override
    public byte[] getPreamble() {
        if (!emitBom)
            return new byte[0];
        return bigEndian ? new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF } : new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
    }
}
