/*
 * Carries four independent byte arrays as a primitive value; each getter returns the same array
 * reference its setter stored, so edits through either side show on the other.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ByteBlocks extends PrimitiveBase {
    /**
     * Null until setHeader runs; nothing here checks lengths or relates the four arrays to each
     * other.
     */
    private byte[] header;

    public final byte[] getHeader() {
        return header;
    }

    public final void setHeader(byte[] value) {
        header = value;
    }

    private byte[] body;

    public final byte[] getBody() {
        return body;
    }

    public final void setBody(byte[] value) {
        body = value;
    }

    private byte[] footer;

    public final byte[] getFooter() {
        return footer;
    }

    public final void setFooter(byte[] value) {
        footer = value;
    }

    private byte[] trailer;

    public final byte[] getTrailer() {
        return trailer;
    }

    public final void setTrailer(byte[] value) {
        trailer = value;
    }
}
