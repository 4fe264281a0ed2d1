package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.text.Encodings;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.xmp.XmpData;

public final class TextRecord extends LayoutRecord {
    private XmpData text;
    private int encodedLength;

    public TextRecord() {
        setFlags((short) 1060);
    }

    public XmpData getText() {
        return text;
    }

    public void setText(XmpData value) {
        text = value;
        // The byte count is fixed here. If the XmpData content changes afterwards, getPayloadSize
        // no longer matches what writeBody writes.
        encodedLength = 0;
        if (text != null) {
            String string = text.getContent();
            encodedLength = Encodings.getEncoding("utf-8").getBytes(string).length;
        }
    }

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
        // A null text writes nothing, matching its payload size of 0.
        if (text != null) {
            String string = text.getContent();
            stream.write(Encodings.getEncoding("utf-8").getBytes(string));
        }
    }
}
