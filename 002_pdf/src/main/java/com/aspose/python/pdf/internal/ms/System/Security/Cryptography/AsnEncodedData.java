package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** DER-encoded data. */
public class AsnEncodedData {
    private final byte[] rawData;

    public AsnEncodedData(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }
}
