package com.aspose.python.pdf.internal.imaging.internal.decoding;

/**
 * Constants of the JPEG 2000 file format.
 */
public final class Jp2Constants {
    /**
     * The UUID that marks a UUID box holding XMP metadata (BE7ACFCB-97A9-42E8-9C71-999491E3AFAC).
     */
    public static final byte[] XMP_UUID = new byte[] {
            (byte) 0xBE, (byte) 0x7A, (byte) 0xCF, (byte) 0xCB, (byte) 0x97, (byte) 0xA9, (byte) 0x42, (byte) 0xE8,
            (byte) 0x9C, (byte) 0x71, (byte) 0x99, (byte) 0x94, (byte) 0x91, (byte) 0xE3, (byte) 0xAF, (byte) 0xAC};

    private Jp2Constants() {
    }
}
