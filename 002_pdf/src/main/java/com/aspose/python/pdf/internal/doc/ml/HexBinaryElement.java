/*
 * Holds a byte array and presents it as a word-XML element with one "val" attribute carrying the
 * bytes as hex text and no child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

class HexBinaryElement implements IXmWordElementSimple, IXmlWordProperties {
    private byte[] bytes;

    public HexBinaryElement() {
    }

    public HexBinaryElement(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[]{
                new XmlWordAttribute("val", getValueAsString())
        };
    }

    @Override
    public XmlWordElement[] getElements() {
        return new XmlWordElement[0];
    }

    @Override
    public String getValueAsString() {
        StringBuilder sb = new StringBuilder();
        // The bytes must be set, through the constructor or setBytes, before this runs, because
        // the loop reads the array directly.
        for (byte b : bytes) {
            // The {0:x2} pattern writes each byte as two zero-padded lowercase hex digits, so {1,
            // 10, 127} becomes "010a7f".
            sb.append(StringHelper.format("{0:x2}", new Object[]{b}));
        }
        return sb.toString();
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
