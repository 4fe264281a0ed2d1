package com.aspose.python.pdf.internal.elements;

/**
 * A CDR element that a clip record can refer to by clip id.
 */
public class ObjectBase extends Element2 {
    private short clipId;

    public short getClipId() {
        return clipId;
    }

    public void setClipId(short value) {
        clipId = value;
    }
}
