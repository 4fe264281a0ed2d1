/*
 * Writes the serialized XMP document as UTF-8 bytes. setText measures that byte count once and
 * getPayloadSize reports the stored figure, while writeBody serializes again on each call. A null
 * document gives a size of 0 and writes nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

public final class TextRecord extends LayoutRecord {
    private XmpDocument text;
    /**
     * Holds the UTF-8 length from the last setText call. It stays 0 until a non-null document is
     * set.
     */
    private int encodedLength;

    public TextRecord() {
        setFlags((short) 1060);
    }

    public XmpDocument getText() {
        return text;
    }

    public void setText(XmpDocument value) {
        text = value;
        // The byte count is fixed here. If the XMP document changes afterwards, getPayloadSize
        // no longer matches what writeBody writes.
        encodedLength = 0;
        if (text != null) {
            String string = text.serialize();
            encodedLength = CodePageEncoding.getEncodingByName("utf-8").getBytes(string).length;
        }
    }

    /**
     * Returns the stored byte count without serializing again, so it stays cheap even for a large
     * document.
     */
    @Override
    public int getPayloadSize() {

        return encodedLength;
    }

    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // The null check matches the zero length setText stores for a null document.
        if (text != null) {
            String string = text.serialize();
            stream.write(CodePageEncoding.getEncodingByName("utf-8").getBytes(string));
        }
    }
}
