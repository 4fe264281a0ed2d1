package com.aspose.python.pdf.internal.licensing;

/** A licence as held for a document: its stored (masked) text bytes. */
public final class LicenseData {
    private final byte[] data;

    public LicenseData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
